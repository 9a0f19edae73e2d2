/*
 * Turns a payment-result broadcast into a success or failure callback. The result arrives as JSON
 * under the "paymentjson" extra. It is parsed with the server model that matches the current
 * wallet's type code, then checked against the order, amount and transaction recorded by
 * setDataReceivePayment. That setter must run first: until a wallet is set, broadcasts are
 * ignored. Each handled broadcast ends in exactly one listener call, with an EwalletPack on
 * success or a message on failure. A wallet type code other than 6, 2 or 1 always fails with the
 * default message.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletPaymentServerModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletPaymentVNPayServerModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletPaymentZaloPayServerModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class BroadcastEWalletPayment extends BroadcastReceiver {
    /**
     * The expected values the server reply must match. They are set only through
     * setDataReceivePayment.
     */
    private String mTransactionLocalId, mAmount, mOrderLocalId;
    private CardModel currentWallet;
    OnReceiveEWalletListener mListener;

    public BroadcastEWalletPayment(OnReceiveEWalletListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra or a current wallet, the broadcast is dropped and the listener is not
        // called.
        if (intent.hasExtra("paymentjson") && currentWallet != null) {
            String jsonDataFromServer = intent.getStringExtra("paymentjson");
            EwalletPack pack = new EwalletPack();
            pack.setDataFromServer(jsonDataFromServer);
            pack.setEwalletType(currentWallet.getEWallet());
            pack.setTransactionLocalId(mTransactionLocalId);
            boolean isSucess = false;
            // Kept as the failure message when the wallet type matches no case, or when parsing
            // returns null without throwing.
            String msgResponse = "Unknown error";
            // Each wallet type answers with its own server model
            switch (currentWallet.getEWallet()) {
                // Type 6 succeeds only with a non-null wallet transaction id, the expected order
                // id, and equal amounts. Amounts are compared by longValue after
                // parseStringToDouble, so fractions are dropped: "150000.7" and "150000" both give
                // 150000 and match.
                case 6: {

                    EWalletPaymentZaloPayServerModel mResponseZaloPayModel = null;
                    try {
                        mResponseZaloPayModel = new Gson().fromJson(jsonDataFromServer, EWalletPaymentZaloPayServerModel.class);
                    } catch (Exception ignored) {
                        // A parse failure leaves the model null, so this exception message becomes
                        // the failure message.
                        msgResponse = "" + ignored.getMessage();
                    }
                    if (mResponseZaloPayModel != null) {
                        if (mResponseZaloPayModel.getZaloPayTransactionId() != null && mResponseZaloPayModel.getOrderLocalId() != null && mResponseZaloPayModel.getOrderLocalId().equals(mOrderLocalId) && GetDataToCommunicate.parseStringToDouble(mResponseZaloPayModel.getAmount()).longValue() == GetDataToCommunicate.parseStringToDouble(mAmount).longValue()) {
                            // Only this wallet type copies extra ids into the pack. For types 2
                            // and 1, both stay null.
                            pack.setZalopayTransactionId(mResponseZaloPayModel.getZaloPayTransactionId());
                            pack.setAppTransationId(mResponseZaloPayModel.getAppTransactionId());
                            isSucess = true;
                        } else {
                            msgResponse = "" + mResponseZaloPayModel.getMessage();
                        }
                    }
                }
                break;
                case 2: {

                    EWalletPaymentVNPayServerModel mEWalletPaymentVNPayServerModel = null;
                    try {
                        mEWalletPaymentVNPayServerModel = new Gson().fromJson(jsonDataFromServer, EWalletPaymentVNPayServerModel.class);
                    } catch (Exception ignored) {
                        msgResponse = "" + ignored.getMessage();
                    }
                    if (mEWalletPaymentVNPayServerModel != null) {
                        // Type 2 also requires status code "00", on top of the order id and
                        // truncated amount checks used for type 6.
                        if (mEWalletPaymentVNPayServerModel.getStatusCode() != null && mEWalletPaymentVNPayServerModel.getStatusCode().equals("00") && mEWalletPaymentVNPayServerModel.getOrderLocalId() != null && mEWalletPaymentVNPayServerModel.getOrderLocalId().equals(mOrderLocalId) && GetDataToCommunicate.parseStringToDouble(mEWalletPaymentVNPayServerModel.getAmount()).longValue() == GetDataToCommunicate.parseStringToDouble(mAmount).longValue()) {
                            isSucess = true;
                        } else {
                            msgResponse = "" + mEWalletPaymentVNPayServerModel.getMessage();
                        }
                    }
                }
                break;
                case 1: {

                    EWalletPaymentServerModel mEWalletPaymentServerModel = null;
                    try {
                        mEWalletPaymentServerModel = new Gson().fromJson(jsonDataFromServer, EWalletPaymentServerModel.class);
                    } catch (Exception ignored) {
                        msgResponse = "" + ignored.getMessage();
                    }
                    if (mEWalletPaymentServerModel != null) {
                        // Type 1 requires status code "0" and matches the local transaction id
                        // instead of the amount, so the amount is not checked for this type.
                        if (mEWalletPaymentServerModel.getStatusCode() != null && mEWalletPaymentServerModel.getStatusCode().equals("0")
                                && mEWalletPaymentServerModel.getOrderLocalId() != null && mEWalletPaymentServerModel.getOrderLocalId().equals(mOrderLocalId)
                                && mEWalletPaymentServerModel.getTransactionLocalId() != null && mEWalletPaymentServerModel.getTransactionLocalId().equals(mTransactionLocalId
                        )) {
                            isSucess = true;
                        } else {
                            msgResponse = "" + mEWalletPaymentServerModel.getMessage();
                        }
                    }
                }
                break;
            }
            if (isSucess) {
                mListener.onPaymentSuccess(pack);
            } else {
                mListener.onPaymentFailed(msgResponse);
            }
        }

    }

    /**
     * Stores the expectations for the next broadcasts. They stay until replaced, so every later
     * broadcast is checked against the same values. Passing a null wallet turns handling off.
     */
    public void setDataReceivePayment(String mTransactionLocalId, String mAmount, String mOrderLocalId, CardModel currentWallet) {
        this.mTransactionLocalId = mTransactionLocalId;
        this.mAmount = mAmount;
        this.mOrderLocalId = mOrderLocalId;
        this.currentWallet = currentWallet;
    }

    public interface OnReceiveEWalletListener {
        void onPaymentSuccess(EwalletPack ewalletPack);

        void onPaymentFailed(String message);
    }
}
