/*
 * Shows a title-less dialog whose text view turns each match of a fixed pattern into a link, using
 * the message given to show() as the link scheme. Tapping that text view or the close button
 * dismisses the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.regex.Pattern;

import vn.valbetia.servicehour.R;

public class DialogUpdateApp {
    Context context;
    private Button btnClose;
    private Dialog dialog;
    private TextView link;

    public DialogUpdateApp(Context mContext) {
        context = mContext;
    }

    /**
     * Does nothing if show() has never run. Otherwise it closes the dialog created by the latest
     * show().
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show(String message) {
        // Each call builds a fresh Dialog and replaces the reference, so dismiss() reaches only
        // the newest one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_app);
        btnClose = (Button) dialog.findViewById(R.id.btn_dialog_update_app_close);
        link = (TextView) dialog.findViewById(R.id.rl_dialog_update_app);

        Pattern pattern = Pattern.compile("vendor.example");
        String scheme = message;
        // Linkify builds each link by putting the scheme in front of the matched text, unless the
        // match already starts with that scheme.
        Linkify.addLinks(link, pattern, scheme);

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //Set Event
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.show();
    }

}
