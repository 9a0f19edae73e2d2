/*
 * Holds one device entry: an id and name read from JSON under device_id and device_name, plus a
 * type string and edit flag that are set only through constructors or setters. Gson builds it
 * through the no-argument constructor, so when the response omits either key, the id or name stays
 * an empty string rather than null.
 */
package vn.valbetia.servicehour.data.remote.model.print;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceDataModel {
    @Expose
    @SerializedName("device_id")
    private String deviceId;
    @Expose
    @SerializedName("device_name")
    private String deviceName;
    private String deviceType = "";
    private boolean canEdit = false;

    /**
     * Leaves deviceName null and canEdit false, unlike the no-argument constructor, which sets the
     * name to an empty string.
     */
    public DeviceDataModel(String deviceType, String deviceId) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets all three strings; canEdit keeps its false default.
     */
    public DeviceDataModel(String deviceType, String deviceId, String deviceName) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }


    public DeviceDataModel(String deviceType, String deviceId, String deviceName, boolean canEdit) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.canEdit = canEdit;
    }

    public DeviceDataModel() {
        this.deviceId = "";
        this.deviceName = "";
    }
}
