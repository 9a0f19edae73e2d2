/*
 * Tutorial version of the dashboard screen that sends taps on the SALE, SETTING and STOCK menu
 * tiles to tutorial or guide screens instead of the normal ones. A SALE tap first calls the
 * auto-sync service check and then checks permission code "2". If that is granted, it resets
 * several order-related preference values and, unless the shop is flagged as expired, closes this
 * screen and opens the tutorial order screen. SETTING opens the setting guide when the shop is not
 * expired. STOCK opens the tutorial inventory screen when any of three permission codes is
 * granted. Every refusal shows an attention dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.lDashBoard;

import android.content.Intent;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.features.settings.guide.SettingActivityNewGuide;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory.TutorialInventoryMain;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order.TutorialOrderActivity;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.ServiceRunning;

public class TutorialDashBoardActivity extends DashboardActivity {

    @Override
    public void onBackPressed() {
        // Only finishes this activity and does not call super, so Back just closes the tutorial
        // dashboard.
        finish();
    }

    @Override
    public void onDashboardItemClicked(int idMenu) {
        // Ids that match none of SALE, SETTING or STOCK fall through every branch and are ignored.
        if (idMenu == DashboardFragment.DashboardMenu.SALE.getMenuId()) {
            ServiceRunning.checkAutoSyncService(this);
            // permission
            boolean per = AskForPermission.ask(this, "2");
            // The preference writes below run only when the permission check passes. With no
            // permission, nothing is changed and only the dialog is shown.
            if (per) {
                // These flags and filter values are reset before the tutorial order screen starts,
                // so it opens from the same settings on every entry from this menu.
                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.order.flag.reload.order", false);
                SharedPreferenceManage.getInstance().putInt("vn.mtouch.oder.group.table.check.change", 2);
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.filter.flags", 0);
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.combobox.filter.flags", 1);
                int flags = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.orientation.flag");
                SharedPreferenceManage.getInstance().putInt("vn.mtouch.order.orientation.flag", flags);
                // The expire flag defaults to false, so a shop with no stored flag is treated as
                // not expired and can continue.
                if (!SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.shop.expire", false)) {
                    // Finishing before starting the next activity keeps the tutorial dashboard out
                    // of the back stack.
                    finish();
                    Intent i = new Intent(TutorialDashBoardActivity.this, TutorialOrderActivity.class);
                    startActivity(i);
                } else {
                    // The dialog text is the expiry message, then a newline and two spaces, then
                    // the stored contact string.
                    AttentionDialog.show(this.getSupportFragmentManager(), this.getResources().getString(R.string.report), this.getResources().getString(R.string.message_expire) + "\n  " + SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.expire.contact"));
                }
            } else {
                AttentionDialog.show(this.getSupportFragmentManager(), this.getResources().getString(R.string.report), this.getResources().getString(R.string.no_permission));
            }
        } else if (idMenu == DashboardFragment.DashboardMenu.SETTING.getMenuId()) {
            // Uses the same expire check as the SALE branch, but no permission check is made for
            // settings.
            if (!SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.shop.expire", false)) {
                finish();
                startActivity(SettingActivityNewGuide.getCallingIntent(this));
            } else {
                // show dialog notification
                AttentionDialog.show(this.getSupportFragmentManager(), this.getResources().getString(R.string.report), this.getResources().getString(R.string.message_expire) + "\n  " + SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.expire.contact"));
            }
        } else if (idMenu == DashboardFragment.DashboardMenu.STOCK.getMenuId()) {
            // The || short-circuits. Codes "33" and "34" are asked only if earlier ones were
            // refused, and any single grant is enough to open the screen.
            if (AskForPermission.ask(this, "32") || AskForPermission.ask(this, "33") || AskForPermission.ask(this, "34")) {
                AppLog.info(TAG, "Navigate to deliver");
                finish();
                Intent i = new Intent(TutorialDashBoardActivity.this, TutorialInventoryMain.class);
                startActivity(i);
            } else {
                AttentionDialog.show(this.getSupportFragmentManager(), this.getResources().getString(R.string.report), this.getResources().getString(R.string.no_permission));
            }
        }
    }

    @Override
    protected void setContent() {
        // Replaces the base dashboard layout with the tutorial layout. Any views the base class
        // expects must also exist in it.
        setContentView(R.layout.activity_dashboard_tutorial);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
