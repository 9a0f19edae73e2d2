/*
 * Holds one order together with the pricing and payment inputs gathered for it as a mutable
 * holder: ship fee, surcharge, discount, tax, payment method, change, input amount, wallet,
 * split-payment JSON, promotion id, customer, staff and shift. Values get in through the no-arg
 * constructor plus setters or through one of three all-args constructors. Those differ in whether
 * most amounts are float or double and in whether customer and staff fields are included. No
 * constructor sets shiftLocalId or surchargeReason, so these come only from their setters.
 */
package vn.valbetia.servicehour.presentation.view.activity.order;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class ParamOrderModel {
	/**
	 * Fields have package access, so classes in this package can read and write them without the
	 * accessors; numbers start at 0 and references at null unless assigned.
	 */
	OrderModel orderModel;
	double feeShip;
	double surchargePrice;
	double totalPriceGroupPlus;
	/**
	 * Percent and absolute amounts sit side by side for surcharge, discount and tax; nothing here
	 * derives one from the other or keeps them consistent.
	 */
	double surchargePercent;
	double discountPrice;
	double discountPercent;
	String discountReason;
	double taxPrice;
	double taxPercent;
	ModelPaymentTransfer modelPaymentTransfer;
	/**
	 * A raw int code; no range or set of valid values is checked here.
	 */
	int method_payment;
	double totalChange;
	double input;
	double totalDiscount;
	CardModel currentWallet;
	/**
	 * Kept as an unparsed JSON string.
	 */
	String jsonSplitPayment;
	/**
	 * Stays 0 when neither a constructor nor the setter assigns it.
	 */
	long idPromotionMaster;
	String customerId;
	String customerName;
	String staffId;
	/**
	 * No constructor takes this value; it is set only by setShiftLocalId.
	 */
	String shiftLocalId;
	String staffName;
	/**
	 * Like shiftLocalId, reachable only through its setter.
	 */
	String surchargeReason;
	/**
	 * The only field with a non-default start value: it stays true unless
	 * setReturnCustomerMoney(false) is called.
	 */
	private boolean isReturnCustomerMoney = true;

	/**
	 * Leaves every field at its default for setter-based filling.
	 */
	public ParamOrderModel() {
	}

	public CardModel getCurrentWallet() {
		return currentWallet;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public double getDiscountPercent() {
		return discountPercent;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public String getDiscountReason() {
		return discountReason;
	}

	public double getFeeShip() {
		return feeShip;
	}

	public long getIdPromotionMaster() {
		return idPromotionMaster;
	}

	public double getInput() {
		return input;
	}

	public String getJsonSplitPayment() {
		return jsonSplitPayment;
	}

	public int getMethod_payment() {
		return method_payment;
	}

	public ModelPaymentTransfer getModelPaymentTransfer() {
		return modelPaymentTransfer;
	}

	public OrderModel getOrderModel() {
		return orderModel;
	}

	public String getShiftLocalId() {
		return shiftLocalId;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getStaffName() {
		return staffName;
	}

	public double getSurchargePercent() {
		return surchargePercent;
	}

	public double getSurchargePrice() {
		return surchargePrice;
	}

	public String getSurchargeReason() {
		return surchargeReason;
	}

	public double getTaxPercent() {
		return taxPercent;
	}

	public double getTaxPrice() {
		return taxPrice;
	}

	public double getTotalChange() {
		return totalChange;
	}

	public double getTotalDiscount() {
		return totalDiscount;
	}

	public double getTotalPriceGroupPlus() {
		return totalPriceGroupPlus;
	}

	public boolean isReturnCustomerMoney() {
		return isReturnCustomerMoney;
	}

	public void setCurrentWallet(CardModel currentWallet) {
		this.currentWallet = currentWallet;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDiscountPercent(double discountPercent) {
		this.discountPercent = discountPercent;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setDiscountReason(String discountReason) {
		this.discountReason = discountReason;
	}

	public void setFeeShip(double feeShip) {
		this.feeShip = feeShip;
	}

	public void setIdPromotionMaster(long idPromotionMaster) {
		this.idPromotionMaster = idPromotionMaster;
	}

	public void setInput(double input) {
		this.input = input;
	}

	public void setJsonSplitPayment(String jsonSplitPayment) {
		this.jsonSplitPayment = jsonSplitPayment;
	}

	public void setMethod_payment(int method_payment) {
		this.method_payment = method_payment;
	}

	public void setModelPaymentTransfer(
			ModelPaymentTransfer modelPaymentTransfer) {
		this.modelPaymentTransfer = modelPaymentTransfer;
	}

	public void setOrderModel(OrderModel orderModel) {
		this.orderModel = orderModel;
	}

	public void setReturnCustomerMoney(boolean isReturnCustomerMoney) {
		this.isReturnCustomerMoney = isReturnCustomerMoney;
	}

	public void setShiftLocalId(String shiftLocalId) {
		this.shiftLocalId = shiftLocalId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public void setSurchargePercent(double surchargePercent) {
		this.surchargePercent = surchargePercent;
	}

	public void setSurchargePrice(double surchargePrice) {
		this.surchargePrice = surchargePrice;
	}

	public void setSurchargeReason(String surchargeReason) {
		this.surchargeReason = surchargeReason;
	}

	public void setTaxPercent(double taxPercent) {
		this.taxPercent = taxPercent;
	}

	public void setTaxPrice(double taxPrice) {
		this.taxPrice = taxPrice;
	}

	public void setTotalChange(double totalChange) {
		this.totalChange = totalChange;
	}

	public void setTotalDiscount(double totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setTotalPriceGroupPlus(double totalPriceGroupPlus) {
		this.totalPriceGroupPlus = totalPriceGroupPlus;
	}

	/**
	 * All amounts as double; assigns the first 18 fields and leaves the customer, staff, shift and
	 * surcharge-reason fields null.
	 */
	public ParamOrderModel(OrderModel orderModel, double feeShip,
			double surchargePrice, double totalPriceGroupPlus,
			double surchargePercent, double discountPrice,
			double discountPercent, String discountReason, double taxPrice,
			double taxPercent, ModelPaymentTransfer modelPaymentTransfer,
			int method_payment, double totalChange, double input,
			double totalDiscount, CardModel currentWallet,
			String jsonSplitPayment, long idPromotionMaster) {
		super();
		this.orderModel = orderModel;
		this.feeShip = feeShip;
		this.surchargePrice = surchargePrice;
		this.totalPriceGroupPlus = totalPriceGroupPlus;
		this.surchargePercent = surchargePercent;
		this.discountPrice = discountPrice;
		this.discountPercent = discountPercent;
		this.discountReason = discountReason;
		this.taxPrice = taxPrice;
		this.taxPercent = taxPercent;
		this.modelPaymentTransfer = modelPaymentTransfer;
		this.method_payment = method_payment;
		this.totalChange = totalChange;
		this.input = input;
		this.totalDiscount = totalDiscount;
		this.currentWallet = currentWallet;
		this.jsonSplitPayment = jsonSplitPayment;
		this.idPromotionMaster = idPromotionMaster;
	}

	/**
	 * When amounts are passed as floats, Java picks this overload over the double one because it
	 * is more specific. Each float widens to double on assignment and keeps only float precision.
	 * For example, 0.1f is stored as 0.10000000149011612, not 0.1. feeShip and totalPriceGroupPlus
	 * stay double in every overload.
	 */
	public ParamOrderModel(OrderModel orderModel, double feeShip,
			float surchargePrice, double totalPriceGroupPlus,
			float surchargePercent, float discountPrice,
			float discountPercent, String discountReason, float taxPrice,
			float taxPercent, ModelPaymentTransfer modelPaymentTransfer,
			int method_payment, float totalChange, float input,
			float totalDiscount, CardModel currentWallet,
			String jsonSplitPayment, long idPromotionMaster) {
		super();
		this.orderModel = orderModel;
		this.feeShip = feeShip;
		this.surchargePrice = surchargePrice;
		this.totalPriceGroupPlus = totalPriceGroupPlus;
		this.surchargePercent = surchargePercent;
		this.discountPrice = discountPrice;
		this.discountPercent = discountPercent;
		this.discountReason = discountReason;
		this.taxPrice = taxPrice;
		this.taxPercent = taxPercent;
		this.modelPaymentTransfer = modelPaymentTransfer;
		this.method_payment = method_payment;
		this.totalChange = totalChange;
		this.input = input;
		this.totalDiscount = totalDiscount;
		this.currentWallet = currentWallet;
		this.jsonSplitPayment = jsonSplitPayment;
		this.idPromotionMaster = idPromotionMaster;
	}

	/**
	 * Same float widening as the previous overload, plus customer and staff ids and names;
	 * shiftLocalId and surchargeReason still need their setters.
	 */
	public ParamOrderModel(OrderModel orderModel, double feeShip,
			float surchargePrice, double totalPriceGroupPlus,
			float surchargePercent, float discountPrice,
			float discountPercent, String discountReason, float taxPrice,
			float taxPercent, ModelPaymentTransfer modelPaymentTransfer,
			int method_payment, float totalChange, float input,
			float totalDiscount, CardModel currentWallet,
			String jsonSplitPayment, long idPromotionMaster,
			String customerId, String customerName, String staffId,
			String staffName) {
		super();
		this.orderModel = orderModel;
		this.feeShip = feeShip;
		this.surchargePrice = surchargePrice;
		this.totalPriceGroupPlus = totalPriceGroupPlus;
		this.surchargePercent = surchargePercent;
		this.discountPrice = discountPrice;
		this.discountPercent = discountPercent;
		this.discountReason = discountReason;
		this.taxPrice = taxPrice;
		this.taxPercent = taxPercent;
		this.modelPaymentTransfer = modelPaymentTransfer;
		this.method_payment = method_payment;
		this.totalChange = totalChange;
		this.input = input;
		this.totalDiscount = totalDiscount;
		this.currentWallet = currentWallet;
		this.jsonSplitPayment = jsonSplitPayment;
		this.idPromotionMaster = idPromotionMaster;
		this.customerId = customerId;
		this.customerName = customerName;
		this.staffId = staffId;
		this.staffName = staffName;
	}

}
