/*
 * Maps numeric status codes to labels from a constants string array, which is loaded once when the
 * class is first used.
 */
package vn.valbetia.servicehour.task;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

public class ConvertStatus {

    private static final String lstStatus[] = MyApp.getAppContext().getResources().getStringArray(R.array.lst_status_constants);

    /**
     * Codes 0 to 5 index the array directly, and 7, 8 and 9 shift down to indexes 6, 7 and 8
     * because there is no entry for 6. Code 6 and any unlisted value return an empty string.
     */
    public static String convert(int status) {
        String statusChange = "";
        switch (status) {
            case 0:
                statusChange = lstStatus[0];
                break;
            case 1:
                statusChange = lstStatus[1];
                break;
            case 2:
                statusChange = lstStatus[2];
                break;
            case 3:
                statusChange = lstStatus[3];
                break;
            case 4:
                statusChange = lstStatus[4];
                break;
            case 5:
                statusChange = lstStatus[5];
                break;
            case 7:
                statusChange = lstStatus[6];
                break;
            case 8:
                statusChange = lstStatus[7];
                break;
            case 9:
                statusChange = lstStatus[8];
                break;
        }
        return statusChange;
    }
}
