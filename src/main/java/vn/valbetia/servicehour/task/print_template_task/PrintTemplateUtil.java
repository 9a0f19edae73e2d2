/*
 * Picks a server HTML template for a receipt and fills it with order, item or transaction values.
 * findTemplate builds a query from device, receipt type and bill language, then tries four lookups
 * in turn. The screen and capture factories return the template-based class whenever such a
 * template exists. The rendering methods turn model fields into strings and pass them to render,
 * which expands the item section first and then replaces keys. Rendering returns an empty string
 * when there is no template or no data.
 */
package vn.valbetia.servicehour.task.print_template_task;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrintTemplateModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.print_template.PrintTemplateAnotherDeviceFragment;
import vn.valbetia.servicehour.presentation.view.activity.print_template.PrintTemplateFragment;
import vn.valbetia.servicehour.presentation.view.activity.print_template.PrintTemplateKitchenAnotherDeviceFragment;
import vn.valbetia.servicehour.presentation.view.activity.print_template.PrintTemplateKitchenFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintKitchen;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.capture_print_background.CaptureOrderBill;
import vn.valbetia.servicehour.task.print.capture_print_background.CaptureOrderBillByTemplate;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.print_another_device.PrintKitchenAnotherDeviceFragment;
import vn.valbetia.servicehour.task.print_another_device.print_order.PrintOrderAnotherDeviceFragment;

/**
 * Server print templates (HTML, table print_template, downloaded by RepositoryPrintTemplate).
 * A template is chosen for this app (device "android") by receipt type and bill language: the
 * shop's default first, then the system default. When one exists, the template screens are used
 * instead of the built-in layouts.
 *
 * Template syntax: {{key}} is replaced by the HTML-escaped value; {{#items}}...{{/items}} repeats
 * its content per order item, with the item keys inside. Order keys: title_copy, shop_name,
 * shop_address, shop_phone, order_code, table_name, date_time, staff, cashier, customer_name,
 * customer_phone, note, total, discount, surcharge, tax, shipping, table_group_price,
 * grand_total, pay_money, change_money, cancel_reason. Item keys: name, quantity, price, amount,
 * note. Transaction keys: code, date_time, category, amount, note, wallet, staff, with_name.
 */
public class PrintTemplateUtil {
    /**
     * Set on every query, so only templates stored for this device value are found.
     */
    public static final String DEVICE_APP = "android";
    /** The receipt type of transaction (income / expense) slips; 8 is free among the bill types. */
    public static final int TYPE_TRANSACTION_BILL = 8;
    /**
     * DOTALL lets a section span lines, and the lazy group stops at the first closing tag. Two
     * separate sections therefore match one by one, and sections cannot nest.
     */
    private static final Pattern SECTION = Pattern.compile("\\{\\{#items\\}\\}(.*?)\\{\\{/items\\}\\}", Pattern.DOTALL);
    /**
     * Only lowercase letters and underscores match, with optional spaces. "{{ shop_name }}" gives
     * group 1 "shop_name", while "{{Shop}}" or "{{#items}}" are not keys and stay in the text as
     * written.
     */
    private static final Pattern KEY = Pattern.compile("\\{\\{\\s*([a-z_]+)\\s*\\}\\}");

    // ------------------------------------------------------------ choosing a template

    private static String billLanguage() {
        // A saved bill language wins; when it is empty or missing, the account's language is used.
        String saved = SharedPreferenceManage.getInstance().getString("KEY_LANGUAGE_BILL_SAVE");
        return TextUtils.isEmpty(saved) ? GetDataToCommunicate.getLanguageCodeByAccount(MyApp.getAppContext()) : saved;
    }

    private static PrintTemplateModel query(int receiptType) {
        // A filter object for the WorkWithDb lookups only; it is not saved.
        PrintTemplateModel query = new PrintTemplateModel();
        query.setDevice(DEVICE_APP);
        query.setReceiptType(receiptType);
        query.setLangcode(billLanguage());
        return query;
    }

