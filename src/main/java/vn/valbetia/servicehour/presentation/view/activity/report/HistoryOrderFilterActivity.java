/*
 * Lets the user pick the conditions for an order history report and returns them to the caller as
 * an activity result. onCreate sets a default date range of the current month, builds the report
 * type list, then calls importData to load areas, tables, staff and wallets from the local
 * database and restore choices kept in the static fields of ConditionSelectedSave. Each condition
 * list starts with a "select all" entry whose id is empty. Tapping a row opens a list dialog, and
 * the choice updates a position field and its label. On confirm, the ids, dates, order code and
 * report type go into the result Intent and the chosen positions are saved back to
 * ConditionSelectedSave for the next visit.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.ConditionSelectedSave;
import vn.valbetia.servicehour.data.local.model.FilterConditionOrder;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterFilterCondition;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Activity nay la giao diện chon cac dieu kien de filter report
 */
public class HistoryOrderFilterActivity extends BaseActivity implements NewReportChoiseSettingsAdapter.OnItemSettingClicker {
    /**
     * Start and end of the custom range. They seed the date pickers and are replaced by the
     * picker's Calendar on OK, but the result is built from the TextView text, not from these
     * fields.
     */
    private Calendar dateFrom, dateTo;
    /**
     * Index into settingsList: 0 day, 1 week, 2 month, 3 year, 4 custom range, 5 no time filter.
     * Only 4 shows the from/to date row.
     */
    private int type = 0; // kieu loc: ngay hoac tuan hoac thang...
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_rp_settting_type)
    TextView tvType;
    @BindView(R.id.ll_rp_setting_type)
    LinearLayout ll_setting;
    @BindView(R.id.tv_rp_setting_fromdate)
    TextView tvFromDate;
    @BindView(R.id.ll_rp_settting_date)
    LinearLayout ll_other;
    @BindView(R.id.tv_rp_setting_todate)
    TextView tvToDate;
    @BindView(R.id.tv_rp_setting_ok)
    TextView tvOkay;

    private static final String TAG = HistoryOrderFilterActivity.class.getSimpleName();

    private List<RoomModel> rooms;
    private List<TableModel> tables;
    private List<StaffModel> staffs;
    private List<CardModel> wallets;
    private List<String> settingsList;
    /**
     * Display lists built in importData. Index 0 of each is the "select all" entry, and the rest
     * follow the order of the matching model list.
     */
    ArrayList<FilterConditionOrder> areaLists, tableLists, staftLists, walletList;

    /**
     * Index of the checked entry in each display list. 0 means "select all", whose id is empty.
     */
    private int areaPositionSelected = 0;
    private int tablePositionSelected = 0;
    private int staftPositionSelected = 0;
    private int walletPositionSelected = 0;

    @BindView(R.id.layout_show_more_filter)
    LinearLayout layoutShowMoreFilter;

    @BindView(R.id.layout_select_area)
    LinearLayout layoutSelectArea;

    @BindView(R.id.layout_select_table)
    LinearLayout layoutSelectTable;

    @BindView(R.id.layout_select_staft)
    LinearLayout layoutSelectStaft;

    @BindView(R.id.layout_select_wallet)
    LinearLayout layoutSelectWallet;

    @BindView(R.id.tv_area_is_selected)
    TextView tvAreaSelected;

    @BindView(R.id.tv_table_is_selected)
    TextView tvTableSelected;

    @BindView(R.id.tv_staft_is_selected)
    TextView tvStaftSelected;

    @BindView(R.id.tv_wallet_is_selected)
    TextView tvWalletSelected;

    /**
     * One adapter per condition list, created in importData and reused by every dialog opening, so
     * the checked state set in an earlier dialog is still shown next time.
     */
    AdapterFilterCondition adapterArea;
    AdapterFilterCondition adapterTable;
    AdapterFilterCondition adapterStaft;
    AdapterFilterCondition adapterWallet;

    @BindView(R.id.edt_activity_history_order_filter_ordercode)
    EditText edtOrderCode;

    /**
     * Dialog kinds passed to showDialogSelectCondition. Any value other than 1, 2 or 3 is handled
     * as the wallet dialog.
     */
    static int TYPE_DIALOG_SELECT_AREA = 1;
    static int TYPE_DIALOG_SELECT_TABLE = 2;
    static int TYPE_DIALOG_SELECT_STAFT = 3;
    static int TYPE_DIALOG_SELECT_WALLET = 4;

    //In ra cac the loai de lua chon
    private void setupChooseList() {
        // The order of these entries fixes the meaning of type. For example, index 4 is the custom
        // range that reveals ll_other, and onItemRecylerClick receives the same indexes.
        settingsList = new ArrayList<>();
        settingsList.add(getResources().getString(R.string.by_day));
        settingsList.add(getResources().getString(R.string.by_week));
        settingsList.add(getResources().getString(R.string.title_filter_by_month));
        settingsList.add(getResources().getString(R.string.by_year));
        settingsList.add(getResources().getString(R.string.another));
        settingsList.add(getResources().getString(R.string.not_filter_by_time));
    }

    private AlertDialog dialog;

    /**
     * Shows the report type choices in an AlertDialog. The adapter gets the current type so it can
     * mark it. A tap on a row is delivered to onItemRecylerClick, and the agree button only closes
     * the dialog without changing anything.
     */
    public void SettingDialog(Context context, String title, List<String> lists, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);
        ListView listView = view.findViewById(R.id.lvListItem);
        Button btnDialogOK = view.findViewById(R.id.btn_agree);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        //create an adapter and pass the required context data
        NewReportChoiseSettingsAdapter settingsAdapter = new NewReportChoiseSettingsAdapter(context, lists, type);
        // Registers this activity as the row click listener, which is how a chosen type gets back
        // into the type field.
        settingsAdapter.setClickSettingItem(this);
        //Pass the settings adapter to the ListView
        listView.setAdapter(settingsAdapter);
        // Must run after setAdapter, because the height is computed from the adapter's rows. It
        // sizes the list to fit all rows inside the dialog.
        setListViewHeightBasedOnItems(listView);
        builder.setView(view);
        // Kept in a field so onItemRecylerClick can dismiss it. Each call replaces the previous
        // reference.
        dialog = builder.show();
        btnDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Rebuilds all four condition lists from WorkWithDb, restores saved selections, refreshes
     * every label and creates the adapters. It reads dateFrom, dateTo, settingsList and the bound
     * views, so it must run after those are set up in onCreate.
     */
    public void importData() {
        areaLists = new ArrayList<>();
        rooms = new ArrayList<>();
        rooms = WorkWithDb.getInstance().getAllRoom();
        // The "select all" entry has an empty id, so sending its id means no area filter. The same
        // pattern is used for tables, staff and wallets.
        areaLists.add(new FilterConditionOrder(getResources().getString(R.string.select_all), ""));
        for (int i = 0; i < rooms.size(); i++) {
            areaLists.add(new FilterConditionOrder(rooms.get(i).getName(), rooms.get(i).getRoomServerId() + ""));
        }

        tableLists = new ArrayList<>();
        tables = WorkWithDb.getInstance().getAllTable();
        tableLists.add(new FilterConditionOrder(getResources().getString(R.string.select_all), ""));
        for (int i = 0; i < tables.size(); i++) {
            tableLists.add(new FilterConditionOrder(tables.get(i).getName(), tables.get(i).getTableServerId()));
        }

        staffs = new ArrayList<>();
        staftLists = new ArrayList<>();
        staffs = WorkWithDb.getInstance().getAllStaff();
        staftLists.add(new FilterConditionOrder(getResources().getString(R.string.select_all), ""));
        for (int i = 0; i < staffs.size(); i++) {
            // Label is the full name plus the username in parentheses when one exists. A staff
            // member with an empty username shows the full name alone.
            staftLists.add(new FilterConditionOrder(staffs.get(i).getFullname() + (TextUtils.isEmpty(staffs.get(i).getUsername()) ? "" : String.format(" (%s)", staffs.get(i).getUsername())), staffs.get(i).getStaffServerId()));
        }

        wallets = new ArrayList<>();
        walletList = new ArrayList<>();
        wallets = WorkWithDb.getInstance().getAllWallets();
        walletList.add(new FilterConditionOrder(getResources().getString(R.string.select_all), ""));
        for (int i = 0; i < wallets.size(); i++) {
            walletList.add(new FilterConditionOrder(wallets.get(i).getName(), wallets.get(i).getWallet_id()));
        }

        // Restores the selections stored by the previous confirm. Without a saved state, all
        // positions stay 0 ("select all") and type stays 0 (by day).
        if (ConditionSelectedSave.isSave) {
            edtOrderCode.setText(ConditionSelectedSave.orderCode);
            // Falls back to 0 if the rooms changed. For example, a saved position 5 with only 3
            // rooms gives a list size of 4, so "select all" is used.
            areaPositionSelected = ConditionSelectedSave.positionArea < areaLists.size() ? ConditionSelectedSave.positionArea : 0;
            areaLists.get(areaPositionSelected).setChecked(true);

            tablePositionSelected = ConditionSelectedSave.positionTable < tableLists.size() ? ConditionSelectedSave.positionTable : 0;
            tableLists.get(tablePositionSelected).setChecked(true);

            staftPositionSelected = ConditionSelectedSave.positionStaft < staftLists.size() ? ConditionSelectedSave.positionStaft : 0;
            staftLists.get(staftPositionSelected).setChecked(true);

            walletPositionSelected = ConditionSelectedSave.positionWallet < walletList.size() ? ConditionSelectedSave.positionWallet : 0;
            walletList.get(walletPositionSelected).setChecked(true);

            // The saved type is used without a range check, so it is expected to be a valid index
            // into settingsList.
            type = ConditionSelectedSave.positionTypeReport;
        }

        tvAreaSelected.setText(areaLists.get(areaPositionSelected).getValue());
        tvTableSelected.setText(tableLists.get(tablePositionSelected).getValue());
        tvStaftSelected.setText(staftLists.get(staftPositionSelected).getValue());
        tvWalletSelected.setText(walletList.get(walletPositionSelected).getValue());

        // Repeats the label and visibility update from onCreate because type may have just been
        // restored.
        tvType.setText(settingsList.get(type));
        if (type == 4) {
            ll_other.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
        }
        tvFromDate.setText(StringDateFormat.formatDateBySetting(dateFrom.getTime()));
        tvToDate.setText(StringDateFormat.formatDateBySetting(dateTo.getTime()));

        // The adapters hold the same list objects that onItemClick edits, so notifyDataSetChanged
        // is enough to show a new check state.
        adapterArea = new AdapterFilterCondition(this, R.layout.item_rp_dialog, areaLists);
        adapterTable = new AdapterFilterCondition(this, R.layout.item_rp_dialog, tableLists);
        adapterStaft = new AdapterFilterCondition(this, R.layout.item_rp_dialog, staftLists);
        adapterWallet = new AdapterFilterCondition(this, R.layout.item_rp_dialog, walletList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_filter);
        // Views must be bound before any of the field accesses below.
        ButterKnife.bind(this);

        edtOrderCode.setInputType(InputType.TYPE_CLASS_TEXT);
        edtOrderCode.setImeOptions(EditorInfo.IME_ACTION_DONE);

        layoutShowMoreFilter.setVisibility(View.VISIBLE);

        // khoi tao bien
        dateFrom = Calendar.getInstance();
        // Only the hour is reset, so minutes and seconds stay at the current time. The day becomes
        // the first of the current month.
        dateFrom.set(Calendar.HOUR_OF_DAY, 0);
        dateFrom.set(Calendar.DATE, dateFrom.getActualMinimum(Calendar.DATE));
        dateTo = Calendar.getInstance();
        dateTo.set(Calendar.HOUR_OF_DAY, 0);
        // Last day of the same month. In a 30-day month, dateFrom is day 1 and dateTo is day 30,
        // since both come from the current month.
        dateTo.set(Calendar.DATE, dateFrom.getActualMaximum(Calendar.DATE));

        // thêm dữ liệu vào listviewChoise
        setupChooseList();

        // setupChooseList has already filled settingsList, which settingsList.get(type) needs
        // here.
        tvType.setText(settingsList.get(type));
        if (type == 4) {
            ll_other.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
        }
        tvFromDate.setText(StringDateFormat.formatDateBySetting(dateFrom.getTime()));
        tvToDate.setText(StringDateFormat.formatDateBySetting(dateTo.getTime()));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_set_filter));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Must come before setEvents, because the condition dialogs use the adapters created here.
        importData();

        // chọn kiểu lọc
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current type so the dialog marks the selected entry.
                SettingDialog(HistoryOrderFilterActivity.this, getResources().getString(R.string.title_filter_by), settingsList, type);
            }
        });

        // chọn ngày bắt đầu report
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                // Light or dark picker style depending on whether theme 0 is active.
                Dialog.Builder builder = new DatePickerDialog.Builder(isLightTheme
                        ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // The display pattern comes from a shared preference. The text produced
                        // here is later sent through GetDataToCommunicate.formatDateToAPI, so it
                        // has to be in a form that method reads.
                        SimpleDateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getString("vn.mobitouch.format.time"));
                        String date = dialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());
                        // Stores the picked Calendar so the next opening of this picker starts on
                        // the same day.
                        dateFrom = dialog.getCalendar();
                        tvFromDate.setText(date);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                }.date(dateFrom.get(Calendar.DATE), dateFrom.get(Calendar.MONTH), dateFrom.get(Calendar.YEAR));
                builder.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // chọn ngày kết thúc report
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                Dialog.Builder builder = new DatePickerDialog.Builder(isLightTheme
                        ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        SimpleDateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getString("vn.mobitouch.format.time"));
                        String date = dialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());
                        // Same flow as the start date, but for the end date field and label.
                        dateTo = dialog.getCalendar();
                        tvToDate.setText(date);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                }.date(dateTo.get(Calendar.DATE), dateTo.get(Calendar.MONTH), dateTo.get(Calendar.YEAR));
                builder.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // Attaches the four condition row click handlers. It relies on importData having built the
        // adapters.
        setEvents();

        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("type", type);
                // Dates are parsed from the visible labels, so a label set by the picker and one
                // set by StringDateFormat both pass through formatDateToAPI.
                resultIntent.putExtra("dateFrom", GetDataToCommunicate.formatDateToAPI(tvFromDate.getText().toString()));
                resultIntent.putExtra("dateTo", GetDataToCommunicate.formatDateToAPI(tvToDate.getText().toString()));

                resultIntent.putExtra("orderCode", edtOrderCode.getText() + "");

                // With position 0, the id is the empty id of "select all".
                String areaId = (areaPositionSelected == -1) ? "" : areaLists.get(areaPositionSelected).getId();

                resultIntent.putExtra("areaId", areaId);

                String tableId = (tablePositionSelected == -1) ? "" : tableLists.get(tablePositionSelected).getId();

                resultIntent.putExtra("tableId", tableId);

                String staftId = (staftPositionSelected == -1) ? "" : staftLists.get(staftPositionSelected).getId();

                resultIntent.putExtra("staftId", staftId);

                String walletId = (walletPositionSelected == -1) ? "" : walletList.get(walletPositionSelected).getId();


                // The wallet id goes out under the key "asset_id", unlike the other ids, which use
                // their own names.
                resultIntent.putExtra("asset_id", walletId);

                // Static fields keep the choices while the process lives, so importData can
                // restore them the next time this screen opens.
                ConditionSelectedSave.orderCode = edtOrderCode.getText() + "";
                ConditionSelectedSave.positionArea = areaPositionSelected;
                ConditionSelectedSave.positionTable = tablePositionSelected;
                ConditionSelectedSave.positionStaft = staftPositionSelected;
                ConditionSelectedSave.positionWallet = walletPositionSelected;
                ConditionSelectedSave.positionTypeReport = type;

                // Sends RESULT_OK with all extras. The toolbar back button instead returns
                // RESULT_CANCELED with no data.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

    }


    @Override
    public void onItemRecylerClick(int type) {
        Log.i(TAG, "Type selected : " + type);
        this.type = type;
        tvType.setText(settingsList.get(type));
        if (type == 4) {
            ll_other.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
        }
        // Null until SettingDialog has run once.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Each condition row opens the shared list dialog for its kind. The kind decides which adapter
     * and which position field are used.
     */
    public void setEvents() {

        layoutSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSelectCondition(TYPE_DIALOG_SELECT_AREA);
            }
        });

        layoutSelectTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSelectCondition(TYPE_DIALOG_SELECT_TABLE);
            }
        });

        layoutSelectStaft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSelectCondition(TYPE_DIALOG_SELECT_STAFT);
            }
        });

        layoutSelectWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSelectCondition(TYPE_DIALOG_SELECT_WALLET);
            }
        });

    }

    /**
     * Sets the ListView height to the total height of all its items and dividers.
     */

    public void setListViewHeightBasedOnItems(ListView listView) {

        // Measures every row with an unspecified size and sums the heights, which suits a ListView
        // that should not scroll inside its dialog. Without an adapter, the layout is left
        // unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // 0, 0 are unspecified measure specs, so each row reports its natural height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: 6 rows of 48 px with 1 px dividers give 288 + 5 = 293 px.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            // Takes the list out of focus handling so it does not grab focus inside the dialog.
            listView.setFocusable(false);
        }
    }

    /**
     * Opens a dialog listing one condition kind. Picking a row moves the check mark, updates the
     * position field and label, then closes the dialog.
     */
    public void showDialogSelectCondition(int typeDialog) {
        final Dialog dialogCondition = new Dialog(this);
        dialogCondition.setContentView(R.layout.custom_newreport_setting_dialog);
        ListView lvCondition = (ListView) dialogCondition.findViewById(R.id.lvListItem);

        if (TYPE_DIALOG_SELECT_AREA == typeDialog) {
            lvCondition.setAdapter(adapterArea);
        } else if (TYPE_DIALOG_SELECT_TABLE == typeDialog) {
            lvCondition.setAdapter(adapterTable);
        } else if (TYPE_DIALOG_SELECT_STAFT == typeDialog) {
            lvCondition.setAdapter(adapterStaft);
        } else {
            // Every other value, including TYPE_DIALOG_SELECT_WALLET, shows the wallet list.
            lvCondition.setAdapter(adapterWallet);
        }

        Button btnDialogOK = (Button) dialogCondition.findViewById(R.id.btn_agree);
        btnDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCondition.dismiss();
            }
        });

        // typeDialog is captured by this listener. Each branch touches only its own list, position
        // field, label and adapter.
        lvCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TYPE_DIALOG_SELECT_AREA == typeDialog) {
                    // Tapping the entry that is already checked only refreshes the label and
                    // leaves the check state as it is.
                    if (position == areaPositionSelected) {
                        tvAreaSelected.setText(areaLists.get(position).getValue());
                    } else {
                        // Checks the new entry and unchecks the old one, so exactly one entry
                        // stays checked once a selection exists.
                        areaLists.get(position).setChecked(true);
                        areaLists.get(areaPositionSelected).setChecked(false);
                        areaPositionSelected = position;
                        tvAreaSelected.setText(areaLists.get(position).getValue());
                    }
                    // Redraws the rows so the dialog shows the new check mark on its next opening,
                    // since the adapter is shared.
                    adapterArea.notifyDataSetChanged();
                    dialogCondition.dismiss();
                } else if (TYPE_DIALOG_SELECT_TABLE == typeDialog) {
                    if (position == tablePositionSelected) {
                        tvTableSelected.setText(tableLists.get(position).getValue());
                    } else {
                        tableLists.get(position).setChecked(true);
                        tableLists.get(tablePositionSelected).setChecked(false);
                        tablePositionSelected = position;
                        tvTableSelected.setText(tableLists.get(position).getValue());
                    }
                    adapterTable.notifyDataSetChanged();
                    dialogCondition.dismiss();
                } else if (TYPE_DIALOG_SELECT_STAFT == typeDialog) {
                    if (position == staftPositionSelected) {
                        tvStaftSelected.setText(staftLists.get(position).getValue());
                    } else {
                        staftLists.get(position).setChecked(true);
                        staftLists.get(staftPositionSelected).setChecked(false);
                        staftPositionSelected = position;
                        tvStaftSelected.setText(staftLists.get(position).getValue());
                    }
                    adapterStaft.notifyDataSetChanged();
                    dialogCondition.dismiss();
                } else {
                    if (position == walletPositionSelected) {
                        tvWalletSelected.setText(walletList.get(position).getValue());
                    } else {
                        walletList.get(position).setChecked(true);
                        walletList.get(walletPositionSelected).setChecked(false);
                        walletPositionSelected = position;
                        tvWalletSelected.setText(walletList.get(position).getValue());
                    }

                    adapterWallet.notifyDataSetChanged();
                    dialogCondition.dismiss();
                }
            }
        });

        // Shows the dialog with the adapter chosen above. The agree button closes it without
        // changing the selection.
        dialogCondition.show();
    }
}
