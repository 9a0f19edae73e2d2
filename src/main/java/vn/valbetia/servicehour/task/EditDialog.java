/*
 * Shows a modal dialog for editing a name and a price and hands the typed values back through
 * DialogEditButtonClickListener. Each show builds a fresh Dialog from the layout and fills in the
 * title and fields, so the view references are valid only after show has run. Neither button
 * closes the dialog; the listener receives the event and the caller decides when to call dismiss.
 */
package vn.valbetia.servicehour.task;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class EditDialog {

    private Context context;
    private Dialog dialog;

    private TextView tvTitle;

    private EditText edtName;
    private EditText edtPrice;

    private Button btnAllow;
    private Button btnCancel;

    public EditDialog(Context context){
        this.context = context;
    }

    /**
     * Does nothing before show. An IllegalArgumentException raised while dismissing is logged
     * rather than thrown.
     */
    public void dismiss(){
        if(dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e){
                Log.e("ERROR","IllegalArgumentException  in edit dialog");
            }
        }
    }

    /**
     * Call this after show, because show rebuilds the views from the layout and the price field
     * returns to its layout visibility. Called earlier, the field is still null and the caught
     * exception is only logged.
     */
    public void hideEditextPrice(){
        try {
            edtPrice.setVisibility(View.GONE);
        }catch (NullPointerException e){
            Log.e("ERROR","NullPointerException in edit dialog when hiding edittext price");
        }
    }

    private DialogEditButtonClickListener dialogEditButtonClickListener;

    public interface DialogEditButtonClickListener{
        void onButtonAllowClickListener(String name, String price, String id);
        void onButtonCancelClickListener();
    }

    public void setDialogEditButtonClickListener(DialogEditButtonClickListener dialogEditButtonClickListener){
        this.dialogEditButtonClickListener = dialogEditButtonClickListener;
    }

    /**
     * The id is not displayed; the click handler holds it and returns it unchanged with the edited
     * values.
     */
    public void show(String title, String name, String price, final String id) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_edit_title);

        edtName = (EditText) dialog.findViewById(R.id.edt_dialog_edit_name);
        edtPrice = (EditText) dialog.findViewById(R.id.edt_dialog_edit_price);

        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_edit_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_edit_cancel);

        tvTitle.setText(title);
        edtName.setText(name);
        edtPrice.setText(price);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogEditButtonClickListener != null) {
                    dialogEditButtonClickListener.onButtonCancelClickListener();
                }
            }
        });

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dialogEditButtonClickListener != null) {
                    // Values are read at click time, so they reflect what the user typed; for
                    // example, an emptied price field arrives as an empty string.
                    dialogEditButtonClickListener.onButtonAllowClickListener(edtName.getText().toString(), edtPrice.getText().toString(), id);
                }
            }
        });

        dialog.show();
    }
}
