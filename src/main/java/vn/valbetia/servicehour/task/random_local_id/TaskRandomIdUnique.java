/*
 * Builds local identifier strings by joining the current time in milliseconds, optionally a
 * zero-padded shop id, and a zero-padded number drawn from a per-kind NoRepeatRandom. The public
 * methods only choose the generator. The two private builders reset an exhausted generator before
 * drawing, so next() cannot return -1 here. Every public method is static synchronized, which also
 * serialises access to the shared timestamp and shop id fields.
 */
package vn.valbetia.servicehour.task.random_local_id;

import java.sql.Timestamp;

import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TaskRandomIdUnique {
    /**
     * Minimum widths for the padded parts; wider values are kept whole, not cut.
     */
    private final static int MAX_SHOP_ID = 6;
    private final static int MAX_RANDOM_ID = 3;
    private static Timestamp timestamp;
    private static String shopIdCurrent = GetDataToCommunicate.returnShopId(MyApp.getAppContext());

    /**
     * Pads to three digits, for example 7 becomes "007". Draws of 1000 or more from the 10000-wide
     * image-printer range keep four digits.
     */
    private static String generateRandomId(int value) {
        return String.format("%0" + MAX_RANDOM_ID + "d", value);
    }

    /**
     * Throws NumberFormatException if the shop id is not a decimal integer; "42" becomes "000042".
     */
    private static String generateShopId(String value) {
        return String.format("%0" + MAX_SHOP_ID + "d", Integer.parseInt(value));
    }

    public static synchronized String getRandomIdPrintImage() {
        return getStringLocalIdWithoutShopId(NoRepeatRandom.getInstanceImagePrinter());
    }

    public static synchronized String getStringInventoryTransactionLocalId() {
        return getStringLocalIdWithoutShopId(NoRepeatRandom.getInstanceInventoryTransactionId());
    }

    public static synchronized String getStringItemLocalId() {
        return getStringLocalId(NoRepeatRandom.getInstanceOrderItemId());
    }

    /**
     * Re-reads the shop id on each call rather than using the value read at class load. For time t
     * ms, shop "42" and draw 7, the result is t's digits followed by "000042007".
     */
    private static String getStringLocalId(NoRepeatRandom noRepeatRandom) {
        shopIdCurrent = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
        timestamp = new Timestamp(System.currentTimeMillis());
        if (noRepeatRandom.isFinished())
            noRepeatRandom.reset();
        int randomIdInt = noRepeatRandom.next();
        return String.valueOf(timestamp.getTime()) + generateShopId(shopIdCurrent) + generateRandomId(randomIdInt);
    }

    /**
     * Same layout without the shop part: the time digits followed by the three-digit padded draw.
     */
    private static String getStringLocalIdWithoutShopId(NoRepeatRandom noRepeatRandom) {
        timestamp = new Timestamp(System.currentTimeMillis());
        if (noRepeatRandom.isFinished())
            noRepeatRandom.reset();
        int randomIdInt = noRepeatRandom.next();
        return String.valueOf(timestamp.getTime()) + generateRandomId(randomIdInt);
    }

    public static synchronized String getStringOrderLocalId() {
        return getStringLocalId(NoRepeatRandom.getInstanceOrderId());
    }

    public static synchronized String getStringShiftTransferLocalId() {
        return getStringLocalId(NoRepeatRandom.getInstanceShiftTransferId());
    }

    public static synchronized String getStringTransactionLocalId() {
        return getStringLocalId(NoRepeatRandom.getInstanceTransactionId());
    }
}
