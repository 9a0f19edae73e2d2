/*
 * Carries one cash-flow record exchanged with the server as JSON through Gson, with each field
 * bound to a key by @SerializedName. All amounts are Strings, so any sum or comparison needs
 * parsing by the caller. Instances come either from Gson, which fills whatever keys are present,
 * or from the six-argument constructor built by hand.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashFlowServerModel {
    /**
     * Unlike preAmount and afterAmount, this field keeps its snake_case key as its Java name, so
     * getBill_id and setBill_id follow that spelling.
     */
    @Expose
    @SerializedName("bill_id")
    private String bill_id;
    @Expose
    @SerializedName("discount")
    private String discount;
    @Expose
    @SerializedName("prepaid")
    private String prepaid;
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("pre_amount")
    private String preAmount;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("after_amount")
    private String afterAmount;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Keeps an empty constructor available, because declaring the six-argument one removes Java's
     * implicit default; callers can start from it and fill fields through setters.
     */
    public CashFlowServerModel() {
    }

    public String getAfterAmount() {
        return afterAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getBill_id() {
        return bill_id;
    }

    public String getDate() {
        return date;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public String getPrepaid() {
        return prepaid;
    }

    public String getTime() {
        return time;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setAfterAmount(String afterAmount) {
        this.afterAmount = afterAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public void setPrepaid(String prepaid) {
        this.prepaid = prepaid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * Sets only type, the three amount fields, date and time; bill_id, discount, prepaid and total
     * stay null until their setters are called.
     */
    public CashFlowServerModel(String type, String preAmount, String amount, String afterAmount, String date, String time) {
        this.type = type;
        this.preAmount = preAmount;
        this.amount = amount;
        this.afterAmount = afterAmount;
        this.date = date;
        this.time = time;
    }
}
