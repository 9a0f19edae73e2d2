/*
 * String keys naming PIN-entry dialog settings, such as card number, amount, timeout, length
 * bounds, sound, merchant and button labels. The class holds constants only.
 */
package app.pinpad;

public class DialogParams {
    /**
     * Writers and readers of these settings stay in step only if both use these constants, because
     * a misspelt key literal would simply not match.
     */
    public static final String cardNumKey = "cardNum";
    public static final String amountKey = "amount";
    public static final String timeoutKey = "timeout";
    public static final String randomKey = "random";
    public static final String withDisplayBarKey = "withDisplayBar";
    public static final String withDisplayAmountKey = "withDisplayAmount";
    public static final String minLenKey = "minLen";
    public static final String maxLenKey = "maxLen";
    public static final String isHasSoundKey = "isHasSound";
    public static final String merchantKey = "merchant";
    public static final String isOfflinePinKey = "isOfflinePin";
    public static final String upTipKey = "upTip";
    public static final String hintKey = "hint";
    public static final String confirmKey = "confirm";
    public static final String cancelKey = "cancel";
    public static final String clearKey = "clear";
    public static final String withCardNumKey = "withCardNum";
}
