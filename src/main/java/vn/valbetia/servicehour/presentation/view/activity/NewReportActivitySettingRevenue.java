/*
 * Lets the user choose how the revenue report is built: report type, time granularity, period,
 * sort order and a custom date range. onCreate reads the saved choices from
 * SharedPreferenceManage, fills the four option lists and shows the chosen labels. Each row opens
 * the same list dialog through SettingDialog, and the adapter reports the tapped index back
 * through onItemRecylerClick. The `pick` field tells that callback which setting to change. The
 * period list depends on the report type and the granularity, so changing either one rebuilds it
 * and resets the later choices. OK saves everything and finishes with result code 3.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Acts as the adapter's click listener, so every item tap in any setting dialog comes back to
 * onItemRecylerClick on this activity.
 */
public class NewReportActivitySettingRevenue extends BaseActivity implements NewReportChoiseSettingsAdapter.OnItemSettingClicker{

    @BindView(R.id.ll_rp_setting_revenue_type_report)
    LinearLayout llTypeReport;
    @BindView(R.id.tv_rp_setting_revenue_type_report)
    TextView tvTypeReport;
    @BindView(R.id.ll_rp_setting_revenue_type_time)
    LinearLayout llTypeTime;
    @BindView(R.id.tv_rp_setting_revenue_type_time)
    TextView tvTypeTime;
    @BindView(R.id.ll_rp_setting_revenue_time_report)
    LinearLayout llTimeReport;
    @BindView(R.id.tv_rp_setting_revenue_time_report)
    TextView tvTimeReport;
    @BindView(R.id.ll_rp_setting_revenue_picktime)
    LinearLayout llPickTime;
    @BindView(R.id.tv_rp_setting_revenue_fromdate)
    TextView tvFromdate;
    @BindView(R.id.tv_rp_setting_revenue_todate)
    TextView tvTodate;
    @BindView(R.id.tv_rp_setting_revenue_ok)
    TextView tvOk;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ln_group_sort_by)
    LinearLayout lnGroupSort;
    @BindView(R.id.ll_rp_setting_revenue_sort_by)
    LinearLayout llSortBy;
    @BindView(R.id.tv_rp_setting_revenue_sort_by)
    TextView tvsortBy;

    /**
     * Holds which list the open dialog shows: 0 report type, 1 time granularity, 2 period, 3 sort
     * order. Each row's click listener sets it before calling SettingDialog, and
     * onItemRecylerClick switches on it.
     */
    int pick;

    /**
     * The set methods clear and refill these lists in place rather than replacing them. They then
     * read an entry with get(index), so the matching pick index must fall inside the list's new
     * size.
     */
    List<String > listTypeReport = new ArrayList<>(); //0
    List<String> listTypeTime = new ArrayList<>(); //1
    List<String> listTimeReport = new ArrayList<>(); //2
    List<String> listSortBy = new ArrayList<>(); //3

    /**
     * Indices into the four lists above. They are loaded from preferences in onCreate, changed by
     * onItemRecylerClick, and written back only when OK is pressed.
     */
    int pickTypeReport;
    int pickTypeTime;
    int pickTimeReport;
    int pickSortBy;
    /**
     * The custom range shown in the from/to row. A date-picker confirm replaces the whole Calendar
     * object with the picker's own calendar.
     */
    Calendar datefrom;
    Calendar dateto;
    /**
     * The most recently shown setting dialog. It is closed either by its agree button or by
     * onItemRecylerClick once an item is picked.
     */
    AlertDialog dialog;
    /**
     * Inflates the custom dialog layout and gives the adapter the options and the currently chosen
     * index. It registers this activity for clicks, sizes the list to its full content height,
     * then shows the dialog and keeps it in `dialog`. The list parameter shadows the field of the
     * same name, so any of the four lists can be passed in.
     */
    public void SettingDialog(Context context, String title, List<String> listTypeReport, int choice){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dView = inflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);
        ListView listView  = (ListView) dView.findViewById(R.id.lvListItem);
        Button btnAgree = (Button) dView.findViewById(R.id.btn_agree);
        TextView tvTitle = (TextView)dView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        NewReportChoiseSettingsAdapter newReportChoiseSettingsAdapter = new NewReportChoiseSettingsAdapter(context, listTypeReport, choice);
        newReportChoiseSettingsAdapter.setClickSettingItem(this);
        listView.setAdapter(newReportChoiseSettingsAdapter);

        // Must run after setAdapter, because the height is measured from the adapter's rows; with
        // no adapter the method does nothing.
        setListViewHeightBasedOnItems(listView);

        builder.setView(dView);

        // show() builds and displays the dialog in one step; the agree listener below reads the
        // field, not a local, when it is clicked.
        dialog = builder.show();

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_report_setting_revenue);
        ButterKnife.bind(this);


        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_set_filter));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // These saved indices decide which lists get built further down, so they must be read
        // before the set* calls.
        pickTypeReport = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report");

        pickTypeTime = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time");

        pickTimeReport = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report");

        pickSortBy = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by");
        // The saved period is a label, not an index. It is compared below with the "another"
        // resource string to decide whether the custom range row starts visible.
        String stringTimeReport = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.config.app", "vn.valbetia.servicehour.newreport.setting.revenue.string_time_report");

        // Default range is the whole current month at hour 0. For a day in March, datefrom becomes
        // the 1st and dateto the 31st.
        datefrom = Calendar.getInstance();
        datefrom.set(Calendar.HOUR_OF_DAY, 0);
        datefrom.set(Calendar.DAY_OF_MONTH, datefrom.getActualMinimum(Calendar.DAY_OF_MONTH));

        dateto = Calendar.getInstance();
        dateto.set(Calendar.HOUR_OF_DAY, 0);
        // dateto takes its last day from datefrom's month, which is the same current month here.
        dateto.set(Calendar.DAY_OF_MONTH, datefrom.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Starting visibility: the granularity row is shown only for report type 0, and the sort
        // group only for type 2. onItemRecylerClick case 0 applies the same rules again.
        if(pickTypeReport != 0){
            llTypeTime.setVisibility(View.GONE);
        }

        if (pickTypeReport != 2) {
            lnGroupSort.setVisibility(View.GONE);
        } else {
            lnGroupSort.setVisibility(View.VISIBLE);
        }


        // When the saved period is "another", the range row is shown and the month defaults are
        // replaced by the saved dates. The OK handler writes those dates in yyyy-MM-dd.
        if(stringTimeReport.equals(getResources().getString(R.string.key_share_preference_another))){
            llPickTime.setVisibility(View.VISIBLE);
            datefrom.setTime(GetDataToCommunicate.getDateFromString(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.from_time")));
            dateto.setTime(GetDataToCommunicate.getDateFromString(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.revenue.to_time")));
        }

        // Order matters: the granularity list reads pickTypeReport, and the period list reads both
        // pickTypeReport and pickTypeTime. Each call also writes the chosen label into its
        // TextView.
        setDataListTypeReport();
        setDataListTypeTime();
        setDateListTimeReport();
        setDateListSortBy();

        // The display format comes from a preference with dd-MM-yyyy as the fallback, so the 1st
        // of March shows as 01-03 followed by the year.
        SimpleDateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
        tvFromdate.setText(sdf.format(datefrom.getTime()));
        tvTodate.setText(sdf.format(dateto.getTime()));

        llTypeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so the shared callback knows which setting the
                // tapped index belongs to.
                pick = 0;
                NewReportActivitySettingRevenue.this.SettingDialog(NewReportActivitySettingRevenue.this, getResources().getString(R.string.title_statistics_by), listTypeReport, pickTypeReport);
            }
        });

        llTypeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick = 1;
                NewReportActivitySettingRevenue.this.SettingDialog(NewReportActivitySettingRevenue.this, getResources().getString(R.string.title_view_by), listTypeTime, pickTypeTime);
            }
        });

        llTimeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick = 2;
                NewReportActivitySettingRevenue.this.SettingDialog(NewReportActivitySettingRevenue.this, getResources().getString(R.string.title_report_by), listTimeReport, pickTimeReport);
            }
        });

        llSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick = 3;
                NewReportActivitySettingRevenue.this.SettingDialog(NewReportActivitySettingRevenue.this, getResources().getString(R.string.title_choose_display_food), listSortBy, pickSortBy);
            }
        });

        // Saves all four indices, the chosen period's label and both dates. The dates use a fixed
        // yyyy-MM-dd format, whatever the display format is. The label saved here is the one
        // onCreate compares against "another".
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report", pickTypeReport);

                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time", pickTypeTime);

                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report", pickTimeReport);

                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by", pickSortBy);

                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.string_time_report", listTimeReport.get(pickTimeReport));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.from_time", sdf.format(datefrom.getTime()));

                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.to_time", sdf.format(dateto.getTime()));
                // The launching intent is reused as the result data. Its "title" extra carries the
                // period label, and the result code is 3.
                Intent lastInt = getIntent();
                lastInt.putExtra("title", listTimeReport.get(pickTimeReport));
                setResult(3, lastInt);
                finish();
            }
        });

        tvFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ThemeManager theme 0 picks the light picker style; any other value picks the
                // default style.
                int themeRes = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                // The picker opens on the current datefrom, given as day, 0-based Calendar month
                // and year.
                Dialog.Builder builder = new DatePickerDialog.Builder(themeRes) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // The row text uses the same display format as onCreate. datefrom then
                        // takes the picker's calendar, which the OK handler formats later.
                        DatePickerDialog datePickerDialog = (DatePickerDialog) fragment.getDialog();
                        SimpleDateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
                        String dateSelected = datePickerDialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());
                        datefrom = datePickerDialog.getCalendar();
                        tvFromdate.setText(dateSelected);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {

                        super.onNegativeActionClicked(fragment);

                    }


                }
                        .date(datefrom.get(Calendar.DAY_OF_MONTH), datefrom.get(Calendar.MONTH), datefrom.get(Calendar.YEAR));

                builder.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));
                // Shown through the support fragment manager with no tag; cancel simply closes it
                // and leaves datefrom as it was.
                DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
            }
        });

        tvTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the from-date picker, but it opens on dateto and writes back to
                // dateto and tvTodate.
                int themeRes = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                Dialog.Builder builder = new DatePickerDialog.Builder(themeRes) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog datePickerDialog = (DatePickerDialog) fragment.getDialog();
                        SimpleDateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
                        String dateSelected = datePickerDialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());
                        dateto = datePickerDialog.getCalendar();

                        tvTodate.setText(dateSelected);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {

                        super.onNegativeActionClicked(fragment);

                    }
                }
                        .date(dateto.get(Calendar.DAY_OF_MONTH),dateto.get(Calendar.MONTH), dateto.get(Calendar.YEAR));
                builder.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Called by the adapter with the index tapped in whichever list `pick` names. Picking a new
     * report type resets granularity and period to 0, and a new granularity resets the period. Old
     * indices can fall outside the rebuilt lists: period 10 is "another" in the 11-entry list, but
     * after switching to type 0 with hourly granularity the list has 7 entries and get(10) would
     * throw.
     */
    @Override
    public void onItemRecylerClick(int i) {
        // The custom date row is hidden on every pick except a sort pick, which leaves the period
        // as it is. It comes back only when the period pick lands on the last entry ("another").
        if (pick != 3) llPickTime.setVisibility(View.GONE);
        switch (pick){
            case 0:
                pickTypeReport = i;
                pickTypeTime = 0;
                pickTimeReport = 0;
                tvTypeReport.setText(listTypeReport.get(pickTypeReport));
                // Type 0 is the only type with a granularity list, so it alone rebuilds that list
                // and shows its row. The set methods read pickTypeTime and pickTimeReport, which
                // are already reset to 0.
                if(pickTypeReport == 0){
                    llTypeTime.setVisibility(View.VISIBLE);
                    setDataListTypeTime();
                    setDateListTimeReport();
                    tvTypeTime.setText(listTypeTime.get(pickTypeTime));
                    tvTimeReport.setText(listTimeReport.get(pickTimeReport));
                }else{
                    // For the other types the period list is the fixed 11-entry one, so only that
                    // list is rebuilt.
                    llTypeTime.setVisibility(View.GONE);
                    setDateListTimeReport();
                    tvTimeReport.setText(listTimeReport.get(pickTimeReport));
                }

                if(pickTypeReport != 2) lnGroupSort.setVisibility(View.GONE);
                else lnGroupSort.setVisibility(View.VISIBLE);

                break;
            // The period list depends on granularity, so it is rebuilt; by week (index 3), for
            // example, leaves only two entries, hence the reset to 0.
            case 1:
                pickTypeTime = i;
                pickTimeReport = 0;
                tvTypeTime.setText(listTypeTime.get(pickTypeTime));
                setDateListTimeReport();
                tvTimeReport.setText(listTimeReport.get(pickTimeReport));
                break;

            // Every list built by setDateListTimeReport ends with "another", so picking the last
            // entry brings back the custom range row.
            case 2:
                pickTimeReport = i;
                tvTimeReport.setText(listTimeReport.get(pickTimeReport));
                if(pickTimeReport == listTimeReport.size() -1 ) llPickTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                pickSortBy = i;
                tvsortBy.setText(listSortBy.get(pickSortBy));
                if(pickSortBy == listSortBy.size() -1 ) llSortBy.setVisibility(View.VISIBLE);
                break;
        }
        // Picking an item closes the dialog without needing the agree button.
        if(dialog != null) dialog.dismiss();

    }

    /**
     * Three report types, so pickTypeReport must be 0 to 2 for the label lookup.
     */
    public void setDataListTypeReport(){
        listTypeReport.clear();
        listTypeReport.add(getResources().getString(R.string.time));
        listTypeReport.add(getResources().getString(R.string.items));
        listTypeReport.add(getResources().getString(R.string.group_items));
        tvTypeReport.setText(listTypeReport.get(pickTypeReport));
    }

    /**
     * The list is filled only for report type 0, with six granularities, so pickTypeTime must be 0
     * to 5 there. For other types it is left empty and tvTypeTime is not touched, since that row
     * is hidden.
     */
    public void setDataListTypeTime(){
        listTypeTime.clear();


        if(pickTypeReport == 0){
            listTypeTime.add(getResources().getString(R.string.by_hour));
            listTypeTime.add(getResources().getString(R.string.by_day_of_week));
            listTypeTime.add(getResources().getString(R.string.by_day));
            listTypeTime.add(getResources().getString(R.string.by_week));
            listTypeTime.add(getResources().getString(R.string.title_filter_by_month));
            listTypeTime.add(getResources().getString(R.string.by_year));
            tvTypeTime.setText(listTypeTime.get(pickTypeTime));
        }

    }

    /**
     * Four sort options, so pickSortBy must be 0 to 3 for the label lookup.
     */
    public void setDateListSortBy(){
        listSortBy.clear();
        listSortBy.add(getResources().getString(R.string.no_sort));
        listSortBy.add(getResources().getString(R.string.sort_by_name));
        listSortBy.add(getResources().getString(R.string.sort_by_num));
        listSortBy.add(getResources().getString(R.string.sort_by_price));
        tvsortBy.setText(listSortBy.get(pickSortBy));
    }

    /**
     * List sizes for report type 0 by granularity: 0 gives 7, 1 gives 4, 2 gives 15, 3 gives 2, 4
     * gives 6 and 5 gives 2; any other type gives 11. "another" is always last, which
     * onItemRecylerClick case 2 relies on. A granularity outside 0 to 5 leaves the list empty
     * before the label lookup.
     */
    public void setDateListTimeReport(){
        listTimeReport.clear();
        if(pickTypeReport == 0) {
            switch (pickTypeTime) {
                case 0:
                    listTimeReport.add(getResources().getString(R.string.today));
                    listTimeReport.add(getResources().getString(R.string.yesterday));
                    listTimeReport.add(getResources().getString(R.string.this_week));
                    listTimeReport.add(getResources().getString(R.string.last_week));
                    listTimeReport.add(getResources().getString(R.string.this_month));
                    listTimeReport.add(getResources().getString(R.string.last_month));
                    listTimeReport.add(getResources().getString(R.string.another));
                    break;
                case 1:
                    listTimeReport.add(getResources().getString(R.string.this_week));
                    listTimeReport.add(getResources().getString(R.string.last_week));
                    // The number 4 is put in front of the last-week label.
                    listTimeReport.add(4 + " " + getResources().getString(R.string.last_week));
                    listTimeReport.add(getResources().getString(R.string.another));
                    break;
                case 2:
                    listTimeReport.add(getResources().getString(R.string.this_month));
                    listTimeReport.add(getResources().getString(R.string.last_month));
                    // Adds months 1 to 12 after this month and last month; i = 0 yields the month
                    // label followed by " 1". That makes 2 + 12 + 1 = 15 entries.
                    for (int i = 0; i < 12; i++) {
                        listTimeReport.add(getResources().getString(R.string.month) + " ".concat(String.valueOf(i + 1)));

                    }
                    listTimeReport.add(getResources().getString(R.string.another));
                    break;
                case 3:
                    listTimeReport.add(4 + " " + getResources().getString(R.string.last_week));
                    listTimeReport.add(getResources().getString(R.string.another));
                    break;
                case 4:
                    listTimeReport.add(getResources().getString(R.string.this_quarter));
                    listTimeReport.add(getResources().getString(R.string.last_quarter));
                    listTimeReport.add(getResources().getString(R.string.this_year));
                    listTimeReport.add(getResources().getString(R.string.last_year));
                    listTimeReport.add(getResources().getString(R.string.last_6_months));
                    listTimeReport.add(getResources().getString(R.string.another));
                    break;
                case 5:
                    listTimeReport.add(getResources().getString(R.string.last_3_year));
                    listTimeReport.add(getResources().getString(R.string.another));
                    break;
            }

        }else {
            listTimeReport.add(getResources().getString(R.string.today));
            listTimeReport.add(getResources().getString(R.string.yesterday));
            listTimeReport.add(getResources().getString(R.string.this_week));
            listTimeReport.add(getResources().getString(R.string.last_week));
            listTimeReport.add(getResources().getString(R.string.this_month));
            listTimeReport.add(getResources().getString(R.string.last_month));
            listTimeReport.add(getResources().getString(R.string.this_quarter));
            listTimeReport.add(getResources().getString(R.string.last_quarter));
            listTimeReport.add(getResources().getString(R.string.this_year));
            listTimeReport.add(getResources().getString(R.string.last_year));
            listTimeReport.add(getResources().getString(R.string.another));
        }
        // Needs pickTimeReport to fall within the list just built; callers reset it to 0 whenever
        // the list can shrink.
        tvTimeReport.setText(listTimeReport.get(pickTimeReport));
    }


    /**
     * Sizes the ListView to show every row at once inside the dialog. It measures each row
     * unconstrained and adds one divider height per gap. For example, four 48px rows with a 1px
     * divider give 192 + 3 = 195px.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A null convertView makes the adapter build a fresh row each time, so measuring
                // never reuses a view.
                View item = listAdapter.getView(itemPos, null, listView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, letting each row report
                // its natural height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (listAdapter.getCount() - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Writing the height into the existing layout params and setting them back makes the
            // list take the new size.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.setFocusable(false);


        }
    }

}
