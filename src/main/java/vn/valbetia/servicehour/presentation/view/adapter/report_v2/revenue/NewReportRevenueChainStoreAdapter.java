/*
 * Shows revenue reports for one or more chain stores as rows of a RecyclerView, fetching each
 * row's data from the server and drawing it as charts, lists and totals. Binding a row runs
 * onBind, then changeType, which re-reads the report settings from shared preferences, then the
 * GetData task, which on the UI thread calls taskGetRevenue. taskGetRevenue fills the reused
 * request map and sends one of three Retrofit requests chosen by type_report: grouped by time, by
 * item, or by item group. Holders write their results into the adapter's shared fields (list,
 * menuList, the sum strings, tvTypeReportData), so those fields reflect whichever holder answered
 * last. A response is dropped when its holder has been moved to another position since the request
 * was sent.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue.GroupbyDatetime;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue.ResualReportRevenue;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangFood;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangMenu;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ResualReportRevenueMathang;
import vn.valbetia.servicehour.logging.ChartValueFormatter;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.ChartViewMarker;
import vn.valbetia.servicehour.presentation.customview.PercentCustom;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.server_interface.GetRevenue;
import vn.valbetia.servicehour.presentation.server_interface.GetRevenueMatHang;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportRevenueAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.StoreReportModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportRevenueChainStoreAdapter extends RecyclerView.Adapter<NewReportRevenueChainStoreAdapter.NewReportRevenueViewHolder> {
    private Activity mActivity;
    private ReportSerializableData mReportChainStore;
    /**
     * Divisor applied to the left y-axis labels: 1000000, 1000 or 100, as chosen by
     * setupHeaderValueChart. It belongs to the adapter, so every holder shares it, and a bar chart
     * reuses whatever value the last line chart set.
     */
    private double yAxisValue = 1000000;
    /**
     * Number of rows: one per store, or a single combined row in sum-total mode. It stays 0 in
     * sum-total mode when chainStore is empty.
     */
    private int itemCount;
    /**
     * These strings, and list and menuList, are filled by whichever holder last received a response.
     * They stay null until a report of the matching type has loaded.
     */
    private String tvTypeReportData, SumQuantity, SumPrice, SumDiscount, SumIncome;
    /**
     * The holder most recently passed to onBindViewHolder, exposed through
     * getNewReportRevenueViewHolder.
     */
    private NewReportRevenueViewHolder newReportRevenueViewHolder;
    /**
     * Item rows from the last successful type_report 1 response; null until one arrives.
     */
    List<ReportRevenueMathangFood> list;
    /**
     * Group rows from the last successful response for any type_report other than 0 and 1; null
     * until one arrives.
     */
    List<ReportRevenueMathangMenu> menuList;
    /**
     * Notified once, on the next item or group response, and then set back to null by that
     * callback.
     */
    private NewReportListener mNewReportListener;

    /**
     * Returns the raw group list (menuList). It is null while no group report has loaded.
     */
    public List GetDataOfCategory(){
        return menuList;
    }

    /**
     * Returns the raw item list (list). It is null while no item report has loaded.
     */
    public List GetDataOfItem(){
        return list;
    }

    /**
     * These sum getters return the full text shown in the views, label included.
     * setSumPriceAndSumNumToUi copies it there, so the values are not bare numbers.
     */
    public String GetSumPrice(){
        return SumPrice;
    }

    public String GetSumDiscount(){
        return SumDiscount;
    }

    public String GetSumIncome(){
        return SumIncome;
    }

    public String GetSumQuanTity(){
        return SumQuantity;
    }

    /**
     * Returns the report period text last written to tvTypeReport: a "from - to" range, the stored
     * title, or the today string.
     */
    public String GettvTypeReport(){
        return tvTypeReportData;
    }

    /**
     * mReportChainStore and its chainStore must be non-null here, since size() is called on them.
     * When isSumTotal is false there is one row per store; when it is true there is one combined
     * row, provided the list is not empty.
     */
    public NewReportRevenueChainStoreAdapter(Activity activity, ReportSerializableData value) {
        mActivity=activity;
        mNewReportListener=null;
        mReportChainStore=value;
        if(mReportChainStore.isSumTotal==false){
            itemCount=mReportChainStore.chainStore.size();
        }
        else if(mReportChainStore.isSumTotal==true){
            if(mReportChainStore.chainStore.size()>0){
                itemCount=1;
            }
        }
    }
    @Override
    public NewReportRevenueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newreport_revenue_list_item, parent, false);
        return new NewReportRevenueViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NewReportRevenueViewHolder holder, int position) {
        // The holder is recorded before the null and count checks, so
        // getNewReportRevenueViewHolder returns it even when onBind is skipped.
        newReportRevenueViewHolder=holder;
        if(mReportChainStore.chainStore!=null){
            if(itemCount>0){
                holder.onBind(position);
            }
        }

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public NewReportRevenueViewHolder getNewReportRevenueViewHolder(){
        return newReportRevenueViewHolder;
    }

    /**
     * The listener is used once and then cleared by the response callbacks. Set it again before
     * each load you want to observe.
     */
    public void setNewReportRevenueListener(NewReportListener listener){
        mNewReportListener = listener;
    }

    public interface NewReportListener{
        /**
         * Receives a list of ReportRevenueMathangFood for item reports or ReportRevenueMathangMenu
         * for group reports, depending on which request answered.
         */
        void onDataLoaded(List list);
    }

    /**
     * This is an inner class, so each holder reads the adapter's settings and data and also writes
     * the adapter's shared result fields.
     */
    public class NewReportRevenueViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvSumQuantity)TextView tvSumQuantity;
        @BindView(R.id.tvSumPrice)TextView tvSumPrice;
        @BindView(R.id.tv_sum_promotion)TextView tvSumPromotion;
        @BindView(R.id.tv_sum_income)TextView tvSumInCome;
        @BindView(R.id.txt_value_chart)TextView tvValueChart;
        @BindView(R.id.tv_shop_name)TextView tvShopName;
        @BindView(R.id.scroll_rp_today)ScrollView scrollView;
        @BindView(R.id.progess_rp_revenue)ProgressView progressview;
        @BindView(R.id.frame_rp_revenue_error)FrameLayout frmError;
        @BindView(R.id.tv_rp_revenue_type_report)TextView tvTypeReport;
        @BindView(R.id.chart_rp_revenue)CombinedChart chart;
        @BindView(R.id.pieChartProduct)PieChart pieChart;
        @BindView(R.id.lv_rp_revenue)ListView listView;
        @BindView(R.id.tv_rp_revenue_kieu)TextView tvType;
        @BindView(R.id.tv_rp_revenue_type_repor)TextView tvTitles;
        @BindView(R.id.cv_rp_revenue_mathang_caonhat)CardView mathangCaoNhat;
        @BindView(R.id.cv_rp_revenue_mathang_titrong)CardView mathangTiTrong;
        @BindView(R.id.cv_rp_revenue_thoigian_chart)CardView thoigianChart;
        @BindView(R.id.cv_rp_revenue_thoigian_list)CardView thoigianList;
        @BindView(R.id.rv_rp_revenue_hightest)RecyclerView rvHightest;
        @BindView(R.id.containerSumAll)LinearLayout llRecenueSumAll;
        @BindView(R.id.rcv_retail_outlets)RecyclerView recycleRetailOutLets;
        @BindView(R.id.tv_amount_outlet_total)TextView tvOutLetTotal;
        @BindView(R.id.tv_sum_outlet)TextView tvSumOutLet;
        @BindView(R.id.ln_retail_outlet)LinearLayout lnRetailOutLet;
        @BindView(R.id.ln_group_report_shop_menu)LinearLayout lnGroupReportShopMenu;
        @BindView(R.id.rcv_report_total_shop_menu)RecyclerView rcvReportTotalShopMenu;
        @BindView(R.id.cv_retail_outlets)CardView cvRetailOutlets;
        /**
         * These date strings come from preferences and are sent only when the period key is
         * "other".
         */
        String datefrom;
        String dateto;
        /**
         * mShopId is either one store's id or, in sum-total mode, the value from getListShopId.
         * mStaffId is an optional filter added to the request only when non-empty.
         */
        String mShopId,mStaffId;
        /**
         * report_by is the time grouping (0 to 5, labelled in setTexTypeReport). Values 0 and 2
         * draw a line chart; any other value draws a bar chart.
         */
        private int report_by=0;
        /**
         * type_report 0 is the report by time, 1 is the report by item, and any other value is the
         * report by item group.
         */
        private int type_report=0;
        private int time_report=0;
        private int sort_type=1;
        /**
         * currentPosition is -1 until the holder is bound. Each request captures it, and a
         * response is dropped when the two no longer match.
         */
        private int currentPosition=-1;
        /**
         * Set by LoadDataForPrint so that position 0 asks only for its own shop. The next
         * taskGetRevenue resets it to false in its single-shop branch.
         */
        private boolean IsUsedToPrint=false;
        /**
         * The period key from getStringTimeReport, sent as report_by_type unless the range is
         * custom.
         */
        String report_by_type = "today";
        ConnectionDetector connectionDetector;
        /**
         * Request parameters reused from one request to the next. Only changeType clears them, so
         * keys stay until then.
         */
        Map<String, String>maps;
        private boolean isSumAllShop=false;
        String title  ;


        public NewReportRevenueViewHolder(View itemView) {
            super(itemView);
            maps=new HashMap<>();
            ButterKnife.bind(this,itemView);
        }

        /**
         * Loads the report for another store using this holder's current settings, without
         * re-reading preferences and without starting the progress view. Because it changes
         * currentPosition, any response still pending for the old position is dropped.
         * IsUsedToPrint makes position 0 request only its own shop id rather than the joined list.
         */
        public void LoadDataForPrint(int currentPosition) {
            StoreReportModel mStoreModel=mReportChainStore.chainStore.get(currentPosition);
            this.currentPosition=currentPosition;
            this.mShopId=mStoreModel.shopId;
            IsUsedToPrint=true;
            taskGetRevenue();
        }


        /**
         * Full setup for a row: choose the shop id, read the settings, pick the staff filter, set
         * up the retry frame, then start loading through changeType.
         */
        public void onBind(int position) {
            currentPosition=position;
            StoreReportModel mStoreModel=mReportChainStore.chainStore.get(position);
            isSumAllShop=mReportChainStore.isSumTotal;
            if(isSumAllShop==true){
                mShopId=mReportChainStore.getListShopId();
                // This entry is wiped by the maps.clear() in changeType; taskGetRevenue adds it
                // again when isSumAllShop is true.
                maps.put("sum_all_shop","1");
            }
            else{
                mShopId=mStoreModel.shopId;
            }

            // These reads must come before getStringTimeReport below, which derives the period key
            // from type_report, report_by and time_report.
            type_report=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report");
            report_by=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time");
            time_report=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report");
            sort_type=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by");
            datefrom = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.from_time");
            dateto = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.to_time");

            // When ask returns true for "69" and false for "45", the report is filtered to the
            // logged-in staff id. Otherwise the staff id chosen in the report settings is used.
            if (AskForPermission.ask(mActivity, "69")
                    && !AskForPermission.ask(mActivity, "45")) {
                mStaffId = GetDataToCommunicate.getStaffId();

            } else {
                mStaffId = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.staff_id");

            }
            report_by_type = getStringTimeReport();
            // changeType dereferences connectionDetector, so changeType must not be called on a
            // holder that has not yet gone through onBind.
            connectionDetector   = new ConnectionDetector(mActivity);
            setTexTypeReport();
            // Tapping the error frame retries only when online. It hides the frame and runs
            // GetData again; offline, only a toast is shown.
            frmError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (connectionDetector.isConnectingToInternet()) {
                        v.setVisibility(View.GONE);
                        new GetData().execute();
                    } else {
                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), mActivity);
                    }
                }
            });
            changeType();

        }
        /**
         * Reloads after the report settings change. It re-reads every setting and the staff
         * filter, updates the header, and then either starts GetData or shows the error frame when
         * offline.
         */
        public void changeType(){
            // Clearing maps stops keys from an earlier request, such as date_from or staff_id,
            // from being sent again. Clearing the chart removes the previous series before the new
            // data arrives.
            maps.clear();
            chart.clear();
            type_report=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report");
            report_by=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time");
            time_report=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report");
            sort_type=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by");
            report_by_type = getStringTimeReport();
            datefrom = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.from_time");
            dateto = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.to_time");

            if (AskForPermission.ask(mActivity, "69")
                    && !AskForPermission.ask(mActivity, "45")) {
                mStaffId = GetDataToCommunicate.getStaffId();

            } else {
                mStaffId = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.staff_id");

            }
            setTexTypeReport();
            // When offline no request is made; the error frame stays visible so a tap can retry.
            if (connectionDetector.isConnectingToInternet()) {
                new GetData().execute();
            } else {
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), mActivity);
                frmError.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Writes the period header and the grouping label, and shows either the time cards or the
         * item cards.
         */
        public void setTexTypeReport(){
            title = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.string_time_report");
            // A title equal to the "another" resource string means a custom range, shown as "from
            // - to". An empty title falls back to the today string.
            if(title.equals(mActivity.getResources().getString(R.string.key_share_preference_another))){
                tvTypeReport.setText(datefrom+" - "+dateto);
            }else{
                tvTypeReport.setText(title.equals("") ? mActivity.getResources().getString(R.string.today)
                        : title);
            }
            // The header text is copied to the adapter so GettvTypeReport can return it.
            tvTypeReportData = tvTypeReport.getText().toString();
            // A report_by value outside 0 to 5 leaves tvType with whatever text it had before.
            switch (report_by){
                case 0:
                    tvType.setText(
                            "("+mActivity.getResources().getString(R.string.hours).toLowerCase()+")");
                    break;
                case 1:
                    tvType.setText ("("+mActivity.getResources().getString(R.string.day_of_week_single_1)+")");
                    break;
                case 2:
                    tvType.setText ("("+mActivity.getResources().getString(R.string.day) +")");
                    break;

                case 3:
                    tvType.setText ("("+mActivity.getResources().getString(R.string.week_1) +")");
                    break;

                case 4:
                    tvType.setText ("("+mActivity.getResources().getString(R.string.month)+")");
                    break;

                case 5:
                    tvType.setText ("("+mActivity.getResources().getString(R.string.year)+")");
                    break;

                default:
                    break;
            }
            // Only type_report 0 shows the time chart and time list cards. Every other value shows
            // the top-items and share cards instead.
            if(type_report == 0){
                mathangCaoNhat.setVisibility(View.GONE);
                mathangTiTrong.setVisibility(View.GONE);
                thoigianChart.setVisibility(View.VISIBLE);
                thoigianList.setVisibility(View.VISIBLE);

            }else{
                mathangCaoNhat.setVisibility(View.VISIBLE);
                mathangTiTrong.setVisibility(View.VISIBLE);
                thoigianChart.setVisibility(View.GONE);
                thoigianList.setVisibility(View.GONE);
            }
        }
        /**
         * Completes the request map from the holder's current state and sends one of three
         * requests. Results are applied to the views on the callback thread, which for Retrofit on
         * Android is the main thread.
         */
        public void taskGetRevenue() {
            if(isSumAllShop==true){
                maps.put("sum_all_shop","1");
            }
            // The first row of a list with more than one store asks for every store at once by
            // joining their ids with commas. For example, ids 12, 15 and 20 give "12,15,20", since
            // a comma is added after every id except the last.
            if (currentPosition == 0 && mReportChainStore.getChainStore().size() > 1 && !IsUsedToPrint) {

                int countChainStore = mReportChainStore.getChainStore().size();
                String mListStoreId="";

                for (int i = 0; i < countChainStore; i++) {
                    mListStoreId += mReportChainStore.getChainStore().get(i).shopId;

                    if (i != (countChainStore - 1)) {
                        mListStoreId += ",";
                    }
                }
                maps.put("shop_id", mListStoreId);

            } else {
                // The print flag is cleared here so that the next regular load of position 0 goes
                // back to the joined id list.
                IsUsedToPrint = false;
                maps.put("shop_id", mShopId);
            }
            // mActivity is cast to NewReportActivityMain, so this holder can only be used inside
            // that activity. The main-shop flag decides which token is sent.
            if(((NewReportActivityMain) mActivity).isMainShop==true){
                maps.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
            }
            else{
                maps.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            }
            // The time report sends an empty type; the item and group reports send the time_report
            // index.
            maps.put("type", (type_report==0) ? "" : time_report+"");
            maps.put("value","");
            maps.put("type_report",type_report+"");
            maps.put("order_type","");
            maps.put("report_by",report_by+"");
            maps.put("sort_type",sort_type+"");

            // A custom range overrides several keys: the dates are sent, type becomes "1",
            // report_by becomes "0" and report_by_type is emptied. The report_by field itself is
            // not changed, so the chart choice in the callback still follows the saved grouping.
            if(getStringTimeReport().equalsIgnoreCase("other")){
                maps.put("date_to",dateto);
                maps.put("date_from",datefrom);
                maps.put("type","1");
                maps.put("report_by_type","");
                maps.put("type_report",type_report+"");
                maps.put("order_type","");
                maps.put("report_by","0");
            }
            else{
                maps.put("date_to", "");
                maps.put("date_from","");
                maps.put("report_by_type",report_by_type);
            }
            // Captured so that each callback can tell whether the holder has been moved to another
            // position since this request was made.
            final int requestPosition = currentPosition;
            if (type_report==0) {
                GetRevenue mGetRevenue = new GetRevenue();
                // staff_id is added only when set. An earlier value is removed only by the clear
                // in changeType.
                if (mStaffId != null && !mStaffId.equals("")){
                    maps.put("staff_id", mStaffId);
                }
                mGetRevenue.run_v2(maps);
                mGetRevenue.getCallback().enqueue(new Callback<ResualReportRevenue>() {
                    @Override
                    public void onResponse(Call<ResualReportRevenue> call, Response<ResualReportRevenue> response) {
                        if (requestPosition != currentPosition) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            failed();
                        } else {
                            // Only the first subdata entry is used. Grouping by hour (0) or by day
                            // (2) draws a line chart; any other grouping draws a bar chart.
                            if(report_by==0||report_by==2){
                                initLineReport(response.body().getData().getSubdata().get(0).getData().
                                        getGroupbyDatetime());
                            }
                            else{
                                initBarReport(response.body().getData().getSubdata().get(0).getData().
                                        getGroupbyDatetime());
                            }


                            tvShopName.setText(response.body().getData().getSubdata().get(0).getShopName());
                            // The list is resized to the full height of its items, so it shows
                            // every row inside the surrounding scroll view instead of scrolling on
                            // its own.
                            NewReportRevenueAdapter mAdapter = new NewReportRevenueAdapter(mActivity, response.body().getData().getSubdata().get(0).getData().
                                    getGroupbyDatetime(),report_by);
                            listView.setAdapter(mAdapter);
                            setListViewHeightBasedOnItems(listView);
                            progressview.stop();
                            // The retail outlet breakdown is shown only on the first row of a
                            // multi-store list, and only when the response includes it.
                            if (currentPosition == 0 && mReportChainStore.getChainStore().size()>1 && (response.body().getData().
                                    getAllRetailOutLetModel()!=null)) {
                                showRetailOutlet(response.body().getData().
                                        getAllRetailOutLetModel());
                            }
                            frmError.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResualReportRevenue> call, Throwable t) {
                        failed();
                    }

                    // Stops the spinner and shows the error frame so the user can tap to retry. It
                    // is used both for HTTP errors and for transport failures.
                    private void failed() {
                        progressview.stop();
                        frmError.setVisibility(View.VISIBLE);
                    }
                });
            }
            else if(type_report==1){
                tvTitles.setText(MyApp.getAppContext().getResources().getString(R.string.title_items_have_high_revenue));
                GetRevenueMatHang revenueMatHang = new GetRevenueMatHang();
                if (mStaffId != null && !mStaffId.equals("")){
                    maps.put("staff_id", mStaffId);
                }
                revenueMatHang.run(maps);
                revenueMatHang.getCallback().enqueue(new Callback<ResualReportRevenueMathang>() {
                    @Override
                    public void onResponse(Call<ResualReportRevenueMathang> call, Response<ResualReportRevenueMathang> response) {
                        if (requestPosition != currentPosition) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            failed();
                        } else {
                            // The adapter and the shared list both come from the same
                            // getResultFood value of the first subdata entry.
                            RevenueFoodAdapter mAdapter = new RevenueFoodAdapter(mActivity, response.body().getData().getSubdata().get(0).getData().
                                    getResultFood());
                            list = response.body().getData().getSubdata().get(0).getData().
                                    getResultFood();
                            // The listener gets the item list from the first item response after
                            // it was set, and is then cleared so it is not called again.
                            if(mNewReportListener!=null){
                                mNewReportListener.onDataLoaded(list);
                                mNewReportListener=null;
                            }
                            setPieDate(list);

                            if (Build.VERSION.SDK_INT >= 21) {
                                rvHightest.setNestedScrollingEnabled(true);
                            }
                            rvHightest.setLayoutManager(new LinearLayoutManager(mActivity));

                            // Discount and revenue are taken as the server reports them, while the
                            // price and quantity totals are summed from the item rows in
                            // setRevenueMatHang.
                            String totalDiscount = response.body().getData().getSubdata().get(0).getData().getTotalDiscount();
                            String totalRevenue = response.body().getData().getSubdata().get(0).getData().getTotalRevenue();
                            setRevenueMatHang(list,totalDiscount,totalRevenue);
                            tvShopName.setText(response.body().getData().getSubdata().get(0).getShopName());
                            rvHightest.setAdapter(mAdapter);
                            progressview.stop();
                            frmError.setVisibility(View.GONE);

                        }

                    }

                    @Override
                    public void onFailure(Call<ResualReportRevenueMathang> call, Throwable t) {
                        failed();
                    }

                    private void failed() {
                        progressview.stop();
                        frmError.setVisibility(View.VISIBLE);
                    }
                });
            }

            else{
                // This branch handles type_report 2 and any other value except 0 and 1, and shows
                // the group report.
                tvTitles.setText(MyApp.getAppContext().getResources().getString(R.string.title_group_items_have_high_revenue));
                GetRevenueMatHang revenueMatHang = new GetRevenueMatHang();
                if (mStaffId != null && !mStaffId.equals("")){
                    maps.put("staff_id", mStaffId);
                }
                revenueMatHang.run(maps);
                revenueMatHang.getCallback().enqueue(new Callback<ResualReportRevenueMathang>() {
                    @Override
                    public void onResponse(Call<ResualReportRevenueMathang> call, Response<ResualReportRevenueMathang> response) {
                        if (requestPosition != currentPosition) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            failed();
                        } else {
                            RevenueMenuAdapter mAdapter = new RevenueMenuAdapter(mActivity, response.body().getData().getSubdata().get(0).getData().
                                    getResultMenu());
                            menuList = response.body().getData().getSubdata().get(0).getData().
                                    getResultMenu();
                                // The listener gets the group list on the first group response
                                // after it was set, and is then cleared.
                                if(mNewReportListener!=null){
                                    mNewReportListener.onDataLoaded(menuList);
                                    mNewReportListener=null;
                                }
                                setPieDate1(menuList);

                            if (Build.VERSION.SDK_INT >= 21) {
                                rvHightest.setNestedScrollingEnabled(true);
                            }
                            String totalDiscount = response.body().getData().getSubdata().get(0).getData().getTotalDiscount();
                            String totalRevenue = response.body().getData().getSubdata().get(0).getData().getTotalRevenue();
                            setRevenueMatHangMenu(menuList,totalDiscount,totalRevenue);
                            tvShopName.setText(response.body().getData().getSubdata().get(0).getShopName());
                            rvHightest.setLayoutManager(new LinearLayoutManager(mActivity));
                            rvHightest.setAdapter(mAdapter);
                            progressview.stop();
                            frmError.setVisibility(View.GONE);
                            // The guard checks getSubdata, but the call passes
                            // getSubdtataAllShopMenu; showReportTotalMenu does its own null and
                            // empty check on that list.
                            if (currentPosition == 0 && mReportChainStore.getChainStore().size()>1 && response.body().getData().getSubdata() != null) {
                                showReportTotalMenu(response.body().getData().getSubdtataAllShopMenu());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResualReportRevenueMathang> call, Throwable t) {
                        failed();
                    }

                    private void failed() {
                        progressview.stop();
                        frmError.setVisibility(View.VISIBLE);
                    }
                });
            }


        }

        /**
         * Gives the ListView a fixed height equal to its content. Each item view is created and
         * measured with a zero spec, which is MeasureSpec.UNSPECIFIED, and the heights are added
         * together with the dividers between items. For example, three items of 40 px with a 1 px
         * divider give 120 + 2 = 122 px. A list without an adapter is left unchanged.
         */
        public void setListViewHeightBasedOnItems(ListView listView) {

            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {

                int numberOfItems = listAdapter.getCount();

                // Get total height of all items.
                int totalItemsHeight = 0;
                for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                    View item = listAdapter.getView(itemPos, null, listView);
                    item.measure(0, 0);
                    totalItemsHeight += item.getMeasuredHeight();
                }
                // Get total height of all item dividers.
                int totalDividersHeight = listView.getDividerHeight() *
                        (listAdapter.getCount() - 1);

                // Set list height.
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalItemsHeight + totalDividersHeight;
                listView.setLayoutParams(params);
                listView.setFocusable(false);
            }
        }
        /**
         * Turns the (type_report, report_by, time_report) settings into the period key sent to the
         * server. A combination no case matches keeps "today". For example, type 0, grouping 1 and
         * time 2 give "4weekago". For types 1 and 2, time 0 has no case and so also gives "today".
         */
        public String getStringTimeReport() {
            String type = "today";
            switch (type_report) {
                case 0: {
                    switch (report_by) {
                        case 0: {
                            switch (time_report) {
                                case 0:
                                    type = "today";
                                    break;
                                case 1:
                                    type = "yesterday";
                                    break;
                                case 2:
                                    type = "thisweek";
                                    break;
                                case 3:
                                    type = "lastweek";
                                    break;
                                case 4:
                                    type = "thismonth";
                                    break;
                                case 5:
                                    type = "lastmonth";
                                    break;
                                case 6:
                                    type = "other";
                                    break;

                            }
                            break;
                        }
                        case 1: {
                            switch (time_report) {
                                case 0:
                                    type = "thisweek";
                                    break;
                                case 1:
                                    type = "lastweek";
                                    break;
                                case 2:
                                    type = "4weekago";
                                    break;
                                case 3:
                                    type = "other";
                                    break;
                            }
                            break;
                        }
                        case 2: {
                            // Grouping by day picks a month number. Time 0 is the current month
                            // and time 1 the previous one, with 1 added because Calendar.MONTH
                            // starts at 0; in January, time 1 rolls back to December and gives
                            // "12". Times 2 to 13 map directly to the months "1" to "12".
                            Calendar calendar = Calendar.getInstance();
                            switch (time_report) {
                                case 0:
                                    type = "" + (calendar.get(Calendar.MONTH) + 1);
                                    break;
                                case 1:
                                    calendar.add(Calendar.MONTH, -1);
                                    type = "" + (calendar.get(Calendar.MONTH) + 1);
                                    break;
                                case 2:
                                    type = "1";
                                    break;
                                case 3:
                                    type = "2";
                                    break;
                                case 4:
                                    type = "3";
                                    break;
                                case 5:
                                    type = "4";
                                    break;
                                case 6:
                                    type = "5";
                                    break;
                                case 7:
                                    type = "6";
                                    break;
                                case 8:
                                    type = "7";
                                    break;
                                case 9:
                                    type = "8";
                                    break;
                                case 10:
                                    type = "9";
                                    break;
                                case 11:
                                    type = "10";
                                    break;
                                case 12:
                                    type = "11";
                                    break;
                                case 13:
                                    type = "12";
                                    break;
                                case 14:
                                    type = "other";
                                    break;
                            }
                            break;
                        }
                        case 3: {
                            switch (time_report) {
                                case 0:
                                    type = "4weekago";
                                    break;
                                case 1:
                                    type = "other";
                                    break;
                            }
                            break;
                        }
                        case 4: {
                            switch (time_report) {
                                case 0:
                                    type = "thisquarterly";
                                    break;
                                case 1:
                                    type = "lastquarterly";
                                    break;

                                case 2:
                                    type = "thisyear";
                                    break;
                                case 3:
                                    type = "lastyear";
                                    break;
                                case 4:
                                    type = "6monthago";
                                    break;
                                case 5:
                                    type = "other";
                                    break;
                            }
                            break;
                        }
                        case 5: {
                            switch (time_report) {
                                case 0:
                                    type = "3yearago";
                                    break;
                                case 1:
                                    type = "other";
                                    break;
                            }
                        }
                    }

                    break;
                }
                case 1: {
                    switch (time_report) {
                        case 1:
                            type = "yesterday";
                            break;
                        case 2:
                            type = "thisweek";
                            break;
                        case 3:
                            type = "lastweek";
                            break;
                        case 4:
                            type = "thismonth";
                            break;
                        case 5:
                            type = "lastmonth";
                            break;
                        case 6:
                            type = "thisquarterly";
                            break;
                        case 7:
                            type = "lastquarterly";
                            break;
                        case 8:
                            type = "thisyear";
                            break;
                        case 9:
                            type = "lastyear";
                            break;
                        case 10:
                            type = "other";
                            break;
                    }
                    break;
                }
                case 2: {
                    switch (time_report) {
                        case 1:
                            type = "yesterday";
                            break;
                        case 2:
                            type = "thisweek";
                            break;
                        case 3:
                            type = "lastweek";
                            break;
                        case 4:
                            type = "thismonth";
                            break;
                        case 5:
                            type = "lastmonth";
                            break;
                        case 6:
                            type = "thisquarterly";
                            break;
                        case 7:
                            type = "lastquarterly";
                            break;
                        case 8:
                            type = "thisyear";
                            break;
                        case 9:
                            type = "lastyear";
                            break;
                        case 10:
                            type = "other";
                            break;
                    }
                    break;
                }
            }
            return type;
        }
        /**
         * Builds the bar chart. With grouping 1 the labels are day indexes: 6 becomes the Sunday
         * string and any other n becomes n+2, so 0 shows as "2". A label that fails to parse adds
         * nothing, which can leave lsLabel shorter than data. The formatter's modulo then wraps
         * labels around. This path never calls setupHeaderValueChart, so the axis divisor is
         * whatever value was last set.
         */
        private void initBarReport(List<GroupbyDatetime> data) {
            try {
                final List<String> lsLabel = new ArrayList<>();
                for (GroupbyDatetime p : data) {
                    if (p.getDateTime().equals("")) {
                        lsLabel.add("");
                        continue;
                    }
                    try{
                        String label = p.getDateTime().toString();
                        if(report_by==1){
                            int nDay = Integer.parseInt(label);
                            if(nDay==6){
                                label = mActivity.getResources().getString(R.string.label_sunday);
                            }
                            else{
                                label = "" + (nDay+2);
                            }
                        }
                        lsLabel.add(label);
                    }
                    catch (Exception e){}
                }
                initChart();
                CombinedData combinedData = new CombinedData();
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                xAxis.setAxisMinValue(0f);
                xAxis.setGranularity(1f);
                xAxis.setValueFormatter(new AxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The x value is the entry's index. The modulo wraps it into the label
                        // list, for example index 8 with 7 labels shows label 1.
                        return lsLabel.get((int) value % lsLabel.size());
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });
                chart.getLegend().setEnabled(false);
                chart.invalidate();
                BarData bar = generateBarData(data);
                combinedData.setData(bar);
                chart.setData(combinedData);
            }
            catch (Exception e){}
        }

        /**
         * Shared chart styling: zoom off, a marker view, the right axis hidden, and the left axis
         * formatted with the yAxisValue divisor. Any exception while styling is swallowed, leaving
         * the chart partly styled.
         */
        private void initChart() {
            try{
                chart.setDescription("");
                chart.setDoubleTapToZoomEnabled(false);
                chart.setPinchZoom(false);
                chart.setDrawGridBackground(false);
                chart.setDrawBarShadow(false);
                chart.setTouchEnabled(true);
                ChartViewMarker mv = new ChartViewMarker(mActivity, R.layout.custom_chartview_marker,
                        mActivity.getResources().getString(R.string.million));
                chart.setMarkerView(mv);
                chart.setDrawMarkerViews(true);

                AxisBase yAxisRight = chart.getAxisRight();
                yAxisRight.setDrawGridLines(false);
                yAxisRight.setDrawLabels(false);
                yAxisRight.setDrawAxisLine(false);

                AxisBase yAxisLeft = chart.getAxisLeft();
                yAxisLeft.enableGridDashedLine(5,5,5);
                yAxisLeft.setDrawAxisLine(false);
                ChartValueFormatter chartValueFormatter=new ChartValueFormatter();
                chartValueFormatter.setDivisor(yAxisValue);
                yAxisLeft.setValueFormatter(chartValueFormatter);

                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawAxisLine(false);
                xAxis.setDrawGridLines(false);
            }
            catch (Exception e){

            }
        }
        /**
         * Builds the line chart and picks the y unit from the largest sumtotal. Hourly labels are
         * shown as they are. Daily labels blank out even day numbers, so "1","2","3" become
         * "1","","3". Empty or null data leaves maxData at 0, which selects the hundreds unit.
         */
        private void initLineReport(List<GroupbyDatetime> data) {
            try{
                List<String> lsLabel = new ArrayList<>();
                double maxData = 0;
                if(data!=null&&data.size()>0){
                    for (GroupbyDatetime p : data) {
                        if(GetDataToCommunicate.parseStringToDouble(p.getSumtotal())>maxData){
                            maxData = GetDataToCommunicate.parseStringToDouble(p.getSumtotal());
                        }
                        if (p.getDateTime().equals("")) {
                            lsLabel.add("");
                            continue;
                        }
                        try{
                            String label = p.getDateTime().toString();
                            if(report_by==0){
                                lsLabel.add(label);
                            }
                            else if(report_by==2){
                                int nDate = Integer.parseInt(label);
                                if(nDate%2==0){
                                    label = "";
                                }
                                lsLabel.add(label);
                            }
                        }
                        catch (Exception e){

                        }
                    }
                }

                // The unit must be set before initChart, because initChart reads yAxisValue into
                // the left axis formatter.
                setupHeaderValueChart(maxData);
                initChart();
                CombinedData combinedData = new CombinedData();
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                xAxis.setAxisMinValue(0f);
                xAxis.setGranularity(1f);
                xAxis.setValueFormatter(new AxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return lsLabel.get((int) value % lsLabel.size());
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });
                LineData line = generateLineData(data);
                combinedData.setData(line);
                chart.getLegend().setEnabled(false);
                chart.setData(combinedData);
                chart.invalidate();
            }
            catch (Exception e){}
        }

        /**
         * Each row becomes a bar at x = index with height = sumtotal. One value that
         * Float.parseFloat rejects jumps to the catch before addDataSet, so the chart gets an
         * empty BarData.
         */
        private BarData generateBarData(List<GroupbyDatetime> timeLines) {
            BarData entries = new BarData();
            try{
                ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
                BarEntry entry;
                for (int i = 0; i < timeLines.size(); i++) {
                    entry = new BarEntry(i, Float.parseFloat(timeLines.get(i).getSumtotal()));
                    entries1.add(entry);
                }
                BarDataSet set = new BarDataSet(entries1, mActivity.getResources().getString(R.string.title_revenue_by_day_of_week));
                set.setColor(Color.parseColor("#ff5ad130"));
                set.setValueTextColor(Color.parseColor("#000000"));
                set.setValueTextSize(10f);
                set.setDrawValues(false);
                entries.addDataSet(set);
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
            catch (Exception e){

            }

            return entries;
        }

        /**
         * Same rule as generateBarData: entries are placed at x = index, and one unparseable
         * sumtotal leaves the LineData empty.
         */
        private LineData generateLineData(List<GroupbyDatetime> timeLines) {
            LineData entries = new LineData();
            try{
                ArrayList<Entry> entries1 = new ArrayList<Entry>();
                Entry entry;
                for (int i = 0; i < timeLines.size(); i++) {
                    entry = new Entry(i, Float.parseFloat(timeLines.get(i).getSumtotal()));
                    entries1.add(entry);
                }
                LineDataSet set = new LineDataSet(entries1, "");
                set.setColor(Color.parseColor("#ff94b73a"));
                set.setLineWidth(2f);
                set.setCircleColor(Color.parseColor("#ff94b73a"));
                set.setCircleSize(4f);
                set.setDrawCircleHole(false);
                set.setFillColor(Color.parseColor("#ff94b73a"));
                set.setDrawValues(true);
                set.setValueTextSize(10f);
                // This later call overrides the setDrawValues(true) above, so the value labels are
                // hidden.
                set.setDrawValues(false);
                set.setValueTextColor(Color.parseColor("#000000"));
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                entries.addDataSet(set);
            }
            catch (Exception e){

            }

            return entries;
        }
        /**
         * Does no background work. It starts the spinner on the UI thread in onPreExecute and then
         * calls taskGetRevenue from onPostExecute, also on the UI thread.
         */
        private class GetData extends AsyncTask<Void, Void, Boolean> {

            @Override
            protected void onPreExecute() {
                if (progressview != null) {
                    progressview.start();
                }

            }

            @Override
            protected Boolean doInBackground(Void... params) {
                return null;
            }
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                taskGetRevenue();
            }
        }
        private void setupHeaderValueChart(double sumPrice){
            // The double is cast to int before dividing. For example, 2,500,000 gives 2 and
            // selects millions; 45,000 gives 0 here and then 45 at the next check, selecting
            // thousands; 800 falls through to hundreds. Sums beyond the int range saturate at
            // Integer.MAX_VALUE and still select millions.
            if((int)sumPrice/1000000>0){
                yAxisValue=1000000;
                tvValueChart.setText(mActivity.getResources().getString(R.string.million_vnd));
            }
            else if((int)sumPrice/1000>0){
                yAxisValue=1000;
                tvValueChart.setText(mActivity.getResources().getString(R.string.thousand_vnd));
            }
            else{
                yAxisValue=100;
                tvValueChart.setText(mActivity.getResources().getString(R.string.hundred_vnd));

            }
        }

        /**
         * Styles the pie chart as a small-hole donut with a wrapped legend below and percentage
         * values, then fills it from the item rows.
         */
        private void setPieDate(List<ReportRevenueMathangFood> itemLines) {
            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleRadius(7f);
            pieChart.setTransparentCircleRadius(10f);
            pieChart.setDrawEntryLabels(false);
            Legend l = pieChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            l.setXEntrySpace(7f);
            l.setYEntrySpace(5f);
            addData(itemLines);
            pieChart.setNoDataText(mActivity.getResources().getString(R.string.no_data));
            pieChart.invalidate();
        }
        /**
         * Same styling as setPieDate, filled from the group rows. Here the no-data text is set
         * before the data is added.
         */
        private void setPieDate1(List<ReportRevenueMathangMenu> itemLines) {
            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");
            pieChart.setDrawHoleEnabled(true);

            pieChart.setHoleRadius(7f);
            pieChart.setTransparentCircleRadius(10f);
            pieChart.setDrawEntryLabels(false);
            Legend l = pieChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            l.setXEntrySpace(7f);
            l.setYEntrySpace(5f);
            pieChart.setNoDataText(mActivity.getResources().getString(R.string.no_data));
            addData1(itemLines);
            pieChart.invalidate();
        }
        /**
         * The first nine items each get their own slice. All items from index 9 onward are summed
         * into one "another" slice, which is added when the loop reaches the last item. For
         * example, 12 items give 9 slices plus one holding items 9 to 11; with 9 or fewer items no
         * extra slice appears. Ten colours are listed, so slice colours repeat only beyond ten
         * slices.
         */
        private void addData(List<ReportRevenueMathangFood> itemLines) {

            ArrayList<PieEntry> entries = new ArrayList<>();
            int count = 9;
            float totalLoss = 0F;
            for (int i=0;i<itemLines.size();i++){
                if (i<count){
                    entries.add(new PieEntry(Float.parseFloat(itemLines.get(i).getSumPrice()),itemLines.get(i).getFoodName()));
                }
                else{
                    totalLoss+=Float.parseFloat(itemLines.get(i).getSumPrice());
                    if(i==itemLines.size()-1){
                        entries.add(new PieEntry(totalLoss,mActivity.getResources().getString(R.string.title_report_another)));
                        break;
                    }
                }
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            List<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#64B5F6"));
            colors.add(Color.parseColor("#FAEE35"));
            colors.add(Color.parseColor("#FF9800"));
            colors.add(Color.parseColor("#CDDC39"));
            colors.add(Color.parseColor("#5EA240"));
            colors.add(Color.parseColor("#AB47BC"));
            colors.add(Color.parseColor("#FF5722"));
            colors.add(Color.parseColor("#01579B"));
            colors.add(Color.parseColor("#757575"));
            colors.add(Color.parseColor("#6D4C41"));
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentCustom());
            data.setValueTextSize(9f);
            data.setValueTextColor(Color.BLACK);
            pieChart.setData(data);
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }

        /**
         * Same as addData but with six named slices. For example, 8 groups give 6 slices plus one
         * "another" slice holding groups 6 and 7.
         */
        private void addData1(List<ReportRevenueMathangMenu> itemLines) {

            ArrayList<PieEntry> entries = new ArrayList<>();
            int count = 6;
            float totalLoss = 0F;
            for (int i=0;i<itemLines.size();i++){
                if (i<count){
                    entries.add(new PieEntry(Float.parseFloat(itemLines.get(i).getSumPrice()),itemLines.get(i).getMenuName()));
                }
                else{
                    totalLoss+=Float.parseFloat(itemLines.get(i).getSumPrice());
                    if(i==itemLines.size()-1){
                        entries.add(new PieEntry(totalLoss, mActivity.getResources().getString(R.string.title_report_another)));
                        break;
                    }
                }
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            List<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#64B5F6"));
            colors.add(Color.parseColor("#FAEE35"));
            colors.add(Color.parseColor("#FF9800"));
            colors.add(Color.parseColor("#CDDC39"));
            colors.add(Color.parseColor("#5EA240"));
            colors.add(Color.parseColor("#AB47BC"));
            colors.add(Color.parseColor("#FF5722"));
            colors.add(Color.parseColor("#01579B"));
            colors.add(Color.parseColor("#757575"));
            colors.add(Color.parseColor("#6D4C41"));
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentCustom());
            data.setValueTextSize(9f);
            data.setValueTextColor(Color.BLACK);
            pieChart.setData(data);
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }
        /**
         * Sums price and quantity over the item rows; the discount and revenue strings are passed
         * through from the response. An empty list gives totals of 0.
         */
        private void setRevenueMatHang(List<ReportRevenueMathangFood> datas,String discount,String revenue){
            double total = 0;
            double sumNum = 0;
            for (ReportRevenueMathangFood data : datas) {
                total += GetDataToCommunicate.parseStringToDouble(data.getSumPrice());
                sumNum += GetDataToCommunicate.parseStringToDouble(data.getSumNum());
            }

            setSumPriceAndSumNumToUi(total,sumNum,discount,revenue);
        }

        private void setRevenueMatHangMenu(List<ReportRevenueMathangMenu> datas,String discount,String revenue){
            double total = 0;
            double sumNum = 0;
            for (ReportRevenueMathangMenu data : datas) {
                total += GetDataToCommunicate.parseStringToDouble(data.getSumPrice());
                sumNum += GetDataToCommunicate.parseStringToDouble(data.getSumNum());
            }

            setSumPriceAndSumNumToUi(total,sumNum,discount,revenue);
        }
        /**
         * Shows the totals block and writes each line as its label plus the value. Quantity is
         * printed with String.valueOf on a double, so 5 items show as "5.0". The final text of
         * each view is copied to the adapter's sum fields for the getters.
         */
        private void setSumPriceAndSumNumToUi(double total,double sumNum,String discount,String revenue){
            llRecenueSumAll.setVisibility(View.VISIBLE);
            tvSumPrice.setText(MyApp.getActivity().getResources().getString(R.string.sum_price)+" "+
                    GetDataToCommunicate.getFormatCurrencyBySetting().format(total));
            tvSumQuantity.setText(MyApp.getActivity().getResources().getString(R.string.title_number)+" "+String.valueOf(sumNum));
            tvSumPromotion.setText(MyApp.getActivity().getResources().getString(R.string.total_promotion)+" "+
                    GetDataToCommunicate.getFormatCurrencyBySetting().format(
                            GetDataToCommunicate.parseStringToDouble(discount)));
            tvSumInCome.setText(MyApp.getActivity().getResources().getString(R.string.total_income)+" "+
                    GetDataToCommunicate.getFormatCurrencyBySetting().format(
                            GetDataToCommunicate.parseStringToDouble(revenue)));
            SumQuantity = tvSumQuantity.getText().toString();
            SumPrice=tvSumPrice.getText().toString();
            SumDiscount=tvSumPromotion.getText().toString();
            SumIncome=tvSumInCome.getText().toString();
        }
        /**
         * Shows the per-shop group totals only for a non-empty list. This card is shared with the
         * retail outlet block.
         */
        private void showReportTotalMenu(List<AllReportShopMenu> subdtataAllShopMenu) {
            if (subdtataAllShopMenu != null && subdtataAllShopMenu.size() > 0) {
                lnGroupReportShopMenu.setVisibility(View.VISIBLE);
                cvRetailOutlets.setVisibility(View.VISIBLE);
                rcvReportTotalShopMenu.setLayoutManager(new LinearLayoutManager(mActivity));
                TotalShopMenuAdapter mAdapter = new TotalShopMenuAdapter(mActivity, subdtataAllShopMenu);
                rcvReportTotalShopMenu.setAdapter(mAdapter);
            }
        }

        /**
         * The outlet count shown is the number of stores in chainStore, not the number of rows
         * returned. The total is the server's sumtotalProcess, formatted as currency.
         */
        private void showRetailOutlet(AllRetailOutLetModel allRetailOutLetModel) {
            if (allRetailOutLetModel.getSubdataShop() != null) {
                lnRetailOutLet.setVisibility(View.VISIBLE);
                cvRetailOutlets.setVisibility(View.VISIBLE);
                recycleRetailOutLets.setLayoutManager(new LinearLayoutManager(mActivity));
                RetailOutLetAdapter mAdapter = new RetailOutLetAdapter(mActivity, allRetailOutLetModel.getSubdataShop());
                recycleRetailOutLets.setAdapter(mAdapter);
                tvOutLetTotal.setText(mReportChainStore.getChainStore().size() + "");
                tvSumOutLet.setText(GetDataToCommunicate.getFormatCurrencyBySetting()
                        .format(GetDataToCommunicate.parseStringToDouble(allRetailOutLetModel.getSumtotalProcess())));
            }
        }
    }
}
