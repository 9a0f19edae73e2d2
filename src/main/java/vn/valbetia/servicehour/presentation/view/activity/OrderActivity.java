/*
 * Hosts five tabbed order lists in a ViewPager and keeps the live fragments in step with the local
 * database and the server. The pager adapter records which fragment instance sits at each
 * position, so the activity can call straight into a tab to filter, sync or reload it. When the
 * drawer switches modes, only the table tab is rebuilt. A static reference to the current activity
 * lets services and background tasks trigger reloads and the progress dialog; each such call is
 * posted to the UI thread and does nothing when no activity is alive.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.BroadcastManager;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OptionalModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.booking.BookingActivity;
import vn.valbetia.servicehour.presentation.view.activity.deliver.DeliverActivity;
import vn.valbetia.servicehour.presentation.view.dialog.DialogChangeTableStatus;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentNotification;
import vn.valbetia.servicehour.presentation.view.dialog.DialogOptional;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentGroupByItem;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentGroupByTable;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOfflineOrder;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderListTable;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderListTableDisplayByList;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPaidOrder;
import vn.valbetia.servicehour.task.TaskOrderPassCode;

/**
 * The sales hub the dashboard's SALE tile opens. Tabs: the table map (or the bill list when the
 * shop shows orders as a list), orders grouped by table, orders grouped by item, paid orders and
 * orders not yet sent. Tapping a table opens the order editor (the fragments do that); the drawer
 * switches between shop sale, call-shop orders, quick payment, the table list and delivery.
 * Services and sync tasks reach the screen through the static methods below while it is on top.
 */
public class OrderActivity extends BaseActivity implements FragmentOrderListTable.ItemTableClickListener {

    /**
     * Tab positions. getItem and getPageTitle map these same five numbers to fragments and titles,
     * so the order of the tabs on screen follows them.
     */
    public static final int TAB_TABLE = 0;
    public static final int TAB_GROUP_BY_TABLE = 1;
    public static final int TAB_GROUP_BY_ITEM = 2;
    public static final int TAB_PAID = 3;
    public static final int TAB_OFFLINE = 4;
    /**
     * Request code of the pass-code screen, matched in onActivityResult.
     */
    private static final int ORDER_PASS_CODE_REQUEST = 1201;

    /**
     * Filter of the two group tabs: 0 = items still to serve, 1 = items of exactly {@link #status},
     * 2 = items of any status in {@link #listStatusStatic}.
     */
    public static int type = 0;
    /**
     * Single item status used when type is 1; the filter dialog resets it to 0.
     */
    public static int status = 0;
    /**
     * Statuses checked in the filter dialog, read when type is 2. Each confirm replaces the whole
     * list instead of editing it.
     */
    public static ArrayList<Integer> listStatusStatic = new ArrayList<>();
    /**
     * True while a pull-to-refresh sync of the table map runs, so a second one is not started.
     */
    public static boolean isRefestUpdateListOrder = false;

    private static OrderActivity instance;

    ImageView imgPrintError;
    ImageView ivSettingPopup;
    ImageView ivOpenNavigation;
    LinearLayout lnShop;
    LinearLayout lnQuickPayment;
    LinearLayout lnCallShop;
    LinearLayout lnTable;
    LinearLayout lnOrderDeliver;
    ImageView ivback;
    LinearLayout cvSmallNav;
    TextView tvPopup;
    TextView tvPopupOffOrder;
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout rlCustombarOffOrder;
    TextView tvTitlePaid;
    TextView tvSync;
    LinearLayout llOrderActivityMenu;
    View tvQuickPayment;
    View tvQuitOrderPassCode;
    RecyclerView recyclerView;
    DrawerLayout mDrawerLayout;
    LinearLayout viewNavigation;
    ImageView btnNotification;

    /**
     * Which table list the table tab shows; getItem reads it whenever that tab is rebuilt.
     */
    private boolean isCallShop = false;
    /**
     * Read once in onCreate, so a change of the list-view setting takes effect only when the
     * screen is created again.
     */
    private boolean isListView = false;
    private OrderPagerAdapter pagerAdapter;
    private ProgressDialogCustom progressDialogCustom;

