/*
 * Groups per-order kitchen entries under one order item, alongside a scroll position and an
 * adapter key. The cook-state checks pass the same isForAll flag down to every
 * BarKitchenByOrderModel. They report true only when every order in the list agrees.
 */
package vn.valbetia.servicehour.data.local.model;

import java.util.ArrayList;
import java.util.List;

public class BarKitchenByItemModel {
    private List<BarKitchenByOrderModel> barKitchenByOrderModelList;
    private int lastPositionToScroll;
    private int keyBarKitchenAdapter;
    private OrderItemModel orderItemModel;

    public BarKitchenByItemModel() {
        lastPositionToScroll = 0;
        // Starts at -1, the same starting value BarKitchenByOrderModel gives its own key, while
        // the scroll position starts at 0.
        keyBarKitchenAdapter = -1;
        orderItemModel = new OrderItemModel();
        barKitchenByOrderModelList = new ArrayList<>();
    }

    public List<BarKitchenByOrderModel> getBarKitchenByOrderModelList() {
        return barKitchenByOrderModelList;
    }

    public int getKeyBarKitchenAdapter() {
        return keyBarKitchenAdapter;
    }

    public int getLastPositionToScroll() {
        return lastPositionToScroll;
    }

    public OrderItemModel getOrderItemModel() {
        return orderItemModel;
    }

    /**
     * Stops with false at the first order that is not done; an empty list yields true, so a
     * freshly built instance reports done.
     */
    public boolean isCookDone(boolean isForAll) {
        for (BarKitchenByOrderModel model : barKitchenByOrderModelList)
            if (!model.isCookDone(isForAll))
                return false;
        return true;
    }

    /**
     * Follows the same rule as isCookDone: a single order not cooking makes this false, and an
     * empty list gives true, so both checks can be true at once.
     */
    public boolean isCooking(boolean isForAll) {
        for (BarKitchenByOrderModel model : barKitchenByOrderModelList)
            if (!model.isCooking(isForAll))
                return false;
        return true;
    }

    public void setBarKitchenByOrderModelList(List<BarKitchenByOrderModel> barKitchenByOrderModelList) {
        this.barKitchenByOrderModelList = barKitchenByOrderModelList;
    }

    public void setKeyBarKitchenAdapter(int keyBarKitchenAdapter) {
        this.keyBarKitchenAdapter = keyBarKitchenAdapter;
    }

    public void setLastPositionToScroll(int lastPositionToScroll) {
        this.lastPositionToScroll = lastPositionToScroll;
    }

    public void setOrderItemModel(OrderItemModel orderItemModel) {
        this.orderItemModel = orderItemModel;
    }
}
