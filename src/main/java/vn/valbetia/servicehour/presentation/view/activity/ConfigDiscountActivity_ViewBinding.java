/*
 * Binds ConfigDiscountActivity's view fields to views found by id in a layout, and clears them
 * again in unbind. This binding sets up no click handlers, so its two steps only assign and then
 * null the same twelve fields.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.romainpiel.shimmer.ShimmerButton;

import vn.valbetia.servicehour.R;

public class ConfigDiscountActivity_ViewBinding implements Unbinder {
    private ConfigDiscountActivity target;

    @UiThread
    public ConfigDiscountActivity_ViewBinding(ConfigDiscountActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigDiscountActivity_ViewBinding(ConfigDiscountActivity target, View source) {
        this.target = target;

        // Each lookup uses findRequiredViewAsType. A missing id or a view of another type throws
        // an error that names the field from the description string, rather than leaving the field
        // null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rad_group = Utils.findRequiredViewAsType(source, R.id.rad_config_discount_group, "field 'rad_group'", RadioGroup.class);
        target.rad_btn_date = Utils.findRequiredViewAsType(source, R.id.rad_config_discount_type_date, "field 'rad_btn_date'", RadioButton.class);
        target.rad_btn_time = Utils.findRequiredViewAsType(source, R.id.rad_config_discount_type_time, "field 'rad_btn_time'", RadioButton.class);
        // btnStart and btnEnd are bound as ShimmerButton, so those layout views must be that class
        // or a subclass of it.
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_config_discount_start, "field 'btnStart'", ShimmerButton.class);
        target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_config_discount_end, "field 'btnEnd'", ShimmerButton.class);
        target.listViewFood = Utils.findRequiredViewAsType(source, R.id.list_activity_discount_food, "field 'listViewFood'", RecyclerView.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_config_discount_create, "field 'btnCreate'", Button.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_config_discount_update, "field 'btnUpdate'", Button.class);
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_activity_config_discount_title, "field 'edtTitle'", EditText.class);
        target.edtPercent = Utils.findRequiredViewAsType(source, R.id.edt_activity_config_discount_percent, "field 'edtPercent'", EditText.class);
        // This CheckBox is the com.rey.material widget, not android.widget.CheckBox, and the
        // layout must use that class.
        target.cbxApplyAll = Utils.findRequiredViewAsType(source, R.id.cbx_activity_discount_flag_apply_all, "field 'cbxApplyAll'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigDiscountActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null. The local copy
        // still lets that first call clear the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rad_group = null;
        target.rad_btn_date = null;
        target.rad_btn_time = null;
        target.btnStart = null;
        target.btnEnd = null;
        target.listViewFood = null;
        target.btnCreate = null;
        target.btnUpdate = null;
        target.edtTitle = null;
        target.edtPercent = null;
        target.cbxApplyAll = null;
    }
}
