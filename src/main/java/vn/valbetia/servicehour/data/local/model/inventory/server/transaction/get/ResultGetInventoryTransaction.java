/*
 * Gson maps the JSON keys status, message and data into this reply; data is an array holding one
 * GetInventoryTransactionMasterModel per transaction master.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server answer with a page of inventory transaction masters.
 */
public class ResultGetInventoryTransaction {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Stays null when the key is missing, so looping over getData without a null check would
     * throw.
     */
    @SerializedName("data")
    @Expose
    private List<GetInventoryTransactionMasterModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<GetInventoryTransactionMasterModel> getData() {
        return data;
    }
}
