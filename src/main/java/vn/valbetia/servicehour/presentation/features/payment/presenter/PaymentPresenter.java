/*
 * Drives the payment screen. It loads one order, works out what is owed from the item total,
 * promotions, surcharge, discount, time-based price groups, tax, shipping and earlier deposits,
 * spreads that amount over a list of payment cards, and finally saves the order as paid or owed.
 * setOrderId and start() must run first, because start() fills paymentFieldSyncModel with the
 * order and paymentFieldTempModel with amounts and wallets. The edit methods change
 * paymentFieldTempModel and then call reloadInfoPaymentUI, which recomputes the totals and posts
 * an EventBus event so the view can redraw. Results from e-wallets and card terminals come back
 * through the payment* callbacks, and printBill waits on printTaskDone.
 */
package vn.valbetia.servicehour.presentation.features.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galvevik.sdk.core.control.MposSdk;
import com.galvevik.sdk.core.model.LanguageCode;
import com.galvevik.sdk.core.model.MposCustom;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.contract.PaymentContract;
import vn.valbetia.servicehour.presentation.features.payment.model.InputKeyboardPaymentCurrentModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PaymentFieldSyncModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PaymentFiledTempModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.features.point_customer.CustomerPointActivity;
import vn.valbetia.servicehour.presentation.features.voucher.VoucherSummaryModel;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletMPosConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletMPosResultModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletVimoMPosConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletVimoMPosResultModel;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.ParamOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_event.DialogRefreshWhenFailed;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.surcharge_promotion.CalculatePromotionAndSurcharge;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class PaymentPresenter implements PaymentContract.Presenter {

    /**
     * Used for string resources, toasts and permission checks. onPointClick casts it to Activity
     * to start a screen for a result, so it must be an Activity whenever that path can run.
     */
    private Context mContext;

    /**
     * Most view calls are made from subscribe callbacks that observe on the main thread.
     * paymentAction's map step is an exception: it reads the staff and the note from the view on a
     * background thread.
     */
    private PaymentContract.View mView;

    /**
     * Holds the amounts being edited that are not yet saved: normal total, discount, surcharge,
     * tax, shipping, price-group total, paid, full total, change to return, customer, and the list
     * of payment cards. start() empties it with clearData before reloading.
     */
    private PaymentFiledTempModel paymentFieldTempModel;

    /**
     * Identifies the order through the ids given to setOrderId, and keeps the order loaded by the
     * repository along with its price policy. getCurrentOrder reads the order from here.
     */
    private PaymentFieldSyncModel paymentFieldSyncModel;

    /**
     * While true, reloadInfoPaymentUI overwrites the first card's pay with the whole amount still
     * due. editPaid, addMethodPayment and paymentEWallet set it to false, after which amounts the
     * user typed are kept.
     */
    private boolean firstPayMoney = true;

    /**
     * Set by setPerFormDebt. start() reads it once after a successful load, clears it, and calls
     * debit(), so the debt flow opens automatically only once.
     */
    private boolean isPerformDebtClick = false;

    /**
     * Collects the subscriptions made here so that onDestroy and onDispose can cancel pending
     * work. clear() disposes the current entries but leaves the container usable, so a later
     * start() can add to it again.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Keypad state: which field type has focus, which wallet position (-1 when a non-wallet field
     * has focus), the current value and text, and whether the next key press is the first input
     * for that field.
     */
    private InputKeyboardPaymentCurrentModel inputKeyboardPaymentCurrent;

    /**
     * Passed into ParamOrderModel when the order is saved, and into the print model, so the saved
     * order and the printed bill agree on whether change is given back.
     */
    private boolean isReturnCustomerMoney = true;

    // đánh dẫu là có những dữ liệu stoge ở order sync

    private boolean hasChangeOrderNeedSync = false;

    // có dùng chức năng thẻ thành viên k

    private boolean isApplyPointCustomer = false;

    /**
     * Full total captured by onPointClick when the points screen opens. Once points are applied,
     * reloadInfoPaymentUI compares each new total with this value and drops the point card if they
     * differ.
     */
    private double stateFullTotalForPointMethod = 0;

    /**
     * True from start() until the first reloadInfoPaymentUI. That call recomputes the discount
     * amount from its percent once and then clears the flag, so later manual edits to the discount
     * amount are not overwritten.
     */
    private boolean isStart = false;

    /**
     * While true, keypad input, wallet changes, paid edits, promotion recalculation and debit all
     * stop with a toast instead of changing anything.
     */
    private boolean isAnotherApp = false;

    /**
     * Set through setLandscape. It is only read when payEWallet decides the orientation of the
     * card-terminal screen.
     */
    private boolean isLandscape = false;


    /**
     * Queue of pending printBill emitters, oldest first. printTaskDone completes and removes the
     * head, and a failed print removes its own emitter. A print call therefore finishes only after
     * the view reports the task done.
     */
    List<ObservableEmitter> observableEmitters = new ArrayList<>();


    /**
     * Creates empty working models and keypad state. Nothing is loaded here; setOrderId and
     * start() are required before the other methods have data to work on.
     */
    public PaymentPresenter(Context context, PaymentContract.View view) {

        mContext = context;

        mView = view;

        paymentFieldTempModel = new PaymentFiledTempModel();

        paymentFieldSyncModel = new PaymentFieldSyncModel();

        compositeDisposable = new CompositeDisposable();

        inputKeyboardPaymentCurrent = new InputKeyboardPaymentCurrentModel();
    }

    /**
     * Init view data
     */

    private void initKeyboardPayment() {
        // Puts keypad focus on wallet 0 with its current pay as the value. This needs a non-empty
        // wallet list, so it is only called after start() has loaded the wallets. The posted event
        // tells the view to redraw the focused field.
        inputKeyboardPaymentCurrent.setFirstInput(true);
        inputKeyboardPaymentCurrent.setPositionWallet(0);
        inputKeyboardPaymentCurrent.setType(InputKeyboardPaymentCurrentModel.INPUT_TYPE_PAYMENT_METHOD);
        inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getWalletsCurrent().get(0).getSplitPaymentChildModel().getPay());
        inputKeyboardPaymentCurrent.setText(inputKeyboardPaymentCurrent.getValue() + "");
        EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_KEYBOARD_PAYMENT_CHANGE_FOCUS));
    }

    /**
     * Checks the cards in list order. At the first force-charge card whose paid flag is not 1, it
     * shows a toast, starts the charge again through payEWallet and returns false, so any later
     * unpaid cards wait for the next attempt. An empty list or a list with no such cards returns
     * true.
     */
    private boolean isAllEWalletsForceChargeDone() {
        for (CardModel mCard : paymentFieldTempModel.getWalletsCurrent()) {
            if (EWalletUtils.isEWalletForceCharge(mCard)) {
                if (mCard.getSplitPaymentChildModel().getEwalletTransactionPaidFlg() != 1) {
                    CustomToast.customToast(mContext.getResources().getString(R.string.check_status_payment), mContext);
                    payEWallet(mCard);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Saves the order after the user picks a shift. The order is loaded, filled with the current
     * amounts and written on a background thread, and then printing and finishing run on the main
     * thread.
     */
    private void paymentAction() {
        if (isAllEWalletsForceChargeDone()) {
            ShiftUtils.onSelectShift(mView.getActivity(), shiftId -> {
                // Decided when the shift is chosen, before the background work starts. For
                // example, full total 200000 with 150000 paid gives isDebit true, so the order is
                // stored through oweOrder.
                boolean isDebit = !(paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal());
                mView.onLoading();
                Disposable disposable = PaymentRepository.getOrderLocal(paymentFieldSyncModel).map(
                        (orderNew) -> {
                            // The note from the screen replaces the stored note only if it is not
                            // empty and differs. An empty note field keeps the stored note.
                            if (!TextUtils.isEmpty(mView.getCurrentNoteChangeOnUI()) && !mView.getCurrentNoteChangeOnUI().equals(orderNew.getNote())) {
                                orderNew.setNote(mView.getCurrentNoteChangeOnUI());
                            }

                            // parse json lịch sử các khoản thanh toán
                            String jsonSplitPayment = PaymentRepository.getJsonSplitPayment(paymentFieldTempModel);

                            // When several cards qualify, the last system-supported e-wallet card
                            // in the list wins. If there is none, the main wallet's id is used. An
                            // empty id is passed to parseStringToInt as it is.
                            String eWalletSystemId = "";

                            for (CardModel mCard : paymentFieldTempModel.getWalletsCurrent()) {
                                if (EWalletUtils.isEWalletSystemSupport(mCard)) {
                                    eWalletSystemId = mCard.getWallet_id();
                                }
                            }

                            if (TextUtils.isEmpty(eWalletSystemId) && paymentFieldTempModel.getWalletMainCurrent() != null && paymentFieldTempModel.getWalletMainCurrent().getWallet_id() != null)
                                eWalletSystemId = paymentFieldTempModel.getWalletMainCurrent().getWallet_id();


                            // The constructor arguments are positional and many are numbers of
                            // similar type, so reordering them would silently store one amount in
                            // another field. Discount price, tax percent and full total are
                            // narrowed to float here.
                            ParamOrderModel paramOrderModel = new ParamOrderModel(

                                    orderNew,

                                    paymentFieldTempModel.getShippingFee(),

                                    paymentFieldTempModel.getSurcharge().getPrice(),

                                    paymentFieldTempModel.getTotalPriceGroupPlus(),

                                    paymentFieldTempModel.getSurcharge().getPercent(),

                                    (float) paymentFieldTempModel.getDiscount().getPrice(),

                                    paymentFieldTempModel.getDiscount().getPercent(),

                                    paymentFieldTempModel.getDiscount().getReason(),

                                    paymentFieldTempModel.getTax().getPrice(),

                                    (float) paymentFieldTempModel.getTax().getPercent(),

                                    paymentFieldTempModel.getModelPaymentTransfer(),

                                    GetDataToCommunicate.parseStringToInt(eWalletSystemId),

                                    (float) paymentFieldTempModel.getFullTotal(),

                                    paymentFieldTempModel.getPaid(),

                                    0,

                                    paymentFieldTempModel.getWalletMainCurrent(),

                                    jsonSplitPayment,

                                    paymentFieldTempModel.getPromotionMasterId());

                            // Staff, customer, shift and surcharge reason are set after
                            // construction. Without them the saved order would miss who served it
                            // and which shift it belongs to.
                            paramOrderModel.setStaffId(mView.getStaffId());

                            paramOrderModel.setStaffName(mView.getStaffName());

                            paramOrderModel.setCustomerId(paymentFieldTempModel.getCustomerId());

                            paramOrderModel.setCustomerName(paymentFieldTempModel.getCustomerName());

                            paramOrderModel.setShiftLocalId(shiftId);

                            paramOrderModel.setSurchargeReason(paymentFieldTempModel.getSurcharge().getReason());

                            paramOrderModel.setReturnCustomerMoney(isReturnCustomerMoney);

                            // A partly paid order is stored as owed. Both branches return a
                            // boolean that decides between finishing and the failure handling
                            // below.
                            if (isDebit) {
                                return OrderUtils.oweOrder(paramOrderModel);
                            }

                            return OrderUtils.paymentOrder(paramOrderModel);
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                success -> {
                                    mView.onLoaded();
                                    if (success) {
                                        // The cash drawer opens only when the drawer switch is on
                                        // and CashDrawerUtil accepts the main wallet's id. It uses
                                        // getWalletMainCurrent without a null check.
                                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.drawer", false)) {

                                            if (CashDrawerUtil.isOpenCashDrawerWhenCashPay(paymentFieldTempModel.getWalletMainCurrent().getWallet_id())) {
                                                // cần mở ngăn kéo
                                                mView.openCashDrawer();
                                            }
                                        }

                                        // 2 quickorder
                                        int orderType = paymentFieldSyncModel.getOrderCurrent().getType();

                                        // Bill printing depends on a saved switch. The paper
                                        // counts come from saved settings, and printBill treats
                                        // any value of 0 or less as 1.
                                        boolean isPrintWhenPayment = isPrintBillWhenPayment();

                                        int numberPaper = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER");
                                        boolean printChefKitchenWhenPayment = false;

                                        // This value is passed to printBill as its type argument
                                        // and goes on to parseOrderModelToPrint. An owed order
                                        // gets 3 and a fully paid one gets 6.
                                        int numberTimesPrint = isDebit ? 3 : 6;

                                        boolean isPrintWhenPaymentQuickOrder = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK");
                                        boolean isPrintWhenPaymentRegular = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT");

                                        // Orders of type 2 use the quick-order kitchen switch, and
                                        // every other type uses the regular one.
                                        if (orderType == 2) {
                                            printChefKitchenWhenPayment = isPrintWhenPaymentQuickOrder;
                                        } else {
                                            printChefKitchenWhenPayment = isPrintWhenPaymentRegular;
                                        }

                                        int numberPaperKitchen = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN");


                                        // flatMap starts the kitchen print only after the bill
                                        // print's emitter is completed by printTaskDone. Both
                                        // success and error end in paymentDone, so a failed print
                                        // does not block finishing the payment.
                                        if (isPrintWhenPayment && printChefKitchenWhenPayment) {
                                            printBill(numberTimesPrint, numberPaper).flatMap(result -> {
                                                return printBill(5, numberPaperKitchen);
                                            }).subscribe(
                                                    success1 -> paymentDone(orderType)
                                                    , error -> paymentDone(orderType));
                                        } else if (isPrintWhenPayment) {
                                            printBill(numberTimesPrint, numberPaper).subscribe(
                                                    success1 -> paymentDone(orderType)
                                                    , error -> paymentDone(orderType));
                                        } else if (printChefKitchenWhenPayment) {
                                            printBill(5, numberPaperKitchen).subscribe(
                                                    success1 -> paymentDone(orderType)
                                                    , error -> paymentDone(orderType));
                                        } else {
                                            paymentDone(orderType);
                                        }
                                    } else {
                                        // When saving fails for a type 2 order, the order and its
                                        // items are deleted and a dialog offers to create a new
                                        // quick order. Other orders are announced and refreshed
                                        // through RefreshAllOrder using the table name and id.
                                        if (paymentFieldSyncModel.getOrderCurrent().getType() == 2) {
                                            DeleteOrderAdvance.deleteOrderAndItems(MyApp.getActivity(), paymentFieldSyncModel.getOrderCurrent());
                                            new DialogRefreshWhenFailed(MyApp.getActivity(), () -> mView.createQuickOrderAgain())
                                                    .show(paymentFieldSyncModel.getOrderCurrent().getTableName());
                                        } else {
                                            RefreshAllOrder.annoucedMessageAndRefresh(paymentFieldSyncModel.getOrderCurrent().getTableName(), paymentFieldSyncModel.getOrderCurrent().getId());
                                        }
                                    }

                                },
                                error -> {
                                    // On error the action buttons are unlocked, because payment()
                                    // locked them and the user needs to retry.
                                    mView.onLoaded();
                                    mView.onError(error.getMessage() + "");
                                    mView.lockActionButton(true);
                                });

                compositeDisposable.add(disposable);
            });
        } else {
            // A force-charge wallet is still unpaid. isAllEWalletsForceChargeDone has already
            // restarted its charge, so here only the buttons are unlocked.
            mView.lockActionButton(true);
        }
    }

    /**
     * Recomputes every derived amount from the working model. It is the common end point of all
     * edit methods, and each call posts a fresh EVENT_BUS_INFO_PAYMENT.
     */
    private void reloadInfoPaymentUI() {
        // The deposit is read from the current order on every call, so the amount still due always
        // subtracts what was already paid before this screen opened.
        paymentFieldTempModel.setPaidTotalBefore(DepositPaymentUtil.getDepositPayment(paymentFieldSyncModel.getOrderCurrent()));

        // Surcharge amount plus the time-based price-group amount, both of which add to the bill.
        double totalCombine = paymentFieldTempModel.getSurcharge().getPrice() + paymentFieldTempModel.getTotalPriceGroupPlus();


        // chỉ chỉnh discount trong lần đầu
        if (isStart) {
            // recal discount different when method calculate

            if (paymentFieldTempModel.getDiscount() != null && paymentFieldTempModel.getDiscount().getPrice() > 0 && paymentFieldTempModel.getDiscount().getPercent() > 0) {
                // Runs only on the first reload after start(), and only when both the discount
                // amount and its percent are positive. For example, a normal total of 400000 at 10
                // percent gives 40000. An exception is swallowed and the previous amount is kept.
                try {
                    double discountValue = calAgainDiscount(paymentFieldTempModel.getNormalTotal(), paymentFieldTempModel.getDiscount().getPercent());
                    paymentFieldTempModel.getDiscount().setPrice(discountValue);
                } catch (Exception e) {
                }
            }

            isStart = false;
        }

        // The amount due, rounded by ProcessOrderUtils.roundMoney. For example, normal 500000 +
        // 20000 surcharge + 30000 price group − 50000 discount + 50000 tax + 0 shipping − 100000
        // deposit = 450000.
        double price = ProcessOrderUtils.roundMoney(paymentFieldTempModel.getNormalTotal() + totalCombine - paymentFieldTempModel.getDiscount().getPrice() + paymentFieldTempModel.getTax().getPrice() + paymentFieldTempModel.getShippingFee() - paymentFieldTempModel.getPaidTotalBefore());


        // Voucher cards add to priceVoucher. Any other card whose e-wallet paid flag is 1 adds to
        // ewalletPaid, because its amount is already settled and cannot change.
        double priceVoucher = 0;
        double ewalletPaid = 0;

        for (CardModel wallet : paymentFieldTempModel.getWalletsCurrent()) {
            if (wallet.getType() == CardModel.VOUCHER_TYPE) {
                priceVoucher += wallet.getSplitPaymentChildModel().getPay();
            } else if (wallet.getSplitPaymentChildModel().getEwalletTransactionPaidFlg() == 1)
                ewalletPaid += wallet.getSplitPaymentChildModel().getPay();
        }

        // In auto-fill mode the first card gets what vouchers and settled e-wallets do not cover,
        // floored at 0. For example, 450000 − 100000 voucher − 50000 e-wallet = 300000. Nothing is
        // written if the main wallet is already charged.
        if (firstPayMoney) {
            double realTotalFirstPayMoney = price - priceVoucher - ewalletPaid;

            if (realTotalFirstPayMoney < 0) realTotalFirstPayMoney = 0;

            if (paymentFieldTempModel.getWalletMainCurrent().getSplitPaymentChildModel().getEwalletTransactionPaidFlg() != 1) {
                // Card 0 and the main wallet are normally the same object, because start() makes
                // the first loaded card the main one. paymentEWallet also inserts its new card at
                // 0 and makes it main.
                paymentFieldTempModel.getWalletsCurrent().get(0).getSplitPaymentChildModel().setPay(realTotalFirstPayMoney);

                paymentFieldTempModel.getWalletMainCurrent().getSplitPaymentChildModel().setPay(realTotalFirstPayMoney);
            }
        }

        // Paid is the sum of every card's pay, including vouchers, points and settled e-wallets.
        double paid = 0;

        for (CardModel model : paymentFieldTempModel.getWalletsCurrent()) {
            paid += model.getSplitPaymentChildModel().getPay();
        }

        paymentFieldTempModel.setPaid(paid);

        paymentFieldTempModel.setFullTotal(price);

        // If the total changed after points were applied, the first point card is removed and the
        // user is warned. The method then calls itself and returns, so the removal is followed by
        // a full recompute and the loop does not keep iterating over a list it just changed.
        if (isApplyPointCustomer) {
            if (price != stateFullTotalForPointMethod) {
                for (CardModel cardModel : paymentFieldTempModel.getWalletsCurrent()) {
                    if (cardModel.getType() == CardModel.POINT_TYPE) {
                        paymentFieldTempModel.getWalletsCurrent().remove(cardModel);
                        CustomToast.customToast(mContext.getResources().getString(R.string.alert_change_total_when_use_point_customer), mContext);
                        reloadInfoPaymentUI();
                        return;
                    }
                }
            }
        }

        // Vouchers are taken out of both sides, so a voucher never produces change. For example,
        // price 450000 and paid 500000 including a 100000 voucher give realTotal 350000 and return
        // 500000 − 100000 − 350000 = 50000.
        double realTotal = price - priceVoucher;
        if (realTotal < 0) realTotal = 0;


        double returnTotal = paymentFieldTempModel.getPaid() - priceVoucher
                - realTotal;
        // A negative value means the amount is not fully covered, and it is stored as 0 change.
        if (returnTotal < 0) returnTotal = 0;

        paymentFieldTempModel.setReturnTotal(returnTotal);

        // The event makes the view read the recomputed working model. showDualScreen refreshes the
        // secondary display with the same figures.
        EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_INFO_PAYMENT));

        mView.showDualScreen();
    }

    /**
     * Nhập số
     *
     * @param value
     * @param realValueText
     */
    @Override
    public void actionInputKeyboard(double value, String realValueText) {

        // Refused while isAnotherApp is set, before any keypad state changes.
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }
        // From here on, the typed value is applied to whichever field currently has focus.
        inputKeyboardPaymentCurrent.setFirstInput(false);
        inputKeyboardPaymentCurrent.setValue(value);
        inputKeyboardPaymentCurrent.setText(realValueText);

        switch (inputKeyboardPaymentCurrent.getType()) {
            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PRICE:

                if (paymentFieldTempModel != null) {
                    // A discount amount above the normal total is rejected with the typed text.
                    // For example, a normal total of 300000 with 350000 typed shows an
                    // illegal-value toast and changes nothing.
                    if (value <= paymentFieldTempModel.getNormalTotal()) {
                        PricePercentModel mDiscount = paymentFieldTempModel.getDiscount();

                        // callByPrice updates the discount from the typed amount relative to the
                        // normal total, and editDiscount then triggers the recompute.
                        mDiscount.callByPrice(value, paymentFieldTempModel.getNormalTotal());

                        editDiscount(mDiscount);
                    } else {
                        mView.toastMsg(mContext.getResources().getString(R.string.illegal) + " (" + realValueText + ")");
                    }

                } else {
                    PricePercentModel mDiscount = paymentFieldTempModel.getDiscount();

                    mDiscount.callByPrice(value, paymentFieldTempModel.getNormalTotal());

                    editDiscount(mDiscount);
                }

                break;
            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PERCENT:

                // Percent fields accept values up to 100. Anything larger is rejected with the
                // typed text shown.
                if (value <= 100) {
                    PricePercentModel mDiscount = paymentFieldTempModel.getDiscount();

                    mDiscount.callByPercent(value, paymentFieldTempModel.getNormalTotal());

                    editDiscount(mDiscount);
                } else {
                    mView.toastMsg(mContext.getResources().getString(R.string.illegal) + " (" + realValueText + ")");
                }


                break;
            // The surcharge amount has no upper bound, unlike the discount amount.
            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PRICE:
                PricePercentModel mSurcharge = paymentFieldTempModel.getSurcharge();

                mSurcharge.callByPrice(value, paymentFieldTempModel.getNormalTotal());

                editSurcharge(mSurcharge);

                break;

            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PERCENT:

                if (value <= 100) {
                    PricePercentModel mSurchargePercent = paymentFieldTempModel.getSurcharge();

                    mSurchargePercent.callByPercent(value, paymentFieldTempModel.getNormalTotal());

                    editSurcharge(mSurchargePercent);

                } else {
                    mView.toastMsg(mContext.getResources().getString(R.string.illegal) + " (" + realValueText + ")");
                }

                break;

            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SHIPPING_PRICE:
                editShippingFee(value);

                break;
            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_TAX_PERCENT:

                // A typed tax percent deselects every configured tax first, so it replaces the
                // taxes applied automatically at start. Its base is getTotalForTax, not the normal
                // total.
                if (value <= 100) {
                    List<TaxModel> listTaxApply = paymentFieldTempModel.getModelPaymentTransfer().getListTaxModel().getTaxModelList();

                    if (!CollectionUtils.isEmpty(listTaxApply)) {
                        for (TaxModel model : listTaxApply) {
                            model.setSelect(false);
                        }
                    }

                    PricePercentModel mTax = paymentFieldTempModel.getTax();

                    mTax.callByPercent(value, getTotalForTax());

                    editTax(mTax);
                } else {
                    mView.toastMsg(mContext.getResources().getString(R.string.illegal) + " (" + realValueText + ")");
                }

                break;

            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_ROOM_PRICE:
                editRoomPrice(value);

                break;


            case InputKeyboardPaymentCurrentModel.INPUT_TYPE_PAYMENT_METHOD:
                // Uses positionWallet, which changeFocusWallet or initKeyboardPayment set together
                // with this type. changeFocus sets the position to -1 only while switching to
                // another type.
                CardModel cardModel = paymentFieldTempModel.getWalletsCurrent().get(inputKeyboardPaymentCurrent.getPositionWallet());

                editPaid(cardModel, value);

                break;
        }
    }

    /**
     * Thêm phương thức thanh toán
     *
     * @param mCard
     */
    @Override
    public void addMethodPayment(CardModel mCard) {
        // New cards are accepted only while something is still owed. Adding one turns off
        // auto-fill, copies the customer from the current order into the card, recomputes, and
        // then starts a charge if the card is an e-wallet or terminal card.
        if (canAddMorePaymentMethod()) {
            firstPayMoney = false;
            mCard.getSplitPaymentChildModel().setCustomerInfo(getCurrentOrder().getCustomer_id(), getCurrentOrder().getCustomer_name());
            paymentFieldTempModel.getWalletsCurrent().add(mCard);
            reloadInfoPaymentUI();
            payEWallet(mCard);
        } else {
            mView.toastMsg(mContext.getResources().getString(R.string.warning_add_payment_method_invalid));
        }
    }


    /**
     * User apply point member card
     *
     * @param customer_id
     * @param pointUsed
     * @param price
     */

    @Override
    public void addPointCustomer(String customer_id, int pointUsed, double price) {
        // Builds a POINT_TYPE card on an io thread. Its pay is the money value of the points, the
        // number of points used is stored for the customer, and it gets a fresh transaction local
        // id. The "7" ids are used as given.
        Observable<CardModel> obs = Observable.create((e) -> {

            CardModel model = new CardModel();
            model.setWallet_id("7");
            // The shop id is read from saved preferences and copied onto the card.
            model.setShop_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            model.setDefaultflg(0);
            model.setType(CardModel.POINT_TYPE);
            model.setName(MyApp.getAppContext().getResources().getString(R.string.point));
            SplitPaymentChildModel childModel = new SplitPaymentChildModel(model, getCurrentOrder());
            childModel.setAsset_id("7");
            childModel.setAsset_name(MyApp.getAppContext().getResources().getString(R.string.point));

            childModel.setCustomer_id(customer_id);
            childModel.setCustomer_name(paymentFieldTempModel.getCustomerName());
            childModel.setCustomerUsedPoint(pointUsed);

            childModel.setDebt(0);
            childModel.setEwalletTransactionFlg(0);
            childModel.setEwalletTransactionLocalId("0");
            childModel.setEwalletTransactionPaidFlg(0);
            childModel.setEwalletType(0);

            childModel.setPay(price);
            childModel.setPaydate(GetDataToCommunicate.returnNow());
            childModel.setPaytype(1);
            childModel.setTransaction_local_id(TaskRandomIdUnique.getStringTransactionLocalId());
            childModel.setVersion_code(1);

            model.setSplitPaymentChildModel(childModel);

            e.onNext(model);
            e.onComplete();
        });

        Disposable obs_v = obs.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
            // The card is appended on the main thread, where the list is also read by the UI flow.
            paymentFieldTempModel.getWalletsCurrent().add(data);

            // While paid plus points stays below the total and the first card is cash (type 0),
            // cash gets the rest. Example: total 300000, 100000 paid by card, points 50000 gives
            // cash 150000.
            if (paymentFieldTempModel.getPaid() + price < paymentFieldTempModel.getFullTotal()) {
                CardModel cashCard = paymentFieldTempModel.getWalletsCurrent().get(0);

                if (cashCard.getType() == CardModel.CASH_TYPE) {
                    // getPaid() still holds the value from the last reload, which does not include
                    // the new point card, so the point price is subtracted explicitly. What the
                    // other cards cover is paid minus the current cash pay.
                    double priceCash = paymentFieldTempModel.getFullTotal() - (paymentFieldTempModel.getPaid() - cashCard.getSplitPaymentChildModel().getPay()) - price;

                    cashCard.getSplitPaymentChildModel().setPay(priceCash);
                    paymentFieldTempModel.getWalletsCurrent().set(0, cashCard);
                }
            }

            // Set before the recompute, so from now on any change in the total makes
            // reloadInfoPaymentUI drop the point card.
            isApplyPointCustomer = true;
            reloadInfoPaymentUI();
        }, error -> {
            mView.toastMsg(mContext.getResources().getString(R.string.occur_error) + "");
        });

        compositeDisposable.add(obs_v);
    }

    /**
     * Add voucher pay
     */
    @Override
    public void addVoucher(String lstVoucherStr, String paymentModelStr) {
        // paymentModelStr is a template card shared by all vouchers. If it cannot be parsed, a
        // toast is shown and the loading state never starts.
        final CardModel cardLstVoucher = GsonUtils.getParser().fromJson(paymentModelStr, CardModel.class);
        if (cardLstVoucher == null) {
            mView.toastMsg("Invalid vouchers !");
            return;
        }

        mView.onLoading();

        Disposable obs = Observable.<List<CardModel>>create(s -> {
            // Parsed through VoucherSummaryListType so that Gson produces typed
            // VoucherSummaryModel elements.
            List<VoucherSummaryModel> mLstVoucherSelect = GsonUtils.getParser().fromJson(lstVoucherStr, new VoucherSummaryListType().getType());

            List<CardModel> cards = new ArrayList<>();

            for (VoucherSummaryModel voucherSummaryModel : mLstVoucherSelect) {
                // Each voucher becomes its own card. It copies the template's wallet, shop,
                // e-wallet and currency fields, takes the publisher name, stores the voucher as
                // JSON in voucherDetail, and pays the voucher price.
                CardModel card = new CardModel();

                card.setWallet_id(cardLstVoucher.getWallet_id());
                card.setShop_id(cardLstVoucher.getShop_id());

                card.seteWalletInfo(cardLstVoucher.geteWalletInfo());
                card.setEWallet(cardLstVoucher.getEWallet());

                card.setCurrency_denomination(cardLstVoucher.getCurrency_denomination());
                card.setAsset_currency(cardLstVoucher.getAsset_currency());
                card.setDefaultflg(cardLstVoucher.getDefaultflg());
                card.setAmount(cardLstVoucher.getAmount());
                card.setType(cardLstVoucher.getType());
                card.setName(voucherSummaryModel.getVoucherPublisherName());

                final SplitPaymentChildModel childModel = new SplitPaymentChildModel(card, getCurrentOrder());
                childModel.setVoucherDetail(GsonUtils.getParser().toJson(voucherSummaryModel));

                card.setSplitPaymentChildModel(childModel);
                childModel.setPay(voucherSummaryModel.getVoucherPrice());

                cards.add(card);
            }

            s.onNext(cards);
            s.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            // Auto-fill is not turned off here, so the following recompute lowers the first card's
            // pay by the voucher total. An empty list still triggers a recompute.
            paymentFieldTempModel.getWalletsCurrent().addAll(success);
            mView.onLoaded();
            reloadInfoPaymentUI();
        }, error -> {
            mView.onLoaded();
            mView.toastMsg(error.getMessage() + "");
        });

        compositeDisposable.add(obs);
    }

    /**
     * Tính promotion và surchage
     */

    @Override
    public void applyPromotion() {
        // Replaces the normal total, surcharge, discount and promotion ids with freshly calculated
        // values for the current order, so any manual edits to these are overwritten.
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }
        mView.onLoading();
        Observable<CalculatePromotionAndSurcharge> obs = PaymentRepository.getCalculatePromotionAndSurcharge(paymentFieldSyncModel.getOrderCurrent());

        compositeDisposable.add(obs.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (data) -> {
                    paymentFieldTempModel.setNormalTotal(data.getTotal());

                    paymentFieldTempModel.setSurcharge(new PricePercentModel(data.getSurchargePrice(), data.getSurchargePercent()));

                    paymentFieldTempModel.setDiscount(new PricePercentModel(data.getDiscountPrice(), data.getDiscountPercent()));

                    paymentFieldTempModel.setPromotionMasterIdsApply(data.getPromotionMasterIdApply());
                    paymentFieldTempModel.setPromotionMasterId(data.getmPromotionMasterId());


                    reloadInfoPaymentUI();
                    mView.onLoaded();
                },
                error -> {
                    mView.toastMsg(error.getMessage() + "");
                    mView.onLoaded();
                }));
    }

    /**
     * Tính phụ thu thep thời gian
     */

    @Override
    public void calculateRoomPrice() {
        // Recalculates the time-based price groups. task.calculate() runs inside the main-thread
        // callback here, whereas start() runs it on a background thread.
        mView.onLoading();
        Observable<CalPriceGroupTask> obs = PaymentRepository.getCallPriceGroup(paymentFieldSyncModel, paymentFieldTempModel);

        compositeDisposable.add(obs.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (task) -> {

                    // calculate() must run before the getters, because the total, groups, marks
                    // and temporary totals are read from the task afterward.
                    task.calculate();

                    paymentFieldTempModel.setTotalPriceGroupPlus(task.getTotalPriceGroup());

                    paymentFieldTempModel.setListPriceGroupModel(task.getListPriceGroupModel());

                    paymentFieldTempModel.setListMark(task.getListMark());

                    paymentFieldTempModel.setListTotalTemp(task.getListTotalTemp());

                    reloadInfoPaymentUI();
                    mView.onLoaded();
                },
                error -> {
                    mView.onLoaded();
                    mView.toastMsg(error.getMessage());
                }));
    }

    /**
     * Có cho phép add thêm phương thức thánh toán k
     *
     * @return
     */

    @Override
    public boolean canAddMorePaymentMethod() {
        // True only while paid is below the full total. For example, full 200000 with paid 200000
        // gives false.
        return !(paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal());
    }

    /**
     * Đổi ví
     *
     * @param oldWallet
     * @param newWallet
     */
    @Override
    public void changeCurrentWallet(CardModel oldWallet, CardModel newWallet) {

        // Blocked while isAnotherApp is set.
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }


        boolean ewalletAdded = false;
        // Refuses the switch when a non-cash card with the same EWallet value as newWallet is
        // already charged. The scan stops at the first match.
        for (CardModel mCard : paymentFieldTempModel.getWalletsCurrent()) {
            if (mCard.getType() != CardModel.CASH_TYPE) {
                if (mCard.getEWallet() == newWallet.getEWallet()) {
                    if (isPaymentEWalletComplete(mCard)) {
                        ewalletAdded = true;
                        mView.toastMsg(mContext.getResources().getString(R.string.paid));
                        break;
                    }
                }
            }
        }
        if (ewalletAdded) {
            return;
        }

        // The old card is changed in place, so its position in the list and any keypad focus on it
        // stay the same. The new kind is then charged through payEWallet.
        oldWallet.changeWallet(newWallet);

        reloadInfoPaymentUI();

        payEWallet(oldWallet);
    }


    /**
     * Khi người dùng focus 1 ô nhập tiền
     */

    @Override
    public void changeFocus(int type) {

        // Re-selecting the same field type does nothing, which keeps partly typed input.
        // INPUT_TYPE_PAYMENT_METHOD has no case here, so the previous value is kept if that type
        // is passed.
        if (type != inputKeyboardPaymentCurrent.getType()) {
            inputKeyboardPaymentCurrent.setType(type);

            switch (type) {
                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PRICE:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getDiscount().getPrice());
                    break;
                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PERCENT:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getDiscount().getPercent());

                    break;
                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PRICE:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getSurcharge().getPrice());

                    break;
                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PERCENT:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getSurcharge().getPercent());

                    break;

                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SHIPPING_PRICE:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getShippingFee());

                    break;
                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_TAX_PERCENT:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getTax().getPercent());

                    break;

                case InputKeyboardPaymentCurrentModel.INPUT_TYPE_ROOM_PRICE:
                    inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getTotalPriceGroupPlus());
                    break;
            }

            // The text is reset from the value, and the first-input flag marks the next key press
            // as the first for this field.
            inputKeyboardPaymentCurrent.setText(inputKeyboardPaymentCurrent.getValue() + "");
            inputKeyboardPaymentCurrent.setFirstInput(true);
            // Setting -1 means a later changeFocusWallet for any index, including 0, passes its
            // position check and moves focus back to a wallet.
            inputKeyboardPaymentCurrent.setPositionWallet(-1);

            EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_KEYBOARD_PAYMENT_CHANGE_FOCUS));
        }
    }

    /**
     * Đổi nhập tiền
     *
     * @param position
     */
    @Override
    public void changeFocusWallet(int position) {
        // A tap on the wallet that already has focus is ignored. Otherwise the keypad switches to
        // payment-method input with that card's pay as the value.
        if (position != inputKeyboardPaymentCurrent.getPositionWallet()) {
            inputKeyboardPaymentCurrent.setType(InputKeyboardPaymentCurrentModel.INPUT_TYPE_PAYMENT_METHOD);
            inputKeyboardPaymentCurrent.setValue(paymentFieldTempModel.getWalletsCurrent().get(position).getSplitPaymentChildModel().getPay());
            inputKeyboardPaymentCurrent.setText(inputKeyboardPaymentCurrent.getValue() + "");
            inputKeyboardPaymentCurrent.setFirstInput(true);
            inputKeyboardPaymentCurrent.setPositionWallet(position);
            EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_KEYBOARD_PAYMENT_CHANGE_FOCUS));
        }
    }

    /**
     * CHọn nợ khách
     */

    @Override
    public void debit() {
        // Blocked while isAnotherApp is set. The PAYMENT permission is checked again here because
        // start() may call debit directly.
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }
        if (AskForPermission.ask(mContext, AskForPermission.PAYMENT)) {
            // If the cards already cover the total, the main wallet is set to 0 so that a debt
            // remains. editPaid also turns off auto-fill.
            if (paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal()) {
                editPaid(paymentFieldTempModel.getWalletMainCurrent(), 0);
            }

            // Other cards still cover the total, so no debt can be recorded and the user is told
            // the debt failed.
            if (paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal()) {
                mView.toastMsg(mContext.getResources().getString(R.string.debt) + " " + mContext.getResources().getString(R.string.failed));
            } else {
                if (paymentFieldTempModel.getCustomerCurrent() != null) {
                    // The confirmation shows the amount owed. For example, full 450000 − paid
                    // 300000 = 150000. Buttons unlock on any answer, and the order is saved only
                    // when the answer is true.
                    Disposable subcription = mView.confirmDebit(paymentFieldTempModel.getCustomerCurrent(), paymentFieldTempModel.getFullTotal() - paymentFieldTempModel.getPaid()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
                        mView.lockActionButton(true);
                        if (success) {
                            paymentAction();
                        }
                    }, error -> mView.toastMsg(error.getMessage()));

                    compositeDisposable.add(subcription);
                } else {
                    // Without a customer, one must be picked first. Their id and name are stored
                    // before the same confirmation, so the saved debt has an owner.
                    Disposable subcription = mView.searchCustomer().flatMap(customer -> {
                        paymentFieldTempModel.setCustomerCurrent(customer);

                        paymentFieldTempModel.setCustomerId(customer.getCustomerId());
                        paymentFieldTempModel.setCustomerName(customer.getName());

                        return mView.confirmDebit(paymentFieldTempModel.getCustomerCurrent(), paymentFieldTempModel.getFullTotal() - paymentFieldTempModel.getPaid());
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
                        mView.lockActionButton(true);
                        if (success) {
                            paymentAction();
                        }
                    }, error -> mView.toastMsg(error.getMessage()));

                    compositeDisposable.add(subcription);
                }
            }
        } else {
            mView.alertNoPermission();
            mView.lockActionButton(true);
        }
    }

    /**
     * chọn khách hàng
     *
     * @param customer
     */
    @Override
    public void editCustomer(CustomerModel customer) {
        // Changes the customer on the stored order, updates shipping and pricing, saves it as
        // unsynced, and recomputes promotions, all off the main thread.
        mView.onLoading();

        Disposable disposable = PaymentRepository.getOrderLocal(paymentFieldSyncModel).map(orderX -> {
            boolean custonmerOldHasShippingFee = false;

            CustomerModel customerOld = paymentFieldTempModel.getCustomerCurrent();

            // Shipping is replaced when either the old or the new customer has a fee. For example,
            // an old fee of 20000 and a new customer without a fee gives shipping 20000 → 0. If
            // neither has a fee, shipping is left as it is.
            if (customerOld != null && customerOld.getFeeShip() > 0 || customer != null && customer.getFeeShip() > 0) {
                custonmerOldHasShippingFee = true;
            }

            // Clearing the customer empties id, name and phone on both the working model and the
            // order.
            if (customer == null) {
                paymentFieldTempModel.setCustomerId("");
                paymentFieldTempModel.setCustomerName("");

                orderX.setCustomer_id("");
                orderX.setCustomer_name("");

                orderX.setCustomer_phone_number("");

                if (custonmerOldHasShippingFee) {
                    orderX.setShipping_price(0D);

                    paymentFieldTempModel.setShippingFee(0);
                }
            } else {
                paymentFieldTempModel.setCustomerId(customer.getCustomerId());
                paymentFieldTempModel.setCustomerName(customer.getName());

                orderX.setCustomer_id(customer.getCustomerId());
                orderX.setCustomer_name(customer.getName());

                orderX.setCustomer_phone_number(customer.getNumberPhone());
                if (custonmerOldHasShippingFee) {
                    orderX.setShipping_price(customer.getFeeShip());

                    paymentFieldTempModel.setShippingFee(customer.getFeeShip());
                }
            }

            paymentFieldTempModel.setCustomerCurrent(customer);

            // Pricing. No customer resets to default prices. A non-empty policy id that
            // setTypePrice accepts reprices the items. Otherwise setTypePlan is tried with the
            // customer's price. The items are repriced only when the chosen setter returns true.
            if (customer == null) {
                ChoosePriceUtils.setTypePrice(ChoosePriceUtils.DEFAULT_PRICE);
                PaymentRepository.refreshOrderItemPrice(orderX, paymentFieldSyncModel);
            } else {
                if (!TextUtils.isEmpty(customer.getPricePolicyId())
                        && ChoosePriceUtils.setTypePrice(GetDataToCommunicate.parseStringToIntDefaultZero(customer.getPricePolicyId()))) {
                    PaymentRepository.refreshOrderItemPrice(orderX, paymentFieldSyncModel);
                } else {
                    if (ChoosePriceUtils.setTypePlan(customer.getPrice())) {
                        PaymentRepository.refreshOrderItemPrice(orderX, paymentFieldSyncModel);
                    }
                }
            }

            // Marks that saveOrderInfoWhenOut must send the order even if no amount field differs.
            hasChangeOrderNeedSync = true;

            return GetDataToCommunicate.updateOrderNotSync(orderX);
        }).flatMap(b -> {
            return PaymentRepository.getCalculatePromotionAndSurcharge(paymentFieldSyncModel.getOrderCurrent());
        })
                .map(calculateModel -> {

                    // The promotion is recalculated for the new customer, which overwrites the
                    // discount and surcharge in the working model.
                    paymentFieldTempModel.setNormalTotal(calculateModel.getTotal());

                    paymentFieldTempModel.setSurcharge(new PricePercentModel(calculateModel.getSurchargePrice(), calculateModel.getSurchargePercent()));

                    paymentFieldTempModel.setDiscount(new PricePercentModel(calculateModel.getDiscountPrice(), calculateModel.getDiscountPercent()));

                    paymentFieldTempModel.setPromotionMasterIdsApply(calculateModel.getPromotionMasterIdApply());
                    paymentFieldTempModel.setPromotionMasterId(calculateModel.getmPromotionMasterId());
                    return true;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
                    mView.onLoaded();
                    reloadInfoPaymentUI();
                }, error -> {
                    mView.toastMsg(error.getMessage() + "");
                    mView.onLoaded();
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Sửa chiết khấu
     *
     * @param discount
     */

    @Override
    public void editDiscount(PricePercentModel discount) {
        // The discount object is stored and the totals, paid and change are recomputed.
        paymentFieldTempModel.setDiscount(discount);
        reloadInfoPaymentUI();
    }

    /**
     * Sửa lý do chiết khấu
     *
     * @param reason
     */
    @Override
    public void editDiscountReason(String reason) {
        // The reason is set on the existing object and then passed back through editDiscount, so a
        // recompute and UI event still follow.
        paymentFieldTempModel.getDiscount().setReason(reason);

        editDiscount(paymentFieldTempModel.getDiscount());
    }

    /**
     * Sửa ghi chú đơn
     *
     * @param note
     */
    @Override
    public void editNote(String note) {
        // Saves the note to the stored order on a background thread.
        mView.onLoading();

        Disposable disposable = PaymentRepository.getOrderLocal(paymentFieldSyncModel).map(order -> {
            order.setNote(note);
            hasChangeOrderNeedSync = true;
            return GetDataToCommunicate.updateOrderNotSync(order);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            // The cached order is updated on the main thread too, so later reads through
            // getCurrentOrder see the new note without a reload.
            paymentFieldSyncModel.getOrderCurrent().setNote(note);
            reloadInfoPaymentUI();
            mView.onLoaded();
        }, error -> {
            mView.toastMsg(error.getMessage() + "");
            mView.onLoaded();
        });

        compositeDisposable.add(disposable);
    }


    /**
     * Sửa số tiền nhập vào
     *
     * @param mCard
     * @param value
     */
    @Override
    public void editPaid(CardModel mCard, double value) {
        // Blocked while isAnotherApp is set. Charged e-wallet cards and voucher cards keep their
        // amounts, and a toast explains why.
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }

        if (isPaymentEWalletComplete(mCard)) {
            mView.toastMsg(mContext.getResources().getString(R.string.paid));
        } else {
            if (mCard != null && mCard.getType() == CardModel.VOUCHER_TYPE) {
                mView.toastMsg(mContext.getResources().getString(R.string.voucher));
            } else {
                // A manual amount turns off auto-fill for the rest of the session, so later
                // recomputes keep what the user typed.
                firstPayMoney = false;
                mCard.getSplitPaymentChildModel().setPay(value);
                reloadInfoPaymentUI();
            }
        }
    }

    /**
     * Sửa phụ thu thep thời gian
     *
     * @param roomPrice
     */
    @Override
    public void editRoomPrice(double roomPrice) {
        // Overrides the computed price-group total until calculateRoomPrice or start() recompute
        // it.
        paymentFieldTempModel.setTotalPriceGroupPlus(roomPrice);
        reloadInfoPaymentUI();
    }

    /**
     * Sửa phí ship
     *
     * @param shippingFee
     */
    @Override
    public void editShippingFee(double shippingFee) {
        // Sets shipping directly. editCustomer and start() may replace it later from a customer's
        // shipping fee.
        paymentFieldTempModel.setShippingFee(shippingFee);
        reloadInfoPaymentUI();
    }

    /**
     * Sửa phụ thu
     *
     * @param surcharge
     */
    @Override
    public void editSurcharge(PricePercentModel surcharge) {
        // The surcharge object is stored and everything is recomputed.
        paymentFieldTempModel.setSurcharge(surcharge);
        reloadInfoPaymentUI();
    }

    /**
     * Sửa lý do lụ thu
     *
     * @param reason
     */
    @Override
    public void editSurchargeReason(String reason) {
        // The reason is set on the existing object and then passed back through editSurcharge so
        // the recompute runs.
        paymentFieldTempModel.getSurcharge().setReason(reason);

        editSurcharge(paymentFieldTempModel.getSurcharge());
    }

    /**
     * Sủa thuế
     *
     * @param tax
     */
    @Override
    public void editTax(PricePercentModel tax) {
        // The tax object is stored and everything is recomputed. Its amount is used as it is, with
        // no re-derivation from the percent.
        paymentFieldTempModel.setTax(tax);
        reloadInfoPaymentUI();
    }


    /**
     * Getter all payment method for part payment method
     *
     * @return
     */

    @Override
    public Observable<List<CardModel>> getAllPaymentMethod() {
        // Loads every payment method that can be chosen when splitting a payment.
        return PaymentRepository.getAllPaymentMethod(true);
    }

    @Override
    public OrderModel getCurrentOrder() {
        // Returns the order as last loaded into paymentFieldSyncModel.
        return paymentFieldSyncModel.getOrderCurrent();
    }

    public InputKeyboardPaymentCurrentModel getInputKeyboardPaymentCurrent() {
        return inputKeyboardPaymentCurrent;
    }

    public DecimalFormat getNumberFormat() {
        return paymentFieldTempModel.getNumberFormat();
    }

    public PaymentFieldSyncModel getPaymentFieldSyncModel() {
        return paymentFieldSyncModel;
    }

    public PaymentFiledTempModel getPaymentFieldTempModel() {
        return paymentFieldTempModel;
    }

    public DecimalFormat getPriceFormat() {
        return paymentFieldTempModel.getPriceFormat();
    }

    public double getTotalForTax() {
        // The base used for percentage tax, computed by the repository from the working model.
        // Both the keypad tax input and start() use it.
        return PaymentRepository.getTotalForTax(paymentFieldTempModel);
    }

    @Override
    public boolean isPaymentEWalletComplete(CardModel eWallet) {
        // A card without a child payment model counts as not charged. Only a paid flag of exactly
        // 1 counts as complete.
        return eWallet.getSplitPaymentChildModel() != null
                && eWallet.getSplitPaymentChildModel().getEwalletTransactionPaidFlg() == 1;
    }

    public boolean isPrintBillWhenPayment() {
        // Reads the same preference key that setPrintBillWhenPayment writes.
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.payment");
    }

    public boolean isReturnCustomerMoney() {
        return isReturnCustomerMoney;
    }

    /**
     * Lifercylce
     */
    @Override
    public void onDestroy() {
        // Cancels pending subscriptions. Emitters waiting in observableEmitters are not completed
        // here.
        compositeDisposable.clear();
    }

    @Override
    public void onDispose() {
        // Does the same as onDestroy: the subscriptions are cleared and the container stays
        // usable.
        compositeDisposable.clear();
    }

    /**
     * User used point customer
     */

    @Override
    public void onPointClick() {
        // find detail point customer
        if (getPaymentFieldTempModel().getCustomerCurrent() != null) {
            // Points need a customer, an unpaid balance, and more than one point. A customer with
            // exactly 1 point gets the no-point toast.
            if (canAddMorePaymentMethod()) {
                if (getPaymentFieldTempModel().getCustomerCurrent().getTotal_point() > 1) {
                    // open screen apply point and get result for remove or add point
                    Intent intent = CustomerPointActivity.getCallingIntent(mContext);

                    // put id customer
                    intent.putExtra("ID_CUSTOMER", getPaymentFieldTempModel().getCustomerCurrent().getCustomerId());

                    // put amount pay
                    intent.putExtra("AMOUNT_TO_PAY", getPaymentFieldTempModel().getFullTotal());

                    // The screen receives the customer id, the amount to pay and the amount
                    // already paid, so it can limit how many points are used.
                    intent.putExtra("AMOUNT_HAVE_PAID", paymentFieldTempModel.getPaid());

                    // Snapshot taken before the screen opens. reloadInfoPaymentUI uses it to
                    // detect a total that changed after points were applied.
                    stateFullTotalForPointMethod = paymentFieldTempModel.getFullTotal();

                    ((Activity) mContext).startActivityForResult(intent, PaymentNewActivity.REQUEST_CODE_POINT_CUSTOMER);
                } else {
                    CustomToast.customToast(mContext.getResources().getString(R.string.customer_no_point), mContext);
                    return;
                }
            } else {
                CustomToast.customToast(mContext.getString(R.string.warning_add_payment_method_invalid), this.mContext);
            }
        } else {
            // Without a customer, one is searched and applied through editCustomer. The points
            // screen does not open in the same tap.
            CustomToast.customToast(mContext.getResources().getString(R.string.alert_no_customer_when_select_point_method), mContext);
            compositeDisposable.add(mView.searchCustomer().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(customer -> {
                editCustomer(customer);
            }, error -> {
                CustomToast.customToast(mContext.getString(R.string.notify_fail_when_synchronized), this.mContext);
            }));
        }
    }

    /**
     * Làm việc với ví điện tử
     *
     * @param mCard
     */

    @Override
    public void payEWallet(CardModel mCard) {
        // Starts a charge for one card, depending on its kind. Without the PAYMENT permission only
        // an alert is shown.
        if (AskForPermission.ask(mContext, AskForPermission.PAYMENT)) {
            SplitPaymentChildModel childModel = mCard.getSplitPaymentChildModel();

            // System e-wallet cards are charged only while their paid flag is 0. The view dialog
            // gets the card's pay amount, and the subscription ignores what is emitted.
            if (EWalletUtils.isEWalletSystemSupport(mCard) && childModel != null && childModel.getEwalletTransactionPaidFlg() == 0) {
                // gọi api thanh toán
                Disposable disposable = mView.showEWalletPayment(childModel.getPay(), mCard).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(money -> {

                });
                compositeDisposable.add(disposable);
            } else if (EWalletUtils.isVNPayMPosSupport(mCard)) {
                // For terminal cards of the isVNPayMPosSupport kind, the amount is cast to long,
                // so fractions are dropped (150000.75 becomes 150000). The bill number and the
                // reference both use the card's e-wallet transaction local id.
                WalletMPosConfigModel walletMPosConfigModel = new WalletMPosConfigModel();
                walletMPosConfigModel.setAmount((long) childModel.getPay());
                walletMPosConfigModel.setBillNumber(childModel.getEwalletTransactionLocalId());
                walletMPosConfigModel.setReferenceId(childModel.getEwalletTransactionLocalId());

                mView.openMPosVNPayToPayment(GsonUtils.getParser().toJson(walletMPosConfigModel));
            } else if (EWalletUtils.isVimoMPosSupport(mCard)) {
                // The terminal config is built from the card's e-wallet info, and MposSdk is
                // created for its mobile user. The screen is set to Vietnamese and the fixed
                // colours, and landscape is used only in tablet mode.
                WalletVimoMPosConfigModel walletVimoMPosConfigModel = new WalletVimoMPosConfigModel(mCard.geteWalletInfo());

                MposSdk sdk = new MposSdk(walletVimoMPosConfigModel.getMobileUser());

                MposCustom custom = new MposCustom();
                custom.setContactEmail(walletVimoMPosConfigModel.getContactEmail());
                custom.setHotline(walletVimoMPosConfigModel.getHotline());
                custom.setLanguage(LanguageCode.LANGUAGE_VI);
                custom.setColorBackground("#ffa939");
                custom.setColorStatusBar("#ff9f03");
                if (AppUtils.isTabletMode(mContext, isLandscape)) custom.setLandscape(true);
                else custom.setLandscape(false);
                sdk.setMposCustom(custom);


                // The bill title includes the order code when an order is loaded, and the customer
                // email is empty when no customer is set.
                String billTitle = String.format("Thanh toán bill PosApp %s", getCurrentOrder() != null ? getCurrentOrder().getOrderCode() : "");
                String customerEmail = paymentFieldTempModel.getCustomerCurrent() != null ? paymentFieldTempModel.getCustomerCurrent().getEmail() : "";

                CustomToast.customToast(String.format("Mobile user: %s", walletVimoMPosConfigModel.getMobileUser() + ""), mContext);

                // The id returned by the view replaces the card's e-wallet transaction local id.
                // paymentVimoMPos matches the result's payment identifier against it, so this must
                // be stored before that result is handled.
                mCard.getSplitPaymentChildModel().setEwalletTransactionLocalId(mView.openVimoMPosToPayment(sdk, mCard, customerEmail, billTitle));
            }
        } else {
            mView.alertNoPermission();
        }
    }

    /**
     * User views order action
     */


    @Override
    public void payment() {
        // Buttons are locked first to stop double taps. Each branch is then responsible for
        // unlocking them again.
        mView.lockActionButton(false);
        if (AskForPermission.ask(mContext, AskForPermission.PAYMENT)) {
            // A fully covered bill is saved directly. Otherwise it goes through debit(), which
            // asks for a customer and a confirmation.
            if (paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal()) {
                paymentAction();
            } else {
                debit();
            }
        } else {
            mView.alertNoPermission();

            mView.lockActionButton(true);
        }
    }

    /**
     * Unlocks the buttons and shows success. A type 2 order immediately starts a new quick order,
     * and any other type closes the payment feature.
     */
    void paymentDone(int orderType) {

        mView.lockActionButton(true);

        if (orderType != 2) {
            mView.showPaymentSuccesstion(true);
            mView.finishPaymentFeature();
        } else {
            mView.showPaymentSuccesstion(true);
            mView.createQuickOrderAgain();
        }
    }

    /**
     * User view ewallet
     *
     * @param localeTransactionId
     */

    @Override
    public void paymentEWallet(String localeTransactionId) {
        // Marks the cards whose e-wallet local id matches (ignoring case) as paid, records each
        // one on the stored order, and sends the order to the server. With an empty id nothing is
        // marked, but the order is still sent.
        firstPayMoney = false;

        mView.onLoading();

        PaymentRepository.getOrderLocal(paymentFieldSyncModel).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderModel -> {
                    boolean isSuccessCharged = false;

                    if (!TextUtils.isEmpty(localeTransactionId)) {
                        for (CardModel m : paymentFieldTempModel.getWalletsCurrent()) {
                            if (localeTransactionId.equalsIgnoreCase(m.getSplitPaymentChildModel().getEwalletTransactionLocalId())) {
                                m.getSplitPaymentChildModel().setEwalletTransactionPaidFlg(1);
                                m.getSplitPaymentChildModel().setEwalletTransactionFlg(1);
                                OrderUtils.addSplitEWalletPaymentComplete(orderModel, m.getSplitPaymentChildModel());
                                isSuccessCharged = true;
                            }
                        }
                    }

                    GetDataToCommunicate.sendOrderToServer(orderModel);

                    mView.onLoaded();

                    // After a successful charge, a copy of the default wallet with fresh ids is
                    // inserted at position 0 and made the main wallet. This relies on start()
                    // having set walletDefault.
                    if (isSuccessCharged) {

                        CardModel wallet_default = paymentFieldTempModel.getWalletDefault().copyWallet();

                        wallet_default.getSplitPaymentChildModel().setTransaction_local_id(TaskRandomIdUnique.getStringTransactionLocalId());
                        wallet_default.getSplitPaymentChildModel().setEwalletTransactionLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
                        wallet_default.getSplitPaymentChildModel().setPaydate(GetDataToCommunicate.returnNow());
                        wallet_default.getSplitPaymentChildModel().setCustomer_id(paymentFieldTempModel.getCustomerId());
                        wallet_default.getSplitPaymentChildModel().setCustomer_name(paymentFieldTempModel.getCustomerName());

                        paymentFieldTempModel.getWalletsCurrent().add(0, wallet_default);

                        paymentFieldTempModel.setWalletMainCurrent(paymentFieldTempModel.getWalletsCurrent().get(0));

                        // getPaid() is the value before the new card is counted. For example, full
                        // 450000 and paid 200000 give the new card 250000, and the recompute that
                        // follows includes it.
                        if (paymentFieldTempModel.getPaid() <= paymentFieldTempModel.getFullTotal()) {
                            paymentFieldTempModel.getWalletMainCurrent().getSplitPaymentChildModel().setPay(paymentFieldTempModel.getFullTotal() - paymentFieldTempModel.getPaid());
                        }

                        reloadInfoPaymentUI();
                    }
                });
    }

    /**
     * User view V NPay mPos
     *
     * @param data
     */

    @Override
    public void paymentVNPayMPos(String data) {
        // Only a status of "00" continues. Any other status shows the result's description, and
        // parse errors are caught and shown as a toast.
        try {
            WalletMPosResultModel result = GsonUtils.getParser().fromJson(data, WalletMPosResultModel.class);
            if ("00".equalsIgnoreCase(result.getStatus())) {

                mView.onLoading();

                PaymentRepository.getOrderLocal(paymentFieldSyncModel).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderModel -> {
                    boolean isSuccessCharged = false;
                    // One result settles one card: the first card of the isVNPayMPosSupport kind
                    // that is not yet paid.
                    for (CardModel m : paymentFieldTempModel.getWalletsCurrent()) {
                        if (EWalletUtils.isVNPayMPosSupport(m)) {
                            if (m.getSplitPaymentChildModel().getEwalletTransactionPaidFlg() != 1) {
                                m.getSplitPaymentChildModel().setEwalletTransactionPaidFlg(1);
                                OrderUtils.addSplitEWalletPaymentComplete(orderModel, m.getSplitPaymentChildModel());
                                isSuccessCharged = true;
                                break;
                            }
                        }
                    }

                    GetDataToCommunicate.sendOrderToServer(orderModel);

                    mView.onLoaded();

                    if (isSuccessCharged) {
                        reloadInfoPaymentUI();

                        // If the charge completes the bill, the order is saved at once through
                        // paymentAction without another tap.
                        if (paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal()) {
                            paymentAction();
                        }
                    }
                });

            } else {
                mView.toastMsg(result.getDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.toastMsg(e.getMessage());
        }
    }

    /**
     * User view Vimo mPos
     *
     * @param data
     */

    @Override
    public void paymentVimoMPos(String data) {
        // Only a result status of "APPROVED" continues. Any other status shows a generic error,
        // and parse errors are caught and shown as a toast.
        try {
            WalletVimoMPosResultModel result = GsonUtils.getParser().fromJson(data, WalletVimoMPosResultModel.class);
            if ("APPROVED".equalsIgnoreCase(result.getResult().getStatus())) {

                mView.onLoading();

                PaymentRepository.getOrderLocal(paymentFieldSyncModel).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderModel -> {
                    boolean isSuccessCharged = false;
                    for (CardModel m : paymentFieldTempModel.getWalletsCurrent()) {
                        if (EWalletUtils.isVimoMPosSupport(m)) {
                            // The card must match the result's payment identifier (ignoring case)
                            // and must not already be paid. The id stored by payEWallet is what
                            // makes this match possible.
                            if (result.getResult().getPaymentIdentifier().equalsIgnoreCase(m.getSplitPaymentChildModel().getEwalletTransactionLocalId()) && m.getSplitPaymentChildModel().getEwalletTransactionPaidFlg() != 1) {
                                m.getSplitPaymentChildModel().setEwalletTransactionPaidFlg(1);
                                OrderUtils.addSplitEWalletPaymentComplete(orderModel, m.getSplitPaymentChildModel());
                                isSuccessCharged = true;
                                break;
                            }
                        }
                    }

                    GetDataToCommunicate.sendOrderToServer(orderModel);

                    mView.onLoaded();

                    if (isSuccessCharged) {
                        reloadInfoPaymentUI();

                        // As with the other terminal, a bill that is now fully covered is saved
                        // immediately.
                        if (paymentFieldTempModel.getPaid() >= paymentFieldTempModel.getFullTotal()) {
                            paymentAction();
                        }
                    }
                });
            } else {
                mView.toastMsg(mContext.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.toastMsg(e.getMessage());
        }
    }

    /**
     * Action apply with bill
     */

    @Override
    public Observable<Boolean> printBill(final int type, final int number) {
        // The returned Observable registers its emitter in observableEmitters, builds the print
        // model on a new thread and hands it to the view. It emits and completes only when
        // printTaskDone is called. A failure removes the emitter and passes the error on.
        return Observable.create(
                e -> {
                    try {
                        observableEmitters.add(e);

                        mView.onLoading();
                        Disposable disposable = Observable.<PrintBarkitchenReponse>create(eOrderNew -> {
                                    try {
                                        OrderModel orderModel = paymentFieldSyncModel.getOrderCurrent();

                                        // cập nhật status và lần in
                                        if (orderModel.getStatus() != 3 && orderModel.getStatus() != 4 && type == 0) {
                                            // Only print type 0 moves an order that is not in
                                            // status 3 or 4 to status 3, bumps its version and
                                            // sets server flags to 1. The types passed from
                                            // paymentAction are 3, 5 or 6, so that path leaves the
                                            // status unchanged.
                                            orderModel.setStatus(3);

                                            orderModel.inscreeVersionCode();

                                            orderModel.setServerFlags(1);
                                        }

                                        // For any order not in status 4, the print count is
                                        // increased and the order is written to the database
                                        // before the print model is built.
                                        if (orderModel.getStatus() != 4) {
                                            orderModel.inscreeTimesPrint();

                                            WorkWithDb.getInstance().update(orderModel);

                                        }

                                        // A copy count of 0 or less is sent to the print model as
                                        // 1.
                                        eOrderNew.onNext(PaymentRepository.parseOrderModelToPrint(paymentFieldSyncModel, paymentFieldTempModel, type, number <= 0 ? 1 : number, isReturnCustomerMoney, mView.getStaffName()));
                                        eOrderNew.onComplete();

                                    } catch (Exception exx) {
                                        eOrderNew.onError(exx);

                                        exx.printStackTrace();
                                    }
                                }
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                reponse -> {
                                    mView.onLoaded();
                                    mView.printBill(reponse);
                                },
                                err -> {
                                    mView.toastMsg(err.getMessage() + "");
                                    mView.onLoaded();

                                    observableEmitters.remove(e);
                                    e.onError(err);
                                });

                        compositeDisposable.add(disposable);
                    } catch (Exception ex) {
                        e.onError(ex);
                    }
                }
        );
    }

    /**
     * Builds the delivery kitchen print on an io thread and sends it to the view. A null result
     * shows a generic error toast. Unlike printBill, it registers no emitter in
     * observableEmitters.
     */
    @Override
    public void printDelivery() {
        // in bep mang di

        Observable.<PrintBarkitchenReponse>create(e -> {

            // noi dung in mang di
            PrintBarkitchenReponse reponse = PaymentRepository.parseOrderModelToPrint(getCurrentOrder());

            try {
                if (reponse != null) {
                    e.onNext(reponse);
                    e.onComplete();
                } else {
                    e.onError(new Exception());
                }
            } catch (Exception ex) {
                e.onError(new Exception());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrintBarkitchenReponse>() {
            @Override
            public void onError(Throwable e) {
                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.occur_error), MyApp.getActivity());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is added to compositeDisposable as soon as it starts, so
                // onDestroy can cancel it.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PrintBarkitchenReponse reponse) {
                mView.printBill(reponse);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void printTaskDone() {
        // Completes the oldest pending printBill. In a chained bill and kitchen print, the first
        // call releases the bill and lets flatMap start the kitchen print, and the second call
        // releases that one. With an empty queue it does nothing.
        if (observableEmitters.size() > 0) {
            observableEmitters.get(0).onNext(true);
            observableEmitters.get(0).onComplete();
            observableEmitters.remove(0);
        }
    }

    /**
     * Refresh order and replace price from product database
     */

    @Override
    public void refreshOrderItemPrice() {
        // Reprices the items from the product data and saves the order as unsynced. It then calls
        // start(), which clears the working model, so manual discount, surcharge or paid edits are
        // rebuilt from stored data.
        mView.onLoading();


        Disposable disposable = PaymentRepository.getOrderLocal(paymentFieldSyncModel).map(order -> {

            PaymentRepository.refreshOrderItemPrice(order, paymentFieldSyncModel);

            hasChangeOrderNeedSync = true;

            return GetDataToCommunicate.updateOrderNotSync(order);
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {

                    start();

                    mView.onLoaded();
                }, error -> {
                    mView.toastMsg(error.getMessage() + "");
                    mView.onLoaded();
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Người dùng nhấn vào xoá phương thức thanh toán
     *
     * @param pos
     */

    @Override
    public boolean removeMethodPayment(int pos) {
        // An index at or beyond the list size returns false with no message. A charged e-wallet
        // card cannot be removed, and a toast says it is paid. Removing a card leaves auto-fill
        // off.
        if (pos < paymentFieldTempModel.getWalletsCurrent().size()) {
            // xử lý giá trị trước khi xoá pthuc
            if (!isPaymentEWalletComplete(paymentFieldTempModel.getWalletsCurrent().get(pos))) {

                paymentFieldTempModel.getWalletsCurrent().remove(pos);
                reloadInfoPaymentUI();
                return true;
            } else {
                mView.toastMsg(mContext.getResources().getString(R.string.paid));
                return false;
            }
        }

        return false;
    }

    /**
     * Save info order when user out payment
     */

    @Override
    public Observable<Boolean> saveOrderInfoWhenOut() {
        // Compares the working amounts with the stored order field by field and writes any
        // difference. If anything changed, including earlier edits flagged in
        // hasChangeOrderNeedSync, it sends the order to the server and emits true; otherwise it
        // emits false.
        return PaymentRepository.getOrderLocal(paymentFieldSyncModel).flatMap(orderNewX -> {
            return Observable.create((e) -> {

                try {
                    // k co gi thi thoi, neu co thay doi se sync
                    boolean hasChangeToUpdate = hasChangeOrderNeedSync;


                    // As in paymentAction, a non-empty note on screen that differs from the stored
                    // note replaces it.
                    if (!TextUtils.isEmpty(mView.getCurrentNoteChangeOnUI()) && !mView.getCurrentNoteChangeOnUI().equals(orderNewX.getNote())) {
                        orderNewX.setNote(mView.getCurrentNoteChangeOnUI());
                        hasChangeToUpdate = true;
                    }

                    // The stored order keeps these amounts as floats, so the double values are
                    // narrowed on write.
                    if (paymentFieldTempModel.getDiscount().getPercent() != orderNewX.getDiscount_percent()) {
                        orderNewX.setDiscount_percent((float) paymentFieldTempModel.getDiscount().getPercent());
                        hasChangeToUpdate = true;

                    }

                    if (paymentFieldTempModel.getDiscount().getPrice() != orderNewX.getDiscount_price()) {
                        orderNewX.setDiscount_price((float) paymentFieldTempModel.getDiscount().getPrice());
                        hasChangeToUpdate = true;
                    }

                    // Reasons are written only when non-empty, so clearing a reason on screen does
                    // not clear a stored one.
                    if (!TextUtils.isEmpty(paymentFieldTempModel.getDiscount().getReason()) && !paymentFieldTempModel.getDiscount().getReason().equals(orderNewX.getDiscount_reason())) {
                        orderNewX.setDiscount_reason(paymentFieldTempModel.getDiscount().getReason());

                        hasChangeToUpdate = true;
                    }

                    if (paymentFieldTempModel.getSurcharge().getPercent() != orderNewX.getSurcharge_percent()) {
                        orderNewX.setSurcharge_percent((float) paymentFieldTempModel.getSurcharge().getPercent());
                        hasChangeToUpdate = true;
                    }

                    if (paymentFieldTempModel.getSurcharge().getPrice() != orderNewX.getSurcharge_price()) {
                        orderNewX.setSurcharge_price((float) paymentFieldTempModel.getSurcharge().getPrice());
                        hasChangeToUpdate = true;
                    }

                    if (!TextUtils.isEmpty(paymentFieldTempModel.getSurcharge().getReason()) && !paymentFieldTempModel.getSurcharge().getReason().equals(orderNewX.getSurchargeReason())) {
                        orderNewX.setSurchargeReason(paymentFieldTempModel.getSurcharge().getReason());

                        hasChangeToUpdate = true;
                    }

                    // Shipping is copied as a double without narrowing, unlike the other amount
                    // fields.
                    if (paymentFieldTempModel.getShippingFee() != orderNewX.getShipping_price()) {
                        orderNewX.setShipping_price(paymentFieldTempModel.getShippingFee());
                        hasChangeToUpdate = true;
                    }

                    if (paymentFieldTempModel.getTax().getPrice() != orderNewX.getTax_price()) {
                        orderNewX.setTax_price((float) paymentFieldTempModel.getTax().getPrice());
                        hasChangeToUpdate = true;
                    }

                    if (paymentFieldTempModel.getTax().getPercent() != orderNewX.getTax_percent()) {
                        orderNewX.setTax_percent((float) paymentFieldTempModel.getTax().getPercent());
                        hasChangeToUpdate = true;
                    }

                    // Either way one value is emitted and the stream completes. The caller can use
                    // it to know whether a sync was sent.
                    if (hasChangeToUpdate) {
                        // change data
                        GetDataToCommunicate.sendOrderToServer(orderNewX);

                        e.onNext(true);
                    } else {
                        e.onNext(false);
                    }

                    e.onComplete();

                } catch (Exception ex) {
                    e.onError(ex);
                    e.onComplete();
                }
            });
        });
    }

    public void setAnotherApp(boolean anotherApp) {
        // While true, the guarded methods refuse to change anything.
        isAnotherApp = anotherApp;
    }

    public PaymentPresenter setCustomerId(String customerId, String customerName) {
        // Returns this for chaining. start() then replaces both values with the customer it loads,
        // or empties them if none is found.
        paymentFieldTempModel.setCustomerId(customerId);
        paymentFieldTempModel.setCustomerName(customerName);
        return this;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public PaymentPresenter setOrderId(String orderLocalId, String orderServerId, long orderId) {
        // Sets the ids that getOrderLocal uses to find the order, so it must be called before
        // start(). Returns this for chaining.
        paymentFieldSyncModel.setOrderId(orderId);

        paymentFieldSyncModel.setOrderLocaId(orderLocalId);

        paymentFieldSyncModel.setOrderServerId(orderServerId);

        return this;
    }

    public PaymentPresenter setPerFormDebt(boolean perFormDebt) {
        // Makes the next successful start() open the debt flow once.
        isPerformDebtClick = perFormDebt;

        return this;
    }

    public void setPrintBillWhenPayment(boolean b) {
        // Saves the bill-printing switch that isPrintBillWhenPayment reads.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.payment", b);
    }

    public void setReturnCustomerMoney(boolean returnCustomerMoney) {
        // Read when the order is saved and when the bill is printed.
        isReturnCustomerMoney = returnCustomerMoney;
    }

    /**
     * Init data to load UI
     */

    @Override
    public void start() {
        // Reloads everything for the order in a chain of steps: order, money formats, price
        // policy, promotion, customer, surcharge config, date-ranged discounts, wallets, cash
        // suggestions, price groups and tax. The main thread then renders the result.
        isStart = true;

        mView.onLoading();

        // Clearing first means no value from an earlier run survives a reload such as the one done
        // by refreshOrderItemPrice.
        if (paymentFieldTempModel != null) paymentFieldTempModel.clearData();

        Disposable disposable = PaymentRepository.getOrderLocal(
                paymentFieldSyncModel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap((model) -> {
                    return PaymentRepository.getCurrencyFormatMoney();
                })
                .flatMap((formatMoney) -> {
                    // khởi tạo đinh dạng tiền
                    paymentFieldTempModel.setPriceFormat(formatMoney);

                    paymentFieldTempModel.setNumberFormat(GetDataToCommunicate.getFormatCurrencyWithoutSymbol());

                    return PaymentRepository.getCurrentPricePolicy();
                })
                .flatMap((pricePolicyId) -> {
                    paymentFieldSyncModel.setPricePolicy(pricePolicyId);
                    return PaymentRepository.getCalculatePromotionAndSurcharge(paymentFieldSyncModel.getOrderCurrent());
                }).flatMap((data) -> {
                    paymentFieldTempModel.setNormalTotal(data.getTotal());

                    // Promotion values win when either is positive. Otherwise the order's stored
                    // surcharge is used. The discount below follows the same rule.
                    if (data.getSurchargePrice() > 0 || data.getSurchargePercent() > 0) {
                        paymentFieldTempModel.setSurcharge(new PricePercentModel(data.getSurchargePrice(), data.getSurchargePercent()));

                    } else {
                        paymentFieldTempModel.setSurcharge(new PricePercentModel(getCurrentOrder().getSurcharge_price(), getCurrentOrder().getSurcharge_percent()));

                    }


                    if (data.getDiscountPrice() > 0 || data.getDiscountPercent() > 0) {
                        paymentFieldTempModel.setDiscount(new PricePercentModel(data.getDiscountPrice(), data.getDiscountPercent()));
                    } else {

                        paymentFieldTempModel.setDiscount(new PricePercentModel(getCurrentOrder().getDiscount_price(), getCurrentOrder().getDiscount_percent()));
                    }


                    paymentFieldTempModel.setPromotionMasterIdsApply(data.getPromotionMasterIdApply());

                    paymentFieldTempModel.setPromotionMasterId(data.getmPromotionMasterId());

                    return PaymentRepository.getCustomer(paymentFieldTempModel.getCustomerId());
                }).flatMap((data) -> {
                    boolean customerOldHasShippingFee = false;
                    if (data.getCustomerCurrent() != null) {
                        // A customer shipping fee above 0 replaces the order's shipping price.
                        // Otherwise the order's value is used.
                        if (data.getCustomerCurrent().getFeeShip() > 0) customerOldHasShippingFee = true;

                        paymentFieldTempModel.setCustomerCurrent(data.getCustomerCurrent());

                        paymentFieldTempModel.setCustomerName(data.getCustomerCurrent().getName());

                        paymentFieldTempModel.setCustomerId(data.getCustomerCurrent().getCustomerId());
                    } else {
                        paymentFieldTempModel.setCustomerCurrent(null);

                        paymentFieldTempModel.setCustomerName("");

                        paymentFieldTempModel.setCustomerId("");
                    }

                    if (customerOldHasShippingFee) {
                        paymentFieldTempModel.setShippingFee(data.getCustomerCurrent().getFeeShip());
                    } else {
                        paymentFieldTempModel.setShippingFee(paymentFieldSyncModel.getOrderCurrent().getShipping_price());
                    }


                    return PaymentRepository.getSurcharge();
                }).flatMap(pXc -> {

                    if (pXc.getSurcharge() != null) {
                        // A configured surcharge sets the price to the per-person amount times the
                        // person count (10000 × 4 people = 40000). The percent from the promotion
                        // step is kept.
                        paymentFieldTempModel.getSurcharge().setPrice(pXc.getSurcharge().getPrice() * paymentFieldSyncModel.getOrderCurrent().getPersonQuantity());
                    }

                    return PaymentRepository.getDiscount();
                })
                .flatMap(listDiscount -> {

                    if (!CollectionUtils.isEmpty(listDiscount)) {
                        // The first discount whose start and end dates include today is applied,
                        // and the loop stops there. Its stored percent is a fraction, so 0.1
                        // becomes 10.0.
                        for (int i = 0; i < listDiscount.size(); i++) {
                            Date dateEnd = GetDataToCommunicate.convertDate("yyyy-MM-dd", listDiscount.get(i).getEnd());

                            Date dateStart = GetDataToCommunicate.convertDate("yyyy-MM-dd", listDiscount.get(i).getStart());

                            boolean isValidate = GetDataToCommunicate.checkDateBetweenTwoDate(dateStart, dateEnd, Calendar.getInstance().getTime());

                            if (isValidate) {
                                PricePercentModel discount = paymentFieldTempModel.getDiscount();
                                discount.setReason(listDiscount.get(i).getName());

                                // If the text form of the percent contains a comma, the comma is
                                // replaced by a dot before parsing to float.
                                String percentText = listDiscount.get(i).getPercent() * 100 + "";

                                if (percentText.contains(",")) {
                                    discount.setPercent(Float.parseFloat(percentText.replace(",", ".")));
                                } else {
                                    discount.setPercent(Float.parseFloat(percentText));
                                }
                                // The price follows from the percent. For example, normal 300000 ×
                                // 10 / 100 = 30000.
                                discount.setPrice(paymentFieldTempModel.getNormalTotal() * discount.getPercent() / 100);

                                break;

                            }
                        }
                    }
                    return PaymentRepository.getCurrentWallets(paymentFieldSyncModel, paymentFieldTempModel);
                }).flatMap((currentWallets) -> {
                    // Expects at least one wallet. The first one becomes the main wallet, which is
                    // what the first auto-fill and initKeyboardPayment write to.
                    paymentFieldTempModel.setWalletMainCurrent(currentWallets.get(0));

                    paymentFieldTempModel.setWalletsCurrent(currentWallets);

                    return PaymentRepository.loadSuggestCashByWallets();
                })
                .flatMap(mapSuggest -> {
                    paymentFieldTempModel.setWalletSuggestCash(mapSuggest);

                    return PaymentRepository.getCallPriceGroup(paymentFieldSyncModel, paymentFieldTempModel);
                })
                .flatMap((task) -> {

                    // Runs on the background thread here, before the totals and groups are read
                    // from the task.
                    task.calculate();

                    paymentFieldTempModel.setTotalPriceGroupPlus(task.getTotalPriceGroup());

                    paymentFieldTempModel.setListPriceGroupModel(task.getListPriceGroupModel());

                    paymentFieldTempModel.setListMark(task.getListMark());

                    paymentFieldTempModel.setListTotalTemp(task.getListTotalTemp());

                    return PaymentRepository.getShop();
                }).map(shopSync -> {
                    // Tax comes from the shop's auto-apply taxes when there are any. For example,
                    // taxes of 8 and 2 give 10 percent, and a tax base of 400000 gives 40000.
                    // Otherwise the order's stored tax percent is used.
                    PricePercentModel tax = paymentFieldTempModel.getTax();

                    boolean isHandleForTaxConfig = false;
                    if (shopSync != null) {

                        paymentFieldTempModel.getModelPaymentTransfer().setListTaxModel(TaxConfigUtils.getListTax());

                        if (!CollectionUtils.isEmpty(paymentFieldTempModel.getModelPaymentTransfer().getListTaxModel().getTaxModelList())) {
                            for (TaxModel taxCheck : paymentFieldTempModel.getModelPaymentTransfer().getListTaxModel().getTaxModelList()) {
                                if (taxCheck.getAutoApply() == 1) {
                                    // tu dong add thuue
                                    tax.setPercent(tax.getPercent() + taxCheck.getValue());
                                    isHandleForTaxConfig = true;
                                }
                            }

                            // This amount is replaced below when the list has taxes but none with
                            // autoApply 1, because isHandleForTaxConfig then stays false.
                            tax.setPrice(PaymentRepository.getTotalForTax(paymentFieldTempModel) * (tax.getPercent() / 100.0));
                        }
                    }
                    if (!isHandleForTaxConfig) {
                        tax.setPercent(getCurrentOrder().getTax_percent());
                        // The fallback tax amount is the order's stored percent applied to the tax
                        // base, computed in double.
                        tax.setPrice((PaymentRepository.getTotalForTax(paymentFieldTempModel) * (tax.getPercent() / (double) 100)));
                    }

                    return true;
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // An order that exists and is not in status 4 is rendered. Otherwise paymentDone
            // finishes straight away, treating a missing order as type 1.
            if (paymentFieldSyncModel.getOrderCurrent() != null && paymentFieldSyncModel.getOrderCurrent().getStatus() != 4) {
                mView.onLoaded();
                mView.setTitle(paymentFieldSyncModel.getOrderCurrent().getTableName());

                // dualscreen

                reloadInfoPaymentUI();

                // Khởi tạo bàn phím nhập tiền với giá trị đại diện cho vị trị đã thanh toán
                initKeyboardPayment();

                // Starts charging the main wallet right after loading. For cards that are not
                // e-wallet or terminal cards, this only checks the permission.
                payEWallet(paymentFieldTempModel.getWalletMainCurrent());

                if (isPerformDebtClick) {
                    isPerformDebtClick = false;
                    debit();
                }

                // The copy is taken after the recompute and after any debit call has run, so it
                // holds the main wallet's pay as it stands then. paymentEWallet clones it later.
                paymentFieldTempModel.setWalletDefault(paymentFieldTempModel.getWalletMainCurrent().copyWallet());

            } else {
                paymentDone((paymentFieldSyncModel.getOrderCurrent() == null) ? 1 : paymentFieldSyncModel.getOrderCurrent().getType());
            }

        }, error -> {
            error.printStackTrace();

            mView.onLoaded();

            // Shows the sync-failure text together with the error message and hides the loading
            // state.
            mView.showNotifyError(mContext.getResources().getString(R.string.notify_fail_when_synchronized) + "(" + error.getMessage() + ")");
        });

        compositeDisposable.add(disposable);
    }

    @Override
    public void syncOrder(OrderModel order) {
        // Reloads only when the incoming order has the same local id as the current one (ignoring
        // case). A null order or an empty id is ignored.
        String orderLocalId = (order != null) ? order.getLocalId() : "";

        if (!TextUtils.isEmpty(orderLocalId) && orderLocalId.equalsIgnoreCase(getCurrentOrder().getLocalId())) {
            // cần load lại
            start();
        }
    }

    double calAgainDiscount(double normalPrice, double percent) {
        // Discount amount from a percent. For example, 250000 × 12 / 100 = 30000.
        return (normalPrice * percent) / 100.0;
    }
}
