/*
 * Looks up seven views of the food search dialog's layout in a given root view and stores each one
 * in a field of the dialog, then clears those fields again on unbind. The constructor fills the
 * fields and unbind empties them, and one binding object can be unbound only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_food;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SearchFoodDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so a null here means the bindings were already
     * cleared.
     */
    private SearchFoodDialog target;

    @UiThread
    public SearchFoodDialog_ViewBinding(SearchFoodDialog target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing from the source view or
        // the view has another type, and names the field in the message.
        target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.imgAddCustomer = Utils.findRequiredViewAsType(source, R.id.imgAddCustomer, "field 'imgAddCustomer'", ImageView.class);
        target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.actv_search_input, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
        target.rcvCustomer = Utils.findRequiredViewAsType(source, R.id.rcv_customer, "field 'rcvCustomer'", RecyclerView.class);
        target.lnlOutSideDialog = Utils.findRequiredViewAsType(source, R.id.lnl_out_side_dialog_search_product, "field 'lnlOutSideDialog'", LinearLayout.class);
        target.ivSearchText = Utils.findRequiredViewAsType(source, R.id.iv_dialog_search_food_search_text, "field 'ivSearchText'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFoodDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so a second unbind call fails at the check above instead
        // of clearing twice.
        this.target = null;

        target.imgScanCode = null;
        target.ivBack = null;
        target.imgAddCustomer = null;
        target.autoCompleteTextView = null;
        target.rcvCustomer = null;
        target.lnlOutSideDialog = null;
        target.ivSearchText = null;
    }
}
