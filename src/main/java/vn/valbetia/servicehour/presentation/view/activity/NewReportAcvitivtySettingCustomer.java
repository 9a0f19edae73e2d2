/*
 * Lets the user set up a customer report by choosing a grouping, a time range and, for the last
 * range option, custom from and to dates. onCreate loads the saved indexes and range label from
 * SharedPreferenceManage, builds both option lists and wires the click handlers. List choices come
 * back through onItemRecylerClick, and date choices come from material date picker dialogs.
 * Nothing is saved until OK, which writes every value back, sets result code 2 and finishes. The
 * field pick tells the shared item callback which list the open dialog shows, and dialog lets that
 * callback close it.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportAcvitivtySettingCustomer extends BaseActivity implements NewReportChoiseSettingsAdapter.OnItemSettingClicker {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_rp_setting_customer_reportby)
    LinearLayout llReportBy;
    @BindView(R.id.ll_rp_setting_customer_timereport)
    LinearLayout llTimeReport;
    @BindView(R.id.ll_rp_setting_customer_picktime)
    LinearLayout llPickTime;
    @BindView(R.id.tv_rp_setting_customer_reportby)
    TextView tvReportBy;
    @BindView(R.id.tv_rp_setting_customer_timereport)
    TextView tvTimeReport;
    @BindView(R.id.tv_rp_setting_customer_fromdate)
    TextView tvFromDate;
    @BindView(R.id.tv_rp_setting_customer_todate)
    TextView tvToDate;
    @BindView(R.id.tv_rp_setting_customer_ok)
    TextView tvOk;

    /**
     * Both lists are rebuilt on demand, and pickReportBy and pickTimeReport are indexes into them,
     * so each index must stay below its list's size.
     */
    List<String> listReportBy = new ArrayList<>();
    List<String> listTimeReport = new ArrayList<>();

    /**
     * Index into listReportBy: 0 is the by-hour entry and 1 is the by-day-of-week entry.
     */
    int pickReportBy;
    int pickTimeReport;
    Calendar datefrom;
    Calendar dateto;
    /**
     * 0 while the grouping dialog is open, 1 while the time range dialog is open; set just before
     * SettingDialog.
     */
    int pick;
    /**
     * The most recently shown selection dialog, kept so a selected item can close it.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_report_setting_customer);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_set_filter));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The stored indexes are later used with get() on the rebuilt lists, so they must match
        // the sizes those lists have for the stored grouping.
        pickReportBy = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.customer.group_by");
        pickTimeReport = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.newreport.setting.customer.time_report");

        // The label of the saved time range, compared below to decide whether custom dates apply.
        String string = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.string_time_report");

        // Defaults span the current month at hour 0: from day 1 through the month's last day, for
        // example day 30 in a 30-day month.
        datefrom = Calendar.getInstance();
        datefrom.set(Calendar.HOUR_OF_DAY, 0);
        datefrom.set(Calendar.DATE, datefrom.getActualMinimum(Calendar.DAY_OF_MONTH));
        dateto = Calendar.getInstance();
        dateto.set(Calendar.HOUR_OF_DAY, 0);
        dateto.set(Calendar.DATE, datefrom.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Only when the saved label equals this resource string is the custom date row shown and
        // the saved from and to dates loaded over the defaults.
        if (string.equals(getResources().getString(R.string.key_share_preference_another))){
            llPickTime.setVisibility(View.VISIBLE);
            datefrom.setTime(GetDataToCommunicate.getDateFromString(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.from_time")));
            dateto.setTime(GetDataToCommunicate.getDateFromString(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.newreport.setting.customer.to_time")));
        }

        // Order matters: setDateListTimeReport chooses its entries from pickReportBy, so the
        // grouping must be settled first.
        setDataListReportBy();
        setDateListTimeReport();

        tvFromDate.setText(GetDataToCommunicate.getStringFromDate(datefrom.getTime()));
        tvToDate.setText(GetDataToCommunicate.getStringFromDate(dateto.getTime()));

        llReportBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells onItemRecylerClick that the chosen position refers to listReportBy.
                pick = 0;
                SettingDialog(NewReportAcvitivtySettingCustomer.this, getResources().getString(R.string.title_statistics_by), listReportBy, pickReportBy);
            }
        });

        llTimeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells onItemRecylerClick that the chosen position refers to listTimeReport.
                pick = 1;
                SettingDialog(NewReportAcvitivtySettingCustomer.this, getResources().getString(R.string.title_report_by), listTimeReport, pickTimeReport);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.customer.group_by", pickReportBy);
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.customer.time_report", pickTimeReport);
                // The label is stored next to the index, and the next onCreate compares it to
                // decide whether to show the custom range.
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.customer.string_time_report", listTimeReport.get(pickTimeReport));
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.customer.from_time", GetDataToCommunicate.getStringFromDate(datefrom.getTime()));
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.customer.to_time", GetDataToCommunicate.getStringFromDate(dateto.getTime()));
                // Result code 2 signals the caller that settings were saved; leaving by the back
                // arrow skips saving.
                setResult(2);
                finish();
            }
        });

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Theme 0 selects the light date picker style and any other theme selects the
                // default one.
                int theme = ThemeManager.getInstance().getCurrentTheme() == 0
                        ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                Dialog.Builder builder = new DatePickerDialog.Builder(theme) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // Only the positive action changes datefrom; cancelling leaves the
                        // previous date and label untouched.
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                        DateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                        String curDate = dialog.getFormattedDate(dt);

                        dt.format(Calendar.getInstance().getTime());
                        // Replaced with the picker's calendar, which is what OK later formats and
                        // saves as the from date.
                        datefrom = dialog.getCalendar();
                        tvFromDate.setText(curDate);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                }
                        .date(datefrom.get(Calendar.DATE), datefrom.get(Calendar.MONTH), datefrom.get(Calendar.YEAR));
                builder.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int theme = ThemeManager.getInstance().getCurrentTheme() == 0
                        ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                // Mirrors the from-date picker but updates dateto and tvToDate.
                Dialog.Builder builder = new DatePickerDialog.Builder(theme) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                        DateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                        String curDate = dialog.getFormattedDate(dt);

                        dt.format(Calendar.getInstance().getTime());
                        dateto = dialog.getCalendar();
                        tvToDate.setText(curDate);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                }
                        .date(dateto.get(Calendar.DATE), dateto.get(Calendar.MONTH), dateto.get(Calendar.YEAR));
                builder.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Hides the custom date row on every choice and shows it again only when the last time range
     * entry is picked.
     */
    @Override
    public void onItemRecylerClick(int position) {
        llPickTime.setVisibility(View.GONE);
        // A new grouping resets pickTimeReport to 0 and rebuilds the time list, because the lists
        // differ in length. For example, index 5 from the 7-entry by-hour list would be out of
        // range in the 4-entry list.
        if (pick == 0) {
            pickReportBy = position;
            pickTimeReport = 0;
            tvReportBy.setText(listReportBy.get(pickReportBy));
            setDateListTimeReport();
            tvTimeReport.setText(listTimeReport.get(pickTimeReport));
        } else {
            pickTimeReport = position;
            tvTimeReport.setText(listTimeReport.get(pickTimeReport));
            // The last entry of either time list is the custom option, at index 6 or index 3.
            if (pickTimeReport == listTimeReport.size()-1){
                llPickTime.setVisibility(View.VISIBLE);
            }
        }
        // The item choice is applied immediately, so the dialog is closed without waiting for the
        // agree button.
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Builds a list dialog whose adapter marks the picked index and reports clicks back to this
     * activity. The list's height is fixed to fit all rows before the dialog is shown.
     */
    public void SettingDialog(Context context, String title, List<String> list, int picked) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);
        ListView lvListItem = dialogView.findViewById(R.id.lvListItem);
        Button btnAgree = dialogView.findViewById(R.id.btn_agree);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        NewReportChoiseSettingsAdapter adapter = new NewReportChoiseSettingsAdapter(context, list, picked);
        adapter.setClickSettingItem(this);
        lvListItem.setAdapter(adapter);

        setListViewHeightBasedOnItems(lvListItem);

        builder.setView(dialogView);
        // Kept in the field so onItemRecylerClick can close the same dialog.
        dialog = builder.show();

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree only closes the dialog; any selection was already applied when the item
                // was clicked.
                dialog.dismiss();
            }
        });
    }

    /**
     * Only two entries exist, so pickReportBy must be 0 or 1, or get() throws.
     */
    public void setDataListReportBy(){
        listReportBy.clear();
        listReportBy.add(getResources().getString(R.string.by_hour));
        listReportBy.add(getResources().getString(R.string.by_day_of_week));
        tvReportBy.setText(listReportBy.get(pickReportBy));
    }

    /**
     * Builds 7 entries for grouping 0 and 4 otherwise, then shows the entry at pickTimeReport,
     * which must fit the new size.
     */
    public void setDateListTimeReport(){
        listTimeReport.clear();
        if (pickReportBy == 0){
            listTimeReport.add(getResources().getString(R.string.today));
            listTimeReport.add(getResources().getString(R.string.yesterday));
            listTimeReport.add(getResources().getString(R.string.this_week));
            listTimeReport.add(getResources().getString(R.string.last_week));
            listTimeReport.add(getResources().getString(R.string.this_month));
            listTimeReport.add(getResources().getString(R.string.last_month));
            listTimeReport.add(getResources().getString(R.string.another));
        }else {
            listTimeReport.add(getResources().getString(R.string.this_week));
            listTimeReport.add(getResources().getString(R.string.last_week));
            listTimeReport.add("4" + " " + getResources().getString(R.string.last_week));
            listTimeReport.add(getResources().getString(R.string.another));
        }
        tvTimeReport.setText(listTimeReport.get(pickTimeReport));
    }

    /**
     * Sums each row's measured height plus the dividers between rows, so the list shows every item
     * at full height. For example, 4 rows of 48 px with 1 px dividers give 192 + 3 = 195 px.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            int totalItemsHeight = 0;

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // Passing 0 for both specs measures each row with no size limit, so each reports
                // its natural height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // The number of dividers is one less than the number of rows, because they only appear
            // between rows.
            int totalDividersHeight = listView.getDividerHeight() *
                    (listAdapter.getCount() - 1);

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.setFocusable(false);
        }
    }
}
