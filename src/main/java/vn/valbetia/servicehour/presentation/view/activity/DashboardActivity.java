/*
 * Drives the main dashboard screen. It binds the toolbar, navigation drawer and shop-name spinner,
 * then sends dashboard tiles, drawer entries and toolbar menu items to other screens; most of
 * these are gated by AskForPermission codes. The lifecycle methods share state through
 * SharedPreferenceManage keys and a few static fields. onCreate builds the drawer and seeds
 * settings, onStart runs any pending database reset and then the app-update check, and onResume
 * re-registers the notification receiver and redraws the badge, menu and shop selector. For
 * chain-store logins, a shop change made by the user in the spinner logs out of the current shop
 * and, on success, starts push registration for the chosen shop with its token.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PermissionUserCase;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.data.local.model.PermissionModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.customview.BadgeDrawable;
import vn.valbetia.servicehour.presentation.features.refresh_upload.AppUpdateActivity;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.gcm.PushManager;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.AskPermissionUtils;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryMainActivity;
import vn.valbetia.servicehour.presentation.view.activity.promotion.list_promotion.ListPromotionActivity;
import vn.valbetia.servicehour.presentation.view.adapter.DashboardNavigationAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.DashboardShopListAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentNotification;
import vn.valbetia.servicehour.presentation.view.dialog.dialogTutorialIntroduce.TutorialDialogIntroduce;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;
import vn.valbetia.servicehour.presentation.view.list_interface.OnShowMenuDialogClickListener;
import vn.valbetia.servicehour.service.AutoSyncService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CloseShiftUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.GlobalAppTask;
import vn.valbetia.servicehour.task.Logout;
import vn.valbetia.servicehour.task.NotificationTask;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.TaskOrderPassCode;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

/**
 * Acts as the listener for dashboard tiles, the progress dialog button, drawer entries and the
 * shop spinner, so each of those callbacks lands in a method of this class.
 */
