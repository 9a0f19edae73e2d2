package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.text.Editable;
import android.text.TextWatcher;

public interface DeliverTextWatcher extends TextWatcher {
   @Override
   default void afterTextChanged(Editable editable) {
      DeliverTextWatcherDefaults.afterTextChanged(this, editable);
   }

   @Override
   default void beforeTextChanged(CharSequence charSequence, int arg2, int arg3, int arg4) {
      DeliverTextWatcherDefaults.beforeTextChanged(this, charSequence, arg2, arg3, arg4);
   }

   @Override
   default void onTextChanged(CharSequence charSequence, int arg2, int arg3, int arg4) {
      DeliverTextWatcherDefaults.onTextChanged(this, charSequence, arg2, arg3, arg4);
   }
}
