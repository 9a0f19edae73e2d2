/*
 * Shows a numeric keypad dialog that edits an order line's quantity and unit price, and reports
 * both back through a listener. show or showDialogInteriorShop builds a new Dialog, binds its
 * views and wires the key listeners. It then fills in the price string, the quantity text and the
 * total from the order item. Each digit key goes through calculate, which adds the digit to the
 * quantity text or to the raw price string depending on mode, then recomputes the total as price
 * times quantity. The point and clear keys edit the same shared state (mode, price, the first-key
 * flags and count), and the allow buttons parse the shown values and pass them to the listener
 * before dismissing.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class QuantityDialog {

    /**
     * Mode values choose which field the keypad edits. show may also set mode to -1, which matches
     * neither, so the digit, point and clear keys then change neither field.
     */
    protected static final int MODE_QUANTITY = 1;
    protected static final int MODE_PRICE = 2;
    /**
     * Marker passed to calculate to recompute the total instead of adding a digit. No keypad digit
     * equals it.
     */
    private static final String RECALCULATE = "RECALCULATE";
    protected Context context;
    protected TextView tvQuantity;
    protected TextView tvOne;
    protected TextView tvTwo;
    protected TextView tvThree;
    protected TextView tvFour;
    protected TextView tvFive;
    protected TextView tvSix;
    protected TextView tvSeven;
    protected TextView tvEight;
    protected TextView tvNine;
    protected TextView tvZero;
    protected TextView tvPoint;
    protected TextView tvClear;
    protected TextView tvTotal;
    protected TextView tvUnit;
    protected TextView tvMarkPlus;
    protected TextView edtPrice;
    protected LinearLayout lnAllowAndPrint;
    protected Button btnAllow;
    protected Button btnCancel;
    protected Button btnAllowAndPrint;
    /**
     * Counts point presses since the last reset. show and the clear key set it back to 0.
     */
    private float count = 0;
    /**
     * Unformatted price digits, kept apart from edtPrice because the shown price carries the
     * thousands commas added by formatPrice. The total is computed from this string.
     */
    protected String price = "0";
    protected String total = "0";
    protected int mode = MODE_QUANTITY;
    /**
     * Background colors passed to Color.parseColor to mark which field the keypad is editing.
     */
    protected String COLOR_FOCUS = "#F0F2CD";
    protected String COLOR_NORMAL = "#FFFFFF";
    protected Dialog dialog;
    protected boolean isNewOrder = false;
    private OnButtonQuantityDialogClickListener onButtonQuantityDialogClickListener;
    private int position;
    private OrderItemModel orderItem;
    private ProductModel product;
    /**
     * True until the first digit in quantity mode, so that digit replaces the starting quantity
     * instead of being added to it. isFist1 does the same for the price. The point key clears both
     * flags.
     */
    boolean isFist = true;
    boolean isFist1 = true;
    private boolean showPrintOption = false;

    public QuantityDialog(Context context, boolean isNewOrder, boolean showPrintOption) {
        this.context = context;
        this.isNewOrder = isNewOrder;
        this.showPrintOption = showPrintOption;
    }

    /**
     * Applies one keypad digit to the field chosen by mode, then calls itself once with
     * RECALCULATE to refresh the total. Example: price "12000" and quantity "2" give 24000.0,
     * which formatPrice shows as "24,000".
     */
    private void calculate(String number) {
        if (number.equals(RECALCULATE)) {
            // Float.parseFloat throws NumberFormatException if either string is not a number. The
            // clear key catches this; the digit keys do not.
            Float finalPrice = Float.parseFloat(price) * Float.parseFloat(tvQuantity.getText().toString());
            tvTotal.setText(formatPrice(finalPrice) + "");

        } else {
            switch (mode) {
                case MODE_PRICE:

                    // The first price digit replaces the whole starting price. Later digits are
                    // added to the raw string and the display is reformatted, e.g. "1200" plus "5"
                    // becomes "12005", shown as "12,005".
                    if (isFist1) {
                        price = number;
                        edtPrice.setText(number);
                        isFist1 = false;
                    } else {
                        price = price + number;
                        // NumberFormat keeps at most three fraction digits and drops a trailing
                        // point, so the display can differ from the raw price, e.g. "12." shows as
                        // "12".
                        String formatPrice = formatPrice(Float.parseFloat(price));
                        edtPrice.setText(formatPrice);
                    }
                    break;
                case MODE_QUANTITY:
                    // After the first digit, a lone "0" is replaced rather than extended, so
                    // typing 5 after a clear gives "5", not "05".
                    if (isFist) {
                        tvQuantity.setText(number);
                        isFist = false;
                    } else if (tvQuantity.getText().toString().equals("0")) {
                        tvQuantity.setText(number);
                    } else {
                        tvQuantity.append(number);
                    }
                    break;
            }
            calculate(RECALCULATE);
        }
    }

    /**
     * Guards the quantity text after each change. beforeTextChanged saves the previous text.
     * afterTextChanged resets a negative value to "1", or restores the saved text when the value
     * exceeds Integer.MAX_VALUE, as after too many digits.
     */
    public void bindOnChangeTextView() {
        tvQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                quantityOld = tvQuantity.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double value = GetDataToCommunicate.parseStringToFloat(tvQuantity.getText().toString());
                if (value < 0) {
                    tvQuantity.setText("1");
                } else if (value > Integer.MAX_VALUE) {
                    tvQuantity.setText(quantityOld);
                }
            }
        });
    }

    /**
     * Quantity text from just before the latest change, restored when a new value is too large.
     */
    String quantityOld = "1";

    /**
     * Wires every keypad, field and button listener. It must run after bindView, because it uses
     * every view that bindView looks up.
     */
    protected void bindOnClick() {
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("1");
            }
        });

        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("2");
            }
        });

        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("3");
            }
        });

        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("4");
            }
        });

        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("5");
            }
        });

        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("6");
            }
        });

        tvSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("7");
            }
        });

        tvEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("8");
            }
        });

        tvNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("9");
            }
        });

        tvZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate("0");
            }
        });

        // Adds at most one decimal point to the field being edited. If the field already has one,
        // the key is disabled instead. Clearing the first-key flag stops the next digit from
        // replacing text that now ends in a point.
        tvPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press since a reset disables the key. The clear key enables it again
                // once the point is gone, and editPrice or editQuantity also enable it.
                count = count + 1;
                if (count == 1) {
                    tvPoint.setEnabled(false);
                } else {
                    tvPoint.setEnabled(true);
                }
                if (mode == MODE_QUANTITY) {
                    if (tvQuantity.getText().toString().contains(".")) {
                        tvPoint.setEnabled(false);
                    } else {
                        tvQuantity.append(".");
                        isFist = false;
                    }
                } else if (mode == MODE_PRICE) {
                    // Also checks the raw price, because the display can lose a trailing point
                    // after a reformat while price still holds it.
                    if (edtPrice.getText().toString().contains(".") || price.contains(".")) {
                        tvPoint.setEnabled(false);
                    } else {
                        QuantityDialog.this.price += ".";
                        edtPrice.append(".");
                        isFist1 = false;
                    }
                }
            }
        });

        // Deletes the last character of the field being edited, and a one-character field becomes
        // "0". In price mode the raw string is trimmed and the display reformatted, e.g. "12005"
        // becomes "1200", shown as "1,200". Once the field has no point, count resets and the
        // point key is enabled again.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mode == MODE_QUANTITY) {
                        if (tvQuantity.getText().toString().length() == 1) {
                            tvQuantity.setText("0");
                        } else if (tvQuantity.getText().toString().length() > 0) {
                            String old = tvQuantity.getText().toString();
                            tvQuantity.setText(old.substring(0, old.length() - 1));
                        }
                        if (!tvQuantity.getText().toString().contains(".")) {
                            count = 0;
                            tvPoint.setEnabled(true);
                        }
                    } else if (mode == MODE_PRICE) {
                        if (edtPrice.getText().toString().length() == 1) {
                            edtPrice.setText("0");
                            price = "0";
                        } else if (edtPrice.getText().toString().length() > 0 && price.length() > 0) {
                            price = price.substring(0, price.length() - 1);
                            String formatPrice = formatPrice(Float.parseFloat(price));
                            edtPrice.setText(formatPrice);
                        }
                        if (!edtPrice.getText().toString().contains(".")) {
                            count = 0;
                            tvPoint.setEnabled(true);
                        }
                    }
                    calculate(RECALCULATE);
                } catch (NullPointerException e) {
                    tvQuantity.setText("0");
                    edtPrice.setText("" + (int) Math.round(product.getFinalPrice()));
                    price = (int) Math.round(product.getFinalPrice()) + "";
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tvQuantity.setText("0");
                    tvTotal.setText("0");
                }

            }
        });

        // Tapping a field asks editPrice or editQuantity to switch the keypad to that field,
        // subject to their permission checks.
        edtPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPrice();
            }
        });

        tvQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editQuantity();
            }
        });

        // Passes the position, the parsed quantity and the shown price with commas removed to the
        // listener, with false for no print. The dialog is dismissed only when a listener is set.
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonQuantityDialogClickListener != null) {
                    onButtonQuantityDialogClickListener.onAllowButtonQuantityDialogClickListener(
                            position, Float.parseFloat(tvQuantity.getText().toString()), GetDataToCommunicate.parseStringToFloat(removeComma(edtPrice.getText().toString())), false);
                    dismiss();
                }
            }
        });

        // Same as the allow button but passes true for printing.
        btnAllowAndPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonQuantityDialogClickListener != null) {
                    onButtonQuantityDialogClickListener.onAllowButtonQuantityDialogClickListener(
                            position, Float.parseFloat(tvQuantity.getText().toString()), GetDataToCommunicate.parseStringToFloat(removeComma(edtPrice.getText().toString())), true);
                    dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Looks up every view in the dialog's content and does nothing while dialog is null, so it
     * must follow setContentView. The allow-and-print row is visible only when showPrintOption was
     * true in the constructor.
     */
    protected void bindView() {
        if (dialog != null) {
            tvQuantity = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_input_amount);
            tvOne = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_one);
            tvTwo = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_two);
            tvThree = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_three);
            tvFour = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_four);
            tvFive = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_five);
            tvSix = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_six);
            tvSeven = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_seven);
            tvEight = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_eight);
            tvNine = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_nine);
            tvZero = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_zero);
            tvPoint = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_point);
            tvClear = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_clear);
            tvTotal = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_total);
            tvUnit = (TextView) dialog.findViewById(R.id.tv_dialog_order_quantity_unit);
            tvMarkPlus = (TextView) dialog.findViewById(R.id.edt_dialog_order_mark_plus);
            edtPrice = (TextView) dialog.findViewById(R.id.edt_dialog_order_quantity_price);
            btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_order_quantity_allow);
            btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_order_quantity_cancel);
            btnAllowAndPrint = (Button) dialog.findViewById(R.id.btn_dialog_order_quantity_allow_and_print);
            lnAllowAndPrint = (LinearLayout) dialog.findViewById(R.id.ln_allow_and_print_change_quantity);
            if (!showPrintOption) {
                lnAllowAndPrint.setVisibility(View.GONE);
            } else {
                lnAllowAndPrint.setVisibility(View.VISIBLE);
            }
        }
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Switches the keypad to price entry only when AskForPermission.ask grants "10" for the item's
     * order, or when this is a new order and the product has isCurrentPrice 1 or server id "0".
     * Otherwise the tap is ignored and mode stays as it was.
     */
    protected void editPrice() {
        boolean isCurrentPriceOrI, isNewOrderAsm;
        isCurrentPriceOrI = product != null && (product.isCurrentPrice() == 1 || "0".equals(product.getProductServerId())) && isNewOrder;
        isNewOrderAsm = AskForPermission.ask("10", orderItem != null ? orderItem.getOrder() : null);
        if (isNewOrderAsm || isCurrentPriceOrI) {
            edtPrice.setBackgroundColor(Color.parseColor(COLOR_FOCUS));
            tvQuantity.setBackgroundColor(Color.parseColor(COLOR_NORMAL));
            tvPoint.setEnabled(true);
            mode = MODE_PRICE;
        }
    }

    /**
     * Switches to quantity entry when ask grants "13" or this is a new order. show runs the same
     * check and sets mode to -1 when both fail.
     */
    protected void editQuantity() {
        boolean isNewOrderAsm;
        isNewOrderAsm = AskForPermission.ask("13", orderItem != null ? orderItem.getOrder() : null);
        if (isNewOrderAsm || isNewOrder) {
            tvQuantity.setBackgroundColor(Color.parseColor(COLOR_FOCUS));
            edtPrice.setBackgroundColor(Color.parseColor(COLOR_NORMAL));
            tvPoint.setEnabled(true);
            mode = MODE_QUANTITY;
        }
    }

    /**
     * Uses US formatting, so thousands are grouped with commas and the decimal mark is a point
     * whatever the device locale, e.g. 1234.5 gives "1,234.5".
     */
    protected String formatPrice(double price) {
        return NumberFormat.getNumberInstance(Locale.US).format(price);
    }

    /**
     * Removes formatPrice's grouping before parsing, e.g. "1,234.5" becomes "1234.5".
     */
    protected String removeComma(String price) {
        return price.replace(",", "");
    }

    public void setOnButtonQuantityDialogClickListener(OnButtonQuantityDialogClickListener onButtonQuantityDialogClickListener) {
        this.onButtonQuantityDialogClickListener = onButtonQuantityDialogClickListener;
    }

    /**
     * Resets the keypad state, builds a new Dialog on each call, binds it, then fills the fields
     * from orderItem and product. Both are used below without null checks, so both must be
     * non-null.
     */
    public void show(OrderItemModel orderItem, ProductModel product, int position) {
        mode = MODE_QUANTITY;
        isFist = true;
        isFist1 = true;
        count = 0;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_quantity);
        this.position = position;
        this.orderItem = orderItem;
        this.product = product;
        bindView();
        bindOnClick();
        bindOnChangeTextView();
        // Without "13" on an existing order, mode becomes -1, so the keys leave both fields
        // unchanged until a field tap sets a mode.
        if (!AskForPermission.ask("13", orderItem != null ? orderItem.getOrder() : null) && !isNewOrder) {
            mode = -1;
        }
        edtPrice.setText(formatPrice(orderItem.getPrice()));
        // A whole price is stored without a fractional part so that typed digits are added
        // cleanly, e.g. 12000.0 becomes "12000", not "12000.0". A product whose final price is 0
        // starts price at "1" instead.
        if ((long) orderItem.getPrice() == orderItem.getPrice()) {
            price = product.getFinalPrice() != 0 ? "" + (long) orderItem.getPrice() : "1";
        } else {
            price = product.getFinalPrice() != 0 ? "" + orderItem.getPrice() : "1";
        }

        // When RoundNumber.roundNumber returns true, the quantity is shown rounded to a whole
        // number; otherwise its full value is shown.
        if (RoundNumber.roundNumber(orderItem.getQuantity())) {
            tvQuantity.setText("" + Math.round(orderItem.getQuantity()));
        } else {
            tvQuantity.setText("" + orderItem.getQuantity());
        }
        // The first total comes from the item's own price and quantity. Later totals come from
        // calculate, which uses the price string.
        tvTotal.setText(formatPrice(orderItem.getPrice() * orderItem.getQuantity()));
        tvQuantity.requestFocus();
        tvUnit.setText(product.getUnitId());
        dialog.show();
    }

    /**
     * Same setup as show, but the quantity comes from getTotalQuantity and the price field cannot
     * be tapped. mode, the first-key flags and count are not reset here, so they keep their values
     * from any earlier showing on this instance.
     */
    public void showDialogInteriorShop(OrderItemModel orderItem, ProductModel product, int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_quantity);
        this.position = position;
        this.orderItem = orderItem;
        this.product = product;
        bindView();
        bindOnClick();
        bindOnChangeTextView();
        if (!AskForPermission.ask("13", orderItem != null ? orderItem.getOrder() : null) && !isNewOrder) {
            mode = -1;
        }
        edtPrice.setText(formatPrice(orderItem.getPrice()));
        // Must come after bindOnClick, because setOnClickListener makes a view clickable again.
        edtPrice.setClickable(false);
        if ((long) orderItem.getPrice() == orderItem.getPrice()) {
            price = product.getFinalPrice() != 0 ? "" + (long) orderItem.getPrice() : "1";
        } else {
            price = product.getFinalPrice() != 0 ? "" + orderItem.getPrice() : "1";
        }

        if (RoundNumber.roundNumber(orderItem.getTotalQuantity())) {
            tvQuantity.setText("" + Math.round(orderItem.getTotalQuantity()));
        } else {
            tvQuantity.setText("" + orderItem.getTotalQuantity());
        }
        tvTotal.setText(formatPrice(orderItem.getPrice() * orderItem.getTotalQuantity()));
        tvQuantity.requestFocus();
        tvUnit.setText(product.getUnitId());
        dialog.show();
    }

    /**
     * Receives the confirmed edit: the position given to show, the quantity and price as floats,
     * and whether the allow-and-print button was used.
     */
    public interface OnButtonQuantityDialogClickListener {
        void onAllowButtonQuantityDialogClickListener(int position, float quantity, float price,
                                                      boolean isAllowAndPrint);
    }
}
