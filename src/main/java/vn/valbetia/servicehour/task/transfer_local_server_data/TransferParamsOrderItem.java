/*
 * Flattens one order item into string entries of a caller-supplied map, with every per-item key
 * shaped "food[j][field]" so several items can share one map as long as each gets its own index j.
 * One routine builds the item for autosync with the server, the other builds it to send to another
 * device for printing; both write many of the same fields but differ in defaults, date handling
 * and a few extra keys. The autosync routine may also read the local database through WorkWithDb
 * to fill missing menu data, and it can set one map-wide key outside the "food[...]" namespace.
 * Neither routine returns anything; each put replaces any value already stored under the same key.
 */
package vn.valbetia.servicehour.task.transfer_local_server_data;

import android.text.TextUtils;

import java.util.Map;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Transfer orderItem model data to params autosync
 */
public final class TransferParamsOrderItem {

    /**
     * Writes one item at index j into params for autosync. Both params and orderItem are
     * dereferenced directly, so neither may be null. The same j is used as the key index and as
     * the food_key value, so a caller that reuses j for two items overwrites the first item's
     * entries.
     */
    public static void transferOrderItemToParamAutosync(int j, Map<String, String> params, OrderItemModel orderItem) {
        params.put("food[" + j + "][food_id]", GetDataToCommunicate.convertObjectToString(orderItem.getProductServerId()));
        params.put("food[" + j + "][food_price]", orderItem.getPrice() + "");
        params.put("food[" + j + "][food_discount_price]", orderItem.getDiscount() + "");

        params.put("food[" + j + "][food_discount_reason]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getDiscountReason()));
        params.put("food[" + j + "][food_cancel_reason]", GetDataToCommunicate.convertObjectToString(orderItem.getCancelReason()));
        // Nothing is ever sent as the transfer source in this routine.
        params.put("food[" + j + "][food_transfer_from]", "");
        // The single status value is sent twice, under food_status and under food_order_status, so
        // both keys always carry the same value.
        params.put("food[" + j + "][food_status]", orderItem.getStatus() + "");
        params.put("food[" + j + "][food_order_status]", orderItem.getStatus() + "");
        params.put("food[" + j + "][food_quantity]", orderItem.getQuantity() + "");
        // food_key repeats the index itself, e.g. j = 2 gives the value "2".
        params.put("food[" + j + "][food_key]", "" + j);

        params.put("food[" + j + "][food_name]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getProductName()));
        params.put("food[" + j + "][orderIndexFood]", orderItem.getIndex() + "");
        params.put("food[" + j + "][type]", orderItem.getType() + "");
        params.put("food[" + j + "][extra_name]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getExtra_name()));
        params.put("food[" + j + "][price_extra]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getPrice_extra()));
        params.put("food[" + j + "][combo]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getCombo()));
        // Creation and update times are converted with StringDateFormat to the server format,
        // while the print time below is sent as stored, with null turned into "".
        params.put("food[" + j + "][order_item_local_date]", "" + StringDateFormat.convertDateToStandardServer(orderItem.getTimeCreated()));

        params.put("food[" + j + "][order_item_update_local_date]", "" + StringDateFormat.convertDateToStandardServer(orderItem.getTimeModified()));
        params.put("food[" + j + "][order_item_print_date]", orderItem.getTimePrint() == null ? "" : orderItem.getTimePrint());
        params.put("food[" + j + "][order_item_version_code]", orderItem.getVersionCode() + "");
        params.put("food[" + j + "][order_item_local_id]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getLocalId()));
        params.put("food[" + j + "][food_note]", orderItem.getNote() == null ? "" : orderItem.getNote());
        params.put("food[" + j + "][food_extra_json]", orderItem.getExtra() == null ? "" : orderItem.getExtra());
        params.put("food[" + j + "][food_price_policy_id]", orderItem.getPrice_policy_id() + "");

        params.put("food[" + j + "][promotiondetail_id]", orderItem.getPromotiondetail_id() + "");
        // The extra status is parsed to an int before sending. The print variant instead sends the
        // raw string with a default of "1".
        params.put("food[" + j + "][order_food_extra_status]", GetDataToCommunicate.parseStringToInt(orderItem.getFood_extra_status()) + "");
        params.put("food[" + j + "][original_reflocalitem]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getOriginal_reflocalitem()));
        // The memo1 slot carries the item's table group price object.
        params.put("food[" + j + "][itemextra_memo1]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getTableGroupPriceObject()));

        params.put("food[" + j + "][itemextra_memo2]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getItemextra_memo2()));
        params.put("food[" + j + "][order_item_account_id]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getAccountId()));
        params.put("food[" + j + "][order_item_account_name]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getAccountName()));
        params.put("food[" + j + "][order_item_parent_id]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getParentId()));
        params.put("food[" + j + "][order_item_order_local_id]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getOrderLocalId()));

        params.put("food[" + j + "][discount_price_percent]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getDiscountPercent()));
        params.put("food[" + j + "][discount_price_val]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getDiscountPrice()));
        params.put("food[" + j + "][food_surcharge_percent]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getSurchargePercent()));
        params.put("food[" + j + "][food_surcharge_price]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getSurchargePrice()));
        params.put("food[" + j + "][food_surcharge_reason]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getFoodSurchargeReason()));

        params.put("food[" + j + "][food_tax_percent]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getFoodTaxPercent()));
        params.put("food[" + j + "][food_tax_price]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getFoodTaxPrice()));
        params.put("food[" + j + "][order_item_total_price_before_tax]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemTotalPriceBeforeTax()));
        params.put("food[" + j + "][order_item_total_price]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemTotalPrice()));

        // Menu id and name are held in locals because the fallback below may replace them before
        // they are written.
        String menuId = GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemMenuId());
        String menuName = GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemMenuName());

        // No menu stored on the item: fall back to the product's category
        if (TextUtils.isEmpty(menuId) && TextUtils.isEmpty(menuName)) {
            // Only when both menu id and name are empty (TextUtils.isEmpty also treats null as
            // empty) is the product looked up by its server id. For example, an item with no menu
            // whose product's category has name "Drinks" and server id 5 is sent with menu name
            // "Drinks" and menu id "5".
            ProductModel product = WorkWithDb.getInstance().getProduct(orderItem.getProductServerId());
            // If the product is not found or has no category, the empty menu values are kept and
            // sent unchanged.
            if (product != null && product.getCategory() != null) {
                menuName = GetDataToCommunicate.convertObjectToString(product.getCategory().getName());
                menuId = GetDataToCommunicate.convertObjectToString(product.getCategory().getCatagoryServerId());
            }
        }

        params.put("food[" + j + "][order_item_menu_name]", "" + menuName);
        params.put("food[" + j + "][order_item_menu_id]", "" + menuId);
        params.put("food[" + j + "][inventory_created_flg]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getInventoryCreatedFlg()));
        // extra_status_flag is a map-wide key, not a per-item one. Once any item with extra status
        // "9", "3" or "2" is written, the key holds "1" for the whole map, and later items with
        // other statuses never remove it. The comparison uses "" + value, so a null status becomes
        // the text "null" and matches none of the three.
        if (("" + orderItem.getFood_extra_status()).equalsIgnoreCase("9")
                || ("" + orderItem.getFood_extra_status()).equalsIgnoreCase("3")
                || ("" + orderItem.getFood_extra_status()).equalsIgnoreCase("2")) {
            params.put("extra_status_flag", "1");
        }


    }


    /**
     * Writes one item at index j into listItemOrder for printing on another device. Unlike the
     * autosync routine, it does no database lookup and sets no map-wide flag. It also adds
     * order_item_id, an empty unit_id and amount_return, and sends the menu fields exactly as
     * stored on the item.
     */
    public static void transferOrderItemToParamsPrintAnotherDevice(int j, Map<String, String> listItemOrder, OrderItemModel orderItem) {
        listItemOrder.put("food[" + j + "][food_id]", GetDataToCommunicate.convertObjectToString(orderItem.getProductServerId()));
        listItemOrder.put("food[" + j + "][food_price]", "" + orderItem.getPrice());
        listItemOrder.put("food[" + j + "][food_discount_price]", "" + orderItem.getDiscount());

        // Null reasons are replaced with "" directly here, not through convertObjectToString as in
        // the autosync routine.
        listItemOrder.put("food[" + j + "][food_discount_reason]", orderItem.getDiscountReason() == null ? "" : orderItem.getDiscountReason());
        listItemOrder.put("food[" + j + "][food_cancel_reason]", orderItem.getCancelReason() == null ? "" : orderItem.getCancelReason());
        listItemOrder.put("food[" + j + "][food_transfer_from]", "");
        listItemOrder.put("food[" + j + "][food_status]", orderItem.getStatus() + "");
        listItemOrder.put("food[" + j + "][food_order_status]", orderItem.getStatus() + "");
        listItemOrder.put("food[" + j + "][food_quantity]", orderItem.getQuantity() + "");
        listItemOrder.put("food[" + j + "][food_key]", "" + j);

        // A null or empty product name becomes ""; the same check is applied to extra name, extra
        // price and combo below.
        listItemOrder.put("food[" + j + "][food_name]", orderItem.getProductName() != null && !orderItem.getProductName().equals("") ? (orderItem.getProductName()) : "");
        listItemOrder.put("food[" + j + "][orderIndexFood]", orderItem.getIndex() + "");
        listItemOrder.put("food[" + j + "][type]", "" + orderItem.getType());
        listItemOrder.put("food[" + j + "][extra_name]", orderItem.getExtra_name() != null && !orderItem.getExtra_name().equals("") ? "" + (orderItem.getExtra_name()) : "");
        listItemOrder.put("food[" + j + "][price_extra]", orderItem.getPrice_extra() != null && !orderItem.getPrice_extra().equals("") ? (orderItem.getPrice_extra()) : "");
        listItemOrder.put("food[" + j + "][combo]", orderItem.getCombo() != null && !orderItem.getCombo().equals("") ? (orderItem.getCombo()) : "");
        listItemOrder.put("food[" + j + "][order_item_local_date]", "" + StringDateFormat.convertDateToStandardServer(orderItem.getTimeCreated()));

        listItemOrder.put("food[" + j + "][order_item_update_local_date]", "" + StringDateFormat.convertDateToStandardServer(orderItem.getTimeModified()));
        listItemOrder.put("food[" + j + "][order_item_print_date]", GetDataToCommunicate.convertObjectToString(orderItem.getTimePrint()));
        // This replaces the value put just above under the same key, so the print date sent is
        // whatever GetDataToCommunicate.returnNow gives and not the item's stored print time.
        listItemOrder.put("food[" + j + "][order_item_print_date]", GetDataToCommunicate.returnNow());
        listItemOrder.put("food[" + j + "][order_item_version_code]", "" + (orderItem.getVersionCode()));
        listItemOrder.put("food[" + j + "][order_item_local_id]", GetDataToCommunicate.convertObjectToString(orderItem.getLocalId()));
        listItemOrder.put("food[" + j + "][food_note]", orderItem.getNote() == null ? "" : orderItem.getNote());
        listItemOrder.put("food[" + j + "][food_extra_json]", orderItem.getExtra() == null ? "" : orderItem.getExtra());
        listItemOrder.put("food[" + j + "][food_price_policy_id]", orderItem.getPrice_policy_id() + "");

        // A null extra status is sent as "1"; any other value is passed through as the raw string
        // without parsing.
        listItemOrder.put("food[" + j + "][order_food_extra_status]", orderItem.getFood_extra_status() == null ? "1" : orderItem.getFood_extra_status());
        listItemOrder.put("food[" + j + "][original_reflocalitem]", GetDataToCommunicate.convertObjectToString(orderItem.getOriginal_reflocalitem()));
        listItemOrder.put("food[" + j + "][itemextra_memo1]", GetDataToCommunicate.convertObjectToString(orderItem.getTableGroupPriceObject()));
        listItemOrder.put("food[" + j + "][itemextra_memo2]", GetDataToCommunicate.convertObjectToString(orderItem.getItemextra_memo2()));
        listItemOrder.put("food[" + j + "][promotiondetail_id]", orderItem.getPromotiondetail_id() + "");
        listItemOrder.put("food[" + j + "][order_item_account_id]", GetDataToCommunicate.convertObjectToString(orderItem.getAccountId()));
        listItemOrder.put("food[" + j + "][order_item_account_name]", GetDataToCommunicate.convertObjectToString(orderItem.getAccountName()));
        // The unit id is always sent empty.
        listItemOrder.put("food[" + j + "][unit_id]", "");
        // The item's server id is sent only by this routine; the autosync routine has no
        // order_item_id key.
        listItemOrder.put("food[" + j + "][order_item_id]", GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemServerId()));
        listItemOrder.put("food[" + j + "][order_item_parent_id]", GetDataToCommunicate.convertObjectToString(orderItem.getParentId()));

        // No category fallback is applied here, so an item with no menu stored is sent with
        // whatever convertObjectToString returns for its empty menu fields.
        listItemOrder.put("food[" + j + "][order_item_menu_name]", GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemMenuName()));
        listItemOrder.put("food[" + j + "][order_item_menu_id]", GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemMenuId()));
        listItemOrder.put("food[" + j + "][inventory_created_flg]", GetDataToCommunicate.convertObjectToString(orderItem.getInventoryCreatedFlg()));

        listItemOrder.put("food[" + j + "][discount_price_percent]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getDiscountPercent()));
        listItemOrder.put("food[" + j + "][discount_price_val]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getDiscountPrice()));
        listItemOrder.put("food[" + j + "][food_surcharge_percent]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getSurchargePercent()));
        listItemOrder.put("food[" + j + "][food_surcharge_price]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getSurchargePrice()));
        listItemOrder.put("food[" + j + "][food_surcharge_reason]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getFoodSurchargeReason()));

        listItemOrder.put("food[" + j + "][food_tax_percent]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getFoodTaxPercent()));
        listItemOrder.put("food[" + j + "][food_tax_price]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getFoodTaxPrice()));
        listItemOrder.put("food[" + j + "][order_item_total_price_before_tax]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemTotalPriceBeforeTax()));
        listItemOrder.put("food[" + j + "][order_item_total_price]", "" + GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemTotalPrice()));
        // The amount returned is included only for the print routine; the autosync routine does
        // not send it.
        listItemOrder.put("food[" + j + "][amount_return]", "" + orderItem.getAmountReturn());

    }

}
