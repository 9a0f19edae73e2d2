/*
 * Keeps the device's shift records in step with the server. Public methods build form-style
 * parameter maps from a ShiftTransferModel and send them through the shift transfer service. On a
 * "success" status they copy the returned fields back into the same model and rewrite its row
 * through WorkWithDb. Open, close and info requests share callAPIShilfLocal, which blocks on the
 * call; the order and report queries enqueue Retrofit calls instead. On every path, a status of
 * "invalid_token" logs the user out and calls neither listener method.
 */
package vn.valbetia.servicehour.data.repository.shift_transfer_local;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftAssetModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift.ShiftOrderModel;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftAssetInfo;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftClosedInfo;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftLocalDataInfo;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftTransferLocalModel;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftTransferLocalRecently;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftTransferServer;
import vn.valbetia.servicehour.data.remote.model.shifttransfer.OrderServingResultModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.Logout;

/**
 * Callers use the single instance from getInstance. Apart from that instance the class keeps only
 * constant fields, so each request carries everything it needs in its own parameter map and
 * listener.
 */
public class RepositoryShiftTransferLocal implements DataSourceShiftTransferLocal {
    /**
     * Values sent as the "actionflg" parameter: closing sends "3", opening sends SHIFT_OPEN ("1"),
     * and the info request sends SHIFT_GETINFO ("2").
     */
    public static final String SHIFT_CLOSE="3";
    public static final String SHIFT_UPDATE="4";
    private final String RETURN_ADD="0";
    private final String SHIFT_OPEN="1";
    private final String SHIFT_GETINFO="2";
    private final String GET_INFO="2";
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static RepositoryShiftTransferLocal INSTANCE;
    /**
     * Runs the shared open/close/info endpoint and reports through the listener. The listener gets
     * onSuccess with the returned shift, or onFailed with a message, or nothing at all when the
     * token is rejected. Because call.execute() blocks, the thread that calls this method waits
     * for the whole round trip.
     */
    private void callAPIShilfLocal(Map<String, String> map, final OnCallAPIListener listener) {
        Call<ShiftTransferLocalModel> call=ApiUtils.getShiftTransferService().openCloseShiftLocal(map);
        ShiftTransferServer successShift=null;
        boolean succeeded=false;
        try {
            // A synchronous call, unlike the enqueue calls elsewhere in this class. Any I/O error
            // here jumps straight to the catch below.
            Response<ShiftTransferLocalModel> response= call.execute();
            String idLocalDebug=map.get("shift_local_id");
            // Logs the HTTP status together with the shift local id taken from the request map, so
            // the log ties each reply to the shift it belongs to.
            AppLog.error("LogAutosync","shift: status : "+response.code()+" "+idLocalDebug);
            if(!response.isSuccessful()){
                // A non-2xx reply produces a message made of the code and the reason text. For
                // example, a 404 with reason "Not Found" gives "404 Not Found".
                listener.onFailed(GetDataToCommunicate.convertObjectToString(response.code()+" "+response.message()));
            }else {
                ShiftTransferLocalModel body=response.body();
                if(body.getStatus().equalsIgnoreCase("success")){
                    // Only the nested getData().getShiftTransferLocal() object is kept. The
                    // success callback is held back until the try block has finished.
                    successShift=body.getData().getShiftTransferLocal();
                    succeeded=true;
                }else{
                    if(body.getStatus().equalsIgnoreCase("invalid_token")){
                        // A rejected token ends in logout. The listener is never told, so any
                        // waiting UI state is left to the logout flow.
                        new Logout(MyApp.getActivity()).logOut();
                    }else {
                        listener.onFailed("" + body.getStatus());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the request or its reply ends here, including a null body from a
            // 2xx reply, which throws at body.getStatus(). The listener then gets the exception message.
            e.printStackTrace();
            listener.onFailed("" + e.getMessage());
        }
        // Calling onSuccess outside the try means an exception thrown by the success handler is
        // not caught here. It is also never reported back to the caller as onFailed.
        if(succeeded){
            listener.onSuccess(successShift);
        }
    }
    /**
     * Builds the models in reverse server order. For example, a reply of [A, B, C] becomes [C, B,
     * A], and that order is also the order in which getRecentlyShiftLocal inserts the rows.
     */
    private List<ShiftTransferModel> convertListShiftFromServer(List<ShiftTransferServer> listServerShiftTransfer){
        List<ShiftTransferModel> listResult=new ArrayList<>();
        for (int i=listServerShiftTransfer.size()-1;i>=0;i--) {
            ShiftTransferModel theModelResult=new ShiftTransferModel();
            convertShiftFromServer(theModelResult,listServerShiftTransfer.get(i));
            listResult.add(theModelResult);
        }
        return listResult;
    }
    /**
     * Applies the open-shift mapping first and then the close-shift mapping, so a full conversion
     * overwrites both groups of fields. openShiftTransfer uses only the first mapping.
     */
    private void  convertShiftFromServer(ShiftTransferModel theModelResult, ShiftTransferServer shiftTransferServer){

        convertShiftFromServerWhenOpenShift(theModelResult,shiftTransferServer);
        convertShiftFromServerWhenCloseShift(theModelResult,shiftTransferServer);
    }
    /**
     * Copies the closing totals, counts and closing account data. The server sends numbers as
     * strings, so the GetDataToCommunicate helpers parse them into double, long or int before they
     * are set.
     */
    private void  convertShiftFromServerWhenCloseShift(ShiftTransferModel theModelResult, ShiftTransferServer shiftTransferServer){
        theModelResult.setSale_amout(GetDataToCommunicate.parseStringToDouble(shiftTransferServer.getSaleAmount()));
        theModelResult.setAfter_amount(GetDataToCommunicate.parseStringToDouble(shiftTransferServer.getAfterAmount()));
        theModelResult.setInfact_amount(GetDataToCommunicate.parseStringToDouble(shiftTransferServer.getInfactAmount()));
        theModelResult.setTranfer_amount(GetDataToCommunicate.parseStringToDouble(shiftTransferServer.getTranferAmount()));
        theModelResult.setAfter_inordernum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getAfterInorderNum()));
        theModelResult.setAfter_paycardnum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getAfterPaycardNum()));
        theModelResult.setAfter_vouchernum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getAfterVoucherNum()));
        theModelResult.setAfter_transfer_account(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getAfterTransferAccount()));
        theModelResult.setAfter_transfer_account_name(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getAfterTransferAccountName()));
        theModelResult.setClose_local_regdate(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getCloseLocalRegdate()));
        theModelResult.setClose_account_id(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getCloseAccountId()));
        theModelResult.setClose_account_name(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getCloseAccountName()));
        theModelResult.setOthersWallets(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getOthersWallets()));
        theModelResult.setSale_ordernum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getSaleOrderNum()));
        theModelResult.setSaleServeNum(GetDataToCommunicate.parseStringToInt(shiftTransferServer.getSaleServeNum()));
        theModelResult.setSaleServedNum(GetDataToCommunicate.parseStringToInt(shiftTransferServer.getSaleServedNum()));
        theModelResult.setSaleCancelNum(GetDataToCommunicate.parseStringToInt(shiftTransferServer.getSaleCancelNum()));


    }
    /**
     * Copies the identity and opening data of a shift: server id, shop, asset, shift, opening
     * amounts and counts, account and dates. It also stamps the two fixed flags below.
     */
    private void  convertShiftFromServerWhenOpenShift(ShiftTransferModel theModelResult, ShiftTransferServer shiftTransferServer){
        // Every converted model gets server flag 2 and async-open flag 1, whatever the reply
        // contains.
        theModelResult.setServerFlags(2);
        theModelResult.setSvId(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getId()));
        theModelResult.setShop_id(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getShopId()));
        theModelResult.setAssetid(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getAssetId()));
        theModelResult.setShiftid(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getShiftId()));
        theModelResult.setPre_amount(GetDataToCommunicate.parseStringToDouble(shiftTransferServer.getPreAmount()));
        theModelResult.setPre_inordernum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getPreInorderNum()));
        theModelResult.setPre_paycardnum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getPrePaycardNum()));
        theModelResult.setPre_vouchernum(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getPreVoucherNum()));
        theModelResult.setPre_transfer_account(GetDataToCommunicate.parseStringToLong(shiftTransferServer.getPreTransferAccount()));
        theModelResult.setPre_transfer_account_name(shiftTransferServer.getPreTransferAccountName());
        theModelResult.setNote(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getNote()));
        theModelResult.setOpen_local_regdate(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getOpenLocalRegdate()));
        theModelResult.setLastupdate(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getLastupdate()));
        theModelResult.setRegdate(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getRegdate()));
        theModelResult.setShiftTransferLocalId(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getShiftLocalId()));
        theModelResult.setOpenAccountid(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getOpenAccountId()));
        theModelResult.setOpenAccountName(GetDataToCommunicate.convertObjectToString(shiftTransferServer.getOpenAccountName()));
        theModelResult.setAsyncOpenShift(1);

    }
    /**
     * Builds a local asset row from one server asset entry. The shift local id is not set here;
     * saveShiftAssetModel sets it after this returns.
     */
    private ShiftAssetModel createShiftAssetByServer(ShiftAssetInfo shiftAssetInfo){
        ShiftAssetModel shiftAssetModel = new ShiftAssetModel();
        shiftAssetModel.setAssetId(GetDataToCommunicate.convertObjectToString(shiftAssetInfo.getAssetId()));
        shiftAssetModel.setAssetName(GetDataToCommunicate.convertObjectToString(shiftAssetInfo.getAssetName()));
        shiftAssetModel.setDepositAmount(shiftAssetInfo.getDepositAmount());
        shiftAssetModel.setSaleAmount(shiftAssetInfo.getSaleAmount());
        shiftAssetModel.setSaleAmountBeforeDiscount(shiftAssetInfo.getSaleAmountBeforeDiscount());
        shiftAssetModel.setDiscountAmount(shiftAssetInfo.getDiscountAmount());
        shiftAssetModel.setSurchargeAmount(shiftAssetInfo.getSurchargeAmount());
        shiftAssetModel.setDebtAmount(shiftAssetInfo.getDebtAmount());
        // Boxed counts and amounts that are null fall back to 0 or 0.0. For example, a missing
        // import_transaction_num becomes 0 instead of throwing on intValue().
        shiftAssetModel.setImportTransactionNum(shiftAssetInfo.getImportTransactionNum()==null?0:shiftAssetInfo.getImportTransactionNum().intValue());
        shiftAssetModel.setExportTransactionNum(shiftAssetInfo.getExportTransactionNum()==null?0:shiftAssetInfo.getExportTransactionNum().intValue());
        shiftAssetModel.setImportTransactionAmount(shiftAssetInfo.getImportTransactionAmount()==null?0.0:shiftAssetInfo.getImportTransactionAmount().doubleValue());
        shiftAssetModel.setExportTransactionAmount(shiftAssetInfo.getExportTransactionAmount()==null?0.0:shiftAssetInfo.getExportTransactionAmount().doubleValue());
        shiftAssetModel.setTransactionAmount(shiftAssetInfo.getTransactionAmount()==null?0.0:shiftAssetInfo.getTransactionAmount().doubleValue());
        return shiftAssetModel;
    }

    /**
     * Lazily creates the instance on first use and returns that same object on every later call.
     */
    public static RepositoryShiftTransferLocal getInstance() {
        if(INSTANCE==null){
            INSTANCE=new RepositoryShiftTransferLocal();
        }
        return INSTANCE;
    }
    /**
     * Shared body of getOrdersInSale and getOrdersServing, which differ only in the is_served
     * value. The AsyncTask only builds the map and enqueues the call; Retrofit then delivers the
     * reply to the callback below.
     */
    private void getOrders(final ShiftTransferModel paramModel,final OnGetOrderListener listener,final String getType){
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                Map<String,String> map=new HashMap<>();
                map.put("shop_id",paramModel.getShop_id());
                map.put("shift_local_id",""+paramModel.getShiftTransferLocalId());
                map.put("token",""+GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                // getOrdersInSale passes "1" and getOrdersServing passes "0".
                map.put("is_served",getType);
                Call<OrderServingResultModel> call=ApiUtils.getShiftTransferService().onGetOrdersServingLocal(map);
                // enqueue returns at once, so doInBackground ends before the reply arrives. The
                // listener is called from the Retrofit callback, not from the AsyncTask.
                call.enqueue(new Callback<OrderServingResultModel>() {
                    @Override
                    public void onResponse(Call<OrderServingResultModel> call, Response<OrderServingResultModel> response) {
                        // A 2xx reply with an empty body is treated the same as an HTTP failure,
                        // which protects the getStatus() call below from a null body.
                        if(!response.isSuccessful()||response.body()==null){
                            listener.onFailed("Not connect to server");
                        }else {
                            OrderServingResultModel result = response.body();
                            if (result.getStatus().equalsIgnoreCase("success")) {
                                listener.onGetSuccess(result.getData());
                            } else {
                                if(response.body().getStatus().equalsIgnoreCase("invalid_token")){
                                    new Logout(MyApp.getActivity()).logOut();
                                }else {
                                    listener.onFailed(result.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderServingResultModel> call, Throwable t) {
                        // A transport failure reports the fixed text "Failed". The throwable is
                        // not passed on to the listener.
                        listener.onFailed("Failed");
                    }
                });
                return null;
            }
        }.execute();
    }
    /**
     * Replaces the stored assets of one shift with the server's list: first every existing row for
     * shiftLocalId is deleted, then one row is inserted per server entry.
     */
    private void saveShiftAssetModel(List<ShiftAssetInfo> listShiftAssets,String shiftLocalId){

        List<ShiftAssetModel> listAssetsFromDb=WorkWithDb.getInstance().getShiftAssetByShiftLocalId(shiftLocalId);
        // The delete runs before the inserts, so the stored list matches the reply exactly. An
        // empty server list leaves the shift with no asset rows.
        WorkWithDb.getInstance().deleteShiftAssets(listAssetsFromDb);
        for (ShiftAssetInfo theShiftAsset:listShiftAssets) {
            ShiftAssetModel shiftAssetModel=createShiftAssetByServer(theShiftAsset);
            // Links each new row to the shift, so closeShiftTransfer can later find these rows by
            // shift local id.
            shiftAssetModel.setShiftLocalId(shiftLocalId);
            WorkWithDb.getInstance().insert(shiftAssetModel);

        }
    }
    /**
     * Copies the four sale counters from the close-info reply into the model and saves it with an
     * update. The row must therefore already exist.
     */
    private void updateShiftTransferModel(ShiftTransferModel modelShift,ShiftLocalDataInfo shiftDataResultModel){

        modelShift.setSaleCancelNum(shiftDataResultModel.getSaleCancelNum());
        modelShift.setSaleServeNum(shiftDataResultModel.getSaleServeNum());
        modelShift.setSaleServedNum(shiftDataResultModel.getSaleServedNum());
        modelShift.setSaleOrderNum(shiftDataResultModel.getSaleOrderNum());
        WorkWithDb.getInstance().updateShiftTransfer(modelShift);
    }
    /**
     * Sends the close request for one shift, including the per-asset totals stored for it. On
     * success it replaces the local row with the server's version. The method is synchronized on
     * the instance and calls the blocking request directly, so the caller's thread waits and other
     * synchronized calls on this instance are held off until it returns.
     */
    @Override
    public synchronized void closeShiftTransfer(final ShiftTransferModel modelShiftNeedClose, final OnCloseShiftListener listener) {
        // A LinkedHashMap keeps the fields in insertion order, so they are sent in the order they
        // are written here.
        Map<String,String> map=new LinkedHashMap<>();
        map.put("token",""+ GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("actionflg",SHIFT_CLOSE);
        map.put("shop_id",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getShop_id()));
        map.put("shift_id",""+modelShiftNeedClose.getShiftid());
        map.put("shift_local_id",modelShiftNeedClose.getShiftTransferLocalId());
        map.put("asset_id",""+modelShiftNeedClose.getAssetid());
        map.put("close_account_id", GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getClose_account_id()));
        map.put("close_account_name",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getClose_account_name()));
        map.put("after_transfer_account",""+modelShiftNeedClose.getAfter_transfer_account());
        map.put("after_transfer_account_name",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getAfter_transfer_account_name()));
        map.put("infact_amount",""+modelShiftNeedClose.getInfact_amount());
        map.put("sale_order_num",""+modelShiftNeedClose.getSaleOrderNum());
        map.put("sale_served_num",""+modelShiftNeedClose.getSaleServedNum());
        map.put("sale_serve_num",""+modelShiftNeedClose.getSaleServeNum());
        map.put("sale_cancel_num",""+modelShiftNeedClose.getSaleCancelNum());

        map.put("after_amount",""+modelShiftNeedClose.getAfter_amount());
        map.put("tranfer_amount",""+modelShiftNeedClose.getTranfer_amount());
        map.put("sale_amount",""+modelShiftNeedClose.getSale_amout());
        map.put("after_inorder_num",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getAfter_inordernum()));
        map.put("after_paycard_num",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getAfter_paycardnum()));
        map.put("after_voucher_num",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getAfter_vouchernum()));
        map.put("note",""+modelShiftNeedClose.getNote());
        map.put("close_local_regdate",""+modelShiftNeedClose.getClose_local_regdate());
        map.put("device_id",GetDataToCommunicate.returnDeviceId(MyApp.getAppContext()));
        map.put("other_wallets",GetDataToCommunicate.convertObjectToString(modelShiftNeedClose.getOthersWallets()));

        // These rows are normally filled in by getShiftCloseLocal through saveShiftAssetModel. If
        // none are stored for this shift, no assets entries are sent.
        List<ShiftAssetModel> listAssetShift=WorkWithDb.getInstance().getShiftAssetByShiftLocalId(modelShiftNeedClose.getShiftTransferLocalId());
        for (int i=0,max=listAssetShift.size();i<max;i++) {
            ShiftAssetModel theInfoAsset=listAssetShift.get(i);
            // The shift's own asset is left out of the assets array. The index still comes from
            // the list position, so skipped entries leave gaps. For example, with ids 5, 7 and 9
            // and a shift asset of 7, the keys are assets[0] and assets[2].
            if(theInfoAsset.getAssetId().equals(""+modelShiftNeedClose.getAssetid())){
                continue;
            }
            map.put("assets["+i+"][asset_id]",""+theInfoAsset.getAssetId());
            map.put("assets["+i+"][asset_name]",""+theInfoAsset.getAssetName());
            map.put("assets["+i+"][sale_amount]",""+theInfoAsset.getSaleAmount());
            map.put("assets["+i+"][sale_amount_before_discount]",""+theInfoAsset.getSaleAmountBeforeDiscount());
            map.put("assets["+i+"][discount_amount]",""+theInfoAsset.getDiscountAmount());
            map.put("assets["+i+"][surcharge_amount]",""+theInfoAsset.getSurchargeAmount());
            map.put("assets["+i+"][debt_amount]",""+theInfoAsset.getDebtAmount());
            map.put("assets["+i+"][deposit_amount]",""+theInfoAsset.getDepositAmount());
            map.put("assets["+i+"][import_transaction_num]",""+theInfoAsset.getImportTransactionNum());
            map.put("assets["+i+"][export_transaction_num]",""+theInfoAsset.getExportTransactionNum());
            map.put("assets["+i+"][import_transaction_amount]",""+theInfoAsset.getImportTransactionAmount());
            map.put("assets["+i+"][export_transaction_amount]",""+theInfoAsset.getExportTransactionAmount());
            map.put("assets["+i+"][transaction_amount]",""+theInfoAsset.getTransactionAmount());

        }
        // Passes failures straight through. On success, the local record is rebuilt from the
        // server reply.
        callAPIShilfLocal(map, new OnCallAPIListener() {
            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }

            @Override
            public void onSuccess(ShiftTransferServer shiftTransferServer) {
                // The old row is deleted while the model still holds its local values. The model
                // is then overwritten with every server field and written back as a new row.
                WorkWithDb.getInstance().deleteShiftTransfer(modelShiftNeedClose);
                convertShiftFromServer(modelShiftNeedClose,shiftTransferServer);
                WorkWithDb.getInstance().createShiftTransfer(modelShiftNeedClose);
                listener.onCloseShiftSuccess();
            }
        });
    }

    /**
     * Runs a caller-built parameter map against the food order report endpoint. Nothing is added
     * to the map here, so the caller must supply the token and every other required field.
     */
    @Override
    public void getOrderFoodByShift(final Map<String,String> paramCloseShift, final OnGetOrderFoodListener listener) {
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                Call<ShiftOrderModel> call=ApiUtils.getShiftTransferService().getReportOrderFoodByShiftLocal(paramCloseShift);
                call.enqueue(new Callback<ShiftOrderModel>() {
                    @Override
                    public void onResponse(Call<ShiftOrderModel> call, Response<ShiftOrderModel> response) {
                        // An empty or non-2xx reply and a transport failure both report "Not
                        // connect to server".
                        if(!response.isSuccessful()||response.body()==null){
                            listener.onFailed("Not connect to server");
                        }else {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                listener.onGetSuccess(response.body().getData());
                            } else {
                                if (response.body().getStatus().equalsIgnoreCase("invalid_token")) {
                                    new Logout(MyApp.getActivity()).logOut();
                                } else {
                                    listener.onFailed(response.body().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShiftOrderModel> call, Throwable t) {
                        listener.onFailed("Not connect to server");
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Lists the shift's orders with is_served set to "1".
     */
    @Override
    public void getOrdersInSale(ShiftTransferModel paramModel, OnGetOrderListener listener) {
        getOrders(paramModel,listener,"1");
    }

    /**
     * Lists the shift's orders with is_served set to "0".
     */
    @Override
    public void getOrdersServing(ShiftTransferModel paramModel, OnGetOrderListener listener) {
        getOrders(paramModel,listener,"0");
    }

    /**
     * Fetches the shop's recent shifts and replaces every locally synced shift with them. The
     * blocking call runs inside doInBackground. The isForced argument does not change anything in
     * this body.
     */
    @Override
    public void getRecentlyShiftLocal(final boolean isForced, final OnGetAllLocalListener listener) {
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                Map<String,String> map=new HashMap<>();
                map.put("shop_id",GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                map.put("token",""+GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                Call<ShiftTransferLocalRecently> call=ApiUtils.getShiftTransferService().onGetAllShiftTransfer(map);
                try{
                    // The synchronous execute is possible here because doInBackground runs on a
                    // worker thread.
                    Response<ShiftTransferLocalRecently> response=call.execute();
                    ShiftTransferLocalRecently result=response.body();
                    if(!response.isSuccessful()||result==null){
                        listener.onFailed("Not connect to server");
                    }else {
                        if(result.getStatus().equalsIgnoreCase("success")){
                            // Synced rows are cleared before the new list is written, so shifts
                            // the server no longer returns disappear locally. If the inserts fail
                            // part way, only the rows inserted so far remain.
                            WorkWithDb.getInstance().deleteAllShiftTransferSynced();
                            List<ShiftTransferModel> listRecently=convertListShiftFromServer(result.getData());
                            for (ShiftTransferModel shift:listRecently) {
                                WorkWithDb.getInstance().createShiftTransfer(shift);
                            }
                            // The listener receives the converted models in the same reversed
                            // order in which they were stored.
                            listener.onGetAllLocalSuccess(listRecently);
                        }else{
                            if(response.body().getStatus().equalsIgnoreCase("invalid_token")){
                                new Logout(MyApp.getActivity()).logOut();
                            }else {
                                listener.onFailed(result.getMessage());
                            }
                        }
                    }
                }catch (Exception ex){
                    // Every exception thrown inside the try ends here and reports "Not connect to
                    // server". That includes exceptions from parsing, from the database writes and
                    // from the listener's own success callback.
                    ex.printStackTrace();
                    listener.onFailed("Not connect to server");
                }
                return null;
            }
        }.execute();
    }

    /**
     * Fetches the server's closing figures for a shift before it is closed. It stores the sale
     * counters on the shift row and replaces the shift's asset rows, which closeShiftTransfer
     * later reads back and sends.
     */
    @Override
    public void getShiftCloseLocal(final ShiftTransferModel modelShiftNeedClose, final OnGetShiftInfo listener) {
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                Map<String,String> map=new HashMap<>();
                map.put("shop_id",modelShiftNeedClose.getShop_id());
                map.put("shift_local_id",""+modelShiftNeedClose.getShiftTransferLocalId());
                map.put("token",""+GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                Call<ShiftClosedInfo> call=ApiUtils.getShiftTransferService().onGetInfoCloseShiftLocal(map);
                call.enqueue(new Callback<ShiftClosedInfo>() {
                    @Override
                    public void onResponse(Call<ShiftClosedInfo> call, Response<ShiftClosedInfo> response) {
                        if(!response.isSuccessful()||response.body()==null){
                            listener.onFailed("Not connect to server");
                        }else {
                            ShiftClosedInfo result = response.body();
                            if (result.getStatus().equalsIgnoreCase("success")) {
                                ShiftLocalDataInfo shiftDataResultModel = result.getData();

                                // The counters are saved first and the asset rows after, and the
                                // listener is told only once both writes have returned. A null
                                // assets list in the reply would throw in saveShiftAssetModel
                                // before onGetShiftSuccess is called.
                                updateShiftTransferModel(modelShiftNeedClose,shiftDataResultModel);

                                saveShiftAssetModel(shiftDataResultModel.getAssets(), modelShiftNeedClose.getShiftTransferLocalId());

                                listener.onGetShiftSuccess();
                            } else {
                                if(response.body().getStatus().equalsIgnoreCase("invalid_token")){
                                    new Logout(MyApp.getActivity()).logOut();
                                }else {
                                    listener.onFailed(result.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShiftClosedInfo> call, Throwable t) {
                        listener.onFailed("Failed");
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Refreshes one shift from the server by sending SHIFT_GETINFO through the shared endpoint.
     * The synchronized lock covers only building and starting the AsyncTask; the request itself
     * runs later on the task's worker thread.
     */
    @Override
    public synchronized void getShiftInfo(final ShiftTransferModel shiftTransferModel, final OnGetShiftInfo listener) {
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                Map<String,String> map=new HashMap<>();
                map.put("token",""+GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                map.put("shop_id",shiftTransferModel.getShop_id());
                map.put("actionflg",SHIFT_GETINFO);
                map.put("shift_local_id",""+shiftTransferModel.getShiftTransferLocalId());
                // The blocking shared call runs on the AsyncTask thread, so the listener methods
                // are also called on that thread.
                callAPIShilfLocal(map, new OnCallAPIListener() {
                    @Override
                    public void onFailed(String message) {
                        listener.onFailed(message);
                    }

                    @Override
                    public void onSuccess(ShiftTransferServer shiftTransferServer) {
                        // Applies both the open and the close mapping to the model and saves it
                        // with an update, not a delete and create. The existing row is kept and
                        // changed in place.
                        convertShiftFromServer(shiftTransferModel,shiftTransferServer);
                        WorkWithDb.getInstance().updateShiftTransfer(shiftTransferModel);
                        listener.onGetShiftSuccess();
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Sends the open request for a new shift. On success the local row is replaced with the
     * server's open-shift fields. The blocking request runs on the caller's thread, because no
     * AsyncTask wraps it here.
     */
    @Override
    public void openShiftTransfer(final ShiftTransferModel shiftNeedOpen, final OnShiftTransferOpenListener listener) {
        Map<String,String> map=new HashMap<>();
        map.put("actionflg",SHIFT_OPEN);
        map.put("shop_id", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getShop_id()));
        map.put("shift_id",""+shiftNeedOpen.getShiftid());
        map.put("shift_local_id",""+shiftNeedOpen.getShiftTransferLocalId());
        map.put("pre_transfer_account", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getPre_transfer_account()));
        map.put("pre_transfer_account_name", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getPre_transfer_account_name()));
        map.put("open_account_id", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getOpenAccountid()));
        map.put("open_account_name", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getOpenAccountName()));
        map.put("asset_id",""+shiftNeedOpen.getAssetid());
        map.put("pre_amount",""+shiftNeedOpen.getPre_amount());
        map.put("pre_inorder_num",""+shiftNeedOpen.getPre_inordernum());
        map.put("pre_paycard_num", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getPre_paycardnum()));
        map.put("pre_voucher_num", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getPre_vouchernum()));
        map.put("open_local_regdate", GetDataToCommunicate.convertObjectToString(shiftNeedOpen.getOpen_local_regdate()));
        map.put("token",""+GetDataToCommunicate.returnToken(MyApp.getAppContext()));

        callAPIShilfLocal(map, new OnCallAPIListener() {
            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }

            @Override
            public void onSuccess(ShiftTransferServer shiftTransferServer) {
                // The old row is deleted before the model is changed. Only the open-shift mapping
                // is applied, so the model's closing fields keep their local values in the
                // recreated row.
                WorkWithDb.getInstance().deleteShiftTransfer(shiftNeedOpen);
                convertShiftFromServerWhenOpenShift(shiftNeedOpen,shiftTransferServer);
                WorkWithDb.getInstance().createShiftTransfer(shiftNeedOpen);
                listener.onOpenSuccess();
            }
        });
    }
}
