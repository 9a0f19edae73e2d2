/*
 * Binds and clears the toolbar, send button and email field of a ForgetPasswordActivity. With only
 * the activity given, lookups start from its window's decor view. Any required id missing from the
 * layout makes the constructor throw IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send_request, "field 'btnSend'", Button.class);
        target.txtInputEmail = Utils.findRequiredViewAsType(source, R.id.txt_input_email, "field 'txtInputEmail'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // unbind works once; a second call throws because target was set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity no longer holds references to the three views.
        target.toolbar = null;
        target.btnSend = null;
        target.txtInputEmail = null;
    }
}
