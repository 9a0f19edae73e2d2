/*
 * Holds one entry of a feature menu: a label, an int colour value, an int drawable resource for
 * its icon and an int type code. PopupFuncAdapter shows the label and icon, and hands the type
 * code to its click listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter;

public class ItemFeature {

    /**
     * The twenty constants below take each value from 0 to 19 exactly once, so any two of them can
     * be told apart by a plain int comparison.
     */
    public static final int CUSTOMER = 16;
    public static final int TABLE_DETAIL = 19;
    public static final int CANCEL_ORDER = 4;
    public static final int CHANGE_TABLE = 1;
    public static final int MERGE_TABLE = 2;
    public static final int NUMBER_CUSTOMER = 15;
    public static final int NOTE = 18;
    public static final int ORDER_HISTORY = 12;
    public static final int PRINT_KITCHEN = 8;
    public static final int PRINT_TEMPORARY = 7;
    public static final int RETURN_FOOD = 3;
    public static final int ROOM_RATES_SETTING = 11;
    public static final int SEARCH = 10;
    public static final int SETTING_COMMON = 13;
    public static final int SETTING_PICTURE = 14;
    public static final int SPLIC_ORDER = 6;
    public static final int SYNC = 0;
    public static final int WRITE_DEBT = 9;
    public static final int CREATE_NEW_ORDER = 5;
    public static final int EMPLOYEE = 17;

    private String feature;
    private int typeFeature;
    /**
     * PopupFuncAdapter passes this to setImageResource, and a value of 0 clears the image instead
     * of loading an icon.
     */
    private int urlIcon;
    private int colorHexa;

    public ItemFeature(String feature, int colorHexa, int urlIcon, int typeFeature) {
        this.feature = feature;
        this.urlIcon = urlIcon;
        this.typeFeature = typeFeature;
        this.colorHexa = colorHexa;
    }

    public int getColorHexa() {
        return colorHexa;
    }

    public String getFeature() {
        return feature;
    }

    public int getTypeFeature() {
        return typeFeature;
    }

    public int getUrlIcon() {
        return urlIcon;
    }


    public void setColorHexa(int colorHexa) {
        this.colorHexa = colorHexa;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setTypeFeature(int typeFeature) {
        this.typeFeature = typeFeature;
    }

    public void setUrlIcon(int urlIcon) {
        this.urlIcon = urlIcon;
    }
}
