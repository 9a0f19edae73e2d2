package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The cash-book rows of the shop (and of its chain stores).
 */
public class TransactionServerModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private DataTransactionModel data;

    public DataTransactionModel getData() {
        return data;
    }
}
