/*
 * Binds the activity's toolbar field to the toolbar found by id, and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReportShiftTransferActivity_ViewBinding implements Unbinder {
    private ReportShiftTransferActivity target;

    @UiThread
    public ReportShiftTransferActivity_ViewBinding(ReportShiftTransferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportShiftTransferActivity_ViewBinding(ReportShiftTransferActivity target, View source) {
        this.target = target;

        // Fails with the field name in its message if the layout has no toolbar of this type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportShiftTransferActivity target = this.target;
        // Unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
