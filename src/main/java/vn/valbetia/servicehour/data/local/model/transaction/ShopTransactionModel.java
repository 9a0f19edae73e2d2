/*
 * Collects one shop's transactions together with totals for expenses, revenue, adjustments and
 * debt, the prior asset total, and per-date sums. Transactions can be appended one at a time or in
 * bulk. The per-date sums can be set either as a list or parsed from a JSON string through the
 * shared Gson parser.
 */
package vn.valbetia.servicehour.data.local.model.transaction;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.transaction.SumByDate;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;

public class ShopTransactionModel {
    private long id;
    private String shopId;
    private String debtByWho;
    private String shopName;
    /**
     * Starts as an empty list, but setData can replace it with null. The add methods create a
     * fresh list in that case.
     */
    List<TransactionModel> data = new ArrayList<>();
    /**
     * The boxed Double leaves the expense total null until it is set, while the primitive totals
     * default to zero.
     */
    private Double totalExp;
    private double totalRev;
    private double preAssetTotal = 0;
    private double totalAjust;
    private double totalDebt;
    private List<SumByDate> sumByDate;


    /**
     * Appends to the current list rather than replacing it, so passing the same list twice adds
     * every entry twice. A null argument throws from addAll.
     */
    public void addAllData(List<TransactionModel> data) {
        if (this.data == null) this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    public void addData(TransactionModel data) {
        if (this.data == null) this.data = new ArrayList<>();
        this.data.add(data);
    }

    public List<TransactionModel> getData() {
        return data;
    }

    public String getDebtByWho() {
        return debtByWho;
    }

    public long getId() {
        return id;
    }

    public double getPreAssetTotal() {
        return preAssetTotal;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<SumByDate> getSumByDate() {
        return sumByDate;
    }

    public double getTotalAjust() {
        return totalAjust;
    }

    public double getTotalDebt() {
        return totalDebt;
    }

    public Double getTotalExp() {
        return totalExp;
    }

    public double getTotalRev() {
        return totalRev;
    }

    public void setData(List<TransactionModel> data) {
        this.data = data;
    }

    public void setDebtByWho(String debtByWho) {
        this.debtByWho = debtByWho;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPreAssetTotal(double preAssetTotal) {
        this.preAssetTotal = preAssetTotal;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSumByDate(List<SumByDate> sumByDate) {
        this.sumByDate = sumByDate;
    }

    public void setTotalAjust(double totalAjust) {
        this.totalAjust = totalAjust;
    }

    public void setTotalDebt(double totalDebt) {
        this.totalDebt = totalDebt;
    }

    public void setTotalExp(Double totalExp) {
        this.totalExp = totalExp;
    }

    public void setTotalRev(double totalRev) {
        this.totalRev = totalRev;
    }

    /**
     * This overloads the list setter. The anonymous TypeToken keeps the generic element type, so
     * Gson builds SumByDate objects instead of untyped maps. A null string leaves sumByDate null.
     */
    public void setSumByDate(String map)
    {
        Type type = new TypeToken<List<SumByDate>>(){}.getType();
        sumByDate = GsonUtils.getParser().fromJson(map,type);
    }

}
