package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;

/**
 * Server answer with the products of the interior shop.
 */
public class ResultInteriorShop {
    @SerializedName("data")
    @Expose
    private List<ProductServer> data;

    public List<ProductServer> getData() {
        return data;
    }
}
