/*
 * Holds selection positions and a save flag in static fields, so every part of the process that
 * touches them shares one copy.
 */
package vn.valbetia.servicehour.data.local.model;

public class ConditionSelectedSave {
    public static String orderCode = "";
    public static boolean isSave = false;
    public static int positionTable = 0;
    public static int positionArea = 0;
    public static int positionStaft = 0;
    public static int positionTypeReport = 0;
    public static int positionWallet = 0;
    /**
     * Resets the flag and the area, table, positionStaft and report-type positions to 0, while
     * orderCode and positionWallet keep their current values.
     */
    public static void refeshValue() {
        isSave = false;
        positionArea = 0;
        positionTable = 0;
        positionStaft = 0;
        positionTypeReport = 0;
    }
}
