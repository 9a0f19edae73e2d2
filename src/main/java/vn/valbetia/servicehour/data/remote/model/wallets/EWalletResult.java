/*
 * Typed response envelope for an e-wallet call: Gson decodes its "data" object into an
 * EWalletServerModel, and the other envelope fields come from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class EWalletResult extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private EWalletServerModel data;

    public EWalletServerModel getData() {
        return data;
    }

    public void setData(EWalletServerModel data) {
        this.data = data;
    }
}
