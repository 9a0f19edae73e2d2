/*
 * A dialog for entering a shipping fee either as an amount of money or as a percentage of a base
 * total, with the resulting amount shown live. show stores the base in total, builds the dialog
 * and binds the views. It then calls setupUi to fill the fields and setupEvent to wire the
 * handlers; both need the views already bound. Every edit to the fee field and every change of the
 * radio selection recomputes the amount shown in edtTotal. Confirm passes the computed amount to
 * the listener and closes the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogFeeShip{
	/**
	 * This is the base for percent mode and is set from show's mTotal. If it is 0, any percentage
	 * gives 0.
	 */
	double total = 0;
    private Context context;
    Dialog dialog;
    TextView tvTitle;
    EditText edtTotal, edtFeeShip;
    Button btnConfirm, btnCancel;
    RadioButton rbPercent, rbMoney;
    RadioGroup radioGroup;
    OnClickDialogFeeShipListener mListener;
    DecimalFormat decimalFormat;

    public DialogFeeShip(Context mContext) {
        context = mContext;
    }

    public void setmListener(OnClickDialogFeeShipListener mListener) {
        this.mListener = mListener;
    }

    public interface OnClickDialogFeeShipListener {
        public void onClickConfirmFeeShip(double total);
    }

    /**
     * Example: with a base of 200000 and input "10" in percent mode, the result is 10 * (200000 /
     * 100) = 20000. In money mode the same input returns 10.
     */
    private double calMoneyByPercent(String s) {
        double d = 0;
        double total = GetDataToCommunicate.parseStringToDouble(s);

        if (rbMoney.isChecked()) {
            d = total; // nhập vào là tiền
        } else d = total * (this.total / 100);
        return d;
    }

    private void setupEvent() {
        // The event is acted on only on release, and returning true consumes it, so the button's
        // own checking does not run. Tapping the checked button switches to the other one, so each
        // button works as a toggle between the two modes.
        rbMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rbMoney.isChecked()) rbPercent.setChecked(true);
                    else rbMoney.setChecked(true);
                }
                return true;
            }
        });

        rbPercent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rbPercent.isChecked()) rbMoney.setChecked(true);
                    else rbPercent.setChecked(true);
                }
                return true;
            }
        });

        // Recomputing here means switching modes updates the displayed amount without any edit to
        // the fee field.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dialog_payment_money:
                        edtTotal.setText(decimalFormat.format(GetDataToCommunicate.parseStringToDouble(edtFeeShip.getText().toString())) + "");
                        break;
                    case R.id.rb_dialog_payment_percent:
                        edtTotal.setText(decimalFormat.format(calMoneyByPercent(edtFeeShip.getText().toString())));
                        break;
                }

            }
        });

        edtFeeShip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any state other than money checked is treated as percent.
                if (!rbMoney.isChecked()) {
                    double tm = calMoneyByPercent(s.toString());
                    edtTotal.setText(decimalFormat.format(tm) + "");
                } else {
                    double a = GetDataToCommunicate.parseStringToDouble(s.toString());
                    edtTotal.setText(decimalFormat.format(a) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is recomputed from the current text rather than read from edtTotal,
                // so the listener gets a raw double and not the formatted string.
                double d = calMoneyByPercent(edtFeeShip.getText().toString());
                // mListener is called without a null check, so setmListener must be called before
                // the user can confirm.
                mListener.onClickConfirmFeeShip(d);
                dialog.dismiss();
            }
        });
    }

    private void setupUi(double total) {


        // At first edtTotal shows the first parameter formatted, while edtFeeShip gets its plain
        // double text, for example "15000.0". Because this runs before setupEvent, setting that
        // text does not trigger the recompute.
        edtTotal.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(total));

        edtFeeShip.setText(total + "");
        edtFeeShip.requestFocus();

        tvTitle.setText(context.getResources().getString(R.string.fee_ship));

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * total is the starting fee placed in the fields, and mTotal is the base that percentages
     * apply to.
     */
    public void show(double total, double mTotal) {
        this.total = mTotal;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fee_ship);
        // Neither back nor an outside touch closes the dialog, so it ends only through cancel or
        // confirm.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        edtTotal = (EditText) dialog.findViewById(R.id.edtTotal);
        edtFeeShip = (EditText) dialog.findViewById(R.id.edtFeeShip);
        btnConfirm = (Button) dialog.findViewById(R.id.btn_dialog_payment_confirm);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_payment_cancel);
        rbMoney = (RadioButton) dialog.findViewById(R.id.rb_dialog_payment_money);
        radioGroup = (RadioGroup) dialog.findViewById(R.id.rg_dialog_payment);
        rbPercent = (RadioButton) dialog.findViewById(R.id.rb_dialog_payment_percent);
        // The money option is labelled with the currency symbol taken from settings.
        rbMoney.setText(GetDataToCommunicate.getCurrencySymbolBySetting());

        setupUi(total);
        setupEvent();

        dialog.show();
    }

}
