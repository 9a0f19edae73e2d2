/*
 * Holds one shop's name and id; both default to empty strings, not null.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2;

import java.io.Serializable;

public class StoreReportModel implements Serializable {
    public String shopName = "", shopId = "";

    public StoreReportModel() {

    }

    public StoreReportModel(String shopName, String shopId) {
        this.shopName = shopName;
        this.shopId = shopId;
    }
}
