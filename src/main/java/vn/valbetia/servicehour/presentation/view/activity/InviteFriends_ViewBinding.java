/*
 * Binds the InviteFriends activity's toolbar, share button and email field into its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any root view passed in. Each lookup is required, so a view
 * that is missing or of the wrong type throws during construction.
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

public class InviteFriends_ViewBinding implements Unbinder {

    private InviteFriends target;

    @UiThread
    public InviteFriends_ViewBinding(InviteFriends target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriends_ViewBinding(InviteFriends target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share_invitefriend, "field 'btnShare'", Button.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_invitefriends_email, "field 'edtEmail'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriends target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnShare = null;
        target.edtEmail = null;
    }
}
