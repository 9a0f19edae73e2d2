/*
 * Holds an order as a V3 JSON object. Under item it carries a list of PostOrderV3Item lines,
 * together with order, shop, shift, customer and shipping fields. Gson maps each field from its
 * snake_case key via @SerializedName, and the class only stores values. Three fields are
 * primitives, so when a key is missing they take default values instead of null like the Strings.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPostOrderV3Data {

    /**
     * order_local_id, order_status and order_version_code are set only by their setters or by
     * Gson; the fourteen-argument constructor leaves them null.
     */
    @Expose
    @SerializedName("order_local_id")
    private String order_local_id;

    @Expose
    @SerializedName("order_status")
    private String order_status;

    @Expose
    @SerializedName("order_version_code")
    private String order_version_code;

    /**
     * A primitive int, so when the JSON has no action_code key it reads as 0 rather than null, and
     * that 0 cannot be told apart from an explicit zero.
     */
    @Expose
    @SerializedName("action_code")
    private int action_code;

    @Expose
    @SerializedName("order_id")
    private String order_id;

    @Expose
    @SerializedName("order_code")
    private String order_code;

    @Expose
    @SerializedName("shop_id")
    private String shop_id;

    @Expose
    @SerializedName("shift_id")
    private String shift_id;

    /**
     * Has no initializer, so item is null when the key is absent from the JSON or the no-argument
     * constructor is used. Check for null before iterating.
     */
    @Expose
    @SerializedName("item")
    private List<PostOrderV3Item> item;

    @Expose
    @SerializedName("last_update")
    private String last_update;

    @Expose
    @SerializedName("shipping_notes")
    private String shipping_notes;


    /**
     * shipping_price is a long while surcharge below is a String, so the two amounts need
     * different handling when combined. A missing shipping_price key reads as 0.
     */
    @Expose
    @SerializedName("shipping_price")
    private long shipping_price;


    /**
     * Defaults to false when the key is absent, since it is a primitive boolean.
     */
    @Expose
    @SerializedName("ignore")
    private boolean ignore;


    @Expose
    @SerializedName("customer_id")
    private String customer_id;

    @Expose
    @SerializedName("customer_name")
    private String customer_name;

    @Expose
    @SerializedName("surcharge")
    private String surcharge;

    /**
     * person_num is text, so a head count such as "4" must be parsed before any numeric use.
     */
    @Expose
    @SerializedName("person_num")
    private String person_num;

    public ResultPostOrderV3Data() {
    }

    public int getAction_code() {
        return action_code;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    /**
     * Returns the stored list reference directly, and it may be null as noted on the field.
     */
    public List<PostOrderV3Item> getItem() {
        return item;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_local_id() {
        return order_local_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_version_code() {
        return order_version_code;
    }

    public String getPerson_num() {
        return person_num;
    }

    public String getShift_id() {
        return shift_id;
    }

    public String getShipping_notes() {
        return shipping_notes;
    }

    public long getShipping_price() {
        return shipping_price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setAction_code(int action_code) {
        this.action_code = action_code;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setItem(List<PostOrderV3Item> item) {
        this.item = item;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_local_id(String order_local_id) {
        this.order_local_id = order_local_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_version_code(String order_version_code) {
        this.order_version_code = order_version_code;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }

    public void setShipping_notes(String shipping_notes) {
        this.shipping_notes = shipping_notes;
    }

    public void setShipping_price(long shipping_price) {
        this.shipping_price = shipping_price;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    /**
     * Fills fourteen of the seventeen fields. It stores the caller's item list reference without
     * copying it, so later changes to that list show up here.
     */
    public ResultPostOrderV3Data(int action_code, String order_id, String order_code, String shop_id, String shift_id, List<PostOrderV3Item> item, String last_update, String shipping_notes, long shipping_price, boolean ignore, String customer_id, String customer_name, String surcharge, String person_num) {
        this.action_code = action_code;
        this.order_id = order_id;
        this.order_code = order_code;
        this.shop_id = shop_id;
        this.shift_id = shift_id;
        this.item = item;
        this.last_update = last_update;
        this.shipping_notes = shipping_notes;
        this.shipping_price = shipping_price;
        this.ignore = ignore;
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.surcharge = surcharge;
        this.person_num = person_num;
    }
}
