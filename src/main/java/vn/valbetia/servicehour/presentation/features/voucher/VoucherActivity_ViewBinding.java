/*
 * Connects the toolbar, list and progress view of VoucherActivity to the layout by ID in the
 * constructor, failing if one is missing or of the wrong type. unbind nulls them once and throws
 * on a second call.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class VoucherActivity_ViewBinding implements Unbinder {
    private VoucherActivity target;

    @UiThread
    public VoucherActivity_ViewBinding(VoucherActivity target) {
        // The decor view is the root, so IDs anywhere in the window's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherActivity_ViewBinding(VoucherActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvListVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher_activity_list_voucher, "field 'rvListVoucher'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.pv_activity_voucher_loading, "field 'loading'", ProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvListVoucher = null;
        target.loading = null;
    }
}
