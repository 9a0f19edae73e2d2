/*
 * Shows a staff report as one flat list of Objects. A String entry is a date header, a null entry
 * is a loading row, and any other entry is drawn as a staff row with a formatted total and a
 * display name. A scroll listener on the RecyclerView calls onLoadMore once when the end is
 * reached, then waits until setLoaded resets the flag. The caller appends pages with addData,
 * which does not notify, or replaces the list with setData, which does. Tapping a staff row passes
 * the cashier id and name to the fragment listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReportByStaff;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class ListStaffReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set when a load-more fires and cleared only by setLoaded, so the listener fires at most once
     * per page.
     */
    private boolean isLoading;
    /**
     * With 1 the trigger needs the final row visible: for 20 items, last visible position 19 gives
     * 20 <= 20, while 18 gives 20 <= 19, which is false.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * The list passed in is held and mutated directly, not copied, and its entries decide each
     * row's view type.
     */
    private List<Object> datas;
    private Context context;
    private DecimalFormat priceFormat;
    private LayoutInflater inflater;
    // quan sat su kien cuon trong recycleview
    private OnLoadMoreListener mOnLoadMoreListener;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;

    ListStaffReportFragment.ListStaffReportListener mListener;

    public ListStaffReportAdapter(Context _context, List<Object> _datas, RecyclerView recyclerView, ListStaffReportFragment.ListStaffReportListener listener) {
        this.datas = _datas;
        this.context = _context;
        this.inflater = LayoutInflater.from(context);
        // This one formatter is shared by every staff row to show totals.
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        this.mListener = listener;
        // xu ly su kien cuon
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This runs on every scroll callback, and the isLoading check keeps repeated
                // callbacks near the end from firing more loads.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // contact and load more data
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener exists, so nothing triggers again
                    // until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must notify before the new row
     * appears.
     */
    public void addData(Object object) {
        this.datas.add(object);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because a null entry would otherwise fail the String test and become
        // TYPE_ITEM.
        if (datas.get(position) == null) {
            return TYPE_LOADING;
        }

        if (datas.get(position) instanceof String) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        if (_holder != null) {
            // Holders are dispatched by class, matching the type chosen in getItemViewType. Header
            // strings are passed through the date-format setting before display.
            if (_holder instanceof SectionStaffReportHolder) {
                // section header
                ((SectionStaffReportHolder) _holder).tvDate.setText(StringDateFormat.formatDateBySetting((String) datas.get(position)));
            } else {
                // Any entry that is neither null nor a String is cast to Datum here, so a
                // different type in the list throws ClassCastException.
                if (_holder instanceof SubPaidReportHolder) {
                    ((SubPaidReportHolder) _holder).onBind((ResultStatusReportByStaff.Data.Subdatum.Datum) datas.get(position));
                } else if (_holder instanceof LoadingViewHolder) {
                    ((LoadingViewHolder) _holder).pbLoading.setIndeterminate(true);
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Each type inflates its own layout without attaching it, since RecyclerView attaches the
        // view itself. An unknown type falls through and returns null.
        if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_activity_paidreport_header, parent, false);
            RecyclerView.ViewHolder viewHolder = new SectionStaffReportHolder(view);
            return viewHolder;
        } else if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_report_by_staff, parent, false);
            RecyclerView.ViewHolder viewHolder = new SubPaidReportHolder(view);
            return viewHolder;
        } else if (viewType == TYPE_LOADING) {
            view = inflater.inflate(R.layout.item_loading, parent, false);
            RecyclerView.ViewHolder viewHolder = new LoadingViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    public class SectionStaffReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_paid_order_header_date)
        TextView tvDate;

        public SectionStaffReportHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SubPaidReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTotal)
        TextView tvTotal; //total order
        @BindView(R.id.tvNameStaff)
        TextView tvNameStaff;
        /**
         * Holds the last bound entry, so the single click listener set in the constructor acts on
         * whatever entry this recycled holder shows now.
         */
        ResultStatusReportByStaff.Data.Subdatum.Datum item;

        public SubPaidReportHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the cashier id and name come from the entry; the other arguments are
                    // always 0 and empty strings.
                    mListener.onStaffSelected(item.getCashierId(),0,"", "", item.getCashierName());
                }
            });
        }

        public void onBind(ResultStatusReportByStaff.Data.Subdatum.Datum _item) {
            item = _item;
            // The total arrives as a string and is parsed to a double before formatting, e.g.
            // "150000" becomes 150000.0. A non-numeric total throws NumberFormatException.
            tvTotal.setText(priceFormat.format(Double.parseDouble(_item.getTotal())));
            // The local staff record is found by server cashier id to append its username, e.g.
            // name "Cashier 1" with username "c1" shows as "Cashier 1 (c1)".
            StaffModel staffModel = WorkWithDb.getInstance().getStaffBySvId(_item.getCashierId());
            // With no local record or an empty username, the row shows the plain cashier name.
            if(staffModel == null){
                tvNameStaff.setText(_item.getCashierName());
            }else{
                if ((TextUtils.isEmpty(staffModel.getUsername()))) {
                    tvNameStaff.setText(_item.getCashierName());
                } else {
                    tvNameStaff.setText(_item.getCashierName() + " (" + staffModel.getUsername() + ")");
                }
            }


        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPaidReportItemClickListener {
        void onPaidReportItemClick(ReportOrderModel reportOrderModel);
    }

    /**
     * Swaps the list reference and redraws every row; later addData calls mutate this new list.
     */
    public void setData(List<Object> _datas) {
        this.datas = _datas;
        notifyDataSetChanged();
    }

    /**
     * Must be called after each load finishes, or the scroll listener never triggers another load.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Appends a page in order without notifying, so the caller must follow it with a notify call
     * to display the rows.
     */
    public void addData(List<Object> _datas) {
        for (Object item : _datas) {
            this.datas.add(item);
        }
    }
}
