/*
 * Maps one area of a shop together with its tables. It uses the same area_id, area_name and
 * shop_id keys as RoomServer, plus a tables array of TableServer items.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListTableServer {
	@SerializedName("area_id")
	@Expose
	private String areaId;
	@SerializedName("area_name")
	@Expose
	private String areaName;

	@SerializedName("shop_id")
	@Expose
	private String shopId;

	/**
	 * Empty when the JSON omits the key. getTables and setTables share the list reference rather
	 * than copying it.
	 */
	@SerializedName("tables")
	@Expose
	private List<TableServer> tables = new ArrayList<TableServer>();

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getShopId() {
		return shopId;
	}

	public List<TableServer> getTables() {
		return tables;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setTables(List<TableServer> tables) {
		this.tables = tables;
	}
}
