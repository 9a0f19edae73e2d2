/*
 * Bridges the app's local transaction store and the remote transaction API. Outgoing methods build
 * form-field maps from local models and send them through Retrofit calls; incoming string-typed
 * server records are mapped back onto local models and stored through WorkWithDb. Methods that use
 * enqueue report later through listener callbacks, while getAllTransactionCategory,
 * getTransactionShiftLocalId and syncTransactionOnServer call execute and block their calling
 * thread. convertTransactionServerToLocal is the shared mapper for the fetch, shift and sync
 * paths, and the three list fetches also rewrite a per-date asset balance log. Every request
 * carries the token and shop id read through GetDataToCommunicate.
 */
package vn.valbetia.servicehour.data.repository.transaction;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
import vn.valbetia.servicehour.data.local.model.transaction.ShopTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionCategoryModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionCategoryServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerSyncModel;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForWallets;
import vn.valbetia.servicehour.data.remote.model.wallets.WalletsServerModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.transaction.GetTransaction;
import vn.valbetia.servicehour.presentation.server_interface.transaction.SyncTransaction;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionCategoryInitialize;
import vn.valbetia.servicehour.presentation.server_interface.wallets.GetDetailWallets;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.model.ShiftTransactionLimitServer;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.Logout;
import vn.valbetia.servicehour.task.ProcessEmergencyAutosync;
import vn.valbetia.servicehour.task.eventbus.MessageEvent;

import static vn.valbetia.servicehour.task.GetDataToCommunicate.convertObjectToString;
import static vn.valbetia.servicehour.task.GetDataToCommunicate.parseStringToDouble;
import static vn.valbetia.servicehour.task.GetDataToCommunicate.parseStringToInt;
import static vn.valbetia.servicehour.task.GetDataToCommunicate.parseStringToIntDefaultZero;
import static vn.valbetia.servicehour.task.GetDataToCommunicate.parseStringToLong;

/**
 * Keeps no per-instance data; all state lives on the server, in WorkWithDb or in shared
 * preferences, so any instance behaves like any other.
 */
public class RepositoryTransaction implements DataSourceTransaction {

    private static RepositoryTransaction INSTANCE = null;

    /**
     * Builds a fresh object on every call rather than handing out a shared one. Because instances
     * carry no state, callers see the same behaviour whichever object they hold.
     */
    public static RepositoryTransaction getInstance() {
        return new RepositoryTransaction();
    }

