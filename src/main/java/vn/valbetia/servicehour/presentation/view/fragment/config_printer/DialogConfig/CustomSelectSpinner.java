/*
 * Spinner that keeps its selection listener to itself and calls it only from setSelection(int),
 * including when the chosen position is already selected.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class CustomSelectSpinner extends Spinner{
    AdapterView.OnItemSelectedListener listener;

    public CustomSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // The listener is never handed to Spinner itself, so selections made by touch do not reach
        // it.
        this.listener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);

        // Checked after super has run. A listener called from here gets a null parent, a null view
        // and id 0, so it must not use them.
        if (position == getSelectedItemPosition()) {
            if(listener != null) {
                listener.onItemSelected(null, null, position, 0L);
            }
        }
    }
}
