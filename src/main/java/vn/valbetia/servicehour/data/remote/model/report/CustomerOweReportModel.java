/*
 * One row of a debt report as Gson reads it, reached through the nested data list in
 * ResultGetReportDebt; it has getters only.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer debt row of the debt report.
 */
public class CustomerOweReportModel {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    /**
     * The debt arrives as a string, so any sum over rows must parse it first.
     */
    @SerializedName("debt")
    @Expose
    private String debt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDebt() {
        return debt;
    }
}
