/*
 * Lets the user pick the period and grouping for a staff report and hands the choice back to the
 * calling activity as an Intent result. onCreate builds the six-entry period list and restores the
 * last period index and grouping-spinner position from shared preferences. It then wires the
 * clicks: the period row opens a list dialog whose adapter calls back into onItemRecylerClick, and
 * each date label opens a date picker. Only the last period entry shows the custom date row and
 * the grouping spinner. The confirm button saves both indices back to preferences and returns the
 * period, both date label texts converted for the API, and the grouping label.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Implementing OnItemSettingClicker lets SettingDialog register this activity as the list
 * adapter's click callback.
 */
public class StaffReportFilterActivity extends BaseActivity implements NewReportChoiseSettingsAdapter.OnItemSettingClicker {

    private static final String TAG = StaffReportFilterActivity.class.getSimpleName();
    /**
     * Bound views are package-private rather than private so the binding class in this package can
     * assign and clear them.
     */
    @BindView(R.id.ll_rp_setting_type)
    LinearLayout ll_setting;
    @BindView(R.id.tv_rp_settting_type)
    TextView tvType;
    @BindView(R.id.ll_rp_settting_date)
    LinearLayout ll_other;
    @BindView(R.id.tv_rp_setting_fromdate)
    TextView tvFromDate;
    @BindView(R.id.tv_rp_setting_todate)
    TextView tvToDate;
    @BindView(R.id.tv_rp_setting_ok)
    TextView tvOkay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner_employees)
    Spinner spinnerEmployees;
    @BindView(R.id.ll_spinner_employees)
    LinearLayout llSpinnerEmployees;


    /**
     * These values follow the item order of the spinner built in scanEmployeesAdapter: not merge,
     * by day, by month, by year.
     */
    public static final int TYPE_NOT_MERGE = 0;
    public static final int TYPE_GROUP_DATE = 1;
    public static final int TYPE_GROUP_MONTH = 2;
    public static final int TYPE_GROUP_YEAR = 3;

    /**
     * Kept in a field so onItemRecylerClick can dismiss the dialog that SettingDialog last showed.
     */
    private AlertDialog dialog;

    /**
     * Index into settingsList; the last index, 5, is the custom-range entry that reveals the date
     * row and spinner.
     */
    private int type = 0;
    private List<String> settingsList;
    /**
     * These calendars seed the date pickers; the dates returned on confirm are read from the label
     * text instead.
     */
    private Calendar dateFrom, dateTo;
    /**
     * Spinner position, updated by the selection listener and saved on confirm.
     */
    private int isEmployeesGroup = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_filter);
        ButterKnife.bind(this);

        // Defaults to the current month: dateFrom becomes day 1 and dateTo the month's last day,
        // both at hour 0, while minutes and seconds keep the current time. In a 30-day month this
        // gives day 1 and day 30.
        dateFrom = Calendar.getInstance();
        dateFrom.set(Calendar.HOUR_OF_DAY, 0);
        dateFrom.set(Calendar.DAY_OF_MONTH, dateFrom.getActualMinimum(Calendar.DAY_OF_MONTH));

        dateTo = Calendar.getInstance();
        dateTo.set(Calendar.HOUR_OF_DAY, 0);
        dateTo.set(Calendar.DAY_OF_MONTH, dateFrom.getActualMaximum(Calendar.DAY_OF_MONTH));

        // setupChooseList must run before defaultSpinnerStaff, which indexes settingsList, and the
        // spinner needs its adapter before its saved selection is applied.
        setupChooseList();

        // Setup mặc định cho spinner employees
        setupSpinnerEmployees();
        defaultSpinnerStaff();

        if (type == settingsList.size() - 1) {
            ll_other.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
        }

        // Initial labels use formatDateBySetting, while picked dates use the
        // "vn.mobitouch.format.time" pattern; both end up as the text the confirm handler
        // converts.
        tvFromDate.setText(StringDateFormat.formatDateBySetting(dateFrom.getTime()));
        tvToDate.setText(StringDateFormat.formatDateBySetting(dateTo.getTime()));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_set_filter));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 equals Activity.RESULT_CANCELED, and no intent is attached, so the caller
                // receives no filter.
                setResult(0);
                finish();
            }
        });

        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the current type gives the dialog adapter the selected index.
                SettingDialog(StaffReportFilterActivity.this, getResources().getString(R.string.title_filter_by), settingsList, type);
            }
        });
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 0 is treated as light and picks the light picker style.
                boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                int theme = isLightTheme ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;


                // The anonymous builder overrides the positive action to store the picked date.
                // The date(day, month, year) call below seeds the picker from dateFrom, using
                // Calendar's zero-based month.
                Dialog.Builder builder2 = new DatePickerDialog.Builder(theme) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                        DateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getString("vn.mobitouch.format.time"));
                        String date = dialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());

                        // Replacing dateFrom means reopening the picker starts from the date just
                        // chosen.
                        dateFrom = dialog.getCalendar();

                        tvFromDate.setText(date);

                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };

                ((DatePickerDialog.Builder) builder2).date(dateFrom.get(Calendar.DAY_OF_MONTH), dateFrom.get(Calendar.MONTH), dateFrom.get(Calendar.YEAR));

                builder2.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));

                // The DialogFragment wraps the builder and is shown without a tag.
                DialogFragment fragment = DialogFragment.newInstance(builder2);

                fragment.show(getSupportFragmentManager(), null);
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                int theme = isLightTheme ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;


                // Mirrors the from-date picker but writes dateTo and tvToDate.
                Dialog.Builder builder2 = new DatePickerDialog.Builder(theme) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                        DateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getString("vn.mobitouch.format.time"));
                        String date = dialog.getFormattedDate(sdf);
                        sdf.format(Calendar.getInstance().getTime());

                        dateTo = dialog.getCalendar();

                        tvToDate.setText(date);

                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };

                ((DatePickerDialog.Builder) builder2).date(dateTo.get(Calendar.DAY_OF_MONTH), dateTo.get(Calendar.MONTH), dateTo.get(Calendar.YEAR));

                builder2.positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder2);

                fragment.show(getSupportFragmentManager(), null);

            }
        });

        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These two putInt calls are the only writes to these preference keys, so leaving
                // through the back arrow keeps the previous saved choice.
                SharedPreferenceManage.getInstance().putInt("position_group_other_staff_income", StaffReportFilterActivity.this.isEmployeesGroup);
                SharedPreferenceManage.getInstance().putInt("position_group_staff_income", StaffReportFilterActivity.this.type);
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // The date extras come from label text, not from dateFrom/dateTo, so the labels
                // must hold a format that formatDateToAPI accepts.
                intent.putExtra("dateFrom", GetDataToCommunicate.formatDateToAPI(tvFromDate.getText().toString()));
                intent.putExtra("dateTo", GetDataToCommunicate.formatDateToAPI(tvToDate.getText().toString()));

                // The grouping is sent as the spinner's display label. An empty label falls back
                // to the not-merge string.
                if (!TextUtils.isEmpty(spinnerEmployees.getSelectedItem().toString())) {
                    intent.putExtra("type_Merge_Staff", spinnerEmployees.getSelectedItem().toString());
                } else {
                    intent.putExtra("type_Merge_Staff", getResources().getString(R.string.label_not_merge));
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Restores both saved indices. The stored period index is passed straight to settingsList.get,
     * so it must lie within 0–5.
     */
    private void defaultSpinnerStaff() {
        // giá trị mặc định của spiner
        spinnerEmployees.setSelection(SharedPreferenceManage.getInstance().getInt("position_group_other_staff_income", 0));
        type = SharedPreferenceManage.getInstance().getInt("position_group_staff_income", 0);
        tvType.setText(settingsList.get(this.type));
        if (type == settingsList.size() - 1) {
            ll_other.setVisibility(View.VISIBLE);
            llSpinnerEmployees.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
            llSpinnerEmployees.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the four grouping labels with separate layouts for the closed spinner and its
     * dropdown rows.
     */
    private ArrayAdapter<String> scanEmployeesAdapter() {
        String[] validateFilterEmpItems = new String[]{
                getResources().getString(R.string.label_not_merge),
                getResources().getString(R.string.by_day),
                getResources().getString(R.string.title_filter_by_month),
                getResources().getString(R.string.by_year)};
        ArrayAdapter<String> adapterValidateFilterEmp = new ArrayAdapter<String>(this, R.layout.row_spn_1, validateFilterEmpItems);
        adapterValidateFilterEmp.setDropDownViewResource(R.layout.row_spn_dropdown_1);
        return adapterValidateFilterEmp;
    }


    /**
     * Entry order defines the type index: 0 by day, 1 yesterday, 2 by week, 3 by month, 4 by year,
     * 5 another. The strings come from the application context's resources.
     */
    private void setupChooseList() {
        settingsList = new ArrayList<>();
        settingsList.add(MyApp.getAppContext().getResources().getString(R.string.by_day));
        settingsList.add(MyApp.getAppContext().getResources().getString(R.string.yesterday));
        settingsList.add(MyApp.getAppContext().getResources().getString(R.string.by_week));
        settingsList.add(MyApp.getAppContext().getResources().getString(R.string.title_filter_by_month));
        settingsList.add(MyApp.getAppContext().getResources().getString(R.string.by_year));
        settingsList.add(MyApp.getAppContext().getResources().getString(R.string.another));
    }

    private void setupSpinnerEmployees() {
        spinnerEmployees.setAdapter(scanEmployeesAdapter());
        // Only the index is recorded; onNothingSelected leaves the last value in place.
        spinnerEmployees.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                isEmployeesGroup = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows a titled list of settings inside a custom dialog and stores the dialog in the field.
     * Choosing a row goes through onItemRecylerClick, which applies the choice and dismisses. The
     * OK button only dismisses, leaving the selection unchanged.
     */
    public void SettingDialog(Context context, String titleDialog, List<String> listSettings, int position) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogView = inflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);

        ListView lvListItem = dialogView.findViewById(R.id.lvListItem);
        Button btnOk = dialogView.findViewById(R.id.btn_agree);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(titleDialog);

        NewReportChoiseSettingsAdapter newReportChoiseSettingsAdapter = new NewReportChoiseSettingsAdapter(context, listSettings, position);
        newReportChoiseSettingsAdapter.setClickSettingItem(this);

        lvListItem.setAdapter(newReportChoiseSettingsAdapter);
        // Must run after setAdapter, because it sizes the list from the adapter's rows.
        setListViewHeightBasedOnItems(lvListItem);

        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onItemRecylerClick(int type) {

        Log.i(TAG, "Type selected : " + type);

        this.type = type;
        tvType.setText(settingsList.get(this.type));

        if (type == settingsList.size() - 1) {
            ll_other.setVisibility(View.VISIBLE);
            llSpinnerEmployees.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
            llSpinnerEmployees.setVisibility(View.GONE);
        }

        // The null check covers a callback arriving before any dialog has been shown.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Sets the list's height to the sum of every row's measured height plus dividers, so all rows
     * fit without the list scrolling. For example, 6 rows of 48px with a 2px divider give 288 +
     * 5×2 = 298. With no adapter, nothing changes.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // 0 for both specs is MeasureSpec.UNSPECIFIED, so each row reports its natural
                // height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (listAdapter.getCount() - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            // Clearing focusability keeps the list from taking focus inside the dialog.
            listView.setFocusable(false);
        }
    }
}
