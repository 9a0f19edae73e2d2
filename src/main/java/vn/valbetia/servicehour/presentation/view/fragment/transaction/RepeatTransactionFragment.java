/*
 * Shows the saved repeat (periodic) transactions in an expandable list, grouped under labels from
 * the lst_repeat_transaction string array, and lets the user print, delete or activate the checked
 * ones. getData rebuilds the shared header list and group map, which the adapter, the button
 * handlers and the broadcast receiver all read and change. onCreateView must fill repeatList
 * before getData runs. The list is reloaded on each onResume and whenever a
 * "PeriodicServiceSuccess" broadcast arrives. That receiver is registered in onViewCreated and
 * unregistered in onDestroyView, so those two calls must stay paired.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.view.activity.PeriodicTransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print.PrintRepeatListModel;
import vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print.PrintRepeatTransactionActivity;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.RepeatTransactionAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.service.PeriodicTransactionService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class RepeatTransactionFragment extends Fragment {
    private final String TAG = RepeatTransactionFragment.class.getSimpleName();
    @BindView(R.id.elv_frg_repeat_transaction)
    ExpandableListView elvRepeatTransaction;
    @BindView(R.id.tv_frg_repeat_transaction_error)
    TextView tvError;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnPrint)
    Button btnPrint;
    @BindView(R.id.btnActiveBill)
    Button btnActiveBill;
    @BindView(R.id.progressView)
    ProgressView progressView;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    /**
     * Group labels in repeat-index order, holding only the groups that have rows; it stays
     * parallel to the keys of mMaps.
     */
    private List<String> mListHeader;
    /**
     * Rows for each group, keyed by the same label string as in mListHeader; a HashMap, so
     * iterating its entries does not follow header order.
     */
    private Map<String, List<RepeatTransactionModel>> mMaps;
    private RepeatTransactionAdapter mAdapter;
    private OnRepeatTransactionFragmentListener mListener;
    /**
     * Labels from the resource array; position i is the label for repeat value i as queried in
     * getData.
     */
    List<String> repeatList;


    /**
     * Clears and refills mListHeader and mMaps in place rather than replacing them, so any holder
     * of these same references sees the new contents. It needs repeatList already filled, because
     * labels are looked up by index.
     */
    private void getData() {
        progressView.start();

        if (mListHeader == null) {
            mListHeader = new ArrayList<>();
        } else {
            mListHeader.clear();
        }

        if (mMaps == null) {
            mMaps = new HashMap<>();
        } else {
            mMaps.clear();
        }

        List<RepeatTransactionModel> listTemp;
        // Queries repeat values 0 to 5 in turn; a value with no rows gets no header, so header
        // positions can differ from repeat values (e.g. rows only for 1 and 4 give two headers at
        // positions 0 and 1).
        for (int i = 0; i < 6; i++) {
            listTemp = WorkWithDb.getInstance().getListRepeatTransactionByRepeat(i);
            // A null or empty result is skipped the same way, so no group is ever empty right
            // after a load.
            if (listTemp != null && listTemp.size() > 0) {
                mListHeader.add(repeatList.get(i));
                mMaps.put(repeatList.get(i), listTemp);
            }
        }
        progressView.stop();

    }

    /**
     * Lets the host react to a row tap or a quick-create request forwarded from the adapter.
     */
    public interface OnRepeatTransactionFragmentListener {
        void onItemListViewClick(RepeatTransactionModel repeatTransactionModel);

        void onQuickCreateTransaction(RepeatTransactionModel model);

    }


    /**
     * The listener lives only in this field and not in the arguments Bundle, so the callbacks
     * below check it for null before use.
     */
    public static RepeatTransactionFragment newInstance(OnRepeatTransactionFragmentListener listener) {
        RepeatTransactionFragment fragment = new RepeatTransactionFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_repeat_transaction, container, false);
        ButterKnife.bind(this, v);
        // A pull starts PeriodicTransactionService; the spinner is only stopped when the broadcast
        // receiver below fires.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent intent = new Intent(getActivity(), PeriodicTransactionService.class);

                getActivity().startService(intent);
            }
        });
        /*Load repeat category*/
        String[] tArray = getResources().getStringArray(R.array.lst_repeat_transaction);
        // Must be filled before getData, which indexes into it.
        repeatList = new ArrayList<>();
        repeatList.addAll(Arrays.asList(tArray));

        getData();
        // The error text is shown when no repeat value has any rows.
        if (mListHeader == null || mListHeader.isEmpty()) {
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.GONE);
        }
        // The adapter is given the same list and map objects that getData refills, and its
        // callbacks are forwarded to the host listener.
        mAdapter = new RepeatTransactionAdapter(getContext(), mListHeader, mMaps);
        mAdapter.setListener(new RepeatTransactionAdapter.OnRepeatTransactionAdapterListener() {
            @Override
            public void onChildClick(RepeatTransactionModel repeatTransactionModel) {
                if (mListener != null) {
                    mListener.onItemListViewClick(repeatTransactionModel);
                }

            }

            @Override
            public void onQuickCreateTransaction(RepeatTransactionModel model) {
                if (mListener != null) {
                    mListener.onQuickCreateTransaction(model);
                }
            }
        });
        elvRepeatTransaction.setAdapter(mAdapter);
        setEvent();
        return v;
    }

    private void setEvent() {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick();
            }
        });
        // The user must pick a shift first; its local id is then passed into the confirmation
        // dialog flow.
        btnActiveBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Select shift active to start
                ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
                    @Override
                    public void onSelected(String shiftLocalId) {
                        onActiveBill(shiftLocalId);
                    }
                });

            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers checked rows from every group into one print model; with none checked it
                // shows a toast instead of opening the print screen.
                PrintRepeatListModel model = new PrintRepeatListModel();
                for (Map.Entry<String, List<RepeatTransactionModel>> entry : mMaps.entrySet()) {
                    for (RepeatTransactionModel repeatTransactionModel : entry.getValue()) {
                        if (repeatTransactionModel.isSelected()) {
                            model.getListRepeatTransaction().add(repeatTransactionModel);
                        }
                    }

                }
                if (model.getListRepeatTransaction().size() > 0) {
                    RepeatTransactionFragment.this.startActivity(PrintRepeatTransactionActivity.getCallingIntent(getActivity(), model));
                } else {
                    CustomToast.customToast(getResources().getString(R.string.not_select_bill_repeat_transaction_to_print), getActivity());
                }

            }
        });


    }

    /**
     * Asks for confirmation, then turns each checked repeat row into a new TransactionModel tied
     * to the chosen shift, hands it to the host, which must be a PeriodicTransactionActivity for
     * the cast to succeed, and drops those rows from the on-screen groups.
     */
    void onActiveBill(final String shiftLocalId) {
        // Theme index 0 picks the light dialog style.
        final boolean dialogIsLightTheme = (ThemeManager.getInstance().getCurrentTheme() == 0);
        // The positive button carries the cancel label and the negative one the allow label, so
        // the real work is done in onNegativeActionClicked.
        Dialog.Builder builder = new SimpleDialog.Builder(dialogIsLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // The progress dialog's own button only closes it and does not stop the loop
                // below.
                final ProgressDialog progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_delete));
                progressDialog.showDialogWithButton();
                progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                    @Override
                    public void onButtonClickListener() {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }
                });

                // Selected rows are gathered per group first and removed afterwards, because
                // removing from a group's list while iterating it would throw
                // ConcurrentModificationException.
                List<ArrayList<RepeatTransactionModel>> listTransactionInState = new ArrayList<>();
                List<String> listHeaderInState = new ArrayList<>();
                ArrayList<RepeatTransactionModel> listTransactionServerDelete;
                boolean isFound = false;
                TransactionModel tempTransaction;
                String note;
                List<RepeatTransactionModel> listTransactionStart;
                String header;
                int position = 0;//Position of the group being processed
                // position counts map entries, so item k of listTransactionInState belongs to
                // header k of listHeaderInState.
                for (Map.Entry<String, List<RepeatTransactionModel>> entry : mMaps.entrySet()) {
                    listTransactionServerDelete = new ArrayList<>();
                    for (RepeatTransactionModel repeatTransactionModel : entry.getValue()) {
                        if (repeatTransactionModel.isSelected()) {
                            isFound = true;
                            // Each new transaction gets the first shift data value parsed as an
                            // int, the current time as regdate and update, a fresh local id and
                            // the chosen shift local id.
                            tempTransaction = new TransactionModel(repeatTransactionModel);
                            tempTransaction.setShiftId(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(getActivity()).get(0)));
                            tempTransaction.setRegdate(GetDataToCommunicate.returnNow());
                            tempTransaction.setUpdate(GetDataToCommunicate.returnNow());
                            tempTransaction.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
                            tempTransaction.setShiftLocalId(shiftLocalId);
                            //Save the transaction created from the periodic one
                            note = tempTransaction.getNote();
                            // E.g. a note "abc" on a row whose regdate formats to D becomes "(" +
                            // periodic label + " D)abc".
                            tempTransaction.setNote("(" + getString(R.string.periodic) + " "
                                    + StringDateFormat.formatDateBySetting(repeatTransactionModel.getRegdate()) + ")" + note);
                            // For frequent_type 5 the periodic label is left out, giving "(D)abc".
                            if (repeatTransactionModel.getFrequent_type() == 5) {
                                tempTransaction.setNote("(" + StringDateFormat.formatDateBySetting(repeatTransactionModel.getRegdate()) + ")" + note);
                            }
                            ((PeriodicTransactionActivity) getActivity()).writeTransaction(tempTransaction, repeatTransactionModel);
                            //Collect to remove from the list
                            listTransactionServerDelete.add(repeatTransactionModel);
                        }
                    }
                    // A list is added for every group, even an empty one, so the two lists stay
                    // aligned by position.
                    listTransactionInState.add(listTransactionServerDelete);
                    listHeaderInState.add(entry.getKey());
                }
                // isFound stays false only when no row in any group was checked.
                if (isFound) {
                    for (ArrayList<RepeatTransactionModel> listTemp : listTransactionInState) {
                        header = listHeaderInState.get(position);
                        for (RepeatTransactionModel repeatModelFor2 : listTemp) {
                            // The list is fetched from mMaps on each pass; once a group's last row
                            // is removed, its header is dropped from both mMaps and mListHeader.
                            listTransactionStart = mMaps.get(header);
                            listTransactionStart.remove(repeatModelFor2);
                            if (listTransactionStart.size() == 0) {
                                mMaps.remove(header);
                                mListHeader.remove(header);
                            }
                        }
                        position++;
                    }
                    // The adapter is given the changed header list and map so the handled rows
                    // disappear.
                    mAdapter.setData(mListHeader,mMaps);
                    progressDialog.cancelDialog();
                } else {
                    // With nothing checked, the same not-selected toast as printing is shown.
                    progressDialog.cancelDialog();
                    CustomToast.customToast(getResources().getString(R.string.not_select_bill_repeat_transaction_to_print), getActivity());
                }
                super.onNegativeActionClicked(fragment);
            }
        };

        builder.title(getResources().getString(R.string.active_bill_selected))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getChildFragmentManager(), null);

    }

    /**
     * After confirmation, deletes the checked rows on the server first; only on success are they
     * removed from the local database and the periodic service restarted.
     */
    void onDeleteClick() {
        final boolean dialogIsLightTheme = (ThemeManager.getInstance().getCurrentTheme() == 0);
        Dialog.Builder builder = new SimpleDialog.Builder(dialogIsLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                final ProgressDialog progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_delete));
                progressDialog.showDialogWithButton();
                progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                    @Override
                    public void onButtonClickListener() {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }
                });

                // Final so the async success callback can read the same list that was sent to the
                // server.
                final List<RepeatTransactionModel> listTransactionServerDelete = new ArrayList<>();
                boolean isFound = false;
                for (Map.Entry<String, List<RepeatTransactionModel>> entry : mMaps.entrySet()) {
                    for (RepeatTransactionModel repeatModel : entry.getValue()) {
                        if (repeatModel.isSelected()) {
                            isFound = true;
                            listTransactionServerDelete.add(repeatModel);
                        }
                    }


                }
                // With nothing checked, no server call is made.
                if (!isFound) {
                    CustomToast.customToast(getResources().getString(R.string.not_select_bill_repeat_transaction_to_print), getActivity());
                    progressDialog.cancelDialog();
                } else {
                    //Delete on server
                    RepositoryTransaction.getInstance().deletePreSaveTransaction(getActivity(), listTransactionServerDelete, new DataSourceTransaction.OnRepeatTransactionListener.OnDeletePreSaveTransaction() {
                        @Override
                        public void onDeleteSuccess() {
                            // Each deleted row's repeat category is looked up, and categories
                            // whose repeat value is 5 are deleted too.
                            for (RepeatTransactionModel repeatModel : listTransactionServerDelete) {
                                //If Repeat category is Other
                                try {
                                    // Failures are caught per row, so one bad lookup does not stop
                                    // the other categories or the local delete that follows.
                                    RepeatCategoryModel repeatCategoryModel = WorkWithDb.getInstance().getRepeatCategoryByLocalId(repeatModel.getRepeat_category_local_id());
                                    if (repeatCategoryModel != null) {
                                        if (repeatCategoryModel.getRepeat() == 5) {
                                            WorkWithDb.getInstance().delete(repeatCategoryModel);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Local rows are removed in one call after the category pass.
                            WorkWithDb.getInstance().deleteAllRepeatTransaction(listTransactionServerDelete);
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete), getContext());
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            //Start Service
                            Intent intent = new Intent(
                                    getContext(), PeriodicTransactionService.class);
                            // Restarting the service sends the list back through the
                            // PeriodicServiceSuccess broadcast path if it emits that action, which
                            // reloads the groups.
                            ServiceRunning.startServiceMainOrBackgroundThread(getContext(), intent);
                        }

                        @Override
                        public void onFailed(String message) {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }

                            AttentionDialog.showInfo(getFragmentManager(), getActivity().getResources().getString(R.string.message_error_delete), message);
                        }
                    });
                }


                super.onNegativeActionClicked(fragment);
            }
        };

        builder.title(getResources().getString(R.string.message_question_delete))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getChildFragmentManager(), null);

    }

    /**
     * Handles the "PeriodicServiceSuccess" action: it stops the swipe spinner, reloads both
     * collections and opens every group.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Close waiting load on SwipeRefresh
            swRefresh.setRefreshing(false);

            getData();
            mAdapter.setData(mListHeader, mMaps);
            // Groups are expanded by position 0 to size-1, matching mListHeader after the reload.
            for (int i = 0; i < mListHeader.size(); i++) {
                elvRepeatTransaction.expandGroup(i);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration done in onViewCreated on the same activity.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made elsewhere appear, then opens all groups.
        getData();
        mAdapter.setData(mListHeader, mMaps);
        for (int i = 0; i < mListHeader.size(); i++) {
            elvRepeatTransaction.expandGroup(i);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists, because onReceive touches swRefresh and the list view.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("PeriodicServiceSuccess"));
    }
}
