/*
 * Runs a shop ordering screen built from two fragments, a product list and a cart, and keeps them
 * in step through cart state held here. The list fragment reports changes through OnAddItem,
 * OnMinusItem and OnchangeNumberItem. Each of these updates orderedList and mapSelectItemCount,
 * redraws the cart fragment's list, and recomputes the quantity badge and the total in UpdateView.
 * OnDataLoaded gives each product a zero count and builds the discount and surcharge rules, so
 * UpdateView adjusts the total only after it has run. checkOut collects customer details in a
 * dialog, flattens the cart into form parameters, posts them, and clears everything on success.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDataModel;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;
import vn.valbetia.servicehour.data.remote.service.InteriorShopProductService;
import vn.valbetia.servicehour.data.repository.interior_shop.InteriorShopRepository;
import vn.valbetia.servicehour.data.repository.promotion.ResultPromotionOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForOrderInteriorShop;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentListItemInteriorShop;
import vn.valbetia.servicehour.presentation.view.fragment.OrderingInteriorShopFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamsOrderItem;

/**
 * Serves as the listener for both fragments. The getters hand out the live list and map objects
 * themselves, so whoever holds them sees every change made here.
 */
public class ActivityForInteriorShop extends BaseActivity implements FragmentListItemInteriorShop.OnFragmentInteriroShopInteractionListener, OrderingInteriorShopFragment.OnFragmentOrderingInteriorShopInteraction {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Cart lines in the order they were first added. A new item matching an existing line by
     * equalsOrderItem is merged into that line instead of appended.
     */
    private List<OrderItemModel> orderedList;
    /**
     * Running count per product server id. A non-null entry is what lets OnAddItem, OnMinusItem
     * and AddPromotionToListOrderItem search orderedList for a matching line. OnDataLoaded seeds
     * each product with 0.
     */
    private HashMap<String, Float> mapSelectItemCount;
    @BindView(R.id.tv_total_quantity_interior_shop)
    TextView tvTotalOrderItem;
    @BindView(R.id.button_charging_interior_shop)
    Button buttonCharging;
    /**
     * Discount and surcharge rules built in OnDataLoaded. Until then it is null, and UpdateView
     * applies neither adjustment.
     */
    private ResultPromotionOrderModel resultPromotionOrderModel;
    /**
     * Retrofit service, assigned only when checkOut sends an order.
     */
    private InteriorShopProductService mService;

    /**
     * The collections are created here so they already exist when fragments or callbacks reach
     * them, before onCreate finishes.
     */
    public ActivityForInteriorShop() {
        this.orderedList = new ArrayList<>();
        this.mapSelectItemCount = new HashMap<>();
    }

    public HashMap<String, Float> getMapSelectItemCount() {
        return mapSelectItemCount;
    }

    /**
     * Mỗi khi thông báo của fragment list item có sự thay đổi
     * cập nhật lại list select item
     * @param productServerId chuỗi mã server
     * @param count số lượng bị thay đổi
     */
    private void changingSelectProductCount(String productServerId, float count, boolean isAdd){
        // Only additions change the map; with isAdd false an existing or absent entry stays as it
        // was. Example: entry 2 with count 3 becomes 5, and an absent id with count 0, as
        // OnDataLoaded passes, gets a 0 entry.
        if (mapSelectItemCount.get(productServerId) != null){
            float oldValue = mapSelectItemCount.get(productServerId);
            if (isAdd){
                mapSelectItemCount.put(productServerId, (oldValue + count));
            }
        } else {
            if (isAdd){
                mapSelectItemCount.put(productServerId, count);
            }
        }
    }


