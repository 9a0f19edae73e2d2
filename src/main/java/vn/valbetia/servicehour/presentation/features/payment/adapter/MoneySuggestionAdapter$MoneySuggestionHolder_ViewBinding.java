/*
 * Connects a MoneySuggestionHolder to the views of one inflated suggestion item and later lets go
 * of them. The constructor finds the background layout and the value text by id and stores them in
 * the holder. unbind sets those fields back to null.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class MoneySuggestionAdapter$MoneySuggestionHolder_ViewBinding implements Unbinder {
    private MoneySuggestionAdapter.MoneySuggestionHolder target;

    @UiThread
    public MoneySuggestionAdapter$MoneySuggestionHolder_ViewBinding(MoneySuggestionAdapter.MoneySuggestionHolder target,
            View source) {
        this.target = target;

        // If the id is missing from source, or the view there is not of the given class, this
        // fails with an exception; the quoted text names the field in that error.
        target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_item_money_suggestion_layout_background, "field 'lnlBackground'", LinearLayout.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_item_money_suggestion_layout_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneySuggestionAdapter.MoneySuggestionHolder target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnlBackground = null;
        target.tvValue = null;
    }
}
