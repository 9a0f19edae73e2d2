/*
 * Holds one order as exchanged with the server in JSON. Its header fields cover the account,
 * cashier, shop, table, area, customer, payment, timing and totals, and its line items sit in a
 * list of CustomerReturnServerItemModel under the items key. Gson maps each field through its
 * SerializedName and uses the no-argument constructor when reading, while code can build a full
 * instance through the long all-argument constructor. Every scalar value is a String, so amounts,
 * dates, times and flags pass through unparsed. Accessors are plain reads and writes with no
 * validation.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerReturnServerModel {
	/**
	 * As with the item model, these Expose marks only filter fields when Gson is configured to
	 * exclude unexposed ones.
	 */
	@Expose
	@SerializedName("order_id")
	private String orderId;
	@Expose
	@SerializedName("order_local_id")
	private String orderLocalId;
	@Expose
	@SerializedName("order_code")
	private String orderCode;
	@Expose
	@SerializedName("account_id")
	private String accountId;
	@Expose
	@SerializedName("order_account_name")
	private String orderAccountName;
	@Expose
	@SerializedName("order_account_email")
	private String orderAccountEmail;
	@Expose
	@SerializedName("cashier_id")
	private String cashierId;
	@Expose
	@SerializedName("cashier_name")
	private String cashierName;
	/**
	 * The explicit null matches Java's default, so shopId stays null until JSON, the constructor
	 * or the setter supplies a value.
	 */
	@Expose
	@SerializedName("shop_id")
	private String shopId = null;
	@Expose
	@SerializedName("table_id")
	private String tableId;
	@Expose
	@SerializedName("table_name")
	private String tableName;
	@Expose
	@SerializedName("order_places")
	private String orderPlaces;
	@Expose
	@SerializedName("phone_number")
	private String phoneNumber;
	@Expose
	@SerializedName("order_requirement")
	private String orderRequirement;
	@Expose
	@SerializedName("order_time")
	private String orderTime;
	@Expose
	@SerializedName("status")
	private String status;
	/**
	 * Unlike most keys here, this key and paymentStatus are camelCase in the JSON, so a payload
	 * that sends payment_method or payment_status leaves these fields null.
	 */
	@Expose
	@SerializedName("paymentMethod")
	private String paymentMethod;
	@Expose
	@SerializedName("paymentStatus")
	private String paymentStatus;
	@Expose
	@SerializedName("created")
	private String created;
	@Expose
	@SerializedName("group_code")
	private String groupCode;
	@Expose
	@SerializedName("order_type")
	private String orderType;
	@Expose
	@SerializedName("note")
	private String note;
	@Expose
	@SerializedName("person_num")
	private String personNum;
	@Expose
	@SerializedName("customer_id")
	private String customerId;
	@Expose
	@SerializedName("customer_name")
	private String customerName;
	@Expose
	@SerializedName("device_id")
	private String deviceId;
	/**
	 * Kept as a String rather than a boolean, so callers have to compare the raw text the server
	 * sends; the same holds for invalid.
	 */
	@Expose
	@SerializedName("is_shop")
	private String isShop;
	@Expose
	@SerializedName("shift_id")
	private String shiftId;
	@Expose
	@SerializedName("surcharge")
	private String surcharge;
	@Expose
	@SerializedName("paid_date")
	private String paidDate;
	@Expose
	@SerializedName("version_code")
	private String versionCode;
	@Expose
	@SerializedName("print_date")
	private String printDate;
	/**
	 * lastUpdate and lastUpdateNew are two separate keys, and nothing in this class keeps them in
	 * step or derives one from the other.
	 */
	@Expose
	@SerializedName("last_update")
	private String lastUpdate;
	@Expose
	@SerializedName("last_update_new")
	private String lastUpdateNew;
	@Expose
	@SerializedName("order_regdate_local_time")
	private String orderRegdateLocalTime;
	@Expose
	@SerializedName("order_update_local_time")
	private String orderUpdateLocalTime;
	@Expose
	@SerializedName("invalid")
	private String invalid;
	@Expose
	@SerializedName("date")
	private String date;
	@Expose
	@SerializedName("time")
	private String time;
	/**
	 * Amounts such as total, paidTotal, discountPrice, taxPrice and surcharge are kept as text.
	 * Nothing here ties total to the item prices or relates paidTotal to total.
	 */
	@Expose
	@SerializedName("total")
	private String total;
	/**
	 * This key is camelCase in the JSON, unlike the snake_case keys around it, so it only fills
	 * from a key spelled exactly paidTotal.
	 */
	@Expose
	@SerializedName("paidTotal")
	private String paidTotal;
	@Expose
	@SerializedName("shift")
	private String shift;
	/**
	 * Defaults to an empty list, so an order read by Gson from JSON without an items key can be
	 * iterated safely. An explicit JSON null, or a null passed to the constructor or setter,
	 * replaces the list with null.
	 */
	@Expose
	@SerializedName("items")
	private List<CustomerReturnServerItemModel> items = new ArrayList<>();
	@Expose
	@SerializedName("discount_price")
	private String discountPrice;
	@Expose
	@SerializedName("tax_price")
	private String taxPrice;

	@Expose
	@SerializedName("cancel_reason")
	private String cancelReason;

	@Expose
	@SerializedName("area_id")
	private String areaId;
	@Expose
	@SerializedName("area_name")
	private String areaName;

	/**
	 * These two fields use snake_case Java names that match their JSON keys. Neither is a
	 * parameter of the all-argument constructor, so they stay null there until set by their
	 * setters or filled by Gson.
	 */
	@Expose
	@SerializedName("tablegroup_price")
	private String tablegroup_price;

	@Expose
	@SerializedName("tablegroup_price_id")
	private String tablegroup_price_id;


	/**
	 * Assigns its 48 arguments to the fields of the same names, in this order. Since nearly all
	 * arguments are Strings, swapping two of them still compiles, so callers must follow this
	 * order exactly. The items list is stored by reference, and the two tablegroup fields are not
	 * set here.
	 */
	public CustomerReturnServerModel(String orderId, String orderLocalId, String orderCode, String accountId, String orderAccountName, String orderAccountEmail, String cashierId, String cashierName, String shopId, String tableId, String tableName, String orderPlaces, String phoneNumber, String orderRequirement, String orderTime, String status, String paymentMethod, String paymentStatus, String created, String groupCode, String orderType, String note, String personNum, String customerId, String customerName, String deviceId, String isShop, String shiftId, String surcharge, String paidDate, String versionCode, String printDate, String lastUpdate, String lastUpdateNew, String orderRegdateLocalTime, String orderUpdateLocalTime, String invalid, String date, String time, String total, String paidTotal, String shift, List<CustomerReturnServerItemModel> items, String discountPrice, String taxPrice, String cancelReason, String areaId, String areaName) {
		this.orderId = orderId;
		this.orderLocalId = orderLocalId;
		this.orderCode = orderCode;
		this.accountId = accountId;
		this.orderAccountName = orderAccountName;
		this.orderAccountEmail = orderAccountEmail;
		this.cashierId = cashierId;
		this.cashierName = cashierName;
		this.shopId = shopId;
		this.tableId = tableId;
		this.tableName = tableName;
		this.orderPlaces = orderPlaces;
		this.phoneNumber = phoneNumber;
		this.orderRequirement = orderRequirement;
		this.orderTime = orderTime;
		this.status = status;
		this.paymentMethod = paymentMethod;
		this.paymentStatus = paymentStatus;
		this.created = created;
		this.groupCode = groupCode;
		this.orderType = orderType;
		this.note = note;
		this.personNum = personNum;
		this.customerId = customerId;
		this.customerName = customerName;
		this.deviceId = deviceId;
		this.isShop = isShop;
		this.shiftId = shiftId;
		this.surcharge = surcharge;
		this.paidDate = paidDate;
		this.versionCode = versionCode;
		this.printDate = printDate;
		this.lastUpdate = lastUpdate;
		this.lastUpdateNew = lastUpdateNew;
		this.orderRegdateLocalTime = orderRegdateLocalTime;
		this.orderUpdateLocalTime = orderUpdateLocalTime;
		this.invalid = invalid;
		this.date = date;
		this.time = time;
		this.total = total;
		this.paidTotal = paidTotal;
		this.shift = shift;
		this.items = items;
		this.discountPrice = discountPrice;
		this.taxPrice = taxPrice;
		this.cancelReason = cancelReason;
		this.areaId = areaId;
		this.areaName = areaName;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public String getCashierId() {
		return cashierId;
	}

	public String getCashierName() {
		return cashierName;
	}

	public String getCreated() {
		return created;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDate() {
		return date;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public String getInvalid() {
		return invalid;
	}

	public String getIsShop() {
		return isShop;
	}

	/**
	 * Returns the live list, so adding or removing items through it changes this order directly.
	 */
	public List<CustomerReturnServerItemModel> getItems() {
		return items;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public String getLastUpdateNew() {
		return lastUpdateNew;
	}

	public String getNote() {
		return note;
	}

	public String getOrderAccountEmail() {
		return orderAccountEmail;
	}

	public String getOrderAccountName() {
		return orderAccountName;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderLocalId() {
		return orderLocalId;
	}

	public String getOrderPlaces() {
		return orderPlaces;
	}

	public String getOrderRegdateLocalTime() {
		return orderRegdateLocalTime;
	}

	public String getOrderRequirement() {
		return orderRequirement;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getOrderUpdateLocalTime() {
		return orderUpdateLocalTime;
	}

	/**
	 * Declared to return Object although the field is a String, so callers get the same String
	 * value typed as Object and need a cast or toString to treat it as text.
	 */
	public Object getPaidDate() {
		return paidDate;
	}

	public String getPaidTotal() {
		return paidTotal;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public String getPersonNum() {
		return personNum;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Returns the String field typed as Object, just as getPaidDate does.
	 */
	public Object getPrintDate() {
		return printDate;
	}

	public String getShift() {
		return shift;
	}

	public String getShiftId() {
		return shiftId;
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

	public String getTableId() {
		return tableId;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTablegroup_price() {
		return tablegroup_price;
	}

	public String getTablegroup_price_id() {
		return tablegroup_price_id;
	}

	public String getTaxPrice() {
		return taxPrice;
	}

	public String getTime() {
		return time;
	}

	public String getTotal() {
		return total;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public void setCashierId(String cashierId) {
		this.cashierId = cashierId;
	}

	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setInvalid(String invalid) {
		this.invalid = invalid;
	}

	public void setIsShop(String isShop) {
		this.isShop = isShop;
	}

	/**
	 * Replaces the list reference; passing null makes getItems return null instead of the empty
	 * default.
	 */
	public void setItems(List<CustomerReturnServerItemModel> items) {
		this.items = items;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setLastUpdateNew(String lastUpdateNew) {
		this.lastUpdateNew = lastUpdateNew;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOrderAccountEmail(String orderAccountEmail) {
		this.orderAccountEmail = orderAccountEmail;
	}

	public void setOrderAccountName(String orderAccountName) {
		this.orderAccountName = orderAccountName;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderLocalId(String orderLocalId) {
		this.orderLocalId = orderLocalId;
	}

	public void setOrderPlaces(String orderPlaces) {
		this.orderPlaces = orderPlaces;
	}

	public void setOrderRegdateLocalTime(String orderRegdateLocalTime) {
		this.orderRegdateLocalTime = orderRegdateLocalTime;
	}

	public void setOrderRequirement(String orderRequirement) {
		this.orderRequirement = orderRequirement;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOrderUpdateLocalTime(String orderUpdateLocalTime) {
		this.orderUpdateLocalTime = orderUpdateLocalTime;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}

	public void setPaidTotal(String paidTotal) {
		this.paidTotal = paidTotal;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public void setShift(String shift) {
		this.shift = shift;
	}

	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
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

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Besides Gson, this setter and setTablegroup_price_id are the only way to fill the two
	 * tablegroup fields, because the all-argument constructor leaves them out.
	 */
	public void setTablegroup_price(String tablegroup_price) {
		this.tablegroup_price = tablegroup_price;
	}

	public void setTablegroup_price_id(String tablegroup_price_id) {
		this.tablegroup_price_id = tablegroup_price_id;
	}

	public void setTaxPrice(String taxPrice) {
		this.taxPrice = taxPrice;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * Gson creates instances through this constructor, so the field initializers run first and
	 * keys missing from the JSON leave their fields at those defaults.
	 */
	public CustomerReturnServerModel() {
	}
}
