/*
 * Displays a customer's cash-flow history as a RecyclerView list mixing date header rows,
 * transaction rows and a loading row, chosen per position from the element type in one shared
 * object list. getItemViewType classifies each element, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it. Binding turns the transaction's string amounts
 * into formatted debt, discount and total figures with sign-dependent titles and colours. A scroll
 * listener set up in the constructor calls the load-more listener near the end, then stays quiet
 * until setLoaded clears isLoading; setObejcts swaps in a new list and redraws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomerCashFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder maps them back to
     * holder classes.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_DATA = 1;
    private static final int TYPE_HEADER = 2;


    /**
     * Created once in the constructor from the helper with a #,###.#đ pattern and reused for every
     * amount shown in the rows.
     */
    private DecimalFormat priceFormat;

    private Context context;
    /**
     * Holds header values, transaction models and the "progress" marker in display order. The
     * adapter keeps the caller's reference, so later changes to that list show only after a notify
     * call.
     */
    private List<Object> objects;

    /**
     * Optional; while it is null, tapping a transaction row does nothing.
     */
    private OnItemPrinterClickListener onItemPrinterClickListener;

    public void setOnItemPrinterClickListener(OnItemPrinterClickListener onItemPrinterClickListener) {
        this.onItemPrinterClickListener = onItemPrinterClickListener;
    }

    public interface OnItemPrinterClickListener {
        void onItemClickListener(DataTransactionServerModel data);
    }


    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set when load-more fires and cleared only by setLoaded, so the caller must call setLoaded
     * after each page or no further pages are requested.
     */
    private boolean isLoading;
    /**
     * How many positions from the end the last visible row may be before a load is triggered.
     */
    private int visibleThreshold = 1;

    private int lastVisibleItem, totalItemCount;

    /**
     * The RecyclerView must already have a LinearLayoutManager attached, because it is cast here
     * and captured for the scroll checks.
     */
    public CustomerCashFlowAdapter(Context context, List<Object> objects, RecyclerView mRecyclerView) {
        this.context = context;
        this.objects = objects;

        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();

        mRecyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                           int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // Example: with 20 items and last visible position 19, 20 <= 19 + 1 holds
                        // and a load starts; at position 18 it does not. isLoading is set even
                        // when no listener is registered.
                        if (!isLoading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (mOnLoadMoreListener != null) {
                                mOnLoadMoreListener.onLoadMore();
                            }
                            isLoading = true;
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The literal string "progress" marks the loading row. Any element that is neither that
        // nor a transaction model, such as a date string, becomes a header.
        if (objects.get(position).equals("progress"))
            return TYPE_PROGRESS;
        else if (objects.get(position) instanceof DataTransactionServerModel)
            return TYPE_DATA;
        return TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the element, picks the branch, which relies on
        // onCreateViewHolder having built the holder matching getItemViewType for this position.
        if (holder instanceof BlueProgressHolder) {
            ((BlueProgressHolder) holder).pbLoading.setIndeterminate(true);
        } else if (holder instanceof SectionCustomerCashFlowHolder) {
            ((SectionCustomerCashFlowHolder) holder).tvDate.setText(String.valueOf(objects.get(position)));
        } else {
            // Every other holder is a transaction row whose element must be a
            // DataTransactionServerModel. Its amounts arrive as strings and are parsed below, with
            // a null discount, pre-amount, after-amount or total read as 0.
            final SubCustomerCashFlowHolder subHolder = (SubCustomerCashFlowHolder) holder;
            final DataTransactionServerModel data = (DataTransactionServerModel) objects.get(position);
            String code = data.getCode();
            String updateLocal = data.getUpdateLocal();
            String transactionDiscount = data.getTransactionDiscount();
            String preAmount = data.getPreAmount();
            String afterAmount = data.getAfterAmount();
            String total = data.getTotal();
            String amount = data.getAmount();
            String type = data.getType();
            subHolder.tvIdBill.setText(code);
            subHolder.tvTime.setText(GetDataToCommunicate.formatTime(updateLocal));
            subHolder.tvDiscount.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(transactionDiscount == null ? "0" : data.getTransactionDiscount())));

            Double aAmaountDb = GetDataToCommunicate.parseStringToDouble(afterAmount == null ? "0" : afterAmount);
            Double pAmaountDb = GetDataToCommunicate.parseStringToDouble(preAmount == null ? "0" : preAmount);
            // Only the magnitude of the previous balance is shown; its sign is conveyed by the
            // title and colour chosen below.
            subHolder.tvCurrentDebt.setText(priceFormat.format(Math.abs(pAmaountDb)));

            // Shown value only; the signed after-amount is still compared below
            double newDebt = aAmaountDb;
            String debtTitle;
            // A negative after-amount is shown as positive under title_new_residue, e.g. "-150000"
            // shows 150000. Zero or more keeps the value under title_debt_new.
            if (newDebt < 0) {
                newDebt *= -1;
                debtTitle = context.getResources().getString(R.string.title_new_residue);
            } else {
                debtTitle = context.getResources().getString(R.string.title_debt_new);
            }
            subHolder.tvDebtTitle.setText(debtTitle);

            // A negative previous balance gets the residue title in purple, otherwise the debt
            // title in red.
            if (pAmaountDb < 0) {
                subHolder.tvTitleOldTransaction.setText(context.getResources().getString(R.string.title_old_residue));
                subHolder.tvCurrentDebt.setTextColor(ContextCompat.getColor(context, R.color.color_purple));
            } else {
                subHolder.tvTitleOldTransaction.setText(context.getResources().getString(R.string.title_debt_old));
                subHolder.tvCurrentDebt.setTextColor(ContextCompat.getColor(context, R.color.red_color));
            }

            subHolder.tvNewDebt.setText(priceFormat.format(newDebt));

            Double totalDb = GetDataToCommunicate.parseStringToDouble(total != null ? total : "0");
            Double amountDb = GetDataToCommunicate.parseStringToDouble(amount);
            // A null or non-integer type is read as 0.
            Integer typeInt = GetDataToCommunicate.parseStringToIntDefaultZero(type);
            subHolder.tvTotal.setText(priceFormat.format(amountDb));

            // The Double is unboxed to compare with 0. Example: amount "0" and total "50000" make
            // the row show 0, and this chain leaves its colour as it was.
            if (amountDb == 0 && totalDb != 0) {
                subHolder.tvTotal.setText(priceFormat.format(0));
            } else if (totalDb.doubleValue() == amountDb.doubleValue()) {
                subHolder.tvTotal.setText(priceFormat.format(amountDb));
                subHolder.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.red_color));
            } else if (totalDb < amountDb) {
                if (typeInt == 2) {
                    subHolder.tvTotal.setText(priceFormat.format(amountDb));
                    subHolder.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                } else {
                    subHolder.tvTotal.setText(priceFormat.format(amountDb));
                    subHolder.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                }
            } else if (totalDb > amountDb) {
                subHolder.tvTotal.setText(priceFormat.format(amountDb));
                subHolder.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.red_color));
            }

            // This choice runs after the chain above and sets the total's colour in both branches,
            // replacing any colour set there. A rise from pre-amount to after-amount, e.g. 100000
            // to 150000, gives red and the incurred title. An equal or lower after-amount gives
            // purple and the derived-income title.
            if (aAmaountDb > pAmaountDb) {
                subHolder.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                subHolder.tvTitleDerived.setText(context.getResources().getString(R.string.title_incurred));
            } else {
                subHolder.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.color_purple));
                subHolder.tvTitleDerived.setText(context.getResources().getString(R.string.title_derived_income));
            }

            // Sub-type 7 with type 1: also show the card value
            if (GetDataToCommunicate.parseStringToIntDefaultZero(data.getSubType()) == 7

                    && GetDataToCommunicate.parseStringToIntDefaultZero(data.getType()) == 1)

                subHolder.tvTotal.setText(subHolder.tvTotal.getText() + String.format("\n(%s: %s)", context.getResources().getString(R.string.card_value), priceFormat.format(GetDataToCommunicate.parseStringToDouble(data.getInput_amount()))));


            // A new listener is attached on every bind and captures this row's model, so a
            // recycled row reports the transaction it currently shows. The listener field is read
            // at click time, so it may be set after binding.
            subHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemPrinterClickListener != null)
                        onItemPrinterClickListener.onItemClickListener(data);
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than progress or header, not only TYPE_DATA, yields a transaction holder.
        if (viewType != TYPE_PROGRESS && viewType != TYPE_HEADER)
            return new SubCustomerCashFlowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_customer_cashflow, parent, false));
        else if (viewType == TYPE_HEADER)
            return new SectionCustomerCashFlowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_customer_cashflow_header, parent, false));
        else {
            return new BlueProgressHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_loading, parent, false));
        }
    }


    /**
     * Holder for a transaction row; ButterKnife fills the annotated fields through the generated
     * binding when the holder is built.
     */
    public class SubCustomerCashFlowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_cashflow_id_bill)
        TextView tvIdBill;
        @BindView(R.id.tv_item_customer_cashflow_total)
        TextView tvTotal;
        @BindView(R.id.tv_item_customer_cashflow_time)
        TextView tvTime;
        @BindView(R.id.tv_item_customer_cashflow_prepaid)
        TextView tvPrepaid;
        @BindView(R.id.tv_item_customer_cashflow_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_item_customer_cashflow_new_debt)
        TextView tvNewDebt;
        @BindView(R.id.tv_item_customer_cashflow_current_debt)
        TextView tvCurrentDebt;
        @BindView(R.id.mTextNormalGray9)
        TextView tvDateTime;
        @BindView(R.id.tv_debt_title)
        TextView tvDebtTitle;
        @BindView(R.id.tv_title_old_transaction)
        TextView tvTitleOldTransaction;
        @BindView(R.id.tv_title_derived)
        TextView tvTitleDerived;

        @BindView(R.id.ln_item_customer_cashflow_after)
        LinearLayout ln_item_after;

        public SubCustomerCashFlowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SectionCustomerCashFlowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_cashflow_header_date)
        TextView tvDate;

        public SectionCustomerCashFlowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Replaces the list reference and redraws every row instead of reporting which items changed.
     */
    public void setObejcts(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }


    /**
     * Re-arms the scroll trigger, so the next scroll that reaches the threshold fires load-more
     * again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }


    /**
     * Holder for the loading row; its progress bar is set to indeterminate on each bind.
     */
    class BlueProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public BlueProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
