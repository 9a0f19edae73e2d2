/*
 * Holds handover figures as private fields: an asset name with its open and close amounts,
 * realMoneyInKet, a sale amount, handover money, a difference amount, other wallets as one string,
 * two order counts, a note and the receiving staff. The class only stores what its setters
 * receive; no amount is computed from another, so callers keep handoverMoney and differenceAmount
 * in step with the rest.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer;

import vn.valbetia.servicehour.data.local.model.StaffModel;

public class ShiftHanoverModel2 {

    private double assetOpenShift;
    private String assetName;
    private double assetCloseShift;
    private double realMoneyInKet;
    private double amountSale;
    private double handoverMoney;
    private double differenceAmount;
    /**
     * A single String rather than a list, so any summary covering several wallets has to be
     * composed by the caller before setOtherWallets.
     */
    private String otherWallets;
    /**
     * Declared int, unlike the long counters in ShiftHanoverModel and OpenShiftModel.
     */
    private int numOrder;
    private int numOrderServing;
    private String note;
    private StaffModel staffRecevier;

    /**
     * Only note is initialised, so getNote is non-null unless setNote(null) is called; assetName,
     * otherWallets and staffRecevier start null and the numbers start at 0 by Java defaults.
     */
    public ShiftHanoverModel2() {
        note = "";
    }

    public double getAmountSale() {
        return amountSale;
    }

    public double getAssetCloseShift() {
        return assetCloseShift;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getAssetOpenShift() {
        return assetOpenShift;
    }

    public double getDifferenceAmount() {
        return differenceAmount;
    }

    public double getHandoverMoney() {
        return handoverMoney;
    }

    public String getNote() {
        return note;
    }

    public int getNumOrder() {
        return numOrder;
    }

    public int getNumOrderServing() {
        return numOrderServing;
    }

    public String getOtherWallets() {
        return otherWallets;
    }

    public double getRealMoneyInKet() {
        return realMoneyInKet;
    }

    public StaffModel getStaffRecevier() {
        return staffRecevier;
    }

    public void setAmountSale(double amountSale) {
        this.amountSale = amountSale;
    }

    public void setAssetCloseShift(double assetCloseShift) {
        this.assetCloseShift = assetCloseShift;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setAssetOpenShift(double assetOpenShift) {
        this.assetOpenShift = assetOpenShift;
    }

    public void setDifferenceAmount(double differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public void setHandoverMoney(double handoverMoney) {
        this.handoverMoney = handoverMoney;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumOrder(int numOrder) {
        this.numOrder = numOrder;
    }

    public void setNumOrderServing(int numOrderServing) {
        this.numOrderServing = numOrderServing;
    }

    public void setOtherWallets(String otherWallets) {
        this.otherWallets = otherWallets;
    }

    public void setRealMoneyInKet(double realMoneyInKet) {
        this.realMoneyInKet = realMoneyInKet;
    }

    public void setStaffRecevier(StaffModel staffRecevier) {
        this.staffRecevier = staffRecevier;
    }
}
