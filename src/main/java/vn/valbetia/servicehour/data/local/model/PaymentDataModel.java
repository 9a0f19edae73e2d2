/*
 * Holds the figures and customer details of one checkout as a plain mutable bean. These cover the
 * amounts, surcharge, discount, tax and shipping, the customer fields, a status code, a payment
 * type, and the split and transfer payment data. No method computes anything, so each value,
 * including the after-discount total, is whatever the caller last set. Being Serializable, a whole
 * instance travels as one object, and the nested ModelPaymentTransfer and list elements are
 * serialized with it. Strings start as "" and the list and transfer object start non-null, so a
 * fresh instance reads without null checks until a setter is given null.
 */
package vn.valbetia.servicehour.data.local.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentModel;

public class PaymentDataModel implements Serializable {
    /**
     * Primitive long, so it reads 0 rather than null until setOrderID is called.
     */
    private long orderID; //id lưu trên cloud
    /**
     * Money is held as float, which keeps whole numbers exact only up to 16,777,216: a total of
     * 16,777,217 reads back as 16,777,216.
     */
    private float total = 0; //tong chua tinh chiet khau
    /**
     * Not derived from total or the discount fields; setTotal and setDiscountPrice leave it
     * unchanged, so callers must recompute and set it.
     */
    private float totalChange = 0; //tổng sau khu chiet khau

    /**
     * Each percent sits beside an absolute price with no link between them, so setting one never
     * updates the other.
     */
    private float surchargePercent = 0;
    private float surchargePrice = 0;

    private float discountPercent = 0;
    private float discountPrice = 0;

    private float taxPercent = 0;
    private float taxPrice = 0;

    private float feeShip = 0;

    /**
     * Double, unlike the other amounts, so assigning a sum with it to a float field narrows it
     * back to float precision.
     */
    private double totalPriceGroupPlus = 0;

    private String cusId = "";
    private String cusName = "";
    private String cusPhone = "";

    private String returnDate = ""; //ngày qua lấy

    /**
     * The setter stores any int without checking it against the listed codes.
     */
    private int table_status = 0; //0. chưa thanh toán-- 1. thanh toán và đóng bàn 3. thanh toán và unmerge 4. thanh toán giao hàng sau

    private String discountReason = "";
    private String surchargeReason = "";
    private String note = "";

    private String typePayment ="";
    /**
     * Kept apart from splitPaymentModels; nothing here converts one into the other, so the two can
     * disagree.
     */
    private String jsonSplitPayment = "";

    /**
     * Created eagerly, so the getter returns null only after setModelPaymentTransfer(null).
     */
    private ModelPaymentTransfer modelPaymentTransfer  = new ModelPaymentTransfer();

    /**
     * Serializing this object throws NotSerializableException if any element is not serializable.
     */
    private List<SplitPaymentModel> splitPaymentModels = new ArrayList<>();

    private String orderLocalId = "";

    public float getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(float discountPercent) {
        this.discountPercent = discountPercent;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public float getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(float taxPercent) {
        this.taxPercent = taxPercent;
    }

    public float getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(float taxPrice) {
        this.taxPrice = taxPrice;
    }

    public float getFeeShip() {
        return feeShip;
    }

    public void setFeeShip(float feeShip) {
        this.feeShip = feeShip;
    }

    public float getTotalChange() {
        return totalChange;
    }

    public void setTotalChange(float totalChange) {
        this.totalChange = totalChange;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getTypePayment() {
        return typePayment;
    }

    public void setTypePayment(String typePayment) {
        this.typePayment = typePayment;
    }

    public String getJsonSplitPayment() {
        return jsonSplitPayment;
    }

    public void setJsonSplitPayment(String jsonSplitPayment) {
        this.jsonSplitPayment = jsonSplitPayment;
    }

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public void setCusPhone(String cusPhone) {
        this.cusPhone = cusPhone;
    }

    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public float getSurchargePercent() {
        return surchargePercent;
    }

    public void setSurchargePercent(float surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public float getSurchargePrice() {
        return surchargePrice;
    }

    public void setSurchargePrice(float surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    public int getTable_status() {
        return table_status;
    }

    public void setTable_status(int table_status) {
        this.table_status = table_status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public String getSurchargeReason() {
        return surchargeReason;
    }

    public void setSurchargeReason(String surchargeReason) {
        this.surchargeReason = surchargeReason;
    }

    /**
     * Returns the live list, so adding or removing through it changes this model directly.
     */
    public List<SplitPaymentModel> getSplitPaymentModels() {
        return splitPaymentModels;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setSplitPaymentModels(List<SplitPaymentModel> splitPaymentModels) {
        this.splitPaymentModels = splitPaymentModels;
    }

    public double getTotalPriceGroupPlus() {
        return totalPriceGroupPlus;
    }

    public void setTotalPriceGroupPlus(double totalPriceGroupPlus) {
        this.totalPriceGroupPlus = totalPriceGroupPlus;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public ModelPaymentTransfer getModelPaymentTransfer() {
        return modelPaymentTransfer;
    }

    public void setModelPaymentTransfer(ModelPaymentTransfer modelPaymentTransfer) {
        this.modelPaymentTransfer = modelPaymentTransfer;
    }
}
