/*
 * Connects the fields of DetailInventoryTransactionMasterActivityV2 to views in its layout, and
 * later clears them. The one-argument constructor searches under the activity's window decor view
 * and passes it to the two-argument constructor. That constructor assigns each field by resource
 * id, and unbind then sets all of those same fields back to null. Construction must happen after
 * the layout is set, because each lookup is required and fails when its id is absent or the view
 * has another type. unbind may run only once per instance: a second call finds target already null
 * and throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class DetailInventoryTransactionMasterActivityV2_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and reset to null by unbind,
     * which also uses it as the marker that bindings were already cleared.
     */
    private DetailInventoryTransactionMasterActivityV2 target;

    @UiThread
    public DetailInventoryTransactionMasterActivityV2_ViewBinding(DetailInventoryTransactionMasterActivityV2 target) {
        // The decor view is the root of the whole window, so ids anywhere in the content set by
        // setContentView are found; the window must already hold that content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailInventoryTransactionMasterActivityV2_ViewBinding(DetailInventoryTransactionMasterActivityV2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view cannot be cast to the given class,
        // and the quoted text names the field in that error message. Here the back-arrow ImageView
        // is stored in the field named toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_master_back, "field 'toolbar'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_detail_master_type_sub_type, "field 'tvType'", TextView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv__detail_master, "field 'rvDetail'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.rotate_detail_master, "field 'loading'", RotateLoading.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_master_cancel, "field 'tvCancel'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_master_copy, "field 'tvCopy'", TextView.class);
        target.cbxCreate = Utils.findRequiredViewAsType(source, R.id.cbx_new_transaction, "field 'cbxCreate'", CheckBox.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_detail_master_type_code, "field 'tvCode'", TextView.class);
        target.tvSourceId = Utils.findRequiredViewAsType(source, R.id.tv_detail_master_type_source_id, "field 'tvSourceId'", TextView.class);
        target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total, "field 'edtTotal'", EditText.class);
        target.edtDiscountPercent = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_discount_percent, "field 'edtDiscountPercent'", EditText.class);
        target.edtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_discount_price, "field 'edtDiscountPrice'", EditText.class);
        target.edtTotalThuChi = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total_thu_chi, "field 'edtTotalThuChi'", EditText.class);
        // edtPayment is assigned as a TextView, not an EditText like the neighbouring amount
        // fields, so the activity's field must accept a TextView.
        target.edtPayment = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total_was_payment, "field 'edtPayment'", TextView.class);
        target.edtRemain = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total_remain, "field 'edtRemain'", EditText.class);
        target.edtGroup = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_group, "field 'edtGroup'", EditText.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_new_transaction_asset, "field 'tvWallet'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_new_transaction_date, "field 'tvDate'", TextView.class);
        target.tvWho = Utils.findRequiredViewAsType(source, R.id.tv_new_transaction_who, "field 'tvWho'", TextView.class);
        target.tvRegdateLocal = Utils.findRequiredViewAsType(source, R.id.tv_detail_master_type_regdate_local, "field 'tvRegdateLocal'", TextView.class);
        target.lnlAreaNote = Utils.findRequiredViewAsType(source, R.id.lnl_activity_detail_inventory_area_note, "field 'lnlAreaNote'", LinearLayout.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_detail_inventory_note, "field 'tvNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailInventoryTransactionMasterActivityV2 target = this.target;
        // A second unbind on the same instance fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this instance as unbound for any later call; the local copy
        // is still used for the field resets below.
        this.target = null;

        // Dropping each view reference lets the views be collected while the activity object
        // itself may still be alive.
        target.toolbar = null;
        target.tvType = null;
        target.rvDetail = null;
        target.loading = null;
        target.tvCancel = null;
        target.tvCopy = null;
        target.cbxCreate = null;
        target.tvCode = null;
        target.tvSourceId = null;
        target.edtTotal = null;
        target.edtDiscountPercent = null;
        target.edtDiscountPrice = null;
        target.edtTotalThuChi = null;
        target.edtPayment = null;
        target.edtRemain = null;
        target.edtGroup = null;
        target.tvWallet = null;
        target.tvDate = null;
        target.tvWho = null;
        target.tvRegdateLocal = null;
        target.lnlAreaNote = null;
        target.tvNote = null;
    }
}
