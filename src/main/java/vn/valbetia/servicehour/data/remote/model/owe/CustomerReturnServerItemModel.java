/*
 * Holds one line item of an order as exchanged with the server in JSON, with Gson mapping each
 * field through the key in its SerializedName. Every field except the extras list is a String, so
 * quantities, prices, statuses and dates are kept exactly as sent, and any parsing or arithmetic
 * is left to callers. An instance is either created by Gson through the no-argument constructor
 * and then filled from JSON, or assembled in code through the all-argument constructor. After
 * that, the plain getters and setters read and replace fields without any checks.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerReturnServerItemModel {

	/**
	 * Expose only takes effect when the Gson instance is built to exclude unexposed fields; a
	 * default Gson reads and writes these fields by their SerializedName keys either way.
	 */
	@Expose
	@SerializedName("food_id")
	private String foodId;
	@Expose
	@SerializedName("food_name")
	private String foodName;
	@Expose
	@SerializedName("food_thumbnail")
	private String foodThumbnail;
	@Expose
	@SerializedName("food_quantity")
	private String foodQuantity;
	/**
	 * Stored as text as received, so a price of 25000 stays the String "25000"; nothing here
	 * checks that the value is numeric or not blank.
	 */
	@Expose
	@SerializedName("food_price")
	private String foodPrice;
	@Expose
	@SerializedName("food_discount_price")
	private String foodDiscountPrice;
	@Expose
	@SerializedName("food_discount_reason")
	private String foodDiscountReason;
	@Expose
	@SerializedName("food_cancel_reason")
	private String foodCancelReason;
	@Expose
	@SerializedName("food_note")
	private String foodNote;
	@Expose
	@SerializedName("food_transfer_from")
	private String foodTransferFrom;
	@Expose
	@SerializedName("food_status")
	private String foodStatus;
	/**
	 * Starts as an empty list, so an object Gson builds from JSON with no food_extra key still has
	 * a non-null list. An explicit JSON null, or a null passed to the constructor or setter,
	 * leaves it null. The elements are typed as Object, so Gson fills them with its generic maps,
	 * lists, strings, numbers or booleans.
	 */
	@Expose
	@SerializedName("food_extra")
	private List<Object> foodExtra = new ArrayList<>();
	@Expose
	@SerializedName("order_food_id")
	private String orderFoodId;
	@Expose
	@SerializedName("order_food_status")
	private String orderFoodStatus;
	@Expose
	@SerializedName("paid_date")
	private String paidDate;
	@Expose
	@SerializedName("order_item_local_id")
	private String orderItemLocalId;
	@Expose
	@SerializedName("order_item_version_code")
	private String orderItemVersionCode;

	/**
	 * Copies each argument straight into the field of the same name, with no checks and no
	 * copying. The extras list is stored by reference, so later changes to the caller's list show
	 * through getFoodExtra.
	 */
	public CustomerReturnServerItemModel(String foodId, String foodName, String foodThumbnail, String foodQuantity, String foodPrice, String foodDiscountPrice, String foodDiscountReason, String foodCancelReason, String foodNote, String foodTransferFrom, String foodStatus, List<Object> foodExtra, String orderFoodId, String orderFoodStatus, String paidDate, Object parseResponseC, String orderItemLocalId, String orderItemVersionCode) {
		this.foodId = foodId;
		this.foodName = foodName;
		this.foodThumbnail = foodThumbnail;
		this.foodQuantity = foodQuantity;
		this.foodPrice = foodPrice;
		this.foodDiscountPrice = foodDiscountPrice;
		this.foodDiscountReason = foodDiscountReason;
		this.foodCancelReason = foodCancelReason;
		this.foodNote = foodNote;
		this.foodTransferFrom = foodTransferFrom;
		this.foodStatus = foodStatus;
		this.foodExtra = foodExtra;
		this.orderFoodId = orderFoodId;
		this.orderFoodStatus = orderFoodStatus;
		this.paidDate = paidDate;
		this.orderItemLocalId = orderItemLocalId;
		this.orderItemVersionCode = orderItemVersionCode;
	}

	public String getFoodCancelReason() {
		return foodCancelReason;
	}

	public String getFoodDiscountPrice() {
		return foodDiscountPrice;
	}

	public String getFoodDiscountReason() {
		return foodDiscountReason;
	}

	/**
	 * Returns the stored list itself, so adding or removing through it changes this item's state.
	 */
	public List<Object> getFoodExtra() {
		return foodExtra;
	}

	public String getFoodId() {
		return foodId;
	}

	public String getFoodName() {
		return foodName;
	}

	public String getFoodNote() {
		return foodNote;
	}

	public String getFoodPrice() {
		return foodPrice;
	}

	public String getFoodQuantity() {
		return foodQuantity;
	}

	public String getFoodStatus() {
		return foodStatus;
	}

	public String getFoodThumbnail() {
		return foodThumbnail;
	}

	public String getFoodTransferFrom() {
		return foodTransferFrom;
	}

	public String getOrderFoodId() {
		return orderFoodId;
	}

	public String getOrderFoodStatus() {
		return orderFoodStatus;
	}

	public String getOrderItemLocalId() {
		return orderItemLocalId;
	}

	public String getOrderItemVersionCode() {
		return orderItemVersionCode;
	}

	public String getPaidDate() {
		return paidDate;
	}

	public void setFoodCancelReason(String foodCancelReason) {
		this.foodCancelReason = foodCancelReason;
	}

	public void setFoodDiscountPrice(String foodDiscountPrice) {
		this.foodDiscountPrice = foodDiscountPrice;
	}

	public void setFoodDiscountReason(String foodDiscountReason) {
		this.foodDiscountReason = foodDiscountReason;
	}

	/**
	 * Replaces the list reference; passing null makes getFoodExtra return null instead of the
	 * empty default.
	 */
	public void setFoodExtra(List<Object> foodExtra) {
		this.foodExtra = foodExtra;
	}

	public void setFoodId(String foodId) {
		this.foodId = foodId;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public void setFoodNote(String foodNote) {
		this.foodNote = foodNote;
	}

	public void setFoodPrice(String foodPrice) {
		this.foodPrice = foodPrice;
	}

	public void setFoodQuantity(String foodQuantity) {
		this.foodQuantity = foodQuantity;
	}

	public void setFoodStatus(String foodStatus) {
		this.foodStatus = foodStatus;
	}

	public void setFoodThumbnail(String foodThumbnail) {
		this.foodThumbnail = foodThumbnail;
	}

	public void setFoodTransferFrom(String foodTransferFrom) {
		this.foodTransferFrom = foodTransferFrom;
	}

	public void setOrderFoodId(String orderFoodId) {
		this.orderFoodId = orderFoodId;
	}

	public void setOrderFoodStatus(String orderFoodStatus) {
		this.orderFoodStatus = orderFoodStatus;
	}

	public void setOrderItemLocalId(String orderItemLocalId) {
		this.orderItemLocalId = orderItemLocalId;
	}

	public void setOrderItemVersionCode(String orderItemVersionCode) {
		this.orderItemVersionCode = orderItemVersionCode;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}

	/**
	 * Gson uses this constructor before filling fields from JSON, which lets the empty-list
	 * default for foodExtra survive when the key is absent; every other field without a matching
	 * key stays null.
	 */
	public CustomerReturnServerItemModel() {
	}
}
