/*
 * Hands out integers from 0 up to a per-instance maximum without repeating until every value in
 * that range has been drawn. Each kind of identifier gets its own lazily created, shared instance,
 * so drawing for one kind never uses up values of another. A BitSet records which values were
 * taken. next() keeps picking at random until it finds a free value, and returns -1 once all are
 * used. After that, reset() clears the record so drawing can start over.
 */
package vn.valbetia.servicehour.task.random_local_id;

import android.provider.Settings;

import java.math.BigInteger;
import java.util.BitSet;
import java.util.Random;

import vn.valbetia.servicehour.presentation.MyApp;

public class NoRepeatRandom {
    private static String deviceId = Settings.Secure.getString(MyApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    /**
     * Default range size for every accessor except the image-printer one, giving values 0 to 999.
     */
    private static int MAX_RANGE = 1000;
    private static NoRepeatRandom instanceInventoryTransactionId;
    private static NoRepeatRandom instanceTransactionId;
    private static NoRepeatRandom instanceOrderItemId;
    private static NoRepeatRandom instanceOrderId;
    private static NoRepeatRandom instanceShiftTransferId;
    private static NoRepeatRandom instanceImagePrinter;
    /**
     * One bit per value in 0..max-1; a set bit means that value was returned since the last reset.
     */
    private BitSet used;
    private int max;
    private Random random;

    /**
     * Seeds with the creation time in milliseconds, so the order of values depends on when the
     * instance was first requested.
     */
    private NoRepeatRandom(int max) {
        this(max, System.currentTimeMillis());
    }

    private NoRepeatRandom(int max, long seed) {
        this.max = max;
        this.used = new BitSet(max);
        this.random = new Random(seed);
    }

    /**
     * Synchronized on the class, so concurrent first calls cannot create two instances; every
     * later call returns the same one.
     */
    public static synchronized NoRepeatRandom getInstanceInventoryTransactionId() {
        if (null != instanceInventoryTransactionId) return instanceInventoryTransactionId;
        instanceInventoryTransactionId = new NoRepeatRandom(MAX_RANGE);
        return instanceInventoryTransactionId;
    }

    public static synchronized NoRepeatRandom getInstanceTransactionId() {
        if (null != instanceTransactionId) return instanceTransactionId;
        instanceTransactionId = new NoRepeatRandom(MAX_RANGE);
        return instanceTransactionId;
    }

    public static synchronized NoRepeatRandom getInstanceOrderId() {
        if (null != instanceOrderId)
            return instanceOrderId;
        instanceOrderId = new NoRepeatRandom(MAX_RANGE);
        return instanceOrderId;
    }

    public static synchronized NoRepeatRandom getInstanceOrderItemId() {
        if (null != instanceOrderItemId)
            return instanceOrderItemId;
        instanceOrderItemId = new NoRepeatRandom(MAX_RANGE);
        return instanceOrderItemId;
    }

    /**
     * Unlike the other accessors, uses a range of 10000, so values run from 0 to 9999.
     */
    public static synchronized NoRepeatRandom getInstanceImagePrinter() {
        if (null != instanceImagePrinter)
            return instanceImagePrinter;
        instanceImagePrinter = new NoRepeatRandom(10000);

        return instanceImagePrinter;
    }

    public static synchronized NoRepeatRandom getInstanceShiftTransferId() {
        if (null != instanceShiftTransferId)
            return instanceShiftTransferId;
        instanceShiftTransferId = new NoRepeatRandom(MAX_RANGE);
        return instanceShiftTransferId;
    }

    public int getMax() {
        return max;
    }

    /**
     * Finished when the count of set bits equals max, meaning every value in range has been handed
     * out.
     */
    public boolean isFinished() {
        return (max == used.cardinality());
    }

    /**
     * Not synchronized itself; TaskRandomIdUnique calls it under its own class lock. Retries grow
     * as the set fills: with 999 of 1000 values used, finding the last one takes about 1000 draws
     * on average.
     */
    public int next() {
        if (isFinished()) return -1;

        int index;

        do {
            index = random.nextInt(max);
        } while (used.get(index));

        used.set(index);

        return index;
    }

    /**
     * Clears only the used record; the Random keeps its state, so the next round comes out in a
     * different order.
     */
    public void reset() {
        used.clear();
    }

    /**
     * Parses ANDROID_ID from its seventh character onward as hexadecimal and keeps the low 64
     * bits. A null id, an id too short to cut, or non-hex text is logged and gives 10.
     */
    private static long getDeviceId() {
        try {
            return (new BigInteger(deviceId.substring(6), 16).longValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10;
    }
}
