/*
 * Gson target for a cash-book add, update or delete reply; the affected row arrives under data as
 * one TransactionOperationModel.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The cash-book row that was added, updated or deleted.
 */
public class ResultTransactionOperation extends ResponseServerCommon {
    /**
     * Null when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private TransactionOperationModel data;

    public TransactionOperationModel getData() {
        return data;
    }
}
