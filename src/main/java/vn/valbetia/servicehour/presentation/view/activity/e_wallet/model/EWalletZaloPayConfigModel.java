package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ZaloPay settings of a wallet (its e_wallet_info): the app id and the key that signs each
 * request.
 */
public class EWalletZaloPayConfigModel {
    private String appId = "";
    private String macKey = "";

    /**
     * Reads the settings from the wallet's e_wallet_info JSON. Keys that are missing, or text that
     * is not JSON, leave the settings empty.
     */
    public EWalletZaloPayConfigModel(String eWalletInfo) {
        try {
            JSONObject object = new JSONObject(eWalletInfo);
            appId = object.optString("app_id");
            macKey = object.optString("mac_key");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getMacKey() {
        return macKey;
    }
}
