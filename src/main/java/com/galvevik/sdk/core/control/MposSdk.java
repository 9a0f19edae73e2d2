/*
 * Builds requests for the mPOS payment screen and opens MposPaymentActivity for a result from the
 * caller's Activity. Each public action checks its arguments, saves any custom language to
 * preferences, and packs a DataPrePay with the credentials, reader type and Bluetooth pair held by
 * this object, plus an action type, identifiers or amounts. genPaymentIdentifier can build a
 * charge ahead of time, and chargeAmountWithGeneratedPI later charges it through the shared cached
 * DataPrePay. Each action reads the fields when it builds its intent, so the setters must be
 * called before the action they should affect.
 */
package com.galvevik.sdk.core.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.model.BluetoothReaderPair;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.MposCustom;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.screen.MposPaymentActivity;
import com.galvevik.sdk.util.Constants;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.Utils;

public class MposSdk {
    private String mobileUser;
    private String mobilePass;
    private String appType;
    private String handleState;
    private boolean versionLite;
    /**
     * Copied into every DataPrePay that carries reader setup; it is fixed at construction and has
     * no setter.
     */
    private ConstantsPay.ReaderType readerType;
    private BluetoothReaderPair bluetoothReaderPair;
    /**
     * Only genPaymentIdentifier assigns this and only chargeAmountWithGeneratedPI reads it; it
     * stays null until the first successful genPaymentIdentifier call.
     */
    private DataPrePay dataPrePayCache;
    private MposCustom mposCustom;

    public MposSdk(String mobileUser) {
        // mobilePass stays null here, so every DataPrePay built later carries a null password.
        this(mobileUser, null);
    }

    public MposSdk(@NonNull String mobileUser, String mobilePass) {
        // Picks SP01 when LibReaderController.isP20L() is true and PR02 otherwise; a caller who
        // needs another reader uses the three-argument constructor.
        this(mobileUser, mobilePass, LibReaderController.isP20L() ? ConstantsPay.ReaderType.SP01 : ConstantsPay.ReaderType.PR02);
    }

    public MposSdk(String mobileUser, String mobilePass, ConstantsPay.ReaderType readerType) {
        this.mobileUser = mobileUser;
        this.mobilePass = mobilePass;
        this.readerType = readerType;
    }

    /**
     * The stored value reaches charge requests only, and only when
     * Constants.isTypeIntegrationMpos() is true, so set it before calling chargeAmount.
     */
    public void setHandleState(String handlerState){
        this.handleState = handlerState;
    }

    /**
     * Unlike the ten-argument overload, this one skips the Constants.isTypeIntegrationMpos() check
     * and always builds the udid from the order id. The amount must be above zero and mobileUser
     * non-empty, otherwise an Exception with a localized message is thrown before anything starts.
     * The returned udid lets the caller match the result or query its status later.
     */
    public String chargeAmount(@NonNull Context context, String orderId, long amount, String description, String reference, int requestCode) throws Exception {
        if (amount <= 0) {
            throw new Exception(context.getString(R.string.error_wrong_amount));
        }
        if (TextUtils.isEmpty(mobileUser)) {
            throw new Exception(context.getString(R.string.mp_error_not_found_user_pay));
        }
        checkHaveCustomLanguage(context);
        DataPrePay dataPrePay = createDataPrePay(orderId, amount, description, reference);
        startActivityForResult(context, getIntentChargeAmount(context, dataPrePay), requestCode);
        return dataPrePay.getUdid();
    }

    public String chargeAmount(@NonNull Context context, String orderId, long amount, String description, String reference, String udid, int requestCode) throws Exception {
        // Zero domestic and international amounts skip the split branch in createDataPrePay, and
        // an empty udid makes it generate one; because this delegates, the integration-mode check
        // applies here too.
        return chargeAmount(context, orderId, amount, 0, 0, description, reference, udid, null, requestCode);
    }

