/*
 * Shows a dialog that asks for a paper width as a whole number and reports the result to a
 * listener supplied by the caller. Each call to showDialog builds a new view: a guide text above a
 * number-only EditText, both inside a vertical LinearLayout. OK parses the text with
 * GetDataToCommunicate.parseStringToInt and passes the value to onSelect, and Cancel calls
 * onCancel.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogEditWidthPaper {
    Context context;
    public DialogEditWidthPaper(Context context){
        this.context = context;
    }

    /**
     * The listener must not be null if either button can be pressed, because both handlers call it
     * without a check. Closing the dialog with Back or with an outside touch runs neither handler,
     * so in that case the listener gets no call.
     */
    public void showDialog(OnSelectWidthListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // Set an EditText view to get user input
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // One params object is given to both views, so both get 50 px margins on the left and
        // right, and any later change to it affects both.
        params.setMargins(50,0,50,0);
        final EditText edittext = new EditText(context);
        // Typing is limited to digits, so when OK is pressed the field holds an unsigned whole
        // number or is empty.
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext.setLayoutParams(params);

        TextView textView = new TextView(context);
        textView.setText(context.getResources().getString(R.string.custome_guide));
        textView.setLayoutParams(params);
        layout.addView(textView);
        layout.addView(edittext);

        alert.setView(layout);
        alert.setMessage(context.getResources().getString(R.string.enter_width_paper));

        alert.setTitle(context.getResources().getString(R.string.custome_size));

        alert.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The text is read when the button is clicked, so it reflects the last thing
                // typed; an empty field still goes through parseStringToInt.
                int n = GetDataToCommunicate.parseStringToInt(edittext.getText().toString());
                listener.onSelect(n);
            }
        });

        alert.setNegativeButton(context.getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onCancel();
            }
        });

        alert.show();
    }

    public interface OnSelectWidthListener {
        void onSelect(int n);
        void onCancel();
    }
}
