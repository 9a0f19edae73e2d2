/*
 * Finds the back button, search input and result list of the table search dialog in a root view
 * and stores them in the dialog, then clears them on unbind. Each lookup throws if its id is
 * missing or its type does not match, and unbind throws when called twice.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_table_dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SearchTableDialog_ViewBinding implements Unbinder {
    private SearchTableDialog target;

    @UiThread
    public SearchTableDialog_ViewBinding(SearchTableDialog target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.actv_search_input, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
        target.listCustomer = Utils.findRequiredViewAsType(source, R.id.listCustomer, "field 'listCustomer'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTableDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.ivBack = null;
        target.autoCompleteTextView = null;
        target.listCustomer = null;
    }
}
