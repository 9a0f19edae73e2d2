package vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer to sending an inventory transaction: the master as stored by the server,
 * with the local id it was sent with.
 */
public class ServerResultInventoryTransaction {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private ServerInventoryTransactionMaster data;

    public String getStatus() {
        return status;
    }

    public ServerInventoryTransactionMaster getData() {
        return data;
    }
}
