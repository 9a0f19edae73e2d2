/*
 * Holds one extra promotion condition as two strings that Gson reads from and writes to the JSON
 * keys "order_count" and "discount_value". Both stay as text, so callers must parse any numbers
 * themselves.
 */
package vn.valbetia.servicehour.data.local.model.promotion;

import com.google.gson.annotations.SerializedName;

public class PromotionExtraCondition {
   @SerializedName("order_count")
   String order_count;
	
   @SerializedName("discount_value")
   String discount_value;
   
	public PromotionExtraCondition(String order_count, String discount_value) {
		super();
		this.order_count = order_count;
		this.discount_value = discount_value;
	}
	
	public String getDiscount_value() {
		return discount_value;
	}
	public String getOrder_count() {
		return order_count;
	}
	public void setDiscount_value(String discount_value) {
		this.discount_value = discount_value;
	}
	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}
}
