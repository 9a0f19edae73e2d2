/*
 * Wraps a list of ProductPricePolicyModel that starts empty, not null. setList swaps in the
 * caller's own list object.
 */
package vn.valbetia.servicehour.data.local.model.price_policy;

import java.util.ArrayList;
import java.util.List;

public class ProductPricePolicyArrayModel {
public List<ProductPricePolicyModel> getList() {
		return list;
	}
	public void setList(List<ProductPricePolicyModel> list) {
		this.list = list;
	}
	List<ProductPricePolicyModel> list= new ArrayList<ProductPricePolicyModel>();	
}
