/*
 * Connects each of the fifteen view fields of one CreateTableAdapter.ViewHolder to its view in the
 * inflated row and disconnects them again on unbind. The constructor looks every field up by id in
 * the source view, and unbind sets the same fields back to null. The holder stays held in target
 * between the two calls, and unbind can run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateTableAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private CreateTableAdapter.ViewHolder target;

    @UiThread
    public CreateTableAdapter$ViewHolder_ViewBinding(CreateTableAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at construction, with a message naming the quoted field, when the id
        // is absent from source or its view is not of the given class, so a layout change shows up
        // as soon as a row is inflated.
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        target.rvRange = Utils.findRequiredViewAsType(source, R.id.re_item_table_number_badges, "field 'rvRange'", RelativeLayout.class);
        target.tvNumberBadges = Utils.findRequiredViewAsType(source, R.id.tv_item_table_number_badges, "field 'tvNumberBadges'", TextView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_staff, "field 'tvStaffName'", TextView.class);
        target.tvDateCreated = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_date_time, "field 'tvDateCreated'", TextView.class);
        target.itemBothBack = Utils.findRequiredViewAsType(source, R.id.re_background_both, "field 'itemBothBack'", RelativeLayout.class);
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_item_table_order_failed, "field 'ivFailed'", ImageView.class);
        target.btCallShopNew = Utils.findRequiredViewAsType(source, R.id.bt_call_shop_new, "field 'btCallShopNew'", ImageView.class);
        target.btCallShopCalculate = Utils.findRequiredViewAsType(source, R.id.bt_call_shop_calculate, "field 'btCallShopCalculate'", ImageView.class);
        target.tvTableName_2 = Utils.findRequiredViewAsType(source, R.id.tv_table_name_2, "field 'tvTableName_2'", TextView.class);
        target.lnTableStatus = Utils.findRequiredViewAsType(source, R.id.ln_item_create_table_status, "field 'lnTableStatus'", LinearLayout.class);
        target.lnTableStatusColor = Utils.findRequiredViewAsType(source, R.id.ln_item_create_table_status_color, "field 'lnTableStatusColor'", LinearLayout.class);
        target.tvTableStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_status, "field 'tvTableStatus'", TextView.class);
        target.numberOfCustomers = Utils.findRequiredViewAsType(source, R.id.txt_number_of_customers, "field 'numberOfCustomers'", TextView.class);
        // Unlike the other fields this one is typed as a plain View, so no class check is made.
        target.viewMoreFunction = Utils.findRequiredView(source, R.id.viewMoreFunction, "field 'viewMoreFunction'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTableAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding lets go of the holder even though
        // the holder itself stays in use.
        this.target = null;

        target.tvTableName = null;
        target.rvRange = null;
        target.tvNumberBadges = null;
        target.tvStaffName = null;
        target.tvDateCreated = null;
        target.itemBothBack = null;
        target.ivFailed = null;
        target.btCallShopNew = null;
        target.btCallShopCalculate = null;
        target.tvTableName_2 = null;
        target.lnTableStatus = null;
        target.lnTableStatusColor = null;
        target.tvTableStatus = null;
        target.numberOfCustomers = null;
        target.viewMoreFunction = null;
    }
}
