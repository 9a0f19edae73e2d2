/*
 * Fetches promotion notifications from the server and lists them. onViewCreated binds the views.
 * setControl then creates the empty lists and the adapter, and a first fetch starts. An AsyncTask
 * posts the token and shop id through PromotionService. On success it appends the results to
 * listDataFromServer and turns each non-type-3 entry into a NotificationModel row in the list the
 * adapter holds. Swipe-to-refresh clears both lists and fetches again. Without a connection a
 * message is shown instead. Only one task is kept: starting a fetch cancels the previous one, and
 * onDestroy cancels it too.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.data.local.model.NotificationServer;
import vn.valbetia.servicehour.data.local.model.PromotionNotifyData;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.service.PromotionService;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterNotification;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class FragmentNotify extends Fragment {
    /**
     * Raw server entries, changed only on the main thread in onPostExecute or the refresh
     * listener.
     */
    private List<PromotionNotifyData> listDataFromServer;
    AdapterNotification adapterNotification;
    /**
     * The same list object the adapter was built with, so rows change by mutating it and notifying
     * the adapter. Reassigning it would detach it from the adapter.
     */
    ArrayList<NotificationModel> listNotification;
    @BindView(R.id.rv_list_activity_notification)
    RecyclerView rvListActivity;
    @BindView(R.id.layout_no_activity)
    LinearLayout layoutNotification;
    @BindView(R.id.tv_notification_no_notify)
    TextView tvNoNotification;
    @BindView(R.id.sr_notification_refresh)
    SwipeRefreshLayout srRefresh;
    PromotionService mPromotionService;
    /**
     * The current request, or null before the first fetch starts.
     */
    AsyncTask<Map<String, String>, Void, Boolean> asyncTask;
    @BindView(R.id.pgv_layout_fragment_activity_loading)
    ProgressView pgvLoading;

    public FragmentNotify() {
    }


    /**
     * Appends one row per entry in listDataFromServer without clearing listNotification first, so
     * callers must clear both lists before re-filling. For example, types "1", "3", "2" add two
     * rows. Each type must be numeric or Integer.parseInt throws NumberFormatException.
     */
    public void covertDataToNotification() {

        for (int i = 0; i < listDataFromServer.size(); i++) {
            PromotionNotifyData dataFromServer = listDataFromServer.get(i);

            if (Integer.parseInt(dataFromServer.getType()) != 3) {
                listNotification.add(new NotificationModel(dataFromServer.getTitle(), dataFromServer.getMessage(),
                        dataFromServer.getRegdate(), dataFromServer.getDetailurl(), dataFromServer.getImgurl(), Integer.parseInt(dataFromServer.getType())));
            }

        }
        // With no rows left after filtering, the empty-state layout and message replace the list.
        if (listNotification.size() == 0) {
            layoutNotification.setVisibility(View.VISIBLE);
            tvNoNotification.setText(getString(R.string.text_notify_empty));
            rvListActivity.setVisibility(View.GONE);
        } else {
            adapterNotification.notifyDataSetChanged();
            layoutNotification.setVisibility(View.GONE);
            rvListActivity.setVisibility(View.VISIBLE);
            adapterNotification.notifyDataSetChanged();
        }
    }


    public void getDataFromServer() {
        if (CheckingInternet.checkingInternet(getContext())) {
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(getContext()));
            // Shop id is read from the login preference file saved elsewhere in the app.
            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest
            // request updates the screen.
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
            asyncTask = new AsyncTask<Map<String, String>, Void, Boolean>() {
                // Results are gathered here on the background thread and copied into the shared
                // lists only in onPostExecute, on the main thread.
                private final List<PromotionNotifyData> fetchedData = new ArrayList<>();

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    pgvLoading.start();
                }

                @Override
                protected Boolean doInBackground(Map<String, String>... maps) {

                    mPromotionService = ApiUtils.getPromotionNotify();
                    try {
                        // execute() is the blocking Retrofit call, which is why it runs in
                        // doInBackground.
                        Response<NotificationServer> response = mPromotionService.getPromotionNotify(maps[0]).execute();
                        if (response.isSuccessful()) {
                            fetchedData.addAll(response.body().getData());
                            return true;
                        } else {
                            return false;

                        }
                    } catch (IOException e1) {
                        // A network failure is reported as false, the same as an unsuccessful HTTP
                        // status.
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    // If the fragment was detached while loading, it returns early and touches no
                    // views or context.
                    if (!isAdded()) {
                        return;
                    }

                    pgvLoading.stop();
                    if (aBoolean) {
                        // Appends rather than replaces; the list is empty here on the first load,
                        // and the refresh listener clears it before refetching.
                        listDataFromServer.addAll(fetchedData);
                        covertDataToNotification();
                    } else {
                        // On failure the current rows are left as they are and a dialog reports
                        // the sync failure.
                        new AlertDialog.Builder(getContext()).setMessage(getString(R.string.notify_fail_when_synchronized)).setPositiveButton(getString(R.string.ok), null).show();
                    }
                    // Stops the pull-to-refresh spinner in both the success and the failure path.
                    srRefresh.setRefreshing(false);
                }
            };
            asyncTask.execute(map);
        } else {
            rvListActivity.setVisibility(View.GONE);
            layoutNotification.setVisibility(View.VISIBLE);
            tvNoNotification.setText(getString(R.string.dialog_no_connect_network));
            srRefresh.setRefreshing(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_activity, container, false);
    }

    /**
     * asyncTask is still null if no fetch started, for example when offline, and the resulting
     * exception is swallowed.
     */
    @Override
    public void onDestroy() {
        try {
            asyncTask.cancel(true);
        } catch (Exception er) {

        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The order matters: binding must come first because setControl uses rvListActivity, and
     * setControl must come before the fetch because the lists it creates receive the results.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setControl();
        getDataFromServer();
        refreshPage();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clearing both lists before refetching keeps covertDataToNotification from adding the same
     * rows twice.
     */
    public void refreshPage() {
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listDataFromServer.clear();
                listNotification.clear();
                getDataFromServer();
            }
        });
    }


    /**
     * Creates the lists and wires the adapter and a vertical layout manager to the RecyclerView.
     * It must run before any fetch or refresh.
     */
    public void setControl() {
        listNotification = new ArrayList<>();
        adapterNotification = new AdapterNotification(getContext(), listNotification,AdapterNotification.TYPE_VIEW_NOTIFICATION);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvListActivity.setLayoutManager(layoutManager);
        rvListActivity.setAdapter(adapterNotification);
        listDataFromServer = new ArrayList<>();
    }
}
