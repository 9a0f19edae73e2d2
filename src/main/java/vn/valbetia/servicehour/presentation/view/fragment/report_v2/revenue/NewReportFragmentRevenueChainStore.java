/*
 * Shows the chain-store revenue report as a vertical list whose rows come from the report data
 * held by the hosting NewReportActivityMain. On view creation, on pull-to-refresh and on a tap of
 * the error frame, it checks connectivity. When online it runs GetData, whose onPostExecute calls
 * loadData on the main thread to build a fresh adapter and stop the refresh spinner. When offline
 * it shows a disconnect toast instead. The host must be a NewReportActivityMain, because loadData
 * casts mActivity to that class.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2.revenue;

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
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.NewReportRevenueChainStoreAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;

public class NewReportFragmentRevenueChainStore extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * These four fields are filled by NewReportFragmentRevenueChainStore_ViewBinding, so
   * ButterKnife.bind in onCreateView must run before any of them is read.
   */
  @BindView(R.id.progess_rp_revenue) ProgressView progressview;
  @BindView(R.id.swipeRefresh_rp_revenue) SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.frame_rp_revenue_error) FrameLayout frmError;
  @BindView(R.id.rv_revenue_chainstore) RecyclerView mRevenueReportRecyclerView;

  /**
   * Danh sách các báo cáo
   */
  private NewReportRevenueChainStoreAdapter adapter;

  public NewReportFragmentRevenueChainStore() {

  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_newreport_revenue_chainstore, container, false);
    ButterKnife.bind(this, rootView);
    swipeRefresh.setOnRefreshListener(this);
    mRevenueReportRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mRevenueReportRecyclerView.setHasFixedSize(true);

    // Offline at creation, the list gets no adapter and frmError is shown; the click listener
    // below turns that frame into a retry button.
    if (CheckingInternet.checkingInternet(mActivity)) {
      swipeRefresh.setRefreshing(true);
      new GetData().execute();

    } else {
      CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
      swipeRefresh.setRefreshing(false);
      frmError.setVisibility(View.VISIBLE);
    }

    // Retry hides the frame and reloads when online. When still offline the frame stays visible,
    // so the user can tap it again.
    frmError.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (CheckingInternet.checkingInternet(mActivity)) {
          v.setVisibility(View.GONE);
          new GetData().execute();

        } else {
          CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), getActivity());
          swipeRefresh.setRefreshing(false);
        }
      }
    });

    return rootView;
  }

  @Override public void onRefresh() {
    if (CheckingInternet.checkingInternet(mActivity)) {
      // The spinner is cleared before the load starts; loadData clears it again when the task
      // finishes.
      swipeRefresh.setRefreshing(false);
      new GetData().execute();

    } else {
      CustomToast.customToast(getResources().getString(R.string.dialog_error_disconnect), getActivity());
      swipeRefresh.setRefreshing(false);
    }
  }

  /**
   * doInBackground does no work and returns null, so running this task only moves loadData into
   * onPostExecute on the main thread after a pass through the task executor.
   */
  private class GetData extends AsyncTask<Void, Void, Boolean> {

    @Override protected void onPreExecute() {
    }

    @Override protected Boolean doInBackground(Void... voids) {
      return null;
    }

    @Override protected void onPostExecute(Boolean running) {
      super.onPostExecute(running);
      loadData();
    }
  }

  /**
   * The report list is read from the host activity on each call, so a refresh shows whatever the
   * activity holds at that moment. A new adapter replaces the old one every time. The null check
   * skips the spinner once unbind has cleared swipeRefresh.
   */
  void loadData(){
    adapter = new NewReportRevenueChainStoreAdapter(mActivity, ((NewReportActivityMain) mActivity).getReportData());
    mRevenueReportRecyclerView.setAdapter(adapter);

    if (swipeRefresh != null) {
      swipeRefresh.setRefreshing(false);
    }
  }

  /**
   * Returns null until the first loadData has run.
   */
  public NewReportRevenueChainStoreAdapter getAdapter() {
    return adapter;
  }
}
