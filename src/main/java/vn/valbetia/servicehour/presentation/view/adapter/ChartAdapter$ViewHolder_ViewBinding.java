/*
 * Copies the label and color views of a chart row into the holder's fields when ButterKnife.bind
 * runs, and nulls them again on unbind, which throws if called a second time.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChartAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChartAdapter.ViewHolder target;

    @UiThread
    public ChartAdapter$ViewHolder_ViewBinding(ChartAdapter.ViewHolder target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing under source or holds another view type,
        // naming the field in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_chart, "field 'tvName'", TextView.class);
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_item_chart, "field 'ivColor'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivColor = null;
    }
}
