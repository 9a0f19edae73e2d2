/*
 * Gson target for the recent cash shift reply; the data array becomes a list of
 * ShiftTransferServer beside the fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The recent cash shifts of the shop (getRecentlyShiftLocal).
 */
public class ShiftTransferLocalRecently extends ResponseServerCommon {
    /**
     * Null, not empty, without data.
     */
    @SerializedName("data")
    @Expose
    private List<ShiftTransferServer> data;

    public List<ShiftTransferServer> getData() {
        return data;
    }
}
