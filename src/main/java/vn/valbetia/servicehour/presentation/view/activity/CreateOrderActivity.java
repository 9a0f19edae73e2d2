/*
 * Runs an order editor as two fragments that talk through this activity. readOrder loads the order
 * named in the intent into static fields that the fragments read. reloadFragments then puts a
 * fresh menu fragment and a fresh item-list fragment into their containers. Calls from the menu go
 * to the item list through the getPass methods. Quantity callbacks from the item list go to the
 * menu. Each hand-off looks up its target by container id and is dropped when that container holds
 * no fragment of the expected type. A broadcast received while the screen is resumed rebuilds both
 * fragments.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.BroadcastManager;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.return_order.ReturnOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.GenerateProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SetCurrentPriceProductDialog;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderItem;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentShowOrderProduct;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * The older order editor: the product menu (FragmentShowOrderProduct) beside the order's item list
 * (FragmentOrderItem). The order being edited is named by the intent extras and kept in the
 * static fields the two fragments read. Products picked in the menu are handed to the item list;
 * quantity changes in the list are mirrored on the menu tiles. The current editor is
 * CreateAndEditOrderActivity; services still recognise this one when it is on top.
 */
public class CreateOrderActivity extends BaseActivity implements FragmentOrderItem.OnChangeQuantitySelectProduct,
        FragmentShowOrderProduct.OnProductClick {

    /**
     * These static fields are shared with the fragments. readOrder reassigns them in every
     * onCreate, so a newer instance replaces the values for all instances.
     */
    public static long orderID;
    public static String mOrderLocalId = "";
    public static String customerId = "";
    public static String customerName = "";
    public static String customerPhoneNumber = "";
    public static String staffId = "";
    public static String staffName = "";
    /**
     * Price list in use for this order (ChoosePriceUtils type).
     */
    public static int pricePolicy = 0;

    /**
     * Units of each product (by local id) already in the order, shown on the menu tiles.
     */
    public Map<Long, Float> mapSelectProductCount = new HashMap<>();

    ImageButton toolbar;
    RecyclerView mRvSearchProduct;
    EditText edtInputKey;
    ImageView ivCloseNavigation;
    ImageView ivClearEdt;
    RelativeLayout reClear;
    ImageView btnRefresh;
    ImageView ivConnectionFailed;
    RelativeLayout lnContainer;
    DrawerLayout drawer;
    ProgressView progressView;

    /**
     * This receiver is registered only between onResume and onPause, so a refresh broadcast sent
     * while the screen is paused is not received.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadFragments();
        }
    };

    /**
     * order must be non-null. No staff extras are added here, so readOrder leaves staffId and
     * staffName null unless the caller adds them to the intent.
     */
    public static Intent getCallingIntent(Context context, OrderModel order) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra(Constants.EXTRA_ORDER_ID, order.getId());
        intent.putExtra(Constants.EXTRA_ORDER_LOCAL_ID, order.getLocalId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        // readOrder must run before reloadFragments, so that the new fragments read this order's
        // static state and not a previous order's.
        readOrder(getIntent());

        toolbar.setOnClickListener(v -> onBackPressed());
        btnRefresh.setOnClickListener(v -> reloadFragments());
        ivCloseNavigation.setOnClickListener(v -> drawer.closeDrawers());
        reClear.setOnClickListener(v -> edtInputKey.setText(""));
        ivClearEdt.setOnClickListener(v -> edtInputKey.setText(""));
        ivConnectionFailed.setVisibility(View.GONE);
        mRvSearchProduct.setVisibility(View.GONE);
        edtInputKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear control is shown only while the search text is non-empty.
                reClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On recreation the fragment manager restores both fragments itself. Replacing them again
        // would throw away their restored state, so only the first creation builds them.
        if (savedInstanceState == null) {
            reloadFragments();
        }
    }

    /**
     * Fills the static order state from the intent extras and the stored order.
     */
    private void readOrder(Intent intent) {
        // orderID falls back to 0 when the extra is missing. The stored order is then looked up by
        // id or by local id.
        orderID = intent.getLongExtra(Constants.EXTRA_ORDER_ID, 0);
        mOrderLocalId = intent.getStringExtra(Constants.EXTRA_ORDER_LOCAL_ID);
        staffId = intent.getStringExtra(Constants.EXTRA_STAFF_ID);
        staffName = intent.getStringExtra(Constants.EXTRA_STAFF_NAME);
        OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID, mOrderLocalId);
        // If no stored order is found, the customer fields are reset to empty, so the previous
        // order's customer does not carry over.
        if (order != null) {
            customerId = order.getCustomer_id();
            customerName = order.getCustomer_name();
            customerPhoneNumber = order.getCustomer_phone_number();
        } else {
            customerId = "";
            customerName = "";
            customerPhoneNumber = "";
        }
        // Tile counts start empty for the order just loaded.
        mapSelectProductCount.clear();
    }

    private void reloadFragments() {
        // The menu opens on the category whose server id is "1". If that category is not stored, 0
        // is passed instead.
        CategoryModel category = WorkWithDb.getInstance().getCateByServerId("1");
        replaceFragment(R.id.fragment_create_order_product, FragmentShowOrderProduct.newInstance(category != null ? category.getId() : 0));
        replaceFragment(R.id.fragment_create_order_item, FragmentOrderItem.newInstance());
    }

    /**
     * Returns null before the fragment is attached or when another fragment fills the slot. Every
     * caller skips its call in that case.
     */
    private FragmentOrderItem getOrderItemFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_create_order_item);
        return fragment instanceof FragmentOrderItem ? (FragmentOrderItem) fragment : null;
    }

    private FragmentShowOrderProduct getProductFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_create_order_product);
        return fragment instanceof FragmentShowOrderProduct ? (FragmentShowOrderProduct) fragment : null;
    }

    /*======================== From the product menu ========================*/

    public void getPassProduct(ProductModel productModel) {
        FragmentOrderItem fragment = getOrderItemFragment();
        if (fragment != null) fragment.getDataFromActivity(productModel);
    }

    public void getPassListProductPromotion(List<ProductModel> items) {
        FragmentOrderItem fragment = getOrderItemFragment();
        if (fragment != null) fragment.getListProductPromotionFromActivity(items);
    }

    public void getPassListProductCombo(ProductModel productCombo, List<ProductModel> items) {
        FragmentOrderItem fragment = getOrderItemFragment();
        if (fragment != null) fragment.getListProductComboFromActivity(productCombo, items);
    }

    public void getPassProductNote(ProductModel productModel, String note, Double discount, OrderToppingModel toppingModel) {
        FragmentOrderItem fragment = getOrderItemFragment();
        if (fragment != null) fragment.getDataNoteFromActivity(productModel, note, discount, toppingModel);
    }

    /**
     * The price list changed: the menu is rebuilt with the new prices and the item list re-prices.
     */
    public void refreshPriceProduct(boolean refreshItems) {
        // Only the menu is replaced, so it is rebuilt with the new price list. The item list is
        // kept and is re-priced only when refreshItems is true.
        CategoryModel category = WorkWithDb.getInstance().getCateByServerId("1");
        replaceFragment(R.id.fragment_create_order_product, FragmentShowOrderProduct.newInstance(category != null ? category.getId() : 0));
        FragmentOrderItem fragment = getOrderItemFragment();
        if (refreshItems && fragment != null) fragment.onChoosePriceSuccess();
    }

    @Override
    public void onClickGenerateItem() {
        GenerateProductDialog generateProductDialog = new GenerateProductDialog(this, false);
        // A free-form product is built from the dialog's name, count and price, with server id
        // "0", empty extras and price_extra "0". Its kitchen printer is assigned before it is
        // handed to the item list.
        generateProductDialog.setOnGenerateProductDialogListener((productName, count, price) -> {
            ProductModel productModel = new ProductModel();
            productModel.setName(productName);
            productModel.setExtra_name("");
            productModel.setOrderIndexFood(0);
            productModel.setPrice_extra("0");
            productModel.setRegularPrice((float) price);
            productModel.setQuantity(count);
            productModel.setProductServerId("0");
            productModel.setExtra("");
            GetDataToCommunicate.settingKitchenPrinter(productModel);
            FragmentOrderItem fragment = getOrderItemFragment();
            if (fragment != null) fragment.getDataPriceFromActivity(productModel, (float) count, (float) price);
        });
        generateProductDialog.show();
    }

    @Override
    public void onClickSetPriceItem(final ProductModel product, int position) {
        SetCurrentPriceProductDialog dialog = new SetCurrentPriceProductDialog(this, false);
        // The product object is changed in place and sent to the item list. Then the menu tile for
        // its local id is updated with the new count.
        dialog.setOnSetPriceProductDialogListener((productName, count, price) -> {
            product.setQuantity(count);
            product.setName(productName);
            product.setExtra_name("");
            FragmentOrderItem fragment = getOrderItemFragment();
            if (fragment != null) fragment.getDataPriceFromActivity(product, (float) count, (float) price);
            changeQuantitySelectProduct(product.getId(), (float) count, true);
        });
        dialog.show(product);
    }

    /*======================== From the item list ========================*/

    @Override
    public void changeQuantitySelectProduct(Long productId, float newSize, boolean isAddProductOrUpdateProduct) {
        // Forwards the item list's quantity change to the matching menu tile. It does nothing when
        // the menu fragment is missing.
        FragmentShowOrderProduct fragment = getProductFragment();
        if (fragment != null) fragment.changeQuantitySelectProduct(productId, newSize, isAddProductOrUpdateProduct);
    }

    @Override
    public void changeQuantitySelectProduct(Long productId, boolean isAddNewProduct) {
        FragmentShowOrderProduct fragment = getProductFragment();
        if (fragment != null) fragment.changeQuantitySelectProduct(productId, isAddNewProduct);
    }

    /**
     * Unlike the two methods above, this one sets an absolute count on the tile through
     * setNewQuantitySelectProduct.
     */
    @Override
    public void setQuantitySelectProduct(Long productId, float newSize, boolean isAddNewProduct) {
        FragmentShowOrderProduct fragment = getProductFragment();
        if (fragment != null) fragment.setNewQuantitySelectProduct(productId, newSize, isAddNewProduct);
    }

    /**
     * Moves the order to another table.
     */
    public void getTable() {
        Intent intent = new Intent(this, ChooseTableActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra(Constants.EXTRA_ORDER_LOCAL_ID, mOrderLocalId);
        // rotationCode is 2 when isLandscape is true and 1 otherwise.
        intent.putExtra("rotationCode", isLandscape ? 2 : 1);
        startActivity(intent);
    }

    /**
     * Cancels items of the order (with a reason), on the return-order screen.
     */
    public void cancelItem() {
        // The order is read again from storage. If none is found, the cancel screen is not opened.
        OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID, mOrderLocalId);
        if (order != null) {
            startActivity(ReturnOrderActivity.getCallingIntent(this, order));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(this, refreshReceiver, new IntentFilter(BroadcastManager.REFRESH_CREATE_ORDER_ACTIVITY),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is caught and logged here instead of crashing.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the end drawer if it is open. Only otherwise does it leave the screen.
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
