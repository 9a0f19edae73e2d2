/*
 * One outlet row as Gson reads it from shop_id, shop_name and sumtotal_process. The adapter reads
 * it through getOutletName and getAmountTotal, which return shopName and sumtotalProcess.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailOutLetModel {
    @Expose
    @SerializedName("shop_id")
    String shopId;
    @Expose
    @SerializedName("shop_name")
    String shopName;
    @Expose
    @SerializedName("sumtotal_process")
    String sumtotalProcess;

    public RetailOutLetModel() {
    }
    public String getAmountTotal(){
        return sumtotalProcess;
    }
    public String getOutletName(){
        return shopName;
    }


    public void setAmountTotal(String amount){
        this.sumtotalProcess = amount;
    }

    public void setOutletName(String name){
        this.shopName = name;
    }

    /**
     * Sets only the name and total; shopId stays null.
     */
    public RetailOutLetModel(String shopName, String sumtotalProcess) {
        this.shopName = shopName;
        this.sumtotalProcess = sumtotalProcess;
    }
}
