/*
 * Judges a number by its decimal text rather than its arithmetic value. checkNumber sorts the
 * integer part into three classes, and the roundNumber overloads test the digits after the dot.
 * Two of the overloads first round through RoundDecimal. Each builds its text with String.valueOf
 * and splits it at the first dot.
 */
package vn.valbetia.servicehour.task;

import vn.valbetia.servicehour.task.convert.RoundDecimal;

public class RoundNumber {
    /**
     * Returns 1 when the integer part is exactly 1, 2 when it is above 1, and 0 otherwise. For
     * example, 1.5f gives "1" and returns 1, 3.0f returns 2, and 0.25f and -2.0f both return 0.
     */
    public static int checkNumber(float number){
        int coutInNumber=0;
        String s = String.valueOf(number);
        if (s.contains(",")) {
            s = s.replace(",", ".");
        } else {
            if (s.contains(".")) {
            } else {
                s = "";
            }
        }
        int startIndex = 0;
        int endIndex = s.indexOf(".");
        String part1 = s.substring(startIndex, endIndex);
        if (Integer.parseInt(part1) == 1){
            coutInNumber = 1;
        } else if (Integer.parseInt(part1) == 0){
        } else if (Integer.parseInt(part1) > 1){
            coutInNumber = 2;
        }
        return coutInNumber;
    }
    /**
     * True only when the digits after the dot parse to zero: 2.0f gives "0" and true, while 2.5f
     * gives "5" and false. Any parse error is printed and leaves the result false.
     */
    public static boolean roundNumber(float number){
        boolean result = false;
        String s = String.valueOf(number);
        if (s.contains(",")) {
            s = s.replace(",", ".");
        } else {
            if (s.contains(".")) {
            } else {
                s = "";
            }
        }
        int startIndex = s.indexOf(".") + 1;
        String part1 = s.substring(startIndex);
        try {
            if (Integer.parseInt(part1) == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Same test, but on the text of RoundDecimal.round(number, 2), so only the digits that result
     * prints after its dot are checked.
     */
    public static boolean roundNumber(double number){
        boolean result = false;
        String s = String.valueOf(number);
        if (s.contains(",")) {
            s = RoundDecimal.round(number, 2).toString();
            s = s.replace(",", ".");
        } else {
            if (s.contains(".")) {
                s = RoundDecimal.round(number, 2).toString();
            } else {
                s = "";
            }
        }
        int startIndex = s.indexOf(".") + 1;
        String part1 = s.substring(startIndex);
        if (Integer.parseInt(part1) == 0){
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Rounds to six places, then accepts a fraction that parses to zero or has no more than limit
     * digits. With limit 2, the text "1.25" passes and "1.125" does not.
     */
    public static boolean roundNumber(double number, int limit){
        boolean result = false;
        String s = String.valueOf(number);
        if (s.contains(",")) {
            s = RoundDecimal.round(number, 6).toString();
            s = s.replace(",", ".");
        } else {
            if (s.contains(".")) {
                s = RoundDecimal.round(number, 6).toString();
            } else {
                s = "";
            }
        }
        int startIndex = s.indexOf(".") + 1;
        String part1 = s.substring(startIndex);
        if (Integer.parseInt(part1) == 0){
            result = true;
        } else {
            if (part1.length() <= limit){
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
