/*
 * Callbacks a sort screen implements so the presenter can show loading, the loaded products or an
 * error, and the progress of an upload.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.ProductModel;

public interface SortProductView {

    void  loadProductSuccess(List<ProductModel> productModelList);

    void  loadProductError(String message);

    void  loading();

    void startUpdate();

    void updateFinish(String messsage);
}
