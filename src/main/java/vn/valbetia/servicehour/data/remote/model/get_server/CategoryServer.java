/*
 * Maps one menu category record from the server's JSON into Java strings; shop_id ties it to a
 * shop and a parent id points at another category. Every field is a String, including the flags,
 * the status and the order index, so callers parse values before any numeric use. The class does
 * no validation or conversion of its own.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryServer {

	@SerializedName("category_desc")
	@Expose
	private String categoryDesc;
	@SerializedName("category_id")
	@Expose
	private String categoryId;
	@SerializedName("category_last_update")
	@Expose
	private String categoryLastUpdate;
	@SerializedName("category_name")
	@Expose
	private String categoryName;
	/**
	 * Bound to the JSON key category_parent_local_id, even though the Java name leaves out
	 * "local". Renaming the field is harmless, but editing the SerializedName value breaks the
	 * mapping.
	 */
	@SerializedName("category_parent_local_id")
	@Expose
	private String categoryParentId;
	@SerializedName("category_status")
	@Expose
	private String categoryStatus;
	@SerializedName("extra_category")
	@Expose
	private String extraCategory;
	/**
	 * The snake_case fields from here down mirror their JSON keys, and their accessors keep the
	 * same spelling, e.g. getManage_flag.
	 */
	@SerializedName("manage_flag")
	@Expose
	private String manage_flag;
	@SerializedName("menu_flag")
	@Expose
	private String menu_flag;
	@SerializedName("name_sort_menus")
	@Expose
	private String name_sort_menus;
	/**
	 * Held as text, so comparing two values as Strings sorts them lexically: "10" comes before
	 * "9". Parse to a number before ordering.
	 */
	@SerializedName("order_index_menus")
	@Expose
	private String order_index_menus;
	@SerializedName("shop_id")
	@Expose
	private String shopId;

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryLastUpdate() {
		return categoryLastUpdate;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryParentId() {
		return categoryParentId;
	}

	public String getCategoryStatus() {
		return categoryStatus;
	}

	public String getExtraCategory() {
		return extraCategory;
	}

	public String getManage_flag() {
		return manage_flag;
	}

	public String getMenu_flag() {
		return menu_flag;
	}

	public String getName_sort_menus() {
		return name_sort_menus;
	}

	public String getOrder_index_menus() {
		return order_index_menus;
	}

	public String getShopId() {
		return shopId;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryLastUpdate(String categoryLastUpdate) {
		this.categoryLastUpdate = categoryLastUpdate;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryParentId(String categoryParentId) {
		this.categoryParentId = categoryParentId;
	}

	public void setCategoryStatus(String categoryStatus) {
		this.categoryStatus = categoryStatus;
	}

	public void setExtraCategory(String extraCategory) {
		this.extraCategory = extraCategory;
	}

	public void setManage_flag(String manage_flag) {
		this.manage_flag = manage_flag;
	}

	public void setMenu_flag(String menu_flag) {
		this.menu_flag = menu_flag;
	}

	public void setName_sort_menus(String name_sort_menus) {
		this.name_sort_menus = name_sort_menus;
	}

	public void setOrder_index_menus(String order_index_menus) {
		this.order_index_menus = order_index_menus;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
