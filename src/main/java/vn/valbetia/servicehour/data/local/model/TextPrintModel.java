/*
 * Plain holder of text values gathered for printing a bill, made of public String fields with no
 * logic. Every field starts null except titleUnitPrice, which starts non-null.
 */
package vn.valbetia.servicehour.data.local.model;

public class TextPrintModel {
    /**
     * Every value is already text, so any formatting of dates, times and amounts must be done
     * before it is assigned here.
     */
    public String date;
    public String date_convert;
    public String debt;
    public String idBill;
    public String moneyGive;
    public String nameBill;
    public String nameShope;
    public String nameTable;
    public String noteBill;
    public String phoneShop;
    public String reasenSurcharge;
    public String servants;
    public String shop_id;
    public String titleNameFood;
    public String titleAmount;
    public String titlePrice;
    public String totalPrint;
    public String timeIn;
    public String timeOut;
    public String timeUse;
    public String timeAll;
    public String discountPrint;
    public String moneyRefundPrint;
    public String taxPrint;
    public String discoutReasonPrint;
    public String cashier;
    public String surchargePrint;
    public String cash;
    public String addressShope;
    public String titleUnitPrice = "";

}
