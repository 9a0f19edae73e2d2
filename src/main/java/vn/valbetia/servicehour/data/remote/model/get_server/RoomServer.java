/*
 * Maps one area record from the server JSON: the area id and name, its shop, and the
 * products_selected and staff_rights values. All are Strings, and no parsing is done here.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomServer {
	@SerializedName("area_id")
	@Expose
	private String areaId;
	@SerializedName("area_name")
	@Expose
	private String areaName;
	/**
	 * Bound to area_products_selected, although the Java name drops the area_ prefix.
	 */
	@SerializedName("area_products_selected")
	@Expose
	private String productsSelected;
	@SerializedName("shop_id")
	@Expose
	private String shopId;
	@SerializedName("staff_rights")
	@Expose
	private String staffRights;

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getProductsSelected() {
		return productsSelected;
	}

	public String getShopId() {
		return shopId;
	}

	/**
	 * This accessor pair is spelled getStaftRights/setStaftRights, yet it reads and writes
	 * staffRights, the field bound to staff_rights.
	 */
	public String getStaftRights() {
		return staffRights;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setProductsSelected(String productsSelected) {
		this.productsSelected = productsSelected;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setStaftRights(String staffRights) {
		this.staffRights = staffRights;
	}
}
