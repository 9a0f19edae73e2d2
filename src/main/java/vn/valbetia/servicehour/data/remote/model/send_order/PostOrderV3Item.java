/*
 * Carries one order line in the fuller V3 form. Besides the food id, price, discount and cancel
 * fields, it records per-line ids, print and paid dates, a local id and a version code, plus combo
 * and extra fields. ResultPostOrderV3Data holds a list of these under its item key, so each
 * instance maps to one JSON object in that array. All values are Strings mapped by
 * @SerializedName, and the class does nothing but store them.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostOrderV3Item {

    /**
     * The first seventeen fields, food_id through order_item_version_code, are package-private, so
     * other classes in this package can read or write them without the accessors. They are also
     * exactly the seventeen fields that the long constructor fills.
     */
    @Expose
    @SerializedName("food_id")
    String food_id;

    @Expose
    @SerializedName("food_name")
    String food_name;

    @Expose
    @SerializedName("food_thumbnail")
    String food_thumbnail;

    @Expose
    @SerializedName("food_quantity")
    String food_quantity;

    /**
     * food_price and food_discount_price are both text, so a caller totalling a line must parse
     * both; nothing here relates the two.
     */
    @Expose
    @SerializedName("food_price")
    String food_price;

    @Expose
    @SerializedName("food_discount_price")
    String food_discount_price;

    @Expose
    @SerializedName("food_discount_reason")
    String food_discount_reason;

    @Expose
    @SerializedName("food_cancel_reason")
    String food_cancel_reason;

    @Expose
    @SerializedName("food_note")
    String food_note;

    @Expose
    @SerializedName("food_transfer_from")
    String food_transfer_from;

    @Expose
    @SerializedName("food_status")
    String food_status;

    /**
     * order_food_id and order_food_status sit beside food_id and food_status as separate keys, so
     * a line carries both pairs independently and neither is derived from the other.
     */
    @Expose
    @SerializedName("order_food_id")
    String order_food_id;


    @Expose
    @SerializedName("order_food_status")
    String order_food_status;

    @Expose
    @SerializedName("paid_date")
    String paid_date;

    @Expose
    @SerializedName("order_item_print_date")
    String order_item_print_date;

    /**
     * order_item_local_id and order_item_version_code are opaque text here; nothing in this class
     * compares or increments them.
     */
    @Expose
    @SerializedName("order_item_local_id")
    String order_item_local_id;

    @Expose
    @SerializedName("order_item_version_code")
    String order_item_version_code;

    /**
     * The last five fields, food_index, combo, type, extra_name and price_extra, are private and
     * are not touched by the seventeen-argument constructor. After that call they stay null until
     * their setters run or Gson fills them from JSON.
     */
    @Expose
    @SerializedName("food_index")
    private String food_index;

    @Expose
    @SerializedName("combo")
    private String combo;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("extra_name")
    private String extra_name;

    @Expose
    @SerializedName("price_extra")
    private String price_extra;

    /**
     * The no-argument constructor leaves every field null. Gson can use it to create an instance
     * and then assign each field from the matching JSON key.
     */
    public PostOrderV3Item() {
    }

    /**
     * The getters and setters below read and write single fields with no checks, so a null or
     * empty string passes straight through to serialization.
     */
    public String getCombo() {
        return combo;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public String getFood_cancel_reason() {
        return food_cancel_reason;
    }

    public String getFood_discount_price() {
        return food_discount_price;
    }

    public String getFood_discount_reason() {
        return food_discount_reason;
    }

    public String getFood_id() {
        return food_id;
    }

    public String getFood_index() {
        return food_index;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getFood_note() {
        return food_note;
    }

    public String getFood_price() {
        return food_price;
    }

    public String getFood_quantity() {
        return food_quantity;
    }

    public String getFood_status() {
        return food_status;
    }

    public String getFood_thumbnail() {
        return food_thumbnail;
    }

    public String getFood_transfer_from() {
        return food_transfer_from;
    }

    public String getOrder_food_id() {
        return order_food_id;
    }

    public String getOrder_food_status() {
        return order_food_status;
    }

    public String getOrder_item_local_id() {
        return order_item_local_id;
    }

    public String getOrder_item_print_date() {
        return order_item_print_date;
    }

    public String getOrder_item_version_code() {
        return order_item_version_code;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    public String getType() {
        return type;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public void setFood_cancel_reason(String food_cancel_reason) {
        this.food_cancel_reason = food_cancel_reason;
    }

    public void setFood_discount_price(String food_discount_price) {
        this.food_discount_price = food_discount_price;
    }

    public void setFood_discount_reason(String food_discount_reason) {
        this.food_discount_reason = food_discount_reason;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setFood_index(String food_index) {
        this.food_index = food_index;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setFood_note(String food_note) {
        this.food_note = food_note;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }

    public void setFood_quantity(String food_quantity) {
        this.food_quantity = food_quantity;
    }

    public void setFood_status(String food_status) {
        this.food_status = food_status;
    }

    public void setFood_thumbnail(String food_thumbnail) {
        this.food_thumbnail = food_thumbnail;
    }

    public void setFood_transfer_from(String food_transfer_from) {
        this.food_transfer_from = food_transfer_from;
    }

    public void setOrder_food_id(String order_food_id) {
        this.order_food_id = order_food_id;
    }

    public void setOrder_food_status(String order_food_status) {
        this.order_food_status = order_food_status;
    }

    public void setOrder_item_local_id(String order_item_local_id) {
        this.order_item_local_id = order_item_local_id;
    }

    public void setOrder_item_print_date(String order_item_print_date) {
        this.order_item_print_date = order_item_print_date;
    }

    public void setOrder_item_version_code(String order_item_version_code) {
        this.order_item_version_code = order_item_version_code;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Assigns the seventeen package-private fields in declaration order. Every parameter is a
     * String, so passing two arguments in swapped order, for example a price where the quantity
     * belongs, still compiles and silently stores the wrong values. Check the order against the
     * field list when calling it.
     */
    public PostOrderV3Item(String food_id, String food_name, String food_thumbnail, String food_quantity, String food_price, String food_discount_price, String food_discount_reason, String food_cancel_reason, String food_note, String food_transfer_from, String food_status, String order_food_id, String order_food_status, String paid_date, String order_item_print_date, String order_item_local_id, String order_item_version_code) {
        this.food_id = food_id;
        this.food_name = food_name;
        this.food_thumbnail = food_thumbnail;
        this.food_quantity = food_quantity;
        this.food_price = food_price;
        this.food_discount_price = food_discount_price;
        this.food_discount_reason = food_discount_reason;
        this.food_cancel_reason = food_cancel_reason;
        this.food_note = food_note;
        this.food_transfer_from = food_transfer_from;
        this.food_status = food_status;
        this.order_food_id = order_food_id;
        this.order_food_status = order_food_status;
        this.paid_date = paid_date;
        this.order_item_print_date = order_item_print_date;
        this.order_item_local_id = order_item_local_id;
        this.order_item_version_code = order_item_version_code;
    }
}
