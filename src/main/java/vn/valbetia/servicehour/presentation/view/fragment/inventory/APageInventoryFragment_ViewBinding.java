/*
 * ButterKnife binding that fills the fragment's three view fields from the inflated layout and
 * clears them on unbind. The constructor looks up each view by id and requires it to exist with
 * the expected type. unbind may run only once, and it then nulls the fields, which the fragment's
 * null checks on tvFilter rely on.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class APageInventoryFragment_ViewBinding implements Unbinder {

    private APageInventoryFragment target;

    @UiThread
    public APageInventoryFragment_ViewBinding(APageInventoryFragment target, View source) {

        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.imgFilterByCategory = Utils.findRequiredViewAsType(source, R.id.llFilterByCategory, "field 'imgFilterByCategory'", LinearLayout.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        target.rvInventoryTransaction = Utils.findRequiredViewAsType(source, R.id.rv_fragment_pager_inventory_transaction, "field 'rvInventoryTransaction'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        APageInventoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.imgFilterByCategory = null;
        target.tvFilter = null;
        target.rvInventoryTransaction = null;
    }
}
