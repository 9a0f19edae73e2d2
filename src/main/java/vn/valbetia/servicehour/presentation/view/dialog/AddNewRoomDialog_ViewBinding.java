/*
 * Fills AddNewRoomDialog's room-name EditText field from the root view by id, and clears it again
 * in unbind().
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddNewRoomDialog_ViewBinding implements Unbinder {
    private AddNewRoomDialog target;

    @UiThread
    public AddNewRoomDialog_ViewBinding(AddNewRoomDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not an EditText, so a
        // layout mismatch shows up as soon as binding runs.
        target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewRoomDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRoomName = null;
    }
}
