/*
 * Shows the shift transfers stored in the local database in a pull-to-refresh list. When a
 * connection exists, loadData first asks the shift transfer repository for recent shifts. It then
 * ignores the list the repository returns and re-reads the database on the UI thread, whether the
 * request succeeded or failed. Offline, it reads the database at once. Views are bound in
 * onCreateView before setupUi creates the adapter, the first load starts in onViewCreated, and
 * swipe-to-refresh repeats the same path.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.adapter.HistoryShiftAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;

public class HistoryShiftTransferFragment extends Fragment {

    @BindView(R.id.progressView)
    ProgressBar progressView;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.rvHistoryShiftTransfer)
    RecyclerView rvHistoryShiftTransfer;

    /**
     * Handed to the adapter in setupUi before any load runs; rows reach the adapter later through
     * setModels, not through this field.
     */
    List<ShiftTransferModel> models;
    HistoryShiftAdapter mAdapter;

    /**
     * Shows the progress bar and picks the data path; every path ends in loadDataFromLocal, whose
     * loadDone hides both the progress bar and the refresh spinner.
     */
    private void loadData() {
        progressView.setVisibility(View.VISIBLE);
        if (!CheckingInternet.checkingInternet(getActivity())) {
            loadDataFromLocal();
            return;
        }
        // Both callbacks drop the repository's own result and fill the screen from the database,
        // so online and offline loads show the same source.
        RepositoryShiftTransferLocal.getInstance().getRecentlyShiftLocal(true, new DataSourceShiftTransferLocal.OnGetAllLocalListener() {
            @Override
            public void onGetAllLocalSuccess(List<ShiftTransferModel> shiftTransfers) {
                loadDataFromLocalMainThread();
            }

            @Override
            public void onFailed(String message) {
                loadDataFromLocalMainThread();
            }
        });
    }

    /**
     * Touches views through the adapter and loadDone, so it must run on the UI thread; the network
     * callbacks reach it only through loadDataFromLocalMainThread.
     */
    private void loadDataFromLocal() {
        List<ShiftTransferModel> transferModels;
        // Without permission "65" only the logged-in user's shift transfers are shown
        if (!AskForPermission.ask(MyApp.getAppContext(), "65"))
            transferModels = WorkWithDb.getInstance().getAllShiftTransfers(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        else
            transferModels = WorkWithDb.getInstance().getAllShiftTransfers();

        // Drops only the final row, and only when its server flag is 1; for example three rows
        // whose last has flag 1 show as two, and an empty list skips the check through the size
        // test.
        if (transferModels.size() > 0 && transferModels.get(transferModels.size() - 1).getServerFlags() == 1)
            transferModels.remove(transferModels.size() - 1);

        mAdapter.setModels(transferModels);
        loadDone();
    }

    /**
     * Posting to the UI handler lets the repository callbacks run on any thread while the list and
     * progress views are still updated on the main thread.
     */
    private void loadDataFromLocalMainThread() {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                loadDataFromLocal();
            }
        });
    }

    /**
     * Clears both indicators together because one load path serves both the first load (progress
     * bar) and pull-to-refresh (spinner).
     */
    private void loadDone() {
        progressView.setVisibility(View.GONE);
        swRefresh.setRefreshing(false);
    }

    public static HistoryShiftTransferFragment newInstance() {
        return new HistoryShiftTransferFragment();
    }

    /**
     * Dereferences the bound views, so it must run after ButterKnife.bind; the adapter starts
     * without rows.
     */
    private void setupUi() {
        swRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mAdapter = new HistoryShiftAdapter(getActivity(), models);
        rvHistoryShiftTransfer.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHistoryShiftTransfer.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_shift_transfer, container, false);
        ButterKnife.bind(this, view);
        setupUi();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load once the view exists; later loads come only from swipe-to-refresh.
        loadData();
    }
}
