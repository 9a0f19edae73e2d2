/*
 * Gson target for the cash-book upload reply; data becomes one DataTransactionServerModel beside
 * the inherited fields.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a cash-book upload (syncTransaction).
 */
public class TransactionServerSyncModel extends ResponseServerCommon {
    /**
     * Null when the reply carries no data.
     */
    @SerializedName("data")
    @Expose
    private DataTransactionServerModel data;

    public DataTransactionServerModel getData() {
        return data;
    }
}
