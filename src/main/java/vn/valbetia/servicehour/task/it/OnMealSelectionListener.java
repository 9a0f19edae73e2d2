/*
 * Declares two callbacks carrying a position and a SetMealModel; the selection callback also
 * passes an action code.
 */
package vn.valbetia.servicehour.task.it;

import vn.valbetia.servicehour.data.local.model.meal.SetMealModel;

public interface OnMealSelectionListener {
    void onSelectionClickListener(int position, int action, SetMealModel model);
    void onScanBarcode(int position, SetMealModel model);
}
