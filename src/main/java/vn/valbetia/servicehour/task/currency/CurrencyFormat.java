/*
 * Turns a numeric amount into a currency string, choosing the currency and locale from three
 * stored preferences that are read again on every call. When the modify flag is off, output always
 * uses Vietnamese dong with the vi-VN locale pattern. When the flag is on, a stored currency code
 * and a stored locale marker can change either part. Four overloads for float, double, long and
 * int repeat the same logic and differ only in which NumberFormat.format overload receives the
 * value.
 */
package vn.valbetia.servicehour.task.currency;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

/**
 * Thay đổi tiền tệ
 *
 */
public class CurrencyFormat {

     /**
      * Formats a float, which reaches NumberFormat.format(double) by widening. The preferences are
      * looked up fresh here, so a change to them takes effect on the next call with no cache to
      * clear.
      */
     public static String priceFormat(Context context, float value) {
        // A missing flag counts as false, so with no stored setting the default VND branch runs.
        boolean modifyCurrency = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.currency.MODIFY_CURRENCY", false);
        String modifyCurrencySymbol = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_SYMBOL");
        String modifyCurrencyLocale = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_LOCALE");

        if (modifyCurrency) {
            // An empty stored code falls back to VND. Any other value must be a valid ISO 4217
            // code such as USD, or Currency.getInstance throws IllegalArgumentException.
            Currency currency = modifyCurrencySymbol.equals("") ? Currency.getInstance("VND") : Currency.getInstance(modifyCurrencySymbol);
            Locale locale = new Locale("vi", "VN");
            // The locale preference acts only as a switch: an empty value keeps the vi-VN pattern,
            // while any non-empty value selects Locale.US, whatever text it holds. Example: flag
            // true, code USD and an empty locale give a vi-VN style pattern carrying the US dollar
            // currency.
            NumberFormat format = modifyCurrencyLocale.equals("") ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getCurrencyInstance(Locale.US);
            // setCurrency runs after the locale is picked, so the chosen currency replaces the
            // locale's own default currency in the formatted symbol.
            format.setCurrency(currency);
            return format.format(value);
        } else {
            // Gives the same result as the modify branch with both preferences empty.
            Currency currency = Currency.getInstance("VND");
            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("vi", "VN"));
            format.setCurrency(currency);
            return format.format(value);
        }
    }

     /**
      * Same as the float overload, but the double passes straight through to format(double) with
      * no widening.
      */
     public static String priceFormat(Context context, double value) {
        boolean modifyCurrency = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.currency.MODIFY_CURRENCY", false);
        String modifyCurrencySymbol = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_SYMBOL");
        String modifyCurrencyLocale = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_LOCALE");

        if (modifyCurrency) {
            Currency currency = modifyCurrencySymbol.equals("") ? Currency.getInstance("VND") : Currency.getInstance(modifyCurrencySymbol);
            Locale locale = new Locale("vi", "VN");
            NumberFormat format = modifyCurrencyLocale.equals("") ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(currency);
            return format.format(value);
        } else {
            Currency currency = Currency.getInstance("VND");
            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("vi", "VN"));
            format.setCurrency(currency);
            return format.format(value);
        }
    }

     /**
      * Long values go to NumberFormat.format(long), so there is never a fractional part to round.
      */
     public static String priceFormat(Context context, long value) {
        boolean modifyCurrency = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.currency.MODIFY_CURRENCY", false);
        String modifyCurrencySymbol = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_SYMBOL");
        String modifyCurrencyLocale = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_LOCALE");

        if (modifyCurrency) {
            Currency currency = modifyCurrencySymbol.equals("") ? Currency.getInstance("VND") : Currency.getInstance(modifyCurrencySymbol);
            Locale locale = new Locale("vi", "VN");
            NumberFormat format = modifyCurrencyLocale.equals("") ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(currency);
            return format.format(value);
        } else {
            Currency currency = Currency.getInstance("VND");
            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("vi", "VN"));
            format.setCurrency(currency);
            return format.format(value);
        }
    }

     /**
      * The int is widened to long and formatted through format(long), exactly as in the long
      * overload.
      */
     public static String priceFormat(Context context, int value) {
        boolean modifyCurrency = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.currency.MODIFY_CURRENCY", false);
        String modifyCurrencySymbol = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_SYMBOL");
        String modifyCurrencyLocale = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_LOCALE");

        if (modifyCurrency) {
            Currency currency = modifyCurrencySymbol.equals("") ? Currency.getInstance("VND") : Currency.getInstance(modifyCurrencySymbol);
            Locale locale = new Locale("vi", "VN");
            NumberFormat format = modifyCurrencyLocale.equals("") ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(currency);
            return format.format(value);
        } else {
            Currency currency = Currency.getInstance("VND");
            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("vi", "VN"));
            format.setCurrency(currency);
            return format.format(value);
        }
    }


}
