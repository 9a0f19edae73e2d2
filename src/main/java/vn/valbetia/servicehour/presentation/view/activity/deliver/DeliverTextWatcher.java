package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.text.Editable;
import android.text.TextWatcher;

public interface DeliverTextWatcher extends TextWatcher {
   @Override
   void afterTextChanged(Editable editable);

   @Override
   void beforeTextChanged(CharSequence charSequence, int arg2, int arg3, int arg4);

   @Override
   void onTextChanged(CharSequence charSequence, int arg2, int arg3, int arg4);
}