    /** The template for a receipt type, or null when the shop uses the built-in layout. */
    public static PrintTemplateModel findTemplate(int receiptType) {
        PrintTemplateModel query = query(receiptType);
        WorkWithDb db = WorkWithDb.getInstance();
        // Each lookup runs only when the one before found nothing, so the first non-null result
        // wins.
        PrintTemplateModel template = db.getPrintDefaultTemplateShopByLanguage(query);
        if (template == null) template = db.getPrintDefaultTemplateShop(query);
        if (template == null) template = db.getPrintDefaultTemplateSystemByLanguage(query);
        if (template == null) template = db.getPrintDefaultTemplateSystem(query);
        // A row whose HTML is empty counts as no template, so callers fall back to the built-in
        // layout.
        return template == null || TextUtils.isEmpty(template.getTemplate()) ? null : template;
    }

    /** Receipt type of a bill for the order's state: paid, owed, cancelled, or provisional. */
    public static int getReceiptTypeBill(OrderModel order) {
        if (order == null) return PrintTemplateModel.TYPE_PROVISIONAL_BILL;
        // Status 4 gives TYPE_PAYMENT_BILL, 7 gives TYPE_OWE_BILL and 5 gives TYPE_CANCEL_BILL;
        // any other status gives TYPE_PROVISIONAL_BILL.
        switch (order.getStatus()) {
            case 4:
                return PrintTemplateModel.TYPE_PAYMENT_BILL;
            case 7:
                return PrintTemplateModel.TYPE_OWE_BILL;
            case 5:
                return PrintTemplateModel.TYPE_CANCEL_BILL;
            default:
                return PrintTemplateModel.TYPE_PROVISIONAL_BILL;
        }
    }

    /** Kitchen ticket kind 5 is a cancel ticket, 9 a quantity change, the rest new items. */
    private static int getReceiptTypeKitchen(int printTypeKitchen) {
        if (printTypeKitchen == 5) return PrintTemplateModel.TYPE_KITCHEN_CANCEL_BILL;
        if (printTypeKitchen == 9) return PrintTemplateModel.TYPE_KITCHEN_CHANGE_QUANTITY_BILL;
        return PrintTemplateModel.TYPE_KITCHEN_BILL;
    }

    /** Whether bills (print group type) of this order are printed from a server template. */
    public static boolean checkPrintUseTemplate(int type, OrderModel order) {
        // Runs the full lookup chain on every call, and the answer depends only on the order's
        // status.
        return findTemplate(getReceiptTypeBill(order)) != null;
    }

    public static boolean hasTemplateServerBillPrint(int type, OrderModel order) {
        // Always gives the same answer as checkPrintUseTemplate.
        return checkPrintUseTemplate(type, order);
    }

    public static boolean isPrintTemplateForKitchen(int typePrint, int printTypeKitchen) {
        // The lookup uses only the kitchen ticket kind.
        return findTemplate(getReceiptTypeKitchen(printTypeKitchen)) != null;
    }

    /** The bill templates of every language the shop prints in (for the language choice). */
    public static List<PrintTemplateModel> getListTemplateMutiLanguage(int type, OrderModel order) {
        PrintTemplateModel query = query(getReceiptTypeBill(order));
        List<PrintTemplateModel> list = WorkWithDb.getInstance().getPrintMultiLanguageTemplate(query);
        // The system list is used only when the shop list is null or empty. A null result becomes
        // an empty list, so callers can iterate without a null check.
        if (list == null || list.isEmpty()) list = WorkWithDb.getInstance().getPrintMultiLanguageTemplateBySystem(query);
        return list == null ? new ArrayList<>() : list;
    }

    /** The folder holding the templates' style sheets, as a base URL for the WebView. */
    public static String getBaseUrlCssFolder() {
        return "file://" + GetDataToCommunicate.returnCSSFilePath();
    }

    // ------------------------------------------------------------ screens

    public static FragmentPrintOrder getFragmentPrintByPrintType(int type, OrderModel order) {
        // The check runs again on each call, so a template saved in the database changes the
        // screen chosen next time.
        return checkPrintUseTemplate(type, order) ? new PrintTemplateFragment() : new FragmentPrintOrder();
    }

    public static FragmentPrintKitchen getFragmentPrintKitchenByPrintType(int printTypeKitchen, int typePrint) {
        // isPrintTemplateForKitchen takes its two ints in the opposite order to this method's
        // parameters.
        return isPrintTemplateForKitchen(typePrint, printTypeKitchen) ? new PrintTemplateKitchenFragment() : new FragmentPrintKitchen();
    }

