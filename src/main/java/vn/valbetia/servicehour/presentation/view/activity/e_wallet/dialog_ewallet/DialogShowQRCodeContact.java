/*
 * Pairs the QR payment dialog's view and presenter interfaces: the presenter exposes code
 * generation and payment verification, and answers through the view methods below.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet;

import android.graphics.Bitmap;

import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public class DialogShowQRCodeContact {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void cancelCountdown();

        void showQRCode(Bitmap bitmap);

        /**
         * Variant of showQRCode whose implementation also starts the expiry countdown.
         */
        void showQRCodeZaloPay(Bitmap bitmap);

        void setDataReceivePayment(String amout, String billId, String orderCode);

        void genQRCodeFailed(String message);

        void verifyPaymentSuccess();

        void verifyPaymentFailed(String message);
    }

    interface Presenter extends BasePresenter{
        void generateQRcode();

        void verifyPayment();
    }
}
