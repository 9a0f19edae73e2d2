/*
 * Maps one food row of the goods-revenue report from the keys food_name, percent, sum_num and
 * sum_price. It is an element of ReportRevenueMathangData's food list.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportRevenueMathangFood {
	@SerializedName("food_name")
	@Expose
	private String foodName;
	/**
	 * The only numeric field is a boxed Float that stays null when the key is absent, so unboxing
	 * it without a check throws NullPointerException.
	 */
	@SerializedName("percent")
	@Expose
	private Float percent;
	@SerializedName("sum_num")
	@Expose
	private String sumNum;
	@SerializedName("sum_price")
	@Expose
	private String sumPrice;

	public String getFoodName() {
		return foodName;
	}

	public Float getPercent() {
		return percent;
	}

	public String getSumNum() {
		return sumNum;
	}

	public String getSumPrice() {
		return sumPrice;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}

	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}

	public void setSumPrice(String sumPrice) {
		this.sumPrice = sumPrice;
	}

}
