/*
 * Wraps a server response whose data field lists DeviceDataModel entries, with the common status
 * fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.print;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class DeviceResultModel extends ResponseServerCommon {
    /**
     * Starts as an empty list, but an explicit JSON null for data or setData(null) replaces it
     * with null.
     */
    @Expose
    @SerializedName("data")
    private List<DeviceDataModel> data = new ArrayList<>();

    public List<DeviceDataModel> getData() {
        return data;
    }

    public void setData(List<DeviceDataModel> data) {
        this.data = data;
    }
}
