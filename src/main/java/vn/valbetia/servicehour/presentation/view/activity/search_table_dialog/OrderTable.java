/*
 * Carries a table choice plus the customer at it as one value that can be serialized. Only the
 * table id and table name can change after construction; the customer fields are fixed by
 * whichever constructor built the object.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_table_dialog;

/**
 * A table together with the customer seated at it, as the table search and table option dialogs
 * hand it back to the order screens. Every field is text; empty strings mean "none".
 */
public class OrderTable implements java.io.Serializable {
    private String customerId;
    private String customerName;
    private String customerPhone;
    private String customerEmail;
    private String tableId;
    private String tableName;

    /**
     * Leaves every field null, so readers expecting empty strings for "none" must also cope with
     * null from objects built this way.
     */
    public OrderTable() {
    }

    /**
     * customerId and customerEmail stay null here, so their getters return null rather than an
     * empty string.
     */
    public OrderTable(String customerName, String customerPhone, String tableId, String tableName) {
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.tableId = tableId;
        this.tableName = tableName;
    }

    public OrderTable(String customerId, String customerName, String customerPhone, String customerEmail, String tableId, String tableName) {
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.customerEmail = customerEmail;
        this.tableId = tableId;
        this.tableName = tableName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getTableId() {
        return tableId;
    }

    /**
     * The table id and name are the only mutable fields, so the table can be replaced while the
     * customer fields stay as they were.
     */
    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
