/*
 * Shows a business report as a swipeable ViewPager of periods: one page per day, week, month or
 * year, or a single page for a custom date range. The period type and category filter come from
 * SharedPreferences. onCreateView and changeType both read those values, build the page items with
 * getPagerItemList, attach a new BusinessViewPagerAdapter and move to the middle page. The back
 * and next arrows step through pages, and the title opens a date picker that re-centres the pages
 * on the picked date. OnViewPagerScroll rewrites the title and datefrom on each page change, and
 * type, datefrom and pickday are shared by all these paths.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.items.BusinessViewpagerItem;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.viewpager.BusinessViewPagerAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class NewReportFragmentBusiness extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.vp_rp_business)
    ViewPager viewPager;

    @BindView(R.id.img_rp_business_next)
    ImageView imgNext;

    @BindView(R.id.tv_rp_business_titleday)
    TextView titleDay;

    @BindView(R.id.ll_rp_business_title)
    LinearLayout llBusinessTitle;

    @BindView(R.id.img_rp_business_back)
    ImageView imgBack;

    List<BusinessViewpagerItem> listViewpager = new ArrayList<>();

    /*
     * Type /day/week/month/year
     * 0 = day, 1 = week, 2=month, 3=year
     * 4 = custom day
     * */
    int type = 0;
    /**
     * True once the user has picked a date in the picker; the periodic pages are then centred on
     * datefrom instead of on the current time. changeType(true) clears it.
     */
    boolean pickday = false;
    /**
     * Date the picker dialog opens at, and the centre date when pickday is set; onPageSelected
     * replaces it with the selected page's start date.
     */
    Calendar datefrom;

    BusinessViewPagerAdapter adapter;

    /**
     * A single listener instance, so changeType can remove it before adding it again without
     * registering it twice.
     */
    private final OnViewPagerScroll pageChangeListener = new OnViewPagerScroll();

    /**
     * Copied into every page item; nothing in this class changes it from 1.
     */
    private int showInPrice = 1;
    private int categoryType = 0;
    private String categoryOption = "";

    /**
     * Builds the category filter string from the saved income and expense category lists, reduced
     * by Utils to their values. Type 0 joins income then expense, 1 uses income only, 2 uses
     * expense only, and any other type gives an empty string. Missing preferences count as empty
     * strings.
     */
    private String getCategoryOption() {
        String option = "";
        String incomeCategories = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_INCOME", "");
        String expenseCategories = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_EXPENSE", "");

        switch (categoryType) {
            case 0: //all
                option = Utils.getValueOnlyFromKeyValueString(incomeCategories) + Utils.getValueOnlyFromKeyValueString(expenseCategories);
                break;
            case 1: //income
                option += Utils.getValueOnlyFromKeyValueString(incomeCategories);
                break;
            case 2: //expense
                option += Utils.getValueOnlyFromKeyValueString(expenseCategories);
                break;
            default:
                break;
        }

        return option;

    }


    /**
     * Rebuilds the pages after the report settings change, re-reading the period type and category
     * filter. With reset true, it first drops any picked date, so the pages centre on now again.
     * With reset false, as after a pick, the picked datefrom is kept.
     */
    public void changeType(boolean reset) {
        if (reset) {
            datefrom = Calendar.getInstance();
            pickday = false;
        }
        type = SharedPreferenceManage.getInstance().getInt("rp.type", 0);
        categoryType = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.Report.REPORT_CATEGORY_FILTER_TYPE", 0);
        categoryOption = getCategoryOption();
        listViewpager.clear();
        listViewpager.addAll(getPagerItemList());
        if (NewReportActivityMain.isMainShop) {
            // On the main shop, the adapter also receives mActivity; otherwise the two-argument
            // constructor is used.
            adapter = new BusinessViewPagerAdapter(getActivity().getSupportFragmentManager(), listViewpager, mActivity);
        } else
            adapter = new BusinessViewPagerAdapter(getActivity().getSupportFragmentManager(), listViewpager);
        viewPager.setAdapter(adapter);
        // Only the periodic mode has more than one page (100), and index 49 is the page for the
        // centre date; custom mode has a single page at index 0.
        if (listViewpager.size() > 1) {
            viewPager.setCurrentItem(49);
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Creates 100 consecutive periods of the current type, or one custom-range item when type is
     * 4. It also sets the arrow visibility and the initial title to match. Periodic items have a
     * null to-date, so a period is given by its start date and type.
     */
    List<BusinessViewpagerItem> getPagerItemList() {
        List<BusinessViewpagerItem> listBusinessItem = new ArrayList<>();
        if (type < 4) {
            imgNext.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
            Calendar tempdate = Calendar.getInstance();
            // When pickday is set, tempdate is the same object as datefrom, so the shifts below
            // move datefrom itself; after the loop it sits 50 units past the picked date.
            if (pickday)
                tempdate = datefrom;
            switch (type) {
                case 0: //day
                    tempdate.add(Calendar.DATE, -50); //begin selection -50 days from current day
                    titleDay.setText(getActivity().getResources().getString(R.string.today));
                    break;
                case 1: //week
                    tempdate.add(Calendar.WEEK_OF_YEAR, -50); //begin selection -50 weeks from current day
                    titleDay.setText(getActivity().getResources().getString(R.string.this_week));
                    break;
                case 2: //month
                    tempdate.add(Calendar.MONTH, -50); //begin selection -50 months from current day
                    titleDay.setText(getActivity().getResources().getString(R.string.this_month));

                    break;
                case 3: //year
                    tempdate.add(Calendar.YEAR, -50); //begin selection -50 years from current day
                    titleDay.setText(" " + getActivity().getResources().getString(R.string.this_year_1));
                    break;
            }
            // Each pass adds one unit before storing, so item i starts at base + (i - 49) units.
            // For days, item 0 is 49 days back, item 49 is the base day, and item 99 is 50 days
            // ahead.
            for (int i = 0; i < 100; i++) {
                BusinessViewpagerItem businessViewpagerItem = new BusinessViewpagerItem();
                switch (type) {
                    case 0: //day
                        tempdate.add(Calendar.DATE, 1); //next day
                        break;
                    case 1: //week
                        tempdate.add(Calendar.WEEK_OF_YEAR, 1); //next week
                        break;
                    case 2: //month
                        tempdate.add(Calendar.MONTH, 1); //next month
                        break;
                    case 3: //year
                        tempdate.add(Calendar.YEAR, 1); //next year

                        break;
                }
                businessViewpagerItem.setType(type);
                // getTime returns a new Date each time, so each item keeps its own start date even
                // though tempdate keeps moving.
                businessViewpagerItem.setFromDate(tempdate.getTime());
                businessViewpagerItem.setToDate(null);
                businessViewpagerItem.setShowInPrice(showInPrice);
                businessViewpagerItem.setCategoryType(categoryType);
                businessViewpagerItem.setCategoryOption(categoryOption);

                listBusinessItem.add(businessViewpagerItem);
            }
        } else { //custom day
            // Custom mode takes both ends of the range from saved preference strings. Those
            // strings are formatted for the title and parsed into dates for the single item; the
            // arrows are hidden because there is nothing to step to.
            titleDay.setText(StringDateFormat.formatDateBySetting(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.datefrom")) + " - " + StringDateFormat.formatDateBySetting(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.dateto")));
            imgNext.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
            BusinessViewpagerItem businessViewpagerItem = new BusinessViewpagerItem();
            businessViewpagerItem.setType(4); //custom day
            businessViewpagerItem.setShowInPrice(showInPrice);
            businessViewpagerItem.setCategoryType(categoryType);
            businessViewpagerItem.setCategoryOption(categoryOption);
            businessViewpagerItem.setFromDate(GetDataToCommunicate.getDateFromStringByServerCommunication(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.datefrom")));
            businessViewpagerItem.setToDate(GetDataToCommunicate.getDateFromStringByServerCommunication(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.dateto")));
            listBusinessItem.add(businessViewpagerItem);
        }

        return listBusinessItem;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_rp_business_back:
                // Steps back one page, never below index 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() > 0 ? viewPager.getCurrentItem() - 1 : 0);
                break;

            case R.id.img_rp_business_next:
                // Steps forward one page, capped at index 199.
                viewPager.setCurrentItem(viewPager.getCurrentItem() < 199 ? viewPager.getCurrentItem() + 1 : 199);
                break;

            case R.id.ll_rp_business_title:
                // The picker is only offered for periodic types; custom ranges ignore title taps.
                if (type < 4) {
                    boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                    final int style = isLightTheme ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                    Dialog.Builder builder = new DatePickerDialog.Builder(style) {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                            // Both the picked date and today's date go through the same format, a
                            // saved pattern that defaults to dd-MM-yyyy, so comparing the strings
                            // tells whether the pick is today.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
                            String textPicked = dialog.getFormattedDate(simpleDateFormat);
                            String currentDay = simpleDateFormat.format(Calendar.getInstance().getTime());
                            datefrom = dialog.getCalendar();
                            titleDay.setText(currentDay.equals(textPicked) ? getActivity().getResources().getString(R.string.today) : textPicked);
                            pickday = true;
                            // Rebuilds the pages centred on the picked date without resetting it.
                            // Because the picker only opens for periodic types, getPagerItemList
                            // replaces the title set just above.
                            changeType(false);

                            super.onPositiveActionClicked(fragment);
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {

                            super.onNegativeActionClicked(fragment);
                        }
                    }.date(datefrom.get(Calendar.DAY_OF_MONTH), datefrom.get(Calendar.MONTH), datefrom.get(Calendar.YEAR));
                    builder.positiveAction(getActivity().getResources().getString(R.string.ok))
                            .negativeAction(getActivity().getResources().getString(R.string.button_text_cancel));
                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(getFragmentManager(), null);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newreport_business, container, false);
        ButterKnife.bind(this, view);
        // Same setup as changeType(true), but here the click listeners are wired once and the
        // offscreen limit is set.
        type = SharedPreferenceManage.getInstance().getInt("rp.type", 0);
        datefrom = Calendar.getInstance();
        categoryType = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.Report.REPORT_CATEGORY_FILTER_TYPE", 0);
        categoryOption = getCategoryOption();
        imgNext.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        llBusinessTitle.setOnClickListener(this);
        listViewpager.clear();
        listViewpager.addAll(getPagerItemList());
        if (NewReportActivityMain.isMainShop) {
            adapter = new BusinessViewPagerAdapter(getActivity().getSupportFragmentManager(), listViewpager, mActivity);
        } else
            adapter = new BusinessViewPagerAdapter(getActivity().getSupportFragmentManager(), listViewpager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        if (listViewpager.size() > 1) {
            // Moves to index 49, the page for the current period, with a smooth scroll.
            viewPager.setCurrentItem(49, true);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        return view;
    }

    /**
     * Keeps the title and datefrom in step with the selected page.
     */
    class OnViewPagerScroll implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            BusinessViewpagerItem businessViewpagerItem = listViewpager.get(i);
            Calendar date = Calendar.getInstance();
            date.setTime(businessViewpagerItem.getFromDate());
            // A fresh Calendar is stored, so datefrom is no longer shared with the pager's build
            // loop.
            datefrom = date;
            Calendar currentdate = Calendar.getInstance();
            switch (type) {
                case 0:
                    // Shows the page's date string, or the "today" text when it formats the same
                    // as the current date.
                    titleDay.setText(!GetDataToCommunicate.getStringFromDate(currentdate.getTime()).equals(GetDataToCommunicate.getStringFromDate(businessViewpagerItem.getFromDate())) ? GetDataToCommunicate.getStringFromDate(businessViewpagerItem.getFromDate()) : getActivity().getResources().getString(R.string.today));
                    break;
                case 1:
                    // The week number alone repeats every year, so the year is compared too. A
                    // page in week 5 of a different year shows the week text, then 5, a slash and
                    // that year.
                    titleDay.setText(!GetDataToCommunicate.getWeekNumberFromDate(currentdate.getTime()).equals(GetDataToCommunicate.getWeekNumberFromDate(businessViewpagerItem.getFromDate())) || currentdate.get(Calendar.YEAR) != date.get(Calendar.YEAR) ? getActivity().getResources().getString(R.string.week) + " " + GetDataToCommunicate.getWeekNumberFromDate(businessViewpagerItem.getFromDate()) + "/" + date.get(Calendar.YEAR) : getActivity().getResources().getString(R.string.this_week));
                    break;
                case 2:
                    // Calendar.MONTH counts from 0, hence the + 1; a page whose MONTH is 2 is
                    // shown as month 3.
                    titleDay.setText(currentdate.get(Calendar.MONTH) != date.get(Calendar.MONTH) || currentdate.get(Calendar.YEAR) != date.get(Calendar.YEAR) ? getActivity().getResources().getString(R.string.month) + " " + (date.get(Calendar.MONTH) + 1) + "/" + date.get(Calendar.YEAR) : getActivity().getResources().getString(R.string.this_month));
                    break;
                case 3:
                    // Only the year is compared; a different year shows the year text followed by
                    // that year.
                    titleDay.setText(currentdate.get(Calendar.YEAR) == date.get(Calendar.YEAR) ? getActivity().getResources().getString(R.string.this_year_1) : getActivity().getResources().getString(R.string.year) + " " + date.get(Calendar.YEAR));

                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

}