    /**
     * Registered only between onResume and onPause, so service broadcasts reload the tabs only
     * while the screen is in front. It first closes any progress dialog a service left open.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDialogProgress(false);
            refreshAll();
        }
    };

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, OrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Fills the view fields declared above from the layout; it must run after setContentView
        // and before any field is used below.
        ButterKnife.bind(this);
        // Set here as well as in onResume, so service calls that arrive before the first resume
        // already find this screen.
        instance = this;
        progressDialogCustom = new ProgressDialogCustom(this);
        // ORDER_SHOW_IN_LIST_VIEW is the switch the order settings screen saves; false gives the
        // table map.
        isListView = SharedPreferenceManage.getInstance().getBoolean(Constants.ORDER_SHOW_IN_LIST_VIEW, false);

        pagerAdapter = new OrderPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one. Pages further away are destroyed, their
        // adapter slot becomes null, and the refresh loops skip them until they are built again.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateToolbarForTab(position);
            }
        });
        // onPageSelected does not fire for the first page, so the toolbar is set up for the table
        // tab by hand.
        updateToolbarForTab(TAB_TABLE);
        recyclerView.setVisibility(View.GONE);
        imgPrintError.setVisibility(View.GONE);
        setupEvents();
        // Reads the preferences once, so the two buttons keep their visibility until the screen is
        // created again.
        setAllowOrderByCode();
    }

    private void setupEvents() {
        ivback.setOnClickListener(v -> onBackPressed());
        ivOpenNavigation.setOnClickListener(v -> mDrawerLayout.openDrawer(Gravity.START));
        lnShop.setOnClickListener(v -> showTables(false));
        lnCallShop.setOnClickListener(v -> showTables(true));
        // The drawer's table entry opens the group-by-table tab rather than the table map.
        lnTable.setOnClickListener(v -> {
            mDrawerLayout.closeDrawers();
            viewPager.setCurrentItem(TAB_GROUP_BY_TABLE);
        });
        lnQuickPayment.setOnClickListener(v -> openQuickPayment());
        tvQuickPayment.setOnClickListener(v -> openQuickPayment());
        lnOrderDeliver.setOnClickListener(v -> {
            mDrawerLayout.closeDrawers();
            startActivity(DeliverActivity.getCallingIntent(OrderActivity.this));
        });
        // A RESULT_OK from the pass-code screen reloads every tab, as handled in onActivityResult.
        tvQuitOrderPassCode.setOnClickListener(v ->
                startActivityForResult(InputCodeOrderActivity.getCallingIntent(OrderActivity.this), ORDER_PASS_CODE_REQUEST));
        btnNotification.setOnClickListener(v -> {
            DialogFragmentNotification dialogFragment = DialogFragmentNotification.newInstance(0);
            // Adding the dialog's transaction to the back stack lets Back close the dialog before
            // the activity reacts.
            dialogFragment.show(getSupportFragmentManager().beginTransaction().addToBackStack("DialogFragmentNotification"),
                    dialogFragment.getTag());
        });
        ivSettingPopup.setOnClickListener(this::showSettingPopup);
        tvPopup.setOnClickListener(v -> showStatusFilter());
        tvSync.setOnClickListener(v -> syncCurrentTab());
    }

    /**
     * Shop sale (false) or call-shop orders (true) on the table tab.
     */
    private void showTables(boolean callShop) {
        mDrawerLayout.closeDrawers();
        // The pager is rebuilt only on a real mode change, so tapping the same entry twice does
        // not recreate the table fragment and lose its state. getItemPosition then marks only the
        // table tab as gone, and getItem builds it again with the new isCallShop.
        if (isCallShop != callShop) {
            isCallShop = callShop;
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(TAB_TABLE);
    }

    private void openQuickPayment() {
        mDrawerLayout.closeDrawers();
        startActivity(QuickCreateAndEditOrderActivity.getCallingIntent(this));
    }

    /**
     * The quit-passcode button shows only when ordering by code is allowed and the logged-in
     * account has a pass code, as on the quick order screen.
     */
    private void setAllowOrderByCode() {
        boolean isAllowOrderByCode = SharedPreferenceManage.getInstance().getBoolean(Constants.ALLOW_ORDER_BY_CODE, false);
        boolean isShowQuickPayment = SharedPreferenceManage.getInstance().getBoolean(Constants.QUICK_PAYMENT_ORDER_SCREEN, false);
        // Both conditions are needed: with ordering by code off, the button stays hidden even if
        // the account has a pass code.
        tvQuitOrderPassCode.setVisibility(isAllowOrderByCode && TaskOrderPassCode.isAccountLoginHasPassCode(this) ? View.VISIBLE : View.GONE);
        tvQuickPayment.setVisibility(isShowQuickPayment ? View.VISIBLE : View.GONE);
    }

    private void updateToolbarForTab(int position) {
        // Group tabs get the status filter button, and the paid and not-yet-sent tabs get the
        // extra bar titled with the tab name. For example, position 3 hides the filter, shows the
        // bar and sets its title to the paid tab's title.
        boolean groupTab = position == TAB_GROUP_BY_TABLE || position == TAB_GROUP_BY_ITEM;
        boolean listTab = position == TAB_PAID || position == TAB_OFFLINE;
        tvPopup.setVisibility(groupTab ? View.VISIBLE : View.GONE);
        rlCustombarOffOrder.setVisibility(listTab ? View.VISIBLE : View.GONE);
        // The off-order popup text is hidden on every tab.
        tvPopupOffOrder.setVisibility(View.GONE);
        if (listTab) {
            tvTitlePaid.setText(pagerAdapter.getPageTitle(position));
        }
    }

    private void showSettingPopup(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        // Item ids 1 to 3 are matched in the switch below; the fourth argument only sets the
        // display order.
        popupMenu.getMenu().add(0, 1, 0, R.string.dialog_refresh);
        popupMenu.getMenu().add(0, 2, 1, R.string.title_order_setting);
        popupMenu.getMenu().add(0, 3, 2, R.string.booking);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    syncCurrentTab();
                    break;
                case 2:
                    startActivity(new Intent(OrderActivity.this, OrderSettingActivity.class));
                    break;
                case 3:
                    startActivity(BookingActivity.getCallingIntent(OrderActivity.this));
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Item-status filter of the group tabs, with the same statuses the kitchen screen offers.
     */
    private void showStatusFilter() {
        String[] titles = getResources().getStringArray(R.array.lst_status_bar_kitchen);
        // Statuses offered, paired by index with the string array. The loop stops at the shorter
        // of the two, so a shorter array drops the trailing statuses instead of failing.
        int[] statuses = {1, 3, 9};
        ArrayList<OptionalModel> options = new ArrayList<>();
        for (int i = 0; i < statuses.length && i < titles.length; i++) {
            OptionalModel model = new OptionalModel();
            model.setTitle(titles[i]);
            model.setStatus(statuses[i]);
            // While a list filter is active (type 2), the boxes mirror that list; otherwise 1 and
            // 3 start checked and 9 starts unchecked.
            model.setChecked(type == 2 ? listStatusStatic.contains(statuses[i]) : statuses[i] != 9);
            options.add(model);
        }
        DialogOptional dialogOptional = new DialogOptional(this);
        dialogOptional.setOnButtonDialogOptionalListener(list -> {
            ArrayList<Integer> checked = new ArrayList<>();
            for (OptionalModel model : list) {
                if (model.isChecked()) checked.add(model.getStatus());
            }
            // For example, checking 1 and 3 gives type 2 with the list [1, 3], and unchecking
            // every box falls back to type 0 with an empty list. status is not used by type 2, so
            // it is reset.
            type = checked.isEmpty() ? 0 : 2;
            status = 0;
            listStatusStatic = checked;
            // Only group fragments that exist and are attached are told now. The static fields
            // keep the filter, and later refreshAll calls pass it on.
            applyGroupFilter();
        });
        dialogOptional.show(options);
    }

    private void applyGroupFilter() {
        Fragment byTable = pagerAdapter.getFragment(TAB_GROUP_BY_TABLE);
        if (byTable instanceof FragmentGroupByTable && byTable.isAdded()) {
            ((FragmentGroupByTable) byTable).onTableFilter(type, status, listStatusStatic);
        }
        Fragment byItem = pagerAdapter.getFragment(TAB_GROUP_BY_ITEM);
        if (byItem instanceof FragmentGroupByItem && byItem.isAdded()) {
            ((FragmentGroupByItem) byItem).onItemFilter(type, status, listStatusStatic);
        }
    }

    private void syncCurrentTab() {
        // Acts on the visible tab only; a tab that is not built or not attached is ignored.
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment == null || !fragment.isAdded()) return;
        // Paid orders and the bill list fetch from the server through their own sync; every other
        // tab just reloads from the local database.
        if (fragment instanceof FragmentPaidOrder) {
            ((FragmentPaidOrder) fragment).sync();
        } else if (fragment instanceof FragmentOrderListTableDisplayByList) {
            ((FragmentOrderListTableDisplayByList) fragment).sync();
        } else {
            refreshAll();
        }
    }

    /**
     * Reloads every fragment that is alive from the local database.
     */
    private void refreshAll() {
        if (pagerAdapter == null) return;
        // Walks every position but acts only on fragments that are alive and attached, calling the
        // reload each type offers. The group-by-table tab is reloaded through its filter call,
        // using the current static filter.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment == null || !fragment.isAdded()) continue;
            if (fragment instanceof FragmentOrderListTable) {
                ((FragmentOrderListTable) fragment).initialize();
            } else if (fragment instanceof FragmentGroupByTable) {
                ((FragmentGroupByTable) fragment).onTableFilter(type, status, listStatusStatic);
            } else if (fragment instanceof FragmentGroupByItem) {
                ((FragmentGroupByItem) fragment).refresh();
            } else if (fragment instanceof FragmentPaidOrder) {
                ((FragmentPaidOrder) fragment).onFilter();
            } else if (fragment instanceof FragmentOfflineOrder) {
                ((FragmentOfflineOrder) fragment).onFilter();
            }
        }
    }

