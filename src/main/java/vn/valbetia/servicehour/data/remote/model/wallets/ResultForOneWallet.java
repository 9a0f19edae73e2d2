/*
 * Gson target for the add or update wallet reply; data becomes one OneWalletServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The wallet that was added or updated.
 */
public class ResultForOneWallet extends ResponseServerCommon {
    /**
     * Null when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private OneWalletServerModel data;

    public OneWalletServerModel getData() {
        return data;
    }
}
