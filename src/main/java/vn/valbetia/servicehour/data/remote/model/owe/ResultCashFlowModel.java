/*
 * Adds a data array of CashFlowServerModel entries to the inherited status and message; Gson fills
 * it, and a reply without data leaves it null.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The cash flow of a customer.
 */
public class ResultCashFlowModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<CashFlowServerModel> data;

    public List<CashFlowServerModel> getData() {
        return data;
    }
}
