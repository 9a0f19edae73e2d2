/*
 * Runs a numeric keypad for entering a payment amount, hosted as a child fragment in
 * R.id.frame_layout_keyboard. Each keypad edit rewrites the text of edtEnter and then sends both
 * the parsed amount and the raw text to the shared PaymentPresenter. The keypad's done key calls
 * payment(), the pay button calls debit(), and the print button calls printBill only after a
 * permission check passes. setPaymentPresenter must be called before the user presses any key,
 * because every listener reads mPaymentPresenter. From attach to detach the fragment listens on
 * the default EventBus, and a keyboard change-focus event empties the input.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCurrencyEditText;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.input.KeyboardPaymentScreenFragment;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class KeyboardPaymentFragment extends BaseFragment {
    @BindView(R.id.edt_layout_keyboard_payment_fragment_enter_number)
    MCurrencyEditText edtEnter;
    @BindView(R.id.tv_kind_of_input)
    TextView tvKindOfInput;
    @BindView(R.id.btn_bottom_sheet_keyboard_payment_print_bill)
    Button btnPrintTempBill;
    @BindView(R.id.btn_bottom_sheet_keyboard_payment_pay)
    Button btnPayment;
    /**
     * Supplied by setPaymentPresenter and shared with the enclosing payment screen; it is read
     * only at click time, so it can be set any time before the first key press.
     */
    private PaymentPresenter mPaymentPresenter;
    /**
     * Holds the transaction that setView opens; it is committed there and not used again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Takes no arguments, so the presenter has to be attached afterwards with the chained
     * setPaymentPresenter call.
     */
    public static KeyboardPaymentFragment newInstance() {
        KeyboardPaymentFragment fragment = new KeyboardPaymentFragment();
        return fragment;
    }

    private void setEvent() {
        btnPayment.setOnClickListener((view) -> {
            // The pay button calls debit(), while the keypad's done key calls payment(), so the
            // two buttons end in different presenter actions.
            mPaymentPresenter.debit();
        });
        btnPrintTempBill.setOnClickListener((view) -> {
            String role = "15";
            // The role code is passed to the permission check as given. When the check fails, a
            // dialog is shown and the method returns before anything is printed.
            if (!AskForPermission.ask(getActivity(), role)) {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                return;
            }
            // subscribe() starts the print; nothing here consumes its result or reacts to its
            // errors.
            mPaymentPresenter.printBill(0, 1).subscribe();
        });
    }

    private void setView() {
        // Uses the child fragment manager, so the keypad is owned by this fragment and is removed
        // along with it.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The keypad gets the currency-odd flag from GetDataToCommunicate, together with the
        // listener below that edits edtEnter.
        KeyboardPaymentScreenFragment keyboardPaymentScreenFragment =
                new KeyboardPaymentScreenFragment(GetDataToCommunicate.isFormatCurrencyOdd(), new KeyboardPaymentScreenFragment.OnKeyboardListener() {
                    @Override
                    public void onButtonClick(String number) {
                        // Appends the pressed key to the current text, for example "12" plus "5"
                        // gives "125", and then pushes the new value to the presenter.
                        edtEnter.setText(edtEnter.getText() + number);
                        transferInput();
                    }

                    @Override
                    public void onDeleteButtonClick() {
                        int length = edtEnter.getText().toString().length();
                        // Deleting from an empty field does nothing and sends no update; otherwise
                        // the last character is dropped, so "125" becomes "12".
                        if (length > 0) {
                            edtEnter.setText(edtEnter.getText().toString().substring(0, length - 1));
                            transferInput();
                        }
                    }

                    @Override
                    public void onDotClick() {
                        // Allows at most one decimal point, so a second dot press is ignored and
                        // sends no update.
                        if (!edtEnter.getText().toString().contains(".")) {
                            edtEnter.setText(edtEnter.getText() + ".");
                            transferInput();
                        }
                    }

                    @Override
                    public void onClearAllClick() {
                        edtEnter.setText("");
                        // Pushes the cleared value so the presenter also sees an empty input.
                        transferInput();
                    }


                    @Override
                    public void onDoneButtonClick() {
                        mPaymentPresenter.payment();
                    }
                });
        // Sets the done key's label to the payment action text before the keypad is added.
        keyboardPaymentScreenFragment.setNameButtonActionDone(getString(R.string.action_payment));
        fragmentTransaction.add(R.id.frame_layout_keyboard, keyboardPaymentScreenFragment);
        fragmentTransaction.commit();
    }

    /**
     * Sends the numeric value from getCurrencyDouble and the raw text, so the presenter gets both
     * forms after every keypad edit.
     */
    private void transferInput() {
        mPaymentPresenter.actionInputKeyboard(edtEnter.getCurrencyDouble(), edtEnter.getText().toString());
    }


    /**
     * Returns this so the setter can be chained onto newInstance().
     */
    public KeyboardPaymentFragment setPaymentPresenter(PaymentPresenter paymentPresenter) {
        this.mPaymentPresenter = paymentPresenter;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_keyboard_payment_fragment, container, false);
        // Binds the four @BindView fields to the inflated view; setView and setEvent depend on
        // these bindings.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches views. Only the change-focus type
     * is handled, and clearing here does not call transferInput, so the presenter is not told that
     * the input was emptied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent event) {
        switch (event.getType()) {
            // clear the keyboard input
            case PaymentMessageEvent.EVENT_BUS_KEYBOARD_PAYMENT_CHANGE_FOCUS: {
                edtEnter.setText("");
                break;
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();
        // Runs after onCreateView has bound the buttons, which the listeners set here depend on.
        setEvent();
    }
}
