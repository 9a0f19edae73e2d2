/*
 * Adds a data array of DataCardRank to the status and message that ResponseServerCommon supplies;
 * Gson fills the inherited fields and its own from one JSON object.
 */
package vn.valbetia.servicehour.data.remote.model.card_rank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The card ranks of the shop (getListPointRankCard).
 */
public class CardRankServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<DataCardRank> data;

    public List<DataCardRank> getData() {
        return data;
    }
}
