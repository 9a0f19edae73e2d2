/*
 * Shows a pull-to-refresh list of notifications fetched from a server, keeping only entries of one
 * type. onViewCreated binds the views, builds the lists and adapter in setControl, starts the
 * first request in getDataFromServer and registers the refresh handler. A successful response is
 * appended to listDataFromServer. covertDataToNotification then filters it into listNotification,
 * the list given to the adapter, and switches between the list and an empty message. Each refresh
 * cancels the pending call and clears both lists before fetching again, and onDetach cancels any
 * call still running.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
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
import vn.valbetia.servicehour.task.NotificationTask;

public class FragmentPromotion extends Fragment {
    @BindView(R.id.layout_no_activity)
    LinearLayout layoutNotification;
    @BindView(R.id.rv_list_activity_notification)
    RecyclerView rvListActivity;
    @BindView(R.id.tv_notification_no_notify)
    TextView tvNoNotification;
    @BindView(R.id.pgv_layout_fragment_activity_loading)
    ProgressView pgvLoading;
    @BindView(R.id.sr_notification_refresh)
    SwipeRefreshLayout srRefresh;
    /**
     * Raw entries from responses; covertDataToNotification scans all of it on every call, so it
     * has to be cleared before each new fetch.
     */
    private List<PromotionNotifyData> listDataFromServer;
    /**
     * Filtered items passed to the adapter in setControl; later code only adds to and clears this
     * list and never reassigns it.
     */
    ArrayList<NotificationModel> listNotification;
    AdapterNotification adapterNotification;

    PromotionService mPromotionService;
    /**
     * The latest request, kept so the refresh handler and onDetach can cancel it.
     */
    Call<NotificationServer> mPromotionCall;

    /**
     * Appends every entry whose type parses to 3, then switches the views. Example: 5 server
     * entries with 2 of type 3 give 2 items. If the lists were not cleared on refresh, the next
     * pass would see 10 entries and raise the count to 6. An empty result shows the
     * empty-promotion text and hides the list, and the refresh spinner is stopped in both
     * branches.
     */
    public void covertDataToNotification() {
        for (int i = 0; i < listDataFromServer.size(); i++) {
            PromotionNotifyData data = listDataFromServer.get(i);
            int type = Integer.parseInt(data.getType());
            if (type == 3) {
                listNotification.add(new NotificationModel(data.getTitle(), data.getMessage(), data.getRegdate(), data.getDetailurl(), data.getImgurl(), Integer.parseInt(data.getType())));
            }
        }
        if(listNotification.size() == 0) {
            layoutNotification.setVisibility(View.VISIBLE);
            tvNoNotification.setText(getString(R.string.text_promotion_notification_empty));
            rvListActivity.setVisibility(View.GONE);
        } else {
            layoutNotification.setVisibility(View.GONE);
            rvListActivity.setVisibility(View.VISIBLE);
            adapterNotification.notifyDataSetChanged();
        }
        srRefresh.setRefreshing(false);
    }

    /**
     * With no connection, no request is made: the list is hidden, the no-network text is shown and
     * the spinner is stopped. Otherwise the token and the stored shop id go out as a map, and the
     * callback handles the result.
     */
    public void getDataFromServer() {
        if(CheckingInternet.checkingInternet(getContext())) {
            pgvLoading.start();

            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(getContext()));
            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

            mPromotionService = ApiUtils.getPromotionNotify();

            mPromotionCall = mPromotionService.getPromotionNotify(map);
            mPromotionCall.enqueue(new Callback<NotificationServer>() {
                @Override
                public void onResponse(Call<NotificationServer> call, Response<NotificationServer> response) {
                    // Only a successful HTTP status fills the lists; any other status stops both
                    // loaders and shows the sync-failure dialog.
                    if(response.isSuccessful()) {
                        listDataFromServer.addAll(response.body().getData());
                        covertDataToNotification();
                        pgvLoading.stop();
                    } else {
                        pgvLoading.stop();
                        srRefresh.setRefreshing(false);
                        new AlertDialog.Builder(getContext()).setMessage(getString(R.string.notify_fail_when_synchronized)).setPositiveButton(getString(R.string.ok), null).show();
                    }
                }

                @Override
                public void onFailure(Call<NotificationServer> call, Throwable t) {
                    // A cancelled call, from a refresh or from onDetach, or a detached fragment
                    // ends here without touching views or building a dialog; getString would throw
                    // on a detached fragment.
                    if(!isAdded() || call.isCanceled()) {
                        return;
                    }
                    pgvLoading.stop();
                    srRefresh.setRefreshing(false);
                    new AlertDialog.Builder(getContext()).setMessage(getString(R.string.notify_fail_when_synchronized)).setPositiveButton(getString(R.string.ok), null).show();
                }
            });
        } else {
            rvListActivity.setVisibility(View.GONE);
            layoutNotification.setVisibility(View.VISIBLE);
            tvNoNotification.setText(getString(R.string.dialog_no_connect_network));
            srRefresh.setRefreshing(false);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        // Runs while listNotification still holds what was last shown, unless a refresh has just
        // cleared it and its request is still pending.
        NotificationTask.checkUnread(getContext(), listNotification);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cancelling makes Retrofit deliver onFailure with isCanceled true, which returns early,
        // so no dialog opens after detachment.
        if(mPromotionCall != null)  mPromotionCall.cancel();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first because setControl and the request use the bound views.
        // setControl must run before getDataFromServer because it creates the lists the callback
        // appends to.
        ButterKnife.bind(this, view);
        setControl();
        getDataFromServer();
        refreshPage();
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshPage() {
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling first stops a late response from appending to the freshly cleared
                // lists; that call then reaches onFailure and is ignored there.
                if(mPromotionCall != null)  mPromotionCall.cancel();
                listDataFromServer.clear();
                listNotification.clear();
                getDataFromServer();
            }
        });
    }

    public void setControl() {
        // The adapter is built around this list object, so its contents change in place later
        // rather than by reassignment.
        listNotification = new ArrayList<>();
        adapterNotification = new AdapterNotification(getContext(), listNotification, AdapterNotification.TYPE_VIEW_PROMOTION);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvListActivity.setLayoutManager(layoutManager);
        rvListActivity.setAdapter(adapterNotification);
        listDataFromServer = new ArrayList<>();
    }
}
