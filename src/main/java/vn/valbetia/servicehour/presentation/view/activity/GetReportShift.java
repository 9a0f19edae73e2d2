/*
 * Shows a shift revenue report, either per order or per food item. onCreate reads the serialized
 * "params" map and the "paidtotal" and "advance" extras from the launching intent. It fills the
 * header labels and shows one of the two list layouts, chosen from params "type_report". loadData
 * then runs an AsyncTask whose background step does nothing; its onPostExecute enqueues a Retrofit
 * request through GetReportData or GetReportFoodData, built from the same params. Each response
 * fills the RecyclerView and may replace the total or the dates. The progress view starts before
 * the request and is stopped on every response and failure path.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportSubModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.data.remote.model.get_report_food.ReportFoodModel;
import vn.valbetia.servicehour.data.remote.model.get_report_food.ResultStatusReportFood;
import vn.valbetia.servicehour.presentation.server_interface.GetReportData;
import vn.valbetia.servicehour.presentation.server_interface.GetReportFoodData;
import vn.valbetia.servicehour.presentation.view.adapter.GetReportFoodAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.GetReportAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GetReportShift extends BaseActivity {

    @BindView(R.id.toolbar_activity_get_order_reportshift)
    Toolbar toolbar;
    @BindView(R.id.activity_report_progress_pv_circular_inout)
    ProgressView progressView;
    @BindView(R.id.rv_get_reportshift)
    RecyclerView ryView;
    @BindView(R.id.tv_getreportshift__tongthu)
    TextView tvTongThu;
    @BindView(R.id.tv_getreportca)
    TextView tvCa;
    @BindView(R.id.tv_getreportshift_timefrom)
    TextView tvTimeFrom;
    @BindView(R.id.tv_getreportshift_timeto)
    TextView tvTimeTo;
    @BindView(R.id.tv_getreportshift_type_report)
    TextView tvTypeReport;
    @BindView(R.id.ll_reportorder)
    LinearLayout ll_report_orders;
    @BindView(R.id.ll_report_food)
    LinearLayout ll_report_foods;
    /**
     * When true, the date labels come from params in onCreate and the total is recomputed from the
     * response rows; when false, the order response supplies the dates and the intent's paidtotal
     * stays as the total.
     */
    boolean advance = false;
    /**
     * True for any "type_report" other than "0"; it picks the food layout in onCreate and the food
     * request in loadData.
     */
    boolean type_foods = false;

    /**
     * "#,###" groups thousands and drops decimals, so 1234567.0 prints as "1,234,567" in an
     * English locale.
     */
    private DecimalFormat priceFormat;
    /**
     * Keys read here are type_report, date_from, date_to and shift_id; the whole map is handed
     * unchanged to the request builders.
     */
    private HashMap<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_report_shift);
        ButterKnife.bind(this);

        ryView.setLayoutManager(new LinearLayoutManager(this));
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.setNestedScrollingEnabled(false);

        priceFormat = new DecimalFormat("#,###");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // The intent must carry extras holding a "params" map with "type_report" and "shift_id",
        // because both are dereferenced below without null checks.
        params = (HashMap<String, String>) getIntent().getExtras().getSerializable("params");
        // This starting total stays in place unless an advance-mode response overwrites it; a
        // missing "paidtotal" reads as 0.0 and shows "0 VND".
        tvTongThu.setText(priceFormat.format(getIntent().getExtras().getDouble("paidtotal")) + " VND");
        advance = getIntent().getExtras().getBoolean("advance");
        type_foods = !params.get("type_report").equals("0");
        tvTypeReport.setText(type_foods == false ? getResources().getString(R.string.title_report_by_order) : getString(R.string.title_report_by_food));

        if (advance) {

            // Only advance mode sets the range here; otherwise the order response fills it from
            // its first row.
            tvTimeFrom.setText(getResources().getString(R.string.title_time_from) + GetDataToCommunicate.returnTimeGetddMMYYY(params.get("date_from")));
            tvTimeTo.setText(getResources().getString(R.string.title_time_to) + GetDataToCommunicate.returnTimeGetddMMYYY(params.get("date_to")));
        }

        if (type_foods == false) {
            ll_report_orders.setVisibility(View.VISIBLE);
            ll_report_foods.setVisibility(View.GONE);

        } else {
            ll_report_orders.setVisibility(View.GONE);
            ll_report_foods.setVisibility(View.VISIBLE);
        }

        // An empty shift_id means all shifts; any other id is looked up in the local shift table
        // to get a display name.
        tvCa.setText(params.get("shift_id").equals("") ? getResources().getString(R.string.title_shift_by_all) :
                getString(R.string.title_shift_by_shift_name, returnShiftname(params.get("shift_id"))));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadData();

    }

    /**
     * Looks up the shift by its server id through ShiftUseCase and returns its name, or an empty
     * string when nothing matches or the query throws SQLException.
     */
    private String returnShiftname(String shiftid) {
        String results = "";
        try {
            WorkShiftModel shiftModel = ShiftUseCase.getShiftBySvId(getDatabaseHelper().getWorkShiftDao(), shiftid);
            if (shiftModel != null) {
                results = shiftModel.getName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * The task has no background work, so it only orders the steps: onPreExecute starts the
     * spinner, then onPostExecute issues the network call. Calling it again issues another request
     * and replaces the adapter.
     */
    public void loadData() {

        AsyncTask<Void, Void, Void> mytask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressView.start();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (!type_foods) {
                    GetReportData reportData = new GetReportData();
                    // run receives the params before the call is taken from the builder and
                    // enqueued; Retrofit on Android delivers these callbacks on the main thread,
                    // so they can update views directly.
                    reportData.run(params);
                    reportData.getCallbackOrder().enqueue(new Callback<ResultStatusReport>() {
                        @Override
                        public void onResponse(Call<ResultStatusReport> call, Response<ResultStatusReport> response) {
                            if (!response.isSuccessful()) {
                                progressView.stop();
                                return;
                            }
                            ResultStatusReport body = response.body();
                            // Only the first sub-data element is used below; null data or an empty
                            // sub-data list ends the request with the spinner stopped and the list
                            // unchanged.
                            if (body.getData() == null || body.getData().getSubData().isEmpty()) {
                                progressView.stop();
                                return;
                            }
                            GetReportAdapter mAdapter = new GetReportAdapter(GetReportShift.this, body.getData().getSubData().get(0).getData());
                            ryView.setAdapter(mAdapter);

                            if (body.getData() != null && advance) {
                                // Each row's paid total is parsed with Long.valueOf and summed, so
                                // rows of "150000" and "250000" show "400,000" plus the currency
                                // suffix; a non-numeric value throws NumberFormatException.
                                long sum = 0;
                                for (ReportOrderModel model : body.getData().getSubData().get(0).getData()) {
                                    sum = sum + Long.valueOf(model.getPaidTotal());
                                }
                                tvTongThu.setText(priceFormat.format(sum) + " " + getResources().getString(R.string.currency_suffixes));
                            }

                            if (body.getData() != null && !advance) {
                                // The first row's date_from and date_to label the whole report; an
                                // empty row list leaves the labels as laid out.
                                if (body.getData().getSubData().get(0).getData().size() > 0) {
                                    tvTimeFrom.setText(getResources().getString(R.string.title_time_from) + GetDataToCommunicate.returnTimeGetddMMYYY2(body.getData().getSubData().get(0).getData().get(0).getDate_from()));
                                    tvTimeTo.setText(getResources().getString(R.string.title_time_to) + GetDataToCommunicate.returnTimeGetddMMYYY2(body.getData().getSubData().get(0).getData().get(0).getDate_to()));
                                }
                            }

                            progressView.stop();
                        }

                        @Override
                        public void onFailure(Call<ResultStatusReport> call, Throwable t) {
                            // On failure only the spinner stops; the list and totals keep whatever
                            // they showed before.
                            progressView.stop();
                        }
                    });
                } else {
                    GetReportFoodData reportData = new GetReportFoodData();
                    reportData.run(params);
                    reportData.getCallback().enqueue(new Callback<ResultStatusReportFood>() {
                        @Override
                        public void onResponse(Call<ResultStatusReportFood> call, Response<ResultStatusReportFood> response) {
                            if (!response.isSuccessful()) {
                                progressView.stop();
                                return;
                            }
                            ResultStatusReportFood body = response.body();
                            // Unlike the order branch, the food list is handed to the adapter
                            // directly with no empty check.
                            GetReportFoodAdapter mAdapter = new GetReportFoodAdapter(GetReportShift.this, body.getData());
                            ryView.setAdapter(mAdapter);

                            if (body.getData() != null && advance) {
                                long sum = 0;
                                // Sums getTotalPrice over every food row; for example, "30000" and
                                // "45000" give "75,000" plus the suffix.
                                for (ReportFoodModel url : body.getData()) {
                                    sum = sum + Long.valueOf(url.getTotalPrice());
                                }
                                tvTongThu.setText(priceFormat.format(sum) + " " + getResources().getString(R.string.currency_suffixes));
                            }
                            progressView.stop();
                        }

                        @Override
                        public void onFailure(Call<ResultStatusReportFood> call, Throwable t) {
                            progressView.stop();
                        }
                    });
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        };

        mytask.execute();
    }

}
