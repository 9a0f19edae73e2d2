/*
 * Groups order items under one product id, with the product itself attached separately. The item
 * list and the product start null and are filled only through setters, so callers must set them
 * before reading.
 */
package vn.valbetia.servicehour.data.local.model;

import java.util.List;

public class GroupByItemModel {

    private String productId;
    private ProductModel product;
    private List<OrderItemModel> items;

    public GroupByItemModel(String productId) {
        this.productId = productId;
    }

    /**
     * Leaves every field null, including productId.
     */
    public GroupByItemModel() {
    }

    public List<OrderItemModel> getItems() {
        return items;
    }

    public ProductModel getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public void setItems(List<OrderItemModel> items) {
        this.items = items;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
