/*
 * Hosts the settings screen: it locks the orientation, picks a tablet or phone layout, then builds
 * a SettingPresenter with the fragment manager and itself as the view the presenter drives. The
 * presenter calls back into the view methods to set the toolbar title, swap fragments into one or
 * two containers, show or hide the menu pane and toggle the loading spinner. Launch intents may
 * carry a setting to open and a flag to hide the menu. The back key and the toolbar home button
 * share one rule: tablets close the activity, while phones step back once unless the presenter's
 * atHomeSetting flag is already set.
 */
package vn.valbetia.servicehour.presentation.features.settings.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.contract.SettingActivityNewContract;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SettingsActivityNew extends BaseActivity implements SettingActivityNewContract.SettingActivityNewContractView {
    //region view
    public static final String KEY_SETTING_SELECTED = "KEY_SETTING_SELECTED";
    /**
     * Boolean extra; when it is true, initScreen asks the presenter to hide the menu.
     */
    public static final String KEY_HIDE_MENU = "KEY_HIDE_MENU";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pg_activity_setting_new_loading)
    ProgressView pvLoading;
    //endregion
    //region value
    private boolean isShowingLoading = false;
    /**
     * Created in onCreate after the views are bound; the key, menu and fragment handlers read its
     * isTablet and atHomeSetting fields, so they need onCreate to have finished.
     */
    protected SettingPresenter mPresenter;

    //endregion
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingsActivityNew.class);
    }

    /**
     * Passing -1 as settingSelected gives the same result as getCallingIntent, because initScreen
     * treats -1 as no selection.
     */
    public static Intent getCallingIntentGoToSetting(Context context, int settingSelected) {
        Intent intent = new Intent(context, SettingsActivityNew.class);
        intent.putExtra(KEY_SETTING_SELECTED, settingSelected);
        return intent;
    }

    /**
     * Fixes the orientation to whatever returnRotationCode reports now: ORIENTATION_PORTRAIT gives
     * portrait, and any other code gives landscape, so the screen stops rotating while it is open.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void lockRotation() {
        if (GetDataToCommunicate.returnRotationCode(this) == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Needs toolbar to be bound already; the action bar comes from the toolbar set on the previous
     * line, and its up arrow reaches onOptionsItemSelected as android.R.id.home.
     */
    private void setControl() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void hideMenu() {
        findViewById(R.id.fl_activity_settings_new_main_1).setVisibility(View.GONE);
    }

    /**
     * For example, an intent from getCallingIntentGoToSetting(ctx, 3) passes 3 to
     * setViewBySettingSelect, also loads the menu on tablets and sets atHomeSetting; a plain
     * intent passes -1 instead.
     */
    protected void initScreen() {

        if (getIntent().getExtras() != null && getIntent().getExtras().getInt(KEY_SETTING_SELECTED, -1) != -1) {
            //neu truyen vao
            mPresenter.setViewBySettingSelect(getIntent().getExtras().getInt(KEY_SETTING_SELECTED, -1)
            );

            if (mPresenter.isTablet) {
                mPresenter.setMenuSetting();
            }
            mPresenter.atHomeSetting = true;

        } else {
            // khong truyen vao
            mPresenter.setViewBySettingSelect(-1);
        }

        // This is checked separately from the branch above, so hiding the menu can combine with
        // either case.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(KEY_HIDE_MENU, false) == true) {
            mPresenter.hideMenuSetting();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockRotation();

        boolean isTablet = true;

        // isLandscape comes from BaseActivity; AppUtils.isTabletMode chooses between the two
        // layouts, and the result is kept in isTablet for the presenter.
        if (AppUtils.isTabletMode(this, isLandscape)) {
            isTablet = true;
            setContentView(R.layout.activity_settings_new_tablet);
        } else {
            isTablet = false;
            setContentView(R.layout.activity_settings_new_mobile);
        }

        // Must follow setContentView, because it looks up toolbar and pvLoading in the inflated
        // layout.
        ButterKnife.bind(this);

        mPresenter = new SettingPresenter(this, getSupportFragmentManager(), this);
        // Set before initScreen runs, because initScreen reads isTablet to decide whether to load
        // the menu.
        mPresenter.isTablet = isTablet;
        setControl();
        initScreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled here; auto-repeat events and all other keys go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            //neu la may tablet
            if (mPresenter.isTablet) {
                finish();
            } else {
                if (mPresenter.atHomeSetting) {
                    finish();

                } else {
                    // After one step back the flag is set, so the next back press finishes the
                    // activity.
                    onBackPressed();
                    mPresenter.atHomeSetting = true;
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow enabled in setControl follows the same tablet and phone rule as
            // the back key, and the event is reported as handled.
            case android.R.id.home:
                if (mPresenter.isTablet) {
                    finish();
                } else {
                    if (mPresenter.atHomeSetting) {
                        finish();

                    } else {
                        onBackPressed();
                        mPresenter.atHomeSetting = true;
                    }
                }
                return true;
                default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setToolBarName(String name) {
        getSupportActionBar().setTitle(name);

    }

    @Override
    public void setViewMain1(Fragment fragment) {
        // Container 1 is the same view that showMenu and hideMenu make visible or gone.
        replaceFragment(R.id.fl_activity_settings_new_main_1, fragment, true);

    }

    @Override
    public void setViewMain2(Fragment fragment) {
        // On phones the fragment is ignored, and only container 1 is used.
        if (mPresenter.isTablet) {
            replaceFragment(R.id.fl_activity_settings_new_main_2, fragment);
        }

    }

    @Override
    public void showAtentionDialog(String title, String message) {
        AttentionDialog.show(getSupportFragmentManager(), title, message);
    }

    @Override
    public void showLoading() {
        // The flag stops repeated calls from restarting the spinner; stopLoading clears it, and it
        // only stops a spinner that this method started.
        if (isShowingLoading == false) {
            pvLoading.start();
            isShowingLoading = true;
        }
    }

    @Override
    public void showMenu() {
        findViewById(R.id.fl_activity_settings_new_main_1).setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String mess) {
        CustomToast.customToast(this, mess, 0);
    }

    @Override
    public void stopLoading() {
        if (isShowingLoading == true) {
            pvLoading.stop();
            isShowingLoading = false;
        }
    }
}
