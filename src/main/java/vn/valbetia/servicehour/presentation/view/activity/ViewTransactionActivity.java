/*
 * Shows one saved transaction, lets the user edit a few of its money fields, and saves or deletes
 * it. onCreate finds the transaction: first by local id in the local database, and failing that
 * from a parcelable extra (a server model is converted to a local one). It copies the editable
 * values into fields and calls bindView to fill the screen. The edit and delete icons switch
 * between read-only and edit mode. Saving rebuilds the total from the model's parts, writes it to
 * the local database, then syncs it to the server. Deleting calls the server first and removes the
 * local row only after the server reports success.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.app.TimePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.server_interface.transaction.DeleteTransaction;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.Debts.HistoryPaidDebtActivity;
import vn.valbetia.servicehour.presentation.view.activity.owe.OweCalculatorActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFeeShip;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Implements the payment-dialog listener so that the surcharge and discount dialogs opened by
 * showDialogForDiscountSurcharge report back here. Only the discount and surcharge callbacks
 * change anything; the tax and note callbacks are empty.
 */
public class ViewTransactionActivity extends BaseActivity implements DialogForPayment.OnDialogForPaymentClickListener {
    private final String TAG = ViewTransactionActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult switches on to tell which started screen returned a
     * result. They must stay distinct from each other.
     */
    private static final int REQUEST_CALCULATOR_TOTAL = 15080;
    private static final int REQUEST_CALCULATOR = 15081;
    private static final int REQUEST_CHOOSE_WHO_WITH = 15092;
    private static final int REQUEST_CHOOSE_CATEGORY = 15103;
    /**
     * The transaction being shown and edited. It stays null when neither the local lookup nor the
     * intent extras give one, and the screen then shows only the no-data message.
     */
    private TransactionModel transactionModel;

    /**
     * Working copies of the model's category, wallet and who-with values. They are seeded in
     * onCreate, changed by the pickers and result handlers, and written back to the model in
     * onSaveClick.
     */
    private long categoryServerId;
    private String categoryName;
    private Double total;
    private int categoryType;
    private int categorySubType;
    /**
     * The transaction's date and time as text in "yyyy-MM-dd HH:mm:ss". bindView sets it from the
     * model and the time picker replaces it.
     */
    private String updateString;
    private String whowithName;
    private long whowithId;

    private String walletName;
    private long walletId;

    /**
     * True while the screen is in edit mode. The back action reads it to decide whether to leave
     * edit mode or leave the screen.
     */
    private boolean isEditable;

    @BindView(R.id.edt_activity_view_transaction_category_name)
    EditText edtCategoryName;
    @BindView(R.id.edt_activity_view_transaction_total)
    EditText edtTotal;
    @BindView(R.id.edt_activity_view_transaction_date)
    EditText edtDate;
    @BindView(R.id.edt_activity_view_transaction_code)
    TextView edtCode;
    @BindView(R.id.edt_activity_view_transaction_wallet)
    EditText edtWallet;
    @BindView(R.id.edt_activity_view_transaction_whowith_name)
    EditText edtWhoWithName;
    @BindView(R.id.edt_activity_view_transaction_note)
    EditText edtNote;
    @BindView(R.id.edt_debt_after_amount)
    TextView edtDebtAfterAmount;

    @BindView(R.id.ll_activity_view_transaction_main)
    LinearLayout llMain;
    @BindView(R.id.details_transaction)
    LinearLayout btn_details;

    @BindView(R.id.tv_activity_view_transaction_error)
    TextView tvError;
    @BindView(R.id.ll_debt_act_view_transaction)
    LinearLayout llDebt;
    @BindView(R.id.tv_amount_act_view_transaction)
    TextView tvAmount;
    @BindView(R.id.progress_debt_act_view_transaction)
    ProgressBar progressDebt;
    @BindView(R.id.tv_debt_amount_act_view_transaction)
    TextView tvDebtAmount;
    @BindView(R.id.tv_paid_act_view_transaction)
    TextView tvPaidDebt;

    @BindView(R.id.iv_toolbar_view_transaction_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_toolbar_view_transaction_delete)
    ImageView ivDelete;
    @BindView(R.id.cv_activity_view_transaction_save)
    CardView cvSave;

    @BindView(R.id.btn_history_act_view_transaction)
    Button btnHistory;

