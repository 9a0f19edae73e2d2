/*
 * Collects a prepaid recharge entry on a form and stores it as an income transaction in the local
 * database. onCreateView binds the views, then loads defaults in initData, paints them in setupUI
 * and wires the row clicks in setupEvent. Each dialog or picker writes one field (amount,
 * discount, wallet, customer, note, bill code or time) and then calls setupUI, so the screen
 * mirrors the fields. Both save buttons check a permission, ask for a shift, require a non-zero
 * amount and a customer id, and build the model in getTransactionNeedSave, which also adjusts the
 * day's asset log. Saving inserts the row, may open the cash drawer, finishes the host activity
 * and posts a MessageEvent.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.CustomerUtils;
import vn.valbetia.servicehour.presentation.view.activity.owe.OweCalculatorActivity;
import vn.valbetia.servicehour.presentation.view.activity.print_template.PrintTransactionTemplateDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.EditTextDialog;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.eventbus.MessageEvent;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class RechargePrepaidTransactionFragment extends BaseFragment {

    /**
     * Request code passed when the calculator is started; onActivityResult only reads results that
     * carry this code.
     */
    private static final int REQUEST_CALCULATOR = 1508;
    CardModel mCardModel;
    CustomerModel mCustomerModel;
    /**
     * Amount entered before discount. A value of 0 means nothing was entered: setupUI then shows
     * an empty field, and the save checks treat that as missing input.
     */
    double mInputAmount;
    /**
     * The discount is kept both as money and as a percent. The discount dialog and the calculator
     * result keep the two in step, and initData seeds them from the last values the discount
     * dialog stored.
     */
    double mDiscountPrice;
    double mDiscountPercent;
    /**
     * Recomputed in setupUI for display only; getTransactionNeedSave works out the saved amount
     * again from mInputAmount and mDiscountPrice.
     */
    double mAmount;
    String mCurrencySymbol;
    /**
     * Generated once in initData and written as the local id of the transaction being built.
     */
    String mFirstGenLocalId;
    /**
     * Shift id read from the first entry of the shift data in initData.
     */
    int mShift;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_activity_create_new_transaction_wallet)
    View rlWallet;
    @BindView(R.id.cv_input_amount)
    View cvInputAmount;
    @BindView(R.id.rl_activity_create_new_transaction_date)
    View rlDateTime;
    @BindView(R.id.rl_bill_code)
    View rlBillCode;
    @BindView(R.id.rl_activity_create_new_transaction_note)
    View rlNote;
    @BindView(R.id.rl_discount)
    View rlDiscount;
    @BindView(R.id.rl_activity_create_new_transaction_who_with)
    View rlCustomer;
    String mNote;
    @BindView(R.id.tv_activity_create_new_transaction_note)
    TextView tvNote;
    @BindView(R.id.tv_activity_create_new_transaction_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_activity_create_new_transaction_who_with)
    TextView tvCustomer;
    @BindView(R.id.tv_bill_code)
    TextView tvBillCode;
    @BindView(R.id.tv_currency_symbol)
    TextView tvCurrencySymbol;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_activity_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.tv_activity_create_new_transaction_date)
    TextView tvDateTime;
    @BindView(R.id.tv_input_amount)
    TextView tvInputAmount;
    @BindView(R.id.btn_save_and_print)
    Button btnSaveAndPrint;
    /**
     * Starts at the current moment in initData. The time picker changes only its hour and minute,
     * and getTransactionNeedSave formats it into the update and business date fields.
     */
    Calendar mCalendarDateTime;
    String mBillCode;

    public RechargePrepaidTransactionFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle, so the fragment takes all of its state from initData
     * rather than from arguments.
     */
    public static RechargePrepaidTransactionFragment newInstance() {
        RechargePrepaidTransactionFragment fragment = new RechargePrepaidTransactionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used by the plain save button: builds the full model for the chosen shift and saves it at
     * once.
     */
    private void saveTransaction(String shiftLocalId) {
        saveTransaction(getTransactionNeedSave(shiftLocalId));
    }

    /**
     * The steps run in a fixed order. The row is inserted first, then the drawer is handled, then
     * the host activity is finished, and finally MessageEvent(0) is posted on the default EventBus
     * for any subscriber to react to the new row.
     */
    private void saveTransaction(TransactionModel mTransactionModel) {
        WorkWithDb.getInstance().insert(mTransactionModel);
        processOpenCloseKet();
        getActivity().finish();
        EventBus.getDefault().post(new MessageEvent(0));
    }

    private void processOpenCloseKet() {
        // The drawer switch preference defaults to false, so nothing happens unless it has been
        // turned on.
        boolean isOpenCloseKet = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS", false);
        // With the switch on and the permission granted, the drawer is opened through the printers
        // returned for "0". A failed attempt shows a dialog that points the user to printer setup.
        // With the switch on but no permission, a no-permission notice is shown instead.
        if (isOpenCloseKet && AskForPermission.ask(getContext(), "70")) {
            List<PrinterModel> mListPrinter = WorkWithDb.getInstance().getListPrinter("0");
            CashDrawerUtil.openCashDrawerByDefaultPrinter((BaseActivity) getActivity(), mListPrinter, new CashDrawerUtil.OnCallBackCashDrawer() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {
                    AttentionDialog.showAndSetupPrinter(getFragmentManager(),
                            getResources().getString(R.string.title_activity_print_order), getResources()
                                    .getString(R.string.message_setting_print_machine));
                }
            });
        } else if (isOpenCloseKet) {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Starts from neutral defaults and then overwrites them with the form state, so for a field
     * set twice the later setter wins. For example, the empty note and code are replaced by mNote
     * and mBillCode, the regdate becomes the value from returnNow, and the shift id comes from the
     * shift data rather than mShift. The update date must be set before processAssetAmountLog
     * runs, because that method parses it back.
     */
    private TransactionModel getTransactionNeedSave(String shiftLocalId) {
        TransactionModel mTransactionModel = new TransactionModel();
        mTransactionModel.setVersionCode(1);
        mTransactionModel.setPreAmount(0d);
        mTransactionModel.setAfterAmount(0d);
        mTransactionModel.setDiscount(0d);
        mTransactionModel.setTotal(0d);
        mTransactionModel.setNote("");
        mTransactionModel.setAutoType(0);
        mTransactionModel.setStatus(1);
        mTransactionModel.setSourceType(0);
        mTransactionModel.setSourceIdd("0");
        mTransactionModel.setFrequentType(0);
        mTransactionModel.setWhowithId(0L);
        mTransactionModel.setWhowithName("");
        mTransactionModel.setPrintdate("");
        mTransactionModel.setCode("");
        mTransactionModel.setServerFlags(1);
        mTransactionModel.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(getContext())));
        mTransactionModel.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
        mTransactionModel.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        mTransactionModel.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        mTransactionModel.setShiftId(mShift);
        // Wallet id and name are copied only when a card object exists; the wallet id string is
        // parsed as a long.
        if (mCardModel != null){
            mTransactionModel.setAssetId(Long.parseLong(mCardModel.getWallet_id()));
            mTransactionModel.setAssetName(mCardModel.getName());
        }
        mTransactionModel.setCode(mBillCode);
        mTransactionModel.setNote(mNote);
        mTransactionModel.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", Calendar.getInstance().getTime()));
        // Customer name and id are filled only when a customer object exists; otherwise the empty
        // name and id 0 from the defaults remain.
        if (mCustomerModel != null) {
            mTransactionModel.setWhowithName(mCustomerModel.getName());
            mTransactionModel.setWhowithId(GetDataToCommunicate.parseStringToLong(mCustomerModel.getCustomerId()));
        }
        // Amount and total are both net of the discount money. For example, an input of 100000
        // with a discount price of 10000 gives 90000. The discount field holds the percent,
        // transactionDiscount holds the money, and totalAsset copies the total.
        mTransactionModel.setInputAmount(mInputAmount);
        mTransactionModel.setAmount(mInputAmount - mDiscountPrice);
        mTransactionModel.setTotal(mInputAmount - mDiscountPrice);
        mTransactionModel.setDiscount(mDiscountPercent);
        mTransactionModel.setTransactionDiscount(mDiscountPrice);
        mTransactionModel.setCategoryName(getContext().getResources().getString(R.string.recharge_prepaid));
        // Category, type and sub type are fixed for every recharge, and type 1 selects the adding
        // branch in processAssetAmountLog.
        mTransactionModel.setCategory(27L);
        mTransactionModel.setType(1);
        mTransactionModel.setSubType(7);
        mTransactionModel.setSourceType(0);
        mTransactionModel.setSourceIdd("0");
        mTransactionModel.setTotalAsset(mTransactionModel.getTotal());
        mTransactionModel.setRegdate(GetDataToCommunicate.returnNow());
        mTransactionModel.setLocalId(mFirstGenLocalId);
        // The update date is the picked calendar time formatted with seconds. The business date
        // and business date group are both derived from that same time through TransactionUtils.
        String transactionUpdateDate = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", mCalendarDateTime.getTime());
        mTransactionModel.setUpdate(transactionUpdateDate);
        mTransactionModel.setTransactionBusinessDate(TransactionUtils.getBussinesDate(transactionUpdateDate) + "");
        mTransactionModel.setTransactionBusinessDateGroup(TransactionUtils.getBussinesDateGroup(mCalendarDateTime.getTime()));
        mTransactionModel.setShiftLocalId(shiftLocalId);
        mTransactionModel.setShiftId(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(getContext()).get(0)));
        mTransactionModel.setOpenCloseShiftType("0");
        // This runs while the model is built, so in the save-and-print path the asset log is
        // changed before the print dialog is shown.
        processAssetAmountLog(mTransactionModel);
        return mTransactionModel;
    }

    /**
     * Moves the stored asset total of the transaction's business day by the transaction amount.
     * The log row is looked up by the date part of the business date group; if there is no row for
     * that day, nothing changes. Type 2 subtracts and any other type adds. Here the type is always
     * 1, so a pre total of 500000 and an amount of 90000 give 590000. checkEqualYesterday then
     * decides whether the pre total or the after total receives the result.
     */
    private void processAssetAmountLog(TransactionModel mTransactionModel) {
        Calendar transactionCalendar = StringDateFormat.convertToCalendarStandardFormat(mTransactionModel.getUpdate());
        String businessGroupDateString = TransactionUtils.getBussinesDateGroup(transactionCalendar.getTime());
        String businessDateString = businessGroupDateString.split(" ")[0];
        AssetAmountLog mAssetAmountLogDate = WorkWithDb.getInstance().getAssetAmountLogByDate(businessDateString);
        if (mAssetAmountLogDate != null) {
            double preAssetTotal = mAssetAmountLogDate.getPre_asset_total();
            double afterEditTransaction;
            if (mTransactionModel.getType() == 2) {
                afterEditTransaction = preAssetTotal - mTransactionModel.getAmount();
            } else {
                afterEditTransaction = preAssetTotal + mTransactionModel.getAmount();
            }


            // Compares the date part of the update string with the whole business date group
            // string; true writes the pre total, false writes the after total.
            boolean isEqualToday = checkEqualYesterday(mTransactionModel.getUpdate().split(" ")[0], businessGroupDateString);
                if (isEqualToday) {
                    mAssetAmountLogDate.setPre_asset_total(afterEditTransaction);
                } else {
                    mAssetAmountLogDate.setAfter_asset_total(afterEditTransaction);
                }

            WorkWithDb.getInstance().update(mAssetAmountLogDate);
        }
    }

    /**
     * Plain string equality: returns true exactly when both strings are equal. It throws if
     * transactionUpdate is null.
     */
    public boolean checkEqualYesterday(String transactionUpdate, String transactionGroupBussinessDate) {

        boolean result = true;
        if (transactionUpdate.equals(transactionGroupBussinessDate)) {
            result = true;
        }else{
            result = false;
        }
        return result;
    }

    private void setupEvent() {
        // The calculator is started for a result; the chosen amount comes back through
        // onActivityResult under REQUEST_CALCULATOR.
        cvInputAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(OweCalculatorActivity.getCallingIntent(getContext()), REQUEST_CALCULATOR);
            }
        });
        rlBillCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bill code dialog is opened with the current code; on confirm the code is
                // stored and the screen repainted.
                EditTextDialog dialog = new EditTextDialog(getContext(), getResources().getString(R.string.title_bill_code),
                        getResources().getString(R.string.error_input_bill_code), getResources().getString(R.string.error_input_bill_code));
                dialog.setOnNoteDialogClickListener(new EditTextDialog.OnEditTextDialogClickListener() {
                    @Override
                    public void onButtonAllowNoteClickListener(String code) {
                        mBillCode = code;
                        setupUI();
                    }
                });
                dialog.show(mBillCode);
            }
        });
        rlNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note dialog is opened with the current note. The folder id returned by the
                // callback is ignored; only the text is kept.
                NoteDialog dialog = new NoteDialog(getContext());
                dialog.setOnNoteDialogClickListener(new NoteDialog.OnNoteDialogClickListener() {
                    @Override
                    public void onButtonAllowNoteClickListener(String note, long folderId) {
                        mNote = note;
                        setupUI();
                    }
                });
                dialog.show(0L, mNote);
            }
        });
        rlDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        rlWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectWalletDialog dialog = new SelectWalletDialog(getContext());
                dialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
                    @Override
                    public void onAgreeSelectWallet(CardModel card) {
                        // A null selection leaves the current wallet in place.
                        if (card != null) {
                            mCardModel = card;
                            setupUI();
                        }
                    }
                });
                dialog.show();
            }
        });
        rlCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A customer with a name opens the detail dialog. Otherwise a search dialog opens
                // that closes after a scan: a quick-added customer is looked up by server id and
                // applied only when found, and a selected customer is applied directly.
                if (mCustomerModel != null && !TextUtils.isEmpty(mCustomerModel.getName())) {
                    CustomerUtils mCustomerUtils = new CustomerUtils();
                    mCustomerUtils.showDialogDetaiCustoemr(getChildFragmentManager(), mCustomerModel, new CustomerUtils.OnSelectCustomerEvent() {
                        @Override
                        public void onSelectSuccess(String customerId, String customerName, String customerPhoneNumber) {
                            CustomerModel mCustomerModel = new CustomerModel();
                            updateCustomer(mCustomerModel);
                        }

                        @Override
                        public void onSelectFailure() {

                        }
                    });
                } else {
                    final SearchCustomerDialog searchCustomerDialog = new SearchCustomerDialog();
                    searchCustomerDialog.setDismissWhenScan(true);
                    searchCustomerDialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
                        @Override
                        public void onQuickAddSuccess(String customerId) {
                            CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                            if (customer != null) {
                                updateCustomer(customer);
                            }
                        }

                        @Override
                        public void onQuickAddFailure() {

                        }
                    });
                    searchCustomerDialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
                        @Override
                        public void onSelectedCustomer(CustomerModel mCustomerModel) {
                            if (mCustomerModel != null) {
                                updateCustomer(mCustomerModel);
                            }
                        }
                    });
                    searchCustomerDialog.show(getFragmentManager());
                }
            }
        });
        rlDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is passed to the dialog; only its discount callback changes any state
                // here.
                showDialogForDiscountSurcharge(1);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: permission, then shift selection, then a non-empty,
                // non-zero amount, then a customer id. Each failure shows a message and saves
                // nothing.
                if (AskForPermission.ask(getContext(), "22")) {
                    ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
                        @Override
                        public void onSelected(String shiftLocalId) {
                            // Reads the displayed text, which setupUI leaves empty when
                            // mInputAmount is 0, so this effectively tests the entered amount.
                            if (!tvInputAmount.getText().toString().trim().equals("") && !tvInputAmount.getText().toString().trim().equals("0")) {
                                if (mCustomerModel != null && !TextUtils.isEmpty(mCustomerModel.getCustomerId())) {
                                    saveTransaction(shiftLocalId);
                                } else {
                                    CustomToast.customToast(getResources().getString(R.string.title_activity_select_customer), getContext());
                                }
                            } else {
                                tvInputAmount.setError(getResources().getString(R.string.error_input_money));
                                CustomToast.customToast(getResources().getString(R.string.error_input_money), getContext());
                            }
                        }
                    });
                } else {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
            }
        });
        btnSaveAndPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as the plain save button, but the model is handed to the print
                // template dialog instead of being saved directly.
                if (AskForPermission.ask(getContext(), "22")) {
                    ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
                        @Override
                        public void onSelected(String shiftLocalId) {
                            if (!tvInputAmount.getText().toString().trim().equals("") && !tvInputAmount.getText().toString().trim().equals("0")) {
                                if (mCustomerModel != null && !TextUtils.isEmpty(mCustomerModel.getCustomerId())) {
                                    PrintTransactionTemplateDialog mPrintTransactionTemplateDialog = PrintTransactionTemplateDialog.newInstance();
                                    // The print dialog receives the same model that is saved. The
                                    // transaction is saved only when printDone fires, so a print
                                    // that never completes saves nothing.
                                    final TransactionModel mTransactionModel = getTransactionNeedSave(shiftLocalId);
                                    mPrintTransactionTemplateDialog.setTransactionModel(mTransactionModel);
                                    mPrintTransactionTemplateDialog.setListener(new PrintTransactionTemplateDialog.PrintTransactionListener() {
                                        @Override
                                        public void printDone() {
                                            saveTransaction(mTransactionModel);
                                        }
                                    });
                                    mPrintTransactionTemplateDialog.showDialog(getChildFragmentManager());
                                } else {
                                    CustomToast.customToast(getResources().getString(R.string.title_activity_select_customer), getContext());
                                }
                            } else {
                                tvInputAmount.setError(getResources().getString(R.string.error_input_money));
                                CustomToast.customToast(getResources().getString(R.string.error_input_money), getContext());
                            }
                        }
                    });
                } else {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
            }
        });
    }

    /**
     * Hiển thị dialog chọn giảm giá hoặc phụ thu
     *
     * @param type loại dialog, có thể là giảm giá hoặc là phụ thu
     */
    void showDialogForDiscountSurcharge(int type) {
        // Only the discount callback is handled; the surcharge, note and tax callbacks are empty.
        DialogForPayment dialogForPayment = new DialogForPayment(getContext());
        dialogForPayment.setOnDialogForPaymentClickListener(new DialogForPayment.OnDialogForPaymentClickListener() {
            @Override
            public void onDialogForPaymentDiscountClickListener(String saleOfType, float percent, float price) {
                // The raw values are stored before any missing half is filled in, so initData
                // restores exactly what was entered in the dialog.
                SharedPreferenceManage.getInstance().putString("SHARED_LAST_DISCOUNT_PERCENT", percent + "");
                SharedPreferenceManage.getInstance().putString("SHARED_LAST_DISCOUNT_PRICE", price + "");
                // Fills in whichever half is zero. A price of 5000 on an input of 50000 gives 10
                // percent, and 10 percent of 50000 gives a price of 5000. If both are non-zero,
                // they are kept as entered. With no amount entered, a zero percent stays zero.
                if (percent == 0) {
                    if (mInputAmount != 0) {
                        percent = (float) ((double) price * 100 / mInputAmount);
                    }
                }
                if (price == 0) {
                    price = (float) (percent * mInputAmount / 100);
                }
                mDiscountPercent = percent;
                mDiscountPrice = price;
                setupUI();
            }

            @Override
            public void onDialogForPaymentSurchargeClickListener(String saleOfType, float percent, float price) {

            }

            @Override
            public void onDialogForPaymentNoteClickListener(String note) {

            }

            @Override
            public void onDialogForPaymentTaxClickListener(float percent, float price) {

            }
        });

        // The dialog is opened with the current amount and discount money; the remaining arguments
        // are zero or empty.
        dialogForPayment.show((float) mInputAmount, type, 0, 0, "", 0, (float) mDiscountPrice, 0, 0, "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the calculator. A returned value of 0 is ignored, keeping
        // the previous amount.
        if (requestCode == REQUEST_CALCULATOR) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle b = data.getExtras();
                Double information = b.getDouble("money");
                if (information != 0d) {
                    mInputAmount = information;
                    // A non-zero percent re-derives the discount money for the new amount, so 10
                    // percent of 200000 becomes 20000. With a zero percent, the fixed discount
                    // price stays as it was.
                    if (mDiscountPercent != 0d) {
                        mDiscountPrice = mDiscountPercent * mInputAmount / 100;
                    }
                    setupUI();
                }
            }
        }
    }

    private void initData() {
        // Seeds the discount from the last values the discount dialog stored, so a new entry
        // starts with the previous discount even before any amount is entered.
        mDiscountPercent = GetDataToCommunicate.parseStringToDouble(SharedPreferenceManage.getInstance().getString("SHARED_LAST_DISCOUNT_PERCENT"));
        mDiscountPrice = GetDataToCommunicate.parseStringToDouble(SharedPreferenceManage.getInstance().getString("SHARED_LAST_DISCOUNT_PRICE"));
        mInputAmount = 0d;
        mAmount = 0d;
        mBillCode = "";
        mNote = "";
        mCalendarDateTime = Calendar.getInstance();
        // Empty customer and card objects keep setupUI from failing on null before anything is
        // chosen.
        mCardModel = new CardModel();
        mCustomerModel = new CustomerModel();
        mCurrencySymbol = GetDataToCommunicate.getCurrencySymbolBySetting();
        mFirstGenLocalId = TaskRandomIdUnique.getStringTransactionLocalId();
        mShift = GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(getContext()).get(0));
        // The first wallet of the shop is the default, and it is replaced by the wallet whose id
        // matches the current shift's wallet. An empty or null list leaves the blank CardModel in
        // place.
        List<CardModel> mListCardModel = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(getContext()));
        if (mListCardModel != null && mListCardModel.size() > 0) {
            mCardModel = mListCardModel.get(0);
            String currentWalletId = ShiftUtils.getWalletIdInCurrentShift();
            for (CardModel card : mListCardModel) {
                if (currentWalletId.equals(card.getWallet_id())) {
                    mCardModel = card;
                    break;
                }
            }
        }
    }

    private void setupUI() {
        tvCurrencySymbol.setText(mCurrencySymbol);
        // An amount of 0 shows an empty field, which the save checks read as no amount entered.
        if (mInputAmount == 0) {
            tvInputAmount.setText("");
        } else {
            tvInputAmount.setText("" + GetDataToCommunicate.getFormatCurrencyWithoutSymbol().format(mInputAmount));
        }
        tvBillCode.setText(GetDataToCommunicate.convertObjectToString(mBillCode));
        tvNote.setText(GetDataToCommunicate.convertObjectToString(mNote));
        tvDateTime.setText(StringDateFormat.formatDateTimeBySetting(mCalendarDateTime.getTime()));
        tvWallet.setText(GetDataToCommunicate.convertObjectToString(mCardModel.getName()));
        tvCustomer.setText(GetDataToCommunicate.convertObjectToString(mCustomerModel.getName()));
        String discountPercentString = GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(mDiscountPercent);
        String discountPriceString = GetDataToCommunicate.getFormatCurrencyBySetting().format(mDiscountPrice);
        StringBuilder discountString = new StringBuilder("");
        // The discount text includes the price only when it is non-zero and appends the percent in
        // parentheses only when that is non-zero; when both are zero the text is empty.
        if (mDiscountPrice != 0) {
            discountString.append(discountPriceString);
        }
        if (mDiscountPercent != 0) {
            discountString.append(String.format(" (%s %s)", discountPercentString, "%"));
        }
        tvDiscount.setText(discountString.toString());
        // The total is the input minus the discount money, so 50000 with a 5000 discount shows
        // 45000.
        mAmount = mInputAmount - mDiscountPrice;
        tvTotalPayment.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(mAmount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_prepaid_transaction, container, false);
        // Binding must come first because setupUI writes to the bound views. initData must run
        // before setupUI, since setupUI reads the calendar, card and customer objects that
        // initData creates.
        ButterKnife.bind(this, view);
        initData();
        setupUI();
        setupEvent();
        return view;
    }

    /**
     * Hiển thị time picker
     */
    private void showTimePicker() {
        // Only the hour and minute change; the date stays at the day on which initData created the
        // calendar. The screen is repainted before the builder's default positive handling runs.
        Dialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                int hour = dialog.getHour();
                int minute = dialog.getMinute();
                mCalendarDateTime.set(Calendar.HOUR_OF_DAY, hour);
                mCalendarDateTime.set(Calendar.MINUTE, minute);
                setupUI();
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment.newInstance(builder).show(getFragmentManager(), null);
    }

    /**
     * Replaces the customer and repaints the screen; the search dialog callbacks in setupEvent
     * call it.
     */
    public void updateCustomer(CustomerModel customerModel) {
        mCustomerModel = customerModel;
        setupUI();
    }
}
