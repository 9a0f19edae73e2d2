/*
 * Shows a report list and a total for parameters passed in by the starting intent. onCreate reads
 * the params map and the paidtotal amount from the extras and sets the title from the
 * paidtotal_flg entry. It starts LoadData when a connection exists; otherwise it shows a toast and
 * an error frame. LoadData shows a progress view and sends the report request. The reply either
 * fills the RecyclerView with the first sub-data entry's rows and reveals the revenue block, or
 * brings back the error frame, which retries on tap when online.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportSubModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.server_interface.GetReportData;
import vn.valbetia.servicehour.presentation.view.adapter.layout.GetReportAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GetReportActivity extends Activity {
    @BindView(R.id.toolbar_activity_get_order_reportshift)
    Toolbar toolbar;
    @BindView(R.id.activity_report_progress_pv_circular_inout)
    ProgressView progressView;
    @BindView(R.id.rv_get_report)
    RecyclerView ryView;
    @BindView(R.id.tv_getreport__tongthu)
    TextView tvTongThu;
    @BindView(R.id.ll_get_report_doanhthu)
    LinearLayout llDoanhthu;
    @BindView(R.id.frmError)
    FrameLayout frmError;
    private HashMap<String, String> params;
    private DecimalFormat priceFormat;
    ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_report);
        ButterKnife.bind(this);
        connectionDetector = new ConnectionDetector(GetReportActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        org.solovyev.android.views.llm.LinearLayoutManager layoutManager = new org.solovyev.android.views.llm.LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.setNestedScrollingEnabled(false);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The starting intent must carry extras with a Serializable HashMap under "params";
        // without extras getExtras() returns null and onCreate fails.
        this.params = (HashMap<String, String>) getIntent().getExtras().getSerializable("params");
        // paidtotal_flg must be present. "1" gives the being-served title and any other value
        // gives the paid title, while a missing key throws NullPointerException on equals.
        toolbar.setTitle(this.params.get("paidtotal_flg").equals("1") ? getResources().getString(R.string.being_served) : getString(R.string.title_paid));
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // getDouble returns 0.0 when "paidtotal" is absent, so the total then shows zero.
        tvTongThu.setText(priceFormat.format(getIntent().getExtras().getDouble("paidtotal")));
        // Connectivity is checked only here and on taps of the error frame; a connection lost
        // during the request ends in onFailure.
        if (connectionDetector.isConnectingToInternet())
            new LoadData().execute();
        else {
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), this);
            frmError.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the frame before starting LoadData removes the tap target during the
                // retry. When still offline, the frame stays visible.
                if (connectionDetector.isConnectingToInternet()) {
                    v.setVisibility(View.GONE);
                    new LoadData().execute();
                } else {
                    CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), GetReportActivity.this);
                    frmError.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * doInBackground does no work. onPreExecute starts the spinner and onPostExecute, both on the
     * main thread, issues the request; enqueue runs the request off the main thread.
     */
    private class LoadData extends AsyncTask<Void, Void, Void> {
        /**
         * Shared by the non-successful and failure paths: it shows the retry frame and stops the
         * spinner.
         */
        private void uiError() {
            frmError.setVisibility(View.VISIBLE);
            progressView.stop();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.start();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            GetReportData getReportData = new GetReportData();
            // run is given the params before getCallbackOrder is read, which is the order this
            // code uses.
            getReportData.run(params);
            // Retrofit on Android delivers these callbacks on the main thread, so the views are
            // updated directly.
            getReportData.getCallbackOrder().enqueue(new Callback<ResultStatusReport>() {
                @Override
                public void onResponse(Call<ResultStatusReport> call, Response<ResultStatusReport> response) {
                    // A non-2xx reply ends here without reading the body.
                    if (!response.isSuccessful()) {
                        uiError();
                        return;
                    }
                    ResultStatusReport result = response.body();
                    // Only the first entry of the sub-data list is displayed, so the reply must
                    // hold at least one entry.
                    GetReportAdapter adapter = new GetReportAdapter(GetReportActivity.this, result.getData().getSubData().get(0).getData());
                    ryView.setAdapter(adapter);
                    // The revenue block with the total appears only after a successful load.
                    llDoanhthu.setVisibility(View.VISIBLE);
                    progressView.stop();
                    frmError.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResultStatusReport> call, Throwable t) {
                    uiError();
                }
            });
        }
    }
}
