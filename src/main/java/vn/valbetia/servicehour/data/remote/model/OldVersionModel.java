/*
 * Holds one order record as a flat set of fields plus a list of OldItemsModel entries, with a
 * getter and a setter for every field and no logic between them. Nothing is computed or checked
 * here: totals, percentages, prices and status codes are stored exactly as the caller sets them.
 * Any agreement between related fields, such as a percent and its price, is up to the code that
 * fills the object. A new instance starts with Java defaults, zero for numbers and null for
 * strings, except items, which starts as an empty list.
 */
package vn.valbetia.servicehour.data.remote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable and has no synchronization, so callers that share an instance across threads must
 * coordinate access themselves.
 */
public class OldVersionModel {

    private String address;

    private String audioUrl;

    private String cancelReason;

    private String cashier;

    /**
     * Stored as a plain int with no lower bound enforced; a negative count passes through the
     * setter unchanged.
     */
    private int customerOrderCount;

    private String customerPhoneNumber;

    /**
     * Field names mix snake_case and camelCase, and each accessor copies the field spelling
     * exactly, so customer_id pairs with getCustomer_id and setCustomer_id; keep accessor names in
     * step when renaming a field.
     */
    private String customer_id;

    private String customer_name;

    private String deliverymanId;

    private String discount_id;

    /**
     * Discount percent and discount price are separate fields; setting one never updates the
     * other, so a caller that changes the percent must also set the matching price.
     */
    private float discount_percent;

    private float discount_price;

    private String discount_reason;

    private String ewalletResponse;

    private int ewalletTransactionFlg;

    private String ewalletTransactionLocalId;

    /**
     * Kept as a raw int code; no range or allowed values are checked here.
     */
    private int ewalletType;

    /**
     * Independent of total and of the tax, discount and surcharge fields; nothing in this class
     * derives it from them.
     */
    private float grandTotal;

    /**
     * An int rather than a boolean, so any value, not just 0 and 1, can be stored and read back.
     */
    private int isChecked;

    /**
     * Reads back 0 on a new instance until setLocalId is called.
     */
    private long localId;

    private String memo_1;

    private String memo_2;

    private String memo_3;

    private String memo_4;

    private String memo_5;

    private String memo_6;

    private int method_payment;

    private String multipayMethod;

    private String note;

    /**
     * Has no access modifier, so besides getOrderCode and setOrderCode any class in this package
     * can read or write it directly.
     */
    String orderCode;

    private String orderServerId;

    private float paid_mount;

    private int personQuantity;

    private String returnDate;

    /**
     * roomId and tableId are long primitives, so a record with no room or table set reads back 0
     * rather than null.
     */
    private long roomId;

    private String roomName;

    /**
     * Stored whole as an int; no bit masking or flag tests happen in this class.
     */
    private int serverFlags;

    private String shiftLocalId;

    private String shop_server_id;

    /**
     * Status and type are int codes with no validation, so any int value is accepted.
     */
    private int status;

    private float surcharge;

    private String surchargeReason;

    private String surcharge_id;

    private float surcharge_percent;

    private float surcharge_price;

    private long tableId;

    private String tableName;

    private int tableStatus;

    /**
     * Same pattern as the discount fields: tax percent and tax price are stored apart and never
     * recalculated from each other.
     */
    private float tax_percent;

    private float tax_price;

    /**
     * Time values are kept as Strings; no format is parsed or enforced here, and unset ones read
     * back as null.
     */
    private String timeModified;

    private String timePrint;

    /**
     * Nothing here increments this count; callers must set the new value through setTimesPrinted.
     */
    private int timesPrinted;

    /**
     * These three item totals are held as String, not float, so any parsing or formatting happens
     * outside this class, and null means the value was never set.
     */
    private String totalDiscountPriceItems;

    private String totalSurchargePriceItems;

    private String totalTaxPriceItems;

    private int type;

    private String username;

    /**
     * versionCode and versionCodeChangeOrder are plain ints with no comparison or ordering logic
     * in this class.
     */
    private int versionCode;

    private int versionCodeChangeOrder;

    private String workShiftId;

    private String workShiftName;

    /**
     * Starts as an empty ArrayList so getItems returns a usable list on a fresh instance; setItems
     * can later replace it, including with null.
     */
    private List<OldItemsModel> items = new ArrayList<>();

    /**
     * Package-private like orderCode, and kept separate from grandTotal; setting one leaves the
     * other as it was.
     */
    float total;

    /**
     * No-argument constructor leaves every field at its default; all data arrives through the
     * setters.
     */
    public OldVersionModel() {
    }

