/*
 * Supplies a ViewPager with one page per date in listDate, each page an InventoryHistoryFragment
 * built for that date, and labels each page according to typeFilterAdapter. Titles compare the
 * page date with the current date at the time of the call, so the same page can get a different
 * title when it is asked for again on a later day.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.InventoryHistoryFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InventoryHistoryPagerAdapter extends FragmentPagerAdapter {
    private String TAG = InventoryHistoryPagerAdapter.class.getSimpleName();
    private List<Date> listDate;
    private Map<Integer, Fragment> frags;
    private int typeFilterAdapter;
    private Context mContext;

    public InventoryHistoryPagerAdapter(FragmentManager fm, int typeFilterAdapter, List<Date> listDate, Context mContext) {
        super(fm);
        this.typeFilterAdapter = typeFilterAdapter;
        this.listDate = listDate;
        this.frags = new HashMap<>();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The page count is the size of listDate, read anew at each call.
        return listDate.size();
    }

    @Override
    public Fragment getItem(int idx) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position, so building a fresh instance on each call is expected.
        return InventoryHistoryFragment.newInstance(listDate.get(idx));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        final Calendar today = Calendar.getInstance();
        final Calendar yesterday = Calendar.getInstance();
        // Subtracting a day through Calendar rolls across month and year boundaries. On the first
        // day of a year, yesterday therefore belongs to the previous year, which is why the year
        // is compared as well as the day of year.
        yesterday.add(Calendar.DATE, -1);
        final Calendar calendar= Calendar.getInstance();
        final Date date = this.listDate.get(position);
        calendar.setTime(date);
        String title = "";
        // Filter types: 0 and 1 by day, 2 by week, 3 by month, 4 by year
        switch (typeFilterAdapter) {
            case 0:
            case 1:
                // For day filters, "today" and "yesterday" labels come from matching the day of
                // year and the year. Any other day shows its formatted date.
                title = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) ? mContext.getResources().getString(R.string.today) : calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) ? mContext.getResources().getString(R.string.yesterday) : GetDataToCommunicate.getStringFromDate(date);
                break;
            case 2:
                // WEEK_OF_YEAR follows the default locale's week rules. For any other week, the
                // number comes from getWeekNumberFromDate and the year from the calendar, so week
                // 10 gives the week string, a space, then "10/" and the page's year.
                title = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR) ? mContext.getResources().getString(R.string.this_week) : mContext.getResources().getString(R.string.week) + " " + GetDataToCommunicate.getWeekNumberFromDate(date) +"/" +calendar.get(Calendar.YEAR);
                break;
            case 3:
                // The first page always gets the explicit "month MM/yyyy" title. Later pages say
                // "this month" when their month and year equal the current ones.
                if (position == 0) {
                    title = mContext.getResources().getString(R.string.month) + " " + GetDataToCommunicate.convertDate("MM/yyyy", date);
                }else if (position > 0) {
                    title = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) ? mContext.getResources().getString(R.string.this_month) : mContext.getResources().getString(R.string.month) + " "+ GetDataToCommunicate.convertDate("MM/yyyy", date);
                }
                break;
            case 4:
                // Any other year shows only its number, turned into text by concatenating it onto
                // an empty string.
                title = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? mContext.getResources().getString(R.string.this_year_1) : "" + calendar.get(Calendar.YEAR);
                break;
            // An unrecognized filter type gives an empty title.
            default:
                break;
        }
        return title;
    }
}
