/*
 * Shows one month's inventory transaction history in a paged list and serves as the
 * InventoryHistoryView handed to InventoryHistoryPresenterImpl. onCreateView binds the views,
 * turns the month Date into year and month strings, builds the presenter and starts a refresh for
 * that month. A scroll listener then asks the presenter for more rows as the end of the list comes
 * into view. The view callbacks install the adapter, stop the progress indicators, mark the last
 * page, or show a no-data text or an error dialog. Tapping an item opens its detail screen for a
 * result, and a removal result reloads the same month.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.BroadcastManager;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.inventory.DetailInventoryTransactionMasterActivityV2;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history.InventoryHistoryPresenter;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history.InventoryHistoryPresenterImpl;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history.InventoryHistoryView;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryHistoryAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InventoryHistoryFragment extends BaseFragment implements InventoryHistoryView {

    private final String TAG = InventoryHistoryFragment.class.getSimpleName();
    private static final String ARG_DATE = "date";
    /**
     * Read through the application context when the fragment object is built, so it does not
     * depend on the fragment being attached; it is the title of both error dialogs.
     */
    private final String TITLE = MyApp.getAppContext().getResources().getString(R.string.title_import_export_history);
    private Date mDate;
    private String value = "";
    private String format = "";
    private String month = "";
    private String year = "";
    /**
     * Number of rows from the end at which the next page is requested: with 20 rows, a last
     * visible position of 19 gives 20 <= 20 and fetches, while 18 gives 20 <= 19 and waits.
     */
    private int mThreshold = 1;
    private int mLastVisibleItem, mTotalItemCount;
    /**
     * Blocks repeated page requests from the many scroll events of one gesture; it is set before
     * presenter.getData and cleared again by onLoading.
     */
    private boolean mIsLoading = false;
    /**
     * Once onLoadMore's sibling onLastPage sets this, the scroll listener stops requesting pages,
     * and nothing in this class sets it back.
     */
    private boolean mIsLastPage = false;
    private InventoryHistoryPresenter presenter;
    private Context context;

    @BindView(R.id.rv_fragment_inventory_history)
    RecyclerView rvInventory;

    @BindView(R.id.swipe_fragment_inventory_history)
    SwipeRefreshLayout swipe;

    @BindView(R.id.pv_fragment_inventory_history)
    ProgressView loading;

    @BindView(R.id.fab_fragment_inventory_history)
    FloatingActionButton fab;

    @BindView(R.id.tv_fragment_inventory_history)
    TextView tvAttention;

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_history,
                container, false);
        // Binding has to happen before any @BindView field below is touched.
        ButterKnife.bind(this, view);
        context = getActivity();
        rvInventory.setLayoutManager(new LinearLayoutManager(context));
        // The presenter must exist before setupView, whose getData calls presenter.refresh
        // straight away.
        presenter = new InventoryHistoryPresenterImpl(context, this);
        // dismiss stops this spinner when any success or failure callback arrives.
        loading.start();
        // mDate comes from newInstance, or from the arguments after recreation. The month is kept
        // in several shapes: value as "MM/yyyy", and year as "yyyy" and month as "MM" for the presenter.
        if (mDate == null && getArguments() != null)
            mDate = (Date) getArguments().getSerializable(ARG_DATE);
        value = GetDataToCommunicate.convertDate("MM/yyyy", mDate);
        format = "%m/%Y";
        year = GetDataToCommunicate.convertDate("yyyy", mDate);
        month = GetDataToCommunicate.convertDate("MM", mDate);
        setupView();
        // This only registers the scroll listener, so no page request is sent until the list is
        // scrolled.
        loadMore();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in onItemClick, so only a detail screen that reports a
        // removal causes a refresh with the same year and month.
        if (requestCode == 1001 && resultCode == BroadcastManager.SIGNAL_REMOVE_INVENTORY_TRANSACTION_RESULT) {
            if (presenter != null)
                presenter.refresh(year, month);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is always set in onCreateView, so it is not null here.
        presenter.onDestroy();
    }

    /**
     * The date is kept in a field and in the fragment arguments.
     */
    public static InventoryHistoryFragment newInstance(Date date) {
        InventoryHistoryFragment instance = new InventoryHistoryFragment();
        instance.mDate = date;
        Bundle args = new Bundle();
        // Date is Serializable, and the framework restores these arguments on recreation, when the
        // mDate field starts out null again.
        args.putSerializable(ARG_DATE, date);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onItemClick(GetInventoryTransactionMasterModel data) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), DetailInventoryTransactionMasterActivityV2.class);
        bundle.putParcelable("vn.valbetia.servicehour.EXTRA_MASTER_INVENTORY_TRANSACTION", data);

        intent.putExtras(bundle);
        // The result comes back to onActivityResult under the same code 1001.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onLastPage() {
        mIsLastPage = true;
    }

    @Override
    public void onLoadMore(List<Object> data) {
        tvAttention.setVisibility(View.GONE);
        dismiss();
    }

    @Override
    public void onSetAdapter(InventoryHistoryAdapter adapter) {
        // A null adapter leaves the current one in place, but the spinners are still stopped.
        if (adapter != null) rvInventory.setAdapter(adapter);
        dismiss();
    }

    @Override
    public void onRefreshSuccess() {
        dismiss();
    }

    @Override
    public void onLoadFailed(String msg) {
        dismiss();
        tvAttention.setVisibility(View.VISIBLE);
        // The no-data message is followed by the month in "MM/yyyy" form from value.
        tvAttention.setText(getResources().getString(R.string.message_no_data_month_import_export) + " " + value);
    }

    @Override
    public void onLoading() {
        // Clearing the flag lets the next scroll near the end request another page.
        mIsLoading = false;
    }

    @Override
    public void onRefreshFailed(String msg) {
        dismiss();
        // A failed refresh only shows a dialog; the list and the attention text stay as they were.
        AttentionDialog.show(getFragmentManager(), TITLE, msg);
    }

    @Override
    public void onConnectionError(String msg) {
        dismiss();
        AttentionDialog.show(getFragmentManager(), TITLE, msg);
    }

    private void setupView() {
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        swipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same month's refresh and restarts the spinner.
                getData();
            }
        });
        // The initial load runs from here, so each new view calls presenter.refresh once.
        getData();
    }

    private void getData() {
        presenter.refresh(year, month);
        loading.start();
    }

    private void loadMore() {
        rvInventory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mIsLastPage) {
                    recyclerView.getLayoutManager();
                    // The casts rely on the LinearLayoutManager set in onCreateView.
                    mTotalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                    mLastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!mIsLoading && mTotalItemCount <= (mLastVisibleItem + mThreshold)) {
                        mIsLoading = true;
                        presenter.getData(year, month);
                    }
                }
            }
        });
    }

    private void dismiss() {
        // The null checks keep this from failing if the view fields have already been cleared.
        if (loading != null) loading.stop();
        if (swipe != null) swipe.setRefreshing(false);
    }
}
