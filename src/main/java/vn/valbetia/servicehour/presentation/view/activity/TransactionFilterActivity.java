/*
 * Lets the user build the receipts/payments filter and store it in the preferences. onCreate
 * restores each part from the preferences and wires dialogs that edit the in-memory state: the
 * period index, the wallet id, the category kind and the two category maps. The OK button then
 * writes that state back through save and reopens TransactionActivity. The category dialog's
 * adapter reports row clicks through onChildClick and onGroupClick, which edit the two maps in
 * place. The nested CategoryUtils builds the category rows, tests whether a choice is complete and
 * stores it under either the transaction keys or the report keys, so both screens share it.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.CategoryTransactionFilterAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Filter of the receipts/payments book: period step (day, week, month, year), wallet, income /
 * expense / all with a choice of categories, and list or grouped display. OK stores the filter in
 * the preferences TransactionActivity reads and reopens it.
 */
public class TransactionFilterActivity extends BaseActivity implements CategoryTransactionFilterAdapter.OnCategoryFilterClickListener {

    /**
     * Views of the filter screen. onCreate uses them right after ButterKnife.bind, and every
     * listener below relies on them being set by then.
     */
    LinearLayout llType;
    LinearLayout llWallet;
    TextView tvType;
    TextView tvWallet;
    TextView tvOk;
    Toolbar toolbar;
    RadioGroup rgFilterType;
    RadioButton rbFilterAll;
    RadioButton rbFilterIncome;
    RadioButton rbFilterExpense;
    LinearLayout llTransactionCategoryOption;
    TextView tvCategoryOption;
    Spinner spnTypeTransaction;
    TextView tvSelectDate;
    LinearLayout lnSelectDate;
    TextView tvTitleSelectDate;

