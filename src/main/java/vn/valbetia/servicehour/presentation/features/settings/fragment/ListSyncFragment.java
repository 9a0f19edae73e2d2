/*
 * Shows one row per entry of the listSync string array. When the sync button is pressed with a
 * network connection, it starts one ApiTask for each tag 0 to 18 and sets the matching row's icon
 * spinning. Tags and rows are numbered differently, so rowOfTag maps a finished task's tag back to
 * its row through the shared type field. apiTaskList holds the running task per tag and is cleared
 * as each callback arrives, so a tag never runs twice at once. Successes are counted, and when the
 * count equals the number of rows a toast is shown and the presenter closes the screen; failures
 * raise at most one dialog per press.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.romainpiel.shimmer.Shimmer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.utils.AskPermissionUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListSyncAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.api_task.ApiTask;

public class ListSyncFragment extends Fragment implements ApiTask.ApiCallback {
    @BindView(R.id.btnSync)
    Button btnSync;
    @BindView(R.id.rv_activity_list_sync)
    RecyclerView rvListSync;
    /**
     * Row labels from resources. Their count sizes apiTaskList and is the number of successes that
     * closes the screen, and it must be at least 19 because tags up to 18 index apiTaskList.
     */
    private String[] listSync;
    private ListSyncAdapter adapter;
    private int orientation;
    private SettingPresenter mPresenter;
    /**
     * One slot per tag: null when no task is running for it, otherwise the running task. Slots are
     * filled in callApi and cleared in onSuccess and onFailed.
     */
    private List<ApiTask> apiTaskList;
    private Animation rotateAnimation;
    private Shimmer shimmer;
    /**
     * Successful tasks since the last press of the sync button; reset to 0 on each press.
     */
    private int count = 0;
    /**
     * Row positions in the list, not API tags; for example row 1 (TYPE_TABLE_AREA) is fetched with
     * tag 8. TYPE_ORDER_STATUS works out to 16.
     */
    private int TYPE_PRICE_GROUP = 0, TYPE_TABLE_AREA = 1, TYPE_MENU_FOOD = 2, TYPE_UNIT = 3, TYPE_STAFF = 4,
            TYPE_TRANSACTION_CATEGORY = 5, TYPE_SHIFT = 6, TYPE_CUSTOMER = 7, TYPE_ROLE = 8, TYPE_SHOP = 9,
            TYPE_TIME_WORK_STAFF = 10, TYPE_SHIFT_TRANSFER = 11, TYPE_PROMOTION = 12, TYPE_PRICE_POLICY = 13, TYPE_EXTRA_PROPERTY_CUSTOMER = 14, TYPE_PRINT_TEMPLATE = 15,
            TYPE_ORDER_STATUS = TYPE_PRINT_TEMPLATE + 1, TYPE_VOUCHER = 17, TYPE_CARD_RANK = 18;
    /**
     * Set by the first failure of a press so later failures in that press open no further dialog;
     * cleared on the next press.
     */
    private boolean toastSyncFail = false;

    private void addData() {
        listSync = getResources().getStringArray(R.array.listSync);
    }

    private void addEvents() {
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckingInternet.checkingInternet(getContext())) {
                    // Each press starts a new run, so the success count and the failure flag are
                    // reset before any task is started.
                    count = 0;
                    toastSyncFail = false;
                    // Each row's spinner starts just before its task. The tag passed to callApi is
                    // not the row number, and rowOfTag must stay the exact reverse of these pairs
                    // or the wrong row gets the check mark.
                    startSyncingIcon(TYPE_PRICE_GROUP);
                    callApi(0);
                    startSyncingIcon(TYPE_TABLE_AREA);
                    callApi(8);
                    startSyncingIcon(TYPE_MENU_FOOD);
                    callApi(9);
                    startSyncingIcon(TYPE_UNIT);
                    callApi(1);
                    startSyncingIcon(TYPE_STAFF);
                    callApi(2);
                    startSyncingIcon(TYPE_TRANSACTION_CATEGORY);
                    callApi(3);
                    startSyncingIcon(TYPE_SHIFT);
                    callApi(4);
                    startSyncingIcon(TYPE_CUSTOMER);
                    callApi(5);
                    startSyncingIcon(TYPE_ROLE);
                    callApi(7);
                    startSyncingIcon(TYPE_SHOP);
                    callApi(6);

                    startSyncingIcon(TYPE_TIME_WORK_STAFF);
                    callApi(10);
                    startSyncingIcon(TYPE_SHIFT_TRANSFER);
                    callApi(11);
                    startSyncingIcon(TYPE_PROMOTION);
                    callApi(12);
                    startSyncingIcon(TYPE_PRICE_POLICY);
                    callApi(13);
                    startSyncingIcon(TYPE_EXTRA_PROPERTY_CUSTOMER);
                    callApi(14);
                    startSyncingIcon(TYPE_PRINT_TEMPLATE);
                    callApi(15);
                    startSyncingIcon(TYPE_ORDER_STATUS);
                    callApi(16);
                    startSyncingIcon(TYPE_VOUCHER);
                    callApi(17);
                    startSyncingIcon(TYPE_CARD_RANK);
                    callApi(18);
                } else {
                    AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.attention_dialog_title_network));
                }

            }
        });
    }

    private void addListView() {
        adapter = new ListSyncAdapter(getContext(), listSync);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvListSync.setLayoutManager(linearLayoutManager);
        rvListSync.setAdapter(adapter);
    }

    private void callApi(int tag) {
        synchronized (Integer.valueOf(tag)) {
            // A tag whose previous task has not reported back yet is skipped, so pressing again
            // mid-sync adds no duplicate request; that task's later callback still counts toward
            // the new press.
            if (apiTaskList.get(tag) != null) {
                return;
            }
            apiTaskList.set(tag, new ApiTask(getContext(), true));
            // The tag travels with the task and comes back in onSuccess or onFailed, which is how
            // a callback finds its slot and its row.
            apiTaskList.get(tag).setTagTask(tag);
            apiTaskList.get(tag).setmApiCallback(ListSyncFragment.this);
            apiTaskList.get(tag).execute();
        }

    }

    private void initApiTaskList() {
        // The capacity alone creates no slots; adding one null per row lets callApi and the
        // callbacks get and set by tag.
        apiTaskList = new ArrayList<>(listSync.length);
        for (int i = 0; i < listSync.length; i++) {
            apiTaskList.add(null);
        }
    }

    public static ListSyncFragment newInstance() {
        Bundle args = new Bundle();
        ListSyncFragment fragment = new ListSyncFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the rotating sync icon on the row at the given position.
     */
    private void startSyncingIcon(int position) {
        ListSyncAdapter.ListSyncHolder holder = (ListSyncAdapter.ListSyncHolder) rvListSync.findViewHolderForAdapterPosition(position);
        // The holder is null for a row that is not laid out, such as one scrolled off screen; that
        // row then gets no spinner, but its task still starts.
        if (holder != null) {
            holder.ivSync.setImageResource(R.drawable.ic_sync_black_36dp);
            holder.ivSync.startAnimation(rotateAnimation);
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sync, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels every task still in flight, with interruption, so none reports back after the
        // fragment is destroyed; empty slots are skipped.
        Iterator<ApiTask> iterator = apiTaskList.iterator();
        while (iterator.hasNext()) {
            AsyncTask task = iterator.next();
            if (task != null) {
                task.cancel(true);
            }
        }
        super.onDestroy();

    }

    @Override
    public void onFailed(int tag) {
        synchronized (Integer.valueOf(tag)) {
            apiTaskList.set(tag, null);
        }
        // The row's name, e.g. tag 1 appends " (" + listSync[TYPE_UNIT] + ")". A row past the end
        // of the list adds no name.
        rowOfTag(tag);
        String serviceName = type < listSync.length ? " (" + listSync[type] + ")" : "";
        // Only the first failure of a press opens the dialog, naming that row. The failed row
        // keeps its spinner and is not counted, so the screen stays open.
        if (!toastSyncFail) {
            toastSyncFail = true;
            mPresenter.showAtentionDialog(AppUtils.getStringResource(getContext(), R.string.dialog_error_update), AppUtils.getStringResource(getContext(), R.string.message_error_update_data_1) + serviceName);
        }
    }

    /**
     * Row of the most recent callback, written by rowOfTag and read right after it; a tag outside
     * 0 to 18 leaves the previous value in place.
     */
    int type = 0;

    @Override
    public void onSuccess(int tag) {
        synchronized (Integer.valueOf(tag)) {
            apiTaskList.set(tag, null);
        }
        rowOfTag(tag);
        // Only a row inside the list updates its icon and the count. A row off screen has no
        // holder and keeps its spinner, but it is still counted.
        if (type < listSync.length) {
            ListSyncAdapter.ListSyncHolder holder = (ListSyncAdapter.ListSyncHolder) rvListSync.findViewHolderForAdapterPosition(type);
            if (holder != null) {
                holder.ivSync.clearAnimation();
                holder.ivSync.setImageResource(R.drawable.item_check);
            }

            count++;
        }
        // With 19 rows, the screen closes on the 19th success of a press; 18 successes and one
        // failure leave count at 18 and the screen open.
        if (count == listSync.length) {
            CustomToast.showToastSuccesstion(getContext(), AppUtils.getStringResource(getContext(), R.string.message_success_updated), Toast.LENGTH_SHORT);
            mPresenter.finishScreen();

        }
    }


    /**
     * Sets type to the row of the API tag, the reverse of the pairing in addEvents.
     */
    private void rowOfTag(int tag) {
        // For example, tag 8 gives TYPE_TABLE_AREA (row 1), and tag 1 gives TYPE_UNIT (row 3).
        switch (tag) {
            case 0:
                type = TYPE_PRICE_GROUP;
                break;
            case 1:
                type = TYPE_UNIT;
                break;
            case 2:
                type = TYPE_STAFF;
                break;
            case 3:
                type = TYPE_TRANSACTION_CATEGORY;
                break;
            case 4:
                type = TYPE_SHIFT;
                break;
            case 5:
                type = TYPE_CUSTOMER;
                break;
            case 6:
                type = TYPE_SHOP;
                break;
            case 7:
                type = TYPE_ROLE;
                break;
            case 8:
                type = TYPE_TABLE_AREA;
                break;
            case 9:
                type = TYPE_MENU_FOOD;
                break;
            case 10:
                type = TYPE_TIME_WORK_STAFF;
                break;
            case 11:
                type = TYPE_SHIFT_TRANSFER;
                break;
            case 12:
                type = TYPE_PROMOTION;
                break;
            case 13:
                type = TYPE_PRICE_POLICY;
                break;
            case 14:
                type = TYPE_EXTRA_PROPERTY_CUSTOMER;
                break;
            case 15:
                type = TYPE_PRINT_TEMPLATE;
                break;
            case 16:
                type = TYPE_ORDER_STATUS;
                break;
            case 17:
                type = TYPE_VOUCHER;
                break;
            case 18:
                type = TYPE_CARD_RANK;
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The animation is loaded before any click can use it. addData must run before addListView
        // and initApiTaskList, because both read listSync.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        addData();
        addListView();
        addEvents();
        initApiTaskList();
        orientation = getResources().getConfiguration().orientation;
        AskPermissionUtils askPermissionUtils = new AskPermissionUtils();
        askPermissionUtils.askWriteExternalStoragePermission(getActivity());
    }

    /**
     * Returns this for chaining. onSuccess and onFailed use the presenter without a null check, so
     * it must be set before a sync starts.
     */
    public ListSyncFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }

}
