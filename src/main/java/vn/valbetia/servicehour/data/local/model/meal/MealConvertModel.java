package vn.valbetia.servicehour.data.local.model.meal;

/**
 * One product of a set meal, kept as JSON in the set meal's name: the product's server id,
 * name, price and quantity, and whether it is chosen.
 */
public class MealConvertModel {
	private String id;
	private String name;
	private long price;
	private int quantity;
	private boolean selected;

	public MealConvertModel() {
	}

	/**
	 * Builds a lookup key: equals compares only the id.
	 */
	public MealConvertModel(String id) {
		this.id = id;
	}

	// Models with no id are never equal to another instance
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || MealConvertModel.class != object.getClass() || id == null) {
			return false;
		}
		return id.equals(((MealConvertModel) object).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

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
}
