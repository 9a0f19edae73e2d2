/*
 * Lets the user set a new balance for one wallet and records the difference as a transaction,
 * first in the local database and then on the server. onCreate reads the wallet id, name and
 * current balance from the intent extras and wires a numeric keypad whose buttons all feed
 * fillData, which keeps the typed value as a digit string in input. Save first asks for a shift,
 * then saveModifyAsset compares the typed value with total to pick the transaction kind, save
 * inserts a TransactionModel through WorkWithDb, and sendServer posts it and merges the server's
 * reply into the same local row. Each ending path shown calls dismiss on the shared progress
 * dialog, and only a successful server reply sets RESULT_OK and closes the activity.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionOperationModel;
import vn.valbetia.servicehour.data.remote.model.wallets.WalletsServerModel;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionOperationService;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Edit wallet
 */
public class EditWalletActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    private String                   TAG = DetailWalletActivity.class.getSimpleName();
    private HashMap<String, WalletsServerModel> map = new HashMap<>();
    private WalletsServerModel                  wallet = new WalletsServerModel();
    private DecimalFormat                       priceFormat;
    private DecimalFormat                       inputFormat;
    /**
     * Raw digits typed on the keypad, with no separators; it starts as "0", and fillData never
     * leaves it empty, so Double.parseDouble and Long.parseLong can read it.
     */
    private String                              input;
    private ProgressDialog progressDialog;
    /**
     * Current wallet balance taken from the intent; saveModifyAsset compares the typed value
     * against it, and save stores the absolute difference as the amount.
     */
    private double    total           = 0;
    private String    WALLET_ID       = "";
    private String    WALLET_NAME     = "";
    /**
     * Local id of the transaction that save just inserted; sendServer reads that row back by this
     * id, so save must set it before calling sendServer.
     */
    String transaction_local_id;
    /**
     * True while no non-zero digit has been typed since the last reset; while it is true, fillData
     * drops "0", "00" and "000" so the value gets no leading zeros.
     */
    private boolean firstOpen     = true;
    /**
     * TYPE, CATEGORY and SUB_TYPE are set by saveModifyAsset just before it calls save, which
     * reads them; CATEGORY is matched against a category's server id.
     */
    private int     TYPE          = 0;
    private int     CATEGORY      = 0;
    private int     SUB_TYPE      = 0;
    //butterknife
    @BindView(R.id.toolbar)                         Toolbar       toolbar;
    @BindView(R.id.tv_activity_edit_wallet_balance) TextView      tvBalance;
    @BindView(R.id.tv_activity_edit_wallet_input)   TextView      tvInput;
    @BindView(R.id.ivbtn_quick_payment_number_removes) ImageButton btnClear;
    @BindView(R.id.btn_quick_payment_number_0s) Button btnNum0;
    @BindView(R.id.btn_quick_payment_number_00s) Button btnNum00;
    @BindView(R.id.btn_quick_payment_number_1s) Button btnNum1;
    @BindView(R.id.btn_quick_payment_number_2s) Button btnNum2;
    @BindView(R.id.btn_quick_payment_number_3s) Button btnNum3;
    @BindView(R.id.btn_quick_payment_number_4s) Button btnNum4;
    @BindView(R.id.btn_quick_payment_number_5s) Button btnNum5;
    @BindView(R.id.btn_quick_payment_number_6s) Button btnNum6;
    @BindView(R.id.btn_quick_payment_number_7s) Button btnNum7;
    @BindView(R.id.btn_quick_payment_number_8s) Button btnNum8;
    @BindView(R.id.btn_quick_payment_number_9s) Button btnNum9;
    @BindView(R.id.btn_quick_payment_number_remove_alls) Button btnClearAll;
    @BindView(R.id.btn_quick_payment_number_commas) Button btnComma;
    @BindView(R.id.btn_save_owe_calculators) Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wallet);
        ButterKnife.bind(this);
        // Both formats come from the app's currency setting; priceFormat adds the currency sign
        // for the balance label, and inputFormat shows the typed value without it.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        inputFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        // Assumes the extras bundle is present. WALLET_ID must be a numeric string, because save
        // converts it with Long.parseLong.
        WALLET_ID = getIntent().getExtras().getString("vn.valbetia.servicehour.WALLET_EDIT_ID");
        WALLET_NAME = getIntent().getExtras().getString("vn.valbetia.servicehour.WALLET_EDIT_NAME");
        total =getIntent().getExtras().getDouble("vn.valbetia.servicehour.WALLET_EDIT_TOTAL");
        tvBalance.setText(priceFormat.format(total));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.change_balance));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Matches the initial firstOpen = true, so the first non-zero digit replaces this "0"
        // instead of being appended to it.
        input = "0";
        // Fetches transaction categories off the main thread. save later looks a category up in
        // WorkWithDb by server id and stops with a toast if none is found.
        new GetCategories().execute();
        setButtonClick();
    }

    /**
     * The button on the progress dialog only closes it. A request already enqueued in sendServer
     * still runs, and its callback still updates the database or shows a toast.
     */
    @Override
    public void onButtonClickListener() {
        dismiss();
    }

    /**
     * Runs the category fetch through RepositoryTransaction on a background thread. It returns
     * nothing, and no later step waits for it to finish.
     */
    private class GetCategories extends AsyncTask<Void, Void, Void> {
        Map<String, String> maps = new HashMap<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            maps.put("token", GetDataToCommunicate.returnToken(EditWalletActivity.this));
            maps.put("shop_id", GetDataToCommunicate.returnShopId(EditWalletActivity.this));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            RepositoryTransaction.getInstance().getAllTransactionCategory(null);
            return null;
        }
    }

    /**
     * progressDialog is null until saveModifyAsset first creates it, so this check lets every
     * failure path call dismiss.
     */
    private void dismiss () {
        if(progressDialog != null) progressDialog.cancelDialog();
    }

    /**
     * Runs only after saveModifyAsset has set TYPE, CATEGORY and SUB_TYPE. It builds the new
     * transaction, stores it locally, then hands it to sendServer. With no connection, or no
     * matching local category, nothing is inserted and the dialog is closed.
     */
    private void save(String shiftLocalId) {
        if(CheckingInternet.checkingInternet(EditWalletActivity.this)) {
            // CATEGORY is an int, so +"" turns it into the string form that getBySvId looks up.
            TransactionCategoryModel categoryModel = WorkWithDb.getInstance().getBySvId(CATEGORY+"");
            if (categoryModel != null) {
                TransactionModel transactionEntity = new TransactionModel();
                transactionEntity.setVersionCode(1);
                transactionEntity.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(EditWalletActivity.this)));
                transactionEntity.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
                transactionEntity.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                transactionEntity.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
                // Amount and total get the size of the change with no sign; TYPE carries the
                // direction. Example: total 500000 and input "450000" give 50000.
                transactionEntity.setAmount(Math.abs(total - GetDataToCommunicate.parseStringToDouble(input)));
                transactionEntity.setPreAmount(0.0);
                transactionEntity.setAfterAmount(0.0);
                transactionEntity.setDiscount(0.0);
                transactionEntity.setTotal(Math.abs(total - GetDataToCommunicate.parseStringToDouble(input)));
                transactionEntity.setNote("");
                transactionEntity.setAutoType(0);
                transactionEntity.setServerFlags(0);
                transactionEntity.setStatus(1);
                transactionEntity.setSourceType(0);
                transactionEntity.setSourceIdd("0");
                transactionEntity.setFrequentType(0);
                transactionEntity.setWhowithId(0L);
                transactionEntity.setWhowithName("");
                transactionEntity.setPrintdate("");
                transactionEntity.setCode("");
                String newLocalId = TaskRandomIdUnique.getStringTransactionLocalId();
                transactionEntity.setLocalId(newLocalId);
                transactionEntity.setRegdate(GetDataToCommunicate.returnNow());
                transactionEntity.setUpdate(GetDataToCommunicate.returnNow());
                // The shift id comes from the first entry of the stored shift data, read as zero
                // if it cannot be parsed; the shift picked in the dialog goes in separately as
                // shiftLocalId below.
                transactionEntity.setShiftId(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(this).get(0)));
                transactionEntity.setAssetId(Long.parseLong(WALLET_ID));
                transactionEntity.setAssetName(WALLET_NAME);
                transactionEntity.setNote("");
                transactionEntity.setCategoryName(categoryModel.getName());
                transactionEntity.setCategory(categoryModel.getServer_id());
                transactionEntity.setType(TYPE);
                transactionEntity.setSubType(SUB_TYPE);
                // Keeps the typed target balance as entered; sendServer sends it as input_amount.
                transactionEntity.setMemo_1(input);
                transactionEntity.setShiftLocalId(shiftLocalId);
                WorkWithDb.getInstance().insert(transactionEntity);
                // Set only after the insert succeeds, so sendServer finds this exact row.
                transaction_local_id = newLocalId;
                sendServer();
            } else {
                dismiss();
                CustomToast.customToast(getResources().getString(R.string.message_error_send_bill_to_server), EditWalletActivity.this);
            }
        } else {
            dismiss();
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.change_balance), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Shows the progress dialog before any check, because every branch below either goes on to
     * save or calls dismiss itself.
     */
    private void saveModifyAsset(String shiftLocalId) {
        progressDialog = new ProgressDialog(this, getResources().getString(R.string.dialog_process_save));
        progressDialog.setDialogButtonClickListener(this);
        progressDialog.showDialogWithButton();
        // A new value below the balance takes the first kind. Example: total 500000 and input
        // "450000" give TYPE 2, CATEGORY 23, SUB_TYPE 10. A higher value takes the second branch.
        if (!input.equals("0") && total > Long.parseLong(input)) {
            TYPE = 2;
            CATEGORY = 23;
            SUB_TYPE = 10;
            save(shiftLocalId);
        }
        else if (!input.equals("0") && total < Long.parseLong(input)) {
            TYPE = 1;
            CATEGORY = 22;
            SUB_TYPE = 4;
            save(shiftLocalId);
        }
        // A separate check, not an else branch. It catches an input of "0", which is read as no
        // entry, and a value equal to the balance; both get a notice instead of a transaction.
        if (input.equals("0") || total == Long.parseLong(input)) {
            dismiss();
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.change_balance), getResources().getString(R.string.message_no_input_change_balance));
        }
    }

    /**
     * Checks the connection a second time because the request goes out here. It reads the
     * transaction back from the database, so what gets posted is the stored row rather than the
     * object save built.
     */
    private void sendServer() {
        if(CheckingInternet.checkingInternet(this)) {
            TransactionModel transactionEntity = WorkWithDb.getInstance().getTransactionByLocalId(transaction_local_id);
            if (transactionEntity != null) {
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(EditWalletActivity.this));
                map.put("asset_id", transactionEntity.getAssetId()+"");
                map.put("asset_name", transactionEntity.getAssetName()+"");

                map.put("cashier_id", GetDataToCommunicate.convertObjectToString(transactionEntity.getAccountId()));
                map.put("cashier_name", GetDataToCommunicate.convertObjectToString(transactionEntity.getAccountName()));
                map.put("shift_id", transactionEntity.getShiftId()+"");
                map.put("shop_id", GetDataToCommunicate.returnShopId(EditWalletActivity.this));
                // A customer id or server id of 0 is sent as an empty string. That marks a new
                // transaction with no customer.
                map.put("customer_id", transactionEntity.getWhowithId() == 0L ? "" : transactionEntity.getWhowithId() + "");
                map.put("customer_name", transactionEntity.getWhowithName() == null ? "" : transactionEntity.getWhowithName());
                map.put("amount", transactionEntity.getAmount() + "");
                map.put("total", transactionEntity.getTotal() + "");
                map.put("type", transactionEntity.getType() + "");
                map.put("sub_type", transactionEntity.getSubType() + "");
                map.put("transaction_local_id", transactionEntity.getLocalId() + "");
                map.put("category", transactionEntity.getCategory() + "");
                map.put("version_code", transactionEntity.getVersionCode() + "");
                map.put("transaction_id", transactionEntity.getServerId() == 0L ? "" : transactionEntity.getServerId() + "");

                map.put("regdate_local", GetDataToCommunicate.convertObjectToString(transactionEntity.getRegdate()));
                map.put("update_local", GetDataToCommunicate.convertObjectToString(transactionEntity.getUpdate()));
                map.put("note", GetDataToCommunicate.convertObjectToString(transactionEntity.getNote()));
                map.put("source_type", transactionEntity.getSourceType()+"");
                map.put("source_id", transactionEntity.getSourceIdd()+"");
                map.put("input_amount", GetDataToCommunicate.convertObjectToString(transactionEntity.getMemo_1()));
                // This screen always sends 1 here, which tells the server to apply the change to
                // the wallet as well.
                map.put("is_update_asset", "1");
                map.put("shift_local_id", transactionEntity.getShiftLocalId());

                TransactionOperationService service = new TransactionOperationService();
                // run(map) is called before getCallback(), and the call that getCallback returns
                // is then enqueued, so the reply arrives later in the callback below.
                service.run(map);
                service.getCallback().enqueue(new Callback<ResultTransactionOperation>() {
                    // Shared by the non-2xx, missing-data, unknown-local-row and network-failure
                    // paths; it calls error, closes the dialog and shows the generic send-error
                    // toast.
                    private void onFailed() {
                        error();
                        dismiss();
                        CustomToast.customToast(getResources().getString(R.string.message_error_send_bill_to_server), EditWalletActivity.this);
                    }

                    @Override
                    public void onResponse(Call<ResultTransactionOperation> call, Response<ResultTransactionOperation> response) {
                        if (!response.isSuccessful()) {
                            onFailed();
                            return;
                        }
                        ResultTransactionOperation result = response.body();
                        // Only a body whose status is exactly "success" is merged; any other
                        // status goes to the else branch, which adds the server's message to the
                        // toast.
                        if (result.getStatus().equals("success")) {
                            TransactionOperationModel serverModel = result.getData();
                            if (serverModel != null) {
                                // The row is found by the local id echoed back in the server's
                                // reply, not by transaction_local_id.
                                TransactionModel transactionEntity = WorkWithDb.getInstance().getTransactionByLocalId(serverModel.getTransactionLocalId());
                                if (transactionEntity != null) {
                                    transactionEntity.setServerId(Long.parseLong(serverModel.getId()));
                                    transactionEntity.setServerFlags(0);
                                    transactionEntity.setCode(serverModel.getCode());
                                    transactionEntity.setAccountId(serverModel.getAccountId() == null ? "" : serverModel.getAccountId());
                                    transactionEntity.setAccountName(serverModel.getAccountName() == null ? "" : serverModel.getAccountName());
                                    transactionEntity.setAccountEmail(serverModel.getAccountEmail() == null ? "" : serverModel.getAccountEmail());
                                    // For ids, a missing or empty server value keeps the local
                                    // one. Example: an empty shift id leaves the shift id that
                                    // save stored.
                                    transactionEntity.setShiftId((serverModel.getShiftId() == null || serverModel.getShiftId().equals("")) ? transactionEntity.getShiftId() : Integer.parseInt(serverModel.getShiftId()));
                                    transactionEntity.setAutoType(serverModel.getAutoType());
                                    transactionEntity.setFrequentType(serverModel.getFrequentType());
                                    transactionEntity.setType(serverModel.getType());
                                    transactionEntity.setSubType(Integer.parseInt(serverModel.getSubType()));
                                    transactionEntity.setAssetId((serverModel.getAssetId() == null || serverModel.getAssetId().equals("")) ? transactionEntity.getAssetId() : Long.parseLong(serverModel.getAssetId()));
                                    transactionEntity.setAssetName(serverModel.getAssetName() == null ? transactionEntity.getAssetName() : serverModel.getAssetName());
                                    transactionEntity.setStatus(serverModel.getStatus());
                                    // For money fields, a missing or empty server value becomes 0
                                    // instead of keeping the local amount.
                                    transactionEntity.setAmount((serverModel.getAmount() == null || serverModel.getAmount().equals("")) ? 0 : GetDataToCommunicate.parseStringToDouble(serverModel.getAmount()));
                                    transactionEntity.setTotal((serverModel.getTotal() == null || serverModel.getTotal().equals("")) ? 0 : GetDataToCommunicate.parseStringToDouble(serverModel.getTotal()));
                                    transactionEntity.setPreAmount((serverModel.getPreAmount() == null || serverModel.getPreAmount().equals("")) ? 0 : GetDataToCommunicate.parseStringToDouble(serverModel.getPreAmount()));
                                    transactionEntity.setAfterAmount((serverModel.getAfterAmount() == null || serverModel.getAfterAmount().equals("")) ? 0 : GetDataToCommunicate.parseStringToDouble(serverModel.getAfterAmount()));
                                    transactionEntity.setDiscount((serverModel.getDiscount() == null || serverModel.getDiscount().equals("")) ? 0 : GetDataToCommunicate.parseStringToDouble(serverModel.getDiscount()));
                                    transactionEntity.setWhowithName((serverModel.getWhowithName()));
                                    transactionEntity.setWhowithId((serverModel.getWhowithId() == null || serverModel.getWhowithId().equals("")) ? transactionEntity.getWhowithId() : Long.parseLong(serverModel.getWhowithId()));
                                    transactionEntity.setSourceType(serverModel.getSoureType());
                                    transactionEntity.setSourceIdd((serverModel.getSoureId() == null || serverModel.getSoureId().equals("")) ? transactionEntity.getSourceIdd() : serverModel.getSoureId());
                                    transactionEntity.setCategory((serverModel.getCategory() == null || serverModel.getCategory().equals("")) ? transactionEntity.getCategory() : Long.parseLong(serverModel.getCategory()));
                                    transactionEntity.setNote(serverModel.getNote() != null ? serverModel.getNote() : transactionEntity.getNote());
                                    transactionEntity.setMemo_1(serverModel.getInput_amount() != null ? serverModel.getInput_amount() : "");
                                    transactionEntity.setShiftLocalId(GetDataToCommunicate.convertObjectToString(serverModel.getShiftLocalId()));
                                    WorkWithDb.getInstance().update(transactionEntity);
                                    dismiss();
                                    // The caller gets RESULT_OK only on this path; every failure
                                    // leaves the activity open.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    onFailed();
                                    Log.e("TransactionSync", "Not exists local transaction match server");
                                }
                            } else {
                                onFailed();
                                Log.e("TransactionSync", "serverModel = null =============");
                            }
                        } else {
                            error();
                            dismiss();
                            CustomToast.customToast(getResources().getString(R.string.message_error_send_bill_to_server)+" -> "+result.getMessage(), EditWalletActivity.this);
                            Log.e("TransactionSync", "Data return null");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultTransactionOperation> call, Throwable t) {
                        onFailed();
                    }
                });
            } else {
                dismiss();
            }
        } else {
            dismiss();
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.change_balance), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Applies one keypad action to input and redraws the label. "clear" removes the last digit,
     * "all" resets, and anything else is appended. Example: tapping 5 replaces "0" with "5", then
     * "000" makes it "5000", shown through inputFormat.
     */
    public void fillData(String number) {
        if (number.equals("clear")) {
            // Removing the only digit resets to "0" and turns firstOpen back on, so input never
            // becomes an empty string that Double.parseDouble would reject.
            if (input.length() == 1) {
                input = "0";
                firstOpen = true;
            }
            else {
                input = input.substring(0, input.length() - 1);
            }
            tvInput.setText("" + inputFormat.format(Double.parseDouble(input)));
        }
        else if (number.equals("all")) {
            input = "0";
            firstOpen = true;
            // Shown without inputFormat, since "0" needs no grouping.
            tvInput.setText(input);
        }
        else {
            if (firstOpen) {
                // Leading zeros are turned into an empty append, so input stays "0" and firstOpen
                // stays true.
                if (number.equals("00") || number.equals("000") || number.equals("0")){
                    number = "";
                } else {
                    input = "";
                    firstOpen = false;
                }
            }

            // Digits are only appended here, never parsed, so input may grow past what
            // Long.parseLong can read in saveModifyAsset.
            input += number;
            tvInput.setText("" + inputFormat.format(Double.parseDouble(input)));
        }
    }

    /**
     * Each keypad button just passes its token to fillData. Only the save button starts the save
     * flow.
     */
    private void setButtonClick() {
        btnNum0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("0");
            }
        });
        btnNum00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("00");
            }
        });
        btnNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("1");
            }
        });
        btnNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("2");
            }
        });
        btnNum3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("3");
            }
        });
        btnNum4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("4");
            }
        });
        btnNum5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("5");
            }
        });
        btnNum6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("6");
            }
        });
        btnNum7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("7");
            }
        });
        btnNum8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("8");
            }
        });
        btnNum9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("9");
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("clear");
            }
        });
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("all");
            }
        });
        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comma key appends three zeros, multiplying the value by 1000, rather than
                // adding a decimal point.
                fillData("000");
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save flow starts only after a shift is chosen; the chosen shift's local id
                // goes through saveModifyAsset and save and ends up on the transaction.
                ShiftUtils.onSelectShift(EditWalletActivity.this, shiftLocalId -> saveModifyAsset(shiftLocalId));
            }
        });
    }

    /**
     * Called on each failed send path in sendServer, before dismiss.
     */
    public void error() {

    }
}
