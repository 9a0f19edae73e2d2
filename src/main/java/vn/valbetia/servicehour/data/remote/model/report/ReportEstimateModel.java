/*
 * Holds three totals from an estimate JSON object. Gson reads and writes them through the
 * @SerializedName keys sumtotal, sumtotal_served and sumtotal_serving, and ReportShiftServerModel
 * embeds this object.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportEstimateModel {
    /**
     * Every field is a boxed Double, so a key missing from the response leaves null rather than 0,
     * and callers must check before unboxing.
     */
    @SerializedName("sumtotal")
    @Expose
    private Double sumtotal;
    @SerializedName("sumtotal_served")
    @Expose
    private Double sumtotalServed;
    @SerializedName("sumtotal_serving")
    @Expose
    private Double sumtotalServing;

    public Double getSumtotal() {
        return sumtotal;
    }

    public Double getSumtotalServed() {
        return sumtotalServed;
    }

    public Double getSumtotalServing() {
        return sumtotalServing;
    }

    public void setSumtotal(Double sumtotal) {
        this.sumtotal = sumtotal;
    }

    public void setSumtotalServed(Double sumtotalServed) {
        this.sumtotalServed = sumtotalServed;
    }

    public void setSumtotalServing(Double sumtotalServing) {
        this.sumtotalServing = sumtotalServing;
    }
}
