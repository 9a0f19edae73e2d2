/*
 * Shows a shop's orders as a one-column list and lets the user open, restatus or sync them; the
 * list is narrowed by a menu list type, a table-status spinner and a text or barcode search.
 * onCreateView binds views, loads settingStatusModels and builds the spinner from them.
 * initialize() then loads orders on an AsyncTask through getOrdersByType, adds date and room
 * header rows with addSectionDateToListTable, and installs a new CreateTableDisplayByListAdapter.
 * The static type, filterStatusTableSlect, isGroupFilter and isOnlyDeliver are shared state that
 * getOrdersByType reads, so every menu or spinner change sets them before reloading.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rey.material.widget.ProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.app_view.select.SelectItem;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder.StatusTableGroupModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.deliver.DeliverActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableDisplayByListAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.FilterSettingStatusAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.dialogSettingStatus.DialogShowingState;
import vn.valbetia.servicehour.presentation.view.dialog.dialogSettingStatus.ShowingAdapter;
import vn.valbetia.servicehour.service.OfflineSendOrderService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ServiceRunning;

/**
 * Extends FragmentOrderListTable, whose rvTable, rvRoom, tableAdapter, progressViewCircular,
 * mAsyncTaskListOrder and isActive it uses. It implements the adapter's OnOrderListener, so rows
 * report clicks and status-change requests back here through onClick and onChangeStatus.
 */
