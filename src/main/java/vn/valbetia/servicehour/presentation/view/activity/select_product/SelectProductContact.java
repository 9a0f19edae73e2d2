/*
 * Defines the contract between the product-picking dialog and its presenter. The presenter loads
 * categories, products, table default products and price policies off the main thread and pushes
 * the results back through the View callbacks. While doing so it reads the view's two item lists
 * and its count map. SelectProductDialog implements View, SelectProductPresenter implements
 * Presenter, and the dialog enters through start, which is inherited from BasePresenter.
 */
package vn.valbetia.servicehour.presentation.view.activity.select_product;

import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.OrderDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.InfoOrderModel;

public interface SelectProductContact {
    interface View {
        void onProcessing();
        void onProcessed();
        void onError(String mess);
        /**
         * Returns the live list of items picked in this session; refreshPricePolicy reprices the
         * entries of this list on a background thread.
         */
        List<OrderItemModel> onGetOrderingItem();
        /**
         * Returns the live list of items already on the order, which refreshPricePolicy also
         * reprices in the same background pass.
         */
        List<OrderItemModel> onGetOrdedItem();
        void onLoadCategoriesDone(List<CategoryModel> categories);
        void onLoadProductsDone(List<Object> productModel);
        void sendDataOrderDetail(OrderDetailFragment fragment);
        void onInitDataDone(InfoOrderModel model);
        void onInitDataNotChangeOrderedItems(InfoOrderModel model);
        void onClick(android.view.View v);
        void onOrderTotalHasChange(OrderModel order);
        void onLoadProductsDefault(List<ProductModel> products);
        void refreshMenuLayout();
        SelectMenuFragment getSelectProductFragmentByTag();
        void showAttention(String title, String content);
        HashMap<Long, Double> getMapSelectedCount();
    }

    interface Presenter extends BasePresenter {
        void loadCategories();
        void loadProducts();
        void loadProductsByCategory(CategoryModel categoryModel);
        void refreshPricePolicy(boolean isShowProcess);
        void setProductSelected(OrderModel orderModel);
    }
}
