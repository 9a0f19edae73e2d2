/*
 * Reuses the order payment screen to take payment for one share of a split bill. When a
 * PaymentDataModel is supplied, it instead runs a full payment set up from that data. A caller
 * fills the fragment through initData or setPaymentDataModel, and onActivityCreated clears the
 * inherited surcharge, discount, tax and shipping fields and shows the share's amount.
 * paymentClicked checks the entered amount and either finishes at once or goes through an e-wallet
 * QR dialog, whose confirmation or broadcast result ends in actionPayment. actionPayment writes
 * the result into the share's child model, marks it done and reports it through two static
 * listeners.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.BroadcastEWalletPayment;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EwalletPack;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet.DialogShowQRCode;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPaymentOrder;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class FragmentPaymentSplitBill extends FragmentPaymentOrder implements ProgressDialog.DialogButtonClickListener {

    /**
     * Extends the general payment callback with a hook that receives the finished share.
     */
    interface OnPaymentSplitBillListener extends FragmentPaymentOrder.OnPayment {
        void onPaymentSplitBill(SplitPaymentModel paymentModel);
    }

    /**
     * Static, so setting it replaces the callback for every instance of this fragment.
     */
    static OnPaymentSplitBillListener onPaymentSplitBillListener;
    private int splitBillPosition = 0;
    private SplitPaymentModel splitPaymentModel;
    private PaymentDataModel paymentDataModel;

    /**
     * Stores the given general callback in the inherited static onPaymentListener, which
     * actionPayment calls first.
     */
    public static void setOnPaymentSplitBillListener(FragmentPaymentOrder.OnPayment onPaymentListener) {
        FragmentPaymentSplitBill.onPaymentListener = onPaymentListener;
    }

    /**
     * Stores the split-bill callback, which actionPayment calls only after the general callback
     * reports onDone.
     */
    public static void setOnPaymentListener(OnPaymentSplitBillListener onPaymentSplitBillListener) {
        FragmentPaymentSplitBill.onPaymentSplitBillListener = onPaymentSplitBillListener;
    }

    /**
     * Clears paymentDataModel so that paymentClicked takes the split path, unless
     * setPaymentDataModel is called afterwards. totalChange is seeded from the share's pay, so the
     * model and its child model must not be null.
     */
    public void initData(int splitBillPosition, SplitPaymentModel splitPaymentModel) {
        this.paymentDataModel = null;
        this.splitBillPosition = splitBillPosition;
        this.splitPaymentModel = splitPaymentModel;
        totalChange = (float) splitPaymentModel.getSplitPaymentChildModel().getPay();
    }

    @Override
    public String getCustomerChange() {
        return edtReturn.getText().toString();
    }

    @Override
    public String getCustomerPay() {
        return edtPay.getText().toString();
    }

    /**
     * Feeds every PaymentDataModel value into the inherited setupUI before the base run. Each
     * getter dereferences paymentDataModel, and paymentClicked calls this only when that model is
     * set.
     */
    @Override
    protected void run() {
        setupUI(paymentDataModel.getSurchargePercent(), paymentDataModel.getSurchargePrice(), paymentDataModel.getDiscountReason(),
                paymentDataModel.getDiscountPercent(), paymentDataModel.getDiscountPrice(),
                paymentDataModel.getTaxPercent(), paymentDataModel.getTaxPrice(), paymentDataModel.getTotalPriceGroupPlus(), paymentDataModel.getNote(), paymentDataModel.getFeeShip(),paymentDataModel.getModelPaymentTransfer());
        super.run();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Zeroing these after super.onActivityCreated makes a split share show its plain amount,
        // with no surcharge, discount, tax or shipping.
        surchargePercent = 0;
        surchargePrice = 0;
        discountPercent = 0;
        discountPrice = 0;
        taxPercent = 0;
        taxPrice = 0;
        totalDiscount = 0;
        feeShip = 0;


        // The split share wins when both models are set; with neither set, the fields keep what
        // the superclass put there.
        if (splitPaymentModel != null) {
            setupUI((float) splitPaymentModel.getSplitPaymentChildModel().getPay());
        } else if (paymentDataModel != null) {
            setupUI(paymentDataModel.getTotalChange());
        }
    }

    /**
     * Makes total, input and totalChange equal, so the customer is offered the exact amount by
     * default. strPriceformatEditPay holds the raw float text (150000 becomes 150000.0), which
     * paymentClicked parses back.
     */
    public void setupUI(float total) {
        totalChange = total;
        this.total = this.totalChange;
        this.input = this.totalChange;
        strPriceformatEditPay = this.total + "";
        edtTotal.setText(priceFormat.format(this.totalChange));
        edtTotalChange.setText(priceFormat.format(this.totalChange));
        edtPay.setText(priceFormatEditPay.format(this.total));


        loadSuggestCash();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void paymentClicked() {
        if (paymentDataModel != null) {
            run();
        } else {
            // Rejects an empty amount or one below the share total. Example: with totalChange 200,
            // an entered 150 shows the toast and stops, while 250 passes and becomes input.
            if (strPriceformatEditPay.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.message_pay_money_must_be_bigger_amount_money), Toast.LENGTH_SHORT).show();
                return;
            }
            if (totalChange > Float.parseFloat(strPriceformatEditPay)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.message_pay_money_must_be_bigger_amount_money), Toast.LENGTH_SHORT).show();
                return;
            }
            if (strPriceformatEditPay.equals("")) {
                input = 0;
            } else input = Float.parseFloat(strPriceformatEditPay);
            // For a supported e-wallet, the share is tagged with a new e-wallet transaction id,
            // and the QR dialog receives that id together with the amount.
            if (EWalletUtils.isEWalletSystemSupport(currentWallet)) {
                splitPaymentModel.getSplitPaymentChildModel().setEwalletTransactionFlg(1);
                splitPaymentModel.getSplitPaymentChildModel().setEwalletTransactionLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
                splitPaymentModel.getSplitPaymentChildModel().setEwalletType(0);

                DialogShowQRCode dialogShowQRCode = DialogShowQRCode.getInstance(input + "", "", splitPaymentModel.getSplitPaymentChildModel().getEwalletTransactionLocalId(), "");
                dialogShowQRCode.seteWallet(currentWallet);
                dialogShowQRCode.setmListener(new DialogShowQRCode.OnQRCodePaymentListener() {
                    @Override
                    public void setDataReceivePayment(String orderId, String payType, String paydate) {
                        // Hands the transaction details to the broadcast receiver, whose success
                        // callback calls actionPayment.
                        broadcastEWalletPayment.setDataReceivePayment(orderId, payType, paydate, currentWallet);
                    }

                    @Override
                    public void onConfirmPayment() {
                        actionPayment();
                    }

                    @Override
                    public void showQrCode(Bitmap bitmapQrCode) {
                        // paymentDisplay may be null, and then the QR code appears only in the
                        // dialog.
                        if (paymentDisplay != null) {
                            paymentDisplay.setQrcode(bitmapQrCode);
                        }
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });
                dialogShowQRCode.show(getFragmentManager(), null);
            } else {
                actionPayment();
            }
        }
    }

    /**
     * Created with the fragment, so the same instance is registered in onStart and unregistered in
     * onStop.
     */
    BroadcastEWalletPayment broadcastEWalletPayment = new BroadcastEWalletPayment(new BroadcastEWalletPayment.OnReceiveEWalletListener() {
        @Override
        public void onPaymentSuccess(EwalletPack ewalletPack) {
            actionPayment();
        }

        @Override
        public void onPaymentFailed(String message) {
            CustomToast.customToast(message, getActivity());
        }
    });


    @Override
    public void onStart() {
        super.onStart();
        IntentFilter eWalletFilter = new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_EWALLET");
        // From Android 13, a receiver registered at runtime can be marked RECEIVER_NOT_EXPORTED,
        // so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastEWalletPayment, eWalletFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastEWalletPayment, eWalletFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver listens only while the fragment
        // is started.
        getActivity().unregisterReceiver(broadcastEWalletPayment);
    }

    /**
     * Requires non-null splitPaymentModel and currentWallet. The share is written and marked done
     * and changed before the listener check, so with no onPaymentListener it stays updated but no
     * one is notified.
     */
    private void actionPayment() {
        splitPaymentModel.getSplitPaymentChildModel().setPay(input);
        splitPaymentModel.getSplitPaymentChildModel().setNote(noteString);

        splitPaymentModel.getSplitPaymentChildModel().setAsset_name(currentWallet.getName());
        splitPaymentModel.getSplitPaymentChildModel().setAsset_currency(currentWallet.getAsset_currency());
        splitPaymentModel.getSplitPaymentChildModel().setAsset_id(currentWallet.getWallet_id());
        splitPaymentModel.getSplitPaymentChildModel().setCustomer_id(cusId);
        splitPaymentModel.getSplitPaymentChildModel().setCustomer_name(cusName);
        splitPaymentModel.setDone(true);
        splitPaymentModel.setChanged(true);
        if (onPaymentListener == null)
            return;
        onPaymentListener.onClickPaymentOrOweSuccess(new FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen() {
            @Override
            public void onDone() {
                // The split-bill listener receives the share only after the general callback
                // signals onDone.
                if (onPaymentSplitBillListener != null)
                    onPaymentSplitBillListener.onPaymentSplitBill(splitPaymentModel);
            }
        });

    }

    public void setPaymentDataModel(PaymentDataModel paymentDataModel) {
        this.paymentDataModel = paymentDataModel;
    }

    /**
     * Stored in the inherited noteString, which actionPayment copies into the share.
     */
    public void setNote(String note) {
        noteString = note;
    }
}
