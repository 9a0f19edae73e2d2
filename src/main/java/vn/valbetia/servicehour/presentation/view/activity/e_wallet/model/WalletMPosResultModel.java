package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result returned by the VNPay mPOS app (merchant_response_data): status "00" is paid.
 */
public class WalletMPosResultModel {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("description")
    @Expose
    private String description;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
