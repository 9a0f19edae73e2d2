/*
 * Wires the thirteen views of a change-table row holder to their layout ids and clears them again.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's class
 * name plus _ViewBinding and runs its constructor, which copies each view found under source into
 * the matching holder field. unbind must come after that constructor and only once; it nulls every
 * field so the holder stops referencing the row's views.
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

public class ChangeTableAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled: set by the constructor and nulled by unbind, which treats null as the
     * already-unbound marker.
     */
    private ChangeTableAdapter.ViewHolder target;

    /**
     * Each lookup searches source's view hierarchy for the id and casts the result to the given
     * class; if the id is absent or holds another view type, findRequiredViewAsType throws, and
     * the quoted field name appears in the message. Runs on the UI thread.
     */
    @UiThread
    public ChangeTableAdapter$ViewHolder_ViewBinding(ChangeTableAdapter.ViewHolder target, View source) {
        this.target = target;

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
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the field be cleared before the holder's fields are, so
        // a second call finds null and throws at once instead of nulling anything twice.
        ChangeTableAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    }
}
