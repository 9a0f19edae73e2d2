/*
 * Gson fills each field from the key named in its @SerializedName, and an absent key leaves that
 * field null.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ZaloPay payment result that the server pushes (paymentjson).
 */
public class EWalletPaymentZaloPayServerModel {
    /**
     * Two ids name the same payment: one from the ZaloPay side and one from the app side; the
     * order link is the local order id.
     */
    @SerializedName("zalopay_transaction_id")
    @Expose
    private String zaloPayTransactionId;

    @SerializedName("app_transaction_id")
    @Expose
    private String appTransactionId;

    @SerializedName("order_local_id")
    @Expose
    private String orderLocalId;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("message")
    @Expose
    private String message;

    public String getZaloPayTransactionId() {
        return zaloPayTransactionId;
    }

    public String getAppTransactionId() {
        return appTransactionId;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
