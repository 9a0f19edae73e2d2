package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VNPay QR settings of a wallet (its e_wallet_info): the merchant and terminal, and the keys
 * that sign the create, check and refund requests.
 */
public class EWalletVNPayConfigModel {
    private String appID = "";
    private String merchantName = "";
    private String merchantType = "";
    private String merchantCode = "";
    private String terminalID = "";
    private String secretKeyCreateQRCode = "";
    private String secretKeyCheckTrans = "";
    private String secretKeyRefund = "";

    /**
     * Reads the settings from the wallet's e_wallet_info JSON. Keys that are missing, or text that
     * is not JSON, leave the settings empty.
     */
    public EWalletVNPayConfigModel(String eWalletInfo) {
        try {
            JSONObject object = new JSONObject(eWalletInfo);
            appID = object.optString("app_id");
            merchantName = object.optString("merchant_name");
            merchantType = object.optString("merchant_type");
            merchantCode = object.optString("merchant_code");
            terminalID = object.optString("terminal_id");
            secretKeyCreateQRCode = object.optString("secret_key_create_qrcode");
            secretKeyCheckTrans = object.optString("secret_key_check_trans");
            secretKeyRefund = object.optString("secret_key_refund");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getAppID() {
        return appID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getSecretKeyCreateQRCode() {
        return secretKeyCreateQRCode;
    }

    public String getSecretKeyCheckTrans() {
        return secretKeyCheckTrans;
    }

    public String getSecretKeyRefund() {
        return secretKeyRefund;
    }
}
