/*
 * Adds one data object, parsed into a ShopServerInfoModel, to the inherited status and message;
 * getData returns null if the server omits data.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The information and settings of the shop (getShopById).
 */
public class ResultShopInfor extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ShopServerInfoModel data;

    public ShopServerInfoModel getData() {
        return data;
    }
}
