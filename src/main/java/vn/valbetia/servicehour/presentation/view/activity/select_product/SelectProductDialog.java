/*
 * Shows a full-screen dialog in which the user picks products from a menu fragment, gathering them
 * into a list of items being ordered, kept beside the items already ordered. On the first start
 * after its view is created, it clears its state, loads the ordered items from the listener and
 * starts the presenter, which fills the menu asynchronously. Picks arrive through the menu
 * listener callbacks, merge into the ordering list and trigger a total recalculation. The positive
 * button hands the ordering list back to the listener. The per-product count map, keyed by product
 * id, is handed to the menu fragment and the order detail fragment.
 */
package vn.valbetia.servicehour.presentation.view.activity.select_product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.BaseDialog;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.OrderDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.InfoOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class SelectProductDialog extends BaseDialog implements SelectMenuFragment.OnListFragmentInteractionListener, SelectProductContact.View {
    /**
     * Assigned only in newInstance; onStart and onPositiveClick dereference it, so the dialog has
     * to be created through newInstance.
     */
    OnSelectProductListener listener;
    /**
     * Starts true and is recomputed in onInitDataDone as "no ordered items"; sendDataOrderDetail
     * uses it to choose the page that opens first.
     */
    boolean isNewOrder = true;//Order moi
    /**
     * Cleared in onCreateView and set by the first onStart, so the state reset and data load
     * happen once per view creation rather than on every start.
     */
    private boolean isDataLoaded;

    /**
     * cac data
     */
    protected HashMap<Long, Double> mapSelectProductCount = new HashMap<>();
    //danh sach dang goi
    protected ArrayList<OrderItemModel> orderItemsOrdering = new ArrayList<>();
    //danh sach da goi
    protected ArrayList<OrderItemModel> orderItemsOrdered = new ArrayList<>();

    /**
     * Recreated in onCreateView with the hosting activity and this dialog as its view.
     */
    SelectProductPresenter mPresenter;
    /**
     * Interface nhan ket qua chon san pham
     */
    public interface OnSelectProductListener {
        List<OrderItemModel> getItemsOrdered();
        void onSelectProduct(List<OrderItemModel> orderItems);
    }

    /**
     * The listener supplies the already-ordered items at start and receives the ordering list when
     * the positive button is pressed.
     */
    public static SelectProductDialog newInstance(OnSelectProductListener listener) {
        SelectProductDialog fragment = new SelectProductDialog();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = new SelectProductPresenter(getActivity(), this);
        isDataLoaded = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void onSetupFragment() {
        tvTitle.setText(getString(R.string.select_product));
        // The menu fragment is built with a column count for the current orientation and with the
        // dialog's count map, so the counts it shows are those kept here.
        fragmentContent = SelectMenuFragment.newInstance(GetDataToCommunicate.getColumnProductByLandscape2(getActivity()), mapSelectProductCount);
        // fragmentContent was just assigned a SelectMenuFragment, so the lookup succeeds and the
        // menu's clicks are routed to this dialog's callbacks.
        if (getSelectProductFragmentByTag() != null) {
            getSelectProductFragmentByTag().setmListener(this);
        }
        super.onSetupFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isDataLoaded) {
            return;
        }
        isDataLoaded = true;
        // The first start after the view is created resets the counts and both lists, so picks
        // from a previous showing are dropped and ordered items are reloaded from the listener.
        mapSelectProductCount.clear();
        orderItemsOrdering.clear();
        orderItemsOrdered.clear();

        // The ordered items come from the listener, not the presenter; onInitDataDone can later
        // replace them.
        orderItemsOrdered.addAll(listener.getItemsOrdered());

        // start reads the sort preferences, then asynchronously loads the favourite products and
        // the top-level categories.
        mPresenter.start();
    }

    @Override
    protected void onPositiveClick() {
        super.onPositiveClick();
        // Passes the dialog's own ordering list object, not a copy, after the base dialog has
        // handled the click.
        listener.onSelectProduct(orderItemsOrdering);
    }

    @Override
    public HashMap<Long, Double> getMapSelectedCount() {
        return mapSelectProductCount;
    }

    @Override
    public void sendDataOrderDetail(OrderDetailFragment orderDetailFragment) {
        // Both lists and the count map are passed to the detail fragment, followed by the page
        // choice: the ordered page when an order already has items, otherwise the ordering page.
        orderDetailFragment.setupOrderedData(orderItemsOrdered);
        orderDetailFragment.setupOrderingData(orderItemsOrdering, mapSelectProductCount);

        //cau hinh view pagger
        if (!isNewOrder) {//Neu da co item da goi thi mo trang 1
            orderDetailFragment.selectPage(OrderDetailFragment.INDEX_PAGE_ORDERED);
        } else {
            orderDetailFragment.selectPage(OrderDetailFragment.INDEX_PAGE_ORDERING);
        }
    }

    @Override
    public void onClickCategory(CategoryModel categoryModel) {
        mPresenter.loadProductsByCategory(categoryModel);
    }

    @Override
    public void onTransferOneItem(OrderItemModel product) {
        Boolean isExists = false;//xac dinh co hay ko
        // The count map is expected to hold this product's updated count already. A count of 1
        // means the first pick, which is simply appended. With a count of 2 or more, the list is
        // searched for an equal item, whose quantity grows by the incoming quantity and whose
        // total is recalculated. Example: a second pick of the same product adds 1 to the existing
        // line instead of creating a new one. If no equal item is found, the product is still
        // appended.
        Double quantity = mapSelectProductCount.get(product.getProductModel().getId());
        if (quantity != null && quantity > 1) {
            for (OrderItemModel orderItem : orderItemsOrdering) {
                if (orderItem.equalsOrderItem(product)) {//neu item da co thi cong them so luong
                    orderItem.setQuantity(orderItem.getQuantity() + product.getQuantity());
                    ProcessOrderUtils.calItemTotal(orderItem);
                    isExists = true;
                    break;
                }
            }
        }
        if (!isExists) {
            orderItemsOrdering.add(product);
        }
        // Passing null makes the total calculation fall back to the presenter's temporary order.
        onOrderTotalHasChange(null);
    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public void onTransferManyItem(List<OrderItemModel> prods) {
        // Each item goes through the same merge rule as a single pick, and each one recalculates
        // the total.
        for (OrderItemModel orderItemModel : prods) {
            onTransferOneItem(orderItemModel);
        }
    }

    @Override
    public void onLoadProductsDefault(List<ProductModel> products) {
        // An empty or null list, which setProductSelected emits when the order has no table,
        // leaves the dialog untouched.
        if (!CollectionUtils.isEmpty(products)) {//load mac dinh
            for (ProductModel productModel : products) {
                // The counts are raised before the items are transferred, so onTransferOneItem
                // sees counts above 1 and merges repeated products.
                OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), productModel.getQuantity(), true);
            }
            onTransferManyItem(CreateEditOrderUtils.getListProduct(products));

            // Redraws the product grid so the new counts appear on the tiles.
            refreshMenuLayout();
        }
    }

    @Override
    public void refreshMenuLayout() {
        if (getSelectProductFragmentByTag() != null) {
            getSelectProductFragmentByTag().refreshProductLayout();
        }
    }

    @Override
    public List<OrderItemModel> onGetOrderingItem() {
        return orderItemsOrdering;
    }

    @Override
    public List<OrderItemModel> onGetOrdedItem() {
        return orderItemsOrdered;
    }

    @Override
    public SelectMenuFragment getSelectProductFragmentByTag() {
        // Returns null while fragmentContent is unset or holds another fragment type; every caller
        // checks for null.
        return (fragmentContent instanceof SelectMenuFragment) ? (SelectMenuFragment) fragmentContent : null;
    }

    @Override
    public void onOrderTotalHasChange(OrderModel order) {
        // Sums the item totals over ordered and ordering items together, skipping items whose
        // status is 5, 10 or 8. The sum then goes to the final-total calculation, using the given
        // order or, when null, the presenter's temporary order. A NullPointerException thrown
        // there is ignored, so the dialog keeps running without a total.
        float normalTotal = 0;
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        orderItemModels.addAll(orderItemsOrdered);
        orderItemModels.addAll(orderItemsOrdering);
        for (OrderItemModel orderItemModel : orderItemModels) {
            /*chi cong cac item khong o trang thai 5, 10, 8*/
            if (orderItemModel.getStatus() != 5 &&
                    orderItemModel.getStatus() != 10 &&
                    orderItemModel.getStatus() != 8){
                orderItemModel.getQuantity();
                normalTotal += ProcessOrderUtils.calItemTotal(orderItemModel);
            }
        }
        try {
            ProcessOrderUtils.getOrderTotalFinalByNormalTotal(normalTotal, order != null ? order : mPresenter.getOrderTempNotImportantToUse());
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onInitDataNotChangeOrderedItems(InfoOrderModel model) {
    }

    @Override
    public void onMinusProductOrdering(ProductModel model) {

    }

    @Override
    public void onError(String mess) {
        CustomToast.customToast(mess, getContext());
    }

    @Override
    public void onProcessing() {
    }

    @Override
    public void onProcessed() {
    }

    @Override
    public void onSetPricePolicyClick(Object object) {
        // Shows progress while both item lists are repriced and the product grid is reloaded.
        mPresenter.refreshPricePolicy(true);
    }

    @Override
    public void onSetPromotionSurchargeClick(Object object) {
    }

    @Override
    public void onInitDataDone(InfoOrderModel model) {
        //init data
        orderItemsOrdered.clear();

        // Replaces, rather than appends to, the ordered items set in onStart, then decides the
        // opening page and recalculates the total with the order from the model.
        orderItemsOrdered.addAll(model.getItems());

        isNewOrder = CollectionUtils.isEmpty(orderItemsOrdered);
        onOrderTotalHasChange(model.getOrderModel());
    }

    @Override
    public void onLoadCategoriesDone(List<CategoryModel> categories) {
        if (getSelectProductFragmentByTag() != null) {
            getSelectProductFragmentByTag().setCategoriesView(categories);
        }
    }

    @Override
    public void onLoadProductsDone(List<Object> productModels) {
        if (getSelectProductFragmentByTag() != null) {
            getSelectProductFragmentByTag().setProductsView(productModels);
        }
    }

    @Override
    public void showAttention(String title, String content) {

    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Change padding base on type layout
        boolean isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        int padding10dp = GetDataToCommunicate.getPixelByNumDB(getContext(), 10);
        int padding7dp = GetDataToCommunicate.getPixelByNumDB(getContext(), 7);
        if (isLandscape) {
            lnBottom.setPadding(padding10dp, padding7dp, padding7dp, padding10dp);
        } else {
            lnBottom.setPadding(padding10dp, padding10dp, padding10dp, padding10dp);
        }
    }

    @Override
    public boolean getFullScreenFlag() {
        // Requests full-screen display from the base dialog.
        return true;
    }

    @Override
    public void onNotifyProductChange() {
    }

    @Override
    public void onRefreshPrice() {
    }
}
