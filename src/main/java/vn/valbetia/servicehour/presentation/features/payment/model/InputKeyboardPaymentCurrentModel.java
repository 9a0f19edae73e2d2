/*
 * Holds the state of one numeric keypad entry on the payment screen: which field is being edited,
 * as one of the int codes below, whether the next key press is the first one, the typed text, its
 * numeric value and a wallet position. The no-argument constructor starts in payment-method mode
 * with empty text and a zero value.
 */
package vn.valbetia.servicehour.presentation.features.payment.model;

public class InputKeyboardPaymentCurrentModel {
    /**
     * Codes stored in type; 0 means no field has focus, and 1 to 8 each pick the field the keypad
     * writes into.
     */
    public static final int INPUT_TYPE_NON_FOCUS = 0;

    public static final int INPUT_TYPE_DISCOUNT_PRICE = 1;
    public static final int INPUT_TYPE_DISCOUNT_PERCENT = 2;
    public static final int INPUT_TYPE_SURCHARGE_PRICE = 3;
    public static final int INPUT_TYPE_SURCHARGE_PERCENT = 4;
    public static final int INPUT_TYPE_SHIPPING_PRICE = 5;

    // edit thuế
    public static final int INPUT_TYPE_TAX_PERCENT = 6;

    // edit giá phòng
    public static final int INPUT_TYPE_ROOM_PRICE = 7;

    public static final int INPUT_TYPE_PAYMENT_METHOD = 8;

    /**
     * New instances made without arguments start on the payment-method field, not on the non-focus
     * code.
     */
    int type = INPUT_TYPE_PAYMENT_METHOD;

    boolean firstInput = true;

    String text = "";

    double value = 0;

    int positionWallet = 0;

    public InputKeyboardPaymentCurrentModel() {

    }

    /**
     * Starts a fresh edit of the given field: text is emptied and firstInput is set back to true,
     * while positionWallet keeps its default of 0.
     */
    public InputKeyboardPaymentCurrentModel(int type, double value) {
        this.type = type;
        this.firstInput = true;
        this.value = value;
        this.text = "";
    }

    public int getPositionWallet() {
        return positionWallet;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public boolean isFirstInput() {
        return firstInput;
    }

    public void setFirstInput(boolean firstInput) {
        this.firstInput = firstInput;
    }

    public void setPositionWallet(int positionWallet) {
        this.positionWallet = positionWallet;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
