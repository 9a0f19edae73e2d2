package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;

/**
 * The MoMo settings of a wallet (its e_wallet_info), which sign the MoMo payment QR code. The same
 * class lists the e-wallet kinds on the wallet screen, by wallet id and name.
 */
public class EWalletMomoConfigModel {
    private int walletId;
    private String walletName;

    private String partnerCode = "";
    private String storeId = "";
    private String secretKey = "";

    /**
     * One e-wallet kind for the wallet screen: its id (1 MoMo, 2 VNPay, 4 Vimo mPOS, 5 VNPay mPOS,
     * 6 ZaloPay) and its name in the app language.
     */
    public EWalletMomoConfigModel(int walletId, Context context) {
        this.walletId = walletId;
        this.walletName = EWalletUtils.getWalletName(context, walletId);
    }

    /**
     * Reads the settings from the wallet's e_wallet_info JSON. Keys that are missing, or text that
     * is not JSON, leave the settings empty.
     */
    public EWalletMomoConfigModel(String eWalletInfo) {
        try {
            JSONObject object = new JSONObject(eWalletInfo);
            partnerCode = object.optString("partner_code");
            storeId = object.optString("store_id");
            secretKey = object.optString("secret_key");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getWalletId() {
        return walletId;
    }

    public String getWalletName() {
        return walletName;
    }
}