    /**
     * Shows the progress dialog while a refresh started by a tab runs.
     */
    public void showDialog() {
        progressDialogCustom.show();
    }

    /**
     * Table long-press on the map (a table with no order): pick the table's own status, which the
     * map's status strip shows. content is the table's server id.
     */
    public void openChangeTableStatusDialog(String content, long tableSVId) {
        // content is looked up as the table's server id; an unknown table ends the call without
        // showing the dialog.
        final TableModel table = WorkWithDb.getInstance().getTableByTableServerId(content);
        if (table == null) return;
        DialogChangeTableStatus dialog = new DialogChangeTableStatus(this);
        dialog.setOnChangeTableStatusListener(new DialogChangeTableStatus.OnChangeTableStatusListener() {
            @Override
            public void onChangeTableStatusListener(int status) {
                table.setStatus(status);
                // The new status is written to the database before the map reloads, so the reload
                // shows it.
                WorkWithDb.getInstance().update(table);
                refreshTableData(false);
            }
        });
        dialog.show();
    }

    /**
     * A table with several running orders lists them.
     */
    @Override
    public void onItemClickListener(List<OrderModel> orders, long tableId) {
        // Opens the order list for the table, passing its id as text.
        navigator.navigateToOrderList(this, String.valueOf(tableId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pass-code entry reloads the tabs; a cancel leaves them as they are.
        if (requestCode == ORDER_PASS_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            refreshAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastManager.SIGNAL_SERVICE_DATAREFRESH_ORDER);
        filter.addAction(BroadcastManager.SIGNAL_SERVICE_DATAREFRESH_TABLE);
        filter.addAction(BroadcastManager.SIGNAL_SERVICE_AUTOSYNC_REFRESH);
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, refreshReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // it is caught here so onPause cannot crash.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog that is still showing does not outlive its window.
        progressDialogCustom.dismiss();
        // Cleared only while it still points at this activity, so a newer OrderActivity set by its
        // own onCreate or onResume stays reachable.
        if (instance == this) instance = null;
    }

    /*======================== Called by services and sync tasks ========================*/

    public static void showDialogProgress(boolean show) {
        // Copied to a local so that a concurrent onDestroy nulling the field cannot break the code
        // after the check. The dialog is touched on the UI thread because callers may run on other
        // threads.
        OrderActivity activity = instance;
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (show) activity.progressDialogCustom.show();
            else activity.progressDialogCustom.dismiss();
        });
    }

