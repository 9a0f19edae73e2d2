/*
 * Gson fills each field from the key named in its @SerializedName, and a missing key leaves that
 * field null.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The VNPay QR payment result that the server pushes (paymentjson): status code "00" is paid.
 */
public class EWalletPaymentVNPayServerModel {
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("order_local_id")
    @Expose
    private String orderLocalId;

    /**
     * The amount and the status code arrive as text and are kept as text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatusCode() {
        return statusCode;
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
