/*
 * Groups ProductServer items under one category_name, as read from the list_food JSON array.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListFoodServer {
	@SerializedName("category_name")
	@Expose
	private String categoryName;
	/**
	 * Defaults to an empty list when the key is absent. getListFood returns this list itself, so a
	 * caller's edits change this object.
	 */
	@SerializedName("list_food")
	@Expose
	private List<ProductServer> listFood = new ArrayList<>();

	public String getCategoryName() {
		return categoryName;
	}

	public List<ProductServer> getListFood() {
		return listFood;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setListFood(List<ProductServer> listFood) {
		this.listFood = listFood;
	}
}
