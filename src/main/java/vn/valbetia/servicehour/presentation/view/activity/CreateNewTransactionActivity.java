/*
 * Builds and saves one income or expense transaction from a form screen. onCreate fills a shared
 * TransactionModel with defaults taken from stored login, shop, shift and wallet data. Each click
 * handler then opens a dialog or child activity, and its callback writes both a visible TextView
 * and the matching transaction field; onActivityResult does the same for the calculator and
 * category screens. Saving runs in order: permission check, validation of the amount and category
 * labels, shift selection, computing totals and dates, a local insert with an asset-log adjustment
 * on a background thread, and then a server sync. On success it may open the cash drawer, then it
 * finishes and posts an EventBus event. The date and time pickers share the paidDate field.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.app.TimePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.owe.OweCalculatorActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFeeShip;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.EditTextDialog;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.eventbus.MessageEvent;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class CreateNewTransactionActivity extends BaseActivity implements DialogForPayment.OnDialogForPaymentClickListener {
    private final static String TAG = CreateNewTransactionActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult matches to tell which child activity returned a result.
     */
    private final static int REQUEST_CALCULATOR = 1508;
    private final static int REQUEST_CHOOSE_WHO_WITH = 1509;
    private final static int REQUEST_CHOOSE_CATEGORY = 1510;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_activity_create_new_transaction_category)
    TextView tvCategory;
    @BindView(R.id.tv_activity_create_new_transaction_who_with)
    TextView tvWhoWith;
    @BindView(R.id.tv_activity_create_new_transaction_date)
    TextView tvDate;
    @BindView(R.id.imgShowDetail)
    ImageView ivShowDetail;
    @BindView(R.id.imgHideDetail)
    ImageView ivHideDetail;
    @BindView(R.id.ln_show_hide_detail)
    LinearLayout lnShowHideDetail;
    @BindView(R.id.ln_detail)
    LinearLayout lnDetail;
    @BindView(R.id.tvFeeship)
    TextView tvFeeShip;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tv_activity_create_new_transaction_note)
    TextView tvNote;
    @BindView(R.id.tv_activity_create_new_transaction_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_activity_create_new_transaction_code)
    TextView tvCode;
    @BindView(R.id.tv_activity_create_new_transaction_unit)
    TextView tvCurrencyUnit;
    @BindView(R.id.tv_activity_create_new_transaction_amount)
    TextView tvAmount;
    /**
     * The checked state becomes the transaction's reportFlg at save time (1 if checked, 0 if not);
     * choosing a category resets it from a stored preference.
     */
    @BindView(R.id.checkGenTransactionCostOrRevenue)
    CheckedTextView checkGenTransactionCostOrRevenue;

    /**
     * Recreated on each discount or surcharge tap; this activity is its listener, so results
     * arrive in the onDialogForPayment callbacks below.
     */
    DialogForPayment dialogForPayment;
    private SharedPreferences sharedPreferences;
    /**
     * Holds the insert and sync subscriptions so that onDestroy can dispose of them together.
     */
    CompositeDisposable compositeDisposable;

    /**
     * Generated once in onCreate and applied in saveTransaction, so every save attempt from this
     * screen uses the same local id.
     */
    String firstGenLocalId = "";
    private Map<String, String> params = new HashMap<>();

    /**
     * Starts as the current moment. The date picker replaces its day, month and year, and the time
     * picker replaces its hour and minute; saveTransaction derives the update and business dates
     * from it.
     */
    Date paidDate;
    /**
     * The one record under construction; every dialog and result callback mutates it directly
     * rather than keeping separate state.
     */
    TransactionModel transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_transaction);

        ButterKnife.bind(this);

        compositeDisposable = new CompositeDisposable();
        // Before any category is picked, the box shows the stored expense-report flag, defaulting
        // to checked; a category result later replaces it with the income or expense flag.
        checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true));
        checkGenTransactionCostOrRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckedTextView does not flip its own state on click, so the listener toggles
                // it by hand.
                CheckedTextView checkedTextView = (CheckedTextView) v;
                checkedTextView.toggle();
            }
        });

        setSupportActionBar(toolbar);
        setTitle(MyApp.getAppContext().getResources().getString(R.string.title_add_periodic_take_pay));
        //Action for button Back on toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts a background category fetch with no listener, so nothing on this screen waits for
        // it or reads its result.
        getTransactionCategories();

        // The label reads "today" while paidDate holds now; neither changes until the date and
        // time pickers are both confirmed.
        paidDate = new Date();
        tvDate.setText(getResources().getString(R.string.today));
        tvCurrencyUnit.setText(GetDataToCommunicate.getCurrencySymbolBySetting());

        // CREATE ALL DATA
        transaction = new TransactionModel();
        // Amounts start at 0.0 and text fields start empty, so the form can be saved without the
        // user touching every field.
        transaction.setVersionCode(1);
        transaction.setAmount(0.0);
        transaction.setPreAmount(0.0);
        transaction.setAfterAmount(0.0);
        transaction.setDiscount(0.0);
        transaction.setTotal(0.0);
        transaction.setNote("");
        transaction.setAutoType(0);
        transaction.setStatus(1);
        transaction.setSourceType(0);
        transaction.setSourceIdd("0");
        transaction.setFrequentType(0);
        transaction.setWhowithId(0L);
        transaction.setWhowithName("");
        transaction.setPrintdate("");
        transaction.setCode("");
        transaction.setServerFlags(0);
        // The stored shop id must parse as an int, or Integer.parseInt throws and onCreate fails.
        transaction.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(this)));
        transaction.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
        transaction.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        transaction.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        // The first entry of the shift data is taken as the shift id; saveTransaction reads it
        // again at save time and overwrites this value.
        int shiftId = GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(this).get(0));
        transaction.setShiftId(shiftId);

        // Picks the default wallet. If the shop has no wallets, the asset fields stay unset and
        // the wallet label keeps its layout text.
        List<CardModel> listCard = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));
        if (listCard != null && listCard.size() > 0){
            // Falls back to the first wallet. For example, with wallets of ids "3" and "7" and a
            // current-shift wallet id of "7", the loop replaces the fallback with the second
            // wallet.
            CardModel card = listCard.get(0);
            String shiftWalletId = ShiftUtils.getWalletIdInCurrentShift();
            for (CardModel cardModel : listCard){
                if (shiftWalletId.equals(cardModel.getWallet_id())){
                    card = cardModel;
                    break;
                }
            }

            tvWallet.setText(card.getName());
            // The wallet id is stored as a long, so it must be numeric text or parseLong throws.
            transaction.setAssetId(Long.parseLong(card.getWallet_id()));
            transaction.setAssetName(card.getName());
        }

        // App config preferences; processOpenCloseKet reads the cash-drawer switch from them.
        sharedPreferences = getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
        firstGenLocalId = TaskRandomIdUnique.getStringTransactionLocalId();
    }

    /**
     * Two paths can set the counterpart. A quick add returns a server id, which is looked up
     * locally, while a search returns the model itself. Both set the label, the name and the
     * numeric id, and a failed lookup leaves all three unchanged.
     */
    @OnClick(R.id.tv_activity_create_new_transaction_who_with)
    void onWhoWithClick() {
        SearchCustomerDialog searchCustomerDialog = new SearchCustomerDialog();
        searchCustomerDialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String customerId) {
                CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                if (customerModel != null) {
                    tvWhoWith.setText(customerModel.getName());
                    transaction.setWhowithName(customerModel.getName());
                    transaction.setWhowithId(GetDataToCommunicate.parseStringToLong(customerModel.getCustomerId()));
                }
            }

            @Override
            public void onQuickAddFailure() {

            }
        });
        searchCustomerDialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(CustomerModel customer) {
                if (customer != null) {
                    tvWhoWith.setText(customer.getName());
                    transaction.setWhowithName(customer.getName());
                    transaction.setWhowithId(GetDataToCommunicate.parseStringToLong(customer.getCustomerId()));
                }
            }
        });
        searchCustomerDialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_activity_create_new_transaction_date)
    void onDateClick() {
        // Theme 0 selects the light date-picker style; any other theme value selects the default
        // style.
        int theme = ThemeManager.getInstance().getCurrentTheme();
        /**
         * Note that theme is different from style.
         */
        boolean isLight = theme == 0;
        Dialog.Builder builder = new DatePickerDialog.Builder(isLight ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                Calendar mCalendar = dialog.getCalendar();
                // Copies the picked day, month and year into the dialog's calendar, so the time of
                // day already in that calendar is carried into paidDate.
                mCalendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                mCalendar.set(Calendar.MONTH, dialog.getMonth());
                mCalendar.set(Calendar.YEAR, dialog.getYear());
                paidDate = mCalendar.getTime();
                super.onPositiveActionClicked(fragment);
                // Chains straight into the time picker. If that picker is cancelled, paidDate
                // keeps the new date, but tvDate and regdate are not updated.
                showTimePicker();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.imgShowDetail)
    void onShowHideDetailClick() {
        // Decides whether to show or hide from lnDetail's current visibility; the two arrow icons
        // are swapped so that exactly one is visible.
        if (lnDetail.getVisibility() == View.GONE) {
            lnDetail.setVisibility(View.VISIBLE);
            ivHideDetail.setVisibility(View.VISIBLE);
            ivShowDetail.setVisibility(View.GONE);
        } else {
            lnDetail.setVisibility(View.GONE);
            ivHideDetail.setVisibility(View.GONE);
            ivShowDetail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvFeeship)
    void onChooseFeeShip() {
        DialogFeeShip dialogFeeShip = new DialogFeeShip(this);
        dialogFeeShip.setmListener(new DialogFeeShip.OnClickDialogFeeShipListener() {
            @Override
            public void onClickConfirmFeeShip(double money) {
                transaction.setTransactionFeeShip(money);
                tvFeeShip.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(money));
            }
        });
        // The dialog is seeded with the current fee and the input amount; a confirmed value
        // becomes part of the total in saveTransaction.
        dialogFeeShip.show(transaction.getTransactionFeeShip(), transaction.getInputAmount());
    }

    @OnClick(R.id.tvDiscount)
    void onChooseDiscount() {
        // typeDialog 1 asks DialogForPayment for a discount, and 0 asks for a surcharge.
        showDialogForDiscountSurcharge(1);
    }

    @OnClick(R.id.tvSurcharge)
    void onChooseSurcharge() {
        showDialogForDiscountSurcharge(0);
    }

    @OnClick(R.id.tv_activity_create_new_transaction_note)
    void onNoteClick() {
        NoteDialog noteDialog = new NoteDialog(this);
        noteDialog.setOnNoteDialogClickListener(new NoteDialog.OnNoteDialogClickListener() {
            @Override
            public void onButtonAllowNoteClickListener(String noteValue, long cusId) {
                tvNote.setText(noteValue);
                // Only the note text is kept; the customer id that the dialog passes back is not
                // read.
                transaction.setNote(noteValue);
            }
        });
        // Passes 0L as the customer id and the current note as the starting text.
        noteDialog.show(0L, transaction.getNote());
    }

    @OnClick(R.id.tv_activity_create_new_transaction_wallet)
    void onWalletClick() {
        SelectWalletDialog selectWalletDialog = new SelectWalletDialog(this);
        selectWalletDialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
            @Override
            public void onAgreeSelectWallet(CardModel card) {
                if (card != null) {
                    tvWallet.setText(card.getName());
                    transaction.setAssetId(Long.parseLong(card.getWallet_id()));
                    transaction.setAssetName(card.getName());
                }
            }
        });
        selectWalletDialog.show();
    }

    @OnClick(R.id.tv_activity_create_new_transaction_code)
    void onCodeClick() {
        EditTextDialog dialog = new EditTextDialog(this,
                getResources().getString(R.string.title_bill_code),
                getResources().getString(R.string.error_input_bill_code),
                getResources().getString(R.string.error_input_bill_code));
        dialog.setOnNoteDialogClickListener(new EditTextDialog.OnEditTextDialogClickListener() {
            @Override
            public void onButtonAllowNoteClickListener(String noteValue) {
                tvCode.setText(noteValue);
                transaction.setCode(noteValue);
            }
        });
        // Opens prefilled with the current bill code; the confirmed text replaces both the label
        // and transaction.code.
        dialog.show(transaction.getCode());
    }

    @OnClick(R.id.tv_activity_create_new_transaction_amount)
    void onAmountClick() {
        // The calculator's result comes back in onActivityResult under the "money" extra.
        startActivityForResult(new Intent(getApplicationContext(), OweCalculatorActivity.class), REQUEST_CALCULATOR);
    }

    @OnClick(R.id.tv_activity_create_new_transaction_category)
    void onChooseCategoryClick() {
        startActivityForResult(new Intent(this, ChooseCategoryTransactionActivity.class), REQUEST_CHOOSE_CATEGORY);
    }

    @Override
    protected void onDestroy() {
        try {
            // Disposing stops pending insert or sync callbacks from touching this finished
            // activity; any exception from dispose is swallowed so that super.onDestroy still
            // runs.
            compositeDisposable.dispose();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving or asking; the transaction exists only in memory
        // until saved.
        finish();
    }

    @OnClick(R.id.tvSave)
    void onSaveClick() {
        // Saving goes ahead only when AskForPermission grants code "22"; otherwise an attention
        // dialog reports the missing permission and nothing is saved.
        boolean permission = AskForPermission.ask(this, "22");
        if (permission) {
            checkValidAndSaveTransaction();
        } else {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    void showDialogForDiscountSurcharge(int typeDialog) {
        dialogForPayment = new DialogForPayment(this);
        dialogForPayment.setOnDialogForPaymentClickListener(this);
        // Passes the input amount, the dialog type, and the current surcharge and discount so the
        // dialog opens on existing values; the other arguments are zeros and empty strings.
        dialogForPayment.show(transaction.getInputAmount().floatValue(), typeDialog, 0, (float) transaction.getTransactionSurcharge().doubleValue(), "", (float) 0, (float) transaction.getTransactionDiscount().doubleValue(), (float) 0, (float) 0, "", "");
    }

    @Override
    public void onDialogForPaymentTaxClickListener(float taxRate, float taxAmount) {

    }

    @Override
    public void onDialogForPaymentNoteClickListener(String valueNote) {

    }

    @Override
    public void onDialogForPaymentDiscountClickListener(String addDiscountValue, float addDiscountValuePercent, float discountAmount) {
        // The absolute discountAmount is stored, not the percent, and saveTransaction subtracts it
        // from the amount.
        transaction.setTransactionDiscount((double) discountAmount);
        tvDiscount.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(discountAmount));
    }

    @Override
    public void onDialogForPaymentSurchargeClickListener(String addSurchargeNote, float addSurchargeAmount, float amountAfterPaying) {
        // The third argument, amountAfterPaying, is what is stored as the surcharge and added to
        // the total at save.
        transaction.setTransactionSurcharge((double) amountAfterPaying);
        tvSurcharge.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(amountAfterPaying));
    }

    private void getTransactionCategories() {
        // Token and shop id are put into the params map before the fetch starts.
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs the repository fetch off the main thread; the null argument means no
                // callback receives the result.
                RepositoryTransaction.getInstance().getAllTransactionCategory(null);
                return null;
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CALCULATOR: {
                if (resultCode == RESULT_OK) {
                    // Get String data from Intent
                    Bundle bundle = data.getExtras();
                    // getDouble returns 0.0 when the key is missing, and a zero amount is ignored
                    // below, so the previous amount stays.
                    Double amount = bundle.getDouble("money");
                    DecimalFormat formatCurrencyVN = GetDataToCommunicate.getFormatCurrencyWithoutSymbol();

                    if (amount != 0) {
                        tvAmount.setText(formatCurrencyVN.format(amount));
                        tvAmount.setError(null, null);
                        // Both fields get the same value: amount feeds the total and the asset
                        // log, while inputAmount seeds the fee-ship, discount and surcharge
                        // dialogs.
                        transaction.setAmount(amount);
                        transaction.setInputAmount(amount);
                    }
                }
                break;
            }
            case REQUEST_CHOOSE_WHO_WITH: {
                if (resultCode == RESULT_OK) {
                    // Get String data from Intent
                    Bundle bundle = data.getExtras();
                    String name = bundle.getString("name");
                    String id = bundle.getString("id");

                    if (name != null) {
                        tvWhoWith.setText(name);
                        transaction.setWhowithName(name);
                    }

                    if (id != null) {
                        // The returned id must be numeric text, because Long.parseLong throws
                        // otherwise.
                        transaction.setWhowithId(Long.parseLong(id));
                    }
                }
                break;
            }
            case REQUEST_CHOOSE_CATEGORY: {
                if (resultCode == RESULT_OK) {
                    // Get String data from Intent
                    Bundle bundle = data.getExtras();
                    // A missing key gives 0 for the id, type and sub-type, and those zeros are
                    // still written to the transaction.
                    long categoryId = bundle.getLong("category_id");
                    String categoryName = bundle.getString("category_name");
                    int categoryType = bundle.getInt("category_type");
                    int categorySubType = bundle.getInt("category_sub_type");

                    if (categoryName != null) {
                        tvCategory.setText(categoryName);
                        transaction.setCategoryName(categoryName);
                    }

                    // The error is cleared even when no name came back, but validation reads the
                    // label text, so an empty label still blocks saving.
                    tvCategory.setError(null, null);
                    transaction.setCategory(categoryId);
                    transaction.setType(categoryType);
                    transaction.setSubType(categorySubType);

                    // Type 1 loads the income-report flag and type 2 the expense-report flag, each
                    // defaulting to true, and replaces any manual toggle; other types leave the
                    // box and its text unchanged.
                    if (categoryType == 1) {
                        checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", true));
                        checkGenTransactionCostOrRevenue.setText(getResources().getString(R.string.charged_to_revenue));
                    } else if (categoryType == 2) {
                        checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true));
                        checkGenTransactionCostOrRevenue.setText(getResources().getString(R.string.charged_to_cost));
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Starts from paidDate, so the date chosen just before is kept, and replaces only the hour and
     * minute.
     */
    private void showTimePicker() {
        Dialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(paidDate);
                mCalendar.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                mCalendar.set(Calendar.MINUTE, dialog.getMinute());
                paidDate = mCalendar.getTime();
                // Seconds are written as 00. For example, picking hour 14, minute 5 gives a
                // regdate ending in 14:05:00 and a label ending in 14:05. saveTransaction later
                // replaces regdate with the current time, so the picked moment survives only
                // through paidDate.
                transaction.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", paidDate));
                tvDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm", paidDate));
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    private void checkValidAndSaveTransaction() {
        // Validation reads the labels, not the transaction. An empty or "0" amount shows an error
        // and also marks an empty category, but only the amount gets a toast.
        if (tvAmount.getText().toString().trim().equals("") || tvAmount.getText().toString().trim().equals("0")) {
            tvAmount.setError(getResources().getString(R.string.error_input_money));
            CustomToast.customToast(getResources().getString(R.string.error_input_money), this);
            if (tvCategory.getText().toString().trim().equals("")) {
                tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
            }
        } else {
            if (tvCategory.getText().toString().trim().equals("")) {
                tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
                CustomToast.customToast(getResources().getString(R.string.error_select_group_take_pay), this);
            } else {
                // The save runs only after the user picks a shift; that shift's local id is then
                // passed to saveTransaction.
                ShiftUtils.onSelectShift(CreateNewTransactionActivity.this, new OnSelectShift() {
                    @Override
                    public void onSelected(String shiftLocalId) {
                        saveTransaction(shiftLocalId);
                    }
                });
            }
        }
    }

    private void saveTransaction(final String shiftLocalId) {
        transaction.setSourceType(0);
        transaction.setSourceIdd("0");
        // For example, amount 100, discount 10, surcharge 5 and fee ship 20 give 100 - 10 + 5 + 20
        // = 115, stored as both total and totalAsset.
        double total = transaction.getAmount() - transaction.getTransactionDiscount() + transaction.getTransactionSurcharge() + transaction.getTransactionFeeShip();
        transaction.setTotal(total);
        transaction.setTotalAsset(total);
        transaction.setRegdate(GetDataToCommunicate.returnNow());
        transaction.setLocalId(firstGenLocalId);
        // Checked means 1 and unchecked means 0.
        transaction.setReportFlg(checkGenTransactionCostOrRevenue.isChecked() ? 1 : 0);
        // The update string is the user-chosen paidDate with seconds. The business date is derived
        // from that string, and the business date group from the Date itself.
        String transactionDate = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", paidDate);
        transaction.setUpdate(transactionDate);
        transaction.setTransactionBusinessDate(TransactionUtils.getBussinesDate(transactionDate) + "");
        transaction.setTransactionBusinessDateGroup(TransactionUtils.getBussinesDateGroup(paidDate));
        transaction.setShiftLocalId(shiftLocalId);
        // The shift id is read again here, so it reflects the shift data at save time rather than
        // when the screen opened.
        String shiftIdStr = GetDataToCommunicate.returnShiftData(this).get(0);
        int shiftId = GetDataToCommunicate.parseStringToIntDefaultZero(shiftIdStr);
        transaction.setShiftId(shiftId);
        transaction.setOpenCloseShiftType("0");


        //Create or update amount asset card
        if (CheckingInternet.checkingInternet(this)) {
            Observable<Boolean> insertTransaction = Observable.create(emitter -> {
                try {
                    // The asset log is adjusted before the insert, on the same background thread.
                    // The insert counts as successful only when it returns exactly 1.
                    processAssetAmountLog();
                    long id = WorkWithDb.getInstance().insert(transaction);
                    if (id == 1) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });
            // Work runs on a new thread and results are delivered on the main thread, so the
            // toasts and finish() below run on the UI thread.
            compositeDisposable.add(insertTransaction.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(isInsertLocalSuccess -> {
                        if (isInsertLocalSuccess) {
                            // The server sync is started only after the local insert succeeds, and
                            // the repository callback emits a single true or false before
                            // completing.
                            Observable<Boolean> syncTransactionToServer = Observable.create(emitter -> {
                                try {
                                    RepositoryTransaction.getInstance().syncTransactionOnServer(transaction, new DataSourceTransaction.OnTransactionListener.OnWriteSuccess() {
                                        @Override
                                        public void onFailed(String message) {
                                            emitter.onNext(false);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            emitter.onNext(true);
                                            emitter.onComplete();
                                        }
                                    });
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            });
                            compositeDisposable.add(syncTransactionToServer.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(isCompleteSyncTransactionToServer -> {
                                        // On success the screen closes and MessageEvent(0) is
                                        // posted. On failure the screen stays open with the
                                        // transaction already written locally, and tapping save
                                        // again repeats the asset-log update and insert with the
                                        // same local id.
                                        if (isCompleteSyncTransactionToServer) {
                                            CustomToast.showToastSuccesstion(getApplicationContext(), getResources().getString(R.string.notify_upload_succeed), 0);

                                            // The drawer logic runs before finish() because it may
                                            // show dialogs through this activity's fragment
                                            // manager.
                                            processOpenCloseKet();

                                            finish();
                                            EventBus.getDefault().post(new MessageEvent(0));
                                        } else {
                                            CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.occur_error), 0);
                                        }
                                    }, throwable -> CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.occur_error), 0))
                            );
                        } else {
                            CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.notify_upload_error), 0);
                        }
                    }
                    , throwable -> CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.notify_upload_error), 0)));
        } else {
            CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.dialog_no_connect_network), 0);
        }

    }

    /**
     * Plain string equality between the two arguments; this class uses it only in
     * processAssetAmountLog.
     */
    public boolean checkEqualYesterday(String yesterday, String theDayBeforeYesterday) {
        if (yesterday.equals(theDayBeforeYesterday)) {
            return true;
        } else {
            return false;
        }
    }

    private void processAssetAmountLog() {
        // Derives the business date group from the saved update time, then looks up the asset log
        // by the part before its first space.
        String bussinessDateGroup = TransactionUtils.getBussinesDateGroup(StringDateFormat.convertToCalendarStandardFormat(transaction.getUpdate()).getTime());
        AssetAmountLog todayAssetAmountLog = WorkWithDb.getInstance().getAssetAmountLogByDate(bussinessDateGroup.split(" ")[0]);
        // With no log for that date, nothing is adjusted and the insert still proceeds.
        if (todayAssetAmountLog != null) {
            // For example, a log with pre total 1000 and an amount of 200 gives 800 for type 2 and
            // 1200 for any other type.
            double amountTotalAsset = todayAssetAmountLog.getPre_asset_total();
            // type 2 is an expense, anything else adds to the asset total
            if (transaction.getType() == 2) {
                amountTotalAsset = amountTotalAsset - transaction.getAmount();
            } else {
                amountTotalAsset = amountTotalAsset + transaction.getAmount();
            }

            // Compares the update's date part with the whole business-date-group string. When they
            // match, the adjusted value replaces pre_asset_total; otherwise it goes into
            // after_asset_total, while the starting figure still comes from pre_asset_total.
            if (checkEqualYesterday(transaction.getUpdate().split(" ")[0], bussinessDateGroup)) {
                todayAssetAmountLog.setPre_asset_total(amountTotalAsset);
            } else {
                todayAssetAmountLog.setAfter_asset_total(amountTotalAsset);
            }

            WorkWithDb.getInstance().update(todayAssetAmountLog);
        }
    }

    private void processOpenCloseKet() {
        // The drawer switch defaults to off, and in that case this method does nothing.
        boolean drawerEnabled = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS", false);
        if (drawerEnabled) {
            // Opening the drawer also needs permission code "70"; without it an attention dialog
            // is shown instead.
            boolean permission = AskForPermission.ask(this, "70");
            if (permission) {
                // Uses the printers returned for "0". Only a failure is reported, with a dialog
                // that prompts for printer setup; success shows nothing.
                CashDrawerUtil.openCashDrawerByDefaultPrinter(this, WorkWithDb.getInstance().getListPrinter("0"), new CashDrawerUtil.OnCallBackCashDrawer() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {
                        AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_setting_print_machine));
                    }
                });
            } else {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        }
    }
}
