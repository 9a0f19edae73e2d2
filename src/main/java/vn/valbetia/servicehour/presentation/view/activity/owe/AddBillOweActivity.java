package vn.valbetia.servicehour.presentation.view.activity.owe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import java.math.BigDecimal;

import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * The older debt entry form (AddBillOwe2Activity replaced it): the current debt ("debt" extra),
 * the amount paid now and a note; the new debt is the debt less the amount paid. Save returns the
 * three amounts and the note to the caller ("debt", "prepaid", "new_debt", "note").
 */
public class AddBillOweActivity extends BaseActivity {

    EditText etDebt;
    EditText etPrepaid;
    EditText etNewDebt;
    EditText etNote;
    Button btnSave;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill_owe);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.title_add_bill_owe);
        etDebt.setText(BigDecimal.valueOf(getIntent().getDoubleExtra("debt", 0)).toPlainString());
        etNewDebt.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etNewDebt.setText(BigDecimal.valueOf(newDebt()).toPlainString());
            }
        };
        etDebt.addTextChangedListener(watcher);
        etPrepaid.addTextChangedListener(watcher);
        etNewDebt.setText(BigDecimal.valueOf(newDebt()).toPlainString());
        btnSave.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("debt", amount(etDebt));
            result.putExtra("prepaid", amount(etPrepaid));
            result.putExtra("new_debt", newDebt());
            result.putExtra("note", etNote.getText().toString().trim());
            setResult(RESULT_OK, result);
            finish();
        });
    }

    private double amount(EditText editText) {
        return GetDataToCommunicate.parseStringToDouble(editText.getText().toString().replace(",", ""));
    }

    private double newDebt() {
        return amount(etDebt) - amount(etPrepaid);
    }
}
