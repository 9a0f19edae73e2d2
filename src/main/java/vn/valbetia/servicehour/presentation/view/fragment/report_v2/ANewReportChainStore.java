/*
 * Loads the chain-store report from the server and hands the result to a listener. Callers pick a
 * preset period with getDataFromServerByType, or an explicit range and staff with
 * getDataFromServerByReportOption. Both fill the activity's shared ReportSerializableData, build
 * request parameters from it and start an asynchronous call. The outcome reaches the stored
 * listener as onLoadCompleted or onLoadFaile. The date fields must be set on the data before
 * getParams reads them.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.report.ResultReportShift;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.ReportData;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.ReportType;

public abstract class ANewReportChainStore extends BaseFragment {
    /**
     * Period codes accepted by getDataFromServerByType; setTypeReport turns each into ReportType
     * and report-data settings, and other values leave those settings unchanged.
     */
    public static final int REPORT_BY_MONTH = 0;
    public static final int REPORT_BY_WEEK = 1;
    public static final int REPORT_BY_TODAY = 2;
    public static final int REPORT_BY_YESTERDAY = 3;

    public void getDataFromServerByType(NewReportActivityMain activityMain, int typeReport
            , OnFinishedLoadDataReportListener listener) {
        // Only one listener is kept, so a later request replaces the target of any reply still
        // pending.
        this.mListener = listener;
        ReportSerializableData data = activityMain.getReportData();
        // Must come before getParams, which copies the dateFrom and dateTo that setTypeReport
        // writes.
        setTypeReport(typeReport, data);
        Map<String, String> params = getParams(activityMain, data);
        callApiGetReport(params, data);
    }

    public void getDataFromServerByReportOption(NewReportActivityMain activityMain, String DateFrom, String DateTo
            , String staffId,OnFinishedLoadDataReportListener listener) {
        this.mListener = listener;
        ReportSerializableData data = activityMain.getReportData();
        // The range and the fixed type codes are written into the activity's shared data object,
        // so they stay there for any later reader of it.
        data.dateFrom = DateFrom;
        data.dateTo = DateTo;
        data.typeVenueTimeReport = 10;
        data.typeReportByStaff = 5;
        Map<String, String> params = getParams(activityMain, data);

        // staff_id is added only for a non-null, non-empty id, and it replaces any staff_id that
        // getParams already put for restricted users.
        if(staffId != null){
            if(!staffId.equals("")){
                params.put("staff_id",staffId);
            }
        }

        callApiGetReport(params, data);
    }



    private OnFinishedLoadDataReportListener mListener;

    /**
     * Call API get data report And callback
     */
    private void callApiGetReport(Map<String, String> mParam, final ReportSerializableData reportSerializableData) {
        ReportData taskServer = new ReportData();
        // run is given the params before getCallback returns the call that is then enqueued;
        // Retrofit delivers both callbacks on the Android main thread.
        taskServer.run(mParam);
        Call<ResultReportShift> call = taskServer.getCallback();

        call.enqueue(new Callback<ResultReportShift>() {
            @Override
            public void onResponse(Call<ResultReportShift> call, Response<ResultReportShift> response) {
                // An HTTP error and any status other than "success" both end in onLoadFaile and
                // leave the data object untouched.
                if (!response.isSuccessful()) {
                    mListener.onLoadFaile();
                    return;
                }
                if (!response.body().getStatus().equals("success")) {
                    mListener.onLoadFaile();
                    return;
                }

                // On success the whole body is stored on the shared data before the listener
                // receives that same object.
                reportSerializableData.reportChainStore = response.body();
                mListener.onLoadCompleted(reportSerializableData);

            }

            @Override
            public void onFailure(Call<ResultReportShift> call, Throwable t) {
                mListener.onLoadFaile();
            }
        });

    }

    /**
     * Build request params for the report API from the report data
     */
    private Map<String, String> getParams(NewReportActivityMain activity, ReportSerializableData data) {
        Map<String, String> params = new HashMap<>();
        String venueId = data.getListShopId();

        // sum_all_shop is sent only when a combined total is requested; otherwise the key is
        // absent.
        if (data.isSumTotal) {
            params.put("sum_all_shop", "1");
        }

        // The token comes from the main-shop store when the activity's static isMainShop flag is
        // set, and from the regular store otherwise.
        if (NewReportActivityMain.isMainShop) {
            params.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
        } else {
            params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        }

        params.put("shop_id", venueId);
        // type and value are always sent empty; the period travels only in date_from and date_to.
        params.put("type", "");
        params.put("value", "");
        params.put("date_from", data.dateFrom);
        params.put("date_to", data.dateTo);

        // Khi k có quyền xem báo cáo tất cả:
        if(!AskForPermission.ask(getContext(), "42")) {
            // staff_id is set only when permission "42" is refused and "69" is granted; users
            // holding "42" get no staff_id from here.
            if (AskForPermission.ask(getContext(), "69")) {
                params.put("staff_id",GetDataToCommunicate.getStaffId());
            }
        }
        return params;
    }

    /**
     * Maps a period code onto ReportType and the three type fields, then copies the resulting
     * range. For example, REPORT_BY_MONTH (0) sets ReportType 2, typeReportByStaff 3 and both
     * other fields 4, with the month title.
     */
    private void setTypeReport(int type, ReportSerializableData data) {
        switch (type) {
            case REPORT_BY_YESTERDAY:
                ReportType.setTypeReport(3);
                data.typeReportByStaff = 1;
                data.typeOrderReport = 1;
                data.typeVenueTimeReport = 1;
                data.titleReport = MyApp.getAppContext().getResources().
                        getString(R.string.title_money_in_yesterday);
                break;

            case REPORT_BY_TODAY:
                ReportType.setTypeReport(0);
                data.typeReportByStaff = 0;
                data.typeOrderReport = 0;
                data.typeVenueTimeReport = 0;
                data.titleReport = MyApp.getAppContext().getResources().
                        getString(R.string.title_money_in_day);
                break;

            case REPORT_BY_WEEK:
                ReportType.setTypeReport(1);
                data.typeReportByStaff = 2;
                data.typeOrderReport = 2;
                data.typeVenueTimeReport = 2;
                data.titleReport = MyApp.getAppContext().getResources().
                        getString(R.string.title_money_in_week);
                break;

            case REPORT_BY_MONTH:
                ReportType.setTypeReport(2);
                data.typeReportByStaff = 3;
                data.typeOrderReport = 4;
                data.typeVenueTimeReport = 4;
                data.titleReport = MyApp.getAppContext().getResources().
                        getString(R.string.title_money_in_month);

                break;
        }
        // Runs for every code, unmatched ones included, so the dates always come from ReportType's
        // current range.
        data.dateFrom = ReportType.getDateFrom();
        data.dateTo = ReportType.getDateTo();
    }

    /**
     * Implemented by the concrete tabs; onLoadCompleted receives the activity's data object with
     * reportChainStore filled.
     */
    public interface OnFinishedLoadDataReportListener {
        void onLoadCompleted(ReportSerializableData data);

        void onLoadFaile();

    }

}
