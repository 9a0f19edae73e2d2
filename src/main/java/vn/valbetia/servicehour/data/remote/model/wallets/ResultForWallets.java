/*
 * Gson target for the wallet list reply; the data array becomes a list of WalletsServerModel
 * beside the inherited fields.
 */
package vn.valbetia.servicehour.data.remote.model.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The wallets of the shop with their totals (v2_getListWallet).
 */
public class ResultForWallets extends ResponseServerCommon {
    /**
     * Null rather than empty when missing.
     */
    @SerializedName("data")
    @Expose
    private List<WalletsServerModel> data;

    public List<WalletsServerModel> getData() {
        return data;
    }
}
