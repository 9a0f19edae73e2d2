package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings of a static QR code wallet (its e_wallet_info): the code shown to the customer and
 * its name.
 */
public class WalletStaticQrcodeConfigModel {
    private String code = "";
    private String name = "";

    /**
     * Reads the settings from the wallet's e_wallet_info JSON. Keys that are missing, or text that
     * is not JSON, leave the settings empty.
     */
    public WalletStaticQrcodeConfigModel(String eWalletInfo) {
        try {
            JSONObject object = new JSONObject(eWalletInfo);
            code = object.optString("code");
            name = object.optString("name");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
