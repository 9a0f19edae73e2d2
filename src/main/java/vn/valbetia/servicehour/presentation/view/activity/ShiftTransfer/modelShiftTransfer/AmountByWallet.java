/*
 * Holds one amount tied to a wallet name, with a flag that marks the cash wallet;
 * TransactionInShiftModel keeps lists of these.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer;

public class AmountByWallet {
    boolean isCashMoney;
    String nameWallet;
    double amount;

    public AmountByWallet() {
        isCashMoney = false;
        nameWallet = "";
        amount=0;
    }

    public double getAmount() {
        return amount;
    }

    public String getNameWallet() {
        return nameWallet;
    }

    public boolean isCashMoney() {
        return isCashMoney;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCashMoney(boolean cashMoney) {
        isCashMoney = cashMoney;
    }

    public void setNameWallet(String nameWallet) {
        this.nameWallet = nameWallet;
    }

    /**
     * Like the no-argument constructor, this one leaves isCashMoney false, so a cash entry needs a
     * separate setCashMoney(true) call.
     */
    public AmountByWallet(String nameWallet, double amount) {
        this.nameWallet = nameWallet;
        this.amount = amount;
        this.isCashMoney = false;
    }
}
