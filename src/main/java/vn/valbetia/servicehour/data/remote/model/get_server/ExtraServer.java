/*
 * Maps one food extra from the server JSON: its id, code, name, description, price and quantity,
 * each held as a String under a food_extra_ key. The class only carries data, and no method
 * converts or checks a value.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraServer {
	@SerializedName("food_extra_code")
	@Expose
	private String foodExtraCode;
	@SerializedName("food_extra_description")
	@Expose
	private String foodExtraDescription;
	/**
	 * The id and the code come from separate keys and are stored independently.
	 */
	@SerializedName("food_extra_id")
	@Expose
	private String foodExtraId;
	@SerializedName("food_extra_name")
	@Expose
	private String foodExtraName;
	/**
	 * Price and quantity are text, so a line total needs both parsed first; for example, "15000"
	 * and "2" give 30000.
	 */
	@SerializedName("food_extra_price")
	@Expose
	private String foodExtraPrice;
	@SerializedName("food_extra_quantity")
	@Expose
	private String foodExtraQuantity;

	public String getFoodExtraCode() {
		return foodExtraCode;
	}

	public String getFoodExtraDescription() {
		return foodExtraDescription;
	}

	public String getFoodExtraId() {
		return foodExtraId;
	}

	public String getFoodExtraName() {
		return foodExtraName;
	}

	public String getFoodExtraPrice() {
		return foodExtraPrice;
	}

	public String getFoodExtraQuantity() {
		return foodExtraQuantity;
	}

	public void setFoodExtraCode(String foodExtraCode) {
		this.foodExtraCode = foodExtraCode;
	}

	public void setFoodExtraDescription(String foodExtraDescription) {
		this.foodExtraDescription = foodExtraDescription;
	}

	public void setFoodExtraId(String foodExtraId) {
		this.foodExtraId = foodExtraId;
	}

	public void setFoodExtraName(String foodExtraName) {
		this.foodExtraName = foodExtraName;
	}

	public void setFoodExtraPrice(String foodExtraPrice) {
		this.foodExtraPrice = foodExtraPrice;
	}

	public void setFoodExtraQuantity(String foodExtraQuantity) {
		this.foodExtraQuantity = foodExtraQuantity;
	}
}
