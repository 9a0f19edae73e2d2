/*
 * Callbacks the combo adapter uses to insert a group, appended or placed at a position, into the
 * owner's list.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;

public interface OnCreateComboListener {
    void onAddCategory(ComboModel comboModel);

    void onAddProduct(int position, ComboModel comboModel);
}
