/*
 * Creates, settles and annotates point-of-sale orders kept in the local database. It builds fresh
 * orders, merges split-payment records stored as JSON on the order, and writes the readable log
 * and note strings attached to orders and items. The three settlement paths (quickPaymentOrder,
 * paymentOrder, oweOrder) follow one order of steps: copy amounts onto the OrderModel, stamp shift
 * and cashier, bump each item's version and status through updateModified, and increment the
 * customer's order count. Each then builds the order log and calls sendOrderToServer only when
 * every item update succeeded. Sub-log text passes through static collections on
 * PaymentNewActivity: createSubLog pushes onto stacks, addSubListToMaster moves the top of each
 * stack into the queue, and parseSubLog drains the queue into one string.
 */
package vn.valbetia.servicehour.presentation.view.activity.order;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;
import vn.valbetia.servicehour.task.surcharge_promotion.CalculatePromotionAndSurcharge;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Has only static methods and no fields of its own. All state it reads or changes lives in the
 * OrderModel passed in, the WorkWithDb singleton, shared preferences, or the static log
 * collections of PaymentNewActivity.
 */
public class OrderUtils {

    /**
     * Appends one payment to the order's JSON list unless a payment with the same
     * transaction_local_id is already stored. It then rewrites paid_mount as deposit plus every
     * stored pay. Example: deposit 50, stored pays 100 and 30, and a new pay of 20 with an unseen
     * id give three entries and paid_mount 200. If the id is already present, or the new pay is 0,
     * the list is left unchanged, but paid_mount is still rewritten, to 180.
     */
    public static void addSplitEWalletPaymentComplete(OrderModel orderModel, SplitPaymentChildModel newPayment) {
        // Gson returns null for a null or empty string, which is why a fresh empty list is
        // substituted just below.
        List<SplitPaymentChildModel> listPayment = GsonUtils.getParser().fromJson(orderModel.getMultipaymethod(),
                new TypeToken<List<SplitPaymentChildModel>>() {
                }.getType());
        if (listPayment == null) {
            listPayment = new ArrayList<>();
        }
        //tong da tra bat dau tu tien dat coc
        double totalPay = DepositPaymentUtil.getDepositPayment(orderModel);
        Set<String> sets = new HashSet<>();
        for (SplitPaymentChildModel item : listPayment) {
            sets.add(item.getTransaction_local_id());
            totalPay += item.getPay();
        }
        // Zero-value payments are never stored, so a payment entered as 0 leaves no record in
        // multipaymethod.
        if (!sets.contains(newPayment.getTransaction_local_id()) && newPayment.getPay() != 0) { //neu chua co thi them moi
            listPayment.add(newPayment);
            totalPay += newPayment.getPay();
        }
        // paid_mount is a float, so the double sum is narrowed here.
        orderModel.setPaid_mount((float) totalPay);
        orderModel.setMultipaymethod(GsonUtils.getParser().toJson(listPayment));
    }

    /**
     * The order counts as new only when the database returns a non-null, empty item list. A null
     * result gives false. saveNote uses this to decide whether to set the server flag.
     */
    public static boolean checkNewOrder(OrderModel orderModel){
        List<OrderItemModel> orderItems = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(orderModel);
        return orderItems != null && orderItems.size() == 0;
    }

