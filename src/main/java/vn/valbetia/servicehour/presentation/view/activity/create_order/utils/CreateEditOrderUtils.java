/*
 * Static helpers used while creating or editing an order. Most of them turn picked products into
 * order item models with a price and, for most builders, kitchen routing; one summarises an
 * order's items with totals and its customer. Each builder fills a new OrderItemModel from the
 * product through TransferOrderItem, then sets quantity, creation time and usually the group price
 * object, prices the item, and returns it in a list. Exceptions are printed, and whatever the list
 * holds at that point is returned. The two refresh methods reprice existing items under the
 * currently chosen price policy; the ordered variant also saves each item.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.model.ProductPricePack;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class CreateEditOrderUtils {

    /**
     * Holds the class lock, so concurrent callers build their summaries one at a time. The
     * caller's list is changed in place: items are repriced, and then mergeChildCombo is applied
     * to it.
     */
    public static InfoOrderModel convertItemsToInfoModel(List<OrderItemModel> items, OrderModel orderModel) {
        synchronized (CreateEditOrderUtils.class) {
            InfoOrderModel infoOrderModel = new InfoOrderModel();
            for (OrderItemModel item : items) {
                TimeServiceUtils.calGroupPriceOrderItemAndUpdate(item);
                // An item with an empty parent id counts toward quantity; combo children do not.
                // For example, a parent of 2 with a child of 4 adds 2.
                if (ComboUtils.parenIdIsEmpty(item.getParentId())) {
                    //ko phai dc mon con thi cong totalQuantity
                    infoOrderModel.setTotalQuantity(infoOrderModel.getTotalQuantity() + item.getQuantity());
                }
                // Every item, child or not, adds its calItemTotal to the price, computed after the
                // repricing above.
                infoOrderModel.setTotalPrice(infoOrderModel.getTotalPrice() + ProcessOrderUtils.calItemTotal(item));
            }
            //lay thong tin don hang
            infoOrderModel.setOrderModel(orderModel);

            //lay thong tin khach hang
            if (orderModel != null && !TextUtils.isEmpty(orderModel.getCustomer_id())) {
                // The customer is loaded only when the order is present and has a non-empty
                // customer id; otherwise it stays null.
                infoOrderModel.setCustomerModel(WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id()));
            }
            //dua order item con ve dung 1 item cha
            ComboUtils.mergeChildCombo(items);
            //lay thong tin cac mon hang
            infoOrderModel.setItems(items);
            // The summary holds the same list the caller passed, after mergeChildCombo has run on
            // it.
            return infoOrderModel;
        }
    }


    //tim so luong
    public static String findQuantity(long product_id, Map<Long, Double> productQuantilty) {
        // Gives " x" followed by the formatted count and a space, or an empty string when the
        // product id is absent from the map or its count is zero.
        if (productQuantilty.get(product_id) != null && productQuantilty.get(product_id) != 0) {
            return " x" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(productQuantilty.get(product_id)) + " ";
        }
        return "";
    }

    /**
     * Sums the counts of every map entry whose product, loaded from the database, has a name equal
     * to ProductTypeId ignoring case. Entries whose product is not found are skipped. This makes
     * one database lookup per map entry.
     */
    public static String findQuantity_Type(String ProductTypeId, Map<Long, Double> productQuantilty) {
        double quantity = 0;
        for (Map.Entry<Long, Double> entry : productQuantilty.entrySet()) {
            long ProductId = entry.getKey();

            ProductModel productModel = WorkWithDb.getInstance().getProduct(ProductId);
            if (productModel != null && productModel.getName().equalsIgnoreCase(ProductTypeId)) {
                // Fractional quantities are kept. E.g. 1.5 then 1.5 gives 3.
                quantity += entry.getValue();
            }
        }
        // No matching entries, or counts that sum to zero, give an empty label.
        if (quantity == 0) {
            return "";
        }
        return " x" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(quantity) + " ";
    }

    /**
     * Builds a new ProductModel from only a name, quantity and price. The price is narrowed to
     * float, and every other field it sets gets a fixed default.
     */
    public static ProductModel genAddQuickProduct(String name, double quantity, double price) {
        ProductModel productModel = new ProductModel();
        productModel.setName(name);
        productModel.setExtra_name("");
        productModel.setOrderIndexFood(0);
        productModel.setPrice_extra("0");
        productModel.setRegularPrice((float) price);
        productModel.setQuantity(quantity);
        productModel.setProductServerId("0");
        productModel.setExtra("");
        return productModel;
    }

    /**
     * Builds one item at the given quantity priced from the product's final price. Unlike
     * getDataProduct, it adds no surcharge note and no kitchen memos.
     */
    public static List<OrderItemModel> getDataFromTimeService(ProductModel productModel, float quantity) {
        List<OrderItemModel> listOrderItem = new ArrayList<>();
        try {
            OrderItemModel orderItemModel = new OrderItemModel();

            //chuan bi do content cho order
            //nh do lieu ve
            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);

            // Set after TransferOrderItem runs, so this quantity and time take precedence over
            // anything copied from the product.
            orderItemModel.setQuantity(quantity);
            orderItemModel.setTimeCreated(new Date());
            orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));

            TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice());
            orderItemModel.setProductModel(productModel);

            listOrderItem.add(orderItemModel);

        } catch (Exception e) {
            // On any exception the trace is printed and the still-empty list is returned, so
            // callers must handle an empty result.
            e.printStackTrace();
        }
        return listOrderItem;
    }

    /**
     * Builds one item with quantity 1 that carries a note and toppings. The topping model is
     * stored as JSON in extra and its combo is copied. setOrderItemPrice receives the product's
     * final price plus price_extra; for example, 30000 and 5000 pass 35000. A null
     * orderToppingModel or price_extra throws inside the try and yields an empty list.
     */
    public static List<OrderItemModel> getDataNoteProduct(
            ProductModel productModel, String noteAndPriceAndQuantity, Double price_extra, OrderToppingModel orderToppingModel) {
        List<OrderItemModel> listOrderItem = new ArrayList<>();
        try {
            OrderItemModel orderItemModel = new OrderItemModel();

            //chuan bi do content cho order
            //nh do lieu ve
            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);

            //set orderToppingModel
            orderItemModel.setQuantity(1);
            orderItemModel.setNote(noteAndPriceAndQuantity);
            orderItemModel.setTimeCreated(new Date());
            orderItemModel.setCombo(orderToppingModel.getCombo());
            orderItemModel.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
            //tinh toan cac price policy va out box
            orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));

            TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice() + price_extra.floatValue());
            transferProductToItemPrint(orderItemModel, productModel);
            orderItemModel.setProductModel(productModel);
            listOrderItem.add(orderItemModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOrderItem;
    }

    /**
     * Same as getDataNoteProduct, except that it copies no combo from the toppings and sets no
     * kitchen memos.
     */
    public static List<OrderItemModel> getDataNoteTimeService
            (ProductModel productModel, String noteAndPriceAndQuantity, Double price_extra, OrderToppingModel orderToppingModel) {
        List<OrderItemModel> listOrderItem = new ArrayList<>();
        try {
            OrderItemModel orderItemModel = new OrderItemModel();

            //chuan bi do content cho order
            //nh do lieu ve
            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);

            //set orderToppingModel
            orderItemModel.setQuantity(1);
            orderItemModel.setNote(noteAndPriceAndQuantity);
            orderItemModel.setTimeCreated(new Date());
            orderItemModel.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
            //tinh toan cac price policy va out box
            orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));

            TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice() + price_extra.floatValue());
            orderItemModel.setProductModel(productModel);
            listOrderItem.add(orderItemModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOrderItem;
    }

    /**
     * Uses the caller's price as given: no group price object is set and setOrderItemPrice is not
     * called. TransferOrderItem runs after quantity and price are set, so any of those fields it
     * copies from the product replace the values set here.
     */
    public static List<OrderItemModel> getDataPriceProduct(ProductModel productModel, float quantity, float price) {
        List<OrderItemModel> listOrderItem = new ArrayList<>();
        try {
            OrderItemModel orderItemModel = new OrderItemModel();
            //chuan bi do content cho order
            orderItemModel.setQuantity(quantity);
            orderItemModel.setPrice(price);
            orderItemModel.setTimeCreated(new Date());

            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);
            orderItemModel.setProductModel(productModel);
            listOrderItem.add(orderItemModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOrderItem;
    }

    /**
     * Single-product builder priced from the final price. It also adds a surcharge note and routes
     * the item to kitchens through the memo fields.
     */
    public static List<OrderItemModel> getDataProduct(ProductModel productModel, float quantily) {
        List<OrderItemModel> listOrderItem = new ArrayList<>();

        try {
            OrderItemModel orderItemModel = new OrderItemModel();

            //chuan bi do content cho order
            //nh do lieu ve
            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);
            orderItemModel.setQuantity(quantily);
            orderItemModel.setTimeCreated(new Date());
            orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));
            //phu thu
            ProductPricePack pricePack = PriceCalculateUtils.getAllPrice(productModel);
            // The note is added only for a positive surcharge. Its amount is formatted with the
            // currency pattern saved in preferences, or with the default pattern when none is
            // saved.
            if (pricePack.getSurcharge() > 0) {
                orderItemModel.setNote("Phu thu " + GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ")).format(pricePack.getSurcharge()));
            }
            TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice());

            //truyen data do phia kitchen;
            transferProductToItemPrint(orderItemModel, productModel);
            orderItemModel.setProductModel(productModel);
            listOrderItem.add(orderItemModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOrderItem;
    }

    /**
     * Makes one item per product at that product's own quantity. The price is set from
     * getFinalPrice before the copy and passed again to setOrderItemPrice after it. An exception
     * ends the loop, so items already built are returned and the remaining products are dropped.
     */
    public static List<OrderItemModel> getListProduct(List<ProductModel> listProduct) {
        List<OrderItemModel> listProductOrder = new ArrayList<>();
        try {
            for (ProductModel mProduct : listProduct) {
                OrderItemModel mProductOrder = new OrderItemModel();
                mProductOrder.setQuantity((float) mProduct.getQuantity());

                mProductOrder.setNote("");
                mProductOrder.setExtra("");
                mProductOrder.setPrice((float) mProduct.getFinalPrice());
                mProductOrder.setTimeCreated(new Date());
                TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(mProductOrder, mProduct);
                mProductOrder.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(mProduct));
                TimeServiceUtils.setOrderItemPrice(mProductOrder, mProduct.getFinalPrice());
                transferProductToItemPrint(mProductOrder, mProduct);
                mProductOrder.setProductModel(mProduct);
                listProductOrder.add(mProductOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProductOrder;
    }

    /**
     * Builds a single parent item priced at the parent's regular price plus the extra price of its
     * children. One child item per child product is attached to the parent rather than returned in
     * the list. The parent gets no group price object and no setOrderItemPrice call.
     */
    public static List<OrderItemModel> getListProductCombo(ProductModel productParent, List<ProductModel> listProductChild) {
        List<OrderItemModel> listProductOrder = new ArrayList<>();
        try {
            OrderItemModel mProductOrder = new OrderItemModel();
            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(mProductOrder, productParent);
            mProductOrder.setQuantity((float) productParent.getQuantity());
            mProductOrder.setNote("");
            mProductOrder.setExtra("");
            mProductOrder.setTimeCreated(new Date());
            mProductOrder.setPrice(productParent.getRegularPrice() + ComboUtils.caculateExtraPriceFromChild(listProductChild));
            mProductOrder.setCombo("");
            mProductOrder.setProductModel(productParent);
            // The passed parent product is changed: its child list becomes listProductChild.
            productParent.setProductChild(listProductChild);
            //khi them list product phai cap nhat item cha tuong ung
            for (ProductModel productModel : listProductChild) {
                OrderItemModel orderItemModelChild = new OrderItemModel();
                //set id cha vao con
                orderItemModelChild.setParentId(mProductOrder.getLocalId());
                TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModelChild, productModel);
                // Children are priced at 0, so the combo's cost rests on the parent price set
                // above.
                orderItemModelChild.setPrice(0);
                orderItemModelChild.setNote("");
                orderItemModelChild.setExtra("");
                orderItemModelChild.setTimeCreated(new Date());
                //so luong con nhan theo so luong cha
                orderItemModelChild.setQuantity((float) (productModel.getQuantity() * productParent.getQuantity()));
                transferProductToItemPrint(orderItemModelChild, productModel);
                orderItemModelChild.setProductModel(productModel);
                mProductOrder.addOrderItemChild(orderItemModelChild);
            }
            listProductOrder.add(mProductOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProductOrder;
    }

    /**
     * Makes one item per promoted product, carrying the promotion master id and the discount
     * fields. The item price starts at the regular price and is then passed the final price
     * through setOrderItemPrice.
     */
    public static List<OrderItemModel> getListProductPromotion(List<ProductModel> listProduct) {
        List<OrderItemModel> listProductOrder = new ArrayList<>();
        try {
            for (ProductModel mProduct : listProduct) {
                OrderItemModel mProductOrder = new OrderItemModel();
                mProductOrder.setQuantity((float) mProduct.getQuantity());
                //tong so luong ban dau
                mProductOrder.setTotalQuantity((float) mProduct.getQuantity());
                mProductOrder.setNote("");
                mProductOrder.setExtra("");
                mProductOrder.setPrice(mProduct.getRegularPrice());
                mProductOrder.setIdPromotionMaster(mProduct.getIdPromotionMaster());
                mProductOrder.setTimeCreated(new Date());
                TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(mProductOrder, mProduct);
                mProductOrder.setDiscount((float) mProduct.getDiscountPercent());
                mProductOrder.setDiscountPercent(mProduct.getDiscountPercent());
                // Percent times regular price times quantity, with no division by 100. For
                // example, 0.1, 20000 and 2 give 4000.
                mProductOrder.setDiscountPrice(mProduct.getDiscountPercent() * mProduct.getRegularPrice() * mProduct.getQuantity());
                mProductOrder.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(mProduct));
                TimeServiceUtils.setOrderItemPrice(mProductOrder, mProduct.getFinalPrice());
                transferProductToItemPrint(mProductOrder, mProduct);
                mProductOrder.setProductModel(mProduct);
                listProductOrder.add(mProductOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProductOrder;
    }

    /**
     * update lai price policy va gia cho order item list.
     */
    public static void refreshPolicyPriceOrdered(List<OrderItemModel> listOrderItem, Context context) {
        // Each saved item is stamped with the current price policy id and then repriced.
        for (OrderItemModel orderItemModel : listOrderItem) {
            orderItemModel.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
            double toppingPrice = orderItemModel.getOrderToppingModel().getTotalToppingPrice();
            // Ordinary items: the stored price minus toppings goes through getFinalPrice, and the
            // toppings are added back. For example, 35000 with 5000 of toppings sends 30000
            // through the policy. Time-service items are recalculated by TimeServiceUtils instead.
            if (!TimeServiceUtils.isGroupPriceObjectForService(orderItemModel.getTableGroupPriceObject())) {
                //ko phai obj cua time service
                if (toppingPrice > 0) {//neu co price extra
                    orderItemModel.setPrice(
                            (float) PriceCalculateUtils.getFinalPrice(MyApp.getAppContext(), orderItemModel.getProductServerId(), (orderItemModel.getPrice() - (float) toppingPrice))
                                    + (float) toppingPrice
                    );
                } else {//ko co toppingPrice binh thuong
                    orderItemModel.setPrice((float) PriceCalculateUtils.getFinalPrice(MyApp.getAppContext(), orderItemModel.getProductServerId(), orderItemModel.getPrice()));
                }
            } else {
                //neu la tableGroup cua time Service
                TimeServiceUtils.calGroupPriceOrderItemAndUpdate(orderItemModel);
            }
            // The version code rises by one on every refresh, even when the price did not change,
            // and the item is then written through updateModified.
            orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
            WorkWithDb.getInstance().updateModified(orderItemModel);
        }
    }

    /**
     * Reprices items that are still being ordered, in memory only: no version bump and no database
     * write. Items whose product is no longer found by server id are left unchanged.
     */
    public static void refreshPolicyPriceOrdering(List<OrderItemModel> listOrderItem, Context context) {
        for (OrderItemModel orderItemModel : listOrderItem) {
            ProductModel productModel = WorkWithDb.getInstance().getProduct(orderItemModel.getProductServerId());
            if (productModel == null) {
                continue;
            }
            orderItemModel.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
            double toppingPrice = orderItemModel.getOrderToppingModel().getTotalToppingPrice();
            // Resets from the product's final price plus toppings before the policy is applied.
            TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice() + (float) toppingPrice);
            // Time-service items keep the price set just above, with no group recalculation.
            // Ordinary items have toppings removed from that price, the rest passed through
            // getFinalPrice, and the toppings added back.
            if (!TimeServiceUtils.isGroupPriceObjectForService(orderItemModel.getTableGroupPriceObject())) {
                //ko phai obj cua time service
                if (toppingPrice > 0) {//neu co price extra
                    orderItemModel.setPrice(
                            (float) PriceCalculateUtils.getFinalPrice(context, orderItemModel.getProductServerId(), (orderItemModel.getPrice() - (float) toppingPrice))
                                    + (float) toppingPrice
                    );
                } else {//ko co toppingPrice binh thuong
                    orderItemModel.setPrice((float) PriceCalculateUtils.getFinalPrice(context, orderItemModel.getProductServerId(), orderItemModel.getPrice()));
                }
            }
        }
    }


    public static void showAnimWhenClick(View view) {

        // Loads the product selection animation with the application context on each call and
        // starts it on the given view.
        view.startAnimation(AnimationUtils.loadAnimation(MyApp.getAppContext(), R.anim.product_select_animation));
    }

    /**
     * Copies kitchen 1 to 6 into memo 1 to 6 as strings through string concatenation. It is called
     * by the note-product, product, list, combo-child and promotion builders; the combo parent
     * item and the time-service builders skip it.
     */
    public static void transferProductToItemPrint(OrderItemModel mProductOrder, ProductModel mProduct) {
        //moi mon se dc chia ra theo 6 khu CREATE_ORDER
        //bep 1 -> 6
        mProductOrder.setMemo_1(mProduct.getKitchen_1() + "");
        mProductOrder.setMemo_2(mProduct.getKitchen_2() + "");
        mProductOrder.setMemo_3(mProduct.getKitchen_3() + "");
        mProductOrder.setMemo_4(mProduct.getKitchen_4() + "");
        mProductOrder.setMemo_5(mProduct.getKitchen_5() + "");
        mProductOrder.setMemo_6(mProduct.getKitchen_6() + "");
    }

}
