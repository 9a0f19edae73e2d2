/*
 * A TextWatcher whose three callbacks all have default bodies that forward to
 * DeliverTextWatcherDefaults. Those bodies are empty, so an implementer overrides only the
 * callbacks it cares about and ignores the rest.
 */
package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.text.Editable;
import android.text.TextWatcher;

public interface DeliverTextWatcher extends TextWatcher {
   @Override
   default void afterTextChanged(Editable editable) {
      DeliverTextWatcherDefaults.afterTextChanged(this, editable);
   }

   @Override
   default void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      DeliverTextWatcherDefaults.beforeTextChanged(this, charSequence, start, count, after);
   }

   @Override
   default void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      DeliverTextWatcherDefaults.onTextChanged(this, charSequence, start, before, count);
   }
}
