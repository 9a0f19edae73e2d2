/*
 * Lets the user pick the other party of a transaction, either from a customer list or a supplier
 * list shown as two tabs, or by typing a free name, and hands the choice back to the calling
 * activity. onCreate binds the views, routes both list fragments' taps to doSetResult, and
 * attaches a pager adapter built from parallel title and fragment lists. Every exit sets a result
 * and then finishes: the back arrow cancels, a list tap returns the entry's name and id, and the
 * done button returns the typed name with id "0".
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.fragment.ListCustomerFragment;
import vn.valbetia.servicehour.presentation.view.fragment.ListSupplierFragment;
import vn.valbetia.servicehour.presentation.view.list_interface.OnCustomerClickListener;

public class ChooseWhoWithTransactionActivity extends BaseActivity {

    @BindView(R.id.edt_activity_choose_who_with_transaction_name)
    EditText edtName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewpager_activity_choose_who_with_transaction)
    ViewPager viewpager;

    @BindView(R.id.tab_layout_activity_choose_who_with_transaction)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_who_with_transaction);

        // Binding must come after setContentView so the annotated fields resolve against the
        // inflated layout, and before the toolbar is used on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.title_who_with));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reports a cancel with no data intent, so the caller receives no
                // name or id.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.title_customer_uppercase));
        tabTitles.add(getResources().getString(R.string.title_provider_uppercase));

        ArrayList<Fragment> fragments = new ArrayList<>();

        // Both fragments report taps through onItemClick, which goes to doSetResult, so a customer
        // and a supplier come back in the same shape under the same keys.
        ListCustomerFragment fragmentListCustomer = ListCustomerFragment.newInstance();
        fragmentListCustomer.setListCustomerFragmentListener(new OnCustomerClickListener() {
            @Override
            public void onItemClickListener(CustomerModel item) {

            }

            @Override
            public void onItemClick(CustomerModel item) {
                doSetResult(item);
            }
        });

        ListSupplierFragment fragmentListSupplier = ListSupplierFragment.newInstance();
        fragmentListSupplier.setListSupplierFragmentListener(new OnCustomerClickListener() {
            @Override
            public void onItemClickListener(CustomerModel item) {

            }

            @Override
            public void onItemClick(CustomerModel item) {
                doSetResult(item);
            }
        });

        // This order must match tabTitles: index 0 is the customer tab and index 1 the supplier
        // tab, because the adapter pairs the two lists by position.
        fragments.add(fragmentListCustomer);
        fragments.add(fragmentListSupplier);

        viewpager.setAdapter(new ChooseWhoWithPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * Puts the entry's name and customer id under the "name" and "id" extras, marks the result OK
     * and closes the screen.
     */
    private void doSetResult(CustomerModel item) {
        Intent intent = new Intent();
        intent.putExtra("name", item.getName());
        intent.putExtra("id", item.getCustomerId());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Serves pages by index from two parallel lists. getCount uses the title list's size, so the
     * fragment list needs at least as many entries or getItem fails with an index error.
     */
    public class ChooseWhoWithPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> tabTitles;

        public ChooseWhoWithPagerAdapter(FragmentManager fm, List<String> data, List<Fragment> fragments) {
            super(fm);
            this.tabTitles = data;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @OnClick(R.id.btn_activity_choose_who_with_transaction_done)
    void onDoneClick()
    {
        if(edtName != null)
        {
            // A name that is empty or only whitespace after trimming does nothing and leaves the
            // screen open. Otherwise the trimmed text is returned with the fixed id "0" in place
            // of a list entry's id.
            if(!edtName.getText().toString().trim().equals(""))
            {
                Intent intent = new Intent();
                intent.putExtra("name", edtName.getText().toString().trim());
                intent.putExtra("id", "0");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
