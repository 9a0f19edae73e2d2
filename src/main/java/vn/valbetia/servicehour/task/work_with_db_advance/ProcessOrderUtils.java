/*
 * Computes money amounts for orders and order items: per-item totals with discount, surcharge and
 * food tax, topping prices parsed from an item's JSON extra, and order totals. An order total is
 * the item sum minus the order-level discount, plus surcharge, tax, table-group price and
 * shipping. Item totals come from calItemTotal and feed the order totals, which pass through
 * roundMoney. roundMoney rounds only when the stored rounding setting is readable and enabled.
 * calItemTotal also writes its results onto the item, and setOrderTotalNormal saves the recomputed
 * total back to the order.
 */
package vn.valbetia.servicehour.task.work_with_db_advance;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.order_setting.RoundMoneyModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

public class ProcessOrderUtils {


    /**
     * Discount, surcharge and tax are whole-line amounts here. For example, quantity 2, price 50,
     * discount 10, surcharge 5 and food tax 3 give 2*50-10+5+3 = 98, and 95 before tax. Both
     * values are stored on the item, so calling this also changes it.
     */
    public static double calItemTotal(OrderItemModel orderItemModel) {
        double itemTotal = orderItemModel.getQuantity() * orderItemModel.getPrice() - orderItemModel.getDiscountPrice() + orderItemModel.getSurchargePrice() + orderItemModel.getFoodTaxPrice();
        double itemTotalFinal = orderItemModel.getQuantity() * orderItemModel.getPrice() - orderItemModel.getDiscountPrice() + orderItemModel.getSurchargePrice();

        orderItemModel.setOrderItemTotalPriceBeforeTax(itemTotalFinal);
        orderItemModel.setOrderItemTotalPrice(itemTotal);

        return itemTotal;
    }

    /**
     * Line discount, surcharge and tax are divided by the item's quantity to get a per-unit share,
     * then scaled by quantToBill. For example, price 50, quantity 2, discount 10 and quantToBill 1
     * give 50-5 = 45 when there is no surcharge or tax.
     */
    public static float calItemTotalByTempQuantityToDisplay(OrderItemModel orderItemModel, float quantToBill) {
        return (float)(orderItemModel.getPrice() * quantToBill - (orderItemModel.getDiscountPrice()/orderItemModel.getQuantity()) * quantToBill + (orderItemModel.getSurchargePrice()/orderItemModel.getQuantity()) * quantToBill + (orderItemModel.getFoodTaxPrice()/orderItemModel.getQuantity()) * quantToBill);
    }

    /**
     * The same per-unit split as the method above, with quantToBill fixed at 1.
     */
    public static double calForOneItemTotalToDisplay(OrderItemModel orderItemModel) {
        return (orderItemModel.getPrice() - (orderItemModel.getDiscountPrice()/orderItemModel.getQuantity()) + (orderItemModel.getSurchargePrice()/orderItemModel.getQuantity()) + (orderItemModel.getFoodTaxPrice()/orderItemModel.getQuantity()));
    }

    /**
     * Unit price minus the summed price*quantity of the toppings held in the item's extra JSON.
     */
    public static double calForOneItemNormalTotalExcludeTopping(OrderItemModel orderItemModel) {
        return (orderItemModel.getPrice() - calItemToppingPrice(orderItemModel));
    }

    /**
     * Computes exactly the same value as calForOneItemNormalTotalExcludeTopping.
     */
    public static double calItemTotalForOneItemNormalExcludeTopping(OrderItemModel orderItemModel) {
        return (orderItemModel.getPrice() - calItemToppingPrice(orderItemModel));
    }

    public static double calDiscountPriceForOneItem(OrderItemModel orderItemModel) {
        return (orderItemModel.getDiscountPrice()/orderItemModel.getQuantity());
    }

    public static double calItemTotalNormal(OrderItemModel orderItemModel) {
        return orderItemModel.getQuantity() * (orderItemModel.getPrice());
    }

    public static double calItemDiscount(OrderItemModel orderItemModel) {
        return orderItemModel.getDiscountPrice();
    }

