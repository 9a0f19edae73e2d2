/*
 * Decides whether the staff member who is logging in may use the app right now, based on the
 * work-time slots linked to that staff record. Callers set the static idLogin.
 * checkLimitTimeLoginStaff then loads the staff by server id, fills listTimeWork from its
 * comma-separated slot ids, and returns true when no slot applies or when any slot covers the
 * current moment. A slot covers now when today's Calendar weekday is listed, or when the slot
 * crosses midnight and started yesterday, and the clock lies between its start and end.
 * ShowMessage shows the refusal dialog, whose OK button logs the user out.
 */
package vn.valbetia.servicehour.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.MyApp;

public class ManageTimeStaff {

    /**
     * This static state is shared by every instance. setIdLogin must be called before
     * checkLimitTimeLoginStaff, which returns false while this value is null or empty.
     */
    public static String idLogin;
    public static StaffModel staffModel = null;
    public static String strIdTimeWorks = "";


    public List<StaffWorkTimeModel> listTimeWork = new ArrayList<StaffWorkTimeModel>();

    /**
     * The dialog cannot be dismissed with back or by tapping outside, so the only way out is OK,
     * which starts a full logout.
     */
    public static void ShowMessage(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(MyApp.getAppContext().getResources().getString(R.string.attention));
        builder.setMessage(MyApp.getAppContext().getResources().getString(R.string.staff_limit_time_work_login));
        builder.setPositiveButton(MyApp.getAppContext().getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new Logout(activity).logOut();
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void getDataListTimeWorkStaff() {
        listTimeWork.clear();

        // comma-separated server ids of the staff's work times
        strIdTimeWorks = staffModel.getTimeWork();


        // Staff whose permission is "1" get no slots loaded, so checkLimitTimeLoginStaff lets them
        // in. For example, "3, 7" gives the ids "3" and "7" after trimming, and an id with no
        // local work-time row is skipped.
        if (strIdTimeWorks != null && !strIdTimeWorks.equalsIgnoreCase("") && !staffModel.getPermission().equalsIgnoreCase("1")) {
            String[] arrTemp = strIdTimeWorks.split(",");
            StaffWorkTimeModel staffWorkTimeModel = null;
            String tempItemId = null;
            if (arrTemp != null) {
                for (int i = 0; i < arrTemp.length; i++) {
                    tempItemId = arrTemp[i];
                    staffWorkTimeModel = WorkWithDb.getInstance().getStaffWorkTimeByIdSever(tempItemId.trim());
                    if (staffWorkTimeModel != null) {
                        listTimeWork.add(staffWorkTimeModel);
                    }
                }
            }
        }
    }

    public static String getIdLogin() {
        return idLogin;
    }

    public static StaffModel getStaffModel() {
        return staffModel;
    }

    public static void setIdLogin(String idLogin) {
        ManageTimeStaff.idLogin = idLogin;
    }

    public static void setStaffModel() {
        ManageTimeStaff.staffModel = WorkWithDb.getInstance().getStaffBySvId(idLogin);
    }

    /**
     * A slot applies when its weekday matches and the time check passes. The weekday counts as
     * matching if it is today's, or yesterday's during the after-midnight part of an overnight
     * slot.
     */
    public boolean checkInvalid(String _timeStart, String _timeEnd, String _weekday) {
        Log.e("TIME_WORK_wd_OK -> ", checkWeekdays(_weekday) + "");
        Log.e("TIME_WORK_time_OK -> ", checkTimeInvalid(_timeStart, _timeEnd) + "");
        // Example: a slot from 22:00 to 02:00 for weekday "2" (Monday), checked on Tuesday at
        // 01:00. checkWeekdays fails because today is 3. checkPreviousWeekday sees end 120 below
        // start 1320 and now at 60, before start, so yesterday's 2 matches. checkTimeInvalid then
        // accepts 01:00.
        if (checkWeekdays(_weekday) || checkPreviousWeekday(_timeStart, _timeEnd, _weekday)) {
            if (checkTimeInvalid(_timeStart, _timeEnd)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * For a slot that crosses midnight, when now is before start (the part after midnight),
     * matches yesterday's Calendar.DAY_OF_WEEK against the list.
     */
    private boolean checkPreviousWeekday(String sTimeStart, String sTimeEnd, String sWeekdays) {
        try {
            String timeStart[] = sTimeStart.split(":");
            String timeEnd[] = sTimeEnd.split(":");
            // Times are converted to minutes since midnight, so "22:30" gives 1350; any split or
            // parse error returns false.
            int start = GetDataToCommunicate.parseStringToInt(timeStart[0]) * 60 + GetDataToCommunicate.parseStringToInt(timeStart[1]);
            int end = GetDataToCommunicate.parseStringToInt(timeEnd[0]) * 60 + GetDataToCommunicate.parseStringToInt(timeEnd[1]);
            Calendar now = Calendar.getInstance();
            int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // Yesterday is checked only for an overnight slot (end before start) during its
            // after-midnight part; all other cases are left to checkWeekdays.
            if (end >= start || current >= start) {
                return false;
            }
            now.add(Calendar.DAY_OF_MONTH, -1);
            String day = String.valueOf(now.get(Calendar.DAY_OF_WEEK));
            for (String i : sWeekdays.split(",")) {
                if (i.trim().equals(day)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns true as soon as one slot in listTimeWork passes checkInvalid. An empty list gives
     * false, which checkLimitTimeLoginStaff avoids by handling that case first.
     */
    public boolean checkLimitAllListTimeOfStaff() {
        boolean result = false;
        boolean status = false;


        for (StaffWorkTimeModel staffWorkTimeModel : listTimeWork) {
            status = checkInvalid(staffWorkTimeModel.getTimeStart(), staffWorkTimeModel.getTimeEnd(), staffWorkTimeModel.getWeekday());
            Log.e("TIME_WORK_OK -> ", status + "");
            if (status) {
                result = true;
                break;
            }
        }


        return result;
    }

    public boolean checkLimitTimeLoginStaff() {

        if (idLogin == null || idLogin.equalsIgnoreCase("")) {
            //var idLogin is null, please setIdLogin to func: ManageTimeStaff
            return false;
        }

        boolean result = false;

        // Reloads the staff and the slot list on every call, so changes to the local tables take
        // effect at the next check.
        setStaffModel();
        getDataListTimeWorkStaff();

        if (listTimeWork == null || listTimeWork.size() == 0) {
            //ket qua ra la cho di chuyen khoi login
            result = true;
        } else {
            //check toi tng staff time
            result = checkLimitAllListTimeOfStaff();
        }

        return result;
    }

    /**
     * Builds start and end on today's date. end keeps second 59 so its whole minute counts: with
     * an end of 17:30, the time 17:30:45 passes. An exception while parsing returns true, so a
     * malformed slot counts as covering now.
     */
    public boolean checkTimeInvalid(String sTimeStart, String sTimeEnd) {
        try {
            boolean result = true;

            String timeStart[] = sTimeStart.split(":");
            String timeEnd[] = sTimeEnd.split(":");

            Calendar mcurrentTime = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToInt(timeStart[0]));
            start.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToInt(timeStart[1]));
            start.set(Calendar.SECOND, 0);

            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToInt(timeEnd[0]));
            end.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToInt(timeEnd[1]));
            end.set(Calendar.SECOND, 59);

            Log.e("TIME_WORK_START :", sTimeStart + "");
            Log.e("TIME_WORK_END :", sTimeEnd + "");


            //// TimeEnd is smaller -> addd them 1 ngay
            if (end != null && start != null) {
                // For an overnight slot, end moves to tomorrow, and a time before start is treated
                // as the part after midnight and moved to tomorrow too. Example, 22:00 to 02:00 at
                // 01:00: end becomes tomorrow 02:00:59 and now becomes tomorrow 01:00, which lies
                // between start and end. At 15:00, now moves to tomorrow 15:00 and fails the end
                // check.
                if (end.getTimeInMillis() < start.getTimeInMillis()) {
                    end.set(Calendar.DAY_OF_MONTH, end.get(Calendar.DAY_OF_MONTH) + 1);

                    if (mcurrentTime.getTimeInMillis() < start.getTimeInMillis()) {
                        mcurrentTime.set(Calendar.DAY_OF_MONTH, mcurrentTime.get(Calendar.DAY_OF_MONTH) + 1);
                    }
                }
            }

            boolean fEnd = (mcurrentTime.getTimeInMillis() <= end.getTimeInMillis());
            boolean fStart = (mcurrentTime.getTimeInMillis() >= start.getTimeInMillis());
            result = fEnd && fStart;

            Log.e("TIME_WORK_INVALID :", result + "");

            if (!result) {
                return false;
            } else {
                return result;
            }

        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the list holds those
     * numbers; for example, "2,3,4,5,6" means Monday to Friday.
     */
    public boolean checkWeekdays(String sWeekdays) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weekdays = sWeekdays.split(",");

        // today must be one of the listed Calendar.DAY_OF_WEEK values
        for (String i : weekdays) {
            if (i.trim().equals(String.valueOf(day).trim())) {
                return true;
            }
        }
        return false;
    }

}
