/*
 * Holds shared string keys and integer tags for API tasks, as constants in a final class that has
 * no other members.
 */
package vn.valbetia.servicehour.task.api_task;

public final class ApiTaskUtil {

    /**
     * This key and the two action strings are plain markers whose values equal their own names.
     */
    public static final String KEY_LIST_TASK = "KEY_LIST_TASK";
    public static final String ACTION_SUCCESS = "ACTION_SUCCESS";
    public static final String ACTION_FAILED = "ACTION_FAILED";
    /**
     * Each broadcast name is the same as its string value, so the constant and the raw text can be
     * used interchangeably.
     */
    public static final String BROADCAST_SHIFT = "BROADCAST_SHIFT";
    public static final String BROADCAST_SHOP = "BROADCAST_SHOP";
    public static final String BROADCAST_STAFF = "BROADCAST_STAFF";
    public static final String BROADCAST_ROLE = "BROADCAST_ROLE";
    public static final String BROADCAST_UNIT = "BROADCAST_UNIT";
    public static final String BROADCAST_TRANSACTION_CATEGORY = "BROADCAST_TRANSACTION_CATEGORY";
    public static final String BROADCAST_PRICEGROUP = "BROADCAST_PRICEGROUP";
    public static final String BROADCAST_CUSTOMER = "BROADCAST_CUSTOMER";

    /**
     * The tag values cover 0 through 18 with no repeats, one per data kind, so any two tags
     * differ; a new tag should take 19 to keep them unique.
     */
    public static final int TAG_SHIFT = 4;
    public static final int TAG_STAFF = 2;
    public static final int TAG_SHOP = 6;
    public static final int TAG_ROLE = 7;
    public static final int TAG_UNIT = 1;
    public static final int TAG_TRANSACTION_CATEGORY = 3;
    public static final int TAG_PRICEGROUP = 0;
    public static final int TAG_CUSTOMER = 5;
    public static final int TAG_MENU_FOOD = 9;
    public static final int TAG_TABLE_AREA = 8;
    public static final int TAG_TIME_WORK_STAFF = 10;
    public static final int TAG_SHIFT_TRANSFER = 11;
    public static final int TAG_PROMOTION = 12;
    public static final int TAG_PRICE_POLICY = 13;
    public static final int TAG_EXTRA_PROPERTY_CUSTOMER = 14;
    public static final int TAG_PRINT_TEMPLATE = 15;
    public static final int TAG_ORDER_STATUS = 16;
    public static final int TAG_VOUCHER = 17;
    public static final int TAG_CARD_RANK = 18;

}