    /**
     * Scales the stored fraction to a percent; for example, 0.15 gives 15.0.
     */
    public static double calItemDiscountPercent(OrderItemModel orderItemModel) {
        return orderItemModel.getDiscountPercent() * 100.0;
    }

    /**
     * Recomputes the line discount from the percentage applied to the price without toppings, so
     * toppings are not discounted. For example, price 60 with toppings worth 10, percent 0.1 and
     * quantity 3 give (60-10)*0.1*3 = 15. A percent of zero or below leaves the current discount
     * price unchanged.
     */
    public static void calItemDiscountPriceAgain(OrderItemModel orderItemModel) {
        if (orderItemModel.getDiscountPercent() > 0)
            orderItemModel.setDiscountPrice(((orderItemModel.getPrice() - calItemToppingPrice(orderItemModel)) * orderItemModel.getDiscountPercent()) * orderItemModel.getQuantity());
    }

    /**
     * Parses extra as an OrderToppingModel and sums price*quantity over its toppings; for example,
     * toppings (5 x 2) and (3 x 1) give 13. A null item or an empty extra yields 0.
     */
    public static double calItemToppingPrice(OrderItemModel orderItemModel) {
        double itemTotalOfFoodPrice = 0;
        if (orderItemModel == null || TextUtils.isEmpty(orderItemModel.getExtra())) return 0;
        OrderToppingModel toppingModel = GsonUtils.getParser().fromJson(orderItemModel.getExtra(), OrderToppingModel.class);
        if (toppingModel != null) {
            ArrayList<ToppingModel> toppings = toppingModel.getToppingWithPrice().getToppings();
            for (int i = 0; i < toppings.size(); i++) {
                itemTotalOfFoodPrice += (toppings.get(i).getPrice() * toppings.get(i).getQuantity());
            }
        }
        return itemTotalOfFoodPrice;
    }

    /**
     * Items with status 5, 8 or 10 contribute 0 and never reach calItemTotal, so their stored
     * totals are not rewritten.
     */
    public static double calItemTotalExclude5810(OrderItemModel orderItem) {
        double itemTotal = 0;
        if (orderItem.getStatus() != 5 && orderItem.getStatus() != 10 && orderItem.getStatus() != 8) {
            itemTotal += calItemTotal(orderItem);
        }
        return itemTotal;
    }

    /**
     * totalPrice is the item sum. The table-group price is stored as a string and parsed before
     * use. For example, 100 - 10 discount + 5 surcharge + 8 tax + 0 group + 15 shipping gives 118
     * before rounding.
     */
    public static double getOrderTotalFinalByNormalTotal(double totalPrice, OrderModel currentOrder) {
        double totalChange = totalPrice;
        double taxGroupTotal = GetDataToCommunicate.parseStringToDouble(currentOrder.getTablegroup_price());
        double discountPer = (double) currentOrder.getDiscount_price();
        double surChargePer = (double) currentOrder.getSurcharge_price();
        double taxPer = (double) currentOrder.getTax_price();
        totalChange = (totalPrice - discountPer + surChargePer + taxPer + taxGroupTotal + currentOrder.getShipping_price());
        totalChange = roundMoney(totalChange);

        return totalChange;
    }

    /**
     * Both amounts arrive as strings and are parsed before the discount is subtracted and the
     * result is rounded.
     */
    public static double getOrderTotalFromPush(String totalPrice, String discountPrice) {
        double totalOrder = GetDataToCommunicate.parseStringToDouble(totalPrice);
        double discount = GetDataToCommunicate.parseStringToDouble(discountPrice);
        double total = totalOrder - discount;
        total = roundMoney(total);

        return total;
    }

    public static double getTotalNormalOrder(List<OrderItemModel> orderitems) {
        double itemTotal = 0;

        for (OrderItemModel orderItemModel : orderitems) {
            itemTotal += calItemTotalExclude5810(orderItemModel);
        }

        return itemTotal;
    }

    /**
     * The same sum as getTotalNormalOrder, but walked from the last item back to the first.
     */
    public static double getTotalNormalOrderByItems(List<OrderItemModel> orderitems) {
        double itemTotal = 0;

        for (int i = orderitems.size() - 1; i >= 0; i--) {
            itemTotal += calItemTotalExclude5810(orderitems.get(i));
        }

        return itemTotal;
    }


