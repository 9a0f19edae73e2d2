/*
 * Adds to the inherited status and message a data array that Gson turns into one DeviceDataServer
 * per element; a missing data key leaves the list null.
 */
package vn.valbetia.servicehour.data.remote.model.central_print;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The devices of the shop that print for others (getListIpPrinters).
 */
public class CentralPrintDataServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<DeviceDataServer> data;

    public List<DeviceDataServer> getData() {
        return data;
    }
}
