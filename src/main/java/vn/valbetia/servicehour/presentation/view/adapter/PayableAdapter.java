/*
 * Shows a mixed list in a RecyclerView: header entries, transaction entries, and String entries
 * that render as a loading spinner. getItemViewType picks a view type from each entry's runtime
 * class, and onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the
 * holder and the entry back to fill the row. All holders share the adapter's currency format,
 * context and listener. The listener is set apart from construction and receives header pay taps
 * and row taps.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.group.debts.ReceivableHeaderModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PayableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes link getItemViewType to onCreateViewHolder; only header and progress get their
     * own layouts.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_GENERAL = 2;
    private static final int TYPE_PROGRESS = 3;

    private Context context;
    private LayoutInflater inflater;
    /**
     * One formatter is shared by every row and header for amounts and totals.
     */
    private DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");
    /**
     * The adapter keeps a reference to the caller's list, not a copy.
     */
    private List<Object> listObject;
    private OnPayableAdapterListener listener;

    public PayableAdapter(Context context, List<Object> listObject) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listObject = listObject;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return listObject == null ? 0 : listObject.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins; for example, [header, transaction,
        // "loading"] yields types 0, 1 and 3.
        if (listObject.get(position) instanceof ReceivableHeaderModel) {
            return TYPE_HEADER;
        }
        if (listObject.get(position) instanceof DataTransactionServerModel) {
            return TYPE_ITEM;
        }
        if (listObject.get(position) instanceof String) {
            return TYPE_PROGRESS;
        }
        return TYPE_GENERAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's class. Any holder that is neither a header holder nor a
        // transaction holder is treated as the progress holder.
        if (holder instanceof PayableHeaderViewHolder) {
            ((PayableHeaderViewHolder) holder).onBind((ReceivableHeaderModel) listObject.get(position));
        } else if (holder instanceof PayableViewHolder) {
            ((PayableViewHolder) holder).onBind((DataTransactionServerModel) listObject.get(position));
        } else
            ((BlueProgressHolder) holder).pbLoading.setIndeterminate(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_ITEM and TYPE_GENERAL both fall through to the transaction row layout.
        if (viewType == TYPE_HEADER) {
            return new PayableHeaderViewHolder(inflater.inflate(R.layout.item_receivable_header, parent, false));
        } else if (viewType == TYPE_PROGRESS) {
            return new BlueProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        } else return new PayableViewHolder(inflater.inflate(R.layout.item_receivable, parent, false));
    }

    /**
     * Replaces the whole list and redraws every row without per-item animations; passing null
     * empties the view.
     */
    public void setListObject(List<Object> listObject) {
        this.listObject = listObject;
        notifyDataSetChanged();
    }

    public void setListener(OnPayableAdapterListener listener) {
        this.listener = listener;
    }

    class BlueProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public BlueProgressHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class PayableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_receivable_amount)
        TextView tvAmount;
        @BindView(R.id.tv_item_receivable_label)
        TextView tvLabel;
        @BindView(R.id.tv_item_receivable_whowith)
        TextView tvWhowith;
        @BindView(R.id.tv_item_receivable_debt_amount)
        TextView tvDebtAmount;
        @BindView(R.id.iv_item_receivable_icon)
        ImageView ivIcon;

        public PayableViewHolder(View itemView) {
            super(itemView);
            // Holders of this type stay out of the recycle pool, so each row gets a freshly
            // inflated layout. Nothing carries over from another row, including the label that the
            // non-"1" branch leaves unset.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Type "1" gets one icon, a primary-colour amount and the indebtedness label. Every other
         * type gets the other icon and a red amount. Both show the weekday plus timestamp and an
         * optional remaining balance. getType() must not be null.
         */
        public void onBind(DataTransactionServerModel debtModel) {
            if (debtModel.getType().equals("1")) {
                ivIcon.setImageResource(R.drawable.ic_thu_64px);
                // getAmount() must hold a parsable number, or Double.valueOf throws
                // NumberFormatException.
                tvAmount.setText(priceFormat.format(Double.valueOf(debtModel.getAmount())));
                tvAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                // The parentheses hold the first 16 characters of regdate, so regdate must be at
                // least that long or substring throws.
                tvWhowith.setText(ReceivableHeaderModel.getWeekDay(debtModel.getRegdate(), context) + " (" + debtModel.getRegdate().substring(0, 16) + ")");
                Double debt_amount = Double.valueOf(debtModel.getDebt_amount() == null ? 0 : Double.parseDouble(debtModel.getDebt_amount()));
                tvLabel.setText(context.getResources().getString(R.string.label_indebtedness));

                // The remainder line appears only when amount and transaction balance parse to
                // different values. For example, amount "500" with balance "200" shows the
                // remaining 200 formatted, while equal values hide the line.
                if (!GetDataToCommunicate.parseStringToDouble(debtModel.getAmount()).equals(GetDataToCommunicate.parseStringToDouble(debtModel.getTransaction_balance()))) {
                    tvDebtAmount.setVisibility(View.VISIBLE);
                    tvDebtAmount.setText(context.getResources().getString(R.string.remain) + " " + priceFormat.format(GetDataToCommunicate.parseStringToDouble(debtModel.getTransaction_balance())));
                } else {
                    tvDebtAmount.setVisibility(View.GONE);
                }

                // setPaintFlags replaces the whole flag set, so only anti-aliasing stays on and
                // any strike-through or underline is cleared.
                tvAmount.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                ivIcon.setImageResource(R.drawable.ic_chi_64px);
                tvAmount.setText(priceFormat.format(Double.valueOf(debtModel.getAmount())));
                tvAmount.setTextColor(Color.parseColor("#F44336"));
                tvWhowith.setText(ReceivableHeaderModel.getWeekDay(debtModel.getRegdate(), context) + " (" + debtModel.getRegdate().substring(0, 16) + ")");
                Double debt_amount = Double.valueOf(debtModel.getDebt_amount() == null ? 0 : Double.parseDouble(debtModel.getDebt_amount()));

                if (!GetDataToCommunicate.parseStringToDouble(debtModel.getAmount()).equals(GetDataToCommunicate.parseStringToDouble(debtModel.getTransaction_balance()))) {
                    tvDebtAmount.setVisibility(View.VISIBLE);
                    tvDebtAmount.setText(context.getResources().getString(R.string.remain) + " " + priceFormat.format(GetDataToCommunicate.parseStringToDouble(debtModel.getTransaction_balance())));
                } else {
                    tvDebtAmount.setVisibility(View.GONE);
                }
                tvAmount.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            }
            // The listener is read at click time, so one set after binding still receives taps;
            // with none set, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(debtModel);
                }
            });
        }
    }

    public class PayableHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_receivable_header_name)
        TextView tvName;
        @BindView(R.id.tv_item_receivable_header_total)
        TextView tvTotal;
        @BindView(R.id.tv_collect_all)
        TextView tvCollectAll;

        public PayableHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the name and formatted total, and makes the collect-all view pass the whole header
         * model to the listener.
         */
        public void onBind(ReceivableHeaderModel headerModel) {
            tvCollectAll.setText(MyApp.getAppContext().getResources().getString(R.string.button_text_pay));
            tvName.setText(headerModel.getName());
            tvTotal.setText(priceFormat.format(headerModel.getTotal()));
            tvCollectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must have been called before this button is tapped, because the
                    // listener is used here directly.
                    listener.onItemClickReceivableForOneCustomer(headerModel);
                }
            });
        }
    }

    /**
     * Callbacks for the host: one receives a header whose pay view was tapped, the other a tapped
     * transaction row.
     */
    public interface OnPayableAdapterListener {
        void onItemClickReceivableForOneCustomer(ReceivableHeaderModel headerModel);

        void onItemClick(DataTransactionServerModel item);
    }
}
