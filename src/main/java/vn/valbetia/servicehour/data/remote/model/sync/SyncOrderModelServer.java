/*
 * Describes one order for sync as Gson maps it to and from JSON: header values such as table,
 * customer, shift, shipping, e-wallet and totals, plus the order's lines as a nested list of
 * SyncOrderItemModelServer. Alongside the order data it carries status, action_code, code_msg and
 * invalid_code strings. Nearly every value is a string stored as given; the exceptions are the
 * item list, the boxed ignore flag and the float paid_mount. Only getAddress alters what it
 * returns, mapping null to an empty string.
 */
package vn.valbetia.servicehour.data.remote.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncOrderModelServer {
    /**
     * Status, action code and message are plain strings; this class attaches no meaning to any of
     * their values.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("shop_id")
    private String shopId;

    /**
     * An expiry date held as text; comparing it with the current date is left to callers.
     */
    @Expose
    @SerializedName("shop_expire_date")
    private String shopExpireDate;

    @Expose
    @SerializedName("action_code")
    private String actionCode;

    @Expose
    @SerializedName("code_msg")
    private String code_msg;

    @Expose
    @SerializedName("order_code")
    private String orderCode;

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("table_id")
    private String tableId;

    @Expose
    @SerializedName("table_name")
    private String tableName;

    /**
     * A print count stored as a string; incrementing it means parsing, adding and formatting it
     * again, for example "2" to "3".
     */
    @Expose
    @SerializedName("times_printed")
    private String timesPrinted;

    @Expose
    @SerializedName("person_num")
    private String personNum;

    /**
     * Order-level surcharge as text, separate from the per-item surcharge doubles in the item list
     * and from totalSurchargePriceItems.
     */
    @Expose
    @SerializedName("surcharge")
    private String surcharge;

    @Expose
    @SerializedName("customer_name")
    private String customerName;

    @Expose
    @SerializedName("customer_phone_number")
    private String customer_phone_number;

    @Expose
    @SerializedName("shipping_price")
    private String shippingPrice;

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    /**
     * Stays null when the key is absent; getAddress masks that for readers, but the field keeps
     * null and a default Gson omits it when writing.
     */
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("shift_id")
    private String shiftId;

    /**
     * Travels with shiftId; nothing here links the two or requires either to be set.
     */
    @Expose
    @SerializedName("shift_local_id")
    private String shiftLocalId;

    @Expose
    @SerializedName("surcharge_reason")
    private String surchargeReason;

    /**
     * A separate key from version_code_change_order below; both are stored independently as text.
     */
    @Expose
    @SerializedName("version_code")
    private String version_code;

    @Expose
    @SerializedName("last_update")
    private String lastUpdate;

    @Expose
    @SerializedName("shipping_notes")
    private String shippingNotes;

    @Expose
    @SerializedName("deliveryman_id")
    private String deliverymanId;

    @Expose
    @SerializedName("ewallet_transaction_flg")
    private String ewalletTransactionFlg;

    @Expose
    @SerializedName("ewallet_transaction_local_id")
    private String ewalletTransactionLocalId;

    /**
     * The e-wallet reply is kept as one string, not parsed into fields, like the other e-wallet
     * values beside it.
     */
    @Expose
    @SerializedName("ewallet_response")
    private String ewalletResponse;

    @Expose
    @SerializedName("ewallet_type")
    private String ewalletType;

    @Expose
    @SerializedName("return_date")
    private String return_date;

    /**
     * Initialised to an empty list so that when Gson builds the object through the default
     * constructor and the JSON has no item key, callers still get a list, not null; an explicit
     * null in the JSON, or setItem(null), replaces it with null.
     */
    @Expose
    @SerializedName("item")
    private List<SyncOrderItemModelServer> item = new ArrayList<>();

    @Expose
    @SerializedName("version_code_change_order")
    private String versionCodeChangeOrder;

    /**
     * The capitalised field name does not affect JSON, which uses customer_order_count; the setter
     * assigns it without this, which works since its parameter customerOrderCount differs in case.
     */
    @Expose
    @SerializedName("customer_order_count")
    private String CustomerOrderCount;

    @Expose
    @SerializedName("history_order")
    private String historyOrder;

    @Expose
    @SerializedName("table_status")
    private String table_status;

    @Expose
    @SerializedName("multipaymethod")
    private String multipaymethod;

    /**
     * Boxed Boolean, so it stays null when the key is missing or null; unboxing getIgnore() in a
     * condition without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("ignore")
    private Boolean ignore;

    @Expose
    @SerializedName("invalid_code")
    private String invalid_code;

    /**
     * Primitive float: an absent key gives 0.0f, and only about seven significant digits are kept,
     * so 12345678.9 is held as 12345679.
     */
    @Expose
    @SerializedName("paid_mount")
    private float paid_mount;
    /**
     * These three item totals are stored as given; nothing here sums the item list to produce or
     * check them.
     */
    @Expose
    @SerializedName("total_discount_price_items")
    private String totalDiscountPriceItems;

    @Expose
    @SerializedName("total_surcharge_price_items")
    private String totalSurchargePriceItems;

    @Expose
    @SerializedName("total_tax_price_items")
    private String totalTaxPriceItems;

    public String getShopExpireDate() {
        return shopExpireDate;
    }

    public void setShopExpireDate(String shopExpireDate) {
        this.shopExpireDate = shopExpireDate;
    }

    /**
     * May return null; see the ignore field.
     */
    public Boolean getIgnore() {
        return ignore;
    }

    public String getInvalid_code() {
        return invalid_code;
    }

    public void setInvalid_code(String invalid_code) {
        this.invalid_code = invalid_code;
    }

    public void setIgnore(Boolean ignore) {
        this.ignore = ignore;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * order's items.
     */
    public List<SyncOrderItemModelServer> getItem() {
        return item;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here; null is
     * accepted.
     */
    public void setItem(List<SyncOrderItemModelServer> item) {
        this.item = item;
    }

    public String getActionCode() {
        return actionCode;
    }

    /**
     * Example: with address null this returns an empty string, so callers can concatenate it or
     * call length() without a null check; any non-null value, even blank, comes back unchanged.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getCode_msg() {
        return code_msg;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerOrderCount() {
        return CustomerOrderCount;
    }

    public String getCustomer_phone_number() {
        return customer_phone_number;
    }

    public String getDeliverymanId() {
        return deliverymanId;
    }

    public String getEwalletResponse() {
        return ewalletResponse;
    }

    public String getEwalletTransactionFlg() {
        return ewalletTransactionFlg;
    }

    public String getEwalletTransactionLocalId() {
        return ewalletTransactionLocalId;
    }

    public String getEwalletType() {
        return ewalletType;
    }

    public String getHistoryOrder() {
        return historyOrder;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getMultipaymethod() {
        return multipaymethod;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns 0.0f when paid_mount was absent.
     */
    public float getPaid_mount() {
        return paid_mount;
    }

    public String getPersonNum() {
        return personNum;
    }

    public String getReturn_date() {
        return return_date;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftLocalId() {
        return shiftLocalId;
    }

    public String getShippingNotes() {
        return shippingNotes;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public String getSurchargeReason() {
        return surchargeReason;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTable_status() {
        return table_status;
    }

    public String getTimesPrinted() {
        return timesPrinted;
    }

    public String getTotalDiscountPriceItems() {
        return totalDiscountPriceItems;
    }

    public String getTotalSurchargePriceItems() {
        return totalSurchargePriceItems;
    }

    public String getTotalTaxPriceItems() {
        return totalTaxPriceItems;
    }

    public String getVersionCodeChangeOrder() {
        return versionCodeChangeOrder;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Accepts null; getAddress still yields an empty string afterwards.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode_msg(String code_msg) {
        this.code_msg = code_msg;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Writes the capitalised field CustomerOrderCount read back by getCustomerOrderCount.
     */
    public void setCustomerOrderCount(String customerOrderCount) {
        CustomerOrderCount = customerOrderCount;
    }

    public void setCustomer_phone_number(String customer_phone_number) {
        this.customer_phone_number = customer_phone_number;
    }

    public void setEwalletResponse(String ewalletResponse) {
        this.ewalletResponse = ewalletResponse;
    }

    public void setEwalletTransactionFlg(String ewalletTransactionFlg) {
        this.ewalletTransactionFlg = ewalletTransactionFlg;
    }

    public void setEwalletTransactionLocalId(String ewalletTransactionLocalId) {
        this.ewalletTransactionLocalId = ewalletTransactionLocalId;
    }

    public void setEwalletType(String ewalletType) {
        this.ewalletType = ewalletType;
    }

    public void setHistoryOrder(String historyOrder) {
        this.historyOrder = historyOrder;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMultipaymethod(String multipaymethod) {
        this.multipaymethod = multipaymethod;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Takes a float, so a double amount needs an explicit cast and may lose precision.
     */
    public void setPaid_mount(float paid_mount) {
        this.paid_mount = paid_mount;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    public void setShippingNotes(String shippingNotes) {
        this.shippingNotes = shippingNotes;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setSurchargeReason(String surchargeReason) {
        this.surchargeReason = surchargeReason;
    }

    /**
     * Setters store their argument without checks; the table id and name are not required to
     * match.
     */
    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTable_status(String table_status) {
        this.table_status = table_status;
    }

    public void setTimesPrinted(String timesPrinted) {
        this.timesPrinted = timesPrinted;
    }

    public void setTotalDiscountPriceItems(String totalDiscountPriceItems) {
        this.totalDiscountPriceItems = totalDiscountPriceItems;
    }

    public void setTotalSurchargePriceItems(String totalSurchargePriceItems) {
        this.totalSurchargePriceItems = totalSurchargePriceItems;
    }

    public void setTotalTaxPriceItems(String totalTaxPriceItems) {
        this.totalTaxPriceItems = totalTaxPriceItems;
    }

    public void setVersionCodeChangeOrder(String versionCodeChangeOrder) {
        this.versionCodeChangeOrder = versionCodeChangeOrder;
    }

    /**
     * Stores the text under version_code; versionCodeChangeOrder is set separately.
     */
    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
