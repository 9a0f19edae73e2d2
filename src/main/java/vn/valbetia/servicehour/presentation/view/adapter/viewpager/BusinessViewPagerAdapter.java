/*
 * Supplies the pages of a fragment pager from a list of business items, one page per item, each
 * page built from that item's type, date range, category type, category option and price flag.
 * Which fragment class is built depends on whether an Activity was passed: the three-argument
 * constructor selects the chain-store section and hands it the Activity, the two-argument one the
 * plain business section. Returning POSITION_NONE makes every page count as changed, so after
 * notifyDataSetChanged the pager drops and rebuilds all pages.
 */
package vn.valbetia.servicehour.presentation.view.adapter.viewpager;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.items.BusinessViewpagerItem;
import vn.valbetia.servicehour.presentation.view.fragment.NewReportFragmentBusinessSection;
import vn.valbetia.servicehour.presentation.view.fragment.report_v2.business.NewReportFragmentBusinessSectionChainStore;

public class BusinessViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructors store the caller's list reference rather than a copy, so later changes to
     * that list appear after the next notifyDataSetChanged.
     */
    List<BusinessViewpagerItem> listViewpager = new ArrayList<>();
    Activity mActivity = null;

    public BusinessViewPagerAdapter(FragmentManager fm, List<BusinessViewpagerItem> listViewpager) {
        super(fm);
        this.listViewpager = listViewpager;
    }

    @Override
    public int getCount() {
        return listViewpager.size();
    }

    @Override
    public Fragment getItem(int position) {
        BusinessViewpagerItem item = listViewpager.get(position);
        // A non-null Activity sends every position to the chain-store fragment; mActivity is never
        // changed after construction.
        if(mActivity != null) {
            return NewReportFragmentBusinessSectionChainStore.newInstance(item.getType(), item.getFromDate(),
                    item.getToDate(), mActivity, item.getCategoryType(), item.getCategoryOption(), item.getShowInPrice());
        } else {
            return NewReportFragmentBusinessSection.newInstance(item.getType(), item.getFromDate(),
                    item.getToDate(), item.getCategoryType(), item.getCategoryOption(), item.getShowInPrice());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public BusinessViewPagerAdapter(FragmentManager fm, List<BusinessViewpagerItem> listViewpager, Activity mActivity) {
        super(fm);
        this.listViewpager = listViewpager;
        this.mActivity = mActivity;
    }
}
