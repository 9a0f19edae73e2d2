/*
 * Holds one returnable order line: its ids, product name, unit, the quantity on the order and how
 * many of it the user has chosen to return. increaseReturn and reduceReturn move the return count
 * one step at a time and keep it between zero and quantity, while setQuantityReturn sets it with
 * no such bound.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order.Model;

public class OrderReturnModel {
    /**
     * The order id; the order item id is held in its own field.
     */
    long orderId;
    long orderItemId;
    String ProductName;
    String unit;
    int quantity;
    /**
     * Starts at zero, so a new row returns nothing until it is stepped up.
     */
    int quantityReturn = 0;

    public long getOrderId() {
        return orderId;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityReturn() {
        return quantityReturn;
    }

    public String getUnit() {
        return unit;
    }

    public void increaseReturn() {
        // With quantity 3, the fourth call leaves the count at 3.
        if (quantity > quantityReturn) {
            quantityReturn += 1;
        }
    }

    public void reduceReturn() {
        if (quantityReturn > 0) {
            quantityReturn -= 1;
        }
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityReturn(int quantityReturn) {
        this.quantityReturn = quantityReturn;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
