/*
 * Shows a business report in a RecyclerView: one row per chain store, or a single summed row when
 * the report covers all shops. When a row is bound, it copies the report settings from the shared
 * ReportSerializableData into a request map and asks the server for the report if the device is
 * online. On a reply it fills the revenue, profit and cost texts and draws a combined bar and line
 * chart. The scale divisor yAxisValue lives on the adapter, so each row that draws a chart resets
 * it before scaling its own values.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.business;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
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
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.StoreReportModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportBusinessChainStoreAdapter extends RecyclerView.Adapter<NewReportBusinessChainStoreAdapter.ReportBusinessViewHolder>{
    private Activity mActivity;
    /**
     * Computed once in the constructor, so later changes to the chainStore list do not change the
     * row count.
     */
    private int itemCount;
    /**
     * Divisor shared by all rows; setupHeaderValueChart sets it to 1000000, 1000 or 100 just
     * before loadChart scales that row's values with it.
     */
    private float yAxisValue = 1000000;
    private static final String TAG = NewReportBusinessChainStoreAdapter.class.getSimpleName();

    private ReportSerializableData mReportChainStore;


    public NewReportBusinessChainStoreAdapter(Activity mActivity, ReportSerializableData mReportSb) {
        this.mActivity = mActivity;
        this.mReportChainStore = mReportSb;
        // In sum-total mode there is one row when chainStore has entries, and none when it is
        // empty, because itemCount keeps its default of 0.
        if (!this.mReportChainStore.isSumTotal){
            itemCount = mReportChainStore.chainStore.size();
        }else if (this.mReportChainStore.isSumTotal && mReportChainStore.chainStore.size() > 0){
            itemCount = 1;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(final ReportBusinessViewHolder holder, int position) {
        // In sum-total mode row 0 still receives chainStore.get(0), but onBind then takes the shop
        // ids from getListShopId rather than from that store.
        if (mReportChainStore.chainStore != null && itemCount > 0) {
            holder.onBind(mReportChainStore.chainStore.get(position));
        }
    }

    @Override
    public ReportBusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.new_report_business_section_list_item, parent, false);
        return new ReportBusinessViewHolder(view);
    }

    public class ReportBusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_rp_business_revenue)
        TextView tvRevenue;
        @BindView(R.id.tv_rp_business_day)
        TextView tvDay;
        @BindView(R.id.tv_rp_business_profit)
        TextView tvProfit;
        @BindView(R.id.tv_rp_business_chiphi)
        TextView tvCost;
        @BindView(R.id.txt_value_chart)
        TextView tvValueChart;
        @BindView(R.id.chart_rp_business)
        CombinedChart chart;
        @BindView(R.id.progess_rp_business)
        ProgressView progressview;
        @BindView(R.id.frm_rp_business_error)
        FrameLayout frmError;

        ConnectionDetector connectionDetector;
        private DecimalFormat priceFormat;

        /**
         * Request parameters; onBind clears and refills the map on every bind, and the retry click
         * sends whatever the map holds.
         */
        Map<String, String> maps = new HashMap<>();
        private int categoryType = 0;
        private String categoryOption = "";
        String fromDate;
        String toDate;
        int type;
        /**
         * Latest request started for this holder; callbacks from any other Call are ignored.
         */
        private Call<Newreport_Result_Model> currentCall;

        public ReportBusinessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Chooses the unit from the largest sumtotal; the int cast applies before the division.
         * For example, 2,500,000 gives 2 and so millions; 45,000 gives 0 and then 45, so
         * thousands; 500 gives 100.
         */
        private void setupHeaderValueChart(double sumMax) {
            //Set Text Header Value Chart by examine data and setup lines on chart
            if (((int) sumMax / 1000000) > 0) {
                yAxisValue = 1000000;
                tvValueChart.setText(mActivity.getResources().getString(R.string.million_vnd));
            } else if (((int) sumMax / 1000) > 0) {
                yAxisValue = 1000;
                tvValueChart.setText(mActivity.getResources().getString(R.string.thousand_vnd));
            } else {
                yAxisValue = 100;
                tvValueChart.setText(mActivity.getResources().getString(R.string.hundred_vnd));
            }
        }

        /**
         * Starts the request built from maps and shows the spinner; both callbacks stop the
         * spinner and either hide or show the error frame.
         */
        private void taskGetReport() {
            if (progressview !=null)progressview.start();
            RevenueByData result = new RevenueByData();
            result.run(maps);

            final Call<Newreport_Result_Model> callback = result.getCallback();
            // Recording the call here lets the callbacks recognise replies that belong to this
            // binding.
            currentCall = callback;
            callback.enqueue(new Callback<Newreport_Result_Model>() {
                @Override
                public void onResponse(Call<Newreport_Result_Model> call, Response<Newreport_Result_Model> response) {
                    // A recycled row may have been rebound, or a retry may have started, since
                    // this request was sent; dropping stale replies keeps another shop's numbers
                    // off this row.
                    if (callback != currentCall) return;
                    Newreport_Result_Model newreport_result_model = response.body();

                    // Only the first subdata entry is read, for both the chart and the totals.
                    if (response.isSuccessful() && newreport_result_model != null) {
                        if (type >= 4) {

                            loadChart(newreport_result_model.getData().getSubdata().get(0).getData().getGroupbyDatetime());
                            // The server sends the totals as strings; they are parsed and
                            // formatted with the currency pattern chosen in onBind.
                            tvRevenue.setText(priceFormat.format(Double.parseDouble(newreport_result_model.getData().getSubdata().get(0).getData().getSumtotalProcess())));
                            tvProfit.setText(priceFormat.format(Double.parseDouble(newreport_result_model.getData().getSubdata().get(0).getData().getProfit())));
                            tvCost.setText(priceFormat.format(Double.parseDouble(newreport_result_model.getData().getSubdata().get(0).getData().getCost())));
                            Log.e("main", "> 4");
                        } else {
                            Log.e("main", "< 4");
                            loadChart(newreport_result_model.getData().getSubdata().get(0).getData().getGroupbyDatetime());
                            tvRevenue.setText(priceFormat.format(Double.parseDouble(newreport_result_model.getData().getSubdata().get(0).getData().getSumtotalProcess())));
                            tvProfit.setText(priceFormat.format(Double.parseDouble(newreport_result_model.getData().getSubdata().get(0).getData().getProfit())));
                            tvCost.setText(priceFormat.format(Double.parseDouble(newreport_result_model.getData().getSubdata().get(0).getData().getCost())));
                        }
                        // The shop name shown comes from the reply, not from the bound
                        // StoreReportModel.
                        tvShopName.setText(newreport_result_model.getData().getSubdata().get(0).getShopName());
                        if (progressview !=null)progressview.stop();
                        frmError.setVisibility(View.GONE);
                    } else {
                        if (progressview !=null)progressview.stop();
                        frmError.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<Newreport_Result_Model> call, Throwable t) {
                    if (callback != currentCall) return;
                    if (progressview !=null)progressview.stop();
                    frmError.setVisibility(View.VISIBLE);
                }
            });
        }

        //Load Bar, Line chart by report type
        public void loadChart(final List<Newreport_Groupby_Datetime_Model> lsDate) {
            // For a null or empty list only the no-data text is set, and any chart data from an
            // earlier binding stays in place.
            chart.setNoDataText(MyApp.getAppContext().getResources().getString(R.string.no_data));
            if (lsDate != null) {
                if (lsDate.size() > 0) {
                    ArrayList<BarEntry> myBarChartPart1 = new ArrayList<>();
                    ArrayList<BarEntry> myBarChartPart2 = new ArrayList<>();
                    ArrayList<Entry> myScatterChart = new ArrayList<>();
                    final List<String> lsLabel = new ArrayList<>();
                    //Search Max SumTotal
                    double sumMax = 0;
                    for (int i = 0; i < lsDate.size(); i++) {
                        // The maximum is found first, so the divisor is fixed before any entry is
                        // scaled.
                        if (sumMax < GetDataToCommunicate.parseStringToDouble(lsDate.get(i).getSumtotal()))
                            sumMax = GetDataToCommunicate.parseStringToDouble(lsDate.get(i).getSumtotal());
                    }
                    //Setup Header Value Chart
                    setupHeaderValueChart(sumMax);

                    //Custom List of Report type options for Bar Chart
                    for (int i = 0; i < lsDate.size(); i++) {
                        Newreport_Groupby_Datetime_Model report = lsDate.get(i);
                        // Values are divided by the chosen unit, e.g. 2,500,000 with a unit of
                        // 1000000 becomes 2.5 on the left axis.
                        float sumtotal = Float.parseFloat(report.getSumtotal()) / yAxisValue;
                        float cost = Float.parseFloat(report.getCost()) / yAxisValue;
                        // The profit line uses x equal to the row index, which matches the centre
                        // of bar group i after grouping.
                        myScatterChart.add(new Entry((float) (i), Float.parseFloat(report.getProfit()) / yAxisValue));
                        try {
                            // Each of cases 0 to 4 adds one label, which keeps lsLabel.get(i)
                            // aligned with entry i. For a date split into three parts a-b-c, types
                            // 0 and 4 give c/b, type 1 gives c/a, type 2 gives getDateTime()/a and
                            // type 3 gives a; with fewer than three parts, the label is empty.
                            switch (type) {
                                case 0: {
                                    String s[] = report.getDate().split("-");
                                    String lb = "";
                                    if (s.length >= 3) {
                                        lb = s[2] + "/" + s[1];
                                    }
                                    lsLabel.add(lb);
                                    break;
                                }
                                case 1: {
                                    String s[] = report.getDate().split("-");
                                    String lb = "";
                                    if (s.length >= 3) {
                                        lb = s[2] + "/" + s[0];
                                    }
                                    lsLabel.add(lb);
                                    break;
                                }
                                case 2: {
                                    String s[] = report.getDate().split("-");
                                    String lb = "";
                                    if (s.length >= 3) {
                                        lb = report.getDateTime() + "/" + s[0];
                                    }
                                    lsLabel.add(lb);
                                    break;
                                }
                                case 3: {
                                    String s[] = report.getDate().split("-");
                                    String lb = "";
                                    if (s.length >= 3) {
                                        lb = s[0];
                                    }
                                    lsLabel.add(lb);
                                    break;
                                }
                                case 4: {
                                    String s[] = report.getDate().split("-");
                                    String lb = "";
                                    if (s.length >= 3) {
                                        lb = s[2] + "/" + s[1];
                                    }
                                    lsLabel.add(lb);
                                    Log.e("main", "4");

                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }

                        // The x of 0 is a placeholder; groupBars below repositions every entry by
                        // its index. The label is stored as the entry's data.
                        myBarChartPart1.add(new BarEntry(0, sumtotal, lsLabel.get(i)));
                        myBarChartPart2.add(new BarEntry(0, cost, lsLabel.get(i)));
                    }

                    BarDataSet barset2 = new BarDataSet(myBarChartPart2, MyApp.getAppContext().getResources().getString(R.string.title_cost));
                    barset2.setColor(Color.parseColor("#F44336"));
                    barset2.setAxisDependency(YAxis.AxisDependency.LEFT);
                    barset2.setValueTextSize(10f);

                    BarDataSet barset1 = new BarDataSet(myBarChartPart1, MyApp.getAppContext().getResources().getString(R.string.title_revenue_2));
                    barset1.setColor(Color.parseColor("#ffa939"));
                    barset1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    barset2.setValueTextSize(10f);

                    // barset1 is passed first, so revenue is the first bar of each group and cost
                    // the second.
                    BarData bar_data = new BarData(barset1, barset2);
                    bar_data.setBarWidth(0.45f);
                    bar_data.setValueTextSize(10f);
                    float groupSpace = 0.06f;
                    float barSpace = 0.02f; // x2 datasets
                    // (0.45 + 0.02) * 2 + 0.06 = 1.00 -> interval per "group"
                    float startYear = -0.5f;
                    // Starting at -0.5 with groups exactly 1.0 wide centres group i on x = i, the
                    // same positions the profit line and the label formatter use.
                    bar_data.groupBars(startYear, groupSpace, barSpace);

                    LineDataSet lineDataSet1 = new LineDataSet(myScatterChart, MyApp.getAppContext().getResources().getString(R.string.title_profit));

                    lineDataSet1.setColor(Color.parseColor("#ff5ad130"));
                    lineDataSet1.setLineWidth(2.5f);
                    lineDataSet1.setCircleColor(Color.parseColor("#ff5ad130"));
                    lineDataSet1.setCircleRadius(5f);
                    lineDataSet1.setDrawCircleHole(false);
                    lineDataSet1.setFillColor(Color.parseColor("#ff5ad130"));
                    lineDataSet1.setMode(LineDataSet.Mode.LINEAR);
                    lineDataSet1.setDrawValues(false);
                    // Values are hidden for the line, so only bar values are drawn as text.
                    lineDataSet1.setValueTextSize(0f);
                    lineDataSet1.setValueTextColor(Color.parseColor("#ff000000"));
                    lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

                    LineData lineData = new LineData();
                    lineData.addDataSet(lineDataSet1);

                    CombinedData combined_datas = new CombinedData();
                    combined_datas.setData(bar_data);
                    combined_datas.setData(lineData);

                    chart.setDescription("");
                    chart.setBackgroundColor(Color.WHITE);
                    chart.setDrawGridBackground(false);
                    chart.setDrawBarShadow(false);
                    chart.setHighlightFullBarEnabled(false);

                    // draw bars behind lines
                    chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
                    });
                    Legend mLegend = chart.getLegend();  // draw legends
                    mLegend.setWordWrapEnabled(true);
                    mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

                    //right
                    YAxis rightAxis = chart.getAxisRight();

                    rightAxis.setEnabled(false); // xóa grid ngang phía phải

                    YAxis leftAxis = chart.getAxisLeft();
                    leftAxis.setDrawGridLines(false);
                    leftAxis.setDrawZeroLine(true);

                    // The false flag asks for about five labels without forcing exactly five.
                    leftAxis.setLabelCount(5, false);

                    final XAxis xAxis = chart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // The minimum matches the groups' start so that the left half of the first
                    // group is visible.
                    xAxis.setAxisMinValue(startYear);

                    xAxis.setGranularity(1f);
                    xAxis.setDrawAxisLine(false);

                    xAxis.setDrawGridLines(false);
                    xAxis.enableGridDashedLine(5f, 5f, 5f);
                    xAxis.setValueFormatter(new AxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Positions past the last group get an empty label. Lower positions
                            // are truncated to an index and wrapped through lsLabel.
                            if (value >= lsLabel.size()) return "";
                            // The cast truncates toward zero, so the -0.5 minimum maps to index 0.
                            return lsLabel.get((int) value % lsLabel.size());
                        }

                        @Override
                        public int getDecimalDigits() {
                            return 0;
                        }
                    });

                    chart.setPinchZoom(false);
                    chart.setDrawBorders(false);
                    chart.setDoubleTapToZoomEnabled(false);
                    // Data is set before the maximum is computed from the same CombinedData,
                    // padding half a unit past its largest x.
                    chart.setData(combined_datas);
                    xAxis.setAxisMaxValue(combined_datas.getXMax() + 0.5f);

                    chart.invalidate();
                }
            }
        }

        /**
         * Refreshes all per-row state from the shared report settings, because a recycled holder
         * still carries the previous row's values.
         */
        public void onBind(StoreReportModel report) {
            type = mReportChainStore.typeBusinessReport;
            fromDate = mReportChainStore.dateFrom;
            toDate = mReportChainStore.dateTo;
            categoryType = mReportChainStore.categoryType;
            categoryOption = mReportChainStore.categoryOption;
            connectionDetector = new ConnectionDetector(mActivity);
            // The format is rebuilt on every bind from the currency setting with a "#,###"
            // pattern, and taskGetReport uses it for the totals.
            priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
            maps.clear();
            // Clearing currentCall first means any reply still pending from the previous binding
            // fails the callback's identity check.
            currentCall = null;
            // The cast makes onBind throw ClassCastException unless the adapter was created with a
            // NewReportActivityMain.
            NewReportActivityMain newReportActivityMain = (NewReportActivityMain) mActivity;
            // The static isMainShop flag decides which stored token authenticates the request.
            if (NewReportActivityMain.isMainShop) {
                maps.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
            } else {
                maps.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            }
            // Sum-total requests send every shop id from getListShopId and set sum_all_shop;
            // otherwise only this row's shop id is sent.
            if (mReportChainStore.isSumTotal) {
                maps.put("sum_all_shop", "1");
                maps.put("shop_id", "" + mReportChainStore.getListShopId());
            } else {
                maps.put("shop_id", "" + report.shopId);
            }

            // The export-price flag is read from shared preferences, defaulting to 0, and sent as
            // a string.
            int inPriceof = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
            maps.put("show_inprice_export_trans_flag", "" + inPriceof);

            // Types below 4 send the type with fromDate placed under date_to and an empty
            // date_from. Type 4 and above send an empty type and the fromDate to toDate range.
            if (type < 4) {
                maps.put("type", "" + type);
                maps.put("value", "");
                maps.put("date_to", "" + fromDate);
                maps.put("date_from", "");
            } else {
                maps.put("type", "");
                maps.put("value", "");
                maps.put("date_to", "" + toDate);
                maps.put("date_from", "" + fromDate);
            }
            // Offline, nothing is requested: a toast appears and the error frame is shown, and it
            // doubles as a retry button.
            if (connectionDetector.isConnectingToInternet()) {
                taskGetReport();

            } else {
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), mActivity);
                frmError.setVisibility(View.VISIBLE);
            }
            frmError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (connectionDetector.isConnectingToInternet()) {
                        // Hiding the frame before retrying lets the callbacks show it again only
                        // if the new request fails.
                        v.setVisibility(View.GONE);
                        taskGetReport();
                    } else CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), mActivity);
                }
            });
            // Types outside 0 to 3 leave tvDay with whatever text it already had, which on a
            // recycled row is the previous binding's.
            switch (type) {
                case 0: {
                    tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.day1));
                    break;
                }
                case 1: {
                    tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.week));
                    break;
                }
                case 2: {
                    tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.month_1));
                    break;
                }
                case 3: {
                    tvDay.setText(MyApp.getAppContext().getResources().getString(R.string.year_1));
                    break;
                }
            }
        }
    }
}
