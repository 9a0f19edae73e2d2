/*
 * Turns a boolean setting into the localized show or hide label for display.
 */
package vn.valbetia.servicehour.task;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

public class ConfigTextConvert {


    public static String convertToString(boolean bol){
        if(bol) {
            return MyApp.getAppContext().getString(R.string.show);
        }else {
            return MyApp.getAppContext().getString(R.string.hide);
        }
    }

    /**
     * Inverse mapping for flags whose true value means hidden: false yields show and true yields
     * hide.
     */
    public static String convertToStringWrong(boolean bol){
        if(!bol) {
            return MyApp.getAppContext().getString(R.string.show);
        }else {
            return MyApp.getAppContext().getString(R.string.hide);
        }
    }
}
