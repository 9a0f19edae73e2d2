/*
 * Adds a price to a price policy. The price starts at -1, and because it has no @DatabaseField
 * annotation, ORMLite maps no column for it.
 */
package vn.valbetia.servicehour.data.local.model.price_policy;

public class ProductPricePolicyModel extends PricePolicyModel{
	public ProductPricePolicyModel() {
		super();
		this.price = -1;
	}
	// Product price
	private double price ;

	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}	
}