    public static PrintOrderAnotherDeviceFragment getFragmentPrintAnotherByPrintType(int type, OrderModel order) {
        return checkPrintUseTemplate(type, order) ? new PrintTemplateAnotherDeviceFragment() : new PrintOrderAnotherDeviceFragment();
    }

    public static PrintKitchenAnotherDeviceFragment getFragmentPrintKitchenAnotherDeviceByPrintType(int printTypeKitchen, int typePrint) {
        return isPrintTemplateForKitchen(typePrint, printTypeKitchen)
                ? new PrintTemplateKitchenAnotherDeviceFragment() : new PrintKitchenAnotherDeviceFragment();
    }

    public static CaptureOrderBill getCapturePrintByPrintType(int type, OrderModel order, PrintParamModel paramModel) {
        return checkPrintUseTemplate(type, order) ? new CaptureOrderBillByTemplate(paramModel) : new CaptureOrderBill(paramModel);
    }

    // ------------------------------------------------------------ rendering

    public static String getShowBillByTemplate(OrderModel order, List<OrderItemModel> items, int type, boolean isClone) {
        return getShowBillByTemplate(order, items, type, isClone, false);
    }

    public static String getShowBillByTemplate(OrderModel order, List<OrderItemModel> items, int type, boolean isClone, boolean isFromCancelBillSection) {
        // The flag forces the cancel template whatever the order's status is.
        int receiptType = isFromCancelBillSection ? PrintTemplateModel.TYPE_CANCEL_BILL : getReceiptTypeBill(order);
        return renderOrder(findTemplate(receiptType), order, items, isClone);
    }

    public static String getShowBillByTemplateForDeliver(OrderModel order, List<OrderItemModel> items, int type, boolean isClone, boolean isFromCancelBillSection) {
        int receiptType = isFromCancelBillSection ? PrintTemplateModel.TYPE_CANCEL_BILL : PrintTemplateModel.TYPE_DELIVER_BILL;
        PrintTemplateModel template = findTemplate(receiptType);
        // With no deliver template, the slip uses the bill for the order's status (or the cancel
        // bill if flagged), so it still prints when a general template exists.
        if (template == null) return getShowBillByTemplate(order, items, type, isClone, isFromCancelBillSection);
        return renderOrder(template, order, items, isClone);
    }

    public static String getShowBillByTemplateForReturnBill(OrderModel order, List<OrderItemModel> items, int type, boolean isClone, boolean isFromCancelBillSection) {
        int receiptType = isFromCancelBillSection ? PrintTemplateModel.TYPE_CANCEL_BILL : PrintTemplateModel.TYPE_RETURN_BILL;
        PrintTemplateModel template = findTemplate(receiptType);
        // Same fallback as the deliver slip when no return template exists.
        if (template == null) return getShowBillByTemplate(order, items, type, isClone, isFromCancelBillSection);
        return renderOrder(template, order, items, isClone);
    }

    public static String getShowKitchenBillByTemplate(OrderModel order, List<OrderItemModel> items, int typePrint, int printTypeKitchen) {
        // isClone is always false here, so title_copy is empty on kitchen tickets.
        return renderOrder(findTemplate(getReceiptTypeKitchen(printTypeKitchen)), order, items, false);
    }

    public static String getShowTransactionBillByTemplate(TransactionModel transaction) {
        PrintTemplateModel template = findTemplate(TYPE_TRANSACTION_BILL);
        // Transaction slips have no fallback: a missing template or transaction gives "".
        if (template == null || transaction == null) return "";
        DecimalFormat money = GetDataToCommunicate.getFormatCurrencyBySetting();
        Map<String, String> values = new LinkedHashMap<>();
        values.put("code", transaction.getCode());
        values.put("date_time", transaction.getRegdate());
        values.put("category", transaction.getCategoryName());
        // A null amount is printed as a formatted zero.
        values.put("amount", money.format(transaction.getAmount() == null ? 0 : transaction.getAmount()));
        values.put("note", transaction.getNote());
        values.put("wallet", transaction.getAssetName());
        values.put("staff", transaction.getAccountName());
        values.put("with_name", transaction.getWhowithName());
        // With no rows, any items section in a transaction template expands to nothing.
        return render(template.getTemplate(), values, new ArrayList<>());
    }

