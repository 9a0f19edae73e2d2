/*
 * Shows a screen where the user picks a from-date, a to-date and, when allowed, one staff member,
 * and then returns these to the calling activity as a result. onCreate binds the views, reads all
 * staff from the local database, starts both dates at the current moment, and then wires the click
 * handlers. Each date field opens a themed picker that updates both the stored Calendar and the
 * shown text. OK sends the shown dates, converted by GetDataToCommunicate.formatDateToAPI, plus an
 * optional staff server id with RESULT_OK, and the back arrow returns RESULT_CANCELED.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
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
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class ReportOptionActitvity extends BaseActivity {
    @BindView(R.id.tv_rp_setting_fromdate)
    TextView tvFromDate;

    @BindView(R.id.tv_rp_setting_todate)
    TextView tvToDate;

    @BindView(R.id.tv_rp_setting_ok)
    TextView tvOkay;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sp_list_staff)
    Spinner spListStaff;

    @BindView(R.id.tv_filter_staff)
    TextView tvFilterStaff;

    /**
     * Both start at the current time in setupUI, and each is then replaced by its picker's choice.
     * Each picker opens on the date these hold.
     */
    private Calendar dateFrom;
    private Calendar dateTo;

    /**
     * Entry 0 of listStaffName is the "choose staff" prompt, so name i+1 belongs to
     * listStaff.get(i).
     */
    ArrayList<String> listStaffName;
    List<StaffModel> listStaff;

    private void loadData() {
        listStaff = WorkWithDb.getInstance().getAllStaff();
        // With no staff, listStaffName stays null and setupUI gives the spinner no adapter.
        if (listStaff == null || listStaff.size() <= 0) return;
        listStaffName = new ArrayList<>();
        listStaffName.add(getString(R.string.choose_staff));
        for (StaffModel staff : listStaff) {
            listStaffName.add(staff.getFullname());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_option);
        ButterKnife.bind(this);
        // Must run before setupUI, which reads listStaffName to fill the spinner.
        loadData();

        setupUI();
        // Runs after setupUI, so dateFrom and dateTo are already set when a picker reads them.
        setupEvent();
    }

    public void setupEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves with no extras, so the caller keeps its current filter.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Theme 0 picks the light picker style, and any other theme picks the default
                // style.
                boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                Dialog.Builder builder = new DatePickerDialog.Builder(isLightTheme ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // The display pattern comes from shared preferences, with "dd-MM-yyyy" as
                        // the fallback. Under the fallback, day 5 of month 3 shows as "05-03-"
                        // followed by the four-digit year.
                        String pattern = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
                        // check format datetime setting in shared preference
                        DateFormat formatter = new SimpleDateFormat(pattern);
                        String date = dialog.getFormattedDate(formatter);

                        formatter.format(Calendar.getInstance().getTime());

                        // The chosen date is also copied into the to-date text, but dateTo keeps
                        // its old Calendar, so the to-date picker still opens on dateTo's last
                        // value.
                        dateFrom = dialog.getCalendar();
                        tvFromDate.setText(date);
                        tvToDate.setText(date);
                        super.onPositiveActionClicked(fragment);
                    }
                }.date(dateFrom.get(Calendar.DAY_OF_MONTH), dateFrom.get(Calendar.MONTH), dateFrom.get(Calendar.YEAR));

                // The button labels come from string resources, and the dialog is shown with no
                // fragment tag.
                builder.positiveAction(getResources().getString(R.string.ok)).negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                Dialog.Builder builder = new DatePickerDialog.Builder(isLightTheme ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        String pattern = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
                        // check format datetime setting in shared preference
                        DateFormat formatter = new SimpleDateFormat(pattern);
                        String date = dialog.getFormattedDate(formatter);

                        formatter.format(Calendar.getInstance().getTime());

                        dateTo = dialog.getCalendar();
                        tvToDate.setText(date);
                        super.onPositiveActionClicked(fragment);
                    }
                }.date(dateTo.get(Calendar.DAY_OF_MONTH), dateTo.get(Calendar.MONTH), dateTo.get(Calendar.YEAR));
                builder.positiveAction(getResources().getString(R.string.ok)).negativeAction(getResources().getString(R.string.button_text_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent();
                // The result is built from the displayed text rather than the Calendars, so
                // formatDateToAPI receives text in the preference pattern that was active when the
                // field was set.
                myIntent.putExtra("dateFrom", GetDataToCommunicate.formatDateToAPI(tvFromDate.getText().toString()));
                myIntent.putExtra("dateTo", GetDataToCommunicate.formatDateToAPI(tvToDate.getText().toString()));
                // Position 0 is the prompt, so choosing position 2 sends the staffServerId of
                // listStaff.get(1). A spinner with no adapter reports position -1, and then no
                // staffId is added.
                if (spListStaff.getSelectedItemPosition() > 0)
                    myIntent.putExtra("staffId", listStaff.get(spListStaff.getSelectedItemPosition() - 1).getStaffServerId());
                setResult(RESULT_OK, myIntent);
                finish();
            }
        });
    }

    public void setupUI() {
        dateFrom = Calendar.getInstance();
        dateTo = Calendar.getInstance();

        // Both fields start with today's date, formatted by StringDateFormat.formatDateBySetting.
        tvFromDate.setText(StringDateFormat.formatDateBySetting(dateFrom.getTime()));
        tvToDate.setText(StringDateFormat.formatDateBySetting(dateTo.getTime()));

        // The staff filter stays visible when check "42" passes or check "69" fails. If "42" fails
        // and "69" passes, the label and the spinner are both hidden.
        if (AskForPermission.ask(getApplicationContext(), "42") || !AskForPermission.ask(getApplicationContext(), "69")) {
            // With no staff loaded, the spinner stays visible but has no entries.
            if (listStaffName != null) {
                ArrayAdapter adapter = new ArrayAdapter(ReportOptionActitvity.this, R.layout.spinner, listStaffName);
                spListStaff.setAdapter(adapter);
            }
        } else {
            tvFilterStaff.setVisibility(View.GONE);
            spListStaff.setVisibility(View.GONE);
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_report_option));
    }
}
