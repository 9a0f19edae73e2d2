/*
 * Holds four amounts for a shift (sale, income, expense and debt) as plain doubles, with a full
 * constructor and a getter and setter for each.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model;

public class ShiftBodyModel {
    double saleAmount;
    double incomeAmount;
    double expenseAmount;
    double debtAmount;

    public ShiftBodyModel(double saleAmount, double incomeAmount, double expenseAmount, double debtAmount) {
        this.saleAmount = saleAmount;
        this.incomeAmount = incomeAmount;
        this.expenseAmount = expenseAmount;
        this.debtAmount = debtAmount;
    }

    /**
     * With this constructor every amount starts at 0.0 until its setter is called.
     */
    public ShiftBodyModel() {
    }

    public double getDebtAmount() {
        return debtAmount;
    }

    public double getExpenseAmount() {
        return expenseAmount;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setDebtAmount(double debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setExpenseAmount(double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }
}
