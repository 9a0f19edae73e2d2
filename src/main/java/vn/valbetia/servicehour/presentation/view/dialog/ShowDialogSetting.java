/*
 * Shows a titleless dialog built from its layout, with two buttons that both close it. show()
 * creates a new Dialog on each call and looks up the title view and buttons. dismiss() closes the
 * most recently shown dialog and does nothing before the first show().
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class ShowDialogSetting {

    private Dialog dialog;
    private TextView tvTitle;
    private Button btnNext, btnCancel;

    private Context context;

    public ShowDialogSetting(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }




    public void show ()
    {
        // A new Dialog is made on every call, so dismiss() reaches only the one from the latest
        // call.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_show_dialog_setting);

        tvTitle = (TextView) dialog.findViewById(R.id.tv_show_dialog_setting);
        btnNext = (Button) dialog.findViewById(R.id.btn_show_dialog_setting_next);
        btnCancel = (Button) dialog.findViewById(R.id.btn_show_dialog_setting_cancel);

        // The next and cancel buttons act the same: each only closes the dialog.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.show();
    }

}
