package vn.valbetia.servicehour.data.local.model.inventory;

/**
 * One sub type of inventory transaction, shown by its name in the sub type list.
 */
public class InventoryTransactionSubTypeModel {
    private String name;

    public String getName() {
        return name;
    }
}
