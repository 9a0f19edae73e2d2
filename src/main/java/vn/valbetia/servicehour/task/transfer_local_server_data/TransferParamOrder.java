/*
 * Flattens an OrderModel into string key/value pairs for the server: one method builds the
 * autosync payload, the other the payload for printing a bill on another device. Both write into
 * the map the caller passes in and never clear it, so keys already there and not written again
 * survive, and a later put of the same key replaces an earlier one. Gaps are filled from the
 * stored login, shop, device and shift data. Both call ProcessOrderUtils.calTotalsItems and store
 * its item totals on the order before reading them back, so the passed order is changed as a side
 * effect.
 */
package vn.valbetia.servicehour.task.transfer_local_server_data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Map;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Chuyển dữ liệu đơn hàng thành các tham số gửi đi
 */
public final class TransferParamOrder {

    /**
     * Builds the sync payload from the order's current fields. Missing modified and created times
     * fall back to the current time from GetDataToCommunicate, while a missing print time or local
     * id falls back to an empty string.
     */
    public static void transferOrderToParamAutosync(Context context, Map<String, String> params, OrderModel orderModel) {
        params.put("token", GetDataToCommunicate.returnToken(context));

        params.put("table_name", "" + GetDataToCommunicate.convertObjectToString(orderModel.getTableName()));
        // address starts empty here but is replaced further down by the order's own address; phone
        // stays empty.
        params.put("address", "");
        params.put("phone", "");

        // last_update passes the order's modified time through as stored text, with no
        // reformatting.
        if (orderModel.getTimeModified() != null) {
            params.put("last_update", orderModel.getTimeModified());
        } else {
            params.put("last_update", GetDataToCommunicate.returnNow());
        }

        if (orderModel.getTimeCreated() != null) {
            // A new formatter is made on each call and renders the created time as yyyy-MM-dd
            // HH:mm:ss in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            params.put("order_local_date", simpleDateFormat.format(orderModel.getTimeCreated()));
        } else {
            params.put("order_local_date", GetDataToCommunicate.returnNow());
        }

        params.put("shop_id", GetDataToCommunicate.returnShopId(context));

        if (orderModel.getTimePrint() != null) {
            params.put("print_date", orderModel.getTimePrint());
        } else {
            params.put("print_date", "");
        }

        params.put("version_code", "" + orderModel.getVersionCode());

        if (orderModel.getLocalId() != null) {
            params.put("order_local_id", orderModel.getLocalId());
        } else {
            params.put("order_local_id", "");
        }
        params.put("multipaymethod", "" + GetDataToCommunicate.convertObjectToString(orderModel.getMultipaymethod()));

        params.put("table_status", "" + orderModel.getTable_status());
        params.put("customer_phone_number", "" + GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_phone_number()));
        params.put("return_date", "" + GetDataToCommunicate.convertObjectToString(orderModel.getReturn_date()));
        params.put("order_account_name", GetDataToCommunicate.convertObjectToString(orderModel.getUsername()));

        params.put("order_account_id", GetDataToCommunicate.convertObjectToString(orderModel.getUserid()));

        // order_id carries the order's server-side id, while order_local_id above carries the id
        // the order has on this device.
        params.put("order_id", "" + GetDataToCommunicate.convertObjectToString(orderModel.getOrderServerId()));

        params.put("order_type", "" + orderModel.getType());

        params.put("order_status", "" + orderModel.getStatus());

        params.put("device_id", GetDataToCommunicate.returnDeviceId(context));

        params.put("note", GetDataToCommunicate.convertObjectToString(orderModel.getNote()));

