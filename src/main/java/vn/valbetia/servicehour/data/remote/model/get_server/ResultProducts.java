/*
 * Carries the inherited status and message plus a data array whose elements Gson parses into
 * ListFoodServer objects; a reply without the data key makes getData return null.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The foods of the shop grouped by category (getListFoodByShopAndCategory).
 */
public class ResultProducts extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ListFoodServer> data;

    public List<ListFoodServer> getData() {
        return data;
    }
}
