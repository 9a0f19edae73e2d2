/*
 * Shows a chain-store business report in a pull-to-refresh list. newInstance packs the report
 * type, category settings and a date range (as strings from GetDataToCommunicate) into the
 * fragment arguments, and keeps the host activity in a static field. onCreateView copies those
 * arguments into the host's shared ReportSerializableData, then starts GetData if online or shows
 * the error frame if not. GetData's onPostExecute calls loadData on the main thread, and loadData
 * builds a NewReportBusinessChainStoreAdapter over the shared report data. Swipe-to-refresh and
 * taps on the error frame check connectivity again and run GetData once more.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2.business;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.business.NewReportBusinessChainStoreAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportFragmentBusinessSectionChainStore extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefresh_rp_business)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frm_rp_business_error)
    FrameLayout frmError;
    @BindView(R.id.rv_report_business)
    RecyclerView rvReportBusiness;


    /**
     * Static, so every instance shares it and each newInstance call overwrites it; onCreateView
     * casts it to NewReportActivityMain, so newInstance must run before the view is created.
     */
    static Activity mActivity;
    /**
     * Bundle keys under which newInstance stores the fragment arguments and onCreateView reads
     * them back.
     */
    public static final String KEY_TYPE = "key_type",
            KEY_FROM_DATE = "key_from_date",
            KEY_TO_DATE = "key_to_date",
            KEY_SHOW_IN_PRICE = "key_show_in_price",
            KEY_CATEGORY_OPTION = "key_category_option",
            KEY_CATEGORY_TYPE = "key_category_type";
    ConnectionDetector connectionDetector;
    int type;
    String fromDate, toDate;

    /**
     * index becomes the report type; both dates are turned into strings here, so the arguments and
     * the shared report data hold text, not Date objects.
     */
    public static NewReportFragmentBusinessSectionChainStore newInstance(int index
            , Date dateFrom, Date dateTo,
                                                        Activity activities,
                                                        int categoryType, String categoryOption,
                                                        int checkShowInPrice) {
        mActivity = activities;
        NewReportFragmentBusinessSectionChainStore f = new NewReportFragmentBusinessSectionChainStore();

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, index);
        args.putInt(KEY_CATEGORY_TYPE, categoryType);
        args.putInt(KEY_SHOW_IN_PRICE, checkShowInPrice);
        args.putString(KEY_CATEGORY_OPTION, categoryOption);
        args.putString(KEY_FROM_DATE, GetDataToCommunicate.getStringFromDateYYYMMDD(dateFrom));
        args.putString(KEY_TO_DATE, GetDataToCommunicate.getStringFromDateYYYMMDD(dateTo));
        f.setArguments(args);

        return f;
    }

    /**
     * Points to the host activity's object from getReportData, so the filter values written in
     * onCreateView are seen by the activity and by the adapter built in loadData.
     */
    ReportSerializableData reportSerializableData;
    private int categoryType = 0;
    private String categoryOption = "";

    /**
     * Builds a fresh adapter on each call, replacing any earlier one; reportSerializableData must
     * already be set by onCreateView, so this only runs after the view exists.
     */
    public void loadData() {
        NewReportBusinessChainStoreAdapter mNewReportBusinessChainStoreAdapter
                = new NewReportBusinessChainStoreAdapter(mActivity, reportSerializableData);
        rvReportBusiness.setAdapter(mNewReportBusinessChainStoreAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_newreport_business_section_chain_store, container, false);
        ButterKnife.bind(this, v);

        // getArguments must not be null, so the fragment has to be created through newInstance
        // rather than the bare constructor.
        type = getArguments().getInt(KEY_TYPE);
        fromDate = getArguments().getString(KEY_FROM_DATE);
        toDate = getArguments().getString(KEY_TO_DATE);
        categoryType = getArguments().getInt(KEY_CATEGORY_TYPE);
        categoryOption = getArguments().getString(KEY_CATEGORY_OPTION);
        // Throws ClassCastException if the host is not a NewReportActivityMain.
        reportSerializableData = ((NewReportActivityMain) mActivity).getReportData();
        // Overwrites the shared filters with this fragment's values; if several fragments share
        // one host, the one that created its view last decides what the adapter reads.
        reportSerializableData.typeBusinessReport = type;
        reportSerializableData.dateFrom = fromDate;
        reportSerializableData.dateTo = toDate;
        reportSerializableData.categoryType = categoryType;
        reportSerializableData.categoryOption = categoryOption;
        rvReportBusiness.setLayoutManager(new LinearLayoutManager(mActivity));
        rvReportBusiness.setHasFixedSize(true);
        connectionDetector = new ConnectionDetector(getActivity());

        swipeRefresh.setOnRefreshListener(this);
        // The first load checks the network with CheckingInternet on the application context,
        // while refresh and retry use connectionDetector instead.
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            new GetData().execute();
        } else {
            if (swipeRefresh != null) {
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),getActivity());
                swipeRefresh.setRefreshing(false);

                // The error frame stays visible until a tap on it finds a connection.
                frmError.setVisibility(View.VISIBLE);
            }
        }

        // Retry hides the frame only when a connection is found; offline, the frame stays shown
        // and a toast is raised again.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    v.setVisibility(View.GONE);
                    new GetData().execute();
                } else {
                    CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),getActivity());
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        return v;
    }

    @Override
    public void onRefresh() {
        if (connectionDetector.isConnectingToInternet()) {
            // The spinner is stopped before the task starts, so no refresh indicator shows while
            // the adapter is rebuilt.
            swipeRefresh.setRefreshing(false);
            new GetData().execute();
        } else {
            CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect),getActivity());
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * doInBackground returns null without doing anything; the task's effect is that loadData runs
     * on the main thread in onPostExecute, after the current UI pass.
     */
    private class GetData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            loadData();
        }

        @Override
        protected Boolean doInBackground(Void... params) {


            return null;
        }
    }
}