    /**
     * A missing order is replaced by an empty OrderModel, so the overload below still runs.
     */
    public static double getTotalOrderFull(long orderId, String localId) {
        OrderModel currentOrder;

        currentOrder = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
        if (currentOrder == null) currentOrder = new OrderModel();

        return getTotalOrderFull(currentOrder);
    }

    public static double getTotalOrderFull(OrderModel currentOrder) {
        if (currentOrder == null) currentOrder = new OrderModel();

        List<OrderItemModel> orderItemLists;

        double totalOrderLocal = 0.0;

        // Items are read from the database, not from the caller. Each one passes through
        // calItemTotal, which also rewrites its stored totals in memory.
        orderItemLists = WorkWithDb.getInstance().getOrderItemNot5810(currentOrder);

        int size = orderItemLists.size() - 1;
        for (int i = size; i >= 0; i--) {
            OrderItemModel orderItem = orderItemLists.get(i);

            totalOrderLocal += ProcessOrderUtils.calItemTotal(orderItem);
        }

        double taxGroupTotal = GetDataToCommunicate.parseStringToDouble(currentOrder.getTablegroup_price());
        double discountPer = (double) currentOrder.getDiscount_price();
        double surChargePer = (double) currentOrder.getSurcharge_price();
        double taxPer = (double) currentOrder.getTax_price();


        double changeData = totalOrderLocal - discountPer + surChargePer + taxPer + taxGroupTotal + currentOrder.getShipping_price();
        changeData = roundMoney(changeData);
        return changeData;
    }

    /**
     * Uses the same formula as the overload above, but over a caller-supplied list, filtering
     * statuses 5, 8 and 10 here. orderItemLists must not be null.
     */
    public static double getTotalOrderFull(OrderModel currentOrder, List<OrderItemModel> orderItemLists) {
        if (currentOrder == null) currentOrder = new OrderModel();

        double totalOrderLocal = 0.0;

        int size = orderItemLists.size() - 1;
        for (int i = size; i >= 0; i--) {
            int status = orderItemLists.get(i).getStatus();
            if (status == 5 || status == 8 || status == 10) continue;

            OrderItemModel orderItem = orderItemLists.get(i);
            totalOrderLocal += ProcessOrderUtils.calItemTotal(orderItem);
        }

        double taxGroupTotal = GetDataToCommunicate.parseStringToDouble(currentOrder.getTablegroup_price());
        double discountPer = (double) currentOrder.getDiscount_price();
        double surChargePer = (double) currentOrder.getSurcharge_price();
        double taxPer = (double) currentOrder.getTax_price();


        double changeData = totalOrderLocal - discountPer + surChargePer + taxPer + taxGroupTotal + currentOrder.getShipping_price();
        changeData = roundMoney(changeData);
        return changeData;
    }

    public static void setOrderTotalNormal(long localOrderId, String currentLocalOrderId) {

        OrderModel currentOrder;

        // The order is fetched here and again inside getTotalOrderFull. Only this copy gets the
        // new total, narrowed to float, and is then saved.
        currentOrder = WorkWithDb.getInstance().getOrderByIdOrLocalId(localOrderId, currentLocalOrderId);

        if (currentOrder != null) {
            double totalChange = getTotalOrderFull(localOrderId, currentLocalOrderId);

            currentOrder.setTotal((float) totalChange);
            WorkWithDb.getInstance().update(currentOrder);
        }
    }

    /**
     * Returns raw, unrounded sums of item-level amounts in a fixed layout: index 0 holds discount,
     * 1 surcharge and 2 food tax.
     */
    public static double[] calTotalsItems(OrderModel orderModel){
        int sizeorderItem = 0;
        double tongsurcharge = 0;
        double tongdiscount = 0;
        double tongTax = 0;
        List<OrderItemModel> orderItemLists = WorkWithDb.getInstance().getOrderItemNot5810(orderModel);
        sizeorderItem = orderItemLists.size() - 1;

        for (int i = sizeorderItem; i >= 0; i--) {
            tongdiscount += orderItemLists.get(i).getDiscountPrice();
            tongsurcharge += orderItemLists.get(i).getSurchargePrice();
            tongTax += orderItemLists.get(i).getFoodTaxPrice();
        }

        double[] totalNormalWithSurcharge = new double[3];
        totalNormalWithSurcharge[0] = tongdiscount;
        totalNormalWithSurcharge[1] = tongsurcharge;
        totalNormalWithSurcharge[2] = tongTax;
        return totalNormalWithSurcharge;
    }

