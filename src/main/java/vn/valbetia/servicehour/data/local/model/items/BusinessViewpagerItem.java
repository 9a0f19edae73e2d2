/*
 * Carries a category type and option, a show-in-price flag, a from/to date range and a type as a
 * plain mutable bean with no checks or derived values; every field stays at its Java default (0 or
 * null) until set.
 */
package vn.valbetia.servicehour.data.local.model.items;

import java.util.Date;

public class BusinessViewpagerItem {
    private int categoryType;
    private String categoryOption;
    private int showInPrice;
    private Date fromDate;
    private Date toDate;
    private int type;

    public BusinessViewpagerItem() {
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryOption() {
        return categoryOption;
    }

    public void setCategoryOption(String categoryOption) {
        this.categoryOption = categoryOption;
    }

    public int getShowInPrice() {
        return showInPrice;
    }

    public void setShowInPrice(int showInPrice) {
        this.showInPrice = showInPrice;
    }

    public Date getFromDate() {
        return fromDate;
    }

    /**
     * Stores the caller's Date object itself, so later changes made through the caller's reference
     * also change this item; setToDate behaves the same way.
     */
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
