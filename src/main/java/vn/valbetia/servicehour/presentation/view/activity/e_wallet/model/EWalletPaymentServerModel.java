/*
 * Gson fills each field from the JSON key named in its @SerializedName, and a key absent from the
 * push leaves that field null.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The MoMo payment result that the server pushes (paymentjson): status code "0" is paid.
 */
public class EWalletPaymentServerModel {
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * Links the result to an order and a transaction kept on the device, by their local ids, held
     * as text.
     */
    @SerializedName("order_local_id")
    @Expose
    private String orderLocalId;

    @SerializedName("transaction_local_id")
    @Expose
    private String transactionLocalId;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public String getTransactionLocalId() {
        return transactionLocalId;
    }

    public String getMessage() {
        return message;
    }
}
