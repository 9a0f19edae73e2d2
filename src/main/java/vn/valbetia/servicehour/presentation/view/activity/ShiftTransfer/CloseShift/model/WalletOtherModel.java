package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model;

/**
 * One wallet's figures for a closed shift. A list of these is stored as JSON in the shift's
 * "others wallets" field and read back by the shift print screen.
 */
public class WalletOtherModel {
    String walletId;
    String walletName;
    double saleAmount;
    double incomeAmount;
    double expenseAmount;
    double debtAmount;

    public WalletOtherModel(String walletId, String walletName, double saleAmount, double incomeAmount, double expenseAmount, double debtAmount) {
        this.walletId = walletId;
        this.walletName = walletName;
        this.saleAmount = saleAmount;
        this.incomeAmount = incomeAmount;
        this.expenseAmount = expenseAmount;
        this.debtAmount = debtAmount;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletName() {
        return walletName;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public double getExpenseAmount() {
        return expenseAmount;
    }

    public double getDebtAmount() {
        return debtAmount;
    }
}
