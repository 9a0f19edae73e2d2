/*
 * An on-screen number pad that turns each button press into a call on its listener and holds no
 * entered text itself. The constructor sets the listener and whether the spare key acts as a
 * decimal point or as "000". onViewCreated labels the done button and the spare key, then routes
 * all fifteen buttons to one onClick, which dispatches on the view id. The listener owns and edits
 * the value being typed.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.input;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class KeyboardPaymentScreenFragment extends BaseFragment implements View.OnClickListener {
    private OnKeyboardListener mListener;
    /**
     * Chooses the spare key's role; it stays false with the listener-only constructor, making that
     * key append "000".
     */
    private Boolean isUseDot = false;
    @BindView(R.id.btn_cal_done)
    Button btnDone;
    /**
     * Optional label for the done button; it is read only in onViewCreated.
     */
    String nameActionDone;
    @BindView(R.id.btn_cal_clear)
    Button btnClear;
    @BindView(R.id.btn_cal_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_cal_0)
    Button btn0;
    @BindView(R.id.btn_cal_00)
    Button btn00;
    @BindView(R.id.btn_cal_1)
    Button btn1;
    @BindView(R.id.btn_cal_2)
    Button btn2;
    @BindView(R.id.btn_cal_3)
    Button btn3;
    @BindView(R.id.btn_cal_4)
    Button btn4;
    @BindView(R.id.btn_cal_5)
    Button btn5;
    @BindView(R.id.btn_cal_6)
    Button btn6;
    @BindView(R.id.btn_cal_7)
    Button btn7;
    @BindView(R.id.btn_cal_8)
    Button btn8;
    @BindView(R.id.btn_cal_9)
    Button btn9;
    @BindView(R.id.btn_cal_dot)
    Button btnDot;

    /**
     * Used when the system recreates the fragment.
     */
    public KeyboardPaymentScreenFragment() {
    }

    public KeyboardPaymentScreenFragment(Boolean isUseDot, OnKeyboardListener listener) {
        mListener = listener;
        this.isUseDot = isUseDot;
    }

    /**
     * Leaves isUseDot false, so this keypad shows "000" on its spare key.
     */
    public KeyboardPaymentScreenFragment(OnKeyboardListener listener) {
        mListener = listener;
    }

    private void setEvent() {
        // All buttons share one handler, which tells them apart by view id.
        btn0.setOnClickListener(this::onClick);
        btn1.setOnClickListener(this::onClick);
        btn2.setOnClickListener(this::onClick);
        btn3.setOnClickListener(this::onClick);
        btn4.setOnClickListener(this::onClick);
        btn5.setOnClickListener(this::onClick);
        btn6.setOnClickListener(this::onClick);
        btn7.setOnClickListener(this::onClick);
        btn8.setOnClickListener(this::onClick);
        btn9.setOnClickListener(this::onClick);

        btnDone.setOnClickListener(this::onClick);
        btnClear.setOnClickListener(this::onClick);
        btnDelete.setOnClickListener(this::onClick);
        btnDot.setOnClickListener(this::onClick);
        btn00.setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View view) {
        // An id not matched by any case is ignored.
        switch (view.getId()) {
            case R.id.btn_cal_0:
                mListener.onButtonClick("0");
                break;
            case R.id.btn_cal_00:
                // The "00" key sends both zeros in one call, so the listener appends them
                // together.
                mListener.onButtonClick("00");
                break;
            case R.id.btn_cal_1:
                mListener.onButtonClick("1");
                break;
            case R.id.btn_cal_2:
                mListener.onButtonClick("2");
                break;
            case R.id.btn_cal_3:
                mListener.onButtonClick("3");
                break;
            case R.id.btn_cal_4:
                mListener.onButtonClick("4");
                break;
            case R.id.btn_cal_5:
                mListener.onButtonClick("5");
                break;
            case R.id.btn_cal_6:
                mListener.onButtonClick("6");
                break;
            case R.id.btn_cal_7:
                mListener.onButtonClick("7");
                break;
            case R.id.btn_cal_8:
                mListener.onButtonClick("8");
                break;
            case R.id.btn_cal_9:
                mListener.onButtonClick("9");
                break;
            case R.id.btn_cal_dot:
                // Same button, two behaviours: with a dot it asks the listener to insert a point,
                // otherwise it appends three zeros; onViewCreated sets the matching label.
                if (isUseDot) {
                    mListener.onDotClick();
                } else {
                    mListener.onButtonClick("000");
                }
                break;

            case R.id.btn_cal_done:
                mListener.onDoneButtonClick();
                break;
            case R.id.btn_cal_clear:
                mListener.onClearAllClick();
                break;
            case R.id.btn_cal_delete:
                mListener.onDeleteButtonClick();
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the returned view to its container.
        View v = inflater.inflate(R.layout.fragment_keyboard_payment_screen, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no name set, the done button keeps the text from the layout.
        if (!TextUtils.isEmpty(nameActionDone)) {
            btnDone.setText(nameActionDone);
        }
        if (isUseDot) {
            btnDot.setText(".");
        } else {
            btnDot.setText("000");
        }

        setEvent();
    }

    /**
     * Only takes effect if called before the view is created, because the label is applied in
     * onViewCreated.
     */
    public void setNameButtonActionDone(String nameActionDone) {
        this.nameActionDone = nameActionDone;
    }


    /**
     * Receives keypad events; each press maps to exactly one of these calls, and the listener does
     * all text editing.
     */
    public interface OnKeyboardListener {
        void onButtonClick(String data);

        void onClearAllClick();

        void onDeleteButtonClick();

        void onDoneButtonClick();

        void onDotClick();
    }
}