    /**
     * Plain intent for this screen, with no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ActivityForInteriorShop.class);
    }


    public List<OrderItemModel> getOrderedList() {
        return orderedList;
    }

    /**
     * Swaps the two panes. If the product list is visible, it is hidden, the cart is shown and the
     * button gets the plus icon; otherwise the reverse happens and the cart icon is set. Both
     * fragments are expected in the current layout.
     */
    public void onClick(View view) {
        FloatingActionButton floatingActionButton = findViewById(R.id.order_interior_shop);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_contain_item).isVisible()) {
            transaction.show(getSupportFragmentManager().findFragmentById(R.id.fragment_ordering_interior_shop));
            transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_contain_item));
            floatingActionButton.setImageResource(R.drawable.ic_plus);
            floatingActionButton.setAlpha(0.95f);
        } else {
            transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_ordering_interior_shop));
            transaction.show(getSupportFragmentManager().findFragmentById(R.id.fragment_contain_item));
            floatingActionButton.setImageResource(R.drawable.ic_cart_white_2);
            floatingActionButton.setAlpha(0.95f);
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_interior_shop);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        //setToolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.interior_shop);
        // Orientation is locked from the inherited isLandscape flag before the pane setup below
        // reads the configuration.
        setRequestedOrientation(!isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // In portrait the cart fragment starts hidden, and onClick switches between the two panes.
        // In landscape nothing is hidden here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_ordering_interior_shop));
            transaction.commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_interior_shop, menu);
        return true;
    }

    /**
     * Called after every cart change so the cart fragment's list redraws. If the fragment is not
     * found, nothing happens.
     */
    public void updateOrderingInteriorShopData() {
        OrderingInteriorShopFragment fragment = (OrderingInteriorShopFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_ordering_interior_shop);
        if (fragment != null) {
            fragment.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh first empties the cart and counts here, then asks the list fragment to reload
        // its own data.
        if (item.getItemId() == R.id.refresh_interior_shop) {
            dataRefresh();
            FragmentListItemInteriorShop fragmentListItemInteriorShop = (FragmentListItemInteriorShop) getSupportFragmentManager().findFragmentById(R.id.fragment_contain_item);
            if (fragmentListItemInteriorShop != null) {
                fragmentListItemInteriorShop.refreshData();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like Back.
        onBackPressed();
        return true;
    }


    @Override
    public void OnAddItem(final OrderItemModel orderItem) {
        boolean flag = false;
        if (mapSelectItemCount.get(orderItem.getProductServerId()) != null) {
            for (OrderItemModel curr : orderedList
            ) {
                if (curr.equalsOrderItem(orderItem)) {
                    flag = true;
                    curr.setTotalQuantity(curr.getTotalQuantity() + orderItem.getTotalQuantity());
                    curr.setTotalPrice(curr.getTotalQuantity() * curr.getPrice());
                    // khi số lượng của orderitem quá số lượng quà tặng thì append thêm quà tặng.
                    if (curr.getSouvenir() != null && curr.getTotalQuantity() % curr.getSouvenir().getProductQuantity() == 0) {
                        float tempQuantity = InteriorShopRepository.getInstance().calculateSouvenirQuantity(curr.getSouvenir(), curr.getTotalQuantity());
                        curr.getSouvenir().setQuantity(tempQuantity);
                        List list = new ArrayList<>();
                        list.add(curr.getSouvenir());
                        // getListProductPromotion turns the souvenir into a cart item, and only
                        // its first entry is used, as an absolute gift quantity.
                        AddPromotionToListOrderItem((OrderItemModel) CreateEditOrderUtils.getListProductPromotion(list).get(0), true);
                    }
                    break;
                } else {
                    continue;
                }
            }

        }
        // Reached both when the product had no map entry and when no line matched; in either case
        // the caller's object itself becomes a new line.
        if (!flag) {
            orderedList.add(orderItem);
        }
        changingSelectProductCount(orderItem.getProductServerId(), orderItem.getTotalQuantity(), true);
        updateOrderingInteriorShopData();
        UpdateView();
    }

    /**
     * Sets a gift line to an absolute quantity instead of adding to it. With isAdd true, a
     * matching line takes the new quantity or the item is appended. With isAdd false, a matching
     * line is removed at quantity 0 or else updated, and nothing is appended.
     */
    public void AddPromotionToListOrderItem(OrderItemModel orderItem, boolean isAdd) {
        boolean flag = false;
        if (isAdd) {
            if (mapSelectItemCount.get(orderItem.getProductServerId()) != null) {
                for (OrderItemModel curr : orderedList
                ) {
                    if (curr.equalsOrderItem(orderItem)) {
                        flag = true;
                        curr.setTotalQuantity(orderItem.getTotalQuantity());
                        curr.setTotalPrice(curr.getTotalQuantity() * curr.getPrice());
                        break;
                    }
                }
            }
            if (!flag)
                orderedList.add(orderItem);
        } else {
            if (mapSelectItemCount.get(orderItem.getProductServerId()) != null) {
                for (int i = 0; i < orderedList.size(); i++) {
                    if (orderedList.get(i).equalsOrderItem(orderItem)) {
                        flag = true;
                        if (orderItem.getTotalQuantity() == 0) {
                            orderedList.remove(i);
                            orderedList.get(0);
                        } else {
                            orderedList.get(i).setTotalQuantity(orderItem.getTotalQuantity());
                            orderedList.get(i).setTotalPrice(orderedList.get(i).getTotalQuantity() * orderedList.get(i).getPrice());
                        }
                        break;
                    }
                }
            }
        }
        changingSelectProductCount(orderItem.getProductServerId(), orderItem.getTotalQuantity(), isAdd);
        updateOrderingInteriorShopData();
        UpdateView();
    }

    @Override
    public void OnMinusItem(OrderItemModel orderItem) {
        if (mapSelectItemCount.get(orderItem.getProductServerId()) != null) {
            for (int i = 0; i < orderedList.size(); i++) {
                if (orderedList.get(i).equalsOrderItem(orderItem)) {

                    if (orderedList.get(i).getTotalQuantity() > orderItem.getTotalQuantity()) {

                        orderedList.get(i).setTotalQuantity(orderedList.get(i).getTotalQuantity() - orderItem.getTotalQuantity());
                        orderedList.get(i).setTotalPrice(orderedList.get(i).getTotalQuantity() * orderedList.get(i).getPrice());
                        // The gift quantity is recomputed from the reduced total and passed on
                        // through the removal path, which drops the gift line when the value
                        // reaches 0.
                        if (orderedList.get(i).getSouvenir() != null) {
                            orderedList.get(i).getSouvenir().setQuantity(
                                    InteriorShopRepository.getInstance().calculateSouvenirQuantity(orderedList.get(i).getSouvenir(), orderedList.get(i).getTotalQuantity())
                            );
                            List list = new ArrayList<>();
                            list.add(orderedList.get(i).getSouvenir());
                            AddPromotionToListOrderItem((OrderItemModel) CreateEditOrderUtils.getListProductPromotion(list).get(0), false);
                        }
                        break;
                    } else {
                        // Before a line with a gift is dropped, the gift is set to 0 so that its
                        // own gift line is removed as well.
                        OrderItemModel removedItem = orderedList.get(i);
                        if (removedItem.getSouvenir() != null) {
                            removedItem.getSouvenir().setQuantity(0);
                            List list = new ArrayList<>();
                            list.add(removedItem.getSouvenir());
                            AddPromotionToListOrderItem((OrderItemModel) CreateEditOrderUtils.getListProductPromotion(list).get(0), false);
                        }
                        orderedList.remove(removedItem);
                        break;
                    }

                } else {
                    continue;
                }
            }
        }
        // Because isAdd is false, mapSelectItemCount is not lowered here; the entry keeps its last
        // value.
        changingSelectProductCount(orderItem.getProductServerId(), orderItem.getTotalQuantity(), false);
        updateOrderingInteriorShopData();
        UpdateView();

    }

    @Override
    public void OnchangeNumberItem(List<OrderItemModel> mListItem, boolean isAdd) {
        if (isAdd) {
            for (OrderItemModel orderItemModel : mListItem) {
                OnAddItem(orderItemModel);
            }
        } else {
            for (OrderItemModel orderItemModel : mListItem) {
                OnMinusItem(orderItemModel);
            }
        }
    }

    /**
     * Recomputes the badge and the total from orderedList on each call instead of tracking them.
     * Float quantities are added into an int, so each step truncates: 0 + 1.5 gives 1, then 1 +
     * 1.5 gives 2.
     */
    public void UpdateView() {
        float paymentMoney = 0;
        int number = 0;
        for (OrderItemModel orderItemModel : orderedList
        ) {
            number += orderItemModel.getTotalQuantity();
            paymentMoney += orderItemModel.getTotalPrice();
        }

        // mỗi lần update lại view , kiểm tra khuyến mãi nếu có , áp dụng nếu không thì thôi.
        if (resultPromotionOrderModel != null && paymentMoney != 0) {
            // A value of -1 means no discount. An empty condition was stored as -1, so any
            // subtotal meets it. Example: a subtotal of 200000 with 10 percent gives 180000. A
            // fixed value is truncated to int before it is subtracted.
            if (resultPromotionOrderModel.getValuePromotion() != -1 && resultPromotionOrderModel.getDiscountCondition() <= paymentMoney) {
                if (resultPromotionOrderModel.isPercentPromotion()) {
                    paymentMoney = (int) (paymentMoney - resultPromotionOrderModel.getValuePromotion() * paymentMoney / 100);
                } else {
                    paymentMoney -= (int) (resultPromotionOrderModel.getValuePromotion());
                }
            }

            // SurCharge setting check
            if (resultPromotionOrderModel.getValueSurcharge() != -1 && resultPromotionOrderModel.getSurchargeCondition() <= paymentMoney) {
                if (resultPromotionOrderModel.isPercentSurcharge() && resultPromotionOrderModel.getSurchargeCondition() <= paymentMoney) {
                    paymentMoney = (int) (paymentMoney + resultPromotionOrderModel.getValueSurcharge() * paymentMoney / 100);
                } else {
                    paymentMoney += (int) (resultPromotionOrderModel.getValueSurcharge());
                }
            }
        }
        // The badge shows the truncated item count and is hidden when that count is 0.
        tvTotalOrderItem.setText("" + number);
        if (number == 0)
            tvTotalOrderItem.setVisibility(View.GONE);
        else
            tvTotalOrderItem.setVisibility(View.VISIBLE);
        // The button shows the adjusted total, formatted by the currency format taken from
        // settings.
        buttonCharging.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(paymentMoney));
    }

    public void checkOut(View view) {
        // Zero-quantity lines are dropped first. The index steps back after each removal so the
        // element shifted into the freed slot is also checked; for example, quantities [0, 0, 2]
        // leave [2].
        for (int i = 0; i < orderedList.size(); i++) {
            if (orderedList.get(i).getTotalQuantity() == 0) {
                orderedList.remove(i);
                i--;
            }
        }
        // After this cleanup an empty cart shows a toast instead of the customer dialog.
        if (orderedList.size() > 0) {
            DialogForOrderInteriorShop.newInstance(new DialogForOrderInteriorShop.OnOrderInteriorShopSuccess() {
                @Override
                public void onOrderSuccess(String customerName, String address, String phone, String note) {
                    OrderModel orderModel = new OrderModel();
                    orderModel.setCustomer_name(customerName);
                    orderModel.setCustomer_phone_number(phone);

                    mService = ApiUtils.sendOrderDataInteriorShop();
                    GenerateDateAndCheckSum generateDateAndCheckSum = new GenerateDateAndCheckSum();
                    // The request is a flat form map. Order-level keys are filled from a new,
                    // empty OrderModel, then each line adds indexed keys through
                    // TransferParamsOrderItem.
                    Map<String, String> params = new HashMap<>();
                    OrderModel order = new OrderModel();
                    TransferParamOrder.transferOrderToParamAutosync(getApplicationContext(), params, order);
                    float totalPrice = 0;
                    for (int i = 0; i < orderedList.size(); i++) {
                        TransferParamsOrderItem.transferOrderItemToParamAutosync(i, params, orderedList.get(i));
                        // This put comes after the item transfer, so it replaces any earlier value
                        // under this key with the line's total quantity.
                        params.put("food[" + i + "][food_quantity]", orderedList.get(i).getTotalQuantity() + "");
                        totalPrice += orderedList.get(i).getTotalPrice();
                    }


                    params.put("phone", phone);
                    params.put("customer_name", customerName);
                    params.put("address", address);
                    // total_price is the plain sum of line prices, without the discount or
                    // surcharge that UpdateView shows.
                    params.put("total_price", totalPrice + "");
                    // send_date and checksum are both taken from the same GenerateDateAndCheckSum
                    // instance.
                    params.put("send_date", generateDateAndCheckSum.getDate());
                    params.put("checksum", generateDateAndCheckSum.getCheckSum());
                    // A null note is sent as an empty string.
                    params.put("note", note == null ? "" : note);
                    // Sent asynchronously through Retrofit, whose Android callbacks run on the
                    // main thread, so the views are updated directly.
                    mService.sendOrderDataInteriorShop(params).enqueue(new Callback<ResultSyncOrder>() {
                        @Override
                        public void onResponse(Call<ResultSyncOrder> call, Response<ResultSyncOrder> response) {
                            //đây là check call success
                            if (response.isSuccessful()) {
                                // On success the cart is cleared here and in the list fragment
                                // before the confirmation is shown. A non-success response only
                                // shows a toast and leaves the cart as it was.
                                dataRefresh();
                                FragmentListItemInteriorShop fragmentListItemInteriorShop = (FragmentListItemInteriorShop) getSupportFragmentManager().findFragmentById(R.id.fragment_contain_item);
                                if (fragmentListItemInteriorShop != null)
                                    fragmentListItemInteriorShop.clearData();
                                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.announcement), getResources().getString(R.string.order_success));
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.error_order, Toast.LENGTH_LONG).show();

                            }
                        }


                        @Override
                        public void onFailure(Call<ResultSyncOrder> call, Throwable t) {
                            // Covers network or conversion failures; the cart is kept.
                            Toast.makeText(getApplicationContext(), R.string.order_failed, Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }).show(getSupportFragmentManager(), "layout_dialog_for_order_interior_shop");
        } else {
            Toast.makeText(this, R.string.order_empty, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empties the cart and counts, and resets the badge and total directly instead of through
     * UpdateView. The zero entries seeded by OnDataLoaded are cleared too, until it runs again.
     */
    public void dataRefresh() {
        orderedList.clear();
        mapSelectItemCount.clear();
        updateOrderingInteriorShopData();
        tvTotalOrderItem.setVisibility(View.GONE);
        buttonCharging.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(0));
    }


    /**
     * This interface callback does nothing on this screen.
     */
    @Override
    public void onTransferDonateManyItem(List<OrderItemModel> mOrderItemList) {

    }

    @Override
    public void OnDataLoaded(List<ProductModel> listProductModel, List<PromotionDataModel> promotionDataModels) {
        for (ProductModel curr : listProductModel
        ) {
            changingSelectProductCount(curr.getProductServerId(), 0, true);
        }
        resultPromotionOrderModel = new ResultPromotionOrderModel();
        for (PromotionDataModel curr : promotionDataModels
        ) {
            if (InteriorShopRepository.isInTimePromotionOrSurcharge(curr)) {
                if (curr.getPromotionType().equals("1")) {
                    resultPromotionOrderModel.setDiscountCondition(Double.parseDouble(curr.getConditionDetail().equals("") ? "-1" : curr.getConditionDetail()));
                    resultPromotionOrderModel.setValuePromotion(Double.parseDouble(curr.getPromotionValue()));
                    resultPromotionOrderModel.setPercentPromotion(curr.getPromotionSubtype().equals("0"));
                } else if (curr.getPromotionType().equals("3")) {
                    resultPromotionOrderModel.setSurchargeCondition(Double.parseDouble(curr.getConditionDetail().equals("") ? "-1" : curr.getConditionDetail()));
                    resultPromotionOrderModel.setValueSurcharge(Double.parseDouble(curr.getPromotionValue()));
                    resultPromotionOrderModel.setPercentSurcharge(curr.getPromotionSubtype().equals("0"));
                }
            }
        }
    }

    @Override
    public void OnDataRefresh() {

    }

    @Override
    public void onNotifyOrderingNoteChange() {

    }

    @Override
    public void onNotifyOrderingItemChange(String productServerId, float newQuantity) {
        FragmentListItemInteriorShop fragment = (FragmentListItemInteriorShop) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_contain_item);
        if (fragment != null) {
            fragment.onNotifyOrderingItemChangeToProductList(productServerId, newQuantity);
            UpdateView();
        }

    }
}
