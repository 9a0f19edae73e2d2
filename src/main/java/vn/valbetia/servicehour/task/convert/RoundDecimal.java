/*
 * Rounds a float or a double to a given number of decimal places with half-up rounding and returns
 * a BigDecimal.
 */
package vn.valbetia.servicehour.task.convert;

import java.math.BigDecimal;

public class RoundDecimal {

    public static BigDecimal round(float d, int decimalPlace) {
        // Building the BigDecimal from the decimal string avoids the float's binary expansion, so
        // 2.345f rounds to 2.35 rather than 2.34.
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    public static BigDecimal round(double d, int decimalPlace) {
        // This does the same for a double, using Double.toString for the shortest decimal form
        // before rounding.
        BigDecimal bd = new BigDecimal(Double.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

}
