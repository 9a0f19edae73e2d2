/*
 * Returns the app text size in pixels from the dimension picked by a saved preference.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.content.SharedPreferences;

import vn.valbetia.servicehour.R;

public class FontSizeSetup {
    private static int font_size;
    private static float set_font_size;

    public static float returnFontSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("vn.valbetia.servicehour.config.app", 0);
        boolean is_set_font_size_default = sharedPreferences.getBoolean("vn.valbetia.servicehour.font.size", false);
        // Stored index 0 to 3 selects small, normal, large or largest.
        font_size = sharedPreferences.getInt("vn.valbetia.servicehour.font.size.set", 0);
        // With the flag set, an index outside 0 to 3 changes nothing, so the static field keeps
        // its previous call's value, or 0 on the first call.
        if (is_set_font_size_default) {
            if (font_size == 0) {
                set_font_size = context.getResources().getDimension(R.dimen.font_size_small);
            }
            if (font_size == 1) {
                set_font_size = context.getResources().getDimension(R.dimen.font_size_normal);
            }
            if (font_size == 2) {
                set_font_size = context.getResources().getDimension(R.dimen.font_size_large);
            }
            if (font_size == 3) {
                set_font_size = context.getResources().getDimension(R.dimen.font_size_largest);
            }
        } else {
            // Without the flag the largest size is used whatever index is stored.
            set_font_size = context.getResources().getDimension(R.dimen.font_size_largest);
        }
        return set_font_size;
    }
}