    /**
     * Index of the period step into periodNames: 0 day, 1 week, 2 month, 3 year. It is stored as
     * TransactionTypeFilter.
     */
    private int typeFilter;
    /**
     * Chosen wallet id, or the text "null" for all wallets. It is stored as TransactionWalletId.
     */
    private String walletId;
    /**
     * Category kind: 0 all, 1 income, 2 expense, matching the three radio buttons.
     */
    private int categoryFilterType;
    /**
     * Number of income categories (with the line below, expense), groups and sub-categories
     * included. It is compared with a map's size to tell a full choice from a partial one.
     */
    private int groupIncomeCount;
    private int groupExpenseCount;
    /**
     * Chosen income categories, keyed by local id with the server id as value; the expense map
     * below works the same way. The dialog callbacks edit both maps in place and save serialises
     * them.
     */
    private HashMap<Long, Long> groupOptionIncomeMap = new HashMap<>();
    private HashMap<Long, Long> groupOptionExpenseMap = new HashMap<>();
    /**
     * The two heading rows of the category dialog, keyed by kind 1 and 2.
     */
    private Map<Integer, TransactionCategoryModel> groupTransactionCategoryMap = new HashMap<>();
    /**
     * The shop's wallets. Wallet dialog item i+1 is wallets.get(i), because item 0 is all wallets.
     */
    private List<CardModel> wallets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_filter);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.title_transaction_filter);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        lnSelectDate.setVisibility(View.GONE);

        // The defaults give day and all wallets on first use.
        typeFilter = SharedPreferenceManage.getInstance().getInt("TransactionTypeFilter", 0);
        walletId = SharedPreferenceManage.getInstance().getStringDefault("TransactionWalletId", "null");
        wallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));

        final String[] periods = periodNames();
        // Clamps the stored index into the list: a stored 7 shows the last entry (year), and a
        // negative value shows the first.
        tvType.setText(periods[Math.min(Math.max(typeFilter, 0), periods.length - 1)]);
        // The dialog only updates the in-memory index; nothing is stored until OK.
        llType.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.title_report_by)
                .setSingleChoiceItems(periods, typeFilter, (dialog, which) -> {
                    typeFilter = which;
                    tvType.setText(periods[which]);
                    dialog.dismiss();
                }).show());

        final List<String> walletNames = new ArrayList<>();
        walletNames.add(getString(R.string.title_filter_by_all_fund));
        int walletPos = 0;
        for (int i = 0; i < wallets.size(); i++) {
            walletNames.add(wallets.get(i).getName());
            // Names sit one place behind the all-wallets entry. For example, wallets [A, B] with B
            // stored give walletPos 2.
            if (wallets.get(i).getWallet_id().equals(walletId)) walletPos = i + 1;
        }
        // A stored id that matches none of this shop's wallets falls back to all wallets, so the
        // label and the saved id agree.
        if (walletPos == 0) walletId = "null";
        tvWallet.setText(walletNames.get(walletPos));
        // A one-element array lets the lambda keep the checked item between openings of the
        // dialog.
        final int[] selectedWallet = {walletPos};
        llWallet.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_fund)
                .setSingleChoiceItems(walletNames.toArray(new String[0]), selectedWallet[0], (dialog, which) -> {
                    selectedWallet[0] = which;
                    // Item 0 maps back to "null"; any other item undoes the one-place shift.
                    walletId = which == 0 ? "null" : wallets.get(which - 1).getWallet_id();
                    tvWallet.setText(walletNames.get(which));
                    dialog.dismiss();
                }).show());

        ArrayAdapter<String> groupAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.transaction_show_list), getString(R.string.transaction_show_group_by_date)});
        spnTypeTransaction.setAdapter(groupAdapter);
        // A stored 1 selects grouped by date; any other value, including the default 0, selects
        // the list. save writes the spinner position back with the same 0/1 meaning.
        spnTypeTransaction.setSelection(SharedPreferenceManage.getInstance().getInt(Constants.TRANSACTION_FILTER_IS_GROUP, 0) == 1 ? 1 : 0);

        // This must run before the listener below is attached. loadCategoryFilter checks the
        // stored radio button, and an attached listener would then call selectAllOfType and wipe
        // the restored category choice.
        loadCategoryFilter();
        rgFilterType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_filter_income) {
                categoryFilterType = 1;
            } else if (checkedId == R.id.rb_filter_expense) {
                categoryFilterType = 2;
            } else {
                categoryFilterType = 0;
            }
            // Switching the kind resets the choice to every category of the new kind, which is why
            // the label becomes all.
            selectAllOfType();
            tvCategoryOption.setText(R.string.title_all);
        });
        llTransactionCategoryOption.setOnClickListener(v -> showCategoryDialog());
        tvOk.setOnClickListener(v -> save());
    }

    private String[] periodNames() {
        return new String[]{getString(R.string.by_day), getString(R.string.by_week),
                getString(R.string.title_filter_by_month), getString(R.string.by_year)};
    }

    /**
     * Restores the category part of the filter: the per-kind counts, the heading rows, the stored
     * kind and both stored maps. It then checks the matching radio button and sets the all/option
     * label.
     */
    private void loadCategoryFilter() {
        groupIncomeCount = CategoryUtils.loadCategoryByType(1, this).size();
        groupExpenseCount = CategoryUtils.loadCategoryByType(2, this).size();
        groupTransactionCategoryMap = CategoryUtils.initializeGroupCategoryMap(groupTransactionCategoryMap);
        categoryFilterType = SharedPreferenceManage.getInstance().getInt(Constants.TRANSACTION_CATEGORY_FILTER_TYPE, 0);
        groupOptionIncomeMap = Utils.convertStringToHashMap(SharedPreferenceManage.getInstance().getStringDefault(Constants.TRANSACTION_CATEGORY_OPTION_INCOME, ""));
        groupOptionExpenseMap = Utils.convertStringToHashMap(SharedPreferenceManage.getInstance().getStringDefault(Constants.TRANSACTION_CATEGORY_OPTION_EXPENSE, ""));
        // When nothing has been stored yet, the choice starts with every category of the stored
        // kind.
        if (groupOptionIncomeMap.isEmpty() && groupOptionExpenseMap.isEmpty()) selectAllOfType();
        if (categoryFilterType == 1) rbFilterIncome.setChecked(true);
        else if (categoryFilterType == 2) rbFilterExpense.setChecked(true);
        else rbFilterAll.setChecked(true);
        // For example, with kind 1, 12 income categories and 12 stored, the label shows all; with
        // 11 stored it shows option.
        tvCategoryOption.setText(CategoryUtils.checkSelectedAllOption(categoryFilterType, groupIncomeCount, groupExpenseCount,
                groupOptionIncomeMap, groupOptionExpenseMap) ? R.string.title_all : R.string.title_option);
    }

    /**
     * Every category of the chosen kind (both kinds for "all") becomes selected.
     */
    private void selectAllOfType() {
        // Both maps are emptied first, so a kind outside the filter ends up empty: kind 1 fills
        // only income, kind 2 only expense, and kind 0 fills both.
        groupOptionIncomeMap.clear();
        groupOptionExpenseMap.clear();
        if (categoryFilterType != 2) {
            for (TransactionCategoryModel tmp : CategoryUtils.loadCategoryByType(1, this)) {
                groupOptionIncomeMap.put(tmp.getId(), tmp.getServer_id());
            }
        }
        if (categoryFilterType != 1) {
            for (TransactionCategoryModel tmp : CategoryUtils.loadCategoryByType(2, this)) {
                groupOptionExpenseMap.put(tmp.getId(), tmp.getServer_id());
            }
        }
    }

    /**
     * Builds a fresh row list for the current kind and hands the live maps to the adapter. Row
     * clicks come back through onChildClick and onGroupClick, which edit the maps at once. OK only
     * refreshes the all/option label, so closing the dialog another way keeps the edits but leaves
     * the label as it was.
     */
    private void showCategoryDialog() {
        List<TransactionCategoryModel> listCategory = CategoryUtils.loadCategoryData(this, categoryFilterType, groupTransactionCategoryMap);
        androidx.recyclerview.widget.RecyclerView recyclerView = new androidx.recyclerview.widget.RecyclerView(this);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        CategoryTransactionFilterAdapter adapter = new CategoryTransactionFilterAdapter(this, listCategory, categoryFilterType,
                groupOptionIncomeMap, groupOptionExpenseMap, groupIncomeCount, groupExpenseCount);
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_option)
                .setView(recyclerView)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        tvCategoryOption.setText(CategoryUtils.checkSelectedAllOption(categoryFilterType, groupIncomeCount, groupExpenseCount,
                                groupOptionIncomeMap, groupOptionExpenseMap) ? R.string.title_all : R.string.title_option))
                .show();
    }

    /**
     * Handles a single category row. Type 1 goes to the income map and any other type to the
     * expense map. Unchecking removes the local id; checking puts it back, and since the map is
     * keyed by id, the same category is never held twice.
     */
    @Override
    public void onChildClick(TransactionCategoryModel category, boolean isChecked) {
        HashMap<Long, Long> map = category.getType() == 1 ? groupOptionIncomeMap : groupOptionExpenseMap;
        if (isChecked) map.put(category.getId(), category.getServer_id());
        else map.remove(category.getId());
    }

    /**
     * Handles a heading row. Kind 0 touches both maps, while 1 or 2 touches only its own. Each
     * affected map is cleared and, when checked, refilled with every category of that kind, so
     * unchecking a heading leaves that kind empty.
     */
    @Override
    public void onGroupClick(TransactionCategoryModel group, boolean isChecked) {
        int type = group.getType();
        for (int kind = 1; kind <= 2; kind++) {
            if (type != 0 && type != kind) continue;
            HashMap<Long, Long> map = kind == 1 ? groupOptionIncomeMap : groupOptionExpenseMap;
            map.clear();
            if (isChecked) {
                for (TransactionCategoryModel tmp : CategoryUtils.loadCategoryByType(kind, this)) {
                    map.put(tmp.getId(), tmp.getServer_id());
                }
            }
        }
    }

    /**
     * An empty choice is never stored: it is first widened to every category of the current kind.
     * Then the period, wallet, display mode and category filter are written under the transaction
     * keys, and the list is reopened.
     */
    private void save() {
        if (groupOptionIncomeMap.isEmpty() && groupOptionExpenseMap.isEmpty()) selectAllOfType();
        SharedPreferenceManage.getInstance().putInt("TransactionTypeFilter", typeFilter);
        SharedPreferenceManage.getInstance().putString("TransactionWalletId", walletId);
        SharedPreferenceManage.getInstance().putInt(Constants.TRANSACTION_FILTER_IS_GROUP, spnTypeTransaction.getSelectedItemPosition());
        CategoryUtils.saveTransactionCategoryFilterData(this, categoryFilterType, groupOptionIncomeMap, groupOptionExpenseMap,
                groupIncomeCount, groupExpenseCount, CategoryUtils.TYPE_TRANSACTION);
        backToTransactions();
    }

    private void backToTransactions() {
        // Starts TransactionActivity afresh so it reads the new preferences, then finishes this
        // screen.
        startActivity(new Intent(this, TransactionActivity.class));
        finish();
    }

    /**
     * Back and the toolbar arrow also return to the list but skip save, so unsaved edits are
     * dropped.
     */
    @Override
    public void onBackPressed() {
        backToTransactions();
    }

    /**
     * Category lists and the stored category filter, shared with the business report settings.
     * A filter is a kind (0 all, 1 income, 2 expense) plus, per kind, the chosen categories as
     * "localId,serverId-" pairs.
     */
    public static class CategoryUtils {
        /**
         * Selects the preference keys in saveTransactionCategoryFilterData: the transaction keys
         * for 0 and the report keys for 1.
         */
        public static final int TYPE_TRANSACTION = 0;
        public static final int TYPE_REPORT = 1;

        /**
         * Every category (groups and sub-categories) of a kind: 1 income, 2 expense.
         */
        public static List<TransactionCategoryModel> loadCategoryByType(int type, Context context) {
            return WorkWithDb.getInstance().getCategoriesByType(type);
        }

        /**
         * The two heading rows of the category filter list, by kind: id -1 income, id -2 expense,
         * parent id -1 (CategoryTransactionFilterAdapter.GROUP_PARENT_ID).
         */
        public static Map<Integer, TransactionCategoryModel> initializeGroupCategoryMap(Map<Integer, TransactionCategoryModel> map) {
            // A null map is replaced, and a given map is cleared and refilled. Callers can
            // therefore pass their current map and keep the returned one.
            if (map == null) map = new HashMap<>();
            map.clear();
            TransactionCategoryModel income = new TransactionCategoryModel();
            income.setId(-1);
            income.setParent_id(CategoryTransactionFilterAdapter.GROUP_PARENT_ID);
            income.setType(1);
            income.setName(groupName(1));
            map.put(1, income);
            TransactionCategoryModel expense = new TransactionCategoryModel();
            expense.setId(-2);
            expense.setParent_id(CategoryTransactionFilterAdapter.GROUP_PARENT_ID);
            expense.setType(2);
            expense.setName(groupName(2));
            map.put(2, expense);
            return map;
        }

        /**
         * Reads the label through the application context, so it needs no context parameter.
         */
        private static String groupName(int type) {
            Context context = vn.valbetia.servicehour.presentation.MyApp.getAppContext();
            return context.getString(type == 1 ? R.string.title_income_category : R.string.title_expense_category);
        }

        /**
         * Rows of the category filter list for a filter kind: each kind's heading, then each top
         * category followed by its sub-categories.
         */
        public static List<TransactionCategoryModel> loadCategoryData(Context context, int categoryFilterType,
                                                                      Map<Integer, TransactionCategoryModel> groupTransactionCategoryMap) {
            List<TransactionCategoryModel> rows = new ArrayList<>();
            // Kinds are visited in the order 1 then 2, skipping any kind outside the filter. For
            // kind 2, the rows are the expense heading, then each expense top category (parent id
            // 0) followed by its sub-categories.
            for (int type = 1; type <= 2; type++) {
                if (categoryFilterType != 0 && categoryFilterType != type) continue;
                if (groupTransactionCategoryMap.get(type) != null) rows.add(groupTransactionCategoryMap.get(type));
                for (TransactionCategoryModel parent : WorkWithDb.getInstance().getCategoriesByParentId(0)) {
                    if (parent.getType() != type) continue;
                    rows.add(parent);
                    // Sub-categories are found by the parent's server id, not by its local id.
                    for (TransactionCategoryModel child : WorkWithDb.getInstance().getCategoriesByParentId((int) parent.getServer_id())) {
                        rows.add(child);
                    }
                }
            }
            return rows;
        }

        /**
         * True when the choice covers every category of the filter's kind(s).
         */
        public static boolean checkSelectedAllOption(int categoryFilterType, int groupIncomeCount, int groupExpenseCount,
                                                     HashMap<Long, Long> incomeMap, HashMap<Long, Long> expenseMap) {
            // Only sizes are compared. For example, with 5 income and 4 expense categories and
            // maps of 5 and 3, kind 1 gives true while kind 0 gives false.
            boolean allIncome = incomeMap.size() == groupIncomeCount;
            boolean allExpense = expenseMap.size() == groupExpenseCount;
            switch (categoryFilterType) {
                case 1:
                    return allIncome;
                case 2:
                    return allExpense;
                default:
                    return allIncome && allExpense;
            }
        }

        /**
         * Stores the filter under the transaction keys or the report keys. A kind left out of the
         * filter is stored empty.
         */
        public static void saveTransactionCategoryFilterData(Activity activity, int categoryFilterType,
                                                             HashMap<Long, Long> incomeMap, HashMap<Long, Long> expenseMap,
                                                             int groupIncomeCount, int groupExpenseCount, int type) {
            // TYPE_REPORT selects the report keys; any other value, including TYPE_TRANSACTION,
            // selects the transaction keys.
            String keyType = type == TYPE_REPORT ? Constants.REPORT_CATEGORY_FILTER_TYPE : Constants.TRANSACTION_CATEGORY_FILTER_TYPE;
            String keyIncome = type == TYPE_REPORT ? Constants.REPORT_CATEGORY_OPTION_INCOME : Constants.TRANSACTION_CATEGORY_OPTION_INCOME;
            String keyExpense = type == TYPE_REPORT ? Constants.REPORT_CATEGORY_OPTION_EXPENSE : Constants.TRANSACTION_CATEGORY_OPTION_EXPENSE;
            SharedPreferenceManage.getInstance().putInt(keyType, categoryFilterType);
            SharedPreferenceManage.getInstance().putString(keyIncome, categoryFilterType == 2 ? "" : Utils.convertHashMapToString(incomeMap));
            SharedPreferenceManage.getInstance().putString(keyExpense, categoryFilterType == 1 ? "" : Utils.convertHashMapToString(expenseMap));
        }
    }
}
