/*
 * The text watcher reformats after every edit. format strips commas, regroups the whole part and
 * keeps everything from the first dot unchanged; text it cannot read stays as typed.
 * getCurrencyDouble passes the shown text, commas included, to
 * GetDataToCommunicate.parseStringToDouble.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * An amount field: the whole part is shown with thousands separators while it is typed
 * ("1234567.5" shows "1,234,567.5"), and getCurrencyDouble reads the amount back.
 */
@SuppressLint("AppCompatCustomView")
public class MCurrencyEditText extends EditText {

    /**
     * US symbols make the group separator a comma on any device locale, matching the comma that
     * format strips.
     */
    private final DecimalFormat groupFormat = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));

    public MCurrencyEditText(Context context) {
        super(context);
        initView();
    }

    public MCurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MCurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    // The watcher is removed while the text is replaced so setText does not
                    // re-enter afterTextChanged. The equality check above also ends the cycle once
                    // the text is already formatted. The cursor is then put at the end.
                    removeTextChangedListener(this);
                    setText(formatted);
                    setSelection(formatted.length());
                    addTextChangedListener(this);
                }
            }
        });
    }

    private String format(String text) {
        String plain = text.replace(",", "");
        if (plain.isEmpty()) {
            return "";
        }
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String decimals = dot < 0 ? "" : plain.substring(dot);
        // For example, ".5" has an empty whole part and "12a" is not digits, so both come back as
        // typed, while "-1234.50" becomes "-1,234.50". BigInteger takes digit strings of any
        // length without overflow.
        if (whole.isEmpty() || !whole.matches("-?\\d+")) {
            return text;
        }
        return groupFormat.format(new BigInteger(whole)) + decimals;
    }

    /**
     * The amount typed; 0 for an empty or unreadable field.
     */
    public double getCurrencyDouble() {
        return GetDataToCommunicate.parseStringToDouble(getText().toString());
    }
}
