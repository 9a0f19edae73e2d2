/*
 * Holds one default product entry for a room: a product server id and a quantity. Gson reads and
 * writes it as JSON under the keys product_server_id and quantity.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDefaultOfTableModel {
    @SerializedName("product_server_id")
    @Expose
    String productServerId = "";
    @SerializedName("quantity")
    @Expose
    double quantity = 0;

    public ProductDefaultOfTableModel() {
    }

    public String getProductServerId() {
        return productServerId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setProductServerId(String productServerId) {
        this.productServerId = productServerId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public ProductDefaultOfTableModel(String productServerId, double quantity) {
        this.productServerId = productServerId;
        this.quantity = quantity;
    }
}
