/*
 * Carries the choices and carried-over figures for opening a shift: the selected work shift, a
 * staff account, a wallet card, a previous money amount and three previous counts. Values are
 * stored and returned exactly as given, with no checks or derived fields, so callers are
 * responsible for keeping them consistent.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;

public class OpenShiftModel {
    WorkShiftModel shiftSelected;
    StaffModel preTransferAccountSelected;
    CardModel walletSelected;
    /**
     * Boxed Double, so it can hold null if setMoneyPreAmountCurrent receives null; unboxing that
     * value into a double then throws NullPointerException.
     */
    Double moneyPreAmountCurrent;
    long preOrderNumCurrent;
    long prePayCardNumCurren;
    long preVoucherNumCurrent;

    /**
     * Sets the amount to 0.0 and the three counts to 0; shiftSelected, preTransferAccountSelected
     * and walletSelected stay null until their setters run, so their getters can return null.
     */
    public OpenShiftModel() {
        moneyPreAmountCurrent = 0.0d;
        preOrderNumCurrent = 0;
        prePayCardNumCurren = 0;
        preVoucherNumCurrent = 0;
    }

    public Double getMoneyPreAmountCurrent() {
        return moneyPreAmountCurrent;
    }

    public long getPreOrderNumCurrent() {
        return preOrderNumCurrent;
    }

    public long getPrePayCardNumCurren() {
        return prePayCardNumCurren;
    }

    public StaffModel getPreTransferAccountSelected() {
        return preTransferAccountSelected;
    }

    public long getPreVoucherNumCurrent() {
        return preVoucherNumCurrent;
    }

    public WorkShiftModel getShiftSelected() {
        return shiftSelected;
    }

    public CardModel getWalletSelected() {
        return walletSelected;
    }

    public void setMoneyPreAmountCurrent(Double moneyPreAmountCurrent) {
        this.moneyPreAmountCurrent = moneyPreAmountCurrent;
    }

    public void setPreOrderNumCurrent(long preOrderNumCurrent) {
        this.preOrderNumCurrent = preOrderNumCurrent;
    }

    public void setPrePayCardNumCurren(long prePayCardNumCurren) {
        this.prePayCardNumCurren = prePayCardNumCurren;
    }

    public void setPreTransferAccountSelected(StaffModel preTransferAccountSelected) {
        this.preTransferAccountSelected = preTransferAccountSelected;
    }

    public void setPreVoucherNumCurrent(long preVoucherNumCurrent) {
        this.preVoucherNumCurrent = preVoucherNumCurrent;
    }

    public void setShiftSelected(WorkShiftModel shiftSelected) {
        this.shiftSelected = shiftSelected;
    }

    public void setWalletSelected(CardModel walletSelected) {
        this.walletSelected = walletSelected;
    }
}
