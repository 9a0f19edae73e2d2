/*
 * Holds the empty bodies behind DeliverTextWatcher's defaults. Each takes the calling watcher as
 * target, so filling one in here changes every watcher that does not override that callback.
 */
package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.text.Editable;

public final class DeliverTextWatcherDefaults {
   public static void afterTextChanged(DeliverTextWatcher target, Editable editable) {
   }

   public static void beforeTextChanged(DeliverTextWatcher target, CharSequence charSequence, int start,
         int count, int after) {
   }

   public static void onTextChanged(DeliverTextWatcher target, CharSequence charSequence, int start,
         int before, int count) {
   }
}
