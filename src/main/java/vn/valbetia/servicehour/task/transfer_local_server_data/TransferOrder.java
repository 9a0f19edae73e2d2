/*
 * Copies order data between the local OrderModel, the legacy OldVersionModel, and the wire models
 * used for server pulls, sync responses and printing on another device. Every method is static and
 * writes into a target the caller supplies, except the print builder at the end, which creates and
 * returns a new PrintBarkitchenReponse. Inbound paths turn server text into numbers and dates,
 * mostly through GetDataToCommunicate helpers or direct parse calls, and replace many null strings
 * with defaults; outbound paths turn numbers back into strings. Legacy sync data moves in two
 * steps: updateOldOrderFromSyncOrderServer fills an OldVersionModel, and transferOrderFromOldOrder
 * later copies it onto an OrderModel.
 */
package vn.valbetia.servicehour.task.transfer_local_server_data;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.OldVersionModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.data.remote.model.get_order.GetMainModel;
import vn.valbetia.servicehour.data.remote.model.sync.SyncOrderModelServer;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Holds no fields, so calls share no state; each method reads only its arguments and helper
 * classes and writes only to the target it is given, apart from the print builder, which creates
 * its own.
 */
public final class TransferOrder {

    /**
     * Fills a local order from a print response sent by another device, overwriting each listed
     * field; fields not named here keep whatever the order already held. Numeric text goes through
     * GetDataToCommunicate parse helpers and some text through convertObjectToString. Note,
     * cashier, table group price and id, change and pay money, address and deliveryman id are
     * copied as they stand, so nulls there reach the order unchanged. The status is not copied but
     * derived from the action code at the end.
     */
    public static void convertToOrderPrint(OrderModel order, PrintBarkitchenReponse serverModel) {
        order.setShop_server_id(GetDataToCommunicate.convertObjectToString(serverModel.getShopId()));
        // The sender's local date text is parsed by
        // StringDateFormat.convertToCalendarStandardFormat and stored as a Date; the reverse
        // overload at the end writes it with convertDateToStandardServer, so the two helpers have
        // to agree on the text format.
        order.setTimeCreated(StringDateFormat.convertToCalendarStandardFormat(serverModel.getOrderLocalDate()).getTime());
        order.setOrderCode(GetDataToCommunicate.convertObjectToString(serverModel.getOrderCode()));
        order.setUsername(GetDataToCommunicate.convertObjectToString(serverModel.getOrderAccountName()));
        order.setWorkShiftName(GetDataToCommunicate.convertObjectToString(serverModel.getShiftName()));
        order.setTimeModified(GetDataToCommunicate.convertObjectToString(serverModel.getLastUpdate()));
        order.setTableName(GetDataToCommunicate.convertObjectToString(serverModel.getTableName()));
        order.setNote(serverModel.getNote());
        order.setCustomer_name(GetDataToCommunicate.convertObjectToString(serverModel.getCustomerName()));
        order.setSurcharge(GetDataToCommunicate.parseStringToFloat(serverModel.getSurcharge()));
        order.setPaid_mount(GetDataToCommunicate.parseStringToFloat(serverModel.getPaidTotal()));
        order.setDiscount_percent(GetDataToCommunicate.parseStringToFloat(serverModel.getDiscountPercent()));
        order.setDiscount_price(GetDataToCommunicate.parseStringToFloat(serverModel.getDiscountPrice()));
        order.setSurcharge_price(GetDataToCommunicate.parseStringToFloat(serverModel.getSurchargePrice()));
        order.setTablegroup_price(serverModel.getTablegroupPrice());
        order.setSurcharge_percent(GetDataToCommunicate.parseStringToFloat(serverModel.getSurchargePercent()));
        order.setTax_price(GetDataToCommunicate.parseStringToFloat(serverModel.getTaxPrice()));
        order.setTax_percent(GetDataToCommunicate.parseStringToFloat(serverModel.getTaxPercent()));
        // memo_1 carries the tax JSON and memo_2 the order history; every mapper in this file that
        // touches the two memo fields uses them that way, so keep the pairing when adding a
        // mapping.
        order.setMemo_1(GetDataToCommunicate.convertObjectToString(serverModel.getTaxJson()));
        order.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getPaymentMethod()));
        order.setCashier(serverModel.getCashierName());
        order.setShipping_price(GetDataToCommunicate.parseStringToDouble(serverModel.getShippingPrice()));
        order.setTablegroup_price_id(serverModel.getTablegroupPriceId());
        order.setChangeMoney(serverModel.getChangeMoney());
        order.setPayMoney(serverModel.getPayMoney());
        order.setOrderServerId(GetDataToCommunicate.convertObjectToString(serverModel.getOrderServerId()));
        order.setLocalId(GetDataToCommunicate.convertObjectToString(serverModel.getOrderLocalId()));
        order.setMultipaymethod(GetDataToCommunicate.convertObjectToString(serverModel.getMultipayMethod()));
        order.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getTableStatus()));
        order.setCustomer_phone_number(GetDataToCommunicate.convertObjectToString(serverModel.getCustomerPhoneNumber()));
        order.setReturn_date(GetDataToCommunicate.convertObjectToString(serverModel.getReturnDate()));
        order.setTimesPrinted(GetDataToCommunicate.parseStringToInt(serverModel.getTimesPrinted()));
        order.setSurchargeReason(GetDataToCommunicate.convertObjectToString(serverModel.getSurchargeReason()));
        order.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(serverModel.getTotalDiscountPriceItems()));
        order.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(serverModel.getTotalSurchargePriceItems()));
        order.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(serverModel.getTotalTaxPriceItems()));
        order.setDiscount_reason(GetDataToCommunicate.convertObjectToString(serverModel.getDiscountReason()));
        order.setCustomer_id(GetDataToCommunicate.convertObjectToString(serverModel.getCustomerId()));
        order.setAddress(serverModel.getAddress());
        order.setDeliverymanId(serverModel.getDeliverymanId());
        order.setMemo_2(GetDataToCommunicate.convertObjectToString(serverModel.getHistoryOrder()));
        // Map the print action to a local order status
        switch (GetDataToCommunicate.parseStringToInt(serverModel.getAction())) {
            // Action codes map to statuses as 0 to 1, 1 to 4, 3 to 7, 4 to 5 and 6 to 4; any other
            // code, including 2 and 5, falls to the default 1. For example an action of "3" sets
            // status 7, while "2" gives 1 just as "0" does. Actions 1 and 6 both land on status 4,
            // so the status alone cannot tell them apart afterwards.
            case 0:
                order.setStatus(1);
                break;
            case 3:
                order.setStatus(7);
                break;
            case 6:
                order.setStatus(4);
                break;
            case 4:
                order.setStatus(5);
                break;
            case 1:
                order.setStatus(4);
                break;
            default:
                order.setStatus(1);
        }
    }

    /**
     * Builds the GetMainModel upload shape from a local order. Numbers become strings through
     * concatenation with "" or String.valueOf, string fields are passed through as they are, and
     * the order's items are converted one by one into GetFoodItem objects at the end.
     */
    public static void convertOrderToMainModel(OrderModel putDownOrder, GetMainModel mOrderModel) {
        mOrderModel.setPaymentMethod(putDownOrder.getMethod_payment() + "");
        mOrderModel.setShopId(putDownOrder.getShop_server_id());
        mOrderModel.setTableId(putDownOrder.getTableId() + "");
        mOrderModel.setTableName(putDownOrder.getTableName());
        mOrderModel.setAreaId(putDownOrder.getRoomId() + "");
        mOrderModel.setAreaName(putDownOrder.getRoomName());
        mOrderModel.setPhone(putDownOrder.getCustomer_phone_number());
        mOrderModel.setOrderType(putDownOrder.getType() + "");
        mOrderModel.setNote(putDownOrder.getNote());
        // totalPrice gets the paid amount truncated to an int, not the order total: a paid amount
        // of 150.75 becomes "150". The full paid amount with its fraction goes to paid_amount
        // further down, and the order total is sent twice, as totalPrice2 and as totalGrand.
        mOrderModel.setTotalPrice((int)putDownOrder.getPaid_mount() + "");
        mOrderModel.setTotalPrice2(String.valueOf(putDownOrder.getTotal()));
        mOrderModel.setTotalTax(putDownOrder.getTax_price() + "");
        mOrderModel.setTotalGrand(String.valueOf(putDownOrder.getTotal()));
        mOrderModel.setOrderId(putDownOrder.getOrderServerId());
        mOrderModel.setLastUpdate(putDownOrder.getTimeModified());
        // The other mappers store the creation time as a Date, and string concatenation renders a
        // Date with Date.toString(), not with the yyyy-MM-dd HH:mm:ss pattern the inbound mappers
        // parse; a null creation time would become the text "null".
        mOrderModel.setOrder_regdate_local_time(putDownOrder.getTimeCreated() + "");
        mOrderModel.setOrderStatus(putDownOrder.getStatus() + "");
        mOrderModel.setOrderCode(putDownOrder.getOrderCode());
        mOrderModel.setShippingPrice(String.valueOf(putDownOrder.getShipping_price()));
        mOrderModel.setUsername(putDownOrder.getUsername());
        mOrderModel.setOrder_accountid(putDownOrder.getUserid());
        mOrderModel.setShift_id(putDownOrder.getWorkShiftId());
        mOrderModel.setCustomer_id(putDownOrder.getCustomer_id());
        mOrderModel.setCustomer_name(putDownOrder.getCustomer_name());
        mOrderModel.setSurcharge(putDownOrder.getSurcharge() + "");
        mOrderModel.setPerson_num(String.valueOf(putDownOrder.getPersonQuantity()));
        mOrderModel.setDiscount_price(String.valueOf(putDownOrder.getDiscount_price()));
        mOrderModel.setSurcharge_price(String.valueOf(putDownOrder.getSurcharge_price()));
        mOrderModel.setTax_price(putDownOrder.getTax_price() + "");
        mOrderModel.setOrder_local_id(putDownOrder.getStrLocalId());
        mOrderModel.setVersion_code(putDownOrder.getVersionCode() + "");
        mOrderModel.setCancel_reason(putDownOrder.getCancelReason());
        mOrderModel.setPaid_amount("" + putDownOrder.getPaid_mount());
        mOrderModel.setCashier_id(putDownOrder.getCashier_id());
        mOrderModel.setCashier_name(putDownOrder.getCashier());
        mOrderModel.setTablegroup_price(putDownOrder.getTablegroup_price());
        mOrderModel.setTablegroup_price_id(putDownOrder.getTablegroup_price_id());
        mOrderModel.setDiscount_percent(putDownOrder.getDiscount_percent() + "");
        mOrderModel.setSurcharge_percent(putDownOrder.getSurcharge_percent() + "");
        mOrderModel.setTax_percent(putDownOrder.getTax_percent() + "");
        mOrderModel.setDiscount_reason(putDownOrder.getDiscount_reason());
        mOrderModel.setExtra_status(putDownOrder.getExtra_status());
        mOrderModel.setVersionCodeChangeOrder(putDownOrder.getVersion_code_change_order() + "");
        mOrderModel.setTaxJson(putDownOrder.getMemo_1());
        mOrderModel.setMultipaymethod(putDownOrder.getMultipaymethod());
        mOrderModel.setCustomer_phone_number(putDownOrder.getCustomer_phone_number());
        mOrderModel.setReturn_date(putDownOrder.getReturn_date());
        mOrderModel.setTable_status(putDownOrder.getTable_status() + "");
        mOrderModel.setCustomerOrderCount("" + putDownOrder.getCustomerOrderCount());
        mOrderModel.setTimesPrinted("" + putDownOrder.getTimesPrinted());
        mOrderModel.setSurchargeReason(putDownOrder.getSurchargeReason());
        mOrderModel.setTotalDiscountPriceItems(GetDataToCommunicate.convertObjectToString(putDownOrder.getTotalDiscountPriceItems()));
        mOrderModel.setTotalSurchargePriceItems(GetDataToCommunicate.convertObjectToString(putDownOrder.getTotalSurchargePriceItems()));
        mOrderModel.setTotalTaxPriceItems(GetDataToCommunicate.convertObjectToString(putDownOrder.getTotalTaxPriceItems()));
        mOrderModel.setShiftLocalId(putDownOrder.getShiftLocalId());
        mOrderModel.setEwalletTransactionFlg("" + putDownOrder.getEwalletTransactionFlg());
        mOrderModel.setEwalletTransactionLocalId(putDownOrder.getEwalletTransactionLocalId());
        mOrderModel.setEwalletResponse(putDownOrder.getEwalletResponse());
        mOrderModel.setEwalletType(putDownOrder.getEwalletType() + "");
        mOrderModel.setDeliverymanId(putDownOrder.getDeliverymanId());
        mOrderModel.setAddress(putDownOrder.getAddress());
        mOrderModel.setHistoryOrder(GetDataToCommunicate.convertObjectToString(putDownOrder.getMemo_2()));

        //include item of order
        List<GetFoodItem> foodItems = new ArrayList<>();
        // The for-each loop needs getOrderItems() to return a non-null list; an empty list gives
        // the model an empty item list. Each item is converted by
        // TransferOrderItem.convertOrderItemToFoodItem into a fresh GetFoodItem, keeping the local
        // item order.
        for (OrderItemModel obj : putDownOrder.getOrderItems()) {
            GetFoodItem foodItem = new GetFoodItem();
            TransferOrderItem.convertOrderItemToFoodItem(obj, foodItem);
            foodItems.add(foodItem);
        }
        mOrderModel.setItem(foodItems);
    }

    /**
     * Second half of the legacy sync path: copies an OldVersionModel, typically filled by
     * updateOldOrderFromSyncOrderServer, onto a local order. Table id, table name and the
     * change-order version code that the sync step stores are not carried over, and the work shift
     * id and payment method copied here are fields that sync step never writes. The three item
     * totals are parsed to doubles; everything else is copied as it stands.
     */
    public static void transferOrderFromOldOrder(OrderModel newOrder, OldVersionModel oldOrder) {
        newOrder.setVersionCode(oldOrder.getVersionCode());
        newOrder.setTimeModified(oldOrder.getTimeModified());
        newOrder.setWorkShiftId(oldOrder.getWorkShiftId());
        newOrder.setOrderServerId(oldOrder.getOrderServerId());
        newOrder.setCustomer_id(oldOrder.getCustomer_id());
        newOrder.setCustomer_name(oldOrder.getCustomer_name());
        newOrder.setPersonQuantity(oldOrder.getPersonQuantity());
        newOrder.setSurcharge(oldOrder.getSurcharge());
        newOrder.setOrderCode(oldOrder.getOrderCode());
        // Server flags and status are taken over without translation, so whatever codes the old
        // model holds, such as the server flags 2 set by the sync step, land on the order.
        newOrder.setServerFlags(oldOrder.getServerFlags());
        newOrder.setStatus(oldOrder.getStatus());
        newOrder.setTable_status(oldOrder.getTableStatus());
        newOrder.setMultipaymethod(oldOrder.getMultipayMethod());
        newOrder.setCustomer_phone_number(oldOrder.getCustomerPhoneNumber());
        newOrder.setReturn_date(oldOrder.getReturnDate());
        newOrder.setCustomerOrderCount(oldOrder.getCustomerOrderCount());
        newOrder.setSurchargeReason(oldOrder.getSurchargeReason());
        newOrder.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(oldOrder.getTotalDiscountPriceItems()));
        newOrder.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(oldOrder.getTotalSurchargePriceItems()));
        newOrder.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(oldOrder.getTotalTaxPriceItems()));
        newOrder.setTimesPrinted(oldOrder.getTimesPrinted());
        newOrder.setShiftLocalId(oldOrder.getShiftLocalId());
        newOrder.setEwalletTransactionFlg(oldOrder.getEwalletTransactionFlg());
        newOrder.setEwalletTransactionLocalId(oldOrder.getEwalletTransactionLocalId());
        newOrder.setEwalletResponse(oldOrder.getEwalletResponse());
        newOrder.setEwalletType(oldOrder.getEwalletType());
        newOrder.setMethod_payment(oldOrder.getMethod_payment());
        newOrder.setAddress(oldOrder.getAddress());
        newOrder.setDeliverymanId(oldOrder.getDeliverymanId());
        newOrder.setMemo_2(oldOrder.getMemo_2());
    }

    /**
     * Fills a new order split from an existing one.
     *
     * @return the generated local id of the new order
     */
    public static String transferOrderSpiltOrder(OrderModel newOrder, OrderModel oldOrder, String userId, String username) {
        // The id is generated before anything else so the value stored with setLocalId and the
        // value returned are the same string.
        String newLocalId = TaskRandomIdUnique.getStringOrderLocalId();
        // The modified time is now, from GetDataToCommunicate.returnNow, and the acting user
        // passed in replaces the old order's user.
        newOrder.setTimeModified(GetDataToCommunicate.returnNow());
        newOrder.setUsername(username);
        newOrder.setUserid(userId);
        // Fixed starting values follow: status 1, not checked, version 1, type 1, one person and
        // server flags 1. Time created, note, order server id and all price and percent fields are
        // not set here, so they keep whatever newOrder already held.
        newOrder.setStatus(1);
        newOrder.setIsChecked(0);
        newOrder.setVersionCode(1);
        newOrder.setLocalId(newLocalId);
        newOrder.setType(1);
        newOrder.setPersonQuantity(1);
        newOrder.setServerFlags(1);
        // The shop id is read from the running app through MyApp.getAppContext() rather than from
        // the old order, so the application context has to be available when this runs.
        newOrder.setShop_server_id(GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        newOrder.setTableName(oldOrder.getTableName());
        newOrder.setTableId(oldOrder.getTableId());
        newOrder.setRoomId(oldOrder.getRoomId());
        // Room name, shift id and name, customer id and name, pay methods, phone and return date
        // turn null into "", while table id and name, room id, surcharge reason, the e-wallet
        // fields, address, deliveryman id and memo_2 are copied raw and may stay null.
        newOrder.setRoomName(oldOrder.getRoomName() == null ? "" : oldOrder.getRoomName());
        newOrder.setWorkShiftId(oldOrder.getWorkShiftId() == null ? "" : oldOrder.getWorkShiftId());
        newOrder.setWorkShiftName(oldOrder.getWorkShiftName() == null ? "" : oldOrder.getWorkShiftName());
        newOrder.setCustomer_id(oldOrder.getCustomer_id() == null ? "" : oldOrder.getCustomer_id());
        newOrder.setCustomer_name(oldOrder.getCustomer_name() == null ? "" : oldOrder.getCustomer_name());
        newOrder.setMultipaymethod(oldOrder.getMultipaymethod() == null ? "" : oldOrder.getMultipaymethod());
        newOrder.setTable_status(oldOrder.getTable_status());
        newOrder.setCustomer_phone_number(oldOrder.getCustomer_phone_number() == null ? "" : oldOrder.getCustomer_phone_number());
        newOrder.setReturn_date(oldOrder.getReturn_date() != null ? oldOrder.getReturn_date() : "");
        newOrder.setCustomerOrderCount(oldOrder.getCustomerOrderCount());
        newOrder.setTimesPrinted(oldOrder.getTimesPrinted());
        newOrder.setSurchargeReason(oldOrder.getSurchargeReason());
        // The item totals are copied from the old order as they stand, not recomputed here for
        // whichever items the split moves.
        newOrder.setTotalDiscountPriceItems(oldOrder.getTotalDiscountPriceItems());
        newOrder.setTotalSurchargePriceItems(oldOrder.getTotalSurchargePriceItems());
        newOrder.setTotalTaxPriceItems(oldOrder.getTotalTaxPriceItems());
        newOrder.setShiftLocalId(oldOrder.getShiftLocalId());
        newOrder.setEwalletTransactionFlg(oldOrder.getEwalletTransactionFlg());
        newOrder.setEwalletTransactionLocalId(oldOrder.getEwalletTransactionLocalId());
        newOrder.setEwalletResponse(oldOrder.getEwalletResponse());
        newOrder.setEwalletType(oldOrder.getEwalletType());
        newOrder.setMethod_payment(oldOrder.getMethod_payment());
        newOrder.setAddress(oldOrder.getAddress());
        newOrder.setDeliverymanId(oldOrder.getDeliverymanId());
        newOrder.setMemo_2(oldOrder.getMemo_2());
        return newLocalId;
    }

    /**
     * Refreshes an order already stored locally from a server GetMainModel. It leaves table id and
     * name, creation time, local id, version code, surcharge and grand total untouched, so those
     * keep their local values, and it sets server flags to 2. The order server id is stored
     * exactly as passed, and the orderStatus argument only decides the checked flag, while the
     * stored status comes from the model.
     */
    public static void updateAlreadyOrderFromGetMainOrder(OrderModel order, GetMainModel orderGetMain, String orderServerId, String orderStatus, AccountModel account) {
        // Update Main Order
        order.setShop_server_id(orderGetMain.getShopId());
        // Only the first audio URL of the list is kept; a null or empty list stores "".
        order.setAudioUrl(orderGetMain.getAudio1() != null && orderGetMain.getAudio1().size() > 0 ? orderGetMain.getAudio1().get(0) : "");
        // A missing last-update string is replaced by the current time formatted with the
        // yyyy-MM-dd HH:mm:ss pattern in the device's default time zone and locale.
        order.setTimeModified(orderGetMain.getLastUpdate() != null ? orderGetMain.getLastUpdate() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.setOrderServerId(orderServerId);
        order.setStatus(GetDataToCommunicate.parseStringToInt(orderGetMain.getOrderStatus()));
        // orderStatus must be non-null, since equals is called on it; "2" or "4" gives isChecked 1
        // and anything else 0, so "3" gives 0. This reads the argument, not
        // orderGetMain.getOrderStatus(), so the two can differ.
        order.setIsChecked((orderStatus.equals("2") || orderStatus.equals("4") ? 1 : 0));
        // Order type defaults to 1 when absent; text that is not an integer, "" included, throws
        // NumberFormatException from Integer.parseInt.
        order.setType(orderGetMain.getOrderType() == null ? 1 : Integer.parseInt(orderGetMain.getOrderType()));
        // The total is worked out by ProcessOrderUtils.getOrderTotalFromPush from the grand total
        // and tax strings and then narrowed to float.
        order.setTotal((float)ProcessOrderUtils.getOrderTotalFromPush(orderGetMain.getTotalGrand(), orderGetMain.getTotalTax()));
        order.setNote(orderGetMain.getNote() == null ? "" : orderGetMain.getNote());
        // Server flags 2 is the same value both sync mappers below set, while a split order starts
        // at 1.
        order.setServerFlags(2);

        order.setOrderCode(orderGetMain.getOrderCode() == null ? "" : orderGetMain.getOrderCode());
        // Person count is parsed with Integer.parseInt, so null gives 1 but an empty string throws
        // NumberFormatException.
        order.setPersonQuantity(orderGetMain.getPerson_num() != null ? Integer.parseInt(orderGetMain.getPerson_num()) : 1);
        order.setUsername(orderGetMain.getUsername() == null ? "" : orderGetMain.getUsername());
        order.setWorkShiftId(orderGetMain.getShift_id() == null ? "" : orderGetMain.getShift_id());
        // The account is replaced only when one is passed; a null account keeps the order's
        // existing one, unlike updateNewOrderFromGetMainOrder, which stores it even when null.
        if (account != null) {
            order.setAccount(account);
        }
        // Concatenating with "" turns a null account id into the four-letter text "null", not an
        // empty string; updateAllFieldsOrderFromServer maps null to "" instead.
        order.setUserid(orderGetMain.getOrder_accountid() + "");

        order.setCashier_id(orderGetMain.getCashier_id() == null ? "" : orderGetMain.getCashier_id());
        order.setCashier(orderGetMain.getCashier_name() == null ? "" : orderGetMain.getCashier_name());

        // The area id becomes the room id; null or "" gives 0, and any other text must parse as a
        // long.
        order.setRoomId((orderGetMain.getAreaId() != null && !orderGetMain.getAreaId().equals("") ? Long.parseLong(orderGetMain.getAreaId()) : 0));
        order.setRoomName(orderGetMain.getAreaName() == null ? "" : orderGetMain.getAreaName());

        // Tax, discount and surcharge price and percent use Float.parseFloat after a null check
        // only, so an empty string throws NumberFormatException rather than falling back to 0.
        order.setTax_price(orderGetMain.getTax_price() == null ? 0 : Float.parseFloat(orderGetMain.getTax_price()));
        order.setTax_percent(orderGetMain.getTax_percent() == null ? 0 : Float.parseFloat(orderGetMain.getTax_percent()));

        order.setMemo_1(GetDataToCommunicate.convertObjectToString(orderGetMain.getTaxJson()));

        order.setDiscount_price(orderGetMain.getDiscount_price() == null ? 0 : Float.parseFloat(orderGetMain.getDiscount_price()));
        order.setDiscount_percent(orderGetMain.getDiscount_percent() == null ? 0 : Float.parseFloat(orderGetMain.getDiscount_percent()));
        order.setDiscount_reason(orderGetMain.getDiscount_reason() == null ? "" : orderGetMain.getDiscount_reason());

        order.setSurcharge_price(orderGetMain.getSurcharge_price() == null ? 0 : Float.parseFloat(orderGetMain.getSurcharge_price()));
        order.setSurcharge_percent(orderGetMain.getSurcharge_percent() == null ? 0 : Float.parseFloat(orderGetMain.getSurcharge_percent()));
        // Table group price and its id stay as text and default to "0" when null.
        order.setTablegroup_price(orderGetMain.getTablegroup_price() == null ? "0" : orderGetMain.getTablegroup_price());
        order.setTablegroup_price_id(orderGetMain.getTablegroup_price_id() != null ? orderGetMain.getTablegroup_price_id() : "0");

        // Among the price fields only the paid amount also treats "" as 0.
        order.setPaid_mount(orderGetMain.getPaid_amount() != null && !orderGetMain.getPaid_amount().equals("") ?
                Float.parseFloat(orderGetMain.getPaid_amount()) : 0);
        // Extra status defaults to "1" when the server sends none.
        order.setExtra_status(orderGetMain.getExtra_status() == null ? "1" : orderGetMain.getExtra_status());
        order.setCustomer_id(GetDataToCommunicate.convertObjectToString(orderGetMain.getCustomer_id()));
        order.setCustomer_name(GetDataToCommunicate.convertObjectToString(orderGetMain.getCustomer_name()));
        order.setMultipaymethod(GetDataToCommunicate.convertObjectToString(orderGetMain.getMultipaymethod()));
        order.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getTable_status()));
        order.setCustomer_phone_number(GetDataToCommunicate.convertObjectToString(orderGetMain.getCustomer_phone_number()));
        order.setReturn_date(GetDataToCommunicate.convertObjectToString(orderGetMain.getReturn_date()));
        order.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getCustomerOrderCount()));
        order.setSurchargeReason(GetDataToCommunicate.convertObjectToString(orderGetMain.getSurchargeReason()));
        order.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalDiscountPriceItems()));
        order.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalSurchargePriceItems()));
        order.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalTaxPriceItems()));
        order.setTimesPrinted(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getTimesPrinted()));
        order.setCancelReason(GetDataToCommunicate.convertObjectToString(orderGetMain.getCancel_reason()));
        order.setShiftLocalId(GetDataToCommunicate.convertObjectToString(orderGetMain.getShiftLocalId()));
        order.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getEwalletTransactionFlg()));
        order.setEwalletTransactionLocalId(orderGetMain.getEwalletTransactionLocalId());
        order.setEwalletResponse(orderGetMain.getEwalletResponse());
        order.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getEwalletType()));
        order.setShipping_price(GetDataToCommunicate.parseStringToDouble(orderGetMain.getShippingPrice()));
        order.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getPaymentMethod()));
        order.setAddress(orderGetMain.getAddress());
        order.setDeliverymanId(orderGetMain.getDeliverymanId());
        // memo_2 keeps the order history and becomes "" when none is sent.
        order.setMemo_2(orderGetMain.getHistoryOrder() != null ? orderGetMain.getHistoryOrder() : "");
        order.setAppIdentifyId(orderGetMain.getAppIdentifyId());
    }

	/**
	 * Fills an order being created from a server GetMainModel, covering the table, creation time,
	 * local id, version code, surcharge and grand total that updateAlreadyOrderFromGetMainOrder
	 * leaves alone; it does not set server flags. The status is parsed with Integer.parseInt
	 * directly, so a null or non-numeric order status throws NumberFormatException before the
	 * later fields are written, leaving the order partly filled. orderStatus must be non-null for
	 * the checked flag.
	 */
	public static void updateNewOrderFromGetMainOrder(OrderModel order, GetMainModel orderGetMain, String orderServerId, String orderStatus, AccountModel account){
        order.setShop_server_id(orderGetMain.getShopId());
        order.setAudioUrl(orderGetMain.getAudio1() != null && orderGetMain.getAudio1().size() > 0 ? orderGetMain.getAudio1().get(0) : "");
		order.setTableName(orderGetMain.getTableName() == null ? "" : orderGetMain.getTableName());
		Date orderRegDateLocalTime = null;
		// The creation time is parsed with the yyyy-MM-dd HH:mm:ss pattern. With no time sent the
		// order gets the current time; when text is sent but does not match, the ParseException is
		// printed, the variable stays null and null is what setTimeCreated receives.
		if (orderGetMain.getOrder_regdate_local_time() != null) {
			try {
				orderRegDateLocalTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderGetMain.getOrder_regdate_local_time());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		order.setTimeCreated(orderGetMain.getOrder_regdate_local_time() == null ? new Date() : orderRegDateLocalTime);
        order.setTimeModified(orderGetMain.getLastUpdate() != null ? orderGetMain.getLastUpdate() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.setOrderServerId(orderServerId);
        order.setStatus(Integer.parseInt(orderGetMain.getOrderStatus()));
        order.setCashier(orderGetMain.getCashier_name());
        order.setCashier_id(orderGetMain.getCashier_id());
        order.setType(orderGetMain.getOrderType() == null ? 1 : Integer.parseInt(orderGetMain.getOrderType()));
        order.setOrderCode(orderGetMain.getOrderCode() == null ? "" : orderGetMain.getOrderCode());
        order.setNote(orderGetMain.getNote() == null ? "" : orderGetMain.getNote());
        order.setWorkShiftId(orderGetMain.getShift_id() == null ? "" : orderGetMain.getShift_id());
        order.setIsChecked((orderStatus.equals("2") || orderStatus.equals("4") ? 1 : 0));
        order.setUsername(orderGetMain.getUsername() == null ? "" : orderGetMain.getUsername());
        // The account is stored even when it is null, replacing any account the order held.
        order.setAccount(account);
        order.setUserid(orderGetMain.getOrder_accountid() + "");
        // Table id and area id treat null and "" as 0; other text must parse as a long or
        // Long.parseLong throws.
        order.setTableId(orderGetMain.getTableId() != null && !orderGetMain.getTableId().equals("") ? Long.parseLong(orderGetMain.getTableId()) : 0);
        order.setRoomId((orderGetMain.getAreaId() != null && !orderGetMain.getAreaId().equals("") ? Long.parseLong(orderGetMain.getAreaId()) : 0));
        order.setRoomName((orderGetMain.getAreaName() != null && !orderGetMain.getAreaName().equals("") ? orderGetMain.getAreaName() : ""));
        // Surcharge is parsed after a null check only, so "" throws NumberFormatException; person
        // count below behaves the same way, with 1 for null.
        order.setSurcharge(orderGetMain.getSurcharge() == null ? 0 : Float.parseFloat(orderGetMain.getSurcharge()));
        order.setShipping_price(GetDataToCommunicate.parseStringToDouble(orderGetMain.getShippingPrice()));
        order.setPersonQuantity(orderGetMain.getPerson_num() == null ? 1 : Integer.parseInt(orderGetMain.getPerson_num()));
        order.setCustomer_id(orderGetMain.getCustomer_id() == null ? "" : orderGetMain.getCustomer_id());
        order.setTax_price(orderGetMain.getTax_price() == null ? 0 : Float.parseFloat(orderGetMain.getTax_price()));
        order.setTax_percent(orderGetMain.getTax_percent() == null ? 0 : Float.parseFloat(orderGetMain.getTax_percent()));
        order.setMemo_1(GetDataToCommunicate.convertObjectToString(orderGetMain.getTaxJson()));
        order.setDiscount_price(orderGetMain.getDiscount_price() == null ? 0 : Float.parseFloat(orderGetMain.getDiscount_price()));
        order.setDiscount_percent(orderGetMain.getDiscount_percent() == null ? 0 : Float.parseFloat(orderGetMain.getDiscount_percent()));
        order.setDiscount_reason(orderGetMain.getDiscount_reason() == null ? "" : orderGetMain.getDiscount_reason());
        order.setSurcharge_price(orderGetMain.getSurcharge_price() == null ? 0 : Float.parseFloat(orderGetMain.getSurcharge_price()));
        order.setSurcharge_percent(orderGetMain.getSurcharge_percent() == null ? 0 : Float.parseFloat(orderGetMain.getSurcharge_percent()));
        order.setTablegroup_price(orderGetMain.getTablegroup_price() == null ? "0" : orderGetMain.getTablegroup_price());
        order.setTablegroup_price_id(orderGetMain.getTablegroup_price_id() != null ? orderGetMain.getTablegroup_price_id() : "0");
        order.setCustomer_name(orderGetMain.getCustomer_name() == null ? "" : orderGetMain.getCustomer_name());
        // TextUtils.isEmpty covers both null and "", so these three fields end up "" unless the
        // server sent some text.
        order.setMultipaymethod(!TextUtils.isEmpty(orderGetMain.getMultipaymethod()) ? orderGetMain.getMultipaymethod() : "");
        order.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getTable_status()));
        order.setCustomer_phone_number(!TextUtils.isEmpty(orderGetMain.getCustomer_phone_number()) ? orderGetMain.getCustomer_phone_number() : "");
        order.setReturn_date(!TextUtils.isEmpty(orderGetMain.getReturn_date()) ? orderGetMain.getReturn_date() : "");
        // A missing or empty local id falls back to the literal "1", and a missing or empty
        // version code to 1.
        order.setLocalId(orderGetMain.getOrder_local_id() != null && !orderGetMain.getOrder_local_id().equals("") ? orderGetMain.getOrder_local_id() : "1");
        order.setVersionCode(orderGetMain.getVersion_code() != null && !orderGetMain.getVersion_code().equals("") ? Integer.parseInt(orderGetMain.getVersion_code()) : 1);
        order.setPaid_mount(orderGetMain.getPaid_amount() != null && !orderGetMain.getPaid_amount().equals("") ? Float.parseFloat(orderGetMain.getPaid_amount()) : 0);
        order.setExtra_status(orderGetMain.getExtra_status() != null ? orderGetMain.getExtra_status() : "1");
        order.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getCustomerOrderCount()));
        order.setTimesPrinted(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getTimesPrinted()));
        order.setSurchargeReason(GetDataToCommunicate.convertObjectToString(orderGetMain.getSurchargeReason()));
        order.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalDiscountPriceItems()));
        order.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalSurchargePriceItems()));
        order.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalTaxPriceItems()));
        order.setCancelReason(GetDataToCommunicate.convertObjectToString(orderGetMain.getCancel_reason()));
        order.setShiftLocalId(GetDataToCommunicate.convertObjectToString(orderGetMain.getShiftLocalId()));
        order.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getEwalletTransactionFlg()));
        order.setEwalletTransactionLocalId(orderGetMain.getEwalletTransactionLocalId());
        order.setEwalletResponse(orderGetMain.getEwalletResponse());
        order.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getEwalletType()));
        order.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getPaymentMethod()));
        order.setAddress(orderGetMain.getAddress());
        order.setDeliverymanId(orderGetMain.getDeliverymanId());
        // Total goes through getOrderTotalFromPush, while grand total is the raw totalGrand parsed
        // by parseStringToFloat, so the two values are derived separately.
        order.setTotal((float)ProcessOrderUtils.getOrderTotalFromPush(orderGetMain.getTotalGrand(), orderGetMain.getTotalTax()));
        order.setGrandTotal(GetDataToCommunicate.parseStringToFloat(orderGetMain.getTotalGrand()));
		order.setMemo_2(orderGetMain.getHistoryOrder() != null ? orderGetMain.getHistoryOrder() : "");
		order.setAppIdentifyId(orderGetMain.getAppIdentifyId());
    }

    /**
     * First step of the legacy sync path: writes a server sync response into an OldVersionModel,
     * which transferOrderFromOldOrder later copies onto an OrderModel. Server flags are set to 2.
     * Version code and status default to 0 when null or empty, where
     * updateNewOrderFromGetMainOrder defaults the version to 1; other non-numeric text still
     * throws NumberFormatException.
     */
    public static void updateOldOrderFromSyncOrderServer(OldVersionModel order, SyncOrderModelServer serverModel) {
        order.setVersionCodeChangeOrder(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getVersionCodeChangeOrder()));
        order.setTableId(GetDataToCommunicate.parseStringToLong(serverModel.getTableId()));
        order.setTableName(GetDataToCommunicate.convertObjectToString(serverModel.getTableName()));
        // A missing last update becomes "" here, not the current time as in the GetMainModel
        // mappers.
        order.setTimeModified(serverModel.getLastUpdate() == null ? "" : serverModel.getLastUpdate());
        order.setOrderServerId(serverModel.getOrderId());
        order.setCustomer_id(serverModel.getCustomerId() == null ? "" : serverModel.getCustomerId());
        order.setCustomer_name(serverModel.getCustomerName() == null ? "" : serverModel.getCustomerName());
        // Person count and surcharge are parsed after a null check only, so an empty string throws
        // NumberFormatException.
        order.setPersonQuantity(serverModel.getPersonNum() == null ? 1 : Integer.parseInt(serverModel.getPersonNum()));
        order.setSurcharge(serverModel.getSurcharge() == null ? 0 : Float.parseFloat(serverModel.getSurcharge()));
        order.setOrderCode(serverModel.getOrderCode() == null ? "" : serverModel.getOrderCode());
        order.setServerFlags(2);
        order.setVersionCode(serverModel.getVersion_code() != null && !serverModel.getVersion_code().equals("") ? Integer.parseInt(serverModel.getVersion_code()) : 0);
        order.setStatus(serverModel.getStatus() != null && !serverModel.getStatus().equals("") ? Integer.parseInt(serverModel.getStatus()) : 0);
        order.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getCustomerOrderCount()));
        order.setSurchargeReason(GetDataToCommunicate.convertObjectToString(serverModel.getSurchargeReason()));
        order.setTimesPrinted(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getTimesPrinted()));
        order.setTableStatus(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getTable_status()));
        order.setMultipayMethod(GetDataToCommunicate.convertObjectToString(serverModel.getMultipaymethod()));
        order.setCustomerPhoneNumber(GetDataToCommunicate.convertObjectToString(serverModel.getCustomer_phone_number()));
        order.setReturnDate(GetDataToCommunicate.convertObjectToString(serverModel.getReturn_date()));
        order.setShiftLocalId(GetDataToCommunicate.convertObjectToString(serverModel.getShiftLocalId()));
        order.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getEwalletTransactionFlg()));
        order.setEwalletTransactionLocalId(GetDataToCommunicate.convertObjectToString(serverModel.getEwalletTransactionLocalId()));
        order.setEwalletResponse(GetDataToCommunicate.convertObjectToString(serverModel.getEwalletResponse()));
        order.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getEwalletType()));
        // The three item totals are stored without conversion; transferOrderFromOldOrder parses
        // them with parseStringToDouble when copying onward.
        order.setTotalDiscountPriceItems(serverModel.getTotalDiscountPriceItems());
        order.setTotalSurchargePriceItems(serverModel.getTotalSurchargePriceItems());
        order.setAddress(serverModel.getAddress());
        order.setDeliverymanId(serverModel.getDeliverymanId());
        order.setTotalTaxPriceItems(serverModel.getTotalTaxPriceItems());
		order.setMemo_2(GetDataToCommunicate.convertObjectToString(serverModel.getHistoryOrder()));
    }

    /**
     * Applies a sync response straight to a local order without the OldVersionModel step. Unlike
     * updateOldOrderFromSyncOrderServer it does not touch table id, table name or the change-order
     * version, but it does set the shipping price and parses the item totals to doubles here.
     * Server flags become 2.
     */
    public static void updateOrderFromSyncOrderServer(OrderModel order, SyncOrderModelServer serverModel){
        order.setTimeModified(serverModel.getLastUpdate() == null ? "" : serverModel.getLastUpdate());
        // Both null and empty order ids are stored as "", so the server id is never null after
        // this line.
        order.setOrderServerId(!TextUtils.isEmpty(serverModel.getOrderId()) ? serverModel.getOrderId() : "");
        order.setCustomer_id(serverModel.getCustomerId() == null ? "" : serverModel.getCustomerId());
        order.setCustomer_name(serverModel.getCustomerName() == null ? "" : serverModel.getCustomerName());
        order.setPersonQuantity(serverModel.getPersonNum() == null ? 1 : Integer.parseInt(serverModel.getPersonNum()));
        order.setSurcharge(serverModel.getSurcharge() == null ? 0 : Float.parseFloat(serverModel.getSurcharge()));
        order.setShipping_price(GetDataToCommunicate.parseStringToDouble(serverModel.getShippingPrice()));
        order.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getTable_status()));
        order.setMultipaymethod(!TextUtils.isEmpty(serverModel.getMultipaymethod()) ? serverModel.getMultipaymethod() : "");
        order.setCustomer_phone_number(!TextUtils.isEmpty(serverModel.getCustomer_phone_number()) ? serverModel.getCustomer_phone_number() : "");
        order.setReturn_date(!TextUtils.isEmpty(serverModel.getReturn_date()) ? serverModel.getReturn_date() : "");
        order.setOrderCode(serverModel.getOrderCode() == null ? "" : serverModel.getOrderCode());
        order.setServerFlags(2);
        // Status and version code go through parseStringToInt with no explicit default, unlike the
        // 0 defaults in updateOldOrderFromSyncOrderServer.
        order.setStatus(GetDataToCommunicate.parseStringToInt(serverModel.getStatus()));
        order.setVersionCode(GetDataToCommunicate.parseStringToInt(serverModel.getVersion_code()));
        order.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getCustomerOrderCount()));
        order.setSurchargeReason(GetDataToCommunicate.convertObjectToString(serverModel.getSurchargeReason()));
        order.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(serverModel.getTotalDiscountPriceItems()));
        order.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(serverModel.getTotalSurchargePriceItems()));
        order.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(serverModel.getTotalTaxPriceItems()));
        order.setTimesPrinted(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getTimesPrinted()));
        order.setShiftLocalId(GetDataToCommunicate.convertObjectToString(serverModel.getShiftLocalId()));
        order.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getEwalletTransactionFlg()));
        order.setEwalletTransactionLocalId(serverModel.getEwalletTransactionLocalId());
        order.setEwalletResponse(serverModel.getEwalletResponse());
        order.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getEwalletType()));
        order.setAddress(serverModel.getAddress());
        order.setDeliverymanId(serverModel.getDeliverymanId());
		order.setMemo_2(serverModel.getHistoryOrder() != null ? serverModel.getHistoryOrder() : "");
    }

    /**
     * Prepares a brand-new order from a server GetMainModel: sets the creation time and local id,
     * which updateAllFieldsOrderFromServer never writes, then hands over the rest. The creation
     * time comes from StringDateFormat.convertToCalendarStandardFormat, with getTime() called
     * directly on its result. The local id falls back to "1" when missing or empty, as in
     * updateNewOrderFromGetMainOrder.
     */
    public static void updateAllFieldNewOrderFromServer(OrderModel order, GetMainModel orderGetMain) {
        Date orderRegDateLocalTime = StringDateFormat.convertToCalendarStandardFormat(orderGetMain.getOrder_regdate_local_time()).getTime();
        order.setTimeCreated(orderRegDateLocalTime);
        order.setLocalId(orderGetMain.getOrder_local_id() != null && !orderGetMain.getOrder_local_id().equals("") ? orderGetMain.getOrder_local_id() : "1");

        // The delegate writes neither the creation time nor the local id, so the values set above
        // survive the call.
        updateAllFieldsOrderFromServer(order, orderGetMain);
    }

    /**
     * Overwrites most synced fields of an order from a GetMainModel, taking the server id from the
     * model itself rather than from an argument. Creation time, local id, server flags and grand
     * total are left alone, so an existing order keeps those local values. Defaults differ from
     * the other GetMainModel mappers: order type 0 instead of 1, table name "-" instead of "",
     * extra status null instead of "1", and the discount id is cleared to "".
     */
    public static void updateAllFieldsOrderFromServer(OrderModel order, GetMainModel orderGetMain) {
        order.setVersion_code_change_order(GetDataToCommunicate.parseStringToInt(orderGetMain.getVersionCodeChangeOrder()));
        order.setShop_server_id(orderGetMain.getShopId());
        order.setAudioUrl(orderGetMain.getAudio1() != null && orderGetMain.getAudio1().size() > 0 ? orderGetMain.getAudio1().get(0) : "");
        // Table id is checked for null only, so "" or any non-numeric text throws
        // NumberFormatException from Long.parseLong; a present table id has to be numeric.
        order.setTableId(orderGetMain.getTableId() != null ? Long.parseLong(orderGetMain.getTableId()) : 0);
        // Last update is stored as it stands, null included, with no current-time fallback.
        order.setTimeModified(orderGetMain.getLastUpdate());
        order.setOrderServerId(orderGetMain.getOrderId());
        order.setStatus(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getOrderStatus()));
        order.setType(orderGetMain.getOrderType() != null ? Integer.parseInt(orderGetMain.getOrderType()) : 0);
        order.setTotal((float) ProcessOrderUtils.getOrderTotalFromPush(orderGetMain.getTotalGrand(), orderGetMain.getTotalTax()));
        order.setNote(orderGetMain.getNote() == null ? "" : orderGetMain.getNote());
        order.setWorkShiftId(orderGetMain.getShift_id() == null ? "" : orderGetMain.getShift_id());
        // This checks the model's own status and guards against null: status "2" or "4" gives 1,
        // while null or anything else gives 0.
        order.setIsChecked(orderGetMain.getOrderStatus() != null
                && (orderGetMain.getOrderStatus().equals("2") || orderGetMain.getOrderStatus().equals("4")) ? 1 : 0);
        order.setTableName(orderGetMain.getTableName() == null ? "-" : orderGetMain.getTableName());
        // A null or empty area id gives room id 0; other text must parse as a long.
        order.setRoomId(orderGetMain.getAreaId() != null && !TextUtils.isEmpty(orderGetMain.getAreaId()) ? Long.parseLong(orderGetMain.getAreaId()) : 0);
        order.setRoomName(orderGetMain.getAreaName() != null && !orderGetMain.getAreaName().equals("") ? orderGetMain.getAreaName() : "");
        order.setSurcharge(orderGetMain.getSurcharge() == null ? 0 : Float.parseFloat(orderGetMain.getSurcharge()));
        order.setShipping_price(GetDataToCommunicate.parseStringToDouble(orderGetMain.getShippingPrice()));

        order.setMultipaymethod(TextUtils.isEmpty(orderGetMain.getMultipaymethod()) ? "" : orderGetMain.getMultipaymethod());
        order.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getTable_status()));
        order.setCustomer_phone_number(TextUtils.isEmpty(orderGetMain.getCustomer_phone_number()) ? "" : orderGetMain.getCustomer_phone_number());
        order.setReturn_date(TextUtils.isEmpty(orderGetMain.getReturn_date()) ? "" : orderGetMain.getReturn_date());

        order.setOrderCode(orderGetMain.getOrderCode() == null ? "" : orderGetMain.getOrderCode());
        // Person count defaults to 1 when null, but "" throws NumberFormatException from
        // Integer.parseInt.
        order.setPersonQuantity(orderGetMain.getPerson_num() != null ? Integer.parseInt(orderGetMain.getPerson_num()) : 1);
        order.setCustomer_id(orderGetMain.getCustomer_id() == null ? "" : orderGetMain.getCustomer_id());
        order.setCustomer_name(orderGetMain.getCustomer_name() == null ? "" : orderGetMain.getCustomer_name());

        order.setTax_price(orderGetMain.getTax_price() == null ? 0 : Float.parseFloat(orderGetMain.getTax_price()));
        order.setTax_percent(orderGetMain.getTax_percent() == null ? 0 : Float.parseFloat(orderGetMain.getTax_percent()));
        order.setMemo_1(GetDataToCommunicate.convertObjectToString(orderGetMain.getTaxJson()));

        // Discount and surcharge prices and percents are parsed after a null check only, so ""
        // throws NumberFormatException.
        order.setDiscount_price(orderGetMain.getDiscount_price() != null ? Float.parseFloat(orderGetMain.getDiscount_price()) : 0);
        order.setDiscount_percent(orderGetMain.getDiscount_percent() != null ? Float.parseFloat(orderGetMain.getDiscount_percent()) : 0);
        order.setDiscount_reason(orderGetMain.getDiscount_reason() != null ? orderGetMain.getDiscount_reason() : "");

        order.setSurcharge_price(orderGetMain.getSurcharge_price() != null ? Float.parseFloat(orderGetMain.getSurcharge_price()) : 0);
        order.setSurcharge_percent(orderGetMain.getSurcharge_percent() != null ? Float.parseFloat(orderGetMain.getSurcharge_percent()) : 0);

        // Table group price and id also map the literal text "null" to "0", besides null and "",
        // so a server value of "null" is stored as "0" rather than as the word.
        order.setTablegroup_price(orderGetMain.getTablegroup_price() != null && !orderGetMain.getTablegroup_price().equals("") && !orderGetMain.getTablegroup_price().equals("null") ? orderGetMain.getTablegroup_price() : "0");
        order.setTablegroup_price_id(orderGetMain.getTablegroup_price_id() != null && !orderGetMain.getTablegroup_price_id().equals("") && !orderGetMain.getTablegroup_price_id().equals("null") ? orderGetMain.getTablegroup_price_id() : "0");

        order.setCashier_id(orderGetMain.getCashier_id() != null ? orderGetMain.getCashier_id() : "");
        order.setCashier(orderGetMain.getCashier_name() != null ? orderGetMain.getCashier_name() : "");
        order.setUsername(orderGetMain.getUsername() == null ? "" : orderGetMain.getUsername());
        // A null account id becomes "" here, not the text "null" that the concatenation in the
        // other two GetMainModel mappers produces.
        order.setUserid(orderGetMain.getOrder_accountid() == null ? "" : orderGetMain.getOrder_accountid());

        order.setVersionCode(GetDataToCommunicate.parseStringToInt(orderGetMain.getVersion_code()));

        // Extra status is copied as it stands, null included; both branches of the ternary yield
        // the server value.
        order.setExtra_status(orderGetMain.getExtra_status() != null ? orderGetMain.getExtra_status() : null);

        //Parse Non Null
        order.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getCustomerOrderCount()));
        order.setTimesPrinted(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getTimesPrinted()));

        order.setSurchargeReason(GetDataToCommunicate.convertObjectToString(orderGetMain.getSurchargeReason()));
        order.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalDiscountPriceItems()));
        order.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalSurchargePriceItems()));
        order.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(orderGetMain.getTotalTaxPriceItems()));

        order.setCancelReason(GetDataToCommunicate.convertObjectToString(orderGetMain.getCancel_reason()));
        order.setShiftLocalId(GetDataToCommunicate.convertObjectToString(orderGetMain.getShiftLocalId()));
        order.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getEwalletTransactionFlg()));
        order.setEwalletTransactionLocalId(orderGetMain.getEwalletTransactionLocalId());
        order.setEwalletResponse(orderGetMain.getEwalletResponse());
        order.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getEwalletType()));
        order.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(orderGetMain.getPaymentMethod()));
        // The paid amount goes through parseStringToFloat instead of the explicit null and empty
        // checks used by the other GetMainModel mappers.
        order.setPaid_mount(GetDataToCommunicate.parseStringToFloat(orderGetMain.getPaid_amount()));
        order.setAddress(orderGetMain.getAddress());
        order.setDeliverymanId(orderGetMain.getDeliverymanId());
        // The discount id is reset to "" on every call, so any discount id stored locally is
        // dropped after a server refresh.
        order.setDiscount_id("");
        order.setMemo_2(orderGetMain.getHistoryOrder() != null ? orderGetMain.getHistoryOrder() : "");
		order.setAppIdentifyId(orderGetMain.getAppIdentifyId());
    }

    /**
     * Builds a new print response from a local order, the reverse of the other convertToOrderPrint
     * overload. It writes every field that overload reads, plus the print-bill count, and sends
     * order.getAction() in the action field rather than any status, since the inbound side derives
     * the status from the action. Numbers become strings by concatenation, so a paid amount of
     * 12.5 is sent as "12.5" and read back through parseStringToFloat.
     */
    public static PrintBarkitchenReponse convertToOrderPrint(OrderModel order) {
        PrintBarkitchenReponse printModel = new PrintBarkitchenReponse();
        printModel.setCashierName(order.getCashier());
        printModel.setAction("" + order.getAction());
        printModel.setTimesPrintBill("" + order.getTimesPrint());
        printModel.setShopId(order.getShop_server_id());
        // The creation time is formatted with StringDateFormat.convertDateToStandardServer; the
        // inbound overload parses it back with convertToCalendarStandardFormat.
        printModel.setOrderLocalDate(StringDateFormat.convertDateToStandardServer(order.getTimeCreated()));
        printModel.setOrderCode(order.getOrderCode());
        printModel.setOrderAccountName(order.getUsername());
        printModel.setShiftName(order.getWorkShiftName());
        printModel.setLastUpdate(order.getTimeModified());
        printModel.setTableName(order.getTableName());
        printModel.setNote(order.getNote());
        printModel.setCustomerName(order.getCustomer_name());
        printModel.setSurcharge("" + order.getSurcharge());
        printModel.setPaidTotal("" + order.getPaid_mount());
        printModel.setDiscountPercent("" + order.getDiscount_percent());
        printModel.setDiscountPrice("" + order.getDiscount_price());
        printModel.setSurchargePrice("" + order.getSurcharge_price());
        printModel.setTablegroupPrice(order.getTablegroup_price());
        printModel.setSurchargePercent("" + order.getSurcharge_percent());
        printModel.setTaxPrice("" + order.getTax_price());
        printModel.setTaxPercent("" + order.getTax_percent());
        printModel.setTaxJson(order.getMemo_1());
        printModel.setPaymentMethod("" + order.getMethod_payment());
        printModel.setShippingPrice("" + order.getShipping_price());
        printModel.setTablegroupPriceId(order.getTablegroup_price_id());
        printModel.setChangeMoney(order.getChangeMoney());
        printModel.setPayMoney(order.getPayMoney());
        // Fields wrapped in convertObjectToString go through the same helper the inbound overload
        // uses, while cashier name, note, table name, address and the other unwrapped strings are
        // passed as they stand, nulls included.
        printModel.setOrderServerId(GetDataToCommunicate.convertObjectToString(order.getOrderServerId()));
        printModel.setOrderLocalId(GetDataToCommunicate.convertObjectToString(order.getLocalId()));
        printModel.setMultipayMethod(GetDataToCommunicate.convertObjectToString(order.getMultipaymethod()));
        printModel.setTableStatus("" + order.getTable_status());
        printModel.setCustomerPhoneNumber(GetDataToCommunicate.convertObjectToString(order.getCustomer_phone_number()));
        printModel.setReturnDate(GetDataToCommunicate.convertObjectToString(order.getReturn_date()));
        printModel.setTimesPrinted("" + order.getTimesPrinted());
        printModel.setSurchargeReason(GetDataToCommunicate.convertObjectToString(order.getSurchargeReason()));
        printModel.setTotalDiscountPriceItems("" + order.getTotalDiscountPriceItems());
        printModel.setTotalSurchargePriceItems("" + order.getTotalSurchargePriceItems());
        printModel.setTotalTaxPriceItems("" + order.getTotalTaxPriceItems());
        printModel.setDiscountReason(GetDataToCommunicate.convertObjectToString(order.getDiscount_reason()));
        printModel.setCustomerId(GetDataToCommunicate.convertObjectToString(order.getCustomer_id()));
        printModel.setAddress(order.getAddress());
        printModel.setDeliverymanId(order.getDeliverymanId());
        // The history is sent from memo_2, matching the inbound overload, which writes it back
        // into memo_2.
        printModel.setHistoryOrder(order.getMemo_2());
        return printModel;
    }
}
