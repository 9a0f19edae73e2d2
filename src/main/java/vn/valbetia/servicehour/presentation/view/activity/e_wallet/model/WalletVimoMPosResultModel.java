package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result returned by the Vimo mPOS screen (mp.it.DATA_MP_CALLBACK): the payment id (udid) and
 * its status.
 */
public class WalletVimoMPosResultModel {
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("udid")
        @Expose
        private String paymentIdentifier;

        @SerializedName("status")
        @Expose
        private String status;

        public String getPaymentIdentifier() {
            return paymentIdentifier;
        }

        public String getStatus() {
            return status;
        }
    }
}
