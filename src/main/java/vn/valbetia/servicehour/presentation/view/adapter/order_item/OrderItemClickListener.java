/*
 * Callbacks for actions on an order's item rows: removal, combo, quantity, extra note and quantity
 * up or down. Each call passes the order item list and the product list as they are held by the
 * caller.
 */
package vn.valbetia.servicehour.presentation.view.adapter.order_item;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;

public interface OrderItemClickListener {
    /**
     * Removal gives the item's id, where the other callbacks give the row position.
     */
    void onRemoveItemListener(long id, List<OrderItemModel> mData , List<ProductModel> mProductModelData);
    void onComboClickListener(int position, List<OrderItemModel> mData , List<ProductModel> mProductModelData);
    void onQuantityClickListener(int position, List<OrderItemModel> mData , List<ProductModel> mProductModelData);
    void onExtraNoteClickListener(int position, List<OrderItemModel> mData , List<ProductModel> mProductModelData , int count);
    void onUpQuantityClickListener(int position, List<OrderItemModel> mData , List<ProductModel> mProductModelData);
    void onDownQuantityClickListener(int position, List<OrderItemModel> mData , List<ProductModel> mProductModelData);
}
