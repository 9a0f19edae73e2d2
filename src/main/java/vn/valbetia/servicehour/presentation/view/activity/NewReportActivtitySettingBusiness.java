/*
 * Lets the user pick report settings (a period type from five choices, an optional custom from/to
 * range, a show-in-price flag and a category filter) and hands them back to the calling screen.
 * onCreate restores stored values into the views before attaching their listeners, so the
 * restoring setters do not trigger the listeners' resets. Category choices live in two committed
 * maps, one for income and one for expense, plus two temp copies that the category dialog's
 * adapter callbacks edit. Only the dialog's own OK copies the temp maps back into the committed
 * ones. The screen's OK persists type, range and category filter, returns type and showInPrice in
 * an Intent with result code 1, and finishes.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.CheckBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.CategoryTransactionFilterAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Registered as the click listener of both the period-choice adapter and the category filter
 * adapter, so onItemRecylerClick, onGroupClick and onChildClick all run against the fields below.
 */
public class NewReportActivtitySettingBusiness extends BaseActivity implements NewReportChoiseSettingsAdapter.OnItemSettingClicker, CategoryTransactionFilterAdapter.OnCategoryFilterClickListener {

    /**
     * Rebuilt on every opening of the category dialog around the temp maps current at that moment.
     */
    CategoryTransactionFilterAdapter categoryTransactionFilterAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_rp_setting_type)
    LinearLayout llSettingType;
    @BindView(R.id.tv_rp_settting_type)
    TextView tvType;
    @BindView(R.id.ll_rp_settting_date)
    LinearLayout llSettingDate;
    @BindView(R.id.tv_rp_setting_fromdate)
    TextView tvFromDate;
    @BindView(R.id.tv_rp_setting_todate)
    TextView tvToDate;
    @BindView(R.id.tv_rp_setting_ok)
    TextView tvOkay;
    @BindView(R.id.rb_filter_report_all)
    RadioButton rbFilterAll;
    @BindView(R.id.rb_filter_report_income)
    RadioButton rbFilterIncome;
    @BindView(R.id.rb_filter_report_expense)
    RadioButton rbFilterExpense;
    @BindView(R.id.tv_report_show_in_price)
    TextView tvShowInPrice;
    @BindView(R.id.rg_filter_report_type)
    RadioGroup rgFilterType;
    @BindView(R.id.cbx_report_show_in_price)
    CheckBox cbShowInPrice;
    @BindView(R.id.ll_rp_category_option)
    LinearLayout llReportCategoryOption;
    /**
     * Index into settingsItemList: 0 day, 1 week, 2 month, 3 year, 4 custom range. It must stay
     * within 0..4 because it is passed to settingsItemList.get, and 4 is the only value that shows
     * the date row.
     */
    int type = 0;

    /**
     * Bounds of the custom range. Both start as today and are replaced by the pickers' calendars;
     * they are written to preferences only when type is 4 at OK time.
     */
    Calendar datefrom, dateto;
    /**
     * Filled once by addItemSetting in onCreate; its order defines what each type value means.
     */
    List<String> settingsItemList = new ArrayList<>();
    /**
     * Holds whichever dialog was shown last, the period list or the category list; button handlers
     * and onItemRecylerClick dismiss through this field at click time.
     */
    AlertDialog dialog;
    @BindView(R.id.ll_report_show_in_price)
    LinearLayout llShowInPrice;

    /**
     * Number of income (type 1) and expense (type 2) categories, passed with the selection maps to
     * CategoryUtils.checkSelectedAllOption to tell whether everything is selected.
     */
    private int groupIncomeCount = 0;
    private int groupExpenseCount = 0;
    /**
     * Raw stored selections read from preferences and parsed into the maps below.
     */
    private String groupOptionExpense = "";
    private String groupOptionIncome = "";
    /**
     * 0 all, 1 income, 2 expense; kept in step with the checked radio button.
     */
    private int categoryFilterType = 0;
    /**
     * Committed selections keyed by category local id with the server id as value; these are what
     * the screen's OK saves.
     */
    private HashMap<Long, Long> groupOptionIncomeMap = new HashMap<>();
    private HashMap<Long, Long> groupOptionExpenseMap = new HashMap<>();
    /**
     * Working copies edited by the category dialog, replaced by fresh copies of the committed maps
     * on every open, cancel and back.
     */
    private HashMap<Long, Long> temp_groupOptionIncomeMap = new HashMap<>();
    private HashMap<Long, Long> temp_groupOptionExpenseMap = new HashMap<>();
    /**
     * Rows for the category dialog, reloaded whenever categoryFilterType changes.
     */
    List<TransactionCategoryModel> listCategory = new ArrayList<>();
    /**
     * Filled by CategoryUtils.initializeGroupCategoryMap and passed along whenever listCategory is
     * loaded.
     */
    Map<Integer, TransactionCategoryModel> groupTransactionCategoryMap = new HashMap<>();

    @BindView(R.id.tv_rp_category_option)
    TextView tvCategoryOption;

    /**
     * Restores the category filter from preferences and checks the matching radio button. It runs
     * before the radio group listener is attached in onCreate, so setChecked here does not call
     * resetCategoryFilterMap and wipe the restored maps.
     */
    private void getCurrentCategoryFilterData(Context context) {
        groupIncomeCount = TransactionFilterActivity.CategoryUtils.loadCategoryByType(1, context).size();
        groupExpenseCount = TransactionFilterActivity.CategoryUtils.loadCategoryByType(2, context).size();
        groupTransactionCategoryMap = TransactionFilterActivity.CategoryUtils.initializeGroupCategoryMap(groupTransactionCategoryMap);

        // The stored filter type chooses which default fill and radio button apply; the two
        // strings are the saved income and expense selections.
        categoryFilterType = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.Report.REPORT_CATEGORY_FILTER_TYPE", 0);
        groupOptionIncome = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_INCOME");
        groupOptionExpense = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_EXPENSE");
        groupOptionIncomeMap = Utils.convertStringToHashMap(groupOptionIncome);
        groupOptionExpenseMap = Utils.convertStringToHashMap(groupOptionExpense);
        switch (categoryFilterType) {
            case 0: { // All categories
                // Default fill happens only when both maps are empty. For example, with 3 income
                // and 4 expense categories and nothing stored, the maps end with 3 and 4 entries
                // and the label reads All; a stored selection in either map leaves both as stored.
                if (groupOptionIncomeMap.size() == 0 && groupOptionExpenseMap.size() == 0) {
                    for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(1, context)) {
                        groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
                    }

                    for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(2, context)) {
                        groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
                    }

                    tvCategoryOption.setText(getResources().getString(R.string.title_all));
                }
                rbFilterAll.setChecked(true);
                break;
            }
            case 1: { // Income categories
                // Only the income map is tested and filled here; the expense map keeps whatever
                // was stored.
                if (groupOptionIncomeMap.size() == 0) {
                    for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(1, context)) {
                        groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
                    }

                    tvCategoryOption.setText(getResources().getString(R.string.title_all));

                }
                rbFilterIncome.setChecked(true);

                break;
            }
            case 2: { // Expense categories
                // Mirror of the income case: only the expense map is tested and filled.
                if (groupOptionExpenseMap.size() == 0) {
                    for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(2, context)) {
                        groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
                    }

                    tvCategoryOption.setText(getResources().getString(R.string.title_all));
                }
                rbFilterExpense.setChecked(true);
                break;
            }
        }
        // Loaded last so the dialog rows match the type just restored.
        listCategory = TransactionFilterActivity.CategoryUtils.loadCategoryData(context, categoryFilterType, groupTransactionCategoryMap);
    }

    /**
     * Copies the static flag held in NewReportActivityMain, where 1 means checked, into the
     * checkbox.
     */
    private void setCbShowInPrice() {
        cbShowInPrice.setChecked(NewReportActivityMain.temp_show_inprice_export_trans_flag == 1);
    }


    /**
     * Shows the period list with the current type preselected. A pick reaches onItemRecylerClick,
     * which updates type and dismisses; the dialog's own button only dismisses, leaving the last
     * pick in place.
     */
    public void SettingDialog(Context context, String title, List<String> setting, int selected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);
        ListView lvListItem = (ListView) view.findViewById(R.id.lvListItem);
        Button btnOk = (Button) view.findViewById(R.id.btn_agree);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        tvTitle.setText(title);
        NewReportChoiseSettingsAdapter newReportChoiseSettingsAdapter = new NewReportChoiseSettingsAdapter(context, setting,
                selected);
        newReportChoiseSettingsAdapter.setClickSettingItem(this);
        lvListItem.setAdapter(newReportChoiseSettingsAdapter);
        // Sizes the ListView to all its rows so every choice shows in the dialog without inner
        // scrolling.
        setListViewHeightBasedOnItems(lvListItem);
        builder.setView(view);

        // The shown dialog is stored in the field before the button listener is set, and the
        // listener reads that field when clicked.
        dialog = builder.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The add order fixes the type values, with index 4, the last entry, as the custom range. A
     * second call would append duplicates, so it runs once from onCreate.
     */
    public void addItemSetting() {
        settingsItemList.add(getResources().getString(R.string.by_day));
        settingsItemList.add(getResources().getString(R.string.by_week));
        settingsItemList.add(getResources().getString(R.string.title_filter_by_month));
        settingsItemList.add(getResources().getString(R.string.by_year));
        settingsItemList.add(getResources().getString(R.string.another));
    }

    @Override
    public void onChildClick(TransactionCategoryModel transactionCategoryModel, boolean isChecked) {
        if (isChecked) {
            if (transactionCategoryModel.getType() == 1) {
                temp_groupOptionIncomeMap.put(transactionCategoryModel.getId(), transactionCategoryModel.getServer_id());
            }

            if (transactionCategoryModel.getType() == 2) {
                temp_groupOptionExpenseMap.put(transactionCategoryModel.getId(), transactionCategoryModel.getServer_id());
            }
        } else {
            if (transactionCategoryModel.getType() == 1) {
                temp_groupOptionIncomeMap.remove(transactionCategoryModel.getId());
            }

            if (transactionCategoryModel.getType() == 2) {
                temp_groupOptionExpenseMap.remove(transactionCategoryModel.getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_report_setting_business);
        ButterKnife.bind(this);
        // Defaults to 0 (by day); a stored value outside 0..4 would make settingsItemList.get
        // below throw.
        type = SharedPreferenceManage.getInstance().getInt("rp.type", 0);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_set_filter));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addItemSetting();
        tvType.setText(settingsItemList.get(type));
        datefrom = Calendar.getInstance();
        dateto = Calendar.getInstance();
        // Only the custom type restores the saved bounds; any other type starts both pickers at
        // today.
        if (type == 4) {
            llSettingDate.setVisibility(View.VISIBLE);

            datefrom.setTime(GetDataToCommunicate.getDateFromString(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.datefrom")));
            dateto.setTime(GetDataToCommunicate.getDateFromString(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.dateto")));
        } else {
            llSettingDate.setVisibility(View.GONE);
        }
        tvFromDate.setText(StringDateFormat.formatDateBySetting(datefrom.getTime()));
        tvToDate.setText(StringDateFormat.formatDateBySetting(dateto.getTime()));
        llSettingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingDialog(NewReportActivtitySettingBusiness.this, getResources().getString(R.string.title_report_by), settingsItemList, type);
            }

        });

        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dataIntent = new Intent();
                // type here is the index chosen in this session, which is persisted only after
                // setResult.
                dataIntent.putExtra("type", type);
                // Read at OK time. It is set from the stored flag in onCreate and then by the
                // checkbox listener.
                dataIntent.putExtra("showInPrice", showInPrice);
                // The committed maps, not the temp ones, are saved, so edits left in a cancelled
                // category dialog are dropped.
                TransactionFilterActivity.CategoryUtils.saveTransactionCategoryFilterData(NewReportActivtitySettingBusiness.this, categoryFilterType,
                        groupOptionIncomeMap, groupOptionExpenseMap, groupIncomeCount, groupExpenseCount, TransactionFilterActivity.CategoryUtils.TYPE_REPORT);
                // Result code is 1 rather than Activity.RESULT_OK, so the caller has to test for
                // 1.
                NewReportActivtitySettingBusiness.this.setResult(1, dataIntent);
                SharedPreferenceManage.getInstance().putInt("rp.type", type);
                // Custom date range
                if (type >= 4) {
                    // Dates are stored as yyyy-MM-dd whatever the display format; when type is
                    // below 4 the previously stored range is left as it was.
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.datefrom", new SimpleDateFormat("yyyy-MM-dd").format(datefrom.getTime()));
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.dateto", new SimpleDateFormat("yyyy-MM-dd").format(dateto.getTime()));
                }

                NewReportActivtitySettingBusiness.this.finish();
            }
        });

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current theme of 0 gives theme 1, and theme != 0 selects the Light picker
                // style; any other current theme gives the dark style.
                int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;
                // The picker opens on the current datefrom, with Calendar.MONTH passed as is, so
                // months are 0-based.
                Dialog.Builder builder = new DatePickerDialog.Builder(theme != 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // The label uses the user's time format preference, falling back to
                        // dd-MM-yyyy.
                        String timeDefault = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat(timeDefault);
                        String retu = dialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());
                        // The picker's calendar replaces datefrom, so reopening the picker starts
                        // on the chosen day and the screen's OK saves it.
                        datefrom = dialog.getCalendar();
                        tvFromDate.setText(retu);
                        super.onPositiveActionClicked(fragment);
                    }
                }.date(datefrom.get(Calendar.DAY_OF_MONTH), datefrom.get(Calendar.MONTH), datefrom.get(Calendar.YEAR));

                builder.positiveAction(NewReportActivtitySettingBusiness.this.getResources().getString(R.string.ok))
                        .negativeAction(NewReportActivtitySettingBusiness.this.getResources().getString(R.string.button_text_cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);

                fragment.show(getSupportFragmentManager(), null);
            }
        });
        // Same flow as the from picker, but reads and writes dateto and tvToDate.
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;
                Dialog.Builder builder = new DatePickerDialog.Builder(theme != 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        String timeDefault = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat(timeDefault);
                        String retu = dialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());
                        dateto = dialog.getCalendar();
                        tvToDate.setText(retu);
                        super.onPositiveActionClicked(fragment);
                    }
                }.date(dateto.get(Calendar.DAY_OF_MONTH), dateto.get(Calendar.MONTH), dateto.get(Calendar.YEAR));

                builder.positiveAction(NewReportActivtitySettingBusiness.this.getResources().getString(R.string.ok))
                        .negativeAction(NewReportActivtitySettingBusiness.this.getResources().getString(R.string.button_text_cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);

                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // Tapping anywhere on the row toggles the checkbox through performClick, which also fires
        // the change listener below.
        llShowInPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbShowInPrice.performClick();
            }
        });
        // Runs before the change listener is attached, so showInPrice is set from the synced
        // checkbox right after.
        setCbShowInPrice();
        showInPrice = cbShowInPrice.isChecked() ? 1 : 0;
        // Keeps showInPrice as 1 for checked and 0 for unchecked.
        cbShowInPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showInPrice = 1;
                } else {
                    showInPrice = 0;
                }
            }
        });

        // Must run before the radio listener below is attached; see getCurrentCategoryFilterData.
        getCurrentCategoryFilterData(this);
        // Changing the filter type discards any custom selection. The label returns to All and the
        // committed maps are refilled with every category the new type covers.
        rgFilterType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_filter_report_all: {
                        categoryFilterType = 0;
                        break;
                    }
                    case R.id.rb_filter_report_expense: {
                        categoryFilterType = 2;
                        break;
                    }
                    case R.id.rb_filter_report_income: {
                        categoryFilterType = 1;
                        break;
                    }
                }
                tvCategoryOption.setText(getResources().getString(R.string.title_all));
                resetCategoryFilterMap(NewReportActivtitySettingBusiness.this, categoryFilterType, groupTransactionCategoryMap);
            }
        });

        // The dialog opens on copies of the committed maps, so its edits stay separate until its
        // own OK.
        llReportCategoryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingAndShowCategoryDialog(NewReportActivtitySettingBusiness.this,
                        getResources().getString(R.string.title_option));
            }
        });
    }

    @Override
    public void onGroupClick(TransactionCategoryModel transactionCategoryModel, boolean isChecked) {
        if (transactionCategoryModel.getType() == 0) { // All Category clicked
            if (isChecked) {
                List<TransactionCategoryModel> listIncome = TransactionFilterActivity.CategoryUtils.loadCategoryByType(1, this);
                List<TransactionCategoryModel> listExpense = TransactionFilterActivity.CategoryUtils.loadCategoryByType(2, this);
                for (TransactionCategoryModel tmp : listIncome) {
                    temp_groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
                }

                for (TransactionCategoryModel tmp : listExpense) {
                    temp_groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
                }
            } else {
                temp_groupOptionIncomeMap.clear();
                temp_groupOptionExpenseMap.clear();
            }
        } else if (transactionCategoryModel.getType() == 1) { // Income category clicked
            if (isChecked) {
                List<TransactionCategoryModel> incomeCategoryList = WorkWithDb.getInstance().getCategoriesByType(1);
                for (TransactionCategoryModel tmp : incomeCategoryList) {
                    temp_groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
                }
            } else {
                temp_groupOptionIncomeMap.clear();
            }
        } else if (transactionCategoryModel.getType() == 2) { // Expense category clicked
            if (isChecked) {
                List<TransactionCategoryModel> expenseCategoryList = WorkWithDb.getInstance().getCategoriesByType(2);
                for (TransactionCategoryModel tmp : expenseCategoryList) {
                    temp_groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
                }
            } else {
                temp_groupOptionExpenseMap.clear();
            }
        }
    }

    @Override
    public void onItemRecylerClick(int position) {
        type = position;
        tvType.setText(settingsItemList.get(position));
        if (position == 4) {
            llSettingDate.setVisibility(View.VISIBLE);
        } else {
            llSettingDate.setVisibility(View.GONE);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Reloads listCategory for the given type, then clears both committed maps and refills only
     * the side or sides that type covers. For example, type 2 with 4 expense categories leaves 0
     * income and 4 expense entries. The parameters shadow the fields of the same names.
     */
    public void resetCategoryFilterMap(Context context, int categoryFilterType, Map<Integer, TransactionCategoryModel> groupTransactionCategoryMap) {
        listCategory = TransactionFilterActivity.CategoryUtils.loadCategoryData(context, categoryFilterType, groupTransactionCategoryMap);
        groupOptionIncomeMap.clear();
        groupOptionExpenseMap.clear();
        switch (categoryFilterType) {
            case 0: {
                for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(1, context)) {
                    groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
                }
                for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(2, context)) {
                    groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
                }
                break;
            }
            case 1: {
                for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(1, context)) {
                    groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
                }
                break;
            }
            case 2: {
                for (TransactionCategoryModel tmp : TransactionFilterActivity.CategoryUtils.loadCategoryByType(2, context)) {
                    groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
                }
                break;
            }
        }
    }

    /**
     * Makes the list as tall as its contents by inflating each row through the adapter, measuring
     * it with unspecified specs and summing the heights plus one divider between each pair. Five
     * rows of 48 px with a 2 px divider give 240 + 2 × 4 = 248 px. Returns without change when no
     * adapter is set.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int numberOfItems = listAdapter.getCount();
        int totalItemsHeight = 0;
        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
            View item = listAdapter.getView(itemPos, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(View.LAYOUT_DIRECTION_LTR, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.UNSPECIFIED);
            totalItemsHeight += item.getMeasuredHeight();
        }

        int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalItemsHeight + totalDividersHeight;
        listView.setLayoutParams(params);
        listView.setFocusable(false);
    }

    public void settingAndShowCategoryDialog(Context context, String title) {
        // The temp fields are assigned before the adapter is built, so the adapter receives the
        // same map instances that onGroupClick and onChildClick then mutate.
        temp_groupOptionExpenseMap = new HashMap<>(groupOptionExpenseMap);
        temp_groupOptionIncomeMap = new HashMap<>(groupOptionIncomeMap);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.transaction_category_filter_dialog, null, true);
        RecyclerView lvListItem = (RecyclerView) view.findViewById(R.id.lvListItem);
        Button btnOk = (Button) view.findViewById(R.id.btn_agree);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        tvTitle.setText(title);
        categoryTransactionFilterAdapter = new CategoryTransactionFilterAdapter(context,
                listCategory, categoryFilterType, temp_groupOptionIncomeMap, temp_groupOptionExpenseMap, groupIncomeCount, groupExpenseCount);
        categoryTransactionFilterAdapter.setOnClickListener(this);

        lvListItem.setAdapter(categoryTransactionFilterAdapter);
        lvListItem.setLayoutManager(new DynamicLinearLayoutManager(this));

        // Returns true for every key, so all keys are consumed and only back acts; back behaves
        // like Cancel.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Press back button
                    if (TransactionFilterActivity.CategoryUtils.checkSelectedAllOption(categoryFilterType, groupIncomeCount, groupExpenseCount, groupOptionIncomeMap, groupOptionExpenseMap)) {
                        tvCategoryOption.setText(getResources().getString(R.string.title_all));
                    } else {
                        tvCategoryOption.setText(getResources().getString(R.string.title_option));
                    }
                    temp_groupOptionExpenseMap = new HashMap<>(groupOptionExpenseMap);
                    temp_groupOptionIncomeMap = new HashMap<>(groupOptionIncomeMap);
                    dialog.dismiss();
                }
                return true;
            }
        });

        // Drops the dialog's edits by recopying the committed maps. The label is re-derived from
        // the committed selection: All when checkSelectedAllOption reports everything of the
        // filter type chosen, otherwise Option.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TransactionFilterActivity.CategoryUtils.checkSelectedAllOption(categoryFilterType, groupIncomeCount, groupExpenseCount, groupOptionIncomeMap, groupOptionExpenseMap)) {
                    tvCategoryOption.setText(getResources().getString(R.string.title_all));
                } else {
                    tvCategoryOption.setText(getResources().getString(R.string.title_option));
                }
                temp_groupOptionExpenseMap = new HashMap<>(groupOptionExpenseMap);
                temp_groupOptionIncomeMap = new HashMap<>(groupOptionIncomeMap);
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection on both sides is refused with a toast, and the dialog stays
                // open.
                if (temp_groupOptionExpenseMap.size() == 0 && temp_groupOptionIncomeMap.size() == 0) {
                    CustomToast.customToast(getResources().getString(R.string.toast_you_have_to_choose_one_category), NewReportActivtitySettingBusiness.this);
                } else {
                    // Commits fresh copies, so later edits to the temp maps cannot reach the
                    // committed ones.
                    groupOptionIncomeMap = new HashMap<>(temp_groupOptionIncomeMap);
                    groupOptionExpenseMap = new HashMap<>(temp_groupOptionExpenseMap);

                    if (TransactionFilterActivity.CategoryUtils.checkSelectedAllOption(categoryFilterType, groupIncomeCount, groupExpenseCount, temp_groupOptionIncomeMap, temp_groupOptionExpenseMap)) {
                        tvCategoryOption.setText(getResources().getString(R.string.title_all));
                    } else {
                        tvCategoryOption.setText(getResources().getString(R.string.title_option));
                    }
                    dialog.dismiss();
                }
            }
        });

        builder.setView(view);
        // The field now holds this dialog, and the button and key handlers above dismiss it
        // through the field.
        dialog = builder.show();
    }

    /**
     * The default of 1 is overwritten in onCreate from the synced checkbox before anything reads
     * it.
     */
    private int showInPrice = 1;

}