    /**
     * Returns true only when the order has a customer id, that customer is found, and its
     * auto-debt flag is 1. As a side effect of returning true, it resets paid_mount to 0, so any
     * paid amount a caller set beforehand is overwritten.
     */
    public static boolean checkOrderIsAutoDept(OrderModel orderModel) {
        if (!TextUtils.isEmpty(orderModel.getCustomer_id())) {
            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id());
            if (customerModel != null && customerModel.getAutoDebtFlg() == 1) {
                orderModel.setPaid_mount(0f);
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the shift id from the order, falling back to slot 0 of the current shift data. It
     * looks the shift up only when the id is non-empty and passes the result, possibly null, to
     * getViewStaff for formatting.
     */
    public static String getStaffNamePrint(OrderModel orderModel, List<OrderItemModel> itemList){
        String shiftId;
        //Neu don hang k co shiftId thi lay ca lam viec hien tai
        if(!TextUtils.isEmpty(orderModel.getWorkShiftId())){
            shiftId = orderModel.getWorkShiftId();
        }else {
            ArrayList<String> listId = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
            // Slot 0 of returnShiftData is the value the settlement methods store as WorkShiftId,
            // and slot 1 is stored as WorkShiftName. The list is indexed without a size check.
            shiftId = listId.get(0);
        }

        WorkShiftModel shiftModel = null;
        if(!TextUtils.isEmpty(shiftId)) {
            shiftModel = WorkWithDb.getInstance().getShiftById(shiftId);
        }
        return getViewStaff(orderModel, shiftModel, itemList);

    }

    /**
     * Formats the staff label for printing. The first item's non-empty account name wins over the
     * order's username.
     */
    private static String getViewStaff(OrderModel orderModel, WorkShiftModel shiftModel, List<OrderItemModel> itemList){
        String nameStaff = null;
        if(null != itemList && itemList.size() > 0 && !TextUtils.isEmpty(itemList.get(0).getAccountName())) {
            nameStaff = itemList.get(0).getAccountName();
        } else {
            nameStaff = orderModel.getUsername();
        }
        // With a named shift, the name becomes a suffix, so staff "X" on shift "Morning" yields "X
        // (Morning)". Without a shift, or with an unnamed one, the bare name goes through
        // convertObjectToString.
        if(shiftModel != null){
            //ca lam viec khong co ten
            if(shiftModel.getName() == null){
                return GetDataToCommunicate.convertObjectToString(nameStaff);
            }

            // A null staff name with a named shift returns "" directly instead of going through
            // convertObjectToString.
            return nameStaff == null ? "" : nameStaff + " (" + shiftModel.getName() + ")";
        }
        return GetDataToCommunicate.convertObjectToString(nameStaff);
    }

    /**
     * Builds a default order with a fresh local id, version 1, status 1, type 1, one person and no
     * table, and inserts it into the database. If no account is found, only a toast is shown, and
     * the order is still built and inserted without an account. Any exception is printed and
     * swallowed, so the caller receives the model even when the insert never ran.
     */
    public static OrderModel createNewOrder(Context context) {

        // The username is read straight from the private login preference file, while the user id
        // below is read through SharedPreferenceManage.
        String userName = MyApp.getAppContext().getSharedPreferences("vn.mobitouch.login",
                Context.MODE_PRIVATE).getString(
                "vn.mobitouch.login.fullname", null);

        OrderModel orderModel = new OrderModel();

        try {
            AccountModel accountModel = WorkWithDb.getInstance().getAccountID();
            if (accountModel == null) {
                CustomToast.customToast(MyApp.getActivity(), context.getResources().getString(R.string.message_error_permission_account), 0);
            } else {
                orderModel.setAccount(accountModel);
            }
            orderModel.setVersionCode(1);
            orderModel.setLocalId(TaskRandomIdUnique.getStringOrderLocalId());
            orderModel.setStatus(1);
            orderModel.setType(1);

            orderModel.setTable(null);
            orderModel.setPersonQuantity(1);
            orderModel.setTableName("");
            orderModel.setTableId(0L);
            orderModel.setUsername(userName); //khi tao moi thi lay theo username cua dang nhap
            // The creation time comes from getDateFromCalculator, given the minute setting stored
            // under the time-minute key, which defaults to 0.
            orderModel.setTimeCreated(GetDataToCommunicate.getDateFromCalculator(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.setting.time.minute", 0)));
            orderModel.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
            // The insert is the last step in the try block, so an exception from any earlier
            // setter returns the model unsaved.
            WorkWithDb.getInstance().insert(orderModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return orderModel;

    }

    /**
     * Settles an order in full without user input. It applies the default tax list, recomputes
     * surcharge and discount through CalculatePromotionAndSurcharge, and sets total and paid
     * amount to the full total. It then stamps cashier and shift, updates items and customer, and
     * sends the order to the server. Order and items get status 4, or status 7 when the customer
     * has auto-debt.
     */
    public final static boolean quickPaymentOrder(ParamOrderModel paramOrderModel) {
        boolean result = true;
        OrderModel orderModel = paramOrderModel.getOrderModel();
        int newOrderStatus = 4;
        orderModel.setStatus(newOrderStatus);

        //ap dung danh sach thue mac dinh
        ListTaxModel taxModel = TaxConfigUtils.getListTaxDefaultApply();
        orderModel.setMemo_1(TaxConfigUtils.parseListTaxToJsonApply(taxModel));

        float sumTax = 0f;
        for ( TaxModel taxTmp : taxModel.getTaxModelList()) {
            sumTax+= taxTmp.getValue();
        }

        // Surcharge, discount and promotion id come from a calculator built from this order, and
        // they are written onto the order before getTotalOrderFull is first called.
        CalculatePromotionAndSurcharge calculator = new CalculatePromotionAndSurcharge(orderModel);
        orderModel.setSurcharge_price(calculator.getSurchargePrice());
        orderModel.setSurcharge_percent(calculator.getSurchargePercent());
        orderModel.setDiscount_price(calculator.getDiscountPrice());
        orderModel.setDiscount_percent(calculator.getDiscountPercent());
        orderModel.setHavepromotionid(calculator.getmPromotionMasterId());//gan lai id cua bang khuyen mai

        // The result is narrowed to float and widened back to double. Tax price is totalorder *
        // sumTax / 100, so a total of 200000 with sumTax 10 gives tax_price 20000.
        double totalorder = (float) ProcessOrderUtils.getTotalOrderFull(orderModel);

        orderModel.setTax_percent(sumTax);
        orderModel.setTax_price((float) (totalorder * sumTax / 100));
        // getTotalOrderFull is called a second time, after the tax fields have been written, and
        // that second result becomes the stored total.
        orderModel.setTotal((float) ProcessOrderUtils.getTotalOrderFull(orderModel));

        //so tien da tra bang tong tien
        orderModel.setPaid_mount(orderModel.getTotal());

        // This check runs after paid_mount was set to the total. For an auto-debt customer,
        // paid_mount therefore ends at 0. newOrderStatus becomes 7, and the item loop below reuses
        // that value for every item.
        if (OrderUtils.checkOrderIsAutoDept(orderModel)) {
            newOrderStatus = 7;
            orderModel.setStatus(newOrderStatus);
        }
        //Tong tien can thanh toan
        orderModel.setGrandTotal(orderModel.getTotal());

        // Cashier and user fields are filled from the login preferences. An exception from these
        // reads is ignored and leaves the fields set so far.
        try {
            orderModel.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                    "vn.mobitouch.login.fullname"));
            orderModel.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                    "vn.mobitouch.login.id"));

            orderModel.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                    "vn.mobitouch.login.id"));
            orderModel.setUsername(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                    "vn.mobitouch.login.fullname"));
        } catch (Exception ex) {
        }
        // Shift id and name are overwritten with the current shift, whatever the order held
        // before. The list must have at least two entries.
        ArrayList<String> listId = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderModel.setWorkShiftId(listId.get(0));
        orderModel.setWorkShiftName(listId.get(1));

