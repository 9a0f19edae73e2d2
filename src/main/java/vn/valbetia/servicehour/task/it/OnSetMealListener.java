/*
 * Declares two callbacks: one delivers a ProductModel with its position, the other a CategoryModel
 * alone.
 */
package vn.valbetia.servicehour.task.it;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;

public interface OnSetMealListener {
    void onProductListener(int position, ProductModel productModel);
    void onCategoryListener(CategoryModel categoryModel);
}
