/*
 * Holds one order as a Gson-mapped record for printing on another device. Each field is bound to a
 * snake_case JSON key through @SerializedName, and Gson fills or reads the fields by reflection
 * while app code uses the getters and setters. Almost every value, amounts and counts included, is
 * kept as a String, so callers parse numbers themselves, and an absent key leaves null. The
 * order's lines travel in the food list of FoodPrintReponse entries, and normalSetting is the only
 * primitive field. Several fields are public and also have accessors, so both paths reach the same
 * storage.
 */
package vn.valbetia.servicehour.task.print_another_device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrintBarkitchenReponse {

    /**
     * orderServerId is public and is also read through getOrderServerId, so code may set it either
     * way. Its JSON key is order_id, not a key spelled like the field.
     */
    @Expose
    @SerializedName("order_id")
    public String orderServerId;

    @Expose
    @SerializedName("shop_id")
    public String shopId;

    @Expose
    @SerializedName("order_code")
    public String orderCode;

    @Expose
    @SerializedName("order_account_name")
    public String orderAccountName;

    /**
     * The local id and the server id of the order are carried side by side; neither is derived
     * from the other here.
     */
    @Expose
    @SerializedName("order_local_id")
    public String orderLocalId;

    /**
     * lastUpdate sits with the identity fields, but its getter and setter are at the very end of
     * the class.
     */
    @Expose
    @SerializedName("last_update")
    public String lastUpdate;

    @Expose
    @SerializedName("order_local_date")
    public String orderLocalDate;

    /**
     * action and most fields after it are private, so outside code reaches them only through the
     * accessors below. The value is copied as text, with no check against any fixed set.
     */
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("history_order")
    private String historyOrder;

    @Expose
    @SerializedName("return_date")
    private String returnDate;

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    /**
     * paidTotal, payMoney and changeMoney are all text. Nothing here checks how they relate to
     * each other or to totalPrice; that is up to whoever fills the record.
     */
    @Expose
    @SerializedName("paid_total")
    private String paidTotal;

    @Expose
    @SerializedName("pay_money")
    public String payMoney;

    @Expose
    @SerializedName("change_money")
    public String changeMoney;

    @Expose
    @SerializedName("multipaymethod")
    private String multipayMethod;

    /*Discount*/
    @Expose
    @SerializedName("discount_price")
    private String discountPrice;

    @Expose
    @SerializedName("discount_percent")
    private String discountPercent;

    @Expose
    @SerializedName("discount_reason")
    private String discountReason;

    /**
     * total_discount_price_items is a separate key from discount_price, so an order-level discount
     * and a summed item discount can both arrive. This class does not combine them, and the
     * surcharge and tax groups below follow the same split.
     */
    @Expose
    @SerializedName("total_discount_price_items")
    private String totalDiscountPriceItems;

    /*Surcharge*/
    @Expose
    @SerializedName("surcharge")
    private String surcharge;

    @Expose
    @SerializedName("surcharge_price")
    private String surchargePrice;

    @Expose
    @SerializedName("surcharge_percent")
    private String surchargePercent;

    @Expose
    @SerializedName("surcharge_reason")
    private String surchargeReason;

    @Expose
    @SerializedName("total_surcharge_price_items")
    private String totalSurchargePriceItems;

    /**
     * taxJson maps the key order_tax and is kept as one String. Gson fills it from a JSON string
     * or number, but throws instead if an object or array arrives under that key.
     */
    @Expose
    @SerializedName("order_tax")
    public String taxJson;

    /*Tax*/
    @Expose
    @SerializedName("tax_price")
    private String taxPrice;

    @Expose
    @SerializedName("tax_percent")
    private String taxPercent;

    @Expose
    @SerializedName("total_tax_price_items")
    private String totalTaxPriceItems;

    /*TableGroup*/
    @Expose
    @SerializedName("tablegroup_price")
    private String tablegroupPrice;

    /**
     * tablegroupPriceId is public while its sibling tablegroupPrice is private; both have
     * accessors further down.
     */
    @Expose
    @SerializedName("tablegroup_price_id")
    public String tablegroupPriceId;

    @Expose
    @SerializedName("customer_name")
    private String customerName;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("cashier_name")
    private String cashierName;

    @Expose
    @SerializedName("customer_phone_number")
    private String customerPhoneNumber;

    @Expose
    @SerializedName("shipping_price")
    private String shippingPrice;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;

    @Expose
    @SerializedName("total_price")
    private String totalPrice;

    /**
     * shiftName is public, while shiftLocalId next to it is private.
     */
    @Expose
    @SerializedName("shift_name")
    public String shiftName;

    @Expose
    @SerializedName("shift_local_id")
    private String shiftLocalId;

    @Expose
    @SerializedName("staff_name_print")
    private String staffNamePrint;

    @Expose
    @SerializedName("table_name")
    public String tableName;

    @Expose
    @SerializedName("table_status")
    private String tableStatus;

    /**
     * A missing normal_setting key leaves normalSetting false, because a primitive cannot hold
     * null and Gson skips setting a primitive field from JSON null.
     */
    @Expose
    @SerializedName("normal_setting")
    private boolean normalSetting;

    /**
     * food starts as an empty list, so a new object, or a parse without the food key, gives a
     * non-null list. An explicit JSON null under food does replace it with null.
     */
    @Expose
    @SerializedName("food")
    public List<FoodPrintReponse> food = new ArrayList<>();
    /**
     * timesPrinted and timesPrintBill are separate counts kept as text; the second is declared
     * near the end of the class.
     */
    @Expose
    @SerializedName("times_printed")
    private String timesPrinted;

    //action
    public String getAction() {
        // The accessors below are plain get and set methods with no validation, copying or null
        // checks; a setter stores exactly what it receives.
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    //history_order
    public String getHistoryOrder() {
        return historyOrder;
    }

    public void setHistoryOrder(String historyOrder) {
        this.historyOrder = historyOrder;
    }

    //orderServerId
    public String getOrderServerId() {
        return orderServerId;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
    }

    //shopId
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    //orderCode
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    //orderAccountName
    public String getOrderAccountName() {
        return orderAccountName;
    }

    public void setOrderAccountName(String orderAccountName) {
        this.orderAccountName = orderAccountName;
    }

    //orderLocalId
    public String getOrderLocalId() {
        return orderLocalId;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    //orderLocalDate
    public String getOrderLocalDate() {
        return orderLocalDate;
    }

    public void setOrderLocalDate(String orderLocalDate) {
        this.orderLocalDate = orderLocalDate;
    }

    //customerPhoneNumber
    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    //deliverymanId
    public String getDeliverymanId() {
        // deliverymanId is declared further down, after these accessors. A method body may use a
        // field declared later in the class, and Gson still maps it to deliveryman_id.
        return deliverymanId;
    }

    public void setDeliverymanId(String deliverymanId) {
        this.deliverymanId = deliverymanId;
    }

    //return Date
    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    //customerId
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    //customerName

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    //address

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    //cashierName
    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    //paidTotal
    public String getPaidTotal() {
        return paidTotal;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    //changeMoney
    public String getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    //multipayMethod
    public String getMultipayMethod() {
        return multipayMethod;
    }

    public void setMultipayMethod(String multipayMethod) {
        this.multipayMethod = multipayMethod;
    }

    //shippingPrice
    public String getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    //note
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    //payMoney
    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    //paymentMethod
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    //totalPrice
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    //food
    public List<FoodPrintReponse> getFood() {
        // Returns the stored list itself, so adding to or removing from the result changes this
        // object's food lines.
        return food;
    }

    public void setFood(List<FoodPrintReponse> food) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here. Passing null makes getFood return null.
        this.food = food;
    }

    //shiftName
    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    //shiftLocalId
    public String getShiftLocalId() {
        return shiftLocalId;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    //staffNamePrint
    public String getStaffNamePrint() {
        return staffNamePrint;
    }

    public void setStaffNamePrint(String staffNamePrint) {
        this.staffNamePrint = staffNamePrint;
    }

    //tabelName
    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    //tabelStatus
    public String getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(String tableStatus) {
        this.tableStatus = tableStatus;
    }

    //normalSetting
    public boolean isNormalSetting() {
        // The boolean accessor uses the is prefix, so bean-style tools see the property as
        // normalSetting.
        return normalSetting;
    }

    public void setNormalSetting(boolean normalSetting) {
        this.normalSetting = normalSetting;
    }

    //timesPrinted
    public String getTimesPrinted() {
        return timesPrinted;
    }

    public void setTimesPrinted(String timesPrinted) {
        this.timesPrinted = timesPrinted;
    }

    //timesPrintBill
    public String getTimesPrintBill() {
        return timesPrintBill;
    }

    public void setTimesPrintBill(String timesPrintBill) {
        this.timesPrintBill = timesPrintBill;
    }

    /**
     * Declared after the methods that use it; field order has no effect on Gson, which maps by
     * key.
     */
    @Expose
    @SerializedName("deliveryman_id")
    private String deliverymanId;

    @Expose
    @SerializedName("times_print_bill")
    private String timesPrintBill;

    //DiscountPrice
    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    //DiscountPercent
    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    //DiscountReason
    public String getDiscountReason() {
        return discountReason;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    //TotalDiscountPriceItems
    public String getTotalDiscountPriceItems() {
        return totalDiscountPriceItems;
    }

    public void setTotalDiscountPriceItems(String totalDiscountPriceItems) {
        this.totalDiscountPriceItems = totalDiscountPriceItems;
    }

    //tax
    public String getTaxJson() {
        // Returns the raw order_tax text unchanged; reading anything out of it is left to the
        // caller.
        return taxJson;
    }

    public void setTaxJson(String taxJson) {
        this.taxJson = taxJson;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public String getTotalTaxPriceItems() {
        return totalTaxPriceItems;
    }

    public void setTotalTaxPriceItems(String totalTaxPriceItems) {
        this.totalTaxPriceItems = totalTaxPriceItems;
    }

    //tabegroup
    public String getTablegroupPrice() {
        return tablegroupPrice;
    }

    public void setTablegroupPrice(String tablegroupPrice) {
        this.tablegroupPrice = tablegroupPrice;
    }

    public String getTablegroupPriceId() {
        return tablegroupPriceId;
    }

    public void setTablegroupPriceId(String tablegroupPriceId) {
        this.tablegroupPriceId = tablegroupPriceId;
    }

    //surcharge
    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getSurchargePrice() {
        return surchargePrice;
    }

    public void setSurchargePrice(String surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    public String getSurchargePercent() {
        return surchargePercent;
    }

    public void setSurchargePercent(String surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public String getSurchargeReason() {
        return surchargeReason;
    }

    public void setSurchargeReason(String surchargeReason) {
        this.surchargeReason = surchargeReason;
    }

    public String getTotalSurchargePriceItems() {
        return totalSurchargePriceItems;
    }

    public void setTotalSurchargePriceItems(String totalSurchargePriceItems) {
        this.totalSurchargePriceItems = totalSurchargePriceItems;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        // Like the other identity fields at the top, lastUpdate has both a public field and these
        // accessors.
        this.lastUpdate = lastUpdate;
    }
}
