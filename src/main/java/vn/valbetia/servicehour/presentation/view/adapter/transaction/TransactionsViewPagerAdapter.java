/*
 * Pages through a list of dates, building one TransactionPagerFragment per date from the filter
 * values given to the constructor. Each page title depends on the filter type: 0 is day, 1 is
 * week, 2 is month and 3 is year, each checked against the current date. Fragments are stored in a
 * position-keyed map when the pager creates them and removed when it destroys them, so
 * getRegisteredFragment only returns live pages. A one-time callback fires the first time position
 * 24 is instantiated.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.OnScrolledViewInventoryListener;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionPagerFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TransactionsViewPagerAdapter extends FragmentStatePagerAdapter {
    private String TAG = TransactionsViewPagerAdapter.class.getSimpleName();
    /**
     * Holds only pages currently attached by the pager, keyed by position.
     */
    private Map<Integer, Fragment> frags;
    private int typeFilterAdapter;
    private String walletId;
    private List<Date> listDate;
    private InstantiateItemCompleteListener listener;
    private int showInPrice = 0;
    private String shiftLocalid = "";
    private  String categoryOption = "";
    private int categoryType = 0;
    /**
     * Guards the first-load callback so that it runs at most once per adapter.
     */
    private boolean firstLoad = true;
    private int isGroup = 0;

    OnScrolledViewInventoryListener listenerScrolled;

    /**
     * This shorter constructor leaves showInPrice, categories, isGroup, shift id and the scroll
     * listener at their field defaults.
     */
    public TransactionsViewPagerAdapter(FragmentManager fm, int typeFilterAdapter, String walletId, List<Date> listDate) {
        super(fm);
        this.typeFilterAdapter = typeFilterAdapter;
        this.walletId = walletId;
        this.listDate = listDate;
        frags = new HashMap<>();
    }

    public TransactionsViewPagerAdapter(FragmentManager fm, int showInPrice, String categoryOption, int categoryType, int isGroup, int typeFilterAdapter, String walletId, List<Date> listDate, String shiftLocalid, OnScrolledViewInventoryListener listener) {
        super(fm);
        this.listenerScrolled = listener;
        this.typeFilterAdapter = typeFilterAdapter;
        this.walletId = walletId;
        this.listDate = listDate;
        this.showInPrice = showInPrice;
        this.categoryOption = categoryOption;
        this.categoryType = categoryType;
        this.isGroup = isGroup;
        this.shiftLocalid = shiftLocalid;
        frags = new HashMap<>();
    }

    public void addOnCompleteInstantiateItem(InstantiateItemCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass destroys the page, so the map never returns a
        // destroyed fragment.
        frags.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // One page per date; the list is kept by reference from the constructor.
        return listDate.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page shares the same filter values and differs only in its date.
        TransactionPagerFragment fm = TransactionPagerFragment.newInstance(showInPrice, categoryOption, categoryType, isGroup, typeFilterAdapter, walletId, listDate.get(position), shiftLocalid);
        fm.setOnScrolledViewInventoryListener(listenerScrolled);
        return fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // date today
        String title = "";
        // "Today" is read on each call, so titles follow the current clock.
        Calendar calendarToday = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        Date date = listDate.get(position);
        calendar.setTime(date);

        switch (typeFilterAdapter) {
            case 0:
                // Day of year alone would also match the same date in another year, so the year
                // must match too.
                title = calendar.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR)
                        && calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) ? MyApp.getActivity().getResources().getString(R.string.today) : GetDataToCommunicate.getStringFromDate(date);
                return title;
            case 1:
                // Week numbers repeat each year, so a date is "this week" only if it is also under
                // 7 days from now. A date with the same week number a year ago fails that check
                // and gets "week N/yyyy".
                title = calendar.get(Calendar.WEEK_OF_YEAR) == calendarToday.get(Calendar.WEEK_OF_YEAR)
                        && Math.abs(calendar.getTimeInMillis() - calendarToday.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000 ? MyApp.getActivity().getResources().getString(R.string.this_week) : MyApp.getActivity().getResources().getString(R.string.week) + " " + GetDataToCommunicate.getWeekNumberFromDate(date) + "/" + calendar.get(Calendar.YEAR);
                return title;
            case 2:
                // Month is compared together with year, otherwise the same month a year earlier
                // would read as "this month".
                title = calendar.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) ? MyApp.getActivity().getResources().getString(R.string.this_month) : MyApp.getActivity().getResources().getString(R.string.month) + " " + GetDataToCommunicate.convertDate("MM/yyyy", date);
                return title;
            case 3:
                title = calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) ? MyApp.getActivity().getResources().getString(R.string.this_year) : calendar.get(Calendar.YEAR) + "";
                // year
                return title;
        }

        // Any filter type other than 0 to 3 gives an empty title.
        return title;
    }

    public Fragment getRegisteredFragment(int position) {
        return frags.get(position);
    }

    public int getTypeFilter() {
        return typeFilterAdapter;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a restored fragment instead of calling getItem, so the current
        // type filter is applied here every time.
        TransactionPagerFragment fragment = (TransactionPagerFragment) super.instantiateItem(container, position);
        fragment.setTypeFilter(typeFilterAdapter);
        frags.put(position, fragment);
        // The first-load callback fires only when position 24 is instantiated while firstLoad is
        // still true, then firstLoad is turned off.
        if (firstLoad && position == 24) {  // first load is complete once position 24 is instantiated
            firstLoad = false;
            if(listener != null)
                listener.onFinishLoadFirstTime();
        }
        return fragment;
    }

    /**
     * Changes later titles and instantiations only; pages already alive keep the type they were
     * given until they are instantiated again.
     */
    public void setTypeFilter(int typeFilter) {
        this.typeFilterAdapter = typeFilter;
    }

    public interface InstantiateItemCompleteListener {
        void onFinishLoadFirstTime();
    }
}
