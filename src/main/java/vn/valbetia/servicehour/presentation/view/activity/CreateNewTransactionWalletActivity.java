/*
 * Builds the screen that records a transfer of money from one wallet to another and posts it to
 * the server. onCreate seeds a TransactionModel with defaults, and each click handler, dialog
 * callback or activity result then writes one value into that model and mirrors it in a TextView.
 * The date and time pickers work as a pair, with the date picker opening the time picker once its
 * date is confirmed. onSaveClick checks permission and required fields in order, then derives the
 * total and timestamps and sends an ordered argument map through TransactionOperationService. The
 * Retrofit callback closes the progress dialog and returns to TransactionActivity only when the
 * server reports success.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperationWallet;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionOperationService;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.owe.OweCalculatorActivity;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFeeShip;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.EditTextDialog;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Implements DialogForPayment's listener so that the discount and surcharge dialogs opened by
 * showDialogForDiscountSurcharge report their amounts back to this activity.
 */
public class CreateNewTransactionWalletActivity extends BaseActivity implements DialogForPayment.OnDialogForPaymentClickListener {

    @BindView(R.id.tv_activity_create_new_transaction_unit)
    TextView tvCurrencyUnit;
    @BindView(R.id.ln_show_hide_detail)
    LinearLayout lnShowHideDetail;
    @BindView(R.id.imgHideDetail)
    ImageView ivHideDetail;
    @BindView(R.id.imgShowDetail)
    ImageView ivShowDetail;
    @BindView(R.id.ln_detail)
    LinearLayout lnDetail;
    @BindView(R.id.tv_activity_create_new_transaction_amount)
    TextView tvAmount;
    @BindView(R.id.tv_activity_create_new_transaction_category)
    TextView tvCategory;
    @BindView(R.id.tv_activity_create_new_transaction_date)
    TextView tvDate;
    @BindView(R.id.tv_activity_create_new_transaction_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_activity_create_new_transaction_who_with)
    TextView tvWhoWith;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tv_activity_create_new_transaction_note)
    TextView tvNote;
    @BindView(R.id.tv_activity_create_new_transaction_code)
    TextView tvCode;
    @BindView(R.id.tvFeeship)
    TextView tvFeeShip;
    /**
     * Its checked state becomes the report_flg argument on save, and it is re-initialised from a
     * stored preference whenever a category is chosen.
     */
    @BindView(R.id.checkGenTransactionCostOrRevenue)
    CheckedTextView checkGenTransactionCostOrRevenue;

    private static final String TAG = CreateNewTransactionWalletActivity.class.getSimpleName();
    /**
     * These codes identify the returned result in onActivityResult, so each must stay distinct
     * from the others.
     */
    private static final int REQUEST_CALCULATOR = 1508, REQUEST_CHOOSE_WHO_WITH = 1509, REQUEST_CHOOSE_CATEGORY = 1510;
    DialogForPayment dialogForPayment;
    private Map<String, String> params = new HashMap<>();

    /**
     * Created in onCreate and then mutated in place by every picker, so it is the single source of
     * the values sent on save.
     */
    TransactionModel transaction;
    /**
     * Defaults to the moment the screen opens and is replaced by the date picker, then refined by
     * the time picker; it feeds the update and regdate_local fields on save.
     */
    Date paidDate;
    /**
     * Both stay null until chosen in a wallet dialog, and onSaveClick stops while either is null,
     * so a transfer always names a source and a destination.
     */
    CardModel sourceWallet = null, destinationWallet = null;

    /**
     * Stores the token and shop id in params, then calls the repository's category fetch on a
     * background thread through an AsyncTask, keeping that work off the UI thread; the task
     * returns nothing to the activity.
     */
    private void getTransactionCategories() {
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                RepositoryTransaction.getInstance().getAllTransactionCategory(null);
                return null;
            }
        };
        task.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_transaction_wallet);
        ButterKnife.bind(this);

        // The initial check state comes from the stored expense flag, defaulting to true, until a
        // category result swaps in the income or expense flag.
        checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true));
        // CheckedTextView does not change its own checked state when clicked, so the listener
        // toggles it explicitly.
        checkGenTransactionCostOrRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CheckedTextView) view).toggle();
            }
        });

        // setting toolbar
        setSupportActionBar(toolbar);
        setTitle(MyApp.getAppContext().getResources().getString(R.string.menu_transfer_between_wallet));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // custom navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fetch starts in the background before the defaults below are set, and nothing in
        // this activity waits for it.
        getTransactionCategories();

        // set default value
        paidDate = new Date();
        tvDate.setText(getResources().getString(R.string.today));
        tvCurrencyUnit.setText(GetDataToCommunicate.getCurrencySymbolBySetting());

        // Every numeric field starts at zero and every text field at an empty string, so the later
        // steps can read them before the user edits anything.
        transaction = new TransactionModel();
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
        // Integer.parseInt throws NumberFormatException if the stored shop id is not a plain
        // integer, which would stop onCreate.
        transaction.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(this)));
        transaction.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
        transaction.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        transaction.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        // Only the first entry of the shift data is used, and it becomes the transaction's shift
        // id.
        int shiftID = GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(this).get(0));
        transaction.setShiftId(shiftID);

    }

    @OnClick(R.id.tv_activity_create_new_transaction_amount)
    void onAmountClick() {
        // The chosen amount comes back through onActivityResult under REQUEST_CALCULATOR.
        Intent intent = new Intent(getApplicationContext(), OweCalculatorActivity.class);
        startActivityForResult(intent, REQUEST_CALCULATOR);
    }

    /**
     * Back opens TransactionActivity and closes this screen, whereas the toolbar arrow only
     * finishes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TransactionActivity.class));
        finish();
    }

    @OnClick(R.id.tv_activity_create_new_transaction_category)
    void onChooseCategoryClick() {
        Intent intent = new Intent(this, ChooseCategoryTransactionActivity.class);
        startActivityForResult(intent, REQUEST_CHOOSE_CATEGORY);
    }

    /**
     * Type 1 opens the shared payment dialog in discount mode, and the result arrives in
     * onDialogForPaymentDiscountClickListener.
     */
    @OnClick(R.id.tvDiscount)
    void onChooseDiscount() {
        showDialogForDiscountSurcharge(1);
    }

    @OnClick(R.id.tvFeeship)
    void onChooseFeeShip() {
        // The dialog receives the current fee and the input amount. On confirm the fee is stored
        // on the model and shown formatted in the setting's currency.
        DialogFeeShip dialog = new DialogFeeShip(this);
        dialog.setmListener(new DialogFeeShip.OnClickDialogFeeShipListener() {
            @Override
            public void onClickConfirmFeeShip(double feeShip) {
                transaction.setTransactionFeeShip(feeShip);
                tvFeeShip.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(feeShip));
            }
        });
        dialog.show(transaction.getTransactionFeeShip(), transaction.getInputAmount());
    }

    /**
     * Type 0 opens the same dialog in surcharge mode, and the result arrives in
     * onDialogForPaymentSurchargeClickListener.
     */
    @OnClick(R.id.tvSurcharge)
    void onChooseSurcharge() {
        showDialogForDiscountSurcharge(0);
    }

    @OnClick(R.id.tv_activity_create_new_transaction_code)
    void onCodeClick() {
        // The dialog is pre-filled with the current code. On confirm the text is written both to
        // the label and to the model, so the two stay equal.
        EditTextDialog dialog = new EditTextDialog(this, getResources().getString(R.string.title_bill_code), getResources().getString(R.string.error_input_bill_code), getResources().getString(R.string.error_input_bill_code));
        dialog.setOnNoteDialogClickListener(new EditTextDialog.OnEditTextDialogClickListener() {
            @Override
            public void onButtonAllowNoteClickListener(String note) {
                tvCode.setText(note);
                transaction.setCode(note);

            }
        });
        dialog.show(transaction.getCode());
    }

    /**
     * The two branches differ only in dialog style, with theme 0 using the light variant. In both,
     * confirming the date opens the time picker, and the date label changes only after a time is
     * confirmed there.
     */
    @OnClick(R.id.tv_activity_create_new_transaction_date)
    void onDateClick() {
        if (ThemeManager.getInstance().getCurrentTheme() == 0) {
            Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                    Calendar calendar = dialog.getCalendar();
                    // Day, month and year are copied from the dialog onto its calendar, and
                    // paidDate keeps whatever time of day that calendar already held. Cancelling
                    // the following time picker leaves paidDate at that time.
                    calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                    calendar.set(Calendar.MONTH, dialog.getMonth());
                    calendar.set(Calendar.YEAR, dialog.getYear());
                    paidDate = calendar.getTime();

                    super.onPositiveActionClicked(fragment);
                    showTimePicker();
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }
            };

            builder.positiveAction(getResources().getString(R.string.ok))
                    .negativeAction(getResources().getString(R.string.button_text_cancel));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(getSupportFragmentManager(), null);
        } else {
            Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker) {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                    Calendar calendar = dialog.getCalendar();
                    calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                    calendar.set(Calendar.MONTH, dialog.getMonth());
                    calendar.set(Calendar.YEAR, dialog.getYear());
                    paidDate = calendar.getTime();

                    super.onPositiveActionClicked(fragment);
                    showTimePicker();
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }
            };

            builder.positiveAction(getResources().getString(R.string.ok))
                    .negativeAction(getResources().getString(R.string.button_text_cancel));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Only the absolute amount is used; the float is widened to double, stored as the transaction
     * discount and shown with the currency format.
     */
    @Override
    public void onDialogForPaymentDiscountClickListener(String itemCode, float discountRate, float discountAmount) {
        double discount = discountAmount;
        transaction.setTransactionDiscount(discount);
        tvDiscount.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(discount));

    }

    @Override
    public void onDialogForPaymentNoteClickListener(String note) {

    }

    /**
     * Same handling as the discount callback: the amount alone is stored as the surcharge and
     * displayed.
     */
    @Override
    public void onDialogForPaymentSurchargeClickListener(String itemCode, float surchargeRate, float surchargeAmount) {
        double surcharge = surchargeAmount;
        transaction.setTransactionSurcharge(surcharge);
        tvSurcharge.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(surcharge));
    }

    @Override
    public void onDialogForPaymentTaxClickListener(float taxAmount, float vatRate) {

    }

    @OnClick(R.id.tv_activity_create_new_transaction_note)
    void onNoteClick() {
        // The dialog opens with the current note. Confirming writes the note to both the label and
        // the model, and the note id it reports is not kept.
        NoteDialog dialog = new NoteDialog(this);
        dialog.setOnNoteDialogClickListener(new NoteDialog.OnNoteDialogClickListener() {
            @Override
            public void onButtonAllowNoteClickListener(String note, long note_id) {
                tvNote.setText(note);
                transaction.setNote(note);

            }
        });
        dialog.show(0L, transaction.getNote());
    }

    @OnClick(R.id.ln_save)
    void onSaveClick() {
        // Everything below, including validation, runs only when AskForPermission grants
        // permission "22"; otherwise an attention dialog is shown instead.
        if (AskForPermission.ask(this, "22")) {
            // Checks run in this order: amount, category, source wallet, destination wallet,
            // stopping at the first failure. A missing amount also marks an empty category, but it
            // raises only the amount toast.
            if (tvAmount.getText().toString().trim().equals("") || tvAmount.getText().toString().trim().equals("0")) {
                tvAmount.setError(getResources().getString(R.string.error_input_money));
                CustomToast.customToast(getResources().getString(R.string.error_input_money), this);
                if (tvCategory.getText().toString().trim().equals("")) {
                    tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
                }
                return;
            }

            if (tvCategory.getText().toString().trim().equals("")) {
                tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
                CustomToast.customToast(getResources().getString(R.string.error_select_group_take_pay), this);
                return;
            }

            // Missing wallets are flagged only with an error on the field, without a toast.
            if (sourceWallet == null) {
                tvWallet.setError(getResources().getString(R.string.error_not_selected_wallet));
                return;
            }

            if (destinationWallet == null) {
                tvWhoWith.setError(getResources().getString(R.string.error_not_selected_wallet));
                return;
            }

            // The source fields are reset to their defaults before the values are derived.
            transaction.setSourceType(0);
            transaction.setSourceIdd("0");
            // Total equals amount minus discount plus surcharge plus fee; for example, 100 - 10 +
            // 5 + 2 gives 97.
            transaction.setTotal(transaction.getAmount() - transaction.getTransactionDiscount() + transaction.getTransactionSurcharge() + transaction.getTransactionFeeShip());
            // regdate is set to the current time here, replacing the value the time picker wrote,
            // while update carries the user-chosen paidDate.
            transaction.setRegdate(GetDataToCommunicate.returnNow());
            transaction.setUpdate(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", paidDate));
            // Each save attempt generates a new local id.
            transaction.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());

            // LinkedHashMap keeps the arguments in insertion order. regdate_local and update_local
            // both carry the paid date taken from getUpdate.
            Map<String, String> args = new LinkedHashMap<>();
            args.put("token", GetDataToCommunicate.returnToken(this));
            args.put("shop_id", GetDataToCommunicate.returnShopId(this));
            // from_asset comes from the source wallet and to_asset from the whowith fields filled
            // by the destination picker. A whowith id of 0, the onCreate default, is sent as an
            // empty string.
            args.put("from_asset_id", transaction.getAssetId() + "");
            args.put("from_asset_name", transaction.getAssetName() + "");
            args.put("to_asset_id", transaction.getWhowithId() == 0L ? "" : transaction.getWhowithId() + "");
            args.put("to_asset_name", transaction.getWhowithName() == null ? "" : transaction.getWhowithName());
            args.put("input_amount", transaction.getInputAmount() + "");
            args.put("note", transaction.getNote());
            args.put("regdate_local", transaction.getUpdate());
            args.put("report_flg", checkGenTransactionCostOrRevenue.isChecked() ? "1" : "0");
            args.put("account_id", transaction.getAccountId());
            args.put("account_name", transaction.getAccountName());
            args.put("account_email", transaction.getAccountEmail());
            // The app version is sent as the fixed value "13".
            args.put("app_version", "13");
            args.put("category", transaction.getCategory() + "");
            args.put("update_local", transaction.getUpdate());

            // The progress dialog's button is disabled before it is shown, and each outcome below
            // cancels the dialog.
            final ProgressDialog dlg = new ProgressDialog(this, getResources().getString(R.string.dialog_process_updating));
            dlg.disableButton();
            dlg.showDialogWithButton();

            final TransactionOperationService transactionOperationService = new TransactionOperationService();
            // runWallet receives the arguments before getCallbackWallet is read, and that Call is
            // then enqueued.
            transactionOperationService.runWallet(args);
            Call<ResultTransactionOperationWallet> callback = transactionOperationService.getCallbackWallet();
            // enqueue runs the request asynchronously, and on Android Retrofit delivers these
            // callbacks on the main thread, so the UI can be updated directly.
            callback.enqueue(new Callback<ResultTransactionOperationWallet>() {
                @Override
                public void onResponse(@NonNull Call<ResultTransactionOperationWallet> call, @NonNull Response<ResultTransactionOperationWallet> response) {
                    // A non-2xx HTTP response takes the same path as a network failure.
                    if (!response.isSuccessful()) {
                        onFailed();
                        return;
                    }
                    ResultTransactionOperationWallet result = response.body();
                    // Only the status "success" navigates to TransactionActivity and closes this
                    // screen; any other status shows the error toast and keeps the form open for
                    // another attempt.
                    if (result.getStatus().equals("success")) {
                        Intent intent = new Intent(CreateNewTransactionWalletActivity.this, TransactionActivity.class);
                        startActivity(intent);
                        finish();
                        CustomToast.customToast(getResources().getString(R.string.message_success_updated), CreateNewTransactionWalletActivity.this);
                    } else {
                        CustomToast.customToast(getResources().getString(R.string.message_error_update), CreateNewTransactionWalletActivity.this);
                    }
                    if (dlg != null) {
                        dlg.cancelDialog();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResultTransactionOperationWallet> call, @NonNull Throwable t) {
                    onFailed();
                }

                // Shared by HTTP errors and transport failures: it closes the progress dialog and
                // shows the update-error toast.
                private void onFailed() {
                    if (dlg != null) {
                        dlg.cancelDialog();
                    }
                    CustomToast.customToast(getResources().getString(R.string.message_error_update), CreateNewTransactionWalletActivity.this);

                }
            });

        } else {
            AttentionDialog.show(getSupportFragmentManager(), this.getResources().getString(R.string.report), this.getResources().getString(R.string.no_permission));
        }
    }

    @OnClick(R.id.ln_show_hide_detail)
    void onShowHideDetailClick() {
        // The detail panel and the two arrow icons switch together, so exactly one arrow is
        // visible and it matches the panel state.
        if (lnDetail.getVisibility() == View.GONE) {
            // show layout
            lnDetail.setVisibility(View.VISIBLE);
            ivHideDetail.setVisibility(View.VISIBLE);
            ivShowDetail.setVisibility(View.GONE);
        } else {
            // hide layout
            lnDetail.setVisibility(View.GONE);
            ivHideDetail.setVisibility(View.GONE);
            ivShowDetail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_activity_create_new_transaction_wallet)
    void onWalletClick() {
        SelectWalletDialog walletDialog;

        // When a source is already chosen, its id is passed to the dialog; otherwise the plain
        // constructor is used.
        if (sourceWallet != null) {
            String strSourceId = sourceWallet.getWallet_id();
            walletDialog = new SelectWalletDialog(this, strSourceId);
        } else {
            walletDialog = new SelectWalletDialog(this);
        }

        walletDialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
            @Override
            public void onAgreeSelectWallet(CardModel wallet) {
                // A null selection changes nothing. Otherwise the wallet becomes the source and
                // its id becomes the asset id; Long.parseLong throws if that id is not numeric.
                if (wallet != null) {
                    sourceWallet = wallet;
                    tvWallet.setError(null);

                    tvWallet.setText(wallet.getName());
                    transaction.setAssetId(Long.parseLong(wallet.getWallet_id()));
                    transaction.setAssetName(wallet.getName());
                }
            }
        });
        walletDialog.show();
    }

    @OnClick(R.id.tv_activity_create_new_transaction_who_with)
    void onWhoWithClick() {

        // A destination can be picked only after a source, and without a source the error is
        // placed on the source field instead.
        if (sourceWallet != null) {

            SelectWalletDialog walletDialog;

            // The dialog always gets the source id, plus the current destination id or an empty
            // string when none is chosen yet.
            if (destinationWallet != null) {
                String strSourceId = sourceWallet.getWallet_id();
                String strDestinationId = destinationWallet.getWallet_id();

                walletDialog = new SelectWalletDialog(this, strSourceId, strDestinationId);
            } else {
                String strSourceId = sourceWallet.getWallet_id();
                walletDialog = new SelectWalletDialog(this, strSourceId, "");
            }

            walletDialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
                @Override
                public void onAgreeSelectWallet(CardModel wallet) {
                    // The chosen wallet is stored both as destinationWallet and as the
                    // transaction's whowith name and id, and those whowith fields become the
                    // to_asset arguments on save.
                    if (wallet != null) {
                        destinationWallet = wallet;
                        tvWhoWith.setError(null);
                        tvWhoWith.setText(wallet.getName());
                        transaction.setWhowithName(wallet.getName());
                        transaction.setWhowithId(GetDataToCommunicate.parseStringToLong(wallet.getWallet_id()));
                    }
                }
            });
            walletDialog.show();

        } else {
            tvWallet.setError(getResources().getString(R.string.error_not_select_source_wallet));
            CustomToast.customToast(getResources().getString(R.string.error_not_select_source_wallet), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or with a result code other than RESULT_OK, leave the
        // form unchanged.
        switch (requestCode) {
            case REQUEST_CALCULATOR: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Bundle.getDouble returns 0.0 when "money" is missing, and a zero result
                    // keeps the previous amount, so a blank calculator never clears an entered
                    // value.
                    Double result = bundle.getDouble("money");

                    DecimalFormat format = GetDataToCommunicate.getFormatCurrencyWithoutSymbol();
                    if (result != 0) {
                        tvAmount.setText(format.format(result));
                        tvAmount.setError(null, null);
                        // Amount feeds the total, while input amount is sent as input_amount and
                        // also seeds the fee and discount dialogs.
                        transaction.setAmount(result);
                        transaction.setInputAmount(result);
                    }
                }
                break;
            }

            case REQUEST_CHOOSE_WHO_WITH: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String whoWithName = bundle.getString("name");
                    String whoWithId = bundle.getString("id");

                    // Name and id are applied independently, so a result carrying only one of them
                    // updates only that field.
                    if (whoWithName != null) {
                        tvWhoWith.setText(whoWithName);
                        transaction.setWhowithName(whoWithName);
                    }
                    if (whoWithId != null) {
                        transaction.setWhowithId(Long.parseLong(whoWithId));
                    }
                }
                break;
            }

            case REQUEST_CHOOSE_CATEGORY: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // A missing category id or type reads as 0. The category error is cleared even
                    // when no name is returned.
                    long categoryId = bundle.getLong("category_id");
                    String categoryName = bundle.getString("category_name");
                    int categoryType = bundle.getInt("category_type");
                    int subType = bundle.getInt("category_sub_type");

                    if (categoryName != null) {
                        tvCategory.setText(categoryName);
                        transaction.setCategoryName(categoryName);
                    }
                    tvCategory.setError(null, null);
                    transaction.setCategory(categoryId);
                    transaction.setType(categoryType);
                    transaction.setSubType(subType);

                    // change state check income or expensive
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
        }
    }


    /**
     * The dialog opens with the current input amount, surcharge and discount as floats, and the
     * type selects its mode. The remaining arguments are fixed zeros and empty strings.
     */
    void showDialogForDiscountSurcharge(int type) {
        dialogForPayment = new DialogForPayment(this);
        dialogForPayment.setOnDialogForPaymentClickListener(this);
        dialogForPayment.show(transaction.getInputAmount().floatValue(), type, 0, transaction.getTransactionSurcharge().floatValue(), "", 0, transaction.getTransactionDiscount().floatValue(), 0, 0, "", "");
    }

    /**
     * Hour and minute from the picker are merged into the date already held in paidDate, so
     * confirming 14:05 keeps the chosen day and sets its time to 14:05.
     */
    private void showTimePicker() {
        com.rey.material.app.Dialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(paidDate);
                calendar.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                calendar.set(Calendar.MINUTE, dialog.getMinute());

                paidDate = calendar.getTime();

                // regdate is written with literal 00 seconds, and the label shows only minutes;
                // onSaveClick later overwrites regdate with the current time.
                transaction.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", paidDate));
                tvDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm", paidDate));

                super.onPositiveActionClicked(fragment);
            }
        };

        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }
}