        // Each item gets version +1 and the status twice: as an int, and as a string in
        // food_extra_status. The loop stops at the first failed update, leaving earlier items
        // saved and later items untouched.
        List<OrderItemModel> listOrderItem = WorkWithDb.getInstance().getItemsUpdate(orderModel);
        for (OrderItemModel item : listOrderItem) {
            item.setVersionCode(item.getVersionCode() + 1);
            item.setFood_extra_status("" + newOrderStatus);

            item.setStatus(newOrderStatus);
            if (!WorkWithDb.getInstance().updateModified(item)) {
                result = false;
                break;
            }
        }

        // The customer's order count is incremented whether or not the item updates succeeded, and
        // before the server call.
        CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id());
        if(null != customerModel){
            int countOrder = customerModel.getCustomerOrderCount();
            customerModel.setCustomerOrderCount(countOrder + 1);
            WorkWithDb.getInstance().update(customerModel);
        }
        // Log type 6 sets action_log to "payment". An empty note is passed here, whereas
        // paymentOrder passes the drained sub-log text.
        orderModel.setLog_order(createLogDescription(orderModel, "", "", 6));//log luu hoa don

        // Only a complete item pass reaches the server call. A false result is written to LogFile
        // with the order's local id, when one exists.
        if (result) {
            result = GetDataToCommunicate.sendOrderToServer(orderModel);
            if (!result) {
                if(!TextUtils.isEmpty(orderModel.getLocalId())){
                    LogFile.addLogError("Loi thanh toan (TQ)" + " (" + orderModel.getLocalId() + ")");
                }
            }
        }
        return result;
    }
    /**
     * Settles an order using the values the payment screen collected in ParamOrderModel instead of
     * recomputing them. Total is totalChange plus totalDiscount, so 180 and 20 give a total of
     * 200. Unlike quickPaymentOrder, it has no auto-debt check, and it fills the log from
     * PaymentNewActivity's sub-log collections before sending.
     */
    public final static boolean paymentOrder(ParamOrderModel paramOrderModel) {
        boolean result = true;
        OrderModel orderModel = paramOrderModel.getOrderModel();
        int newOrderStatus = 4;

        orderModel.setStatus(newOrderStatus);
        orderModel.setShipping_price(paramOrderModel.getFeeShip());

        orderModel.setSurcharge_price((float) paramOrderModel.getSurchargePrice());
        // The table-group price is stored as the string form of the number, via concatenation with
        // "".
        orderModel.setTablegroup_price(paramOrderModel.getTotalPriceGroupPlus() + "");
        orderModel.setSurcharge_percent((float) paramOrderModel.getSurchargePercent());
        orderModel.setSurchargeReason(paramOrderModel.getSurchargeReason());

        orderModel.setDiscount_price((float) paramOrderModel.getDiscountPrice());
        orderModel.setDiscount_percent((float) paramOrderModel.getDiscountPercent());
        orderModel.setDiscount_reason(paramOrderModel.getDiscountReason());

        orderModel.setTax_price((float) paramOrderModel.getTaxPrice());
        orderModel.setTax_percent((float) paramOrderModel.getTaxPercent());

        orderModel.setShiftLocalId(paramOrderModel.getShiftLocalId());

        // memo_1 is replaced only when a transfer model is present. Otherwise, any tax JSON
        // already on the order is kept.
        if (paramOrderModel.getModelPaymentTransfer() != null) {
            String json =
                    TaxConfigUtils.parseListTaxToJsonApply(paramOrderModel.getModelPaymentTransfer().getListTaxModel());
            orderModel.setMemo_1(json);
        }
        orderModel.setMethod_payment(paramOrderModel.getMethod_payment());

        // Writes paid_mount, multipaymethod and memo_3 before the total is set. A returned-change
        // amount reduces the split payments first.
        setPaidPaymentMethods(orderModel, paramOrderModel.getJsonSplitPayment(), paramOrderModel.getTotalChange(),
                paramOrderModel.getInput(), paramOrderModel.isReturnCustomerMoney());

        orderModel.setTotal((float) (paramOrderModel.getTotalChange() + paramOrderModel.getTotalDiscount()));

        ArrayList<String> listId = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderModel.setWorkShiftId(listId.get(0));
        orderModel.setWorkShiftName(listId.get(1));
        // Cashier comes from the staff chosen on the screen. For type 2 orders, the block below
        // overwrites it with the logged-in user and resets both the creation and modified times to
        // now.
        orderModel.setCashier(paramOrderModel.getStaffName());
        orderModel.setCashier_id(paramOrderModel.getStaffId());
        if (orderModel.getType() == 2) {
            try {
                orderModel.setTimeCreated(new Date());
                orderModel.setTimeModified(GetDataToCommunicate.returnNow());
                orderModel.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                        "vn.mobitouch.login.fullname"));
                orderModel.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                        "vn.mobitouch.login.id"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        orderModel.setHavepromotionid(paramOrderModel.getIdPromotionMaster());//gan lai id cua bang khuyen mai

        // food_extra_status gets the literal "4", which matches newOrderStatus here because this
        // method never changes it. The loop stops at the first failed update.
        List<OrderItemModel> listOrderItem = WorkWithDb.getInstance().getItemsUpdate(orderModel);
        for (OrderItemModel item : listOrderItem) {
            item.setVersionCode(item.getVersionCode() + 1);
            item.setFood_extra_status("4");
            item.setStatus(newOrderStatus);
            if (!WorkWithDb.getInstance().updateModified(item)) {
                result = false;
                break;
            }
        }
        //Tang so don hang cua khach hang
        CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id());
        if(null != customerModel){
            customerModel.setCustomerOrderCount(customerModel.getCustomerOrderCount() + 1);
            WorkWithDb.getInstance().update(customerModel);
        }
        // The order of steps matters. The newest entry of each stack is moved into listLogPayment,
        // then the queue is drained into one string, so the stacks and queue both end empty before
        // the next payment. Case 6 of createLogDescription places this text before the payment
        // phrase.
        if(result){
            OrderUtils.addSubListToMaster(PaymentNewActivity.listLogPayment, PaymentNewActivity.stackDiscount,
                    PaymentNewActivity.stackSurcharge, PaymentNewActivity.stackTax);
            String logPayment = OrderUtils.parseSubLog(PaymentNewActivity.listLogPayment);
            orderModel.setLog_order(createLogDescription(orderModel, "", logPayment, 6));//log luu hoa don
            result = GetDataToCommunicate.sendOrderToServer(orderModel);
        }
        return result;
    }

    /**
     * ghi no don hang
     * @param paramOrderModel
     * @return
     */
    public final static boolean oweOrder(ParamOrderModel paramOrderModel) {
        // Records the order as debt, status 7, for the customer given in the parameters. It copies
        // the same amounts and payment data as paymentOrder and also sets the customer id and
        // name. Unlike the payment paths, the item loop does not stop at a failure: every item is
        // attempted, and result becomes false if any update failed.
        boolean result = true;
        OrderModel orderModel = paramOrderModel.getOrderModel(); //lay orderModel hien tai
        orderModel.setCustomer_id(paramOrderModel.getCustomerId());
        orderModel.setCustomer_name(paramOrderModel.getCustomerName());
        // Status 7 is the same value checkOrderIsAutoDept leads quickPaymentOrder to use.
        orderModel.setStatus(7);

        //set cac gia tri phat sinh
        orderModel.setMethod_payment(paramOrderModel.getMethod_payment());
        orderModel.setSurcharge_price((float) paramOrderModel.getSurchargePrice());
        orderModel.setShipping_price(paramOrderModel.getFeeShip());
        orderModel.setSurcharge_percent((float) paramOrderModel.getSurchargePercent());
        orderModel.setSurchargeReason(paramOrderModel.getSurchargeReason());

        //khuyen mai
        orderModel.setDiscount_price((float) paramOrderModel.getDiscountPrice());
        orderModel.setDiscount_percent((float) paramOrderModel.getDiscountPercent());
        orderModel.setDiscount_reason(paramOrderModel.getDiscountReason());

        //set lai thue
        orderModel.setTax_price((float) paramOrderModel.getTaxPrice());
        orderModel.setTax_percent((float) paramOrderModel.getTaxPercent());

        //set localId cua ca lam viec cua don hang
        orderModel.setShiftLocalId(paramOrderModel.getShiftLocalId());

        if (paramOrderModel.getModelPaymentTransfer() != null) {
            String json =
                    TaxConfigUtils.parseListTaxToJsonApply(paramOrderModel.getModelPaymentTransfer().getListTaxModel());
            orderModel.setMemo_1(json);
        }

        setPaidPaymentMethods(orderModel, paramOrderModel.getJsonSplitPayment(), paramOrderModel.getTotalChange(),
                paramOrderModel.getInput(), paramOrderModel.isReturnCustomerMoney());

        // Same total formula as paymentOrder: totalChange plus totalDiscount.
        orderModel.setTotal((float) (paramOrderModel.getTotalChange() + paramOrderModel.getTotalDiscount()));

        ArrayList<String> listId = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderModel.setWorkShiftId(listId.get(0));
        orderModel.setWorkShiftName(listId.get(1));

        orderModel.setCashier(paramOrderModel.getStaffName());
        orderModel.setCashier_id(paramOrderModel.getStaffId());

        if (orderModel.getType() == 2) {
            try {
                orderModel.setTimeCreated(new Date());
                orderModel.setTimeModified(GetDataToCommunicate.returnNow());
                orderModel.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                        "vn.mobitouch.login.fullname"));
                orderModel.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                        "vn.mobitouch.login.id"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        orderModel.setTablegroup_price(paramOrderModel.getTotalPriceGroupPlus() + "");
        orderModel.setHavepromotionid(paramOrderModel.getIdPromotionMaster());

        List<OrderItemModel> listOrderItem = WorkWithDb.getInstance().getItemsUpdate(orderModel);
        // Only status and version change here. food_extra_status is left as it was, unlike in the
        // two payment paths.
        for (OrderItemModel item : listOrderItem) {
            int versionCode = item.getVersionCode();
            item.setStatus(7);
            item.setVersionCode(versionCode + 1);
            if (!WorkWithDb.getInstance().updateModified(item)) {
                result = false;
            }
        }
        // Log type 7 adds the customer name, which was set at the top of this method, so that
        // assignment must stay before this call.
        if(result){
            OrderUtils.addSubListToMaster(PaymentNewActivity.listLogPayment, PaymentNewActivity.stackDiscount,
                    PaymentNewActivity.stackSurcharge,PaymentNewActivity.stackTax);
            String logPayment = OrderUtils.parseSubLog(PaymentNewActivity.listLogPayment);
            orderModel.setLog_order(OrderUtils.createLogDescription(orderModel, "", logPayment, 7));
            result = GetDataToCommunicate.sendOrderToServer(orderModel);//luu hoa don len server
        }

        return result;
    }


    /**
     * Merges the screen's split payments into the order's stored list. When change is returned,
     * the pays are reduced from the last entry backward, skipping wallets of type 4. New entries
     * are then appended by transaction id, and paid_mount becomes the sum of the merged list, with
     * no deposit added. memo_3 records whether any pay was reduced.
     */
    public static void setPaidPaymentMethods(OrderModel currentOrder, String jsonSplitPayment,
                                              double totalChange, double input, boolean isReturnCustomerMoney) {

        List<SplitPaymentChildModel> list = GsonUtils.getParser().fromJson(jsonSplitPayment,
                new TypeToken<List<SplitPaymentChildModel>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }

        //neu nhu tra lai tien khach hang
        boolean flg_hasReducePayMethod = false;
        if (isReturnCustomerMoney) {
            // The change to return is input minus totalChange. Example: input 500 and totalChange
            // 430 give 70. With pays [cash 300, card 200], where the card wallet is type 4, the
            // loop skips the card and reduces cash to 230.
            double returnMoney = input - totalChange;
            if (returnMoney > 0) {
                int index = list.size() - 1;
                while (index >= 0) {
                    CardModel walletModel = WorkWithDb.getInstance().getWalletById(list.get(index).getAsset_id());
                    // Entries whose wallet is type 4 keep their pay. If every entry is skipped,
                    // nothing is reduced and the flag stays false.
                    if (walletModel != null && walletModel.getType() == 4) { //bo qua the loai 4
                        index--;
                        continue;
                    }

                    // An entry that cannot cover the remainder drops to 0, and the loop moves to
                    // the entry before it. Example: returning 70 over [40, 50] takes 50 to 0,
                    // leaving 20, then 40 to 20. If all entries run out first, the leftover is
                    // simply not deducted.
                    if (list.get(index).getPay() >= returnMoney) {
                        list.get(index).setPay(list.get(index).getPay() - returnMoney);
                        returnMoney = 0;
                    } else {
                        returnMoney -= list.get(index).getPay();
                        list.get(index).setPay(0);
                    }

                    flg_hasReducePayMethod = true;
                    if (returnMoney <= 0) {
                        break;
                    }
                    index--;
                }
            }
        }

        //kiem tra xem cac payment method cu da co chua
        List<SplitPaymentChildModel> currentOldPayment = new ArrayList<>();
        // Malformed stored JSON is caught and printed, keeping the empty list. A null parse result
        // is replaced just after.
        try {
            currentOldPayment = GsonUtils.getParser().fromJson(
                    currentOrder.getMultipaymethod(),
                    new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (currentOldPayment == null) {
            currentOldPayment = new ArrayList<>();
        }

        //----------------them moi vao trong mang-----------------------
        List<SplitPaymentChildModel> listChild = currentOldPayment;
        Set<String> sets = new HashSet<>();
        double totalPay = 0;
        for (SplitPaymentChildModel item : listChild) {
            sets.add(item.getTransaction_local_id());
            totalPay += item.getPay();
        }
        for (SplitPaymentChildModel item : list) {
            if (!sets.contains(item.getTransaction_local_id()) && item.getPay() != 0) { //neu chua co thi them moi
                listChild.add(item);
                totalPay += item.getPay();
            }
        }

        //neu la true thi gan flg 1 luc tra lai tien
        String flg = flg_hasReducePayMethod ? "1" : "0";
        // memo_3 is "1" when some pay was reduced to give change, and "0" otherwise.
        currentOrder.setMemo_3(flg);
        currentOrder.setPaid_mount((float) totalPay);
        currentOrder.setMultipaymethod(GsonUtils.getParser().toJson(listChild));//luu mang payment method
    }

    /**
     * Builds an order log line and, as a side effect, sets log_order_type and action_log. Types
     * 0–7 are order-level, with log type 0. Types 8–11 are item-level, with log type 1, and the
     * table argument carries the item text there. Any other type returns just the username and
     * leaves both fields untouched. A null order returns "".
     */
    public static String createLogDescription(OrderModel orderModel, String table, String note, int type) {
        if (orderModel == null) {
            return "";
        }
        String logDescriptionOrder = "";
        String username = "";
        if (!TextUtils.isEmpty(orderModel.getUsername())) {
            username = orderModel.getUsername() + " ";
        }
        String orderCode;
        switch (type) {
            case 0:
                logDescriptionOrder += username + "thêm hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    logDescriptionOrder += orderModel.getOrderCode() + " ";
                }
                // Case 0 appends the note after ";" with no space, while most other cases use ";
                // ".
                if (!TextUtils.isEmpty(note)) {
                    logDescriptionOrder += ";" + note;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("add");
                break;
            case 1:
                logDescriptionOrder += username + "sửa hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                if (!TextUtils.isEmpty(note)) {
                    // Cases 1, 6 and 7 put the note in front. Example for case 6: username "U",
                    // code "HD01" and note "a; " give "a; ; U thanh toán hóa đơn HD01 ".
                    logDescriptionOrder = note + ";" + logDescriptionOrder;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("edit");
                break;
            case 2:
                logDescriptionOrder += username + "hủy hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(0);
                orderModel.setAction_log("cancel");
                break;
            case 3:
                logDescriptionOrder += username + "chuyển bàn hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                // In the table-move, split and merge cases, table is a table name appended after
                // the order code.
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "vào bàn " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("change_table");
                break;
            case 4:
                logDescriptionOrder += username + "tách hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "vào bàn " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("divide");
                break;
            case 5:
                logDescriptionOrder += username + "gộp bàn hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "vào bàn " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("merge_table");
                break;
            case 6:
                logDescriptionOrder += username + "thanh toán hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                if (!TextUtils.isEmpty(note)) {
                    logDescriptionOrder = note + "; " + logDescriptionOrder;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("payment");
                break;
            case 7:
                logDescriptionOrder += username + "ghi nợ hóa đơn ";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    orderCode = orderModel.getOrderCode();
                    logDescriptionOrder += orderCode + " ";
                }
                // The customer name is included only when non-empty, so a debt with no customer
                // logs just user and code.
                if (!TextUtils.isEmpty(orderModel.getCustomer_name())) {
                    logDescriptionOrder += "khách hàng " + orderModel.getCustomer_name() + " ";
                }
                if (!TextUtils.isEmpty(note)) {
                    logDescriptionOrder = note + "; " + logDescriptionOrder;
                }
                orderModel.setLog_order_type(0);//cap do don hang
                orderModel.setAction_log("debt");
                break;

            case 8:
                // In cases 8–11 nothing is written between the username and the item text. If
                // table is empty, only the username and any note remain.
                logDescriptionOrder += username + "";
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "hủy món " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(1);
                orderModel.setAction_log("cancel");
                break;
            case 9:
                logDescriptionOrder += username + "";
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "giảm giá món " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(1);
                orderModel.setAction_log("discount");
                break;

            case 10:
                logDescriptionOrder += username + "";
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "sửa số lượng món " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(1);
                orderModel.setAction_log("edit");
                break;
            case 11:
                logDescriptionOrder += username + "";
                if (!TextUtils.isEmpty(table)) {
                    logDescriptionOrder += "sửa giá món " + table + " ";
                }
                if(!TextUtils.isEmpty(note)){
                    logDescriptionOrder += "; " + note;
                }
                orderModel.setLog_order_type(1);
                orderModel.setAction_log("edit");
                break;
            default:
                logDescriptionOrder += username;
                break;
        }
        return logDescriptionOrder;
    }

    /**
     * Builds a discount (0), surcharge (1) or tax (2) message for the order and pushes it onto the
     * given stack. Other types produce just the username. A null stack returns at once, before
     * orderModel is read.
     */
    public static void createSubLog(Stack<String> stackLog, OrderModel orderModel, String name, int type){
        if(stackLog == null){
            return;
        }

        String subLogValue = "";
        String username = "";
        if(!TextUtils.isEmpty(orderModel.getUsername())){
            username = orderModel.getUsername() + " ";
        }
        switch (type){
            case 0:
                subLogValue = username + "giảm giá hóa đơn ";
                if(!TextUtils.isEmpty(name)){
                    subLogValue += name + " ";
                }
                break;
            case 1:
                subLogValue = username + "phụ thu hóa đơn ";
                if(!TextUtils.isEmpty(name)){
                    subLogValue += name + " ";
                }
                break;
            case 2:
                subLogValue = username + "thuế hóa đơn ";
                if(!TextUtils.isEmpty(name)){
                    subLogValue += name + " ";
                }
                break;
            default:
                subLogValue = username;
                break;
        }

        // Duplicates are not pushed, even when buried. After pushing A, then B, then A again, B
        // stays on top, and B is what addSubListToMaster takes. An empty message, from the default
        // case with no username, is skipped.
        if (!TextUtils.isEmpty(subLogValue) && !stackLog.contains(subLogValue)) {
            stackLog.push(subLogValue);
        }
    }

    /**
     * Takes only the top, last-pushed entry of each stack, then clears that stack. Entries go into
     * the queue in the order discount, surcharge, tax. Example: a discount stack [A, B]
     * contributes only B. A null queue leaves every stack untouched.
     */
    public static void addSubListToMaster(Queue<String> qLog, Stack<String> stackDiscount, Stack<String> stackSurcharge, Stack<String> stackTax){
        if(qLog == null){
            return;
        }

        //log add giam gia
        if(null != stackDiscount && stackDiscount.size() > 0){
            qLog.add(stackDiscount.peek());
            stackDiscount.clear();
        }

        //log add phu thu
        if (null != stackSurcharge && stackSurcharge.size() > 0){
            qLog.add(stackSurcharge.peek());
            stackSurcharge.clear();
        }

        //log add thue
        if (null != stackTax && stackTax.size() > 0){
            qLog.add(stackTax.peek());
            stackTax.clear();
        }
    }

    /**
     * Drains the queue in order, following each entry with "; ". Example: queue [B, C] gives "B;
     * C; ". Any exception clears the queue and returns "".
     */
    public static String parseSubLog(Queue<String> qLog) {
        if (qLog == null) {
            return "";
        }
        try {
            String logValue = "";
            while (qLog.size() > 0) {
                logValue += qLog.remove() + "; ";
            }
            qLog.clear();
            return logValue;
        } catch (Exception ex) {
            ex.printStackTrace();
            qLog.clear();
            return "";
        }
    }


    /**
     * Only type 0 produces text: the username, the add-item phrase, and the product name with no
     * trailing space. Other types return the username alone. A null order is allowed, but a null
     * item returns "".
     */
    public static String createLogOrderItem(OrderModel orderModel, OrderItemModel item, int type) {
        String logDescriptionOrderItem = "";
        String username = "";

        if (orderModel != null && !TextUtils.isEmpty(orderModel.getUsername())) {
            username = orderModel.getUsername() + " ";
        }

        if (item == null) {
            return "";
        }

        switch (type) {

            case 0:
                logDescriptionOrderItem += username + "thêm món ";
                if (!TextUtils.isEmpty(item.getProductName())) {
                    logDescriptionOrderItem += item.getProductName();
                }
                break;
            default:
                logDescriptionOrderItem = username;
                break;

        }
        return logDescriptionOrderItem;
    }

    /**
     * Noi cac log cua mon thanh mot chuoi va xoa danh sach
     * @param itemList
     */
    public static String parseListLogOrderItemToString(List<String> itemList) {
        // Each entry is followed by ";" with no space. The caller's list is emptied afterward, so
        // it must not be reused for the same entries. A null or empty list gives "".
        String logDescription = "";
        if (itemList != null && itemList.size() > 0) {
            for (String item : itemList) {
                logDescription += item + ";";
            }
            itemList.clear();
        }

        return logDescription;
    }

    /**
     * Tao ghi chu khi thay doi so luong va gia cua mon
     * @param qty
     * @param newPrice
     * @param orderItem
     * @return
     */
    public static String getNewNotItemWhenChange (double qty, double newPrice, OrderItemModel orderItem){
        // The note has these lines: product name, old quantity/price, new quantity/price, and the
        // product's unit id if it has one. qty and newPrice are doubles, so 3 and 12 print as
        // "3.0/12.0".
        String note = "";
        note += orderItem.getProductName();
        note += "\n";
        note += orderItem.getQuantity();
        note += "/";
        note += orderItem.getPrice();
        note += "\n";
        note += qty;
        note += "/";
        note += newPrice;
        ProductModel productModel = WorkWithDb.getInstance().getProduct(orderItem.getProductServerId());
        if (productModel != null && !TextUtils.isEmpty(productModel.getUnitId())) {
            note += "\n";
            note = note + productModel.getUnitId();
        }
        return note;
    }

    /**
     * Thong ke hoa don tra mon
     * @param qty
     * @param orderItem
     * @return
     */
    public static String getNewNoteItemWhenReturnItem (double qty, OrderItemModel orderItem){
        // Format is "<return_food text> <qty> <unit> <name>". The unit appears only when the
        // product has one, and qty goes through convertDoubleToStringFormatDecimalWhenExists. The
        // text comes from MyApp.getActivity() resources, not the app context.
        String note = "";
        note += MyApp.getActivity().getResources().getString(R.string.return_food);
        note += " ";
        note += GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(qty);
        ProductModel productModel = WorkWithDb.getInstance().getProduct(orderItem.getProductServerId());
        if(null != productModel && !TextUtils.isEmpty(productModel.getUnitId())) {
            note += " ";
            note += productModel.getUnitId();
        }
        note += " ";
        note += orderItem.getProductName();

        return note;
    }
    public static String getNewNoteItemWhenReturn (double qty, OrderItemModel orderItem){
        // Format is "<name> <qty> <unit>; ". The trailing "; " lets several results be joined
        // directly.
        String note = "";
        note += orderItem.getProductName();
        note += " ";
        note += GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(qty);
        ProductModel productModel = WorkWithDb.getInstance().getProduct(orderItem.getProductServerId());
        if(null != productModel && !TextUtils.isEmpty(productModel.getUnitId())) {
            note += " ";
            note += productModel.getUnitId();
        }
        note += "; ";
        return note;
    }
    public static String getNewNoteOrderWhenReturn (String note) {
        // Produces a new line, the given note, "-", and the return_food text followed by a space.
        String strNote = "";
        strNote += "\n";
        strNote += note;
        strNote += "-";
        strNote += MyApp.getAppContext().getResources().getString(R.string.return_food);
        strNote += " ";
        return strNote;
    }

    public static String getNewNoteOrderWhenChangeQuantityOrPrice (boolean isUpdateQty, double qty, double newPrice,  String valueNote, OrderItemModel oldItem){
        // Builds a change trail. The quantity part appears only when isUpdateQty is set. The price
        // part appears whenever the old price differs exactly from newPrice. Each part starts with
        // the same "valueNote-name-" prefix, so a note with both changes repeats it. Example:
        // "N-Tea-<quantity> 2.0 -> 3.0" when only the quantity changes and old quantity prints as
        // 2.0.
        String noteMore = "";
        String str = valueNote + "-" + oldItem.getProductName() + "-";
        if(isUpdateQty) {
            noteMore += str;
            noteMore += MyApp.getAppContext().getResources().getString(R.string.quantity);
            noteMore += " ";
            noteMore += oldItem.getQuantity();
            noteMore += " -> "; //luu vet
            noteMore += qty;
        }
        if(oldItem.getPrice() != newPrice) {
            noteMore += str;
            noteMore += MyApp.getAppContext().getResources().getString(R.string.price);
            noteMore += " ";
            noteMore += oldItem.getPrice();
            noteMore += " -> "; //luu vet
            noteMore += newPrice;
        }
        return noteMore;
    }

    public static final void saveNote(OrderModel orderModel, String note) {
        String valueNote;
        // A null note becomes "", so the first saved note starts with a newline. The version is
        // bumped on every save.
        valueNote = orderModel.getNote() == null?"":orderModel.getNote();
        valueNote += "\n";
        valueNote += note;
        orderModel.setNote(valueNote);
        orderModel.setVersionCode(orderModel.getVersionCode() + 1);
        // The server flag is set to 1 only when the order already has stored items. For an order
        // with none, the flag keeps its current value.
        if (!checkNewOrder(orderModel)) {
            orderModel.setServerFlags(1);
        }
        WorkWithDb.getInstance().update(orderModel);

    }

    /**
     * Steps by 1. Adding to a missing key creates it at 1. Removing from a missing key does
     * nothing. Removing from an existing key keeps the entry even at 0 or below, so 1 becomes 0.0
     * and stays in the map.
     */
    public static void changeQuantitySelectProduct(Map<Long, Float> mapSelectItem, long productId, boolean isAdd){
        if(mapSelectItem.get(productId) != null) {
            float tmpQuantity = mapSelectItem.get(productId);
            tmpQuantity = isAdd?(tmpQuantity + 1):(tmpQuantity - 1);
            mapSelectItem.put(productId, tmpQuantity);
        }else if(isAdd){
            mapSelectItem.put(productId, Float.valueOf(1));
        }
    }

    /**
     * Double-valued twin of the step-by-one method above, with the same missing-key and
     * non-removal rules.
     */
    public static void changeQuantitySelectProduct2(Map<Long, Double> mapSelectItem, long productId, boolean isAdd){
        if(mapSelectItem.get(productId) != null) {
            double tmpQuantity = mapSelectItem.get(productId);
            tmpQuantity = isAdd?(tmpQuantity + 1):(tmpQuantity - 1);
            mapSelectItem.put(productId, tmpQuantity);
        }else if(isAdd){
            mapSelectItem.put(productId, Double.valueOf(1));
        }
    }

    /**
     * With isAdd false, the existing value is written back unchanged rather than reduced. A
     * missing key is set to amplitude only when adding. Example: 2 with amplitude 0.5 and isAdd
     * true gives 2.5.
     */
    public static void changeQuantitySelectProduct(Map<Long, Float> mapSelectItem, long productId, float amplitude, boolean isAdd) {
        if (mapSelectItem.get(productId) != null) {
            float tmpQuantity = mapSelectItem.get(productId);
            tmpQuantity = isAdd ? (tmpQuantity + amplitude) : tmpQuantity;
            mapSelectItem.put(productId, tmpQuantity);
        } else if (isAdd) {
            mapSelectItem.put(productId, amplitude);
        }
    }
    /**
     * Double-valued twin of the amplitude method above, with the same rules.
     */
    public static void changeQuantitySelectProduct2(Map<Long, Double> mapSelectItem, long productId, double amplitude, boolean isAdd){
        if(mapSelectItem.get(productId) != null) {
            double tmpQuantity = mapSelectItem.get(productId);
            tmpQuantity = isAdd?(tmpQuantity + amplitude):tmpQuantity;
            mapSelectItem.put(productId, tmpQuantity);
        }else if(isAdd){
            mapSelectItem.put(productId, Double.valueOf(amplitude));
        }
    }
    /**
     * productId must already be in the map, since a missing key unboxes null and throws
     * NullPointerException. Unlike the amplitude methods above, isAdd false subtracts the
     * amplitude.
     */
    public static void setNewQuantitySelectProduct(Map<Long, Float> mapSelectItem, long productId, float amplitude, boolean isAdd){
        float tmpQuantity = mapSelectItem.get(productId);
        tmpQuantity = isAdd?(tmpQuantity + amplitude):(tmpQuantity - amplitude);
        mapSelectItem.put(productId, tmpQuantity);
    }
    /**
     * Clears the fields createLogDescription sets, returning log type to 0 so the next log starts
     * empty. A null order is ignored.
     */
    public static void resetLogOrder(OrderModel orderModel) {
        if (orderModel == null) {
            return;
        }
        orderModel.setLog_order("");
        orderModel.setLog_order_type(0);//cap do don hang
        orderModel.setAction_log("");
    }

    /**
     * Builds an order without inserting it, unlike createNewOrder. It also marks the login
     * preference's order action as "new". Table name and id are copied from oldModel when given,
     * otherwise "" and 0. Username is set again after the account check, so it is stored even when
     * no account is found.
     */
    public static OrderModel newOrderCanSave(Context context, OrderModel oldModel){
        SharedPreferenceManage.getInstance().putString(
                                "vn.mobitouch.login",
                                "vn.mobitouch.login.order.action",
                                "new");
        String username = SharedPreferenceManage.getInstance().getString(
                "vn.mobitouch.login",
                "vn.mobitouch.login.fullname");

        String userId = SharedPreferenceManage.getInstance().getString(
                "vn.mobitouch.login",
                "vn.mobitouch.login.id");
        OrderModel orderModel = new OrderModel();


        // SimpleDateFormat uses the device's default locale and time zone, so the modified time is
        // local wall-clock time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createDateTime = sdf.format(new Date());
        orderModel.setTimeModified(createDateTime);

        if (WorkWithDb.getInstance().getAccountID() == null) {
            CustomToast.customToast(context, context.getResources().getString(R.string.message_error_permission_account), 0);
        } else {
            AccountModel accountModel = WorkWithDb.getInstance().getAccountID();
            orderModel.setAccount(accountModel);
            orderModel.setUsername(username);
        }
        orderModel.setStatus(1);
        orderModel.setLocalId(TaskRandomIdUnique.getStringOrderLocalId());
        orderModel.setIsChecked(0);
        orderModel.setVersionCode(1);
        orderModel.setType(1);
        orderModel.setTableName(oldModel != null ? oldModel.getTableName(): "");
        orderModel.setPersonQuantity(1);
        orderModel.setTableId(oldModel != null ? oldModel.getTableId() : 0L);
        orderModel.setShop_server_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        orderModel.setUsername(username);
        orderModel.setUserid(userId);
        return orderModel;
    }

    /**
     * Resets the order to status 1 with an empty cancel reason and extra_status "1". It stamps the
     * given time and user, overwrites the shift with the current one, and attaches the account
     * found by the login username key, which is not the fullname key. Nothing is saved to the
     * database here.
     */
    public static void saveOrderInformation(OrderModel orderModel, String timeModified, String username, String userId) {
        orderModel.setCancelReason("");
        orderModel.setTimeModified(timeModified);
        orderModel.setStatus(1);
        orderModel.setUsername(username);
        orderModel.setUserid(userId);

        ArrayList<String> listId = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderModel.setWorkShiftId(listId.get(0));
        orderModel.setWorkShiftName(listId.get(1));
        orderModel.setExtra_status("1");
        String user = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                "vn.mobitouch.login.username");
        AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(user);
        orderModel.setAccount(accountModel);
    }
}
