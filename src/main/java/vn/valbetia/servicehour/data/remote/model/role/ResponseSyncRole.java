/*
 * Gson target for the role list of a shop: the data array becomes a list of ResponseNewRoleItem,
 * the same type a single create reply uses.
 */
package vn.valbetia.servicehour.data.remote.model.role;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The roles of the shop (getListRolePermissionByShop).
 */
public class ResponseSyncRole extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ResponseNewRoleItem> data;

    public List<ResponseNewRoleItem> getData() {
        return data;
    }
}