    public String chargeAmount(@NonNull Context context, String orderId, long amount, long amountDomestic, long amountInt, String description, String reference, String udid, Bundle extra, int requestCode) throws Exception {
        // The checks run permission, then amount, then user, so the first one that fails decides
        // the message.
        if (!Constants.isTypeIntegrationMpos()) {
            throw new Exception(context.getString(R.string.error_not_permission));
        }
        if (amount <= 0) {
            throw new Exception(context.getString(R.string.error_wrong_amount));
        }
        if (TextUtils.isEmpty(mobileUser)) {
            throw new Exception(context.getString(R.string.mp_error_not_found_user_pay));
        }
        checkHaveCustomLanguage(context);
        DataPrePay dataPrePay = createDataPrePay(orderId, amount, amountDomestic, amountInt, description, reference, udid);
        Intent intent = getIntentChargeAmount(context, dataPrePay);
        // A null extra adds nothing; otherwise the caller's Bundle is attached under its own key.
        if (extra != null) intent.putExtra("mp.it.EXTRA_PARAMS", extra);
        startActivityForResult(context, intent, requestCode);
        return dataPrePay.getUdid();
    }

    public void chargeAmountWithGeneratedPI(@NonNull Context context, int requestCode) throws Exception {
        // The cache must come from genPaymentIdentifier on this same object, so on a fresh MposSdk
        // this always throws.
        if (dataPrePayCache == null || TextUtils.isEmpty(dataPrePayCache.getUdid())) {
            throw new Exception(context.getString(R.string.mp_error_not_found_dataPrePay_cache));
        }
        checkHaveCustomLanguage(context);
        Intent intent = getIntentChargeAmount(context, dataPrePayCache);
        startActivityForResult(context, intent, requestCode);
        // resetUdid runs only after the launch call returns; if the launch throws, the cache keeps
        // its udid.
        dataPrePayCache.resetUdid();
    }

    public void getListPendingSignature(@NonNull Context context, int requestCode) {
        checkHaveCustomLanguage(context);
        // No amount, udid, txId or custom UI object is set, only the credentials, the reader setup
        // and the GET_LIST_WAIT_SIGN action type.
        DataPrePay dataPrePay = new DataPrePay(0, mobileUser);
        dataPrePay.setMobilePass(mobilePass);
        dataPrePay.setReaderType(readerType);
        dataPrePay.setBluetoothReaderPair(bluetoothReaderPair);
        dataPrePay.setActionType("GET_LIST_WAIT_SIGN");
        Intent intent = new Intent(context, MposPaymentActivity.class);
        intent.putExtra("mp.it.DATA_PRE_PAY", dataPrePay);
        startActivityForResult(context, intent, requestCode);
    }

    public void processUnsignedTransaction(@NonNull Context context, @NonNull String udid, int requestCode) throws Exception {
        // @NonNull is only a hint, so this check also stops a null or empty udid that is passed at
        // runtime.
        if (TextUtils.isEmpty(udid)) {
            throw new Exception(context.getString(R.string.error_udid_empty));
        }
        checkHaveCustomLanguage(context);
        Intent intent = getIntentContinueTransaction(context, udid);
        startActivityForResult(context, intent, requestCode);
    }

    public void getStatus(@NonNull Context context, @NonNull String udid, @NonNull String txId, int requestCode) throws Exception {
        // The request fails only when both udid and txId are empty; both are passed on as given,
        // so one of them may be empty or null.
        if (TextUtils.isEmpty(udid) && TextUtils.isEmpty(txId)) {
            throw new Exception(context.getString(R.string.error_udid_txid_empty));
        }
        checkHaveCustomLanguage(context);
        DataPrePay dataPrePay = new DataPrePay(0, mobileUser);
        dataPrePay.setMobilePass(mobilePass);
        dataPrePay.setReaderType(readerType);
        dataPrePay.setBluetoothReaderPair(bluetoothReaderPair);
        dataPrePay.setActionType("GET_STATUS");
        dataPrePay.setUdid(udid);
        dataPrePay.setTxId(txId);
        Intent intent = new Intent(context, MposPaymentActivity.class);
        intent.putExtra("mp.it.DATA_PRE_PAY", dataPrePay);
        startActivityForResult(context, intent, requestCode);
    }

