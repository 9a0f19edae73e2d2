/*
 * An activity that, as soon as it is created, shows one alert with the account-deleted message
 * under a logout title, and logs the user out when its only button is pressed. The dialog is built
 * with the material library's builder and shown as a fragment on this activity.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.Logout;

public class DialogService extends BaseActivity {
    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_dialog_service);


    // A current theme of 0 selects the light dialog style, and any other value selects the default
    // one.
    int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog;

    SimpleDialog.Builder builder = new SimpleDialog.Builder(theme){
      @Override
      public void onPositiveActionClicked(DialogFragment fragment) {
          new Logout(DialogService.this).logOut();
        super.onPositiveActionClicked(fragment);
      }

    };

    builder.message(getResources().getString(R.string.message_account_deleted_by_boss_shop))
        .title(getResources().getString(R.string.title_logout))
        .positiveAction(getResources().getString(R.string.ok));

    DialogFragment fragment = DialogFragment.newInstance(builder);
    fragment.show(getSupportFragmentManager(), null);
  }
}
