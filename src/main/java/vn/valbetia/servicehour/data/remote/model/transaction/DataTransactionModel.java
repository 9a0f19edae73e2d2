/*
 * Gson target for a response body whose "subdata" key holds one ShopTransactionServerModel per
 * entry.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataTransactionModel {

    @Expose
    @SerializedName("subdata")
    private List<ShopTransactionServerModel> subData = new ArrayList<>();

    public List<ShopTransactionServerModel> getSubData() {
        return subData;
    }

    public void setSubData(List<ShopTransactionServerModel> subData) {
        this.subData = subData;
    }
}
