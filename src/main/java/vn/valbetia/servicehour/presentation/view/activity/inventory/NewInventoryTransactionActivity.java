/*
 * Builds and submits one inventory import or export transaction. Items picked in
 * ChooseInventoryActivity come back through onActivityResult and become rows in
 * NewInventoryTransactionAdapter. The adapter and the discount and payment text watchers call back
 * into this activity, which recomputes the shared float totals and redraws the summary fields.
 * onSave validates the rows and flattens the header, every row as items[i][...] and, in bill mode,
 * a transaction[...] block into one string map. AddTransactionTask enqueues that map as a Retrofit
 * call, and the outcome reaches the UI through handlerResult. The inventories,
 * inventoryTransactions and quantities lists are read in step by index, so each must keep the same
 * order.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send.ServerResultInventoryTransaction;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.NewInventoryTransactionAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.SelectWalletDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SupplierDialog;
import vn.valbetia.servicehour.presentation.view.dialog.calculator.DialogCalculator;
import vn.valbetia.servicehour.presentation.view.dialog.inventory.InventoryTransactionSubType;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.list_interface.OnCustomerClickListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.currency.CurrencyFormat;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;
import vn.valbetia.servicehour.task.it.InventoryTransactionSubTypeDialogListener;
import vn.valbetia.servicehour.task.it.OnInventoryValueChangeListener;
import vn.valbetia.servicehour.task.listener.InventoryDiscountPercentListener;
import vn.valbetia.servicehour.task.listener.InventoryDiscountPriceListener;
import vn.valbetia.servicehour.task.listener.InventoryPaymentListener;
import vn.valbetia.servicehour.task.listener.OnInventoryDiscountListener;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Implements the value-change and discount listener interfaces so that the row adapter and the
 * discount and payment watchers can report edits straight back here.
 */
