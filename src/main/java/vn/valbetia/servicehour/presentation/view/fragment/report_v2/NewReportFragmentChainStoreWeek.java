/*
 * Shows a chain-store report list: this fragment requests report data of type 1 through its base
 * class and shows it in a RecyclerView. A load is triggered when the page becomes visible and the
 * activity's isFirstRun is false, by a swipe refresh, or by a tap on the error panel. Each trigger
 * goes through a connectivity check. The base class reports back through onLoadCompleted or
 * onLoadFaile, which swap the list and the error panel and stop the spinners. Views are bound in
 * onCreateView and unbound in onDestroyView, and the UI helpers skip their work while the views
 * are null.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2;

import android.app.Activity;
import android.content.Context;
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
import butterknife.Unbinder;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;

/**
 * The fragment is the listener for both swipe refresh and load results; the adapter it builds gets
 * no finish listener.
 */
public class NewReportFragmentChainStoreWeek extends ANewReportChainStore implements SwipeRefreshLayout.OnRefreshListener, ANewReportChainStore.OnFinishedLoadDataReportListener {

    @BindView(R.id.progess_rp_today)
    ProgressView progressview;
    /**
     * The host activity is the context for the list, adapter and toast, and it is cast to
     * NewReportActivityMain for loading and the isFirstRun check.
     */
    Activity mActivityChainStore;
    @BindView(R.id.swipeRefresh_rp_today)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frm_error)
    FrameLayout frmError;
    @BindView(R.id.rv_report_fragment)
    RecyclerView mChainStoreRecyclerView;
    private boolean isDataLoaded = false;
    /**
     * Kept so that onDestroyView can clear the bound fields. It is set to null after unbinding,
     * because a second unbind would throw.
     */
    private Unbinder unbinder;

    /**
     * When online, this sends a type 1 request that reports to this fragment. When offline, it
     * makes no request: it toasts the disconnect message and shows the error panel.
     */
    private void loadData() {
        if (CheckingInternet.checkingInternet(mActivityChainStore)) {
            getDataFromServerByType((NewReportActivityMain) mActivityChainStore, 1, NewReportFragmentChainStoreWeek.this);
        } else {
            MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), Toast.LENGTH_SHORT);
            showError();
        }
    }

    /**
     * Sets the activity directly on the field; onAttach later overwrites it with the attached
     * activity.
     */
    public static NewReportFragmentChainStoreWeek newInstance(Activity mActivityChainStore) {
        NewReportFragmentChainStoreWeek mFragment = new NewReportFragmentChainStoreWeek();
        mFragment.mActivityChainStore = mActivityChainStore;
        return mFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_report_chain_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The spinner runs until a result or an error stops it. No request is started here.
        progressview.start();
        swipeRefresh.setOnRefreshListener(this);
        mChainStoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivityChainStore));
        // A fixed-size RecyclerView can skip a full layout pass when its items change.
        mChainStoreRecyclerView.setHasFixedSize(true);
        // Tapping the error panel runs loadData again, with its connectivity check.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Always takes the attached activity, so the value from newInstance does not survive
        // attachment.
        mActivityChainStore = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private void showCompleted() {
        // swipeRefresh is null before binding and after unbind, so a late result or error then
        // leaves the screen as it is.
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
        // A result that arrives once the view is unbound is dropped. Otherwise a fresh adapter
        // replaces the old list.
        if (mChainStoreRecyclerView == null) {
            return;
        }
        mChainStoreRecyclerView.setAdapter(new NewReportChainStoreAdapterV2(mActivityChainStore, data));
        showCompleted();
    }

    @Override
    public void onRefresh() {
        if (CheckingInternet.checkingInternet(getActivity())) {
            loadData();
        } else {
            // The offline branch ends only the swipe indicator and switches to the error panel;
            // the progress view is not stopped here.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reloads whenever the page becomes visible, unless isFirstRun is true. A null
        // activity, or one that is not a NewReportActivityMain, throws inside the try; the
        // exception is printed and nothing else changes.
        if (isVisibleToUser) {
            try {
                if (!((NewReportActivityMain) mActivityChainStore).isFirstRun) {
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
