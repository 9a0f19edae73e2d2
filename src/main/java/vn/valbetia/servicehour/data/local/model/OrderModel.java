/*
 * Holds one order as a row of the ORMLite-mapped "order" table, plus a group of fields that live
 * only in memory while the order is printed or paid. ORMLite builds each loaded order with the
 * no-arg constructor and then fills the annotated fields, so the unannotated fields keep that
 * constructor's defaults. Most members are plain accessors. Two of them reach the database through
 * WorkWithDb: the phone-number getter falls back to the customer record, and the order-count
 * setter writes the new count back to that customer, so customer_id must be set before either is
 * used. clone copies the persisted columns into a fresh instance, and compareTo orders instances
 * by creation time.
 */
package vn.valbetia.servicehour.data.local.model;

import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;

@DatabaseTable(tableName = "order")
public class OrderModel implements Serializable, Comparable<OrderModel> {

    /**
     * ORMLite assigns this key when the row is created, so it stays 0 on an order that has not
     * been inserted yet.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Indexed string identifier. getLocalId, getStrLocalId, setLocalId(String) and setStrLocalId
     * all read or write this field, which is distinct from the numeric localId column.
     */
    @DatabaseField(index = true)
    private String strLocalId;
    @DatabaseField()
    private String timeModified;
    /**
     * Only the account's id is stored in account_id; with foreignAutoRefresh, loading an order
     * also loads the account row in a further query.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "account_id")
    private AccountModel account;
    /**
     * May be null; stored as the referenced table's id in table_id, separately from the tableId
     * and tableName columns below, which setTable does not change.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoRefresh = true, columnName = "table_id")
    private TableModel table;

    /**
     * Filled by ORMLite with the items whose foreign key points at this order when the order is
     * read through a DAO. On an instance built in memory it stays null until setOrderItems assigns
     * one. Unlike orderItemTemp, it is backed by the database.
     */
    @ForeignCollectionField
    private ForeignCollection<OrderItemModel> orderItems;

