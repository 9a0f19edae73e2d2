/*
 * Feeds a ViewPager from a list of fragments held by reference: page i is fragments.get(i), and
 * the page count follows the list's size.
 */
package vn.valbetia.servicehour.presentation.view.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a period pager (today, yesterday, week, month, ...): one fragment per page, in list
 * order.
 */
public class ReportPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public ReportPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Replacing the list is followed by notifyDataSetChanged so the pager asks again for the count
     * and the pages.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages, so the pager shows nothing until setFragments supplies a
        // list.
        return fragments == null ? 0 : fragments.size();
    }
}
