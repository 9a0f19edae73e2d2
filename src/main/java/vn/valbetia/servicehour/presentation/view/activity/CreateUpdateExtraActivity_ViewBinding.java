/*
 * Looks up the activity's form views inside a layout root and assigns them to the activity's
 * fields, and unbind later sets those fields back to null. The form views are the name and price
 * fields, the category and inventory sections, and the tag entry and tag list. The one-argument
 * constructor uses the window's decor view as the root. No click listeners are attached here. Each
 * lookup requires the view to exist, so a layout missing any of these ids fails at construction
 * rather than later, when a field is used.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateUpdateExtraActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on unbind; a null value marks the binding as already
     * released.
     */
    private CreateUpdateExtraActivity target;

    @UiThread
    public CreateUpdateExtraActivity_ViewBinding(CreateUpdateExtraActivity target) {
        // The decor view covers the whole window, so this works only once the activity's content
        // view containing these ids is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateUpdateExtraActivity_ViewBinding(CreateUpdateExtraActivity target, View source) {
        this.target = target;

        // Every lookup checks the view's class as well as its presence; a view whose type does not
        // match fails here, and the description names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtExtraName = Utils.findRequiredViewAsType(source, R.id.et_extra_object_name, "field 'edtExtraName'", EditText.class);
        target.edtExtraPrice = Utils.findRequiredViewAsType(source, R.id.et_extra_object_price, "field 'edtExtraPrice'", EditText.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create_extra_object, "field 'btnCreate'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.tvSpnSelectCategory = Utils.findRequiredViewAsType(source, R.id.tv_spn_select_category, "field 'tvSpnSelectCategory'", TextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategoryName'", TextView.class);
        target.rlCategoryName = Utils.findRequiredViewAsType(source, R.id.rl_category_name, "field 'rlCategoryName'", RelativeLayout.class);
        // The view with this id must be a LinearLayout or a subclass, as the cast type here
        // requires.
        target.rlToppingInventory = Utils.findRequiredViewAsType(source, R.id.rl_topping_inventory, "field 'rlToppingInventory'", LinearLayout.class);
        target.tvListInventory = Utils.findRequiredViewAsType(source, R.id.tv_list_inventory, "field 'tvListInventory'", TextView.class);
        target.atcAddTag = Utils.findRequiredViewAsType(source, R.id.actv_activity_create_extra_object_add, "field 'atcAddTag'", AutoCompleteTextView.class);
        target.btnAddTag = Utils.findRequiredViewAsType(source, R.id.btn_activity_create_extra_object_add, "field 'btnAddTag'", Button.class);
        target.btnInfo = Utils.findRequiredViewAsType(source, R.id.ibt_activity_create_extra_object_info, "field 'btnInfo'", ImageButton.class);
        target.rvListTagAdd = Utils.findRequiredViewAsType(source, R.id.rv_activity_create_extra_object_list_tag, "field 'rvListTagAdd'", RecyclerView.class);
        target.tvNotifyTagEmpty = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_extra_object_notify_tag_empty, "field 'tvNotifyTagEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and the null
        // check makes a second unbind throw instead of passing silently.
        CreateUpdateExtraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the view tree, so these fields
        // no longer keep the old layout's views alive; only the fields bound in the constructor
        // are touched.
        target.toolbar = null;
        target.edtExtraName = null;
        target.edtExtraPrice = null;
        target.btnCreate = null;
        target.btnCancel = null;
        target.tvSpnSelectCategory = null;
        target.tvCategoryName = null;
        target.rlCategoryName = null;
        target.rlToppingInventory = null;
        target.tvListInventory = null;
        target.atcAddTag = null;
        target.btnAddTag = null;
        target.btnInfo = null;
        target.rvListTagAdd = null;
        target.tvNotifyTagEmpty = null;
    }
}
