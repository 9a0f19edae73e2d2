package vn.valbetia.servicehour.data.local.model.meal;

/**
 * One row of the set meal screen: a category header (cateName, catagoryServerId) or a product
 * already in the set meal (id, name, price, quantity, selected).
 */
public class CategoryConvertModel {
	private String id;
	private String name;
	private long price;
	private int quantity;
	private boolean selected;
	private String cateName;
	private String catagoryServerId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getCateName() {
		return cateName;
	}

	public String getCatagoryServerId() {
		return catagoryServerId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public void setCatagoryServerId(String catagoryServerId) {
		this.catagoryServerId = catagoryServerId;
	}
}
