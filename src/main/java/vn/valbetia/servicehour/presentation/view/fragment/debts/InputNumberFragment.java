/*
 * Shows a numeric keypad that builds an amount as text in a TextView and returns it as a double
 * when saved. The caller sets the starting amount with newInstance or setMoney and registers a
 * listener. onCreateView binds the views, shows that amount and wires every button to fillData
 * with a key code. fillData reads the current text, edits it and writes it back. The save button
 * parses the money field and passes the number to the listener's onSaveClick.
 */
package vn.valbetia.servicehour.presentation.view.fragment.debts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InputNumberFragment extends Fragment {

    /**
     * Receives the saved amount; when it is null, pressing save does nothing.
     */
    private OnInputNumberFragmentListener listener;
    /**
     * Holds the amount as text; fillData refreshes it from the TextView on each key press, and the
     * save button parses it.
     */
    private String money;

    /**
     * These view fields are assigned by the binding class when onCreateView calls
     * ButterKnife.bind, so they are null before then.
     */
    @BindView(R.id.btn_input_number_1)
    Button btnNum1;
    @BindView(R.id.btn_input_number_2)
    Button btnNum2;
    @BindView(R.id.btn_input_number_3)
    Button btnNum3;
    @BindView(R.id.btn_input_number_4)
    Button btnNum4;
    @BindView(R.id.btn_input_number_5)
    Button btnNum5;
    @BindView(R.id.btn_input_number_6)
    Button btnNum6;
    @BindView(R.id.btn_input_number_7)
    Button btnNum7;
    @BindView(R.id.btn_input_number_8)
    Button btnNum8;
    @BindView(R.id.btn_input_number_9)
    Button btnNum9;
    @BindView(R.id.btn_input_number_0)
    Button btnNum0;
    @BindView(R.id.btn_input_number_00)
    Button btnNum00;

    @BindView(R.id.btn_input_number_comma)
    Button btnComma;

    @BindView(R.id.ivbtn_input_number_remove)
    ImageButton btnClear;
    @BindView(R.id.btn_input_number_remove_all)
    Button btnClearAll;
    @BindView(R.id.btn_save_frg_input_number)
    Button btnSave;
    @BindView(R.id.tv_money_frg_input_number)
    TextView tvMoney;

    private DecimalFormat priceFormat = new DecimalFormat("#,###.#đ");
    /**
     * True while the display still holds the starting or reset value, so the first real digit
     * replaces it instead of being appended.
     */
    private boolean firstOpen = true;

    public InputNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the amount by string concatenation of the double, so newInstance(1500) shows "1500.0"
     * until the first digit key replaces it.
     */
    public static InputNumberFragment newInstance(double money) {
        InputNumberFragment inputNumber = new InputNumberFragment();
        inputNumber.money = money + "";
        return inputNumber;
    }

    /**
     * Maps each button to a key code for fillData: the digits and "00" append themselves, "clear"
     * deletes one character and "all" resets to "0".
     */
    private void setButtonClick(){
        btnNum0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("0");
            }
        });

        btnNum00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("00");
            }
        });

        btnNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("1");
            }
        });

        btnNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("2");
            }
        });

        btnNum3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("3");
            }
        });

        btnNum4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("4");
            }
        });

        btnNum5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("5");
            }
        });

        btnNum6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("6");
            }
        });

        btnNum7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("7");
            }
        });

        btnNum8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("8");
            }
        });

        btnNum9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("9");
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("clear");
            }
        });

        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("all");
            }
        });

        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This key appends three zeros, so "5" becomes "5000"; like "0" and "00", it is
                // ignored while firstOpen is set.
                fillData("000");
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the money field as last set by fillData, or the starting value
                // if no key was pressed.
                if(listener != null){
                    listener.onSaveClick(GetDataToCommunicate.parseStringToDouble(money));
                }
            }
        });
    }

    /*Using for call calculator.*/
    public void fillData(String s){
        // The TextView text is the working value, so a value set through setMoney after the view
        // exists is replaced here by the displayed text.
        money = tvMoney.getText().toString();
        // Trace: "50" becomes "5", and a further clear hits the one-character case, which shows
        // "0" and sets firstOpen again so the next digit starts a fresh number.
        if(s.equals("clear")){
            if(money.length() == 1){
                money = "0";
                firstOpen = true;
            }else{
                money = money.substring(0, money.length() - 1);
            }
            tvMoney.setText(money);

        }else if(s.equals("all")){
            money = "0";
            firstOpen = true;
            tvMoney.setText(money);
        }else{
            // Trace from the display "0": pressing "0", "00" or "000" empties s and nothing
            // changes, while pressing "7" clears the money text, turns firstOpen off and shows
            // "7".
            if(firstOpen){
                if(s.equals("00") || s.equals("000") || s.equals("0"))
                    s = "";
                else{
                    money = "";
                    firstOpen = false;
                }
            }
            money = money + s;
            tvMoney.setText(money);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before tvMoney is used, and a null money (no newInstance or setMoney
        // call) is shown as "0".
        View view = inflater.inflate(R.layout.fragment_input_number, container, false);
        ButterKnife.bind(this, view);
        if(money == null){
            money = "0";
        }
        tvMoney.setText(money);

        setButtonClick();

        return view;
    }

    public void setListener(OnInputNumberFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Only affects the display if called before onCreateView; after that, the next key press
     * reloads money from the TextView.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Implemented by the screen that opens this keypad, to receive the confirmed amount.
     */
    public interface OnInputNumberFragmentListener{
        void onSaveClick(double money);
    }
}
