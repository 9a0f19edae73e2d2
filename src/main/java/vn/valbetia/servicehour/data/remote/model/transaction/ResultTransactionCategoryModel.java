/*
 * Gson target for the cash-book category list; the data array becomes a list of
 * TransactionCategoryServerModel beside the inherited fields.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The cash-book categories of the shop (getTransactionCategory).
 */
public class ResultTransactionCategoryModel extends ResponseServerCommon {
    /**
     * Null rather than empty when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<TransactionCategoryServerModel> data;

    public List<TransactionCategoryServerModel> getData() {
        return data;
    }
}
