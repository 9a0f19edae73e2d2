package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Vimo mPOS settings of a wallet (its e_wallet_info): the mPOS user and the contacts shown on
 * the card payment screen.
 */
public class WalletVimoMPosConfigModel {
    private String mobileUser = "";
    private String contactEmail = "";
    private String hotline = "";

    /**
     * Reads the settings from the wallet's e_wallet_info JSON. Keys that are missing, or text that
     * is not JSON, leave the settings empty.
     */
    public WalletVimoMPosConfigModel(String eWalletInfo) {
        try {
            JSONObject object = new JSONObject(eWalletInfo);
            mobileUser = object.optString("mobile_user");
            contactEmail = object.optString("contact_email");
            hotline = object.optString("hotline");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getMobileUser() {
        return mobileUser;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getHotline() {
        return hotline;
    }
}
