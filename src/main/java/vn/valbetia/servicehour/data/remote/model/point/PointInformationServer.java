/*
 * Gson reads a point-settings reply into this class: the data key becomes one PointDataInfor,
 * beside the fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.point;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The loyalty point settings of the shop (getPointSetting).
 */
public class PointInformationServer extends ResponseServerCommon {
    /**
     * Stays null if the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private PointDataInfor data;

    public PointDataInfor getData() {
        return data;
    }
}
