/*
 * Looks up a table status label by number. 9 reads index 5, and every other number is itself the
 * index.
 */
package vn.valbetia.servicehour.task;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

public class ConvertNumberToString {

    public static String convertStatus(int number){
        String arr[] = MyApp.getAppContext().getResources().getStringArray(R.array.lst_status_table);
        if(number == 9){
            return arr[5];
        }else {
            return arr[number];
        }
    }
}
