// Stand-in for the toggle switch belka.us.androidtoggleswitch.widgets.ToggleSwitch (no registry serves it): a row
// of two toggle buttons, "On" (position 0) and "Off" (position 1), one of them checked; tapping the other
// checks it and tells the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out two equal-width toggles, keeps the checked one in checkedPosition, and repaints both on
 * each check; tapping the unchecked toggle checks it, then tells the listener.
 */
public class ToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {

        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private final List<TextView> toggles = new ArrayList<>();
    private int checkedPosition = -1;
    private OnToggleSwitchChangeListener listener;

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Labels are fixed here; the library instead reads toggle texts from XML attributes.
        String[] labels = {"On", "Off"};
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView toggle = new TextView(context);
            toggle.setText(labels[i]);
            toggle.setGravity(Gravity.CENTER);
            toggle.setPadding(padding * 2, padding, padding * 2, padding);
            toggle.setOnClickListener(v -> {
                if (position != checkedPosition) {
                    setCheckedTogglePosition(position);
                    if (listener != null) {
                        listener.onToggleSwitchChangeListener(position, true);
                    }
                }
            });
            toggles.add(toggle);
            addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCheckedTogglePosition(0);
    }

    /**
     * Checks the toggle at position without telling the listener.
     */
    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < toggles.size(); i++) {
            boolean checked = i == position;
            toggles.get(i).setBackgroundColor(checked ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xE0, 0xE0, 0xE0));
            toggles.get(i).setTextColor(checked ? Color.WHITE : Color.DKGRAY);
            toggles.get(i).setSelected(checked);
        }
    }

    public int getCheckedTogglePosition() {
        return checkedPosition;
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
