/*
 * Turns payment results into pretty-printed JSON strings for the integrating app, and styles
 * dialogs and views from MposCustom colors. Each buildData method creates a ResultPay carrying one
 * status constant, optionally pairs it with a UserCard inside a ResultPayWrapper, and serializes
 * it with a Gson that applies HiddenAnnotationExclusionStrategy. Integer transaction statuses from
 * the server map to these status strings, and back, through the two static converters. The class
 * keeps no state, so its methods can be called in any order.
 */
package com.galvevik.sdk.core.control;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.MposCustom;
import com.galvevik.sdk.core.model.ResultPay;
import com.galvevik.sdk.core.model.ResultPayWrapper;
import com.galvevik.sdk.core.model.TransItem;
import com.galvevik.sdk.core.model.UserCard;
import com.galvevik.sdk.util.HiddenAnnotationExclusionStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MposIntegrationHelper {
    /**
     * These strings are the status values written into ResultPay and therefore appear in the JSON
     * handed to the integrating app.
     */
    public static final String TRANS_STATUS_APPROVED = "APPROVED";
    public static final String TRANS_STATUS_ERROR = "TRANS_ERROR";
    public static final String TRANS_STATUS_NOT_FOUND = "NOT_FOUND";
    public static final String TRANS_STATUS_CANCEL = "CANCEL";

    public static final String TRANS_STATUS_VOIDED = "VOIDED";
    public static final String TRANS_STATUS_VOID = "VOID";

    public static final String TRANS_STATUS_UNSIGN = "UNSIGN";
    public static final String TRANS_METHOD_RESIGN = "RESIGN";
    public static final String TRANS_STATUS_PENDING_SIGN = "PENDING_SIGNATURE";

    public static final String TRANS_STATUS_SETTLE = "SETTLE";
    public static final String TRANS_STATUS_SETTLED ="SETTLED";
    public static final String TRANS_STATUS_REVERSAL = "REVERSAL";
    public static final String TRANS_STATUS_REVERSED ="REVERSED";
    public static final String TRANS_STATUS_REFUND = "REFUND";

    public static final String A_CHECK_UNSIGNATURE_TRANS = "UNSIGNATURE_TRANS";
    public static final String A_CONTINUE_TRANS = "CONTINUE_TRANS";
    public static final String A_GET_STATUS = "GET_STATUS";
    public static final String A_VOID_TRANS = "VOID_TRANS";

    public static final String STATUS_UPDATED = "UPDATED";

    public static final String A_UPDATE_POS_CONFIG = "UPDATE_POS_CONFIG";

    public static final String A_GET_LIST_WAIT_SIGN = "GET_LIST_WAIT_SIGN";

    /**
     * dataPay must be non-null, but dataPrePay may be null. method stays null unless the payment
     * was a re-sign; Gson omits null fields by default, so no method key appears in that case.
     */
    public String buildDataSuccess(DataPrePay dataPrePay,DataPay dataPay){
        String method = null;
        if(dataPay.isResign()){
            method = TRANS_METHOD_RESIGN;
        }

        ResultPay resultPay = new ResultPay(dataPay.getUdid(), TRANS_STATUS_APPROVED, dataPay.getTxId(), dataPay);
        resultPay.setMethod(method);
        ResultPayWrapper resultPayWrapper = new ResultPayWrapper(new UserCard(dataPay), resultPay);

        putUpdateConfigToCallback(resultPayWrapper, dataPrePay);

        return getGson().toJson(resultPayWrapper);
    }

    /**
     * The flag and remaining-sale count are copied only when an update is needed, so otherwise the
     * wrapper keeps its own defaults.
     */
    private void putUpdateConfigToCallback(ResultPayWrapper resultPayWrapper, DataPrePay dataPrePay) {
        if(dataPrePay != null && dataPrePay.isNeedUpdateConfig()){
            resultPayWrapper.setNeedUpdateConfig(dataPrePay.isNeedUpdateConfig());
            resultPayWrapper.setNumberSaleRemain(dataPrePay.getNumberSaleRemain());
        }
    }

    /**
     * dataPrePay is not used here, so an unsigned result never carries the update-config fields.
     */
    public String buildDataUnsign(DataPrePay dataPrePay,DataPay dataPay){
        ResultPay resultPay = new ResultPay(dataPay.getUdid(), TRANS_STATUS_UNSIGN, dataPay.getTxId(), dataPay);
        ResultPayWrapper resultPayWrapper = new ResultPayWrapper(new UserCard(dataPay), resultPay);
        return getGson().toJson(resultPayWrapper);
    }

    /**
     * Both 100 and 105 map to APPROVED, so the mapping is not one-to-one. For example, 105 becomes
     * "APPROVED", and getTransTypeByTransStatus turns that into 100. Any unlisted code, such as
     * 42, becomes NOT_FOUND.
     */
    public static String convertTransStatusFromInt(int ts) {
        String transStatus = null;
        switch (ts) {
            case 100:
            case 105:
                transStatus = TRANS_STATUS_APPROVED;
                break;
            case 99:
                transStatus = TRANS_STATUS_REFUND;
                break;
            case 101:
                transStatus = TRANS_STATUS_REVERSED;
                break;
            case 102:
                transStatus = TRANS_STATUS_VOIDED;
                break;
            case 103:
                transStatus = TRANS_STATUS_UNSIGN;
                break;
            case 104:
                transStatus = TRANS_STATUS_SETTLE;
                break;
            default:
                transStatus = TRANS_STATUS_NOT_FOUND;
                break;
        }
        return transStatus;
    }

    public String buildDataNotFoundUnsign(DataPrePay dataPrePay,DataPay dataPay){
        // dataPrePay must be non-null because the udid always comes from it; the txId is empty
        // when there is no dataPay.
        ResultPay resultPay = new ResultPay(dataPrePay.getUdid(), TRANS_STATUS_NOT_FOUND, dataPay == null ? "" : dataPay.getTxId());
        ResultPayWrapper resultPayWrapper = null;
        if (dataPay == null) {
            resultPayWrapper =  new ResultPayWrapper(resultPay);
        }else{
            resultPayWrapper =  new ResultPayWrapper(new UserCard(dataPay), resultPay);
        }

        return getGson().toJson(resultPayWrapper);
    }

    public String buildDataVoided(DataPrePay dataPrePay,DataPay dataPay){

        // Both udid and txId come from dataPrePay. The wrapper gets a null UserCard, so no card
        // details are serialized.
        ResultPay resultPay = new ResultPay(dataPrePay.getUdid(), TRANS_STATUS_VOIDED, dataPrePay.getTxId(),dataPay);

        ResultPayWrapper resultPayWrapper =  new ResultPayWrapper(null, resultPay);

        return getGson().toJson(resultPayWrapper);
    }

    public String buildDataListPendingTrans(TransItem item){
        Gson gson = getGson();

        List<ResultPayWrapper> listResult = new ArrayList<>();


        // A null item or an empty pending list yields the empty JSON array "[]".
        if(item != null && item.getListPendingSig() != null && item.getListPendingSig().size() > 0){
            for (TransItem.TransactionDetail transactionDetail: item.getListPendingSig()) {
                ResultPay resultPay =new ResultPay(transactionDetail);
                UserCard userCard = new UserCard(transactionDetail);
                listResult.add(new ResultPayWrapper(userCard, resultPay));
            }
        }

        // The explicit collection type tells Gson the element type of the list.
        String jsonResult = gson.toJson(listResult, new TypeToken<Collection<ResultPayWrapper>>(){}.getType());


        return jsonResult;
    }

    public String buildDataReaderUpdated(){
        // This result has an empty udid and txId and only carries the UPDATED status.
        ResultPay resultPay = new ResultPay("", STATUS_UPDATED, "");
        ResultPayWrapper resultPayWrapper =  new ResultPayWrapper(resultPay);

        return getGson().toJson(resultPayWrapper);
    }

    public String buildDataFail(DataPrePay dataPrePay, DataPay dataPay, DataError e){
        // The udid and txId are taken from dataPay when present, then from dataPrePay, and
        // otherwise are empty strings.
        ResultPay resultPay = new ResultPay(getUdid(dataPrePay, dataPay), TRANS_STATUS_ERROR, getTxId(dataPrePay,dataPay), e);
        ResultPayWrapper resultPayWrapper;
        // Card details are left out only when there is no dataPay and the amount is zero or
        // negative. With no dataPay and an amount of 50000, a UserCard is still built from
        // dataPrePay. dataPrePay must be non-null whenever dataPay is null.
        if(dataPay == null && dataPrePay.getAmount() <= 0){
            resultPayWrapper = new ResultPayWrapper(resultPay);
        } else {
            resultPayWrapper = new ResultPayWrapper(new UserCard(dataPay, dataPrePay), resultPay);
        }
        putUpdateConfigToCallback(resultPayWrapper, dataPrePay);

        return getGson().toJson(resultPayWrapper);
    }

    public String buildDataCancel(DataPrePay dataPrePay, DataPay dataPay){
        // A cancelled result always carries an empty txId, even when dataPay has one.
        ResultPay resultPay = new ResultPay(getUdid(dataPrePay, dataPay), TRANS_STATUS_CANCEL, "");

        ResultPayWrapper resultPayWrapper =  new ResultPayWrapper(new UserCard(dataPay,dataPrePay), resultPay);
        putUpdateConfigToCallback(resultPayWrapper, dataPrePay);

        return getGson().toJson(resultPayWrapper);
    }

    public String buildDataTransItem(TransItem item){
        ResultPay resultPay = new ResultPay(getTransStatusByTransType(item), item);
        UserCard userCard = new UserCard(item);
        ResultPayWrapper resultPayWrapper =  new ResultPayWrapper(userCard, resultPay);
        return getGson().toJson(resultPayWrapper);
    }

    /**
     * A null item or a missing transaction detail yields NOT_FOUND instead of a mapped status.
     */
    public String getTransStatusByTransType(TransItem item){
        if(item != null && item.getTransactionDetail() != null){
            return MposIntegrationHelper.convertTransStatusFromInt(item.getTransactionDetail().getTransactionStatus());
        }
        return MposIntegrationHelper.TRANS_STATUS_NOT_FOUND;
    }

    /**
     * This is the inverse of convertTransStatusFromInt, with synonyms collapsed. For example,
     * "PENDING_SIGNATURE" gives 103, which maps back to "UNSIGN". Unknown strings give 0. A null
     * argument throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public static int getTransTypeByTransStatus(String transStatus){

        switch (transStatus){
            case TRANS_STATUS_APPROVED:
                return 100;
            case TRANS_STATUS_REVERSED:
            case TRANS_STATUS_REVERSAL:
                return 101;
            case TRANS_STATUS_VOIDED:
                return 102;
            case TRANS_STATUS_UNSIGN:
            case TRANS_STATUS_PENDING_SIGN:
                return 103;
            case TRANS_STATUS_SETTLE:
            case TRANS_STATUS_SETTLED:
                return 104;
            case TRANS_STATUS_REFUND:
                return 99;
            default:
                return 0;
        }
    }

    private String getTxId(DataPrePay dataPrePay,DataPay dataPay) {
        return dataPay==null? (dataPrePay==null?"":dataPrePay.getTxId()) : dataPay.getTxId();
    }

    private String getUdid(DataPrePay dataPrePay, DataPay dataPay) {
        return dataPay==null? (dataPrePay==null?"":dataPrePay.getUdid()) : dataPay.getUdid();
    }

    /**
     * A new Gson is built on every call; pretty printing makes the returned JSON span several
     * lines.
     */
    private Gson getGson(){
        return new GsonBuilder()
                .setExclusionStrategies(new HiddenAnnotationExclusionStrategy())
                .setPrettyPrinting()
                .create();
    }

    public void setStatusBarColorIfPossible(Dialog dialog, MposCustom mposCustom){
        // The status bar color needs API 21 or later, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must
        // be added so the color is drawn. A value that Color.parseColor rejects, such as "#12",
        // throws an exception that is printed, leaving the bar unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog != null && dialog.getWindow() != null &&  mposCustom != null && !TextUtils.isEmpty(mposCustom.getColorStatusBar())){
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            try {
                dialog.getWindow().setStatusBarColor(Color.parseColor(mposCustom.getColorStatusBar()));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void changeBackgroundColor(View view, MposCustom mposCustom){
        // The color is applied only when a non-empty background value is set, and an unparsable
        // value leaves the view's existing background unchanged.
        if( view!= null && mposCustom != null && !TextUtils.isEmpty(mposCustom.getColorBackground())) {
            try {
                view.setBackgroundColor(Color.parseColor(mposCustom.getColorBackground()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void changeNavigationColor(Window window, MposCustom mposCustom){
        // This also uses the status bar color field and sets the window's status bar color. Unlike
        // setStatusBarColorIfPossible, it does not add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the
        // window must already have that flag for the color to show.
        if(window != null && mposCustom != null && !TextUtils.isEmpty(mposCustom.getColorStatusBar()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            try {
                window.setStatusBarColor(Color.parseColor(mposCustom.getColorStatusBar()));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
