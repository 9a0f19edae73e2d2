/*
 * Lets the user create a new recurring take/pay record or edit a stored one, all held in one
 * shared RepeatCategoryModel. onCreate binds the views and calls prepareContent, which picks
 * create or edit mode from whether the intent has extras, then copies the model's fields into the
 * text views. Each field tap opens a calculator or category screen (results come back through
 * onActivityResult) or a dialog whose callback writes into repeatCategoryModel and refreshes one
 * view. Saving validates, computes the total, inserts or updates through WorkWithDb, restarts
 * PeriodicTransactionService and finishes. The options menu offers copy and delete only for stored
 * records.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.CopyCreateRepeatCategoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print.PrintRepeatListModel;
import vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print.PrintRepeatTransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.owe.OweCalculatorActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFeeShip;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.service.PeriodicTransactionService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CreateRepeatCategoryActivity extends BaseActivity implements DialogForPayment.OnDialogForPaymentClickListener {

    private final String TAG = CreateRepeatCategoryActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_act_create_repeate_category_amount)
    TextView tvAmount;
    @BindView(R.id.tv_act_create_repeate_category_category)
    TextView tvCategory;
    @BindView(R.id.tv_act_create_repeate_category_date)
    TextView tvFromDate;
    @BindView(R.id.tv_act_create_repeate_category_note)
    TextView tvNote;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tvFeeship)
    TextView tvFeeship;

    @BindView(R.id.tv_act_create_repeate_category_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_act_create_repeate_category_who_with)
    TextView tvWhoWith;
    @BindView(R.id.tv_act_create_repeate_category_unit)
    TextView tvCurrencySymnbol;
    @BindView(R.id.tv_act_create_repeate_category_wallet)
    TextView tvWallet;

    /**
     * The record being edited. Every picker callback writes into it and onSaveClick persists it.
     * It stays null only when an edit-mode lookup in prepareContent finds nothing.
     */
    protected RepeatCategoryModel repeatCategoryModel;

    /**
     * These request codes tell onActivityResult which launched screen is returning a result.
     */
    private final int REQUEST_CALCULATOR = 357;
    private final int REQUEST_CHOOSE_WHO_WITH = 358;
    private final int REQUEST_CHOOSE_CATEGORY = 359;

    /**
     * Holds the repeat-choice dialog so that both the item click and the agree button in
     * SettingDialog can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * Formats amounts without a currency symbol, because the symbol is shown separately in
     * tvCurrencySymnbol.
     */
    private final DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyWithoutSymbol();

    /**
     * Lazily filled cache of repeat labels. The position of each label is the repeat value stored
     * in the model.
     */
    private List<String> repeatList;
    /**
     * Last date picked, or today for a new record. The date picker callbacks format it as
     * yyyy-MM-dd into the model.
     */
    protected Date pickDate;

    /**
     * True when the screen was opened without extras. It decides whether a local id is assigned on
     * save, which toast wording is used, and whether copy and delete appear in the menu.
     */
    protected boolean isCreate;
    DialogForPayment dialogForPayment;

    /**
     * Shows a list dialog of the given options with the current position preselected. Tapping a
     * row stores that row's index as the model's repeat value and shows its label. The ListView is
     * sized to fit all its rows before the dialog is shown.
     */
    public void SettingDialog(Context context, String title, List<String> list, int position) {
        AlertDialog.Builder altdial = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_newreport_setting_dialog, null, true);
        final ListView lvListItem = (ListView) view.findViewById(R.id.lvListItem);
        Button btn_agree = view.findViewById(R.id.btn_agree);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);

        NewReportChoiseSettingsAdapter choiseSettingsAdapter = new NewReportChoiseSettingsAdapter(context, list, position);
        choiseSettingsAdapter.setClickSettingItem(new NewReportChoiseSettingsAdapter.OnItemSettingClicker() {
            @Override
            public void onItemRecylerClick(int pos) {
                // The position is stored as-is, so the labels passed in must be in the same order
                // as getRepeatList for the label shown next to match.
                repeatCategoryModel.setRepeat(pos);
                tvRepeat.setText(getRepeatList().get(pos));

                if (dialog != null)
                    dialog.dismiss();
            }
        });
        lvListItem.setAdapter(choiseSettingsAdapter);
        // Fixing the list height here lets every option show inside the dialog without the list
        // scrolling on its own.
        setListViewHeightBasedOnItems(lvListItem);
        altdial.setView(view);
        // The field is assigned from show(), and clicks can only happen after that, so the
        // listeners above and below see the live dialog.
        dialog = altdial.show();
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Builds the list once from the lst_repeat_category string array and reuses it afterwards.
     * Index i is the label for repeat value i, which onCreate and SettingDialog both rely on.
     */
    public List<String> getRepeatList() {
        if (repeatList == null) {
            repeatList = new ArrayList<>();
            String repeatTemp[] = this.getResources().getStringArray(R.array.lst_repeat_category);
            for (int i = 0; i < repeatTemp.length; i++) {
                repeatList.add(repeatTemp[i]);
            }

        }
        return repeatList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CALCULATOR:
                if (resultCode == RESULT_OK) {
                    double amount = data.getExtras().getDouble("money");
                    // An amount of zero from the calculator keeps the previous value; for example,
                    // a current 100 stays 100 when the calculator returns 0. The error that
                    // onSaveClick put on the view is cleared only when a real amount arrives.
                    if (amount != 0) {
                        tvAmount.setText(priceFormat.format(amount));
                        tvAmount.setError(null, null);
                        repeatCategoryModel.setAmount(amount);
                    }
                }
                break;
            case REQUEST_CHOOSE_WHO_WITH:
                if (resultCode == RESULT_OK) {
                    String wowName = data.getExtras().getString("name");
                    String wowId = data.getExtras().getString("id");
                    if (wowName != null) {
                        tvWhoWith.setText(wowName);
                        repeatCategoryModel.setWhowith_name(wowName);
                    }
                    // The name and the id are applied independently. The id arrives as a string
                    // and is parsed to a long.
                    if (wowId != null)
                        repeatCategoryModel.setWhowith_id(Long.parseLong(wowId));
                }
                break;
            case REQUEST_CHOOSE_CATEGORY:
                if (resultCode == RESULT_OK) {
                    // Bundle getters return 0 for missing numeric keys, so id, type and sub type
                    // are always overwritten, even when the name is absent.
                    long categoryId = data.getExtras().getLong("category_id");
                    String categoryName = data.getExtras().getString("category_name");
                    int categoryType = data.getExtras().getInt("category_type");
                    int categorySubType = data.getExtras().getInt("category_sub_type");
                    if (categoryName != null) {
                        tvCategory.setText(categoryName);
                        repeatCategoryModel.setCategoryName(categoryName);
                    }
                    // Clears the error that onSaveClick sets when no category has been chosen.
                    tvCategory.setError(null, null);
                    repeatCategoryModel.setCategory(categoryId);
                    repeatCategoryModel.setType(categoryType);
                    repeatCategoryModel.setSub_type(categorySubType);
                }
                break;
        }
    }

    @OnClick(R.id.tv_act_create_repeate_category_amount)
    void onAmountClick() {
        // OweCalculatorActivity returns its value in the "money" extra, which is read under
        // REQUEST_CALCULATOR.
        Intent oweCalculatorIntent = new Intent(getApplicationContext(), OweCalculatorActivity.class);
        this.startActivityForResult(oweCalculatorIntent, REQUEST_CALCULATOR);
    }

    @OnClick(R.id.tv_act_create_repeate_category_category)
    void onChooseCategoryClick() {
        // The picker answers under REQUEST_CHOOSE_CATEGORY with category_id, category_name,
        // category_type and category_sub_type extras.
        Intent intent = new Intent(CreateRepeatCategoryActivity.this, ChooseCategoryTransactionActivity.class);
        intent.putExtra("flag", 0);
        intent.putExtra("expand_all", true);
        intent.putExtra("type", 2);
        startActivityForResult(intent, REQUEST_CHOOSE_CATEGORY);
    }

    @OnClick(R.id.tvDiscount)
    void onChooseDiscount() {
        // Passes 1 for discount, while the surcharge field passes 0. The chosen value comes back
        // through onDialogForPaymentDiscountClickListener.
        showDialogForDiscountSurcharge(1);
    }

    @OnClick(R.id.tvFeeship)
    void onChooseFeeShip() {
        // The dialog is opened with the current fee and the current amount. Its callback stores
        // the fee and shows it using the setting-based currency format rather than priceFormat.
        DialogFeeShip dialogFeeShip = new DialogFeeShip(this);
        dialogFeeShip.setmListener(new DialogFeeShip.OnClickDialogFeeShipListener() {
            @Override
            public void onClickConfirmFeeShip(double value) {
                repeatCategoryModel.setFeeShip(value);
                tvFeeship.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(value));
            }
        });
        dialogFeeShip.show(repeatCategoryModel.getFeeShip(), repeatCategoryModel.getAmount());
    }

    @OnClick(R.id.tvSurcharge)
    void onChooseSurcharge() {
        // Passes 0 for surcharge. The chosen value comes back through
        // onDialogForPaymentSurchargeClickListener.
        showDialogForDiscountSurcharge(0);
    }

    @OnClick(R.id.ln_save_and_print)
    void onClickSaveAndPrint() {
        // Runs the same validation and save as the save button, which finishes this screen only
        // when the record is saved. Only then is the print screen started, with a
        // RepeatTransactionModel built from the model's current state.
        onSaveClick();
        if (!isFinishing())
            return;
        PrintRepeatListModel printRepeatListModel = new PrintRepeatListModel();
        RepeatTransactionModel repeatTransactionModel = new RepeatTransactionModel(repeatCategoryModel);
        printRepeatListModel.getListRepeatTransaction().add(repeatTransactionModel);
        startActivity(PrintRepeatTransactionActivity.getCallingIntent(this, printRepeatListModel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_repeat_category);
        // Binding must run before prepareContent, because prepareContent writes to
        // tvCurrencySymnbol when creating a record.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.title_add_periodic_take_pay));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prepareContent();
        // prepareContent already finished the activity when the record was not found
        if (repeatCategoryModel == null)
            return;

        // Overwrites the wallet currency that prepareContent put in this view for a new record
        // with the symbol from the settings.
        tvCurrencySymnbol.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
        tvAmount.setText(priceFormat.format(repeatCategoryModel.getAmount()));
        tvCategory.setText(repeatCategoryModel.getCategoryName());
        tvNote.setText(repeatCategoryModel.getNote());
        tvFromDate.setText(repeatCategoryModel.getRegdate());
        tvWallet.setText(repeatCategoryModel.getAsset_name());
        // The stored repeat value is used directly as an index into the repeat labels.
        tvRepeat.setText(getRepeatList().get(repeatCategoryModel.getRepeat()));
        tvWhoWith.setText(repeatCategoryModel.getWhowith_name());
        tvSurcharge.setText(priceFormat.format(repeatCategoryModel.getSurcharge()));
        tvDiscount.setText(priceFormat.format(repeatCategoryModel.getDiscount()));
        tvFeeship.setText(priceFormat.format(repeatCategoryModel.getFeeShip()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_delete, menu);
        // A new record is not stored yet, so copy and delete are hidden until a record is opened
        // for editing.
        if (isCreate) {
            menu.findItem(R.id.copy).setVisible(false);
            menu.findItem(R.id.delete).setVisible(false);
        } else {
            menu.findItem(R.id.delete).setVisible(true);
            menu.findItem(R.id.copy).setVisible(true);
        }
        return true;
    }

    @OnClick(R.id.tv_act_create_repeate_category_date)
    void onDateClick() {
        // Theme 0 is treated as light. The two builders below differ only in dialog style, and
        // both update the model the same way.
        boolean isLightTheme = (ThemeManager.getInstance().getCurrentTheme() == 0);

        DatePickerDialog.Builder builder;
        if (!isLightTheme) {
            builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker) {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                    // Takes the dialog's calendar and sets the chosen day, month and year on it,
                    // so pickDate keeps that calendar's time of day.
                    Calendar calendar = dialog.getCalendar();
                    calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                    calendar.set(Calendar.MONTH, dialog.getMonth());
                    calendar.set(Calendar.YEAR, dialog.getYear());

                    pickDate = calendar.getTime();
                    // The model changes only when the formatted day differs from regdate; for
                    // example, picking the current regdate again leaves it untouched. When it does
                    // change, regdate and update both get the same yyyy-MM-dd string.
                    if (!repeatCategoryModel.getRegdate().equals(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate))) {
                        repeatCategoryModel.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate));
                        repeatCategoryModel.setUpdate(repeatCategoryModel.getRegdate());
                        tvFromDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate));
                    }
                    super.onPositiveActionClicked(fragment);
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }
            };
        } else {
            builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                    Calendar calendar = dialog.getCalendar();
                    calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                    calendar.set(Calendar.MONTH, dialog.getMonth());
                    calendar.set(Calendar.YEAR, dialog.getYear());
                    pickDate = calendar.getTime();
                    // Same update rule as the dark-theme builder: regdate and update change
                    // together, and only on a different day.
                    if (!repeatCategoryModel.getRegdate().equals(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate))) {
                        repeatCategoryModel.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate));
                        repeatCategoryModel.setUpdate(repeatCategoryModel.getRegdate());
                        tvFromDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate));
                    }
                    super.onPositiveActionClicked(fragment);
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }
            };
        }

        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDialogForPaymentDiscountClickListener(String discountName, float discountRate, float discountAmount) {
        // Only the discount amount is kept; its name and rate are dropped. The float is widened to
        // double for the model.
        repeatCategoryModel.setDiscount((double)discountAmount);
        tvDiscount.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(discountAmount));
    }

    @Override
    public void onDialogForPaymentSurchargeClickListener(String surchargerName, float surchargerRate, float surchargerAmount) {
        // Only the surcharge amount is kept; its name and rate are dropped.
        repeatCategoryModel.setSurcharge((double)surchargerAmount);
        tvSurcharge.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(surchargerAmount));
    }

    /**
     * Note and tax results from the payment dialog are not stored on this record.
     */
    @Override
    public void onDialogForPaymentNoteClickListener(String note) {
    }

    @Override
    public void onDialogForPaymentTaxClickListener(float vatRate, float vatAmount) {
    }

    @OnClick(R.id.tv_act_create_repeate_category_note)
    void onNoteClick() {
        // The dialog opens with note id 0 and the current note. Only the returned text is stored;
        // the returned note_id is ignored.
        NoteDialog noteDialog = new NoteDialog(this);
        noteDialog.setOnNoteDialogClickListener(new NoteDialog.OnNoteDialogClickListener() {
            @Override
            public void onButtonAllowNoteClickListener(String note, long note_id) {
                tvNote.setText(note);
                repeatCategoryModel.setNote(note);
            }
        });
        noteDialog.show(0L, repeatCategoryModel.getNote());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.copy) {
            // The current model is handed to the copy screen, and this activity finishes so that
            // only the copy screen stays open.
            startActivity(CopyCreateRepeatCategoryActivity.getCallingIntent(this, repeatCategoryModel));
            finish();
        } else if (id == R.id.delete) {
            boolean isLightTheme = (ThemeManager.getInstance().getCurrentTheme() == 0);

            SimpleDialog.Builder builder;
            if (!isLightTheme) {
                builder = new SimpleDialog.Builder(R.style.SimpleDialog) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        // The progress dialog gets a button that only cancels it. The delete below
                        // runs right away in this callback, and the progress dialog is closed
                        // whether or not the delete succeeds.
                        final ProgressDialog progressDialog = new ProgressDialog(CreateRepeatCategoryActivity.this, getResources().getString(R.string.dialog_process_delete));
                        progressDialog.showDialogWithButton();
                        progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                            @Override
                            public void onButtonClickListener() {
                                if (progressDialog != null)
                                    progressDialog.cancelDialog();
                            }
                        });

                        // The screen closes only when at least one row was deleted; on failure it
                        // stays open with an error toast.
                        if (WorkWithDb.getInstance().delete(repeatCategoryModel) > 0) {
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete), CreateRepeatCategoryActivity.this);
                            progressDialog.cancelDialog();
                            finish();
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_delete), CreateRepeatCategoryActivity.this);
                            progressDialog.cancelDialog();
                        }


                        super.onNegativeActionClicked(fragment);
                    }
                };
            } else {

                builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        final ProgressDialog progressDialog = new ProgressDialog(CreateRepeatCategoryActivity.this, getResources().getString(R.string.dialog_process_delete));
                        progressDialog.showDialogWithButton();
                        progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                            @Override
                            public void onButtonClickListener() {
                                if (progressDialog != null)
                                    progressDialog.cancelDialog();
                            }
                        });

                        if (WorkWithDb.getInstance().delete(repeatCategoryModel) > 0) {
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete), CreateRepeatCategoryActivity.this);
                            progressDialog.cancelDialog();
                            finish();
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_delete), CreateRepeatCategoryActivity.this);
                            progressDialog.cancelDialog();
                        }


                        super.onNegativeActionClicked(fragment);
                    }
                };
            }

            // The positive button carries the cancel text and the negative button carries the
            // allow text, so the delete runs in onNegativeActionClicked.
            builder.title(getResources().getString(R.string.message_question_delete))
                    .positiveAction(getResources().getString(R.string.button_text_cancel))
                    .negativeAction(getResources().getString(R.string.button_text_allow));
            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(getSupportFragmentManager(), null);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_act_create_repeate_category_repeat)
    void onRepeatClick() {
        // Opens the repeat chooser with the current repeat value preselected.
        SettingDialog(this, getResources().getString(R.string.dialog_create_repeat_category) + " :", getRepeatList(), repeatCategoryModel.getRepeat());
    }

    @OnClick(R.id.btnSave)
    void onSaveClick() {
        if (tvAmount.getText().toString().trim().equals("") || tvAmount.getText().toString().trim().equals("0"))
            tvAmount.setError(getResources().getString(R.string.error_input_money));
        else if (tvCategory.getText().toString().trim().equals("")) {
            tvCategory.setError(getResources().getString(R.string.error_select_group_take_pay));
            return;
        }else {
            // The total is amount minus discount plus surcharge plus ship fee; for example, 100 -
            // 10 + 5 + 20 = 115.
            repeatCategoryModel.setTotal(repeatCategoryModel.getAmount() - repeatCategoryModel.getDiscount() + repeatCategoryModel.getSurcharge() + repeatCategoryModel.getFeeShip());
            // A new record gets the current time in milliseconds as its local id. An edited record
            // keeps the local id it was loaded with.
            if(isCreate)
                repeatCategoryModel.setLocal_id(new Date().getTime());

            // An id of 0 means the record has not been written yet, so it is inserted; otherwise
            // it is updated. Both calls return a row count, and any value above 0 counts as
            // success.
            int successCount = repeatCategoryModel.getId() == 0 ?  WorkWithDb.getInstance().insert(repeatCategoryModel) : WorkWithDb.getInstance().update(repeatCategoryModel);
            if (successCount > 0) {
                if (isCreate)
                    CustomToast.customToast(getResources().getString(R.string.message_success_add_periodic_deal), CreateRepeatCategoryActivity.this);
                else {
                    CustomToast.customToast(getResources().getString(R.string.message_success_update_periodic_deal), CreateRepeatCategoryActivity.this);
                }
                // Only after a successful write is the shared-preference run flag set to false and
                // PeriodicTransactionService started.
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_RUN_FLAG", false);
                Intent intent = new Intent(getApplicationContext(), PeriodicTransactionService.class);
                startService(intent);
                // onClickSaveAndPrint checks isFinishing to learn that this save succeeded.
                finish();
            } else {
                if (isCreate)
                    CustomToast.customToast(getResources().getString(R.string.message_error_add_periodic_deal), CreateRepeatCategoryActivity.this);
                else {
                    CustomToast.customToast(getResources().getString(R.string.message_error_update_periodic_deal), CreateRepeatCategoryActivity.this);
                }
            }
        }
    }

    @OnClick(R.id.tv_act_create_repeate_category_wallet)
    void onWalletClick() {
        SelectWalletDialog selectWalletDialog = new SelectWalletDialog(this);
        selectWalletDialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
            @Override
            public void onAgreeSelectWallet(CardModel cardModel) {
                if (cardModel != null) {
                    tvWallet.setText(cardModel.getName());
                    repeatCategoryModel.setAsset_id(Long.parseLong(cardModel.getWallet_id()));
                    repeatCategoryModel.setAsset_name(cardModel.getName());
                    tvCurrencySymnbol.setText(cardModel.getAsset_currency());
                }
            }
        });
        selectWalletDialog.show();
    }

    @OnClick(R.id.tv_act_create_repeate_category_who_with)
    void onWhoWithClick() {
        // A customer can come from the search or from a quick add. Both paths store the name and
        // the customer id parsed with parseStringToLong.
        SearchCustomerDialog searchCustomerDialog = new SearchCustomerDialog();
        searchCustomerDialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(CustomerModel customerModel) {
                if (customerModel != null) {
                    tvWhoWith.setText(customerModel.getName());
                    repeatCategoryModel.setWhowith_name(customerModel.getName());
                    repeatCategoryModel.setWhowith_id(GetDataToCommunicate.parseStringToLong(customerModel.getCustomerId()));
                }
            }
        });

        searchCustomerDialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String customerSvId) {
                // A quick add reports only a server id, so the stored customer is looked up before
                // its name and id are applied.
                CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerSvId);
                if (customerModel != null) {
                    tvWhoWith.setText(customerModel.getName());
                    repeatCategoryModel.setWhowith_name(customerModel.getName());
                    repeatCategoryModel.setWhowith_id(GetDataToCommunicate.parseStringToLong(customerModel.getCustomerId()));
                }
            }

            @Override
            public void onQuickAddFailure() {
            }
        });

        searchCustomerDialog.show(getSupportFragmentManager());
    }

    /**
     * With no extras, builds a new model with defaults: shop, account email, id and name from
     * shared preferences, shift id, the first wallet, and today as both regdate and update. With
     * extras, loads the record whose local id is under "RepeatCategoyLocalId".
     */
    protected void prepareContent() {
        if (getIntent().getExtras() == null) {
            isCreate = true;
            repeatCategoryModel = new RepeatCategoryModel();
            // The shop id and the account id are kept as strings and parsed to int here.
            repeatCategoryModel.setShop_id(Integer.parseInt(GetDataToCommunicate.returnShopId(this)));
            repeatCategoryModel.setAccount_email(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
            repeatCategoryModel.setAccount_id(Integer.parseInt(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id")));
            repeatCategoryModel.setAccount_name(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));

            ArrayList<String> stringArrayList = GetDataToCommunicate.returnShiftData(this);
            // Only the first entry of the shift data is used, and it becomes 0 when it cannot be
            // parsed.
            int shift_id_int = GetDataToCommunicate.parseStringToIntDefaultZero(stringArrayList.get(0));
            repeatCategoryModel.setShift_id(shift_id_int);

            List<CardModel> allWallet = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(CreateRepeatCategoryActivity.this));
            // The first wallet returned for the shop becomes the default wallet of a new record.
            CardModel cardModel = allWallet.get(0);
            if (cardModel != null) {
                repeatCategoryModel.setAsset_id(Long.parseLong(cardModel.getWallet_id()));
                repeatCategoryModel.setAsset_name(cardModel.getName());
                tvCurrencySymnbol.setText(cardModel.getAsset_currency());
            }

            pickDate = Calendar.getInstance().getTime();
            repeatCategoryModel.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate));
            repeatCategoryModel.setUpdate(repeatCategoryModel.getRegdate());
        } else {
            isCreate = false;
            // getLong returns 0 when the key is absent.
            long repeatCategoryLocalId = getIntent().getExtras().getLong("RepeatCategoyLocalId");
            repeatCategoryModel = WorkWithDb.getInstance().getRepeatCategoryByLocalId(repeatCategoryLocalId);

            // When nothing is found the model stays null, a toast shows the id, and the activity
            // finishes.
            if (repeatCategoryModel == null) {
                CustomToast.customToast(getResources().getString(R.string.message_no_data_with_id, repeatCategoryLocalId + ""), CreateRepeatCategoryActivity.this);
                finish();
            }
        }
    }

    /**
     * Gives a ListView a fixed height equal to all its rows, so it shows every row without
     * scrolling on its own. Each row is inflated and measured, and the divider height is added
     * once between each pair of rows.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, listItemCount = listAdapter.getCount(); i < listItemCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 48px with a 2px divider give 144 + 2 × 2 = 148px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.setFocusable(false);
    }


    /**
     * Opens the payment dialog for either discount or surcharge, chosen by typeDialog, with the
     * model's amount, surcharge and discount as floats. VAT, rates and reward points are passed as
     * 0 and the names as empty strings. The result returns through this activity's
     * DialogForPayment listener methods.
     */
    void showDialogForDiscountSurcharge(int typeDialog) {

        dialogForPayment = new DialogForPayment(this);
        dialogForPayment.setOnDialogForPaymentClickListener(this);
        float total, vatAmount = 0f, discountAmount, surchargerAmount, rewardPoint;
        total = repeatCategoryModel.getAmount().floatValue();
        surchargerAmount = repeatCategoryModel.getSurcharge().floatValue();
        discountAmount = repeatCategoryModel.getDiscount().floatValue();
        rewardPoint = 0;
        dialogForPayment.show(total, typeDialog, vatAmount, surchargerAmount, "", 0f, discountAmount, 0f, rewardPoint, "", "");
    }
}
