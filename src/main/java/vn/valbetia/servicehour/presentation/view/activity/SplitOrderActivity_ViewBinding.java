/*
 * Binds SplitOrderActivity's annotated view fields and releases them again. The constructors look
 * up the toolbar, the list, both buttons and the progress view by id in the given view and cast
 * each to its field's type. unbind nulls the same fields and the stored target, so calling it a
 * second time throws.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class SplitOrderActivity_ViewBinding implements Unbinder {

    private SplitOrderActivity target;

    @UiThread
    public SplitOrderActivity_ViewBinding(SplitOrderActivity target) {
        // With no explicit view, searches the activity window's decor view, which contains the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplitOrderActivity_ViewBinding(SplitOrderActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong type fails with the quoted field name
        // in the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvSplit = Utils.findRequiredViewAsType(source, R.id.rv_activity_split_order, "field 'rvSplit'", RecyclerView.class);
        target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btn_activity_order_allow, "field 'btnAllow'", Button.class);
        target.btnTransferTable = Utils.findRequiredViewAsType(source, R.id.btnTransferTable, "field 'btnTransferTable'", Button.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pv_activity_split_progress_pv_circular_inout, "field 'mProgressView'", ProgressView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvSplit = null;
        target.btnAllow = null;
        target.btnTransferTable = null;
        target.mProgressView = null;
    }
}
