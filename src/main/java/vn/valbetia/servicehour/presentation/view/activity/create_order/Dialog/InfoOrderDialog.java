/*
 * Shows one order, loaded from the local database by server id or local id, as a full-screen
 * dialog with its creation time, code, price total, customer, guest count, note, return date and
 * deposit. Clicking a row opens a picker, editor or activity, and its callback writes into the
 * orderModel field and then calls the matching update method to refresh one label. The Save button
 * sets the shipping price from the chosen customer and stores a new order as unsynced or sends an
 * existing order to the server. If the customer was changed, Save also tells the hosting
 * CreateAndEditOrderActivity. newInstance keeps the latest instance in a static field and
 * dismisses the previous one first.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.payment.InputDepositPaymentActivity;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class InfoOrderDialog extends FullDialogFragment implements View.OnClickListener {
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ORDER_LOCAL_ID = "order_local_id";
    public static final String EXTRA_NEW_ORDER = "is_new_order";
    /**
     * Latest instance made by newInstance, set to null in onDestroy so a later newInstance has no
     * destroyed dialog to dismiss.
     */
    public static InfoOrderDialog infoOrderDialog;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_number_customer)
    TextView tvNumberCustomer;
    @BindView(R.id.tv_room_rates)
    TextView tvRoomRates;
    @BindView(R.id.tv_time_created)
    TextView tvTimeCreated;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_return_date)
    TextView tvReturnDate;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.ln_customer)
    LinearLayout lnCustomer;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ln_number_customer)
    LinearLayout lnNumberCustomer;
    @BindView(R.id.ln_note)
    LinearLayout lnNote;
    @BindView(R.id.ln_return_date)
    LinearLayout lnReturnDate;
    @BindView(R.id.ln_deposit)
    LinearLayout lnDeposit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Loaded in onCreateView; every edit in this class changes this object, and the Save branch is
     * where it is handed to the store or the server.
     */
    private OrderModel orderModel;
    private DecimalFormat formatPrice;
    /**
     * Both ids are filled from the arguments by getOrderModel, and setupUI reuses them for the
     * price group total, so getOrderModel must run first.
     */
    private String orderLocalId = "";
    private long orderId = -1;
    /**
     * Set by a customer pick, a customer clear or a new-customer result, and reset in
     * onCreateView; Save reads it to decide whether to update the host activity's price policy.
     */
    private boolean isChangeCustomer = false;
    /**
     * Request codes that onActivityResult uses to tell the deposit payment result apart from the
     * new-customer result.
     */
    public static final int REQUEST_CODE_DEPOSIT_PAYMENT = 1001;

    /**
     * Matched in onActivityResult, where the result must carry a "new_customer_id" extra.
     */
    public static final int REQUEST_CODE_CREATE_CUSTOMER = 101;

    /**
     * Puts both ids and the new-order flag into the arguments and dismisses any instance still
     * held, so two info dialogs are not stacked; the caller must still show the returned dialog.
     */
    public static InfoOrderDialog newInstance(long orderId, String orderLocalId, boolean isAddOrder) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_ORDER_ID, orderId);
        args.putString(EXTRA_ORDER_LOCAL_ID, orderLocalId);
        args.putBoolean(EXTRA_NEW_ORDER, isAddOrder);

        if (infoOrderDialog != null) infoOrderDialog.dismiss();
        infoOrderDialog = new InfoOrderDialog();
        infoOrderDialog.setArguments(args);
        return infoOrderDialog;
    }

    /**
     * Picks the search dialog or the detail dialog: the search dialog when the customer id
     * converts to an empty string, or when the id has no match in the local database, and the
     * detail dialog otherwise.
     */
    private void showDialogCustomer() {
        if (GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_id()).equals("")) {//thêm mới hoặc tìm khách hàng chưa có
            showDialogSearchCustomer();
        } else {
            //Kiểm tra khách hàng có ton tai trong db ?
            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id());
            if (customerModel != null) {
                showDialogDetaiCustoemr(customerModel);
            } else {
                showDialogSearchCustomer();
            }
        }
    }

    /*
    *
    * Method hiển thị dialog thông tin chi tiết khách hàng
    * */
    private void showDialogDetaiCustoemr(CustomerModel customerModel) {
        // On success the order's customer id, name and phone are all set to empty strings and the
        // change flag is raised; the callback's own arguments are ignored, and a failure does
        // nothing.
        new CustomerUtils().showDialogDetaiCustoemr(getFragmentManager(), customerModel, new CustomerUtils.OnSelectCustomerEvent() {
            @Override
            public void onSelectSuccess(String customerId, String customerName, String customerPhone) {
                updateCustomer("", "", "");
                isChangeCustomer = true;
            }

            @Override
            public void onSelectFailure() {

            }
        });
    }

    private void showDialogSearchCustomer() {
        // A picked customer's id, name and phone are written into the order; on failure an
        // attention dialog shows the add-new-customer message.
        new CustomerUtils(true).showDialogSearchCustomer(getFragmentManager(), new CustomerUtils.OnSelectCustomerEvent() {
            @Override
            public void onSelectSuccess(String customerId, String customerName, String customerPhone) {
                updateCustomer(customerId, customerName, customerPhone);
                isChangeCustomer = true;
            }

            @Override
            public void onSelectFailure() {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_new_customer), getResources().getString(R.string.attention_dialog_title_netword_name));

            }
        });
    }

    /**
     * Only refreshes the label from the model; the three-argument overload sets the fields and
     * then calls this.
     */
    private void updateCustomer() {
        tvCustomer.setText(orderModel.getCustomer_name());
    }

    /**
     * Reads the deposit amount from the order's multi-payment data through DepositPaymentUtil and
     * formats it with the currency format from settings.
     */
    private void updateDeposit() {
        double priceDeposit = DepositPaymentUtil.getDepositPayment(orderModel.getMultipaymethod());
        String strPriceDeposit = formatPrice.format(priceDeposit);
        tvDeposit.setText(strPriceDeposit);
    }

    private void updateNote() {
        String note = GetDataToCommunicate.convertObjectToString(orderModel.getNote());
        tvNote.setText(note);
    }

    private void updateNumberCustomer() {
        // Appending "" turns the int guest count into text for the label.
        tvNumberCustomer.setText(orderModel.getPersonQuantity() + "");
    }


    /**
     * Writes all three customer fields together before the refresh; it leaves isChangeCustomer
     * alone, so each caller sets that flag itself.
     */
    public void updateCustomer(String customerId, String customerName, String numberPhone) {
        orderModel.setCustomer_id(customerId);
        orderModel.setCustomer_name(customerName);
        orderModel.setCustomer_phone_number(numberPhone);
        updateCustomer();
    }

    private void updateReturnTime() {
        tvReturnDate.setText(orderModel.getReturn_date());
    }


    /**
     * Also stores both ids in fields as a side effect and returns the lookup result as it is;
     * onCreateView skips UI setup when that result is null.
     */
    public OrderModel getOrderModel() {
        orderId = getArguments().getLong(EXTRA_ORDER_ID);
        orderLocalId = getArguments().getString(EXTRA_ORDER_LOCAL_ID);
        return WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CREATE_CUSTOMER:
                    // Without the new customer id extra, the method returns and leaves the
                    // customer unchanged.
                    if (!data.getExtras().containsKey("new_customer_id")) return;
                    String customerId = data.getExtras().getString("new_customer_id");
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                    // The customer is looked up by server id, and if it is not in the local
                    // database yet, nothing changes.
                    if (customerModel != null) {
                        isChangeCustomer = true;
                        updateCustomer(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                    }
                    break;
                case REQUEST_CODE_DEPOSIT_PAYMENT:
                    // The amount and wallet id come from the result extras; the wallet is looked
                    // up by the id as a string, the order's deposit entry is added or edited, and
                    // then the label is refreshed.
                    double deposit_payment = data.getExtras().getDouble("EXTRA_MONEY");
                    int wallet_id = data.getExtras().getInt("EXTRA_WALLET_ID");
                    DepositPaymentUtil.editOrAddDepositPay(orderModel, deposit_payment, WorkWithDb.getInstance().getWalletById(wallet_id + ""));
                    updateDeposit();
                    break;

                default:
                    break;
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ln_customer:
                showDialogCustomer();
                break;
            case R.id.ln_number_customer:
                // Guest count editor: the accepted text goes through parseStringToInt into the
                // order, then the dialog closes and the label is refreshed.
                EditDialog editDialog = new EditDialog(getContext());
                editDialog.setGuestQuantity(true);
                editDialog.setDialogEditButtonClickListener(new EditDialog.DialogEditButtonClickListener() {
                    @Override
                    public void onButtonAllowClickListener(String title, String value, String method) {
                        orderModel.setPersonQuantity(GetDataToCommunicate.parseStringToInt(value));
                        editDialog.dismiss();
                        updateNumberCustomer();
                    }

                    @Override
                    public void onButtonCancelClickListener() {
                        editDialog.dismiss();
                    }
                });
                // Opened with the order's current guest count as the starting value and the order
                // id, both as strings.
                editDialog.show(getResources().getString(R.string.dialog_change_amount_of_customer), "", orderModel.getPersonQuantity() + "", orderModel.getId() + "");
                editDialog.hideEditextName();
                editDialog.focusEdittext(2);
                break;
            case R.id.ln_note:
                // Opened with the current note; only the Accept callback stores the note, and the
                // select and accept-and-print callbacks do nothing.
                final DialogSelectSuggestionFragment fragment = DialogSelectSuggestionFragment.newInstance(GetDataToCommunicate.convertObjectToString(orderModel.getNote()));
                fragment.setContext(getContext(), 5, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                    @Override
                    public void onSelectedSuggestion(String note) {
                    }

                    @Override
                    public void onButtonAcceptAndPrintClick(String note) {

                    }

                    @Override
                    public void onButtonAcceptClick(String note) {
                        orderModel.setNote(note);
                        updateNote();
                    }
                });
                fragment.show(getChildFragmentManager(), fragment.getTag());
                break;
            case R.id.ln_deposit:
                // Reads the in-memory orderModel field, so unsaved edits are included.
                SplitPaymentChildModel paymentChild = DepositPaymentUtil.getDepositPaymentCurrentModel(orderModel.getMultipaymethod());
                // Passes the current deposit entry's asset id, or null when the order has no
                // deposit entry yet; the result comes back to onActivityResult under
                // REQUEST_CODE_DEPOSIT_PAYMENT.
                Intent intent = InputDepositPaymentActivity.getCallingIntent(getActivity(), paymentChild == null ? null : paymentChild.getAsset_id());
                startActivityForResult(intent, REQUEST_CODE_DEPOSIT_PAYMENT);
                break;
            case R.id.ln_return_date:
                // The picked time in milliseconds becomes a Date, which is formatted by
                // convertDateToStandardServer and stored as the return date string.
                DialogUtils.showDateTimePicker(getActivity(), new DialogUtils.OnDateTimeChange() {
                    @Override
                    public void onDateTimeChange(long time) {
                        Date date = new Date(time);
                        orderModel.setReturn_date(StringDateFormat.convertDateToStandardServer(date));
                        updateReturnTime();
                    }
                });
                break;
            case R.id.iv_close:
                // Dismisses without going through the Save branch, so edits are not passed to
                // updateOrderNotSync or sendOrderToServer here.
                dismiss();
                break;
            case R.id.btn_save:
                // If the order's current customer is in the local database, its ship fee becomes
                // the order's shipping price; otherwise the shipping price is left as it was.
                CustomerModel customerModel1 = WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id());
                if(customerModel1 != null){
                    orderModel.setShipping_price(customerModel1.getFeeShip());
                }
                // The new-order flag from newInstance decides the path: a new order goes through
                // updateOrderNotSync and an existing one through sendOrderToServer.
                if (getArguments().getBoolean(EXTRA_NEW_ORDER)) {
                    GetDataToCommunicate.updateOrderNotSync(orderModel);
                } else {
                    GetDataToCommunicate.sendOrderToServer(orderModel);
                }
                // The cast requires the dialog to be hosted by CreateAndEditOrderActivity, which
                // gets the customer looked up above.
                if (isChangeCustomer) {
                    ((CreateAndEditOrderActivity) getActivity()).setItemsPricePolicyByCustomer(customerModel1, isChangeCustomer, 0);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // formatPrice must be set before setupUI because the update methods format with it; if no
        // order is found, the view is returned empty and no click listeners are set.
        View view = inflater.inflate(R.layout.info_order_dialog, container, false);
        ButterKnife.bind(this, view);
        formatPrice = GetDataToCommunicate.getFormatCurrencyBySetting();
        orderModel = getOrderModel();
        isChangeCustomer = false;
        if (orderModel != null) {
            setupUI();
            setupEvent();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference held for newInstance.
        infoOrderDialog = null;
    }

    /**
     * Routes all seven clickable views to onClick, which switches on the view id.
     */
    public void setupEvent() {
        lnCustomer.setOnClickListener(this);
        lnNumberCustomer.setOnClickListener(this);
        lnNote.setOnClickListener(this);
        lnReturnDate.setOnClickListener(this);
        lnDeposit.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    /**
     * Fills every label once. For example, a creation time of 5 March 14:07 shows as "05-03
     * 14:07". The room rate is the normal item total from ProcessOrderUtils, passed with both ids
     * and 0 to PrintUtils.getPriceGroup, and a null order code shows as empty.
     */
    public void setupUI() {
        Date timeCreated = orderModel.getTimeCreated();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM HH:mm");
        String strDate = dateFormat.format(timeCreated);

        double totalItems = ProcessOrderUtils.getTotalNormalOrderByItems(WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(orderModel));
        double totalPriceGroup = PrintUtils.getPriceGroup(orderId, orderLocalId, totalItems, 0);
        String orderCode = orderModel.getOrderCode() == null ? "" : orderModel.getOrderCode();
        tvTimeCreated.setText(strDate);
        tvRoomRates.setText(formatPrice.format(totalPriceGroup));
        tvOrderCode.setText(orderCode);
        updateCustomer();
        updateNumberCustomer();
        updateNote();
        updateReturnTime();
        updateDeposit();
    }
}
