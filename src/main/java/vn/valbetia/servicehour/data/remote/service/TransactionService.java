/*
 * Declares the money-transaction endpoints as form-encoded POSTs. They cover reading transactions
 * over several path versions, writing and deleting transactions, pre-saved transactions, transfers
 * between wallets, wallet lists, transaction categories, per-shift lookups and a sync call. Many
 * read calls share TransactionServerModel, so a change to that model affects all of them. Each
 * method returns a Call that does nothing until it is executed or enqueued.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTransactionCategoryServer;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionCategoryModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperationWallet;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerSyncModel;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForWallets;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.model.ShiftTransactionLimitServer;

public interface TransactionService {
    /**
     * Despite its V4 suffix, this method targets the unprefixed getTransaction path, while
     * getTransaction, getTransactionV3 and getTransactionV6 target the v2_, v3_ and v6_ paths. All
     * four parse into TransactionServerModel.
     */
    @FormUrlEncoded
    @POST("getTransaction")
    Call<TransactionServerModel> getTransactionV4(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteTransaction")
    Call<ResultNoDataModel> onDelete(@FieldMap Map<String, String> map);

    /**
     * A transfer parses into ResultTransactionOperationWallet, unlike single writes, which return
     * ResultTransactionOperation.
     */
    @FormUrlEncoded
    @POST("transferAmount")
    Call<ResultTransactionOperationWallet> transferAmount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("transaction")
    Call<ResultTransactionOperation> writeTransaction(@FieldMap Map<String, String> map);

    /**
     * Adding a pre-saved transaction shares ResultTransactionOperation with writeTransaction, so
     * both calls can use the same result handling.
     */
    @FormUrlEncoded
    @POST("addPreSaveTransaction")
    Call<ResultTransactionOperation> addPreSaveTransaction(@FieldMap Map<String, String> map);

    /**
     * Reading categories returns ResultTransactionCategoryModel, while creating or updating a
     * category returns ResultTransactionCategoryServer.
     */
    @FormUrlEncoded
    @POST("getTransactionCategory")
    Call<ResultTransactionCategoryModel> getCategory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getPreSaveTransaction")
    Call<TransactionServerModel> getPreSaveTransaction(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getInpriceTransaction")
    Call<TransactionServerModel> getInPriceTransaction(@FieldMap Map<String, String> map);

    /**
     * Deleting a pre-saved transaction parses into TransactionServerModel, the same list model
     * that the read calls use.
     */
    @FormUrlEncoded
    @POST("deletePreSaveTransaction")
    Call<TransactionServerModel> deletePreSaveTransaction(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v2_getListWallet")
    Call<ResultForWallets> onGetListWallet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createTransactionCategory")
    Call<ResultTransactionCategoryServer> onRunCreateTransCate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateTransactionCategory")
    Call<ResultTransactionCategoryServer> onRunUpdateTransCate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v2_getTransaction")
    Call<TransactionServerModel> getTransaction(@FieldMap Map<String, String> map);

    /**
     * The result type ShiftTransactionLimitServer comes from a presentation-layer package, not
     * from the remote model packages.
     */
    @FormUrlEncoded
    @POST("getTransactionShiftLocal")
    Call<ShiftTransactionLimitServer> getTransactionShiftLocal(@FieldMap Map<String, String> map);

    /**
     * The sync call has its own response model, TransactionServerSyncModel, separate from the read
     * calls.
     */
    @FormUrlEncoded
    @POST("syncTransaction")
    Call<TransactionServerSyncModel> syncTransaction(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3_getTransaction")
    Call<TransactionServerModel> getTransactionV3(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v6_getTransaction")
    Call<TransactionServerModel> getTransactionV6(@FieldMap Map<String, String> map);


}
