/*
 * Exposes the item list of InventoryAdapterV3 so TutorialInventoryMain can search its rows by
 * name. TutorialPagerInventoryTodayFragment installs this adapter, which is why that screen's cast
 * works.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryAdapterV3;

public class TutorialInventoryAdapterV3 extends InventoryAdapterV3 {
    public TutorialInventoryAdapterV3(Context context, RecyclerView rvInventoryTransaction, List<Object> listObjects) {
        super(context, rvInventoryTransaction, listObjects);
    }

    public List<Object> getListObject() {
        return listObjects;
    }
}
