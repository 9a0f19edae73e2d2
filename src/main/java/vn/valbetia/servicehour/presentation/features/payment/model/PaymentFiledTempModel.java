/*
 * Holds the working state of one payment session: the wallets or cards the customer pays with, the
 * main and default wallet, surcharge, discount and tax, the running totals, shipping fee, transfer
 * details, applied promotions, price-group additions, notes, suggested cash denominations per
 * currency, number formats and the current customer. Setting a customer pushes that customer's id
 * and name into the split-payment part of every wallet already in the list. clearData resets
 * totals, tax, transfer and promotion data for reuse but leaves wallets, customer, surcharge,
 * discount, shipping fee and formats as they are. Getters hand out the live collections, so
 * changes made by callers show up here.
 */
package vn.valbetia.servicehour.presentation.features.payment.model;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.wallets.CurrencyDenominationModel;

public class PaymentFiledTempModel {
    // tiền của khách đưa
    private List<CardModel> walletsCurrent = new ArrayList<>();

    private CardModel walletMainCurrent; // payment model main


    private CardModel walletDefault; // cài đặt mặc định


    /**
     * Kept separately from customerCurrent; setCustomerCurrent does not update these two strings.
     */
    private String customerId, customerName;

    /**
     * All three start with zero price and percent and no reason.
     */
    private PricePercentModel surcharge = new PricePercentModel() // Phụ thu
            , discount = new PricePercentModel() // giảm giá
            , tax = new PricePercentModel(); // thuế

    // tổng tiền ban đầu
    private double normalTotal;

    // tổng tiền đã thanh toán
    private double paid;

    // tổng tiền cần thanh toán
    private double fullTotal;

    // tổng tiền cần thối lại
    private double returnTotal;

    // phí vận chuyển
    private double shippingFee;

    // thanh toán chuyển khoản
    private ModelPaymentTransfer modelPaymentTransfer = new ModelPaymentTransfer();

    // số tiền hóa đơn trước khi thanh toán
    private double paidTotalBefore;

    // Giá bán món ăn
    private int pricePolicy = ChoosePriceUtils.getTypePrice();

    // id khuyến mãi
    private long promotionMasterId;

    // id các khuyến mãi đã áp
    private List<Long> promotionMasterIdsApply = new ArrayList<>();

    // tổng tiền cộng giá theo các nhóm giá cho đặt món
    private double totalPriceGroupPlus = 0;

    // Danh sách giá của nhóm khi đặt món
    private ArrayList<PriceGroupDetailModel> listPriceGroupModel = new ArrayList<>();

    // Danh sách ghi chú khi đặt món
    private ArrayList<String> listMark = new ArrayList<>();

    // Tổng tiền sau khi tính toán thuế, phụ phí, giảm giá
    private ArrayList<Double> listTotalTemp = new ArrayList<>();

    // Danh sách hiển thị gợi ý mệnh giá tiền khách đưa của từng đơn vị tiền tệ
    private HashMap<String, List<CurrencyDenominationModel>> walletSuggestCash = new HashMap<>();

    // Format giá tiền
    private DecimalFormat priceFormat = new DecimalFormat();

    // Format số
    private DecimalFormat numberFormat = new DecimalFormat();

    // Khách hàng
    private CustomerModel customerCurrent;

    public PaymentFiledTempModel() {
    }

    /**
     * Lists are emptied in place rather than replaced, so any list a caller passed in through a
     * setter or got from a getter is emptied as well. Surcharge, discount, shippingFee,
     * totalPriceGroupPlus, wallets, customer, suggested cash and formats are not reset here.
     */
    public void clearData() {
        tax = new PricePercentModel();
        normalTotal = 0;
        paid = 0;
        fullTotal = 0;
        returnTotal = 0;
        modelPaymentTransfer = new ModelPaymentTransfer();
        paidTotalBefore = 0;
        // Sets the policy to 0, not to the ChoosePriceUtils value used when the object is created.
        pricePolicy = 0;
        promotionMasterId = 0;
        // The null checks are needed because the list setters accept null.
        if (promotionMasterIdsApply != null) promotionMasterIdsApply.clear();
        if (listPriceGroupModel != null) listPriceGroupModel.clear();
        if (listMark != null) listMark.clear();
        if (listTotalTemp != null) listTotalTemp.clear();
    }

