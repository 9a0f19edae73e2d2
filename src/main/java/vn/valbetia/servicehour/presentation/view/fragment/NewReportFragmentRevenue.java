/*
 * Shows a shop's revenue report in one of three modes: revenue over time, revenue per item, or
 * revenue per item group. onCreateView binds the views, reads the saved report settings and calls
 * changeType, which reads the settings again and starts GetData. GetData starts the progress view
 * and then calls taskGetRevenue, which fills the shared parameter map and enqueues one Retrofit
 * call. Its callback draws either a line or bar chart plus a list (time mode), or a pie chart, a
 * ranked list and totals (item modes). The map is cleared only in changeType, and the public
 * getters read back whatever the totals views currently display.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.RevenueFoodAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.RevenueMenuAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Registered as the swipe listener in onCreateView, so a pull-down calls onRefresh. Every load
 * goes through GetData and then taskGetRevenue, and the callbacks write into the bound views, so a
 * load must only start after ButterKnife.bind has run.
 */
public class NewReportFragmentRevenue extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Taken from the "shop_id" argument. If reading the arguments throws, it falls back to
     * GetDataToCommunicate.returnShopId. A missing key gives null without an exception, and that
     * null is then sent as shop_id.
     */
    String mShopId;
    /**
     * Sent as staff_id only when it is non-null and non-empty, so an empty saved filter sends no
     * staff restriction.
     */
    String mStaffId;
    /**
     * Heading over the ranked list. Only the two item modes set it, to the item or group title,
     * just before their request.
     */
    @BindView(R.id.tv_rp_revenue_type_repor)
    TextView tvTitles;
    @BindView(R.id.tv_rp_revenue_type_report)
    TextView tvTypeReport;
    @BindView(R.id.progess_rp_revenue)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh_rp_revenue)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lv_rp_revenue)
    ListView listView;
    @BindView(R.id.rv_rp_revenue_hightest)
    RecyclerView rvHightest;
    @BindView(R.id.frame_rp_revenue_error)
    FrameLayout frmError;
    /**
     * These four cards switch in pairs in setTexTypeReport. Time mode shows the two time cards and
     * hides the two item cards, and both item modes do the reverse.
     */
    @BindView(R.id.cv_rp_revenue_mathang_titrong)
    CardView mathangTiTrong;
    @BindView(R.id.cv_rp_revenue_mathang_caonhat)
    CardView mathangCaoNhat;
    @BindView(R.id.cv_rp_revenue_thoigian_chart)
    CardView thoigianChart;
    @BindView(R.id.cv_rp_revenue_thoigian_list)
    CardView thoigianList;
    @BindView(R.id.pieChartProduct)
    PieChart pieChart;
    @BindView(R.id.chart_rp_revenue)
    CombinedChart chart;
    /**
     * Starts with its layout visibility and is made visible only by setSumPriceAndSumNumToUi, so
     * it appears only after an item-mode response has succeeded.
     */
    @BindView(R.id.containerSumAll)
    LinearLayout llRecenueSumAll;
    @BindView(R.id.tvSumPrice)
    TextView tvSumPrice;
    @BindView(R.id.tvSumQuantity)
    TextView tvSumQuantity;
    @BindView(R.id.tv_sum_promotion)
    TextView tvSumDiscount;
    @BindView(R.id.tv_sum_income)
    TextView tvSumIncome;
    @BindView(R.id.tv_rp_revenue_kieu)
    TextView tvType;

    /**
     * Label saved with the settings. setTexTypeReport compares it to the "another" resource string
     * to decide whether to show the custom date range instead.
     */
    String title;
    /**
     * Also picks the chart kind: 0 and 2 draw a line chart, and every other value draws a bar
     * chart. It is sent as "report_by", except for a custom range, where the request sends "0"
     * while this field keeps its value for drawing.
     */
    private int report_by = 0; //  0:giờ 1:thứ 2:ngày 3:tuần 4:tháng 5:năm
    /**
     * Picks the service and the cards: 0 calls GetRevenue, 1 and 2 call GetRevenueMatHang and
     * differ in the heading, adapter and list they read.
     */
    private int type_report = 0; //0 : doanh thu, 1 :món ăn, 2 : nhóm món ăn
    /**
     * Index into the option list that getStringTimeReport selects for the current type_report and
     * report_by. In the item modes it is also sent as "type".
     */
    private int time_report = 0; //Ngày,Tuần,Tháng
    private int sort_by = 0;
    /**
     * Period keyword from getStringTimeReport. It is sent as report_by_type only when the period
     * is not "other"; for a custom range it is sent empty.
     */
    String report_by_type = "today";
    ConnectionDetector connectionDetector;
    /**
     * Custom range bounds read from preferences. They are sent to the server and shown in the
     * header only when the period resolves to "other".
     */
    String datefrom, dateto;
    /**
     * Request parameters reused across loads. Keys put by one load stay for the next refresh or
     * retry until changeType clears the map, so an earlier sum_all_shop or staff_id is sent again.
     */
    Map<String, String> maps = new HashMap<>();

    /**
     * Item results from the latest item-mode response. This list replaces the field, and getData
     * returns it. list1 plays the same role for group results.
     */
    List<ReportRevenueMathangFood> list = new ArrayList<>();
    List<ReportRevenueMathangMenu> list1 = new ArrayList<>();

    /**
     * Copied from the host activity in changeType. When true, sum_all_shop=1 is put into maps; it
     * is never put as any other value, so it leaves only through maps.clear.
     */
    private boolean isSumAllShop = false;

    /**
     * Reloads the report from the saved settings. type_report, report_by and time_report are read
     * before getStringTimeReport, which derives the period from them. datefrom and dateto are read
     * before setTexTypeReport, which may display them. It needs connectionDetector already set,
     * which onCreateView does before calling it.
     */
    public void changeType() {
        // Casts the host, so this fragment only works inside NewReportActivityMain; any other host
        // throws ClassCastException here.
        isSumAllShop = ((NewReportActivityMain) mActivity).getIsCheckedSumAllShop();
        try {
            mShopId = getArguments().getString("shop_id");
        } catch (Exception e) {
            e.printStackTrace();
            mShopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
        }
        // Clearing here gives each settings change a fresh parameter map, and clearing the chart
        // drops the series of the previous mode before new data arrives.
        maps.clear();
        chart.clear();
        type_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report");
        report_by = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time");
        time_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report");
        sort_by = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by");
        report_by_type = getStringTimeReport();
        datefrom = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.from_time");
        dateto = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.to_time");
        // Uses the logged-in staff id when AskForPermission.ask returns true for "69" and false
        // for "45". In every other combination it uses the staff filter saved with the settings.
        if ((AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "45")))
            mStaffId = GetDataToCommunicate.getStaffId();
        else
            mStaffId = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.staff_id");
        setTexTypeReport();
        // Online: shows the spinner and starts a load. Offline: shows a toast and the error frame,
        // whose click listener retries the load.
        if (connectionDetector.isConnectingToInternet()) {
            swipeRefresh.setRefreshing(true);
            new GetData().execute();
        } else {
            CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds first, because every later step writes into bound views.
        final View view = inflater.inflate(R.layout.fragment_newreport_revenue, container, false);
        ButterKnife.bind(this, view);

        // These reads repeat the ones in changeType, which runs at the end of this method and
        // reads the same keys again before it loads.
        type_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report");
        report_by = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time");
        time_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report");
        sort_by = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by");
        datefrom = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.from_time");
        dateto = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.to_time");
        if ((AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "45")))
            mStaffId = GetDataToCommunicate.getStaffId();
        else
            mStaffId = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.staff_id");
        report_by_type = getStringTimeReport();
        // Must be created before changeType at the end of this method, since changeType calls
        // isConnectingToInternet on it.
        connectionDetector = new ConnectionDetector(getActivity());
        swipeRefresh.setOnRefreshListener(this);
        setTexTypeReport();
        // Only sets the spinner state. The request itself is started by changeType below.
        if (connectionDetector.isConnectingToInternet()) {
            swipeRefresh.setRefreshing(true);
        } else {
            CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
        }
        // The error frame doubles as a retry button. When online it hides itself and starts a
        // load, which reuses the current map without clearing it.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectionDetector.isConnectingToInternet()) {
                    view.setVisibility(View.GONE);
                    new GetData().execute();
                } else {
                    CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        // Performs the first load with the settings just read.
        changeType();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the whole swipe container while loading. A successful callback makes it visible again;
     * a failed one leaves it hidden and shows the error frame instead.
     */
    @Override
    public void onRefresh() {
        if (connectionDetector.isConnectingToInternet()) {
            swipeRefresh.setVisibility(View.GONE);
            new GetData().execute();
        } else {
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), getActivity());
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds one bar per bucket at x = index, with the height parsed from getSumtotal. For
     * example, sums "1200" and "800" give bars (0, 1200) and (1, 800). Any exception, such as a
     * non-numeric sum or a null list, abandons the whole set and returns an empty BarData. The set
     * label is never seen because the legend is disabled.
     */
    private BarData generateBarData(List<GroupbyDatetime> subdata) {
        BarData d = new BarData();
        try {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int index = 0; index < subdata.size(); index++) {
                entries.add(new BarEntry(index, Float.parseFloat(subdata.get(index).getSumtotal())));
            }
            BarDataSet set = new BarDataSet(entries, getActivity().getResources().getString(R.string.title_revenue_by_day_of_week));
            set.setColor(Color.parseColor("#ff5ad130"));
            set.setValueTextColor(Color.parseColor("#000000"));
            set.setValueTextSize(10);
            set.setDrawValues(false);
            d.addDataSet(set);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        } catch (Exception ignore) {
        }
        return d;
    }

    /**
     * Draws the bar variant used for every report_by except 0 and 2. It builds x-axis labels in
     * data order, then styles the chart and sets the bars. A null date in any item throws out of
     * the loop into the outer catch, so nothing is drawn for that response.
     */
    private void initBarReport(List<GroupbyDatetime> subdata) {
        try {
            List<String> lsLabel = new ArrayList<>();
            for (GroupbyDatetime anSubdata : subdata) {
                if (anSubdata.getDateTime().equals("")) {
                    lsLabel.add("");
                } else {
                    try {
                        String strDatetime = anSubdata.getDateTime().toString();
                        // In weekday mode the server value is an index: 6 shows the Sunday label,
                        // and any other value n shows n + 2. For example, 0 becomes "2" and 5
                        // becomes "7".
                        if (report_by == 1) {
                            int day = Integer.parseInt(strDatetime);
                            if (day == 6) {
                                lsLabel.add(getActivity().getResources().getString(R.string.label_sunday));
                            } else
                                lsLabel.add("" + (day + 2));
                        } else {
                            lsLabel.add(strDatetime);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
            // initChart sets the x axis to BOTTOM, so it must run before the lines below, which
            // switch the axis to BOTH_SIDED.
            initChart();
            CombinedData data = new CombinedData();
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            xAxis.setAxisMinValue(0f);
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The chart passes the x index as value. The modulo keeps it inside the label
                    // list; for example, index 7 with 7 labels shows label 0.
                    return lsLabel.get((int) value % lsLabel.size());
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }

            });
            Legend legend = chart.getLegend();
            legend.setEnabled(false);
            data.setData(generateBarData(subdata));
            chart.setData(data);
            chart.invalidate();
        } catch (Exception ignore) {

        }
    }

    /**
     * Styling shared by the line and bar variants. It disables zoom gestures and hides the right
     * axis. The left axis gets dashed grid lines and ChartValueFormatter, and the tap marker shows
     * values with the "million" unit string. Any exception skips the remaining styling without
     * stopping the caller.
     */
    private void initChart() {
        try {
            chart.setDescription("");
            chart.setDoubleTapToZoomEnabled(false);
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.setTouchEnabled(true);
            ChartViewMarker mv = new ChartViewMarker(getActivity(), R.layout.custom_chartview_marker, getActivity().getResources().getString(R.string.million));
            chart.setMarkerView(mv);
            chart.setDrawMarkerViews(true);

            AxisBase rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawAxisLine(false);

            // Y axis
            AxisBase leftAxis = chart.getAxisLeft();
            leftAxis.enableGridDashedLine(5f, 5f, 5f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setValueFormatter(new ChartValueFormatter());

            // X axis
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
        } catch (Exception ignore) {

        }
    }

    /**
     * Builds one point per bucket at x = index, with the value parsed from getSumtotal, exactly as
     * generateBarData does for bars. Any parse failure or a null list returns an empty LineData.
     */
    private LineData generateLineData(List<GroupbyDatetime> subdata) {
        LineData d = new LineData();
        try {
            ArrayList<Entry> entries = new ArrayList<Entry>();
            for (int index = 0; index < subdata.size(); index++) {
                entries.add(new Entry(index, Float.parseFloat(subdata.get(index).getSumtotal())));
            }
            LineDataSet set = new LineDataSet(entries, "");
            set.setColor(Color.parseColor("#ff94b73a"));
            set.setLineWidth(2.0f);
            set.setCircleColor(Color.parseColor("#ff94b73a"));
            set.setCircleSize(4.0f);
            set.setDrawCircleHole(false);
            set.setFillColor(Color.parseColor("#ff94b73a"));
            // setDrawValues is called again a few lines down with false, and the later call wins,
            // so point values are not drawn.
            set.setDrawValues(true);
            set.setValueTextSize(10);
            set.setDrawValues(false);
            set.setValueTextColor(Color.parseColor("#000000"));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);
        } catch (Exception ignore) {
        }
        return d;
    }

    /**
     * Draws the line variant for report_by 0 (hour) and 2 (day of month). A null or empty list
     * produces no labels. In that case generateLineData returns an empty set for null, or a set
     * with no points for an empty list.
     */
    private void initLineReport(List<GroupbyDatetime> subdata) {
        try {
            List<String> lsLabell = new ArrayList<>();
            if (subdata != null && subdata.size() > 0) {
                for (GroupbyDatetime anSubdata : subdata) {
                    if (anSubdata.getDateTime().equals("")) {
                        lsLabell.add("");
                    } else {
                        try {
                            String strDatetime = anSubdata.getDateTime().toString();
                            // Hours are shown as sent. Days are parsed, and even days get a blank
                            // label to thin the axis; for example, "14" shows "" and "15" shows
                            // "15".
                            if (report_by == 0) {
                                lsLabell.add(strDatetime);
                            } else if (report_by == 2) {
                                // only odd days get a label
                                int day = Integer.parseInt(strDatetime);
                                if (day % 2 == 0)
                                    lsLabell.add("");
                                else
                                    lsLabell.add(strDatetime);
                            }

                        } catch (Exception ignore) {
                        }
                    }
                }
            }
            initChart();
            CombinedData data = new CombinedData();
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            xAxis.setAxisMinValue(0f);
            xAxis.setGranularity(1f);
            // set the custom value formatter to modify xaxis values format
            xAxis.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return lsLabell.get((int) value % lsLabell.size());
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }

            });
            data.setData(generateLineData(subdata));
            Legend legend = chart.getLegend();
            legend.setEnabled(false);
            chart.setData(data);
            chart.invalidate();
        } catch (Exception ignore) {
        }
    }

    /**
     * Turns the three saved indices into the period keyword the server expects, starting from
     * "today". "other" means a custom date range, which taskGetRevenue detects by comparing this
     * result. The two item modes share one list that ignores report_by, while time mode uses a
     * separate list for each report_by.
     */
    public String getStringTimeReport() {
        String ex = "today";
        if (type_report == 0) {
            switch (report_by) {
                case 0:
                    switch (time_report) {
                        case 0:
                            ex = "today";
                            break;
                        case 1:
                            ex = "yesterday";
                            break;
                        case 2:
                            ex = "thisweek";
                            break;
                        case 3:
                            ex = "lastweek";
                            break;
                        case 4:
                            ex = "thismonth";
                            break;
                        case 5:
                            ex = "lastmonth";
                            break;
                        case 6:
                            ex = "other";
                            break;
                    }
                    break;
                // Weekday and week modes fall back to "today" for an unknown index. The other
                // switches keep the initial "today" by having no matching case.
                case 1:
                    switch (time_report) {
                        case 0:
                            ex = "thisweek";
                            break;
                        case 1:
                            ex = "lastweek";
                            break;
                        case 2:
                            ex = "4weekago";
                            break;
                        case 3:
                            ex = "other";
                            break;
                        default:
                            ex = "today";
                            break;
                    }
                    break;
                case 2:
                    // Calendar.MONTH is zero-based, hence the +1. In case 1, stepping back from
                    // January (MONTH 0) rolls the year and gives "12". Cases 2 to 13 name a fixed
                    // month as time_report - 1; for example, time_report 5 gives "4".
                    Calendar calendar = Calendar.getInstance();
                    switch (time_report) {
                        case 0:
                            ex = "" + (calendar.get(Calendar.MONTH) + 1);
                            break;
                        case 1:
                            calendar.add(Calendar.MONTH, -1);
                            ex = "" + (calendar.get(Calendar.MONTH) + 1);
                            break;
                        case 2:
                            ex = "1";
                            break;
                        case 3:
                            ex = "2";
                            break;
                        case 4:
                            ex = "3";
                            break;
                        case 5:
                            ex = "4";
                            break;
                        case 6:
                            ex = "5";
                            break;
                        case 7:
                            ex = "6";
                            break;
                        case 8:
                            ex = "7";
                            break;
                        case 9:
                            ex = "8";
                            break;
                        case 10:
                            ex = "9";
                            break;
                        case 11:
                            ex = "10";
                            break;
                        case 12:
                            ex = "11";
                            break;
                        case 13:
                            ex = "12";
                            break;
                        case 14:
                            ex = "other";
                            break;
                    }
                    break;
                case 3:
                    switch (time_report) {
                        case 0:
                            ex = "4weekago";
                            break;
                        case 1:
                            ex = "other";
                            break;
                        default:
                            ex = "today";
                            break;
                    }
                    break;
                case 4:
                    switch (time_report) {
                        case 0:
                            ex = "thisquarterly";
                            break;
                        case 1:
                            ex = "lastquarterly";
                            break;
                        case 2:
                            ex = "thisyear";
                            break;
                        case 3:
                            ex = "lastyear";
                            break;
                        case 4:
                            ex = "6monthago";
                            break;
                        case 5:
                            ex = "other";
                            break;
                    }
                    break;
                case 5:
                    switch (time_report) {
                        case 0:
                            ex = "3yearago";
                            break;
                        case 1:
                            ex = "other";
                            break;
                    }
                    break;
            }
        } else if (type_report == 1) {
            switch (time_report) {
                case 0:
                    ex = "today";
                    break;
                case 1:
                    ex = "yesterday";
                    break;
                case 2:
                    ex = "thisweek";
                    break;
                case 3:
                    ex = "lastweek";
                    break;
                case 4:
                    ex = "thismonth";
                    break;
                case 5:
                    ex = "lastmonth";
                    break;
                case 6:
                    ex = "thisquarterly";
                    break;
                case 7:
                    ex = "lastquarterly";
                    break;
                case 8:
                    ex = "thisyear";
                    break;
                case 9:
                    ex = "lastyear";
                    break;
                case 10:
                    ex = "other";
                    break;

            }
        } else if (type_report == 2) {
            switch (time_report) {
                case 0:
                    ex = "today";
                    break;
                case 1:
                    ex = "yesterday";
                    break;
                case 2:
                    ex = "thisweek";
                    break;
                case 3:
                    ex = "lastweek";
                    break;
                case 4:
                    ex = "thismonth";
                    break;
                case 5:
                    ex = "lastmonth";
                    break;
                case 6:
                    ex = "thisquarterly";
                    break;
                case 7:
                    ex = "lastquarterly";
                    break;
                case 8:
                    ex = "thisyear";
                    break;
                case 9:
                    ex = "lastyear";
                    break;
                case 10:
                    ex = "other";
                    break;

            }
        }
        return ex;
    }

    /**
     * Updates the header and card visibility from the current fields. It must run after datefrom
     * and dateto are read, because a custom range shows them as "from - to". An empty saved title
     * shows the localized "today" string.
     */
    public void setTexTypeReport() {
        title = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.string_time_report");
        if (title.equals(getActivity().getResources().getString(R.string.key_share_preference_another)))
            tvTypeReport.setText(datefrom + " - " + dateto);
        else
            tvTypeReport.setText(!title.equals("") ? title : getActivity().getResources().getString(R.string.today));
        // Adds the grouping unit in parentheses; for example, report_by 0 shows the lowercased
        // hours string. A value outside 0 to 5 leaves the previous text.
        switch (report_by) {
            case 0:
                tvType.setText("(" + getActivity().getResources().getString(R.string.hours).toLowerCase() + ")");
                break;
            case 1:
                tvType.setText("(" + getActivity().getResources().getString(R.string.day_of_week_single_1) + ")");
                break;
            case 2:
                tvType.setText("(" + getActivity().getResources().getString(R.string.day) + ")");
                break;
            case 3:
                tvType.setText("(" + getActivity().getResources().getString(R.string.week_1) + ")");
                break;
            case 4:
                tvType.setText("(" + getActivity().getResources().getString(R.string.month) + ")");
                break;
            case 5:
                tvType.setText("(" + getActivity().getResources().getString(R.string.year) + ")");
                break;
        }
        if (type_report == 0) {
            mathangCaoNhat.setVisibility(View.GONE);
            mathangTiTrong.setVisibility(View.GONE);
            thoigianChart.setVisibility(View.VISIBLE);
            thoigianList.setVisibility(View.VISIBLE);
        } else {
            mathangCaoNhat.setVisibility(View.VISIBLE);
            mathangTiTrong.setVisibility(View.VISIBLE);
            thoigianChart.setVisibility(View.GONE);
            thoigianList.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the ListView a fixed height equal to all its rows, so it shows every row instead of
     * scrolling itself. Each row is built and measured with an unspecified spec, and then the
     * dividers between rows are added. For example, three 100 px rows with a 2 px divider give 300
     * + 2 × 2 = 304 px.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.setFocusable(false);
        }
    }

    /**
     * Fills maps for the current settings and enqueues the matching request. All three callbacks
     * check getActivity first. On success they fill the views and show the content; on an
     * unsuccessful response or a failure they stop the progress view, hide the content and show
     * the error frame.
     */
    private void taskGetRevenue() {
        if (isSumAllShop) {
            maps.put("sum_all_shop", "1");
        }
        maps.put("shop_id", mShopId);
        NewReportActivityMain newReportActivityMain = (NewReportActivityMain) mActivity;
        // The main-shop flag on the host selects which stored token authenticates the request.
        if (newReportActivityMain.isMainShop) {
            maps.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
        } else {
            maps.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        }

        // Time mode sends an empty "type", and the item modes send the option index.
        maps.put("type", type_report == 0 ? "" : "" + time_report);
        maps.put("value", "");
        maps.put("type_report", "" + type_report);
        maps.put("order_type", "");
        maps.put("report_by", "" + report_by);
        // A custom range overrides the period fields: it sends the two dates, type "1", report_by
        // "0" and an empty report_by_type. The local report_by is unchanged, so drawing below
        // still picks line or bar by the saved grouping.
        if (getStringTimeReport().equalsIgnoreCase("other")) {
            maps.put("date_to", dateto);
            maps.put("date_from", datefrom);
            maps.put("type", "1");
            maps.put("report_by_type", "");
            maps.put("type_report", "" + type_report);
            maps.put("order_type", "");
            maps.put("report_by", "0");
        } else {
            maps.put("date_to", "");
            maps.put("date_from", "");
            maps.put("report_by_type", report_by_type);
        }

        if (type_report == 0) {
            GetRevenue getRevenueReport = new GetRevenue();
            if (mStaffId != null && !mStaffId.equals(""))
                maps.put("staff_id", mStaffId);
            // The map is complete, including staff_id, before run receives it.
            getRevenueReport.run(maps);
            getRevenueReport.getCallback().enqueue(new Callback<ResualReportRevenue>() {
                @Override
                public void onResponse(Call<ResualReportRevenue> call, Response<ResualReportRevenue> response) {
                    // The response can arrive after the fragment has left its activity. Returning
                    // here keeps getActivity-based adapter and resource calls from running against
                    // null.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // Only the first subdata element is read. Its buckets feed both the chart
                        // and the list below, and the list adapter also gets report_by for its row
                        // format.
                        if (report_by == 0 || report_by == 2) {
                            ResualReportRevenue.ReportVenue.ReportVenueSubData reportVenueSubData = response.body().getData().getSubdata().get(0);

                            initLineReport(reportVenueSubData.getData().getGroupbyDatetime());
                        } else {
                            ResualReportRevenue.ReportVenue.ReportVenueSubData reportVenueSubData = response.body().getData().getSubdata().get(0);
                            initBarReport(reportVenueSubData.getData().getGroupbyDatetime());
                        }
                        NewReportRevenueAdapter newReportRevenueAdapter = new NewReportRevenueAdapter(getActivity(), response.body().getData().getSubdata().get(0).getData().getGroupbyDatetime(), report_by);
                        listView.setAdapter(newReportRevenueAdapter);
                        // Runs after setAdapter, because it measures the rows through the adapter
                        // just set.
                        setListViewHeightBasedOnItems(listView);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        progressview.stop();
                        swipeRefresh.setRefreshing(false);
                        frmError.setVisibility(View.GONE);
                    } else {
                        progressview.stop();
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setVisibility(View.GONE);
                        frmError.setVisibility(View.VISIBLE);
                    }
                }


                @Override
                public void onFailure(Call<ResualReportRevenue> call, Throwable t) {
                    progressview.stop();
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.GONE);
                    frmError.setVisibility(View.VISIBLE);
                }
            });
        } else if (type_report == 1) {
            // The heading is set before the request, so it already shows while data loads.
            tvTitles.setText(MyApp.getAppContext().getResources().getString(R.string.title_items_have_high_revenue));
            GetRevenueMatHang getRevenueReport = new GetRevenueMatHang();
            if (mStaffId != null && !mStaffId.equals(""))
                maps.put("staff_id", mStaffId);
            getRevenueReport.run(maps);
            getRevenueReport.getCallback().enqueue(new Callback<ResualReportRevenueMathang>() {
                @Override
                public void onResponse(Call<ResualReportRevenueMathang> call, Response<ResualReportRevenueMathang> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        RevenueFoodAdapter revenueFoodAdapter = new RevenueFoodAdapter(getActivity(), response.body().getData().getSubdata().get(0).getData().getResultFood());
                        // Replaces the stored item list, which getData then returns. The same list
                        // feeds the pie chart, the totals and, through the adapter, the ranked
                        // list.
                        list = response.body().getData().getSubdata().get(0).getData().getResultFood();
                        setPieDate(list);
                        // Nested scrolling is turned on only for API 21 and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rvHightest.setNestedScrollingEnabled(true);
                        }
                        // Discount and income totals come from the server as strings. Price and
                        // quantity totals are instead summed over the items in setRevenueMatHang.
                        String sumDiscount = response.body().getData().getSubdata().get(0).getData().getTotalDiscount();
                        String sumIncome = response.body().getData().getSubdata().get(0).getData().getTotalRevenue();
                        setRevenueMatHang(list, sumDiscount, sumIncome);
                        rvHightest.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvHightest.setAdapter(revenueFoodAdapter);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        progressview.stop();
                        swipeRefresh.setRefreshing(false);
                        frmError.setVisibility(View.GONE);
                    } else {
                        progressview.stop();
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setVisibility(View.GONE);
                        frmError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResualReportRevenueMathang> call, Throwable t) {
                    progressview.stop();
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.GONE);
                    frmError.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Group mode mirrors item mode but reads getResultMenu, uses RevenueMenuAdapter and
            // stores the groups in list1.
            tvTitles.setText(MyApp.getAppContext().getResources().getString(R.string.title_group_items_have_high_revenue));
            GetRevenueMatHang getRevenueReport = new GetRevenueMatHang();
            if (mStaffId != null && !mStaffId.equals(""))
                maps.put("staff_id", mStaffId);
            getRevenueReport.run(maps);
            getRevenueReport.getCallback().enqueue(new Callback<ResualReportRevenueMathang>() {
                @Override
                public void onResponse(Call<ResualReportRevenueMathang> call, Response<ResualReportRevenueMathang> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        RevenueMenuAdapter revenueMenuAdapter = new RevenueMenuAdapter(getActivity(), response.body().getData().getSubdata().get(0).getData().getResultMenu());
                        list1 = response.body().getData().getSubdata().get(0).getData().getResultMenu();
                        setPieDate1(list1);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rvHightest.setNestedScrollingEnabled(true);
                        }
                        String sumDiscount = response.body().getData().getSubdata().get(0).getData().getTotalDiscount();
                        String sumIncome = response.body().getData().getSubdata().get(0).getData().getTotalRevenue();
                        setRevenueMatHangMenu(list1, sumDiscount, sumIncome);
                        rvHightest.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvHightest.setAdapter(revenueMenuAdapter);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        progressview.stop();
                        swipeRefresh.setRefreshing(false);
                        frmError.setVisibility(View.GONE);
                    } else {
                        progressview.stop();
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setVisibility(View.GONE);
                        frmError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResualReportRevenueMathang> call, Throwable t) {
                    progressview.stop();
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.GONE);
                    frmError.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Styles the pie for item mode: slices show percentages, entry labels are hidden and the
     * legend wraps below on the left. addData supplies the slices.
     */
    private void setPieDate(List<ReportRevenueMathangFood> list) {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(7);
        pieChart.setTransparentCircleRadius(10);
        pieChart.setDrawEntryLabels(false);
        Legend l = pieChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setXEntrySpace(7);
        l.setYEntrySpace(5);
        addData(list);
        pieChart.setNoDataText(getActivity().getResources().getString(R.string.no_data));
        pieChart.invalidate();
    }

    /**
     * Same styling as setPieDate, but for groups through addData1. Here the no-data text is set
     * before the data rather than after.
     */
    private void setPieDate1(List<ReportRevenueMathangMenu> list) {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(7);
        pieChart.setTransparentCircleRadius(10);
        pieChart.setDrawEntryLabels(false);
        Legend l = pieChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setXEntrySpace(7);
        l.setYEntrySpace(5);

        pieChart.setNoDataText(getActivity().getResources().getString(R.string.no_data));
        addData1(list);
        pieChart.invalidate();
    }

    /**
     * Gives each of the first nine items its own slice, and sums items from index 9 onward into
     * one "other" slice added at the last item. For example, 12 items give nine slices plus one
     * holding items 9 to 11, ten in all, which matches the ten colors. A list of nine or fewer has
     * no "other" slice. Sums are parsed with Float.parseFloat here, not parseStringToDouble.
     */
    private void addData(List<ReportRevenueMathangFood> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        float others = 0.0F;
        for (int i = 0; i < list.size(); i++) {
            if (i < 9) {
                entries.add(new PieEntry(Float.parseFloat(list.get(i).getSumPrice()), list.get(i).getFoodName()));
            } else {
                others = others + Float.parseFloat(list.get(i).getSumPrice());
                if (i == list.size() - 1) {
                    entries.add(new PieEntry(others, getActivity().getResources().getString(R.string.title_report_another)));
                    break;
                }
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#64B5F6"));//blue
        colors.add(Color.parseColor("#FAEE35"));//yellow
        colors.add(Color.parseColor("#FF9800"));//orange
        colors.add(Color.parseColor("#CDDC39"));//lime
        colors.add(Color.parseColor("#5EA240"));//green
        colors.add(Color.parseColor("#AB47BC"));//purple
        colors.add(Color.parseColor("#FF5722"));//deeporange
        colors.add(Color.parseColor("#01579B"));//lightblue
        colors.add(Color.parseColor("#757575"));//grey
        colors.add(Color.parseColor("#6D4C41"));//brown
        // Ten colors, applied to slices in order. addData produces at most ten slices and addData1
        // at most seven, so no color repeats.
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentCustom());
        data.setValueTextSize(9);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        // Clears any highlight left over from the previous data before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Group version of addData with a cutoff of six: indices 0 to 5 get their own slices, and
     * everything from index 6 on is summed into one "other" slice. For example, 8 groups give six
     * slices plus one holding groups 6 and 7.
     */
    private void addData1(List<ReportRevenueMathangMenu> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        float others = 0.0F;
        for (int i = 0; i < list.size(); i++) {
            if (i < 6) {
                entries.add(new PieEntry(Float.parseFloat(list.get(i).getSumPrice()), list.get(i).getMenuName()));
            } else {
                others = others + Float.parseFloat(list.get(i).getSumPrice());
                if (i == list.size() - 1) {
                    entries.add(new PieEntry(others, getActivity().getResources().getString(R.string.title_report_another)));
                    break;
                }
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#64B5F6"));//blue
        colors.add(Color.parseColor("#FAEE35"));//yellow
        colors.add(Color.parseColor("#FF9800"));//orange
        colors.add(Color.parseColor("#CDDC39"));//lime
        colors.add(Color.parseColor("#5EA240"));//green
        colors.add(Color.parseColor("#AB47BC"));//purple
        colors.add(Color.parseColor("#FF5722"));//deeporange
        colors.add(Color.parseColor("#01579B"));//lightblue
        colors.add(Color.parseColor("#757575"));//grey
        colors.add(Color.parseColor("#6D4C41"));//brown
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentCustom());
        data.setValueTextSize(9);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Sums price and quantity over every returned item with parseStringToDouble, then shows them
     * next to the server's discount and income totals.
     */
    private void setRevenueMatHang(List<ReportRevenueMathangFood> list, String discount, String income) {
        double sumPrice = 0;
        double sumNum = 0;
        for (ReportRevenueMathangFood mathangFood : list) {
            sumPrice += GetDataToCommunicate.parseStringToDouble(mathangFood.getSumPrice());
            sumNum += GetDataToCommunicate.parseStringToDouble(mathangFood.getSumNum());
        }
        setSumPriceAndSumNumToUi(sumPrice, sumNum, discount, income);
    }

    /**
     * Same totals as setRevenueMatHang, computed from the group list.
     */
    private void setRevenueMatHangMenu(List<ReportRevenueMathangMenu> list, String discount, String income) {
        double sumPrice = 0;
        double sumNum = 0;
        for (ReportRevenueMathangMenu mathangFood : list) {
            sumPrice += GetDataToCommunicate.parseStringToDouble(mathangFood.getSumPrice());
            sumNum += GetDataToCommunicate.parseStringToDouble(mathangFood.getSumNum());
        }
        setSumPriceAndSumNumToUi(sumPrice, sumNum, discount, income);
    }

    /**
     * Reveals the totals row and writes four labeled values, formatting the money values with the
     * currency format from settings. The quantity is shown via String.valueOf on a double; for
     * example, 12 items show "12.0". The getters below read these texts back with their labels.
     */
    private void setSumPriceAndSumNumToUi(double sumPrice, double sumNum, String discount, String income) {
        llRecenueSumAll.setVisibility(View.VISIBLE);
        tvSumPrice.setText(MyApp.getActivity().getResources().getString(R.string.sum_price) + " " + GetDataToCommunicate.getFormatCurrencyBySetting().format(sumPrice));
        tvSumQuantity.setText(MyApp.getActivity().getResources().getString(R.string.title_number) + " " + String.valueOf(sumNum));
        tvSumDiscount.setText(MyApp.getActivity().getResources().getString(R.string.total_promotion) + " " + GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(discount)));
        tvSumIncome.setText(MyApp.getActivity().getResources().getString(R.string.total_income) + " " + GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(income)));
    }

    /**
     * Does no background work; doInBackground returns null. It only sequences the UI work:
     * onPreExecute starts the progress view, then onPostExecute calls taskGetRevenue, both on the
     * main thread.
     */
    private class GetData extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressview.start();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            taskGetRevenue();
        }

    }

    /**
     * Returns the header text as displayed: the saved title, "today", or the custom range "from -
     * to".
     */
    public String gettvTypeReport() {
        return tvTypeReport.getText().toString();
    }

    public int getType_report() {
        return type_report;
    }

    /**
     * This and the next three getters return the full displayed text, including the label prefix,
     * and are empty or stale until an item-mode response has filled them.
     */
    public String getSumPrice() {
        return tvSumPrice.getText().toString();
    }

    public String getSumQuantity() {
        return tvSumQuantity.getText().toString();
    }

    public String getSumDiscount() {
        return tvSumDiscount.getText().toString();
    }

    public String getSumIncome() {
        return tvSumIncome.getText().toString();
    }

    /**
     * Returns only the item list from item mode. Group results stay in list1, so in group mode
     * this returns whatever the last item-mode load stored.
     */
    public List getData() {
        return list;
    }
}
