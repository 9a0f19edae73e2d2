/*
 * Drives the settings screen: a numeric setting code decides which fragment goes into the view's
 * panes, what the toolbar shows, and whether a permission check or an attention dialog comes
 * first. On tablets the view has two panes, so the menu stays in the first pane and detail screens
 * open in the second. On phones every screen replaces the single first pane, and back navigation
 * moves from a detail to the menu and then out of the activity. The presenter keeps the selected
 * code and an at-home flag, which finishScreen, refreshView and setMenuSetting read back. Logging
 * out first checks for an open shift, then requires network access and a confirmation dialog, and
 * a second dispatcher builds guided-tour variants of three screens alongside a showcase overlay
 * helper.
 */
package vn.valbetia.servicehour.presentation.features.settings.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.features.settings.contract.SettingActivityNewContract;
import vn.valbetia.servicehour.presentation.features.settings.fragment.AccountInformationFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.CategoryConfigFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.CreateProductAndServiceFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.CustomerSupplierFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.FragmentConfigPrinterNew;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ListPriceGroupFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ListSyncFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.MenuSettingFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ReportReasonFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ServiceProductFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.StaffManagerFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.TableMapFragment;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ToppingNoteFragment;
import vn.valbetia.servicehour.presentation.features.settings.guide.CreateProductAndServiceFragmentGuide;
import vn.valbetia.servicehour.presentation.features.settings.guide.FragmentConfigPrinterNewGuide;
import vn.valbetia.servicehour.presentation.features.settings.guide.MenuSettingFragmentGuide;
import vn.valbetia.servicehour.presentation.features.settings.guide.TableMapFragmentGuide;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentConfigApp;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentItem;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CloseShiftUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.Logout;

/**
 * Extends BaseActivity and implements the settings presenter contract, but instances come from the
 * constructor below. All visible work goes through the view, context and fragment manager passed
 * in, not through this object's own window.
 */
public class SettingPresenter extends BaseActivity implements SettingActivityNewContract.SettingActivityNewContractPresenter {
    /**
     * Setting codes 0 to 15 serve as the case labels in both dispatchers. Most screens read their
     * toolbar title from the title array at code minus one, so SHOP_SETTING (2) reads index 1 and
     * ACCOUNT_INFORMATION (14) reads index 13. Renumbering a constant changes both the screen
     * dispatched and the title shown.
     */
    public static final int SYNC_DATA               =   0;
    public static final int REPORT_REASON           =   1;
    public static final int SHOP_SETTING            =   2;
    public static final int LIST_PRICE_GROUP        =   3;
    public static final int CATEGORY_PRODUCT        =   4;
    public static final int PRODUCT_AND_SERVICE        =   5;
    public static final int TIME_SERVICE        =   6;
    public static final int TABLE_MAP        =   7;
    public static final int TOPPING_NOTE        =   8;
    public static final int STAFF_MANAGER        =   9;
    public static final int CUSTOMER_SETTING        =   10;
    public static final int SUPPLIER_SETTING        =   11;
    public static final int CONFIG_PRINTER          =   12;
    public static final int CONFIG_APP              =   13;
    public static final int ACCOUNT_INFORMATION     =   14;
    public static final int LOGOUT                  =   15;

    /**
     * Set by the owner after construction. False selects the single-pane phone branches. True
     * selects the two-pane branches, which put details in the second pane and let showMenuSetting
     * and hideMenuSetting act.
     */
    public boolean isTablet                     =   false;
    /**
     * Must be an Activity, and in fact a BaseActivity, because logOut, finishScreen and
     * showGuideForView cast it. It also supplies resources, preferences and the application
     * context used for fallback toasts.
     */
    private Context mContext                    =   null;
    /**
     * True while the home layout is shown. Only the default branches and finishScreen set it true,
     * and each branch that opens a detail screen sets it false. LOGOUT and denied permission
     * checks leave it unchanged. On phones, finishScreen uses it to choose between going back and
     * finishing.
     */
    public boolean atHomeSetting                =   true;
    /**
     * Last code given to either dispatcher or the setter. It starts at -1, which matches no case,
     * so refreshView called before any selection renders the home layout.
     */
    private int currentSettingSelected          =   -1;
    private SettingActivityNewContract.SettingActivityNewContractView mView;
    private FragmentManager fragmentManager;
    /**
     * Titles loaded once from R.array.lst_title_setting. The branches read indexes up to 15, so
     * the array needs at least 16 entries or those branches throw ArrayIndexOutOfBoundsException.
     */
    private String[] lstSetting;
    public int currentSettingGuide              =   0;
    /**
     * Stores the collaborators without null checks. The context is used at once to load titles, so
     * a null context fails here. A null view fails only later, when a branch or the loading calls
     * reach it; showToastAlert is the one method that tolerates it.
     */
    public SettingPresenter(Context context, FragmentManager fragmentManager, SettingActivityNewContract.SettingActivityNewContractView view) {
        this.mContext               = context;
        this.fragmentManager        = fragmentManager;
        this.mView                  = view;
        lstSetting                  = mContext.getResources().getStringArray(R.array.lst_title_setting);
    }

