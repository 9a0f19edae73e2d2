/*
 * Top-level Gson model pairing one ShiftTransferServer record, read from the
 * "shift_transfer_local" key, with an integer "status_return" value; the wrapped record stays null
 * if that key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ShiftTransferDataModel {
    @SerializedName("shift_transfer_local")
    @Expose
    private ShiftTransferServer shiftTransferLocal;
    @SerializedName("status_return")
    @Expose
    private int statusReturn;

    /**
     * 
     * @return
     *     The shiftTransferLocal
     */
    public ShiftTransferServer getShiftTransferLocal() {
        return shiftTransferLocal;
    }

    /**
     * 
     * @return
     *     The statusReturn
     */
    public Integer getStatusReturn() {
        return statusReturn;
    }

    /**
     * 
     * @param shiftTransferLocal
     *     The shift_transfer_local
     */
    public void setShiftTransferLocal(ShiftTransferServer shiftTransferLocal) {
        this.shiftTransferLocal = shiftTransferLocal;
    }

    /**
     * 
     * @param statusReturn
     *     The status_return
     */
    public void setStatusReturn(Integer statusReturn) {
        this.statusReturn = statusReturn;
    }

}
