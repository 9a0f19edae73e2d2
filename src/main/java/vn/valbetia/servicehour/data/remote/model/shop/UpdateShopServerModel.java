package vn.valbetia.servicehour.data.remote.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.get_server.ShopServerInfoModel;

/**
 * The shop information as the server holds it after an update.
 */
public class UpdateShopServerModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ShopServerInfoModel data;

    public ShopServerInfoModel getData() {
        return data;
    }
}
