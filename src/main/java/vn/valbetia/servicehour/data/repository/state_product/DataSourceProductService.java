/*
 * Declares one upload of product state built from a request map, answered through a single
 * listener with either a ProductStateData result or a failure code.
 */
package vn.valbetia.servicehour.data.repository.state_product;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.product_server.ProductStateData;

public interface DataSourceProductService {

    interface OnUpdateProductListener{
        void onFailed(String code);
        void onGetSuccess(ProductStateData result);
    }
    void uploadProductState(Map<String,String> map, OnUpdateProductListener onUpdateProductListener);

}
