/*
 * Static helpers for a shop app's print templates, plus small conversion and date utilities.
 * Template text and shop-name styling come from JSON stored on the current shop record
 * (getDataTemplatePrint) and are applied to TextViews (setUIPrint, setFontAndSizeShopName). For
 * editing, field values are gathered into a map under the keys title, header_1 to header_5, font
 * and size (CreateMapCheckIsDefault). checkIsDefault then flags each field against default string
 * resources, checkHasChange reports whether any flag is false, and setMapPrintIsDefault blanks the
 * default fields. Other helpers encode Long-to-Long maps as "key,value-" text, format
 * start-of-period dates, parse ints leniently and split a quantity-change string; no state is kept
 * between calls.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class Utils {

    /**
     * listValue must hold at least six entries: index 0 is the title and indexes 1 to 5 are
     * header_1 to header_5. listValueOld and listValueOldFont are read only when type is 0, and
     * each needs at least two entries (font, then size). Prefixing with "" turns a null element
     * into the text "null". The keys written here are the ones checkIsDefault reads.
     */
    public static Map<String, String> CreateMapCheckIsDefault(List<String> listValue, List<String> listValueOld, List<String> listValueOldFont, int type) {
        Map<String, String> mapResult = new HashMap<>();
        mapResult.put("title", "" + listValue.get(0));
        mapResult.put("header_1", "" + listValue.get(1));
        mapResult.put("header_2", "" + listValue.get(2));
        mapResult.put("header_3", "" + listValue.get(3));
        mapResult.put("header_4", "" + listValue.get(4));
        mapResult.put("header_5", "" + listValue.get(5));

        if (type == 0) {
            mapResult.put("font", "" + listValueOld.get(0));
            mapResult.put("size", "" + listValueOld.get(1));

            mapResult.put("fontOld", "" + listValueOldFont.get(0));
            mapResult.put("sizeOld", "" + listValueOldFont.get(1));
        }

        return mapResult;
    }

    /**
     * Returns true as soon as any flag is false, which in checkIsDefault's output means some field
     * differs from its default. A null or empty map returns false. A null Boolean value would
     * throw when unboxed.
     */
    public static boolean checkHasChange(Map<String, Boolean> mapCheckHasChange) {
        if (mapCheckHasChange != null && mapCheckHasChange.size() != 0) {
            for (Map.Entry<String, Boolean> entry : mapCheckHasChange.entrySet()) {
                if (!entry.getValue()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Every field starts as true (default) and is set to false when its trimmed text does not
     * match the expected resource string, ignoring case. A header typed with extra spaces or
     * different capitals therefore still counts as default. The title resource depends on type: 0
     * uses the payment-order title, 1 the provisional-bill title, and any other type leaves title
     * true. A missing text key becomes "null" through concatenation and so is flagged as changed.
     */
    public static Map<String, Boolean> checkIsDefault(Map<String, String> mapValueUI, int type) {
        Map<String, Boolean> mapResult = new HashMap<>();

        String title = "" + mapValueUI.get("title");
        title = title.trim();
        String header_1 = "" + mapValueUI.get("header_1");
        header_1 = header_1.trim();
        String header_2 = "" + mapValueUI.get("header_2");
        header_2 = header_2.trim();
        String header_3 = "" + mapValueUI.get("header_3");
        header_3 = header_3.trim();
        String header_4 = "" + mapValueUI.get("header_4");
        header_4 = header_4.trim();
        String header_5 = "" + mapValueUI.get("header_5");
        header_5 = header_5.trim();

        mapResult.put("title", true);
        mapResult.put("header_1", true);
        mapResult.put("header_2", true);
        mapResult.put("header_3", true);
        mapResult.put("header_4", true);
        mapResult.put("header_5", true);

        mapResult.put("font", true);
        mapResult.put("size", true);

        switch (type) {
            case 0:
                if (!title.equalsIgnoreCase(getRes().getString(R.string.title_payment_order))) {
                    mapResult.put("title", false);
                }
                break;
            case 1:
                if (!title.equalsIgnoreCase(getRes().getString(R.string.title_provisional_bill))) {
                    mapResult.put("title", false);
                }
                break;
        }

        if (!header_1.equalsIgnoreCase(getRes().getString(R.string.print_title_table))) {
            mapResult.put("header_1", false);
        }

        if (!header_2.equalsIgnoreCase(getRes().getString(R.string.print_title_food_name))) {
            mapResult.put("header_2", false);
        }


        if (!header_3.equalsIgnoreCase(getRes().getString(R.string.print_title_food_number))) {
            mapResult.put("header_3", false);
        }


        if (!header_4.equalsIgnoreCase(getRes().getString(R.string.print_title_food_price))) {
            mapResult.put("header_4", false);
        }


        if (!header_5.equalsIgnoreCase(getRes().getString(R.string.print_title_food_money))) {
            mapResult.put("header_5", false);
        }
        // font and size are neither prefixed nor trimmed, so with type 0 the map must contain
        // both, or equalsIgnoreCase is called on null. They are compared with the fontOld and
        // sizeOld entries rather than with resources.
        if (type == 0) {
            String font = mapValueUI.get("font");
            String fontOld = mapValueUI.get("fontOld");

            String size = mapValueUI.get("size");
            String sizeOld = mapValueUI.get("sizeOld");

            if (!font.equalsIgnoreCase(fontOld)) {
                mapResult.put("font", false);
            }

            if (!size.equalsIgnoreCase(sizeOld)) {
                mapResult.put("size", false);
            }
        }
        return mapResult;
    }

    /**
     * Returns true when any text remains after trimming. A null argument becomes the four-letter
     * text "null" and therefore returns true.
     */
    public static boolean checkString(String str) {
        str = str + "";
        str = str.trim();
        return !str.equalsIgnoreCase("");

    }

    /**
     * Reads the format written by convertHashMapToString: entries separated by "-", key and value
     * separated by ",". For example, "3,10-7,2-" splits into "3,10" and "7,2" (the trailing empty
     * piece is dropped by split), giving {3=10, 7=2}. Pieces of length 0 or 1 are skipped. A piece
     * with no comma or a non-numeric part throws, and a repeated key keeps its last value.
     */
    public static HashMap<Long, Long> convertStringToHashMap(String txt) {
        HashMap<Long, Long> res = new HashMap<>();
        if (txt != null && !txt.equals("")) {
            String[] arr = txt.split("-");
            for (String item : arr) {
                if (item.length() > 1) {
                    String key = item.split(",")[0];
                    String value = item.split(",")[1];
                    res.put(Long.parseLong(key), Long.parseLong(value));
                }
            }
        }
        return res;
    }

    /**
     * Every entry is written as key,value followed by "-", so non-empty output always ends with
     * "-". Entries appear in HashMap iteration order, not insertion order. A null or empty map
     * gives "".
     */
    public static String convertHashMapToString(HashMap<Long, Long> hm) {
        String txt = "";
        if (hm != null && hm.size() != 0) {
            for (Map.Entry entry : hm.entrySet()) {
                txt += entry.getKey() + "," + entry.getValue() + "-";
            }
        }
        return txt;
    }

    /**
     * Falls back to 320 if reading the display metrics throws.
     */
    public static int getDPI(Context context) {
        int result = 320;
        try {
            result = context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Sets the day of month to 1 and keeps the current time of day; the pattern decides which
     * parts appear in the text.
     */
    public static String getMothTime(SimpleDateFormat simpleFormat) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        return simpleFormat.format(c.getTime());
    }

    /**
     * All resource lookups here, including the default strings in checkIsDefault, go through the
     * application context held by MyApp.
     */
    public static Resources getRes() {
        return MyApp.getAppContext().getResources();
    }

    /**
     * Formats the current moment with the given pattern; the text is whatever that pattern
     * produces.
     */
    public static String getTodayTimeInMili(SimpleDateFormat simpleFormat) {
        Date date = new Date();
        String timeInMili = simpleFormat.format(date);

        return timeInMili;
    }

    /**
     * Uses the same "key,value-" format as convertStringToHashMap but keeps only the values, each
     * followed by a comma: "3,10-7,2-" becomes "10,2,". A piece with no comma throws.
     */
    public static String getValueOnlyFromKeyValueString(String txt) {
        String result = "";
        if (txt != null && !txt.equals("")) {
            String[] arr = txt.split("-");
            for (String item : arr) {
                if (item.length() > 1) {
                    result += item.split(",")[1] + ",";
                }
            }
        }
        return result;
    }

    /**
     * Moves to the calendar's first day of the current week, which depends on the default locale;
     * the time of day is unchanged.
     */
    public static String getWeekTime(SimpleDateFormat simpleFormat) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return simpleFormat.format(c.getTime());
    }

    // get ngày đầu tiên của năm
    public static String getYearTime(SimpleDateFormat simpleFormat) {
        // The time of day is kept; only the date moves to day 1 of the current year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return simpleFormat.format(c.getTime());
    }

    /**
     * Calendar.add rolls back across month and year boundaries, so January 1 becomes December 31
     * of the previous year.
     */
    public static String getYesterdayTime(SimpleDateFormat simpleFormat) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return simpleFormat.format(c.getTime());
    }

    /**
     * Converts each axis from pixels to inches using that axis's physical DPI, then takes the
     * diagonal. For example, 1200x1920 pixels at 213 dpi on both axes gives about 5.63 by 9.01
     * inches, so sqrt(31.7 + 81.2) is about 10.6 inches. That is at least 6.5, so the method
     * returns true.
     */
    public static boolean isTablet(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Device is a 7" tablet

        return screenInches >= 6.5;
    }

    /**
     * The font name is loaded from the asset fonts/<name>.ttf. If loading fails, the default
     * typeface is used instead. The size is applied in sp only when it parses to a non-zero int.
     * The outer catch swallows any other failure and leaves the view as it was.
     */
    public static void setFontAndSizeShopName(TextView tvShopName, Context context, int type) {
        try {
            String font = "";
            String size = "";

            Map<String, String> mapValue = getDataTemplatePrint(context, type);
            font = "" + mapValue.get("font");
            size = "" + mapValue.get("size");

            // Concatenating "" with null gives "null", so absent entries are reset to empty here.
            // checkString then rejects them, and no asset named null.ttf is tried.
            if (mapValue.get("font") == null) {
                font = "";
            }

            if (mapValue.get("size") == null) {
                size = "";
            }

            if (checkString(font)) {
                try {
                    String pathFont = "fonts/" + font + ".ttf";
                    Typeface typeface = Typeface.createFromAsset(MyApp.getAppContext().getAssets(), pathFont);
                    tvShopName.setTypeface(typeface);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tvShopName.setTypeface(Typeface.DEFAULT);
                }
            }

            // stringToInt returns 0 for empty or non-numeric text, and 0 skips setTextSize.
            int sizeFont = stringToInt(size);
            if (sizeFont != 0) {
                tvShopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeFont);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Any parse failure, including null input, returns 0, so a failed parse cannot be told apart
     * from the text "0".
     */
    public static int stringToInt(String st) {
        int i = 0;
        try {
            i = Integer.parseInt(st);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Type 0 reads the six text keys and type 1 reads font and size. Other types, or a null
     * object, give an empty map. All the gets run before any put, so a missing key or a non-string
     * value throws, is caught, and leaves the map empty for that type.
     */
    public static Map<String, String> getMapPrint(JSONObject jsonObject, int type) {
        Map<String, String> mapValuePrint = new HashMap<>();

        switch (type) {
            case 0:
                try {
                    if (jsonObject != null) {
                        String title = "" + (String) jsonObject.get("title");
                        String header_1 = "" + (String) jsonObject.get("header_1");
                        String header_2 = "" + (String) jsonObject.get("header_2");
                        String header_3 = "" + (String) jsonObject.get("header_3");
                        String header_4 = "" + (String) jsonObject.get("header_4");
                        String header_5 = "" + (String) jsonObject.get("header_5");

                        mapValuePrint.put("title", title);
                        mapValuePrint.put("header_1", header_1);
                        mapValuePrint.put("header_2", header_2);
                        mapValuePrint.put("header_3", header_3);
                        mapValuePrint.put("header_4", header_4);
                        mapValuePrint.put("header_5", header_5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (jsonObject != null) {
                        String font = "" + (String) jsonObject.get("font");
                        String size = "" + (String) jsonObject.get("size");

                        mapValuePrint.put("font", font);
                        mapValuePrint.put("size", size);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return mapValuePrint;
    }

    /**
     * Only non-blank values overwrite a view, and null views are skipped. The font and size keys
     * match no case and are ignored, so the views keep their current text for any field the
     * template lacks.
     */
    public static void setUIPrint(Context context, TextView tvTitleTemplate, TextView tvHeader_1Template, TextView tvHeader_2Template, TextView tvHeader_3Template, TextView tvHeader_4Template, TextView tvHeader_5Template, int type) {
        Map<String, String> mapValuePrint = new HashMap<>();
        Map<String, String> mapValue = getDataTemplatePrint(context, type);

        for (Map.Entry<String, String> entry : mapValue.entrySet()) {
            String key = "" + entry.getKey();
            String value = "" + entry.getValue();
            if (checkString(value)) {
                switch (key) {
                    case "title":
                        if (tvTitleTemplate != null) {
                            tvTitleTemplate.setText(value);
                        }
                        break;
                    case "header_1":
                        if (tvHeader_1Template != null) {
                            tvHeader_1Template.setText(value);
                        }
                        break;
                    case "header_2":
                        if (tvHeader_2Template != null) {
                            tvHeader_2Template.setText(value);
                        }
                        break;
                    case "header_3":
                        if (tvHeader_3Template != null) {
                            tvHeader_3Template.setText(value);
                        }
                        break;
                    case "header_4":
                        if (tvHeader_4Template != null) {
                            tvHeader_4Template.setText(value);
                        }
                        break;
                    case "header_5":
                        if (tvHeader_5Template != null) {
                            tvHeader_5Template.setText(value);
                        }
                        break;
                }
            }
        }

    }

    /**
     * The shop is looked up by the id returned for this context. template_bill (type 0) or
     * template_temp (type 1) supplies the six text keys, and shop_name_design supplies font and
     * size. A parse error stops the rest of the method, but entries already put are kept. Because
     * the six text gets run before their puts, a missing header key yields no text entries, and
     * shop_name_design is then never read.
     */
    public static Map<String, String> getDataTemplatePrint(Context context, int type) {
        Map<String, String> mapValuePrint = new HashMap<>();
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));

        if (shopModel != null && Utils.checkString("" + shopModel.getTemplate_print())) {
            try {
                JSONObject jsonObject = new JSONObject(shopModel.getTemplate_print());
                JSONObject jsonData = null;

                switch (type) {
                    case 0:
                        if (!jsonObject.isNull("template_bill")) {
                            jsonData = jsonObject.getJSONObject("template_bill");
                        }
                        break;
                    case 1:
                        if (!jsonObject.isNull("template_temp")) {
                            jsonData = jsonObject.getJSONObject("template_temp");
                        }
                        break;
                }

                if (jsonData != null) {
                    String title = "" + (String) jsonData.get("title");
                    String header_1 = "" + (String) jsonData.get("header_1");
                    String header_2 = "" + (String) jsonData.get("header_2");
                    String header_3 = "" + (String) jsonData.get("header_3");
                    String header_4 = "" + (String) jsonData.get("header_4");
                    String header_5 = "" + (String) jsonData.get("header_5");

                    mapValuePrint.put("title", title);
                    mapValuePrint.put("header_1", header_1);
                    mapValuePrint.put("header_2", header_2);
                    mapValuePrint.put("header_3", header_3);
                    mapValuePrint.put("header_4", header_4);
                    mapValuePrint.put("header_5", header_5);
                }

                // Read for every type, so setFontAndSizeShopName gets font and size whether it
                // passes type 0 or 1.
                if (!jsonObject.isNull("shop_name_design")) {
                    jsonData = jsonObject.getJSONObject("shop_name_design");

                    if (jsonData != null) {
                        String font = "" + (String) jsonData.get("font");
                        String size = "" + (String) jsonData.get("size");

                        mapValuePrint.put("font", font);
                        mapValuePrint.put("size", size);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mapValuePrint;
    }

    /**
     * mapCheckIsDefault must contain all six text keys, because a missing one throws when unboxed.
     * listValue is changed in place, so the caller's list also sees the blanked entries.
     */
    public static Map<String, String> setMapPrintIsDefault(Map<String, Boolean> mapCheckIsDefault, List<String> listValue) {
        Map<String, String> mapValuePrint = new HashMap<>();

        boolean isDeTitle = mapCheckIsDefault.get("title");
        boolean isDeHeader1 = mapCheckIsDefault.get("header_1");
        boolean isDeHeader2 = mapCheckIsDefault.get("header_2");
        boolean isDeHeader3 = mapCheckIsDefault.get("header_3");
        boolean isDeHeader4 = mapCheckIsDefault.get("header_4");
        boolean isDeHeader5 = mapCheckIsDefault.get("header_5");

        if (isDeTitle) {
            listValue.set(0, "");
        }

        if (isDeHeader1) {
            listValue.set(1, "");
        }

        if (isDeHeader2) {
            listValue.set(2, "");
        }

        if (isDeHeader3) {
            listValue.set(3, "");
        }

        if (isDeHeader4) {
            listValue.set(4, "");
        }

        if (isDeHeader5) {
            listValue.set(5, "");
        }
        mapValuePrint.put("title", listValue.get(0));
        mapValuePrint.put("header_1", listValue.get(1));
        mapValuePrint.put("header_2", listValue.get(2));
        mapValuePrint.put("header_3", listValue.get(3));
        mapValuePrint.put("header_4", listValue.get(4));
        mapValuePrint.put("header_5", listValue.get(5));
        // has_change joins all six values, so it is empty only when every field is default or
        // already blank. For example, if only header_2 was changed to "Dish", has_change is
        // "Dish".
        String checkHasChange = listValue.get(0) + listValue.get(1) + listValue.get(2) + listValue.get(3) + listValue.get(4) + listValue.get(5);
        mapValuePrint.put("has_change", checkHasChange);

        return mapValuePrint;
    }

    public static String[] stringToArrayChangeQuantityOrderItem(String data) {
        String[] dataPush = new String[6];

        String[] dataSplit = data.split("\n");
        if (dataSplit.length >= 3) {
            dataPush[0] = dataSplit[0];
            String data_1 = dataSplit[1];
            String[] dataLastQuantity_1 = data_1.split("/");
            dataPush[1] = dataLastQuantity_1[0];
            dataPush[2] = dataLastQuantity_1[1];
            String data_2 = dataSplit[2];
            String[] dataLastQuantity_2 = data_2.split("/");
            dataPush[3] = dataLastQuantity_2[0];
            dataPush[4] = dataLastQuantity_2[1];
            if (dataSplit.length == 4) {
                String data_3 = dataSplit[3];
                dataPush[5] = data_3;
            }
        }

        return dataPush;
    }
}
