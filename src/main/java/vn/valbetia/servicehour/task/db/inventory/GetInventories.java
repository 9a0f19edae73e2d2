/*
 * Declares a static inventory method that takes an Android Context and returns nothing.
 */
package vn.valbetia.servicehour.task.db.inventory;

import android.content.Context;

public class GetInventories {

    public static void getInventories(Context context) {
    }
}