    @DatabaseField
    private String shop_server_id;
    /**
     * Package-private, as is orderCode, so classes in this package can read and write it without
     * the accessors.
     */
    @DatabaseField
    float total;
    @DatabaseField
    private float grandTotal;
    @DatabaseField
    String orderCode;
    @DatabaseField(index = true)
    private String orderServerId;
    @DatabaseField
    private String note;
    /**
     * Indexed column; every write through setStatus is also logged.
     */
    @DatabaseField(index = true)
    private int status;
    @DatabaseField(index = true)
    private int serverFlags;
    @DatabaseField
    private int type;
    @DatabaseField
    private String audioUrl;
    @DatabaseField
    private String username;
    @DatabaseField
    private String userid;
    /**
     * Separate indexed column holding a table id; nothing in this class keeps it in step with the
     * table reference or with tableName.
     */
    @DatabaseField(index = true)
    private long tableId;
    @DatabaseField(index = true)
    private String tableName;
    @DatabaseField
    private long roomId;
    @DatabaseField
    private String roomName;
    @DatabaseField
    private String cashier;
    @DatabaseField
    private String cashier_id;
    @DatabaseField
    private String cancelReason;
    @DatabaseField
    private int isChecked;
    @DatabaseField
    private String workShiftId;
    @DatabaseField
    private String workShiftName;
    @DatabaseField
    private String customer_id;
    @DatabaseField
    private int personQuantity;
    @DatabaseField
    private float surcharge;
    @DatabaseField
    private float paid_mount;
    @DatabaseField
    private String discount_id;
    @DatabaseField
    private float discount_price;
    @DatabaseField
    private float discount_percent;
    @DatabaseField
    private String discount_reason;
    @DatabaseField
    private String surcharge_id;
    @DatabaseField
    private float surcharge_price;
    @DatabaseField
    private float surcharge_percent;
    @DatabaseField
    private float tax_price;
    @DatabaseField
    private float tax_percent;
    @DatabaseField(index = true)
    private String timePrint;
    @DatabaseField(index = true)
    private int versionCode;
    /**
     * Numeric id, written only through setLocalId(long). No getter here returns it, because
     * getLocalId returns strLocalId.
     */
    @DatabaseField(index = true)
    private long localId;
    @DatabaseField
    private int method_payment;
    @DatabaseField
    private String memo_1;
    @DatabaseField
    private String memo_2;
    @DatabaseField
    private String memo_3;
    @DatabaseField
    private String memo_4;
    @DatabaseField
    private String memo_5;
    @DatabaseField
    private String memo_6;
    @DatabaseField
    private String tablegroup_price;
    @DatabaseField
    private String tablegroup_price_id;
    @DatabaseField
    private String mergedOrderId;
    @DatabaseField
    private String extra_status;
    @DatabaseField
    private String deliverymanId;
    @DatabaseField
    private String log_order;
    /**
     * Boxed so the column can hold null. getLog_order_type returns it as is, so unboxing a null
     * result into an int throws NullPointerException.
     */
    @DatabaseField
    private Integer log_order_type;
    @DatabaseField
    private String action_log;
    @DatabaseField
    private int version_code_change_order = 0;
    @DatabaseField
    private int appIdentifyId = 0;
    /**
     * These initializers are the values an order built with the String constructor gets; the
     * no-arg constructor assigns the same values again.
     */
    private int actionPrintKitchen = 5;
    private int action = 0;
    private String staffNamePrint = "";
    private int timesPrint = 1;
    private int indexOfBill = 0;
    @DatabaseField
    private Date timeCreated;
    @DatabaseField
    private String customer_name;
    @DatabaseField
    private double shipping_price;
    @DatabaseField
    private long havepromotionid;
    /**
     * Public and not persisted; the no-arg constructor sets both to the empty string, while the
     * String constructor leaves them null.
     */
    public String changeMoney;
    public String payMoney;
    @DatabaseField
    private String multipaymethod;
    @DatabaseField
    private String customer_phone_number;
    @DatabaseField
    private String return_date;
    @DatabaseField
    private int table_status;
    /**
     * In-memory item list kept apart from orderItems; it is null on an order built with the String
     * constructor.
     */
    List<OrderItemModel> orderItemTemp;
    @DatabaseField
    private String shiftLocalId;
    private boolean isCheckOffOrder;
    @DatabaseField
    private String address;
    @DatabaseField
    private double totalDiscountPriceItems;
    @DatabaseField
    private double totalSurchargePriceItems;
    @DatabaseField
    private double totalTaxPriceItems;
    @DatabaseField
    private int timesPrinted;
    @DatabaseField
    private String surchargeReason;
    @DatabaseField
    private int customerOrderCount;
    @DatabaseField
    private int ewalletTransactionFlg;
    @DatabaseField
    private int ewalletType;
    @DatabaseField
    private String ewalletTransactionLocalId;
    @DatabaseField
    private String ewalletResponse;

    /**
     * The class is Serializable and this field is not marked transient, so Java serialization of
     * an order also serializes this object, which then has to be Serializable itself.
     */
    private PrintTextPackage printTextPackage;

    /**
     * ORMLite calls this constructor for every loaded row and then overwrites the persisted
     * fields. The timeCreated set here is therefore the current time only for a new order, while
     * the in-memory fields keep these defaults, such as an empty orderItemTemp and a new
     * PrintTextPackage.
     */
    public OrderModel() {
        timeCreated = new Date();
        customer_name = "";
        shipping_price = 0;
        havepromotionid = 0;
        changeMoney = "";
        payMoney = "";
        actionPrintKitchen = 5;
        action = 0;
        staffNamePrint = "";
        timesPrint = 1;
        multipaymethod = "";
        customer_phone_number = "";
        return_date = "";
        table_status = 0;
        orderItemTemp = new ArrayList<>();
        setPrintTextPackage(new PrintTextPackage());
    }
    /**
     * Sets only strLocalId. timeCreated, customer_name, orderItemTemp, changeMoney, payMoney and
     * printTextPackage stay null here, so compareTo treats this order as having no creation time.
     */
    public OrderModel(String idLocal) {
        this.strLocalId = idLocal;
    }

