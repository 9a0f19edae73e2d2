/*
 * Wraps a mutable list of dashboard menu items that starts empty and can be swapped wholesale
 * through the setter. It counts the items flagged visible and finds an item's position by its
 * integer id.
 */
package vn.valbetia.servicehour.data.local.model;

import java.util.ArrayList;

import vn.valbetia.servicehour.presentation.utils.CollectionUtils;

public class ArrayDashboardMenuModel {

    private ArrayList<DashboardMenuItemModel> dashboardMenuItemModels;

    public ArrayDashboardMenuModel() {
        dashboardMenuItemModels = new ArrayList<>();
    }

    public ArrayList<DashboardMenuItemModel> getDashboardMenuItemModels() {
        return dashboardMenuItemModels;
    }

    /**
     * Counts only items whose isVisible() is true, so the result can be smaller than the list
     * size; an empty list gives 0.
     */
    public int getSizeVisible() {
        int count = 0;
        for (DashboardMenuItemModel dashboardMenuItemModel : dashboardMenuItemModels)
            if (dashboardMenuItemModel.isVisible())
                count = count + 1;
        return count;
    }

    /**
     * A linear scan returns the first matching position, so with duplicate ids the earliest one
     * wins; it gives -1 when the list is empty or no id matches.
     */
    public int indexOf(int id) {
        if (!CollectionUtils.isEmpty(dashboardMenuItemModels))
            for (int i = 0; i < dashboardMenuItemModels.size(); i++)
                if (dashboardMenuItemModels.get(i).getId() == id)
                    return i;
        return -1;
    }

    public void setDashboardMenuItemModels(ArrayList<DashboardMenuItemModel> dashboardMenuItemModels) {
        this.dashboardMenuItemModels = dashboardMenuItemModels;
    }
}
