/*
 * Holds one order, the order items listed under it and an adapter key, and can be serialized. The
 * quantity totals add up the items' quantities. The remaining total skips items marked 9, and
 * which field it checks depends on the static BarKitchenActivity.isShowPaidItem flag. The
 * cook-state checks pass isForAll to each item and require all of them to agree.
 */
package vn.valbetia.servicehour.data.local.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;

public class BarKitchenByOrderModel implements Serializable {
    private int keyBarkitchenAdapter;
    private OrderModel orderModel;
    private List<OrderItemModel> orderItemModelList;

    public BarKitchenByOrderModel() {
        keyBarkitchenAdapter = -1;
        orderModel = new OrderModel();
        orderItemModelList = new ArrayList<>();
    }

    public void addOrderItemToList(OrderItemModel orderItemModel) {
        orderItemModelList.add(orderItemModel);
    }

    public int getKeyBarkitchenAdapter() {
        return keyBarkitchenAdapter;
    }

    public List<OrderItemModel> getOrderItemModelList() {
        return orderItemModelList;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    /**
     * A null list gives 0, and a negative sum is clamped to 0; for example, quantities 2 and -3
     * give 0 rather than -1.
     */
    public float getTotalItemQuantity() {
        if (orderItemModelList == null) return 0;
        float total = 0;
        for (OrderItemModel itemModel : orderItemModelList)
            total += itemModel.getQuantity();
        return total <= 0 ? 0 : total;
    }

    /**
     * With paid items hidden, the integer status 9 excludes an item; with them shown, a food extra
     * status of "9" excludes it instead. For example, quantities 2 (status 9) and 3 give 3 in the
     * first mode. Unlike getTotalItemQuantity, a negative sum is not clamped.
     */
    public float getTotalItemRemainQuantity() {
        if (orderItemModelList == null) return 0;
        float total = 0;
        for (OrderItemModel orderItemModel : orderItemModelList)
            if (!BarKitchenActivity.isShowPaidItem()) {
                if (orderItemModel.getStatus() == 9) continue;
                total += orderItemModel.getQuantity();
            } else {
                if (orderItemModel.getFood_extra_status().equalsIgnoreCase("9"))
                    continue;
                total += orderItemModel.getQuantity();
            }
        return total;
    }

    /**
     * Returns false at the first item that is not done; an empty list gives true.
     */
    public boolean isCookDone(boolean isForAll) {
        for (OrderItemModel itemModel : orderItemModelList)
            if (!itemModel.isCookDone(isForAll))
                return false;
        return true;
    }

    public boolean isCooking(boolean isForAll) {
        for (OrderItemModel itemModel : orderItemModelList)
            if (!itemModel.isCooking(isForAll))
                return false;
        return true;
    }

    /**
     * Kiểm tra có cần hiển thị danh sách món hay không.
     *
     * @return true nếu có món có ghi chú, hoặc các món khác nhau về ghi chú, trạng thái
     * hoặc trạng thái món thêm; ngược lại là false.
     */
    public boolean isShowListOrderItem() {
        // An item with a note returns true at once, so the pair comparisons only run while item
        // i's note is empty. Each pair i < j is compared once. Two items with empty notes and
        // statuses 1 and 2 return true at the status check, while a single item with an empty note
        // gives false.
        int i = 0;
        while (i < getOrderItemModelList().size()) {
            if (!TextUtils.isEmpty(getOrderItemModelList().get(i).getNote())) return true;
            int j = i + 1;
            while (j < orderItemModelList.size()) {
                if (!getOrderItemModelList().get(i).getNote().equalsIgnoreCase(getOrderItemModelList().get(j).getNote()))
                    return true;
                if (getOrderItemModelList().get(i).getStatus() != getOrderItemModelList().get(j).getStatus())
                    return true;
                if (!getOrderItemModelList().get(i).getFood_extra_status().equalsIgnoreCase(getOrderItemModelList().get(j).getFood_extra_status()))
                    return true;
                j++;
            }
            i++;
        }
        return false;
    }

    public void setKeyBarkitchenAdapter(int keyBarkitchenAdapter) {
        this.keyBarkitchenAdapter = keyBarkitchenAdapter;
    }

    public void setOrderItemModelList(List<OrderItemModel> orderItemModelList) {
        this.orderItemModelList = orderItemModelList;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }
}
