/*
 * Binds ChooseLanguageActivity's toolbar, complete button, language list and loading spinner to
 * layout views, and clears them in unbind. The single-argument constructor searches the activity
 * window's decor view. All four lookups are required, so the layout must contain each id with a
 * view of the matching type, or binding fails with the field named.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  @UiThread
  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.mListViewLanguage = Utils.findRequiredViewAsType(source, R.id.listview_language, "field 'mListViewLanguage'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rotate_loading_general, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    // Because target is nulled right after this check, only the first unbind succeeds and later
    // calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnComplete = null;
    target.mListViewLanguage = null;
    target.loading = null;
  }
}
