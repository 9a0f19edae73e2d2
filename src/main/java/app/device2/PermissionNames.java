/*
 * String constants naming the permissions for the card readers, printer, PIN pad operations, EMV,
 * money box, LED, ID card and safe module, plus one mutable static flag.
 */
package app.device2;

public class PermissionNames {
    public static final String msrPermission = "android.permission.CLOUDPOS_MSR";
    public static final String smartCardPermission = "android.permission.CLOUDPOS_SMARTCARD";
    public static final String contactlessCardPermission = "android.permission.CLOUDPOS_CONTACTLESS_CARD";
    public static final String printerPermission = "android.permission.CLOUDPOS_PRINTER";
    public static final String pinpadPermission = "android.permission.CLOUDPOS_PINPAD";
    /**
     * PIN pad access is split by operation, so each of these names covers a single kind of call,
     * separate from the general pinpadPermission.
     */
    public static final String pinBlockPermission = "android.permission.CLOUDPOS_PIN_GET_PIN_BLOCK";
    public static final String pinMacPermission = "android.permission.CLOUDPOS_PIN_MAC";
    public static final String pinEncryptDataPermission = "android.permission.CLOUDPOS_PIN_ENCRYPT_DATA";
    public static final String pinUpdateMasterKeyPermission = "android.permission.CLOUDPOS_PIN_UPDATE_MASTER_KEY";
    public static final String pinUpdateUserKeyPermission = "android.permission.CLOUDPOS_PIN_UPDATE_USER_KEY";
    public static final String emvPermission = "android.permission.CLOUDPOS_EMV";
    public static final String moneyBoxPermission = "android.permission.CLOUDPOS_MONEYBOX";
    public static final String ledPermission = "android.permission.CLOUDPOS_LED";
    /**
     * Permission names are compared as exact strings, so the mixed-case "IDCard" suffix must be
     * kept as written.
     */
    public static final String idCardPermission = "android.permission.CLOUDPOS_IDCard";
    public static final String safeModulePermission = "android.permission.CLOUDPOS_SAFE_MODULE";
    /**
     * Static and non-final, so it is one process-wide value that starts false; nothing in this
     * class sets it.
     */
    static public boolean granted;
}
