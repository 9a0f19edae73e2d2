/*
 * A payment bottom sheet where the cashier enters a cash amount on an embedded keypad and sees the
 * change due update after each edit. The constructor stores the total to pay, a starting change
 * amount and a listener. onViewCreated then pins the sheet open, adds the keypad as a child
 * fragment, prefills the amount and change, and wires the print and pay buttons. Keypad callbacks
 * rewrite the amount field's text directly and recompute the change from it. Done, print and pay
 * each first report the parsed amount through onDoneClick; print and pay then fire their own
 * callback, and all three dismiss the sheet.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.input;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCurrencyEditText;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class BottomSheetKeyboard extends BottomSheetDialogFragment {
    @BindView(R.id.edt_key_enter)
    MCurrencyEditText edtKeyDown;

    @BindView(R.id.btn_bottom_sheet_keyboard_payment_print_bill)
    Button btnPrintBill;
    @BindView(R.id.btn_bottom_sheet_keyboard_payment_pay)
    Button btnPay;
    @BindView(R.id.tv_bottom_sheet_keyboard_type)
    TextView tvTitle;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;

    private OnBottomSheetKeyboardListener mListener;
    public static final int TYPE_ENTER_PRICE = 1;
    /**
     * Stays true until the first key edit, so the first digit or dot replaces the prefilled total
     * instead of being appended to it; clear and delete also end this state.
     */
    private boolean isFirstChange = true;
    private FragmentTransaction fragmentTransaction;

    /**
     * Total to pay, subtracted from the typed cash when working out the change.
     */
    private double currentValue;
    /**
     * Amount added to the change and shown as the starting change before any key is pressed.
     */
    private double returnValue;

    private void calculateReturnTotal() {
        // Change is the starting change plus the typed cash minus the total; with a total of 100
        // and a starting change of 0, typing 150 gives 50, while typing 80 gives -20, which is
        // shown as zero.
        double returnTotal = returnValue + edtKeyDown.getCurrencyDouble() - currentValue;
        if (returnTotal < 0) {
            tvReturnMoney.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(0.0));
        } else {
            tvReturnMoney.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(returnTotal));
        }
    }

    /**
     * Clears the prefilled total on the first key only; later keys append to whatever is already
     * typed.
     */
    private void checkFirstChange() {
        if (isFirstChange) {
            isFirstChange = false;
            edtKeyDown.setText("");
        }
    }


    /**
     * Used when the system recreates the sheet; it leaves mListener null, which onViewCreated
     * checks before wiring anything.
     */
    public BottomSheetKeyboard() {
    }

    /**
     * The values are kept only in fields, not in fragment arguments, so a recreated instance has
     * none of them.
     */
    public BottomSheetKeyboard(int type, double totalPrice, double totalReturn, OnBottomSheetKeyboardListener listener) {
        currentValue = totalPrice;
        mListener = listener;
        returnValue = totalReturn;
        isFirstChange = true;

    }

    /**
     * Runs once, on the first global layout, because the sheet container only exists after the
     * dialog has been laid out; the listener removes itself so later layouts do not reconfigure
     * the sheet.
     */
    private void landscape(final View v) {

        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before Jelly Bean only the older name of the same removal method is available.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // design_bottom_sheet is the container id used by the material bottom-sheet
                // dialog, which is what this fragment's getDialog returns.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);

                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A zero peek height together with the expanded state leaves no half-open position
                // for the sheet to settle in.
                behavior.setPeekHeight(0);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Pushes any state change, such as a drag toward collapsed, straight back
                        // to expanded, so the user cannot slide the keypad partly off screen.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });


            }
        });
    }

    /**
     * Sends whatever the currency field parses its current text to; it relies on mListener being
     * set, which onViewCreated ensures before any button is wired.
     */
    private void transferValue() {
        mListener.onDoneClick(edtKeyDown.getCurrencyDouble());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_keyboard_payment, container);
        // Fills the @BindView fields from the inflated layout; everything that touches those views
        // must come after this call.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system (rotation, process restore), the sheet has lost its listener and
        // totals, so it closes instead of offering keys that report nowhere.
        if (mListener == null) {
            dismiss();
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.BottomSheetStyle);

        landscape(view);

        setControl();

        // Runs after the keypad is added and while isFirstChange is still true, so the prefilled
        // total is what the first key replaces.
        setDataView();

        setEvent();
    }

    public void setControl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops the system keyboard from opening when the field gains focus, leaving the
            // embedded keypad as the only input; the call needs API 21.
            edtKeyDown.setShowSoftInputOnFocus(false);
        }
        // The child fragment manager ties the keypad's lifetime to this sheet.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        KeyboardPaymentScreenFragment keyboardPaymentScreenFragment =
                new KeyboardPaymentScreenFragment(GetDataToCommunicate.isFormatCurrencyOdd(), new KeyboardPaymentScreenFragment.OnKeyboardListener() {
                    @Override
                    public void onButtonClick(String data) {
                        checkFirstChange();
                        // Appends the raw key text, so a field holding "12" becomes "1200" after
                        // the "00" key; the currency field turns that text into a number for the
                        // change.
                        edtKeyDown.setText(edtKeyDown.getText() + data);
                        calculateReturnTotal();
                    }

                    @Override
                    public void onClearAllClick() {
                        if (isFirstChange) {
                            isFirstChange = false;
                        }
                        edtKeyDown.setText("");
                        calculateReturnTotal();
                    }

                    @Override
                    public void onDeleteButtonClick() {
                        if (isFirstChange) {
                            isFirstChange = false;
                        }
                        int length = edtKeyDown.getText().toString().length();
                        // Deleting from an empty field does nothing, and the change is left as it
                        // was.
                        if (length > 0) {
                            edtKeyDown.setText(edtKeyDown.getText().toString().substring(0, length - 1));
                            calculateReturnTotal();
                        }
                    }

                    @Override
                    public void onDoneButtonClick() {
                        // Reports the amount without asking for a print or a payment.
                        transferValue();
                        dismiss();
                    }

                    @Override
                    public void onDotClick() {
                        checkFirstChange();
                        // Allows at most one decimal point; the change is not recomputed here.
                        if (!edtKeyDown.getText().toString().contains(".")) {
                            edtKeyDown.setText(edtKeyDown.getText() + ".");
                        }
                    }
                });
        fragmentTransaction.add(R.id.frame_layout_keyboard, keyboardPaymentScreenFragment);
        fragmentTransaction.commit();
    }

    public void setDataView() {
        // Because the field starts with the total, accepting it unchanged reports the exact total,
        // and the change works out to the starting change, matching the label set on the next
        // line.
        edtKeyDown.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(currentValue));
        tvReturnMoney.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(returnValue));
    }

    public void setEvent() {
        btnPrintBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is always reported before the print request, so the listener has the
                // cash value when onPrintClick arrives.
                transferValue();
                if (mListener != null) {
                    mListener.onPrintClick();
                }
                dismiss();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferValue();
                if (mListener != null) {
                    mListener.onPayClick();
                }
                dismiss();
            }
        });
    }


    /**
     * Callbacks from the keyboard sheet; whenever onPrintClick or onPayClick fires, onDoneClick
     * has already been called with the entered cash.
     */
    public interface OnBottomSheetKeyboardListener {
        void onDoneClick(double cash);

        void onPrintClick();

        void onPayClick();
    }
}
