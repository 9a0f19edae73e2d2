/*
 * Lets the user enter an amount against one customer's debt and saves it as a transaction.
 * onCreate selects the first wallet, sets the date to now, and reads customer_id from the intent.
 * It then loads the current debt, from the local database when offline and from the server
 * otherwise. The amount returns from OweCalculatorActivity through onActivityResult, which shows
 * the resulting debt, while the wallet, the date and then the time, and the note are picked
 * through dialogs. Saving first asks for a shift, then builds a TransactionModel and sends it
 * through ApiTransaction, closing the screen on success.
 */
package vn.valbetia.servicehour.presentation.view.activity.owe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerDebt;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetDebtByCustomerId;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.call_api.ApiTransaction;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class AddBillOwe2Activity extends BaseActivity {

    /**
     * Request code that links the calculator launch to its result in onActivityResult.
     */
    private static final int REQUEST_CALCULATOR = 701;

    private static final String TAG = "AddBillOwe2";

    @BindView(R.id.rlt_activity_add_bill_owe2_1)
    RelativeLayout rlt_activity_add_bill_owe2_1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_add_bill_owe2_customer)
    TextView tvCustomer;

    @BindView(R.id.tv_add_bill_owe2_current_debt)
    TextView tvCurrentDebt;

    @BindView(R.id.tv_add_owe2_money)
    TextView tvMoney;

    @BindView(R.id.tv_add_bill_owe2_unit)
    TextView tvUnit;

    @BindView(R.id.tv_debt_remain_add_bill_owe2)
    TextView tvRemainDebt;

    @BindView(R.id.ln_wallet_add_bill_owe2)
    RelativeLayout lnWallet;

    @BindView(R.id.tv_add_bill_owe2_wallet)
    TextView tvWallet;

    @BindView(R.id.ln_date_add_bill_owe2)
    RelativeLayout lnDate;

    @BindView(R.id.tv_add_bill_owe2_date)
    TextView tvDate;

    @BindView(R.id.ln_note_add_bill_owe2)
    RelativeLayout lnNote;

    @BindView(R.id.tv_note_add_bill_owe2)
    TextView tvNote;

    @BindView(R.id.btn_save_add_bill_owe2)
    Button btnSave;

    /**
     * money is the amount returned by the calculator and current_debt is the loaded debt;
     * after_debt is only displayed and is never sent when saving.
     */
    private double money = 0, current_debt = 0, after_debt = 0;
    private String note = "";
    private String customerId = "";

    /**
     * Defaults to the first stored wallet; saveAction refuses to save while it is null.
     */
    private CardModel wallet;
    /**
     * Starts as the moment the screen opens and is rewritten by each of the date and time pickers;
     * it becomes both regdate and update of the transaction.
     */
    private Date paidDate;
    private int flag = 0;

    /**
     * Built once in onCreate from the currency setting with the pattern #,###, and used for every
     * amount shown.
     */
    DecimalFormat priceFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill_owe2);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_add_payment));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Init data
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        // Wallets are read for the current shop; an empty or null list leaves wallet null and the
        // wallet row blank.
        List<CardModel> cardModels = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));
        if (cardModels != null && cardModels.size() > 0) {
            wallet = cardModels.get(0);
        }
        if (wallet != null) {
            tvWallet.setText(wallet.getName());
        }
        paidDate = new Date();
        tvDate.setText(GetDataToCommunicate.getStringFromFullDate(paidDate));

        // The launching intent must carry extras with a numeric customer_id, because saveAction
        // parses it with Long.parseLong.
        customerId = getIntent().getExtras().getString("customer_id");

        if(getIntent().getExtras().containsKey("vn.valbetia.servicehour.customer.change.activity.flag")){
            flag = getIntent().getIntExtra("vn.valbetia.servicehour.customer.change.activity.flag",0);
        }

        // This call is asynchronous when online: until the reply arrives current_debt stays 0, and
        // onActivityResult uses whatever value it holds at that moment.
        loadDebt();

        // Set after ButterKnife.bind, so this listener replaces the one bound to clickMoney; both
        // start the same calculator request.
        rlt_activity_add_bill_owe2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBillOwe2Activity.this, OweCalculatorActivity.class);
                startActivityForResult(intent, REQUEST_CALCULATOR);
            }
        });
    }

    @OnClick(R.id.rlt_activity_add_bill_owe2_1)
    public void clickMoney() {
        Intent intent = new Intent(AddBillOwe2Activity.this, OweCalculatorActivity.class);
        startActivityForResult(intent, REQUEST_CALCULATOR);
    }

    @OnClick(R.id.ln_wallet_add_bill_owe2)
    public void clickWallet() {
        // Replaces wallet with the card the user agrees to in the dialog and shows that card's
        // name.
        SelectWalletDialog selectWalletDialog = new SelectWalletDialog(this, getSupportFragmentManager());
        selectWalletDialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
            @Override
            public void onAgreeSelectWallet(CardModel card) {
                wallet = card;
                tvWallet.setText(wallet.getName());
            }
        });
        selectWalletDialog.show();
    }


    @OnClick(R.id.ln_date_add_bill_owe2)
    public void clickDate() {
        // Theme 0 is treated as the light theme and selects the matching date picker style.
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        Dialog.Builder builder = new DatePickerDialog.Builder(isLightTheme ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                String dateString = dialog.getDay() + "/" + dialog.getMonth() + "/" + dialog.getYear();

                // Day, month and year are copied into the picker's calendar, and its other fields
                // stay as that calendar holds them until the time picker sets hour and minute.
                Calendar calendar = dialog.getCalendar();
                calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                calendar.set(Calendar.MONTH, dialog.getMonth());
                calendar.set(Calendar.YEAR, dialog.getYear());

                // Formatted with getStringFromFullDate, the same formatter saveAction uses for
                // regdate and update.
                paidDate = calendar.getTime();
                tvDate.setText(GetDataToCommunicate.getStringFromFullDate(paidDate));

                super.onPositiveActionClicked(fragment);
                // paidDate and tvDate already hold the new date here; tvDate shows the time once a
                // time is confirmed.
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

    private void showTimePicker() {
        Dialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                // Starts from paidDate so the date chosen just before is kept and only hour and
                // minute change; seconds stay as they were in paidDate.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(paidDate);

                calendar.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                calendar.set(Calendar.MINUTE, dialog.getMinute());
                paidDate = calendar.getTime();

                // Shown with the fixed pattern yyyy-MM-dd HH:mm instead of getStringFromFullDate.
                tvDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm", paidDate));
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.ln_note_add_bill_owe2)
    public void clickNote() {
        final NoteDialog noteDialog = new NoteDialog(this);

        noteDialog.setOnNoteDialogClickListener(new NoteDialog.OnNoteDialogClickListener() {
            @Override
            public void onButtonAllowNoteClickListener(String note, long time) {
                // Stored so the next dialog opens prefilled with it and saveAction writes it into
                // the transaction; the time argument is not used.
                AddBillOwe2Activity.this.note = note;
                tvNote.setText(AddBillOwe2Activity.this.note);
            }
        });

        noteDialog.show(0, note);
    }

    @OnClick(R.id.btn_save_add_bill_owe2)
    public void onSave() {
        // A shift must be chosen before anything is validated or saved, and saveAction receives
        // its local id.
        ShiftUtils.onSelectShift(this, new OnSelectShift() {
            @Override
            public void onSelected(String shiftLocalId) {
                saveAction(shiftLocalId);
            }
        });
    }

    private void loadDebt() {
        // On the offline path the name and debt come from the local customer row; if there is no
        // row, the fields keep their blank values and current_debt stays 0.
        if (!CheckingInternet.checkingInternet(this)) {
            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
            if (customerModel != null) {
                tvCustomer.setText(customerModel.getName());
                // The cast drops any fraction, so a stored debt of 1500.75 shows as 1500.
                current_debt = (long) customerModel.getDebt();
                tvCurrentDebt.setText(priceFormat.format(current_debt));
            }
            return;
        }
        GetDebtByCustomerId getDebtByCustomerId = new GetDebtByCustomerId();
        HashMap<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(this));
        data.put("shop_id", GetDataToCommunicate.returnShopId(this));
        data.put("customer_id", customerId);

        getDebtByCustomerId.run(data);
        // Failures and replies without success status only log, which leaves the customer name and
        // debt as they were.
        getDebtByCustomerId.getCallback().enqueue(new Callback<ResultDebtModel>() {
            @Override
            public void onFailure(Call<ResultDebtModel> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, t.getMessage() + "===========");
            }

            @Override
            public void onResponse(Call<ResultDebtModel> call, Response<ResultDebtModel> response) {
                ResultDebtModel resultCustomerModel = response.body();
                if (resultCustomerModel == null) {
                    Log.e(TAG, "Empty body, code : " + response.code());
                    return;
                }
                if (resultCustomerModel.getStatus().equals("success")) {
                    CustomerDebt customerModel = resultCustomerModel.getCustomerDebt();
                    // update debt customer
                    CustomerModel customerModelLocal = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                    if (customerModelLocal != null && customerModel != null) {
                        customerModelLocal.setDebt(GetDataToCommunicate.parseStringToFloat(customerModel.getDebt()));
                        WorkWithDb.getInstance().update(customerModelLocal);
                    }
                    if (customerModel != null) {
                        tvCustomer.setText((customerModel.getName() != null && !customerModel.getName().equals("")) ? customerModel.getName() : "");
                        // On the online path the debt keeps its fraction, unlike the offline path.
                        current_debt = GetDataToCommunicate.parseStringToDouble(customerModel.getDebt());
                        tvCurrentDebt.setText(priceFormat.format(current_debt));
                    } else
                        Log.e(TAG, "Model Debt null ======");
                } else {
                    Log.e(TAG, "Status : " + resultCustomerModel.getStatus() + "\nMessage : " + resultCustomerModel.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CALCULATOR && resultCode == RESULT_OK) {
            // The amount is read from the money extra of the calculator's result.
            money = data.getExtras().getDouble("money");
            String money_format = String.valueOf(money);
            tvUnit.setText(priceFormat.format(money));
            // With the pay_debt extra the amount is added, otherwise it is subtracted. For
            // example, with current_debt 500,000 and money 200,000, the remaining debt shows
            // 700,000 with the extra and 300,000 without it.
            if (getIntent().hasExtra("pay_debt")) {
                after_debt = current_debt + money;
            } else
                after_debt = current_debt - money;
            tvRemainDebt.setText(priceFormat.format(after_debt));
        }
    }

    private void saveAction(String shiftLocalId) {
        // Only an amount of exactly zero is rejected; any other amount, a negative one included,
        // goes on to the wallet check.
        if (money == 0) {
            CustomToast.customToast(getResources().getString(R.string.message_input_money_or_back), this);
        } else if (wallet == null) {
            CustomToast.customToast(getResources().getString(R.string.error_not_selected_wallet), this);
        } else {
            Date now = new Date();
            // Account id, name and email come from the login preferences and default to empty
            // strings.
            SharedPreferences pre = getSharedPreferences("vn.mobitouch.login", MODE_PRIVATE);

            // check Trans
            TransactionCategoryModel categoryModel;
            // The category is the one whose server id is 18 when the pay_debt extra is present and
            // 2 otherwise. Its type, sub-type, id and name are copied into the transaction, so the
            // category must exist locally.
            if (getIntent().hasExtra("pay_debt")) {
                categoryModel = WorkWithDb.getInstance().getBySvId("18");
            } else
                categoryModel = WorkWithDb.getInstance().getBySvId("2");
            // get Customer
            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);

            // create TransModel
            TransactionModel transactionModel = new TransactionModel();
            transactionModel.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
            transactionModel.setVersionCode(1);
            transactionModel.setServerFlags(0);
            transactionModel.setAccountId(pre.getString("vn.mobitouch.login.id", ""));
            transactionModel.setAccountName(pre.getString("vn.mobitouch.login.username", ""));
            transactionModel.setAccountEmail(pre.getString("vn.mobitouch.login.email", ""));
            // The first entry of the stored shift data becomes the numeric shift id, or 0 if it
            // does not parse; the shift picked in onSave is kept separately as shiftLocalId.
            String shift = GetDataToCommunicate.returnShiftData(this).get(0);
            int shiftId = GetDataToCommunicate.parseStringToIntDefaultZero(shift);
            transactionModel.setShiftId(shiftId);
            transactionModel.setAutoType(0);
            transactionModel.setFrequentType(0);
            transactionModel.setType(categoryModel.getType());
            transactionModel.setSubType(categoryModel.getSub_type());
            // The wallet id, shop id and customerId must all be numeric strings, otherwise
            // Long.parseLong or Integer.parseInt throws and nothing is sent.
            transactionModel.setAssetId(Long.parseLong(wallet.getWallet_id()));
            transactionModel.setAssetName(wallet.getName());
            transactionModel.setPreAmount(0d);
            // Amount and total both hold the entered money, while the pre and after amounts are
            // left at 0.
            transactionModel.setAmount(money);
            transactionModel.setTotal(money);
            transactionModel.setAfterAmount(0d);
            transactionModel.setCategory(categoryModel.getServer_id());
            transactionModel.setCategoryName(categoryModel.getName());
            transactionModel.setNote(note);
            transactionModel.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(this)));
            transactionModel.setWhowithId(Long.parseLong(customerId));
            transactionModel.setWhowithName(customerModel != null ? customerModel.getName() : "");
            transactionModel.setRegdate(GetDataToCommunicate.getStringFromFullDate(paidDate));
            transactionModel.setUpdate(GetDataToCommunicate.getStringFromFullDate(paidDate));
            transactionModel.setSourceType(0);
            transactionModel.setSourceIdd("0");
            transactionModel.setShiftLocalId(shiftLocalId);

            Gson gson = new Gson();
            gson.toJson(transactionModel);
            // The static callback is registered before callTransaction so that the result reaches
            // this screen. A failure only shows a toast; a success shows a toast and closes the
            // activity.
            ApiTransaction.setCallBack(new ApiTransaction.OnListenerCallApiTransaction() {
                @Override
                public void onFailed() {
                    CustomToast.customToast(getApplicationContext().getResources().getString(R.string.message_error_update), getApplicationContext());

                }

                @Override
                public void onSuccess() {
                    CustomToast.customToast(getApplicationContext().getResources().getString(R.string.message_success_updated), getApplicationContext());

                    finish();
                }
            });
            // Receives the selected wallet along with the transaction, and the outcome arrives
            // through the callback registered above.
            ApiTransaction.callTransaction(transactionModel, wallet, getApplicationContext());
        }

    }
}
