// Stand-in for the colour picker petrov.kristiyan.colorpicker.ColorPicker (no registry serves it): a dialog with
// a grid of colour buttons; tapping one reports its position and colour and closes the dialog, Cancel reports
// onCancel. The default colour's button is marked with a check.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;

import java.util.ArrayList;

public class ColorPicker {

    public interface OnFastChooseColorListener {

        void setOnFastChooseColorListener(int position, int color);

        void onCancel();
    }

    private final Activity activity;
    private OnFastChooseColorListener listener;
    /**
     * Empty until setColors is called, so show() then opens a dialog with no colour buttons,
     * unlike the library, which offers its own default palette when no colours are given.
     */
    private ArrayList<String> colors = new ArrayList<>();
    private int defaultColor;
    private boolean hasDefaultColor;
    private int columns = 5;
    private String title = "";
    private boolean round;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setOnFastChooseColorListener(OnFastChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPicker setDefaultColorButton(int color) {
        defaultColor = color;
        hasDefaultColor = true;
        return this;
    }

    /**
     * The colours offered, as "#RRGGBB" or "#AARRGGBB" strings.
     */
    public ColorPicker setColors(ArrayList<String> colors) {
        this.colors = new ArrayList<>(colors);
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = Math.max(1, columns);
        return this;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean round) {
        this.round = round;
        return this;
    }

    public void show() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        final AlertDialog[] dialog = new AlertDialog[1];
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            final int color = Color.parseColor(colors.get(i));
            Button button = new Button(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(color);
            button.setBackground(shape);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.WHITE);
            button.setText(hasDefaultColor && color == defaultColor ? "\u2713" : "");
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.setOnFastChooseColorListener(position, color);
                }
                dialog[0].dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(button, params);
        }
        dialog[0] = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog[0].show();
    }
}
