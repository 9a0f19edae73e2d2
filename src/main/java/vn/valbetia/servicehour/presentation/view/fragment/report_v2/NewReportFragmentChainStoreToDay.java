/*
 * Shows a chain-store report list: this fragment asks its base class for report data of type 2 and
 * renders the result in a RecyclerView. A load starts in three ways: from setUserVisibleHint when
 * the page becomes visible and the host activity's isFirstRun is false, from a swipe refresh, or
 * from a tap on the error panel. Each of these paths checks connectivity first. Results come back
 * through onLoadCompleted or onLoadFaile, which switch between the list and the error panel and
 * stop both progress indicators. View fields are bound in onCreateView and cleared in
 * onDestroyView, so the UI helpers check them for null before touching views.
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
 * The fragment is its own refresh, adapter-finish and load-result listener, so this one instance
 * is handed to the swipe layout, to the adapter and to getDataFromServerByType.
 */
public class NewReportFragmentChainStoreToDay extends ANewReportChainStore implements SwipeRefreshLayout.OnRefreshListener, NewReportChainStoreAdapterV2.OnFinishLitener, ANewReportChainStore.OnFinishedLoadDataReportListener {
    @BindView(R.id.progess_rp_today)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh_rp_today)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frm_error)
    FrameLayout frmError;
    @BindView(R.id.rv_report_fragment)
    RecyclerView mChainStoreRecyclerView;
    /**
     * The host activity comes from newInstance or from onAttach. It is cast to
     * NewReportActivityMain for loading and for the isFirstRun check. It is also the context for
     * the layout manager, the adapter and the offline toast.
     */
    Activity mActivityChainStore;
    /**
     * Holds the binding from onCreateView so that onDestroyView can null the view fields. The
     * binding throws if it is unbound a second time, so the field is reset to null after use.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps an activity that was passed through newInstance. A fragment the system rebuilds
        // through its empty constructor reaches this point with null and takes the attached
        // activity instead.
        if (mActivityChainStore == null) {
            mActivityChainStore = getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * When online, this sends a type 2 request with this fragment as the result listener. When
     * offline, it makes no request: it toasts the disconnect message and shows the error panel at
     * once.
     */
    private void loadData() {
        if (CheckingInternet.checkingInternet(mActivityChainStore)) {
            getDataFromServerByType((NewReportActivityMain) mActivityChainStore, 2, NewReportFragmentChainStoreToDay.this);
        } else {
            MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), Toast.LENGTH_SHORT);
            showError();
        }
    }

    /**
     * The activity is set on the field, not in arguments, so a fragment recreated by the system
     * starts without it until onAttach runs.
     */
    public static NewReportFragmentChainStoreToDay newInstance(Activity mActivityChainStore) {
        NewReportFragmentChainStoreToDay mFragment = new NewReportFragmentChainStoreToDay();
        mFragment.mActivityChainStore = mActivityChainStore;
        return mFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_report_chain_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The spinner runs until showCompleted or showError stops it; onCreateView itself starts
        // no request.
        progressview.start();
        swipeRefresh.setOnRefreshListener(this);
        mChainStoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivityChainStore));
        // Tells RecyclerView that its own size does not depend on the adapter contents, which lets
        // it skip full layout passes when items change.
        mChainStoreRecyclerView.setHasFixedSize(true);
        // Tapping the error panel retries the load through the same connectivity check.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // When offline at creation, this toasts and shows the error panel with the spinner
        // stopped. Unlike showError, it leaves the list's visibility unchanged.
        showErrorConnectInternet();
        return view;
    }


    /**
     * swipeRefresh serves as a sign that views are bound: it is null before onCreateView and after
     * onDestroyView unbinds. A result that arrives at either time changes nothing.
     */
    private void showCompleted() {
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

    private void showErrorConnectInternet() {
        if (!CheckingInternet.checkingInternet(getActivity())) {
            MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), Toast.LENGTH_SHORT);
            if (swipeRefresh != null) {
                progressview.stop();
                swipeRefresh.setRefreshing(false);
                frmError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadCompleted(ReportSerializableData data) {
        // A result that arrives after the view is unbound is dropped. Each result builds a new
        // adapter, which replaces the previous list.
        if (mChainStoreRecyclerView == null) {
            return;
        }
        mChainStoreRecyclerView.setAdapter(new NewReportChainStoreAdapterV2(mActivityChainStore, data, this));
        showCompleted();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRefresh() {
        if (CheckingInternet.checkingInternet(getActivity())) {
            loadData();
        } else {
            // The offline branch ends only the swipe indicator and switches to the error panel; it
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This loads each time the page becomes visible, unless the activity's isFirstRun is true.
        // A null activity or one of another type throws inside the try; the exception is only
        // printed, so the screen keeps its current state.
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