    public CustomerModel getCustomerCurrent() {
        return customerCurrent;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public PricePercentModel getDiscount() {
        return discount;
    }

    public double getFullTotal() {
        return fullTotal;
    }

    public ArrayList<String> getListMark() {
        return listMark;
    }

    public ArrayList<PriceGroupDetailModel> getListPriceGroupModel() {
        return listPriceGroupModel;
    }

    public ArrayList<Double> getListTotalTemp() {
        return listTotalTemp;
    }

    public ModelPaymentTransfer getModelPaymentTransfer() {
        return modelPaymentTransfer;
    }

    public double getNormalTotal() {
        return normalTotal;
    }

    public DecimalFormat getNumberFormat() {
        return numberFormat;
    }

    public double getPaid() {
        return paid;
    }

    public double getPaidTotalBefore() {
        return paidTotalBefore;
    }

    public DecimalFormat getPriceFormat() {
        return priceFormat;
    }

    public int getPricePolicy() {
        return pricePolicy;
    }

    public long getPromotionMasterId() {
        return promotionMasterId;
    }

    public List<Long> getPromotionMasterIdsApply() {
        return promotionMasterIdsApply;
    }

    public double getReturnTotal() {
        return returnTotal;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public PricePercentModel getSurcharge() {
        return surcharge;
    }

    public PricePercentModel getTax() {
        return tax;
    }

    public double getTotalPriceGroupPlus() {
        return totalPriceGroupPlus;
    }

    public CardModel getWalletDefault() {
        return walletDefault;
    }

    public CardModel getWalletMainCurrent() {
        return walletMainCurrent;
    }

    public HashMap<String, List<CurrencyDenominationModel>> getWalletSuggestCash() {
        return walletSuggestCash;
    }

    /**
     * Returns the live list; cards added to it after setCustomerCurrent do not receive the
     * customer info.
     */
    public List<CardModel> getWalletsCurrent() {
        return walletsCurrent;
    }

    /**
     * Walks the current wallet list, so wallets should be set before the customer for each card to
     * get the customer id and name. A null customer writes empty strings instead, and
     * walletsCurrent itself must not be null.
     */
    public void setCustomerCurrent(CustomerModel customerCurrent) {
        this.customerCurrent = customerCurrent;
        for (CardModel model : walletsCurrent) {
            if (customerCurrent == null)
                model.getSplitPaymentChildModel().setCustomerInfo("", "");
            else
                model.getSplitPaymentChildModel().setCustomerInfo(customerCurrent.getCustomerId(), customerCurrent.getName());
        }
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDiscount(PricePercentModel discount) {
        this.discount = discount;
    }

    public void setFullTotal(double fullTotal) {
        this.fullTotal = fullTotal;
    }

    public void setListMark(ArrayList<String> listMark) {
        this.listMark = listMark;
    }

    public void setListPriceGroupModel(ArrayList<PriceGroupDetailModel> listPriceGroupModel) {
        this.listPriceGroupModel = listPriceGroupModel;
    }

    public void setListTotalTemp(ArrayList<Double> listTotalTemp) {
        this.listTotalTemp = listTotalTemp;
    }

    public void setModelPaymentTransfer(ModelPaymentTransfer modelPaymentTransfer) {
        this.modelPaymentTransfer = modelPaymentTransfer;
    }

    public void setNormalTotal(double normalTotal) {
        this.normalTotal = normalTotal;
    }

    public void setNumberFormat(DecimalFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public void setPaidTotalBefore(double paidTotalBefore) {
        this.paidTotalBefore = paidTotalBefore;
    }

    public void setPriceFormat(DecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public void setPricePolicy(int pricePolicy) {
        this.pricePolicy = pricePolicy;
    }

    public void setPromotionMasterId(long promotionMasterId) {
        this.promotionMasterId = promotionMasterId;
    }

    /**
     * Copies the elements into this object's own list instead of keeping the caller's list, so
     * later changes to the argument are not seen here. A null argument makes addAll throw a
     * NullPointerException.
     */
    public void setPromotionMasterIdsApply(List<Long> promotionMasterIdsApply) {
        if (this.promotionMasterIdsApply != null) this.promotionMasterIdsApply.clear();
        else this.promotionMasterIdsApply = new ArrayList<>();
        this.promotionMasterIdsApply.addAll(promotionMasterIdsApply);
    }

    public void setReturnTotal(double returnTotal) {
        this.returnTotal = returnTotal;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setSurcharge(PricePercentModel surcharge) {
        this.surcharge = surcharge;
    }

    public void setTax(PricePercentModel tax) {
        this.tax = tax;
    }

    public void setTotalPriceGroupPlus(double totalPriceGroupPlus) {
        this.totalPriceGroupPlus = totalPriceGroupPlus;
    }

    public void setWalletDefault(CardModel walletDefault) {
        this.walletDefault = walletDefault;
    }

    public void setWalletMainCurrent(CardModel walletMainCurrent) {
        this.walletMainCurrent = walletMainCurrent;
    }

    public void setWalletSuggestCash(HashMap<String, List<CurrencyDenominationModel>> walletSuggestCash) {
        this.walletSuggestCash = walletSuggestCash;
    }

    /**
     * Unlike setPromotionMasterIdsApply, this keeps the caller's list object itself.
     */
    public void setWalletsCurrent(List<CardModel> walletsCurrent) {
        this.walletsCurrent = walletsCurrent;
    }
}
