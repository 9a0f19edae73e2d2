package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;

/**
 * Server answer with the inventory transaction created for a source transaction.
 */
public class DataTransactionServer {
    @SerializedName("data")
    @Expose
    private GetInventoryTransactionMasterModel data;

    public GetInventoryTransactionMasterModel getData() {
        return data;
    }
}
