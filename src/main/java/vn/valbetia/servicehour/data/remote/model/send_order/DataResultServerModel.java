/*
 * Holds an order record as Gson maps it. It combines order identity (order_id, order_code,
 * shop_id), status values for the order and its table, customer and shipping details, and shift
 * and version data. The ordered lines are a list of DataOrderItemServerModel, each of which nests
 * its own extras. Fields are bound to JSON keys by their SerializedName annotations, and Gson
 * works on fields, not accessors, so the way fields and accessors are interleaved through the
 * class has no effect on mapping. Apart from ignore, every value is a String.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataResultServerModel {

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("order_code")
    @Expose
    private String orderCode;


    /**
     * Returns a Boolean object, which is null when the JSON has no ignore key. Unboxing it
     * directly in a boolean condition would then throw NullPointerException, so compare against
     * Boolean.TRUE or check for null first.
     */
    public Boolean getIgnore() {
        return ignore;
    }

    public void setIgnore(Boolean ignore) {
        this.ignore = ignore;
    }

    /**
     * The only field that is not a String; a JSON true or false is read into it directly.
     */
    @SerializedName("ignore")
    @Expose
    private Boolean ignore;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getTable_status() {
        return table_status;
    }

    public void setTable_status(String table_status) {
        this.table_status = table_status;
    }

    /**
     * order_status and table_status are kept as separate strings; nothing here ties a change in
     * one to the other.
     */
    @SerializedName("order_status")
    @Expose
    private String order_status;

    @SerializedName("table_status")
    @Expose
    private String table_status;

    @SerializedName("customer_id")
    @Expose
    private String customer_id;

    @SerializedName("customer_name")
    @Expose
    private String customer_name;

    @SerializedName("customer_phone_number")
    @Expose
    private String customer_phone_number;

    @SerializedName("shipping_notes")
    @Expose
    private String shippingNotes;

    @SerializedName("shipping_price")
    @Expose
    private String shippingPrice;

    @SerializedName("shift_id")
    @Expose
    private String shiftId;

    /**
     * code_msg and invalid_code are plain strings mapped like the rest; this class neither
     * interprets them nor decides anything from them.
     */
    @SerializedName("code_msg")
    @Expose
    private String code_msg;

    @SerializedName("last_update")
    @Expose
    private String lastUpdate;

    /**
     * Starts empty, so getItem returns an empty list, not null, when the item key is missing. An
     * explicit JSON null or setItem(null) still makes it null, and getItem hands back this same
     * list object.
     */
    @SerializedName("item")
    @Expose
    private List<DataOrderItemServerModel> item = new ArrayList<>();

    public String getShiftLocalId() {
        return ShiftLocalId;
    }

    public void setShiftLocalId(String shiftLocalId) {
        ShiftLocalId = shiftLocalId;
    }

    /**
     * The capitalised field name matters only to Java code; Gson reads and writes the value under
     * shift_local_id because of the annotation.
     */
    @SerializedName("shift_local_id")
    @Expose
    private String ShiftLocalId;

    @SerializedName("return_date")
    @Expose
    private String return_date;

    public String getReturn_date() {
        return return_date;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    @SerializedName("version_code")
    @Expose
    private String version_code;

    /**
     * multipaymethod is held as one string; any structure inside it is left for the caller to
     * parse.
     */
    @SerializedName("multipaymethod")
    @Expose
    private String multipaymethod;

    @SerializedName("surcharge")
    @Expose
    private String surcharge;

    /**
     * person_num is a count kept as text, for example "4", so it must be parsed before comparing
     * or adding.
     */
    @SerializedName("person_num")
    @Expose
    private String person_num;

    @SerializedName("invalid_code")
    @Expose
    private String invalid_code;

    public String getInvalid_code() {
        return invalid_code;
    }

    public void setInvalid_code(String invalid_code) {
        this.invalid_code = invalid_code;
    }

    public String getCode_msg() {
        return code_msg;
    }

    public void setCode_msg(String code_msg) {
        this.code_msg = code_msg;
    }

    public String getMultipaymethod() {
        return multipaymethod;
    }

    public void setMultipaymethod(String multipaymethod) {
        this.multipaymethod = multipaymethod;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone_number() {
        return customer_phone_number;
    }

    public void setCustomer_phone_number(String customer_phone_number) {
        this.customer_phone_number = customer_phone_number;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShippingNotes() {
        return shippingNotes;
    }

    public void setShippingNotes(String shippingNotes) {
        this.shippingNotes = shippingNotes;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public List<DataOrderItemServerModel> getItem() {
        return item;
    }

    public void setItem(List<DataOrderItemServerModel> item) {
        this.item = item;
    }
}
