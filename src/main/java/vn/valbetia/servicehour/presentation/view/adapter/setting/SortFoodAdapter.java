package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;

/**
 * Order of the products on the menu: as arranged by hand (1) or by name (0), stored in
 * "vn.valbetia.servicehour.config.sort_food".
 */
public class SortFoodAdapter extends PreferenceChoiceAdapter {
    public SortFoodAdapter(Context context, RecyclerView recyclerView) {
        super(context, "vn.valbetia.servicehour.config.sort_food",
                new String[]{context.getString(R.string.self_appointed), context.getString(R.string.by_name)}, new int[]{1, 0}, 1);
    }
}