public class DashboardActivity extends BaseActivity implements
        DashboardFragment.OnDashboardItemClickListener,
        ProgressDialog.DialogButtonClickListener,
        DashboardNavigationAdapter.onItemNaviClick,
        AdapterView.OnItemSelectedListener {
    public static final int NOTIFICATION_TYPE_SYSTEM = 100;
    public static final int NOTIFICATION_FILTER_TYPE_ALL = 0;
    public static final int NOTIFICATION_FILTER_TYPE_SYSTEM = 1;
    public static final int NOTIFICATION_FILTER_TYPE_SHOP = 2;
    /**
     * Request code shared by both launches of InputCodeOrderActivity; onActivityResult matches on
     * it to show the toast with the returned name.
     */
    static final int ORDER_PASS_CODE_REQUEST = 113;
    protected static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Static, so it outlives a single instance. It is kept in step with the preference key
     * CURRENT_SHOP_ID_CHAIN_STORE and with the saved instance state, and loadChainStoreOrNot uses
     * it to pick the spinner row.
     */
    public static String currentShopId = "";
    public static int notificationType = 0;
    @BindView(R.id.ll_activity_dashboard_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.spn_activity_dashboard_shop_name)
    Spinner spnShopName;
    @BindView(R.id.iv_spinner_indicator)
    ImageView ivSpinnerIndicator;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * Assigned nowhere in this class.
     */
    static Dialog dialogForAccountExpiry;
    /**
     * Static progress dialog created in onCreate and shown while onItemSelected switches shops;
     * its logout callbacks dismiss it after a null check.
     */
    public static ProgressDialog dialogProgress;
    DashboardNavigationAdapter adapter;
    Menu menu;
    /**
     * Static reference to the latest created instance, set in onCreate. onResume and the
     * shop-switch callbacks read resources and the context through it, so it must be assigned
     * before either runs.
     */
    private static Activity activity;
    /**
     * Set only through registerMenuSelectListener; onOptionsItemSelected calls it for the custom
     * dashboard item, so a listener must be registered before that item is tapped.
     */
    private OnShowMenuDialogClickListener onSelectMenuListener;
    @BindView(R.id.dashboard_drawer_layout)
    protected DrawerLayout mDrawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dashboard_navigation)
    View viewNavigation;
    @BindView(R.id.rv_dashboard_navigation)
    RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private PopupWindow popWindow;
    /**
     * editors is bound to the "vn.mtouch.table" file and editor to the app config file; only
     * editor is written to, in onCreate.
     */
    private SharedPreferences.Editor editor, editors;
    private SharedPreferences sharedPre, mSharedPreferences;
    private AutoSyncService mAutoSyncService;

    private Shimmer shimmer;

    private PermissionModel permissionModel = new PermissionModel();
    /**
     * The notification menu icon captured in onCreateOptionsMenu. It stays null until the menu is
     * created, which is why the receiver and onResume check it before drawing a badge.
     */
    private LayerDrawable icon;
    private ConnectionDetector connectionDetector;
    /**
     * datasNavi, intdatas and visible are parallel lists: the same index holds a drawer entry's
     * title, icon resource and visibility flag. addDataNav rebuilds all three together with nine
     * entries each.
     */
    List<String> datasNavi = new ArrayList<String>();
    List<Integer> intdatas = new ArrayList<Integer>();
    List<Boolean> visible = new ArrayList<Boolean>();
    private DashboardShopListAdapter dashboardShopListAdapter;
    private List<ShopModel> lstChainModel = new ArrayList<ShopModel>();
    /**
     * Set to true only by the touch listener on the shop-name layout. onItemSelected acts only
     * while it is true, so selections made in code (setAdapter, setSelection) are ignored.
     */
    private boolean isUserTouched = false;
    boolean isLoginChainStore = false;
    /**
     * Token of the shop most recently picked in the spinner; it is handed to PushManager when the
     * switch succeeds.
     */
    private String token = "";

    /**
     * Shows the update button, with a shimmer animation, only while the stored
     * HAS_UPDATE_FROM_STORE flag is true; otherwise the button is hidden. addDataNav and both
     * outcomes of the version check in the drawer call it, so the button always follows the stored
     * flag.
     */
    private void UpdateVersion() {

        ShimmerButton btn = (ShimmerButton) findViewById(R.id.btnUpdateAppStore);
        boolean hasUpdateAppNewToShow = SharedPreferenceManage.getInstance().getBoolean(
                "vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE");
        if (hasUpdateAppNewToShow) {
            btn.setVisibility(View.VISIBLE);
            shimmer = new Shimmer();
            shimmer.start(btn);

            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is cleared before the store link is opened, so the button
                    // disappears the next time UpdateVersion runs even if the link cannot be
                    // opened.
                    SharedPreferenceManage.getInstance().putBoolean(
                            "vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE", false);
                    String urlAppStore = SharedPreferenceManage.getInstance().getString(
                            "vn.mobitouch.posapp.software.URL_DOWNLOAD_POSAPP");
                    // An empty or missing URL does nothing beyond clearing the flag.
                    if (!TextUtils.isEmpty(urlAppStore)) {
                        try {
                            Uri uri = Uri.parse(urlAppStore);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (Exception ex) {
                            LogFile.addLogError(ex.getMessage());
                        }
                    }
                }
            });
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the quick order screen only when permission code "14" is granted; otherwise it shows
     * the shared no-permission dialog used throughout this class.
     */
    private void createQuickOrder() {
        if (AskForPermission.ask(this, "14")) {
            startActivity(QuickCreateAndEditOrderActivity.getCallingIntent(this));
        } else {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Factory for the Intent that starts this activity; it only logs and builds the Intent.
     */
    public static Intent getCallingIntent(Context contex) {
        AppLog.info(TAG, "getCallingIntent");
        return new Intent(contex, DashboardActivity.class);
    }

    /**
     * Logging out needs a network connection. Offline, only a toast appears and no dialog opens.
     * Online, a yes/no dialog is shown, and only the positive action runs Logout.logOut.
     */
    private void logout() {
        boolean checkingInternet = CheckingInternet.checkingInternet(this);
        if (checkingInternet) {
            // Chooses the light or dark SimpleDialog style from the ThemeManager's current theme
            // index.
            boolean isThemeLight = ThemeManager.getInstance().getCurrentTheme() == 0;
            SimpleDialog.Builder builder = new SimpleDialog.Builder(
                    isThemeLight ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }

                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    new Logout(DashboardActivity.this).logOut();
                    super.onPositiveActionClicked(fragment);
                }
            };
            // The message joins the connection notice and the confirmation question with a single
            // space.
            builder.message(getResources().getString(R.string.message_logout_need_connect_network)
                    + " "
                    + getResources().getString(R.string.message_question_logout))
                    .title(getResources().getString(R.string.title_logout))
                    .positiveAction(getResources().getString(R.string.yes))
                    .negativeAction(getResources().getString(R.string.no));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(getSupportFragmentManager(), null);
        } else {
            CustomToast.customToast(getResources()
                    .getString(R.string.message_logout_need_connect_network), this);
        }
    }

    /**
     * Runs only when the "refresh_database" flag is set. WorkWithDb.resetDatabase runs on the
     * RxJava io scheduler while a progress dialog blocks the screen, and the results are handled
     * on the Android main thread so the dialog and toasts can be touched.
     */
    private void refreshDatabase() {
        boolean needRefresh = SharedPreferenceManage.getInstance().getBoolean(
                "refresh_database", false);
        if (needRefresh) {
            // Emits one true value and then completes. The value handler and the completion
            // handler therefore both run on success, and only the error handler runs on failure.
            Observable<Boolean> observable = Observable.create(emitter -> {
                WorkWithDb.getInstance().resetDatabase();
                emitter.onNext(true);
                emitter.onComplete();
            });
            progressDialog.showDialog();
            observable.subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(onValueChange -> {
                        // Clearing the flag on success makes the reset run once. The next onStart
                        // finds the flag false and skips it.
                        SharedPreferenceManage.getInstance().putBoolean(
                                "refresh_database", false);
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }, throwable -> {
                        // The flag is also cleared on failure, so a failing reset is not retried
                        // on every start. The user is logged out instead, after the error message
                        // is shown.
                        SharedPreferenceManage.getInstance().putBoolean(
                                "refresh_database", false);
                        CustomToast.customToast(throwable.getMessage(), this);
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        Logout logoutTask = new Logout(this);
                        logoutTask.logOut();
                    }, () -> {
                        refreshWhenUpdate();
                    });
        }
    }

    /**
     * Opens AppUpdateActivity when no version code has been stored (0) or when the stored code is
     * lower than the installed one. For example, a stored 41 with 42 installed opens the screen; a
     * stored 42 with 42 installed does not.
     */
    private void refreshWhenUpdate() {
        int vesionCode = SharedPreferenceManage.getInstance().getInt(
                "Key_Current_Vesion_App", 0);
        if (vesionCode == 0 || vesionCode < AppUtils.getVesionApp(DashboardActivity.this)) {
            startActivity(AppUpdateActivity.getCallingIntent(DashboardActivity.this));
        }
    }

    /**
     * Syncs the drawer entries' visibility with four permission codes: "52" (shop info setup),
     * "55" (customers), "22" (periodic transactions) and "61" (printer config). Each entry is
     * found by its localized title in datasNavi, and a title that is missing (indexOf gives -1) is
     * skipped. It needs adapter, which addDataNav creates in onCreate before onResume calls this.
     */
    private void reloadNavigationBar() {
        Boolean canSetupShopInfo = AskForPermission.ask(this, "52");
        if (!canSetupShopInfo) {
            int indexSetupInfo = datasNavi.indexOf(getResources().getString(
                    R.string.title_setup_info_shop));
            if (indexSetupInfo >= 0)
                visible.set(indexSetupInfo, false);
        } else {
            int indexSetupInfo = datasNavi.indexOf(getResources().getString(
                    R.string.title_setup_info_shop));
            if (indexSetupInfo >= 0)
                visible.set(indexSetupInfo, true);
        }
        Boolean canManageCustomers = AskForPermission.ask(this, "55");
        if (!canManageCustomers) {
            int indexCustomer = datasNavi.indexOf(getResources().getString(
                    R.string.title_activity_customer));
            if (indexCustomer >= 0)
                visible.set(indexCustomer, false);
        } else {
            int indexCustomer = datasNavi.indexOf(getResources().getString(
                    R.string.title_activity_customer));
            if (indexCustomer >= 0)
                visible.set(indexCustomer, true);
        }
        Boolean canUsePeriodicTransactions = AskForPermission.ask(this, "22");
        if (!canUsePeriodicTransactions) {
            int indexRecurring = datasNavi.indexOf(getResources().getString(
                    R.string.title_periodic_take_pay));
            if (indexRecurring >= 0)
                visible.set(indexRecurring, false);
        } else {
            int indexRecurring = datasNavi.indexOf(getResources().getString(
                    R.string.title_periodic_take_pay));
            if (indexRecurring >= 0)
                visible.set(indexRecurring, true);
        }

        Boolean canConfigPrinter = AskForPermission.ask(this, "61");
        if (!canConfigPrinter) {
            int indexConfigPrinter = datasNavi.indexOf(getResources().getString(
                    R.string.title_activity_config_printer));
            if (indexConfigPrinter >= 0)
                visible.set(indexConfigPrinter, false);
        } else {
            int indexConfigPrinter = datasNavi.indexOf(getResources().getString(
                    R.string.title_activity_config_printer));
            if (indexConfigPrinter >= 0)
                visible.set(indexConfigPrinter, true);
        }
        // The adapter was built over the same visible list object, so a redraw is enough to apply
        // the new flags.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets whether the first inflated menu item is visible, and may open the pass-code screen. The
     * item is hidden when order-by-code is off or the logged-in account has no pass code. It is
     * shown when both hold, and if the "show input screen" flag is also true (it defaults to true
     * when unset), InputCodeOrderActivity is started for a result as well. menu must already be
     * assigned, which onCreateOptionsMenu does just before calling this.
     */
    private void setAllowOrderByCode() {
        boolean isAllowOrderByCode = SharedPreferenceManage.getInstance().getBoolean(
                "vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", false);
        boolean isShowScreenInputPassCode = SharedPreferenceManage.getInstance().getBoolean(
                "vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
        if (isAllowOrderByCode) {
            boolean isYourAccountHasPassCode = TaskOrderPassCode.isAccountLoginHasPassCode(this);
            // onCreateOptionsMenu runs again after each invalidateOptionsMenu in onResume, so this
            // launch can repeat as long as the show-screen flag stays true.
            if (isShowScreenInputPassCode && isYourAccountHasPassCode) {
                menu.getItem(0).setVisible(true);
                Intent intent = InputCodeOrderActivity.getCallingIntent(this);
                startActivityForResult(intent, ORDER_PASS_CODE_REQUEST);
            } else {
                if ((isYourAccountHasPassCode)) {
                    menu.getItem(0).setVisible(true);
                } else {
                    menu.getItem(0).setVisible(false);
                }
            }
        } else {
            menu.getItem(0).setVisible(false);
        }
    }

    /**
     * Writes count into the badge layer (R.id.ic_badge) of the given LayerDrawable. It reuses the
     * BadgeDrawable already in that layer when there is one, and creates a new one otherwise.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate() gives this icon its own drawable state, so swapping the badge layer does not
        // affect other drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Shows the introductory tutorial dialog once. The flag is stored before the dialog is shown,
     * so later calls skip it even if the dialog is dismissed at once.
     */
    private void showTutorialWhenFirstTimeInstall() {
        boolean isShowTotitorial = SharedPreferenceManage.getInstance().getBoolean(
                "vn.valbetia.servicehour.order.HAS_SHOW_TUTORIAL_INTRODUCE", false);
        if (isShowTotitorial == false) {
            SharedPreferenceManage.getInstance().putBoolean(
                    "vn.valbetia.servicehour.order.HAS_SHOW_TUTORIAL_INTRODUCE", true);
            new TutorialDialogIntroduce().show(getFragmentManager(), null);
        }
    }

    /**
     * One-time migration of the sticker printer offsets. If both stored X and Y are non-zero, they
     * are overwritten with 6 and 8 and the done flag is set. If either is zero (missing counts as
     * 0), nothing is written and the check repeats at the next onCreate.
     */
    private void updateStickerPrinterSetting() {
        boolean oneTimeUpdateSetting = SharedPreferenceManage.getInstance().getBoolean(
                "vn.valbetia.servicehour.PRINT_STICKER_ONE_TIME_UPDATE_SETTING", false);
        if (!oneTimeUpdateSetting) {
            int x = SharedPreferenceManage.getInstance().getInt(
                    "vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", 0);
            int y = SharedPreferenceManage.getInstance().getInt(
                    "vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", 0);
            if (x != 0 && y != 0) {
                SharedPreferenceManage.getInstance().putInt(
                        "vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", 6);
                SharedPreferenceManage.getInstance().putInt(
                        "vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", 8);
                SharedPreferenceManage.getInstance().putBoolean(
                        "vn.valbetia.servicehour.PRINT_STICKER_ONE_TIME_UPDATE_SETTING", true);
            }
        }
    }


    /**
     * Callback from the ProgressDialog button; it only dismisses the progress dialog.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    /**
     * Registered in onResume and unregistered in onPause for the ACTION_RECEIVE_NOTIFICATION
     * action. Each broadcast recomputes the badge text with countNotification, which can be a
     * number or "!".
     */
    private BroadcastReceiver mReceiverNewNotification = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (icon != null) {
                setBadgeCount(DashboardActivity.this, icon, countNotification());
            }
        }
    };

    /**
     * Handles a drawer entry. The case numbers follow the order in which addDataNav adds titles:
     * for example 7 is at the logout title's index and 8 at the version-check title's index. The
     * drawer is closed first for every case.
     */
    @Override
    public void onItemNavigationClick(int name) {

        mDrawerLayout.closeDrawers();
        switch (name) {
            case 8:
                // The version-check entry reopens the drawer straight away, so the update button
                // that UpdateVersion may reveal is visible there. Success and failure of the check
                // both just re-read the stored update flag.
                mDrawerLayout.openDrawer(viewNavigation);
                GlobalAppTask.checkVersionApp(this, new GlobalAppTask.checkVersionCallBack() {
                    @Override
                    public void onCheckVersionSuccess() {
                        UpdateVersion();
                    }

                    @Override
                    public void onCheckVerisonFail() {
                        UpdateVersion();
                    }
                });
                break;
            case 0:
                startActivity(SettingsActivityNew.getCallingIntentGoToSetting(this, 0));
                break;
            case 1:
                // Shop info setup also needs permission code "52" here, even though
                // reloadNavigationBar already hides the entry without it.
                Boolean canSetupShopInfo = AskForPermission.ask(this, "52");
                if (canSetupShopInfo) {
                    Intent intents = new Intent(this, ShopConfigActivity.class);
                    intents.putExtra("title",
                            getResources().getString(R.string.title_setup_info_shop));
                    // Opens ShopConfigActivity on a fixed position, passed as extra value 3, with
                    // the setup title as its label.
                    intents.putExtra("vn.valbetia.servicehour.view.config.shop.position", 3);
                    startActivity(intents);
                } else {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
                break;
            case 2:
                navigator.navigateToConfigPrinter(this);
                break;
            case 3:
                startActivity(ListPromotionActivity.getCallingIntent(this));
                break;
            case 4:
                Boolean canManageCustomers = AskForPermission.ask(this, "55");
                if (canManageCustomers) {
                    navigator.navigateToCustomer(this);
                } else {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
                break;
            case 5:
                // Periodic transactions use permission code "22", the same code that gates the
                // receipt-and-payment tile.
                boolean generalPay = AskForPermission.ask(this, "22");
                if (generalPay) {
                    startActivity(new Intent(this, PeriodicTransactionActivity.class));
                } else {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
                break;
            case 6:
                startActivity(ChatWebViewActivity.getCallingIntent(this));
                break;
            case 7:
                // Closing a shift before logout. With no open shift, this branch logs out
                // directly. With an open shift, nothing more is called here, and the result is
                // left to the listener: onAccept starts closing the shift and onCancel goes to the
                // logout confirmation.
                CloseShiftUtils closeShiftUtils = new CloseShiftUtils(this);
                closeShiftUtils
                        .setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
                            @Override
                            public void onAccept() {
                                closeShiftUtils.startCloseShift();
                            }

                            @Override
                            public void onCancel() {
                                logout();
                            }
                        });
                if (!closeShiftUtils.hasShiftOpening()) {
                    logout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the drawer header and builds the drawer list. The header gets the stored login
     * username (not the shop name), the shop's expiry date formatted by the app setting, and the
     * installed versionName. A missing package version leaves an empty version string, and a
     * missing shop leaves the name and expiry views untouched.
     */
    public void addDataNav() {

        ShopModel shopModel = WorkWithDb.getInstance().getShop(
                GetDataToCommunicate.returnShopId(this));
        TextView tvNameShop = (TextView) this.findViewById(R.id.tvNameShop);
        TextView tvExpiredDate = (TextView) this.findViewById(R.id.tvExpiredDate);
        ImageView imgInfo = (ImageView) this.findViewById(R.id.imgInfo);
        TextView tvVersionApp = (TextView) this.findViewById(R.id.tvVersionApp);
        UpdateVersion();
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogFile.addLogError(e.getMessage());
        }
        tvVersionApp.setText(getResources().getString(R.string.title_version) + " " + versionName);
        if (shopModel != null) {
            tvNameShop.setText(SharedPreferenceManage.getInstance().getString(
                    "vn.mobitouch.login",
                    "vn.mobitouch.login.username"));
            tvExpiredDate.setText(getResources().getString(R.string.date_duration) + ": "
                    + StringDateFormat.formatDateBySetting(shopModel.getShop_expire_date()));
        }
        // The info icon opens settings on a fixed section, passed as value 14.
        imgInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(SettingsActivityNew.getCallingIntentGoToSetting(
                        DashboardActivity.this, 14));
            }
        });

        // New list objects are created rather than cleared, so the adapter built below and
        // reloadNavigationBar both work on these new lists.
        datasNavi = new ArrayList<String>();
        intdatas = new ArrayList<Integer>();
        visible = new ArrayList<Boolean>();
        // Title order decides the indexes that onItemNavigationClick switches on, so reordering
        // these lines changes which action each entry runs.
        datasNavi.add(getResources().getString(R.string.title_sync_data));
        datasNavi.add(getResources().getString(R.string.title_setup_info_shop));
        datasNavi.add(getResources().getString(R.string.title_activity_config_printer));
        datasNavi.add(getResources().getString(R.string.promotion_surcharge));
        datasNavi.add(getResources().getString(R.string.title_activity_customer));
        datasNavi.add(getResources().getString(R.string.title_periodic_take_pay));
        datasNavi.add(getResources().getString(R.string.chat_support));
        datasNavi.add(getResources().getString(R.string.title_logout));
        datasNavi.add(getResources().getString(R.string.checking_version));

        // Icons are matched to titles by position, so this list must keep the same length and
        // order as datasNavi.
        intdatas.add(R.drawable.ic_sync_black_36dp);
        intdatas.add(R.drawable.ic_shop_info);
        intdatas.add(R.drawable.ic_print_48pt_3x);
        intdatas.add(R.drawable.ic_menu_customer);
        intdatas.add(R.drawable.ic_customer);
        intdatas.add(R.drawable.ic_money_64px);
        intdatas.add(R.drawable.ic_chat_slack);
        intdatas.add(R.drawable.ic_logout);
        intdatas.add(R.drawable.ic_system_update_alt_black_24dp);

        // All nine entries start visible; reloadNavigationBar hides the permission-gated ones when
        // onResume runs.
        visible.add(true);
        visible.add(true);
        visible.add(true);
        visible.add(true);
        visible.add(true);
        visible.add(true);
        visible.add(true);
        visible.add(true);
        visible.add(true);

        adapter = new DashboardNavigationAdapter(this, datasNavi, intdatas, visible, false);
        adapter.setOnitemClickNavigation(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Builds the badge text. It returns "0" when NotificationTask reports no unread items.
     * Otherwise it scans the new notifications and counts those with status 0 (unread). It returns
     * "!" as soon as an unread one has type 1, whatever the count. For example, unread types [0,
     * 0] give "2", while [0, 1] give "!".
     */
    public String countNotification() {
        if (NotificationTask.getNumberOfNotificationUnread(this) == 0) {
            return "" + 0;
        } else {
            List<NotificationModel> listNotificationUnread = new ArrayList<NotificationModel>();
            listNotificationUnread.addAll(NotificationTask.getNewNotifications(this));
            int countNoti = 0;
            for (int i = 0; i < listNotificationUnread.size(); i++) {
                NotificationModel temp = listNotificationUnread.get(i);
                // status 0 is unread
                if (temp.getStatus() == 0) {
                    if (temp.getTypeOfNotification() == 1) {
                        return "!";
                    }
                    countNoti++;
                }
            }
            return "" + countNoti;
        }
    }

    /**
     * Sets up the shop-name area. For a chain-store login with more than one stored chain account,
     * the spinner is filled with the accounts, the row whose shopId matches is selected without
     * animation, and that shop becomes currentShopId in memory and in preferences. Otherwise the
     * spinner indicator is hidden, taps on the name do nothing, and the name comes from the local
     * shop record. In chain mode a null shopId changes nothing.
     */
    public void loadChainStoreOrNot(String shopId) {
        isLoginChainStore = SharedPreferenceManage.getInstance().getBoolean(
                "vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false);
        spnShopName.setOnItemSelectedListener(this);
        if (isLoginChainStore) {
            if (shopId != null) {
                List<AccountChainStoreModel> arrAccountChainStore = WorkWithDb.getInstance()
                        .getAllAccountChainStore();
                if (arrAccountChainStore != null && arrAccountChainStore.size() > 1) {
                    // Tapping anywhere on the name row opens the spinner's dropdown.
                    llShopName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spnShopName.performClick();
                        }
                    });
                    ivSpinnerIndicator.setVisibility(View.VISIBLE);
                    dashboardShopListAdapter = new DashboardShopListAdapter(this,
                            R.layout.item_shop_type, arrAccountChainStore);
                    spnShopName.setAdapter(dashboardShopListAdapter);
                    spnShopName.setSelected(false);
                    // If no account matches shopId, the loop ends without selecting a row, so
                    // currentShopId and the shown name stay as they were.
                    for (int index = 0; index < arrAccountChainStore.size(); index++) {
                        if (arrAccountChainStore.get(index).getShopId().equals(shopId)) {
                            spnShopName.setSelection(index, false);
                            String shopName = arrAccountChainStore.get(index).getShopName();
                            tvShopName.setText(shopName);
                            currentShopId = shopId;
                            SharedPreferenceManage.getInstance().putString(
                                    "vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE",
                                    currentShopId);
                            break;
                        }
                    }
                } else {
                    llShopName.setOnClickListener(null);
                    ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
                    if (shop != null) {
                        tvShopName.setText(shop.getName());
                    }
                    ivSpinnerIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            llShopName.setOnClickListener(null);
            ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
            if (shop != null) {
                tvShopName.setText(shop.getName());
            }
            ivSpinnerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only ORDER_PASS_CODE_REQUEST with RESULT_OK is handled: a non-empty "fullName" extra is
     * shown in a login toast. data is read without a null check, so a RESULT_OK result must carry
     * an Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_PASS_CODE_REQUEST) {
            if (resultCode == RESULT_OK) {
                String resultOrderFullName = data.getStringExtra("fullName");
                if (!TextUtils.isEmpty(resultOrderFullName)) {
                    CustomToast.customToast(getResources().getString(R.string.dialog_login) + " "
                            + resultOrderFullName, getApplicationContext());
                }
            }
        }
    }

    /**
     * Back sends the user to the launcher home screen and does not finish this activity, so the
     * dashboard stays below in its task.
     */
    @Override
    public void onBackPressed() {
        // Go to the home screen
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent();
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this,
                getResources().getString(R.string.message_update_data));
        setSupportActionBar(toolbar);
        addDataNav();
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_vector_menu_light);
        boolean needRefresh = SharedPreferenceManage.getInstance().getBoolean(
                "refresh_database", false);

        // With a reset pending, the update check is left to refreshDatabase's completion handler
        // so it runs after the database is rebuilt.
        if (!needRefresh) {
            refreshWhenUpdate();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(viewNavigation);
            }
        });
        SharedPreferenceManage.getInstance().add(
                "vn.mobitouch.setting.chooseLanguage", true);
        // The detailed permission table is cleared and filled again on every create.
        DetailPermissionUseCase.deleteAll(this);
        DetailPermissionUseCase.initializeData(this);
        SharedPreferences settings = getSharedPreferences("vn.valbetia.servicehour.config.app", 0);
        SharedPreferences.Editor key = settings.edit();
        // The "permission.init" flag in the app config file is written as false on every create.
        key.putBoolean("vn.valbetia.servicehour.permission.init", false).apply();
        updateStickerPrinterSetting();
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // A failed permission lookup is only printed, and permissionModel keeps its default empty
        // instance.
        try {
            permissionModel = PermissionUserCase.getPermissionByStaffId(getDatabaseHelper()
                    .getPermissionDao(), GetDataToCommunicate.returnStaffId(getApplicationContext()));
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        sharedPre = getSharedPreferences("vn.mtouch.table", Context.MODE_PRIVATE);
        editors = sharedPre.edit();
        mSharedPreferences = getSharedPreferences("vn.valbetia.servicehour.config.app",
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        // While the stored "count.config" value is 0 (also when unset), the hide-ready and payment
        // switches are forced on. commit() writes synchronously, so later reads in this create
        // already see them.
        int setConfig = mSharedPreferences.getInt("vn.valbetia.servicehour.count.config", 0);
        if (setConfig == 0) {
            editor.putBoolean("vn.valbetia.servicehour.switch.hide.ready", true);
            editor.putBoolean("vn.valbetia.servicehour.switch.payment", true);
            editor.commit();
        }
        // The static activity field is set before anything that reads it, such as onResume and the
        // shop-switch callbacks.
        activity = DashboardActivity.this;
        AskPermissionUtils permissionUtils = new AskPermissionUtils();
        permissionUtils.askForegroundServicePermission(this);
        dialogProgress = new ProgressDialog(DashboardActivity.this,
                getResources().getString(R.string.title_loading));
        isLoginChainStore = SharedPreferenceManage.getInstance().getBoolean(
                "vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false);
        // For chain-store logins, the last chosen shop is restored from preferences, falling back
        // to the login shop when it is empty. The touch listener that allows user spinner changes
        // is attached only in this mode.
        if (isLoginChainStore) {
            currentShopId = SharedPreferenceManage.getInstance().getString(
                    "vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE");
            if (TextUtils.isEmpty(currentShopId)) {
                currentShopId = GetDataToCommunicate.returnShopId(this);
                SharedPreferenceManage.getInstance().putString(
                        "vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", currentShopId);
            }
            loadChainStoreOrNot(currentShopId);
            llShopName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    isUserTouched = true;
                    // Returning false lets the touch go on to the normal click handling, so the
                    // row's click listener still opens the spinner.
                    return false;
                }
            });
        }
        showTutorialWhenFirstTimeInstall();
    }

    public void changeLanguageSaved(String languageCode) {
    }

    /**
     * Inflates the dashboard menu, keeps the notification icon for later badge updates, and stores
     * menu before setAllowOrderByCode, which needs it. The instruction item is hidden when the
     * landscape_mode resource flag is true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        final MenuItem item = menu.findItem(R.id.notification);
        item.setVisible(true);
        icon = (LayerDrawable) item.getIcon();
        setBadgeCount(this, icon, countNotification());
        MenuItem itemPlaceOrder = menu.findItem(R.id.custom_dashboard_item);
        itemPlaceOrder.setVisible(true);
        this.menu = menu;
        setAllowOrderByCode();
        if (getResources().getBoolean(R.bool.landscape_mode)){
            menu.findItem(R.id.instruction).setVisible(false);
        }
        else {
            menu.findItem(R.id.instruction).setVisible(true);
        }
        return true;
    }

    /**
     * Routes a dashboard tile id to its screen. Sale, kitchen, quick service, receipt/payment and
     * stock are gated by permission codes. Report and settings are blocked while the shop-expired
     * flag is true. Instruction and interior shop open with no check.
     */
    @Override
    public void onDashboardItemClicked(int itemId) {
        if (itemId == DashboardFragment.DashboardMenu.SALE.getMenuId()) {

            // Before the sale check, the print queue flag is reset and the auto-sync service is
            // checked, whether or not permission is then granted.
            PrintRoundQueue.isPrinting = false;
            ServiceRunning.checkAutoSyncService(DashboardActivity.this);
            Boolean hasOrderPermission = AskForPermission.ask(this, "2");
            if (hasOrderPermission) {
                // Resets order-screen flags and filters to their starting values so the order
                // screen opens in a known state.
                SharedPreferenceManage.getInstance().putBoolean(
                        "vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
                SharedPreferenceManage.getInstance().putBoolean(
                        "vn.mtouch.order.flag.reload.order", false);
                SharedPreferenceManage.getInstance()
                        .putInt("vn.mtouch.oder.group.table.check.change", 2);

                SharedPreferenceManage.getInstance().putInt(
                        "vn.valbetia.servicehour.order.filter.flags", 0);
                SharedPreferenceManage.getInstance().putInt(
                        "vn.valbetia.servicehour.order.combobox.filter.flags", 1);

                int oldLayoutFlag = SharedPreferenceManage.getInstance().getInt(
                        "vn.mtouch.order.orientation.flag");
                SharedPreferenceManage.getInstance().putInt(
                        "vn.mtouch.order.orientation.flag", oldLayoutFlag);
                navigator.navigateToOrder(this);
            } else {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        } else if (itemId == DashboardFragment.DashboardMenu.KITCHEN.getMenuId()) {
            // Either kitchen code, "11" or "12", is enough.
            boolean isKitchenPermission = AskForPermission.ask(this, "11")
                    || AskForPermission.ask(this, "12");

            if (isKitchenPermission) {
                SharedPreferenceManage.getInstance().putBoolean(
                        "vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
                Intent intentTemp = new Intent(getApplicationContext(), BarKitchenActivity.class);
                startActivity(intentTemp);

            } else {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        } else if (itemId == DashboardFragment.DashboardMenu.QUICK_SERVICE.getMenuId()) {
            createQuickOrder();

        } else if (itemId == DashboardFragment.DashboardMenu.REPORT.getMenuId()) {
            AppLog.info(DashboardActivity.TAG, "Navigate to report");
            boolean statusShopExpire = SharedPreferenceManage.getInstance().getBoolean(
                    "vn.valbetia.servicehour.shop.expire", false);
            // cua hang chua het han
            if (!statusShopExpire) {
                navigator.navigateToReport(this);
            } else {
                // cua hang het han
                AttentionDialog.show(
                        getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.message_expire)
                                + "\n  "
                                + SharedPreferenceManage.getInstance().getString(
                                "vn.valbetia.servicehour.expire.contact"));
            }

        } else if (itemId == DashboardFragment.DashboardMenu.SETTING.getMenuId()) {
            AppLog.info(DashboardActivity.TAG, "Navigate to settings");
            boolean statusShopExpire = SharedPreferenceManage.getInstance().getBoolean(
                    "vn.valbetia.servicehour.shop.expire", false);
            // cua hang chua het han
            if (!statusShopExpire) {
                navigator.navigateToSettings(this);
            } else {
                // cua hang het han
                AttentionDialog.show(
                        getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.message_expire)
                                + "\n  "
                                + SharedPreferenceManage.getInstance().getString(
                                "vn.valbetia.servicehour.expire.contact"));
            }

        } else if (itemId == DashboardFragment.DashboardMenu.INSTRUCTION.getMenuId()) {
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);

        } else if (itemId == DashboardFragment.DashboardMenu.RECEIPT_AND_PAYMENT.getMenuId()) {
            AppLog.info(DashboardActivity.TAG, "Navigate to deliver");
            if (AskForPermission.ask(this, "22")) {
                Intent intent = new Intent(this, TransactionActivity.class);
                // Passes the stored transaction filter type, defaulting to 2 when none has been
                // saved.
                intent.putExtra(
                        "typeFilter",
                        SharedPreferenceManage.getInstance().getInt(
                                "TransactionTypeFilter",
                                2).intValue());
                startActivity(intent);
            } else {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }

        } else if (itemId == DashboardFragment.DashboardMenu.STOCK.getMenuId()) {
            // Any one of the codes "32", "33" or "34" opens inventory.
            boolean inventoryPermission = AskForPermission.ask(this, "32")
                    || AskForPermission.ask(this, "33")
                    || AskForPermission.ask(this, "34");

            if (inventoryPermission) {
                AppLog.info(DashboardActivity.TAG, "Navigate to deliver");

                startActivity(InventoryMainActivity.getCallingIntent(this));

            } else {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        } else if (itemId == DashboardFragment.DashboardMenu.INTERIOR_SHOP.getMenuId()) {
            startActivity(ActivityForInteriorShop.getCallingIntent(this));
        }
    }

    /**
     * Switches chain-store shop. It acts only when the user touched the shop row, and clears that
     * flag at once so one touch allows one switch. Offline, it shows a toast and reloads the
     * current shop, which resets the spinner row. Online, it logs out with logOut(true) and
     * handles the two outcomes through the callbacks below.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //prevent auto call onItemSelected
        if (isUserTouched) {
            isUserTouched = false;
            boolean checkingInternet = CheckingInternet.checkingInternet(this);
            if (checkingInternet) {
                String shopId = ((AccountChainStoreModel) parent.getItemAtPosition(position)).getShopId();
                String shopName = ((AccountChainStoreModel) parent.getItemAtPosition(position)).getShopName();
                String tempToken = ((AccountChainStoreModel) parent.getItemAtPosition(position)).getToken();
                dialogProgress.setTitle(activity.getResources().getString(R.string.title_switch_to_shop) + " " + shopName);
                dialogProgress.showDialog();
                final String userNameLast = SharedPreferenceManage.getInstance().getString(
                        "vn.mobitouch.login",
                        "vn.mobitouch.login.username");
                Logout logOutTask = new Logout(this);
                logOutTask.logOut(true);
                // First callback: the progress dialog is dismissed, a network error toast is
                // shown, and the spinner is set back to the previous currentShopId.
                logOutTask.setLogOutChainStoreListener(() -> {
                    if (dialogProgress != null) {
                        dialogProgress.cancelDialog();
                    }
                    CustomToast.customToast(activity,
                            activity.getResources().getString(R.string.message_check_again_network),
                            Toast.LENGTH_SHORT);
                    loadChainStoreOrNot(currentShopId);
                }, () -> {
                    currentShopId = shopId;
                    SharedPreferenceManage.getInstance().putString(
                            "vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", currentShopId);
                    tvShopName.setText(shopName);
                    token = tempToken;
                    // Connect to another shop
                    String username = "";
                    String password = "";
                    AccountModel accountXYZ = WorkWithDb.getInstance()
                            .getAccountByUserName(userNameLast);
                    if (accountXYZ != null) {
                        username = GetDataToCommunicate.convertObjectToString(accountXYZ
                                .getUserNameParent());
                        password = GetDataToCommunicate.convertObjectToString(accountXYZ
                                .getPasswordParent());
                    }
                    PushManager pushManager = new PushManager("0", token,
                            DashboardActivity.this.getBaseContext(), username, password, activity,
                            getSupportFragmentManager(), true);
                    pushManager.StartPushNotification();
                });
            } else {
                CustomToast.customToast(this,
                        getResources().getString(R.string.message_check_again_network),
                        Toast.LENGTH_SHORT);
                loadChainStoreOrNot(currentShopId);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The notification item opens the notification dialog on the back stack and resets the badge
     * to "0". The custom item forwards to the registered menu listener. The other two items open
     * the tutorial or the pass-code screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            DialogFragmentNotification dialogFragment = DialogFragmentNotification.newInstance(0);
            dialogFragment.show(getSupportFragmentManager().beginTransaction()
                            .addToBackStack("DialogFragmentNotification"),
                    dialogFragment.getTag());
            // Count Notification
            setBadgeCount(DashboardActivity.this, icon, "0");
        } else if (item.getItemId() == R.id.custom_dashboard_item) {
            onSelectMenuListener.onSelectMenuClick();
        } else if (item.getItemId() == R.id.instruction) {
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.order_pass_code) {
            startActivityForResult(InputCodeOrderActivity.getCallingIntent(this), ORDER_PASS_CODE_REQUEST);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver is not registered; it is
     * caught so that onPause always reaches super.onPause.
     */
    @Override
    protected void onPause() {
        try {
            unregisterReceiver(mReceiverNewNotification);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Restores currentShopId from the bundle key that onSaveInstanceState writes, and reloads the
     * shop selector only when the value is non-empty.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentShopId = savedInstanceState
                .getString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE");
        if (currentShopId != null && currentShopId.equals("") == false) {
            loadChainStoreOrNot(currentShopId);
        }
    }

    /**
     * Refreshes state that may have changed while away: it re-registers the notification receiver,
     * redraws the badge, updates the username in the drawer header, rebuilds the options menu,
     * reloads the shop selector and reapplies drawer permissions. isUserTouched is reset so that
     * spinner events from this reload are ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            String language = GetDataToCommunicate.getLanguageCodeByAccount(activity.getApplicationContext());
            changeLanguageSaved(language);
        } catch (Exception e) {
            LogFile.addLogError("Vấn đề chuyển ngữ " + e.getMessage());
        }
        isUserTouched = false;
        registerReceiver(mReceiverNewNotification,
                new IntentFilter("vn.mobitouch.posapp.action.ACTION_RECEIVE_NOTIFICATION"));
        if (icon != null) {
            // Here the badge shows the raw unread count. invalidateOptionsMenu below makes
            // onCreateOptionsMenu recompute it through countNotification, which may replace it
            // with "!".
            setBadgeCount(DashboardActivity.this, icon, "" + NotificationTask.getNumberOfNotificationUnread(this));
        }
        TextView tvNameShop = (TextView) this.findViewById(R.id.tvNameShop);
        tvNameShop.setText(SharedPreferenceManage.getInstance().getString(
                "vn.mobitouch.login", "vn.mobitouch.login.username"));
        invalidateOptionsMenu();
        // Same fallback as onCreate, but applied in every login mode: an empty stored shop id is
        // replaced by the login shop and written back.
        currentShopId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE");
        if (TextUtils.isEmpty(currentShopId)) {
            currentShopId = GetDataToCommunicate.returnShopId(this);
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", currentShopId);
        }
        loadChainStoreOrNot(currentShopId);
        reloadNavigationBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", currentShopId);
    }

    /**
     * If the starting Intent carries "notify_emergency", the JSON in "object_emergency" is parsed
     * with Gson into an EmergencyModel and shown. refreshDatabase then runs on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().hasExtra("notify_emergency")) {
            GlobalAppTask.notifyEmergency(this, new Gson().fromJson(getIntent().getStringExtra(
                    "object_emergency"),
                    GlobalAppTask.EmergencyModel.class));
        }

        refreshDatabase();
    }

    /**
     * Stores the listener that the custom dashboard menu item calls; synchronized so the field is
     * written under this activity's lock.
     */
    public synchronized void registerMenuSelectListener(
            OnShowMenuDialogClickListener listener) {
        onSelectMenuListener = listener;
    }

    /**
     * Sets the dashboard layout; onCreate calls it before ButterKnife.bind.
     */
    protected void setContent() {
        setContentView(R.layout.activity_dashboard);
    }

}
