package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The figures of a cash shift at its close (getInfoCloseShiftLocal).
 */
public class ShiftClosedInfo extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ShiftLocalDataInfo data;

    public ShiftLocalDataInfo getData() {
        return data;
    }
}
