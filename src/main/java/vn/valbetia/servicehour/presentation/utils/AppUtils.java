/*
 * Static helpers for string resources, the installed app's version, tablet detection and password
 * format. The string lookups fall back to the application context from MyApp when given null, and
 * they return an empty string on failure. The version lookups read the package info of the given
 * context's own package.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.valbetia.servicehour.presentation.MyApp;

public class AppUtils {

    /**
     * Only a null context triggers the fallback. If a non-null context's lookup throws, the method
     * returns an empty string without trying the application context.
     */
    public static String getStringResource(Context mContext, int res){
        if(mContext != null){
            try{
                return mContext.getResources().getString(res);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else{
            if(MyApp.getAppContext() != null){
                try{
                    return MyApp.getAppContext().getResources().getString(res);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns the versionCode of this app's package, or 0 when the package manager cannot find it.
     * A null context throws.
     */
    public static int getVesionApp(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info;
        int version = 0;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup as getVesionApp but returns versionName, with an empty string when the package
     * is not found.
     */
    public static String getVesionAppName(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info;
        String version = "";
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Treats the device as a tablet when the shorter screen side is at least 600 dp and the caller
     * allows it. Example: 1200 by 1920 pixels at density 2.0 gives 600 by 960 dp, so the result is
     * true when isTabletAllowed is true. context must be an Activity or the cast below throws.
     */
    public static boolean isTabletMode(Context context, boolean isTabletAllowed){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        float screenStandardDp = Math.min(widthDp, heightDp);
        return screenStandardDp >= 600 && isTabletAllowed;
    }

    /**
     * Activity overload with the same fallback rules. A bare null argument selects this overload,
     * since Activity is more specific than Context.
     */
    public static String getStringResource(Activity mContext, int res){
        if(mContext != null){
            try{
                return mContext.getResources().getString(res);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else{
            if(MyApp.getAppContext() != null){
                try{
                    return MyApp.getAppContext().getResources().getString(res);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * The whole string must match: at least six characters, with at least one ASCII digit and one
     * ASCII letter anywhere. Example: abc123 passes, abcdef fails for lack of a digit, and ab12
     * fails for length. A null password throws.
     */
    public static boolean validatePassword(String password){
        String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-zA-Z]).{6,})";

        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

}