    public void voidTransaction(@NonNull Context context, @NonNull String udid, @NonNull String txId, int requestCode) throws Exception {
        // Void needs both identifiers and checks udid first, so when both are empty the udid
        // message is the one shown.
        if (TextUtils.isEmpty(udid)) {
            throw new Exception(context.getString(R.string.error_udid_empty));
        }
        if (TextUtils.isEmpty(txId)) {
            throw new Exception(context.getString(R.string.error_txid_empty));
        }
        checkHaveCustomLanguage(context);
        DataPrePay dataPrePay = new DataPrePay(0, mobileUser);
        dataPrePay.setMobilePass(mobilePass);
        dataPrePay.setReaderType(readerType);
        dataPrePay.setBluetoothReaderPair(bluetoothReaderPair);
        dataPrePay.setActionType("VOID_TRANS");
        dataPrePay.setUdid(udid);
        dataPrePay.setTxId(txId);
        Intent intent = new Intent(context, MposPaymentActivity.class);
        intent.putExtra("mp.it.DATA_PRE_PAY", dataPrePay);
        startActivityForResult(context, intent, requestCode);
    }

    /**
     * Uses the same checks as chargeAmount but with fixed English messages, since there is no
     * Context, and it launches nothing. Each call replaces the previous cache, so only the latest
     * identifier can be charged by chargeAmountWithGeneratedPI.
     */
    public String genPaymentIdentifier(String orderId, long amount, String description, String reference) throws Exception {
        if (amount <= 0) {
            throw new Exception("Invalid amount");
        }
        if (TextUtils.isEmpty(mobileUser)) {
            throw new Exception("Not found MobileUser");
        }
        dataPrePayCache = createDataPrePay(orderId, amount, description, reference);
        return dataPrePayCache.getUdid();
    }

    public void updatePOSConfig(@NonNull Context context, int requestCode, boolean showDialogConfirm) {
        checkHaveCustomLanguage(context);
        DataPrePay dataPrePay = new DataPrePay(0, mobileUser);
        dataPrePay.setMobilePass(mobilePass);
        dataPrePay.setReaderType(readerType);
        dataPrePay.setBluetoothReaderPair(bluetoothReaderPair);
        dataPrePay.setActionType("UPDATE_POS_CONFIG");
        // Outside integration mode the flag is ignored and the DataPrePay keeps whatever default
        // it has.
        if (Constants.isTypeIntegrationMpos()) {
            dataPrePay.setShowDialogConfirm(showDialogConfirm);
        }
        Intent intent = new Intent(context, MposPaymentActivity.class);
        intent.putExtra("mp.it.DATA_PRE_PAY", dataPrePay);
        startActivityForResult(context, intent, requestCode);
    }

    public void updatePOSConfig(@NonNull Context context, int requestCode) {
        updatePOSConfig(context, requestCode, true);
    }

    public void setMposCustom(MposCustom mposCustom) {
        this.mposCustom = mposCustom;
    }

    private void checkHaveCustomLanguage(Context context) {
        // A null mposCustom or an empty language leaves the stored preference as it was, so a
        // language saved earlier stays in effect.
        if (mposCustom != null && !TextUtils.isEmpty(mposCustom.getLanguage())) {
            PrefLibTV.getInstance(context).saveCustomLanguage(mposCustom.getLanguage());
        }
    }

    private DataPrePay createDataPrePay(String orderId, long amount, long amountDomestic, long amountInt, String description, String reference, String udid) {
        DataPrePay dataPrePay = new DataPrePay(amount, description, reference, mobileUser);
        dataPrePay.setMobilePass(mobilePass);
        dataPrePay.setReaderType(readerType);
        dataPrePay.setBluetoothReaderPair(bluetoothReaderPair);
        // generate a udid from the order id when the caller did not supply one
        if (TextUtils.isEmpty(udid)) {
            udid = createUdidByOrderId(orderId);
            dataPrePay.setUdid(udid);
        } else {
            dataPrePay.setUdid(udid);
        }
        dataPrePay.setOrderId(orderId);
        // Both parts must be positive for the split to apply. For example, domestic 60000 and
        // international 40000 set both fields and trx type "2", while domestic 60000 with
        // international 0 sets neither, and the request keeps only the total amount.
        if (amountDomestic > 0 && amountInt > 0) {
            dataPrePay.setAmountDomestic(amountDomestic);
            dataPrePay.setAmountInternational(amountInt);
            dataPrePay.setTrxType("2");
        }
        // handleState is copied only here, so requests other than charges never carry it.
        if (Constants.isTypeIntegrationMpos()) {
            dataPrePay.setHandlerState(handleState);
        }
        return dataPrePay;
    }

