/*
 * Shows one page of a business report: revenue, profit and cost totals, plus a combined chart with
 * a revenue bar and a cost bar per time bucket and a profit line across them. newInstance stores
 * the period type and dates as arguments, getArgurment turns them, the stored token, the shop id
 * and a preference flag into the shared request map, and taskGetReport sends that map through
 * RevenueByData. A successful response fills the three totals and hands the per-bucket list to
 * loadChart. Requests start when the page becomes visible, on swipe-to-refresh, or on a tap on the
 * error frame, each only after a connectivity check. A failed or empty response hides the content
 * and shows the error frame instead.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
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
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.newreport_business.Newreport_Groupby_Datetime_Model;
import vn.valbetia.servicehour.data.remote.model.newreport_business.Newreport_Result_Model;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.server_interface.RevenueByData;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportFragmentBusinessSection extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private String TAG = NewReportFragmentBusinessSection.class.getSimpleName();
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_DATE = "key_from_date";
    public static final String KEY_TO_DATE = "key_to_date";
    public static final String KEY_CATEGORY_TYPE = "key_category_type";
    public static final String KEY_CATEGORY_OPTION = "key_category_option";
    public static final String KEY_SHOW_IN_PRICE = "key_show_in_price";
    /*
     * type: 0 day, 1 week, 2 month, 3 year -> a single date is sent;
     * 4 and above -> a date range (date_from and date_to) is sent.
     */
    @BindView(R.id.swipeRefresh_rp_business)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_rp_business_revenue)
    TextView tvRevenue;
    @BindView(R.id.tv_rp_business_day)
    TextView tvDay;
    @BindView(R.id.tv_rp_business_profit)
    TextView tvProfit;
    @BindView(R.id.tv_rp_business_chiphi)
    TextView tvCost;
    @BindView(R.id.chart_rp_business)
    CombinedChart chart;
    @BindView(R.id.progess_rp_business)
    ProgressView progressview;

    @BindView(R.id.frm_rp_business_error)
    FrameLayout frmError;
    /**
     * Period selector from the arguments: 0 to 3 pick a single day, week, month or year, and
     * larger values mean a date range. It drives the request parameters, the tvDay caption and the
     * chart label format.
     */
    int type;
    String fromDate;
    String toDate;
    private int categoryType = 0;
    private String categoryOption = "";
    /**
     * Set only at the end of onCreateView, so setUserVisibleHint can tell whether the request map
     * has been built yet.
     */
    private boolean isCreatedView = false;
    ConnectionDetector connectionDetector;
    /**
     * Formats the three totals; it is created in onCreateView, so the totals can only be filled
     * once the view exists.
     */
    private DecimalFormat priceFormat;

    public NewReportFragmentBusinessSection() {
        // Required empty public constructor
    }

    /**
     * Request parameters shared by getArgurment, which rebuilds them, and taskGetReport, which
     * sends them. A request sent before getArgurment has run would go out without token or dates.
     */
    Map<String, String> maps = new HashMap<>();

    /**
     * Reads the arguments written by newInstance and rebuilds the request map from scratch.
     * Clearing first means keys from an earlier call never leak into a later request.
     */
    private void getArgurment() {
        type = getArguments().getInt(KEY_TYPE);
        fromDate = getArguments().getString(KEY_FROM_DATE);
        toDate = getArguments().getString(KEY_TO_DATE);
        categoryType = getArguments().getInt(KEY_CATEGORY_TYPE);
        categoryOption = getArguments().getString(KEY_CATEGORY_OPTION);
        maps.clear();
        maps.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        maps.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        // Falls back to 0 when the preference has never been stored, so the flag is always sent as
        // a number string.
        int valueInPriceTrans = SharedPreferenceManage.getInstance()
                .getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
        maps.put("show_inprice_export_trans_flag", valueInPriceTrans + "");
        // Single-period types send the type and put the one date in date_to with date_from empty.
        // Range types send an empty type and both ends. If a date argument is absent, the + ""
        // yields the text "null".
        if (type < 4) {
            maps.put("type", type + "");
            maps.put("value", "");
            maps.put("date_to", fromDate + "");
            maps.put("date_from", "");
        } else {
            maps.put("type", "");
            maps.put("value", "");
            maps.put("date_to", toDate + "");
            maps.put("date_from", fromDate + "");
        }
    }

    /**
     * Returns a two-entry list, one color for each stacked value of a bar entry.
     */
    private ArrayList<Integer> getColors() {

        // have as many colors as stack-values per entry
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#f09500"));
        colors.add(Color.parseColor("#fff1453d"));

        return colors;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newreport_business_section, container, false);
        // Views must be bound before anything below touches swipeRefresh, frmError or tvDay.
        ButterKnife.bind(this, view);
        getArgurment();

        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        connectionDetector = new ConnectionDetector(getActivity());
        swipeRefresh.setOnRefreshListener(this);

        connectionDetector.isConnectingToInternet();

        // Tapping the error frame retries the request. Offline, it only shows a toast and stops
        // any refresh spinner, leaving the frame visible.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    v.setVisibility(View.GONE);
                    taskGetReport();
                } else {
                    CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
                    swipeRefresh.setRefreshing(false);
                }


            }
        });

        // Only the four single-period types set a caption; range types keep whatever text the
        // layout gives tvDay.
        switch (type) {
            case 0:
                tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.day1));
                break;
            case 1:
                tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.week));
                break;
            case 2:
                tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.month_1));
                break;
            case 3:
                tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.year_1));
                break;
            default:
                break;


        }


        isCreatedView = true;
        return view;
    }

    /**
     * Starts the spinner, builds a call from the current request map and enqueues it. Retrofit on
     * Android delivers both callbacks on the main thread, so they may update views directly.
     */
    private void taskGetReport() {
        // The view may not be bound yet when this runs from setUserVisibleHint.
        if (progressview != null) {
            progressview.start();
        }

        Call<Newreport_Result_Model> newreport_result_modelCall;
        RevenueByData revenueByData = new RevenueByData();
        revenueByData.run(maps);
        newreport_result_modelCall = revenueByData.getCallback();
        newreport_result_modelCall.enqueue(new Callback<Newreport_Result_Model>() {
            @Override
            public void onResponse(Call<Newreport_Result_Model> call, Response<Newreport_Result_Model> response) {

                // body() is null for non-2xx responses, so both checks are needed before reading
                // the data.
                Newreport_Result_Model responseModel = response.body();
                if (response.isSuccessful() && responseModel != null) {

                    // Totals and chart points are read from the first subdata entry only.
                    List<Newreport_Groupby_Datetime_Model> lstNewReport =
                            responseModel.getData().getSubdata().get(0).getData().getGroupbyDatetime();

                    if (type >= 4) {
                        loadChart(responseModel.getData().getSubdata().get(0).getData().getGroupbyDatetime());
                        //set revenue
                        tvRevenue.setText(priceFormat.format(Double.parseDouble(responseModel.getData().getSubdata().get(0).getData().getSumtotalProcess())));
                        tvProfit.setText(priceFormat.format(Double.parseDouble(responseModel.getData().getSubdata().get(0).getData().getProfit())));
                        tvCost.setText(priceFormat.format(Double.parseDouble(responseModel.getData().getSubdata().get(0).getData().getCost())));
                        Log.e("main", "> 4");
                    } else {
                        Log.e("main", "< 4");

                        loadChart(responseModel.getData().getSubdata().get(0).getData().getGroupbyDatetime());
                        //set revenue
                        tvRevenue.setText(priceFormat.format(Double.parseDouble(responseModel.getData().getSubdata().get(0).getData().getSumtotalProcess())));
                        tvProfit.setText(priceFormat.format(Double.parseDouble(responseModel.getData().getSubdata().get(0).getData().getProfit())));
                        tvCost.setText(priceFormat.format(Double.parseDouble(responseModel.getData().getSubdata().get(0).getData().getCost())));
                    }

                    // Restores the content that onRefresh hid, then clears the spinner and the
                    // error frame.
                    swipeRefresh.setVisibility(View.VISIBLE);
                    progressview.stop();
                    swipeRefresh.setRefreshing(false);
                    frmError.setVisibility(View.GONE);


                } else {
                    // A non-success status or an empty body is shown the same way as a network
                    // failure.
                    progressview.stop();
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.GONE);
                    frmError.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Newreport_Result_Model> call, Throwable t) {
                // Called for transport errors and for responses that could not be converted.
                progressview.stop();
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.GONE);
                frmError.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Converts each bucket into a revenue bar, a cost bar and a profit point, builds the date
     * labels, then configures axes and legend and draws.
     */
    public void loadChart(final List<Newreport_Groupby_Datetime_Model> lstNewReport) {

        // The no-data text is set before the early return, so an empty result still has a message
        // to show.
        chart.setNoDataText(MyApp.getAppContext().getResources().getString(R.string.no_data));

        // A null or empty list returns without touching the chart, so any earlier data stays
        // drawn.
        if (lstNewReport == null || lstNewReport.size() <= 0) {
            return;
        }
        //DATA
        List<Newreport_Groupby_Datetime_Model> data = lstNewReport;
        int dayCount = data.size();
        ArrayList<BarEntry> dataRevenueLines = new ArrayList<>();
        ArrayList<BarEntry> dataCostLines = new ArrayList<>();
        ArrayList<Entry> datascatter = new ArrayList<>();

        final List<String> lsLabel = new ArrayList<>();
        String sDate = "";
        // Declared outside the loop and overwritten for each bucket; they hold one bucket's
        // values, not running sums.
        float sumtotal = 0;
        float profit = 0;
        float cost = 0;
        for (int i = 0; i < dayCount; i++) {


            Newreport_Groupby_Datetime_Model groupbyDatetimeModel = data.get(i);

            // values are shown in millions
            sumtotal = Float.parseFloat(groupbyDatetimeModel.getSumtotal()) / (1000000);
            cost = Float.parseFloat(groupbyDatetimeModel.getCost()) / (1000000);
            // Divided in two steps but scaled like the others, for example "2500000" becomes 2.5.
            profit = Float.parseFloat(groupbyDatetimeModel.getProfit());
            profit /= (1000000);
            // The profit point sits at x = i, which is the center of group i after groupBars.
            datascatter.add(new Entry(i, profit));


            try {
                ///Date
                switch (type) {

                    // Dates are split on "-" into three parts. Day labels are "part2/part1", week
                    // labels "part2/part0", month labels the bucket's getDateTime value plus
                    // "/part0", and year labels part0 alone. Fewer than three parts gives an empty
                    // label.
                    case 0:
                        sDate = groupbyDatetimeModel.getDate();
                        String[] splitMonth = sDate.split("-");
                        sDate = "";
                        if (splitMonth.length >= 3) {
                            sDate = splitMonth[2] + "/" + splitMonth[1];
                        }

                        lsLabel.add(sDate + "");

                        break;
                    case 1:
                        sDate = groupbyDatetimeModel.getDate();
                        splitMonth = sDate.split("-");
                        sDate = "";
                        if (splitMonth.length >= 3) {
                            sDate = splitMonth[2] + "/" + splitMonth[0];
                        }
                        lsLabel.add(sDate + "");
                        break;
                    case 2:
                        sDate = groupbyDatetimeModel.getDate();
                        splitMonth = sDate.split("-");
                        String sWeek = groupbyDatetimeModel.getDateTime();
                        sDate = "";
                        if (splitMonth.length >= 3) {
                            sDate = sWeek + "/" + splitMonth[0];
                        }
                        lsLabel.add(sDate + "");
                        break;
                    case 3:
                        sDate = groupbyDatetimeModel.getDate();
                        splitMonth = sDate.split("-");
                        sDate = "";
                        if (splitMonth.length >= 3) {
                            sDate = splitMonth[0];
                        }
                        lsLabel.add(sDate + "");
                        break;
                    // Range types use the same label layout as the day type.
                    default:
                        sDate = groupbyDatetimeModel.getDate();
                        splitMonth = sDate.split("-");
                        sDate = "";
                        if (splitMonth.length >= 3) {
                            sDate = splitMonth[2] + "/" + splitMonth[1];
                        }
                        lsLabel.add(sDate + "");
                        Log.e("main", "4");
                        break;

                }

            } catch (Exception e) {
            }


            // lsLabel.get(i) expects the switch above to have added a label for this index, which
            // every type does. Every x is 0 here; groupBars below assigns each entry its group
            // position.
            dataRevenueLines.add(new BarEntry(0, sumtotal, lsLabel.get(i)));
            dataCostLines.add(new BarEntry(0, cost, lsLabel.get(i)));

        }

        BarDataSet setCost = new BarDataSet(dataCostLines, MyApp.getAppContext().getResources().getString(R.string.title_cost));
        setCost.setColor(Color.parseColor("#F44336"));
        setCost.setAxisDependency(YAxis.AxisDependency.LEFT);
        setCost.setValueTextSize(10f);

        BarDataSet setRevenue = new BarDataSet(dataRevenueLines, MyApp.getAppContext().getResources().getString(R.string.title_revenue_2));
        setRevenue.setColor(Color.parseColor("#ffa939"));
        setRevenue.setAxisDependency(YAxis.AxisDependency.LEFT);
        setCost.setValueTextSize(10f);


        // Revenue is passed first, so within each group the revenue bar is drawn to the left of
        // the cost bar.
        BarData dataBar = new BarData(setRevenue, setCost);
        dataBar.setBarWidth(0.45f); // x2 dataset

        dataBar.setValueTextSize(10f);

        // Group width is (0.45 + 0.02) * 2 + 0.06 = 1.0. Starting at -0.5, group i spans i - 0.5
        // to i + 0.5 and is centered on i, under its profit point and its label.
        float groupSpace = 0.06f;
        float barSpace = 0.02f; // x2 dataset
        float startXGroup = -0.5f;
        dataBar.groupBars(startXGroup, groupSpace, barSpace);

        // The profit line has value text disabled, so only the bars show numbers.
        LineDataSet lineDataSet = new LineDataSet(datascatter, MyApp.getAppContext().getResources().getString(R.string.title_profit));
        lineDataSet.setColor(Color.parseColor("#ff5ad130"));
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleColor(Color.parseColor("#ff5ad130"));
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setFillColor(Color.parseColor("#ff5ad130"));
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(0f);
        lineDataSet.setValueTextColor(Color.parseColor("#ff000000"));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //Line
        LineData datasLine = new LineData();
        datasLine.addDataSet(lineDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(dataBar);
        combinedData.setData(datasLine);

        //Set UI
        chart.setDescription("");
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        // Bars are drawn before the line, so the profit line stays visible on top of them.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

        // Every data set depends on the left axis, so the right axis carries nothing.
        chart.getAxisRight().setEnabled(false);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        leftAxis.setDrawZeroLine(true); // draw a zero line
        leftAxis.setLabelCount(5, false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Matches startXGroup, so the first group's left edge is not clipped.
        xAxis.setAxisMinValue(-0.5f);

        // A granularity of 1 keeps axis labels on whole numbers, the group centers.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(5f, 5f, 5f);
        xAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // only the first five labels are shown
                if (v >= 5.0f) return "";
                // The label index is the axis value truncated and wrapped by the label count. With
                // 3 labels, v = 4 gives index 1; v = -0.5 truncates to 0.
                return lsLabel.get((int) v % lsLabel.size());
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);


        chart.setDrawBorders(false);

        chart.setDoubleTapToZoomEnabled(false);

        chart.setData(combinedData);
        // Set after setData, once the combined data's bounds are known. It pads the right edge by
        // half a unit, as the -0.5 minimum does on the left.
        xAxis.setAxisMaxValue(combinedData.getXMax() + 0.5f);
        chart.invalidate();
    }

    /**
     * Hides the content during the reload; the success callback makes it visible again.
     */
    @Override
    public void onRefresh() {
        if (connectionDetector.isConnectingToInternet()) {
            swipeRefresh.setVisibility(View.GONE);
            taskGetReport();
        } else {
            CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
            swipeRefresh.setRefreshing(false);

        }

    }

    /**
     * Formats chart values with at most one decimal; for example, 2.46 gives "2.5".
     */
    public class YBarChartValueFormatter implements ValueFormatter {

        public YBarChartValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

            DecimalFormat mFormat = new DecimalFormat("#.#");
            return mFormat.format(value);
        }


    }

    /**
     * Runs when the page's visibility changes, which can happen before onCreateView has bound the
     * views or built the request map.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            if (CheckingInternet.checkingInternet(MyApp.getAppContext()) ) {
                // Builds the request map here only when onCreateView has not yet done it.
                if(!isCreatedView)
                    getArgurment();
                taskGetReport();

            } else if (null != swipeRefresh){
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
                swipeRefresh.setRefreshing(false);
                frmError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dates are stored as strings produced by the YYYMMDD helper. The showInPrice value goes into
     * the arguments, but getArgurment reads the flag from shared preferences.
     */
    public static NewReportFragmentBusinessSection newInstance(int type, Date fromDate, Date toDate, int categoryType, String categoryOption, int showInPrice) {
        NewReportFragmentBusinessSection fragment = new NewReportFragmentBusinessSection();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_CATEGORY_TYPE, categoryType);
        args.putString(KEY_CATEGORY_OPTION, categoryOption);
        args.putInt(KEY_SHOW_IN_PRICE, showInPrice);
        args.putString(KEY_FROM_DATE, GetDataToCommunicate.getStringFromDateYYYMMDD(fromDate));
        args.putString(KEY_TO_DATE, GetDataToCommunicate.getStringFromDateYYYMMDD(toDate));
        fragment.setArguments(args);
        return fragment;
    }
}
