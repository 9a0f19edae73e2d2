/*
 * Hosts the report screen: a drawer menu picks a report type, and the activity shows either a
 * four-page period pager or a single report fragment in a separate container, switching their
 * visibility. At start it loads the chain-store shop list when the chain-store login flag is set
 * and more than one shop is found, keeping parallel lists of shops and checked flags.
 * getReportData builds the checked selection for the fragments. The menuseleced field records the
 * current report: the toolbar filter opens a matching filter or settings activity, and
 * onActivityResult rebuilds the fragment from the returned extras. Printing collects totals from
 * the revenue fragment and passes them to a printing dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.ConditionSelectedSave;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.report.HistoryOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.report.HistoryOrderFilterActivity;
import vn.valbetia.servicehour.presentation.view.activity.report.HistoryOrderFragment;
import vn.valbetia.servicehour.presentation.view.activity.report.ListOrderReportActivity2;
import vn.valbetia.servicehour.presentation.view.activity.report.ReportOptionActitvity;
import vn.valbetia.servicehour.presentation.view.activity.report.setting.ReportSettingActivity;
import vn.valbetia.servicehour.presentation.view.activity.report_by_staff.ListStaffReportFragment;
import vn.valbetia.servicehour.presentation.view.activity.report_by_staff.StaffReportFilterActivity;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportNavigationAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ChainStoreAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.StoreReportModel;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.NewReportRevenueChainStoreAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.viewpager.ReportPagerAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForNewReportRevenuePrinting;
import vn.valbetia.servicehour.presentation.view.fragment.NewReportFragmentBusiness;
import vn.valbetia.servicehour.presentation.view.fragment.NewReportFragmentCustumer;
import vn.valbetia.servicehour.presentation.view.fragment.NewReportFragmentOweIn;
import vn.valbetia.servicehour.presentation.view.fragment.NewReportFragmentRevenue;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.NewReportFragmentChainStoreMonth;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.NewReportFragmentChainStoreOption;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.NewReportFragmentChainStoreToDay;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.NewReportFragmentChainStoreWeek;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.NewReportFragmentChainStoreYesterday;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.customer.NewReportFragmentCustomerChainStore;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.revenue.NewReportFragmentRevenueChainStore;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetClassName;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportActivityMain extends BaseActivity implements NewReportNavigationAdapter.onItemNaviClick, ChainStoreAdapter.OnItemClickListener, ListStaffReportFragment.ListStaffReportListener {

    /**
     * Show-in-price flag, first read from a preference key in onCreate (default 0), then replaced
     * by the "showInPrice" extra of a result with code 1. It is passed to the business fragment
     * under "key_show_in_price". It is static, so it outlives this activity instance.
     */
    public static int temp_show_inprice_export_trans_flag;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.viewpager_activity_newreport_main_container)
    FrameLayout pagerContainer;

    @BindView(R.id.rv_newreport_naviation)
    RecyclerView recyclerView;
    @BindView(R.id.viewNavigation)
    LinearLayout viewNavigation;
    @BindView(R.id.viewpager_activity_newreport_main)
    ViewPager viewPager;
    @BindView(R.id.group_activity_newreport_main)
    RadioGroup group;

    @BindView(R.id.radioButton_activity_newreport_main_yesterday)
    RadioButton rBtnYesterday;
    @BindView(R.id.radioButton_activity_newreport_main_today)
    RadioButton rBtnToday;
    @BindView(R.id.radioButton_activity_newreport_main_week)
    RadioButton rBtnWeek;
    @BindView(R.id.radioButton_activity_newreport_main_month)
    RadioButton rBtnMonth;
    /**
     * Request codes for startActivityForResult. onActivityResult matches these three by request
     * code. The settings screens started from the filter item use the literal codes 1, 2 and 3,
     * and the resulting refresh is chosen by the result code instead.
     */
    private static final int REQUEST_HISTORY_ORDER = 100;
    private static final int REQUEST_REPORT_OPTION = 101;
    private static final int REQUEST_REPORT_BY_STAFF = 102;
    /**
     * Printing dialog, built by GetData just before the dismiss listener in onClickPrintOrder
     * shows it.
     */
    private DialogForNewReportRevenuePrinting dialog;
    /**
     * Reference to this activity, used as the context of the print confirmation dialog.
     */
    private Activity activity = this;
    @BindView(R.id.tv_header_shop_name)
    TextView tvShopNameHeader;
    @BindView(R.id.rv_chain_store)
    RecyclerView mChainStoreRecyclerView;
    private NewReportFragmentRevenue fragmentRevenue;
    private NewReportFragmentCustumer fragmentCustumer;
    private NewReportFragmentBusiness fragmentBusiness;
    private NewReportFragmentOweIn fragmentOweIn;
    private NewReportFragmentRevenueChainStore fragmentRevenueChainStore;
    private NewReportFragmentCustomerChainStore fragmentCustumerChainStore;
    /**
     * The four pages handed to the pager adapter, in order yesterday, today, week, month. The
     * order matches the radio buttons and the cases in onPageSelected.
     */
    private List<Fragment> listFragment;
    @BindView(R.id.tv_rp_setting_ok)
    TextView tvOptionChainStore;
    @BindView(R.id.ln_choose_chain_store)
    LinearLayout mChooseListChainStoreLayout;
    @BindView(R.id.cb_sum_total)
    Switch swSumTotal;
    @BindView(R.id.rl_chainstore_header)
    RelativeLayout rlChainStoreHeader;

    /**
     * Labels of the drawer entries, read from the menu_report string array. onItemNavigationClick
     * uses the clicked position to set the toolbar title.
     */
    List<String> datasNavi = new ArrayList<>();
    /**
     * Period code sent to ListOrderReportActivity2 under the REPORT_KEY_ORDERS extra. It is
     * derived from the pager page: page 0 gives 1, 1 gives 0, 2 gives 2, 3 gives 4.
     */
    private int KEY = 0;
    /**
     * Set to true by both linkdetails variants and to false when the revenue entry is picked from
     * the drawer.
     */
    private boolean isClickedDetailReportRevenueByItems = false;
    /**
     * Cleared by setupViewPager on every permitted run. It is set again before each drawer-driven
     * or chain-store reload.
     */
    public boolean isFirstRun = true;
    /**
     * Tells GetData and the print action whether revenue data comes from the chain-store revenue
     * fragment (true) or the single-shop one (false). Each method that shows a revenue fragment
     * sets it.
     */
    public boolean IsChainStore = false;
    /**
     * Static flag that decides whether chain-store or single-shop fragments are built. Every
     * branch of loadChainStoreOrNot that runs sets it to true.
     */
    public static boolean isMainShop;
    /**
     * Static flag. Drawer entries 2 and 6 set it to true, and the other report entries set it to
     * false.
     */
    public static boolean isSingleChoiceShop;
    ChainStoreAdapter.OnItemClickListener mOnItemChainStoreClick;
    /**
     * Current report type. It drives the filter action, the reload after a chain-store change, and
     * what onActivityResult rebuilds. It starts on the period pager option.
     */
    NavigatorReportType menuseleced = NavigatorReportType.BUSINESS_ACTIVITIES_OPTION;
    Menu menu;
    /**
     * Answer from the "highest revenue items" prompt, placed into the print dialog arguments. A
     * dismissal without a button keeps the previous value, which starts as false.
     */
    Boolean printRevenueItems = false;

    /**
     * Parallel to lstChainModel: index i holds whether shop i is ticked. Both lists are rebuilt
     * together in loadChainStoreOrNot, and getReportData and BuildAlertDialog index them side by
     * side.
     */
    private List<Boolean> lstStoreChecked = new ArrayList<>();
    private List<ShopModel> lstChainModel = new ArrayList<>();
    /**
     * Pager page to open: 0 yesterday, 1 today, 2 week, 3 month. It starts at 1, so the first
     * screen is today, which matches the title set in onCreate.
     */
    private int indexCurrentPage = 1;

    /**
     * Date range returned by the report option filter, reused when the option fragment is rebuilt
     * after a chain-store change.
     */
    String dateFromReportOption = "";
    String dateToReportOption = "";
    String typeMergeStaff = "";

    /**
     * Type and date range returned by the history or staff filter. These fields are shared by both
     * reports and reused when either fragment is rebuilt. The dates are only overwritten when the
     * result carries them.
     */
    String dateFromHistoryOrder = "";
    String dateToHistoryOrder = "";

    int typeHistoryOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView, because the @BindView fields are null until then.
        // setupUIChainStore ends in loadChainStoreOrNot, which builds the period pager, so the
        // chain-store list is read before the first page shows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newreport_main);
        ButterKnife.bind(this);
        addDataNav();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_vector_menu_light);
        setTitle(getResources().getString(R.string.title_activity_today));
        recyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mDrawerLayout.openDrawer(viewNavigation);
            }
        });
        isSingleChoiceShop = false;
        // Preference read with default 0. It seeds the flag that the business report fragment
        // receives.
        temp_show_inprice_export_trans_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
        setupUIChainStore();
    }

    /**
     * Prepares the shop checklist view and registers this activity as its tick listener. That
     * listener must be set before loadChainStoreOrNot builds the adapter with it.
     */
    private void setupUIChainStore() {

        mChainStoreRecyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this));
        mChainStoreRecyclerView.setHasFixedSize(true);

        mOnItemChainStoreClick = this;
        loadChainStoreOrNot();
    }

    /**
     * Both the checklist header and the OK text toggle the checklist. When it is open, either one
     * confirms the selection.
     */
    @OnClick(R.id.ln_choose_chain_store)
    public void onClickViewChainStore() {
        onUpdateStateChainStore();
    }

    @OnClick(R.id.tv_rp_setting_ok)
    public void onClickAccept() {
        onUpdateStateChainStore();
    }

    public boolean getIsCheckedSumAllShop() {
        return swSumTotal.isChecked();
    }

    /**
     * Builds the selection passed to report fragments: the sum-all switch state plus one
     * StoreReportModel with id and name for each ticked shop. If nothing is ticked, for example on
     * a single-shop login where both lists stay empty, the single fallback entry built from an
     * empty string and the logged-in shop id is added.
     */
    public ReportSerializableData getReportData() {

        ReportSerializableData data = new ReportSerializableData();
        data.isSumTotal = swSumTotal.isChecked();
        // The loop runs over lstChainModel and indexes lstStoreChecked with the same i, so the two
        // lists must keep the same length.
        int count = lstChainModel.size();
        for (int i = 0; i < count; i++) {
            if (lstStoreChecked.get(i)) {
                StoreReportModel model = new StoreReportModel();
                model.shopId = lstChainModel.get(i).getShopId();
                model.shopName = lstChainModel.get(i).getName();
                data.chainStore.add(model);
            }
        }

        // Lấy ra shopId đang login khi người dùng không chọn shop
        if (data.chainStore.size() <= 0) {
            data.chainStore.add(new StoreReportModel("", GetDataToCommunicate.returnShopId(this)));
        }

        return data;
    }

    /**
     * Opens the single-shop revenue fragment for the logged-in shop behind one permission code.
     * The filter item is shown and the order item is hidden. The print item is left as it was,
     * unlike the linkdetails(String) variant.
     */
    public void linkdetails() {
        if (AskForPermission.ask(this, "45")) {
            isClickedDetailReportRevenueByItems = true;
            pagerContainer.setVisibility(View.GONE);
            findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            String shopid = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
            bundle.putString("shop_id", shopid);
            fragmentRevenue = new NewReportFragmentRevenue();
            IsChainStore = false;
            fragmentRevenue.setArguments(bundle);
            replaceFragment(R.id.new_report_fragment, fragmentRevenue);
            if (menu != null) {
                menu.findItem(R.id.filter).setVisible(true);
            }
            if (menu != null) {
                menu.findItem(R.id.order).setVisible(false);
            }
            menuseleced = NavigatorReportType.REVENUE;
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Decides whether chain-store selection applies. It needs the chain-store login flag, a shop
     * record for the logged-in id, and more than one shop from getChainStoreData. Only then is the
     * checklist filled, with only the shop marked main ticked, and the header shown. Every other
     * case hides the chain-store views. If the flag is set but no shop record is found, nothing is
     * changed. Each call ends by rebuilding the period pager.
     */
    public void loadChainStoreOrNot() {
        ShopModel model = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        if (SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false)) {
            if (model != null) {
                List<ShopModel> lstChain = getChainStoreData(model);
                if (lstChain != null) {
                    if (lstChain.size() > 1) {
                        tvShopNameHeader.setText(model.getName().toString());
                        isMainShop = true;

                        lstChainModel = lstChain;
                        // The new list replaces the previous selection, so any ticks made before
                        // are lost. With three shops where the second is main, the flags become
                        // false, true, false.
                        lstStoreChecked = new ArrayList<>(lstChainModel.size());
                        lstStoreChecked.clear();
                        for (ShopModel shopModel : lstChainModel) {
                            if (shopModel.getMainShop() == 1) {
                                lstStoreChecked.add(true);
                            } else lstStoreChecked.add(false);
                        }
                        //set data choose view
                        ChainStoreAdapter adapter = new ChainStoreAdapter(lstChainModel, lstStoreChecked, mOnItemChainStoreClick);
                        mChainStoreRecyclerView.setAdapter(adapter);

                        showUiChainStore();
                    } else {
                        isMainShop = true;
                        hideUiChainStore();
                    }
                } else {
                    isMainShop = true;
                    hideUiChainStore();
                }
            }
        } else {
            isMainShop = true;
            hideUiChainStore();
        }
        // Runs on every call, including the ones from drawer entries 2 and 6. Those calls also
        // rebuild the pager while the fragment container is the visible view.
        setupViewPager();
    }

    private void hideUiChainStore() {
        rlChainStoreHeader.setVisibility(View.GONE);
        mChooseListChainStoreLayout.setVisibility(View.GONE);
    }

    /**
     * Only the header is shown here. The checklist itself stays hidden until
     * onUpdateStateChainStore opens it.
     */
    private void showUiChainStore() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false)) {
            rlChainStoreHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefers the stored account chain-store records. From each one it builds a ShopModel carrying
     * its id and name, and marks it main when its id equals the current shop id, ignoring case.
     * With no such records it asks the database for shops under the current shop's server id, and
     * that result may be null.
     */
    private List<ShopModel> getChainStoreData(ShopModel model) {
        List<AccountChainStoreModel> lstAccChain = WorkWithDb.getInstance().getAllAccountChainStore();
        List<ShopModel> lstChain;

        if (lstAccChain != null && lstAccChain.size() > 0) {

            lstChain = new ArrayList<>();
            for (AccountChainStoreModel accChain : lstAccChain) {
                ShopModel shop = new ShopModel();
                if (accChain.getShopId().equalsIgnoreCase(model.getShopId())) {
                    shop.setMainShop(1);
                }
                shop.setShopId(accChain.getShopId());
                shop.setName(accChain.getShopName());
                lstChain.add(shop);
            }
        } else {
            lstChain = WorkWithDb.getInstance().getShopsByMainShopId(model.getServer_id());
        }

        return lstChain;
    }

    /**
     * The first call opens the checklist and flips the arrow up. The next call closes it only if
     * at least one shop is ticked: it rebinds the adapter and reloads the current report for the
     * new selection. With nothing ticked, a toast is shown and the list stays open.
     */
    private void onUpdateStateChainStore() {
        if (mChooseListChainStoreLayout.getVisibility() != View.VISIBLE) {
            mChooseListChainStoreLayout.setVisibility(View.VISIBLE);
            tvOptionChainStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_drop_up_white_24dp);
        } else {
            if (existsItemChainStoreChecked()) {
                isFirstRun = true;
                mChooseListChainStoreLayout.setVisibility(View.GONE);
                tvOptionChainStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_drop_down_white_24dp);
                resetChooseChainStoreAdapter();
                loadDataAgainMainShop();
            } else {
                MyApp.getInstance().showToast(getResources().getString(R.string.message_choose_chain_store), Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * Stops at the first ticked shop. On an empty list it returns false.
     */
    private boolean existsItemChainStoreChecked() {
        boolean isExist = false;
        for (Boolean isCheck : lstStoreChecked) {
            if (isCheck) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Counts ticked shops. Drawer entries 2 and 6 use this to reset a multi-shop selection before
     * their single-shop reports.
     */
    private int numberItemChainStoreChecked() {
        int numberItem = 0;
        for (Boolean isCheck : lstStoreChecked) {
            if (isCheck) {
                numberItem++;
            }
        }
        return numberItem;
    }

    /**
     * Builds a fresh adapter over the same two lists, so the checklist redraws from the current
     * tick state.
     */
    private void resetChooseChainStoreAdapter() {
        ChainStoreAdapter adapter = new ChainStoreAdapter(lstChainModel, lstStoreChecked, mOnItemChainStoreClick);
        mChainStoreRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the name of the only selected shop, or a chain-store title when more are selected.
     * When nothing is ticked, the name comes from the fallback entry that getReportData adds.
     */
    private void setHeaderShopName() {
        if (getReportData().getSizeListShop() <= 1) {
            tvShopNameHeader.setText(getReportData().getChainStore().get(0).shopName);
        } else {
            tvShopNameHeader.setText(MyApp.getAppContext().getResources().getString(R.string.title_report_option_chain_store));
        }
    }

    /**
     * Adapter callback that writes the tick state into lstStoreChecked at the reported position.
     * The selection is only applied when the checklist is confirmed.
     */
    @Override
    public void onItemClick(int position, boolean isChecked) {
        lstStoreChecked.set(position, isChecked);
    }

    /**
     * Rebuilds whichever report menuseleced names, using the current chain-store selection and the
     * filter values saved earlier. Each case replaces the fragment container. The print item is
     * hidden first and shown again only in the revenue case.
     */
    private void loadDataAgainMainShop() {
        setHeaderShopName();
        if (menu != null)
            menu.findItem(R.id.print_detail).setVisible(false);
        switch (menuseleced) {
            case BILL_HISTORY:
                replaceFragment(R.id.new_report_fragment, HistoryOrderFragment.newInstance2(typeHistoryOrder, dateFromHistoryOrder, dateToHistoryOrder, isMainShop, getReportData()));

                break;
            case REPORT_BY_STAFF:
                replaceFragment(R.id.new_report_fragment, ListStaffReportFragment.newInstance(typeHistoryOrder, dateFromHistoryOrder, dateToHistoryOrder, typeMergeStaff, getReportData().getListShopId(), true));
                break;
            case BUSINESS_ACTIVITIES_OPTION:
                // The period pager is rebuilt only if it is on screen. Otherwise the option
                // fragment is recreated with the saved option dates.
                if (pagerContainer.getVisibility() == View.VISIBLE) {
                    setupViewPager();
                } else {
                    replaceFragment(R.id.new_report_fragment, NewReportFragmentChainStoreOption.newInstance(this, dateToReportOption, dateFromReportOption));
                }
                break;
            case BUSINESS_STATUS:
                fragmentBusiness = new NewReportFragmentBusiness();
                replaceFragment(R.id.new_report_fragment, fragmentBusiness);
                break;
            case NUMBER_OF_CUSTOMER:
                fragmentCustumerChainStore = new NewReportFragmentCustomerChainStore();
                replaceFragment(R.id.new_report_fragment, fragmentCustumerChainStore);
                break;
            case REVENUE:
                fragmentRevenueChainStore = new NewReportFragmentRevenueChainStore();
                IsChainStore = true;
                if (menu != null) {
                    menu.findItem(R.id.print_detail).setVisible(true);
                }

                replaceFragment(R.id.new_report_fragment, fragmentRevenueChainStore);
                break;
            case RECEIVABLES_FROM_CUSTOMER:
                fragmentOweIn = NewReportFragmentOweIn.newInstance(null);
                replaceFragment(R.id.new_report_fragment, fragmentOweIn);
                break;
        }
    }

    /**
     * Sets the toolbar title. This requires setSupportActionBar to have run, which onCreate does
     * before its first call.
     */
    private void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Rebuilds the four period pages (yesterday, today, week, month) when either of two permission
     * codes is granted. Every call replaces the fragments and the adapter, and sets KEY and the
     * ticked button to match the page at indexCurrentPage.
     */
    private void setupViewPager() {
        // Either of the two permission codes allows the pager. Without both, only the
        // no-permission dialog is shown and the old pages remain.
        if (AskForPermission.ask(this, "42") || AskForPermission.ask(this, "69")) {
            if (isFirstRun && indexCurrentPage == 0 && isMainShop) {
                isFirstRun = false;
            }
            // Maps the page index to the KEY period code in the same way onPageSelected does.
            // Example: indexCurrentPage 3 (month) gives KEY 4, index 0 gives 1, index 1 gives 0,
            // and index 2 falls through to 2.
            KEY = indexCurrentPage == 0 ? 1 : indexCurrentPage == 1 ? 0 : indexCurrentPage == 3 ? 4 : indexCurrentPage;
            listFragment = new ArrayList<>();
            listFragment.add(NewReportFragmentChainStoreYesterday.newInstance(this));
            listFragment.add(NewReportFragmentChainStoreToDay.newInstance(this));
            listFragment.add(NewReportFragmentChainStoreWeek.newInstance(this));
            listFragment.add(NewReportFragmentChainStoreMonth.newInstance(this));
            viewPager.setOffscreenPageLimit(1);

            // Ticks the radio button for the page about to open. The array order must match the
            // fragment order above, since indexCurrentPage indexes both.
            new RadioButton[]{rBtnYesterday, rBtnToday, rBtnWeek, rBtnMonth}[indexCurrentPage].setChecked(true);

            ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(), listFragment);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);
            // false jumps to the page without animation. A listener is attached only afterwards,
            // so this jump does not run onPageSelected and the title is left as it is.
            viewPager.setCurrentItem(indexCurrentPage, false);
            isFirstRun = false;
            // Swiping records the new page in indexCurrentPage, so later rebuilds reopen it. It
            // also updates KEY, the title and the ticked radio button, using the same
            // index-to-code mapping as above.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indexCurrentPage = position;
                    switch (position) {
                        case 0:
                            KEY = 1;
                            setTitle(getResources().getString(R.string.title_activity_yesterday));
                            group.check(R.id.radioButton_activity_newreport_main_yesterday);
                            break;
                        case 1:
                            KEY = 0;
                            setTitle(getResources().getString(R.string.title_activity_today));
                            group.check(R.id.radioButton_activity_newreport_main_today);
                            break;
                        case 2:
                            KEY = 2;
                            setTitle(getResources().getString(R.string.title_activity_week));
                            group.check(R.id.radioButton_activity_newreport_main_week);
                            break;
                        case 3:
                            KEY = 4;
                            setTitle(getResources().getString(R.string.title_activity_month));
                            group.check(R.id.radioButton_activity_newreport_main_month);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Fills the drawer. The eight icons are matched to the labels of menu_report by position, and
     * onItemNavigationClick relies on the same positions 0 to 7.
     */
    public void addDataNav() {
        datasNavi = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.menu_report);
        for (String item : array) {
            datasNavi.add(item);
        }

        icons.add(R.drawable.ic_clock);
        icons.add(R.drawable.icon_chart);
        icons.add(R.drawable.ic_stack_of_money_65x50);
        icons.add(R.drawable.ic_store);
        icons.add(R.drawable.ic_menu_customer);
        icons.add(R.drawable.ic_stack_of_money_65x50);
        icons.add(R.drawable.lichsu_phieu);
        icons.add(R.drawable.ic_backout);

        NewReportNavigationAdapter adapterNavi = new NewReportNavigationAdapter(this, datasNavi, icons, true);
        adapterNavi.setOnitemClickNavigation(this);
        recyclerView.setAdapter(adapterNavi);
    }

    /**
     * Handles a drawer pick. Positions 0 to 6 each open one report behind their own permission
     * codes and then set menuseleced; 7 closes the activity. The print item is hidden first, and
     * only the revenue entry shows it again.
     */
    @Override
    public void onItemNavigationClick(int postion) {
        if (menu != null)
            menu.findItem(R.id.print_detail).setVisible(false);
        mDrawerLayout.closeDrawers();
        setTitle(datasNavi.get(postion));
        switch (postion) {
            case 0:
                if (AskForPermission.ask(this, "42")) {
                    pagerContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.GONE);
                    // Resets the pager to the today page and allows a fresh setup.
                    indexCurrentPage = 1;
                    isFirstRun = true;
                    setupViewPager();
                    menuseleced = NavigatorReportType.BUSINESS_ACTIVITIES_OPTION;
                } else {
                    if (AskForPermission.ask(this, "69")) {
                        pagerContainer.setVisibility(View.VISIBLE);
                        findViewById(R.id.new_report_fragment).setVisibility(View.GONE);
                        indexCurrentPage = 1;
                        isFirstRun = true;
                        setupViewPager();
                        menuseleced = NavigatorReportType.BUSINESS_ACTIVITIES_OPTION;
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                    }
                }

                break;
            case 1:
                if (AskForPermission.ask(this, "45") || AskForPermission.ask(this, "69")) {
                    isSingleChoiceShop = false;
                    pagerContainer.setVisibility(View.GONE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
                    // Chain-store logins get the chain-store revenue fragment. Otherwise the
                    // single-shop one is given the logged-in shop id in its arguments.
                    if (isMainShop) {
                        fragmentRevenueChainStore = new NewReportFragmentRevenueChainStore();
                        IsChainStore = true;
                        replaceFragment(R.id.new_report_fragment, fragmentRevenueChainStore);

                    } else {
                        Bundle bundle = new Bundle();
                        String shopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
                        bundle.putString("shop_id", shopId);
                        IsChainStore = false;
                        fragmentRevenue = new NewReportFragmentRevenue();
                        fragmentRevenue.setArguments(bundle);
                        replaceFragment(R.id.new_report_fragment, fragmentRevenue);
                    }

                    if (menu != null) {
                        menu.findItem(R.id.filter).setVisible(true);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.order).setVisible(false);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.print_detail).setVisible(true);
                    }
                    menuseleced = NavigatorReportType.REVENUE;
                    isClickedDetailReportRevenueByItems = false;
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case 2:
                if (AskForPermission.ask(this, "42") || AskForPermission.ask(this, "69")) {
                    isSingleChoiceShop = true;
                    // This report works on one shop. If several are ticked, loadChainStoreOrNot
                    // resets the selection to the main shop before the filter opens.
                    if (numberItemChainStoreChecked() > 1) {
                        loadChainStoreOrNot();
                    }
                    pagerContainer.setVisibility(View.GONE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
                    Intent intent = new Intent(NewReportActivityMain.this, StaffReportFilterActivity.class);

                    if (menu != null) {
                        menu.findItem(R.id.filter).setVisible(true);
                    }
                    // The report itself is built in onActivityResult once the filter returns. A
                    // cancelled filter falls back to the period pager through
                    // onItemNavigationClick(0).
                    startActivityForResult(intent, REQUEST_REPORT_BY_STAFF);
                    menuseleced = NavigatorReportType.REPORT_BY_STAFF;

                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;

            case 3:
                if (AskForPermission.ask(this, "43")) {
                    isSingleChoiceShop = false;
                    pagerContainer.setVisibility(View.GONE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
                    fragmentBusiness = new NewReportFragmentBusiness();
                    Bundle bundle = new Bundle();
                    // The business fragment receives the current show-in-price flag in its
                    // arguments.
                    bundle.putInt("key_show_in_price", temp_show_inprice_export_trans_flag);
                    fragmentBusiness.setArguments(bundle);
                    replaceFragment(R.id.new_report_fragment, fragmentBusiness);
                    if (menu != null) {
                        menu.findItem(R.id.filter).setVisible(true);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.order).setVisible(false);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.print_detail).setVisible(false);
                    }
                    menuseleced = NavigatorReportType.BUSINESS_STATUS;
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case 4:
                if (AskForPermission.ask(this, "44")) {
                    isSingleChoiceShop = false;
                    pagerContainer.setVisibility(View.GONE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);

                    if (isMainShop) {
                        fragmentCustumerChainStore = new NewReportFragmentCustomerChainStore();
                        replaceFragment(R.id.new_report_fragment, fragmentCustumerChainStore);
                    } else {
                        fragmentCustumer = new NewReportFragmentCustumer();
                        replaceFragment(R.id.new_report_fragment, fragmentCustumer);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.filter).setVisible(true);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.order).setVisible(false);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.print_detail).setVisible(false);
                    }

                    menuseleced = NavigatorReportType.NUMBER_OF_CUSTOMER;
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case 5:
                if (AskForPermission.ask(this, "46")) {
                    isSingleChoiceShop = false;
                    pagerContainer.setVisibility(View.GONE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
                    fragmentOweIn = NewReportFragmentOweIn.newInstance(null);
                    replaceFragment(R.id.new_report_fragment, fragmentOweIn);
                    menuseleced = NavigatorReportType.RECEIVABLES_FROM_CUSTOMER;
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case 6:
                if (AskForPermission.ask(this, "47")) {
                    isSingleChoiceShop = true;
                    if (numberItemChainStoreChecked() > 1) {
                        loadChainStoreOrNot();
                    }
                    pagerContainer.setVisibility(View.GONE);
                    findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
                    Intent intent = new Intent(NewReportActivityMain.this, HistoryOrderFilterActivity.class);

                    if (menu != null) {
                        menu.findItem(R.id.filter).setVisible(true);
                    }
                    startActivityForResult(intent, REQUEST_HISTORY_ORDER);
                    menuseleced = NavigatorReportType.BILL_HISTORY;
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case 7:
                // The last drawer entry closes the report screen.
                finish();
                break;
        }
    }

    /**
     * Opens the single-shop revenue fragment for the given shop id. The detail flag is set before
     * the permission check, so it becomes true even when permission is refused.
     */
    public void linkdetails(String shopId) {
        isClickedDetailReportRevenueByItems = true;
        if (AskForPermission.ask(this, "45") || AskForPermission.ask(this, "69")) {
            pagerContainer.setVisibility(View.GONE);
            findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            fragmentRevenue = new NewReportFragmentRevenue();
            IsChainStore = false;
            fragmentRevenue.setArguments(bundle);
            replaceFragment(R.id.new_report_fragment, fragmentRevenue);
            if (menu != null) {
                menu.findItem(R.id.filter).setVisible(true);
            }
            if (menu != null) {
                menu.findItem(R.id.order).setVisible(false);
            }
            if (menu != null) {
                menu.findItem(R.id.print_detail).setVisible(true);
            }
            menuseleced = NavigatorReportType.REVENUE;
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Keeps the menu in a field so later code can toggle its items. Until this runs the field is
     * null, which is why other methods check for it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_report, menu);
        menu.findItem(R.id.filter).setVisible(true);
        menu.findItem(R.id.order).setVisible(false);
        menu.findItem(R.id.print_detail).setVisible(false);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item opens the filter or settings screen of the current report. The history
        // and staff filters reuse their request codes, so confirming one rebuilds that report.
        if (item.getItemId() == R.id.filter) {
            switch (menuseleced) {
                case BUSINESS_ACTIVITIES_OPTION:
                    startActivityForResult(new Intent(NewReportActivityMain.this, ReportOptionActitvity.class), REQUEST_REPORT_OPTION);
                    break;
                case BUSINESS_STATUS:
                    startActivityForResult(new Intent(NewReportActivityMain.this, NewReportActivtitySettingBusiness.class), 1);
                    break;
                case NUMBER_OF_CUSTOMER:
                    startActivityForResult(new Intent(NewReportActivityMain.this, NewReportAcvitivtySettingCustomer.class), 2);
                    break;
                case REVENUE:
                    startActivityForResult(new Intent(NewReportActivityMain.this, NewReportActivitySettingRevenue.class), 3);
                    break;
                case BILL_HISTORY:
                    Intent intent = new Intent(NewReportActivityMain.this, HistoryOrderFilterActivity.class);
                    startActivityForResult(intent, REQUEST_HISTORY_ORDER);
                    break;
                case REPORT_BY_STAFF:
                    startActivityForResult(new Intent(NewReportActivityMain.this, StaffReportFilterActivity.class), REQUEST_REPORT_BY_STAFF);
                    break;
            }
        } else if (item.getItemId() == R.id.order) {
            Intent intent = new Intent(this, ListOrderReportActivity2.class);
            intent.putExtra("vn.valbetia.servicehour.newreport.setting.REPORT_KEY_ORDERS", KEY);
            startActivity(intent);
        } else if (item.getItemId() == R.id.setting) {
            startActivity(new Intent(this, ReportSettingActivity.class));
        } else if (item.getItemId() == R.id.print_detail) {
            // The revenue report type is read from preferences. A value of 0 is not supported for
            // printing.
            int type_report = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report");
            if (type_report == 0) {
                Toast.makeText(getApplicationContext(), R.string.error_not_support, Toast.LENGTH_LONG).show();
            } else {
                boolean isChecked = getIsCheckedSumAllShop();

                // Prints at once when totals are summed across shops, when a single-shop fragment
                // is shown, or when at most one shop is selected. Otherwise the user first picks
                // which ticked shop to print.
                if (isChecked || !IsChainStore || getReportData().getSizeListShop() <= 1) {
                    onClickPrintOrder(type_report);
                } else {
                    // Build Dialog để chọn lựa shop in báo cáo
                    BuildAlertDialog(type_report);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the names of the ticked shops in checklist order. The tapped index is a position among
     * ticked shops only, so it is passed as is to the chain-store revenue adapter to load that
     * shop's data. Once the adapter reports the data as loaded, printing starts with the same
     * report type.
     */
    private void BuildAlertDialog(final int TypeReport) {
        final int[] selected = {-1};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        List<String> listItem = new ArrayList<>();
        // The same index walks both parallel lists, keeping each name next to its tick flag.
        for (int i = 0; i < lstStoreChecked.size(); i++) {
            if (lstStoreChecked.get(i)) {
                listItem.add(lstChainModel.get(i).getName());
            }
        }
        CharSequence[] cs = new CharSequence[listItem.size()];

        for (int i = 0; i < cs.length; i++) {
            cs[i] = listItem.get(i);
        }
        builder.setTitle(R.string.dialog_choose_store_for_printing)
                .setItems(cs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Load data position = which;
                        fragmentRevenueChainStore.getAdapter().getNewReportRevenueViewHolder().LoadDataForPrint(which);
                        // Lấy dữ liệu từ Data
                        fragmentRevenueChainStore.getAdapter().setNewReportRevenueListener(new NewReportRevenueChainStoreAdapter.NewReportListener() {
                            @Override
                            public void onDataLoaded(List lst) {
                                onClickPrintOrder(TypeReport);
                            }
                        });
                    }
                });
        builder.create().show();
    }

    /**
     * Prints only when the first stored printer from the "0" query has status 1. A status other
     * than 1, or an empty list, shows the printer setup prompt instead. A null list does nothing.
     * A NullPointerException anywhere in the chain is caught and shown as an unsupported-device
     * message.
     */
    private void onClickPrintOrder(int TypeReport) {
        try {
            List<PrinterModel> LstPrint = WorkWithDb.getInstance().getListPrinter("0");

            if (LstPrint != null) {
                if (LstPrint.size() > 0) {
                    int printType = LstPrint.get(0).getStatus();
                    if (printType == 1) {
                        final FragmentManager fm = getSupportFragmentManager();
                        // Whichever button is pressed, the dismiss listener builds the dialog data
                        // and shows the print dialog. The buttons only set printRevenueItems, so
                        // the choice is stored before GetData reads it.
                        new AlertDialog.Builder(activity)
                                .setMessage(getString(R.string.print_the_item_with_the_highest_revenue))
                                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        printRevenueItems = true;
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        printRevenueItems = false;
                                        dialog.dismiss();
                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // GetData must run first, because it assigns the dialog field that
                                // the next line shows.
                                GetData(TypeReport);
                                dialog.show(fm, "dialog_for_new_report_revenue_printing");
                            }
                        }).show();

                    } else {
                        AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(),
                                getResources().getString(R.string.title_activity_print_order),
                                getResources().getString(R.string.message_setting_print_machine));
                    }
                } else {
                    AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(),
                            getResources().getString(R.string.title_activity_print_order),
                            getResources().getString(R.string.message_setting_print_machine));
                }
            }

        } catch (NullPointerException e) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_device_not_support_bluetooth));
            Log.e("ERROR", "NullPointerException in " + GetClassName.getClassName(this) + " when clicking printer symbol: " + e);
        }
    }

    /**
     * Collects the list and the quantity, price, discount and income totals from the revenue
     * fragment chosen by IsChainStore. A chain-store fragment gives per-item rows when type is 1
     * and per-category rows otherwise. It then stores everything, with the highest-revenue flag,
     * in the arguments of a new printing dialog.
     */
    private void GetData(int type) {
        List lstData;
        String SumQuantity;
        String SumPrice;
        String SumDiscount;
        String SumIncome;
        String TypeReport;
        if (IsChainStore) {
            if (type == 1) {
                lstData = fragmentRevenueChainStore.getAdapter().GetDataOfItem();
            } else {
                lstData = fragmentRevenueChainStore.getAdapter().GetDataOfCategory();
            }
            SumQuantity = fragmentRevenueChainStore.getAdapter().GetSumQuanTity();
            SumPrice = fragmentRevenueChainStore.getAdapter().GetSumPrice();
            SumDiscount = fragmentRevenueChainStore.getAdapter().GetSumDiscount();
            SumIncome = fragmentRevenueChainStore.getAdapter().GetSumIncome();
            TypeReport = fragmentRevenueChainStore.getAdapter().GettvTypeReport();
        } else {
            lstData = fragmentRevenue.getData();
            SumQuantity = fragmentRevenue.getSumQuantity();
            SumPrice = fragmentRevenue.getSumPrice();
            SumDiscount = fragmentRevenue.getSumDiscount();
            SumIncome = fragmentRevenue.getSumIncome();
            TypeReport = fragmentRevenue.gettvTypeReport();
        }
        dialog = DialogForNewReportRevenuePrinting.createNewInstance(lstData);
        Bundle bundle = new Bundle();
        bundle.putInt("TypeReport", type);
        bundle.putString("TextTypeReport", TypeReport);
        bundle.putString("SumQuantity", SumQuantity);
        bundle.putString("SumPrice", SumPrice);
        bundle.putString("SumDiscount", SumDiscount);
        bundle.putString("SumIncome", SumIncome);
        bundle.putBoolean("PrintRevenueItems", printRevenueItems);
        dialog.setArguments(bundle);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared filter state held by ConditionSelectedSave when the screen is
        // destroyed.
        ConditionSelectedSave.refeshValue();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the default menu state when the screen returns. The print item is shown again
        // once a revenue fragment has been created during this instance.
        if (menu != null) {
            menu.findItem(R.id.filter).setVisible(true);
            menu.findItem(R.id.order).setVisible(false);
        }
        if (fragmentRevenue != null || fragmentRevenueChainStore != null) {
            menu.findItem(R.id.print_detail).setVisible(true);
        }
    }

    /**
     * Intent that other screens use to open this activity.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NewReportActivityMain.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The print item is hidden on every result. Only a chain-store revenue reload below shows
        // it again.
        if (menu != null)
            menu.findItem(R.id.print_detail).setVisible(false);
        if (requestCode == REQUEST_HISTORY_ORDER) {
            // A cancelled history filter falls back to the period pager.
            if (resultCode == RESULT_CANCELED) {
                onItemNavigationClick(0);
            } else {
                // The date range is read only for type 4. For other types the previous history
                // dates are passed on unchanged.
                typeHistoryOrder = data.getExtras().getInt("type");
                if (typeHistoryOrder == 4) {
                    dateFromHistoryOrder = data.getExtras().getString("dateFrom");
                    dateToHistoryOrder = data.getExtras().getString("dateTo");
                }

                String orderCode = data.getStringExtra("orderCode");
                String area_id = data.getStringExtra("areaId");
                String tableId = data.getStringExtra("tableId");
                // The staff id arrives under the "staftId" extra key and is passed to the history
                // fragment as server_id.
                String server_id = data.getStringExtra("staftId");
                String asset_id = data.getStringExtra("asset_id");
                pagerContainer.setVisibility(View.GONE);
                replaceFragment(R.id.new_report_fragment, HistoryOrderFragment.newInstance(typeHistoryOrder, dateFromHistoryOrder, dateToHistoryOrder,
                        orderCode, area_id, tableId, server_id, asset_id, isMainShop, getReportData()));
                // Marks the chosen history filter as saved in the shared state that onDestroy
                // resets.
                ConditionSelectedSave.isSave = true;
                if (menu != null) {
                    menu.findItem(R.id.order).setVisible(false);
                }
                if (menu != null) {
                    menu.findItem(R.id.print_detail).setVisible(false);
                }
                menuseleced = NavigatorReportType.BILL_HISTORY;
            }
        } else if (requestCode == REQUEST_REPORT_OPTION) {
            if (resultCode == RESULT_CANCELED) {
                onItemNavigationClick(0);
            } else {
                findViewById(R.id.new_report_fragment).setVisibility(View.VISIBLE);
                setTitle(getResources().getString(R.string.title_report_option));
                dateFromReportOption = data.getExtras().getString("dateFrom");
                dateToReportOption = data.getExtras().getString("dateTo");
                pagerContainer.setVisibility(View.GONE);
                if (AskForPermission.ask(this, "42") || AskForPermission.ask(this, "69")) {
                    // A staff id is passed to the option fragment when the filter returned one,
                    // otherwise an empty string.
                    if (data.getExtras().containsKey("staffId")) {
                        String staffId = data.getExtras().getString("staffId");
                        replaceFragment(R.id.new_report_fragment, NewReportFragmentChainStoreOption.newInstance(this, dateToReportOption, dateFromReportOption, staffId));
                    } else {
                        replaceFragment(R.id.new_report_fragment, NewReportFragmentChainStoreOption.newInstance(this, dateToReportOption, dateFromReportOption, ""));
                    }
                    menuseleced = NavigatorReportType.BUSINESS_ACTIVITIES_OPTION;
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                    return;
                }
            }
        } else if (requestCode == REQUEST_REPORT_BY_STAFF) {
            if (resultCode == RESULT_CANCELED) {
                onItemNavigationClick(0);
            } else {
                typeHistoryOrder = data.getExtras().getInt("type");
                // Dates and merge type are read only when the result carries "dateFrom". Otherwise
                // the earlier values are reused.
                if (data.hasExtra("dateFrom")) {
                    dateFromHistoryOrder = data.getExtras().getString("dateFrom");
                    dateToHistoryOrder = data.getExtras().getString("dateTo");
                    typeMergeStaff = data.getExtras().getString("type_Merge_Staff");
                }
                pagerContainer.setVisibility(View.GONE);
                // Chain-store logins send the shop ids of the current selection. Otherwise the
                // logged-in shop id is sent.
                if (isMainShop) {
                    replaceFragment(R.id.new_report_fragment, ListStaffReportFragment.newInstance(typeHistoryOrder, dateFromHistoryOrder, dateToHistoryOrder, typeMergeStaff, getReportData().getListShopId(),isMainShop));

                } else {
                    replaceFragment(R.id.new_report_fragment, ListStaffReportFragment.newInstance(typeHistoryOrder, dateFromHistoryOrder, dateToHistoryOrder, typeMergeStaff, GetDataToCommunicate.returnShopId(getApplicationContext()),isMainShop));
                }
                if (menu != null) {
                    menu.findItem(R.id.print_detail).setVisible(false);
                }
                menuseleced = NavigatorReportType.REPORT_BY_STAFF;

            }
            if (menu != null) {
                menu.findItem(R.id.order).setVisible(false);
            }
        }
        // Settings results refresh by result code: 1 business, 2 customers, 3 revenue. Single-shop
        // logins ask the fragments already shown to reload, while chain-store logins build new
        // fragments. This block runs after any request, including the three handled above.
        if (!isMainShop) {
            switch (resultCode) {
                case 1:
                    temp_show_inprice_export_trans_flag = data.getIntExtra("showInPrice", temp_show_inprice_export_trans_flag);
                    // Updates the existing argument bundle when there is one, so the business
                    // fragment reads the new show-in-price value when changeType runs.
                    if (fragmentBusiness.getArguments() != null) {
                        fragmentBusiness.getArguments().putInt("key_show_in_price", temp_show_inprice_export_trans_flag);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_show_in_price", temp_show_inprice_export_trans_flag);
                        fragmentBusiness.setArguments(bundle);
                    }

                    fragmentBusiness.changeType(true);
                    break;
                case 2:
                    fragmentCustumer.changeType();
                    break;
                case 3:
                    fragmentRevenue.changeType();
                    break;
            }
        } else {
            switch (resultCode) {
                case 1:
                    // A new fragment has no arguments yet, so the else branch always creates the
                    // bundle here.
                    fragmentBusiness = new NewReportFragmentBusiness();
                    temp_show_inprice_export_trans_flag = data.getIntExtra("showInPrice", temp_show_inprice_export_trans_flag);
                    if (fragmentBusiness.getArguments() != null) {
                        fragmentBusiness.getArguments().putInt("key_show_in_price", temp_show_inprice_export_trans_flag);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_show_in_price", temp_show_inprice_export_trans_flag);
                        fragmentBusiness.setArguments(bundle);
                    }
                    replaceFragment(R.id.new_report_fragment, fragmentBusiness);
                    break;
                case 2:
                    fragmentCustumerChainStore = new NewReportFragmentCustomerChainStore();
                    replaceFragment(R.id.new_report_fragment, fragmentCustumerChainStore);
                    break;
                case 3:
                    IsChainStore = true;
                    fragmentRevenueChainStore = new NewReportFragmentRevenueChainStore();
                    replaceFragment(R.id.new_report_fragment, fragmentRevenueChainStore);
                    if (menu != null) {
                        menu.findItem(R.id.print_detail).setVisible(true);
                    }
                    break;
            }
        }

    }

    @Override
    public void onStaffSelected(String server_id, int type, String dateFrom_Staff, String dateTo_Staff, String owner) {
        // Hands the main-shop flag and the current report data to HistoryOrderActivity through its
        // setters. It then opens that screen for the chosen staff id, type, date range and owner,
        // with empty strings in the other filter slots.
        HistoryOrderActivity activity = new HistoryOrderActivity();
        activity.setMainShop(isMainShop);
        activity.setReportSerializableData(getReportData());
        Intent intent = HistoryOrderActivity.getCallingIntent(NewReportActivityMain.this, type, dateFrom_Staff, dateTo_Staff, "", "", "", server_id, "", owner);
        startActivity(intent);
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment fragment) {
        // Skips the swap once the fragment manager is destroyed, for example after a late result
        // on a closing activity.
        if (getSupportFragmentManager().isDestroyed()) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        try {

            // Allowing state loss lets a swap commit after the state has been saved, as may happen
            // when onActivityResult runs. Any other exception is only printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report types selectable from the drawer. menuseleced holds one of them to route the filter,
     * reload and result handling.
     */
    enum NavigatorReportType {
        BUSINESS_ACTIVITIES_OPTION,
        REPORT_BY_STAFF,
        BUSINESS_STATUS,
        NUMBER_OF_CUSTOMER,
        REVENUE,
        RECEIVABLES_FROM_CUSTOMER,
        BILL_HISTORY,
    }
}
