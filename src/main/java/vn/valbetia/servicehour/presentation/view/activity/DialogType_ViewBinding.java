/*
 * Binds the six view fields of a DialogType from a given root view and clears them again. The
 * constructor looks up each view by id and checks its type. unbind sets every field back to null
 * and may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogType_ViewBinding implements Unbinder {
    private DialogType target;

    @UiThread
    public DialogType_ViewBinding(DialogType target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // from source. The class argument checks the view's type.
        target.rbtn_group_create_new_product = Utils.findRequiredViewAsType(source, R.id.rbtn_group_create_new_product, "field 'rbtn_group_create_new_product'", RadioGroup.class);
        target.rbtn_create_new_product_drink_phache = Utils.findRequiredViewAsType(source, R.id.rbtn_create_new_product_drink_phache, "field 'rbtn_create_new_product_drink_phache'", RadioButton.class);
        target.rbtn_create_new_product_drink_donghcai = Utils.findRequiredViewAsType(source, R.id.rbtn_create_new_product_drink_donghcai, "field 'rbtn_create_new_product_drink_donghcai'", RadioButton.class);
        target.rbtn_create_new_product_food = Utils.findRequiredViewAsType(source, R.id.rbtn_create_new_product_food, "field 'rbtn_create_new_product_food'", RadioButton.class);
        target.imv_close_dialog_type = Utils.findRequiredViewAsType(source, R.id.imv_close_dialog_type, "field 'imv_close_dialog_type'", ImageView.class);
        target.tv_dialog_type = Utils.findRequiredViewAsType(source, R.id.tv_dialog_type, "field 'tv_dialog_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogType target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views of the old layout.
        target.rbtn_group_create_new_product = null;
        target.rbtn_create_new_product_drink_phache = null;
        target.rbtn_create_new_product_drink_donghcai = null;
        target.rbtn_create_new_product_food = null;
        target.imv_close_dialog_type = null;
        target.tv_dialog_type = null;
    }
}
