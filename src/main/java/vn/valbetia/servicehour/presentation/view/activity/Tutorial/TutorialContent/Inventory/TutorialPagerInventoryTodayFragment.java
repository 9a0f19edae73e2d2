/*
 * Today page for the inventory tutorial. It uses TutorialInventoryAdapterV3, so
 * TutorialInventoryMain can read the rows and find the newly created item.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory;

import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryTodayFragment;

public class TutorialPagerInventoryTodayFragment extends PagerInventoryTodayFragment {
    /**
     * Declared to return the parent type so it fits the existing todayFragment field.
     */
    public static PagerInventoryTodayFragment newInstance() {
        return new TutorialPagerInventoryTodayFragment();
    }

    @Override
    public void setupListAdapter() {
        // Called before the adapter is built over the same objects list that TutorialInventoryMain
        // later reads through getListObject.
        executeUpdateV2();
        adapterV3 = new TutorialInventoryAdapterV3(getActivity(), rvInventoryTransaction, objects);
        adapterV3.setShowLoadMoreView(true);
        rvInventoryTransaction.setAdapter(adapterV3);
    }
}
