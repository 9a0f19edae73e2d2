/*
 * Binds the splash layout's three views by id into the activity's fields, throwing if a view is
 * missing or has the wrong type. unbind nulls those fields, and it can succeed only once per
 * binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.romainpiel.shimmer.ShimmerTextView;
import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target) {
		// With no root given, lookups start from the window's decor view, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_shimmer_splash, "field 'tvLoading'", ShimmerTextView.class);
		target.loading = Utils.findRequiredViewAsType(source, R.id.rotate_loading_splash, "field 'loading'", RotateLoading.class);
		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_splash_refresh, "field 'rlContainer'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SplashActivity target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of clearing the
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvLoading = null;
		target.loading = null;
		target.rlContainer = null;
	}
}
