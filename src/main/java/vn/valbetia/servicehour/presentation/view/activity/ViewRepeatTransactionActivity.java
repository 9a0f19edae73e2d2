/*
 * Shows one stored repeat transaction, loaded from the local database by the local id passed in
 * the intent, and lets the user book it as a real transaction on the server or delete it. onCreate
 * builds the shared TransactionModel from the repeat record, or a blank one when no id is given,
 * then adds shop, account, shift and wallet data. Time, amount, counterpart and category changes
 * all write into that same model. Saving goes through shift selection, validation and
 * writeTransaction. A reply of success or old_version removes the local repeat record and closes
 * the screen. Deleting asks for confirmation, removes the record on the server through the
 * repository, then locally.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.app.TimePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionOperationService;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * The fields transaction, repeatTransactionModel and paidDate are shared by every handler, so
 * onCreate must fill them before any click or result arrives.
 */
public class ViewRepeatTransactionActivity extends BaseActivity {
    private static final String TAG = ViewRepeatTransactionActivity.class.getSimpleName();
    /**
     * Request codes for child activities; onActivityResult switches on them to decide which
     * transaction fields the returned extras update.
     */
    private static final int REQUEST_CALCULATOR = 1562;
    private static final int REQUEST_CHOOSE_WHO_WITH = 1563;
    private static final int REQUEST_CHOOSE_CATEGORY = 1564;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_activity_create_new_transaction_category)
    TextView tvCategory;
    @BindView(R.id.tv_activity_create_new_transaction_amount)
    TextView tvAmount;
    @BindView(R.id.tv_activity_create_new_transaction_note)
    TextView tvNote;
    @BindView(R.id.tv_activity_create_new_transaction_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_activity_create_new_transaction_date)
    TextView tvDate;
    @BindView(R.id.tv_activity_create_new_transaction_who_with)
    TextView tvWhoWith;
    @BindView(R.id.tv_activity_create_new_transaction_unit)
    TextView tvCurrencySymbol;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tvFeeship)
    TextView tvFeeship;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tv_act_create_repeate_category_date)
    TextView tv_act_create_repeate_category_date;
    /**
     * Formatter for price
     */
    private final DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyWithoutSymbol();
    /**
     * A value of -1 means the intent carried no repeat id, and onCreate then builds a blank
     * transaction instead of loading one.
     */
    long repeatTransactionId = -1;

    /**
     * Stays null when no id was passed or the database lookup found nothing; setupUI,
     * writeTransaction and the delete flow all read from it.
     */
    RepeatTransactionModel repeatTransactionModel = null;
    /**
     * Working copy that every handler edits and that writeTransaction turns into request
     * parameters.
     */
    TransactionModel transaction;
    // chứ ngày giờ
    Date paidDate;

    /**
     * Runs after the user has picked a shift, so shiftLocalId is always the one chosen in
     * onSaveClick; it returns early on any failed check and sends nothing.
     */
    private void onSaveAction(String shiftLocalId) {
        if (AskForPermission.ask(this, "22")) {

            // Example: amount text "0" and empty category text mark both fields with errors, but
            // only the amount toast is shown before returning.
            if (tvAmount.getText().toString().trim().equals("") || tvAmount.getText().toString().trim().equals("0")) {
                tvAmount.setError(getResources().getString(R.string.error_input_money));
                CustomToast.customToast(getResources().getString(R.string.error_input_money), this);
                if (tvCategory.getText().toString().trim().equals("")) {
                    tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
                }

                return;
            }
            // Reached only when the amount is valid, so this toast appears only when the category
            // alone is missing.
            if (tvCategory.getText().toString().trim().equals("")) {
                tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
                CustomToast.customToast(getResources().getString(R.string.error_select_group_take_pay), this);
                return;
            }

            // The source fields are reset to 0 before sending, whatever the repeat record held.
            transaction.setSourceType(0);
            transaction.setSourceIdd("" + 0);
            // When the category id is 1 the amount sent is forced to 0.0, while total and input
            // amount keep their values.
            if (transaction.getCategory() == 1) {
                transaction.setAmount(0.0);
            }

            // Registration and update times both take the current moment at save time.
            transaction.setRegdate(GetDataToCommunicate.returnNow());
            transaction.setUpdate(GetDataToCommunicate.returnNow());

            // A new local id is made on every save attempt, so each request carries its own
            // transaction_local_id.
            transaction.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
            transaction.setShiftLocalId(shiftLocalId);

            writeTransaction(transaction, repeatTransactionModel);

        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Chon gio cho giao dich
     */
    private void showTimePicker() {
        // Anonymous builder that overrides the OK action so the picked time can be merged into
        // paidDate before the dialog closes.
        Dialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                // Copying paidDate into a Calendar keeps the day and changes only the hour and
                // minute; picking 14:05 yields a regdate ending "14:05:00" and a label ending
                // "14:05".
                Calendar c = Calendar.getInstance();
                c.setTime(paidDate);
                c.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                c.set(Calendar.MINUTE, dialog.getMinute());
                paidDate = c.getTime();
                // The pattern writes a literal 00 for seconds, so the stored regdate always has
                // zero seconds.
                transaction.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", paidDate));
                tvDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm", paidDate));
                // The superclass call closes the dialog, so it comes after the fields are updated.
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));

        // Shows the picker through the fragment manager with no tag.
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    // Chuc nang ghi bill len server
    private void writeTransaction(final TransactionModel transaction, final RepeatTransactionModel repeatTransactionModel) {
        final ProgressDialog progressDialog = new ProgressDialog(this, getResources().getString(R.string.button_text_write_bill));
        progressDialog.showDialog();
        // The progress dialog's button is disabled, so the user cannot dismiss it while the
        // request is running.
        progressDialog.disableButton();
        // LinkedHashMap keeps the parameters in the order they are added.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("asset_id", "" + transaction.getAssetId());
        params.put("asset_name", "" + transaction.getAssetName());
        params.put("cashier_id", GetDataToCommunicate.convertObjectToString(transaction.getAccountId()));
        params.put("cashier_name", GetDataToCommunicate.convertObjectToString(transaction.getAccountName()));
        params.put("shift_id", "" + transaction.getShiftId());
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));
        // A counterpart id of 0 is sent as an empty string instead of "0"; the same rule applies
        // to transaction_id below.
        params.put("customer_id", transaction.getWhowithId() == 0 ? "" : "" + transaction.getWhowithId());
        params.put("customer_name", transaction.getWhowithName() == null ? "" : transaction.getWhowithName());
        params.put("amount", "" + transaction.getAmount());
        params.put("input_amount", "" + transaction.getInputAmount());
        params.put("total", "" + transaction.getTotal());
        params.put("type", "" + transaction.getType());
        params.put("sub_type", "" + transaction.getSubType());
        params.put("transaction_local_id", "" + transaction.getLocalId());
        params.put("category", "" + transaction.getCategory());
        params.put("version_code", "" + transaction.getVersionCode());
        params.put("transaction_id", transaction.getServerId() == 0 ? "" : "" + transaction.getServerId());
        params.put("regdate_local", GetDataToCommunicate.convertObjectToString(transaction.getRegdate()));
        params.put("update_local", GetDataToCommunicate.convertObjectToString(transaction.getUpdate()));
        params.put("note", GetDataToCommunicate.convertObjectToString(transaction.getNote()));
        params.put("source_type", "" + transaction.getSourceType());
        params.put("source_id", "" + transaction.getSourceIdd());
        params.put("code", GetDataToCommunicate.convertObjectToString(transaction.getCode()));
        // These three amounts are read from the repeat record, not from the edited transaction.
        params.put("transaction_feeShip", "" + repeatTransactionModel.getFeeShip());
        params.put("transaction_surcharge", "" + repeatTransactionModel.getSurcharge());
        params.put("transaction_discount", "" + repeatTransactionModel.getDiscount());

        // process_flg is fixed at 1, and presave_transaction_id carries the repeat record's server
        // id, which ties this request to that stored record.
        params.put("process_flg", "1");
        params.put("presave_transaction_id", "" + repeatTransactionModel.getServerId());
        params.put("shift_local_id", transaction.getShiftLocalId());

        // run gets the parameters before getCallback supplies the call that is enqueued.
        TransactionOperationService service = new TransactionOperationService();
        service.run(params);
        service.getCallback().enqueue(new Callback<ResultTransactionOperation>() {
            @Override
            public void onResponse(Call<ResultTransactionOperation> call, Response<ResultTransactionOperation> response) {
                // A non-2xx HTTP reply takes the same path as a network failure: error toast and
                // the dialog closes.
                if (!response.isSuccessful()) {
                    onFailed();
                    return;
                }

                ResultTransactionOperation result = response.body();
                // Both "success" and "old_version" delete the local repeat record and finish the
                // activity. Any other status shows an error and leaves the screen open for another
                // try.
                if (result.getStatus().equals("success")) {
                    // xoá transaction cũ
                    WorkWithDb.getInstance().delete(repeatTransactionModel);

                    CustomToast.customToast(getResources().getString(R.string.message_success_updated), ViewRepeatTransactionActivity.this);
                    ViewRepeatTransactionActivity.this.finish();
                } else if (result.getStatus().equals("old_version")) {
                    CustomToast.customToast(getResources().getString(R.string.message_transaction_old_version), ViewRepeatTransactionActivity.this);
                    WorkWithDb.getInstance().delete(repeatTransactionModel);
                    ViewRepeatTransactionActivity.this.finish();
                } else {
                    CustomToast.customToast(getResources().getString(R.string.message_error_update), ViewRepeatTransactionActivity.this);
                }

                // Reached for every status, so the progress dialog closes even after finish has
                // been called.
                progressDialog.cancelDialog();
            }

            @Override
            public void onFailure(Call<ResultTransactionOperation> call, Throwable t) {
                onFailed();
            }

            private void onFailed() {
                CustomToast.customToast(getResources().getString(R.string.message_error_update), ViewRepeatTransactionActivity.this);
                progressDialog.cancelDialog();
            }
        });

    }

    /**
     * Each case acts only on RESULT_OK; a cancelled child activity leaves the transaction
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case (REQUEST_CALCULATOR):
                if (resultCode == RESULT_OK) {
                    double text = data.getExtras().getDouble("money");
                    // A zero result is ignored and the previous amount stays. A non-zero result
                    // sets both total and amount to the same value, for example 150000 for each.
                    if (text != 0) {
                        tvAmount.setText(priceFormat.format(text));
                        tvAmount.setError(null, null);
                        transaction.setTotal(text);
                        transaction.setAmount(text);
                    }
                }
                break;
            case (REQUEST_CHOOSE_WHO_WITH):
                // Name and id are applied independently, so a result carrying only one of them
                // updates only that field.
                if (resultCode == RESULT_OK) {
                    String name = data.getExtras().getString("name");
                    String id = data.getExtras().getString("id");
                    if (name != null) {
                        tvWhoWith.setText(name);
                        transaction.setWhowithName(name);
                    }
                    if (id != null) {
                        transaction.setWhowithId(Long.parseLong(id));
                    }
                }
                break;

            case (REQUEST_CHOOSE_CATEGORY):
                if (resultCode == RESULT_OK) {
                    long categoryId = data.getExtras().getLong("category_id"); // lấy category ID
                    String categoryName = data.getExtras().getString("category_name"); // lấy category Name
                    int categoryType = data.getExtras().getInt("category_type"); // lấy category Type
                    int categorySubType = data.getExtras().getInt("category_sub_type"); // lấy category Sub Type

                    // The category error is cleared even when no name came back, and id, type and
                    // sub type are always overwritten from the extras.
                    if (categoryName != null) {
                        tvCategory.setText(categoryName);
                        transaction.setCategoryName(categoryName);
                    }
                    tvCategory.setError(null, null);

                    transaction.setCategory(categoryId);
                    transaction.setType(categoryType);
                    transaction.setSubType(categorySubType);
                }
                break;
        }
    }

    /**
     * Closes without any confirmation, so edits not yet saved are dropped.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Order matters here: views are bound first, the transaction is then built or loaded, and the
     * shared account, shop, shift and wallet fields are applied last in both branches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_repeat_transaction);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.title_view_transaction_before_writing));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The date label reads "today" until setupUI or the time picker replaces it.
        paidDate = new Date();
        tvDate.setText(getResources().getString(R.string.today));
        tvCurrencySymbol.setText(GetDataToCommunicate.getCurrencySymbolBySetting());

        if (getIntent().getExtras() != null) {
            // The key holds the repeat record's local id; a missing key keeps the -1 default.
            repeatTransactionId = getIntent().getExtras().getLong("RepeatTransactionLocalId", -1);
        }
        // With no id, a blank transaction is prepared with zero amounts and empty text fields;
        // setupUI is not called, so the views keep their layout defaults.
        if (repeatTransactionId == -1) {
            transaction = new TransactionModel();
            transaction.setVersionCode(1);
            transaction = new TransactionModel();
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
            transaction.setWhowithId(0);
            transaction.setWhowithName("");
            transaction.setPrintdate("");
            transaction.setCode("");

        } else {
            // If the lookup returns null, the transaction is built with TransactionModel(0) and
            // setupUI shows nothing, because it checks repeatTransactionModel.
            repeatTransactionModel = WorkWithDb.getInstance().getRepeatTransactionByLocalId(repeatTransactionId);

            if (repeatTransactionModel != null) {
                transaction = new TransactionModel(repeatTransactionModel);
                // The note gets the record's formatted registration date in brackets. Frequent
                // type 5 gets only the date, for example "(date)rent"; other types get the
                // periodic label before the date.
                if (transaction.getFrequentType() == 5) {
                    transaction.setNote("(" + StringDateFormat.formatDateBySetting(repeatTransactionModel.getRegdate()) + ")" + transaction.getNote());
                } else {
                    transaction.setNote("(" + getString(R.string.periodic) + " " + StringDateFormat.formatDateBySetting(repeatTransactionModel.getRegdate()) + ")" + transaction.getNote());
                }
            } else {
                transaction = new TransactionModel(0);
            }
            setupUI();
        }

        // These fields come from the shop id and the login preferences, not from the repeat
        // record, so the current user and shop are always the ones sent.
        transaction.setServerFlags(0);
        transaction.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(this)));
        transaction.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
        transaction.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        transaction.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        // The shift id is taken from the first entry of the stored shift data.
        int shiftId = GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(this).get(0));
        transaction.setShiftId(shiftId);
        // The wallet is looked up by the transaction's asset id. When found, its name and currency
        // override the label and the setting-based symbol set earlier.
        CardModel busyWallet = WorkWithDb.getInstance().getWalletById("" + transaction.getAssetId());
        if (busyWallet != null) {
            tvWallet.setText(busyWallet.getName());
            transaction.setAssetId(Long.parseLong(busyWallet.getWallet_id()));
            transaction.setAssetName(busyWallet.getName());
            tvCurrencySymbol.setText(busyWallet.getAsset_currency());
        }
    }

    @OnClick({R.id.tv_activity_create_new_transaction_category})
    void onChooseCategoryClick() {
    }

    /**
     * Shift selection comes first; onSaveAction runs only when a shift is picked and receives its
     * local id.
     */
    @OnClick(R.id.iv_activity_create_new_transaction_save)
    void onSaveClick() {
        ShiftUtils.onSelectShift(ViewRepeatTransactionActivity.this, new OnSelectShift() {
            @Override
            public void onSelected(String shiftLocalId) {
                onSaveAction(shiftLocalId);
            }
        });
    }

    @OnClick(R.id.rl_viewtransactionbeforewriting_amount)
    void onAmountClick() {
    }

    /**
     * Opens a confirmation dialog. The destructive step is wired to the negative action, which is
     * labelled with the allow text, while the positive action, labelled cancel, only closes the
     * dialog.
     */
    @OnClick(R.id.delete)
    void onDeleteClick() {
        // xoá transaction cũ
        int res;
        // Theme 0 picks the light dialog style; any other theme picks the default one.
        if (ThemeManager.getInstance().getCurrentTheme() == 0) {
            res = R.style.SimpleDialogLight;
        } else {
            res = R.style.SimpleDialog;
        }
        Dialog.Builder builder = new SimpleDialog.Builder(res) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // This progress dialog has a button that closes it, but the delete request keeps
                // running.
                final ProgressDialog progressDialog = new ProgressDialog(ViewRepeatTransactionActivity.this, ViewRepeatTransactionActivity.this.getResources().getString(R.string.dialog_process_delete));
                progressDialog.showDialogWithButton();
                progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                    @Override
                    public void onButtonClickListener() {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }
                });
                // The repository takes a list, so the single record is wrapped in one.
                List<RepeatTransactionModel> listRepeatRemove = new ArrayList<>();
                listRepeatRemove.add(repeatTransactionModel);
                // The server delete must succeed first; only then is the local record removed in
                // onDeleteSuccess.
                RepositoryTransaction.getInstance().deletePreSaveTransaction(ViewRepeatTransactionActivity.this, listRepeatRemove, new DataSourceTransaction.OnRepeatTransactionListener.OnDeletePreSaveTransaction() {
                    @Override
                    public void onDeleteSuccess() {
                        // The number of deleted rows decides the outcome. Zero rows shows an error
                        // and keeps the screen open, even though the server delete succeeded.
                        int effectRow = WorkWithDb.getInstance().delete(repeatTransactionModel);
                        if (effectRow > 0) {
                            try {
                                // When the linked repeat category has repeat value 5, it is
                                // deleted together with this record.
                                RepeatCategoryModel repeatCategoryModel = WorkWithDb.getInstance().getRepeatCategoryByLocalId(repeatTransactionModel.getRepeat_category_local_id());
                                if (repeatCategoryModel != null && repeatCategoryModel.getRepeat() == 5) {
                                   WorkWithDb.getInstance().delete(repeatCategoryModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            CustomToast.customToast(ViewRepeatTransactionActivity.this.getResources().getString(R.string.message_success_delete), ViewRepeatTransactionActivity.this);
                            ViewRepeatTransactionActivity.this.finish();
                        } else {
                            CustomToast.customToast(ViewRepeatTransactionActivity.this.getResources().getString(R.string.message_error_delete), ViewRepeatTransactionActivity.this);
                        }
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }

                    @Override
                    public void onFailed(String code) {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        // The failure code from the repository is shown to the user under the
                        // delete-error title.
                        AttentionDialog.showInfo(getSupportFragmentManager(), getResources().getString(R.string.message_error_delete), code);
                    }
                });

                super.onNegativeActionClicked(fragment);
            }
        };
        builder.title(getResources().getString(R.string.message_question_delete_transaction))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow));
        DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    /**
     * Fills the views from the loaded transaction; it does nothing unless a repeat record was
     * found.
     */
    void setupUI() {
        if (repeatTransactionModel != null) {
            // The amount label shows the input amount, not the amount field that the calculator
            // result later overwrites.
            tvAmount.setText((priceFormat.format(transaction.getInputAmount())));
            // A stored category name is preferred. Otherwise the name is looked up by category id
            // in the locale's language, and the label stays empty if that lookup fails too.
            if (!TextUtils.isEmpty(transaction.getCategoryName())) {
                tvCategory.setText(transaction.getCategoryName());
            } else {
                TransactionCategoryModel groupModel = WorkWithDb.getInstance().getCategoryName(transaction.getCategory());
                if (groupModel != null) {
                    tvCategory.setText(groupModel.getNameCategoryByLocale());
                }
            }
            tvNote.setText(transaction.getNote());
            tvWallet.setText(transaction.getAssetName());
            // The date label shows the current time; the record's own registration date goes to
            // the repeat date view below.
            tvDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm",new Date()));
            tvWhoWith.setText(transaction.getWhowithName());

            // These amounts use the currency format with a symbol, unlike priceFormat, which is
            // used for the main amount.
            DecimalFormat formatCurrencyBySetting = GetDataToCommunicate.getFormatCurrencyBySetting();
            tvSurcharge.setText(formatCurrencyBySetting.format(transaction.getTransactionSurcharge()));
            tvDiscount.setText(formatCurrencyBySetting.format(transaction.getDiscount()));
            tvFeeship.setText(formatCurrencyBySetting.format(transaction.getTransactionFeeShip()));
            String strRepeate=StringDateFormat.formatDateBySetting(transaction.getRegdate());

            tv_act_create_repeate_category_date.setText(strRepeate);


        }
    }
}
