/*
 * Shows customer-count reports in a RecyclerView, either one card per shop or a single card that
 * sums all shops. Binding a card reads the report settings from shared preferences, checks
 * connectivity and starts a GetData task. That task's post-execute step, on the main thread,
 * builds the request map and calls GetCustomer. On success, a line chart (report_by 0) or a bar
 * chart (other values) is drawn from the first sub-report, and the ListView is filled and
 * stretched to its full height. The bindVersion counter lets a recycled holder ignore responses to
 * requests made for an earlier bind.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.customer;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.StoreReportModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportCustomerAdapter extends RecyclerView.Adapter<NewReportCustomerAdapter.NewReportCustomerViewHolder> {

    Activity mActivity;
    ReportSerializableData mReportChainStore;
    OnFinishLitener mOnFinishLitener;
    /**
     * Fixed in the constructor; later changes to chainStore do not change the card count.
     */
    int itemCount;

    public interface OnFinishLitener {
        void onFinished();
    }

    public NewReportCustomerAdapter(Activity mActivity, ReportSerializableData mReportChainStore,
                                    OnFinishLitener onFinishLitener) {
        this.mActivity = mActivity;
        this.mReportChainStore = mReportChainStore;
        mOnFinishLitener = onFinishLitener;
        // With 3 shops, per-shop mode gives 3 cards and summed mode gives 1. Summed mode with no
        // shops leaves the default 0, so nothing is shown.
        if (!mReportChainStore.isSumTotal) {
            itemCount = mReportChainStore.chainStore.size();
        } else if (mReportChainStore.isSumTotal && mReportChainStore.chainStore.size() > 0) {
            itemCount = 1;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(NewReportCustomerViewHolder holder, int position) {
        // In summed mode only position 0 exists, so the first shop's model is bound; the request
        // for that card still carries every shop id.
        if (mReportChainStore.chainStore != null && itemCount > 0) {
            holder.onBind(mReportChainStore.chainStore.get(position));
        }
    }

    @Override
    public NewReportCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params can be resolved.
        return new NewReportCustomerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_report_customer_list_item, parent, false));
    }

    public class NewReportCustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progess_rp_customer)
        ProgressView progressview;
        @BindView(R.id.frame_rp_customer_error)
        FrameLayout frmError;
        @BindView(R.id.tv_rp_customer_type_report)
        TextView tvTypeReport;
        @BindView(R.id.chart_rp_customer)
        CombinedChart chart;
        @BindView(R.id.lv_rp_customer)
        ListView listView;
        @BindView(R.id.tv_rp_customer_kieu)
        TextView tvType;
        @BindView(R.id.tv_shop_name)
        TextView mShopNameTextView;

        /**
         * Grouping read from preferences: 0 gives an hourly line chart, any other value gives a
         * bar chart.
         */
        private int report_by = 0;
        /**
         * Index of the preset period; its meaning depends on report_by, as getStringTimeReport
         * shows.
         */
        private int time_report = 0;
        String report_by_type = "today";
        String title = MyApp.getAppContext().getString(R.string.today);
        /**
         * Request parameters, reused by this holder and cleared on every bind or type change so
         * that no old values leak into the next call.
         */
        Map<String, String> maps = new HashMap<>();
        StoreReportModel mReportModel;
        ConnectionDetector connectionDetector;

        String datefrom;
        String dateto;
        /**
         * Increased on each onBind; each request captures the value and drops its response if the
         * holder has been bound again since.
         */
        int bindVersion;

        public NewReportCustomerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBind(StoreReportModel reportModel) {
            // Must come first, so that any request still in flight for this recycled holder is
            // ignored once it answers.
            bindVersion++;
            maps.clear();
            chart.clear();
            // Settings are read again on every bind, so changes made since the last bind take
            // effect.
            report_by = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.customer.group_by");
            time_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.customer.time_report");
            datefrom = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.from_time");
            dateto = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.to_time");

            // Must follow the two reads above, because the keyword is derived from report_by and
            // time_report.
            report_by_type = getStringTimeReport();
            mReportModel = reportModel;
            connectionDetector = new ConnectionDetector(mActivity);
            setTexTypeReport();

            // When offline, no request is made; a toast and the tappable error frame are shown
            // instead.
            if (connectionDetector.isConnectingToInternet()) {
                new GetData().execute();
            } else {
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),
                        mActivity);
                frmError.setVisibility(View.VISIBLE);
            }
            // Set again on every bind, replacing the previous listener. A tap hides the frame and
            // retries only when a connection is available.
            frmError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (connectionDetector.isConnectingToInternet()) {
                        v.setVisibility(View.GONE);
                        new GetData().execute();
                    } else {
                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),
                                mActivity);
                    }
                }
            });
        }

        /**
         * Refetches with the current settings for the same shop without increasing bindVersion. It
         * must be called after onBind, which creates connectionDetector.
         */
        public void changeType() {
            maps.clear();
            chart.clear();
            report_by = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.customer.group_by");
            time_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.customer.time_report");
            report_by_type = getStringTimeReport();

            datefrom = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.from_time");
            dateto = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.to_time");
            setTexTypeReport();
            if (connectionDetector.isConnectingToInternet()) {
                new GetData().execute();
            } else {
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),
                        mActivity);
                frmError.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Example: report_by 0 with time_report 3 gives "lastweek", and report_by 1 with
         * time_report 2 gives "4weekago". Any report_by other than 0 uses the second table, and an
         * index outside either table falls back to "today".
         */
        public String getStringTimeReport() {
            if (report_by == 0) {
                if (time_report == 0) return "today";
                if (time_report == 1) return "yesterday";
                if (time_report == 2) return "thisweek";
                if (time_report == 3) return "lastweek";
                if (time_report == 4) return "thismonth";
                if (time_report == 5) return "lastmonth";
                if (time_report == 6) return "other";
            } else {
                if (time_report == 0) return "thisweek";
                if (time_report == 1) return "lastweek";
                if (time_report == 2) return "4weekago";
                if (time_report == 3) return "other";
            }

            return "today";

        }

        /**
         * title is also read later by taskGetRevenue to decide between a custom date range and a
         * preset keyword, so this must run before each request.
         */
        public void setTexTypeReport() {
            title = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.string_time_report");
            if (title.equals(
                    MyApp.getAppContext().getResources().getString(R.string.key_share_preference_another))) {
                tvTypeReport.setText(datefrom + " - " + dateto);
            } else {
                // An empty stored title is shown as the localized "today" label.
                tvTypeReport.setText(title.equals("") ? MyApp.getAppContext().
                        getResources().getString(R.string.today) : title);
            }
            // Only report_by 0 and 1 set the unit text; any other value leaves whatever the view
            // showed before.
            if (report_by == 0) {
                tvType.setText("(" + MyApp.getAppContext().getResources().getString(R.string.hours) + ")");
            } else if (report_by == 1) {
                tvType.setText("(" + MyApp.getAppContext().getResources().getString(R.string.day_of_week_single_1) + ")");
            }
        }


        /**
         * The background step does no work. The effect is that onPreExecute starts the spinner and
         * onPostExecute then issues the request on the main thread.
         */
        private class GetData extends AsyncTask<Void, Void, Boolean> {

            @Override
            protected Boolean doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPreExecute() {
                progressview.start();
            }

            @Override
            protected void onPostExecute(Boolean aVoid) {
                super.onPostExecute(aVoid);
                taskGetRevenue();
            }
        }

        /**
         * Gives a ListView the height of all its rows combined. Example: 3 rows of 40 px with a 2
         * px divider give 120 + 4 = 124 px. A list with no adapter is left as it is.
         */
        public void setListViewHeightBasedOnItems(ListView listView) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int numberOfItems = listAdapter.getCount();

                // Get total height of all items.
                int totalItemsHeight = 0;
                for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                    // Passing null creates a fresh view for each row, so that each row can be
                    // measured without recycling.
                    View item = listAdapter.getView(itemPos, null, listView);
                    // A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
                    // height.
                    item.measure(0, 0);
                    totalItemsHeight += item.getMeasuredHeight();
                }

                // Get total height of all item dividers.
                int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

                // Set list height.
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalItemsHeight + totalDividersHeight;
                listView.setLayoutParams(params);
                listView.setFocusable(false);
            }
        }

        private void taskGetRevenue() {

            // The cast assumes the host activity is NewReportActivityMain; the main-shop token is
            // chosen when that activity is in main-shop mode.
            if (((NewReportActivityMain) mActivity).isMainShop) {
                maps.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
            } else {
                maps.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            }
            // Summed mode asks the server to total all shops and sends the joined id list.
            // Otherwise only this card's shop id is sent.
            if (mReportChainStore.isSumTotal) {
                maps.put("sum_all_shop", "1");
                maps.put("shop_id", mReportChainStore.getListShopId());
            } else {
                maps.put("shop_id", mReportModel.shopId);
            }
            // These keys are always sent, with empty values.
            maps.put("type", "");
            maps.put("value", "");
            maps.put("type_report", "");
            maps.put("order_type", "");
            maps.put("report_by", "" + report_by);
            // For a custom range the stored dates are converted and the preset keyword is blank.
            // For a preset period the dates are blank and the keyword is sent.
            if (title.equals(
                    MyApp.getAppContext().getResources().getString(R.string.key_share_preference_another))) {
                maps.put("date_to", "" + GetDataToCommunicate.returnTimeGetyyyMMdd(dateto));
                maps.put("date_from", "" + GetDataToCommunicate.returnTimeGetyyyMMdd(datefrom));
                maps.put("report_by_type", "");
            } else {
                maps.put("date_to", "");
                maps.put("date_from", "");
                maps.put("report_by_type", report_by_type);
            }

            GetCustomer getCustomer = new GetCustomer();
            // Captured so that the callbacks can tell whether this holder has been rebound since
            // the request started.
            final int requestVersion = bindVersion;

            getCustomer.setCallback(new Callback<ResualReportCustomer>() {
                @Override
                public void success(ResualReportCustomer resualReportCustomer, Response response) {
                    // Only the first sub-report is used, including in summed mode.
                    if (requestVersion != bindVersion) return;
                    if (report_by == 0) {
                        initLineReport(resualReportCustomer.getData().getSubdata().get(0).
                                getData().getGroupbyDatetime());
                    } else {
                        initBarReport(resualReportCustomer.getData().getSubdata().get(0).
                                getData().getGroupbyDatetime());
                    }
                    mShopNameTextView.setText(resualReportCustomer.getData().getSubdata().get(0).getShopName());
                    // This is a different adapter class with the same simple name from the parent
                    // package, so it is fully qualified; it renders the same grouped rows as a
                    // list.
                    vn.valbetia.servicehour.presentation.view.adapter.NewReportCustomerAdapter adapter =
                            new vn.valbetia.servicehour.presentation.view.adapter.NewReportCustomerAdapter(mActivity,
                            resualReportCustomer.getData().getSubdata().get(0).
                                    getData().getGroupbyDatetime(), report_by);
                    listView.setAdapter(adapter);
                    // Must run after setAdapter, because the height is measured from the adapter's
                    // rows.
                    setListViewHeightBasedOnItems(listView);
                    progressview.stop();
                    frmError.setVisibility(View.GONE);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A stale failure is ignored as well; otherwise it could show the error frame
                    // over a newer result.
                    if (requestVersion != bindVersion) return;
                    progressview.stop();
                    frmError.setVisibility(View.VISIBLE);
                }
            });
            getCustomer.run(maps);
        }

        /**
         * Applies common styling before data is set: no zoom, a hidden right axis, dashed
         * left-axis grid lines, and a marker that shows the touched value under the people-count
         * title. Any error while styling is swallowed.
         */
        private void initChart() {
            try {
                chart.setDescription("");
                chart.setDoubleTapToZoomEnabled(false);
                chart.setPinchZoom(false);
                chart.setDrawGridBackground(false);
                chart.setDrawBarShadow(false);
                chart.setTouchEnabled(true);


                ChartViewMarker mv = new ChartViewMarker(mActivity, R.layout.custom_chartview_marker,
                        MyApp.getAppContext().getResources().getString(R.string.title_report_revenue_by_amount_of_people));
                chart.setMarkerView(mv);
                chart.setDrawMarkerViews(true);

                YAxis rightAxis = chart.getAxisRight();
                rightAxis.setDrawGridLines(false);
                rightAxis.setDrawLabels(false);
                rightAxis.setDrawAxisLine(false);

                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.enableGridDashedLine(5f, 5f, 5f);
                leftAxis.setDrawAxisLine(false);

                XAxis xLabels = chart.getXAxis();
                xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
                xLabels.setDrawAxisLine(false);
                xLabels.setDrawGridLines(false);
            } catch (Exception ignored) {
            }
        }

        /**
         * Builds one x-axis label per row so that label i lines up with entry i; a row with an
         * empty time gets a blank label rather than being skipped.
         */
        private void initLineReport(List<CustomerGroupbyDatetime> reportRevenues) {
            try {
                List<String> lsLabell = new ArrayList<>();
                if (reportRevenues != null && reportRevenues.size() > 0) {
                    for (CustomerGroupbyDatetime reLess : reportRevenues) {
                        if (reLess.getDateTime().equals("")) {
                            lsLabell.add("");
                            continue;
                        }
                        try {
                            String date = reLess.getDateTime().toString();
                            // report_by 2 blanks the even values, so for 1..4 the labels are "1",
                            // "", "3", "". A row whose parse fails adds no label.
                            if (report_by == 0) {
                                lsLabell.add(date);
                            } else if (report_by == 2) {
                                if (Integer.parseInt(date) % 2 == 0) {
                                    lsLabell.add("");
                                } else {
                                    lsLabell.add(date);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                initChart();

                CombinedData data = new CombinedData();
                XAxis xAxis = chart.getXAxis();
                // These x-axis settings override the BOTTOM position set in initChart, so they
                // must follow it.
                xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                xAxis.setAxisMinValue(0f);
                xAxis.setGranularity(1f);
                xAxis.setValueFormatter(new AxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float v, AxisBase axisBase) {
                        // The index wraps around the label count; with 24 labels, a value of 25
                        // shows label 1.
                        return lsLabell.get((int) v % lsLabell.size());
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });

                // The chart is cleared in onBind, so the data replaces the previous bind's data
                // rather than adding to it.
                data.setData(generateLineData(reportRevenues));
                chart.getLegend().setEnabled(false);
                chart.setData(data);
                chart.invalidate();
            } catch (Exception ignored) {
            }

        }

        /**
         * Plots one point per row at x = row index and y = the parsed person count. A count that
         * fails to parse ends the loop, and the LineData is returned with no data set.
         */
        private LineData generateLineData(List<CustomerGroupbyDatetime> overTimeCustomer) {
            LineData d = new LineData();
            try {
                ArrayList<Entry> entriesLine = new ArrayList<>();
                for (int index = 0; index < overTimeCustomer.size(); index++) {
                    entriesLine.add(new Entry(index, Float.parseFloat(overTimeCustomer.get(index).getPersonNum())));
                }

                LineDataSet set = new LineDataSet(entriesLine, "");
                set.setColor(Color.parseColor("#ff94b73a"));
                set.setLineWidth(2.0f);
                set.setCircleColor(Color.parseColor("#ff94b73a"));
                set.setCircleSize(4f);
                set.setDrawCircleHole(false);
                set.setFillColor(Color.parseColor("#ff94b73a"));
                set.setDrawValues(true);
                set.setValueTextSize(10f);
                // This later call wins, so the value text is not drawn on the points.
                set.setDrawValues(false);
                set.setValueTextColor(Color.parseColor("#000000"));
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                d.addDataSet(set);
            } catch (Exception ignored) {
            }
            return d;
        }

        /**
         * Same mapping as generateLineData but as bars: x is the row index and y is the person
         * count. A parse failure returns BarData with no data set.
         */
        private BarData generateBarData(List<CustomerGroupbyDatetime> cash) {

            BarData d = new BarData();
            try {
                ArrayList<BarEntry> entries = new ArrayList<>();

                for (int index = 0; index < cash.size(); index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(cash.get(index).getPersonNum())));
                }

                BarDataSet set = new BarDataSet(entries, MyApp.getAppContext().getResources().getString(R.string.title_revenue_by_day_of_week));
                set.setColor(Color.parseColor("#ff5ad130"));
                set.setValueTextColor(Color.parseColor("#000000"));
                set.setValueTextSize(10f);
                set.setDrawValues(false);
                d.addDataSet(set);
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
            } catch (Exception ignored) {
            }
            return d;
        }

        /**
         * Builds the bar labels in the same way as initLineReport. This path is taken for every
         * report_by other than 0.
         */
        private void initBarReport(List<CustomerGroupbyDatetime> reportRevenues) {
            try {
                List<String> lsLabel = new ArrayList<>();
                for (CustomerGroupbyDatetime reLess : reportRevenues) {
                    if (reLess.getDateTime().equals("")) {
                        lsLabel.add("");
                        continue;
                    }
                    try {
                        String day_of_week = reLess.getDateTime().toString();
                        // For grouping by weekday, index 6 becomes the localized Sunday label and
                        // any other index is shown as the index plus 2: 0 shows "2" and 4 shows
                        // "6".
                        if (report_by == 1) {
                            int d = Integer.parseInt(day_of_week);
                            if (d == 6) {
                                day_of_week = MyApp.getAppContext().getResources().getString(R.string.label_sunday);
                            } else {
                                day_of_week = d + 2 + "";
                            }
                        }
                        lsLabel.add(day_of_week);
                    } catch (Exception ignored) {
                    }
                }

                initChart();

                CombinedData data = new CombinedData();
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                xAxis.setAxisMinValue(0f);
                xAxis.setGranularity(1f);
                xAxis.setValueFormatter(new AxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float v, AxisBase axisBase) {
                        // Wraps around the label count in the same way as the line chart's
                        // formatter.
                        return lsLabel.get((int) v % lsLabel.size());
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });
                chart.getLegend().setEnabled(false);
                chart.invalidate();
                // The data is attached after invalidate; the chart is displayed with it once
                // setData runs below.
                data.setData(generateBarData(reportRevenues));

                chart.setData(data);
            } catch (Exception ignored) {
            }
        }

    }
}
