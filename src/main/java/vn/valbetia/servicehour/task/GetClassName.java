/*
 * Returns the context's class name by dropping the leading "class " from toString.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;

public class GetClassName {
    public static String getClassName(Context context) {
        return context.getClass().toString().substring(6);
    }
}