    /**
     * Every amount is passed in, so no database read happens. For example, 200 + 10 surcharge + 16
     * tax - 20 discount + 0 + 0 gives 206 before rounding.
     */
    public static double getOrderTotalToPrint(double total, double sur_price, double tax_price, double discount_price, double tablegroup_price, double shipping_price) {

        double normalTotal = total;
        double taxGroupTotal = tablegroup_price;
        double discountTotal = discount_price;
        double surChargePer = sur_price;
        double taxPer = tax_price;
        double changeData = 0.0;
        changeData = (normalTotal + surChargePer + taxPer - discountTotal + taxGroupTotal + shipping_price);

        changeData = roundMoney(changeData);
        return changeData;
    }

    /**
     * Reads the rounding setting as JSON from shared preferences on every call. A null model or a
     * disabled flag returns the amount unchanged; otherwise GetDataToCommunicate.roundMoney
     * applies the model's rule.
     */
    public static double roundMoney(double changeData) {
        double newTotalPrice = changeData;

        SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
        String roundMoneyStr = preferenceManage.getString("round_money_setting");
        RoundMoneyModel roundMoneyModel = null;
        try {
            roundMoneyModel = new Gson().fromJson(roundMoneyStr, RoundMoneyModel.class);
        } catch (Exception e) {
            // unreadable setting: amount is left unrounded
        }
        if (roundMoneyModel != null && roundMoneyModel.isRoundMoney()) {
            double valRound = newTotalPrice;

            valRound = GetDataToCommunicate.roundMoney(valRound, roundMoneyModel);

            newTotalPrice = valRound;
        }

        return newTotalPrice;
    }

    /**
     * Counts lines with a nonzero price or a nonzero quantity, skipping lines where both are zero;
     * this counts lines, not units.
     */
    public static int getQuantityKindOfFood(List<OrderItemModel> orderItems) {
        int quantity = 0;
        for (OrderItemModel model : orderItems) {
            if (model.getPrice() == 0 && model.getQuantity() == 0) {
            } else {
                quantity += 1;
            }
        }
        return quantity;
    }


    /**
     * Expands a combo into child rows. Each child is copied into a new OrderItemModel, which is
     * linked to parentId and inserted. A null or empty child list inserts nothing.
     */
    public static void saveOrderItemCombo(OrderItemModel orderItemModel, OrderModel currentOrder, String parentId, String currentLocalOrderId, String orderServerId) {
        if (orderItemModel.getOrderItemChild() != null) {
            int size = orderItemModel.getOrderItemChild().size();
            if (size > 0) {
                for (int j = 0; j < size; j++) {
                    OrderItemModel cloneItem = new OrderItemModel();

                    TransferOrderItem.transferNewOrderItemFromItemSelected(
                            cloneItem,
                            orderItemModel.getOrderItemChild().get(j),
                            currentOrder,
                            currentLocalOrderId,
                            orderServerId
                    );

                    cloneItem.setParentId(parentId);
                    // The child's quantity is multiplied by the combo's quantity; for example, a
                    // child quantity of 2 in a combo of 3 is stored as 6.
                    cloneItem.setQuantity(cloneItem.getQuantity() * orderItemModel.getQuantity());
                    // The child's price is zeroed, so the child row adds nothing to item totals by
                    // itself.
                    cloneItem.setPrice(0);

                    WorkWithDb.getInstance().insert(cloneItem);

                    // After the copy is inserted, the original child in memory is pointed at
                    // currentOrder.
                    orderItemModel.getOrderItemChild().get(j).setOrder(currentOrder);
                }
            }
        }
    }
}
