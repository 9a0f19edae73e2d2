/*
 * Connects each view field of AddVoucherActivity to its layout view by ID, and later detaches them
 * again. The constructor looks up every view and stores it in the matching field, and it fails if
 * any view is missing or of another type. unbind nulls the same fields and may run only once.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;

public class AddVoucherActivity_ViewBinding implements Unbinder {
    private AddVoucherActivity target;

    @UiThread
    public AddVoucherActivity_ViewBinding(AddVoucherActivity target) {
        // Uses the window's decor view as the root, so the IDs are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddVoucherActivity_ViewBinding(AddVoucherActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new_design, "field 'toolbar'", Toolbar.class);
        target.ibtTurnScanDevice = Utils.findRequiredViewAsType(source, R.id.ibt_activity_add_voucher_turn_scan_device, "field 'ibtTurnScanDevice'", ImageButton.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_activity_add_voucher_code, "field 'edtCode'", EditText.class);
        target.rvListVoucherApply = Utils.findRequiredViewAsType(source, R.id.rv_activity_add_voucher_list_voucher_apply, "field 'rvListVoucherApply'", RecyclerView.class);
        target.lnlAreaSearch = Utils.findRequiredViewAsType(source, R.id.lnl_activity_add_voucher_area_search, "field 'lnlAreaSearch'", LinearLayout.class);
        target.tvNotifyListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_activity_add_voucher_notify_list_empty, "field 'tvNotifyListEmpty'", TextView.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_activity_add_voucher_done, "field 'btnDone'", MButtonPurple.class);
        target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_add_voucher_loading, "field 'pvLoading'", ProgressView.class);
        target.ibtCamera = Utils.findRequiredViewAsType(source, R.id.ibt_activity_add_voucher_camera, "field 'ibtCamera'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddVoucherActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the binding is
        // released.
        target.toolbar = null;
        target.ibtTurnScanDevice = null;
        target.edtCode = null;
        target.rvListVoucherApply = null;
        target.lnlAreaSearch = null;
        target.tvNotifyListEmpty = null;
        target.btnDone = null;
        target.pvLoading = null;
        target.ibtCamera = null;
    }
}