    private DataPrePay createDataPrePay(String orderId, long amount, String description, String reference) {
        return createDataPrePay(orderId, amount, 0, 0, description, reference, null);
    }

    private String createUdidByOrderId(String orderId) {
        // A null or empty order id becomes empty text so the format does not print "null". For
        // example, mobileUser "shop1" with no order id gives "shop1--" followed by the value of
        // Utils.zenUdid().
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        return String.format("%s-%s-%s", mobileUser, orderId, Utils.zenUdid());
    }

    private Intent getIntentChargeAmount(@NonNull Context context, DataPrePay dataPrePay) {
        Intent intent = new Intent(context, MposPaymentActivity.class);
        intent.putExtra("mp.it.DATA_PRE_PAY", dataPrePay);
        // Only charge intents carry the custom UI object; when mposCustom is null, a null extra is
        // put.
        intent.putExtra("mp.it.DATA_SDK_CUSTOM", mposCustom);
        return intent;
    }

    public void setVersionLite(boolean versionLite) {
        // Outside integration mode the call has no effect on the field.
        if (Constants.isTypeIntegrationMpos()) {
            this.versionLite = versionLite;
        }
    }

    public void setAppType(String appType) {
        if (Constants.isTypeIntegrationMpos()) {
            this.appType = appType;
        }
    }

    public void setBluetoothReaderPair(BluetoothReaderPair bluetoothReaderPair) {
        this.bluetoothReaderPair = bluetoothReaderPair;
    }

    private void checkUnSignTransaction(@NonNull Context context, int requestCode) throws Exception {
        checkHaveCustomLanguage(context);
        DataPrePay dataPrePay = new DataPrePay(0, mobileUser);
        dataPrePay.setActionType("UNSIGNATURE_TRANS");
        Intent intent = new Intent(context, MposPaymentActivity.class);
        startActivityForResult(context, intent, requestCode);
    }

    private void startActivityForResult(Context context, Intent intent, int requestCode) {
        // versionLite and appType are added only in integration mode, which matches their setters.
        // The context must be an Activity, or the cast throws ClassCastException and nothing
        // starts.
        if (Constants.isTypeIntegrationMpos()) {
            intent.putExtra("mp.it.DATA_VERSION_LITE", versionLite);
            intent.putExtra("mp.it.DATA_APP_TYPE", appType);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private Intent getIntentContinueTransaction(@NonNull Context context, String udid) {
        // Built the same way as the status and void requests, but with the CONTINUE_TRANS action
        // and only the udid.
        DataPrePay dataPrePay = new DataPrePay(0, mobileUser);
        dataPrePay.setMobilePass(mobilePass);
        dataPrePay.setReaderType(readerType);
        dataPrePay.setBluetoothReaderPair(bluetoothReaderPair);
        dataPrePay.setActionType("CONTINUE_TRANS");
        dataPrePay.setUdid(udid);
        Intent intent = new Intent(context, MposPaymentActivity.class);
        intent.putExtra("mp.it.DATA_PRE_PAY", dataPrePay);
        return intent;
    }

    public void setDisableExpandSP01(Context context, @NonNull int[] items) {
        // This runs only on a P20L device and only with at least one item, so an empty array never
        // reaches disableStatusBar. A new LibP20L is built on each call.
        if (LibReaderController.isP20L() && items.length > 0) {
            LibP20L lib = new LibP20L(context);
            lib.getSmartPosApi().disableStatusBar(items);
        }
    }
}
