package vn.valbetia.servicehour.data.remote.model.central_print;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One central print device: its device id and its name.
 */
public class DeviceDataServer {
    @SerializedName("device")
    @Expose
    private String device;

    @SerializedName("name")
    @Expose
    private String name;

    public String getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }
}