    /**
     * Redraws the screen from the local data; true keeps the progress dialog up.
     */
    public static void notifyScreen(boolean showProgress) {
        // For example, notifyScreen(true) shows the dialog and then reloads, while
        // notifyScreen(false) closes any open dialog and then reloads.
        showDialogProgress(showProgress);
        refresher();
    }

    public static void refresher() {
        OrderActivity activity = instance;
        if (activity == null) return;
        // Posted to the UI thread, because the fragments and their views may only be touched
        // there.
        activity.runOnUiThread(activity::refreshAll);
    }

    /**
     * New data arrived from a service (push, sync).
     */
    public static void notifyFromService() {
        refresher();
    }

    /**
     * New data for one order (its id) arrived from a service.
     */
    public static void notifyFromService(String orderId) {
        // Reloads all tabs, the same as the no-argument form.
        refresher();
    }

    /**
     * Reloads the table map.
     */
    public static void refreshTableData(boolean showProgress) {
        OrderActivity activity = instance;
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // Show and dismiss happen in the same UI-thread step, around the reload of the table
            // tab. Only a FragmentOrderListTable is reloaded, so the bill list shown in list mode
            // is left as it is.
            if (showProgress) activity.progressDialogCustom.show();
            Fragment fragment = activity.pagerAdapter.getFragment(TAB_TABLE);
            if (fragment instanceof FragmentOrderListTable && fragment.isAdded()) {
                ((FragmentOrderListTable) fragment).initialize();
            }
            if (showProgress) activity.progressDialogCustom.dismiss();
        });
    }

    /**
     * The table tab: the bill list when the shop shows orders as a list, else the table map.
     */
    protected Fragment createTableFragment(boolean callShop) {
        // Protected so a subclass can supply a different table tab; callShop is handed on to
        // either fragment.
        return isListView ? FragmentOrderListTableDisplayByList.newInstance(callShop)
                : FragmentOrderListTable.newInstance(callShop);
    }

    private class OrderPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The live fragment for each tab position, or null when the pager has destroyed that page;
         * filled in instantiateItem and cleared in destroyItem.
         */
        private final Fragment[] fragments = new Fragment[5];

        OrderPagerAdapter() {
            // Only the visible page is resumed; the others stay at the started state.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        Fragment getFragment(int position) {
            return position >= 0 && position < fragments.length ? fragments[position] : null;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_GROUP_BY_TABLE:
                    return FragmentGroupByTable.newInstance();
                case TAB_GROUP_BY_ITEM:
                    return FragmentGroupByItem.newInstance();
                case TAB_PAID:
                    return FragmentPaidOrder.newInstance();
                case TAB_OFFLINE:
                    return FragmentOfflineOrder.newInstance();
                case TAB_TABLE:
                default:
                    // Any unknown position also gets the table tab.
                    return createTableFragment(isCallShop);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull android.view.ViewGroup container, int position) {
            // The super call may return a fragment restored by the fragment manager rather than a
            // new one from getItem, so the record is taken from its result.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Cleared only while the slot still holds the destroyed object, so a newer fragment
            // already stored at that position is kept.
            if (fragments[position] == object) fragments[position] = null;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Only the table tab changes (shop sale / call shop); it is rebuilt on notify.
            return object == fragments[TAB_TABLE] ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            // Five tabs, one per slot, matching the TAB_ constants.
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_GROUP_BY_TABLE:
                    return getString(R.string.tab_order_group_by_table);
                case TAB_GROUP_BY_ITEM:
                    return getString(R.string.tab_order_group_by_item);
                case TAB_PAID:
                    return getString(R.string.paid);
                case TAB_OFFLINE:
                    return getString(R.string.tab_order_offline);
                case TAB_TABLE:
                default:
                    return getString(R.string.title_table);
            }
        }
    }
}
