/*
 * Maps one report row from the server. Gson binds each field to the JSON key in its
 * @SerializedName, and @Expose keeps the field in scope when Gson is built to skip fields without
 * that annotation. Rows arrive inside ReportShiftSubModel.data and carry order counts and money
 * sums. Each row also holds a per-shift breakdown as ShiftReportServerModel entries, an estimate
 * block as ReportEstimateModel, and import and export totals in the inner Transaction. The class
 * has no logic beyond getters and setters, so any totals or percentages shown elsewhere are
 * computed by the server or by callers.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangFood;

public class ReportShiftServerModel {
    /**
     * Counts are primitive int, so a missing key reads as 0 and cannot be told apart from a real
     * zero; the Double sums beside them stay null instead.
     */
    @SerializedName("count_order_cancel")
    @Expose
    private int countOrderCancel;
    @SerializedName("sum_order_cancel")
    @Expose
    private Double sumOrderCancel;
    @SerializedName("count_order_discount")
    @Expose
    private int countOrderDiscount;
    @SerializedName("sum_order_discount")
    @Expose
    private Double sumOrderDiscount;
    @SerializedName("count_order_tax")
    @Expose
    private int countOrderTax;
    @SerializedName("sum_total_tax")
    @Expose
    private Double sumTotalTax;
    @SerializedName("count_order_serve")
    @Expose
    private int countOrderServe;
    @SerializedName("sum_order_serve")
    @Expose
    private Double sumOrderServe;
    @SerializedName("count_order_served")
    @Expose
    private int countOrderServed;
    @SerializedName("sum_order_served")
    @Expose
    private Double sumOrderServed;
    @SerializedName("sum_total")
    @Expose
    private Double sumTotal;
    @SerializedName("count_order_food_cancel")
    @Expose
    private int countOrderFoodCancel;
    @SerializedName("sum_order_food_cancel")
    @Expose
    private Double sumOrderFoodCancel;
    @SerializedName("count_order_surcharge")
    @Expose
    private int countOrderSurcharge;
    @SerializedName("sum_total_surcharge")
    @Expose
    private Double sumTotalSurcharge;
    @SerializedName("sum_total_discount")
    @Expose
    private Double sumTotalDiscount;
    @SerializedName("sum_total_deposit")
    @Expose
    private Double sumTotalDeposit;
    /**
     * The field name leaves out the v2_ prefix of its JSON key. Gson matches on the annotation,
     * not the field name, so a key named sum_total_paid would not fill this field.
     */
    @SerializedName("v2_sum_total_paid")
    @Expose
    private Double sumTotalPaid;
    /**
     * Kept as the raw string from the server; nothing here parses it, so the format is whatever
     * the response sends.
     */
    @SerializedName("date_time")
    @Expose
    private String date_time;
    @SerializedName("sum_total_debt")
    @Expose
    private Double sumTotalDebt;
    /**
     * Has no initializer, unlike shift, so it stays null when the response has no food_proportion
     * key.
     */
    @SerializedName("food_proportion")
    @Expose
    private List<ReportRevenueMathangFood> food_proportion;
    /**
     * Starts as an empty list, so getShift returns a list rather than null when the key is absent,
     * as long as Gson builds the object through the implicit no-argument constructor. A JSON null
     * or setShift(null) still replaces the list with null.
     */
    @SerializedName("shift")
    @Expose
    private List<ShiftReportServerModel> shift = new ArrayList<>();

    @SerializedName("estimate")
    @Expose
    private ReportEstimateModel estimate;
    /**
     * Person counts come as strings, so callers must parse them. The field names drop the person_
     * prefix that the JSON keys carry.
     */
    @SerializedName("person_num_serve")
    @Expose
    private String num_serve;
    @SerializedName("person_num_served")
    @Expose
    private String num_served;

    /**
     * Primitive double, so a missing key leaves 0.0. The value is stored as sent, with no scaling
     * into or out of a percentage here.
     */
    @SerializedName("percent_maxnum")
    @Expose
    private double percent_maxnum;

    /**
     * Stays null when the key is absent, so callers of getTransaction must check it before reading
     * its totals.
     */
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;

    /**
     * Getters return fields as stored, and none of them turns null into zero.
     */
    public int getCountOrderCancel() {
        return countOrderCancel;
    }

    public int getCountOrderDiscount() {
        return countOrderDiscount;
    }

    public int getCountOrderFoodCancel() {
        return countOrderFoodCancel;
    }

    public int getCountOrderServe() {
        return countOrderServe;
    }

    public int getCountOrderServed() {
        return countOrderServed;
    }

    public int getCountOrderSurcharge() {
        return countOrderSurcharge;
    }

    public int getCountOrderTax() {
        return countOrderTax;
    }

    public String getDate_time() {
        return date_time;
    }

    public ReportEstimateModel getEstimate() {
        return estimate;
    }


    public List<ReportRevenueMathangFood> getFood_proportion() {
        return food_proportion;
    }

    public String getNum_serve() {
        return num_serve;
    }

    public String getNum_served() {
        return num_served;
    }

    public double getPercent_maxnum() {
        return percent_maxnum;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes to it alter this row.
     */
    public List<ShiftReportServerModel> getShift() {
        return shift;
    }

    public Double getSumOrderCancel() {
        return sumOrderCancel;
    }

    public Double getSumOrderDiscount() {
        return sumOrderDiscount;
    }

    public Double getSumOrderFoodCancel() {
        return sumOrderFoodCancel;
    }

    public Double getSumOrderServe() {
        return sumOrderServe;
    }

    public Double getSumOrderServed() {
        return sumOrderServed;
    }

    public Double getSumTotal() {
        return sumTotal;
    }

    public Double getSumTotalDebt() {
        return sumTotalDebt;
    }

    public Double getSumTotalDeposit() {
        return sumTotalDeposit;
    }

    public Double getSumTotalDiscount() {
        return sumTotalDiscount;
    }

    /**
     * Backed by the v2_sum_total_paid key.
     */
    public Double getSumTotalPaid() {
        return sumTotalPaid;
    }

    public Double getSumTotalSurcharge() {
        return sumTotalSurcharge;
    }

    public Double getSumTotalTax() {
        return sumTotalTax;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setCountOrderCancel(int countOrderCancel) {
        this.countOrderCancel = countOrderCancel;
    }

    public void setCountOrderDiscount(int countOrderDiscount) {
        this.countOrderDiscount = countOrderDiscount;
    }

    public void setCountOrderFoodCancel(int countOrderFoodCancel) {
        this.countOrderFoodCancel = countOrderFoodCancel;
    }

    public void setCountOrderServe(int countOrderServe) {
        this.countOrderServe = countOrderServe;
    }

    public void setCountOrderServed(int countOrderServed) {
        this.countOrderServed = countOrderServed;
    }

    public void setCountOrderSurcharge(int countOrderSurcharge) {
        this.countOrderSurcharge = countOrderSurcharge;
    }

    public void setCountOrderTax(int countOrderTax) {
        this.countOrderTax = countOrderTax;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setEstimate(ReportEstimateModel estimate) {
        this.estimate = estimate;
    }

    public void setFood_proportion(List<ReportRevenueMathangFood> food_proportion) {
        this.food_proportion = food_proportion;
    }

    public void setNum_serve(String num_serve) {
        this.num_serve = num_serve;
    }

    public void setNum_served(String num_served) {
        this.num_served = num_served;
    }

    public void setPercent_maxnum(double percent_maxnum) {
        this.percent_maxnum = percent_maxnum;
    }

    /**
     * Replaces the list reference outright. Nothing merges the new list with the old entries or
     * rejects null.
     */
    public void setShift(List<ShiftReportServerModel> shift) {
        this.shift = shift;
    }

    public void setSumOrderCancel(Double sumOrderCancel) {
        this.sumOrderCancel = sumOrderCancel;
    }

    public void setSumOrderDiscount(Double sumOrderDiscount) {
        this.sumOrderDiscount = sumOrderDiscount;
    }

    public void setSumOrderFoodCancel(Double sumOrderFoodCancel) {
        this.sumOrderFoodCancel = sumOrderFoodCancel;
    }

    public void setSumOrderServe(Double sumOrderServe) {
        this.sumOrderServe = sumOrderServe;
    }

    public void setSumOrderServed(Double sumOrderServed) {
        this.sumOrderServed = sumOrderServed;
    }

    public void setSumTotal(Double sumTotal) {
        this.sumTotal = sumTotal;
    }

    public void setSumTotalDebt(Double sumTotalDebt) {
        this.sumTotalDebt = sumTotalDebt;
    }

    public void setSumTotalDeposit(Double sumTotalDeposit) {
        this.sumTotalDeposit = sumTotalDeposit;
    }

    public void setSumTotalDiscount(Double sumTotalDiscount) {
        this.sumTotalDiscount = sumTotalDiscount;
    }

    public void setSumTotalPaid(Double sumTotalPaid) {
        this.sumTotalPaid = sumTotalPaid;
    }

    public void setSumTotalSurcharge(Double sumTotalSurcharge) {
        this.sumTotalSurcharge = sumTotalSurcharge;
    }

    public void setSumTotalTax(Double sumTotalTax) {
        this.sumTotalTax = sumTotalTax;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }


    /**
     * This is a non-static inner class, so creating one in Java code needs an enclosing
     * ReportShiftServerModel, as in row.new Transaction(). Its two totals are primitive double and
     * read as 0.0 when their keys are missing.
     */
    public class Transaction {
        @SerializedName("sumtotal_import")
        @Expose
        private double sumtotal_import;

        @SerializedName("sumtotal_export")
        @Expose
        private double sumtotal_export;


        public double getSumtotal_export() {
            return sumtotal_export;
        }

        public double getSumtotal_import() {
            return sumtotal_import;
        }

        public void setSumtotal_export(double sumtotal_export) {
            this.sumtotal_export = sumtotal_export;
        }

        public void setSumtotal_import(double sumtotal_import) {
            this.sumtotal_import = sumtotal_import;
        }
    }
}
