/*
 * Contract for loading a category's products and sending a user-chosen product order to the
 * server.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.ProductModel;

public interface SortProductPresenter {

    void loadProduct(long idCategory);

    void  saveProductSorted(List<ProductModel> productModels);
}
