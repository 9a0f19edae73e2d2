/*
 * Groups a shift's transaction totals: three per-wallet lists of AmountByWallet for receivables,
 * revenue and sale, matching scalar totals, an order count, the main cash wallet name and an
 * overall total. Nothing sums the lists into the scalars or into total; each value is whatever the
 * caller last set.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer;

import java.util.List;

public class TransactionInShiftModel {
    List<AmountByWallet> listReceivables;
    List<AmountByWallet> listrevenue;
    List<AmountByWallet> listSale;
    double revenue;
    double receivablesSale;
    double debtSale;
    double sale;
    long orderNum;
    String walletCashNameMain;
    double total;

    /**
     * Sets total to 0 and the wallet name to empty; the three lists stay null until their setters
     * run, so iterating a getter's result before that throws NullPointerException.
     */
    public TransactionInShiftModel() {
        total = 0;
        walletCashNameMain = "";
    }

    public double getDebtSale() {
        return debtSale;
    }

    public List<AmountByWallet> getListReceivables() {
        return listReceivables;
    }

    public List<AmountByWallet> getListSale() {
        return listSale;
    }

    public List<AmountByWallet> getListrevenue() {
        return listrevenue;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public double getReceivablesSale() {
        return receivablesSale;
    }

    public double getRevenue() {
        return revenue;
    }

    public double getSale() {
        return sale;
    }

    public double getTotal() {
        return total;
    }

    public String getWalletCashNameMain() {
        return walletCashNameMain;
    }

    public void setDebtSale(double debtSale) {
        this.debtSale = debtSale;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getListReceivables; setListSale and setListrevenue behave the same way.
     */
    public void setListReceivables(List<AmountByWallet> listReceivables) {
        this.listReceivables = listReceivables;
    }

    public void setListSale(List<AmountByWallet> listSale) {
        this.listSale = listSale;
    }

    public void setListrevenue(List<AmountByWallet> listrevenue) {
        this.listrevenue = listrevenue;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public void setReceivablesSale(double receivablesSale) {
        this.receivablesSale = receivablesSale;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setWalletCashNameMain(String walletCashNameMain) {
        this.walletCashNameMain = walletCashNameMain;
    }


}
