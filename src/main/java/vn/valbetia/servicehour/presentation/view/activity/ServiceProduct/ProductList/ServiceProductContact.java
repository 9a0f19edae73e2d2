/*
 * Declares the contract between the service-product list screen and its presenter. The presenter
 * refreshes, loads categories and products, toggles favorites, searches and deletes. The view
 * receives loading and loaded signals, category lists and one mixed product list.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface ServiceProductContact {
    interface Presenter extends BasePresenter {

        void refreshData();
        void attachView(View view);
        void detachView();
        void getCategories();
        void getServiceProductsByCategory();
        void addFavi(ProductModel productService);
        void delFavi(ProductModel productService);
        void searchServices(String keywords);
        void deleteService(ProductModel productServiceModel);
    }
    interface View extends BaseView<Presenter> {
        void loading();
        void loaded(String errorMessage);
        /**
         * The list mixes CategoryModel header entries, each followed by its ProductModel rows, as
         * built by ServiceProductPresenter.getServiceProductsByCategory.
         */
        void loadedServiceProducts(List<Object> listServiceProducts);
        void loadedCategories(List<CategoryModel> listServiceProducts);
        void setHighLightCategories(CategoryModel categoriesChosen);
    }
}
