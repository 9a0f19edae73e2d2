/*
 * Defines the two sides of the payment screen's view–presenter pairing. View covers what the
 * screen does for the presenter: cash drawer and printing actions, dual-screen and QR display,
 * hand-offs to card terminals and e-wallets, and loading and button-lock state. It also provides
 * dialogs for customer search, debit confirmation and e-wallet payment, each returned as an
 * Observable. Presenter covers user actions on the order: editing discount, surcharge, tax,
 * shipping, room price, notes and customer; adding or removing payment methods, vouchers,
 * promotions and points; and running payment, debit and printing.
 */
package vn.valbetia.servicehour.presentation.features.payment.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galvevik.sdk.core.control.MposSdk;

import java.util.List;

import io.reactivex.Observable;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;

public interface PaymentContract {
    interface View extends BaseView<Presenter> {

        void openCashDrawer();

        void showQrCodeOnDualScreen(Bitmap bitmap);

        String getStaffId();

        String getStaffName();

        void finishPaymentFeature();

        void printBill(PrintBarkitchenReponse printBarkitchenReponse);

        void setTitle(String msg);

        /**
         * The two mPOS hand-offs differ. The Vimo one takes the SDK, the card, the amount and a
         * trace number and returns a String, while the VNPay one takes only QR data and returns
         * nothing.
         */
        String openVimoMPosToPayment(MposSdk mPosSDK, CardModel cardModel, String amount, String traceNo);

        void openMPosVNPayToPayment(String qrData);

        void showNotifyError(String message);

        void showPaymentSuccesstion(boolean isPrintBarKitchen);

        void showDualScreen();

        void onPrintKitchen();

        void toastMsg(String msg);

        void showEditPricePolicy();

        String getCurrentNoteChangeOnUI();

        /**
         * These four dialog methods return Observables, so the presenter can chain a dialog's
         * outcome into later steps instead of taking a separate callback.
         */
        Observable<CustomerModel> updateCustomerOberserble(CustomerModel customerModel);

        Observable<CustomerModel> searchCustomer();

        Observable<Boolean> confirmDebit(CustomerModel customerModel, double total);

        Observable<Boolean> showEWalletPayment(double thanhtoan, CardModel cardModel);

        void lockActionButton(boolean isLock);

        Activity getActivity();

        void onError(String message);

        void alertNoPermission();

        void onLoading();

        void onLoaded();

        void createQuickOrderAgain();
    }

    interface Presenter extends BasePresenter {
        void printTaskDone();

        void paymentVNPayMPos(String responseCode);

        void paymentVimoMPos(String responseCode);

        void payEWallet(CardModel card);

        void addPointCustomer(String cardId, int type, double value);

        /**
         * Receives the currently selected amount together with a command string, and leaves
         * interpreting the command to the presenter.
         */
        void actionInputKeyboard(double currentSelectedAmount, String command);

        void paymentEWallet(String paymentIds);

        boolean isPaymentEWalletComplete(CardModel cardModel);

        /**
         * Returns an Observable, unlike printDelivery, so callers subscribe to get the print
         * outcome as a Boolean.
         */
        Observable<Boolean> printBill(int type, int orderNoteType);

        void payment();

        void editDiscount(PricePercentModel discount);

        void editSurcharge(PricePercentModel surcharge);

        void editSurchargeReason(String message);

        void editDiscountReason(String message);

        void editPaid(CardModel cardModel, double value);

        void changeFocus(int position);

        void changeFocusWallet(int position);

        boolean removeMethodPayment(int pos);

        void editTax(PricePercentModel tax);

        void onDestroy();

        boolean canAddMorePaymentMethod();

        void addMethodPayment(CardModel paymentMethod);

        void refreshOrderItemPrice();

        void calculateRoomPrice();

        void syncOrder(OrderModel orderModel);

        void editShippingFee(double value);

        Observable<List<CardModel>> getAllPaymentMethod();

        Observable<Boolean> saveOrderInfoWhenOut();

        void editRoomPrice(double value);

        OrderModel getCurrentOrder();

        void printDelivery();

        void editNote(String message);

        void onPointClick();

        void editCustomer(CustomerModel customerModel);

        void applyPromotion();

        void changeCurrentWallet(CardModel old, CardModel newCard);

        void addVoucher(String barCode, String accessKey);

        void debit();
    }
}
