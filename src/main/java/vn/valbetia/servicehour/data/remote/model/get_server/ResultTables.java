/*
 * Holds the inherited status and message plus a data array parsed into ListTableServer elements;
 * getData is null, not empty, when the data key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The tables of the shop grouped by area (getListTableByShopId).
 */
public class ResultTables extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ListTableServer> data;

    public List<ListTableServer> getData() {
        return data;
    }
}
