/*
 * Callbacks that mark one bar or kitchen item as cooking or as done, each with its list position.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

import vn.valbetia.servicehour.data.local.model.BarKitchenByItemModel;

public interface ItemBarKitchenListener {
    void onCookingClickListener(BarKitchenByItemModel item, int position);

    void onCookDoneClickListener(BarKitchenByItemModel item, int position);
}
