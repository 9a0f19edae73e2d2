/*
 * Gson fills this reply from the JSON keys status and message, which callers read through the
 * getters; a key the server omits leaves its field null.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer to adding an inventory item.
 */
public class ResultInsertInventory {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
