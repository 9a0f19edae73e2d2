/*
 * Supplies a pager with a list of fragments and the titles of their tabs. Pages are the list
 * entries in order. Titles come from string resources, read through the application context, and
 * only positions 0 and 1 get one. Any later page gets an empty title.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragments;

    public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return MyApp.getAppContext().getResources().getString(R.string.title_shift_hanorver);
            case 1:
                return MyApp.getAppContext().getResources().getString(R.string.title_transaction_in_shift);
            default:
                // A third or later fragment still shows as a page, but its tab has no text.
                return "";
        }
    }

    public void setmFragments(List<Fragment> mFragments) {
        this.mFragments = mFragments;
        // Tells the pager to read getCount and getItem again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public float getPageWidth(int position) {
        // A value of 1 makes each page fill the full width of the pager.
        return 1f;
    }
}
