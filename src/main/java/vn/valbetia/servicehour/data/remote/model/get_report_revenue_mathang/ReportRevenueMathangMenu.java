/*
 * Maps one menu row of the goods-revenue report. It has the same shape as ReportRevenueMathangFood
 * plus a menu_id, and it is an element of ReportRevenueMathangData's menu list.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportRevenueMathangMenu {
	/**
	 * The menu identifier arrives as text, not as a number.
	 */
	@SerializedName("menu_id")
	@Expose
	private String menuId;
	@SerializedName("menu_name")
	@Expose
	private String menuName;
	/**
	 * This is a boxed Float that is null if the key is missing, while the counts and sums beside
	 * it stay as Strings.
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

	public String getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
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

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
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
