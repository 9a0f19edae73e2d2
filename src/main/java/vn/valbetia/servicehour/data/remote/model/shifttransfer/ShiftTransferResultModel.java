/*
 * Wraps a response whose "data" key holds a list of ShiftTransferDataModel records, alongside the
 * common fields from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.shifttransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class ShiftTransferResultModel extends ResponseServerCommon {
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("data")
    private List<ShiftTransferDataModel> data;

    public List<ShiftTransferDataModel> getData() {
        return data;
    }

    public void setData(List<ShiftTransferDataModel> data) {
        this.data = data;
    }
}
