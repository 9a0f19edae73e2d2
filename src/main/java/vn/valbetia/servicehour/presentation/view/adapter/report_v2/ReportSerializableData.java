/*
 * Carries the settings of one report (type codes, title, date range, category) and the chosen
 * shops as a Serializable bundle. Helpers turn the shop list into a count and a comma-joined id
 * string.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.report.ResultReportShift;

public class ReportSerializableData implements Serializable {
    public int typeReportByStaff = 0;
    public List<StoreReportModel> chainStore ;
    public ResultReportShift reportChainStore;
    public boolean isSumTotal = false;
    public int typeOrderReport = 5;
    public int typeBusinessReport = 1;
    public int typeVenueTimeReport = 0;
    public String titleReport = "";
    public String dateFrom, dateTo;

    public int categoryType = 0;
    public String categoryOption = "";

    {
        // Starts both fields non-null, so the getters work before anything is assigned.
        reportChainStore = new ResultReportShift();
        chainStore = new ArrayList<>();

    }

    public List<StoreReportModel> getChainStore () {
        return chainStore;
    }

    public String getListShopId() {
        List<String> result = new ArrayList<>();
        for (StoreReportModel item : chainStore) {
            result.add(item.shopId);
        }
        // Example: shop ids "3" and "7" give "3,7".
        return TextUtils.join(",", result);
    }

    public int getSizeListShop() {
        return chainStore.size();
    }
}
