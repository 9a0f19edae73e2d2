/*
 * Builds print jobs for an external print service and sends them over the network as text. The two
 * transferToOrderSocket overloads read the shop, order, shift and product records plus preference
 * settings, and flatten them into an OrderSocketTransfer whose numbers are already formatted as
 * display strings. The caller serializes that object and passes the string to sendPrintSocket (TCP
 * on a background thread) or sendPrintSocketUCP (UDP on the calling thread). The static
 * formatPrice is shared state: each transferToOrderSocket assigns it before any amount is
 * formatted, and getFormatCurrentcy depends on that assignment.
 */
package vn.valbetia.servicehour.task.print;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print.order_transfer.OrderSocketTransfer;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class PrinterSocket {


    private static Socket socket;
    /**
     * Holds whichever formatter the most recent transferToOrderSocket call assigned;
     * getFormatCurrentcy reads it, so formatting only works after one of those calls has run.
     */
    private static DecimalFormat formatPrice;

    /**
     * Sends the payload as a single UDP datagram and blocks only for the send itself. No reply is
     * awaited and delivery is not confirmed. Any failure, such as an unknown host, is printed and
     * swallowed, so the caller never learns whether the job went out.
     */
    public static void sendPrintSocketUCP(final int port, final String ipScoket, final String stringJson) {
        DatagramSocket datagramSocket = null;
        try {
            datagramSocket = new DatagramSocket();
            datagramSocket.send(PrinterSocket.toDatagram(stringJson,
                    InetAddress.getByName(ipScoket), port));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The null check covers the case where the DatagramSocket constructor itself threw
            // before the variable was assigned.
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }

    /**
     * Fire-and-forget TCP send. Each call starts a new thread and returns at once, with no way to
     * observe completion or errors. Two quick calls can therefore reach the printer in either
     * order.
     */
    public static void sendPrintSocket(final int port, final String ipScoket, final String stringJson) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                sendSocketTCP(port, ipScoket, stringJson);
            }
        });
        thread.start();
    }

    /**
     * Opens a new connection per job, writes the whole string, flushes and closes. The receiver
     * sees the end of the payload when the connection closes, since no length or delimiter is
     * written.
     */
    public static void sendSocketTCP(int port, String host, String stringJson) {
        Socket socket = null;
        try {
            InetAddress ipAddress = InetAddress.getByName(host);
            socket = new Socket(ipAddress, port);
            OutputStream outputStream = socket.getOutputStream();
            // No charset is given, so the writer encodes with the platform default charset. The
            // UDP path, by contrast, encodes explicitly as UTF-8.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            BufferedWriter bufferedOutputStream = new BufferedWriter(outputStreamWriter);
            bufferedOutputStream.write(stringJson);
            // The flush is what pushes the buffered text onto the socket before the finally block
            // closes it; without it the buffered data would never be written.
            bufferedOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the payload as UTF-8 and copies it into a buffer one byte longer, so the packet ends
     * with a trailing zero byte. For example, "ab" becomes the three bytes 'a', 'b', 0.
     */
    public static DatagramPacket toDatagram(String payload, InetAddress address, int port) {
        //convert String to DataGramPacket
        Charset utf8 = Charset.forName("UTF-8");
        Charset iso = Charset.forName("ISO-8859-1");
        byte[] bytes = payload.getBytes(utf8);
        byte[] buffer = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        return new DatagramPacket(buffer, buffer.length, address, port);
    }
    // md5(salt + json) followed by md5(json)
    private static String getCheckSum(String shopId, String lastTimeStamp) {
        String noti = "{\"shopId\":\"" + shopId + "\",\"lastTimestamp\":\"" + lastTimeStamp + "\"}";
        return GetDataToCommunicate.md5("CHECKSUM_SALT_PLACEHOLDER" + noti) + GetDataToCommunicate.md5(noti);
    }
    /**
     * Decides whether an order line is printed, and the order of the tests matters. A zero
     * quantity is always dropped. A zero price is always kept, even with status 5 or 10.
     * Otherwise, status 5 is kept only when kind is 5, and status 10 is dropped. Example: a line
     * with price 20000 and status 5 is skipped for kind 1 but printed for kind 5.
     */
    private static boolean checkItemValid(OrderItemModel orderItemModel, int kind) {
        if (orderItemModel.getQuantity() == 0) {
            return false;
        }
        if (orderItemModel.getPrice() == 0) {
            return true;
        }

        if (orderItemModel.getStatus() == 5) {
            if (kind != 5) {
                return false;
            }

        }
        if (orderItemModel.getStatus() == 10) {
            return false;
        }
        return true;
    }
    /**
     * Returns an empty string unless the QR-in-bill preference is on. Otherwise the stored
     * selector picks the source: 0 is the order code, 1 is the customer id, 2 is the customer
     * phone, and any other value falls back to the order code. A null source field also yields an
     * empty string.
     */
    private static String getBarcode(OrderModel orderModelTagMain) {
        boolean isUse=SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bill.show_qr_code_in_bill",false);
        String result="";
        if(isUse){
            int data=SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bill.data_generate_qrcode",0);
            switch (data){
                case 0:
                    if(orderModelTagMain.getOrderCode()!=null){
                        result=orderModelTagMain.getOrderCode();
                    }
                    break;
                case 1:
                    if(orderModelTagMain.getCustomer_id()!=null){
                        result=orderModelTagMain.getCustomer_id();
                    }
                    break;
                case 2:
                    if(orderModelTagMain.getCustomer_phone_number()!=null){
                        result=orderModelTagMain.getCustomer_phone_number();
                    }
                    break;
                default:
                    if(orderModelTagMain.getOrderCode()!=null){
                        result=orderModelTagMain.getOrderCode();
                    }
                    break;
            }
        }
        return result;
    }
    private static String getFormatCurrentcy(double cost){
        // The cast truncates toward zero, so any amount strictly between -1 and 1, such as 0.5 or
        // -0.9, prints as "0" without touching formatPrice. Larger amounts go through the shared
        // formatter.
        if((int)cost==0){
            return "0";
        }
        return formatPrice.format(cost);
    }


    /**
     * Fills every header field of the job from the order, then adds one ProductItem per line that
     * passes checkItemValid. Amounts are computed here rather than trusted from the order: total
     * and grandTotal come from ProcessOrderUtils over the given item list.
     */
    public static OrderSocketTransfer transferToOrderSocket(OrderModel orderModelTagMain, List<OrderItemModel> orderItemModelList, int typePrint, int kind) {

        OrderSocketTransfer orderSocketTransfer = new OrderSocketTransfer();
        // Must run before the first getFormatCurrentcy call below, because that method reads this
        // static field.
        formatPrice = GetDataToCommunicate.getFormatCurrencyBySetting();
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(MyApp.getInstance()));
        WorkShiftModel workShiftModel = WorkWithDb.getInstance().getShiftById(orderModelTagMain.getWorkShiftId());
        orderSocketTransfer.setShopId(shopModel.getShopId());
        orderSocketTransfer.setTypePrint(typePrint + "");
        orderSocketTransfer.setShopName(shopModel.getName());
        orderSocketTransfer.setShopNumberPhone(shopModel.getShop_tel());
        orderSocketTransfer.setShopAddress(shopModel.getShop_address());
        orderSocketTransfer.setOrderCode(orderModelTagMain.getOrderCode());
        orderSocketTransfer.setTableName(orderModelTagMain.getTableName());
        orderSocketTransfer.setStaffName(orderModelTagMain.getStaffNamePrint());
        orderSocketTransfer.setTimeCreated(StringDateFormat.formatDateBySetting(orderModelTagMain.getTimeCreated()));
        orderSocketTransfer.setTimeEnter(StringDateFormat.formatDateTimeBySetting(orderModelTagMain.getTimeCreated()) +"");
        // Elapsed time is measured from order creation to the moment this job is built, not to
        // when it is printed.
        orderSocketTransfer.setTime(GetDataToCommunicate.calculateTimeUse(new Date(), orderModelTagMain.getTimeCreated(), MyApp.getAppContext())+"");
        orderSocketTransfer.setTimeUpdate(StringDateFormat.formatDateTimeBySetting(StringDateFormat.convertToCalendarStandardFormat(orderModelTagMain.getTimeModified()).getTime()));
        orderSocketTransfer.setTotal(getFormatCurrentcy(ProcessOrderUtils.getTotalNormalOrderByItems(orderItemModelList)));
        orderSocketTransfer.setDiscountPercent(orderModelTagMain.getDiscount_percent() + "");
        orderSocketTransfer.setDiscountPrice(getFormatCurrentcy(orderModelTagMain.getDiscount_price()));
        orderSocketTransfer.setDiscountReason(GetDataToCommunicate.convertObjectToString(orderModelTagMain.getDiscount_reason()));
        orderSocketTransfer.setSurchargePercent(orderModelTagMain.getSurcharge_percent() + "");
        orderSocketTransfer.setSurchargePrice(getFormatCurrentcy(orderModelTagMain.getSurcharge_price()));
        orderSocketTransfer.setTaxPercent(orderModelTagMain.getTax_percent() + "");
        orderSocketTransfer.setTaxPrice(getFormatCurrentcy(orderModelTagMain.getTax_price()));
        orderSocketTransfer.setDepositPrice(getFormatCurrentcy(DepositPaymentUtil.getDepositPayment(orderModelTagMain.getMultipaymethod())));
        orderSocketTransfer.setChangeMoney(orderModelTagMain.getChangeMoney());
        orderSocketTransfer.setPayMoney(orderModelTagMain.getPayMoney());
        // The two debt figures use different bases. moneyOwe subtracts the paid amount from the
        // order's stored grand total, while restMoney subtracts it from the total recalculated
        // over the items. For example, a stored total of 100 with a recalculated 120 and 50 paid
        // gives 50 and 70.
        orderSocketTransfer.setMoneyOwe(getFormatCurrentcy(orderModelTagMain.getGrandTotal() - orderModelTagMain.getPaid_mount()));
        orderSocketTransfer.setGrandTotal(getFormatCurrentcy(ProcessOrderUtils.getTotalOrderFull(orderModelTagMain, orderItemModelList)));
        orderSocketTransfer.setCashier(GetDataToCommunicate.convertObjectToString(orderModelTagMain.getCashier()));
        // The default value passed here is a preference key string, so that literal text is
        // printed if the shop has no thanks note saved.
        orderSocketTransfer.setThanksNote("" + SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK"));
        orderSocketTransfer.setPaidAmount(getFormatCurrentcy(orderModelTagMain.getPaid_mount()));
        orderSocketTransfer.setRestMoney(getFormatCurrentcy(ProcessOrderUtils.getTotalOrderFull(orderModelTagMain, orderItemModelList) - orderModelTagMain.getPaid_mount()));
        orderSocketTransfer.setStatus(orderModelTagMain.getStatus() + "");
        orderSocketTransfer.setFeeShip(getFormatCurrentcy(orderModelTagMain.getShipping_price()));
        orderSocketTransfer.setSurchargeReason(orderModelTagMain.getSurchargeReason() + "");

        // The timestamp is taken at local time when the job is built. It is reused by getCheckSum
        // below, so it must be set before the checksum is computed.
        String pattern = "yyyy.MM.dd.HH.mm.ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(new Date());
        orderSocketTransfer.setLastTimestamp(date);
        orderSocketTransfer.setCustomerName(GetDataToCommunicate.convertObjectToString(orderModelTagMain.getCustomer_name()));
        orderSocketTransfer.setCustomePhone(GetDataToCommunicate.convertObjectToString(orderModelTagMain.getCustomer_phone_number()));
        orderSocketTransfer.setNote(GetDataToCommunicate.convertObjectToString(orderModelTagMain.getNote()));
        orderSocketTransfer.setReturnDate(StringDateFormat.dateIsEmpty(orderModelTagMain.getReturn_date())?""
                :StringDateFormat.formatDateTimeBySetting(StringDateFormat.convertToCalendarStandardFormat(orderModelTagMain.getReturn_date()).getTime()));
        orderSocketTransfer.setBarcode(getBarcode(orderModelTagMain));
        orderSocketTransfer.setKindTemplate(kind);
        orderSocketTransfer.setMultipayMethod(!TextUtils.isEmpty(orderModelTagMain.getMultipaymethod()) ?orderModelTagMain.getMultipaymethod():"");
        // Type 2 reads the kitchen copy count; every other type uses the regular printer copy
        // count.
        if(typePrint==2){
            orderSocketTransfer.setTimesPrint(""+SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN"));
        }else {
            orderSocketTransfer.setTimesPrint(""+SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER"));
        }
        orderSocketTransfer.setCheckSum(getCheckSum(orderSocketTransfer.getShopId(), orderSocketTransfer.getLastTimestamp()));
        // The shift name from the database record takes precedence; the name stored on the order
        // is used only when the shift id is not found.
        if(workShiftModel!=null){
            orderSocketTransfer.setWorkShiftName(workShiftModel.getName()+"");
        }else {
            orderSocketTransfer.setWorkShiftName(GetDataToCommunicate.convertObjectToString(orderModelTagMain.getWorkShiftName())+"");
        }

        List<OrderSocketTransfer.ProductItem> listPrinter = new ArrayList<>();

        for (OrderItemModel orderItemModel : orderItemModelList) {
            if(!checkItemValid(orderItemModel, kind)){
                continue;
            }
            OrderSocketTransfer.ProductItem productItem = new OrderSocketTransfer.ProductItem();
            // A missing product is allowed; only the six kitchen routing fields stay unset in that
            // case.
            ProductModel productModel = WorkWithDb.getInstance().getProduct(orderItemModel.getProductServerId());


            // The boolean topping flag is set only when true, and it is separate from the string
            // topping set from the extra text further down.
            if (orderItemModel.isTopping()) {
                productItem.setTopping(true);
            }
            productItem.setNote(orderItemModel.getNote());
            productItem.setQuantity(orderItemModel.getQuantity() + "");
            productItem.setPrice(getFormatCurrentcy(orderItemModel.getPrice()));
            // The stored discount is treated as a fraction and printed as a double, so 0.1 becomes
            // "10.0" and 0 becomes "0.0".
            productItem.setDiscountPercent((orderItemModel.getDiscount() * 100) + "");
            productItem.setTotal(getFormatCurrentcy(ProcessOrderUtils.calItemTotal(orderItemModel)));
            productItem.setUnit(orderItemModel.getProductUnit());
            productItem.setStatus(orderItemModel.getStatus() + "");

            if (productModel != null) {
                productItem.setKitchen1(productModel.getKitchen_1() + "");
                productItem.setKitchen2(productModel.getKitchen_2() + "");
                productItem.setKitchen3(productModel.getKitchen_3() + "");
                productItem.setKitchen4(productModel.getKitchen_4() + "");
                productItem.setKitchen5(productModel.getKitchen_5() + "");
                productItem.setKitchen6(productModel.getKitchen_6() + "");
            }

            if (!TextUtils.isEmpty(orderItemModel.getExtra())) {
                productItem.setTopping(orderItemModel.getExtra());
            } else {
                productItem.setTopping("");
            }
            // Lines priced by a time-service group get a generated name that includes the used
            // time. All other lines print the plain product name, converted from a possibly null
            // value.
            if (TimeServiceUtils.isGroupPriceObjectForService(orderItemModel.getTableGroupPriceObject())) {
                productItem.setProductName(TimeServiceUtils.getServiceNameWithTimeByGroupPriceObject(orderItemModel,
                        TimeServiceUtils.getObjectFromJson(orderItemModel.getTableGroupPriceObject())));
            } else {
                productItem.setProductName(GetDataToCommunicate.convertObjectToString(orderItemModel.getProductName()));
            }
            listPrinter.add(productItem);
        }
        orderSocketTransfer.setListProduct(listPrinter);
        return orderSocketTransfer;
    }
    /**
     * Builds a type 5 job for printing product barcode labels. It returns null for a null or empty
     * list, so callers must check the result before serializing it.
     */
    public static OrderSocketTransfer transferToOrderSocket( List<ProductModel> list) {
        if(list==null || list.size()==0){
            return null;
        }
        OrderSocketTransfer orderSocketTransfer = new OrderSocketTransfer();
        formatPrice = GetDataToCommunicate.getFormatCurrencyBySetting();
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(MyApp.getInstance()));
        orderSocketTransfer.setShopId(shopModel.getShopId());
        orderSocketTransfer.setShopName(shopModel.getName());
        orderSocketTransfer.setTypePrint("5");
        // The same literal is passed to the checksum and stored as lastTimestamp, so the pair
        // stays consistent for the receiver.
        orderSocketTransfer.setCheckSum(getCheckSum(orderSocketTransfer.getShopId(),"123"));
        orderSocketTransfer.setLastTimestamp("123");

        // Label prices use their own formatter, built from this fixed pattern, rather than the
        // shared formatPrice.
        DecimalFormat decimalFormat=GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");

        List<OrderSocketTransfer.ProductCode> productCodes=new ArrayList<>();
        for (ProductModel productModel:list){
            // One label entry per product, in list order, with name, barcode and regular price.
            // Duplicates in the input produce duplicate labels.
            productCodes.add(new OrderSocketTransfer.ProductCode(productModel.getName(),productModel.getBarCode(),decimalFormat.format(productModel.getRegularPrice())));
        }
        orderSocketTransfer.setProductCodes(productCodes);
        return orderSocketTransfer;
    }
}
