/*
 * A numeric keypad screen where button taps build an amount as a string shown in tvMoney. On save
 * it hands that amount back to the caller as a Double. onCreate binds the views, shows "0" and
 * wires every button to fillData with a fixed token. fillData rereads the displayed text, edits it
 * and writes it back. The firstOpen flag makes the first non-zero key replace the starting "0"
 * instead of being appended to it. The toolbar's back arrow finishes the screen with a result of
 * "0".
 */
package vn.valbetia.servicehour.presentation.view.activity.owe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OweCalculatorActivity extends BaseActivity {
    @BindView(R.id.btn_quick_payment_number_1)
    Button btnNum1;
    @BindView(R.id.btn_quick_payment_number_2)
    Button btnNum2;
    @BindView(R.id.btn_quick_payment_number_3)
    Button btnNum3;
    @BindView(R.id.btn_quick_payment_number_4)
    Button btnNum4;
    @BindView(R.id.btn_quick_payment_number_5)
    Button btnNum5;
    @BindView(R.id.btn_quick_payment_number_6)
    Button btnNum6;
    @BindView(R.id.btn_quick_payment_number_7)
    Button btnNum7;
    @BindView(R.id.btn_quick_payment_number_8)
    Button btnNum8;
    @BindView(R.id.btn_quick_payment_number_9)
    Button btnNum9;
    @BindView(R.id.btn_quick_payment_number_0)
    Button btnNum0;
    @BindView(R.id.btn_quick_payment_number_00)
    Button btnNum00;
    @BindView(R.id.btn_quick_payment_number_comma)
    Button btnComma;
    @BindView(R.id.ivbtn_quick_payment_number_remove)
    ImageButton btnClear;
    @BindView(R.id.btn_quick_payment_number_remove_all)
    Button btnClearAll;
    @BindView(R.id.btn_save_owe_calculator)
    Button btnSave;
    @BindView(R.id.tv_money_owe_calculator)
    TextView tvMoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The current amount text. fillData resets it from tvMoney on every call and always writes it
     * back, so it matches the display, and the save button sends it.
     */
    private String money;
    /**
     * True while the display holds only the starting or reset "0". While it is true, zero keys are
     * ignored, and the next other key replaces the "0".
     */
    private boolean firstOpen = true;

    /**
     * Builds an explicit intent for this screen. The caller gets the amount back in the "money"
     * extra.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, OweCalculatorActivity.class);
    }

    /**
     * Parses the text into a Double, puts it under "money", and finishes with RESULT_OK. The back
     * arrow also uses this path, so cancelling reports RESULT_OK with the value parsed from "0".
     */
    private void returnResult(String s) {
        Double result = GetDataToCommunicate.parseStringToDouble(s);
        Intent intent = new Intent();
        intent.putExtra("money", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each button sends one fixed token to fillData. "clear" and "all" are control words rather
     * than digits, and save returns the current money string. This must run after
     * ButterKnife.bind, because the button fields are null until then.
     */
    private void setButtonClick() {
        btnNum0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData(".");
            }
        });
        btnNum00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("0");
            }
        });
        btnNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("1");
            }
        });
        btnNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("2");
            }
        });
        btnNum3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("3");
            }
        });
        btnNum4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("4");
            }
        });
        btnNum5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("5");
            }
        });
        btnNum6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("6");
            }
        });
        btnNum7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("7");
            }
        });
        btnNum8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("8");
            }
        });
        btnNum9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("9");
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("clear");
            }
        });
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("all");
            }
        });
        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillData("000");
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult(money);
            }
        });
    }

    /**
     * Example: the display shows "0" with firstOpen true. Pressing "5" empties money and appends,
     * giving "5". Pressing "2" gives "52", and "clear" takes it back to "5".
     */
    public void fillData(String number) {
        money = tvMoney.getText().toString();
        // A second decimal point is ignored, so the amount never holds two dots.
        if (money.contains(".") && number.equalsIgnoreCase(".")) {
            return;
        }
        if (number.equals("clear")) {
            // Deleting the only character resets to "0" and restores firstOpen, so the display is
            // never left empty. For example, "7" becomes "0", and "12" becomes "1".
            if (money.length() == 1) {
                money = "0";
                firstOpen = true;
            } else {
                money = money.substring(0, money.length() - 1);
            }
            tvMoney.setText(money);
        } else if (number.equals("all")) {
            money = "0";
            firstOpen = true;
            tvMoney.setText(money);
        } else {
            // While firstOpen is true, a zero token becomes "" so "0" stays "0". Any other token
            // clears the "0" before it is appended and ends firstOpen.
            if (firstOpen) {
                if (number.equals("00") || number.equals("000") || number.equals("0")) {
                    number = "";
                } else {
                    money = "";
                    firstOpen = false;
                }
            }
            money += number;
            tvMoney.setText(money);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding searches the decor
        // view for every annotated id.
        setContentView(R.layout.activity_owe_calculator);
        ButterKnife.bind(this);
        // setSupportActionBar must come first, or getSupportActionBar on the next lines would not
        // return this toolbar's bar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle(getResources().getString(R.string.money));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult("0");
            }
        });
        // Starts from "0", matching the initial true value of firstOpen.
        money = "0";
        tvMoney.setText(money);
        setButtonClick();
    }
}