    public AccountModel getAccount() {
        return account;
    }

    public int getAction() {
        return action;
    }

    public int getActionPrintKitchen() {
        return actionPrintKitchen;
    }

    public String getAction_log() {
        return action_log;
    }

    /**
     * Returns an empty string in place of null; setAddress stores whatever it is given.
     */
    public String getAddress() {
        if(address == null)return "";
        return address;
    }

    public int getAppIdentifyId() {
        return appIdentifyId;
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

    public String getCashier_id() {
        return cashier_id;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public int getCustomerOrderCount() {
        return customerOrderCount;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    /**
     * With an empty stored phone and a non-empty customer_id, this looks up the customer through
     * WorkWithDb and returns that customer's number. Otherwise it returns the stored value, which
     * may be null or empty.
     */
    public String getCustomer_phone_number() {

        if (TextUtils.isEmpty(customer_phone_number) && !TextUtils.isEmpty(customer_id)){
            // The number found is returned but not stored, so the field stays empty and every
            // later call runs the same lookup again.
            CustomerModel cus = WorkWithDb.getInstance().getCustomerBySvId(customer_id);
            if (cus != null){
                return cus.getNumberPhone();
            }
        }

        return customer_phone_number;
    }

    /**
     * Returns an empty string in place of null.
     */
    public String getDeliverymanId() {
        return deliverymanId == null ? "" : deliverymanId;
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

    public String getExtra_status() {
        return extra_status;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public long getHavepromotionid() {
        return havepromotionid;
    }

    public long getId() {
        return id;
    }

    public int getIndexOfBill() {
        return indexOfBill;
    }

    public int getIsChecked() {
        return isChecked;
    }

    /**
     * Returns strLocalId, the same value as getStrLocalId, and never the numeric localId.
     */
    public String getLocalId() {
        return strLocalId;
    }

    public String getLog_order() {
        return log_order;
    }

    public Integer getLog_order_type() {
        return log_order_type;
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

    public String getMergedOrderId() {
        return mergedOrderId;
    }

    public int getMethod_payment() {
        return method_payment;
    }

    public String getMultipaymethod() {
        return multipaymethod;
    }

    public String getNote() {
        return note;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<OrderItemModel> getOrderItemTemp() {
        return orderItemTemp;
    }

    public ForeignCollection<OrderItemModel> getOrderItems() {
        return orderItems;
    }

    public String getOrderServerId() {
        return orderServerId;
    }

    public float getPaid_mount() {
        return paid_mount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getPersonQuantity() {
        return personQuantity;
    }

    public PrintTextPackage getPrintTextPackage() {
        return printTextPackage;
    }

    public String getReturn_date() {
        return return_date;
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

    public double getShipping_price() {
        return shipping_price;
    }

    public String getShop_server_id() {
        return shop_server_id;
    }

    /**
     * Gives the text shown for return_date. Null, empty or the all-zero string "0000-00-00
     * 00:00:00" all give "".
     */
    public String getShowReturnDate() {
        if (TextUtils.isEmpty(return_date) || return_date.equals("0000-00-00 00:00:00")) return "";

        // Any other string goes to StringDateFormat.formatDateBySetting, which decides the display
        // format.
        return StringDateFormat.formatDateBySetting(return_date);
    }

    public String getStaffNamePrint() {
        return staffNamePrint;
    }

    public int getStatus() {
        return status;
    }

    public String getStrLocalId() {
        return strLocalId;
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

    public TableModel getTable() {
        return table;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public int getTable_status() {
        return table_status;
    }

    public String getTablegroup_price() {
        return tablegroup_price;
    }

    public String getTablegroup_price_id() {
        return tablegroup_price_id;
    }

    public float getTax_percent() {
        return tax_percent;
    }

    public float getTax_price() {
        return tax_price;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public String getTimeModified() {
        return timeModified;
    }

    public String getTimePrint() {
        return timePrint;
    }

    /**
     * In-memory copy count, 1 by default, separate from the persisted timesPrinted counter that
     * inscreeTimesPrint raises.
     */
    public int getTimesPrint() {
        return timesPrint;
    }

    public int getTimesPrinted() {
        return timesPrinted;
    }

    public float getTotal() {
        return total;
    }

    public double getTotalDiscountPriceItems() {
        return totalDiscountPriceItems;
    }

    public double getTotalSurchargePriceItems() {
        return totalSurchargePriceItems;
    }

    public double getTotalTaxPriceItems() {
        return totalTaxPriceItems;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersion_code_change_order() {
        return version_code_change_order;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public String getWorkShiftName() {
        return workShiftName;
    }


    /**
     * Raises the persisted timesPrinted count, for example from 2 to 3, and leaves timesPrint
     * unchanged. The change reaches the database only when the order is saved.
     */
    public void inscreeTimesPrint() {
        timesPrinted++;
    }

    /**
     * Raises versionCode by one. version_code_change_order is a separate column and is not
     * touched.
     */
    public void inscreeVersionCode() {
        versionCode++;
    }

    public boolean isCheckOffOrder() {
        return isCheckOffOrder;
    }

    /**
     * Same value as getIsChecked, returned as an int, not a boolean.
     */
    public int isChecked() {
        return isChecked;
    }

    /**
     * True only when appIdentifyId is 1 or 3; the default 0 and every other value give false.
     */
    public boolean isOrderOfGrab(){
        return appIdentifyId == 1 || appIdentifyId == 3;
    }

    public void setAccount(AccountModel account) {
        this.account = account;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionPrintKitchen(int actionPrintKitchen) {
        this.actionPrintKitchen = actionPrintKitchen;
    }

    public void setAction_log(String action_log) {
        this.action_log = action_log;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppIdentifyId(int appIdentifyId) {
        this.appIdentifyId = appIdentifyId;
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

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setCheckOffOrder(boolean checkOffOrder) {
        isCheckOffOrder = checkOffOrder;
    }

    /**
     * Stores the count on this order and also pushes it to the matching customer record through
     * WorkWithDb. The order itself is not saved here. ORMLite fills fields directly rather than
     * through setters by default, so loading a row does not trigger this write.
     */
    public void setCustomerOrderCount(int customerOrderCount) {
        this.customerOrderCount = customerOrderCount;
        // Skipped when customer_id is null or empty, so customer_id must be set first for the
        // customer record to follow.
        if (!TextUtils.isEmpty(customer_id)){
            CustomerModel cus = WorkWithDb.getInstance().getCustomerBySvId(customer_id);
            // A write happens only when the counts differ. For example, a stored count of 4 with a
            // new value of 5 updates the customer to 5, while passing 4 again makes no write.
            if (cus != null && cus.getCustomerOrderCount() != customerOrderCount){
                cus.setCustomerOrderCount(this.customerOrderCount);
                WorkWithDb.getInstance().update(cus);
            }
        }
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone_number(String customer_phone_number) {
        this.customer_phone_number = customer_phone_number;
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

    public void setExtra_status(String extra_status) {
        this.extra_status = extra_status;
    }

    public void setGrandTotal(float grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setHavepromotionid(long havepromotionid) {
        this.havepromotionid = havepromotionid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndexOfBill(int indexOfBill) {
        this.indexOfBill = indexOfBill;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * A long argument selects this overload, which writes the numeric localId column. The String
     * overload below writes strLocalId instead.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setLocalId(String strLocalId) {
        this.strLocalId = strLocalId;
    }

    public void setLog_order(String log_order) {
        this.log_order = log_order;
    }

    public void setLog_order_type(Integer log_order_type) {
        this.log_order_type = log_order_type;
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

    public void setMergedOrderId(String mergedOrderId) {
        this.mergedOrderId = mergedOrderId;
    }

    public void setMethod_payment(int method_payment) {
        this.method_payment = method_payment;
    }

    public void setMultipaymethod(String multipaymethod) {
        this.multipaymethod = multipaymethod;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderItemTemp(List<OrderItemModel> orderItemTemp) {
        this.orderItemTemp = orderItemTemp;
    }

    public void setOrderItems(ForeignCollection<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
    }

    public void setPaid_mount(float paid_mount) {
        this.paid_mount = paid_mount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPersonQuantity(int personQuantity) {
        this.personQuantity = personQuantity;
    }

    public void setPrintTextPackage(PrintTextPackage printTextPackage) {
        this.printTextPackage = printTextPackage;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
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

    public void setShipping_price(double shipping_price) {
        this.shipping_price = shipping_price;
    }

    public void setShop_server_id(String shop_server_id) {
        this.shop_server_id = shop_server_id;
    }

    public void setStaffNamePrint(String staffNamePrint) {
        this.staffNamePrint = staffNamePrint;
    }

    public void setStatus(int status) {
        // Every call logs the new status at error level under the tag testbarkitchen before
        // storing it, even when the value is unchanged.
        AppLog.error("testbarkitchen", status + "" );
        this.status = status;
    }

    public void setStrLocalId(String strLocalId) {
        this.strLocalId = strLocalId;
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

    /**
     * Replaces only the foreign reference; tableId and tableName keep their old values unless set
     * separately.
     */
    public void setTable(TableModel table) {
        this.table = table;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTable_status(int table_status) {
        this.table_status = table_status;
    }

    public void setTablegroup_price(String tablegroup_price) {
        this.tablegroup_price = tablegroup_price;
    }

    public void setTablegroup_price_id(String tablegroup_price_id) {
        this.tablegroup_price_id = tablegroup_price_id;
    }

    public void setTax_percent(float tax_percent) {
        this.tax_percent = tax_percent;
    }

    public void setTax_price(float tax_price) {
        this.tax_price = tax_price;
    }

    /**
     * compareTo orders orders by this value, so changing it changes the sort position.
     */
    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }

    public void setTimePrint(String timePrint) {
        this.timePrint = timePrint;
    }

    /**
     * Sets the in-memory copy count only; the persisted timesPrinted count is set by
     * setTimesPrinted.
     */
    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    public void setTimesPrinted(int timesPrinted) {
        this.timesPrinted = timesPrinted;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setTotalDiscountPriceItems(double totalDiscountPriceItems) {
        this.totalDiscountPriceItems = totalDiscountPriceItems;
    }

    public void setTotalSurchargePriceItems(double totalSurchargePriceItems) {
        this.totalSurchargePriceItems = totalSurchargePriceItems;
    }

    public void setTotalTaxPriceItems(double totalTaxPriceItems) {
        this.totalTaxPriceItems = totalTaxPriceItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersion_code_change_order(int version_code_change_order) {
        this.version_code_change_order = version_code_change_order;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }

    public void setWorkShiftName(String workShiftName) {
        this.workShiftName = workShiftName;
    }

    // Copies the order's persisted data into a new instance
    @Override
    public OrderModel clone() {
        // Because the copy starts from the no-arg constructor, it gets a fresh PrintTextPackage,
        // an empty orderItemTemp and default values for the other in-memory fields. indexOfBill,
        // isCheckOffOrder, changeMoney, payMoney, action, actionPrintKitchen, staffNamePrint and
        // timesPrint are not carried over.
        OrderModel clone = new OrderModel();
        // The copy keeps the same id, so a DAO update of the copy writes to the original's row.
        clone.id = this.id;
        // Shallow copy: timeCreated, account, table and orderItems are the same objects as in the
        // original, so a change made through one order, such as setTime on the Date, shows in
        // both.
        clone.timeCreated = this.timeCreated;
        clone.timeModified = this.timeModified;
        clone.account = this.account;
        clone.table = this.table;
        clone.orderItems = this.orderItems;
        clone.shop_server_id = this.shop_server_id;
        clone.total = this.total;
        clone.grandTotal = this.grandTotal;
        clone.orderServerId = this.orderServerId;
        clone.note = this.note;
        clone.status = this.status;
        clone.serverFlags = this.serverFlags;
        clone.type = this.type;
        clone.orderCode = this.orderCode;
        clone.audioUrl = this.audioUrl;
        clone.username = this.username;
        clone.userid = this.userid;
        clone.tableId = this.tableId;
        clone.tableName = this.tableName;
        clone.roomId = this.roomId;
        clone.roomName = this.roomName;
        clone.cashier = this.cashier;
        clone.cashier_id = this.cashier_id;
        clone.cancelReason = this.cancelReason;
        clone.isChecked = this.isChecked;
        clone.workShiftId = this.workShiftId;
        clone.workShiftName = this.workShiftName;
        clone.customer_id = this.customer_id;
        clone.customer_name = this.customer_name;
        clone.personQuantity = this.personQuantity;
        clone.surcharge = this.surcharge;
        clone.paid_mount = this.paid_mount;
        clone.discount_id = this.discount_id;
        clone.discount_price = this.discount_price;
        clone.discount_percent = this.discount_percent;
        clone.discount_reason = this.discount_reason;
        clone.surcharge_id = this.surcharge_id;
        clone.surcharge_price = this.surcharge_price;
        clone.surcharge_percent = this.surcharge_percent;
        clone.tax_price = this.tax_price;
        clone.tax_percent = this.tax_percent;
        clone.timePrint = this.timePrint;
        clone.versionCode = this.versionCode;
        clone.localId = this.localId;
        clone.method_payment = this.method_payment;
        clone.memo_1 = this.memo_1;
        clone.memo_2 = this.memo_2;
        clone.memo_3 = this.memo_3;
        clone.memo_4 = this.memo_4;
        clone.memo_5 = this.memo_5;
        clone.memo_6 = this.memo_6;
        clone.tablegroup_price = this.tablegroup_price;
        clone.tablegroup_price_id = this.tablegroup_price_id;
        clone.strLocalId = this.strLocalId;
        clone.extra_status = this.extra_status;
        clone.version_code_change_order = this.version_code_change_order;
        clone.havepromotionid = this.havepromotionid;
        clone.shipping_price = this.shipping_price;
        clone.multipaymethod = this.multipaymethod;
        clone.customer_phone_number = this.customer_phone_number;
        clone.return_date = this.return_date;
        clone.table_status = this.table_status;
        // Assigned directly, so the customer record is not updated the way setCustomerOrderCount
        // would update it.
        clone.customerOrderCount = this.customerOrderCount;
        clone.timesPrinted = this.timesPrinted;
        clone.surchargeReason = this.surchargeReason;
        clone.shiftLocalId = this.shiftLocalId;
        clone.totalDiscountPriceItems = this.totalDiscountPriceItems;
        clone.totalSurchargePriceItems = this.totalSurchargePriceItems;
        clone.totalTaxPriceItems = this.totalTaxPriceItems;
        clone.ewalletTransactionFlg = this.ewalletTransactionFlg;
        clone.ewalletTransactionLocalId = this.ewalletTransactionLocalId;
        clone.ewalletResponse = this.ewalletResponse;
        clone.ewalletType = this.ewalletType;
        clone.address = this.address;
        clone.appIdentifyId = this.appIdentifyId;
        clone.mergedOrderId = this.mergedOrderId;
        clone.deliverymanId = this.deliverymanId;
        clone.log_order = this.log_order;
        clone.log_order_type = this.log_order_type;
        clone.action_log = this.action_log;
        return clone;
    }

    /**
     * Only timeCreated is compared, so two orders created in the same millisecond compare as 0
     * whatever their ids or other fields.
     */
    @Override
    public int compareTo(OrderModel orderModel) {
        // Orders sort oldest first by timeCreated. An order with a null timeCreated sorts before
        // any order that has one. If the argument is null, the exception is caught and the pair
        // compares as equal (0). An order made with the String constructor has a null timeCreated.
        try {
            Date mine = this.getTimeCreated();
            Date other = orderModel.getTimeCreated();
            if (mine == null || other == null) {
                return mine == null ? (other == null ? 0 : -1) : 1;
            }
            // When both times are present, an order created at 1000 ms compared with one at 2000
            // ms gives a negative result, so it sorts first.
            return mine.compareTo(other);
        }catch (Exception ex){
            // The stack trace goes only to standard error; the caller just sees 0.
            ex.printStackTrace();
            return 0;
        }
    }
}
