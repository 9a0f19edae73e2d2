/*
 * Shows a shop's transactions in a pager with one tab per day, week, month or year, filtered by
 * wallet, shift, period unit and category, with each filter restored from shared preferences in
 * onCreate. onCreate reads the filters, builds the wallet choice list, then builds 50 period dates
 * on a background task and hands them with the filters to TransactionsViewPagerAdapter, which
 * opens on tab 24. When online it first clears local transactions and refreshes shifts from the
 * server before building the shift picker; offline it uses local shifts. Picking a wallet saves it
 * and restarts the activity, while picking a shift rebuilds the pager in place. As a Retrofit
 * callback, success replaces recent local transactions with converted server rows and restarts the
 * activity.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.Debts.DebtsActivity;
import vn.valbetia.servicehour.presentation.view.activity.transaction.RechargePrepaidActivity;
import vn.valbetia.servicehour.presentation.view.activity.transaction.TransactionSettingActivity;
import vn.valbetia.servicehour.presentation.view.activity.wallets.DetailWalletActivity;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.TransactionsViewPagerAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.dialog.ShiftPopupAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.OnScrolledViewInventoryListener;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Also listens for list scrolling through OnScrolledViewInventoryListener, so fragments in the
 * pager can hide and show the create button.
 */
public class TransactionActivity extends BaseActivity implements Callback<TransactionServerModel>, OnScrolledViewInventoryListener {
    private static final String TAG = TransactionActivity.class.getName();

    /**
     * Progress dialog for server sync; every use is null-checked, so progress titles and
     * cancelling are skipped whenever it is null.
     */
    private ProgressDialog dlg;
    /**
     * One date per pager tab, built off the UI thread by setupListDate and read in its
     * onPostExecute; rebuilt on each shift change.
     */
    private List<Date> listDate;
    /**
     * Concatenated category values for the current transactionType, built by getCategoryOption and
     * passed to the pager adapter.
     */
    private String categoryOption = "";
    private int transactionType = 0;
    /**
     * Stored flag read from preferences; onBackPressed and the toolbar arrow copy it back into the
     * temp key, so a temporary value does not outlive this screen.
     */
    private int show_inprice_export_trans_flag = 0;
    /**
     * Temporary copy of the flag; it defaults to the stored flag when no temp value is saved, and
     * it is the value handed to the pager adapter.
     */
    private int temp_show_inprice_export_trans_flag = 0;
    private int isGroup = 0;
    /**
     * Period unit for the tabs as used by setupListDate: 0 days, 1 weeks, 2 months, 3 years; also
     * forwarded to the create and wallet screens.
     */
    private int typeFilter;

    /**
     * Shop wallets; walletFilterList holds the all-funds label at index 0 and wallets.get(i) at
     * index i + 1, and posWallet is the selected index in that list.
     */
    private List<CardModel> wallets;
    private List<String> walletFilterList;
    /**
     * Selected wallet id, where the literal string "null" means all wallets.
     */
    private String walletId;
    private int posWallet;

    /**
     * Index into shifts, where index 0 is the null entry standing for all shifts.
     */
    private int positionShiftSelected = 0;
    private List<ShiftTransferModel> shifts;

