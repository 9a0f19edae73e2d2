/*
 * Runs the screen for creating or editing a delivery order, using two models: deliverOrder is the
 * editable form state, and orderModel is the database record written on save. onCreate calls
 * onInitData, onLoadData, onSetupUI and onSetupEvent in that order. onLoadData either loads an
 * existing order into deliverOrder or creates a new orderModel. onSetupUI fills the widgets from
 * deliverOrder, and the listeners in onSetupEvent write each edit back into it. saveOrder
 * validates the form, waits for a shift choice, copies deliverOrder into orderModel, replaces its
 * stored items, and then opens payment or runs the print flows. A type-4 PaymentMessageEvent
 * received after a bill print triggers one kitchen print.
 */
package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.app_view.dialog.SelectItemDialog;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentRepository;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.model.items.ItemModel1;
import vn.valbetia.servicehour.presentation.model.transfer.TransferDeliverOrder;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewCustomer;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.QuickCreateOrderInSellActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.payment.InputDepositPaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerAdapter;
import vn.valbetia.servicehour.presentation.view.activity.select_product.SelectProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SelectTypePrintDeliverDialog;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Child screens report back through onActivityResult (barcode scan, request 101 for a new
 * customer, 1001 for a deposit) and through the EventBus subscription registered in onCreate.
 */
