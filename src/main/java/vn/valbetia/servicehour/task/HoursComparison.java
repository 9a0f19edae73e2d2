/*
 * Works out which shift the current moment belongs to and returns it as a two-element list of
 * shift id then shift name. An open shift read from the shared_current_shift_open preference and
 * validated by ShiftUtils wins if it exists in the local database. Otherwise the given shifts are
 * split into two groups and each group is scanned in order for a shift whose HH:mm:ss range covers
 * the current time, the second group before the first. With no match the list is padded to two
 * empty strings.
 */
package vn.valbetia.servicehour.task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;

public class HoursComparison {

    public static ArrayList<String> compare(List<WorkShiftModel> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");


        String obj = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
        ShiftTransferModel shiftTransferModel = ShiftUtils.getShiftValid(obj);
        if (shiftTransferModel != null) {
            WorkShiftModel currenShift = WorkWithDb.getInstance().getShiftById(GetDataToCommunicate.convertObjectToString(shiftTransferModel.getShiftid()));
            if (currenShift != null) {
                arrayList.add(currenShift.getWorkShiftId());
                arrayList.add(currenShift.getName());
                return arrayList;
            }
        }


        List<WorkShiftModel> workShiftModelList1 = new ArrayList<>();
        List<WorkShiftModel> workShiftModelList2 = new ArrayList<>();

        // Shifts with a shop server id other than "0" and an id other than 142, 143 or 144 go to
        // workShiftModelList2, which is scanned first. Every other shift goes to
        // workShiftModelList1 and only serves as a fallback.
        for (WorkShiftModel workShiftModel : list) {
            if (!workShiftModel.getShopServerId().equals("0")
                    && !workShiftModel.getWorkShiftId().equalsIgnoreCase("142")
                    && !workShiftModel.getWorkShiftId().equalsIgnoreCase("143")
                    && !workShiftModel.getWorkShiftId().equalsIgnoreCase("144")
            ) {
                workShiftModelList2.add(workShiftModel);
            } else {
                workShiftModelList1.add(workShiftModel);
            }
        }


        //WORK_SHIFT
        try {
            for (int i = 0; i < workShiftModelList2.size(); i++) {
                // Shift bounds and the current clock time are parsed with the same HH:mm:ss
                // pattern, so all three share one date and only time of day is compared. A parse
                // error stops the rest of this group, but the next group is still tried.
                Date starTime = format.parse(workShiftModelList2.get(i).getFromTime());
                Date stopTime = format.parse(workShiftModelList2.get(i).getToTime());
                SimpleDateFormat dateFormatCurrent = new SimpleDateFormat("HH:mm:ss");
                String timeNow = dateFormatCurrent.format(new Date());
                Date currentDate = format.parse(timeNow);

                if (isWithinShift(currentDate, starTime, stopTime)) {


                    // The first shift in list order whose range matches wins.
                    arrayList.add(workShiftModelList2.get(i).getWorkShiftId());
                    arrayList.add(workShiftModelList2.get(i).getName());

                    return arrayList;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < workShiftModelList1.size(); i++) {
                Date starTime = format.parse(workShiftModelList1.get(i).getFromTime());
                Date stopTime = format.parse(workShiftModelList1.get(i).getToTime());
                SimpleDateFormat dateFormatCurrent = new SimpleDateFormat("HH:mm:ss");
                String timeNow = dateFormatCurrent.format(new Date());
                Date currentDate = format.parse(timeNow);

                if (isWithinShift(currentDate, starTime, stopTime))

                {

                    arrayList.add(workShiftModelList1.get(i).getWorkShiftId());
                    arrayList.add(workShiftModelList1.get(i).getName());


                    return arrayList;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Ensures callers can always read indices 0 and 1; an empty result becomes two empty
        // strings.
        while (arrayList.size() < 2) {
            arrayList.add("");
        }


        return arrayList;


    }

    /**
     * Both ends are inclusive. When start is not after stop the range lies within one day;
     * otherwise it wraps past midnight. Example: for 22:00:00 to 06:00:00, 23:30:00 matches as not
     * before start and 05:00:00 matches as not after stop, while 12:00:00 matches neither.
     */
    private static boolean isWithinShift(Date current, Date start, Date stop) {
        if (!start.after(stop)) {
            return !current.before(start) && !current.after(stop);
        }
        return !current.before(start) || !current.after(stop);
    }
}