    @BindView(R.id.btn_history_collection_customer)
    Button btnHistoryCollectionCustomer;
    @BindView(R.id.debt_after_amount)
    LinearLayout llDebAfterAmount;

    /**
     * Holds the save and sync subscriptions so that onDestroy can dispose them together.
     */
    CompositeDisposable compositeDisposable;
    DialogForPayment dialogForPayment;

    @BindView(R.id.viewDetailTransaction)
    View viewDetailTransaction;
    @BindView(R.id.viewTotal)
    View viewTotal;
    @BindView(R.id.edtFeeShip)
    EditText edtFeeShip;
    @BindView(R.id.edtDiscount)
    EditText edtDiscount;
    @BindView(R.id.edtSurcharge)
    EditText edtSurcharge;
    @BindView(R.id.edtTotalPayment)
    TextView edtTotalPayment;
    @BindView(R.id.iv_activity_view_transaction_icon)
    ImageView ivIcon;
    @BindView(R.id.textView32)
    TextView txtCheckBillTitle;

    /**
     * Currency format, built from the app setting and the given pattern, used for the amounts
     * shown on this screen.
     */
    DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

    /**
     * typeFilter is passed back to the transaction list on exit. When no fromActivity extra is
     * given, the value is null, and leaving reopens that list.
     */
    private int typeFilter;
    private String fromActivity;

