/*
 * Shows one line of text on a presentation screen. The text and its type are kept in fields, so
 * update may be called before onCreate. apply copies the fields to the view once the view exists.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.print.sunmi_printer.BasePresentation;

/**
 * Customer-screen text, such as the amount to pay.
 */
public class TextDisplay extends BasePresentation {
    /** update types: a normal line, or the large amount line. */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AMOUNT = 2;

    private TextView tvContent;
    /**
     * Empty text with TYPE_TEXT is what onCreate shows if update was never called.
     */
    private String text = "";
    private int type = TYPE_TEXT;

    public TextDisplay(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_display);
        tvContent = findViewById(R.id.tv_text_display_content);
        apply();
    }

    /** Shows the text, large for TYPE_AMOUNT. */
    public void update(String text, int type) {
        this.text = text == null ? "" : text;
        this.type = type;
        apply();
    }

    private void apply() {
        // Before onCreate there is no view; onCreate applies the stored values later.
        if (tvContent == null) return;
        tvContent.setText(text);
        // Only TYPE_AMOUNT gets 48 sp; every other type value, known or not, gets 28 sp.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == TYPE_AMOUNT ? 48 : 28);
    }

    /**
     * Selection changes nothing for static text.
     */
    @Override
    public void onSelect(boolean selected) {
    }
}
