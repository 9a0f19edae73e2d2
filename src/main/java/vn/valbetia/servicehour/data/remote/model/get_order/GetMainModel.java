/*
 * Holds one order record that Gson reads from JSON: each field is bound to a JSON key through
 * @SerializedName. The public getters and setters only read or replace those fields, without
 * checking, parsing or computing anything. Nearly every value, including prices, percents, counts
 * and ids, is kept as a String, so callers must convert amounts themselves. One field is an int,
 * and two are lists, one of them holding GetFoodItem entries. Lists are shared by reference, so a
 * list handed out or passed in is the same object the model keeps.
 */
package vn.valbetia.servicehour.data.remote.model.get_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetMainModel {

    @Expose
    @SerializedName("accumulation_point")
    private String accumulation_point;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * The only primitive scalar, mapped from external_app_identify_id. Unlike the String fields it
     * cannot be null, so a missing key or a JSON null leaves it at 0, and a reader cannot tell
     * that apart from a real 0.
     */
    @Expose
    @SerializedName("external_app_identify_id")
    private int appIdentifyId;

    @Expose
    @SerializedName("area_id")
    private String areaId;

    @Expose
    @SerializedName("area_name")
    private String areaName;

    /**
     * Starts as an empty list so an order whose JSON lacks audio1 still yields a usable list. An
     * explicit JSON null replaces it with null, as does setAudio1(null).
     */
    @Expose
    @SerializedName("audio1")
    private List<String> audio1 = new ArrayList<>();

    @Expose
    @SerializedName("cancel_reason")
    private String cancel_reason;

    @Expose
    @SerializedName("cash_exchange_accumulation_point")
    private String cash_exchange_accumulation_point;

    @Expose
    @SerializedName("cashier_id")
    private String cashier_id;

    @Expose
    @SerializedName("cashier_name")
    private String cashier_name;

    /**
     * The field starts with a capital letter while its key is customer_order_count and its
     * accessors are getCustomerOrderCount and setCustomerOrderCount. Only the key matters for
     * JSON, so the field can be renamed without changing the JSON as long as the annotation stays.
     */
    @Expose
    @SerializedName("customer_order_count")
    private String CustomerOrderCount;

    @Expose
    @SerializedName("customer_id")
    private String customer_id;

    @Expose
    @SerializedName("customer_name")
    private String customer_name;

    @Expose
    @SerializedName("customer_phone_number")
    private String customer_phone_number;

    @Expose
    @SerializedName("deliveryman_id")
    private String deliverymanId;

    /**
     * discount_percent and discount_price are stored side by side as independent strings. Nothing
     * in this class derives one from the other, so a caller that changes one must update the other
     * itself if they are meant to agree.
     */
    @Expose
    @SerializedName("discount_percent")
    private String discount_percent;

    @Expose
    @SerializedName("discount_price")
    private String discount_price;

    @Expose
    @SerializedName("discount_reason")
    private String discount_reason;

    /**
     * The four ewallet fields are carried as received. ewallet_transaction_flg is a String, not a
     * boolean: a JSON true arrives as "true" and a JSON 1 as "1", so a check must compare against
     * the form actually sent.
     */
    @Expose
    @SerializedName("ewallet_response")
    private String ewalletResponse;

    @Expose
    @SerializedName("ewallet_transaction_flg")
    private String ewalletTransactionFlg;

    @Expose
    @SerializedName("ewallet_transaction_local_id")
    private String ewalletTransactionLocalId;

    @Expose
    @SerializedName("ewallet_type")
    private String ewalletType;

    @Expose
    @SerializedName("extra_status")
    private String extra_status;

    /**
     * The field named getTime holds the key get_time, which is why its accessors read getGetTime
     * and setGetTime.
     */
    @Expose
    @SerializedName("get_time")
    private String getTime;

    @Expose
    @SerializedName("history_order")
    private String historyOrder;

    /**
     * The order's line items, pre-filled with an empty list for the same reason as audio1. Gson
     * builds one GetFoodItem from each object in the item array and adds them in array order.
     */
    @Expose
    @SerializedName("item")
    private List<GetFoodItem> item = new ArrayList<>();

    @Expose
    @SerializedName("last_update")
    private String lastUpdate;

    @Expose
    @SerializedName("multipaymethod")
    private String multipaymethod;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("order_code")
    private String orderCode;

    @Expose
    @SerializedName("order_id")
    private String orderId;

    /**
     * order_status and order_type are kept as free text; no enum or constant set restricts them,
     * so any string the server sends is accepted.
     */
    @Expose
    @SerializedName("order_status")
    private String orderStatus;

    @Expose
    @SerializedName("order_type")
    private String orderType;

    /**
     * The JSON key account_id lands in order_accountid, while order_account_name lands in username
     * further down. The Java names do not mirror the keys, so search by key when tracing a value
     * from the server.
     */
    @Expose
    @SerializedName("account_id")
    private String order_accountid;

    @Expose
    @SerializedName("order_local_id")
    private String order_local_id;

    @Expose
    @SerializedName("order_regdate_local_time")
    private String order_regdate_local_time;

    @Expose
    @SerializedName("original_price")
    private String original_price;

    @Expose
    @SerializedName("paid_amount")
    private String paid_amount;

    /**
     * The JSON key asset_id is stored in paymentMethod, so code reading getPaymentMethod receives
     * whatever string the server put under asset_id.
     */
    @Expose
    @SerializedName("asset_id")
    private String paymentMethod;

    @Expose
    @SerializedName("person_num")
    private String person_num;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("return_date")
    private String return_date;

    /**
     * shift_local_id and shift_id are separate keys written to shiftLocalId and shift_id, with
     * nothing tying one to the other.
     */
    @Expose
    @SerializedName("shift_local_id")
    private String shiftLocalId;

    @Expose
    @SerializedName("shift_id")
    private String shift_id;

    @Expose
    @SerializedName("shipping_notes")
    private String shippingNotes;

    @Expose
    @SerializedName("shipping_price")
    private String shippingPrice;

    @Expose
    @SerializedName("shop_id")
    private String shopId;

    @Expose
    @SerializedName("shop_name")
    private String shopName;

    /**
     * surcharge, surcharge_reason, surcharge_percent and surcharge_price are four separate keys
     * held without any link between them; the class neither totals nor checks them.
     */
    @Expose
    @SerializedName("surcharge")
    private String surcharge;

    @Expose
    @SerializedName("surcharge_reason")
    private String surchargeReason;

    @Expose
    @SerializedName("surcharge_percent")
    private String surcharge_percent;

    @Expose
    @SerializedName("surcharge_price")
    private String surcharge_price;

    @Expose
    @SerializedName("table_id")
    private String tableId;

    @Expose
    @SerializedName("table_name")
    private String tableName;

    @Expose
    @SerializedName("table_status")
    private String table_status;

    @Expose
    @SerializedName("tablegroup_price")
    private String tablegroup_price;

    @Expose
    @SerializedName("tablegroup_price_id")
    private String tablegroup_price_id;

    /**
     * The key order_tax is kept whole as a String in taxJson. If the server sends it as a nested
     * JSON object or array instead of a string, Gson's String adapter throws. The whole order then
     * fails to deserialize, so this key must arrive as text.
     */
    @Expose
    @SerializedName("order_tax")
    private String taxJson;

    @Expose
    @SerializedName("tax_percent")
    private String tax_percent;

    @Expose
    @SerializedName("tax_price")
    private String tax_price;

    @Expose
    @SerializedName("times_printed")
    private String timesPrinted;

    /**
     * The total_* fields are totals as sent, not sums. Nothing here recomputes total_grand from
     * item prices, tax, discount or shipping, so after editing items or prices a caller must set
     * these totals itself if they are to stay consistent.
     */
    @Expose
    @SerializedName("total_discount_price_items")
    private String totalDiscountPriceItems;

    @Expose
    @SerializedName("total_grand")
    private String totalGrand;

    @Expose
    @SerializedName("total_price")
    private String totalPrice;

    /**
     * total_price2 is its own key, held independently of total_price.
     */
    @Expose
    @SerializedName("total_price2")
    private String totalPrice2;

    @Expose
    @SerializedName("total_shipping_fee")
    private String totalShippingFee;

    @Expose
    @SerializedName("total_surcharge_price_items")
    private String totalSurchargePriceItems;

    @Expose
    @SerializedName("total_tax")
    private String totalTax;

    @Expose
    @SerializedName("total_tax_price_items")
    private String totalTaxPriceItems;

    @Expose
    @SerializedName("used_accumulation_point")
    private String used_accumulation_point;

    /**
     * The key order_account_name is stored under the name username.
     */
    @Expose
    @SerializedName("order_account_name")
    private String username;

    /**
     * version_code_change_order and version_code are distinct String keys. Comparing them
     * numerically needs parsing by the caller, since as strings "10" sorts before "9".
     */
    @Expose
    @SerializedName("version_code_change_order")
    private String versionCodeChangeOrder;

    @Expose
    @SerializedName("version_code")
    private String version_code;

    /**
     * Each accessor below reads or writes one field directly, with no null check, trimming or
     * conversion, so a getter returns null for any String key the JSON lacked.
     */
    public String getAccumulation_point() {
        return this.accumulation_point;
    }

    public void setAccumulation_point(String accumulation_point) {
        this.accumulation_point = accumulation_point;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAppIdentifyId() {
        return this.appIdentifyId;
    }

    public void setAppIdentifyId(int appIdentifyId) {
        this.appIdentifyId = appIdentifyId;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Returns the list the model itself holds, not a copy, so adding to or clearing the result
     * changes this order. It returns null if the JSON held null or setAudio1(null) was called.
     */
    public List<String> getAudio1() {
        return this.audio1;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up
     * here too.
     */
    public void setAudio1(List<String> audio1) {
        this.audio1 = audio1;
    }

    public String getCancel_reason() {
        return this.cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getCash_exchange_accumulation_point() {
        return this.cash_exchange_accumulation_point;
    }

    public void setCash_exchange_accumulation_point(String cash_exchange_accumulation_point) {
        this.cash_exchange_accumulation_point = cash_exchange_accumulation_point;
    }

    public String getCashier_id() {
        return this.cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getCashier_name() {
        return this.cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    /**
     * Reads the capitalized field CustomerOrderCount. The value is the text of
     * customer_order_count, such as "3", and must be parsed before any arithmetic.
     */
    public String getCustomerOrderCount() {
        return this.CustomerOrderCount;
    }

    public void setCustomerOrderCount(String customerOrderCount) {
        this.CustomerOrderCount = customerOrderCount;
    }

    public String getCustomer_id() {
        return this.customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return this.customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone_number() {
        return this.customer_phone_number;
    }

    public void setCustomer_phone_number(String customer_phone_number) {
        this.customer_phone_number = customer_phone_number;
    }

    public String getDeliverymanId() {
        return this.deliverymanId;
    }

    public void setDeliverymanId(String deliverymanId) {
        this.deliverymanId = deliverymanId;
    }

    public String getDiscount_percent() {
        return this.discount_percent;
    }

    public void setDiscount_percent(String discount_percent) {
        this.discount_percent = discount_percent;
    }

    public String getDiscount_price() {
        return this.discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getDiscount_reason() {
        return this.discount_reason;
    }

    public void setDiscount_reason(String discount_reason) {
        this.discount_reason = discount_reason;
    }

    public String getEwalletResponse() {
        return this.ewalletResponse;
    }

    public void setEwalletResponse(String ewalletResponse) {
        this.ewalletResponse = ewalletResponse;
    }

    public String getEwalletTransactionFlg() {
        return this.ewalletTransactionFlg;
    }

    public void setEwalletTransactionFlg(String ewalletTransactionFlg) {
        this.ewalletTransactionFlg = ewalletTransactionFlg;
    }

    public String getEwalletTransactionLocalId() {
        return this.ewalletTransactionLocalId;
    }

    public void setEwalletTransactionLocalId(String ewalletTransactionLocalId) {
        this.ewalletTransactionLocalId = ewalletTransactionLocalId;
    }

    public String getEwalletType() {
        return this.ewalletType;
    }

    public void setEwalletType(String ewalletType) {
        this.ewalletType = ewalletType;
    }

    public String getExtra_status() {
        return this.extra_status;
    }

    public void setExtra_status(String extra_status) {
        this.extra_status = extra_status;
    }

    /**
     * A plain accessor for the stored get_time value; it does not fetch or compute a time.
     */
    public String getGetTime() {
        return this.getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getHistoryOrder() {
        return this.historyOrder;
    }

    public void setHistoryOrder(String historyOrder) {
        this.historyOrder = historyOrder;
    }

    /**
     * Returns the live item list rather than a copy, so removing an entry from the result removes
     * it from this order. It can be null after a JSON null or setItem(null), so check before
     * iterating.
     */
    public List<GetFoodItem> getItem() {
        return this.item;
    }

    /**
     * Replaces the whole list reference. The stored totals are not updated, so the caller must
     * also set them if they should reflect the new items.
     */
    public void setItem(List<GetFoodItem> item) {
        this.item = item;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getMultipaymethod() {
        return this.multipaymethod;
    }

    public void setMultipaymethod(String multipaymethod) {
        this.multipaymethod = multipaymethod;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the value the server sent under account_id.
     */
    public String getOrder_accountid() {
        return this.order_accountid;
    }

    public void setOrder_accountid(String order_accountid) {
        this.order_accountid = order_accountid;
    }

    public String getOrder_local_id() {
        return this.order_local_id;
    }

    public void setOrder_local_id(String order_local_id) {
        this.order_local_id = order_local_id;
    }

    public String getOrder_regdate_local_time() {
        return this.order_regdate_local_time;
    }

    public void setOrder_regdate_local_time(String order_regdate_local_time) {
        this.order_regdate_local_time = order_regdate_local_time;
    }

    public String getOriginal_price() {
        return this.original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPaid_amount() {
        return this.paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    /**
     * Whatever is set here is written back out under the key asset_id when Gson serializes this
     * object.
     */
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPerson_num() {
        return this.person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReturn_date() {
        return this.return_date;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public String getShiftLocalId() {
        return this.shiftLocalId;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    public String getShift_id() {
        return this.shift_id;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }

    public String getShippingNotes() {
        return this.shippingNotes;
    }

    public void setShippingNotes(String shippingNotes) {
        this.shippingNotes = shippingNotes;
    }

    public String getShippingPrice() {
        return this.shippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSurcharge() {
        return this.surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getSurchargeReason() {
        return this.surchargeReason;
    }

    public void setSurchargeReason(String surchargeReason) {
        this.surchargeReason = surchargeReason;
    }

    public String getSurcharge_percent() {
        return this.surcharge_percent;
    }

    public void setSurcharge_percent(String surcharge_percent) {
        this.surcharge_percent = surcharge_percent;
    }

    public String getSurcharge_price() {
        return this.surcharge_price;
    }

    public void setSurcharge_price(String surcharge_price) {
        this.surcharge_price = surcharge_price;
    }

    public String getTableId() {
        return this.tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTable_status() {
        return this.table_status;
    }

    public void setTable_status(String table_status) {
        this.table_status = table_status;
    }

    public String getTablegroup_price() {
        return this.tablegroup_price;
    }

    public void setTablegroup_price(String tablegroup_price) {
        this.tablegroup_price = tablegroup_price;
    }

    public String getTablegroup_price_id() {
        return this.tablegroup_price_id;
    }

    public void setTablegroup_price_id(String tablegroup_price_id) {
        this.tablegroup_price_id = tablegroup_price_id;
    }

    /**
     * Returns the raw order_tax text unparsed; turning it into structured tax data is left to the
     * caller.
     */
    public String getTaxJson() {
        return this.taxJson;
    }

    public void setTaxJson(String taxJson) {
        this.taxJson = taxJson;
    }

    public String getTax_percent() {
        return this.tax_percent;
    }

    public void setTax_percent(String tax_percent) {
        this.tax_percent = tax_percent;
    }

    public String getTax_price() {
        return this.tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    public String getTimesPrinted() {
        return this.timesPrinted;
    }

    public void setTimesPrinted(String timesPrinted) {
        this.timesPrinted = timesPrinted;
    }

    public String getTotalDiscountPriceItems() {
        return this.totalDiscountPriceItems;
    }

    public void setTotalDiscountPriceItems(String totalDiscountPriceItems) {
        this.totalDiscountPriceItems = totalDiscountPriceItems;
    }

    /**
     * Returns total_grand exactly as stored: a value such as "125000" must be converted before
     * arithmetic, and it is null when the key was absent.
     */
    public String getTotalGrand() {
        return this.totalGrand;
    }

    public void setTotalGrand(String totalGrand) {
        this.totalGrand = totalGrand;
    }

    public String getTotalPrice() {
        return this.totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice2() {
        return this.totalPrice2;
    }

    public void setTotalPrice2(String totalPrice2) {
        this.totalPrice2 = totalPrice2;
    }

    public String getTotalShippingFee() {
        return this.totalShippingFee;
    }

    public void setTotalShippingFee(String totalShippingFee) {
        this.totalShippingFee = totalShippingFee;
    }

    public String getTotalSurchargePriceItems() {
        return this.totalSurchargePriceItems;
    }

    public void setTotalSurchargePriceItems(String totalSurchargePriceItems) {
        this.totalSurchargePriceItems = totalSurchargePriceItems;
    }

    public String getTotalTax() {
        return this.totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getTotalTaxPriceItems() {
        return this.totalTaxPriceItems;
    }

    public void setTotalTaxPriceItems(String totalTaxPriceItems) {
        this.totalTaxPriceItems = totalTaxPriceItems;
    }

    /**
     * Returns the value read from order_account_name.
     */
    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVersionCodeChangeOrder() {
        return this.versionCodeChangeOrder;
    }

    public void setVersionCodeChangeOrder(String versionCodeChangeOrder) {
        this.versionCodeChangeOrder = versionCodeChangeOrder;
    }

    /**
     * Returns version_code as text; see the versionCodeChangeOrder field for why numeric
     * comparison needs parsing.
     */
    public String getVersion_code() {
        return this.version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
