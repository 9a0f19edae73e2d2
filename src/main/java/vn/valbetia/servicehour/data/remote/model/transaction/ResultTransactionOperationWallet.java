/*
 * Gson target for the wallet transfer reply, mapping data onto one TransactionOperationWalletModel
 * beside the inherited fields.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a transfer between wallets.
 */
public class ResultTransactionOperationWallet extends ResponseServerCommon {
    /**
     * Left null when the data key is absent.
     */
    @SerializedName("data")
    @Expose
    private TransactionOperationWalletModel data;

    public TransactionOperationWalletModel getData() {
        return data;
    }
}
