/*
 * Wraps a response whose "data" key holds a list of LoginListChainModel entries, plus the common
 * ResponseServerCommon fields.
 */
package vn.valbetia.servicehour.data.remote.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginListChainModel;

public class ChainStoreResultModel extends ResponseServerCommon {
    /**
     * Starts as an empty ArrayList, so a response without "data" leaves an empty list. The Java
     * name dataModel differs from the key, and setDataModel can still set it to null.
     */
    @Expose
    @SerializedName("data")
    List<LoginListChainModel> dataModel  = new ArrayList<>();

    public List<LoginListChainModel> getDataModel() {
        return dataModel;
    }

    public void setDataModel(List<LoginListChainModel> dataModel) {
        this.dataModel = dataModel;
    }

}
