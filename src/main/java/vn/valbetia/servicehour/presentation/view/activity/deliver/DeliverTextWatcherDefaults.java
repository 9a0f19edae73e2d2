package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.text.Editable;

public final class DeliverTextWatcherDefaults {
   public static void afterTextChanged(DeliverTextWatcher target, Editable editable) {
   }

   public static void beforeTextChanged(DeliverTextWatcher target, CharSequence charSequence, int arg2,
         int arg3, int arg4) {
   }

   public static void onTextChanged(DeliverTextWatcher target, CharSequence charSequence, int arg2,
         int arg3, int arg4) {
   }
}
