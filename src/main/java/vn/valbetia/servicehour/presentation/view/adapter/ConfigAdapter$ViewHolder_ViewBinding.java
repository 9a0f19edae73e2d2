/*
 * Copies the title and remove-icon views of a config row into the holder's fields when
 * ButterKnife.bind runs, and nulls them on unbind, which throws if called a second time.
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

public class ConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConfigAdapter.ViewHolder target;

    @UiThread
    public ConfigAdapter$ViewHolder_ViewBinding(ConfigAdapter.ViewHolder target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing under source or holds another view type,
        // naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_config_printer, "field 'tvTitle'", TextView.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item, "field 'ivRemove'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRemove = null;
    }
}