    /**
     * Date and time of the transaction as a Date. bindView sets it, the date and time pickers
     * change it, and onSaveClick formats it back into updateString.
     */
    Date paidDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_transaction);
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();

        // Reads the extras without a null check, so this screen expects to be started with extras
        // present.
        typeFilter = getIntent().getExtras().getInt("typeFilter");
        fromActivity = getIntent().getExtras().getString("fromActivity", null);

        // An empty id means no local lookup is tried, and the parcelable extra is used instead.
        String transactionId = getIntent().getExtras().getString("extra_transaction_id",
                "");

        if (!transactionId.equals("")) {
            transactionModel = WorkWithDb.getInstance()
                    .getTransactionByLocalId(transactionId);
        }

        // Fallback source when the local lookup finds nothing. A server model is converted into a
        // new local model; a local model is used as passed; any other parcelable leaves the
        // transaction null.
        if (transactionModel == null) {
            Parcelable parcelable = getIntent().getExtras().getParcelable("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL");

            if (parcelable instanceof DataTransactionServerModel) {
                transactionModel = new TransactionModel();
                RepositoryTransaction
                        .getInstance()
                        .convertTransactionServerToLocal(transactionModel, (DataTransactionServerModel) parcelable);
            } else if (parcelable instanceof TransactionModel) {
                transactionModel = (TransactionModel) parcelable;
            }
        }


        // Copies the values that the pickers can change into working fields so that edits do not
        // touch the model until save. Category, type and subtype are converted with Long.valueOf
        // and Integer.valueOf.
        if (transactionModel != null) {
            total = transactionModel.getTotal();
            categoryName = transactionModel.getCategoryName();
            categoryServerId = Long.valueOf(transactionModel.getCategory());
            categoryType = Integer.valueOf(transactionModel.getType());
            categorySubType = Integer.valueOf(transactionModel.getSubType());

            updateString = transactionModel.getUpdate();
            whowithName = transactionModel.getWhowithName();
            whowithId = transactionModel.getWhowithId();

            walletId = transactionModel.getAssetId();
            walletName = transactionModel.getAssetName();


            // Starts in read-only mode: the edit and delete icons are visible and the save card is
            // hidden until edit mode is entered.
            llMain.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            cvSave.setVisibility(View.GONE);

            // Set key listener null for some edittext
            edtCategoryName.setKeyListener(null);
            edtTotal.setKeyListener(null);
            edtDate.setKeyListener(null);
            edtWallet.setKeyListener(null);
            edtWhoWithName.setKeyListener(null);
            edtSurcharge.setKeyListener(null);
            edtFeeShip.setKeyListener(null);
            edtDiscount.setKeyListener(null);

            // Applies the read-only state before bindView fills the fields, so no field is briefly
            // editable.
            isEditable = false;
            setViewEditable(isEditable);

            // Bind view
            bindView();
            // Set event for total amount input
            edtTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAmountClick();
                }
            });

            setEventEdit();

            // Set event for category input
            edtCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChooseCategoryClick();
                }
            });

            // Opens the detail report only for transactions that pass checkOpenDetail, passing the
            // source id as the order id.
            btn_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (checkOpenDetail()) {
                        Intent intent = new Intent(ViewTransactionActivity.this, DetailReportActivity.class);
                        intent.putExtra("orderId", "" + transactionModel.getSourceId());
                        intent.putExtra("vn.valbetia.servicehour.DETAIL_REPORT_SEND_TYPE", 1001);
                        startActivity(intent);
                    }

                }
            });


            // Set event for wallet input
            edtWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWalletClick();
                }
            });
            // Set event for date input
            edtDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDateClick();
                }
            });
            // Set event for who with input
            edtWhoWithName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWhoWithClick();
                }
            });

            // Both history buttons open the paid-debt history for this transaction's local id.
            btnHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewTransactionActivity.this, HistoryPaidDebtActivity.class);
                    intent.putExtra("source_idd", transactionModel.getLocalId());
                    startActivity(intent);
                }
            });

            btnHistoryCollectionCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewTransactionActivity.this, HistoryPaidDebtActivity.class);
                    intent.putExtra("source_idd", transactionModel.getLocalId());
                    startActivity(intent);
                }
            });

            // A positive after-amount shows the debt-after row with that amount; zero or a
            // negative value hides the row.
            if (transactionModel.getAfterAmount() > 0) {
                llDebAfterAmount.setVisibility(View.VISIBLE);
                edtDebtAfterAmount.setText(priceFormat.format(transactionModel.getAfterAmount()));
            } else {
                llDebAfterAmount.setVisibility(View.GONE);
            }

            // The collection history button appears only for type 1 transactions with a positive
            // remaining balance, for example type 1 with balance 50000.
            if (transactionModel.getType() == 1 && transactionModel.getTransactionBalance() > 0) {
                btnHistoryCollectionCustomer.setVisibility(View.VISIBLE);
            } else {
                btnHistoryCollectionCustomer.setVisibility(View.GONE);
            }

        } else if (transactionModel == null) {
            llMain.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            tvError.setText(getResources().getString(R.string.title_no_data));
        }


    }

    /**
     * Toolbar back action. In edit mode it restores the icons, leaves edit mode and calls
     * bindView, which refills the fields from the model. Edits already written to the model by the
     * dialogs stay in the model; only the edit fields are refreshed. Outside edit mode it leaves
     * through onBackPressed.
     */
    @OnClick(2131298056)
    void onBackClick() {
        if (isEditable) {
            ivEdit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            cvSave.setVisibility(View.GONE);
            isEditable = false;
            setViewEditable(isEditable);
            bindView();
        } else if (!isEditable) {
            onBackPressed();
        }

    }

    /**
     * Runs the normal back handling first, then reopens the transaction list with the same filter
     * when no fromActivity extra was given, and then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromActivity == null) {
            Intent intent = new Intent(this, TransactionActivity.class);
            intent.putExtra("typeFilter", typeFilter);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Delete needs the permission check with code "23" to pass and a network connection. It then
     * asks for confirmation; a missing connection shows a toast, and a failed permission check
     * shows a notice dialog.
     */
    @OnClick(R.id.iv_toolbar_view_transaction_delete)
    void onDeleteClick() {
        if (AskForPermission.ask(this, "23")) {
            if (CheckingInternet.checkingInternet(this)) {
                int res = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog;
                // In this dialog the negative action carries the "allow" label and triggers the
                // delete. The positive action carries the "cancel" label and only closes the
                // dialog.
                SimpleDialog.Builder builder = new SimpleDialog.Builder(res) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        deleteTransaction();
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        super.onPositiveActionClicked(fragment);
                    }
                };
                builder.title(getResources().getString(R.string.message_question_delete))
                        .positiveAction(getResources().getString(R.string.button_text_cancel))
                        .negativeAction(getResources().getString(R.string.button_text_allow));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            } else {
                CustomToast.customToast(getResources().getString(R.string.dialog_no_connect_network),
                        this);
            }
        } else {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    @OnClick(R.id.iv_toolbar_view_transaction_edit)
    void onEditClick() {
        // Checks the network before the permission, the reverse of the order used for delete. Edit
        // mode hides both toolbar icons and shows the save card.
        if (CheckingInternet.checkingInternet(this)) {
            if (AskForPermission.ask(this, "23")) {
                isEditable = true;
                setViewEditable(isEditable);
                ivDelete.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                cvSave.setVisibility(View.VISIBLE);
            } else {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        } else {
            CustomToast.customToast(getResources().getString(R.string.dialog_no_connect_network),
                    this);
        }
    }

    /**
     * Saves the edited transaction locally and then on the server. The total is rebuilt from the
     * model's own amount parts, not from the text fields.
     */
    @OnClick(R.id.cv_activity_view_transaction_save)
    void onSaveClick() {

        double inputAmount = transactionModel.getInputAmount();
        double surcharge = transactionModel.getTransactionSurcharge();
        double discount = transactionModel.getTransactionDiscount();
        double shipFee = transactionModel.getTransactionFeeShip();
        // Same formula as calTotal. For example, input 100000, surcharge 10000, ship fee 15000 and
        // discount 10000 give 115000, which becomes both the total and the asset total.
        double totalA = inputAmount + surcharge + shipFee - discount;


        total = totalA;
        transactionModel.setTotal(total);
        transactionModel.setTotalAsset(total);
        transactionModel.setAssetId(walletId);
        transactionModel.setAssetName(walletName);
        // The chosen who-with id is stored as the model's custom id; whowithName is not written to
        // the model here.
        transactionModel.setCustomId(whowithId);

        transactionModel.setType(categoryType);
        transactionModel.setSubType(categorySubType);
        transactionModel.setCategory(categoryServerId);

        // Raises the model's version before writing, so the saved row carries a new version.
        transactionModel.increaseVersionCode();
        transactionModel.setUpdate(updateString);
        transactionModel.setNote(edtNote.getText().toString());

        // The new debt is the total minus the paid amount: total 115000 and amount 100000 give
        // 15000, and a second save with nothing changed gives 15000 again.
        Double debtAmount = total - transactionModel.getAmount();
        transactionModel.setDebtAmount(debtAmount);
        // Resets the server flags to 0 before the local write and the sync that follows.
        transactionModel.setServerFlags(0);
        transactionModel.setUpdate(updateString);
        // The model receives the update text held before this line; updateString is then rebuilt
        // from paidDate for later use.
        updateString = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", paidDate);

        // Writes the model locally: update when a row with this local id exists, insert otherwise.
        // Either write counts as success only when it reports exactly one row. Observable.create
        // is lazy, so this write runs only when the observable is subscribed below.
        Observable<Boolean> saveObservable = Observable.create(emitter -> {
            try {
                if (WorkWithDb.getInstance()
                        .getCountTransactionById(transactionModel.getStrLocalId()) > 0) {
                    if (WorkWithDb.getInstance().update(transactionModel) == 1) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                } else {
                    if (WorkWithDb.getInstance().insert(transactionModel) == 1) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }

        });

        // The local write and the sync both run only when a connection is present. Offline, only
        // an error toast is shown and the save observable is never subscribed, so nothing is
        // written.
        if (CheckingInternet.checkingInternet(this)) {
            compositeDisposable.add(saveObservable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                                // A successful local write starts the server sync; a failed one
                                // only shows the upload error toast.
                                if (item) {
                                    // Wraps the listener-based server sync in an observable. Each
                                    // listener outcome emits one value and completes, so the
                                    // subscriber below sees exactly one result per sync.
                                    Observable<Boolean> syncObservable = Observable.create(emitter -> {
                                        try {

                                            RepositoryTransaction.getInstance()
                                                    .syncTransactionOnServer(transactionModel, new DataSourceTransaction.OnTransactionListener.OnWriteSuccess() {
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
                                    // On a successful sync it shows a success toast and leaves
                                    // through onBackPressed. A failed sync or an error shows the
                                    // upload error toast and keeps the user on this screen in edit
                                    // mode.
                                    compositeDisposable.add(syncObservable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(itemSynced -> {
                                                if (itemSynced) {
                                                    CustomToast.showToastSuccesstion(getApplicationContext(), getResources().getString(R.string.notify_upload_succeed), Toast.LENGTH_SHORT);
                                                    onBackPressed();
                                                } else {
                                                    CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.notify_upload_error), Toast.LENGTH_SHORT);
                                                }
                                            }, error -> CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.notify_upload_error), Toast.LENGTH_SHORT)));

                                } else {
                                    CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.notify_upload_error), Toast.LENGTH_SHORT);
                                }

                            },
                            error -> CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT)));
        } else {
            CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.title_dialog_alert_not_internet), Toast.LENGTH_SHORT);
        }


    }

    /**
     * Opens the category chooser with all groups expanded and filtered by the current category
     * type. The pick comes back as REQUEST_CHOOSE_CATEGORY.
     */
    void onChooseCategoryClick() {
        Intent categoryIntent = new Intent(this, ChooseCategoryTransactionActivity.class);
        categoryIntent.putExtra("flag", 0);
        categoryIntent.putExtra("expand_all", true);
        categoryIntent.putExtra("type_category", categoryType);
        startActivityForResult(categoryIntent, REQUEST_CHOOSE_CATEGORY);
    }

    /**
     * Opens the calculator. The amount it returns is handled under REQUEST_CALCULATOR.
     */
    void onAmountClick() {
        Intent amountIntent = new Intent(this, OweCalculatorActivity.class);
        startActivityForResult(amountIntent, REQUEST_CALCULATOR);
    }

    /**
     * Picks the date with a dialog styled to the current theme. Confirming a date stores it in
     * paidDate and then opens the time picker to complete the value.
     */
    void onDateClick() {
        int res = ThemeManager.getInstance()
                .getCurrentTheme() == 0
                ? R.style.Material_App_Dialog_DatePicker_Light
                : R.style.Material_App_Dialog_DatePicker;
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(res) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                // Applies the chosen day, month and year to the dialog's calendar and stores that
                // as paidDate before the time is asked for.
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                int day = dialog.getDay();
                int month = dialog.getMonth();
                int year = dialog.getYear();
                Calendar c = dialog.getCalendar();
                c.set(Calendar.DATE, day);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.YEAR, year);
                paidDate = c.getTime();
                super.onPositiveActionClicked(fragment);
                // The time picker reads paidDate, so it must open only after the date above has
                // been stored.
                showTimePicker();

            }
        };
        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    // Show material design time picker
    private void showTimePicker() {
        // Keeps the day from paidDate and replaces only the hour and minute; picking 14 and 5
        // gives 14:05 on the chosen day. Confirming updates both updateString and the date field.
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                // A fresh calendar is loaded from paidDate, so the seconds already in paidDate are
                // kept.
                Calendar last = Calendar.getInstance();
                last.setTime(paidDate);
                last.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                last.set(Calendar.MINUTE, dialog.getMinute());
                paidDate = last.getTime();
                updateString = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", paidDate);
                edtDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", paidDate));

                super.onPositiveActionClicked(fragment);
            }
        };

        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }


    /**
     * Wallet picker. A null pick leaves the current wallet unchanged. A non-null pick updates the
     * field, walletName and walletId, which onSaveClick writes to the model.
     */
    void onWalletClick() {
        SelectWalletDialog dialog = new SelectWalletDialog(this);
        dialog.setWalletDialogListener(cardModel -> {
            if (cardModel != null) {
                edtWallet.setText(cardModel.getName());
                walletName = cardModel.getName();
                // Long.parseLong throws when the wallet id is not a plain number.
                walletId = Long.parseLong(cardModel.getWallet_id());
            }
        });
        dialog.show();
    }

    /**
     * Customer picker for the who-with field. A non-null customer updates the shown name and the
     * working name and id used on save.
     */
    void onWhoWithClick() {
        SearchCustomerDialog dialog = new SearchCustomerDialog();
        dialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(CustomerModel customer) {
                if (customer != null) {
                    edtWhoWithName.setText(customer.getName());
                    whowithName = customer.getName();
                    whowithId = GetDataToCommunicate.parseStringToLong(customer.getCustomerId());
                }

            }
        });
        // The quick-add callbacks do nothing, so a customer added here is not selected
        // automatically.
        dialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String s) {

            }

            @Override
            public void onQuickAddFailure() {
                // Do nothing
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Asks the server to delete the transaction by its server id while a progress dialog with a
     * disabled button is shown. The local row is removed only after the server answers with status
     * "success".
     */
    private void deleteTransaction() {
        if (CheckingInternet.checkingInternet(this)) {
            DeleteTransaction deleteTransaction = new DeleteTransaction();
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(this));
            map.put("shop_id", GetDataToCommunicate.returnShopId(this));
            // The server id is sent as text, with token and shop id taken from stored session
            // data.
            map.put("transaction_id", transactionModel.getServerId() + "");
            final ProgressDialog dlg = new ProgressDialog(this, getResources().getString(R.string.dialog_process_updating));
            dlg.disableButton();
            dlg.showDialogWithButton();
            deleteTransaction.run(map);
            // Every response path and the failure path close the progress dialog and show a toast.
            // Only the success status deletes the local row and leaves the screen.
            deleteTransaction.getCallback().enqueue(new Callback<ResultNoDataModel>() {
                @Override
                public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                    ResultNoDataModel result = response.body();
                    if (response.isSuccessful() && result != null) {
                        // Compares the status with equals on the status value, so a response whose
                        // status is null would throw here.
                        if (result.getStatus().equals("success")) {
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete),
                                    ViewTransactionActivity.this);
                            WorkWithDb.getInstance().deleteTransaction(transactionModel);
                            onBackPressed();
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_delete),
                                    ViewTransactionActivity.this);
                        }
                        dlg.cancelDialog();
                    } else {
                        dlg.cancelDialog();
                        CustomToast.customToast(getResources().getString(R.string.message_error_delete),
                                ViewTransactionActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                    t.printStackTrace();
                    dlg.cancelDialog();
                    CustomToast.customToast(getResources().getString(R.string.message_error_delete),
                            ViewTransactionActivity.this);
                }
            });

        } else {
            CustomToast.customToast(getResources().getString(R.string.message_execute_need_network),
                    this);
        }
    }

    /**
     * Fills every field from the model and sets visibility rules for the icons and the debt panel.
     * It is called on load and when edit mode is cancelled, so it also resets paidDate and
     * updateString from the model's update time.
     */
    void bindView() {
        if (transactionModel == null) {
            return;
        }
        viewDetailTransaction.setVisibility(View.VISIBLE);
        // Transactions with source type 2 or 3 never show the edit icon, including after edit mode
        // is cancelled.
        if (transactionModel.getSourceType() == 2
                || transactionModel.getSourceType() == 3) {
            ivEdit.setVisibility(View.GONE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
        }

        // Type 2 and type 1 get different icons; any other type keeps the layout's default image.
        if (transactionModel.getType() == 2) {
            ivIcon.setImageResource(R.drawable.ic_chi_64px);
        } else if (transactionModel.getType() == 1) {
            ivIcon.setImageResource(R.drawable.ic_thu_64px);
        }

        // The total-payment field shows the model's amount here, while the edit handlers replace
        // it with calTotal.
        edtTotalPayment.setText(priceFormat.format(transactionModel.getAmount()));
        edtCategoryName.setText(transactionModel.getCategoryName());
        edtTotal.setText(priceFormat.format(transactionModel.getInputAmount()));

        edtFeeShip.setText(priceFormat.format(transactionModel.getTransactionFeeShip()));
        edtDiscount.setText(priceFormat.format(transactionModel.getTransactionDiscount()));
        edtSurcharge.setText(priceFormat.format(transactionModel.getTransactionSurcharge()));

        edtNote.setText(transactionModel.getNote());

        // The code is prefixed with two spaces to leave room before it in the label.
        edtCode.setText("  " + transactionModel.getCode());

        // When the detail report cannot be opened, the bill title is hidden and the code is drawn
        // in plain black instead of the link-like style.
        if (!checkOpenDetail()) {
            txtCheckBillTitle.setVisibility(View.GONE);
            edtCode.setTextColor(getResources().getColor(R.color.black_color));
        }

        // The stored text is parsed to a Date and formatted again, so updateString is held in the
        // same "yyyy-MM-dd HH:mm:ss" shape the save path writes.
        paidDate = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", transactionModel.getUpdate());
        updateString = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", paidDate);
        edtDate.setText(GetDataToCommunicate.convertFormatDate(transactionModel.getUpdate(), "yyyy-MM-dd HH:mm:ss",
                SharedPreferenceManage.getInstance().getString("vn.mobitouch.format.time") + " HH:mm:ss"));
        edtWallet.setText(transactionModel.getAssetName());
        // Source type 13 shows a transfer label with the other wallet's name. Type 1 reads as
        // "from" and type 2 as "to"; other source types show the who-with name.
        if (transactionModel.getSourceType() == 13) {
            if (transactionModel.getType() == 1) {
                edtWhoWithName.setText(getResources().getString(R.string.label_transfer_from_wallet) + " " + transactionModel.getTransferAssetName());
            } else if (transactionModel.getType() == 2) {
                edtWhoWithName.setText(getResources().getString(R.string.label_transfer_to_wallet) + " " + transactionModel.getTransferAssetName());
            }

        } else {
            edtWhoWithName.setText(transactionModel.getWhowithName());

        }

        // The debt panel is considered only for source type 1 or 4 with a positive amount, and it
        // is hidden when the debt amount is null or zero.
        if ((transactionModel.getSourceType() == 1
                || transactionModel.getSourceType() == 4) && transactionModel.getAmount() > 0) {
            llDebt.setVisibility(View.VISIBLE);
            tvAmount.setText(priceFormat.format(transactionModel.getAmount()));

            // Paid is amount minus remaining balance. For example, amount 200000 and balance 50000
            // show 150000 paid, and the progress bar has a max of 200000 and progress of 150000.
            // Both values are cut to int for the bar.
            if (transactionModel.getDebtAmount() == null || transactionModel.getDebtAmount() == 0) {
                llDebt.setVisibility(View.GONE);
            } else {
                tvDebtAmount.setText(priceFormat.format(transactionModel.getTransactionBalance()));
                tvPaidDebt.setText(priceFormat.format(transactionModel.getAmount() - transactionModel.getTransactionBalance()));
                progressDebt.setMax((transactionModel.getAmount().intValue()));
                progressDebt.setProgress((int) (transactionModel.getAmount() - transactionModel.getTransactionBalance()));
            }

            // Repeats the zero-debt check so that a zero debt ends with the panel hidden.
            if (transactionModel.getDebtAmount() != null && transactionModel.getDebtAmount() == 0) {
                llDebt.setVisibility(View.GONE);
            }
        } else {
            llDebt.setVisibility(View.GONE);
        }
    }


    /**
     * Category, date, who-with and wallet are disabled in both modes and the code view is enabled
     * in both. Only note, total, surcharge, discount and fee ship follow the given flag.
     */
    void setViewEditable(boolean value) {
        edtCategoryName.setEnabled(false);
        edtDate.setEnabled(false);
        edtWhoWithName.setEnabled(false);
        edtWallet.setEnabled(false);
        edtCode.setEnabled(true);
        edtNote.setEnabled(value);
        edtTotal.setEnabled(value);

        edtSurcharge.setEnabled(value);
        edtDiscount.setEnabled(value);
        edtFeeShip.setEnabled(value);
    }

    /**
     * Handles results from the screens started with the request codes above. Every branch acts
     * only on RESULT_OK and reads extras from the returned data without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSE_CATEGORY:
                if (resultCode == RESULT_OK) {
                    // Stores the picked category in the working fields, which onSaveClick copies
                    // to the model. The shown name changes only when a name came back.
                    categoryServerId = data.getExtras().getLong("category_id");
                    categoryName = data.getExtras().getString("category_name");
                    categoryType = data.getExtras().getInt("category_type");
                    categorySubType = data.getExtras().getInt("category_sub_type");
                    if (categoryName != null) {
                        edtCategoryName.setText(categoryName);
                    }

                }
                break;
            case REQUEST_CHOOSE_WHO_WITH:
                if (resultCode == RESULT_OK) {
                    // The name is applied only when present, but the id is parsed in every case.
                    // Long.parseLong throws for a null or non-numeric id.
                    String name = data.getExtras().getString("name");
                    String id = data.getExtras().getString("id");
                    if (name != null) {
                        edtWhoWithName.setText(name);
                        whowithName = name;

                    }
                    whowithId = Long.parseLong(id);
                }
                break;
            case REQUEST_CALCULATOR:
                if (resultCode == RESULT_OK) {
                    // An absent "money" extra reads as 0, which is treated the same as an entered
                    // zero.
                    Double money = data.getExtras().getDouble("money");
                    // Zero is rejected with a toast and a field error. Any other value clears the
                    // error and replaces both amount and input amount.
                    if (money == 0) {
                        CustomToast.customToast(getResources().getString(R.string.invalid_input_money), this);
                        edtTotal.setError(getResources().getString(R.string.invalid_input_money));
                    } else {
                        edtTotal.setError(null, null);
                        edtTotal.setText(priceFormat.format(money));
                        transactionModel.setAmount(money);
                        transactionModel.setInputAmount(money);
                        // The payment total is recomputed from the new input amount. With input
                        // 250000 and no surcharge, ship fee or discount, it shows 250000.
                        edtTotalPayment.setText(priceFormat.format(calTotal()));
                    }
                }
                break;
            // The total-calculator result writes only the model's total, and onSaveClick
            // recomputes the total from the parts and overwrites it.
            case REQUEST_CALCULATOR_TOTAL:
                if (resultCode == RESULT_OK) {
                    Double money = data.getExtras().getDouble("money");
                    if (money == 0) {
                        CustomToast.customToast(getResources().getString(R.string.invalid_input_money), this);
                    } else {
                        // A zero result only shows a toast and leaves the total unchanged.
                        transactionModel.setTotal(money);
                    }
                }
                break;

        }
    }

    /**
     * Disposes the pending save and sync subscriptions so that their callbacks do not reach a
     * destroyed screen. Any exception from dispose is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            compositeDisposable.dispose();
        } catch (Exception e) {

        }
    }

    /**
     * Opens the shared payment dialog in surcharge (0) or discount (1) mode. It is seeded with the
     * input amount, the current surcharge and the model's getDiscount value, and the other slots
     * are zeros and empty strings. The result arrives through the discount and surcharge callbacks
     * below.
     */
    void showDialogForDiscountSurcharge(int dialogType) {
        dialogForPayment = new DialogForPayment(this);
        dialogForPayment.setOnDialogForPaymentClickListener(this);
        dialogForPayment.show(transactionModel.getInputAmount().floatValue(), dialogType, 0f,
                transactionModel.getTransactionSurcharge().floatValue(), "", 0f,
                transactionModel.getDiscount().floatValue(), 0f, 0f,
                "", "");
    }


    /**
     * Attaches the editors for surcharge, discount and ship fee. Each one writes its value into
     * the model and refreshes the total-payment field from calTotal.
     */
    private void setEventEdit() {
        // 0 opens the surcharge dialog
        edtSurcharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogForDiscountSurcharge(0);
            }
        });

        // 1 opens the discount dialog
        edtDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogForDiscountSurcharge(1);
            }
        });

        // The ship fee dialog is seeded with the current fee and the input amount. Confirming
        // stores the fee and shows it in the setting's default currency format.
        edtFeeShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFeeShip dialogFeeShip = new DialogFeeShip(ViewTransactionActivity.this);
                dialogFeeShip.setmListener(new DialogFeeShip.OnClickDialogFeeShipListener() {
                    @Override
                    public void onClickConfirmFeeShip(double value) {
                        // Writing to the model before calTotal runs is needed so the new fee is
                        // included in the total.
                        transactionModel.setTransactionFeeShip(value);
                        edtFeeShip.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(value));
                        edtTotalPayment.setText(priceFormat.format(calTotal()));
                    }
                });

                dialogFeeShip.show(transactionModel.getTransactionFeeShip(), transactionModel.getInputAmount());
            }
        });
    }

    /**
     * Payment total from the model's parts: input amount plus surcharge plus ship fee minus
     * discount. For example, 100000 + 0 + 20000 − 5000 gives 115000.
     */
    private double calTotal() {


        double inputAmount = transactionModel.getInputAmount();
        double surcharge = transactionModel.getTransactionSurcharge();
        double discount = transactionModel.getTransactionDiscount();
        double shipFee = transactionModel.getTransactionFeeShip();


        return inputAmount + surcharge + shipFee - discount;
    }

    /**
     * The second float (v1) is taken as the new discount and stored before the total is
     * recomputed; the other arguments are ignored.
     */
    @Override
    public void onDialogForPaymentDiscountClickListener(String s, float v, float v1) {
        transactionModel.setTransactionDiscount((double) v1);
        edtDiscount.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format((double) v1));
        edtTotalPayment.setText(priceFormat.format(calTotal()));
    }

    /**
     * Same pattern as the discount callback: v1 becomes the model's surcharge, and the
     * total-payment field is refreshed.
     */
    @Override
    public void onDialogForPaymentSurchargeClickListener(String s, float v, float v1) {
        transactionModel.setTransactionSurcharge((double) v1);
        edtSurcharge.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format((double) v1));
        edtTotalPayment.setText(priceFormat.format(calTotal()));
    }

    /**
     * True only for source type 1 with a nonzero source id. This gates the detail report and the
     * bill title styling.
     */
    boolean checkOpenDetail() {
        return transactionModel.getSourceType() == 1 &&
                transactionModel.getSourceId() != 0;
    }


    /**
     * The tax and note results from the payment dialog are not used on this screen.
     */
    @Override
    public void onDialogForPaymentTaxClickListener(float v, float v1) {

    }

    @Override
    public void onDialogForPaymentNoteClickListener(String s) {

    }
}
