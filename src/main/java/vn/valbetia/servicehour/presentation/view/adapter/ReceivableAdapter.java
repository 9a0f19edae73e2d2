/*
 * Shows a mixed list of receivable data in a RecyclerView: customer header rows with a collect
 * action, income or expense transaction rows, and a loading spinner row. getItemViewType picks a
 * row kind from the runtime class of each entry in listObject, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the row by checking the holder's class and casting the
 * entry at the same position. Clicks go to the OnReceivableAdapterListener given to setListener,
 * and setListObject swaps the whole list and redraws it.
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
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ReceivableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds headers, transaction models and String placeholders side by side; the caller's list
     * reference is kept as given.
     */
    private List<Object> listObject;
    private OnReceivableAdapterListener listener;
    /**
     * One formatter, built when the adapter is created, serves header totals, transaction amounts
     * and balances.
     */
    private DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The type numbers are not in row order: TYPE_PROGRESS is 3 and TYPE_GENERAL is 2, and only
     * TYPE_HEADER and TYPE_PROGRESS get their own layouts in onCreateViewHolder.
     */
    private static final int TYPE_PROGRESS = 3;
    private static final int TYPE_GENERAL = 2;

    public ReceivableAdapter(Context context, List<Object> listObject) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listObject = listObject;
    }

    public interface OnReceivableAdapterListener {
        void onItemClickReceivableForOneCustomer(ReceivableHeaderModel headerModel);

        void onItemClick(DataTransactionServerModel model);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are not reached
        // with a null list.
        if (listObject == null) {
            return 0;
        }
        return listObject.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. An entry that is not a header,
        // TransactionModel or String, such as a DataTransactionServerModel, falls through to
        // TYPE_GENERAL (2). onCreateViewHolder then builds a ReceivableViewHolder for it in its
        // default branch.
        if (listObject.get(position) instanceof ReceivableHeaderModel)
            return TYPE_HEADER;
        if (listObject.get(position) instanceof TransactionModel)
            return TYPE_ITEM;
        if (listObject.get(position) instanceof String)
            return TYPE_PROGRESS;
        return TYPE_GENERAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, not view type, so the entry at position must have
        // the class that matches the holder built for it.
        if (holder instanceof ReceivableHeaderViewHolder) {
            // Header
            ReceivableHeaderViewHolder viewHolder = (ReceivableHeaderViewHolder) holder;
            final ReceivableHeaderModel headerModel = (ReceivableHeaderModel) listObject.get(position);
            viewHolder.onBind(headerModel);
        } else if (holder instanceof ReceivableViewHolder) {
            // Item
            ReceivableViewHolder viewHolder = (ReceivableViewHolder) holder;
            // Transaction rows expect a DataTransactionServerModel here; a null entry returns
            // before any view text or click listener is set.
            final DataTransactionServerModel model_debt = (DataTransactionServerModel) listObject.get(position);
            if (model_debt == null) {
                return;
            }
            // Type "1" draws an income row and any other value draws an expense row; a null type
            // throws NullPointerException at equals.
            if (model_debt.getType().equals("1")) {
                // Income
                viewHolder.ivIcon.setImageResource(R.drawable.ic_thu_64px);
                // Double.valueOf throws NumberFormatException if the amount string is not numeric.
                viewHolder.tvAmount.setText(priceFormat.format(Double.valueOf(model_debt.getAmount())));
                viewHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                // Shows the weekday from ReceivableHeaderModel.getWeekDay and then the first 16
                // characters of regdate in parentheses; a regdate shorter than 16 characters
                // throws StringIndexOutOfBoundsException.
                viewHolder.tvWhowith.setText(ReceivableHeaderModel.getWeekDay(model_debt.getRegdate(), context) + " (" + model_debt.getRegdate().substring(0, 16) + ")");
                Double debtAmount = 0.0;
                debtAmount = model_debt.getDebt_amount() != null ? Double.parseDouble(model_debt.getDebt_amount()) : debtAmount;
                viewHolder.tvLabel.setText(context.getResources().getString(R.string.collection_customer));
                // When amount and transaction balance parse to different values, the balance is
                // shown after the has_money label. For example, amount "500" with balance "200"
                // shows the label and 200 formatted, while "500" with "500" hides the line.
                if (!GetDataToCommunicate.parseStringToDouble(model_debt.getAmount()).equals(GetDataToCommunicate.parseStringToDouble(model_debt.getTransaction_balance()))) {
                    viewHolder.tvDebtAmount.setVisibility(View.VISIBLE);
                    viewHolder.tvDebtAmount.setText(context.getResources().getString(R.string.has_money) + " " + priceFormat.format(GetDataToCommunicate.parseStringToDouble(model_debt.getTransaction_balance())));
                } else {
                    viewHolder.tvDebtAmount.setVisibility(View.GONE);
                }
                // setPaintFlags replaces all flags on the amount view with anti-aliasing alone.
                viewHolder.tvAmount.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                // Expenditure
                viewHolder.ivIcon.setImageResource(R.drawable.ic_chi_64px);
                viewHolder.tvAmount.setText(priceFormat.format(Double.valueOf(model_debt.getAmount())));
                // Expense amounts take a fixed color parsed from a hex string rather than a
                // resource color.
                viewHolder.tvAmount.setTextColor(Color.parseColor("#F44336"));
                viewHolder.tvWhowith.setText(ReceivableHeaderModel.getWeekDay(model_debt.getRegdate(), context) + " (" + model_debt.getRegdate().substring(0, 16) + ")");
                Double debtAmount = 0.0;
                debtAmount = model_debt.getDebt_amount() != null ? Double.parseDouble(model_debt.getDebt_amount()) : debtAmount;
                // Same rule as the income branch, but it uses the remain label and leaves tvLabel
                // unset.
                if (!GetDataToCommunicate.parseStringToDouble(model_debt.getAmount()).equals(GetDataToCommunicate.parseStringToDouble(model_debt.getTransaction_balance()))) {
                    viewHolder.tvDebtAmount.setVisibility(View.VISIBLE);
                    viewHolder.tvDebtAmount.setText(context.getResources().getString(R.string.remain) + " " + priceFormat.format(GetDataToCommunicate.parseStringToDouble(model_debt.getTransaction_balance())));
                } else {
                    viewHolder.tvDebtAmount.setVisibility(View.GONE);
                }
                viewHolder.tvAmount.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            }
            // Set Listener
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(model_debt);
                    }
                }
            });
        } else {
            BlueProgressHolder blueProgressHolder = (BlueProgressHolder) holder;
            blueProgressHolder.pbLoading.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case TYPE_HEADER:
                // Header rows use the inflater built from the constructor's context, while the
                // loading row inflates from the parent's context.
                viewHolder = new ReceivableHeaderViewHolder(inflater.inflate(R.layout.item_receivable_header, viewGroup, false));
                break;
            case TYPE_PROGRESS:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false);
                viewHolder = new BlueProgressHolder(view);
                break;
            default:
                viewHolder = new ReceivableViewHolder(inflater.inflate(R.layout.item_receivable, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    class BlueProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public BlueProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class ReceivableHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_receivable_header_name)
        TextView tvName;
        @BindView(R.id.tv_item_receivable_header_total)
        TextView tvTotal;
        @BindView(R.id.tv_collect_all)
        TextView tvCollectAll;

        public ReceivableHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(final ReceivableHeaderModel headerModel) {
            tvCollectAll.setText(MyApp.getAppContext().getResources().getString(R.string.label_take));
            tvName.setText(headerModel.getName());
            tvTotal.setText(priceFormat.format(headerModel.getTotal()));
            tvCollectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called here without a null check, so setListener must have been
                    // called before a collect label can be tapped.
                    listener.onItemClickReceivableForOneCustomer(headerModel);
                }
            });
        }
    }

    public class ReceivableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_receivable_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_item_receivable_label)
        TextView tvLabel;
        @BindView(R.id.tv_item_receivable_amount)
        TextView tvAmount;
        @BindView(R.id.tv_item_receivable_whowith)
        TextView tvWhowith;
        @BindView(R.id.tv_item_receivable_debt_amount)
        TextView tvDebtAmount;

        public ReceivableViewHolder(@NonNull View itemView) {
            super(itemView);
            // Transaction holders are kept out of RecyclerView's recycling, so a row scrolled back
            // into view gets a new holder instead of a reused one.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListObject(List<Object> listObject) {
        this.listObject = listObject;
        // Redraws every row, since the adapter computes no per-item changes.
        notifyDataSetChanged();
    }

    public void setListener(OnReceivableAdapterListener listener) {
        this.listener = listener;
    }

}
