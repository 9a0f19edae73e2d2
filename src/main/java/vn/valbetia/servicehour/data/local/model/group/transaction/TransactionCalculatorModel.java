/*
 * Mutable holder for income, expense, preAsset, total and ajustMoney figures; it computes nothing
 * itself, so whatever code fills it decides how the values relate to each other.
 */
package vn.valbetia.servicehour.data.local.model.group.transaction;

public class TransactionCalculatorModel {
    private Double income;
    private Double expense;
    private Double preAsset;
    private Double total;
    /**
     * Primitive, unlike the four boxed fields: it starts at 0.0 and can never be null, while
     * income, expense, preAsset and total stay null until set, so unboxing one of them before it
     * is set throws NullPointerException.
     */
    private double ajustMoney;

    public TransactionCalculatorModel() {
    }

    public double getAjustMoney() {
        return ajustMoney;
    }

    public Double getExpense() {
        return expense;
    }

    public Double getIncome() {
        return income;
    }

    public Double getPreAsset() {
        return preAsset;
    }

    public Double getTotal() {
        return total;
    }

    public void setAjustMoney(double ajustMoney) {
        this.ajustMoney = ajustMoney;
    }

    public void setExpense(Double expense) {
        this.expense = expense;
    }

    public void setIncome(Double income) {
        this.income = income;
    }

    public void setPreAsset(Double preAsset) {
        this.preAsset = preAsset;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
