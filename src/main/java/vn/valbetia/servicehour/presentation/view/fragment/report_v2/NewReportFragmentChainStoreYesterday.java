/*
 * Shows a chain-store report list: this fragment requests report data of type 3 through its base
 * class and renders the result in a RecyclerView. A load is started when the page becomes visible
 * and the activity's isFirstRun is false, by a swipe refresh, or by a tap on the error panel. Each
 * of these paths checks connectivity first. onLoadCompleted and onLoadFaile switch between the
 * list and the error panel and stop the spinners. The host activity may be missing at first, so it
 * is filled in from getActivity in onCreateView and in setUserVisibleHint.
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

/**
 * The fragment is its own swipe and load-result listener; the adapter it builds gets no finish
 * listener.
 */
public class NewReportFragmentChainStoreYesterday extends ANewReportChainStore implements SwipeRefreshLayout.OnRefreshListener, ANewReportChainStore.OnFinishedLoadDataReportListener {

    @BindView(R.id.progess_rp_today)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh_rp_today)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frm_error)
    FrameLayout frmError;
    @BindView(R.id.rv_report_fragment)
    RecyclerView mChainStoreRecyclerView;
    /**
     * Set by newInstance, or filled from getActivity when still null. It is cast to
     * NewReportActivityMain for loading and used as the context for the list and toasts.
     */
    Activity mActivityChainStore;

    /**
     * The activity goes straight onto the field, so a fragment the system recreates has null here
     * until onCreateView or setUserVisibleHint fills it.
     */
    public static NewReportFragmentChainStoreYesterday newInstance(Activity mActivityChainStore) {
        NewReportFragmentChainStoreYesterday mFragment = new NewReportFragmentChainStoreYesterday();
        mFragment.mActivityChainStore = mActivityChainStore;
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_report_chain_store, container, false);
        // The Unbinder returned here is not kept, so this fragment never unbinds its view fields.
        ButterKnife.bind(this, view);
        // Must run before the layout manager below, which needs the activity as its context.
        if (mActivityChainStore == null) {
            mActivityChainStore = getActivity();
        }
        // The spinner runs until showCompleted or showError stops it; no request is started here.
        progressview.start();
        swipeRefresh.setOnRefreshListener(this);
        mChainStoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivityChainStore));
        // A fixed-size RecyclerView can skip a full layout pass when its items change.
        mChainStoreRecyclerView.setHasFixedSize(true);
        // Tapping the error panel retries through loadData, which rechecks connectivity.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        return view;
    }

    /**
     * When online, this sends a type 3 request that reports to this fragment. When offline, it
     * makes no request: it toasts the disconnect message and shows the error panel.
     */
    private void loadData() {
        if (CheckingInternet.checkingInternet(mActivityChainStore)) {
            getDataFromServerByType((NewReportActivityMain) mActivityChainStore, 3, NewReportFragmentChainStoreYesterday.this);
        } else {
            MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), Toast.LENGTH_SHORT);
            showError();
        }
    }

    private void showCompleted() {
        // swipeRefresh is null only before onCreateView binds the views; this fragment never
        // clears it.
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

    @Override
    public void onLoadCompleted(ReportSerializableData data) {
        // Each result builds a new adapter, which replaces the previous list.
        mChainStoreRecyclerView.setAdapter(new NewReportChainStoreAdapterV2(mActivityChainStore, data));
        showCompleted();
    }

    @Override
    public void onRefresh() {
        if (CheckingInternet.checkingInternet(getActivity())) {
            loadData();
        } else {
            // The offline branch ends the swipe indicator and switches to the error panel, but it
            // does not stop the progress view.
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), mActivityChainStore);
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
            mChainStoreRecyclerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onLoadFaile() {
        showError();
    }

    /**
     * Loads every time the page becomes visible, unless the activity reports isFirstRun. A failed
     * cast or other exception is printed and the error panel is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // This covers a call that arrives before onCreateView when newInstance was given no
            // activity. Before onAttach, getActivity is also null, so the isFirstRun access
            // throws, the exception is caught, and showError does nothing because swipeRefresh is
            // still null.
            if (mActivityChainStore == null) {
                mActivityChainStore = getActivity();
            }
            try {
                if (!((NewReportActivityMain) mActivityChainStore).isFirstRun) {
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showError();
            }
        }


    }
}
