/*
 * Connects ChooseWhoWithTransactionActivity's annotated fields and done-button handler to views in
 * a layout, and later undoes that. The constructor looks up each view by id and assigns it,
 * keeping the done button so that unbind can detach its listener. unbind may run once, after which
 * the target's view fields are null.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class ChooseWhoWithTransactionActivity_ViewBinding implements Unbinder {
    private ChooseWhoWithTransactionActivity target;

    private View view7f0900d3;

    @UiThread
    public ChooseWhoWithTransactionActivity_ViewBinding(ChooseWhoWithTransactionActivity target) {
        // Uses the activity window's decor view as the search root, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWhoWithTransactionActivity_ViewBinding(final ChooseWhoWithTransactionActivity target, View source) {
        this.target = target;

        View view;
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_activity_choose_who_with_transaction_name, "field 'edtName'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_choose_who_with_transaction, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_activity_choose_who_with_transaction, "field 'tabLayout'", TabLayout.class);
        // The button is kept in a field because unbind needs it to remove the click listener.
        view = Utils.findRequiredView(source, R.id.btn_activity_choose_who_with_transaction_done, "method 'onDoneClick'");
        view7f0900d3 = view;
        // The debouncing listener filters rapid repeated taps before calling onDoneClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWhoWithTransactionActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.toolbar = null;
        target.viewpager = null;
        target.tabLayout = null;

        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
    }
}
