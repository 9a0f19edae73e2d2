/*
 * Shows the chain-store customer report in a pull-to-refresh list. onCreateView starts
 * taskLoadData when online, or shows a toast and the error frame. taskLoadData builds a
 * NewReportCustomerAdapter from the host's getReportData in the background, passing this fragment
 * as the OnFinishLitener. It then attaches the adapter and stops the spinner on the main thread.
 * Swipe-to-refresh and taps on the error frame check connectivity again and start a new task, and
 * the adapter's onFinished callback also stops the spinner.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2.customer;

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

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.customer.NewReportCustomerAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CustomToast;

public class NewReportFragmentCustomerChainStore extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, NewReportCustomerAdapter.OnFinishLitener {

    @BindView(R.id.progess_rp_customer)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh_rp_customer)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.frame_rp_customer_error)
    FrameLayout frmError;
    @BindView(R.id.rv_new_report_customer)
    RecyclerView mReportCustomerRecyclerView;

    ConnectionDetector connectionDetector;

    /**
     * Holds this fragment so the anonymous click listener can pass it to the task, since this
     * inside the listener means the listener; it is set before any click can happen.
     */
    NewReportCustomerAdapter.OnFinishLitener mOnFinishLitener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_report_customer_chain_store, container, false);
        ButterKnife.bind(this, v);

        mReportCustomerRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mReportCustomerRecyclerView.setHasFixedSize(true);
        connectionDetector = new ConnectionDetector(getActivity());

        swipeRefresh.setOnRefreshListener(this);
        if (connectionDetector.isConnectingToInternet()) {
            // The task receives mActivity and later casts it to NewReportActivityMain, so the host
            // must be that type.
            new taskLoadData(mActivity, this).execute();
        } else {
            CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect),getActivity());
            swipeRefresh.setRefreshing(false);
            frmError.setVisibility(View.VISIBLE);
        }

        mOnFinishLitener = this;

        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    v.setVisibility(View.GONE);
                    new taskLoadData(mActivity, mOnFinishLitener).execute();
                } else {
                    CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect),getActivity());
                    swipeRefresh.setRefreshing(false);
                    frmError.setVisibility(View.VISIBLE);
                }
            }
        });

        return v;
    }

    /**
     * Called through the OnFinishLitener handed to the adapter; stopping the spinner here covers
     * loading that ends after the adapter is attached.
     */
    @Override
    public void onFinished() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Unlike the first load, a refresh hides any visible error frame before starting a new
        // task.
        if (connectionDetector.isConnectingToInternet()) {
            frmError.setVisibility(View.GONE);
            new taskLoadData(mActivity, this).execute();

        } else {
            frmError.setVisibility(View.VISIBLE);
            CustomToast.customToast(getActivity().getResources().getString(R.string.dialog_error_disconnect),getActivity());
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Each run builds a brand-new adapter, so every refresh or retry replaces the list's adapter
     * instead of updating the old one.
     */
    private class taskLoadData extends AsyncTask<Void, Void, Boolean> {
        Activity activity;

        NewReportCustomerAdapter mNewReportCustomerAdapter;
        NewReportCustomerAdapter.OnFinishLitener onFinishLitener;

        public taskLoadData(Activity activity, NewReportCustomerAdapter.OnFinishLitener onFinishLitener) {
            this.activity = activity;
            this.onFinishLitener = onFinishLitener;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs on a background thread; the cast throws ClassCastException if the activity is
            // not a NewReportActivityMain.
            mNewReportCustomerAdapter = new NewReportCustomerAdapter(activity, ((NewReportActivityMain) activity).getReportData(), onFinishLitener);

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the view is touched only here, after the background step
            // has finished.
            mReportCustomerRecyclerView.setAdapter(mNewReportCustomerAdapter);
            swipeRefresh.setRefreshing(false);
        }
    }

}
