package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses get the raw list element in onBind and cast it. A holder bound to an item of another
 * class throws ClassCastException.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Mục đích: bind dữ liệu cho holder
     * @param itemData data cần bind
     */
    public abstract void onBind(Object itemData);

}