    private static String renderOrder(PrintTemplateModel template, OrderModel order, List<OrderItemModel> items, boolean isClone) {
        // Also covers callers that pass findTemplate's null result straight in.
        if (template == null || order == null) return "";
        DecimalFormat money = GetDataToCommunicate.getFormatCurrencyBySetting();
        Map<String, String> values = new LinkedHashMap<>();
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        // "(copy)" marks a cloned print; otherwise the key is empty and its placeholder
        // disappears.
        values.put("title_copy", isClone ? "(copy)" : "");
        values.put("shop_name", shop == null ? "" : shop.getName());
        values.put("shop_address", shop == null ? "" : shop.getShop_address());
        values.put("shop_phone", shop == null ? "" : shop.getShop_tel());
        values.put("order_code", order.getOrderCode());
        values.put("table_name", order.getTableName());
        Date created = order.getTimeCreated();
        // The creation time is formatted; when it is missing, the modified-time string is used as
        // it is.
        values.put("date_time", created == null ? order.getTimeModified() : GetDataToCommunicate.convertDatetimeToString(created));
        values.put("staff", order.getUsername());
        values.put("cashier", order.getCashier());
        values.put("customer_name", order.getCustomer_name());
        values.put("customer_phone", order.getCustomer_phone_number());
        values.put("note", order.getNote());
        values.put("total", money.format(order.getTotal()));
        values.put("discount", money.format(order.getDiscount_price()));
        values.put("surcharge", money.format(order.getSurcharge_price()));
        values.put("tax", money.format(order.getTax_price()));
        values.put("shipping", money.format(order.getShipping_price()));
        // The table group price is a string, so it is parsed to a double before formatting.
        values.put("table_group_price", money.format(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price())));
        values.put("grand_total", money.format(order.getGrandTotal()));
        // Pay and change money are inserted as stored, without the currency format.
        values.put("pay_money", order.getPayMoney());
        values.put("change_money", order.getChangeMoney());
        values.put("cancel_reason", order.getCancelReason());
        List<Map<String, String>> rows = new ArrayList<>();
        // Null items leave rows empty, so the items section is removed from the output.
        if (items != null) {
            for (OrderItemModel item : items) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("name", item.getProductName());
                row.put("quantity", GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(item.getQuantity()));
                row.put("price", money.format(item.getPrice()));
                row.put("amount", money.format(item.getTotalPrice()));
                row.put("note", item.getNote());
                rows.add(row);
            }
        }
        return render(template.getTemplate(), values, rows);
    }

    /** Fills a template: the item section once per row, then the order keys. */
    static String render(String template, Map<String, String> values, List<Map<String, String>> rows) {
        // Item keys are filled first, then the whole text gets the order values. A key in a
        // section that a row lacks stays a placeholder in the first pass, so the order value fills
        // it on every row. Example: "A{{#items}}[{{name}}]{{/items}}{{total}}" with names x and y
        // and total 10 becomes "A[x][y]{{total}}" and then "A[x][y]10".
        Matcher section = SECTION.matcher(template);
        StringBuffer withItems = new StringBuffer();
        while (section.find()) {
            StringBuilder repeated = new StringBuilder();
            for (Map<String, String> row : rows) repeated.append(fill(section.group(1), row));
            // quoteReplacement keeps "$" or "\" in the filled text, such as a currency sign, from
            // being read as a group reference.
            section.appendReplacement(withItems, Matcher.quoteReplacement(repeated.toString()));
        }
        // Copies the text after the last section; a template with no section passes through
        // unchanged.
        section.appendTail(withItems);
        return fill(withItems.toString(), values);
    }

    private static String fill(String text, Map<String, String> values) {
        Matcher key = KEY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (key.find()) {
            String value = values.get(key.group(1));
            // A non-null value is HTML-escaped, so "<b>" becomes "&lt;b&gt;". A key mapped to null
            // gives "". A key absent from the map keeps its placeholder, so the later order pass
            // can still fill it.
            String replacement = value == null ? (values.containsKey(key.group(1)) ? "" : key.group()) : TextUtils.htmlEncode(value);
            key.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        key.appendTail(out);
        return out.toString();
    }
}
