/*
 * Declares the contract between the order create/edit screen and its presenter. The View side
 * receives callbacks for loading and processing states, category and product results, order
 * totals, editing and printing. It also exposes the screen's current order ids, staff and item
 * lists for the presenter to read. The Presenter side offers loading, saving, checkout, sending,
 * cancelling and price-policy refresh, most of them keyed by a long order id plus a local string
 * order id. Two single-method listeners carry results of the asynchronous presenter calls back to
 * the caller.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.OrderDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.InfoOrderModel;

public interface CreateAndEditOrderContact {
    /**
     * Implemented by the screen; BaseView is parameterised with Presenter, which ties each view to
     * this presenter type.
     */
    interface View extends BaseView<Presenter> {

        void onError(String message);

        void onProcessing();

        void onProcessed();

        void onLoading();

        void onLoaded();

        /**
         * Takes the fully qualified android.view.View because the nested interface named View
         * shadows it inside this scope.
         */
        void onClick(android.view.View v);

        void onShowFeatureDialog(android.view.View v);

        void onInitDataDone(InfoOrderModel info);

        void onLoadCategoriesDone(List<CategoryModel> results);

        void onLoadProductsDefault(List<ProductModel> results);

        /**
         * Unlike onLoadProductsDefault, results here are a plain Object list, so the signature
         * gives implementations no element type to rely on.
         */
        void onLoadProductsDone(List<Object> results);

        void onOrderTotalHasChange(OrderModel orderModel);

        void onInitDataNotChangeOrderedItems(InfoOrderModel info);

        void refreshAllOrdeItemsPolicyPriceDone();

        List<OrderItemModel> onGetOrdedItem();

        List<OrderItemModel> onGetOrderingItem();

        void onLoadFeatureToolbar();

        int onGetPageOpen();

        void setupFragments();

        void onBack();

        void refreshMenuLayout();

        void updateUiToolWhenEdit(int feature, String value);

        boolean isNewOrder();

        /**
         * An order is identified by both a long id and a local string id; presenter methods taking
         * mOrderId and mLocalOrderId expect this same pair.
         */
        long getmOrderId();

        String getmLocalOrderId();

        OrderDetailFragment onGetDetailFragmentByTag();

        /**
         * Values are doubles keyed by a long id, so the counts held here need not be whole
         * numbers.
         */
        HashMap<Long, Double> getMapSelectedCount();

        SelectMenuFragment getSelectProductFragmentByTag();

        String getOrderServerId();

        String getStaffId();

        String getStaffName();

        Fragment getFragmentById(@IdRes int id);

        void closeActivity();


        void goToPayment();

        void turnOnButtonPayment(boolean isOrder);

        void printTempBill(OrderModel orderModel, boolean disableTaxOrder);

        void showAttention(@NonNull String warning, @NonNull String content);

        void showProgressPrint();

        void dismissProgressPrint();


        /**
         * copy is passed as an int count, and handSend and removeItem are separate flags alongside
         * the item list.
         */
        void printBarKitchen(List<OrderItemModel> orderModels, boolean handSend, boolean removeItem, int copy);

        void lockButtonAction(final boolean lock);

        void sendDataOrderDetail(OrderDetailFragment orderDetailFragment);

    }

    /**
     * Implemented by the presenter; the View calls these methods and receives results through its
     * callbacks or the listeners below.
     */
    interface Presenter extends BasePresenter {

        void loadProducts();

        void loadCategories();

        void loadProductsByCategory(CategoryModel category);

        void refreshPricePolicy(boolean refresh);

        /**
         * The only save variant that returns a boolean. The other save methods return void or
         * report through OnOrderListener.
         */
        boolean saveOrderOnly(long mOrderId, String mLocalOrderId, List<OrderItemModel> orderedItemModels, boolean isHasRequestUpdateOrderToCancel);

        void saveOrderQuickPayment(OnOrderListener listener);

        void saveOrderNotSync(List<OrderItemModel> orderedItemModels, OnOrderListener onOrderListener);

        void checkoutOrderGoToPaymentScreen(long mOrderId, String mLocalOrderId, List<OrderItemModel> orderedItemModels, List<OrderItemModel> paymentItemModels);

        void sendOrderToServer(OrderModel orderModel);

        void cancelOrder(boolean isCancelOrder, OrderModel orderModel, String reason);

        OrderModel getOrderModel(long mOrderId, String mLocalOrderId);

        /**
         * The boolean varargs lets callers omit the isPayment flag. The order arrives later
         * through OnGetOrderListener instead of as a return value, unlike getOrderModel.
         */
        void getOrderModelInBackground(OnGetOrderListener listener, boolean... isPayment);

        void setOrderAtTheCounter(boolean isAtTheCounter);

        void saveOrder(long mOrderId, String mLocalOrderId, List<OrderItemModel> orderedItemModels, boolean setServiceDate);

        void saveOrderAndPrint(long mOrderId, String mLocalOrderId, List<OrderItemModel> orderedItemModels, boolean isReqeustSendToServer);

        void setProductSelected(OrderModel orderModel);

        void loadOrderInfo(boolean newOrder);

        void onViewDestroy();
    }

    /**
     * Receives the order produced by getOrderModelInBackground.
     */
    interface OnGetOrderListener {
        void onGetSuccess(OrderModel model);
    }

    /**
     * Receives the outcome of saveOrderQuickPayment and saveOrderNotSync; extra is untyped, so
     * receivers must know what each caller passes.
     */
    interface OnOrderListener {
        void onSaveSuccess(Object extra);
    }
}
