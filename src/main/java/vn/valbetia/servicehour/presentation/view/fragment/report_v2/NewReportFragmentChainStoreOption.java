/*
 * Shows the chain-store report for a chosen date range, optionally limited to one staff member,
 * with pull-to-refresh and an error panel that retries when tapped. newInstance stores the range
 * and the staff id. onCreateView binds the widgets and starts the first load at once, and every
 * load passes the stored values to the base class's getDataFromServerByReportOption. As its own
 * listener, the fragment then installs an adapter, built with the staff id when one is set, or
 * shows the error panel.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;

public class NewReportFragmentChainStoreOption extends ANewReportChainStore
        implements SwipeRefreshLayout.OnRefreshListener, ANewReportChainStore.OnFinishedLoadDataReportListener {

    /**
     * Static, so the range is shared by every instance. The latest dated newInstance call sets it
     * for all of them, and the one-argument newInstance leaves whatever was stored before, or
     * null.
     */
    static String mDateFrom;
    static String mDateTo;
    @BindView(R.id.progess_rp_today)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh_rp_today)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frm_error)
    FrameLayout frmError;
    @BindView(R.id.rv_report_fragment)
    RecyclerView mChainStoreRecyclerView;

    /**
     * Set only by the four-argument newInstance; when null or empty, no staff_id is added here and
     * the plain adapter is used.
     */
    private String mStaffID;

    /**
     * Host activity from newInstance, or from getActivity when still null; loadData casts it to
     * NewReportActivityMain.
     */
    Activity mActivityChainStore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_report_chain_store, container, false);
        ButterKnife.bind(this, view);
        if (mActivityChainStore == null) {
            mActivityChainStore = getActivity();
        }

        //Begin set Refresh view
        progressview.start();

        //Begin check when refresh content
        swipeRefresh.setOnRefreshListener(this);

        // Cau hinh recycle view
        mChainStoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivityChainStore));
        mChainStoreRecyclerView.setHasFixedSize(true);
        // sự kiện cho viewError;
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Unlike the month tab, loading starts as soon as the view exists, so the widgets above
        // must be bound and configured before this call.
        loadData();
        return view;
    }

    @Override
    public void onRefresh() {

        // When offline, the error panel is shown here directly and loadData is not called.
        if (CheckingInternet.checkingInternet(getActivity())) {
            loadData();
        } else {
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), mActivityChainStore);
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
            mChainStoreRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Tải report theo khoảng thời gian và nhân viên đã chọn
     */
    private void loadData(){
        if (CheckingInternet.checkingInternet(mActivityChainStore)){
            // The dates and staff id are passed as stored; the base class adds staff_id only when
            // it is non-empty.
            getDataFromServerByReportOption((NewReportActivityMain) mActivityChainStore,mDateFrom,mDateTo,mStaffID,this);
        }else {
            MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), Toast.LENGTH_SHORT);
            showError();
        }
    }

    /**
     * Leaves mDateFrom and mDateTo as the last dated call set them, and leaves mStaffID null.
     */
    public static NewReportFragmentChainStoreOption newInstance(Activity activity) {
        NewReportFragmentChainStoreOption fragment = new NewReportFragmentChainStoreOption();
        fragment.mActivityChainStore = activity;
        return fragment;
    }

    /**
     * Dùng khi cần fragment với khoảng thời gian cho trước.
     */
    public static NewReportFragmentChainStoreOption newInstance(Activity activity, String dateTo, String dateFrom) {
        // The third argument becomes mDateFrom and the second becomes mDateTo, so newInstance(a,
        // "B", "A") requests the range from A to B.
        mDateFrom = dateFrom;
        mDateTo = dateTo;

        NewReportFragmentChainStoreOption fragment = new NewReportFragmentChainStoreOption();
        fragment.mActivityChainStore = activity;
        return fragment;
    }

    /**
     * Dùng trong trường hợp nếu có staffID
     */
    public static NewReportFragmentChainStoreOption newInstance(Activity activity, String dateTo, String dateFrom,String idStaff) {
        mDateFrom = dateFrom;
        mDateTo = dateTo;

        NewReportFragmentChainStoreOption fragment = new NewReportFragmentChainStoreOption();
        fragment.mActivityChainStore = activity;
        // Only this overload sets a staff id; the other overloads leave it null.
        fragment.mStaffID = idStaff;
        return fragment;
    }

    /**
     * Khi hien thi xong thong tin tra ve
     */
    private void showCompleted() {
        frmError.setVisibility(View.GONE);
        mChainStoreRecyclerView.setVisibility(View.VISIBLE);
        progressview.stop();
        swipeRefresh.setRefreshing(false);
    }

    private void showError() {
        swipeRefresh.setRefreshing(false);
        frmError.setVisibility(View.VISIBLE);
        mChainStoreRecyclerView.setVisibility(View.GONE);
        progressview.stop();
    }

    @Override
    public void onLoadCompleted(ReportSerializableData data) {

        // A null or empty id selects the two-argument adapter; any other id is also handed to the
        // adapter.
        if(mStaffID == null || mStaffID.equals("")  ) {
            NewReportChainStoreAdapterV2 adapter = new NewReportChainStoreAdapterV2(mActivityChainStore, data);
            mChainStoreRecyclerView.setAdapter(adapter);
        }else {
            NewReportChainStoreAdapterV2 adapter = new NewReportChainStoreAdapterV2(mActivityChainStore, data,mStaffID);
            mChainStoreRecyclerView.setAdapter(adapter);
        }

        showCompleted();
    }

    @Override
    public void onLoadFaile() {
        // HTTP errors, a non-success status and network failures all end here.
        showError();
    }


}
