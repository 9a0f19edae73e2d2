/*
 * Builds a tabbed chooser of transaction categories. onCreate reads the extras and creates an
 * income page and an expense page, unless "type" excludes one. It registers itself as the listener
 * of each page. Taps come back through onItemClick, which uses the flag read in onCreate to either
 * open the category editor or return the chosen category to the caller.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.ExpenseCategoryFragment;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.IncomeCategoryFragment;

/**
 * Income and expense categories of the receipts/payments book, one tab each.
 * Extras: "flag" 0 (default) picks a category and returns it (category_id = server id,
 * category_name, category_type 1 income / 2 expense, category_sub_type); "flag" 1 manages them,
 * a tap opening the category editor. "type" limits the screen to one kind; "type_category"
 * only opens on that kind's tab. "expand_all" opens every group.
 */
public class ChooseCategoryTransactionActivity extends BaseActivity implements ExpenseCategoryFragment.OnExpandableCategoryListener {

    ViewPager viewpager;
    TabLayout tabLayout;
    Toolbar toolbar;

    /**
     * Read once in onCreate and checked on each tap. Only the value 1 means manage mode; any other
     * value, including the default, means pick mode.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_category_transaction);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        // When the extra is missing, every group starts expanded.
        boolean expandAll = intent.getBooleanExtra("expand_all", true);
        int onlyType = intent.getIntExtra("type", 0);
        int firstType = intent.getIntExtra("type_category", 0);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.title_view_take_pay);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // If onlyType equals TYPE_EXPENSE, only the expense page is built, and if it equals
        // TYPE_INCOME, only the income page is built. A value matching neither constant keeps both
        // pages, income first.
        if (onlyType != ExpenseCategoryFragment.TYPE_EXPENSE) {
            IncomeCategoryFragment income = IncomeCategoryFragment.newInstance(expandAll);
            income.setExpandableCategoryListener(this);
            pages.add(income);
            titles.add(getString(R.string.title_income_category));
        }
        if (onlyType != ExpenseCategoryFragment.TYPE_INCOME) {
            ExpenseCategoryFragment expense = ExpenseCategoryFragment.newInstance(expandAll);
            expense.setExpandableCategoryListener(this);
            pages.add(expense);
            titles.add(getString(R.string.title_expense_category));
        }
        // The adapter serves the page and title lists built above by position, so the two lists
        // must stay the same length. With this behaviour only the visible page is moved to the
        // resumed state.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewpager);
        // With a single page the tab strip is hidden, since there is nothing to switch between.
        tabLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        // Expense is index 1 only because it is added after income. The check on page count keeps
        // a lone page from being asked for index 1.
        if (pages.size() > 1 && firstType == ExpenseCategoryFragment.TYPE_EXPENSE) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onItemClick(TransactionCategoryModel category) {
        // A null tap is ignored and the screen stays open.
        if (category == null) return;
        // In manage mode this screen stays underneath the editor, so backing out of the editor
        // returns here.
        if (flag == 1) {
            Intent intent = new Intent(this, CreateTransactionCategoryActivity.class);
            intent.putExtra("isCreate", false);
            intent.putExtra("categoryId", category.getServer_id());
            intent.putExtra("type_category", category.getType());
            startActivity(intent);
            return;
        }
        // In pick mode the category goes back as four extras with RESULT_OK, and the screen
        // closes.
        Intent result = new Intent();
        result.putExtra("category_id", category.getServer_id());
        result.putExtra("category_name", category.getNameCategoryByLocale());
        result.putExtra("category_type", category.getType());
        result.putExtra("category_sub_type", category.getSub_type());
        setResult(RESULT_OK, result);
        finish();
    }
}
