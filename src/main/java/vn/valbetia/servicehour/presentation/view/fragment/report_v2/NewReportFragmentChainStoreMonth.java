/*
 * Shows the monthly chain-store report as a list tab, with pull-to-refresh and an error panel that
 * retries when tapped. Building the view only sets up the widgets and starts the spinner. A load
 * starts when the tab becomes visible after the activity's first run, on refresh, or on a tap on
 * the error panel. Each of these goes through loadData into the base class's REPORT_BY_MONTH
 * request. The fragment is its own listener, so the reply either installs a fresh adapter and
 * shows the list, or shows the error panel.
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

public class NewReportFragmentChainStoreMonth extends ANewReportChainStore
        implements SwipeRefreshLayout.OnRefreshListener, ANewReportChainStore.OnFinishedLoadDataReportListener {



    @BindView(R.id.progess_rp_today)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh_rp_today)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frm_error)
    FrameLayout frmError;
    @BindView(R.id.rv_report_fragment)
    RecyclerView mChainStoreRecyclerView;

    /**
     * The host activity, set by newInstance or, if still null, taken from getActivity in
     * onCreateView; loadData casts it to NewReportActivityMain.
     */
    Activity mActivityChainStore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_report_chain_store, container, false);
        ButterKnife.bind(this, view);
        if (mActivityChainStore == null) mActivityChainStore = getActivity();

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

        return view;
    }

    @Override
    public void onRefresh() {

        // When offline, this branch shows the error panel itself without calling loadData, so only
        // one toast appears.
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
     * Dùng khi chỉ cần click vào tab là thực hiện call API
     */
    private void loadData(){
        if (CheckingInternet.checkingInternet(mActivityChainStore)){
            // The month code makes setTypeReport compute the range, so no dates are passed from
            // here.
            getDataFromServerByType((NewReportActivityMain) mActivityChainStore, REPORT_BY_MONTH,this );
        }else {
            MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), Toast.LENGTH_SHORT);
            // showError also ends any refresh spinner and hides the list.
            showError();
        }
    }

    /**
     *  Khởi tọa và truyền activity cha vào
     */
    public static NewReportFragmentChainStoreMonth newInstance(Activity activity ) {
        NewReportFragmentChainStoreMonth fragment = new NewReportFragmentChainStoreMonth();
        // Stored on the instance rather than in arguments, so a fragment recreated by the system
        // starts with it null and onCreateView falls back to getActivity.
        fragment.mActivityChainStore = activity;
        return fragment;
    }

    /**
     * Khi hien thi xong thong tin tra ve
     */
    private void showCompleted() {
        // swipeRefresh is null until onCreateView binds the views and again after the binding's
        // unbind, so a late reply then changes nothing.
        if (swipeRefresh != null) {
            frmError.setVisibility(View.GONE);
            mChainStoreRecyclerView.setVisibility(View.VISIBLE);
            progressview.stop();
            swipeRefresh.setRefreshing(false);
        }
    }

    private void showError() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
            mChainStoreRecyclerView.setVisibility(View.GONE);
            progressview.stop();
        }
    }


    /**
     * Tải report khi tab hiển thị, trừ lần chạy đầu tiên
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            try {
                // Loading is skipped while the activity reports its first run. The catch logs any
                // exception thrown here, such as a null activity or one that is not a
                // NewReportActivityMain, when the hint arrives before onCreateView.
                if (!((NewReportActivityMain) mActivityChainStore).isFirstRun) {
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadCompleted(ReportSerializableData data) {
        // A new adapter is built for every completed load, replacing the previous list contents.
        NewReportChainStoreAdapterV2 adapter = new NewReportChainStoreAdapterV2(mActivityChainStore, data);
        mChainStoreRecyclerView.setAdapter(adapter);
        showCompleted();
    }

    @Override
    public void onLoadFaile() {
        showError();
    }

}
