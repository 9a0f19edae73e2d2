package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;

/**
 * Order of the categories on the menu: as arranged by hand (1) or by name (0), stored in
 * "vn.valbetia.servicehour.config.sort_menu".
 */
public class SortMenuAdapter extends PreferenceChoiceAdapter {
    public SortMenuAdapter(Context context, RecyclerView recyclerView) {
        super(context, "vn.valbetia.servicehour.config.sort_menu",
                new String[]{context.getString(R.string.self_appointed), context.getString(R.string.by_name)}, new int[]{1, 0}, 1);
    }
}
