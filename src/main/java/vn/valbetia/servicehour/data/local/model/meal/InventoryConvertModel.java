/*
 * Identifies an inventory entry by local_id alone: equals and hashCode read nothing else, so name,
 * unit, quantity and inventory_id play no part in comparisons or in hashed collections.
 */
package vn.valbetia.servicehour.data.local.model.meal;

public class InventoryConvertModel {
	private long inventory_id;
	private long local_id;
	private String name;
	private String display_unit;
	private double quantity;

	public InventoryConvertModel() {
	}

	// Models with no local id (0) are never equal to another instance
	@Override
	public boolean equals(Object object) {
		boolean isSame = false;
		if (this == object) {
			return true;
		}
		// Because of the exact-class check, a subclass instance never equals a plain one.
		if (object != null && InventoryConvertModel.class == object.getClass()) {
			if (local_id != 0)
				isSame = local_id == ((InventoryConvertModel) object).local_id;
		}
		return isSame;
	}

	@Override
	public int hashCode() {
		// XORs the high and low halves of local_id into 32 bits, e.g. local_id 5 gives 5; equal
		// instances share local_id and so share this hash.
		return (int) (local_id ^ (local_id >>> 32));
	}


	public String getDisplay_unit() {
		return display_unit;
	}

	public long getInventory_id() {
		return inventory_id;
	}

	public long getLocal_id() {
		return local_id;
	}

	public String getName() {
		return name;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setDisplay_unit(String display_unit) {
		this.display_unit = display_unit;
	}

	public void setInventory_id(long inventory_id) {
		this.inventory_id = inventory_id;
	}

	public void setLocal_id(long local_id) {
		this.local_id = local_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public InventoryConvertModel(String name) {
		this.name = name;
	}

	/**
	 * An instance built here equals any other with the same nonzero local_id, whatever its other
	 * fields hold.
	 */
	public InventoryConvertModel(long inventory_local_id) {
		this.local_id = inventory_local_id;
	}

}
