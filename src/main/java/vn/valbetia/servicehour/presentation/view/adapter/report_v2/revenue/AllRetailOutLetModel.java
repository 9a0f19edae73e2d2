/*
 * Wraps a retail outlet report: the subdata_shop list of RetailOutLetModel rows, which
 * RetailOutLetAdapter can display, and the overall sumtotal_process figure as a string.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllRetailOutLetModel {
    /**
     * Has no initializer, so it stays null when the JSON lacks subdata_shop.
     */
    @Expose
    @SerializedName("subdata_shop")
    List<RetailOutLetModel>subdataShop;
    @Expose
    @SerializedName("sumtotal_process")
    String sumtotalProcess;

    public List<RetailOutLetModel> getSubdataShop() {
        return subdataShop;
    }

    public String getSumtotalProcess() {
        return sumtotalProcess;
    }

    public void setSubdataShop(List<RetailOutLetModel> subdataShop) {
        this.subdataShop = subdataShop;
    }

    public void setSumtotalProcess(String sumtotalProcess) {
        this.sumtotalProcess = sumtotalProcess;
    }
}