    private TransactionsViewPagerAdapter adapter;
    private Handler handlerUI;
    /**
     * Polling task that checks connectivity every 5 seconds while the activity is resumed.
     */
    private Runnable checkInternetRunnalbe;
    /**
     * Wallet chooser dialog, kept so both the accept button and onWalletClick can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Static, so it is shared by every instance of this activity; onDestroy clears it only when it
     * still holds this instance's view.
     */
    static ImageView ivConnectionFailed;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_activity_transaction_choose_wallet)
    TextView tvChooseWallet;
    @BindView(R.id.tab_layout_fragment__transactions)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_fragment_transactions)
    ViewPager viewPager;
    @BindView(R.id.ll_activity_transaction_choose_wallet)
    LinearLayout llChooseWallet;
    @BindView(R.id.floating_button_fragment_transactions_create)
    FloatingActionButton fabNewTransaction;
    @BindView(R.id.ln_shift_selected)
    LinearLayout lnShiftSelected;
    @BindView(R.id.tv_currentshift)
    TextView tvCurrentShift;

    /**
     * Plain explicit intent with no extras; every filter is read from preferences in onCreate.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TransactionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        ivConnectionFailed = (ImageView) findViewById(R.id.iv_connection_failed);
        // Hidden until checkInternet finds no connection.
        ivConnectionFailed.setVisibility(View.GONE);
        ivConnectionFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvConnectionFailedClick();
            }
        });

        show_inprice_export_trans_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
        // The temp flag falls back to the stored flag when no temp value has been saved.
        temp_show_inprice_export_trans_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);

        handlerUI = new Handler();
        checkInternetRunnalbe = new Runnable() {
            @Override
            public void run() {
                checkInternet();
                // Reposts itself, so the check repeats every 5000 ms until onPause removes the
                // callback.
                handlerUI.postDelayed(this, 5000);
            }
        };

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the temp flag to the stored flag before leaving, the same as
                // onBackPressed.
                SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);
                finish();
            }
        });

        setTitle("");

        // Loaded again inside setupWalletFilterList, which overwrites this list.
        wallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));

        typeFilter = SharedPreferenceManage.getInstance().getInt("TransactionTypeFilter", 0);
        // "null" is the default, meaning no single wallet is chosen.
        walletId = SharedPreferenceManage.getInstance().getStringDefault("TransactionWalletId", "null");

        transactionType = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_FILTER_TYPE", 0);
        isGroup = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.Transaction.TRANSACTION_FILTER_IS_GROUP", 0);

        // Must run after transactionType is read, because it switches on that value.
        categoryOption = getCategoryOption();

        // Must run after walletId is read; it resets walletId to "null" when no wallet matches the
        // saved id.
        setupWalletFilterList();

        llChooseWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog(TransactionActivity.this, getResources().getString(R.string.title_select_fund),
                        walletFilterList, posWallet);
            }
        });

        // Runs before shifts are loaded; positionShiftSelected is still 0 here, so onPostExecute
        // does not touch shifts yet.
        setupListDate();

        fabNewTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransactionActivity.this, CreateNewTransactionActivity.class);
                // Passes the current wallet and period unit to the create screen.
                intent.putExtra("walletId", walletId);
                intent.putExtra("typeFilter", typeFilter);
                startActivity(intent);
            }
        });

        // Online, all local transactions are deleted and shifts are refreshed from the server; the
        // success callback posts setupShiftTransfer to the UI handler because it changes views.
        if (CheckingInternet.checkingInternet(this)) {
            WorkWithDb.getInstance().deleteAllTransactions();
            ShiftUtils.updateShiftFromServer(new OnSelectShift.OnGetShiftListener() {
                @Override
                public void onUpdateShiftToLocalSuccess() {
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            setupShiftTransfer();
                        }
                    });
                }
            });

        } else {
            // Offline, the picker is built straight from the shifts already stored locally.
            setupShiftTransfer();
        }
    }

    @Override
    public void onBackPressed() {
        // Keeps the temporary flag from outliving this screen, matching the toolbar arrow.
        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);
        super.onBackPressed();
    }

    /**
     * Joins the value parts of the stored income and expense category strings according to
     * transactionType; 0 gives income values followed directly by expense values, 1 only income, 2
     * only expense, and any other value gives an empty string. An empty stored preference
     * contributes whatever Utils returns for an empty string.
     */
    private String getCategoryOption() {
        String typeCategory = "";

        String dataIncome = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_OPTION_INCOME", "");
        String dataExpense = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_OPTION_EXPENSE", "");

        // 0: all, 1: incomes, 2: expenses
        switch (transactionType) {
            case 0:
                typeCategory = typeCategory + Utils.getValueOnlyFromKeyValueString(dataIncome) + Utils.getValueOnlyFromKeyValueString(dataExpense);
                break;
            case 1:
                typeCategory = typeCategory + Utils.getValueOnlyFromKeyValueString(dataIncome);
                break;
            case 2:
                typeCategory = typeCategory + Utils.getValueOnlyFromKeyValueString(dataExpense);
                break;
            default:
                break;
        }

        return typeCategory;
    }

    private void onIvConnectionFailedClick() {
        // Inverts the theme index, so theme 0 selects the light dialog style and any other theme
        // the dark one.
        int currentTheme = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;

        SimpleDialog.Builder builder = new SimpleDialog.Builder(currentTheme != 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Positive action opens the system Wi-Fi settings screen by explicit component
                // name.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                startActivity(intent);
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // Negative action opens the phone app's mobile network settings screen by explicit
                // component name.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                startActivity(intent);
                super.onNegativeActionClicked(fragment);
            }
        };

        builder.message(getResources().getString(R.string.message_transfer_to_network_screen))
                .title(getResources().getString(R.string.error_connection))
                .positiveAction(getResources().getString(R.string.wifi))
                .negativeAction(getResources().getString(R.string.mobile_network));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Builds 50 dates on a background task and then, on the UI thread, creates a new pager adapter
     * with the current filters. For typeFilter 0 and today D, the calendar starts at D-25 and each
     * step adds one day before recording, giving D-24 through D+25, so index 24 is today; weeks,
     * months and years follow the same pattern.
     */
    private void setupListDate() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                getSupportFragmentManager().getFragments();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // A new list is assigned each run, so the adapter built below always gets the
                // dates from this run.
                listDate = new ArrayList<>();
                // build the list of dates for the pager tabs, centred on today
                Calendar c = Calendar.getInstance();

                switch (typeFilter) {
                    case 0:
                        c.add(Calendar.DATE, -25);  // number of days to subtract
                        break;
                    case 1:
                        c.add(Calendar.WEEK_OF_YEAR, -25);
                        break;
                    case 2:
                        c.add(Calendar.MONTH, -25);
                        break;
                    case 3:
                        c.add(Calendar.YEAR, -25);
                        break;
                }

                // The step is added before each date is recorded, so the first entry is 24 units
                // back and the last is 25 units ahead.
                for (int i = 0; i < 50; i++) {
                    switch (typeFilter) {
                        case 0:
                            c.add(Calendar.DATE, 1);  // number of days to add

                            break;
                        case 1:
                            c.add(Calendar.WEEK_OF_YEAR, 1);

                            break;
                        case 2:
                            c.add(Calendar.MONTH, 1);

                            break;
                        case 3:
                            c.add(Calendar.YEAR, 1);

                            break;
                    }
                    Date date = c.getTime();
                    listDate.add(date);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // An empty shift id means all shifts; otherwise the chosen shift's local id
                // filters the pages.
                String shiftId = "";
                if (positionShiftSelected != 0) {
                    shiftId = shifts.get(positionShiftSelected).getShiftTransferLocalId();
                }

                // Receives the temp flag, not the stored one, along with every current filter and
                // the date list.
                adapter = new TransactionsViewPagerAdapter(getSupportFragmentManager(), temp_show_inprice_export_trans_flag, categoryOption,
                        transactionType, isGroup, typeFilter, walletId, listDate, shiftId, TransactionActivity.this);
                ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };

                // Runs once the adapter reports its first pages are instantiated, passing page 24,
                // the tab for the current period.
                adapter.addOnCompleteInstantiateItem(new TransactionsViewPagerAdapter.InstantiateItemCompleteListener() {
                    @Override
                    public void onFinishLoadFirstTime() {
                        onPageChangeListener.onPageSelected(24);
                    }
                });


                // Keeps only one page on each side of the current page alive.
                viewPager.setOffscreenPageLimit(1);

                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                // Selects tab 24, which setupListDate places on the current period.
                tabLayout.getTabAt(24).select();
                viewPager.addOnPageChangeListener(onPageChangeListener);

                // Guards the jump to index 24 against a list with 24 or fewer dates.
                if (listDate.size() > 24) {
                    viewPager.setCurrentItem(24, true);
                }
            }
        }.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the field is static, a newer instance may already have replaced it; comparing
        // with this activity's own view avoids clearing that one.
        if (ivConnectionFailed != null && ivConnectionFailed == findViewById(R.id.iv_connection_failed)) {
            ivConnectionFailed = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the transaction menu; returning true shows it.
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_create_new_transaction, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {
            // The filter, wallet, setting and periodic entries finish this screen after starting
            // the next one; the other entries leave it on the back stack.
            case R.id.filter:
                startActivity(new Intent(TransactionActivity.this, TransactionFilterActivity.class));
                finish();
                break;
            case R.id.transferBetweenWallet:
                startActivity(new Intent(TransactionActivity.this, CreateNewTransactionWalletActivity.class));
                break;
            case R.id.debtsCustomer:
                // Debts opens with 0 for the customer entry and 1 for the supplier entry.
                startActivity(DebtsActivity.getCallingIntent(TransactionActivity.this, 0));
                break;
            case R.id.debtsSupplier:
                startActivity(DebtsActivity.getCallingIntent(TransactionActivity.this, 1));
                break;
            case R.id.wallet:
                intent = new Intent(TransactionActivity.this, DetailWalletActivity.class);
                // Passes the same wallet and period extras as the create button.
                intent.putExtra("walletId", walletId);
                intent.putExtra("typeFilter", typeFilter);
                startActivity(intent);
                finish();
                break;
            case R.id.cost_of_sales:
                startActivity(CostSalesActivity.getCallingIntent(TransactionActivity.this));
                break;
            case R.id.recharge_prepaid:
                startActivity(RechargePrepaidActivity.getCallingIntent(TransactionActivity.this));
                break;
            case R.id.category:
                intent = new Intent(TransactionActivity.this, ChooseCategoryTransactionActivity.class);
                // Opens the category chooser with every group expanded.
                intent.putExtra("flag", 1);
                intent.putExtra("expand_all", true);
                intent.putExtra("type_category", 1);
                startActivity(intent);
                break;
            case R.id.setting:
                startActivity(new Intent(TransactionActivity.this, TransactionSettingActivity.class));
                finish();
                break;
            case R.id.periodic_transaction:
                intent = new Intent(TransactionActivity.this, PeriodicTransactionActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling loop while the activity is not in the foreground; onResume starts it
        // again.
        handlerUI.removeCallbacks(checkInternetRunnalbe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs a check at once, and the runnable then repeats every 5 seconds.
        handlerUI.post(checkInternetRunnalbe);
    }

    /**
     * Picks which shifts to list: when AskForPermission reports false for code "65", only shifts
     * for the account id saved at login; otherwise all shifts. A null entry is then put at index 0
     * for the all-shifts choice.
     */
    private void setupShiftTransfer() {
        if (!AskForPermission.ask(MyApp.getAppContext(), "65")) {
            shifts = WorkWithDb.getInstance().getAllShiftTransfers(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        } else {
            shifts = WorkWithDb.getInstance().getAllShiftTransfers();
        }

        // Checked before the null entry is added, because afterwards the list is never empty.
        if (shifts.size() == 0) {
            lnShiftSelected.setVisibility(View.GONE);
        }

        // first entry stands for "all shifts"
        shifts.add(0, null);

        tvCurrentShift.setText(getResources().getString(R.string.select_all_shift));

        lnShiftSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int posCurrentTransactionShift = 0;
                // Scans from index 1 for the first shift with a non-empty close date and passes
                // the index before it; for example, if shifts[2] is the first closed one, 1 is
                // passed, and 0 is passed when none are closed.
                for (int i = 1; i < shifts.size(); i++) {
                    if (shifts.get(i).getClose_local_regdate() != null && !shifts.get(i).getClose_local_regdate().equals("")) {
                        posCurrentTransactionShift = i - 1;
                        break;
                    }
                }
                showPopSelectShift(posCurrentTransactionShift);
            }
        });

    }

    /**
     * Rebuilds the wallet labels and finds the saved wallet. With wallets A and B and walletId
     * equal to B's id, the list is [all funds, A, B], posWallet becomes 2 and the label shows B.
     * When no wallet matches, walletId is reset to "null" and saved, so the pager shows all
     * wallets.
     */
    private void setupWalletFilterList() {
        posWallet = 0;

        wallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));
        walletFilterList = new ArrayList<>();
        walletFilterList.add(getResources().getString(R.string.title_filter_by_all_fund));

        boolean hasWallet = false;
        for (int i = 0; i < wallets.size(); i++) {
            walletFilterList.add(wallets.get(i).getName());
            if (wallets.get(i).getWallet_id().equals(walletId)) {
                // The label index is i + 1 because index 0 is the all-funds entry.
                tvChooseWallet.setText(walletFilterList.get(i + 1));
                posWallet = i + 1;
                hasWallet = true;
            }
        }

        if (!hasWallet) {
            walletId = "null";
            // Persists the reset so a later launch does not look for a wallet that no longer
            // exists.
            SharedPreferenceManage.getInstance().putString("TransactionWalletId", walletId);
        }

        if (walletId.equals("null")) {
            tvChooseWallet.setText(getResources().getString(R.string.title_filter_by_all_fund));
        }
    }

    /**
     * Shows the shift list anchored to the current shift label, 400 pixels wide and modal; the
     * adapter gets both the index from the click handler and the selected index to mark them.
     */
    private void showPopSelectShift(final int posCurrentShift) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ShiftPopupAdapter(this, shifts, posCurrentShift, positionShiftSelected));
        listPopupWindow.setAnchorView(tvCurrentShift);
        listPopupWindow.setWidth(400);
        listPopupWindow.setModal(true);
        listPopupWindow.show();

        // The list view exists only after show(), so the click listener is attached afterwards.
        listPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the null all-shifts entry, so only other positions read an account
                // name from the shift.
                positionShiftSelected = position;
                if (position == 0) {
                    tvCurrentShift.setText(getResources().getString(R.string.select_all_shift));
                } else {
                    tvCurrentShift.setText((shifts.get(position).getOpenAccountName()));
                }

                listPopupWindow.dismiss();

                // Rebuilds the dates and the pager adapter so the pages reload with the new shift
                // id.
                setupListDate();
            }
        });

        // Posted so the scroll runs after the popup list has been laid out.
        listPopupWindow.getListView().post(new Runnable() {
            @Override
            public void run() {
                listPopupWindow.getListView().smoothScrollToPosition(positionShiftSelected);
            }
        });
    }

    /**
     * Shows the connection-failed icon when offline and hides it otherwise, returning the same
     * result.
     */
    private boolean checkInternet() {
        boolean isConnected = CheckingInternet.checkingInternet(getApplicationContext());
        if (!isConnected) {
            ivConnectionFailed.setVisibility(View.VISIBLE);
        } else {
            ivConnectionFailed.setVisibility(View.GONE);
        }
        return isConnected;
    }

    /**
     * Handles the Retrofit reply on a background task. On status "success" it takes the data of
     * the first sub-data block; if that holds rows, the last three months of local transactions
     * are deleted and each row is converted and inserted. Any non-null list, even an empty one,
     * restarts this activity so the pages reload from the database.
     */
    @Override
    public void success(final TransactionServerModel transactionServerModel, Response response) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (transactionServerModel.getStatus().equals("success")) {
                    List<DataTransactionServerModel> datas = transactionServerModel.getData().getSubData().get(0).getData();
                    if (datas != null) {
                        if (datas.size() > 0) {
                            delete3Month();
                            for (DataTransactionServerModel dataTransactionServerModel : datas) {
                                if (dataTransactionServerModel.getRegdateLocal() != null) {
                                    dataTransactionServerModel.getRegdateLocal().contains("2016-08");
                                }
                                if (dlg != null) {
                                    // Sends progress such as "0/3", "1/3", "2/3" for three rows to
                                    // uiHandler, because the dialog title must be changed on the
                                    // UI thread.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    final Bundle bundle = new Bundle();
                                    bundle.putString("data",
                                            datas.indexOf(dataTransactionServerModel) + "/" + datas.size());
                                    msg.setData(bundle);
                                    uiHandler.sendMessage(msg);
                                }

                                // A null local model makes convertToLocalModel build a new
                                // TransactionModel for each row.
                                TransactionModel transactionModel = convertToLocalModel(null, dataTransactionServerModel);
                                WorkWithDb.getInstance().insert(transactionModel);
                            }
                        }

                        Intent intent = new Intent(TransactionActivity.this, TransactionActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                // Cancels the dialog whether or not the reply had status "success".
                if (dlg != null) {
                    dlg.cancelDialog();
                }
                return null;
            }
        }.execute();

    }

    /**
     * Deletes local transactions from day 1 of the month two months before the current one through
     * the last day of the current month, formatted as yyyy-MM-dd. On day 15 of month M, the range
     * runs from day 1 of month M-2 to the last day of month M.
     */
    private void delete3Month() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -2);
        String fromDate = dateFormat.format(c.getTime());
        // A fresh calendar is needed because the first one was moved back two months.
        c = Calendar.getInstance();
        // getActualMaximum gives the true month length, such as 28, 30 or 31.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = dateFormat.format(c.getTime());
        List<TransactionModel> transactionModels = WorkWithDb.getInstance().getTransBetweenDate(fromDate, endDate, "0");
        WorkWithDb.getInstance().deleteTransactions(transactionModels);

    }

    /**
     * Copies each server string into the local model. Missing or empty numeric fields become 0,
     * text fields become "", and ids kept as strings become "0". Integer and long fields go
     * through Integer.parseInt or Long.parseLong, which throw NumberFormatException on non-numeric
     * text. Amounts go through GetDataToCommunicate.parseStringToDouble.
     */
    private TransactionModel convertToLocalModel(TransactionModel localModel,
                                                 DataTransactionServerModel dataTransactionServerModel) {
        if (localModel == null) {
            localModel = new TransactionModel();
        }

        long category;
        // An empty category becomes 0, and that id is still looked up for a name.
        if (dataTransactionServerModel.getCategory() == null || dataTransactionServerModel.getCategory().equals("")) {
            category = 0;
        } else {
            category = Long.parseLong(dataTransactionServerModel.getCategory());
        }
        TransactionCategoryModel categoryModel = WorkWithDb.getInstance().getCategoryName(category);

        localModel.setLocalId(dataTransactionServerModel.getTransactionLocalId() == null || dataTransactionServerModel.getTransactionLocalId().equals("") ? "0" : dataTransactionServerModel.getTransactionLocalId());
        localModel.setServerId(dataTransactionServerModel.getId() == null || dataTransactionServerModel.getId().equals("") ? 0 : Long.parseLong(dataTransactionServerModel.getId()));
        localModel.setVersionCode(dataTransactionServerModel.getVersionCode() == null || dataTransactionServerModel.getVersionCode().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getVersionCode()));
        localModel.setCode(dataTransactionServerModel.getCode() == null ? "" : dataTransactionServerModel.getCode());
        localModel.setAccountId(dataTransactionServerModel.getAccountId() == null ? "" : dataTransactionServerModel.getAccountId());
        localModel.setAccountName(dataTransactionServerModel.getAccountName() == null ? "" : dataTransactionServerModel.getAccountName());
        localModel.setAccountEmail(dataTransactionServerModel.getAccountEmail() == null ? "" : dataTransactionServerModel.getAccountEmail());
        localModel.setShiftId(dataTransactionServerModel.getShiftId() == null || dataTransactionServerModel.getShiftId().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getShiftId()));
        localModel.setShopId(dataTransactionServerModel.getShopId() == null || dataTransactionServerModel.getShopId().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getShopId()));
        localModel.setAutoType(dataTransactionServerModel.getAutoType() == null || dataTransactionServerModel.getAutoType().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getAutoType()));
        localModel.setFrequentType(dataTransactionServerModel.getFrequentType() == null || dataTransactionServerModel.getFrequentType().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getFrequentType()));
        localModel.setType(dataTransactionServerModel.getType() == null || dataTransactionServerModel.getType().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getType()));
        localModel.setSubType(dataTransactionServerModel.getSubType() == null || dataTransactionServerModel.getSubType().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getSubType()));
        localModel.setAssetId(dataTransactionServerModel.getAssetId() == null || dataTransactionServerModel.getAssetId().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getAssetId()));
        localModel.setAssetName(dataTransactionServerModel.getAssetName() == null ? "" : dataTransactionServerModel.getAssetName());
        localModel.setStatus(dataTransactionServerModel.getStatus() == null || dataTransactionServerModel.getStatus().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getStatus()));
        double preAmount = dataTransactionServerModel.getPreAmount() == null || dataTransactionServerModel.getPreAmount().equals("") ? 0 : GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getPreAmount());
        localModel.setPreAmount(preAmount);
        double amount = dataTransactionServerModel.getAmount() == null || dataTransactionServerModel.getAmount().equals("") ? 0 : GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getAmount());
        localModel.setAmount(amount);
        Double inputAmount = GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getInput_amount());
        localModel.setInputAmount(inputAmount);
        double afterAmount = dataTransactionServerModel.getAfterAmount() == null || dataTransactionServerModel.getAfterAmount().equals("") ? 0 : GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getAfterAmount());
        localModel.setAfterAmount(afterAmount);
        double discount = dataTransactionServerModel.getDiscount() == null || dataTransactionServerModel.getDiscount().equals("") ? 0 : GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getDiscount());
        localModel.setDiscount(discount);
        localModel.setTransactionDiscount(GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getTransactionDiscount()));
        localModel.setTransactionFeeShip(GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getTransactionFeeShip()));
        localModel.setTransactionSurcharge(GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getTransactionSurchage()));
        double total = dataTransactionServerModel.getTotal() == null || dataTransactionServerModel.getTotal().equals("") ? 0 : GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getTotal());
        localModel.setTotal(total);
        localModel.setSourceType(dataTransactionServerModel.getSoureType() == null || dataTransactionServerModel.getSoureType().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getSoureType()));
        String soureId = dataTransactionServerModel.getSoureId() == null || dataTransactionServerModel.getSoureId().equals("") ? "0" : dataTransactionServerModel.getSoureId();
        localModel.setSourceIdd(soureId);
        localModel.setWhowithId(dataTransactionServerModel.getWhowithId() == null || dataTransactionServerModel.getWhowithId().equals("") ? 0 : Long.parseLong(dataTransactionServerModel.getWhowithId()));
        localModel.setWhowithName(dataTransactionServerModel.getWhowithName() == null ? "" : dataTransactionServerModel.getWhowithName());
        double debts = dataTransactionServerModel.getDebt_amount() == null || dataTransactionServerModel.getDebt_amount().equals("") ? 0 : GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getDebt_amount());
        localModel.setDebtAmount(debts);

        localModel.setCategory(category);
        // The category name is set only when the lookup finds a category; otherwise the model
        // keeps its default name.
        if (categoryModel != null) {
            localModel.setCategoryName(categoryModel.getName());
        }

        localModel.setNote(dataTransactionServerModel.getNote() == null ? "" : dataTransactionServerModel.getNote());
        localModel.setRegdate(dataTransactionServerModel.getRegdateLocal() == null ? "" : dataTransactionServerModel.getRegdateLocal());
        localModel.setUpdate(dataTransactionServerModel.getUpdateLocal() == null ? "" : dataTransactionServerModel.getUpdateLocal());
        localModel.setPrintdate(dataTransactionServerModel.getPrintdate() == null ? "" : dataTransactionServerModel.getPrintdate());
        localModel.setInvalid(dataTransactionServerModel.getInvalid() == null || dataTransactionServerModel.getInvalid().equals("") ? 0 : Integer.parseInt(dataTransactionServerModel.getInvalid()));
        // Server flags are set to 0 for every row saved from the server.
        localModel.setServerFlags(0);

        // Keeps the raw input-amount string as well as its parsed value set above.
        localModel.setMemo_1(dataTransactionServerModel.getInput_amount() != null ? dataTransactionServerModel.getInput_amount() : "");

        return localModel;
    }

    @Override
    public void onHideButton() {
        // Called by pager fragments while their list scrolls, to get the create button out of the
        // way.
        fabNewTransaction.hide();
    }

    @Override
    public void onShowButton() {
        fabNewTransaction.show();
    }

    @Override
    public void failure(RetrofitError error) {
        // Logs the error and closes any sync dialog; local data is left unchanged.
        error.printStackTrace();
        if(dlg != null) {
            dlg.cancelDialog();
        }
    }

    /**
     * Built when the activity is constructed on the main thread, so its messages run there;
     * message 1 appends the "index/size" text to the sync title.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (dlg != null)
                    dlg.setTitle(getResources().getString(R.string.title_sync) + msg.getData().getString("data"));
            }
            return false;
        }
    });

    /**
     * Shows a list dialog of wallet labels with position marked as the current one; tapping an
     * item calls onWalletClick, and the accept button only dismisses the dialog.
     */
    public void SettingDialog(Context context, String mTitle, List<String> listWallet, int position) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);

        ListView lvItem = (ListView)v.findViewById(R.id.lvListItem);
        Button btnAccept = (Button)v.findViewById(R.id.btn_agree);
        TextView title = (TextView)v.findViewById(R.id.tv_title);
        title.setText(mTitle);

        NewReportChoiseSettingsAdapter newReportChoiseSettingsAdapter = new NewReportChoiseSettingsAdapter(context,listWallet,position);

        newReportChoiseSettingsAdapter.setClickSettingItem(new NewReportChoiseSettingsAdapter.OnItemSettingClicker() {
            @Override
            public void onItemRecylerClick(int position) {
                onWalletClick(position);
            }
        });

        lvItem.setAdapter(newReportChoiseSettingsAdapter);
        // Sizes the list to the full height of its items so the whole list fits in the dialog.
        setListViewHeightBasedOnItems(lvItem);
        mBuilder.setView(v);

        // Kept in the field so onWalletClick can close it after a tap.
        dialog = mBuilder.show();

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Maps a list position to a wallet: 0 means all wallets ("null"), and k means wallets.get(k -
     * 1). The choice is saved under TransactionWalletId, and the activity restarts with its own
     * intent and no animation, so the new instance reads the saved wallet in onCreate.
     */
    public void onWalletClick(int pos) {
        Log.i(TAG, "Wallet selected : " + pos);
        if (pos > 0) {
            walletId = wallets.get(pos - 1).getWallet_id();
            tvChooseWallet.setText(wallets.get(pos - 1).getName());
        } else if (pos == 0) {
            walletId = "null";
            tvChooseWallet.setText(getResources().getString(R.string.title_all_wallet));
        }
        posWallet = pos;
        SharedPreferenceManage.getInstance().putString("TransactionWalletId", walletId);
        if(dialog != null) {
            dialog.dismiss();
        }
        // restart the activity without animation to reload with the new wallet
        Intent intent = getIntent();
        // Turning transitions off both before and after finish, plus the no-animation flag, keeps
        // the restart from animating.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
    /**
     * Adds the measured height of every item and of the dividers between them, then sets that as
     * the list height. For example, 3 items of 48 px with 1 px dividers give 144 + 2 = 146 px.
     */
    public void  setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // A measure spec of 0 is UNSPECIFIED mode, so each item reports its natural
                // height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *  (numberOfItems - 1);


            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            // The list is made non-focusable after resizing.
            listView.setFocusable(false);
        }
    }


}
