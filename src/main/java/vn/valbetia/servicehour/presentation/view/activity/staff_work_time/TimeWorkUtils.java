/*
 * Turns a comma-separated string of weekday numbers into a comma-joined list of weekday names.
 * getArrayIntFromString splits the string and maps each number to an array index through
 * getIndexFromNumberWeekdayCalender, and createStringWeekdays looks each index up with
 * getWeekdayString and cuts the trailing separator with subEndString.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import java.util.ArrayList;
import java.util.List;

public class TimeWorkUtils {

    public static List<Integer> getArrayIntFromString(String dataString) {
        List<Integer> listInt = new ArrayList<>();
        if (dataString == null || dataString.equalsIgnoreCase("")) {
            return listInt;
        }
        // A part that is not an integer makes parseInt throw; the list built so far is returned,
        // so "2,x,3" yields just [0].
        try {
            String arr[] = dataString.split(",");
            for (int i = 0; i < arr.length; i++) {
                int number = getIndexFromNumberWeekdayCalender(arr[i].trim());
                listInt.add(number);
            }
        } catch (Exception e) {
            return listInt;
        }
        return listInt;
    }

    public static int getIndexFromNumberWeekdayCalender(String number) {
        if (number.equalsIgnoreCase("")) {
            return -1;
        }
        int index = -1;
        int intCheck = Integer.parseInt(number);
        // Number 1 maps to the last index 6 and 2 through 7 map to 0 through 5; any other number,
        // such as 0 or 9, passes through unchanged.
        switch (intCheck) {
            case 1:
                index = 6;
                break;
            case 2:
                index = 0;
                break;
            case 3:
                index = 1;
                break;
            case 4:
                index = 2;
                break;
            case 5:
                index = 3;
                break;
            case 6:
                index = 4;
                break;
            case 7:
                index = 5;
                break;
            default:
                index = intCheck;
                break;
        }
        return index;
    }

    public static String createStringWeekdays(List<Integer> listDays, String arrStringWeekdays[]) {
        String sRTurn = "";
        for (int i = 0; i < listDays.size(); i++) {
            // Each name is followed by ", ", so indexes [0, 6] build name0 + ", " + name6 + ", "
            // before the last two characters are cut.
            sRTurn += getWeekdayString(listDays.get(i), arrStringWeekdays) + ", ";
        }
        if (sRTurn.equalsIgnoreCase("")) {
            return sRTurn;
        } else {
            sRTurn = subEndString(sRTurn);
        }

        return sRTurn;
    }

    public static String subEndString(String dataString) {
        if (!dataString.equalsIgnoreCase("")) {
            // Expects a non-empty input to end with the two-character separator; a one-character
            // string would make substring throw.
            return dataString.substring(0, dataString.length() - 2);
        } else {
            return dataString;
        }
    }

    public static String getWeekdayString(int dayOrder, String[] arrStringWeekdays) {
        String dayOfWeek;
        switch (dayOrder) {
            case 0:
                dayOfWeek = arrStringWeekdays[0];
                break;
            case 1:
                dayOfWeek = arrStringWeekdays[1];
                break;
            case 2:
                dayOfWeek = arrStringWeekdays[2];
                break;
            case 3:
                dayOfWeek = arrStringWeekdays[3];
                break;
            case 4:
                dayOfWeek = arrStringWeekdays[4];
                break;
            case 5:
                dayOfWeek = arrStringWeekdays[5];
                break;
            case 6:
                dayOfWeek = arrStringWeekdays[6];
                break;
            // Indexes outside 0 to 6 show as "..." instead of reading the array, so the array
            // needs at least seven entries for the listed cases.
            default:
                dayOfWeek = "...";
        }
        return dayOfWeek;
    }
}
