/*
 * Server response wrapper whose data field holds a single PrintAnotherDeviceData record.
 */
package vn.valbetia.servicehour.data.remote.model.print_another_device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class ResultPrintAnotherDevice extends ResponseServerCommon {
    /**
     * Has no initializer, so it is null when the response omits data or sends null; check before
     * reading its fields.
     */
    @Expose
    @SerializedName("data")
    private PrintAnotherDeviceData data;

    public PrintAnotherDeviceData getData() {
        return data;
    }

    public void setData(PrintAnotherDeviceData data) {
        this.data = data;
    }
}