    /**
     * Handles the LOGOUT code by handing shift state to CloseShiftUtils. Accepting the shift
     * dialog starts closing the shift. Cancelling it continues to the network-checked logout
     * below, so cancelling still logs out.
     */
    private void logOut(){
        CloseShiftUtils closeShiftUtils = new CloseShiftUtils(((BaseActivity) mContext));
        // The listener is registered before the open-shift check, so it is already in place for
        // whatever CloseShiftUtils does while a shift is open.
        closeShiftUtils.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                closeShiftUtils.startCloseShift();
            }

            @Override
            public void onCancel() {
                logout();
            }
        });
        // With no open shift the flow goes straight to logout. With an open shift this method
        // returns, and whether logout follows depends on which of the callbacks above is
        // triggered.
        if (!closeShiftUtils.hasShiftOpening()) {
            logout();
        }
    }
    /**
     * Logs out only with network access. When connected, it shows a yes/no dialog whose yes runs
     * Logout. When offline, it shows the network-required message as a toast and does nothing
     * else.
     */
    private void logout() {
        if (CheckingInternet.checkingInternet(mContext)) {
            // Theme id 0 is treated as light and picks the light dialog style; any other theme id
            // picks the default SimpleDialog style.
            boolean light = ThemeManager.getInstance().getCurrentTheme() == 0;
            SimpleDialog.Builder builder = new SimpleDialog.Builder(light ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    // Answering no only runs the base handler; no logout work is done.
                    super.onNegativeActionClicked(fragment);
                }

                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    // Logout runs before the base handler closes the dialog, using the presenter's
                    // stored context.
                    new Logout(SettingPresenter.this.mContext).logOut();
                    super.onPositiveActionClicked(fragment);
                }
            };
            // The message joins the network notice and the question with a single space. Title and
            // button labels also come from string resources.
            builder.message(mContext.getResources().getString(R.string.message_logout_need_connect_network) + " " + mContext.getResources().getString(R.string.message_question_logout))
                    .title(mContext.getResources().getString(R.string.title_logout))
                    .positiveAction(mContext.getResources().getString(R.string.yes))
                    .negativeAction(mContext.getResources().getString(R.string.no));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            // Shown with a null tag, so this dialog cannot later be found by tag through the
            // fragment manager.
            fragment.show(fragmentManager, null);
        } else {
            // The offline path reuses only the first half of the dialog message, the network
            // notice.
            mView.showToast(mContext.getString(R.string.message_logout_need_connect_network));
        }
    }

    /**
     * Back handling. On a phone it goes back from a detail screen and finishes the activity from
     * home. On a tablet it never leaves the screen; it redraws the stored selection instead.
     */
    @Override
    public void finishScreen() {
        if (!isTablet) {
            if (!atHomeSetting) {
                // The flag is reset before delegating to onBackPressed, so the next back call
                // takes the finish() branch.
                atHomeSetting = true;
                ((Activity) mContext).onBackPressed();
            } else {
                ((Activity) mContext).finish();
            }
        } else {
            // With menu and detail visible together, back only rebuilds the current code. For
            // example, with STAFF_MANAGER (9) stored, the permission check runs again and a fresh
            // staff fragment replaces pane two.
            setViewBySettingSelect(currentSettingSelected);
        }
    }

    /**
     * Returns the code last stored by either dispatcher or by setCurrentSettingSelected; it is -1
     * until one of them runs.
     */
    public int getCurrentSettingSelected() {
        return currentSettingSelected;
    }

    @Override
    public void hideMenuSetting() {
        // Menu visibility is only changed on tablets, where menu and detail panes coexist; on
        // phones this does nothing.
        if(isTablet) {
            mView.hideMenu();
        }
    }

    @Override
    public void refreshView() {
        // Rebuilds the screen for the stored code, which re-runs any permission check and creates
        // new fragment instances rather than reusing the shown ones.
        setViewBySettingSelect(currentSettingSelected);
    }

    public void setCurrentSettingSelected(int currentSettingSelected) {
        // Only records the code; nothing is redrawn until refreshView, setMenuSetting or
        // finishScreen runs.
        this.currentSettingSelected = currentSettingSelected;
    }

    @Override
    public void setMenuSetting() {
        // Passes the current code to the menu's factory and puts the menu in pane one. The toolbar
        // and atHomeSetting are left unchanged.
        MenuSettingFragment menuSettingFragment = MenuSettingFragment.newInstance(currentSettingSelected).setPresenter(this);
        mView.setViewMain1(menuSettingFragment);
    }

    @Override
    public void setViewBySettingSelect(int settingSelected) {
        // The code is stored before any permission check, so a denied selection still becomes
        // current. A later refresh or tablet back shows the no-permission dialog again.
        this.currentSettingSelected = settingSelected;
        if (isTablet) {
            // Tablet switch: details go to the second pane and the menu stays in the first.
            // SYNC_DATA has no case here, so code 0, like -1 or any unknown code, reaches default
            // and rebuilds the home layout.
            switch (settingSelected) {
                case REPORT_REASON:
                    atHomeSetting = false;
                    // This title comes from fixed index 15 rather than code minus one. Index 0 is
                    // the one the home branch shows.
                    mView.setToolBarName(lstSetting[15]);
                    ReportReasonFragment reportReasonFragment = ReportReasonFragment.newInstance().setPresenter(this);
                    mView.setViewMain2(reportReasonFragment);
                    break;
                case CONFIG_APP:
                    atHomeSetting = false;
                    // CONFIG_APP is 13 and reads index 12, following the code-minus-one rule.
                    // Neither this screen nor the report-reason screen has a permission gate.
                    mView.setToolBarName(lstSetting[12]);
                    FragmentConfigApp fragmentConfigApp = FragmentConfigApp.newInstance();
                    mView.setViewMain2(fragmentConfigApp);
                    break;
                case SHOP_SETTING:
                    // Shop settings is gated by the SHOP_SETTING permission. A denial only shows
                    // the dialog and keeps the current panes and flag.
                    if (AskForPermission.ask(mContext, AskForPermission.SHOP_SETTING)) {
                        atHomeSetting = false;
                        // SHOP_SETTING is 2, so the toolbar reads lstSetting[1].
                        mView.setToolBarName(lstSetting[SHOP_SETTING - 1]);
                        FragmentItem fragmentItem = FragmentItem.newInstance();
                        mView.setViewMain2(fragmentItem);
                    } else {
                        // Denied: the view shows the report string as title and the no-permission
                        // text as message. The previous fragment stays on screen.
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case LIST_PRICE_GROUP:
                    // Price groups, categories, products, timed services, table map and topping
                    // notes are all gated by the OTHER_MANAGEMENT permission.
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        // LIST_PRICE_GROUP is 3, so the title index is 2.
                        mView.setToolBarName(lstSetting[LIST_PRICE_GROUP - 1]);
                        ListPriceGroupFragment listPriceGroupFragment = ListPriceGroupFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(listPriceGroupFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                // Category configuration follows the same pattern: permission check, flag cleared,
                // title at index 3, new fragment in pane two.
                case CATEGORY_PRODUCT:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[CATEGORY_PRODUCT - 1]);
                        CategoryConfigFragment categoryConfigFragment = CategoryConfigFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(categoryConfigFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                // Product and service creation uses title index 4; the guide dispatcher has a
                // separate tour version of this screen.
                case PRODUCT_AND_SERVICE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[PRODUCT_AND_SERVICE - 1]);
                        CreateProductAndServiceFragment createProductAndServiceFragment = CreateProductAndServiceFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(createProductAndServiceFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                // TIME_SERVICE (6) opens the service product fragment, with its title at index 5.
                case TIME_SERVICE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TIME_SERVICE - 1]);
                        ServiceProductFragment serviceProductFragment = ServiceProductFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(serviceProductFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case TABLE_MAP:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        // Before the table map opens, calls putInt with value 1 for the
                        // click-status key in the vn.mtouch.table store through
                        // SharedPreferenceManage.
                        SharedPreferenceManage.getInstance().putInt("vn.mtouch.table", "vn.mtouch.table.click.status", 1);
                        // Then opens the private preferences file named for room permissions and
                        // commits an editor on it synchronously, on the calling thread, before the
                        // fragment is placed.
                        mContext.getSharedPreferences("vn.valbetia.servicehour.permission.room", Context.MODE_PRIVATE).edit().commit();
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TABLE_MAP - 1]);
                        TableMapFragment tableMapFragment = TableMapFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(tableMapFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                // Topping notes reuse OTHER_MANAGEMENT, with the title at index 7.
                case TOPPING_NOTE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TOPPING_NOTE - 1]);
                        ToppingNoteFragment toppingNoteFragment = ToppingNoteFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(toppingNoteFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case STAFF_MANAGER:
                    // The staff screen needs STAFF_MANAGEMENT. Customers and suppliers each have
                    // their own permission below.
                    if (AskForPermission.ask(this, AskForPermission.STAFF_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[STAFF_MANAGER - 1]);
                        StaffManagerFragment staffManagerFragment = StaffManagerFragment.newInstance().setPresenter(this);
                        mView.setViewMain2(staffManagerFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case CUSTOMER_SETTING:
                    // Customers and suppliers share one fragment class and differ only by the list
                    // type argument and permission.
                    if (AskForPermission.ask(this, AskForPermission.CUSTOMER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[CUSTOMER_SETTING - 1]);
                        // 0 opens the customer list
                        CustomerSupplierFragment customerFragment = CustomerSupplierFragment.newInstance(0).setPresenter(this);
                        mView.setViewMain2(customerFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case SUPPLIER_SETTING:
                    if (AskForPermission.ask(this, AskForPermission.SUPPLIER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[SUPPLIER_SETTING - 1]);
                        // 1 opens the supplier list
                        CustomerSupplierFragment supplierFragment = CustomerSupplierFragment.newInstance(1).setPresenter(this);
                        mView.setViewMain2(supplierFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case CONFIG_PRINTER:
                    atHomeSetting = false;
                    // CONFIG_PRINTER is 12 and SUPPLIER_SETTING is 11, which is code minus one, so
                    // the printer title sits at index 11 like the other shifted titles. Printer
                    // setup has no permission gate.
                    mView.setToolBarName(lstSetting[SUPPLIER_SETTING]);
                    FragmentConfigPrinterNew fragmentConfigPrinterNew = FragmentConfigPrinterNew.newInstance().setPresenter(this);
                    mView.setViewMain2(fragmentConfigPrinterNew);
                    break;
                case ACCOUNT_INFORMATION:
                    // Account information has no permission gate; its title is at index 13.
                    atHomeSetting = false;
                    mView.setToolBarName(lstSetting[ACCOUNT_INFORMATION - 1]);
                    AccountInformationFragment accountInformationFragment = AccountInformationFragment.newInstance().setPresenter(this);
                    mView.setViewMain2(accountInformationFragment);
                    break;
                case LOGOUT:
                    // LOGOUT changes neither pane, the toolbar nor atHomeSetting. The stored code
                    // is now 15, so a later refreshView or tablet back starts the logout flow
                    // again.
                    logOut();
                    break;
                default:
                    // Tablet home: menu in pane one, sync list in pane two, toolbar showing title
                    // index 0. Unlike setMenuSetting, the menu here is created without the current
                    // code.
                    atHomeSetting = true;
                    mView.setToolBarName(lstSetting[SYNC_DATA]);
                    MenuSettingFragment fragment = MenuSettingFragment.newInstance().setPresenter(this);
                    mView.setViewMain1(fragment);
                    ListSyncFragment listSyncFragment = ListSyncFragment.newInstance().setPresenter(this);
                    mView.setViewMain2(listSyncFragment);
                    break;
            }
        } else {
            // Phone switch: a single pane, so every screen, the menu included, goes into the first
            // pane and replaces what is there.
            switch (settingSelected) {
                case REPORT_REASON:
                    atHomeSetting = false;
                    // Same fixed index 15 title as the tablet report-reason branch, so both
                    // layouts show the same toolbar text.
                    mView.setToolBarName(lstSetting[15]);
                    ReportReasonFragment reportReasonFragment = ReportReasonFragment.newInstance().setPresenter(this);
                    mView.setViewMain1(reportReasonFragment);
                    break;
                case CONFIG_APP:
                    atHomeSetting = false;
                    mView.setToolBarName(lstSetting[12]);
                    FragmentConfigApp fragmentConfigApp = FragmentConfigApp.newInstance();
                    mView.setViewMain1(fragmentConfigApp);
                    break;
                case SHOP_SETTING:
                    // The phone shop-settings branch uses the same permission and title as the
                    // tablet branch; only the target pane differs.
                    if (AskForPermission.ask(mContext, AskForPermission.SHOP_SETTING)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[SHOP_SETTING - 1]);
                        FragmentItem fragmentItem = FragmentItem.newInstance();
                        mView.setViewMain1(fragmentItem);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case LIST_PRICE_GROUP:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[LIST_PRICE_GROUP - 1]);
                        ListPriceGroupFragment listPriceGroupFragment = ListPriceGroupFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(listPriceGroupFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case CATEGORY_PRODUCT:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[CATEGORY_PRODUCT - 1]);
                        CategoryConfigFragment categoryConfigFragment = CategoryConfigFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(categoryConfigFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case PRODUCT_AND_SERVICE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[PRODUCT_AND_SERVICE - 1]);
                        CreateProductAndServiceFragment createProductAndServiceFragment = CreateProductAndServiceFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(createProductAndServiceFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case TIME_SERVICE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TIME_SERVICE - 1]);
                        ServiceProductFragment serviceProductFragment = ServiceProductFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(serviceProductFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                // Phone-only case. The sync list opens as a detail screen with atHomeSetting
                // false, so back returns to the menu instead of finishing. On tablets the same
                // list is part of home.
                case SYNC_DATA: {
                    atHomeSetting = false;
                    ListSyncFragment fragment = ListSyncFragment.newInstance().setPresenter(this);
                    mView.setToolBarName(lstSetting[SYNC_DATA]);
                    mView.setViewMain1(fragment);
                    break;
                }
                case TABLE_MAP:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        // Same preference writes as the tablet table-map branch, run only when the
                        // permission check passes.
                        SharedPreferenceManage.getInstance().putInt("vn.mtouch.table", "vn.mtouch.table.click.status", 1);
                        mContext.getSharedPreferences("vn.valbetia.servicehour.permission.room", Context.MODE_PRIVATE).edit().commit();
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TABLE_MAP - 1]);
                        TableMapFragment tableMapFragment = TableMapFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(tableMapFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case TOPPING_NOTE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TOPPING_NOTE - 1]);
                        ToppingNoteFragment toppingNoteFragment = ToppingNoteFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(toppingNoteFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case STAFF_MANAGER:
                    if (AskForPermission.ask(this, AskForPermission.STAFF_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[STAFF_MANAGER - 1]);
                        StaffManagerFragment staffManagerFragment = StaffManagerFragment.newInstance().setPresenter(this);
                        mView.setViewMain1(staffManagerFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                // Customer and supplier branches match the tablet ones apart from the pane they
                // fill.
                case CUSTOMER_SETTING:
                    if (AskForPermission.ask(this, AskForPermission.CUSTOMER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[CUSTOMER_SETTING - 1]);
                        // 0 opens the customer list
                        CustomerSupplierFragment customerFragment = CustomerSupplierFragment.newInstance(0).setPresenter(this);
                        mView.setViewMain1(customerFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case SUPPLIER_SETTING:
                    if (AskForPermission.ask(this, AskForPermission.SUPPLIER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[SUPPLIER_SETTING - 1]);
                        // 1 opens the supplier list
                        CustomerSupplierFragment supplierFragment = CustomerSupplierFragment.newInstance(1).setPresenter(this);
                        mView.setViewMain1(supplierFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case CONFIG_PRINTER:
                    atHomeSetting = false;
                    // Same index 11 title as the tablet printer branch.
                    mView.setToolBarName(lstSetting[SUPPLIER_SETTING]);
                    FragmentConfigPrinterNew fragmentConfigPrinterNew = FragmentConfigPrinterNew.newInstance().setPresenter(this);
                    mView.setViewMain1(fragmentConfigPrinterNew);
                    break;
                case ACCOUNT_INFORMATION:
                    atHomeSetting = false;
                    mView.setToolBarName(lstSetting[ACCOUNT_INFORMATION - 1]);
                    AccountInformationFragment accountInformationFragment = AccountInformationFragment.newInstance().setPresenter(this);
                    mView.setViewMain1(accountInformationFragment);
                    break;
                case LOGOUT:
                    // As on tablets, logout leaves the panes and flag alone and keeps 15 stored.
                    logOut();
                    break;
                default:
                    atHomeSetting = true;
                    // Phone home uses the title_settings string rather than an entry from the
                    // title array, and shows only the menu. Any unmatched code, -1 included, lands
                    // here.
                    mView.setToolBarName(mContext.getResources().getString(R.string.title_settings));
                    MenuSettingFragment fragment = MenuSettingFragment.newInstance().setPresenter(this);
                    mView.setViewMain1(fragment);
                    break;
            }
        }
    }

    /**
     * Guided-tour counterpart of setViewBySettingSelect, with the same panes, titles, permissions
     * and stored code. Only product/service, table map and printer open Guide fragments. Every
     * other code, including ones with normal screens such as 9, falls to the guide home layout.
     */
    public void setViewBySettingSelectForGuide(int settingSelected) {
        this.currentSettingSelected = settingSelected;
        if (isTablet) {
            switch (settingSelected) {
                case PRODUCT_AND_SERVICE:
                    // Same OTHER_MANAGEMENT gate as the normal product branch, so a user without
                    // it cannot enter this step of the tour either.
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[PRODUCT_AND_SERVICE - 1]);
                        CreateProductAndServiceFragmentGuide createProductAndServiceFragment =
                                CreateProductAndServiceFragmentGuide.newInstance().setPresenter(this);
                        mView.setViewMain2(createProductAndServiceFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case TABLE_MAP:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        // The tour's table map has the same preference side effects as the normal
                        // table map.
                        SharedPreferenceManage.getInstance().putInt("vn.mtouch.table", "vn.mtouch.table.click.status", 1);
                        mContext.getSharedPreferences("vn.valbetia.servicehour.permission.room", Context.MODE_PRIVATE).edit().commit();
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TABLE_MAP - 1]);
                        TableMapFragmentGuide tableMapFragment = TableMapFragmentGuide.newInstance().setPresenter(this);
                        mView.setViewMain2(tableMapFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case CONFIG_PRINTER:
                    atHomeSetting = false;
                    // Same index 11 title as the normal printer screen; the tour version has no
                    // permission gate either.
                    mView.setToolBarName(lstSetting[SUPPLIER_SETTING]);
                    FragmentConfigPrinterNewGuide fragmentConfigPrinterNew = FragmentConfigPrinterNewGuide.newInstance().setPresenter(this);
                    mView.setViewMain2(fragmentConfigPrinterNew);
                    break;
                default:
                    // Tablet guide home pairs the guide menu in pane one with the ordinary sync
                    // list in pane two.
                    atHomeSetting = true;
                    mView.setToolBarName(lstSetting[SYNC_DATA]);
                    MenuSettingFragmentGuide fragment = MenuSettingFragmentGuide.newInstance().setPresenter(this);
                    mView.setViewMain1(fragment);
                    ListSyncFragment listSyncFragment = ListSyncFragment.newInstance().setPresenter(this);
                    mView.setViewMain2(listSyncFragment);
                    break;
            }
        } else {
            // Phone guide switch: every tour screen goes into the single first pane.
            switch (settingSelected) {
                case PRODUCT_AND_SERVICE:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[PRODUCT_AND_SERVICE - 1]);
                        CreateProductAndServiceFragmentGuide createProductAndServiceFragment =
                                CreateProductAndServiceFragmentGuide.newInstance().setPresenter(this);
                        mView.setViewMain1(createProductAndServiceFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case TABLE_MAP:
                    if (AskForPermission.ask(this, AskForPermission.OTHER_MANAGEMENT)) {
                        // Preference writes repeat here so the phone tour behaves like the phone
                        // table-map branch.
                        SharedPreferenceManage.getInstance().putInt("vn.mtouch.table", "vn.mtouch.table.click.status", 1);
                        mContext.getSharedPreferences("vn.valbetia.servicehour.permission.room", Context.MODE_PRIVATE).edit().commit();
                        atHomeSetting = false;
                        mView.setToolBarName(lstSetting[TABLE_MAP - 1]);
                        TableMapFragmentGuide tableMapFragment = TableMapFragmentGuide.newInstance().setPresenter(this);
                        mView.setViewMain1(tableMapFragment);
                    } else {
                        mView.showAtentionDialog(mContext.getResources().getString(R.string.report), mContext.getResources().getString(R.string.no_permission));
                    }
                    break;
                case CONFIG_PRINTER:
                    atHomeSetting = false;
                    mView.setToolBarName(lstSetting[SUPPLIER_SETTING]);
                    FragmentConfigPrinterNewGuide fragmentConfigPrinterNew = FragmentConfigPrinterNewGuide.newInstance().setPresenter(this);
                    mView.setViewMain1(fragmentConfigPrinterNew);
                    break;
                default:
                    atHomeSetting = true;
                    // Phone guide home mirrors the normal phone home but with the guide menu
                    // fragment.
                    mView.setToolBarName(mContext.getResources().getString(R.string.title_settings));
                    MenuSettingFragmentGuide fragment = MenuSettingFragmentGuide.newInstance().setPresenter(this);
                    mView.setViewMain1(fragment);
                    break;
            }
        }
    }

    /**
     * Prefers an AttentionDialog on the stored fragment manager. Without a manager it falls back
     * to a toast of the message alone and drops the title. Any exception while showing is printed
     * and swallowed, so callers get no failure signal. The dispatchers above call the view's
     * showAtentionDialog, not this method.
     */
    @Override
    public void showAtentionDialog(String title, String message) {
        try {
            if (fragmentManager != null) {
                AttentionDialog.show(fragmentManager, title, message);
            } else {
                CustomToast.customToast(message, mContext.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-item showcase sequence on the context activity. It highlights targetView with a
     * rectangle shape and fade animation and shows the given title, content and dismiss label in
     * the given color. The two flags are passed to the builder's touch settings. mContext must be
     * an Activity or the casts throw.
     */
    @Override
    public void showGuideForView(View targetView,
                                 boolean targetTouchable, boolean dismissOnTargetTouch, String dismissText, int dismissTextColor, String titleText, String contentText) {

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence((Activity) mContext);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(1000L); // one second between each showcase view
        sequence.setConfig(config);
        sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder((Activity) mContext)
                .setTarget(targetView)
                .setTargetTouchable(targetTouchable)
                .setDismissOnTargetTouch(dismissOnTargetTouch)
                .setDismissText(dismissText)
                .setDismissTextColor(dismissTextColor)
                .setTitleText(titleText)
                .setContentText(contentText)
                .withRectangleShape(true)
                .useFadeAnimation().build());
        // Each call builds and starts its own sequence; the presenter keeps no reference to it
        // afterwards.
        sequence.start();
    }

    @Override
    public void showMenuSetting() {
        // Tablet only, matching hideMenuSetting; on phones the menu is a full-pane fragment
        // instead.
        if(isTablet) {
            mView.showMenu();
        }
    }

    @Override
    public void showToastAlert(String message) {
        // With no view attached, falls back to CustomToast with the application context, so this
        // works even when mView is null.
        if(mView != null) {
            mView.showToast(message);
        } else {
            CustomToast.customToast(message, mContext.getApplicationContext());
        }
    }

    @Override
    public void startLoading() {
        // Loading calls go straight to the view with no null check, so they need a non-null view.
        mView.showLoading();
    }

    @Override
    public void stopLoading() {
        // Must pair with startLoading; the view alone tracks whether loading is shown.
        mView.stopLoading();
    }


}
