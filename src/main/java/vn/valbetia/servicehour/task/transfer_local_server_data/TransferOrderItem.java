/*
 * Copies order-item fields between the local OrderItemModel and the other shapes the app
 * exchanges: server GetFoodItem and SyncOrderItemModelServer records, legacy OldItemsModel rows,
 * catalogue ProductModel entries, FoodPrintReponse print payloads and raw column/value rows. Every
 * method is static, and most fill a target the caller passes in rather than returning a new
 * object, so whatever the target held stays unless a setter overwrites it. Inbound methods turn
 * null or empty text into fixed defaults and parse numbers with the standard Java parsers. Methods
 * that create fresh local items reset status, version code and server ids, generate a new local id
 * and stamp the shift read through MyApp's application context. Each method that reads a server
 * item stores a price of 0 when the status text is "10".
 */
package vn.valbetia.servicehour.task.transfer_local_server_data;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.OldItemsModel;
import vn.valbetia.servicehour.data.remote.model.OldVersionModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.data.remote.model.sync.SyncOrderItemModelServer;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print_another_device.FoodPrintReponse;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Final and without instance state: every member is a static method, so calls share nothing except
 * the objects passed in and the app-wide shift, staff, price-choice, random-id and database
 * lookups that some methods make.
 */
public final class TransferOrderItem {

    /**
     * Fills getFoodItem from a local item and returns nothing. Numeric fields become text through
     * string concatenation, so an int status of 1 becomes "1" and an int index of 3 becomes "3".
     * Reference fields such as names, notes, reasons and ids are passed through as they are,
     * without null defaults, so a null local value stays null in the target.
     */
    public static void convertOrderItemToFoodItem(OrderItemModel orderItem, GetFoodItem getFoodItem) {
        // The local numeric product id, not productServerId, is written as the food id here,
        // whereas convertToFoodPrint sends productServerId in its food-id slot.
        getFoodItem.setFoodId(orderItem.getProductId() + "");
        getFoodItem.setFoodQuantity(orderItem.getQuantity() + "");
        getFoodItem.setFoodPrice(orderItem.getPrice() + "");
        getFoodItem.setFoodDiscountPrice(orderItem.getDiscount() + "");
        getFoodItem.setFoodDiscountReason(orderItem.getDiscountReason());
        getFoodItem.setFoodCancelReason(orderItem.getCancelReason());
        // Status is written twice, as the food status and as the order-food status below, so both
        // slots of the target carry the same text.
        getFoodItem.setFoodStatus(orderItem.getStatus() + "");
        getFoodItem.setFoodName(orderItem.getProductName());
        getFoodItem.setOrderFoodId(orderItem.getOrderItemServerId());
        getFoodItem.setOrderFoodStatus(orderItem.getStatus() + "");
        getFoodItem.setPaidDate(orderItem.getPaidDate());
        getFoodItem.setFoodNote(orderItem.getNote());
        getFoodItem.setOrder_item_version_code(orderItem.getVersionCode() + "");
        getFoodItem.setOrder_item_local_id(orderItem.getStrLocalId());
        getFoodItem.setOrderLocalId(orderItem.getOrderLocalId());
        getFoodItem.setDiscountPercent(orderItem.getDiscountPercent());
        getFoodItem.setDiscountPrice(orderItem.getDiscountPrice());
        getFoodItem.setSurchargePercent(orderItem.getSurchargePercent());
        getFoodItem.setSurchargePrice(orderItem.getSurchargePrice());
        getFoodItem.setFoodSurchargeReason(orderItem.getFoodSurchargeReason());
        getFoodItem.setFoodTaxPercent(orderItem.getFoodTaxPercent());
        getFoodItem.setFoodTaxPrice(orderItem.getFoodTaxPrice());
        getFoodItem.setOrderItemTotalPriceBeforeTax(orderItem.getOrderItemTotalPriceBeforeTax());
        getFoodItem.setOrderItemTotalPrice(orderItem.getOrderItemTotalPrice());
        // Creation and modification times become text by concatenation, which calls toString() on
        // the stored values. The creation time also fills the regdate local date further down, so
        // the two date slots always match.
        getFoodItem.setOrder_item_local_date(orderItem.getTimeCreated() + "");
        getFoodItem.setOrder_item_update_local_date(orderItem.getTimeModified() + "");
        getFoodItem.setOrder_item_print_date(orderItem.getTimePrint());
        getFoodItem.setType(orderItem.getType() + "");
        getFoodItem.setExtra_name(orderItem.getExtra_name());
        getFoodItem.setPrice_extra(orderItem.getPrice_extra());
        getFoodItem.setCombo(orderItem.getCombo());
        getFoodItem.setFood_index(orderItem.getIndex() + "");
        getFoodItem.setOrder_item_regdate_local_date(orderItem.getTimeCreated() + "");
        getFoodItem.setOrder_food_extra_status(orderItem.getFood_extra_status());
        getFoodItem.setOriginal_reflocalitem(orderItem.getOriginal_reflocalitem());
        // The local table-group price object travels in the itemextra_memo1 slot, and the inbound
        // methods read itemextra_memo1 back into the table-group price object. Both directions
        // have to change together for this value to survive a round trip.
        getFoodItem.setItemextra_memo1(orderItem.getTableGroupPriceObject());
        getFoodItem.setItemextra_memo2(orderItem.getItemextra_memo2());
        getFoodItem.setOrder_item_account_id(orderItem.getAccountId());
        getFoodItem.setOrder_item_account_name(orderItem.getAccountName());
        // The local extra field goes out as the food extra JSON, which is the slot the inbound
        // methods read back through setExtra.
        getFoodItem.setFood_extra_json(orderItem.getExtra());
        getFoodItem.setFood_price_policy_id(orderItem.getPrice_policy_id() + "");
        getFoodItem.setFood_promotiondetail_id(orderItem.getPromotiondetail_id() + "");
        getFoodItem.setParentId(orderItem.getParentId());
        getFoodItem.setOrder_item_menu_id(orderItem.getOrderItemMenuId());
        getFoodItem.setOrder_item_menu_name(orderItem.getOrderItemMenuName());
        getFoodItem.setInventoryCreatedFlg(orderItem.getInventoryCreatedFlg());
    }

