/*
 * Adds one data object, parsed into a TransactionCategoryServerModel from the transaction model
 * package, to the inherited status and message; it is a single object, not a list, and stays null
 * when absent.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionCategoryServerModel;

/**
 * The cash-book category that was added or updated.
 */
public class ResultTransactionCategoryServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private TransactionCategoryServerModel data;

    public TransactionCategoryServerModel getData() {
        return data;
    }
}
