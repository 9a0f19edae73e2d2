package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.category.CategoryInventoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action.GoToInventoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history.InventoryHistoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.viewpager.ReportPagerAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.OnScrolledViewInventoryListener;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryMonthFragment;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryTodayFragment;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryWeekFragment;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryYearFragment;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryYesterdayFragment;
import vn.valbetia.servicehour.task.it.PagerInventoryFragmentListener;

/**
 * The stock hub the dashboard's STOCK tile opens: stock items with their movements over today,
 * yesterday, this week, this month and this year, one pager page each (a row opens the item's
 * detail). The toolbar adds a stock item; its overflow opens the stock check, the stock history
 * and the stock categories. The search box filters the page shown. The pages read INDEX_PAGER
 * and searchKeyword to know whether they are the page shown and what to look for.
 */
public class InventoryMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        OnScrolledViewInventoryListener, PagerInventoryFragmentListener {

    private static final int MENU_CHECK_INVENTORY = Menu.FIRST + 1;
    private static final int MENU_HISTORY = Menu.FIRST + 2;
    private static final int MENU_CATEGORY = Menu.FIRST + 3;

    /**
     * Page shown: 0 today, 1 yesterday, 2 week, 3 month, 4 year.
     */
    public static int INDEX_PAGER = 0;
    public static String searchKeyword = "";

    protected Toolbar toolbar;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected EditText edtSearch;
    protected FloatingActionButton fabAdd;
    protected ReportPagerAdapter pagerAdapter;
    protected List<Fragment> listFragment;
    protected boolean isExistsFragmentData = false;
    protected PagerInventoryTodayFragment todayFragment;
    protected PagerInventoryYesterdayFragment yesterdayFragment;
    protected PagerInventoryWeekFragment weekFragment;
    protected PagerInventoryMonthFragment monthFragment;
    protected PagerInventoryYearFragment yearFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, InventoryMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_main);
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager_inventory_main);
        tabLayout = findViewById(R.id.tabs_inventory_main);
        edtSearch = findViewById(R.id.edt_inventory_main_search);
        fabAdd = findViewById(R.id.fab_inventory_main_add);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.inventory);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        INDEX_PAGER = 0;
        searchKeyword = "";
        setupPager();
        tabLayout.setupWithViewPager(viewPager);
        setupTabTitles();
        fabAdd.setOnClickListener(v -> startAddInventory());
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString().trim();
                searchCurrentPage();
            }
        });
    }

    /**
     * Builds the pages (today, yesterday, week, month, year) once and hands them to the pager.
     */
    protected void setupPager() {
        listFragment = new ArrayList<>();
        if (!isExistsFragmentData) {
            todayFragment = PagerInventoryTodayFragment.newInstance();
            yesterdayFragment = PagerInventoryYesterdayFragment.newInstance();
            weekFragment = PagerInventoryWeekFragment.newInstance(this);
            monthFragment = PagerInventoryMonthFragment.newInstance();
            yearFragment = PagerInventoryYearFragment.newInstance();
            todayFragment.setOnScrolledRecyclerViewTransactionListener(this);
            yesterdayFragment.setOnScrolledRecyclerViewTransactionListener(this);
            weekFragment.setOnScrolledRecyclerViewTransactionListener(this);
            monthFragment.setOnScrolledRecyclerViewTransactionListener(this);
            yearFragment.setOnScrolledRecyclerViewTransactionListener(this);
            isExistsFragmentData = true;
        }
        listFragment.add(todayFragment);
        listFragment.add(yesterdayFragment);
        listFragment.add(weekFragment);
        listFragment.add(monthFragment);
        listFragment.add(yearFragment);

        if (pagerAdapter != null) {
            pagerAdapter.setFragments(listFragment);
        } else {
            pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), listFragment);
        }
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(INDEX_PAGER);
    }

    private void setupTabTitles() {
        int[] titles = {R.string.today, R.string.yesterday, R.string.this_week, R.string.this_month, R.string.this_year};
        for (int i = 0; i < tabLayout.getTabCount() && i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.setText(titles[i]);
        }
    }

    private void searchCurrentPage() {
        if (listFragment == null || INDEX_PAGER >= listFragment.size()) return;
        Fragment fragment = listFragment.get(INDEX_PAGER);
        if (!fragment.isAdded()) return;
        if (fragment instanceof PagerInventoryTodayFragment) {
            ((PagerInventoryTodayFragment) fragment).search_api(searchKeyword);
        } else if (fragment instanceof PagerInventoryYesterdayFragment) {
            ((PagerInventoryYesterdayFragment) fragment).search_api(searchKeyword);
        } else if (fragment instanceof PagerInventoryWeekFragment) {
            ((PagerInventoryWeekFragment) fragment).search_api(searchKeyword);
        } else if (fragment instanceof PagerInventoryMonthFragment) {
            ((PagerInventoryMonthFragment) fragment).search_api(searchKeyword);
        }
    }

    /**
     * Opens the form for a new stock item.
     */
    protected void startAddInventory() {
        Intent intent = new Intent(this, CreateNewInventoryActivity.class);
        intent.putExtra("vn.valbetia.servicehour.inventory.TYPE_INVENTORY", 0);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVETORY_ID", 0);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME", "");
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT", "");
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.add_new_inventory, 0, R.string.create_new_inventory)
                .setIcon(R.drawable.ic_add_dark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, MENU_CHECK_INVENTORY, 1, R.string.title_check_inventory);
        menu.add(Menu.NONE, MENU_HISTORY, 2, R.string.title_inventory_history);
        menu.add(Menu.NONE, MENU_CATEGORY, 3, R.string.title_group_inventory);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_new_inventory) {
            startAddInventory();
        } else if (id == MENU_CHECK_INVENTORY) {
            startActivity(new Intent(this, GoToInventoryActivity.class));
        } else if (id == MENU_HISTORY) {
            startActivity(new Intent(this, InventoryHistoryActivity.class));
        } else if (id == MENU_CATEGORY) {
            startActivity(new Intent(this, CategoryInventoryActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        INDEX_PAGER = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onHideButton() {
        if (fabAdd != null) fabAdd.hide();
    }

    @Override
    public void onShowButton() {
        if (fabAdd != null) fabAdd.show();
    }

    /**
     * A page changed stock data: the page shown reloads with the current search.
     */
    @Override
    public void onUpdateInventoryListener() {
        searchCurrentPage();
    }
}
