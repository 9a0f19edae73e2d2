/*
 * ButterKnife binder for the tutorial create-table fragment. It lets the parent binder bind the
 * shared views, then binds the two tutorial-only views. Unbinding reverses this order.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TableMap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.CreateTableFragment_ViewBinding;

public class TutorialCreateTableFragment_ViewBinding extends CreateTableFragment_ViewBinding {
    private TutorialCreateTableFragment target;

    @UiThread
    public TutorialCreateTableFragment_ViewBinding(TutorialCreateTableFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when either view is missing from the inflated layout, so
        // both IDs must exist in the layout the fragment uses.
        target.lnAddTableName = Utils.findRequiredViewAsType(source, R.id.ln_add_table_name, "field 'lnAddTableName'", LinearLayout.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add_table, "field 'btnAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        TutorialCreateTableFragment target = this.target;
        // A second unbind throws, because the target reference is cleared the first time.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.lnAddTableName = null;
        target.btnAdd = null;

        // The parent's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