    /**
     * Sends one repeat (pre-saved) transaction to the server as form fields and reports the id of
     * the server record through addSuccess. When checkHasInternet stops the call, no request is
     * made; the listener has then already been told, unless the context was null.
     */
    @Override
    public void addPreSaveTransaction(Context mContext, RepeatTransactionModel mData, final DataSourceTransaction.OnRepeatTransactionListener.OnAddPreSaveTransaction onAddPreSaveTransaction) {
        // Returns early for a null context without any callback, or when offline after
        // checkHasInternet has passed the localized no-network message to onFailed.
        if (!checkHasInternet(onAddPreSaveTransaction, mContext)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("asset_id", mData.getAsset_id() + "");
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("asset_id", mData.getAsset_id() + "");
        map.put("asset_name", mData.getAsset_name() + "");
        map.put("cashier_id", mData.getAccount_id() + "");
        map.put("cashier_name", mData.getAccount_name() + "");
        map.put("shift_id", mData.getShift_id() + "");
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        // A zero customer id is sent as an empty string, so the server receives no customer rather
        // than id 0. A null customer name likewise becomes an empty string.
        map.put("customer_id", mData.getWhowith_id() == 0 ? "" : mData.getWhowith_id() + "");
        map.put("customer_name", mData.getWhowith_name() == null ? "" : mData.getWhowith_name());
        // Unguarded fields are turned into text by concatenation, so a null object value would
        // reach the server as the word null; only the customer fields above are guarded.
        map.put("amount", mData.getAmount() + "");

        map.put("input_amount", mData.getInputAmount() + "");

        map.put("total", mData.getTotal() + "");
        map.put("type", mData.getType() + "");
        map.put("sub_type", mData.getSub_type() + "");
        map.put("transaction_local_id", mData.getLocal_id() + "");
        map.put("category", mData.getCategory() + "");
        map.put("version_code", mData.getVersion_code() + "");
        // A record not yet on the server (server id 0) sends an empty transaction_id; one that
        // already has, say, server id 42 sends "42".
        map.put("transaction_id", mData.getServerId() == 0 ? "" : mData.getServerId() + "");
        map.put("regdate_local", mData.getRegdate() + "");
        map.put("update_local", mData.getUpdate() + "");
        map.put("note", mData.getNote() + "");
        map.put("source_type", mData.getSource_type() + "");
        map.put("source_id", mData.getSource_idd() + "");
        map.put("code", mData.getCode() + "");
        // The same fixed app_version value is sent by syncTransactionOnServer as well.
        map.put("app_version", "13");

        // Fee, surcharge and discount travel as their own fields beside amount and total, turned
        // into text with String.valueOf.
        map.put("transaction_feeShip", String.valueOf(mData.getFeeShip()));
        map.put("transaction_surcharge", String.valueOf(mData.getSurcharge()));
        map.put("transaction_discount", String.valueOf(mData.getDiscount()));
        map.put("frequent_type", String.valueOf(mData.getFrequent_type()));


        // enqueue returns at once, so this method finishes before any listener method runs; the
        // result arrives later in onResponse or onFailure.
        ApiUtils.getTransactionService().addPreSaveTransaction(map).enqueue(new Callback<ResultTransactionOperation>() {
            @Override
            public void onResponse(Call<ResultTransactionOperation> call, Response<ResultTransactionOperation> response) {
                ResultTransactionOperation responseOperation = response.body();
                // An HTTP error status is reported with the HTTP message before the body is looked
                // at.
                if (!response.isSuccessful()) {
                    onAddPreSaveTransaction.onFailed(response.message() + "");
                    return;
                }
                // Both "success" and "old_version" are treated as a successful add and pass the id
                // from the returned data; any other status passes the server's message to
                // onFailed.
                if (responseOperation.getStatus().equals("success")) {
                    onAddPreSaveTransaction.addSuccess(response.body().getData().getId());
                } else if (responseOperation.getStatus().equals("old_version")) {
                    onAddPreSaveTransaction.addSuccess(response.body().getData().getId());


                } else {
                    onAddPreSaveTransaction.onFailed(responseOperation.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<ResultTransactionOperation> call, Throwable t) {
                // Reached on network errors or when the response cannot be converted; the
                // throwable's message goes to the listener.
                onAddPreSaveTransaction.onFailed(t.getMessage() + "");
            }
        });
    }

    /**
     * Copies every field of a server record onto the given local model in place, parsing numeric
     * strings with the GetDataToCommunicate helpers. Because it writes into an existing object,
     * syncTransactionOnServer can refresh a stored row with it, and the three fetch methods and
     * getListTransactionFromServer fill fresh models with it.
     */
    @Override
    public void convertTransactionServerToLocal(TransactionModel local, DataTransactionServerModel transactionServer) {
        local.setServerFlags(2); // đang ở trạng thái trên server.
        local.setLocalId(transactionServer.getTransactionLocalId());
        local.setServerId(parseStringToLong(transactionServer.getId()));
        local.setVersionCode(parseStringToInt(transactionServer.getVersionCode()));
        local.setCode(transactionServer.getCode());
        local.setAccountId(transactionServer.getAccountId());
        local.setAccountName(transactionServer.getAccountName());
        local.setAccountEmail(transactionServer.getAccountEmail());
        local.setShiftId(parseStringToInt(transactionServer.getShiftId()));
        local.setAutoType(parseStringToInt(transactionServer.getAutoType()));
        local.setFrequentType(parseStringToInt(transactionServer.getFrequentType()));
        local.setType(parseStringToInt(transactionServer.getType()));
        local.setSubType(parseStringToInt(transactionServer.getSubType()));
        local.setAssetId(parseStringToLong(transactionServer.getAssetId()));
        local.setAssetName(transactionServer.getAssetName());
        local.setStatus(parseStringToInt(transactionServer.getStatus()));
        local.setPreAmount(parseStringToDouble(transactionServer.getPreAmount()));
        local.setAfterAmount(parseStringToDouble(transactionServer.getAfterAmount()));
        local.setDiscount(parseStringToDouble(transactionServer.getDiscount()));
        local.setTotal(parseStringToDouble(transactionServer.getTotal()));
        local.setSourceType(parseStringToInt(transactionServer.getSoureType()));
        // The source id is kept twice: parsed to an int in sourceId and as the raw server text in
        // sourceIdd, which is the value syncTransactionOnServer sends back as source_id.
        local.setSourceId(parseStringToInt(transactionServer.getSoureId()));
        local.setSourceIdd(transactionServer.getSoureId());
        local.setWhowithId(parseStringToLong(transactionServer.getWhowithId()));
        local.setWhowithName(transactionServer.getWhowithName());
        local.setCategory(parseStringToLong(transactionServer.getCategory()));
        local.setCategoryName(transactionServer.getCategoryName());
        local.setNote(transactionServer.getNote());
        // Regdate takes the server's regdate while update takes update_local; the repeat mapper
        // below reads regdate_local instead.
        local.setRegdate(transactionServer.getRegdate());
        local.setUpdate(transactionServer.getUpdateLocal());
        local.setPrintdate(transactionServer.getPrintdate());
        local.setInvalid(parseStringToInt(transactionServer.getInvalid()));
        local.setShopId(parseStringToInt(transactionServer.getShopId()));
        local.setDebtAmount(parseStringToDouble(transactionServer.getDebt_amount()));


        local.setTransactionSurcharge(parseStringToDouble(transactionServer.getTransactionSurchage()));
        local.setTransactionFeeShip(parseStringToDouble(transactionServer.getTransactionFeeShip()));
        local.setTransactionDiscount(parseStringToDouble(transactionServer.getTransactionDiscount()));
        local.setInputAmount(parseStringToDouble(transactionServer.getInput_amount()));
        local.setTransactionBalance(parseStringToDouble(transactionServer.getTransaction_balance()));
        local.setTransactionReferIds(transactionServer.getTransaction_refer_ids());

        local.setTransferAssetName(transactionServer.getTransfer_asset_name());
        local.setTransactionBusinessDateGroup(transactionServer.getTransactionBusinessDateGroup());
        local.setPrintdateLocal(transactionServer.getPrintdateLocal());
        local.setTransactionBusinessDate(transactionServer.getTransaction_business_date());
        local.setRevenueshipFlg(parseStringToInt(transactionServer.getRevenueship_flg()));
        local.setReportFlg(parseStringToInt(transactionServer.getReport_flg()));

        // These flags and ids arrive as strings and are parsed one by one; each parse goes through
        // the same helper family as the fields above.
        local.setPresaveTransactionId(parseStringToLong(transactionServer.getPresave_transaction_id()));
        local.setTransactionIgnore(parseStringToLong(transactionServer.getTransaction_ignore()));
        local.setIsRan(parseStringToInt(transactionServer.getIs_ran()));
        local.setIsOpenShift(parseStringToInt(transactionServer.getIs_open_shift()));
        local.setIsDeposit(parseStringToInt(transactionServer.getIs_deposit()));
        local.setTranCategory(transactionServer.getTran_category());
        local.setCustomerdebtflg(parseStringToInt(transactionServer.getCustomerdebtflg()));
        local.setPreAssetTotal(parseStringToDouble(transactionServer.getPre_asset_total()));
        // The temporary pre and after totals are copied without parsing, while the plain totals
        // next to them are parsed to doubles.
        local.setPreAssetTotalTmp(transactionServer.getPre_asset_total_tmp());
        local.setTotalAsset(parseStringToDouble(transactionServer.getTotal_asset()));
        local.setAfterAssetTotal(parseStringToDouble(transactionServer.getAfter_asset_total()));
        local.setAfterAssetTotalTmp(transactionServer.getAfter_asset_total_tmp());
        local.setAmount(parseStringToDouble(transactionServer.getAmount()));
        // The shift local id is turned into text with convertObjectToString rather than a numeric
        // parser, matching the text value that syncTransactionOnServer sends as shift_local_id.
        local.setShiftLocalId(convertObjectToString(transactionServer.getShift_local_id()));
        local.setOpenCloseShiftType(transactionServer.getOpenCloseShiftType());

    }

    /**
     * Asks the server to delete the repeat transactions in the list that already have a server id;
     * entries with id 0 exist only locally and are left out of the request.
     */
    @Override
    public void deletePreSaveTransaction(Context mContext, List<RepeatTransactionModel> list, final DataSourceTransaction.OnRepeatTransactionListener.OnDeletePreSaveTransaction onDeletePreSaveTransaction) {
        if (!checkHasInternet(onDeletePreSaveTransaction, mContext)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        boolean isSend = false;
        // The key index is the list position, not a running count, so skipped entries leave gaps:
        // for server ids [0, 7, 9] the map gets ids[1]=7 and ids[2]=9 and no ids[0].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getServerId() != 0) {
                map.put("ids[" + i + "]", list.get(i).getServerId() + "");
                isSend = true;
            }
        }
        // With an empty list, or one where every server id is 0, no request is made and onFailed
        // receives a fixed message.
        if (!isSend) {
            onDeletePreSaveTransaction.onFailed("Not exists record to delete");
            return;
        }
        ApiUtils.getTransactionService().deletePreSaveTransaction(map).enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                TransactionServerModel responseOperation = response.body();
                if (!response.isSuccessful()) {
                    onDeletePreSaveTransaction.onFailed(response.message() + "");
                    return;
                }
                // Only "success" counts here; there is no "old_version" branch as in
                // addPreSaveTransaction.
                if (responseOperation.getStatus().equals("success")) {
                    onDeletePreSaveTransaction.onDeleteSuccess();
                } else {
                    onDeletePreSaveTransaction.onFailed(responseOperation.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                onDeletePreSaveTransaction.onFailed(t.getMessage() + "");
            }
        });
    }

    /**
     * On a new background thread, loads the shop's stored wallets and overwrites each card's
     * amount with the server's final asset total for the wallet with the same id. Every listener
     * call runs on that worker thread, so a caller touching views has to move back to the main
     * thread itself.
     */
    public void getAllWallet(OnWalletListener onWalletListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CardModel> listCard = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                // run prepares the request with the token and shop id; execute below then blocks
                // this worker thread until the response or an exception arrives.
                GetDetailWallets getDetailWallets = new GetDetailWallets();
                getDetailWallets.run(map);
                try {
                    Response<ResultForWallets> response = getDetailWallets.getCallback().execute();
                    if (!response.isSuccessful()) {
                        onWalletListener.onGetFail();
                        return;
                    }
                    ResultForWallets results = response.body();
                    if (results.getStatus().equals("success")) {
                        List<WalletsServerModel> listG = results.getData();
                        // Each card is checked against every server wallet, with ids compared
                        // ignoring case. A card with no matching wallet keeps its stored amount;
                        // if the server lists the same id twice, the later entry's total is the
                        // one kept.
                        for (CardModel card : listCard) {
                            for (WalletsServerModel g : listG) {
                                if (card.getWallet_id().equalsIgnoreCase(g.getId())) {
                                    card.setAmount(parseStringToDouble(g.getFinalAssetTotal()));
                                }
                            }
                        }
                    } else {
                        onWalletListener.onGetFail();
                    }
                } catch (Exception e) {
                    onWalletListener.onGetFail();
                }
                onWalletListener.onGetSuccess(listCard);
            }
        }).start();
    }

    /**
     * Builds the local shop summary. sum_by_date and debt_by_who are serialized to JSON text with
     * the shared Gson parser, so the local model stores them as strings.
     */
    private ShopTransactionModel convertShopTransactionServerToLocal(ShopTransactionServerModel serverShop) {
        ShopTransactionModel localShop = new ShopTransactionModel();
        localShop.setShopId(serverShop.getShopId());
        localShop.setShopName(serverShop.getShopName());
        localShop.setPreAssetTotal(parseStringToDouble(serverShop.getPre_asset_total()));
        localShop.setTotalRev(parseStringToDouble(serverShop.getTotal_rev()));
        localShop.setTotalExp(parseStringToDouble(serverShop.getTotal_exp()));
        String sumByDateJson = GsonUtils.getParser().toJson(serverShop.getSum_by_date());
        String debtByWhoJson = GsonUtils.getParser().toJson(serverShop.getDebt_by_who());
        localShop.setSumByDate(sumByDateJson);
        localShop.setDebtByWho(debtByWhoJson);
        return localShop;
    }

    /**
     * Only the opening asset total and the shop id are taken from the server shop; the date key is
     * set by processAssetAmountLog.
     */
    private AssetAmountLog getAssetAmountFromShopTransactionServer(ShopTransactionServerModel shopTransactionServer) {
        AssetAmountLog mLocal = new AssetAmountLog();
        mLocal.setPre_asset_total(parseStringToDouble(shopTransactionServer.getPre_asset_total()));
        mLocal.setShop_id(convertObjectToString(shopTransactionServer.getShopId()));
        return mLocal;
    }

    /**
     * Stores the asset balance of one shop under the given date. Rows for that date are deleted
     * before the insert, so fetching the same date again replaces the entry instead of adding
     * another.
     */
    private void processAssetAmountLog(String key, ShopTransactionServerModel shopTransactionServer) {
        AssetAmountLog mLocal = getAssetAmountFromShopTransactionServer(shopTransactionServer);
        mLocal.setDatelog(key);
        WorkWithDb.getInstance().deleteAsseetAmountByDate(mLocal.getDatelog());
        WorkWithDb.getInstance().insert(mLocal);
    }

    /**
     * Maps a server record onto a RepeatTransactionModel. Type and source type use
     * parseStringToIntDefaultZero while the other integers use parseStringToInt, and the customer
     * id from whowith_id is stored through setCustom_id.
     */
    private RepeatTransactionModel convertRepeatTransactionServerToLocal(DataTransactionServerModel server) {
        RepeatTransactionModel local = new RepeatTransactionModel();

        local.setAsset_id(parseStringToLong(server.getAssetId()));
        local.setAsset_name(server.getAssetName());
        local.setAccount_id(parseStringToLong(server.getAccountId()));
        local.setAccount_name(server.getAccountName());
        local.setShift_id(parseStringToInt(server.getShiftId()));
        local.setShop_id(parseStringToLong(server.getShopId()));
        local.setCustom_id(parseStringToLong(server.getWhowithId()));
        local.setWhowith_name(server.getWhowithName());
        local.setAmount(parseStringToDouble(server.getAmount()));
        local.setTotal(parseStringToDouble(server.getTotal()));
        local.setType(parseStringToIntDefaultZero(server.getType()));
        local.setSub_type(parseStringToInt(server.getSubType()));
        local.setLocal_id(parseStringToLong(server.getTransactionLocalId()));
        local.setCategory(parseStringToLong(server.getCategory()));
        local.setVersion_code(parseStringToInt(server.getVersionCode()));
        local.setServerId(parseStringToLong(server.getId()));
        local.setRegdate(server.getRegdateLocal());
        local.setUpdate(server.getUpdateLocal());
        local.setNote(server.getNote());
        local.setSource_type(parseStringToIntDefaultZero(server.getSoureType()));
        local.setSource_id(parseStringToInt(server.getSoureId()));
        local.setCode(server.getCode());
        local.setInputAmount(parseStringToDouble(server.getInput_amount()));
        local.setFeeShip(parseStringToDouble(server.getTransactionFeeShip()));
        local.setSurcharge(parseStringToDouble(server.getTransactionSurchage()));
        local.setDiscount(parseStringToDouble(server.getTransactionDiscount()));
        local.setFrequent_type(parseStringToInt(server.getFrequentType()));
        // A process_flg parsed as 1 marks the repeat transaction as deleted; any other parsed
        // value leaves it not deleted.
        local.setDelete(parseStringToIntDefaultZero(server.getProcess_flg()) == 1 ? true : false);
        local.setCategory(parseStringToLong(server.getCategory()));

        return local;
    }

    /**
     * Fetches every repeat transaction of the current shop and hands them to onGetSuccess as one
     * flat list.
     */
    @Override
    public void getPreSaveTransaction(Context mContext, final DataSourceTransaction.OnRepeatTransactionListener.OnGetPreSaveTransaction onGetPreSaveTransaction) {
        if (!checkHasInternet(onGetPreSaveTransaction, mContext)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        ApiUtils.getTransactionService().getPreSaveTransaction(map).enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                TransactionServerModel responseOperation = response.body();
                if (!response.isSuccessful()) {
                    onGetPreSaveTransaction.onFailed(response.message() + "");
                    return;
                }
                if (responseOperation.getStatus().equals("success")) {
                    // Records are flattened shop by shop in server order, and within a shop in the
                    // order the server sent them.
                    List<RepeatTransactionModel> listS = new ArrayList<>();
                    for (ShopTransactionServerModel shopTransactionServerModel : responseOperation.getData().getSubData()) {
                        for (DataTransactionServerModel rt : shopTransactionServerModel.getData()) {
                            RepeatTransactionModel repeatTranx = convertRepeatTransactionServerToLocal(rt);
                            listS.add(repeatTranx);
                        }
                    }
                    onGetPreSaveTransaction.onGetSuccess(listS);
                } else {
                    onGetPreSaveTransaction.onFailed(responseOperation.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                onGetPreSaveTransaction.onFailed(t.getMessage() + "");
            }
        });
    }

    /**
     * Same flow as getTransaction and getTransactionV6; only the request builder differs, here
     * getInPriceTransaction. With parseOnly the response is only passed on; otherwise autosync is
     * started and the records are stored. In both modes only the first server shop reaches
     * onGetSuccess.
     */
    @Override
    public void getInPriceTransaction(boolean parseOnly, Map<String, String> params, OnTransactionListener.OnGetTransaction getTransactionListener) {
        GetTransaction getTransaction = new GetTransaction();
        getTransaction.getInPriceTransaction(params);

        getTransaction.getCallback().enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                // Every failure path in this method passes an empty string to onFailed, so the
                // listener cannot tell an HTTP error from a failed status or a network error.
                if (!response.isSuccessful()) {
                    getTransactionListener.onFailed("");
                    return;
                }
                if (response.body().getStatus().equals("success")) {
                    List<ShopTransactionServerModel> serverShops = response.body().getData().getSubData();

                    // parseOnly skips autosync and every database write; an empty or missing shop
                    // list is reported as failure.
                    if (parseOnly) {
                        if (serverShops == null || serverShops.isEmpty()) {
                            getTransactionListener.onFailed("");
                        } else {
                            getTransactionListener.onGetSuccess(serverShops.get(0));
                        }
                    } else {
                        //start service chạy
                        ProcessEmergencyAutosync.startAutosync(MyApp.getAppContext());

                        // Lấy ra các shop
                        List<ShopTransactionModel> localShops = new ArrayList<>();
                        // Each shop's asset balance is logged under the request's date_from value,
                        // so callers are expected to include that key; if it is absent, Map.get
                        // yields null and null is passed as the date.
                        if (serverShops != null) {
                            for (int i = 0; i < serverShops.size(); i++) {
                                // lưu số dư quỹ
                                processAssetAmountLog(params.get("date_from"), serverShops.get(i));
                                // với mỗi key, mỗi shop có data khác nhau , serverShops chứa các shop. lặp từng shop ra
                                ShopTransactionModel shopM = convertShopTransactionServerToLocal(serverShops.get(i));
                                // Each record is converted and inserted only when
                                // checkExistTransactionBySourceIdd finds nothing for its
                                // getStrLocalId value. Fetching the same range twice therefore
                                // adds no duplicates, and rows already stored are not refreshed
                                // from the server here.
                                List<DataTransactionServerModel> shopDateServer = serverShops.get(i).getData();
                                for (int j = 0; j < shopDateServer.size(); j++) {
                                    TransactionModel tranxM = new TransactionModel();
                                    convertTransactionServerToLocal(tranxM, shopDateServer.get(j));
                                    if (!WorkWithDb.getInstance().checkExistTransactionBySourceIdd(tranxM.getStrLocalId()))
                                        WorkWithDb.getInstance().insert(tranxM);
                                    // The shop model collects every converted record, whether or
                                    // not it was newly inserted.
                                    shopM.addData(tranxM);
                                }
                                localShops.add(shopM);
                            }
                        }
                        // Success hands over the first server shop, not the converted local
                        // models; an empty or missing list is reported as failure after the loop
                        // has done nothing.
                        if (serverShops == null || serverShops.isEmpty()) {
                            getTransactionListener.onFailed("");
                        } else {
                            getTransactionListener.onGetSuccess(serverShops.get(0));
                        }
                    }
                } else {
                    getTransactionListener.onFailed("");
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                // The stack trace is printed, and the listener gets only an empty message.
                t.printStackTrace();
                getTransactionListener.onFailed("");
            }
        });
    }

    /**
     * chuyển list transaction server thành list transaction local trả ra
     */
    public List<TransactionModel> getListTransactionFromServer(List<DataTransactionServerModel> sub) {
        // Converts server records to local models without saving them, keeping their order; an
        // empty input gives an empty list. Each conversion goes through a fresh instance from
        // getInstance, which behaves the same as this one.
        List<TransactionModel> listTransactions = new ArrayList<>();
        for (int i = 0; i < sub.size(); i++) {
            TransactionModel local = new TransactionModel();
            getInstance().convertTransactionServerToLocal(local, sub.get(i));
            listTransactions.add(local);
        }
        return listTransactions;
    }

    /**
     * Same flow as getInPriceTransaction and getTransactionV6, with the request built by runV4.
     */
    @Override
    public void getTransaction(boolean parseOnly, Map<String, String> params, OnTransactionListener.OnGetTransaction getTransactionListener) {
        GetTransaction getTransaction = new GetTransaction();
        getTransaction.runV4(params);

        getTransaction.getCallback().enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                if (!response.isSuccessful()) {
                    getTransactionListener.onFailed("");
                    return;
                }
                if (response.body().getStatus().equals("success")) {
                    List<ShopTransactionServerModel> serverShops = response.body().getData().getSubData();

                    if (parseOnly) {
                        if (serverShops == null || serverShops.isEmpty()) {
                            getTransactionListener.onFailed("");
                        } else {
                            getTransactionListener.onGetSuccess(serverShops.get(0));
                        }
                    } else {
                        //start service chạy
                        ProcessEmergencyAutosync.startAutosync(MyApp.getAppContext());

                        // Lấy ra các shop
                        List<ShopTransactionModel> localShops = new ArrayList<>();
                        if (serverShops != null) {
                            for (int i = 0; i < serverShops.size(); i++) {
                                // lưu số dư quỹ
                                processAssetAmountLog(params.get("date_from"), serverShops.get(i));
                                // với mỗi key, mỗi shop có data khác nhau , serverShops chứa các shop. lặp từng shop ra
                                ShopTransactionModel shopM = convertShopTransactionServerToLocal(serverShops.get(i));
                                List<DataTransactionServerModel> shopDateServer = serverShops.get(i).getData();
                                for (int j = 0; j < shopDateServer.size(); j++) {
                                    TransactionModel tranxM = new TransactionModel();
                                    convertTransactionServerToLocal(tranxM, shopDateServer.get(j));
                                    if (!WorkWithDb.getInstance().checkExistTransactionBySourceIdd(tranxM.getStrLocalId()))
                                        WorkWithDb.getInstance().insert(tranxM);
                                    shopM.addData(tranxM);
                                }
                                localShops.add(shopM);
                            }
                        }
                        if (serverShops == null || serverShops.isEmpty()) {
                            getTransactionListener.onFailed("");
                        } else {
                            getTransactionListener.onGetSuccess(serverShops.get(0));
                        }
                    }
                } else {
                    getTransactionListener.onFailed("");
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                t.printStackTrace();
                getTransactionListener.onFailed("");
            }
        });
    }

    /**
     * Blocking fetch of the transactions of one shift local id for the logged-in account,
     * inserting those whose local id is not stored yet. An HTTP error, a null body, a non-success
     * status and an IOException all end the method silently with nothing stored.
     */
    public void getTransactionShiftLocalId(String shiftId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("shift_local_id", shiftId);
        // The account id comes from shared preferences under the given file and key; if it is
        // missing, whatever getString returns is sent as account_id.
        params.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));

        GetTransaction gt = new GetTransaction();
        gt.getTransactionShiftIdLimit(params);

        Call<ShiftTransactionLimitServer> callback = gt.getCallbackLimit();
        try {
            Response<ShiftTransactionLimitServer> response = callback.execute();
            // The body is checked for null before its status is read, so an empty response ends
            // the method instead of throwing.
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            if (response.body().getStatus().equals("success")) {
                List<DataTransactionServerModel> mList = response.body().getData();
                for (DataTransactionServerModel mTransaction : mList) {
                    TransactionModel mTranx = new TransactionModel();
                    convertTransactionServerToLocal(mTranx, mTransaction);
                    if (!WorkWithDb.getInstance().checkExistTransactionBySourceIdd(mTranx.getStrLocalId()))
                        WorkWithDb.getInstance().insert(mTranx);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as getTransaction, with the request built by runV6.
     */
    @Override
    public void getTransactionV6(boolean parseOnly, Map<String, String> params, OnTransactionListener.OnGetTransaction getTransactionListener) {
        GetTransaction getTransaction = new GetTransaction();
        getTransaction.runV6(params);

        getTransaction.getCallback().enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                if (!response.isSuccessful()) {
                    getTransactionListener.onFailed("");
                    return;
                }
                if (response.body().getStatus().equals("success")) {
                    List<ShopTransactionServerModel> serverShops = response.body().getData().getSubData();

                    if (parseOnly) {
                        if (serverShops == null || serverShops.isEmpty()) {
                            getTransactionListener.onFailed("");
                        } else {
                            getTransactionListener.onGetSuccess(serverShops.get(0));
                        }
                    } else {
                        //start service chạy
                        ProcessEmergencyAutosync.startAutosync(MyApp.getAppContext());

                        // Lấy ra các shop
                        List<ShopTransactionModel> localShops = new ArrayList<>();
                        if (serverShops != null) {
                            for (int i = 0; i < serverShops.size(); i++) {
                                // lưu số dư quỹ
                                processAssetAmountLog(params.get("date_from"), serverShops.get(i));
                                // với mỗi key, mỗi shop có data khác nhau , serverShops chứa các shop. lặp từng shop ra
                                ShopTransactionModel shopM = convertShopTransactionServerToLocal(serverShops.get(i));
                                List<DataTransactionServerModel> shopDateServer = serverShops.get(i).getData();
                                for (int j = 0; j < shopDateServer.size(); j++) {
                                    TransactionModel tranxM = new TransactionModel();
                                    convertTransactionServerToLocal(tranxM, shopDateServer.get(j));
                                    if (!WorkWithDb.getInstance().checkExistTransactionBySourceIdd(tranxM.getStrLocalId()))
                                        WorkWithDb.getInstance().insert(tranxM);
                                    shopM.addData(tranxM);
                                }
                                localShops.add(shopM);
                            }
                        }
                        if (serverShops == null || serverShops.isEmpty()) {
                            getTransactionListener.onFailed("");
                        } else {
                            getTransactionListener.onGetSuccess(serverShops.get(0));
                        }
                    }
                } else {
                    getTransactionListener.onFailed("");
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                t.printStackTrace();
                getTransactionListener.onFailed("");
            }
        });
    }

    /**
     * Blocking download that replaces the whole local category table. Returns true only after a
     * "success" response has been written; the listener may be null, which is why each callback is
     * guarded.
     */
    @Override
    public boolean getAllTransactionCategory(final OnRepeatTransactionListener.OnGetTransactionCategory onGetTransaction) {
        boolean isSuccess = false;
        TransactionCategoryInitialize tci = new TransactionCategoryInitialize();
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        tci.run(map);
        Call<ResultTransactionCategoryModel> callback = tci.getCallback();
        try {
            Response<ResultTransactionCategoryModel> response = callback.execute();
            if (!response.isSuccessful()) {
                if (onGetTransaction != null)
                    onGetTransaction.onFailed("failed");
            } else {
                ResultTransactionCategoryModel mModel = response.body();
                if (mModel == null || !mModel.getStatus().equals("success")) {
                    if (onGetTransaction != null)
                        onGetTransaction.onFailed("failed");
                } else {

                    // The table is cleared before the new rows go in. If a parse or insert throws
                    // partway through, the catch below reports failure, and the table keeps only
                    // the rows inserted before the error.
                    WorkWithDb.getInstance().clearData(TransactionCategoryModel.class);
                    List<TransactionCategoryServerModel> listFromServer = mModel.getData();

                    // A null or empty server list still counts as success and leaves the table
                    // empty.
                    if (listFromServer != null && listFromServer.size() > 0) {
                        for (int i = 0; i < listFromServer.size(); i++) {
                            TransactionCategoryServerModel local = listFromServer.get(i);
                            TransactionCategoryModel server = new TransactionCategoryModel();

                            // Each field falls back to 0 or an empty string when null or empty and
                            // is parsed otherwise: an id of "15" becomes 15 and "" becomes 0,
                            // while text such as "abc" makes parseLong or parseInt throw, which
                            // the catch turns into failure.
                            server.setServer_id(local.getId() == null || local.getId().equals("") ? 0 : Long.parseLong(local.getId()));
                            server.setName(local.getName() == null ? "" : local.getName());
                            server.setType((local.getType() == null || local.getType().equals("")) ? 0 : Integer.parseInt(local.getType()));
                            server.setSub_type((local.getSub_type() == null || local.getSub_type().equals("")) ? 0 : Integer.parseInt(local.getSub_type()));
                            server.setParent_id((local.getParentid() == null || local.getParentid().equals("")) ? 0 : Long.parseLong(local.getParentid()));
                            server.setLevel((local.getLevel() == null || local.getLevel().equals("")) ? 0 : Integer.parseInt(local.getLevel()));
                            server.setRegdate(local.getRegdate() == null ? "" : local.getRegdate());
                            server.setShop_id((local.getShop_id() == null || local.getShop_id().equals("")) ? 0 : Integer.parseInt(local.getShop_id()));
                            server.setInvalid((local.getInvalid() == null || local.getInvalid().equals("")) ? 0 : Integer.parseInt(local.getInvalid()));

                            WorkWithDb.getInstance().insert(server);
                        }
                    }
                    // Set only on this path, so a caller with a null listener can still learn the
                    // outcome from the return value.
                    isSuccess = true;

                    if (onGetTransaction != null)
                        onGetTransaction.onGetSuccess();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (onGetTransaction != null)
                onGetTransaction.onFailed("failed");
        }
        return isSuccess;
    }

    /**
     * Blocking push of one local transaction. The server status decides what follows: the stored
     * row is refreshed from the server copy, or deleted or re-flagged, or the user is logged out.
     * Every request field is built from currentTranx.
     */
    @Override
    public void syncTransactionOnServer(final TransactionModel currentTranx, final OnTransactionListener.OnWriteSuccess writeSuccess) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("transaction_local_id", convertObjectToString(currentTranx.getLocalId()));
        params.put("version_code", currentTranx.getVersionCode() + "");

        params.put("asset_id", currentTranx.getAssetId() + "");
        params.put("asset_name", convertObjectToString(currentTranx.getAssetName()));
        params.put("cashier_id", convertObjectToString(currentTranx.getAccountId()));
        params.put("cashier_name", convertObjectToString(currentTranx.getAccountName()));
        params.put("shift_id", convertObjectToString(currentTranx.getShiftId()));
        // Zero is sent as "0" here, whereas addPreSaveTransaction sends an empty customer_id for
        // zero.
        params.put("customer_id", convertObjectToString(currentTranx.getWhowithId() == 0 ? "0" : (currentTranx.getWhowithId() + "")));
        params.put("customer_name", convertObjectToString((currentTranx.getWhowithName() == null ? "" : currentTranx.getWhowithName())));
        params.put("amount", convertObjectToString(currentTranx.getAmount() + ""));
        params.put("input_amount", convertObjectToString(currentTranx.getInputAmount() + ""));
        params.put("total", convertObjectToString(currentTranx.getTotal() + ""));
        params.put("type", convertObjectToString(currentTranx.getType() + ""));
        params.put("sub_type", convertObjectToString(currentTranx.getSubType() + ""));
        params.put("category", convertObjectToString(currentTranx.getCategory() + ""));
        params.put("account_email", convertObjectToString(currentTranx.getAccountEmail()));
        // The same person id is sent a second time under whowith_id, next to customer_id.
        params.put("whowith_id", convertObjectToString(currentTranx.getWhowithId()));
        params.put("printdate", convertObjectToString(currentTranx.getPrintdate()));
        params.put("printdate_local", convertObjectToString(currentTranx.getPrintdateLocal()));
        params.put("presave_transaction_id", convertObjectToString(currentTranx.getPresaveTransactionId()));
        params.put("pre_asset_total_tmp", convertObjectToString(currentTranx.getPreAssetTotalTmp()));
        params.put("after_asset_total_tmp", convertObjectToString(currentTranx.getAfterAssetTotalTmp()));
        // Only version code 1 sends the server id and code; any other version sends both blank.
        // For example, version 2 with server id 42 still sends an empty transaction_id.
        if (currentTranx.getVersionCode() == 1) {
            params.put("transaction_id", (currentTranx.getServerId() == 0 ? "" : (currentTranx.getServerId() + "")));
            params.put("code", convertObjectToString(currentTranx.getCode()));
        } else {
            params.put("transaction_id", "");
            params.put("code", "");
        }
        params.put("regdate_local", convertObjectToString(currentTranx.getRegdate()));
        params.put("update_local", convertObjectToString(currentTranx.getUpdate()));
        params.put("note", convertObjectToString(currentTranx.getNote()));
        params.put("source_type", currentTranx.getSourceType() + "");
        params.put("source_id", convertObjectToString(currentTranx.getSourceIdd()));
        params.put("app_version", "13");

        params.put("transaction_feeShip", String.valueOf(currentTranx.getTransactionFeeShip()));
        params.put("transaction_surcharge", String.valueOf(currentTranx.getTransactionSurcharge()));
        params.put("transaction_discount", String.valueOf(currentTranx.getTransactionDiscount()));
        // The shift local id is put in without conversion; the LinkedHashMap keeps the fields in
        // insertion order.
        params.put("shift_local_id", currentTranx.getShiftLocalId());

        SyncTransaction syncTransaction = new SyncTransaction();
        syncTransaction.syncTransaction(params);
        try {
            // The raw Response type needs the cast of the body to TransactionServerSyncModel; a
            // body of another type throws ClassCastException, which the outer catch turns into
            // onFailed.
            Response responseAutosync = syncTransaction.getCallback().execute();
            TransactionServerSyncModel tServer = (TransactionServerSyncModel) responseAutosync.body();
            // Logs the HTTP code and local id at error level on every sync attempt, whatever the
            // outcome.
            AppLog.error("LogAutosync", "transaction: status : " + responseAutosync.code() + " " + currentTranx.getLocalId());
            if (!responseAutosync.isSuccessful() || tServer == null) {
                writeSuccess.onFailed(convertObjectToString(responseAutosync.code() + " " + responseAutosync.message()));
            } else {
                String status = tServer.getStatus();
                // These three statuses all count as accepted by the server, and they share the
                // same refresh path.
                if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("old_version") || status.equalsIgnoreCase("expire_date_edit")) {
                    // khi status mà thành công thì mới update data. còn status fail --> không update data
                    TransactionModel tRealm = WorkWithDb.getInstance().getTransactionByLocalId(currentTranx.getLocalId());
                    // check xem transaction có không. nếu có mới update trong db
                    if (tRealm != null) {

                        // If the mapping throws, the row is still given server flag 2, and the
                        // fields set before the exception keep their new values.
                        try {
                            convertTransactionServerToLocal(tRealm, ((TransactionServerSyncModel) responseAutosync.body()).getData());
                        } catch (Exception e) {
                            tRealm.setServerFlags(2);
                        }
                        // The mapper overwrote the local id and business date group with server
                        // values, so both are put back from the sent transaction before saving.
                        tRealm.setLocalId(currentTranx.getLocalId());
                        tRealm.setTransactionBusinessDateGroup(currentTranx.getTransactionBusinessDateGroup());
                        // The row is saved first, and then an event carrying its local id is
                        // posted, so subscribers read the updated row.
                        WorkWithDb.getInstance().update(tRealm);
                        EventBus.getDefault().post(new MessageEvent(1, tRealm.getLocalId()));
                    }
                    // Reported as success even when no stored row matched the local id.
                    writeSuccess.onSuccess();
                } else if (status.equalsIgnoreCase("Transaction_is_completed_or_cancel")) {
                    // A transaction the server reports as completed or cancelled is deleted
                    // locally; deleteTransaction returning 1 is treated as done. Otherwise the
                    // stored row, if still present, gets server flag 0. Both branches report
                    // success.
                    if (WorkWithDb.getInstance().deleteTransaction(currentTranx) == 1) {
                        writeSuccess.onSuccess();
                    } else {
                        TransactionModel lTransaction = WorkWithDb.getInstance().getTransactionByLocalId(currentTranx.getLocalId());
                        if (lTransaction != null) {
                            lTransaction.setServerFlags(0);
                            WorkWithDb.getInstance().update(lTransaction);
                        }
                        writeSuccess.onSuccess();
                    }
                } else if (status.equalsIgnoreCase("invalid_token")) {
                    // An invalid token logs the user out through the current activity; neither
                    // onSuccess nor onFailed is called on this path.
                    Logout logout = new Logout(MyApp.getActivity());
                    logout.logOut();
                } else {
                    // Any other status is passed to onFailed as the failure text.
                    writeSuccess.onFailed(tServer.getStatus() + "");
                }
            }
        } catch (Exception e) {
            // Catches network errors from execute, the body cast, and a null status, reporting
            // each as a failure with its message.
            e.printStackTrace();
            writeSuccess.onFailed(e.getMessage() + "");
        }
    }

    /**
     * Returns true when a request may go ahead. A null context gives false with no callback. With
     * no connection, the listener receives the localized no-network string through onFailed, and
     * the method returns false.
     */
    private boolean checkHasInternet(OnIssueWhenApiResponse onIssueWhenApiResponse, Context mContext) {
        if (mContext == null) {
            return false;
        }
        if (!CheckingInternet.checkingInternet(mContext)) {
            try {
                onIssueWhenApiResponse.onFailed(mContext.getResources().getString(R.string.dialog_no_connect_network));
            } catch (Exception e) {
                return true;
            }
            return false;
        }
        return true;
    }
}
