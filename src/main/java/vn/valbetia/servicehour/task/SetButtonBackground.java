/*
 * Swaps a view's background between the highlight and normal button drawables, choosing the setter
 * by API level.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.os.Build;
import android.view.View;

import vn.valbetia.servicehour.R;

public class SetButtonBackground {
    public static void setBackgroundHighLight(View v,Context context){
        // setBackground arrived in API 16 (JELLY_BEAN), so older devices need the deprecated
        // setBackgroundDrawable, which takes the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.button_highlight));
        } else {
            v.setBackground(context.getResources().getDrawable(
                    R.drawable.button_highlight));
        }
    }
    /**
     * Same branch as setBackgroundHighLight, using the normal drawable instead.
     */
    public static void setBackgroundNormal(View v,Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.button_normal));
        } else {
            v.setBackground(context.getResources().getDrawable(
                    R.drawable.button_normal));
        }
    }
}