public class NewInventoryTransactionActivity extends BaseActivity implements OnInventoryValueChangeListener,
        OnInventoryDiscountListener {

    /**
     * Constants that getTypeTransaction returns for spinner positions 0 to 3. Every value is sent
     * as transaction_type, but only TYPE_GEN_BILL also adds the transaction[...] block to the
     * request.
     */
    public static final int TYPE_NO = 0;
    public static final int TYPE_CAL_REVENUE = 1;
    public static final int TYPE_CAL_COST = 2;
    public static final int TYPE_GEN_BILL = 3;
    /**
     * Result codes that sndHandler puts under the "RESULT" key and that handlerResult switches on.
     */
    private final int SEND_SUCCESS = 1;
    private final int SEND_FAILED = 0;
    /**
     * Direction of the transaction: 1 while the switch is off (input) and 2 while it is on
     * (export). It is stamped on each new row and sent as the header type and every
     * items[i][type].
     */
    private int TYPE_TRANSACTION = 1;
    /**
     * Request code for ChooseInventoryActivity. onCreate also uses it to push a preselected item
     * through onActivityResult.
     */
    private int REQUEST_ID = 1001;
    /**
     * Tells the sub-type dialog which list to show: 0 for input and 1 for export. The switch
     * listener sets it together with TYPE_TRANSACTION.
     */
    private int FLAG_SUB = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_activity_new_inventory_transaction)
    SwitchCompat mSwitchType;
    @BindView(R.id.rl_activity_new_inventory_transaction_add_containers)
    RelativeLayout addContainers;
    @BindView(R.id.rv_activity_new_inventory_transaction)
    RecyclerView recyclerView;
    @BindView(R.id.pv_activity_new_inventory_transaction)
    ProgressView pvLoading;
    @BindView(R.id.tv_activity_new_inventory_transaction_date)
    TextView tvDate2;
    @BindView(R.id.tv_new_transaction_date)
    TextView tvDate;
    @BindView(R.id.tv_activity_new_inventory_transaction_type)
    TextView tvType; // xuất kho hay nhập kho
    @BindView(R.id.edt_activity_new_inventory_transaction_note)
    EditText edtNote; // ghi chú
    @BindView(R.id.tv_activity_new_inventory_transaction_select_sub_type)
    TextView tvSubType;
    @BindView(R.id.tv_activity_new_inventory_transaction_day)
    TextView tvDayTimeTitle; // ngày tháng tạo giao dịch
    @BindView(R.id.tv_activity_new_inventory_transaction_sub_type)
    TextView tvSubTypeTitle; // loại xuất hay nhập
    @BindView(R.id.edt_activity_new_inventory_transaction_code)
    EditText edtCode; //Mã giao dịch
    @BindView(R.id.edt_new_transaction_group)
    EditText edtGroup; // Nhóm chỉ đối tác
    @BindView(R.id.edt_new_transaction_discount_percent)
    EditText edtDiscountPercent;
    @BindView(R.id.edt_new_transaction_discount_price)
    EditText edtDiscountPrice;
    @BindView(R.id.btn_activity_new_inventory_transaction_save)
    Button btnSave;
    @BindView(R.id.rdgBillType)
    RadioGroup rdgBillType; // loại hóa đơn
    @BindView(R.id.spnTypeTransaction)
    Spinner spnTypeTransaction;
    @BindView(R.id.tv_new_transaction_asset)
    TextView tvWallet;
    @BindView(R.id.tv_new_transaction_who)
    TextView tvWho;
    // Cuối cùng
    @BindView(R.id.edt_new_transaction_total)
    EditText edtTotal;
    @BindView(R.id.edt_new_transaction_total_thu_chi)
    EditText edtTotalThuChi;
    @BindView(R.id.edt_new_transaction_total_was_payment)
    TextView edtPayment;
    @BindView(R.id.edt_new_transaction_total_remain)
    EditText edtRemain;
    private NewInventoryTransactionAdapter adapter;
    /**
     * Sub-type sent with the header and every item. It starts at 1 to match the default input
     * mode, the switch sets it to 1 or 6, and the sub-type dialog can replace it with any id.
     */
    private int SUB_TYPE_ID = 1;
    /**
     * FIRST_TOTAL is the sum of the row totals before discount. THU_CHI_TOTAL is that sum less
     * DISCOUNT_PRICE. PAYMENT_TOTAL is the amount paid. REMAIN_TOTAL is payment minus due. For
     * example, rows of 200000 with a 20000 discount give 180000 due, and a payment of 150000
     * leaves REMAIN_TOTAL at -30000.
     */
    private float FIRST_TOTAL = 0f;
    private float THU_CHI_TOTAL = 0f;
    private float DISCOUNT_PERCENT = 0f;
    private float DISCOUNT_PRICE = 0f;
    private float PAYMENT_TOTAL = 0f;
    private float REMAIN_TOTAL = 0f;

    private DecimalFormat priceFormat;
    private Context context;
    /**
     * One InventoryModel per row, kept in the order rows were added. onSave reads code, account,
     * inventory id and name from here by the same index i it uses for inventoryTransactions, so
     * removals must remove the matching entry.
     */
    private List<InventoryModel> inventories = new ArrayList<>();
    /**
     * One quantity per row, starting at 1 when a row is created. onChangePriceOrQuantity only sums
     * totals when this list has the same size as the row list.
     */
    private List<Double> quantities = new ArrayList<>();
    /**
     * Moment of the transaction. setupView starts it at now, the date picker replaces the day and
     * the time picker then sets the hour and minute. onSave formats it into master_local_regdate,
     * each regdate_local and transaction[regdate].
     */
    private Date paidDate;
    /**
     * Text form of the chosen moment. The time picker writes it with seconds fixed to 00.
     */
    private String time;

    @BindView(R.id.checkGenTransactionCostOrRevenue)
    CheckedTextView checkGenTransactionCostOrRevenue;

    /**
     * Supplier currently tied to the form. It is filled from the first picked item's supplier or
     * replaced by a non-null pick from the supplier dialog.
     */
    private CustomerModel customer = new CustomerModel();
    private List<InventoryTransactionModel> inventoryTransactions;
    private CardModel wallet = new CardModel();
    /**
     * Carries the supplier id and name into transaction[whowith_id] and transaction[whowith_name]
     * when a bill is generated.
     */
    TransactionModel whoWith = new TransactionModel();
    /**
     * Handles the save outcome on the looper of the thread that created the activity, so the
     * dialogs, toasts and button state below are changed there and not on a network thread.
     */
    private Handler handlerResult = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Bundle.getInt returns 0 for a missing key, so a message without a result is treated
            // as SEND_FAILED.
            int result = msg.getData().getInt("RESULT");
            switch (result) {
                case SEND_FAILED:
                    // A failed save re-enables the button. After a success it stays disabled until
                    // the continue dialog is cancelled or dismissed.
                    btnSave.setClickable(true);
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_create_inventory), getResources().getString(R.string.dialog_error_disconnect));
                    break;
                case SEND_SUCCESS:
                    CustomToast.customToast(getResources().getString(R.string.message_success_saved), NewInventoryTransactionActivity.this);
                    showDialogQuestionContinue();
                    break;
                default:
                    break;
            }
            // The loading indicator is stopped for every result, including unknown codes.
            pvLoading.stop();
            return false;
        }
    });

    /**
     * Opens the date picker from the date label. Confirming stores the picked day, month and year
     * in paidDate and chains into the time picker. Cancelling leaves paidDate and the labels
     * unchanged.
     */
    @OnClick(R.id.tv_new_transaction_date)
    void chooseDate() {
        boolean isLight = ThemeManager.getInstance().getCurrentTheme() == 0;
        DatePickerDialog.Builder builders = new DatePickerDialog.Builder(isLight ? R.style.Material_App_Dialog_DatePicker_Light :
                R.style.Material_App_Dialog_DatePicker) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                Calendar calendar = dialog.getCalendar();
                // Only the date fields are set here. The hour and minute still come from the
                // dialog's calendar until the time picker overwrites them.
                calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                calendar.set(Calendar.MONTH, dialog.getMonth());
                calendar.set(Calendar.YEAR, dialog.getYear());
                paidDate = calendar.getTime();
                super.onPositiveActionClicked(fragment);
                // show time picker
                showTimePicker();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

        };
        builders.positiveAction(getResources().getString(R.string.ok))
                .negativeAction(getResources().getString(R.string.button_text_cancel));

        DialogFragment fragment = DialogFragment.newInstance(builders);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Same date-then-time flow as chooseDate, opened from the day title label, and it writes the
     * same paidDate.
     */
    @OnClick(R.id.tv_activity_new_inventory_transaction_day)
    void dayClick() {
        boolean isLight = ThemeManager.getInstance().getCurrentTheme() == 0;
        DatePickerDialog.Builder builders = new DatePickerDialog.Builder(isLight ? R.style.Material_App_Dialog_DatePicker_Light :
                R.style.Material_App_Dialog_DatePicker) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                Calendar calendar = dialog.getCalendar();
                calendar.set(Calendar.DAY_OF_MONTH, dialog.getDay());
                calendar.set(Calendar.MONTH, dialog.getMonth());
                calendar.set(Calendar.YEAR, dialog.getYear());
                paidDate = calendar.getTime();
                super.onPositiveActionClicked(fragment);

                // show time picker
                showTimePicker();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

        };

        builders.positiveAction(getResources().getString(R.string.ok)).negativeAction(getResources().getString(R.string.button_text_cancel));

        DialogFragment fragment = DialogFragment.newInstance(builders);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Sets the hour and minute on the day already held in paidDate, then refreshes time and both
     * date labels. It relies on paidDate being non-null, which setupView and the date picker
     * ensure.
     */
    private void showTimePicker() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();

                // A calendar seeded from paidDate keeps the chosen day while only the hour and
                // minute change. For example, a picked 5th with 14:30 gives the 5th at 14:30, and
                // the seconds carried over from paidDate stay as they were.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(paidDate);
                calendar.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                calendar.set(Calendar.MINUTE, dialog.getMinute());
                paidDate = calendar.getTime();

                // time always ends in ":00". The two labels show the same moment without seconds.
                time = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", paidDate);
                tvDate.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm", paidDate));
                tvDate2.setText(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm", paidDate));
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok)).negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Wires every form listener and creates the row list and adapter. onCreate calls it after
     * ButterKnife.bind and after context is assigned, because the listeners and CurrencyFormat use
     * both.
     */
    private void setupView() {
        setGroup(getResources().getString(R.string.title_import_export_inventory_supplier));
        // The form starts at the current moment. The label shows that string until the pickers
        // replace it.
        time = GetDataToCommunicate.returnNow();
        tvDate.setText(time);

        // The default wallet is the shop's first wallet, replaced by the one whose id matches the
        // current shift's wallet. With no wallets, wallet stays an empty CardModel and the label
        // keeps its layout text.
        List<CardModel> cardModels = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));
        if (cardModels != null && cardModels.size() > 0) {
            wallet = cardModels.get(0);
            String walletId = ShiftUtils.getWalletIdInCurrentShift();
            for (CardModel walletModel : cardModels) {
                if (walletId.equals(walletModel.getWallet_id())) {
                    wallet = walletModel;
                    break;
                }
            }

            tvWallet.setText(wallet.getName());
        }

        // A wallet picked in the dialog replaces the default and is the one sent as asset_id,
        // asset_name and transaction[asset_*].
        tvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectWalletDialog dialog = new SelectWalletDialog(NewInventoryTransactionActivity.this, getSupportFragmentManager());
                dialog.setWalletDialogListener(new SelectWalletDialog.OnSelectWalletDialogListener() {
                    @Override
                    public void onAgreeSelectWallet(CardModel cardModel) {
                        wallet = cardModel;
                        tvWallet.setText(cardModel.getName());
                    }
                });
                dialog.show();
            }
        });

        // A save without using the pickers is dated at the moment the view was set up.
        paidDate = new Date();


        // The chosen items come back through onActivityResult with request code REQUEST_ID.
        addContainers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewInventoryTransactionActivity.this, ChooseInventoryActivity.class);
                startActivityForResult(intent, REQUEST_ID);
            }
        });

        // Off means input: expense bill radio, TYPE_TRANSACTION 1, FLAG_SUB 0, sub-type 1. On
        // means export: income bill radio, TYPE_TRANSACTION 2, FLAG_SUB 1, sub-type 6. Checking
        // the radio also fires the bill-type listener below, which updates the report checkbox and
        // the group text.
        mSwitchType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    rdgBillType.check(R.id.rdbExpense);
                    TYPE_TRANSACTION = 1;
                    tvType.setText(getResources().getString(R.string.input));
                    tvSubTypeTitle.setText(getResources().getString(R.string.title_select_input_type));
                    tvDayTimeTitle.setText(getResources().getString(R.string.title_input_day));
                    tvSubType.setText(getResources().getString(R.string.title_input_buy));
                    FLAG_SUB = 0;
                    SUB_TYPE_ID = 1;
                    // Rows already in the list keep the type stored in their model, but onSave
                    // sends TYPE_TRANSACTION for every item, so all rows follow the switch.
                    changeTitleUnit(getResources().getString(R.string.title_input_unit_1));

                } else {
                    rdgBillType.check(R.id.rdbIncome);
                    TYPE_TRANSACTION = 2;
                    tvType.setText(getResources().getString(R.string.export));
                    tvSubTypeTitle.setText(getResources().getString(R.string.title_select_export_type));
                    tvDayTimeTitle.setText(getResources().getString(R.string.export_day));
                    tvSubType.setText(getResources().getString(R.string.title_export_sell));
                    FLAG_SUB = 1;
                    SUB_TYPE_ID = 6;
                    changeTitleUnit(getResources().getString(R.string.title_export_unit));
                }
            }
        });

        // Each bill type restores its own stored report flag into the checkbox, defaulting to
        // checked when nothing is stored, and swaps the checkbox label and the group text to match
        // the direction.
        rdgBillType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rdbIncome == checkedId) {
                    checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", true));
                    checkGenTransactionCostOrRevenue.setText(getResources().getString(R.string.charged_to_revenue));
                    setGroup(getResources().getString(R.string.title_take_export_inventory_return_supplier));
                } else if (R.id.rdbExpense == checkedId) {
                    checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true));
                    checkGenTransactionCostOrRevenue.setText(getResources().getString(R.string.charged_to_cost));
                    setGroup(getResources().getString(R.string.title_import_export_inventory_supplier));
                }
            }
        });
        // show dialog select sub type transaction
        tvSubType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InventoryTransactionSubType dialog = new InventoryTransactionSubType(context);
                dialog.setListener(new InventoryTransactionSubTypeDialogListener() {
                    @Override
                    public void onInventoryTransactionSubTypeListener(int id, String name) {
                        SUB_TYPE_ID = id;
                        tvSubType.setText(name);
                    }
                });
                dialog.show(FLAG_SUB);
            }
        });


        // The list is cleared in place when it already exists, so any holder of the same list
        // instance sees it empty. Otherwise a new one is created.
        if (inventoryTransactions == null) {
            inventoryTransactions = new ArrayList<>();
        } else if (inventoryTransactions != null) {
            inventoryTransactions.clear();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter receives the activity's list objects. The first onChangePriceOrQuantity
        // call, with both lists empty, zeroes the totals and draws them.
        adapter = new NewInventoryTransactionAdapter(inventoryTransactions, quantities);
        onChangePriceOrQuantity(inventoryTransactions, quantities);
        adapter.setOnInventoryValueChangeListener(this);
        recyclerView.setAdapter(adapter);

        // Picking from the supplier dialog sets the label and whoWith. Its customer id must parse
        // as a long. A non-null customer from the second callback replaces the customer field.
        tvWho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierDialog dialog = new SupplierDialog(NewInventoryTransactionActivity.this,
                        getResources().getString(R.string.dialog_select_supplier));
                dialog.setOnSupplierDialogListener(new OnCustomerClickListener() {
                    @Override
                    public void onItemClick(CustomerModel customerModel) {
                        tvWho.setText(customerModel.getName());
                        whoWith.setWhowithId(Long.parseLong(customerModel.getCustomerId()));
                        whoWith.setWhowithName(customerModel.getName());
                    }

                    @Override
                    public void onItemClickListener(CustomerModel customer) {
                        if (customer != null) {
                            NewInventoryTransactionActivity.this.customer = customer;
                        }
                    }
                });
                dialog.show();
            }
        });

        /** SET DISCOUNT */
        InventoryDiscountPercentListener pListener = new InventoryDiscountPercentListener();
        pListener.setOnInventoryDiscountListener(this);
        InventoryDiscountPriceListener tListener = new InventoryDiscountPriceListener();
        tListener.setOnInventoryDiscountListener(this);
        edtDiscountPercent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtDiscountPrice.setText("");
                }
            }
        });
        edtDiscountPercent.addTextChangedListener(pListener);
        edtDiscountPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtDiscountPercent.setText("");
                }
            }
        });
        edtDiscountPrice.addTextChangedListener(tListener);
        /** EDIT PAYMENT */
        InventoryPaymentListener paymentListener = new InventoryPaymentListener();
        paymentListener.setOnInventoryDiscountListener(this);
        // Tapping the payment field opens a calculator seeded with its current text, and the
        // result is written back as text. The watcher attached below also sees the setText calls
        // that setView and onChangePriceOrQuantity make on this field.
        edtPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCalculator dialog = new DialogCalculator(context);
                dialog.setListener(new DialogCalculator.OnNumberClickListener() {
                    @Override
                    public void onDoneClickListener(float calValue) {
                        edtPayment.setText(calValue + "");
                    }
                });
                dialog.show(edtPayment.getText().toString());
            }
        });
        edtPayment.addTextChangedListener(paymentListener);
    }

    /**
     * Relabels the unit text of rows 0 to size-1 by reaching into the view holder found for each
     * adapter position.
     */
    private void changeTitleUnit(String s) {
        for (int i = 0; i < inventoryTransactions.size(); i++) {
            ((NewInventoryTransactionAdapter.NewInventoryTransactionViewHolder) recyclerView.findViewHolderForAdapterPosition(i)).tvUnit.setText(s);
        }
    }

    /**
     * Derives the price discount from the percent. For example, 10 percent of 200000 gives 20000,
     * so THU_CHI_TOTAL and PAYMENT_TOTAL both become 180000 and REMAIN_TOTAL becomes 0. Any
     * earlier payment entry is replaced by the full amount due.
     */
    @Override
    public void onInventoryDiscountPercentListener(float discountPercent, int flag) {
        this.DISCOUNT_PERCENT = discountPercent;
        this.DISCOUNT_PRICE = this.DISCOUNT_PERCENT / 100f * this.FIRST_TOTAL;

        this.THU_CHI_TOTAL = this.PAYMENT_TOTAL = this.FIRST_TOTAL - this.DISCOUNT_PRICE;
        this.REMAIN_TOTAL = this.THU_CHI_TOTAL - this.PAYMENT_TOTAL;

        setView(flag);
    }

    /**
     * Derives the percent from the price discount. For example, 20000 off 200000 gives 20000 × 100
     * / 200000 = 10. The amount due and the payment are then reset exactly as in the percent
     * callback.
     */
    @Override
    public void onInventoryDiscountPriceListener(float discountPrice, int flag) {
        this.DISCOUNT_PRICE = discountPrice;
        this.DISCOUNT_PERCENT = this.DISCOUNT_PRICE * 100f / this.FIRST_TOTAL;

        this.THU_CHI_TOTAL = this.PAYMENT_TOTAL = this.FIRST_TOTAL - this.DISCOUNT_PRICE;
        this.REMAIN_TOTAL = this.THU_CHI_TOTAL - this.PAYMENT_TOTAL;

        setView(flag);
    }

    /**
     * Compares the payment with the amount due. When paying 200000 against 180000, REMAIN_TOTAL is
     * 20000, shown in blue, and PAYMENT_TOTAL is capped at 180000. When they are equal, the
     * remainder is 0. When paying 150000, REMAIN_TOTAL is -30000 and is later sent as debt. Only
     * the remainder field is redrawn here.
     */
    @Override
    public void onInventoryPaymentListener(float payment) {
        this.PAYMENT_TOTAL = payment;
        if (this.THU_CHI_TOTAL < this.PAYMENT_TOTAL) {
            this.REMAIN_TOTAL = this.PAYMENT_TOTAL - this.THU_CHI_TOTAL;
            edtRemain.setTextColor(context.getResources().getColor(R.color.blue_deep));
            this.PAYMENT_TOTAL = this.THU_CHI_TOTAL;
            edtRemain.setText(CurrencyFormat.priceFormat(context, this.REMAIN_TOTAL));
        } else if (this.THU_CHI_TOTAL == this.PAYMENT_TOTAL) {
            this.REMAIN_TOTAL = 0f;
            edtRemain.setTextColor(context.getResources().getColor(R.color.text_color));
            this.PAYMENT_TOTAL = this.THU_CHI_TOTAL;
            edtRemain.setText(CurrencyFormat.priceFormat(context, this.REMAIN_TOTAL));
        } else {
            this.REMAIN_TOTAL = this.PAYMENT_TOTAL - this.THU_CHI_TOTAL;
            edtRemain.setTextColor(context.getResources().getColor(R.color.strong_text));
            edtRemain.setText(CurrencyFormat.priceFormat(context, this.REMAIN_TOTAL));
        }
    }


    // set lại view
    private void setView(int flag) {
        if (edtDiscountPrice == null || edtDiscountPercent == null) {
            return;
        }

        if (edtTotalThuChi == null || edtPayment == null || edtRemain == null) {
            return;
        }

        edtTotalThuChi.setText(CurrencyFormat.priceFormat(context, THU_CHI_TOTAL));

        // Unlike the other two fields, the payment is written as a plain whole number without
        // currency formatting. For example, 180000.4 becomes "180000".
        edtPayment.setText(Math.round(PAYMENT_TOTAL) + "");
        edtRemain.setText(CurrencyFormat.priceFormat(context, REMAIN_TOTAL));
    }


    /**
     * ButterKnife must bind before any view is touched, and context must be set before setupView,
     * whose listeners and formatting use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inventory_transaction);
        ButterKnife.bind(this);
        setupSpinerSelectTypeTransaction();
        context = this;

        String title = getResources().getString(R.string.title_add_transaction);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Saving first asks for a shift. onSave only runs with the shift local id that was picked,
        // and that id goes into both shift_local_id fields.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiftUtils.onSelectShift(NewInventoryTransactionActivity.this, new OnSelectShift() {
                    @Override
                    public void onSelected(String shiftLocalId) {
                        onSave(shiftLocalId);
                    }
                });

            }
        });

        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

        // Initial label texts for the default input mode and for the date label before any pick.
        tvSubType.setText(getResources().getString(R.string.error_input_buy));
        tvDate2.setText(getResources().getString(R.string.today));

        ArrayList<InventoryModel> preselected = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // 0 is returned when the extra is missing, so 0 means no preselected inventory. A
            // found item is added as a row once the view is set up.
            long inventoryId = getIntent().getExtras().getLong("inventory_id");

            if (inventoryId != 0l) {
                InventoryModel inventoryModel = WorkWithDb.getInstance().getInventory(inventoryId, GetDataToCommunicate.returnShopId(this));
                if (inventoryModel != null) {
                    preselected.add(inventoryModel);
                }
            }
        }

        // setupView must run first, because the injected result below goes through
        // onActivityResult, which reads from the adapter created there.
        setupView();
        if (preselected.size() > 0) {
            // Feeds the preselected item through the same row-building path as a real pick, using
            // the extra key that onActivityResult reads.
            onActivityResult(REQUEST_ID, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("vn.valbetia.servicehour.EXTRA_INVENTORY", preselected));
        }

        // The default mode is input with the expense radio, so the checkbox starts from the
        // expense flag. A CheckedTextView does not toggle itself on click, hence the explicit
        // toggle.
        checkGenTransactionCostOrRevenue.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true));
        checkGenTransactionCostOrRevenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkGenTransactionCostOrRevenue.toggle();
            }
        });
    }


    /**
     * Appends one row per picked item and then recomputes the totals. On a successful result it
     * expects the extras to hold the list under the inventory extra key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ID) {
            // Takes the adapter's current list first, so rows already edited are kept and the new
            // rows are appended after them.
            inventoryTransactions = adapter.getInventoryTransactions();
            List<InventoryModel> inventoryModel = data.getExtras().getParcelableArrayList("vn.valbetia.servicehour.EXTRA_INVENTORY");
            // inventories grows in the same order as the rows appended below, which keeps the
            // index alignment that onSave relies on.
            inventories.addAll(inventoryModel);
            for (int i = 0; i < inventoryModel.size(); i++) {
                InventoryTransactionModel transactionModel = new InventoryTransactionModel();
                transactionModel.setVersion_code(1);
                transactionModel.setCode(inventoryModel.get(i).getCode());
                transactionModel.setAccount_id(inventoryModel.get(i).getAccount_id());
                transactionModel.setAccount_name(inventoryModel.get(i).getAccount_name());
                transactionModel.setInventory_id(inventoryModel.get(i).getInventory_id());
                transactionModel.setInventory_name(inventoryModel.get(i).getName());
                transactionModel.setUnit_name(inventoryModel.get(i).getDisplay_unit());
                transactionModel.setPrimary_unit(inventoryModel.get(i).getPrimary_unit());
                transactionModel.setPrimary_unit_convert(inventoryModel.get(i).getDisplay_to_primary_unit());
                transactionModel.setPre_stocktake(inventoryModel.get(i).getTotal_balance());
                transactionModel.setStocktake_quanity(0d);
                // Each new row starts at quantity 1, and a matching 1 goes into quantities so both
                // lists keep the same size.
                transactionModel.setQuantity(1d);
                quantities.add(1d);
                transactionModel.setShop_id(inventoryModel.get(i).getShop_id());
                transactionModel.setNote("");
                transactionModel.setPrintdate("");
                transactionModel.setStatus(0);
                transactionModel.setInvalid(0);
                transactionModel.setType(TYPE_TRANSACTION);
                transactionModel.setPrice(inventoryModel.get(i).getPrice());
                // With quantity 1, the row total starts equal to the unit price. For example, a
                // price of 50000 gives a total of 50000.
                transactionModel.setTotal(transactionModel.getPrice());

                inventoryTransactions.add(transactionModel);
            }

            if (adapter != null) {
                adapter.setInventoryTransactions(inventoryTransactions, quantities);
                onChangePriceOrQuantity(inventoryTransactions, quantities);
            }

            if (inventories != null && inventories.size() > 0) {
                // set người bán
                if (tvWho != null) {
                    // The supplier always comes from the first item in inventories. This runs on
                    // every result, so adding more items resets any supplier picked in the dialog
                    // back to that first item's supplier. A missing name becomes an empty string.
                    customer.setCustomerId(inventories.get(0).getSupplier_id() + "");
                    customer.setName(inventories.get(0).getSupplier_name() == null ? "" : inventories.get(0).getSupplier_name());
                    tvWho.setText(inventories.get(0).getSupplier_name() != null ? inventories.get(0).getSupplier_name() : "");

                    whoWith.setWhowithId(inventories.get(0).getSupplier_id());
                    whoWith.setWhowithName(customer.getName());
                }
            }
        }
    }

    /**
     * Returns the form to its empty state after the last row is gone. All totals and both discount
     * values go to 0, the summary fields are redrawn and the bill-type spinner returns to position
     * 0.
     */
    private void setDefault() {
        FIRST_TOTAL = 0f;
        DISCOUNT_PERCENT = 0f;
        DISCOUNT_PRICE = 0f;
        PAYMENT_TOTAL = 0f;
        REMAIN_TOTAL = 0f;

        THU_CHI_TOTAL = 0f;

        if (edtTotal != null) {
            edtTotal.setText(CurrencyFormat.priceFormat(context, FIRST_TOTAL));
        }

        setDefaultTypeTransaction();

        if (edtTotalThuChi != null && edtPayment != null && edtRemain != null) {
            edtTotalThuChi.setText(CurrencyFormat.priceFormat(context, THU_CHI_TOTAL));
            // Here the payment is written as the float text "0.0", not through Math.round as
            // elsewhere.
            edtPayment.setText(PAYMENT_TOTAL + "");
            edtRemain.setText(CurrencyFormat.priceFormat(context, REMAIN_TOTAL));
        }

        // hiên tại ẩn đi khi không chọn mã hàng hóa
        findViewById(R.id.ln_new_transaction_container).setVisibility(View.GONE);

    }

    /**
     * Asks for confirmation before leaving only when the adapter still holds rows. Otherwise it
     * finishes at once.
     */
    private void back() {
        if (adapter != null) {
            inventoryTransactions = adapter.getInventoryTransactions();
            // CHECK XEM NGƯỜI DÙNG TẠO GIAO DỊCH CHƯA - CÒN TÙY
            if (inventoryTransactions != null && inventoryTransactions.size() > 0) {
                AttentionDialog dialog = new AttentionDialog(context, getSupportFragmentManager());
                dialog.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        NewInventoryTransactionActivity.this.finish();
                    }
                });
                dialog.showConfirm(getResources().getString(R.string.title_quit), getResources().getString(R.string.message_question_quit));
            } else {
                NewInventoryTransactionActivity.this.finish();
            }
        } else {
            NewInventoryTransactionActivity.this.finish();
        }

    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * flag is the position of the removed row. Removing the same index from inventories keeps it
     * aligned with the rows. If that removal throws, the exception is printed and the totals are
     * not recomputed. An empty or null row list resets the whole form.
     */
    @Override
    public void onRemoveListener(int flag, List<InventoryTransactionModel> inventoryTransactions, List<Double> quantities) {
        if (inventories != null && inventories.size() > 0) {
            try {
                inventories.remove(flag);
                onChangePriceOrQuantity(inventoryTransactions, quantities);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (inventoryTransactions != null) {
            if (inventoryTransactions.size() == 0) {
                setDefault();
            }
        } else {
            setDefault();
        }
    }

    /**
     * The adapter reports quantity or price edits here, and the totals are recomputed from the
     * lists it passes.
     */
    @Override
    public void onChangeListener(List<InventoryTransactionModel> inventoryTransactions, List<Double> quantities) {
        onChangePriceOrQuantity(inventoryTransactions, quantities);
    }

    /**
     * Wraps a SEND_ code in a message bundle under "RESULT" and posts it to handlerResult. The
     * Retrofit callbacks call this.
     */
    private void sndHandler(int status) {
        Message message = handlerResult.obtainMessage();
        Bundle bundle = new Bundle();

        bundle.putInt("RESULT", status);
        message.setData(bundle);
        handlerResult.sendMessage(message);
    }

    /**
     * FIRST_TOTAL is the sum of row totals, computed only when both lists have the same size,
     * otherwise it stays 0. The absolute DISCOUNT_PRICE is kept, the payment is reset to the full
     * amount due, and DISCOUNT_PERCENT is not recomputed. For example, rows of 50000 and 150000
     * with 20000 off give 200000, 180000 due, 180000 paid and 0 remaining.
     */
    private void onChangePriceOrQuantity(List<InventoryTransactionModel> inventoryTransactions, List<Double> quantities) {
        this.FIRST_TOTAL = 0f;
        if (inventoryTransactions.size() == quantities.size()) {
            for (int i = 0; i < inventoryTransactions.size(); i++) {
                this.FIRST_TOTAL = (float) (this.FIRST_TOTAL + inventoryTransactions.get(i).getTotal());
            }
        }

        this.THU_CHI_TOTAL = this.PAYMENT_TOTAL = this.FIRST_TOTAL - this.DISCOUNT_PRICE;
        this.REMAIN_TOTAL = this.THU_CHI_TOTAL - this.PAYMENT_TOTAL;

        if (edtTotal != null) {
            edtTotal.setText(CurrencyFormat.priceFormat(context, this.FIRST_TOTAL));
        }

        if (edtTotalThuChi != null && edtPayment != null && edtRemain != null) {
            edtTotalThuChi.setText(CurrencyFormat.priceFormat(context, THU_CHI_TOTAL));
            edtPayment.setText(Math.round(PAYMENT_TOTAL) + "");
            edtRemain.setText(CurrencyFormat.priceFormat(context, REMAIN_TOTAL));
        }
    }

    /**
     * Starts loading, then checks every row and marks each one whose unit conversion is 0 with an
     * error. Any such row stops the save. An empty row list shows a toast instead. Otherwise the
     * request map is built and sent in the background.
     */
    private void onSave(String shiftLocalId) {
        pvLoading.start();

        inventoryTransactions = adapter.getInventoryTransactions();
        boolean isGetError = false;
        int index = 0;
        for (InventoryTransactionModel inventoryTransactionModel : inventoryTransactions) {
            // The loop does not stop at the first bad row, so every row with a zero conversion is
            // flagged in one pass.
            if (inventoryTransactionModel.getPrimary_unit_convert() == 0f) {
                ((NewInventoryTransactionAdapter.NewInventoryTransactionViewHolder) recyclerView.findViewHolderForAdapterPosition(index)).edtConvert
                        .setError(getResources().getString(R.string.error_input_convert));
                pvLoading.stop();
                isGetError = true;
            }
            index++;
        }

        if (!isGetError) {

            // Quantities are re-read from the adapter, so the values sent match what the rows
            // show.
            quantities = adapter.getQuantities();
            if (inventoryTransactions != null && inventoryTransactions.size() > 0) {
                // Blocks a second submit while the request runs. A failed save or the continue
                // dialog's cancel or dismiss makes the button clickable again.
                btnSave.setClickable(false);
                InventoryTransactionMasterModel master = new InventoryTransactionMasterModel();
                Map<String, String> hashMapPost = new HashMap<>();

                Date date = new Date();

                // A fresh local id is generated on every save, so saving again after clearing the
                // form makes a new record.
                hashMapPost.put("local_id", TaskRandomIdUnique.getStringInventoryTransactionLocalId());
                hashMapPost.put("version_code", "1");
                hashMapPost.put("code", edtCode.getText().toString() == null
                        || edtCode.getText().toString().equals("") ? "" : edtCode.getText().toString());
                hashMapPost.put("shop_id", GetDataToCommunicate.returnShopId(this));
                hashMapPost.put("source_type", "0");
                hashMapPost.put("source_id", "0");
                hashMapPost.put("expensesflg", "0");
                hashMapPost.put("type", String.valueOf(TYPE_TRANSACTION));
                hashMapPost.put("status", "0");
                hashMapPost.put("sub_type", String.valueOf(SUB_TYPE_ID));

                hashMapPost.put("asset_id", wallet.getWallet_id());
                hashMapPost.put("asset_name", wallet.getName());

                // The header always sends supplier id 0 and an empty name. The chosen supplier
                // only reaches the server through transaction[whowith_*] in bill mode.
                hashMapPost.put("supplier_id", "0");
                hashMapPost.put("supplier_name", "");
                hashMapPost.put("account_id", SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                hashMapPost.put("discount_id", "0");
                hashMapPost.put("discount_reason", "");
                // Discounts and total are sent as float text, for example "20000.0". total is the
                // sum before discount.
                hashMapPost.put("discount_price", DISCOUNT_PRICE + "");
                hashMapPost.put("discount_percent", DISCOUNT_PERCENT + "");
                hashMapPost.put("cancel_reason", "");
                hashMapPost.put("total", FIRST_TOTAL + "");
                hashMapPost.put("tax_price", "0");
                hashMapPost.put("tax_percent", "0");
                hashMapPost.put("tax", "0");
                hashMapPost.put("shipping", "0");
                hashMapPost.put("note", !edtNote.getText().toString().equals("") ? edtNote.getText().toString() : "");

                hashMapPost.put("token", GetDataToCommunicate.returnToken(this));
                // A new SimpleDateFormat formats paidDate with seconds, in the device's default
                // time zone.
                hashMapPost.put("master_local_regdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(paidDate));
                // paidTotal is PAYMENT_TOTAL after any capping done in onInventoryPaymentListener.
                hashMapPost.put("paidTotal", String.valueOf(PAYMENT_TOTAL));
                hashMapPost.put("transaction_type", getTypeTransaction() + "");
                /** ADD SHIFT */
                hashMapPost.put("shift_local_id", shiftLocalId);

                // Fields for row i come from inventoryTransactions, quantities and inventories at
                // the same index. quantity is sent in primary units, for example 3 display units ×
                // 12 conversion = "36.0". price carries the row total, not the unit price.
                for (int i = 0; i < inventoryTransactions.size(); i++) {
                    // The local id is the current time in milliseconds plus the item index, so
                    // items built within the same millisecond still get distinct values.
                    hashMapPost.put("items[" + i + "][local_id]",
                            String.valueOf(new Date().getTime() + i));
                    // lấy tham số code từ list inventoryModel
                    hashMapPost.put("items[" + i + "][code]",
                            GetDataToCommunicate.convertObjectToString(inventories.get(i).getCode()));
                    hashMapPost.put("items[" + i + "][account_id]",
                            inventories.get(i).getAccount_id());
                    hashMapPost.put("items[" + i + "][account_name]",
                            inventories.get(i).getAccount_name());
                    hashMapPost.put("items[" + i + "][primary_unit_convert]",
                            inventoryTransactions.get(i).getPrimary_unit_convert() + "");
                    hashMapPost.put("items[" + i + "][quantity]",
                            quantities.get(i) * inventoryTransactions.get(i).getPrimary_unit_convert() + "");
                    hashMapPost.put("items[" + i + "][shop_id]",
                            GetDataToCommunicate.returnShopId(this));
                    hashMapPost.put("items[" + i + "][note]", "");
                    hashMapPost.put("items[" + i + "][type]",
                            String.valueOf(TYPE_TRANSACTION));
                    hashMapPost.put("items[" + i + "][sub_type]",
                            String.valueOf(SUB_TYPE_ID));
                    hashMapPost.put("items[" + i + "][update_local]",
                            GetDataToCommunicate.returnNow());
                    hashMapPost.put("items[" + i + "][printdate]", "");
                    hashMapPost.put("items[" + i + "][status]", "0");
                    hashMapPost.put("items[" + i + "][version_code]", "1");
                    hashMapPost.put("items[" + i + "][unit_name]",
                            inventoryTransactions.get(i).getUnit_name());
                    hashMapPost.put("items[" + i + "][regdate_local]",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(paidDate));
                    hashMapPost.put("items[" + i + "][inventory_id]",
                            String.valueOf(inventories.get(i).getInventory_id()));
                    hashMapPost.put("items[" + i + "][inventory_name]",
                            GetDataToCommunicate.convertObjectToString(inventories.get(i).getName()));
                    hashMapPost.put("items[" + i + "][price]",
                            String.valueOf(inventoryTransactions.get(i).getTotal()));
                    hashMapPost.put("items[" + i + "][primary_unit]",
                            inventoryTransactions.get(i).getPrimary_unit() + "");
                }

                /** FOR TRANSACTION **/
                if (getTypeTransaction() == TYPE_GEN_BILL) {
                    hashMapPost.put("transaction[account_email]", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
                    hashMapPost.put("transaction[account_id]", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                    hashMapPost.put("transaction[account_name]", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
                    hashMapPost.put("transaction[whowith_name]", whoWith.getWhowithName());
                    hashMapPost.put("transaction[update]", GetDataToCommunicate.returnNow());
                    hashMapPost.put("transaction[asset_name]", wallet.getName());
                    hashMapPost.put("transaction[regdate]", GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", paidDate));

                    hashMapPost.put("transaction[code]", "");
                    hashMapPost.put("transaction[printdate]", "");
                    hashMapPost.put("transaction[note]", "");
                    hashMapPost.put("transaction[memo_4]", "");
                    hashMapPost.put("transaction[memo_3]", "");
                    hashMapPost.put("transaction[memo_2]", "");
                    hashMapPost.put("transaction[memo_1]", "");

                    hashMapPost.put("transaction[version_code]", "1");
                    hashMapPost.put("transaction[whowith_id]", "" + whoWith.getWhowithId());
                    hashMapPost.put("transaction[discount]", "" + DISCOUNT_PRICE);
                    hashMapPost.put("transaction[local_id]", TaskRandomIdUnique.getStringTransactionLocalId());
                    hashMapPost.put("transaction[serverId]", "0");

                    // The amount actually paid is the total due minus the unpaid remainder. For
                    // example, 200000 less a 20000 discount with 150000 paid leaves REMAIN_TOTAL
                    // at -30000, so amount is 150000 and debt_amount is 30000.
                    hashMapPost.put("transaction[amount]", "" + (FIRST_TOTAL - DISCOUNT_PRICE - Math.max(0f, -REMAIN_TOTAL)));
                    // transaction[total] is the amount due after discount. With 200000 and 20000
                    // off it is 180000, whatever was paid.
                    hashMapPost.put("transaction[total]", "" + (FIRST_TOTAL - DISCOUNT_PRICE));
                    hashMapPost.put("transaction[after_amount]", "0");
                    hashMapPost.put("transaction[debt_amount]", "" + Math.max(0f, -REMAIN_TOTAL));
                    hashMapPost.put("transaction[pre_amount]", "0");
                    hashMapPost.put("transaction[asset_id]", wallet.getWallet_id());
                    hashMapPost.put("transaction[source_idd]", "0");

                    hashMapPost.put("transaction[source_type]", "0");
                    hashMapPost.put("transaction[status]", "1");
                    hashMapPost.put("transaction[auto_type]", "0");

                    hashMapPost.put("transaction[source_id]", "0");
                    hashMapPost.put("transaction[shop_id]", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

                    // The category, sub-type and type codes are fixed per direction and chosen by
                    // the bill radio, not by the switch itself. The switch does set that radio.
                    RadioButton rbIncome = rdgBillType.findViewById(R.id.rdbIncome);
                    if (rbIncome.isChecked()) {
                        hashMapPost.put("transaction[categoryName]", "Thu xuất kho trả NCC");
                        hashMapPost.put("transaction[category]", "25");
                        hashMapPost.put("transaction[sub_type]", "6");
                        hashMapPost.put("transaction[type]", "1");
                    } else {
                        hashMapPost.put("transaction[categoryName]", "Chi Nhập kho NCC");
                        hashMapPost.put("transaction[category]", "26");
                        hashMapPost.put("transaction[sub_type]", "14");
                        hashMapPost.put("transaction[type]", "2");
                    }

                    // The shift id is the first entry of the stored shift data, converted to an
                    // int.
                    hashMapPost.put("transaction[shift_id]", "" + GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(MyApp.getAppContext()).get(0)));
                    hashMapPost.put("transaction[serverFlags]", "1");
                    hashMapPost.put("transaction[frequent_type]", "0");
                    hashMapPost.put("transaction[invalid]", "0");
                    // The checkbox decides whether the generated transaction is counted in
                    // reports, sent as "1" or "0".
                    hashMapPost.put("transaction[report_flg]", checkGenTransactionCostOrRevenue.isChecked() ? "1" : "0");
                    hashMapPost.put("transaction[shift_local_id]", shiftLocalId);
                }

                /** END TRANSACTION */
                AddTransactionTask task = new AddTransactionTask();
                task.execute(hashMapPost);
            } else {
                CustomToast.customToast(getResources().getString(R.string.message_no_transaction), this);
                pvLoading.stop();
            }
        }
    }

    /**
     * Builds the inventory command from the map and enqueues its Retrofit call. enqueue returns at
     * once, so the task ends before the response arrives. The outcome goes through sndHandler:
     * success only when a body exists with status "success", failure for any other body or a
     * network error.
     */
    private class AddTransactionTask extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected Void doInBackground(Map<String, String>... params) {
            OnTransactionInventory transactionInventory = new OnTransactionInventory();
            transactionInventory.executeCommand(params[0]);
            transactionInventory.getCallback().enqueue(new Callback<ServerResultInventoryTransaction>() {
                @Override
                public void onResponse(Call<ServerResultInventoryTransaction> call, Response<ServerResultInventoryTransaction> response) {
                    if (response.body() != null && "success".equals(response.body().getStatus())) {
                        sndHandler(SEND_SUCCESS);
                    } else {
                        sndHandler(SEND_FAILED);
                    }
                    // The indicator is stopped here and again by handlerResult, so both paths end
                    // with it stopped.
                    pvLoading.stop();
                }

                @Override
                public void onFailure(Call<ServerResultInventoryTransaction> call, Throwable t) {
                    t.printStackTrace();
                    sndHandler(SEND_FAILED);
                    pvLoading.stop();
                }
            });
            return null;
        }
    }

    /**
     * Position 0 hides the bill container. Positions 1 and 2 also hide it, and with no rows they
     * show a toast and snap back to 0. Position 3 shows the container only when rows exist,
     * otherwise it toasts and snaps back. The default selection is set before the listener is
     * attached, so startup raises no toast.
     */
    private void setupSpinerSelectTypeTransaction() {
        spnTypeTransaction.setAdapter(transactionTypeAdapter());
        setDefaultTypeTransaction();
        spnTypeTransaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 1:
                    case 2:
                        findViewById(R.id.ln_new_transaction_container).setVisibility(View.GONE);
                        if (inventoryTransactions == null || inventoryTransactions.size() == 0) {
                            CustomToast.customToast(getResources().getString(R.string.message_no_transaction), NewInventoryTransactionActivity.this);
                            setDefaultTypeTransaction();
                        }
                        break;
                    case 3:
                        if (inventoryTransactions != null && inventoryTransactions.size() > 0) {
                            findViewById(R.id.ln_new_transaction_container).setVisibility(View.VISIBLE);
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_no_transaction), NewInventoryTransactionActivity.this);
                            setDefaultTypeTransaction();
                        }
                        break;
                    case 0:
                    default:
                        findViewById(R.id.ln_new_transaction_container).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Moving to position 0 hides the bill container through the spinner listener, and the null
     * check covers calls made before the views are bound.
     */
    private void setDefaultTypeTransaction() {
        if (spnTypeTransaction != null) {
            spnTypeTransaction.setSelection(0);
        }
    }

    /**
     * Maps spinner positions to the TYPE_ constants. The order must match the array in
     * transactionTypeAdapter.
     */
    private int getTypeTransaction() {
        switch (spnTypeTransaction.getSelectedItemPosition()) {
            case 1:
                return TYPE_CAL_REVENUE;
            case 2:
                return TYPE_CAL_COST;
            case 3:
                return TYPE_GEN_BILL;
            case 0:
                return TYPE_NO;
            default:
                return TYPE_NO;
        }
    }

    /**
     * Builds the spinner entries in position order 0 to 3, which getTypeTransaction maps to
     * TYPE_NO, TYPE_CAL_REVENUE, TYPE_CAL_COST and TYPE_GEN_BILL.
     */
    private ArrayAdapter transactionTypeAdapter() {
        String[] transactionTypes = {
                getResources().getString(R.string.message_no_generate_transaction_bill),
                getResources().getString(R.string.charged_to_revenue),
                getResources().getString(R.string.charged_to_cost),
                getResources().getString(R.string.label_take_pay)};
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.row_spn_1, transactionTypes);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);
        return adapter;
    }

    /**
     * Shown after a successful save. Accepting closes the screen. Cancelling re-enables save and
     * empties the form for another entry. Dismissing only re-enables save.
     */
    private void showDialogQuestionContinue() {
        AlertDialogQuestion dialogQuestion = new AlertDialogQuestion();
        dialogQuestion.setmIdMessage(R.string.question_continue_save_inventory_transaction);
        dialogQuestion.setmListener(new AlertDialogQuestion.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                NewInventoryTransactionActivity.this.finish();
            }

            @Override
            public void onCancel() {
                btnSave.setClickable(true);
                clearInputData();
            }
        });
        dialogQuestion.setmDismissListener(new AlertDialogQuestion.OnDialogDismisListener() {
            @Override
            public void onDismiss() {
                btnSave.setClickable(true);
            }
        });

        dialogQuestion.show(getSupportFragmentManager(), "fragmentDialog");
    }

    /**
     * Clears the three parallel lists in place rather than replacing them, so their indexes stay
     * aligned and holders of the same instances see them empty. The totals are then recomputed,
     * and the note and spinner are reset.
     */
    private void clearInputData() {
        quantities.clear();
        inventories.clear();
        inventoryTransactions.clear();
        adapter.notifyDataSetChanged();
        onChangePriceOrQuantity(inventoryTransactions, quantities);
        edtNote.setText("");
        setDefaultTypeTransaction();
    }

    /**
     * Null-guarded because setupView and the bill-type listener both call it, and the group field
     * may not be bound.
     */
    private void setGroup(String msg) {
        if (edtGroup != null) {
            edtGroup.setText(msg);
        }
    }
}