    /**
     * Moves a legacy OldItemsModel item into a local OrderItemModel attached to newOrder.
     * Discount, surcharge, tax and total fields are copied straight from the legacy item. The
     * shift id comes from the legacy order, while the shift name is blanked. The item's own
     * string-like legacy fields are passed through convertObjectToString before they are stored.
     */
    public static void transferOrderItemFromOldOrderItem(OrderItemModel orderItem, OldItemsModel item, OrderModel newOrder, OldVersionModel order) {
        orderItem.setOrder(newOrder);
        // The null guard lets this run with no target order: the order link is then null, and the
        // local and server order ids become empty strings rather than null.
        orderItem.setOrderLocalId(newOrder != null ? newOrder.getLocalId() : "");
        orderItem.setDiscountPercent(item.getDiscountPercent());
        orderItem.setDiscountPrice(item.getDiscountPrice());
        orderItem.setSurchargePercent(item.getSurchargePercent());
        orderItem.setSurchargePrice(item.getSurchargePrice());
        orderItem.setFoodSurchargeReason(item.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(item.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(item.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(item.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(item.getOrderItemTotalPrice());
        orderItem.setOrderServerId(newOrder != null ? newOrder.getOrderServerId() : "");
        orderItem.setWorkShiftId(order.getWorkShiftId());
        // Only the shift id survives from the legacy order. The name is set to an empty string and
        // is not looked up anywhere.
        orderItem.setWorkShiftName("");
        orderItem.setCancelReason(item.getCancelReason());
        orderItem.setDiscount(item.getDiscount());
        orderItem.setDiscountReason(item.getDiscountReason());
        orderItem.setQuantity(item.getQuantity());
        orderItem.setProductName(item.getProductName());
        orderItem.setPrice(item.getPrice());
        orderItem.setStatus(item.getStatus());
        orderItem.setVersionCode(item.getVersionCode());
        orderItem.setLocalId(item.getLocalId());
        orderItem.setTimePrint(item.getTimePrint());
        orderItem.setIndex(item.getIndex());
        orderItem.setProductServerId(item.getProductServerId());
        // Legacy type is text. Null or "" maps to 0; anything else must parse as an int, so "2"
        // gives 2. Text such as "x" throws NumberFormatException out of the method, and every
        // field above has already been written by then.
        orderItem.setType(item.getType() == null || item.getType().equals("") ? 0 : Integer.parseInt(item.getType()));
        // For extra name, price extra and combo, both null and empty text become "", so the local
        // item never receives null for these three.
        orderItem.setExtra_name(item.getExtra_name() == null || item.getExtra_name().equals("") ? "" : item.getExtra_name());
        orderItem.setPrice_extra(item.getPrice_extra() == null || item.getPrice_extra().equals("") ? "" : item.getPrice_extra());
        orderItem.setCombo(item.getCombo() == null || item.getCombo().equals("") ? "" : item.getCombo());
        orderItem.setPaidDate(item.getPaidDate());
        orderItem.setOrderItemServerId(item.getOrderItemServerId());
        orderItem.setNote(item.getNote());
        orderItem.setExtra(item.getExtra());
        orderItem.setPrice_policy_id(item.getPrice_policy_id());
        orderItem.setPromotiondetail_id(item.getPromotiondetail_id());
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(item.getOriginal_reflocalitem()));
        orderItem.setTableGroupPriceObject(GetDataToCommunicate.convertObjectToString(item.getItemextra_memo1()));
        orderItem.setItemextra_memo2(GetDataToCommunicate.convertObjectToString(item.getItemextra_memo2()));
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(item.getOrder_item_account_id()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(item.getOrder_item_account_name()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(item.getOrderItemMenuName()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(item.getOrderItemMenuId()));
        orderItem.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(item.getInventoryCreatedFlag()));
    }

    /**
     * Refreshes a legacy OldItemsModel row from a sync record, tagging it with the given server
     * order id and with the current device shift rather than any shift value in the record. Most
     * null text fields fall back to "", 0 or "1". The status has no fallback: it is parsed with
     * Integer.parseInt, so the record must carry a numeric status, or NumberFormatException is
     * thrown partway through the update.
     */
    public static void updateOldOrderItemFromSyncOrderItemServer(OldItemsModel orderItem, SyncOrderItemModelServer getFoodItem, String orderServerId) {
        orderItem.setOrderServerId(orderServerId);
        // The shift comes from the app context, not from the record. The returned list needs at
        // least two entries, the id at index 0 and the name at index 1; a shorter list makes get
        // throw IndexOutOfBoundsException.
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason(getFoodItem.getFoodCancelReason() == null ? "" : getFoodItem.getFoodCancelReason());
        // Discount text that is present must be a float literal: "1500" gives 1500.0f. An empty
        // string is not null, so it reaches Float.parseFloat, which throws NumberFormatException.
        orderItem.setDiscount(getFoodItem.getFoodDiscountPrice() == null ? 0 : Float.parseFloat(getFoodItem.getFoodDiscountPrice()));
        orderItem.setDiscountReason(getFoodItem.getFoodDiscountReason() == null ? "" : getFoodItem.getFoodDiscountReason());
        orderItem.setQuantity(getFoodItem.getFoodQuantity() == null ? 0 : Float.parseFloat(getFoodItem.getFoodQuantity()));
        orderItem.setProductName(getFoodItem.getFoodName() == null ? "" : getFoodItem.getFoodName());
        orderItem.setStatus(Integer.parseInt(getFoodItem.getOrderFoodStatus()));
        // A missing extra status defaults to "1", the same default
        // updateOrderItemFromGetFoodItemServer uses. The local sync method copies the value as it
        // is.
        orderItem.setOrder_food_extra_status(getFoodItem.getOrder_food_extra_status() == null ? "1" : getFoodItem.getOrder_food_extra_status());
        // Status text "10" forces the stored price to 0, whatever price the record carries; any
        // other status reads the price, and a null price becomes 0. For example, status "10" with
        // price "25000" stores 0, while status "1" with the same price stores 25000.0.
        if (getFoodItem.getOrderFoodStatus().equals("10")) {
            orderItem.setPrice(0);
        } else {
            orderItem.setPrice(getFoodItem.getFoodPrice() == null ? 0 : Float.parseFloat(getFoodItem.getFoodPrice()));
        }
        // Version code: null or "" becomes 1, and other text is parsed, so "4" gives 4.
        orderItem.setVersionCode(getFoodItem.getOrder_item_version_code() == null || getFoodItem.getOrder_item_version_code().equals("") ? 1 : Integer.parseInt(getFoodItem.getOrder_item_version_code()));
        // A missing item local id becomes the text "0" rather than a freshly generated id, so
        // several such rows can end up sharing that value.
        orderItem.setLocalId(getFoodItem.getOrder_item_local_id() == null || getFoodItem.getOrder_item_local_id().equals("") ? "0" : getFoodItem.getOrder_item_local_id());
        orderItem.setTimePrint(getFoodItem.getOrder_item_print_date() == null ? "" : getFoodItem.getOrder_item_print_date());
        orderItem.setIndex(getFoodItem.getFood_index() == null || getFoodItem.getFood_index().equals("") ? 0 : Integer.parseInt(getFoodItem.getFood_index()));
        // Type, combo, extra name and price extra are copied without defaults here. The other
        // inbound methods map a null or empty type to 0 and the other three to "".
        orderItem.setType(getFoodItem.getType());
        orderItem.setCombo(getFoodItem.getCombo());
        orderItem.setExtra_name(getFoodItem.getExtra_name());
        orderItem.setPrice_extra(getFoodItem.getPrice_extra());
        orderItem.setProductServerId(getFoodItem.getFoodId() == null ? "" : getFoodItem.getFoodId());
        orderItem.setPaidDate(getFoodItem.getPaidDate() == null ? "" : getFoodItem.getPaidDate());
        orderItem.setOrderItemServerId(getFoodItem.getOrderFoodId() == null ? "" : getFoodItem.getOrderFoodId());
        orderItem.setNote(getFoodItem.getFoodNote() == null ? "" : getFoodItem.getFoodNote());
        orderItem.setExtra(getFoodItem.getFood_extra_json() == null ? "" : getFoodItem.getFood_extra_json());
        orderItem.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(getFoodItem.getFood_promotiondetail_id()));
        orderItem.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(getFoodItem.getFood_price_policy_id()));
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(getFoodItem.getOriginal_reflocalitem()));
        // The legacy model has its own itemextra_memo1 field, so memo1 is stored directly instead
        // of going into a table-group price object as in the local-model methods.
        orderItem.setItemextra_memo1(GetDataToCommunicate.convertObjectToString(getFoodItem.getItemextra_memo1()));
        orderItem.setItemextra_memo2(GetDataToCommunicate.convertObjectToString(getFoodItem.getItemextra_memo2()));
        orderItem.setOrder_item_account_id(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_account_id()));
        orderItem.setOrder_item_account_name(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_account_name()));
        orderItem.setParentId(GetDataToCommunicate.convertObjectToString(getFoodItem.getParentId()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrderItemMenuId()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrderItemMenuName()));
        orderItem.setInventoryCreatedFlag(GetDataToCommunicate.convertObjectToString(getFoodItem.getInventoryCreatedFlg()));
        // Discount, surcharge, tax and total fields are copied straight across, with no null
        // default and no recalculation.
        orderItem.setDiscountPercent(getFoodItem.getDiscountPercent());
        orderItem.setDiscountPrice(getFoodItem.getDiscountPrice());
        orderItem.setSurchargePercent(getFoodItem.getSurchargePercent());
        orderItem.setSurchargePrice(getFoodItem.getSurchargePrice());
        orderItem.setFoodSurchargeReason(getFoodItem.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(getFoodItem.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(getFoodItem.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(getFoodItem.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(getFoodItem.getOrderItemTotalPrice());
    }

    /**
     * Prepares a local item that is being created from a server item. It sets the creation time,
     * modification time, combo and type, none of which updateAllFieldOrderItemFromItemServer
     * touches, and then delegates every other field to that method. Calling the shared method
     * alone on an existing item therefore keeps that item's times, combo and type.
     */
    public static void updateAllFieldNewOrderItemFromItemServer(OrderItemModel orderItem, GetFoodItem newItemServer, OrderModel orderProduct, String orderServerId) {
        // Only a null regdate falls back to the current time. An empty string is passed on to
        // convertDateByFormat, unlike the modification time below, where TextUtils.isEmpty treats
        // null and "" the same way.
        orderItem.setTimeCreated(newItemServer.getOrder_item_regdate_local_date() == null ? new Date() :
                GetDataToCommunicate.convertDateByFormat(newItemServer.getOrder_item_regdate_local_date(), "yyyy-MM-dd HH:mm:ss"));
        // A null or empty update date stores Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER as the
        // modification time. Any other text is parsed with the yyyy-MM-dd HH:mm:ss pattern.
        orderItem.setTimeModified(TextUtils.isEmpty(newItemServer.getOrder_item_update_local_date()) ?
                Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER :
                GetDataToCommunicate.convertDateByFormat(newItemServer.getOrder_item_update_local_date(), "yyyy-MM-dd HH:mm:ss"));
        orderItem.setCombo(newItemServer.getCombo() == null ? "" : newItemServer.getCombo());
        // Null or empty type text gives 0. Other text must parse as an int, or the method throws
        // before delegating, leaving the times and combo already written on the item.
        orderItem.setType(newItemServer.getType() == null || newItemServer.getType().equals("") ? 0 : Integer.parseInt(newItemServer.getType()));
        updateAllFieldOrderItemFromItemServer(orderItem, newItemServer, orderProduct, orderServerId);
    }

    /**
     * Overwrites most fields of a local item from a server GetFoodItem and attaches the item to
     * orderProduct and orderServerId. The food id is parsed with Long.parseLong into the local
     * product id and is also stored raw as the product server id, and the quantity is parsed with
     * Float.parseFloat. Both must therefore be numeric text: a null or malformed value throws
     * after the earlier fields are already written.
     */
    public static void updateAllFieldOrderItemFromItemServer(OrderItemModel orderItem, GetFoodItem itemServer, OrderModel orderProduct, String orderServerId) {
        orderItem.setNote(itemServer.getFoodNote() == null ? "" : itemServer.getFoodNote());
        orderItem.setExtra(itemServer.getFood_extra_json() == null ? "" : itemServer.getFood_extra_json());
        orderItem.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(itemServer.getFood_promotiondetail_id()));
        orderItem.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(itemServer.getFood_price_policy_id()));
        // Version code goes through parseStringToInt with no null-or-empty check here. The other
        // inbound methods map null or "" to 1 before parsing.
        orderItem.setVersionCode(GetDataToCommunicate.parseStringToInt(itemServer.getOrder_item_version_code()));
        orderItem.setLocalId(itemServer.getOrder_item_local_id() == null || itemServer.getOrder_item_local_id().equals("") ? "0" : itemServer.getOrder_item_local_id());
        orderItem.setTimePrint(itemServer.getOrder_item_print_date() == null ? "" : itemServer.getOrder_item_print_date());
        orderItem.setIndex(itemServer.getFood_index() == null || itemServer.getFood_index().equals("") ? 0 : Integer.parseInt(itemServer.getFood_index()));
        // Both the order link and its local id come from orderProduct; a null order gives a null
        // link and an empty local id.
        orderItem.setOrder(orderProduct);
        orderItem.setOrderLocalId(orderProduct != null ? orderProduct.getLocalId() : "");
        orderItem.setDiscountPercent(itemServer.getDiscountPercent());
        orderItem.setDiscountPrice(itemServer.getDiscountPrice());
        orderItem.setSurchargePercent(itemServer.getSurchargePercent());
        orderItem.setSurchargePrice(itemServer.getSurchargePrice());
        orderItem.setFoodSurchargeReason(itemServer.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(itemServer.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(itemServer.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(itemServer.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(itemServer.getOrderItemTotalPrice());
        orderItem.setOrderServerId(orderServerId);
        orderItem.setProductId(Long.parseLong(itemServer.getFoodId()));
        orderItem.setQuantity(Float.parseFloat(itemServer.getFoodQuantity()));
        orderItem.setDiscount(itemServer.getFoodDiscountPrice() == null ? 0 : Float.parseFloat(itemServer.getFoodDiscountPrice()));
        orderItem.setDiscountReason(itemServer.getFoodDiscountReason() == null ? "" : itemServer.getFoodDiscountReason());
        orderItem.setCancelReason(itemServer.getFoodCancelReason() == null ? "" : itemServer.getFoodCancelReason());
        // Product name is copied without a null default, so a null server name is stored as null;
        // the sync methods map it to "" instead.
        orderItem.setProductName(itemServer.getFoodName());
        orderItem.setProductServerId(itemServer.getFoodId());
        orderItem.setOrderItemServerId(itemServer.getOrderFoodId() == null ? "" : itemServer.getOrderFoodId());
        orderItem.setPaidDate(itemServer.getPaidDate() == null ? "" : itemServer.getPaidDate());
        // A null status maps to 1, and any status that is present must be an integer string.
        orderItem.setStatus(itemServer.getOrderFoodStatus() == null ? 1 : Integer.parseInt(itemServer.getOrderFoodStatus()));
        orderItem.setFood_extra_status(itemServer.getOrder_food_extra_status());
        // Unlike the other inbound methods, the reference item, memo1 and memo2 are copied
        // directly, without passing through convertObjectToString.
        orderItem.setOriginal_reflocalitem(itemServer.getOriginal_reflocalitem());
        orderItem.setTableGroupPriceObject(itemServer.getItemextra_memo1());
        orderItem.setItemextra_memo2(itemServer.getItemextra_memo2());
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(itemServer.getOrder_item_account_id()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(itemServer.getOrder_item_account_name()));
        // The comparison is written as "10".equals(...), so a null status simply fails it. Such a
        // status was stored as 1 above, and the price is read, with a null price giving 0.
        if ("10".equals(itemServer.getOrderFoodStatus())) {
            orderItem.setPrice(0);
        } else {
            orderItem.setPrice(itemServer.getFoodPrice() == null ? 0 : Float.parseFloat(itemServer.getFoodPrice()));
        }
        orderItem.setExtra_name(GetDataToCommunicate.convertObjectToString(itemServer.getExtra_name()));
        orderItem.setPrice_extra(GetDataToCommunicate.convertObjectToString(itemServer.getPrice_extra()) + "");
        orderItem.setParentId(GetDataToCommunicate.convertObjectToString(itemServer.getParentId()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(itemServer.getOrder_item_menu_name()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(itemServer.getOrder_item_menu_id()));
        orderItem.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(itemServer.getInventoryCreatedFlg()));
    }

    /**
     * Seeds a fresh local item from a tapped catalogue product. It sets status 1, clears the
     * discount, cancel reason and paid date, and uses whatever ChoosePriceUtils.getTypePrice()
     * returns at call time as the price policy. Quantity, price, the order link, ids and version
     * code are not set here and keep whatever the item already holds.
     */
    public static void updateOrderItemFromClickProductToCreateNewOrder(OrderItemModel orderItem, ProductModel productForClick) {
        orderItem.setProductId(productForClick.getId());
        orderItem.setCancelReason("");
        orderItem.setIndex(productForClick.getOrderIndexFood());
        orderItem.setStatus(1);
        orderItem.setPaidDate("");
        orderItem.setDiscount(0);
        orderItem.setDiscountReason("");
        orderItem.setPromotiondetail_id(productForClick.getPromotiondetail_id());
        orderItem.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
        // The stored name is the product name, a space, then the extra name. A null extra name
        // gives, for example, "Tea " with a trailing space.
        orderItem.setProductName(productForClick.getName() + " " + (productForClick.getExtra_name() == null ? "" : productForClick.getExtra_name()));
        orderItem.setProductServerId(productForClick.getProductServerId());
        // Type comes from the product's memo_1. Null, "" or "0" give 0, and other text is parsed,
        // so "3" gives 3. Non-numeric text throws NumberFormatException before the shift is read.
        orderItem.setType(productForClick.getMemo_1() == null || productForClick.getMemo_1().equals("") || productForClick.getMemo_1().equals("0") ? 0 : Integer.parseInt(productForClick.getMemo_1()));
        orderItem.setCombo(productForClick.getCombo() == null ? "" : productForClick.getCombo());
        orderItem.setExtra_name(productForClick.getExtra_name() == null ? "" : productForClick.getExtra_name());
        orderItem.setPrice_extra(productForClick.getPrice_extra() == null ? "" : productForClick.getPrice_extra());
        // The shift lookup is wrapped, so a failure, including a list shorter than two entries,
        // only prints a stack trace and leaves the shift fields as they were. Every field above is
        // already set by then.
        try {
            ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
            orderItem.setWorkShiftId(shiftData.get(0));
            orderItem.setWorkShiftName(shiftData.get(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new local item for a product added by a promotion and attaches it to newOrder. The
     * item has no server order or item id, version code 1, a new random local id and the account
     * given by the caller. The price is the product's regular price, the quantity is the product's
     * quantity cast to float, and kitchen slots 1 to 6 are copied as text into memo_1 to memo_6.
     */
    public static void transferNewOrderItemFromPromotionProduct(OrderItemModel orderItem, ProductModel productPromotion, OrderModel newOrder, String accountId, String accountName) {
        orderItem.setOrder(newOrder);
        orderItem.setOrderLocalId(newOrder != null ? newOrder.getLocalId() : "");
        orderItem.setProductId(productPromotion.getId());
        orderItem.setQuantity((float) productPromotion.getQuantity());
        orderItem.setCancelReason("");
        orderItem.setStatus(1);
        orderItem.setPaidDate("");
        orderItem.setDiscount(0);
        orderItem.setDiscountReason("");
        orderItem.setIndex(productPromotion.getOrderIndexFood());
        orderItem.setNote("");
        orderItem.setExtra("");
        orderItem.setPromotiondetail_id(productPromotion.getPromotiondetail_id());
        orderItem.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
        orderItem.setPrice(productPromotion.getRegularPrice());//gia goc
        orderItem.setProductName(productPromotion.getName() + " " + (productPromotion.getExtra_name() == null ? "" : productPromotion.getExtra_name()));
        orderItem.setProductServerId(productPromotion.getProductServerId());
        orderItem.setType(productPromotion.getMemo_1() == null || productPromotion.getMemo_1().equals("") || productPromotion.getMemo_1().equals("0") ? 0 : Integer.parseInt(productPromotion.getMemo_1()));
        orderItem.setCombo(productPromotion.getCombo() == null ? "" : productPromotion.getCombo());
        orderItem.setExtra_name(productPromotion.getExtra_name() == null ? "" : productPromotion.getExtra_name());
        orderItem.setPrice_extra(productPromotion.getPrice_extra() == null ? "" : productPromotion.getPrice_extra());
        // Within this class, only this method copies idPromotionMaster onto an item.
        orderItem.setIdPromotionMaster(productPromotion.getIdPromotionMaster());
        // Kitchen numbers become text through concatenation, so an int kitchen_1 of 2 is stored as
        // "2".
        orderItem.setMemo_1(productPromotion.getKitchen_1() + "");
        orderItem.setMemo_2(productPromotion.getKitchen_2() + "");
        orderItem.setMemo_3(productPromotion.getKitchen_3() + "");
        orderItem.setMemo_4(productPromotion.getKitchen_4() + "");
        orderItem.setMemo_5(productPromotion.getKitchen_5() + "");
        orderItem.setMemo_6(productPromotion.getKitchen_6() + "");
        orderItem.setOrderServerId("");
        // This first shift lookup is not guarded. A failing lookup, or a list shorter than two
        // entries, throws out of the method before the print time, ids and account below are set.
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setTimePrint("");
        orderItem.setOrderItemServerId("");
        orderItem.setVersionCode(1);
        // TaskRandomIdUnique generates a new local id on every call, so two items built from the
        // same promotion product still get different ids.
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItem.setAccountId(accountId);
        orderItem.setAccountName(accountName);
        // The shift is read again inside a catch. On success its values replace the ones set
        // above; on failure the earlier values stay and only a stack trace is printed.
        try {
            ArrayList<String> shiftDataAgain = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
            orderItem.setWorkShiftId(shiftDataAgain.get(0));
            orderItem.setWorkShiftName(shiftDataAgain.get(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a chosen item into a new local item for order. Quantity, price, discount amount,
     * cancel reason, note, extras, type, combo and totals are kept. Status and version code are
     * reset to 1, the paid date, print time, discount reason and server ids are cleared, and the
     * item gets a new local id. Kitchen slots come from product, the shift from the app context
     * and the account from the arguments.
     */
    public static void transferNewOrderItemFromItemSelected(OrderItemModel orderItem, OrderItemModel orderItemSelected, ProductModel product, OrderModel order, String accountId, String accountName) {
        orderItem.setOrder(order);
        orderItem.setOrderLocalId(order != null ? order.getLocalId() : "");
        orderItem.setDiscountPercent(orderItemSelected.getDiscountPercent());
        orderItem.setDiscountPrice(orderItemSelected.getDiscountPrice());
        orderItem.setSurchargePercent(orderItemSelected.getSurchargePercent());
        orderItem.setSurchargePrice(orderItemSelected.getSurchargePrice());
        orderItem.setFoodSurchargeReason(orderItemSelected.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(orderItemSelected.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(orderItemSelected.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(orderItemSelected.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(orderItemSelected.getOrderItemTotalPrice());
        // The price policy is whatever ChoosePriceUtils.getTypePrice() returns now, not the
        // selected item's own policy.
        orderItem.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
        orderItem.setItemextra_memo2(orderItemSelected.getItemextra_memo2());
        orderItem.setMemo_1(product.getKitchen_1() + "");
        orderItem.setMemo_2(product.getKitchen_2() + "");
        orderItem.setMemo_3(product.getKitchen_3() + "");
        orderItem.setMemo_4(product.getKitchen_4() + "");
        orderItem.setMemo_5(product.getKitchen_5() + "");
        orderItem.setMemo_6(product.getKitchen_6() + "");
        orderItem.setOrderServerId("");
        // This shift read is unguarded, so a failure throws out of the method with only the fields
        // above written.
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason(orderItemSelected.getCancelReason());
        orderItem.setDiscount(orderItemSelected.getDiscount());
        orderItem.setDiscountReason("");
        orderItem.setQuantity(orderItemSelected.getQuantity());
        orderItem.setProductName(orderItemSelected.getProductName());
        orderItem.setPrice(orderItemSelected.getPrice());
        orderItem.setProductServerId(orderItemSelected.getProductServerId());
        orderItem.setStatus(1);
        orderItem.setIndex(orderItemSelected.getIndex());
        orderItem.setPaidDate("");
        orderItem.setTimePrint("");
        orderItem.setOrderItemServerId("");
        orderItem.setNote(orderItemSelected.getNote());
        orderItem.setExtra(orderItemSelected.getExtra());
        orderItem.setPromotiondetail_id(orderItemSelected.getPromotiondetail_id());
        orderItem.setVersionCode(1);
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItem.setType(orderItemSelected.getType());
        orderItem.setCombo(orderItemSelected.getCombo());
        orderItem.setExtra_name(orderItemSelected.getExtra_name());
        orderItem.setPrice_extra(orderItemSelected.getPrice_extra());
        orderItem.setAccountId(accountId);
        orderItem.setAccountName(accountName);
        orderItem.setTableGroupPriceObject(orderItemSelected.getTableGroupPriceObject());
        // food type 4 is billed by service time
        if (product.getFoodType() == 4) {
            // The start-time call comes last, after the copy is otherwise complete. The overload
            // without a product argument has no such step.
            TimeServiceUtils.setGroupPriceStartTime(orderItem);
        }
    }

    /**
     * Performs the same copy as the overload that takes a product, but without kitchen slots or
     * the service-time step. Here the cancel reason is cleared and the discount reason kept, the
     * reverse of that overload, which keeps the cancel reason and clears the discount reason.
     */
    public static void transferNewOrderItemFromItemSelected(OrderItemModel orderItem, OrderItemModel orderItemSelected, OrderModel order, String accountId, String accountName) {
        orderItem.setOrder(order);
        // order must be non-null, because its server id is read here without a check.
        orderItem.setOrderServerId(!TextUtils.isEmpty(order.getOrderServerId()) ? order.getOrderServerId() : "");
        orderItem.setOrderLocalId(order != null ? order.getLocalId() : "");
        orderItem.setDiscountPercent(orderItemSelected.getDiscountPercent());
        orderItem.setDiscountPrice(orderItemSelected.getDiscountPrice());
        orderItem.setSurchargePercent(orderItemSelected.getSurchargePercent());
        orderItem.setSurchargePrice(orderItemSelected.getSurchargePrice());
        orderItem.setFoodSurchargeReason(orderItemSelected.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(orderItemSelected.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(orderItemSelected.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(orderItemSelected.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(orderItemSelected.getOrderItemTotalPrice());
        orderItem.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
        orderItem.setItemextra_memo2(orderItemSelected.getItemextra_memo2());
        // This reset leaves the new item with an empty server order id, whatever the order's id
        // was when it was set above.
        orderItem.setOrderServerId("");
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason("");
        orderItem.setDiscount(orderItemSelected.getDiscount());
        orderItem.setDiscountReason(orderItemSelected.getDiscountReason());
        orderItem.setQuantity(orderItemSelected.getQuantity());
        orderItem.setProductName(orderItemSelected.getProductName());
        orderItem.setPrice(orderItemSelected.getPrice());
        orderItem.setProductServerId(orderItemSelected.getProductServerId());
        orderItem.setStatus(1);
        orderItem.setIndex(orderItemSelected.getIndex());
        orderItem.setPaidDate("");
        orderItem.setTimePrint("");
        orderItem.setOrderItemServerId("");
        orderItem.setNote(orderItemSelected.getNote());
        orderItem.setExtra(orderItemSelected.getExtra());
        orderItem.setPromotiondetail_id(orderItemSelected.getPromotiondetail_id());
        orderItem.setVersionCode(1);
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItem.setType(orderItemSelected.getType());
        orderItem.setCombo(orderItemSelected.getCombo());
        orderItem.setExtra_name(orderItemSelected.getExtra_name());
        orderItem.setPrice_extra(orderItemSelected.getPrice_extra());
        orderItem.setAccountId(accountId);
        orderItem.setAccountName(accountName);
        orderItem.setTableGroupPriceObject(orderItemSelected.getTableGroupPriceObject());
    }

    /**
     * Fills in the bookkeeping of an item about to be printed. It sets kitchen slots from
     * productPrint, the order link, the current shift, status 1, the given print time, a fresh
     * local id, version code 1 and the logged-in staff as account, and marks the item selected.
     * Product, quantity and price fields are not touched, so they keep what the caller already put
     * on orderItem, while the discount is reset to 0 with an empty reason.
     */
    public static void transferNewOrderItemFromItemSelectedPrint(OrderItemModel orderItem, ProductModel productPrint, OrderModel orderID, String timePrint) {
        orderItem.setMemo_1(productPrint.getKitchen_1() + "");
        orderItem.setMemo_2(productPrint.getKitchen_2() + "");
        orderItem.setMemo_3(productPrint.getKitchen_3() + "");
        orderItem.setMemo_4(productPrint.getKitchen_4() + "");
        orderItem.setMemo_5(productPrint.getKitchen_5() + "");
        orderItem.setMemo_6(productPrint.getKitchen_6() + "");
        orderItem.setOrder(orderID);
        orderItem.setOrderLocalId(orderID != null ? orderID.getLocalId() : "");
        orderItem.setOrderServerId("");
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason("");
        orderItem.setDiscount(0);
        orderItem.setDiscountReason("");
        orderItem.setStatus(1);
        orderItem.setTimePrint(timePrint);
        orderItem.setPaidDate("");
        orderItem.setOrderItemServerId("");
        orderItem.setVersionCode(1);
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        // The account comes from the current staff through GetDataToCommunicate, not from
        // arguments as in the other creation methods.
        orderItem.setAccountId(GetDataToCommunicate.getStaffId());
        orderItem.setAccountName(GetDataToCommunicate.getStaffName());
        orderItem.setIsSelected(true);
        // food type 4 is billed by service time
        if (productPrint.getFoodType() == 4) {
            TimeServiceUtils.setGroupPriceStartTime(orderItem);
        }
    }

    /**
     * A lighter form of the print setup. It sets the same order link, shift, status, print time,
     * ids, version and staff account, and marks the item selected. It keeps the item's discount
     * and kitchen slots, takes the server order id from orderID when that id is non-empty, and
     * skips the service-time step.
     */
    public static void transferNewOrderItemFromItemSelectedPrint2(OrderItemModel orderItem, OrderModel orderID, String timePrint) {
        orderItem.setOrder(orderID);
        orderItem.setOrderLocalId(orderID != null ? orderID.getLocalId() : "");
        // orderID must not be null here, because its server id is read without a check. An empty
        // id is stored as "".
        orderItem.setOrderServerId(!TextUtils.isEmpty(orderID.getOrderServerId()) ? orderID.getOrderServerId() : "");
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason("");
        orderItem.setStatus(1);
        orderItem.setTimePrint(timePrint);
        orderItem.setPaidDate("");
        orderItem.setOrderItemServerId("");
        orderItem.setVersionCode(1);
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItem.setAccountId(GetDataToCommunicate.getStaffId());
        orderItem.setAccountName(GetDataToCommunicate.getStaffName());
        orderItem.setIsSelected(true);
    }

    /**
     * Overwrites a local item with every field of a server GetFoodItem, including the creation and
     * modification times, and attaches it to newOrder and orderServerId. Null or empty type, extra
     * name, price extra and combo become 0 or "". The version code defaults to 1 and the extra
     * status to "1". Unlike updateAllFieldNewOrderItemFromItemServer, the creation time comes from
     * the item's local date rather than the regdate.
     */
    public static void updateOrderItemFromGetFoodItemServer(OrderItemModel orderItem, GetFoodItem getFoodItem, OrderModel newOrder, String orderServerId) {
        orderItem.setNote(getFoodItem.getFoodNote() == null ? "" : getFoodItem.getFoodNote());
        orderItem.setExtra(getFoodItem.getFood_extra_json() == null ? "" : getFoodItem.getFood_extra_json());
        orderItem.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(getFoodItem.getFood_price_policy_id()));
        orderItem.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(getFoodItem.getFood_promotiondetail_id()));
        orderItem.setVersionCode(getFoodItem.getOrder_item_version_code() == null || getFoodItem.getOrder_item_version_code().equals("") ? 1 : Integer.parseInt(getFoodItem.getOrder_item_version_code()));
        orderItem.setLocalId(getFoodItem.getOrder_item_local_id() == null || getFoodItem.getOrder_item_local_id().equals("") ? "0" : getFoodItem.getOrder_item_local_id());
        orderItem.setTimePrint(getFoodItem.getOrder_item_print_date() == null ? "" : getFoodItem.getOrder_item_print_date());
        orderItem.setIndex(getFoodItem.getFood_index() == null || getFoodItem.getFood_index().equals("") ? 0 : Integer.parseInt(getFoodItem.getFood_index()));
        orderItem.setType(getFoodItem.getType() == null || getFoodItem.getType().equals("") ? 0 : Integer.parseInt(getFoodItem.getType()));
        orderItem.setExtra_name(getFoodItem.getExtra_name() == null || getFoodItem.getExtra_name().equals("") ? "" : getFoodItem.getExtra_name());
        orderItem.setPrice_extra(getFoodItem.getPrice_extra() == null || getFoodItem.getPrice_extra().equals("") ? "" : getFoodItem.getPrice_extra());
        orderItem.setCombo(getFoodItem.getCombo() == null || getFoodItem.getCombo().equals("") ? "" : getFoodItem.getCombo());
        try {
            // A null local date means the current time. Text that does not match yyyy-MM-dd
            // HH:mm:ss raises ParseException, which is caught, so the item keeps its previous
            // creation time. SimpleDateFormat parses in the device's default time zone.
            orderItem.setTimeCreated(getFoodItem.getOrder_item_local_date() == null ? new Date() : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(getFoodItem.getOrder_item_local_date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        orderItem.setTimeModified(TextUtils.isEmpty(getFoodItem.getOrder_item_update_local_date()) ?
            Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER : GetDataToCommunicate.convertDateByFormat(getFoodItem.getOrder_item_update_local_date(), "yyyy-MM-dd HH:mm:ss"));
        orderItem.setOrder(newOrder);
        orderItem.setOrderLocalId(newOrder != null ? newOrder.getLocalId() : "");
        orderItem.setDiscountPercent(getFoodItem.getDiscountPercent());
        orderItem.setDiscountPrice(getFoodItem.getDiscountPrice());
        orderItem.setSurchargePercent(getFoodItem.getSurchargePercent());
        orderItem.setSurchargePrice(getFoodItem.getSurchargePrice());
        orderItem.setFoodSurchargeReason(getFoodItem.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(getFoodItem.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(getFoodItem.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(getFoodItem.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(getFoodItem.getOrderItemTotalPrice());
        orderItem.setOrderServerId(orderServerId);
        // The food id and quantity have no null guard, so both must be numeric text. The food id
        // is used twice: parsed as the local product id here, and stored raw as the product server
        // id below.
        orderItem.setProductId(Long.parseLong(getFoodItem.getFoodId()));
        orderItem.setQuantity(Float.parseFloat(getFoodItem.getFoodQuantity()));
        orderItem.setDiscount(getFoodItem.getFoodDiscountPrice() == null ? 0 : Float.parseFloat(getFoodItem.getFoodDiscountPrice()));
        orderItem.setDiscountReason(getFoodItem.getFoodDiscountReason() == null ? "" : getFoodItem.getFoodDiscountReason());
        orderItem.setCancelReason(getFoodItem.getFoodCancelReason() == null ? "" : getFoodItem.getFoodCancelReason());
        orderItem.setProductName(getFoodItem.getFoodName());
        orderItem.setProductServerId(getFoodItem.getFoodId());
        orderItem.setOrderItemServerId(getFoodItem.getOrderFoodId() == null ? "" : getFoodItem.getOrderFoodId());
        orderItem.setPaidDate(getFoodItem.getPaidDate() == null ? "" : getFoodItem.getPaidDate());
        orderItem.setStatus(getFoodItem.getOrderFoodStatus() == null ? 1 : Integer.parseInt(getFoodItem.getOrderFoodStatus()));
        orderItem.setFood_extra_status(getFoodItem.getOrder_food_extra_status() == null ? "1" : getFoodItem.getOrder_food_extra_status());
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(getFoodItem.getOriginal_reflocalitem()));
        orderItem.setTableGroupPriceObject(GetDataToCommunicate.convertObjectToString(getFoodItem.getItemextra_memo1()));
        orderItem.setItemextra_memo2(GetDataToCommunicate.convertObjectToString(getFoodItem.getItemextra_memo2()));
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_account_id()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_account_name()));
        orderItem.setParentId(GetDataToCommunicate.convertObjectToString(getFoodItem.getParentId()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_menu_name()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_menu_id()));
        orderItem.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(getFoodItem.getInventoryCreatedFlg()));

        // The price is decided last: status "10" stores 0, and any other or null status reads the
        // price text, with null giving 0. Because this comes after everything else, a malformed
        // price throws only after all other fields are written.
        if ("10".equals(getFoodItem.getOrderFoodStatus())) {
            orderItem.setPrice(0);
        } else {
            orderItem.setPrice(getFoodItem.getFoodPrice() == null ? 0 : Float.parseFloat(getFoodItem.getFoodPrice()));
        }

    }

    /**
     * The local-model counterpart of updateOldOrderItemFromSyncOrderItemServer. It writes a sync
     * record into an OrderItemModel, attaches orderServer and orderServerId, and stamps the
     * current device shift. Type, extra name, price extra and combo get null-or-empty defaults
     * here, and memo1 is stored as the table-group price object.
     */
    public static void updateOrderItemFromSyncOrderItemServer(OrderItemModel orderItem, SyncOrderItemModelServer getFoodItem, OrderModel orderServer, String orderServerId) {
        orderItem.setOrder(orderServer);
        orderItem.setOrderLocalId(orderServer != null ? orderServer.getLocalId() : "");
        orderItem.setDiscountPercent(getFoodItem.getDiscountPercent());
        orderItem.setDiscountPrice(getFoodItem.getDiscountPrice());
        orderItem.setSurchargePercent(getFoodItem.getSurchargePercent());
        orderItem.setSurchargePrice(getFoodItem.getSurchargePrice());
        orderItem.setFoodSurchargeReason(getFoodItem.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(getFoodItem.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(getFoodItem.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(getFoodItem.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(getFoodItem.getOrderItemTotalPrice());
        orderItem.setOrderServerId(orderServerId);
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason(getFoodItem.getFoodCancelReason() == null ? "" : getFoodItem.getFoodCancelReason());
        orderItem.setDiscount(getFoodItem.getFoodDiscountPrice() == null ? 0 : Float.parseFloat(getFoodItem.getFoodDiscountPrice()));
        orderItem.setDiscountReason(getFoodItem.getFoodDiscountReason() == null ? "" : getFoodItem.getFoodDiscountReason());
        orderItem.setQuantity(getFoodItem.getFoodQuantity() == null ? 0 : Float.parseFloat(getFoodItem.getFoodQuantity()));
        orderItem.setProductName(getFoodItem.getFoodName() == null ? "" : getFoodItem.getFoodName());

        // The status is compared before it is parsed, so the record must carry a status: a null
        // status throws NullPointerException at this check. Status "10" stores a price of 0.
        if (getFoodItem.getOrderFoodStatus().equals("10")) {
            orderItem.setPrice(0);
        } else {
            orderItem.setPrice(getFoodItem.getFoodPrice() == null ? 0 : Float.parseFloat(getFoodItem.getFoodPrice()));
        }
        orderItem.setStatus(Integer.parseInt(getFoodItem.getOrderFoodStatus()));
        // The extra status is copied as it is, so a null in the record stays null; the other sync
        // method defaults it to "1".
        orderItem.setFood_extra_status(getFoodItem.getOrder_food_extra_status());
        orderItem.setVersionCode(getFoodItem.getOrder_item_version_code() == null || getFoodItem.getOrder_item_version_code().equals("") ? 1 : Integer.parseInt(getFoodItem.getOrder_item_version_code()));
        orderItem.setLocalId(getFoodItem.getOrder_item_local_id() == null || getFoodItem.getOrder_item_local_id().equals("") ? "0" : getFoodItem.getOrder_item_local_id());
        orderItem.setTimePrint(getFoodItem.getOrder_item_print_date() == null ? "" : getFoodItem.getOrder_item_print_date());
        orderItem.setIndex(getFoodItem.getFood_index() == null || getFoodItem.getFood_index().equals("") ? 0 : Integer.parseInt(getFoodItem.getFood_index()));
        orderItem.setType(getFoodItem.getType() == null || getFoodItem.getType().equals("") ? 0 : Integer.parseInt(getFoodItem.getType()));
        orderItem.setExtra_name(getFoodItem.getExtra_name() == null || getFoodItem.getExtra_name().equals("") ? "" : getFoodItem.getExtra_name());
        orderItem.setPrice_extra(getFoodItem.getPrice_extra() == null || getFoodItem.getPrice_extra().equals("") ? "" : getFoodItem.getPrice_extra());
        orderItem.setCombo(getFoodItem.getCombo() == null || getFoodItem.getCombo().equals("") ? "" : getFoodItem.getCombo());
        orderItem.setProductServerId(getFoodItem.getFoodId() == null ? "" : getFoodItem.getFoodId());
        orderItem.setPaidDate(getFoodItem.getPaidDate() == null ? "" : getFoodItem.getPaidDate());
        orderItem.setOrderItemServerId(getFoodItem.getOrderFoodId() == null ? "" : getFoodItem.getOrderFoodId());
        orderItem.setNote(getFoodItem.getFoodNote() == null ? "" : getFoodItem.getFoodNote());
        orderItem.setExtra(getFoodItem.getFood_extra_json() == null ? "" : getFoodItem.getFood_extra_json());
        orderItem.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(getFoodItem.getFood_promotiondetail_id()));
        orderItem.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(getFoodItem.getFood_price_policy_id()));
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(getFoodItem.getOriginal_reflocalitem()));
        orderItem.setTableGroupPriceObject(GetDataToCommunicate.convertObjectToString(getFoodItem.getItemextra_memo1()));
        orderItem.setItemextra_memo2(GetDataToCommunicate.convertObjectToString(getFoodItem.getItemextra_memo2()));
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_account_id()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrder_item_account_name()));
        orderItem.setParentId(GetDataToCommunicate.convertObjectToString(getFoodItem.getParentId()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrderItemMenuId()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(getFoodItem.getOrderItemMenuName()));
        orderItem.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(getFoodItem.getInventoryCreatedFlg()));
    }

    /**
     * Copies an item from another table's order into newOrder when tables are merged. The source's
     * status, paid date, cancel and discount reasons, discount, print time, shift and account are
     * kept. The copy gets a new local id, an empty server item id, the target order's server id, a
     * version code one above the source's (3 becomes 4), and the source's local id as its
     * original_reflocalitem.
     */
    public static void transferOrderItemMergeTable(OrderItemModel orderItem, OrderItemModel otherOrderItem, OrderModel newOrder) {
        orderItem.setNote(otherOrderItem.getNote());
        orderItem.setExtra(otherOrderItem.getExtra());
        orderItem.setPrice_policy_id(otherOrderItem.getPrice_policy_id());
        orderItem.setPaidDate(otherOrderItem.getPaidDate() == null ? "" : otherOrderItem.getPaidDate());
        orderItem.setStatus(otherOrderItem.getStatus());
        orderItem.setQuantity(otherOrderItem.getQuantity());
        orderItem.setProductId(otherOrderItem.getProductId());
        orderItem.setProductServerId(otherOrderItem.getProductServerId());
        orderItem.setCancelReason(otherOrderItem.getCancelReason() == null ? "" : otherOrderItem.getCancelReason());
        orderItem.setDiscount(otherOrderItem.getDiscount());
        orderItem.setDiscountReason(otherOrderItem.getDiscountReason() == null ? "" : otherOrderItem.getDiscountReason());
        orderItem.setOrder(newOrder);
        orderItem.setOrderLocalId(newOrder != null ? newOrder.getLocalId() : "");
        orderItem.setDiscountPercent(otherOrderItem.getDiscountPercent());
        orderItem.setDiscountPrice(otherOrderItem.getDiscountPrice());
        // Recalculates the discount price right after the discount percent and price are copied,
        // before surcharge, tax and totals. Quantity and product fields are already set at this
        // point, but the price is only assigned further down, so moving this call changes which
        // state of orderItem it sees.
        ProcessOrderUtils.calItemDiscountPriceAgain(orderItem);
        orderItem.setSurchargePercent(otherOrderItem.getSurchargePercent());
        orderItem.setSurchargePrice(otherOrderItem.getSurchargePrice());
        orderItem.setFoodSurchargeReason(otherOrderItem.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(otherOrderItem.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(otherOrderItem.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(otherOrderItem.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(otherOrderItem.getOrderItemTotalPrice());
        orderItem.setOrderItemServerId("");
        orderItem.setTimePrint(otherOrderItem.getTimePrint() == null ? "" : otherOrderItem.getTimePrint());
        orderItem.setVersionCode(otherOrderItem.getVersionCode() + 1);
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItem.setPrice(otherOrderItem.getPrice());
        orderItem.setOrderServerId(newOrder != null ? newOrder.getOrderServerId() : "");
        orderItem.setProductName(otherOrderItem.getProductName());
        orderItem.setCombo(GetDataToCommunicate.convertObjectToString(otherOrderItem.getCombo()));
        // The shift is taken from the source item, with null becoming "", and is not read from the
        // app, so a merged item stays in its source's shift.
        orderItem.setWorkShiftId(otherOrderItem.getWorkShiftId() == null ? "" : otherOrderItem.getWorkShiftId());
        orderItem.setWorkShiftName(otherOrderItem.getWorkShiftName() == null ? "" : otherOrderItem.getWorkShiftName());
        orderItem.setPromotiondetail_id(otherOrderItem.getPromotiondetail_id());
        orderItem.setItemextra_memo2(otherOrderItem.getItemextra_memo2());
        orderItem.setTableGroupPriceObject(otherOrderItem.getTableGroupPriceObject());
        // The source's local id is recorded as the reference, so the copy can be traced back to
        // the item it came from; the split method does the same.
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(otherOrderItem.getStrLocalId()));
        orderItem.setParentId(GetDataToCommunicate.convertObjectToString(otherOrderItem.getParentId()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(otherOrderItem.getOrderItemMenuName()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(otherOrderItem.getOrderItemMenuId()));
        orderItem.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(otherOrderItem.getInventoryCreatedFlg()));
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(otherOrderItem.getAccountId()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(otherOrderItem.getAccountName()));
    }

    /**
     * Copies an item into newOrder when an order is split. Quantity, price, status, note, extras,
     * price policy, discount percent and price, surcharge, tax and totals carry over. The flat
     * discount amount, the discount and cancel reasons and the paid date are cleared. The copy
     * gets a new local id, version code 1, no server item id, the new order's server id, the
     * current shift, and the source's local id as its reference.
     */
    public static void transferOrderItemSplitOrder(OrderItemModel orderItem, OrderItemModel otherOrderItem, OrderModel newOrder) {
        orderItem.setOrder(newOrder);
        orderItem.setOrderLocalId(newOrder != null ? newOrder.getLocalId() : "");
        orderItem.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItem.setDiscountPercent(otherOrderItem.getDiscountPercent());
        orderItem.setDiscountPrice(otherOrderItem.getDiscountPrice());
        // At this call only the order link, the local id and the copied discount percent and price
        // have been written by this method. Quantity and price are assigned later, so the
        // recalculation sees whatever those held before this method ran.
        ProcessOrderUtils.calItemDiscountPriceAgain(orderItem);
        orderItem.setSurchargePercent(otherOrderItem.getSurchargePercent());
        orderItem.setSurchargePrice(otherOrderItem.getSurchargePrice());
        orderItem.setFoodSurchargeReason(otherOrderItem.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(otherOrderItem.getFoodTaxPercent());
        orderItem.setFoodTaxPrice(otherOrderItem.getFoodTaxPrice());
        orderItem.setOrderItemTotalPriceBeforeTax(otherOrderItem.getOrderItemTotalPriceBeforeTax());
        orderItem.setOrderItemTotalPrice(otherOrderItem.getOrderItemTotalPrice());
        orderItem.setOrderServerId(newOrder != null ? newOrder.getOrderServerId() : "");
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItem.setWorkShiftId(shiftData.get(0));
        orderItem.setWorkShiftName(shiftData.get(1));
        orderItem.setCancelReason("");
        // The flat discount amount and its reason are cleared, while the discount percent and
        // discount price copied above are kept.
        orderItem.setDiscount(0);
        orderItem.setDiscountReason("");
        orderItem.setQuantity(otherOrderItem.getQuantity());
        orderItem.setProductName(otherOrderItem.getProductName());
        orderItem.setPrice(otherOrderItem.getPrice());
        orderItem.setProductServerId(otherOrderItem.getProductServerId());
        orderItem.setStatus(otherOrderItem.getStatus());
        orderItem.setPaidDate("");
        orderItem.setOrderItemServerId("");
        orderItem.setNote(otherOrderItem.getNote());
        orderItem.setExtra(otherOrderItem.getExtra());
        orderItem.setPrice_policy_id(otherOrderItem.getPrice_policy_id());
        orderItem.setPromotiondetail_id(otherOrderItem.getPromotiondetail_id());
        orderItem.setVersionCode(1);
        orderItem.setCombo(GetDataToCommunicate.convertObjectToString(otherOrderItem.getCombo()));
        orderItem.setItemextra_memo2(otherOrderItem.getItemextra_memo2());
        orderItem.setTableGroupPriceObject(otherOrderItem.getTableGroupPriceObject());
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(otherOrderItem.getStrLocalId()));
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(otherOrderItem.getAccountId()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(otherOrderItem.getAccountName()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(otherOrderItem.getOrderItemMenuName()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(otherOrderItem.getOrderItemMenuId()));
        orderItem.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(otherOrderItem.getInventoryCreatedFlg()));
    }

    /**
     * Packs a local item into a FoodPrintReponse. Dates become the server's standard text, numbers
     * become text, and string-like fields pass through convertObjectToString. The overload below
     * unpacks the same fields, so a field added on one side needs a matching line on the other to
     * survive the trip.
     */
    public static FoodPrintReponse convertToFoodPrint(OrderItemModel orderItem) {
        FoodPrintReponse foodPrintObject = new FoodPrintReponse();
        foodPrintObject.setOrderItemLocalDate(StringDateFormat.convertDateToStandardServer(orderItem.getTimeCreated()));
        foodPrintObject.setOrderItemUpdateLocalDate(StringDateFormat.convertDateToStandardServer(orderItem.getTimeModified()));
        // The product server id, not the local product id, is sent as the food id. The reverse
        // conversion stores it back as the product server id and leaves the local product id
        // unset.
        foodPrintObject.setFoodId(orderItem.getProductServerId());
        foodPrintObject.setFoodName(GetDataToCommunicate.convertObjectToString(orderItem.getProductName()));
        foodPrintObject.setFoodQuantity(orderItem.getQuantity() + "");
        foodPrintObject.setFoodPrice(orderItem.getPrice() + "");
        // The discount price goes into the food discount price slot, and the flat discount amount
        // is not sent. On the way back this one value fills both discount and discount price, so a
        // discount price of 2000 returns as discount 2000 and discount price 2000, whatever the
        // flat discount was.
        foodPrintObject.setFoodDiscountPrice(orderItem.getDiscountPrice() + "");
        foodPrintObject.setFoodDiscountReason(GetDataToCommunicate.convertObjectToString(orderItem.getDiscountReason()));
        foodPrintObject.setFoodCancelReason(GetDataToCommunicate.convertObjectToString(orderItem.getCancelReason()));
        foodPrintObject.setFoodNote(GetDataToCommunicate.convertObjectToString(orderItem.getNote()));
        foodPrintObject.setFood_extra_json(GetDataToCommunicate.convertObjectToString(orderItem.getExtra()));
        foodPrintObject.setFood_price_policy_id(orderItem.getPrice_policy_id() + "");
        foodPrintObject.setFood_promotiondetail_id(orderItem.getPromotiondetail_id() + "");

        foodPrintObject.setOrderFoodId(orderItem.getOrderItemServerId());
        foodPrintObject.setOrderFoodStatus(orderItem.getStatus() + "");
        foodPrintObject.setOrderFoodExtraStatus(GetDataToCommunicate.convertObjectToString(orderItem.getFood_extra_status()));
        foodPrintObject.setFoodIndex(orderItem.getIndex() + "");
        foodPrintObject.setPaidDate(GetDataToCommunicate.convertObjectToString(orderItem.getPaidDate()));
        foodPrintObject.setOrderItemPrintDate(GetDataToCommunicate.convertObjectToString(orderItem.getTimePrint()));
        foodPrintObject.setOrderItemLocalId(GetDataToCommunicate.convertObjectToString(orderItem.getLocalId()));
        foodPrintObject.setOrderItemVersionCode(orderItem.getVersionCode() + "");
        // Type is turned into text and parsed back to an int, so the payload carries it as a
        // number.
        foodPrintObject.setType(GetDataToCommunicate.parseStringToInt(GetDataToCommunicate.convertObjectToString(orderItem.getType())));
        foodPrintObject.setExtraName(GetDataToCommunicate.convertObjectToString(orderItem.getExtra_name()));
        foodPrintObject.setPriceExtra(GetDataToCommunicate.convertObjectToString(orderItem.getPrice_extra()));
        foodPrintObject.setCombo(GetDataToCommunicate.convertObjectToString(orderItem.getCombo()));
        foodPrintObject.setOriginalReflocalitem(GetDataToCommunicate.convertObjectToString(orderItem.getOriginal_reflocalitem()));
        foodPrintObject.setItemextraMemo1(GetDataToCommunicate.convertObjectToString(orderItem.getTableGroupPriceObject()));
        foodPrintObject.setItemextraMemo2(GetDataToCommunicate.convertObjectToString(orderItem.getItemextra_memo2()));
        foodPrintObject.setOrderItemAccountId(GetDataToCommunicate.convertObjectToString(orderItem.getAccountId()));
        foodPrintObject.setOrderItemAccountName(GetDataToCommunicate.convertObjectToString(orderItem.getAccountName()));
        foodPrintObject.setParentId(GetDataToCommunicate.convertObjectToString(orderItem.getParentId()));
        foodPrintObject.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemMenuId()));
        foodPrintObject.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(orderItem.getOrderItemMenuName()));
        // The order local id and the amount returned are carried over. The order link itself is
        // not sent; the reverse conversion takes the order as a separate argument.
        foodPrintObject.setOrderLocalId(orderItem.getOrderLocalId());
        foodPrintObject.setDiscountPercent(orderItem.getDiscountPercent() + "");
        foodPrintObject.setSurchargePercent(orderItem.getSurchargePercent() + "");
        foodPrintObject.setSurchargePrice(orderItem.getSurchargePrice() + "");
        foodPrintObject.setFoodSurchargeReason(orderItem.getFoodSurchargeReason());
        foodPrintObject.setFoodTaxPercent(orderItem.getFoodTaxPercent() + "");
        foodPrintObject.setFoodTaxPrice(orderItem.getFoodTaxPrice() + "");
        foodPrintObject.setAmountReturn(orderItem.getAmountReturn());
        return foodPrintObject;
    }

    /**
     * Rebuilds a local item from a print payload and attaches it to order, also copying the
     * order's table name when order is non-null. Dates are parsed back with StringDateFormat and
     * numbers with the GetDataToCommunicate parsers. Fields the payload does not carry, such as
     * the local product id, memo slots, shift and server order id, stay at OrderItemModel's
     * defaults.
     */
    public static OrderItemModel convertToFoodPrint(FoodPrintReponse foodPrintObject, OrderModel order) {
        OrderItemModel orderItem = new OrderItemModel();
        if (order != null) {
            orderItem.setTableName(order.getTableName());
        }
        // Both times go through the standard date-with-hour parser, and getTime() is called on its
        // result, so the payload must carry dates that this parser accepts.
        orderItem.setTimeCreated(StringDateFormat.convertToCalendarStandardFormatDateWithHour(foodPrintObject.getOrderItemLocalDate()).getTime());
        orderItem.setTimeModified(StringDateFormat.convertToCalendarStandardFormatDateWithHour(foodPrintObject.getOrderItemUpdateLocalDate()).getTime());
        orderItem.setProductServerId(foodPrintObject.getFoodId());
        orderItem.setProductName(GetDataToCommunicate.convertObjectToString(foodPrintObject.getFoodName()));
        orderItem.setQuantity(GetDataToCommunicate.parseStringToFloat(foodPrintObject.getFoodQuantity()));
        orderItem.setPrice(GetDataToCommunicate.parseStringToFloat(foodPrintObject.getFoodPrice()));
        orderItem.setDiscount(GetDataToCommunicate.parseStringToFloat(foodPrintObject.getFoodDiscountPrice()));
        orderItem.setDiscountPrice(GetDataToCommunicate.parseStringToFloat(foodPrintObject.getFoodDiscountPrice()));
        orderItem.setDiscountReason(GetDataToCommunicate.convertObjectToString(foodPrintObject.getFoodDiscountReason()));
        orderItem.setCancelReason(GetDataToCommunicate.convertObjectToString(foodPrintObject.getFoodCancelReason()));
        orderItem.setNote(GetDataToCommunicate.convertObjectToString(foodPrintObject.getFoodNote()));
        orderItem.setExtra(GetDataToCommunicate.convertObjectToString(foodPrintObject.getFood_extra_json()));
        orderItem.setPrice_policy_id(GetDataToCommunicate.parseStringToInt(foodPrintObject.getFood_price_policy_id()));
        orderItem.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(foodPrintObject.getFood_promotiondetail_id()));
        orderItem.setOrderItemServerId(foodPrintObject.getOrderFoodId());
        orderItem.setStatus(GetDataToCommunicate.parseStringToInt(foodPrintObject.getOrderFoodStatus()));
        orderItem.setFood_extra_status(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderFoodExtraStatus()));
        orderItem.setIndex(GetDataToCommunicate.parseStringToInt(foodPrintObject.getFoodIndex()));
        orderItem.setPaidDate(GetDataToCommunicate.convertObjectToString(foodPrintObject.getPaidDate()));
        orderItem.setTimePrint(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderItemPrintDate()));
        orderItem.setLocalId(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderItemLocalId()));
        orderItem.setVersionCode(GetDataToCommunicate.parseStringToInt(foodPrintObject.getOrderItemVersionCode()));
        orderItem.setType(GetDataToCommunicate.parseStringToInt(GetDataToCommunicate.convertObjectToString(foodPrintObject.getType())));
        orderItem.setExtra_name(GetDataToCommunicate.convertObjectToString(foodPrintObject.getExtraName()));
        orderItem.setPrice_extra(GetDataToCommunicate.convertObjectToString(foodPrintObject.getPriceExtra()));
        orderItem.setCombo(GetDataToCommunicate.convertObjectToString(foodPrintObject.getCombo()));
        orderItem.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOriginalReflocalitem()));
        orderItem.setTableGroupPriceObject(GetDataToCommunicate.convertObjectToString(foodPrintObject.getItemextraMemo1()));
        orderItem.setItemextra_memo2(GetDataToCommunicate.convertObjectToString(foodPrintObject.getItemextraMemo2()));
        orderItem.setAccountId(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderItemAccountId()));
        orderItem.setAccountName(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderItemAccountName()));
        orderItem.setParentId(GetDataToCommunicate.convertObjectToString(foodPrintObject.getParentId()));
        orderItem.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderItemMenuId()));
        orderItem.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderItemMenuName()));
        orderItem.setOrderLocalId(GetDataToCommunicate.convertObjectToString(foodPrintObject.getOrderLocalId()));
        orderItem.setDiscountPercent(GetDataToCommunicate.parseStringToDouble(foodPrintObject.getDiscountPercent()));
        orderItem.setSurchargePercent(GetDataToCommunicate.parseStringToDouble(foodPrintObject.getSurchargePercent()));
        orderItem.setSurchargePrice(GetDataToCommunicate.parseStringToDouble(foodPrintObject.getSurchargePrice()));
        orderItem.setFoodSurchargeReason(foodPrintObject.getFoodSurchargeReason());
        orderItem.setFoodTaxPercent(GetDataToCommunicate.parseStringToDouble(foodPrintObject.getFoodTaxPercent()));
        orderItem.setFoodTaxPrice(GetDataToCommunicate.parseStringToDouble(foodPrintObject.getFoodTaxPrice()));
        // The order link is set even when order is null, while the table name above is skipped in
        // that case.
        orderItem.setOrder(order);
        orderItem.setAmountReturn(foodPrintObject.getAmountReturn());
        return orderItem;
    }

    /**
     * Builds an order item from a row of values, each matched to the column name at the same index.
     *
     * @param dataList        the row values
     * @param columnList      the column names
     * @param useFormatString replace the name of a generated product (server id "0") with the localized title
     * @return OrderItemModel
     */
    public static OrderItemModel getOrderItemBarKitchenByRawData(String[] dataList, String[] columnList, boolean useFormatString) {
        // Starts from a default item, and any column not listed below is skipped, so fields
        // without a matching column keep OrderItemModel's defaults.
        OrderItemModel orderItem = new OrderItemModel();
        // The loop is bounded by columnList, so dataList needs at least as many entries or
        // indexing throws ArrayIndexOutOfBoundsException. A repeated column name is applied again,
        // so its last value wins. A null column name makes the string switch throw
        // NullPointerException.
        for (int i = 0, size = columnList.length; i < size; i++) {
            switch (columnList[i]) {
                case "id": {
                    orderItem.setId(GetDataToCommunicate.parseStringToLong(dataList[i]));
                    break;
                }
                case "quantity": {
                    orderItem.setQuantity(GetDataToCommunicate.parseStringToFloat(dataList[i]));
                    break;
                }
                case "productId": {
                    orderItem.setProductId(GetDataToCommunicate.parseStringToLong(dataList[i]));
                    break;
                }
                case "timeCreated": {
                    orderItem.setTimeCreated(StringDateFormat.convertToCalendarStandardFormat(dataList[i]).getTime());
                    break;
                }
                case "timeModified": {
                    orderItem.setTimeModified(StringDateFormat.convertToCalendarStandardFormat(dataList[i]).getTime());
                    break;
                }
                case "order_id": {
                    // Each order_id column triggers a database read through WorkWithDb to resolve
                    // the order, so building a row costs one lookup whenever this column is
                    // present.
                    orderItem.setOrder(WorkWithDb.getInstance().getOrder(GetDataToCommunicate.parseStringToLong(dataList[i])));
                    break;
                }
                case "orderLocalId": {
                    orderItem.setOrderLocalId(dataList[i]);
                    break;
                }
                case "price": {
                    orderItem.setPrice(GetDataToCommunicate.parseStringToFloat(dataList[i]));
                    break;
                }
                case "price_keep": {
                    orderItem.setPrice_keep(GetDataToCommunicate.parseStringToFloat(dataList[i]));
                    break;
                }
                case "discount": {
                    orderItem.setDiscount(GetDataToCommunicate.parseStringToFloat(dataList[i]));
                    break;
                }
                case "status": {
                    orderItem.setStatus(GetDataToCommunicate.parseStringToInt(dataList[i]));
                    break;
                }
                case "productName": {
                    orderItem.setProductName(dataList[i]);
                    // The generated-product check runs in both the productName and productServerId
                    // cases, so the result does not depend on column order. With useFormatString
                    // true: if productServerId "0" comes first, this case replaces the raw name
                    // with the localized title; if productName comes first, the productServerId
                    // case replaces it once the id is known.
                    if (useFormatString) {
                        if (orderItem.getProductServerId() != null && orderItem.getProductServerId().equals("0")) {
                            orderItem.setProductName(MyApp.getAppContext().getResources().getString(R.string.title_generate_product));
                        }
                    }

                    break;
                }
                case "productServerId": {
                    orderItem.setProductServerId(dataList[i]);
                    // The other half of that check, for when the id arrives after the name: it
                    // overwrites the name already stored. With useFormatString false, the raw name
                    // is kept in both cases.
                    if (useFormatString) {
                        if (orderItem.getProductServerId() != null && orderItem.getProductServerId().equals("0")) {
                            orderItem.setProductName(MyApp.getAppContext().getResources().getString(R.string.title_generate_product));
                        }
                    }
                    break;
                }
                case "orderItemServerId": {
                    orderItem.setOrderItemServerId(dataList[i]);
                    break;
                }
                case "workShiftId": {
                    orderItem.setWorkShiftId(dataList[i]);
                    break;
                }
                case "workShiftName": {
                    orderItem.setWorkShiftName(dataList[i]);
                    break;
                }
                case "orderServerId": {
                    orderItem.setOrderServerId(dataList[i]);
                    break;
                }
                case "note": {
                    orderItem.setNote(dataList[i]);
                    break;
                }
                case "versionCode": {
                    orderItem.setVersionCode(GetDataToCommunicate.parseStringToInt(dataList[i]));
                    break;
                }
                case "memo_1": {
                    orderItem.setMemo_1(dataList[i]);
                    break;
                }
                case "memo_2": {
                    orderItem.setMemo_2(dataList[i]);
                    break;
                }
                case "memo_3": {
                    orderItem.setMemo_3(dataList[i]);
                    break;
                }
                case "memo_4": {
                    orderItem.setMemo_4(dataList[i]);
                    break;
                }
                case "memo_5": {
                    orderItem.setMemo_5(dataList[i]);
                    break;
                }
                case "memo_6": {
                    orderItem.setMemo_6(dataList[i]);
                    break;
                }
                // The column is named strLocalId but is stored through setLocalId.
                case "strLocalId": {
                    orderItem.setLocalId(dataList[i]);
                    break;
                }
                case "food_extra_status": {
                    orderItem.setFood_extra_status(dataList[i]);
                    break;
                }
                case "promotiondetail_id": {
                    orderItem.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(dataList[i]));
                    break;
                }
                case "accountId": {
                    orderItem.setAccountId(dataList[i]);
                    break;
                }
                case "accountName": {
                    orderItem.setAccountName(dataList[i]);
                    break;
                }
                case "price_policy_id": {
                    // Price policy uses the default-zero parser, while the other integer columns
                    // use parseStringToInt.
                    orderItem.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(dataList[i]));
                    break;
                }
                case "extra": {
                    orderItem.setExtra(dataList[i]);

                    break;
                }
                case "parentId": {
                    orderItem.setParentId(dataList[i]);
                    break;
                }
                case "orderItemMenuId": {
                    orderItem.setOrderItemMenuId(dataList[i]);
                    break;
                }
                case "orderItemMenuName": {
                    orderItem.setOrderItemMenuName(dataList[i]);
                    break;
                }
                case "productUnit": {
                    orderItem.setProductUnit(dataList[i]);
                    break;
                }
                default:
                    break;
            }
        }
        return orderItem;
    }

    /**
     * Copies itemHard into a new local item for order as part of a quick payment. It sets status
     * 1, stamps the paid date with GetDataToCommunicate.returnNow(), sets version code 1 and a new
     * local id, clears the server order and item ids, and reads the current shift. Everything
     * else, including product id, quantity, price, discounts, totals, reasons, note, extras, price
     * policy and menu fields, is taken from itemHard unchanged.
     */
    public static void transferNewOrderItemFromQuickPayment(OrderItemModel orderItemToAdd,
                                                            OrderItemModel itemHard,
                                                            OrderModel order) {
        orderItemToAdd.setOrder(order);
        orderItemToAdd.setOrderLocalId(order != null ? order.getLocalId() : "");
        orderItemToAdd.setDiscountPercent(itemHard.getDiscountPercent());
        orderItemToAdd.setDiscountPrice(itemHard.getDiscountPrice());
        orderItemToAdd.setSurchargePercent(itemHard.getSurchargePercent());
        orderItemToAdd.setSurchargePrice(itemHard.getSurchargePrice());
        orderItemToAdd.setFoodSurchargeReason(itemHard.getFoodSurchargeReason());
        orderItemToAdd.setFoodTaxPercent(itemHard.getFoodTaxPercent());
        orderItemToAdd.setFoodTaxPrice(itemHard.getFoodTaxPrice());
        orderItemToAdd.setOrderItemTotalPriceBeforeTax(itemHard.getOrderItemTotalPriceBeforeTax());
        orderItemToAdd.setOrderItemTotalPrice(itemHard.getOrderItemTotalPrice());
        orderItemToAdd.setOrderServerId("");
        // This shift read is unguarded, so a failure throws out of the method before the quantity,
        // price and ids below are set.
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderItemToAdd.setWorkShiftId(shiftData.get(0));
        orderItemToAdd.setWorkShiftName(shiftData.get(1));
        orderItemToAdd.setCancelReason(itemHard.getCancelReason());
        orderItemToAdd.setDiscount(itemHard.getDiscount());
        orderItemToAdd.setDiscountReason(itemHard.getDiscountReason());
        orderItemToAdd.setQuantity(itemHard.getQuantity());
        orderItemToAdd.setProductId(itemHard.getProductId());
        orderItemToAdd.setProductName(itemHard.getProductName());
        orderItemToAdd.setPrice(itemHard.getPrice());
        orderItemToAdd.setProductServerId(itemHard.getProductServerId());
        orderItemToAdd.setStatus(1);
        // The other methods here that create new items clear the paid date; this one stamps it
        // with the current time when the item is created.
        orderItemToAdd.setPaidDate(GetDataToCommunicate.returnNow());
        orderItemToAdd.setOrderItemServerId("");
        orderItemToAdd.setNote(itemHard.getNote());
        orderItemToAdd.setExtra(itemHard.getExtra());
        orderItemToAdd.setPromotiondetail_id(itemHard.getPromotiondetail_id());
        orderItemToAdd.setPrice_policy_id(itemHard.getPrice_policy_id());
        orderItemToAdd.setVersionCode(1);
        orderItemToAdd.setLocalId(TaskRandomIdUnique.getStringItemLocalId());
        orderItemToAdd.setPromotiondetail_id(itemHard.getPromotiondetail_id());
        orderItemToAdd.setType(itemHard.getType());
        orderItemToAdd.setCombo(itemHard.getCombo());
        orderItemToAdd.setExtra_name(itemHard.getExtra_name());
        orderItemToAdd.setPrice_extra(itemHard.getPrice_extra());
        orderItemToAdd.setParentId(itemHard.getParentId());
        orderItemToAdd.setOrderItemMenuId(itemHard.getOrderItemMenuId());
        orderItemToAdd.setOrderItemMenuName(itemHard.getOrderItemMenuName());
        orderItemToAdd.setInventoryCreatedFlg(itemHard.getInventoryCreatedFlg());
    }

}
