package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a cash shift open or close (openCloseShiftLocal).
 */
public class ShiftTransferLocalModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ShiftTransferDataModel data;

    public ShiftTransferDataModel getData() {
        return data;
    }
}