    public String getAddress() {
        return address;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCashier() {
        return cashier;
    }

    public int getCustomerOrderCount() {
        return customerOrderCount;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDeliverymanId() {
        return deliverymanId;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public float getDiscount_percent() {
        return discount_percent;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public String getDiscount_reason() {
        return discount_reason;
    }

    public String getEwalletResponse() {
        return ewalletResponse;
    }

    public int getEwalletTransactionFlg() {
        return ewalletTransactionFlg;
    }

    public String getEwalletTransactionLocalId() {
        return ewalletTransactionLocalId;
    }

    public int getEwalletType() {
        return ewalletType;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public int getIsChecked() {
        return isChecked;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries on the result
     * changes this object's items.
     */
    public List<OldItemsModel> getItems() {
        return items;
    }

    public long getLocalId() {
        return localId;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public String getMemo_5() {
        return memo_5;
    }

    public String getMemo_6() {
        return memo_6;
    }

    public int getMethod_payment() {
        return method_payment;
    }

    public String getMultipayMethod() {
        return multipayMethod;
    }

    public String getNote() {
        return note;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderServerId() {
        return orderServerId;
    }

    public float getPaid_mount() {
        return paid_mount;
    }

    public int getPersonQuantity() {
        return personQuantity;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getServerFlags() {
        return serverFlags;
    }

    public String getShiftLocalId() {
        return shiftLocalId;
    }

    public String getShop_server_id() {
        return shop_server_id;
    }

    public int getStatus() {
        return status;
    }

    public float getSurcharge() {
        return surcharge;
    }

    public String getSurchargeReason() {
        return surchargeReason;
    }

    public String getSurcharge_id() {
        return surcharge_id;
    }

    public float getSurcharge_percent() {
        return surcharge_percent;
    }

    public float getSurcharge_price() {
        return surcharge_price;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public int getTableStatus() {
        return tableStatus;
    }

    public float getTax_percent() {
        return tax_percent;
    }

    public float getTax_price() {
        return tax_price;
    }

    public String getTimeModified() {
        return timeModified;
    }

    public String getTimePrint() {
        return timePrint;
    }

    public int getTimesPrinted() {
        return timesPrinted;
    }

    public float getTotal() {
        return total;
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

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersionCodeChangeOrder() {
        return versionCodeChangeOrder;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public String getWorkShiftName() {
        return workShiftName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setCustomerOrderCount(int customerOrderCount) {
        this.customerOrderCount = customerOrderCount;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDeliverymanId(String deliverymanId) {
        this.deliverymanId = deliverymanId;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount_percent(float discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_reason(String discount_reason) {
        this.discount_reason = discount_reason;
    }

    public void setEwalletResponse(String ewalletResponse) {
        this.ewalletResponse = ewalletResponse;
    }

    public void setEwalletTransactionFlg(int ewalletTransactionFlg) {
        this.ewalletTransactionFlg = ewalletTransactionFlg;
    }

    public void setEwalletTransactionLocalId(String ewalletTransactionLocalId) {
        this.ewalletTransactionLocalId = ewalletTransactionLocalId;
    }

    public void setEwalletType(int ewalletType) {
        this.ewalletType = ewalletType;
    }

    public void setGrandTotal(float grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Stores the given reference as is; later changes to that list show up here, and passing null
     * makes getItems return null.
     */
    public void setItems(List<OldItemsModel> items) {
        this.items = items;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }

    public void setMemo_3(String memo_3) {
        this.memo_3 = memo_3;
    }

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setMemo_5(String memo_5) {
        this.memo_5 = memo_5;
    }

    public void setMemo_6(String memo_6) {
        this.memo_6 = memo_6;
    }

    public void setMethod_payment(int method_payment) {
        this.method_payment = method_payment;
    }

    public void setMultipayMethod(String multipayMethod) {
        this.multipayMethod = multipayMethod;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
    }

    public void setPaid_mount(float paid_mount) {
        this.paid_mount = paid_mount;
    }

    public void setPersonQuantity(int personQuantity) {
        this.personQuantity = personQuantity;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setServerFlags(int serverFlags) {
        this.serverFlags = serverFlags;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    public void setShop_server_id(String shop_server_id) {
        this.shop_server_id = shop_server_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurcharge(float surcharge) {
        this.surcharge = surcharge;
    }

    public void setSurchargeReason(String surchargeReason) {
        this.surchargeReason = surchargeReason;
    }

    public void setSurcharge_id(String surcharge_id) {
        this.surcharge_id = surcharge_id;
    }

    public void setSurcharge_percent(float surcharge_percent) {
        this.surcharge_percent = surcharge_percent;
    }

    public void setSurcharge_price(float surcharge_price) {
        this.surcharge_price = surcharge_price;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableStatus(int tableStatus) {
        this.tableStatus = tableStatus;
    }

    public void setTax_percent(float tax_percent) {
        this.tax_percent = tax_percent;
    }

    public void setTax_price(float tax_price) {
        this.tax_price = tax_price;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }

    public void setTimePrint(String timePrint) {
        this.timePrint = timePrint;
    }

    public void setTimesPrinted(int timesPrinted) {
        this.timesPrinted = timesPrinted;
    }

    /**
     * Sets only total; grandTotal and the String item totals keep their current values.
     */
    public void setTotal(float total) {
        this.total = total;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionCodeChangeOrder(int versionCodeChangeOrder) {
        this.versionCodeChangeOrder = versionCodeChangeOrder;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }

    public void setWorkShiftName(String workShiftName) {
        this.workShiftName = workShiftName;
    }
}
