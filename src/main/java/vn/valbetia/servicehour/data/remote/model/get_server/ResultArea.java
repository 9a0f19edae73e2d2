/*
 * Adds a data array of RoomServer elements to the inherited status and message; Gson fills it from
 * one JSON object and leaves data null when it is absent.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The areas (rooms) of the shop (getListAreaByShopId).
 */
public class ResultArea extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<RoomServer> data;

    public List<RoomServer> getData() {
        return data;
    }
}
