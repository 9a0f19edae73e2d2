/*
 * Shows a scrolling list of order reports. String entries become date headers, null entries become
 * a loading spinner row, and every other entry is bound as a ReportOrderModel row. getItemViewType
 * classifies each entry, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it, so all three must agree on the mapping. A scroll listener installed by the constructor
 * asks the OnLoadMoreListener for more data near the end of the list, then blocks further requests
 * until setLoaded is called. Tapping an order row opens DetailReportActivity for that order.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.ConvertStatus;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;

public class ListOrderReportAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_LOADING = 2;
    private final String TAG = ListOrderReportAdapter2.class.getSimpleName();
    public interface OnPaidReportItemClickListener {
        void onPaidReportItemClick(ReportOrderModel reportOrderModel);
    }
    private LayoutInflater inflater;
    protected Context context;
    /**
     * Entries may be String headers, null placeholders for the loading row, or ReportOrderModel
     * orders; the list is the caller's own until setData swaps it.
     */
    protected List<Object> datas;
    protected DecimalFormat priceFormat;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from the moment a load-more request fires until the caller calls setLoaded; while it is
     * true, scrolling starts no further requests.
     */
    private boolean isLoading;
    /**
     * How many rows before the end loading starts; with 1 the request fires once the last row is
     * visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Passed on to DetailReportActivity; only the four-argument constructor sets it, and the other
     * one leaves it false.
     */
    private boolean isFromCancelBill = false;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because setupEventLoadMore casts
     * it and keeps it at construction time.
     */
    public ListOrderReportAdapter2(Context context, List<Object> datas, RecyclerView recyclerView, boolean isFromCancelBill) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        this.isFromCancelBill = isFromCancelBill;
        setupEventLoadMore(recyclerView);
    }
    public ListOrderReportAdapter2(Context context, List<Object> datas, RecyclerView recyclerView) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        setupEventLoadMore(recyclerView);
    }

    /**
     * Appends without notifying the adapter, so the caller must call a notify method for the new
     * row to appear.
     */
    public void addData(Object object) {
        datas.add(object);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a position in it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first: instanceof is false for null, so a placeholder would
        // otherwise fall through to TYPE_ITEM and be cast as an order.
        if (datas.get(position) == null) return TYPE_LOADING;
        if (datas.get(position) instanceof String) return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof SectionPaidReportHolder) {
                // Header entries are raw date strings, which StringDateFormat reformats for
                // display.
                String dateStr = (String) datas.get(position);
                ((SectionPaidReportHolder) holder).tvDate.setText(StringDateFormat.formatDateBySetting(dateStr));
            } else if (holder instanceof SubPaidReportHolder) {
                onBindViewSubpaiReport((SubPaidReportHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).pbLoading.setIndeterminate(true);
            }
        }
    }

    protected void onBindViewSubpaiReport(SubPaidReportHolder holder, final int position) {
        // Any entry reaching this method must be a ReportOrderModel. Its status must be non-null
        // and its sumfood numeric, because both are compared or parsed below without checks.
        final ReportOrderModel reportOrderModel = (ReportOrderModel) datas.get(position);
        holder.tvBill.setText(reportOrderModel.getOrderCode());
        holder.containerTablename.setVisibility(View.VISIBLE);
        String tableName = "";

        if (reportOrderModel.getTableName() != null && !reportOrderModel.getTableName().equals("")) {
            tableName = reportOrderModel.getTableName();
        }
        // Order type 2 appends a localized label after the table name, so "T5" becomes "T5 " plus
        // the label; with no table name the text starts with that space.
        int orderType = GetDataToCommunicate.parseStringToInt(reportOrderModel.getOrderType());
        if (orderType == 2) {
            tableName += " " + context.getResources().getString(R.string.label_print_order_type_2);
        }

        holder.tvTableName.setText(tableName);
        String sumfood = reportOrderModel.getSumfood();
        // Null or empty amounts are replaced with "0" before parsing, so total and totalPaid
        // default to zero.
        double total = GetDataToCommunicate.parseStringToDouble(reportOrderModel.getTotal() == null || reportOrderModel.getTotal().equals("") ? "0" : reportOrderModel.getTotal());
        double totalPaid = GetDataToCommunicate.parseStringToDouble(reportOrderModel.getPaidTotal() == null || reportOrderModel.getPaidTotal().equals("") ? "0" : reportOrderModel.getPaidTotal());

        // When RoundNumber.roundNumber returns true for the parsed count, the shown count becomes
        // Math.round of it, which rounds half up (2.5 shows as "3"). Otherwise the original string
        // is kept.
        if (RoundNumber.roundNumber(Float.valueOf(reportOrderModel.getSumfood()))) {
            sumfood = String.valueOf(Math.round(Float.valueOf(reportOrderModel.getSumfood())));
        }
        holder.tvNumFoods.setText(context.getResources().getString(R.string.status_food_order_report, sumfood));
        // Status "4" shows no status text, "7" shows the unpaid remainder, and any other status
        // shows its ConvertStatus label in parentheses.
        if (reportOrderModel.getStatus().equals("4")) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            if (reportOrderModel.getStatus().equals("7")) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                // The remainder is total minus paid: a total of "150000" and paid of "50000" give
                // 100000.0 before priceFormat applies the currency pattern.
                String valueMoneyOfBill = priceFormat.format(total - totalPaid);
                holder.tvStatus.setText(context.getResources().getString(R.string.status_debt_order_report, valueMoneyOfBill));
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(new StringBuilder().append("(").append(ConvertStatus.convert(reportOrderModel.getStatus() == null ? 1 : Integer.parseInt(reportOrderModel.getStatus()))).append(")").toString());
            }
        }
        // Statuses 4, 5 and 7 get a dark total; 0 to 3, 8 and 9 get a blue one. Any other status
        // sets no color, so a recycled holder keeps the color from its previous binding.
        switch (reportOrderModel.getStatus()) {
            case "4":
            case "5":
            case "7": {
                holder.tvTotal.setTextColor(Color.parseColor("#212121"));
            }
            break;
            case "0":
            case "1":
            case "2":
            case "3":
            case "8":
            case "9": {
                holder.tvTotal.setTextColor(Color.parseColor("#0D47A1"));
            }
            break;
        }
        String timeOfBill = GetDataToCommunicate.formatTime(reportOrderModel.getOrderTime());
        holder.tvTime.setText(timeOfBill);
        if (reportOrderModel.getStatus().equals("7")) {
            holder.tvTotal.setText(priceFormat.format(total));
        } else {
            holder.tvTotal.setText(priceFormat.format(total));
        }

        // The divider is hidden for the first order under a header and shown otherwise, including
        // at position 0, where the short-circuit avoids reading position -1.
        if (position > 0 && datas.get(position - 1) instanceof String) {
            holder.vLine.setVisibility(View.GONE);
        } else if (position == 0 || !(datas.get(position - 1) instanceof String)) {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // The first wallet shows the cash icon, the second one the card icon
        List<CardModel> listWallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));
        // The wallet list is read from the database on every bind. With fewer than two wallets, or
        // a payment method matching neither of the first two, the cash icon is shown.
        if (listWallets.size() > 1) {
            if (reportOrderModel.getPaymentMethod().equals(listWallets.get(0).getWallet_id())) {
                Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(holder.ivIcon);
            } else if (reportOrderModel.getPaymentMethod().equals(listWallets.get(1).getWallet_id())) {
                Picasso.get().load(R.drawable.ic_card_64px).into(holder.ivIcon);
            } else {
                Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(holder.ivIcon);
            }
        } else {
            Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(holder.ivIcon);
        }
        // A new listener is set on each bind, so a recycled row opens the order it currently shows
        // rather than the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToActivity = new Intent(context, DetailReportActivity.class);
                goToActivity.putExtra("orderId", reportOrderModel.getOrderId());
                goToActivity.putExtra("is_from_cancel_bill_section", isFromCancelBill);
                context.startActivity(goToActivity);
            }
        });
    }

    public class SubPaidReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_activity_paid_report_total)
        public TextView tvTotal;
        @BindView(R.id.tv_activity_paidreport_item_status)
        public TextView tvStatus;
        @BindView(R.id.tv_activity_paid_report_id_bill)
        public TextView tvBill;
        @BindView(R.id.tv_activity_paid_report_num_foods)
        public TextView tvNumFoods;
        @BindView(R.id.tv_activity_paid_report_time)
        public TextView tvTime;
        @BindView(R.id.v_activity_paid_report_line)
        public View vLine;
        @BindView(R.id.iv_item_activity_paidreport_icon)
        public ImageView ivIcon;
        @BindView(R.id.ll_paid_report_table_name)
        public LinearLayout containerTablename;
        @BindView(R.id.tv_activity_paid_report_table_name)
        public TextView tvTableName;
        @BindView(R.id.ln_group_content)
        public LinearLayout lnGroupContent;

        @BindView(R.id.imv_warning)
        public ImageView imvWarning;
        public SubPaidReportHolder(View convertView) {
            super(convertView);
            // Looks up every @BindView field in convertView, so a missing id throws here, during
            // onCreateViewHolder.
            ButterKnife.bind(this, convertView);
        }

        public void bindView() {

        }
    }

    public class SectionPaidReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_paid_order_header_date)
        TextView tvDate;

        public SectionPaidReportHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public LoadingViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type code outside the three constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        View viewItem;
        if (viewType == TYPE_HEADER) {
            viewItem = inflater.inflate(R.layout.item_activity_paidreport_header, parent, false);
            viewHolder = new SectionPaidReportHolder(viewItem);
        } else if (viewType == TYPE_ITEM) {
            viewItem = inflater.inflate(R.layout.item_activity_paidreport, parent, false);
            viewHolder = new SubPaidReportHolder(viewItem);
        } else if (viewType == TYPE_LOADING) {
            viewItem = inflater.inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(viewItem);
        }
        return viewHolder;
    }

    /**
     * Replaces the list reference, so later addData calls append to newData, then redraws every
     * row.
     */
    public void setData(List<Object> newData) {
        this.datas = newData;
        notifyDataSetChanged();
    }

    /**
     * Appends each entry to the current list without notifying, leaving the caller to call
     * notifyItemRangeInserted or notifyDataSetChanged.
     */
    public void addData(List<Object> newData) {
        for (Object obj : newData) {
            datas.add(obj);
        }
    }

    /**
     * Must be called after each load finishes; until then the scroll listener will not call
     * onLoadMore again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Without a listener the threshold is still reached and isLoading still becomes true, so
     * setLoaded is needed before a listener set later can fire.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    protected void setupEventLoadMore(RecyclerView recyclerView) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 items and last visible position 19, 20 <= 19 + 1 holds and a load
                // starts; at position 18, 20 <= 19 fails.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // This is set after the callback, so a listener that calls setLoaded
                    // synchronously is overridden, and no further load starts until setLoaded is
                    // called again.
                    isLoading = true;
                }
            }
        });
    }
}
