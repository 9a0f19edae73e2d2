/*
 * Holds one row of shift-closing figures exchanged as JSON through Gson. Each field is bound to
 * the exact key in its @SerializedName and kept as text.
 */
package vn.valbetia.servicehour.data.remote.model.shifttransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoCloseShiftDataModel {
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    /**
     * Gson matches keys case-sensitively, so the payload must spell this key with a lowercase n.
     */
    @Expose
    @SerializedName("paymentMethodname")
    private String paymentMethodname;
    @Expose
    @SerializedName("shift_id")
    private String shiftId;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Counts and amounts are Strings, so callers parse them before doing any arithmetic.
     */
    @Expose
    @SerializedName("sum_order")
    private String sumOrder;
    @Expose
    @SerializedName("total")
    private String total;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodname() {
        return paymentMethodname;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getStatus() {
        return status;
    }

    public String getSumOrder() {
        return sumOrder;
    }

    public String getTotal() {
        return total;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodname(String paymentMethodname) {
        this.paymentMethodname = paymentMethodname;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSumOrder(String sumOrder) {
        this.sumOrder = sumOrder;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
