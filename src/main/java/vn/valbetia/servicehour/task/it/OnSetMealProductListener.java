/*
 * Declares reduce and increase callbacks, each passing a position, a parent id string and a
 * ProductModel list.
 */
package vn.valbetia.servicehour.task.it;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.ProductModel;

public interface OnSetMealProductListener {
    void onReduceClickListener(int position, String parentId, List<ProductModel> model);
    void onIncreaseClickListener(int position, String parentId, List<ProductModel> model);
}