        params.put("customer_id", GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_id()));
        params.put("customer_name", GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_name()));

        params.put("surcharge", GetDataToCommunicate.convertObjectToString(orderModel.getSurcharge()));

        params.put("person_num", "" + orderModel.getPersonQuantity());

        params.put("table_id", "" + orderModel.getTableId());

        params.put("paid_total", "" + orderModel.getPaid_mount());
        // discount_id and surcharge_id are sent empty; the discount and surcharge travel as
        // reason, price and percent.
        params.put("discount_id", "");
        params.put("discount_percent", "" + orderModel.getDiscount_percent());

        params.put("discount_reason", GetDataToCommunicate.convertObjectToString(orderModel.getDiscount_reason()));
        params.put("discount_price", "" + orderModel.getDiscount_price());
        params.put("surcharge_id", "");
        params.put("surcharge_price", "" + orderModel.getSurcharge_price());

        params.put("tablegroup_price", GetDataToCommunicate.convertObjectToString(orderModel.getTablegroup_price()));
        // tablegroup_price_id goes through parseStringToIntDefaultZero here but through
        // convertObjectToString in the print payload.
        params.put("tablegroup_price_id", "" + GetDataToCommunicate.parseStringToIntDefaultZero(orderModel.getTablegroup_price_id()));
        params.put("surcharge_percent", "" + orderModel.getSurcharge_percent());
        params.put("tax_price", "" + orderModel.getTax_price());
        params.put("tax_percent", "" + orderModel.getTax_percent());

        // The order's memo_1 field is what is sent as order_tax.
        params.put("order_tax", "" + GetDataToCommunicate.convertObjectToString(orderModel.getMemo_1()));
        // total_price is sent as 0 here and as an empty string in the print payload.
        params.put("total_price", "" + 0);

        // When the order has no shift id, the first entry of the stored shift data is sent in its
        // place.
        if (TextUtils.isEmpty(orderModel.getWorkShiftId())) {
            params.put("shift_id", GetDataToCommunicate.returnShiftData(context).get(0));
        } else {
            params.put("shift_id", GetDataToCommunicate.convertObjectToString(orderModel.getWorkShiftId()));
        }
        // Both create flags are sent as 1 on every sync, whatever the order holds.
        params.put("create_transaction", "" + 1);
        params.put("create_inventory", "" + 1);
        params.put("cancel_reason", GetDataToCommunicate.convertObjectToString(orderModel.getCancelReason()));
        params.put("extra_status", "" + GetDataToCommunicate.parseStringToIntDefaultZero(orderModel.getExtra_status()));
        params.put("version_code_change_order", "" + orderModel.getVersion_code_change_order());

        params.put("payment_method", "" + orderModel.getMethod_payment());
        // When the order has no cashier id, both the cashier name and id come from the stored
        // login preferences instead of the order.
        if (TextUtils.isEmpty(orderModel.getCashier_id())) {
            params.put("cashier_name", "" + SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
            params.put("cashier_id", "" + SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        } else {
            params.put("cashier_name", GetDataToCommunicate.convertObjectToString(orderModel.getCashier()));
            params.put("cashier_id", GetDataToCommunicate.convertObjectToString(orderModel.getCashier_id()));
        }
        // A table id of 0 is reported as table_type 1 and any other id as 0, e.g. tableId 5 gives
        // table_type 0.
        if (orderModel.getTableId() == 0) {
            params.put("table_type", "" + 1);
        } else {
            params.put("table_type", "" + 0);
        }
        // order_code is added only when the order type is 2 or the local code-generation
        // preference is on, and in either case only when the order has a code. Otherwise this
        // method does not touch the key, so the map keeps whatever it held before.
        if ((orderModel.getType() == 2 || SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.format.GEN_ORDER_CODE_BY_LOCAL")) &&
                !TextUtils.isEmpty(orderModel.getOrderCode())) {
            params.put("order_code", GetDataToCommunicate.convertObjectToString(orderModel.getOrderCode()));
        }
        params.put("surcharge_reason", GetDataToCommunicate.convertObjectToString(orderModel.getSurchargeReason()));
        // Item-level totals come back as discount, surcharge and tax at indexes 0, 1 and 2. They
        // are stored on the order first and then read back through its getters, so the order keeps
        // them after this call.
        double[] totalDiscountAndSurchargeAndTax = ProcessOrderUtils.calTotalsItems(orderModel);
        orderModel.setTotalDiscountPriceItems(totalDiscountAndSurchargeAndTax[0]);
        orderModel.setTotalSurchargePriceItems(totalDiscountAndSurchargeAndTax[1]);
        orderModel.setTotalTaxPriceItems(totalDiscountAndSurchargeAndTax[2]);

        params.put("total_discount_price_items", GetDataToCommunicate.convertObjectToString(orderModel.getTotalDiscountPriceItems()));
        params.put("total_surcharge_price_items", GetDataToCommunicate.convertObjectToString(orderModel.getTotalSurchargePriceItems()));
        params.put("total_tax_price_items", GetDataToCommunicate.convertObjectToString(orderModel.getTotalTaxPriceItems()));
        params.put("customer_order_count", "" + orderModel.getCustomerOrderCount());
        // prefix_order_code falls back to BH when the format preference is unset.
        params.put("prefix_order_code", SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.PREFIX_ORDER_CODE", "BH"));
        params.put("havepromotionid", "" + orderModel.getHavepromotionid());
        params.put("shipping_price", "" + orderModel.getShipping_price());
        params.put("shift_local_id", GetDataToCommunicate.convertObjectToString(orderModel.getShiftLocalId()));
        params.put("ewallet_transaction_flg", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletTransactionFlg()));
        params.put("ewallet_transaction_local_id", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletTransactionLocalId()));
        params.put("ewallet_response", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletResponse()));
        params.put("ewallet_type", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletType()));
        params.put("times_printed", "" + orderModel.getTimesPrinted());
        // This replaces the empty address put near the top; address and deliveryman id are passed
        // through as the order holds them, with no conversion.
        params.put("address", orderModel.getAddress());
        params.put("deliveryman_id", orderModel.getDeliverymanId());
        // history_order is taken from memo_2, or an empty string when memo_2 is null.
        params.put("history_order", orderModel.getMemo_2() != null ? orderModel.getMemo_2() : "");

        params.put("installed_from_playstore", "" + MyApp.isInstalledFromPlayStore);
        // Device name joins the manufacturer and model with a single space.
        params.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
        // is_return_money, taken from memo_3, is added only when memo_3 has text.
        if (!TextUtils.isEmpty(orderModel.getMemo_3())) {
            params.put("is_return_money", orderModel.getMemo_3());
        }
        // The three log keys are added together, and only when the order has a log type.
        if (orderModel.getLog_order_type() != null) {
            params.put("log_order", GetDataToCommunicate.convertObjectToString(orderModel.getLog_order()));
            params.put("log_order_type", GetDataToCommunicate.convertObjectToString(orderModel.getLog_order_type()));
            params.put("action", GetDataToCommunicate.convertObjectToString(orderModel.getAction_log()));
        }
        params.put("merged_order_id", GetDataToCommunicate.convertObjectToString(orderModel.getMergedOrderId()));
        params.put("external_app_identify_id", "" + orderModel.getAppIdentifyId());
    }

    /**
     * Builds the payload for printing this order's bill on the device named by deviceIdPrint. The
     * action, print count and printing staff name come from the caller, while token, shop id and
     * device id come from the application context rather than a passed Context.
     */
    public static void transferOrderToParamsPrintAnotherDevice(Map<String, String> parameters, OrderModel orderModel,
                                                               String deviceIdPrint, int action, int timesPrintBill, String staffNamePrint) {
        parameters.put("action", "" + action);
        parameters.put("staff_name_print", staffNamePrint);
        parameters.put("times_print_bill", "" + timesPrintBill);
        parameters.put("note", GetDataToCommunicate.convertObjectToString(orderModel.getNote()));
        parameters.put("customer_name", GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_name()));
        parameters.put("surcharge", "" + orderModel.getSurcharge());

        parameters.put("paid_total", "" + orderModel.getPaid_mount());

        parameters.put("discount_percent", "" + orderModel.getDiscount_percent());

        parameters.put("discount_price", "" + orderModel.getDiscount_price());
        parameters.put("surcharge_price", "" + orderModel.getSurcharge_price());
        // tablegroup_price is parsed to a double here, while the sync payload sends it as text.
        parameters.put("tablegroup_price", "" + GetDataToCommunicate.parseStringToDouble(orderModel.getTablegroup_price()));
        parameters.put("surcharge_percent", "" + orderModel.getSurcharge_percent());
        parameters.put("tax_price", "" + orderModel.getTax_price());
        parameters.put("tax_percent", "" + orderModel.getTax_percent());
        parameters.put("order_tax", "" + GetDataToCommunicate.convertObjectToString(orderModel.getMemo_1()));
        parameters.put("payment_method", "" + orderModel.getMethod_payment());
        // The cashier_name put here is replaced by the cashier branch further down.
        parameters.put("cashier_name", "" + GetDataToCommunicate.convertObjectToString(orderModel.getCashier()));
        parameters.put("shipping_price", "" + orderModel.getShipping_price());
        parameters.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        parameters.put("device_print", deviceIdPrint);
        parameters.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        parameters.put("order_code", GetDataToCommunicate.convertObjectToString(orderModel.getOrderCode()));
        parameters.put("prefix_order_code", SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.PREFIX_ORDER_CODE", "BH"));
        parameters.put("order_account_id", orderModel.getUserid() == null ? "" : orderModel.getUserid());
        parameters.put("order_account_name", GetDataToCommunicate.convertObjectToString(orderModel.getUsername()));
        parameters.put("shift_name", GetDataToCommunicate.convertObjectToString(orderModel.getWorkShiftName()));
        parameters.put("last_update", GetDataToCommunicate.convertObjectToString(orderModel.getTimeModified()));
        parameters.put("table_name", GetDataToCommunicate.convertObjectToString(orderModel.getTableName()));
        // history_order is put again near the end with an explicit null check, and that later
        // value is the one that remains in the map.
        parameters.put("history_order", GetDataToCommunicate.convertObjectToString(orderModel.getMemo_2()));

        parameters.put("tablegroup_price_id", "" + GetDataToCommunicate.convertObjectToString(orderModel.getTablegroup_price_id()));
        if (orderModel.getTimeCreated() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            parameters.put("order_local_date", simpleDateFormat.format(orderModel.getTimeCreated()));
        } else {
            parameters.put("order_local_date", GetDataToCommunicate.returnNow());
        }

        if (orderModel.getTimePrint() != null) {
            parameters.put("print_date", orderModel.getTimePrint());
        } else {
            parameters.put("print_date", "");
        }
        // order_local_id goes through convertObjectToString here, unlike the explicit null check
        // in the sync payload.
        parameters.put("order_local_id", "" + GetDataToCommunicate.convertObjectToString(orderModel.getLocalId()));

        // A null server id is sent as an empty string.
        parameters.put("order_id", orderModel.getOrderServerId() == null ? "" : orderModel.getOrderServerId());

        parameters.put("order_type", "" + orderModel.getType());

        // order_status is always sent as 40, whatever status the order itself holds.
        parameters.put("order_status", "40");

        parameters.put("version_code", "" + orderModel.getVersionCode());

        parameters.put("device_id", GetDataToCommunicate.returnDeviceId(MyApp.getAppContext()));

        parameters.put("customer_id", orderModel.getCustomer_id() == null ? "" : orderModel.getCustomer_id());

        parameters.put("person_num", "" + orderModel.getPersonQuantity());

        parameters.put("table_id", "" + orderModel.getTableId());

        parameters.put("discount_reason", orderModel.getDiscount_reason() == null ? "" : orderModel.getDiscount_reason());

        // Same shift fallback as the sync payload: the first entry of the stored shift data is
        // used when the order has no shift id.
        if (TextUtils.isEmpty(orderModel.getWorkShiftId())) {
            parameters.put("shift_id", GetDataToCommunicate.returnShiftData(MyApp.getAppContext()).get(0));
        } else {
            parameters.put("shift_id", GetDataToCommunicate.convertObjectToString(orderModel.getWorkShiftId()));
        }
        parameters.put("create_transaction", "" + 1);
        parameters.put("create_inventory", "" + 1);
        parameters.put("cancel_reason", GetDataToCommunicate.convertObjectToString(orderModel.getCancelReason()));
        // extra_status is sent as raw text, with 0 for null, instead of being parsed to an int as
        // in the sync payload.
        parameters.put("extra_status", orderModel.getExtra_status() == null ? "0" : orderModel.getExtra_status());
        parameters.put("version_code_change_order", "" + orderModel.getVersion_code_change_order());

        // This overwrites the cashier_name put above. With a cashier id on the order, a null
        // cashier name becomes an empty string; without one, both name and id come from the login
        // preferences.
        if (TextUtils.isEmpty(orderModel.getCashier_id())) {
            parameters.put("cashier_name", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
            parameters.put("cashier_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        } else {
            parameters.put("cashier_name", orderModel.getCashier() == null ? "" : orderModel.getCashier());
            parameters.put("cashier_id", orderModel.getCashier_id() == null ? "" : orderModel.getCashier_id());
        }
        // Same mapping as the sync payload: table id 0 gives table_type 1, any other id gives 0.
        if (orderModel.getTableId() == 0) {
            parameters.put("table_type", "" + 1);
        } else {
            parameters.put("table_type", "" + 0);
        }
        parameters.put("havepromotionid", "" + orderModel.getHavepromotionid());
        // shipping_price is put a second time with the same value as above.
        parameters.put("shipping_price", "" + orderModel.getShipping_price());
        parameters.put("multipaymethod", GetDataToCommunicate.convertObjectToString(orderModel.getMultipaymethod()));

        parameters.put("table_status", "" + orderModel.getTable_status());
        parameters.put("customer_phone_number", GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_phone_number()));
        parameters.put("return_date", GetDataToCommunicate.convertObjectToString(orderModel.getReturn_date()));
        parameters.put("customer_order_count", "" + orderModel.getCustomerOrderCount());
        parameters.put("surcharge_reason", GetDataToCommunicate.convertObjectToString(orderModel.getSurchargeReason()));

        // Item totals are stored back on the order before being read, just as in the sync payload,
        // so the caller's order is updated here too.
        double[] totalDiscountAndSurchargeAndTax = ProcessOrderUtils.calTotalsItems(orderModel);
        orderModel.setTotalDiscountPriceItems(totalDiscountAndSurchargeAndTax[0]);
        orderModel.setTotalSurchargePriceItems(totalDiscountAndSurchargeAndTax[1]);
        orderModel.setTotalTaxPriceItems(totalDiscountAndSurchargeAndTax[2]);

        parameters.put("total_discount_price_items", GetDataToCommunicate.convertObjectToString(orderModel.getTotalDiscountPriceItems()));
        parameters.put("total_surcharge_price_items", GetDataToCommunicate.convertObjectToString(orderModel.getTotalSurchargePriceItems()));
        parameters.put("total_tax_price_items", GetDataToCommunicate.convertObjectToString(orderModel.getTotalTaxPriceItems()));

        parameters.put("times_printed", "" + orderModel.getTimesPrinted());

        parameters.put("shift_name", GetDataToCommunicate.convertObjectToString(orderModel.getWorkShiftName()));
        // change_money and pay_money appear only in this payload, not in the sync one.
        parameters.put("change_money", GetDataToCommunicate.convertObjectToString(orderModel.getChangeMoney()));

        parameters.put("pay_money", GetDataToCommunicate.convertObjectToString(orderModel.getPayMoney()));
        // total_price is sent as an empty string here.
        parameters.put("total_price", "");

        parameters.put("shift_local_id", GetDataToCommunicate.convertObjectToString(orderModel.getShiftLocalId()));
        parameters.put("ewallet_transaction_flg", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletTransactionFlg()));
        parameters.put("ewallet_transaction_local_id", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletTransactionLocalId()));
        parameters.put("ewallet_response", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletResponse()));
        parameters.put("ewallet_type", GetDataToCommunicate.convertObjectToString(orderModel.getEwalletType()));
        parameters.put("address", GetDataToCommunicate.convertObjectToString(orderModel.getAddress()));
        parameters.put("deliveryman_id", GetDataToCommunicate.convertObjectToString(orderModel.getDeliverymanId()));
        // This final history_order put is the value that remains, replacing the one written
        // earlier.
        parameters.put("history_order", orderModel.getMemo_2() != null ? orderModel.getMemo_2() : "");
        // As in the sync payload, is_return_money is added only when memo_3 has text.
        if (!TextUtils.isEmpty(orderModel.getMemo_3())) {
            parameters.put("is_return_money", orderModel.getMemo_3());
        }
    }
}
