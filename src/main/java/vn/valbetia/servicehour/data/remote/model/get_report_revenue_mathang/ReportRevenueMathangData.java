/*
 * Holds one shop's goods-revenue breakdown as Gson maps it from JSON: a per-food list, a per-menu
 * list and two totals kept as text. ResualReportRevenueMathang reaches it through each per-shop
 * subdata entry.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportRevenueMathangData {
	/**
	 * Starts as an empty ArrayList, so a response without this key still gives a non-null list
	 * from getResultFood. The getters hand back this same list, not a copy, so a caller's edits
	 * change this object.
	 */
	@SerializedName("result_food")
	@Expose
	private List<ReportRevenueMathangFood> resultFood = new ArrayList<>();
	@SerializedName("result_menu")
	@Expose
	private List<ReportRevenueMathangMenu> resultMenu = new ArrayList<>();
	/**
	 * Both totals stay as JSON text, so parse them before doing any arithmetic.
	 */
	@SerializedName("total_discount")
	@Expose
	private String totalDiscount;
	@SerializedName("total_revenue")
	@Expose
	private String totalRevenue;

	public List<ReportRevenueMathangFood> getResultFood() {
		return resultFood;
	}

	public List<ReportRevenueMathangMenu> getResultMenu() {
		return resultMenu;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}

	public String getTotalRevenue() {
		return totalRevenue;
	}

	public void setResultFood(List<ReportRevenueMathangFood> resultFood) {
		this.resultFood = resultFood;
	}

	public void setResultMenu(List<ReportRevenueMathangMenu> resultMenu) {
		this.resultMenu = resultMenu;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setTotalRevenue(String totalRevenue) {
		this.totalRevenue = totalRevenue;
	}
}
