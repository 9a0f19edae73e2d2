/*
 * Shows a customer-count report as a chart plus a list, driven by settings read from
 * SharedPreferenceManage. onCreateView and changeType load the grouping, period and date settings
 * into fields, refresh the header texts and, if online, start GetData. GetData only starts the
 * spinner and then calls taskGetRevenue on the UI thread. taskGetRevenue builds the request map
 * from those fields and runs GetCustomer; on success it draws a line chart when report_by is 0 and
 * a bar chart otherwise, then fills and resizes the list, and on failure it shows the error frame.
 * Settings must be loaded before a fetch, since the request reads them.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.get_report_customer.CustomerGroupbyDatetime;
import vn.valbetia.servicehour.data.remote.model.get_report_customer.ResualReportCustomer;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.ChartViewMarker;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.server_interface.GetCustomer;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportCustomerAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

@SuppressWarnings("deprecation")
public class NewReportFragmentCustumer extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View fields are filled by ButterKnife.bind in onCreateView and stay null before it, so every
     * method that touches them needs onCreateView to have run first.
     */
    @BindView(R.id.progess_rp_customer)
    ProgressView progressview;

    @BindView(R.id.swipeRefresh_rp_customer)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.frame_rp_customer_error)
    FrameLayout frmError;

    @BindView(R.id.tv_rp_customer_type_report)
    TextView tvTypeReport;

    @BindView(R.id.tv_rp_customer_kieu)
    TextView tvType;

    @BindView(R.id.chart_rp_customer)
    CombinedChart chart;

    @BindView(R.id.lv_rp_customer)
    ListView listView;

    private int report_by = 0; // 0: hour / 1 : day_of_week / 2: day
    /**
     * Period index from settings; getStringTimeReport turns it into report_by_type, and its
     * meaning depends on report_by.
     */
    private int time_report = 0;
    /**
     * Period key sent to the server only when title is not the custom-range key; otherwise the
     * dates are sent instead.
     */
    String report_by_type = "today";


    /**
     * Custom range bounds as stored in settings; shown as-is in the header and converted by
     * GetDataToCommunicate.returnTimeGetyyyMMdd before being sent.
     */
    String datefrom;
    String dateto;
    /**
     * Period label, overwritten from settings by setTexTypeReport; taskGetRevenue compares it with
     * the custom-range key to choose between sending dates or report_by_type.
     */
    String title = MyApp.getAppContext().getResources().getString(R.string.today);

    /**
     * Created in onCreateView; changeType, onRefresh and the retry click all use it.
     */
    ConnectionDetector connectionDetector;

    /**
     * Request parameters reused across fetches: taskGetRevenue overwrites every key it sends, and
     * changeType also clears it first.
     */
    Map<String, String> maps = new HashMap<>();

    public NewReportFragmentCustumer() {
    }

    /**
     * Draws the line chart: builds one x-axis label per row, resets the chart styling, installs a
     * label formatter and sets the line data.
     */
    private void initLineReport(final List<CustomerGroupbyDatetime> list) {
        try {
            final List<String> lsLabell = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (CustomerGroupbyDatetime groupbyDatetime : list) {
                    // Blank date-times get a blank label so labels stay index-aligned with the
                    // entries.
                    if (groupbyDatetime.getDateTime().equals("")) {
                        lsLabell.add("");
                    } else {
                        // A non-numeric value under report_by 2 makes parseInt throw; that row is
                        // skipped and gets no label.
                        try {
                            String str = groupbyDatetime.getDateTime().toString();
                            // For report_by 0 the raw value is the label; for 2 even numbers are
                            // blanked, e.g. "14" becomes "" and "15" stays "15". Other values add
                            // no label here, and this method is only reached when report_by is 0.
                            if (report_by == 0) {
                                lsLabell.add( str);
                            } else if (report_by == 2) {
                                if (Integer.parseInt(str) % 2 == 0) {
                                    str = "";
                                }
                                lsLabell.add(str);
                            }
                        } catch (Exception localException) {
                            // do-nothing
                        }
                    }
                }
            }
            // initChart puts the x axis at BOTTOM, so it runs first and the BOTH_SIDED position
            // set below overrides it.
            initChart();
            CombinedData mCombinedData = new CombinedData();
            XAxis localXAxis = chart.getXAxis();
            localXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            localXAxis.setAxisMinValue(0f);
            localXAxis.setGranularity(1f);
            localXAxis.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Chart x values are row indices, wrapped modulo the label count, e.g. value
                    // 25 with 24 labels gives label 1.
                    return lsLabell.get((int) value % lsLabell.size());
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
            mCombinedData.setData(generateLineData(list));
            chart.getLegend().setEnabled(false);
            chart.setData(mCombinedData);
            chart.invalidate();
        } catch (Exception localException) {
            return;
        }
    }

    /**
     * Builds one line data set where x is the row index and y the parsed personNum, e.g. row 3
     * with personNum "12" becomes Entry(3, 12). If any personNum fails to parse, the set is never
     * added and an empty LineData is returned.
     */
    private LineData generateLineData(List<CustomerGroupbyDatetime> list) {
        LineData d = new LineData();
        try {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                entries.add(new Entry(i, Float.parseFloat(list.get(i).getPersonNum())));
            }
            LineDataSet set = new LineDataSet(entries, "");
            set.setColor(Color.parseColor("#ff94b73a"));
            set.setLineWidth(2f);
            set.setCircleColor(Color.parseColor("#ff94b73a"));
            set.setCircleSize(4f);
            set.setDrawCircleHole(false);
            set.setFillColor(Color.parseColor("#ff94b73a"));
            // This true is superseded by the false two lines down, so point values are not drawn.
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setDrawValues(false);
            set.setValueTextColor(Color.parseColor("#000000"));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);
        } catch (Exception ex) {

        }
        return d;
    }

    /**
     * Draws the bar chart used for every report_by other than 0, with the same label and formatter
     * scheme as initLineReport. A null list throws inside the try and nothing is drawn.
     */
    private void initBarReport(final List<CustomerGroupbyDatetime> list) {
        try {
            final List<String> lsLabel = new ArrayList<>();
            for (CustomerGroupbyDatetime groupbyDatetime : list) {
                if (groupbyDatetime.getDateTime().equals("")) {
                    lsLabel.add("");
                } else {
                    try {
                        String str = groupbyDatetime.getDateTime().toString();
                        // Under report_by 1 the server index becomes a label: 6 becomes the Sunday
                        // string, anything else is shifted by two, e.g. 0 becomes "2" and 5
                        // becomes "7".
                        if (report_by == 1) {
                            int index = Integer.parseInt(str);
                            if (index == 6) {
                                lsLabel.add(MyApp.getAppContext().getResources().getString(R.string.label_sunday));
                            } else {
                                index += 2;
                                lsLabel.add(index + "");
                            }
                        } else {
                            lsLabel.add(str);
                        }
                    } catch (Exception localException) {
                        // do-nothing
                    }
                }
            }
            // Same order as in initLineReport: styling first, so BOTH_SIDED below is not reset to
            // BOTTOM.
            initChart();
            CombinedData mCombinedData = new CombinedData();
            XAxis localXAxis = chart.getXAxis();
            localXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            localXAxis.setAxisMinValue(0f);
            localXAxis.setGranularity(1f);
            localXAxis.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return lsLabel.get((int) value % lsLabel.size());
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
            chart.getLegend().setEnabled(false);
            mCombinedData.setData(generateBarData(list));
            chart.setData(mCombinedData);
            chart.invalidate();
        } catch (Exception localException) {
        }
    }

    /**
     * Bar counterpart of generateLineData: each bar's x is the row index and its height the parsed
     * personNum; a parse failure returns BarData with no set.
     */
    private BarData generateBarData(List<CustomerGroupbyDatetime> list) {
        BarData d = new BarData();
        try {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                entries.add(new BarEntry(i, Float.parseFloat(list.get(i).getPersonNum())));
            }
            BarDataSet set = new BarDataSet(entries, MyApp.getAppContext().getResources().getString(R.string.title_revenue_by_day_of_week));
            set.setColor(Color.parseColor("#ff5ad130"));
            set.setValueTextColor(Color.parseColor("#000000"));
            set.setValueTextSize(10f);
            set.setDrawValues(false);
            d.addDataSet(set);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        } catch (Exception ex) {

        }
        return d;
    }

    /**
     * Applies the styling shared by both chart kinds: no zoom, touch and marker on, right axis
     * hidden, left axis with dashed grid, x axis at the bottom without lines. An exception stops
     * it silently, leaving later settings unapplied.
     */
    private void initChart() {
        try {
            chart.setDescription("");
            chart.setDoubleTapToZoomEnabled(false);
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.setTouchEnabled(true);
            chart.setMarkerView(new ChartViewMarker(getActivity(), R.layout.custom_chartview_marker,
                    MyApp.getAppContext().getResources().getString(R.string.title_report_revenue_by_amount_of_people)));
            chart.setDrawMarkerViews(true);
            AxisBase axisBase = chart.getAxisRight();
            axisBase.setDrawGridLines(false);
            axisBase.setDrawLabels(false);
            axisBase.setDrawAxisLine(false);

            axisBase = chart.getAxisLeft();
            axisBase.enableGridDashedLine(5f, 5f, 5f);
            axisBase.setDrawAxisLine(false);

            axisBase = chart.getXAxis();
            XAxis xAxis = (XAxis) axisBase;
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the request from the current fields and runs GetCustomer; the Retrofit callback then
     * updates the UI. Filters it does not use are sent as empty strings.
     */
    private void taskGetRevenue() {
        maps.put("shop_id", GetDataToCommunicate.returnShopId(mActivity));
        maps.put("token", GetDataToCommunicate.returnToken(mActivity));
        maps.put("type", "");
        maps.put("value", "");
        maps.put("type_report", "");
        maps.put("order_type", "");
        maps.put("report_by", report_by + "");
        // A custom range sends converted from/to dates and an empty report_by_type; a preset
        // period sends empty dates and the preset key.
        if (title
                .equals(MyApp.getAppContext().getResources().getString(R.string.key_share_preference_another))) {
            maps.put("date_to", GetDataToCommunicate.returnTimeGetyyyMMdd(dateto) + "");
            maps.put("date_from", GetDataToCommunicate.returnTimeGetyyyMMdd(datefrom) + "");
            maps.put("report_by_type", "");
        } else {
            maps.put("date_to", "");
            maps.put("date_from", "");
            maps.put("report_by_type", report_by_type);
        }

        GetCustomer getCustomer = new GetCustomer();
        getCustomer.setCallback(new Callback<ResualReportCustomer>() {
            @Override
            public void success(ResualReportCustomer resultReport, Response response) {
                // Skips all UI work when the fragment is no longer attached, since the response
                // can arrive after it is gone.
                if (getActivity() == null) {
                    return;
                }
                // Only the first subdata entry is used, both for the chart and for the list.
                if (report_by == 0) {
                    initLineReport(resultReport.getData().getSubdata().get(0).getData().getGroupbyDatetime());
                } else {
                    initBarReport(resultReport.getData().getSubdata().get(0).getData().getGroupbyDatetime());
                }
                NewReportCustomerAdapter newReportCustomerAdapter = new NewReportCustomerAdapter(getActivity(),
                        resultReport.getData().getSubdata().get(0).getData().getGroupbyDatetime(), report_by);
                listView.setAdapter(newReportCustomerAdapter);
                // Must follow setAdapter, because the height is measured from the list's current
                // adapter.
                setListViewHeightBasedOnItems(listView);
                swipeRefresh.setVisibility(View.VISIBLE);
                progressview.stop();
                swipeRefresh.setRefreshing(false);
                frmError.setVisibility(View.GONE);

            }

            @Override
            public void failure(RetrofitError error) {
                // Any network or conversion error hides the content and shows the tappable error
                // frame for a retry.
                progressview.stop();
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.GONE);
                frmError.setVisibility(View.VISIBLE);
            }
        });

        getCustomer.run(maps);
    }

    /**
     * Reloads all settings and fetches again; needs onCreateView to have run, because it uses the
     * chart, the views and connectionDetector.
     */
    public void changeType() {
        maps.clear();
        chart.clear();
        report_by = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.newreport.setting.customer.group_by");
        time_report = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.newreport.setting.customer.time_report");
        // Computed after report_by and time_report are read, because it depends on both.
        report_by_type = getStringTimeReport();
        datefrom = SharedPreferenceManage.getInstance()
                .getString("vn.valbetia.servicehour.newreport.setting.customer.from_time");
        dateto = SharedPreferenceManage.getInstance()
                .getString("vn.valbetia.servicehour.newreport.setting.customer.to_time");
        // Refreshes title before the fetch, because taskGetRevenue reads it to choose between
        // dates and report_by_type.
        setTexTypeReport();
        if (connectionDetector.isConnectingToInternet()) {
            new GetData().execute();
        } else {
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), getActivity());
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps time_report to the server period key: report_by 0 has seven choices and the others
     * four, e.g. report_by 1 with time_report 2 gives "4weekago". Out-of-range indexes fall
     * through to "today", e.g. report_by 1 with time_report 5.
     */
    public String getStringTimeReport() {
        if (report_by == 0) {
            switch (time_report) {
                case 0:
                    return "today";
                case 1:
                    return "yesterday";
                case 2:
                    return "thisweek";
                case 3:
                    return "lastweek";
                case 4:
                    return "thismonth";
                case 5:
                    return "lastmonth";
                case 6:
                    return "other";
            }
        } else {
            if (time_report == 0)
                return "thisweek";
            if (time_report == 1)
                return "lastweek";
            if (time_report == 2)
                return "4weekago";
            if (time_report == 3)
                return "other";

        }
        return "today";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_newreport_customer, container, false);
        ButterKnife.bind(this, rootView);
        report_by = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.newreport.setting.customer.group_by");
        time_report = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.newreport.setting.customer.time_report");
        datefrom = SharedPreferenceManage.getInstance()
                .getString("vn.valbetia.servicehour.newreport.setting.customer.from_time");
        dateto = SharedPreferenceManage.getInstance()
                .getString("vn.valbetia.servicehour.newreport.setting.customer.to_time");
        report_by_type = getStringTimeReport();
        // Created before the connectivity check below and before the retry and refresh handlers
        // that use it.
        connectionDetector = new ConnectionDetector(getActivity());
        swipeRefresh.setOnRefreshListener(this);
        setTexTypeReport();
        if (connectionDetector.isConnectingToInternet()) {
            new GetData().execute();
        } else {
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), getActivity());
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
        }
        // Tapping the error frame retries when online, hiding the frame first; offline it only
        // shows a toast and keeps the frame.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet() == true) {
                    v.setVisibility(View.GONE);
                    new GetData().execute();
                } else {
                    CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), getActivity());
                    swipeRefresh.setRefreshing(false);
                }

            }
        });
        return rootView;
    }

    /**
     * Pull-to-refresh hides the content during the fetch; success shows it again, while failure
     * leaves it hidden behind the error frame.
     */
    @Override
    public void onRefresh() {
        if (connectionDetector.isConnectingToInternet() == true) {
            swipeRefresh.setVisibility(View.GONE);
            new GetData().execute();
        } else {
            CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),
                    getActivity());
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Does no background work, since doInBackground returns null; it only sequences the spinner
     * start in onPreExecute before taskGetRevenue in onPostExecute, both on the UI thread.
     */
    private class GetData extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            progressview.start();
        }

        @Override
        protected void onPostExecute(Boolean a) {
            super.onPostExecute(a);
            taskGetRevenue();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Sets the list height to the sum of the measured item heights plus the dividers between them,
     * so every row is laid out without the list scrolling itself. Each item view is built through
     * the adapter and measured with unspecified size; e.g. three 40 px rows and a 1 px divider
     * give 120 + 2 = 122. Math.max keeps the divider term at zero for an empty adapter. Without an
     * adapter nothing changes.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int numberOfItems = adapter.getCount();
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = adapter.getView(itemPos, null, listView);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.setFocusable(false);
        }
    }

    /**
     * Loads the period label into title and shows it: the custom-range key displays "from - to",
     * an empty label displays the today string, and any other label is shown as stored. The type
     * text is set only for report_by 0 and 1; for 2 it keeps its previous text.
     */
    public void setTexTypeReport() {
        title = SharedPreferenceManage.getInstance()
                .getString("vn.valbetia.servicehour.newreport.setting.customer.string_time_report");
        if (title.equals(getResources().getString(R.string.key_share_preference_another))) {
            tvTypeReport.setText(datefrom + " - " + dateto);
        } else {
            tvTypeReport.setText((title.equals("") ? getResources().getString(R.string.today) : title));
        }

        if (report_by == 0) {
            tvType.setText(MyApp.getAppContext().getResources().getString(R.string.hour_1));
        } else if (report_by == 1) {
            tvType.setText(MyApp.getAppContext().getResources().getString(R.string.day_of_week));
        }
    }
}
