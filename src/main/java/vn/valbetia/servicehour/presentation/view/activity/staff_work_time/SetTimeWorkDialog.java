/*
 * Full-screen dialog fragment that edits one staff work-time entry: a name, a set of weekdays, and
 * a start and end time in HH:mm form. The caller passes in a model with setStaffWorkTime and a
 * callback with setmListener before the dialog is shown. onCreateView binds the views and wires
 * the clicks, then onViewCreated copies the model into them. The time pickers and the weekday
 * dialog write straight into that shared model. Saving reads the name field, checks that all four
 * values are present, passes the same model to the callback and dismisses.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.CustomToast;

public class SetTimeWorkDialog extends DialogFragment {

    /**
     * Weekday labels used both as the multi-choice list and for the display text; position i in
     * this array pairs with checkedItems[i] in CreateDialogWeekdays. They are loaded when the
     * class is initialised and loaded again in each onCreate.
     */
    public static String[] arrStringWeekdays;

    static {
        arrStringWeekdays = MyApp.getAppContext().getResources().getStringArray(R.array.staff_wt_list_weekdays);
    }
    @BindView(R.id.img_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_save_set_work_time)
    TextView btnSave;
    @BindView(R.id.ed_name_set_work_time)
    EditText edNameWorkTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Activity activity;
    @BindView(R.id.lnl_item_staff_work_time_detail)
    LinearLayout lnl_item_staff_work_time_detail;
    OnSetTimeDialog mListener;
    @BindView(R.id.tv_choose_weekdays)
    TextView tvWeekdays;
    @BindView(R.id.tv_time_start_work)
    TextView tvTimeWorkFrom;
    @BindView(R.id.tv_time_end_work)
    TextView tvTimeWorkTo;

    /**
     * Model that every editor in the dialog changes in place. setStaffWorkTime swaps in the
     * caller's object, so picker and weekday edits land on that object even if the user later
     * cancels. If it is never set, a blank model is edited.
     */
    StaffWorkTimeModel staffWorkTime = new StaffWorkTimeModel();

    /**
     * Checks name, weekdays, start time and end time in that order. The first empty or null one
     * shows its own toast and returns false, so the user sees one message at a time. An empty
     * weekday string, which the weekday dialog stores when nothing is ticked, fails here.
     */
    private boolean checkUserInput(StaffWorkTimeModel model) {
        if (TextUtils.isEmpty(model.getName())) {
            CustomToast.customToast(getActivity().getResources().getString(R.string.staff_wt_timework_save_message_1), getActivity());
            return false;
        }

        if (TextUtils.isEmpty(model.getWeekday())) {
            CustomToast.customToast(getActivity().getResources().getString(R.string.staff_wt_timework_save_message_2), getActivity());
            return false;
        }

        if (TextUtils.isEmpty(model.getTimeStart())) {
            CustomToast.customToast(getActivity().getResources().getString(R.string.staff_wt_timework_save_message_3), getActivity());
            return false;
        }

        if (TextUtils.isEmpty(model.getTimeEnd())) {
            CustomToast.customToast(getActivity().getResources().getString(R.string.staff_wt_timework_save_message_4), getActivity());
            return false;
        }
        return true;
    }

    public static SetTimeWorkDialog newInstance() {
        SetTimeWorkDialog setTimeWorkDialog = new SetTimeWorkDialog();
        return setTimeWorkDialog;
    }

    /**
     * Fills the views from the model. It runs from onViewCreated, after onCreateView has bound the
     * views. Missing times show the choose-hour placeholder instead of a blank.
     */
    private void setDataToView() {
        if (staffWorkTime != null) {
            List<Integer> arrayIntFromString = TimeWorkUtils.getArrayIntFromString(staffWorkTime.getWeekday());
            tvWeekdays.setText(TimeWorkUtils.createStringWeekdays(arrayIntFromString, arrStringWeekdays));

            tvTimeWorkFrom.setText(!TextUtils.isEmpty(staffWorkTime.getTimeStart()) ? staffWorkTime.getTimeStart() : getResources().getString(R.string.hour_choose));
            tvTimeWorkTo.setText(!TextUtils.isEmpty(staffWorkTime.getTimeEnd()) ? staffWorkTime.getTimeEnd() : getResources().getString(R.string.hour_choose));

            edNameWorkTime.setText(!TextUtils.isEmpty(staffWorkTime.getName()) ? staffWorkTime.getName() : "");
        }
    }

    /**
     * The save button and the options-menu save item follow the same path: copy the typed name
     * into the model, validate, then hand the model to the listener. With no listener set, the
     * dialog stays open even when the input is valid.
     */
    private void setEvent() {
        btnSave.setOnClickListener(view -> {
            staffWorkTime.setName(edNameWorkTime.getText().toString());
            if (checkUserInput(staffWorkTime)) {
                if (mListener != null) {
                    mListener.onUpdateSuccess(staffWorkTime);
                    dismiss();
                }
            }
        });
    }

    /**
     * Uses the model's name as the title when it has one, otherwise the generic title, so the
     * model must be set and non-null before the views are created.
     */
    private void setupUi() {

        if (TextUtils.isEmpty(staffWorkTime.getName())) {
            tvTitle.setText(getActivity().getResources().getString(R.string.staff_wt_title_set_work_time));
        } else {
            String title = staffWorkTime.getName() + "";
            tvTitle.setText(title);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Type 0 edits the start time and any other value edits the end time.
        tvTimeWorkFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(tvTimeWorkFrom, 0, staffWorkTime);
            }
        });

        tvTimeWorkTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(tvTimeWorkTo, 1, staffWorkTime);
            }
        });

        // The whole row and the weekday text both open a newly built weekday dialog, so its ticks
        // always start from the model's current weekday string.
        lnl_item_staff_work_time_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDialogWeekdays(staffWorkTime).show();
            }
        });

        tvWeekdays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDialogWeekdays(staffWorkTime).show();
            }
        });
    }

    /**
     * Opens a 24-hour picker for the start time (type 0) or the end time. Its first position comes
     * from the stored value split on ':', so "08:30" gives 8 and 30. A null value, one without ':'
     * or non-numeric parts all land in the catch, which opens the picker at the current time.
     */
    private void showCalendar(TextView txt, int type, StaffWorkTimeModel model) {
        final int hours;
        final int minutes;

        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // The picked values are not zero-padded, so 9 and 5 give "9:5". Parsing with HH:mm
                // and formatting again turns this into "09:05", the form written to both the text
                // view and the model.
                String currentTime = hourOfDay + ":" + minuteOfHour;
                try {
                    Date dateValueTime = new SimpleDateFormat("HH:mm").parse(currentTime);
                    txt.setText(new SimpleDateFormat("HH:mm").format(dateValueTime));
                    if (type == 0) {
                        model.setTimeStart(new SimpleDateFormat("HH:mm").format(dateValueTime));
                    } else {
                        model.setTimeEnd(new SimpleDateFormat("HH:mm").format(dateValueTime));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            String time;
            if (type == 0) {
                time = model.getTimeStart();
            } else {
                time = model.getTimeEnd();
            }
            time = time.trim();
            String[] arrString = time.split(":");
            hours = Integer.parseInt(arrString[0]);
            minutes = Integer.parseInt(arrString[1]);
        } catch (Exception e) {
            // No valid stored time: start the picker at the current time
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, onTimeSetListener, hour, minute, true);
            timePickerDialog.setTitle(getActivity().getResources().getString(R.string.title_select_time_finish));
            timePickerDialog.show();
            return;
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, onTimeSetListener, hours, minutes, true);
        String title = getActivity().getResources().getString(R.string.title_select_time_finish);
        timePickerDialog.setTitle(title);
        timePickerDialog.show();
    }

    // Maps a list index (Monday first) to a weekday number where Sunday is 1
    public static int convertIndexToNumberWeekday(int index) {
        // Any index outside 0 to 6 keeps the -1 default; index 6 gives 1 and index 7 gives -1.
        int number = -1;
        switch (index) {
            case 0:
                number = 2;
                break;
            case 1:
                number = 3;
                break;
            case 2:
                number = 4;
                break;
            case 3:
                number = 5;
                break;
            case 4:
                number = 6;
                break;
            case 5:
                number = 7;
                break;
            case 6:
                number = 1;
                break;
        }
        return number;
    }

    /**
     * Builds, but does not show, a multi-choice dialog over arrStringWeekdays. Ticks start from
     * the indices parsed out of the model's weekday string and are kept in a local array. Only OK
     * writes that array back to the model, so Cancel or dismissing leaves the model unchanged.
     */
    public AlertDialog CreateDialogWeekdays(StaffWorkTimeModel model) {

        boolean[] checkedItems = new boolean[]{false, false, false, false, false, false, false};
        final String[] listWeekdays = arrStringWeekdays;
        List<Integer> arrayIntFromString = TimeWorkUtils.getArrayIntFromString(model.getWeekday());

        for (int i = 0; i < arrayIntFromString.size(); i++) {
            checkedItems[arrayIntFromString.get(i)] = true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(getActivity().getString(R.string.staff_wt_select_weekdays))
                .setMultiChoiceItems(listWeekdays, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked == true)
                            checkedItems[which] = true;
                        else
                            checkedItems[which] = false;
                    }
                })
                .setPositiveButton(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds two strings from the ticked positions in label order: the display
                        // text from the labels and the stored value from
                        // convertIndexToNumberWeekday. Ticking positions 0 and 2 gives "2,4,",
                        // which the next step trims to "2,4".
                        String weekdays = "";
                        String weekdaysView = "";
                        for (int i = 0; i < checkedItems.length; i++) {
                            if (checkedItems[i]) {
                                weekdaysView += listWeekdays[i] + ", ";
                                weekdays = weekdays + convertIndexToNumberWeekday(i) + ",";
                            }
                        }
                        // Drops the trailing comma only when something was ticked. With nothing
                        // ticked the model gets an empty string, which checkUserInput rejects.
                        weekdays = !weekdays.equalsIgnoreCase("") ? "" + weekdays.substring(0, weekdays.length() - 1) : weekdays;
                        tvWeekdays.setText(TimeWorkUtils.subEndString(weekdaysView));
                        model.setWeekday(weekdays);
                    }
                })
                .setNegativeButton(getActivity().getString(R.string.button_text_cancel_1), new DialogInterface.OnClickListener() {
                    // Nothing needs doing here: the alert dialog closes on a button press, and the
                    // model was never touched.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder.create();
    }

    /**
     * Treats start and end as times on the same day. Both are parsed with HH:mm and the end must
     * be strictly later, so 08:00 to 17:00 passes while 17:00 to 17:00 fails with the invalid-time
     * toast. A missing or unparsable value ends in the catch and shows the no-time-entered toast.
     */
    public boolean checkTimeIsTrue(StaffWorkTimeModel model) {

        try {
            Date timeValueA = new SimpleDateFormat("HH:mm").parse(model.getTimeStart());
            Date timeValueB = new SimpleDateFormat("HH:mm").parse(model.getTimeEnd());
            long timeA = timeValueA.getTime();
            long timeB = timeValueB.getTime();
            long difference = timeB - timeA;
            if (difference <= 0) {
                CustomToast.customToast(getActivity().getResources().getString(R.string.message_invalid_time_apply), getActivity());
                return false;
            }
            return true;
        } catch (Exception e) {
            CustomToast.customToast(getActivity().getResources().getString(R.string.message_no_entered_time_apply), getActivity());
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads the labels through the resources of the activity that MyApp returns, replacing
        // the set loaded by the static initialiser.
        arrStringWeekdays = MyApp.getActivity().getResources().getStringArray(R.array.staff_wt_list_weekdays);
        setStyle(STYLE_NORMAL, R.style.ThemeWhiteNoTitleBarFullscreen);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Activity activity = getActivity();
        activity.getMenuInflater().inflate(R.menu.menu_demo10, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_staff_work_time_detail, container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binding must come before setupUi and setEvent, which attach listeners to the bound
        // views.
        ButterKnife.bind(this, view);

        setupUi();
        setEvent();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This menu item shares the save button's id and follows the same save path.
        if (item.getItemId() == R.id.btn_save_set_work_time) {
            staffWorkTime.setName(edNameWorkTime.getText().toString());
            if (checkUserInput(staffWorkTime)) {
                if (mListener != null) {
                    mListener.onUpdateSuccess(staffWorkTime);
                    dismiss();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing is done here, after the dialog exists, so its window takes the full width and
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDataToView();
    }

    /**
     * Must be called before the dialog is shown. The reference is kept, not copied.
     */
    public void setStaffWorkTime(StaffWorkTimeModel staffWorkTime) {
        this.staffWorkTime = staffWorkTime;
    }

    public void setmListener(OnSetTimeDialog mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback that receives the edited model after a save passes checkUserInput.
     */
    public interface OnSetTimeDialog {
        void onUpdateSuccess(StaffWorkTimeModel staffWorkTime);
    }
}
