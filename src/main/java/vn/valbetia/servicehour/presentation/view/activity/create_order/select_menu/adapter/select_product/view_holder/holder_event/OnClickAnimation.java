/*
 * A View click listener whose onClick handler takes no action on the clicked view.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event;

import android.view.View;

public class OnClickAnimation implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
