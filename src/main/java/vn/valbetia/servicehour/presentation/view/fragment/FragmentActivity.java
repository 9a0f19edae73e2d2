/*
 * Shows the shop's notifications as an activity list that loads when opened and reloads on swipe.
 * The view is bound, and the list and adapter are created, before the first load. This order
 * matters because each load writes into that same list on the main thread and then notifies the
 * adapter. An empty result swaps the list for a message view. When the view is torn down, the
 * items held at that moment are passed to NotificationTask.checkUnread.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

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

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterNotification;
import vn.valbetia.servicehour.task.NotificationTask;

public class FragmentActivity extends Fragment{
    /**
     * Wraps listNotification itself, so that list must be changed in place and never reassigned
     * while it is shown.
     */
    AdapterNotification adapterNotification;
    ArrayList<NotificationModel> listNotification;
    @BindView(R.id.rv_list_activity_notification)
    RecyclerView rvListActivity;
    @BindView(R.id.layout_no_activity)
    LinearLayout layoutNotification;
    @BindView(R.id.tv_notification_no_notify)
    TextView tvNoNotification;
    @BindView(R.id.sr_notification_refresh)
    SwipeRefreshLayout srRefresh;
    @BindView(R.id.pgv_layout_fragment_activity_loading)
    ProgressView pgvLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_activity, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before super, so it receives the list as last loaded.
        NotificationTask.checkUnread(getContext(), listNotification);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is needed: setControl uses the bound views, and importData writes its result
        // into the list that setControl creates.
        ButterKnife.bind(this, view);
        setControl();
        importData();
        refreshPage();
    }

    /**
     * Only registers the listener. Each pull loads the list again, and the load replaces the shown items.
     */
    public void refreshPage() {
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                importData();
            }
        });
    }

    public void setControl() {
        listNotification = new ArrayList<NotificationModel>();
        adapterNotification = new AdapterNotification(getContext(), listNotification, AdapterNotification.TYPE_VIEW_ACTIVITY);
        // Vertical and not reversed, so items show in list order from the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvListActivity.setLayoutManager(layoutManager);
        rvListActivity.setAdapter(adapterNotification);
    }

    public void importData() {
        new AsyncTask<Void, Void, List<NotificationModel>>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress view runs until the result arrives in onPostExecute.
                pgvLoading.start();
            }

            @Override
            protected List<NotificationModel> doInBackground(Void... voids) {
                // Only reads off the main thread; the list the adapter reads changes in
                // onPostExecute, together with its notify.
                return NotificationTask.getNewNotificationsFromShop(getContext());
            }

            @Override
            protected void onPostExecute(List<NotificationModel> notifications) {
                super.onPostExecute(notifications);
                pgvLoading.stop();
                // Replaces the shown items, so a load that overlaps another adds no duplicates.
                listNotification.clear();
                listNotification.addAll(notifications);
                // An empty load hides the list and shows the message layout. A later non-empty
                // load swaps them back.
                if(listNotification.size() == 0) {
                    layoutNotification.setVisibility(View.VISIBLE);
                    tvNoNotification.setText(getString(R.string.text_activity_notification_empty));
                    rvListActivity.setVisibility(View.GONE);
                } else {
                    layoutNotification.setVisibility(View.GONE);
                    rvListActivity.setVisibility(View.VISIBLE);
                }
                adapterNotification.notifyDataSetChanged();
                // Ends the pull indicator on every load, including the first one, which no pull
                // started.
                srRefresh.setRefreshing(false);
            }
        }.execute();

    }
}
