/*
 * Subclass of SelectInventoryAdapter2 with the same constructor arguments. Its one override
 * delegates straight to the parent's binding, so rows look and behave exactly as in the parent
 * adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.SelectInventoryAdapter2;

public class TutorialSelectInventoryAdapter2 extends SelectInventoryAdapter2 {
    public TutorialSelectInventoryAdapter2(Context context, List<InventoryConvertModel> list, RecyclerView recyclerView) {
        super(context, list, recyclerView);
    }

    /**
     * Only delegates to the parent binding; no tutorial-specific changes are made to rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
