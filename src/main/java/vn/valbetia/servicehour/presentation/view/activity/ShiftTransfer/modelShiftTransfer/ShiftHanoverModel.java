/*
 * Holds the figures of a shift handover: start, end and difference amounts, money in the bank,
 * handed-over money, counts of unpaid orders, orders, pay cards and vouchers, the receiving staff
 * account, a main wallet name and a note. Each field has a plain getter and setter, and the class
 * computes nothing and enforces no relation among the values.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer;

import vn.valbetia.servicehour.data.local.model.StaffModel;

public class ShiftHanoverModel {


    double startShiftMoney;
    double endShiftMoney;
    /**
     * Stored as supplied rather than derived from startShiftMoney and endShiftMoney, so changing
     * either of those leaves this value as it was until the caller sets it again.
     */
    double differenceMoney;
    double infactMoneyInBank;
    double moneyHanover;
    long quantityOrderCurrentNotPay;
    long orderNumn;
    long payCardNum;
    long voucherNum;
    /**
     * Stays null until setReceiverTransferAccount runs; the constructor sets only numeric fields,
     * so walletNameMain and note also start null.
     */
    StaffModel receiverTransferAccount;
    String walletNameMain;
    String note;

    public ShiftHanoverModel() {
        // default values
        startShiftMoney = 0;
        endShiftMoney = 0;
        differenceMoney = 0;
        infactMoneyInBank = 0;
        moneyHanover = 0;
        quantityOrderCurrentNotPay = 0;
        orderNumn = 0;
        payCardNum = 0;
        voucherNum = 0;
    }

    public double getDifferenceMoney() {
        return differenceMoney;
    }

    public double getEndShiftMoney() {
        return endShiftMoney;
    }

    public double getInfactMoneyInBank() {
        return infactMoneyInBank;
    }

    public double getMoneyHanover() {
        return moneyHanover;
    }

    /**
     * Returns null when setNote was never called, unlike ShiftHanoverModel2, whose note starts as
     * an empty string.
     */
    public String getNote() {
        return note;
    }

    public long getOrderNumn() {
        return orderNumn;
    }

    public long getPayCardNum() {
        return payCardNum;
    }

    public long getQuantityOrderCurrentNotPay() {
        return quantityOrderCurrentNotPay;
    }

    public StaffModel getReceiverTransferAccount() {
        return receiverTransferAccount;
    }

    public double getStartShiftMoney() {
        return startShiftMoney;
    }

    public long getVoucherNum() {
        return voucherNum;
    }

    public String getWalletNameMain() {
        return walletNameMain;
    }

    public void setDifferenceMoney(double differenceMoney) {
        this.differenceMoney = differenceMoney;
    }

    public void setEndShiftMoney(double endShiftMoney) {
        this.endShiftMoney = endShiftMoney;
    }

    public void setInfactMoneyInBank(double infactMoneyInBank) {
        this.infactMoneyInBank = infactMoneyInBank;
    }

    public void setMoneyHanover(double moneyHanover) {
        this.moneyHanover = moneyHanover;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNumn(long orderNumn) {
        this.orderNumn = orderNumn;
    }

    public void setPayCardNum(long payCardNum) {
        this.payCardNum = payCardNum;
    }

    public void setQuantityOrderCurrentNotPay(long quantityOrderCurrentNotPay) {
        this.quantityOrderCurrentNotPay = quantityOrderCurrentNotPay;
    }

    public void setReceiverTransferAccount(StaffModel receiverTransferAccount) {
        this.receiverTransferAccount = receiverTransferAccount;
    }

    public void setStartShiftMoney(double startShiftMoney) {
        this.startShiftMoney = startShiftMoney;
    }

    public void setVoucherNum(long voucherNum) {
        this.voucherNum = voucherNum;
    }

    public void setWalletNameMain(String walletNameMain) {
        this.walletNameMain = walletNameMain;
    }
}