public class DeliverActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ln_day_deliver)
    LinearLayout lnDayDeliver;

    @BindView(R.id.ln_select_staff)
    LinearLayout lnSelectStaff;

    @BindView(R.id.ln_time_deliver)
    LinearLayout lnTimeDeliver;

    @BindView(R.id.ln_select_product)
    LinearLayout lnSelectProduct;

    @BindView(R.id.ln_deposit)
    LinearLayout lnDeposit;

    @BindView(R.id.tv_date_deliver)
    TextView tvDateDeliver;

    @BindView(R.id.tv_time_deliver)
    TextView tvTimeDeliver;

    @BindView(R.id.tv_staff)
    TextView tvStaff;

    @BindView(R.id.tv_product_count)
    TextView tvProductCount;

    @BindView(R.id.tv_activity_deliver_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    @BindView(R.id.tv_activity_deliver_remand)
    TextView tvRemand;

    @BindView(R.id.edt_fee_ship)
    EditText edtFeeShip;

    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;

    @BindView(R.id.edt_address_deliver)
    EditText edtAddressDeliver;

    @BindView(R.id.edt_note)
    EditText edtNote;

    @BindView(R.id.rcv_item_ordered)
    RecyclerView rcvOrdered;

    @BindView(R.id.im_scan_code)
    ImageView imgScanCode;

    @BindView(R.id.im_add_customer)
    ImageView imgAddCustomer;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.btn_payment)
    Button btnPayment;

    @BindView(R.id.edt_search_customer)
    AutoCompleteTextView edtSearchCustomer;

    @BindView(R.id.rdb_take_away)
    RadioButton rdbTakeAway;

    List<ObservableEmitter> observableEmitters = new ArrayList<>();
    /**
     * The single source of truth while editing: text watchers, pickers and dialogs write into it,
     * and saveOrder copies its values into orderModel.
     */
    TransferDeliverOrder deliverOrder;

    private SearchCustomerAdapter mCustomerAdapter;
    /**
     * Built in onSetupUI over the same list object that deliverOrder.getOrderItems() returns, so
     * appending to that list and notifying the adapter keeps the RecyclerView in step.
     */
    OrderedAdapter orderedAdapter;
    /**
     * Formats the total shown in tvTotalPrice; the deposit and remaining amounts use
     * getFormatCurrencyBySetting() without an argument instead.
     */
    DecimalFormat priceFormat;
    private CompositeDisposable compositeDisposable;
    private AppCompatAutoCompleteTextView autoTextView;


    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ORDER_LOCAL_ID = "order_local_id";
    /**
     * Stays true unless onLoadData finds a stored order. While true, leaving through the toolbar
     * or the take-away radio removes orderModel through WorkWithDb.
     */
    boolean isNewOrder = true;
    /**
     * Counts handled type-4 payment events; any value other than 0 blocks further kitchen prints
     * until the combined bill-and-kitchen print completes and resets it to 0.
     */
    int amountPrintKitchen = 0;

    /**
     * orderModel is the record being edited and saved; orderModelSave is set only when a bill
     * print starts, so the payment event handler has an order to print for the kitchen.
     */
    OrderModel orderModel, orderModelSave;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, DeliverActivity.class);
        return intent;
    }

    /**
     * Passes both the server id and the local id; onLoadData treats the presence of EXTRA_ORDER_ID
     * as edit mode, and the no-argument overload above therefore opens a new order.
     */
    public static Intent getCallingIntent(Context context, OrderModel orderModel) {
        Intent intent = new Intent(context, DeliverActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderModel.getId());
        intent.putExtra(EXTRA_ORDER_LOCAL_ID, orderModel.getLocalId());
        return intent;
    }

    /**
     * The init order matters: onInitData must create deliverOrder before onLoadData writes into
     * it, and onSetupUI must create orderedAdapter before onSetupEvent attaches its listener.
     * Because the watchers are attached after onSetupUI sets the field texts, that initial setText
     * does not run them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.create_order);
        // isLandscape comes from BaseActivity and fixes the orientation, so the screen is not
        // recreated on rotation.
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registered here and unregistered in onDestroy so that onMessageEvent receives payment
        // events only while this activity exists.
        EventBus.getDefault().register(this);
        compositeDisposable = new CompositeDisposable();
        onInitData();
        onLoadData();
        onSetupUI();
        onSetupEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deliver_activity, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any print Observable still running, so its callbacks do not start
        // activities or toasts for a destroyed screen.
        compositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }


    public void onInitData() {
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        deliverOrder = new TransferDeliverOrder();
        // The customer dropdown shows at most 3 matches; the third constructor argument is passed
        // as it stands.
        mCustomerAdapter = new SearchCustomerAdapter(this, new ArrayList<CustomerModel>(), 1);
        mCustomerAdapter.setLimit(3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key (repeat count 0) opens the confirmation; the
        // event is consumed, so the activity stays until the user picks a button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            AlertDialog.Builder alertBuild = new AlertDialog.Builder(DeliverActivity.this);
            alertBuild.setTitle(getResources().getString(R.string.noted));
            alertBuild.setMessage(getString(R.string.data_has_not_been_saved));


            // The negative button carries the allow label and calls onBackPressed; unlike the
            // toolbar navigation, this path does not delete a new orderModel.
            alertBuild.setNegativeButton(getResources().getString(R.string.button_text_allow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });

            // The positive button has no listener and only dismisses the dialog.
            alertBuild.setPositiveButton(getResources().getString(R.string.cancel_change_price), null);
            alertBuild.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Decides between edit mode and new-order mode from the intent extras and seeds deliverOrder;
     * onSetupUI later reads deliverOrder to fill the fields.
     */
    public void onLoadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && getIntent().getExtras().containsKey(EXTRA_ORDER_ID)) {
            long orderId = bundle.getLong(EXTRA_ORDER_ID);
            String localId = bundle.getString(EXTRA_ORDER_LOCAL_ID);

            // The lookup accepts either id, so an order known only locally (no server id yet) is
            // still found through localId.
            orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
            if (orderModel != null) {
                isNewOrder = false;
                List<OrderItemModel> orderItems = WorkWithDb.getInstance().getOrderItems(orderId, localId);

                StaffModel staffModel = WorkWithDb.getInstance().getStaffBySvId(orderModel.getDeliverymanId());

                // The stored return date becomes the Calendar that the date and time pickers edit
                // in place.
                Date dateOrder = GetDataToCommunicate.getDateTimeFromString(orderModel.getReturn_date());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateOrder);

                // A null or empty customer id is stored as "", so the form state always holds a
                // string.
                deliverOrder.setCustomerId(TextUtils.isEmpty(orderModel.getCustomer_id()) ? "" : orderModel.getCustomer_id());
                deliverOrder.setDateDeliver(calendar);
                deliverOrder.setNote(orderModel.getNote());
                deliverOrder.setFeeShip(orderModel.getShipping_price());
                // The raw deliverymanId is a fallback; if a staff record matches, the lines below
                // replace it with that staff's server id and full name.
                deliverOrder.setStaffIdDeliver(orderModel.getDeliverymanId());
                deliverOrder.setCustomerName(orderModel.getCustomer_name());
                deliverOrder.setPhoneNumber(orderModel.getCustomer_phone_number());
                deliverOrder.setAddress(orderModel.getAddress());
                // Items are replaced only when the query returns a non-empty list; otherwise
                // deliverOrder keeps its own list, which the adapter binds to.
                if (orderItems != null && orderItems.size() > 0) {
                    deliverOrder.setOrderItems(orderItems);
                }

                if (staffModel != null) {
                    deliverOrder.setStaffIdDeliver(staffModel.getStaffServerId());
                    deliverOrder.setStaffNameDeliver(staffModel.getFullname());
                }
            }
        } else {
            // New-order mode: orderModel comes from OrderUtils, and isNewOrder stays true, so
            // abandoning the screen deletes it.
            orderModel = OrderUtils.createNewOrder(this);
        }
    }


    /**
     * Handles the event received after a bill print. The first type-4 event prints the kitchen
     * ticket when the kitchen-at-deliver setting is on and orderModelSave exists. Example: with
     * the counter at 0 the ticket prints and the counter becomes 1, so a second event returns
     * early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent message) {
        if (message.getType() == 4) {
            if (amountPrintKitchen != 0) {
                return;
            }
            if (orderModelSave != null && SharedPreferenceManage.getInstance().getBoolean("Key_Control_Print_Kitchen_At_Deliver", false)) {
                actionPrintKitchen(orderModelSave);
            }

            amountPrintKitchen++;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_menu_deliver_activity_print:
                // The print menu item only opens the print-type dialog; it does not save the order
                // first.
                SelectTypePrintDeliverDialog.newInstance().show(getSupportFragmentManager(), "");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onSetupEvent() {
        // Permission code "14" gates switching to take-away. With permission, a new draft is
        // deleted, the quick-order screen opens with the rotation code, and this screen finishes.
        // Without it, an attention dialog explains the refusal.
        rdbTakeAway.setOnClickListener(v -> {
            if (AskForPermission.ask(this, "14")) {
                //take away and return to quick order page
                if (isNewOrder) {
                    WorkWithDb.getInstance().delete(orderModel);
                }
                Intent intent = QuickCreateOrderInSellActivity.getCallingIntent(this);
                intent.putExtra("rotationCode", GetDataToCommunicate.returnRotationCode(this));
                startActivity(intent);
                finish();
            } else {
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            }
        });

        lnDayDeliver.setOnClickListener(v -> showDatePicker());

        lnTimeDeliver.setOnClickListener(v -> showTimePicker());

        // Each watcher below mirrors its field into deliverOrder on every change, so saveOrder and
        // the total read the latest text without querying the widgets.
        edtPhoneNumber.addTextChangedListener(new DeliverTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                deliverOrder.setPhoneNumber(s.toString());
            }
        });

        // Regroups the integer part of the fee while keeping what was typed after the first dot.
        // Example: "12.5." gives pos=2, a decimal part ".5." trimmed to ".5", and an integer part
        // "12". Commas are stripped before parsing, so text that has already been regrouped parses
        // again.
        edtFeeShip.addTextChangedListener(new DeliverTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The listener is detached before setText, and reattached after it, because
                // setText would otherwise call this watcher again and loop.
                edtFeeShip.removeTextChangedListener(this);
                String originString = s.toString();
                String stringDeciaml = "";
                int pos = originString.indexOf('.');
                if (pos != -1) {
                    stringDeciaml = originString.substring(pos, originString.length());
                    originString = originString.substring(0, pos);
                    if (stringDeciaml.length() > 1 && stringDeciaml.charAt(stringDeciaml.length() - 1) == '.') {
                        stringDeciaml = stringDeciaml.substring(0, stringDeciaml.length() - 1);
                    }
                }


                originString = originString.replaceAll(",", "");
                double value = GetDataToCommunicate.parseStringToDouble(originString);
                String resultString = GetDataToCommunicate.convertDoubleToStringFormatThousand(value);

                resultString = resultString + stringDeciaml;

                edtFeeShip.setText(resultString);
                edtFeeShip.append("");
                // Moves the cursor to the end, since replacing the text would otherwise reset the
                // caret position.
                edtFeeShip.setSelection(resultString.length());
                edtFeeShip.addTextChangedListener(this);

                //luu 1 so cho sau dau .
                if (stringDeciaml.length() > 0) {
                    stringDeciaml = stringDeciaml + "0";
                }
                value = GetDataToCommunicate.parseStringToDouble(originString + stringDeciaml);
                deliverOrder.setFeeShip(value);
                // The fee changes the total, so the total and the remaining amount after the
                // deposit are recomputed at once.
                tvTotalPrice.setText("" + priceFormat.format(calTotalPrice()));
                updateUIDeposit();
            }
        });

        edtAddressDeliver.addTextChangedListener(new DeliverTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                deliverOrder.setAddress(s.toString());
            }
        });

        edtNote.addTextChangedListener(new DeliverTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                deliverOrder.setNote(s.toString());
            }
        });

        edtSearchCustomer.addTextChangedListener(new DeliverTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                deliverOrder.setCustomerName(s.toString());
            }
        });

        lnSelectProduct.setOnClickListener(v -> {
            // The dialog receives the current items through getItemsOrdered. Chosen items are
            // appended, not merged, and only the new range is notified. Example: with 2 items and
            // 3 chosen, notifyItemRangeInserted(2, 3).
            SelectProductDialog.newInstance(new SelectProductDialog.OnSelectProductListener() {
                @Override
                public List<OrderItemModel> getItemsOrdered() {
                    return deliverOrder.getOrderItems();
                }

                @Override
                public void onSelectProduct(List<OrderItemModel> items) {
                    int sizeBefore = deliverOrder.getOrderItems().size();
                    deliverOrder.getOrderItems().addAll(items);
                    orderedAdapter.notifyItemRangeInserted(sizeBefore, items.size());
                    updateFoodSelect();
                }
            }).show(getSupportFragmentManager(), "123");
        });

        // Starts the ZXing scanner for any code type; the scanned text is matched against customer
        // codes in onActivityResult.
        imgScanCode.setOnClickListener(v -> {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setOrientationLocked(false);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt(getString(R.string.scanning_barcode));
            integrator.initiateScan();
        });

        // Opens customer creation with the search text prefilled; request code 101 routes the new
        // customer id back through onActivityResult.
        imgAddCustomer.setOnClickListener(v -> {
            String input = edtSearchCustomer.getText().toString().trim();
            Intent intent = new Intent(this, CreateNewCustomer.class);
            intent.putExtra("flag", 0);
            intent.putExtra("input", input);
            startActivityForResult(intent, 101);
        });

        lnDeposit.setOnClickListener(v -> {
            // Preselects the asset of the deposit already recorded in orderModel's payment
            // methods, or none if there is none; the result comes back under request 1001.
            SplitPaymentChildModel splitPaymentChildModel = DepositPaymentUtil.getDepositPaymentCurrentModel(orderModel.getMultipaymethod());
            String assertIdSelected = splitPaymentChildModel == null ? null : splitPaymentChildModel.getAsset_id();
            startActivityForResult(InputDepositPaymentActivity.getCallingIntent(this, assertIdSelected), 1001);
        });

        lnSelectStaff.setOnClickListener(v -> {
            List<ItemModel1> items = ItemModel1.getItemsFromStaff(WorkWithDb.getInstance().getAllStaff());

            SelectItemDialog dialog = SelectItemDialog.newInstance(getString(R.string.select_staff), items);
            // The picked ItemModel1 supplies both the display name and the id stored as the
            // delivery staff.
            dialog.setListener(item -> {
                deliverOrder.setStaffNameDeliver(item.getName());
                deliverOrder.setStaffIdDeliver(item.getId());
                updateStaffDelivery();
            });
            dialog.show(getSupportFragmentManager(), "123");
        });
        // Both buttons run the same save; the flag only selects what happens after a successful
        // write: payment navigation or printing.
        btnSave.setOnClickListener(v -> {
            saveOrder(false);
        });
        btnPayment.setOnClickListener(v -> {
            saveOrder(true);
        });

        // A new order is deleted before closing, so a draft never saved is not left in the
        // database; an existing order is only closed.
        toolbar.setNavigationOnClickListener(v -> {
            if (isNewOrder) {
                WorkWithDb.getInstance().delete(orderModel);
            }
            finish();
        });


        // After a removal, the count, the total and the deposit balance are re-read from
        // deliverOrder's list, which the adapter shares.
        orderedAdapter.setOrderAdaterListener(new OrderedAdapter.OrderAdapterListener() {
            @Override
            public void onItemRemoveClick(int position) {
                tvProductCount.setText(getResources().getString(R.string.food_item, "" + deliverOrder.getOrderItems().size()));
                tvTotalPrice.setText("" + priceFormat.format(calTotalPrice()));
                updateUIDeposit();
            }

            @Override
            public void onItemClick() {
            }
        });
    }

    /**
     * Address and phone are both checked before returning, so both errors can show at once; an
     * empty item list is rejected only after both fields pass.
     */
    private void saveOrder(boolean isPayment) {
        boolean cancelSave = false;
        if (TextUtils.isEmpty(deliverOrder.getAddress())) {
            cancelSave = true;
            edtAddressDeliver.setError(getString(R.string.address_cant_empty));
        }
        if (TextUtils.isEmpty(deliverOrder.getPhoneNumber())) {
            cancelSave = true;
            edtPhoneNumber.setError(getString(R.string.phone_cant_empty));
        }

        if (cancelSave) return;

        if (deliverOrder.getOrderItems().size() == 0) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.title_no_order));
            return;
        }

        // All writing happens inside the shift callback, so nothing is saved until a shift is
        // chosen; shiftId is stored on the order both here and after the items are written.
        ShiftUtils.onSelectShift(this, new OnSelectShift() {
            @Override
            public void onSelected(final String shiftId) {
                orderModel.setShiftLocalId(shiftId);
                orderModel.setCustomer_id(deliverOrder.getCustomerId());
                orderModel.setCustomer_phone_number(deliverOrder.getPhoneNumber());
                orderModel.setAddress(deliverOrder.getAddress());
                orderModel.setNote(deliverOrder.getNote());
                orderModel.setReturn_date(StringDateFormat.convertDateToStandardServer(deliverOrder.getDateDeliver().getTime()));
                orderModel.setShipping_price(deliverOrder.getFeeShip());
                // Type 3 marks the saved order as a delivery order whatever type OrderUtils gave
                // it.
                orderModel.setType(3);
                orderModel.setCustomer_name(deliverOrder.getCustomerName());
                orderModel.setDeliverymanId(deliverOrder.getStaffIdDeliver());

                //save table status
                if (rdbTakeAway.isChecked()) {
                    // Take-away uses the default status of group 0, and delivery uses group 1; if
                    // no default exists, the table status is left unchanged.
                    SettingStatusModel settingStatusModel = WorkWithDb.getInstance().getSettingStatusDefaultByGroupId(0);
                    if (settingStatusModel != null) {
                        orderModel.setTable_status((int) settingStatusModel.getStaus_id());
                    }
                } else {
                    SettingStatusModel settingStatusModel = WorkWithDb.getInstance().getSettingStatusDefaultByGroupId(1);
                    if (settingStatusModel != null) {
                        orderModel.setTable_status((int) settingStatusModel.getStaus_id());
                    }
                }

                //set staff name create, staff code create
                String staffCode = GetDataToCommunicate.getStaffId();
                String staffName = GetDataToCommunicate.getStaffName();
                // The creation timestamp uses the device's local time in the pattern "yyyy-MM-dd
                // HH:mm:ss".
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                OrderUtils.saveOrderInformation(orderModel, time, staffName, staffCode);
                List<OrderItemModel> orderItems = deliverOrder.getOrderItems();

                boolean isSuccess = true;
                int amount = orderItems.size();

                // Stored items are deleted and rebuilt from deliverOrder, so an edit replaces the
                // whole item set instead of merging with it.
                List<OrderItemModel> itemsDb = WorkWithDb.getInstance().getAllOrderItem(orderModel);
                WorkWithDb.getInstance().deleteAllOrderItem(itemsDb);

                // Each selected item is copied into a fresh OrderItemModel bound to orderModel;
                // its combo children are saved under the new item's local id. The first failed
                // insert sets isSuccess to false and stops the loop.
                for (int i = 0; i < amount; i++) {
                    OrderItemModel item = new OrderItemModel();

                    OrderItemModel itemSelected = orderItems.get(i);
                    TransferOrderItem.transferNewOrderItemFromItemSelected(item, itemSelected, orderModel, staffCode, staffName);
                    ProcessOrderUtils.saveOrderItemCombo(itemSelected, orderModel, item.getLocalId(), staffCode, staffName);

                    if (!WorkWithDb.getInstance().insert(item)) {
                        isSuccess = false;
                        break;
                    }
                }
                // newVersionCode keeps the value from before the increment. Example: a stored
                // version of 1 is saved as 2 and takes log type 0; any other prior value takes log
                // type 1.
                int newVersionCode = orderModel.getVersionCode();
                orderModel.setVersionCode(newVersionCode + 1);
                // The total is recomputed from the stored order through ProcessOrderUtils instead
                // of reusing calTotalPrice, and serverFlags is set to 1 on every save.
                orderModel.setTotal((float) ProcessOrderUtils.getTotalOrderFull(orderModel));
                orderModel.setServerFlags(1);
                orderModel.setShiftLocalId(shiftId);

                //generate order code is local time
                boolean isUseLocalTimeOcode = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.format.GEN_ORDER_CODE_BY_LOCAL");
                if (isUseLocalTimeOcode) {
                    orderModel.setOrderCode(GetDataToCommunicate.generateAutoIncreseOrderCode());
                }

                if (isSuccess) {
                    // The existing comment marks the branch for an existing order; the else branch
                    // logs the order as new.
                    if (newVersionCode != 1) {
                        // neu order cu
                        String logDescription = OrderUtils.createLogDescription(orderModel, "", "", 1);
                        orderModel.setLog_order(logDescription);
                    } else {
                        String logDescription = OrderUtils.createLogDescription(orderModel, "", "", 0);
                        orderModel.setLog_order(logDescription);
                    }
                    // The order is written before payment or printing so that those screens read
                    // the saved data.
                    WorkWithDb.getInstance().update(orderModel);
                    // check flow payment
                    if (isPayment) {
                        // The payment flow finishes this screen at once and skips the print
                        // settings below.
                        navigator.navigateToPaymentQuickButton(DeliverActivity.this, orderModel.getId(), orderModel.getLocalId(), orderModel.getCustomer_id(), orderModel.getCustomer_name(), GetDataToCommunicate.returnRotationCode(isLandscape), false, staffCode, staffName);
                        finish();
                        return;
                    }

                    boolean isPrintBill = SharedPreferenceManage.getInstance().getBoolean("Key_Control_Print_Deliver", false);
                    boolean isPrintKitchen = SharedPreferenceManage.getInstance().getBoolean("Key_Control_Print_Kitchen_At_Deliver", false);

                    if (isPrintBill || isPrintKitchen) {
                        // The in-memory item list is attached to the order so the print parsing
                        // has the items at hand.
                        orderModel.setOrderItemTemp(orderItems);
                        actionPrintBill(orderModel, isPrintBill, isPrintKitchen);
                    } else {
                        finish();
                    }
                } else {
                    // On a failed item insert, orderModel is not updated and the screen stays open
                    // with an error dialog.
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.occur_error));
                }
            }
        });

    }

    private void showDatePicker() {
        // Changes only the year, month and day of the shared Calendar, so the chosen delivery time
        // survives; the month is zero-based on both sides.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            deliverOrder.getDateDeliver().set(Calendar.YEAR, year);
            deliverOrder.getDateDeliver().set(Calendar.MONTH, month);
            deliverOrder.getDateDeliver().set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateUIDayDeliver();
        }, deliverOrder.getDateDeliver().get(Calendar.YEAR), deliverOrder.getDateDeliver().get(Calendar.MONTH), deliverOrder.getDateDeliver().get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void showTimePicker() {
        // Changes only the hour and minute of the same Calendar; the last argument makes the
        // picker use a 12-hour view, matching returnTime12H.
        TimePickerDialog timePickerDialog = new TimePickerDialog(DeliverActivity.this, (view, hourOfDay, minute) -> {
            deliverOrder.getDateDeliver().set(Calendar.HOUR_OF_DAY, hourOfDay);
            deliverOrder.getDateDeliver().set(Calendar.MINUTE, minute);
            updateUITimeDeliver();
        }, deliverOrder.getDateDeliver().get(Calendar.HOUR_OF_DAY), deliverOrder.getDateDeliver().get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    public void onSetupUI() {
        // Nested scrolling is turned off so the item list scrolls with the surrounding layout.
        rcvOrdered.setNestedScrollingEnabled(false);
        updateUIDayDeliver();
        updateUITimeDeliver();
        updateUIDeposit();
        updateStaffDelivery();
        updateFoodSelect();

        // The adapter wraps deliverOrder's own list object, not a copy; onSetupEvent relies on
        // this when it adds items and notifies ranges.
        orderedAdapter = new OrderedAdapter(this, deliverOrder.getOrderItems());
        rcvOrdered.setLayoutManager(new LinearLayoutManager(this));
        rcvOrdered.setAdapter(orderedAdapter);

        // A threshold of 1 shows suggestions after the first typed character.
        edtSearchCustomer.setThreshold(1);
        edtSearchCustomer.setAdapter(mCustomerAdapter);

        edtSearchCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion fills the phone, address, fee and customer id from that
                // customer.
                CustomerModel item = (CustomerModel) parent.getItemAtPosition(position);
                setCustomerData(item);
            }
        });

        edtPhoneNumber.setText(deliverOrder.getPhoneNumber());
        edtAddressDeliver.setText(deliverOrder.getAddress());
        edtSearchCustomer.setText(deliverOrder.getCustomerName());
        edtNote.setText(deliverOrder.getNote());
        // The watcher is not attached yet, so this initial fee text is not regrouped by the fee
        // watcher.
        edtFeeShip.setText(GetDataToCommunicate.convertDoubleToStringFormatThousand(deliverOrder.getFeeShip()));

        edtSearchCustomer.clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the shared finish flag is true when the screen becomes visible again, it closes at
        // once. onStop resets the flag, so only a value set after this screen stopped has effect.
        boolean isFinish = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", false);
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes other than the scanner's, so results
        // for 101 and 1001 fall through to the branches below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if ((result != null) && (resultCode == Activity.RESULT_OK)) {
            String barcode = result.getContents();

            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerByCode(barcode);
            if (customerModel != null) {
                // The search field is set here because setCustomerData does not touch it; the text
                // change also updates the customer name through the watcher.
                edtSearchCustomer.setText(customerModel.getName());
                setCustomerData(customerModel);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                // Only a result carrying new_customer_id is applied; the customer is looked up by
                // that server id.
                if (data.getExtras().containsKey("new_customer_id")) {
                    String customerId = data.getExtras().getString("new_customer_id");
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                    if (customerModel != null) {
                        setCustomerData(customerModel);
                    }
                }
            }
        } else if (requestCode == 1001) {
            if (data != null && data.getExtras() != null) {
                // The deposit amount and wallet from InputDepositPaymentActivity are written into
                // orderModel's payment methods; the wallet id is looked up as a string.
                double money = data.getExtras().getDouble("EXTRA_MONEY");
                int walletId = data.getExtras().getInt("EXTRA_WALLET_ID");

                DepositPaymentUtil.editOrAddDepositPay(orderModel, money, WorkWithDb.getInstance().getWalletById("" + walletId));

                updateUIDeposit();
            }
        }
    }

    /**
     * Copies the customer's id, name, phone, address and shipping fee into deliverOrder. The
     * setText calls run the watchers, so the fee text is regrouped and the total recomputed again.
     */
    public void setCustomerData(CustomerModel customerModel) {
        deliverOrder.setCustomerId(customerModel.getCustomerId());
        deliverOrder.setCustomerName(customerModel.getName());
        deliverOrder.setPhoneNumber(customerModel.getNumberPhone());
        deliverOrder.setAddress(customerModel.getAddress());

        //ui
        edtPhoneNumber.setText(customerModel.getNumberPhone());
        edtAddressDeliver.setText(customerModel.getAddress());

        // cap nhat phi ship
        deliverOrder.setFeeShip(customerModel.getFeeShip());
        edtFeeShip.setText(GetDataToCommunicate.convertDoubleToStringFormatThousand(deliverOrder.getFeeShip()));
        // cap nhat tong tien
        tvTotalPrice.setText("" + priceFormat.format(calTotalPrice()));

        updateUIDeposit();
    }

    final void updateFoodSelect() {
        // Refreshes the item count label, the total and the deposit balance from the current
        // items.
        tvProductCount.setText(getResources().getString(R.string.food_item, "" + deliverOrder.getOrderItems().size()));
        tvTotalPrice.setText("" + priceFormat.format(calTotalPrice()));
        updateUIDeposit();
    }

    private void updateUIDayDeliver() {
        Date dateDeliver = deliverOrder.getDateDeliver().getTime();
        tvDateDeliver.setText(GetDataToCommunicate.getStringFromDateYYYMMDD(dateDeliver));
    }

    private void updateUIDeposit() {
        // The deposit is read from orderModel, not deliverOrder, and the remainder is the total
        // minus the deposit. Example: a total of 150000 and a deposit of 50000 show 100000.
        String depositStr = GetDataToCommunicate.getFormatCurrencyBySetting().format(DepositPaymentUtil.getDepositPayment(orderModel.getMultipaymethod()));
        tvDeposit.setText(depositStr);
        double remand = calTotalPrice() - DepositPaymentUtil.getDepositPayment(orderModel.getMultipaymethod());
        tvRemand.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(remand));
    }

    private void updateUITimeDeliver() {
        tvTimeDeliver.setText(GetDataToCommunicate.returnTime12H(deliverOrder.getDateDeliver().getTime()));
    }

    private void updateStaffDelivery() {
        // An empty staff name shows the select-staff prompt instead; the name must be non-null, or
        // length() throws.
        tvStaff.setText(deliverOrder.getStaffNameDeliver().length() == 0 ? getString(R.string.select_staff) : deliverOrder.getStaffNameDeliver());
    }

    /**
     * Sums each item's total, adds the shipping fee, then rounds once. Example: items of 100000
     * and 50000 plus a 20000 fee give 170000 before roundMoney.
     */
    private double calTotalPrice() {
        double total = 0;
        for (OrderItemModel item : deliverOrder.getOrderItems()) {
            total = total + ProcessOrderUtils.calItemTotal(item);
        }

        total = total + deliverOrder.getFeeShip();
        total = ProcessOrderUtils.roundMoney(total);

        return total;
    }

    /**
     * Permission code "15" gates all printing. With both bill and kitchen printing on, the bill
     * prints first and the kitchen ticket follows through onMessageEvent. With only the bill, the
     * screen finishes after the print screen starts. With only the kitchen, actionPrintKitchen
     * runs directly.
     */
    public void actionPrintBill(OrderModel orderModel, boolean isPrintBill, boolean isPrintKitchen) {
        if (!AskForPermission.ask(this, "15")) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            return;
        }
        if (isPrintBill && isPrintKitchen) {
            Observable.create(new ObservableOnSubscribe<PrintBarkitchenReponse>() {
                @Override
                public void subscribe(ObservableEmitter<PrintBarkitchenReponse> emitter) throws Exception {
                    // Parsing runs on the io scheduler; a null result is turned into an error, so
                    // the user sees the error toast.
                    PrintBarkitchenReponse responsive = PaymentRepository.parseOrderModelToPrint(orderModel);
                    try {
                        if (responsive != null) {
                            emitter.onNext(responsive);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception());
                        }
                    } catch (Exception e) {
                        emitter.onError(new Exception());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrintBarkitchenReponse>() {
                @Override
                public void onComplete() {
                    // Resetting the counter lets the next type-4 payment event print the kitchen
                    // ticket once; this branch does not finish the screen, because the kitchen
                    // print's own completion does.
                    amountPrintKitchen = 0;
                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.customToast(getResources().getString(R.string.occur_error), MyApp.getActivity());
                }

                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(PrintBarkitchenReponse responsive) {
                    // Stored before the print screen opens so that onMessageEvent can print the
                    // kitchen ticket for this order when the payment event arrives.
                    DeliverActivity.this.orderModelSave = orderModel;
                    startActivity(PrintAnotherDeviceActivity.getCallingIntent(DeliverActivity.this, GsonUtils.getParser().toJson(responsive), true));
                }
            });
        } else if (isPrintBill) {
            Observable.create(new ObservableOnSubscribe<PrintBarkitchenReponse>() {
                @Override
                public void subscribe(ObservableEmitter<PrintBarkitchenReponse> emitter) throws Exception {
                    PrintBarkitchenReponse responsive = PaymentRepository.parseOrderModelToPrint(orderModel);
                    try {
                        if (responsive != null) {
                            emitter.onNext(responsive);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception());
                        }
                    } catch (Exception e) {
                        emitter.onError(new Exception());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrintBarkitchenReponse>() {
                @Override
                public void onComplete() {
                    // Completion follows onNext right away, so the screen closes as soon as the
                    // print screen has been started.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.customToast(getResources().getString(R.string.occur_error), MyApp.getActivity());
                }

                @Override
                public void onSubscribe(Disposable d) {

                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(PrintBarkitchenReponse responsive) {
                    // orderModelSave is also set in the bill-only case; because this screen
                    // finishes, no kitchen print follows.
                    DeliverActivity.this.orderModelSave = orderModel;
                    startActivity(PrintAnotherDeviceActivity.getCallingIntent(DeliverActivity.this, GsonUtils.getParser().toJson(responsive), true));
                }
            });
        } else {
            // just print kitchen
            actionPrintKitchen(orderModel);
        }
    }

    /**
     * Parses the kitchen ticket off the main thread, opens the print screen with it as JSON, and
     * finishes the screen on completion. An exception during parsing goes to onError and shows the
     * error toast.
     */
    public void actionPrintKitchen(OrderModel orderModel) {
        Observable.create(new ObservableOnSubscribe<PrintBarkitchenReponse>() {
            @Override
            public void subscribe(ObservableEmitter<PrintBarkitchenReponse> emitter) throws Exception {
                try {
                    PrintBarkitchenReponse responsive = PaymentRepository.parsOrderModelToPrintKitchen(orderModel);
                    if (responsive != null) {
                        emitter.onNext(responsive);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrintBarkitchenReponse>() {
            @Override
            public void onComplete() {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.customToast(getResources().getString(R.string.occur_error), MyApp.getActivity());
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PrintBarkitchenReponse responsive) {
                startActivity(PrintAnotherDeviceActivity.getCallingIntent(DeliverActivity.this, GsonUtils.getParser().toJson(responsive), true));
            }
        });
    }
}
