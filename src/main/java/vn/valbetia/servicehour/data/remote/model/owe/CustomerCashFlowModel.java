/*
 * Holds one customer cash-flow entry mapped to and from JSON by Gson, carrying bill, order,
 * customer and debt figures. Gson fills fields by their @SerializedName keys. Code that builds
 * entries by hand picks one of three constructors, each of which fills a different subset and
 * leaves the rest null. Every value is a String, so totals, prepaid amounts, debts and discount
 * must be parsed before any arithmetic.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerCashFlowModel {
    /**
     * Read and written through getChild_type and setChild_type. The JSON key stays sub_type
     * whatever the accessors are called, and no constructor sets it.
     */
    @Expose
    @SerializedName("sub_type")
    private String sub_type;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Several field names differ from their keys, such as idBill for bill_id and typeBill for
     * bill_type, so match server payloads by the key, not the field name.
     */
    @Expose
    @SerializedName("bill_id")
    private String idBill;
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("bill_type")
    private String typeBill;
    @Expose
    @SerializedName("prepaid")
    private String prepaid;
    @Expose
    @SerializedName("new_debt")
    private String newDebt;
    @Expose
    @SerializedName("current_debt")
    private String currentDebt;
    @Expose
    @SerializedName("type_exchange")
    private String type_exchange;
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * order_id and order_local_id are filled only by the thirteen-argument constructor, their
     * setters or Gson.
     */
    @Expose
    @SerializedName("order_id")
    private String order_id;
    @Expose
    @SerializedName("order_local_id")
    private String order_local_id;

    public String getChild_type() {
        return sub_type;
    }

    public String getCurrentDebt() {
        return currentDebt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDate() {
        return date;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIdBill() {
        return idBill;
    }

    public String getNewDebt() {
        return newDebt;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_local_id() {
        return order_local_id;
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

    public String getTypeBill() {
        return typeBill;
    }

    public String getType_exchange() {
        return type_exchange;
    }

    public void setChild_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setCurrentDebt(String currentDebt) {
        this.currentDebt = currentDebt;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIdBill(String idBill) {
        this.idBill = idBill;
    }

    public void setNewDebt(String newDebt) {
        this.newDebt = newDebt;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_local_id(String order_local_id) {
        this.order_local_id = order_local_id;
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

    public void setTypeBill(String typeBill) {
        this.typeBill = typeBill;
    }

    public void setType_exchange(String type_exchange) {
        this.type_exchange = type_exchange;
    }

    public CustomerCashFlowModel() {
    }

    /**
     * Parameter order differs from the thirteen-argument constructor: here time follows idBill and
     * typeBill comes last. Because every parameter is a String, a swapped argument still compiles.
     * date, sub_type, order_id and order_local_id stay null.
     */
    public CustomerCashFlowModel(String idBill, String time, String total, String prepaid, String newDebt, String currentDebt, String discount, String customerId, String type_exchange, String typeBill) {
        this.idBill = idBill;
        this.customerId = customerId;
        this.typeBill = typeBill;
        this.total = total;
        this.prepaid = prepaid;
        this.newDebt = newDebt;
        this.currentDebt = currentDebt;
        this.time = time;
        this.type_exchange = type_exchange;
        this.discount = discount;
    }

    /**
     * The only constructor that sets every field except sub_type.
     */
    public CustomerCashFlowModel(String date, String idBill, String customerId, String typeBill, String total, String prepaid, String newDebt, String currentDebt, String time, String type_exchange, String discount, String order_id, String order_local_id) {
        this.date = date;
        this.idBill = idBill;
        this.customerId = customerId;
        this.typeBill = typeBill;
        this.total = total;
        this.prepaid = prepaid;
        this.newDebt = newDebt;
        this.currentDebt = currentDebt;
        this.time = time;
        this.type_exchange = type_exchange;
        this.discount = discount;
        this.order_id = order_id;
        this.order_local_id = order_local_id;
    }

    /**
     * Builds a minimal entry with date, bill id, total and time. For example, new
     * CustomerCashFlowModel(d, b, t, h) leaves customerId, the debts, prepaid and discount null,
     * so their getters return null.
     */
    public CustomerCashFlowModel(String date, String idBill, String total, String time) {
        this.date = date;
        this.idBill = idBill;
        this.total = total;
        this.time = time;
    }
}
