/*
 * Supplies one InventoryDetailPagerFragment page per date in listDate, each created with the same
 * inventory id and filter type. Tab titles come from each page's date compared with the current
 * day. typeFilterAdapter selects the title form: 0 by day, 1 against yesterday, 2 by week, 3 by
 * month and 4 by year. Any other value leaves the title empty. The page count is the size of the
 * caller's date list.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.InventoryDetailPagerFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InventoryDetailPagerAdapter extends FragmentPagerAdapter {
    private String TAG = InventoryDetailPagerAdapter.class.getSimpleName();
    private List<Date> listDate;
    private int typeFilterAdapter;
    private long inventoryId;
    private Map<Integer, Fragment> frags;
    private int display_to_primary_unit;
    private Context mContext;

    public InventoryDetailPagerAdapter(FragmentManager fm, int display_to_primary_unit, long inventoryId, int typeFilterAdapter, List<Date> list, Context context) {
        super(fm);
        this.typeFilterAdapter = typeFilterAdapter;
        this.inventoryId = inventoryId;
        listDate = list;
        frags = new HashMap<>();
        this.display_to_primary_unit = display_to_primary_unit;
        mContext = context;
    }

    @Override
    public int getCount() {
        // One page per date; a null list throws here.
        return listDate.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position yet,
        // so these arguments apply when each page is first created.
        return InventoryDetailPagerFragment.newInstance(inventoryId, typeFilterAdapter, listDate.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // today and lastDay are read from the clock on each call, so titles follow the current
        // date. Calendar.add rolls across month and year boundaries, so on 1 January lastDay is 31
        // December of the previous year.
        Calendar today = Calendar.getInstance();
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DATE, -1);
        Calendar calendar = Calendar.getInstance();
        Date date = listDate.get(position);
        calendar.setTime(date);
        switch (typeFilterAdapter){
            case 0:
                // Dates are matched by day of year and year.
                if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                        && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    // The year check stops the same calendar day in another year from reading as
                    // today.
                    title = mContext.getResources().getString(R.string.today);
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR)
                        && calendar.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)) {
                    title = mContext.getResources().getString(R.string.yesterday);
                }else{
                    title = GetDataToCommunicate.getStringFromDate(date);
                }
                break;
            case 1:
                // This mode compares day of year only, so the year of the date plays no part here.
                if (calendar.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR)) {
                    title = mContext.getString(R.string.yesterday);
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR)) {
                    title = mContext.getString(R.string.last_day);
                }else{
                    title = GetDataToCommunicate.getStringFromDate(date);
                }
                break;
            case 2:
                // A match needs the same WEEK_OF_YEAR and a gap under 7 days (604,800,000 ms). The
                // gap test stops a date in another year with the same week number from reading as
                // this week; e.g. a date three days back in the same week passes both tests.
                if (calendar.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR)
                        && Math.abs(calendar.getTimeInMillis() - today.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000) {
                    title = mContext.getResources().getString(R.string.this_week);
                }else{
                    // Other weeks read as the week label, the number from getWeekNumberFromDate, a
                    // slash and the date's calendar year.
                    title = mContext.getResources().getString(R.string.week) + " " + GetDataToCommunicate.getWeekNumberFromDate(date)
                            + "/" + calendar.get(Calendar.YEAR);
                }
                break;
            case 3:
                // Month and year must both match, so the same month of another year falls to the
                // numbered form.
                if (calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    title = mContext.getResources().getString(R.string.this_month);
                }else{
                    // Other months read as the month label followed by the date formatted with the
                    // MM/yyyy pattern.
                    title =  mContext.getResources().getString(R.string.month) + " " + GetDataToCommunicate.convertDate("MM/yyyy", date);
                }
                break;
            case 4:
                String year;
                // The current year reads as the this-year label; any other year is shown as its
                // number.
                if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    title = mContext.getResources().getString(R.string.this_year);
                }else{
                    year = calendar.get(Calendar.YEAR)+"";
                    title = year;
                }
                break;
            // Unknown filter types return the empty title set at the top.
            default:
                break;
        }
        return title;
    }
}