public class FragmentOrderListTableDisplayByList extends FragmentOrderListTable implements CreateTableDisplayByListAdapter.OnOrderListener {
    /**
     * Static, so one value is shared by every instance of this fragment and kept when the fragment
     * is recreated. It picks the query in getOrdersByType and is passed to each new adapter. It
     * holds one of the TYPE_BILL_ constants below, or -1 after a popup menu item that matched none
     * of them.
     */
    private static int type;
    /**
     * List types. getOrdersByType maps each one to its own WorkWithDb query, and any other value
     * leaves the order list empty.
     */
    public static final int TYPE_BILL_IN_PROGRESS = 0;
    public static final int TYPE_BILL_PAID = 1;
    public static final int TYPE_BILL_NOT_SYNC = 2;
    public static final int TYPE_BILL_DELIVERY = 3;
    /**
     * Shown only for the not-synced list; tapping it calls sync().
     */
    @BindView(R.id.iv_sync)
    ImageView ivSync;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Filled by onSpinnerStageSetup with status entries and group header entries; its selection
     * sets filterStatusTableSlect and isGroupFilter.
     */
    @BindView(R.id.spn_order_stage)
    Spinner spnOrderStage;
    @BindView(R.id.sv_search_order)
    SearchView searchView;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.ln_no_result)
    LinearLayout lnNoResult;

    /**
     * The search bar and the stage bar below swap visibility. The search icon shows the search bar
     * and hides the stage bar; the close icon does the reverse and clears the query.
     */
    @BindView(R.id.ln_search_order_bar)
    LinearLayout lnSearchOrderBar;
    @BindView(R.id.ln_stage_order_bar)
    LinearLayout lnStageTableBar;
    @BindView(R.id.iv_search)
    ImageView imvSearch;
    @BindView(R.id.iv_close_search)
    ImageView imvCloseSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_list_table_by_list, container, false);
        // Views are bound first because every later step touches them. onInit must run before
        // onSpinnerStageSetup, which reads settingStatusModels.get(0).
        ButterKnife.bind(this, view);
        // The no-result panel starts hidden; the adapter's filter listener later toggles it
        // against rvTable.
        lnNoResult.setVisibility(View.GONE);

        onInit();
        setCreateView();
        setupSearchView();
        onSpinnerStageSetup();

        // Keeps the soft keyboard closed when the screen opens: the window's input mode keeps it
        // hidden, and any keyboard already open for this window is hidden too.
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        return view;
    }

    /**
     * Set through useOnlyDeliver. It limits the spinner to group 1 statuses and switches
     * getOrdersByType to its deliver-only queries.
     */
    private boolean isOnlyDeliver = false;
    /**
     * Status filter read by getOrdersByType: a table status id, a group id when isGroupFilter is
     * true, or -1 for no filter. It starts at 1, so until a spinner selection replaces it, only
     * orders whose table status is 1 pass.
     */
    private long filterStatusTableSlect = 1;
    /**
     * True when the selected spinner entry is a group header, so filtering matches every status of
     * that group instead of a single status id.
     */
    private boolean isGroupFilter = false;

    /**
     * Builder-style setter that returns this so it can be chained after newInstance. It must be
     * called before onCreateView, because the spinner is built from this flag there.
     */
    public FragmentOrderListTableDisplayByList useOnlyDeliver() {
        this.isOnlyDeliver = true;
        return this;
    }

    /**
     * Both branches put the model from SettingStatusModel.getModelForAll first, so
     * settingStatusModels always has at least one entry and index 0 is that "all" choice. The
     * stored statuses follow in the order WorkWithDb returns them.
     */
    private void onInit() {
        List<SettingStatusModel> arrReturn = WorkWithDb.getInstance().getAllSettingStatus();
        settingStatusModels = new ArrayList<>();
        if (arrReturn.size() > 0) {
            settingStatusModels.add(SettingStatusModel.getModelForAll(getContext()));
            settingStatusModels.addAll(arrReturn);
        } else {
            settingStatusModels.add(SettingStatusModel.getModelForAll(getContext()));
        }
    }

    /**
     * Builds one of two layouts. In deliver-only mode the spinner is a flat list: the first entry
     * plus the statuses of group 1. Otherwise statuses appear under group header entries.
     */
    private void onSpinnerStageSetup() {
        if (isOnlyDeliver) {
            final List<SelectItem> listItem = new ArrayList<>();
            // The first entry is always the model that onInit placed at index 0.
            listItem.add(new SelectItem("" + settingStatusModels.get(0).getId(), settingStatusModels.get(0).getOrder_stage_name(), settingStatusModels.get(0).getStaus_id()));
            for (int i = 0; i < settingStatusModels.size(); i++) {
                if (settingStatusModels.get(i).getGroup_id() == 1) {
                    listItem.add(new SelectItem("" + settingStatusModels.get(i).getId(), settingStatusModels.get(i).getOrder_stage_name(), settingStatusModels.get(i).getStaus_id()));
                }
            }

            FilterSettingStatusAdapter adapter = new FilterSettingStatusAdapter(getContext(), listItem);
            spnOrderStage.setAdapter(adapter);
            spnOrderStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    // isGroupFilter is never set in this branch, so it keeps its initial false and
                    // every selection filters by one status id.
                    filterStatusTableSlect = listItem.get(i).getTimestamp();
                    int status = (int) listItem.get(i).getTimestamp();
                    // -1 means no status filter: the whole in-progress list is reloaded through
                    // initialize() instead of being filtered in place.
                    if (status == -1) {
                        type = TYPE_BILL_IN_PROGRESS;
                        initialize();
                    } else {
                        onOrderStageFilter(status);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // The grouped spinner holds the first entry, then for each of the three groups a
            // header entry followed by that group's statuses. For example: [all, header 0, s1, s2,
            // header 1, s3, header 2] when group 2 has no statuses.
            List<StatusTableGroupModel> dataStatusWithGroup = createDataStatusWithGroup(settingStatusModels);

            final List<SelectItem> listItem = new ArrayList<>();
            listItem.add(new SelectItem("" + settingStatusModels.get(0).getId(), settingStatusModels.get(0).getOrder_stage_name(), settingStatusModels.get(0).getStaus_id()));
            for (StatusTableGroupModel group : dataStatusWithGroup) {
                // group header entry, followed by the statuses of that group
                SelectItem item = new SelectItem(group.getNameGroup(), 1);
                // The group id is stored with setTimestamp, so selecting this header later reads
                // the group id back through getTimestamp.
                item.setTimestamp(group.getIdGroup());
                listItem.add(item);
                for (SettingStatusModel stage : group.getListStatus()) {
                    listItem.add(new SelectItem("" + stage.getId(), stage.getOrder_stage_name(), stage.getStaus_id()));
                }
            }

            FilterSettingStatusAdapter adapter = new FilterSettingStatusAdapter(getContext(), listItem);
            spnOrderStage.setAdapter(adapter);
            spnOrderStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    // Entries whose getPosition() returns 1 are treated as group headers; the
                    // header constructor above receives 1 as its second argument. For a header,
                    // the timestamp holds the group id, and onOrderStageFilter filters by group.
                    int position = listItem.get(i).getPosition();
                    if (position == 1) {
                        isGroupFilter = true;
                        filterStatusTableSlect = listItem.get(i).getTimestamp();
                        onOrderStageFilter((int) filterStatusTableSlect);
                    } else {
                        isGroupFilter = false;
                        filterStatusTableSlect = listItem.get(i).getTimestamp();
                        int status = (int) listItem.get(i).getTimestamp();
                        if (status == -1) {
                            type = TYPE_BILL_IN_PROGRESS;
                            initialize();
                        } else {
                            onOrderStageFilter(status);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Status choices loaded by onInit, with the "all" model at index 0. They are also used for
     * group lookups when filtering and are passed to the status dialog.
     */
    List<SettingStatusModel> settingStatusModels;

    /**
     * Always returns three groups, with ids 0, 1 and 2 in that order and titles from string
     * resources, even when a group is empty or listStatus is null. Statuses whose status id is -1
     * are skipped, and statuses with any other group id are dropped.
     */
    private List<StatusTableGroupModel> createDataStatusWithGroup(List<SettingStatusModel> listStatus) {
        List<StatusTableGroupModel> dataGroup = new ArrayList<>();
        StatusTableGroupModel generalGroup = new StatusTableGroupModel(0, getResources().getString(R.string.name_group_table_status_general));
        List<SettingStatusModel> listStatusGeneral = new ArrayList<>();
        generalGroup.setListStatus(listStatusGeneral);

        StatusTableGroupModel orderGroup = new StatusTableGroupModel(1, getResources().getString(R.string.name_group_table_status_order));
        List<SettingStatusModel> listStatusOrder = new ArrayList<>();
        orderGroup.setListStatus(listStatusOrder);

        StatusTableGroupModel bookGroup = new StatusTableGroupModel(2, getResources().getString(R.string.name_group_table_status_book_table));
        List<SettingStatusModel> listStatusBooks = new ArrayList<>();
        bookGroup.setListStatus(listStatusBooks);

        if (listStatus != null) {
            for (SettingStatusModel status : listStatus) {
                if (status.getStaus_id() == -1) continue;
                if (status.getGroup_id() == 0) {
                    listStatusGeneral.add(status);
                } else if (status.getGroup_id() == 1) {
                    listStatusOrder.add(status);
                } else if (status.getGroup_id() == 2) {
                    listStatusBooks.add(status);
                }
            }
        }
        dataGroup.add(generalGroup);
        dataGroup.add(orderGroup);
        dataGroup.add(bookGroup);
        return dataGroup;
    }

    /**
     * Sets the static isCallShop on FragmentOrderListTable, so the flag applies to every instance
     * and not only the returned one.
     */
    public static FragmentOrderListTableDisplayByList newInstance(boolean isCallShop) {
        FragmentOrderListTableDisplayByList myFrag = new FragmentOrderListTableDisplayByList();
        FragmentOrderListTable.isCallShop = isCallShop;
        return myFrag;
    }

    /**
     * Filters in place, without the background task or header rows, and hands the result straight
     * to the current adapter via setData. A group filter keeps active orders whose table status
     * belongs to any setting status of group status. Otherwise WorkWithDb returns the orders with
     * that status id.
     */
    private void onOrderStageFilter(int status) {
        if (isGroupFilter) {
            List<OrderModel> orderModels = WorkWithDb.getInstance().getActiveOrderByTimeForLaundry();
            List<OrderModel> orderList = new ArrayList<>();
            List<Integer> arrStatus = new ArrayList<>();
            // Collects the status ids of the chosen group. For example, group 1 holding status ids
            // 3 and 4 keeps orders whose table status is 3 or 4.
            for (SettingStatusModel model : settingStatusModels) {
                if (model.getGroup_id() == status)
                    arrStatus.add((int) model.getStaus_id());
            }
            for (OrderModel order : orderModels) {
                if (arrStatus.contains(order.getTable_status()))
                    orderList.add(order);
            }
            ((CreateTableDisplayByListAdapter) tableAdapter).setData(orderList);
        } else {
            List<OrderModel> orderModels = WorkWithDb.getInstance().getOrderByStatusId(status);
            ((CreateTableDisplayByListAdapter) tableAdapter).setData(orderModels);
        }
        // Resets the list type to in progress, so a later initialize() reloads that list under the
        // same filter fields.
        type = TYPE_BILL_IN_PROGRESS;
    }

    @Override
    public void setupUI() {
        // Runs after the base setup and adapts it for this list: the room strip and divider line
        // are hidden, and search and menu are shown.
        super.setupUI();

        // The sync icon only matters for the not-synced list, since sync() sends the checked
        // orders shown there.
        if (type == TYPE_BILL_NOT_SYNC) {
            ivSync.setVisibility(View.VISIBLE);
        } else {
            ivSync.setVisibility(View.GONE);
        }

        rvRoom.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.VISIBLE);
        relativeLayoutLine.setVisibility(View.GONE);

        // Replaces the base layout manager with a single-column CustomGridLayoutManager, so each
        // order takes a full row.
        gridLayoutManager = new CustomGridLayoutManager(1);
        rvTable.setLayoutManager(gridLayoutManager);

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup menu switches which list is shown. Each choice sets type and the sync
                // icon's visibility before the reload.
                final PopupMenu menu = new PopupMenu(getActivity(), v);
                menu.getMenuInflater().inflate(R.menu.order_screen_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Set to -1 first, so a menu item that matches no case leaves no valid
                        // type and the reload below is skipped.
                        type = -1;
                        switch (item.getItemId()) {
                            case R.id.menu_list_order:
                                type = TYPE_BILL_IN_PROGRESS;
                                ivSync.setVisibility(View.GONE);
                                break;
                            case R.id.menu_paid_bill:
                                type = TYPE_BILL_PAID;
                                ivSync.setVisibility(View.GONE);
                                break;
                            case R.id.menu_bill_not_sync:
                                type = TYPE_BILL_NOT_SYNC;
                                ivSync.setVisibility(View.VISIBLE);
                                break;
                            case R.id.menu_delivery:
                                type = TYPE_BILL_DELIVERY;
                                ivSync.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        if (type != -1) {
                            // Reloads through the background task, so the new type's query and
                            // header rows take effect.
                            initialize();
                        }
                        return true;
                    }
                });

                menu.show();

            }
        });
        ivSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sync();
            }
        });

        imgScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overriding startActivityForResult launches the scanner through the fragment, so
                // the scan result is delivered to this fragment's onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(getActivity()) {
                    @Override
                    protected void startActivityForResult(Intent intent, int code) {
                        FragmentOrderListTableDisplayByList.this.startActivityForResult(intent, code);
                    }
                };
                // Accepts every barcode format and lets the scanner screen rotate freely.
                integrator.setOrientationLocked(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt(getActivity().getResources().getString(R.string.scanning_barcode));
                integrator.initiateScan();

            }
        });

        imvSearch.setOnClickListener(v -> {
            lnSearchOrderBar.setVisibility(View.VISIBLE);
            lnStageTableBar.setVisibility(View.GONE);
        });

        imvCloseSearch.setOnClickListener(v -> {
            lnStageTableBar.setVisibility(View.VISIBLE);
            lnSearchOrderBar.setVisibility(View.GONE);
            // Setting an empty query without submitting fires onQueryTextChange with an empty
            // string, which resets the adapter filter to show all rows.
            searchView.setQuery("", false);
            searchView.clearFocus();
        });
    }

    private void setupSearchView() {
        // Links the view to the activity's searchable configuration. setIconified(false) keeps it
        // expanded, while setFocusable(false) and clearFocus() stop it from taking focus and
        // opening the keyboard at start.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconified(false);
        searchView.setFocusable(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Filters live on every keystroke through onFilterQuery; returning false lets
                // SearchView also do its default handling.
                onFilterQuery(s);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Runs the same filter on submit. This is also how a scanned code gets applied,
                // because onActivityResult submits the query.
                try {
                    ((CreateTableDisplayByListAdapter) tableAdapter).getFilter().filter(query);
                    LinearLayoutManager llm = (LinearLayoutManager) rvTable.getLayoutManager();
                    llm.scrollToPositionWithOffset(0, 0);
                    AppLog.error("FragmentOrderListTable", "itemCountSubmit = " + ((CreateTableDisplayByListAdapter) tableAdapter).getItemCount());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Applies the adapter's filter to s, then scrolls the list to the top so the first match is
     * visible. An exception here, for example from a null adapter or a layout manager that is not
     * a LinearLayoutManager, is printed and ignored.
     */
    public void onFilterQuery(String s) {
        try {
            ((CreateTableDisplayByListAdapter) tableAdapter).getFilter().filter(s);
            LinearLayoutManager llm = (LinearLayoutManager) rvTable.getLayoutManager();
            llm.scrollToPositionWithOffset(0, 0);
            AppLog.error("FragmentOrderListTable", "Query =" + s + ", itemCount = " + ((CreateTableDisplayByListAdapter) tableAdapter).getItemCount());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only the scanner's request code. A successful scan puts the scanned text in the
        // search box and submits it, which filters the list; cancelled scans and other request
        // codes change nothing here.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null && resultCode == Activity.RESULT_OK) {
                String contents = result.getContents();
                searchView.setQuery(contents, true);
            }
        }
    }

    /**
     * Number of orders in the adapter whose check flag is set; sync() needs at least one.
     */
    public int count() {
        int count = 0;
        for (OrderModel model : ((CreateTableDisplayByListAdapter) tableAdapter).getOrders()) {
            if (model.isCheckOffOrder()) {
                count++;
            }
        }
        return count;
    }

    public void sync() {
        // Requires a network connection and then at least one checked order; if either check
        // fails, an attention dialog is shown instead.
        if (CheckingInternet.checkingInternet(getActivity())) {
            if (count() <= 0) {
                AttentionDialog.show(getFragmentManager(),
                        getResources().getString(R.string.dialog_sync),
                        getResources().getString(R.string.message_no_select_order));
            } else {
                ArrayList<String> orderIds = new ArrayList<>();
                final ArrayList<String> listOrderIdLocals = new ArrayList<>();
                for (OrderModel model : ((CreateTableDisplayByListAdapter) tableAdapter).getOrders()) {
                    if (model.isCheckOffOrder()) {
                        // Each checked order's version code goes up by one unless its server flag
                        // is 1, and the order is saved before sending. For example, version 3 with
                        // flag 0 is stored as 4, while flag 1 keeps 3.
                        int currentVersionCode = model.getVersionCode();
                        if (model.getServerFlags() != 1) {
                            model.setVersionCode(currentVersionCode + 1);
                        }
                        WorkWithDb.getInstance().update(model);
                        orderIds.add("" + model.getId());
                        listOrderIdLocals.add(model.getLocalId());
                    }
                }
                // Server ids and local ids are sent as two parallel lists, one pair per checked
                // order in adapter order, to OfflineSendOrderService, which does the sending.
                Intent intent = new Intent(getActivity(), OfflineSendOrderService.class);
                intent.putStringArrayListExtra("listidorder", orderIds);
                intent.putStringArrayListExtra("listidorder_local", listOrderIdLocals);
                getActivity().startService(intent);
            }
        } else {
            AttentionDialog.show(getFragmentManager(),
                    getResources().getString(R.string.dialog_sync),
                    getActivity().getResources().getString(R.string.attention_dialog_title_network));

        }
    }

    @Override
    public void onClick(OrderModel order) {
        // Checks the auto-sync service first, then picks the screen by order status. Status 4 or 7
        // opens the print screen; status 5 opens it with the status added as an extra. Any other
        // status opens the deliver screen for order type 3 and the edit screen otherwise.
        ServiceRunning.checkAutoSyncService(getActivity());
        if (order.getStatus() == 4 || order.getStatus() == 7) {
            Intent intent = PrintOrderActivity.getCallingIntent(getActivity());
            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", "" + order.getLocalId());
            intent.putExtra("orderID", String.valueOf(order.getId()));
            getActivity().startActivity(intent);
        } else if (order.getStatus() == 5) {
            Intent intent = PrintOrderActivity.getCallingIntent(getActivity());
            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", "" + order.getLocalId());
            intent.putExtra("orderID", String.valueOf(order.getId()));
            intent.putExtra("status", order.getStatus());
            getActivity().startActivity(intent);
        } else {
            if (order.getType() == 3) {
                getActivity().startActivity(DeliverActivity.getCallingIntent(getActivity(), order));
            } else {
                getActivity().startActivity(CreateAndEditOrderActivity.getCallingIntent(getActivity(), order));
            }
        }
    }

    @Override
    public void onChangeStatus(OrderModel orderModel) {
        DialogShowingState dialogShowingState = DialogShowingState.newInstance(getActivity());
        // Opens the status dialog preset to the group of the order's current table status, when
        // WorkWithDb finds that status.
        SettingStatusModel model = WorkWithDb.getInstance().getSettingStatus(orderModel.getTable_status());
        if (model != null)
            dialogShowingState.setGroupStateTable(model.getGroup_id());
        dialogShowingState.setCallBackColor(new ShowingAdapter.CallBackColor() {
            @Override
            public void onCallBack(final int id) {
                // id is the picked table status. The progress view runs while ExecuteSyncOrderTask
                // executes the update. executeDone stops the progress view.
                progressViewCircular.start();
                ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel model) {
                        // Works on the captured orderModel, not the model argument. It sets the
                        // new status, refreshes the row if the adapter still holds the order, and
                        // tries to send it to the server. A send error is printed, and true is
                        // still returned.
                        int position = ((CreateTableDisplayByListAdapter) tableAdapter).getIndexOf(orderModel);
                        orderModel.setTable_status(id);
                        if (position != -1)
                            tableAdapter.notifyItemChanged(position);
                        try {
                            GetDataToCommunicate.sendOrderToServer(orderModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public void executeDone(boolean result) {
                        progressViewCircular.stop();
                    }
                });
            }
        });
        // The dialog is given settingStatusModels as loaded by onInit, including the "all" entry
        // at index 0.
        dialogShowingState.show(settingStatusModels);
    }

    @Override
    public void initialize() {
        // Cancels a load that is still pending. AsyncTask then calls onCancelled instead of
        // onPostExecute, so an older result cannot replace the adapter built by this newer load.
        if (mAsyncTaskListOrder != null && !mAsyncTaskListOrder.isCancelled()) {
            mAsyncTaskListOrder.cancel(true);
        }

        // The stored flag picks one of two loaders. Both fetch orders through getOrdersByType and
        // add header rows off the main thread, then build a new adapter in onPostExecute.
        isActive = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.task.table", false);
        if (!isActive) {
            mAsyncTaskListOrder = new AsyncTask<Void, Void, Void>() {
                List<OrderModel> orderModels;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressViewCircular.start();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // Header rows are added only to a non-empty list. A NullPointerException
                        // or other runtime failure is logged, and onPostExecute still builds an
                        // adapter from whatever orderModels holds.
                        orderModels = getOrdersByType();
                        if (orderModels.size() > 0) {
                            addSectionDateToListTable(orderModels);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e("ERROR", "Fragment Order list table initialize is NullPointerException: " + e);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        Log.e("ERROR", "Fragment Order list table initialize is RuntimeException: " + e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    ProgressView progressView = progressViewCircular;
                    if (progressView != null)
                        progressView.stop();
                    // A new adapter is built on every load. hideTitleAndTime, the empty-result
                    // listener and this fragment as row listener are all set before the adapter is
                    // attached to rvTable.
                    tableAdapter = new CreateTableDisplayByListAdapter(getActivity(), orderModels, type);
                    ((CreateTableDisplayByListAdapter) tableAdapter).hideTitleAndTime();
                    ((CreateTableDisplayByListAdapter) tableAdapter).setOnFilterCreateTableLaundryListener(new CreateTableDisplayByListAdapter.OnFilterCreateTableLaundryListener() {
                        @Override
                        public void onFilter(boolean isEmpty) {
                            // Switches between the list and the no-result panel depending on
                            // whether the adapter's filter left any rows.
                            if (isEmpty) {
                                rvTable.setVisibility(View.GONE);
                                lnNoResult.setVisibility(View.VISIBLE);
                            } else {
                                rvTable.setVisibility(View.VISIBLE);
                                lnNoResult.setVisibility(View.GONE);
                            }
                        }
                    });
                    ((CreateTableDisplayByListAdapter) tableAdapter).setOrderListener(FragmentOrderListTableDisplayByList.this);
                    ((CreateTableDisplayByListAdapter) tableAdapter).getFilter().filter(searchView.getQuery());
                    // The current search text was reapplied just before this, so a reload keeps
                    // the user's filter.
                    rvTable.setAdapter(tableAdapter);
                }
            };
            // Runs on the thread pool, so this load is not queued behind other AsyncTasks on the
            // default serial executor.
            mAsyncTaskListOrder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mAsyncTaskListOrder = new AsyncTask<Void, Void, Void>() {
                List<OrderModel> orderModels;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressViewCircular.start();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        orderModels = getOrdersByType();
                        if (orderModels.size() > 0) {
                            addSectionDateToListTable(orderModels);
                        } else {
                            // With no orders, a stored mode of 0 is changed to 2 before
                            // setupFastOrderMode runs, and the adapter gets an empty list.
                            if (SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT", 1) == 0) {
                                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT", 2);
                            }
                            setupFastOrderMode();
                            orderModels = new ArrayList<>();
                        }
                    } catch (NullPointerException e) {
                        Log.e("ERROR", "Fragment Order list table initialize is NullPointerException: " + e);
                    } catch (RuntimeException e) {
                        Log.e("ERROR", "Fragment Order list table initialize is RuntimeException: " + e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    ProgressView progressView = progressViewCircular;
                    if (progressView != null)
                        progressView.stop();
                    // Adapter setup errors are only logged; whatever tableAdapter then holds is
                    // attached below. This loader does not reapply the search text.
                    try {
                        tableAdapter = new CreateTableDisplayByListAdapter(getActivity(), orderModels, type);
                        ((CreateTableDisplayByListAdapter) tableAdapter).hideTitleAndTime();
                        ((CreateTableDisplayByListAdapter) tableAdapter).setOnFilterCreateTableLaundryListener(new CreateTableDisplayByListAdapter.OnFilterCreateTableLaundryListener() {
                            @Override
                            public void onFilter(boolean isEmpty) {
                                if (isEmpty) {
                                    rvTable.setVisibility(View.GONE);
                                    lnNoResult.setVisibility(View.VISIBLE);
                                } else {
                                    rvTable.setVisibility(View.VISIBLE);
                                    lnNoResult.setVisibility(View.GONE);
                                }
                            }
                        });
                        ((CreateTableDisplayByListAdapter) tableAdapter).setOrderListener(FragmentOrderListTableDisplayByList.this);
                    } catch (NullPointerException e) {
                        Log.e("ERROR", "Fragment Order list table initialize is NullPointerException: " + e);
                    } catch (RuntimeException e) {
                        Log.e("ERROR", "Fragment Order list table initialize is RuntimeException: " + e);
                    }
                    rvTable.setAdapter(tableAdapter);
                }
            };
            mAsyncTaskListOrder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Called on the background thread from initialize(). It first picks the query for type, using
     * the deliver-only variants when isOnlyDeliver is set, except for the delivery list, which has
     * a single query. It then applies the spinner filter.
     */
    List<OrderModel> getOrdersByType() {
        List<OrderModel> orderList = new ArrayList<>();
        List<OrderModel> returnList = new ArrayList<>();
        switch (type) {
            case TYPE_BILL_IN_PROGRESS:
                if (!isOnlyDeliver)
                    orderList = WorkWithDb.getInstance().getActiveOrderByTimeForLaundry();
                else
                    orderList = WorkWithDb.getInstance().getActiveOrderByTimeForLaundryOnlyDeliver();
                break;
            case TYPE_BILL_PAID:
                if (!isOnlyDeliver)
                    orderList = WorkWithDb.getInstance().getOrderPaidOrOweByTimeForLaundry();
                else
                    orderList = WorkWithDb.getInstance().getOrderPaidOrOweByTimeForLaundryAndOnlyDeliver();
                break;
            case TYPE_BILL_NOT_SYNC:
                if (!isOnlyDeliver)
                    orderList = WorkWithDb.getInstance().getOrderNotSyncByTimeForLaundry();
                else
                    orderList = WorkWithDb.getInstance().getOrderNotSyncByTimeForLaundryAndOnlyDeliver();
                break;
            case TYPE_BILL_DELIVERY:
                orderList = WorkWithDb.getInstance().getDeliverOrder();
                break;
        }
        // Group filter: collects the status ids of every setting status whose group id equals
        // filterStatusTableSlect, and keeps orders whose table status is among them. For example,
        // group 2 with statuses 6 and 8 keeps orders with table status 6 or 8.
        if (isGroupFilter) {
            List<Integer> arrStatus = new ArrayList<>();
            for (SettingStatusModel model : settingStatusModels) {
                if (model.getGroup_id() == filterStatusTableSlect)
                    arrStatus.add((int) model.getStaus_id());
            }
            for (OrderModel order : orderList) {
                if (arrStatus.contains(order.getTable_status()))
                    returnList.add(order);
            }
            return returnList;
        } else {
            // -1 returns the query result unfiltered; any other value keeps only orders whose
            // table status equals it exactly.
            if (filterStatusTableSlect == -1) {
                return orderList;
            } else {
                for (OrderModel order : orderList) {
                    if (order.getTable_status() == filterStatusTableSlect) {
                        returnList.add(order);
                    }
                }
                return returnList;
            }
        }
    }

    /**
     * Inserts header rows into the list: a date header (status 1000) whenever the creation date changes
     * and, for restaurant shops, a room header (status 1001) whenever the room changes.
     */
    public static void addSectionDateToListTable(final List<OrderModel> orderList) {
        // Changes the caller's list in place and does nothing for null or empty input. The loaders
        // call it after getOrdersByType, and the adapter receives the result with the headers
        // included.
        if (orderList != null) {
            if (orderList.size() > 0) {
                String formatDate = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
                String lastTitle = "";
                // Inserting at i shifts the current order to i+1. The next pass sees that order
                // with the same date and skips it, so each run of one date gets one header. For
                // example, orders on days A, A, B become [A header, o1, o2, B header, o3]. The
                // size is read again on every pass, so inserted rows are counted.
                for (int i = 0; i < orderList.size(); i++) {
                    try {
                        // A new formatter is made for each row from the stored pattern, which
                        // defaults to dd-MM-yyyy. A row that fails to format is skipped without a
                        // header.
                        String date = new SimpleDateFormat(formatDate).format(orderList.get(i).getTimeCreated());
                        if (!date.equalsIgnoreCase(lastTitle)) {
                            OrderModel model = new OrderModel();
                            model.setStatus(1000);
                            model.setTableName(date);
                            orderList.add(i, model);
                            lastTitle = date;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (GetDataToCommunicate.isRestaurantPatternShop()) {
                    // Room pass: roomId starts at 0, and lastTitle carries over from the date
                    // pass. A header goes before an order when its room differs from the last room
                    // header, or the room is the same but the date differs; rows that are already
                    // headers never get one.
                    long roomId = 0;
                    for (int i = 0; i < orderList.size(); i++) {
                        try {
                            long tmpRoomId = orderList.get(i).getRoomId();
                            String date = new SimpleDateFormat(formatDate).format(orderList.get(i).getTimeCreated());
                            if (tmpRoomId != roomId || (tmpRoomId == roomId && !date.equalsIgnoreCase(lastTitle))) {
                                if (orderList.get(i).getStatus() != 1001 && orderList.get(i).getStatus() != 1000) {
                                    OrderModel model = new OrderModel();
                                    model.setStatus(1001);
                                    // Room id 0 is labelled with the take-away string, any other
                                    // room with its room name. For example, [A header, o1 in room
                                    // 5, o2 in room 0] becomes [A header, room 5 header, o1,
                                    // take-away header, o2].
                                    if (orderList.get(i).getRoomId() == 0) {
                                        model.setTableName(MyApp.getAppContext().getResources().getString(R.string.take_away));
                                    } else {
                                        model.setTableName(GetDataToCommunicate.convertObjectToString(orderList.get(i).getRoomName()));
                                    }
                                    // As in the date pass, the order moves to i+1. roomId and
                                    // lastTitle are updated here, so when the loop reaches that
                                    // order it gets no second header.
                                    orderList.add(i, model);
                                    roomId = tmpRoomId;
                                    lastTitle = date;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
