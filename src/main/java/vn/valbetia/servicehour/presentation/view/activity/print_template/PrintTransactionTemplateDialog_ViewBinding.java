/*
 * Binds the transaction print dialog's view fields to views found by id under the given root, and
 * clears them again on unbind. Each lookup goes through ButterKnife's required-view helpers, which
 * throw if the id is absent and name the field in the error. The typed lookups also fail on a type
 * mismatch.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_template;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PrintTransactionTemplateDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; unbind sets it to null, which marks the binding as cleared.
     */
    private PrintTransactionTemplateDialog target;

    @UiThread
    public PrintTransactionTemplateDialog_ViewBinding(PrintTransactionTemplateDialog target, View source) {
        this.target = target;

        target.mPrintLayoutWeb = Utils.findRequiredViewAsType(source, R.id.wv_print_layout, "field 'mPrintLayoutWeb'", WebView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressbar'", ProgressView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // imgCancel is looked up untyped, since the dialog only needs a View to attach the click
        // listener.
        target.imgCancel = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintTransactionTemplateDialog target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's view references are dropped so they no longer point at the released layout.
        target.mPrintLayoutWeb = null;
        target.mProgressbar = null;
        target.scrollView = null;
        target.tvTitle = null;
        target.imgCancel = null;
    }
}
