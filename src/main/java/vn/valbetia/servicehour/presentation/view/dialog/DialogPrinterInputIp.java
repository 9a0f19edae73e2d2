/*
 * Collects printer connection text in a material-style dialog: show() asks for an IP,
 * showEditIpAndPort for an IP and a port, and showInputShareName for a share name. All three reuse
 * the same dialog, button and edit-text fields, rebuilt on every call, so only the latest dialog
 * is reachable. Both IP variants run validateInputIp before calling the listener. The share-name
 * variant passes its text unchecked through onReceiveInputIp. The listener comes from the
 * two-argument constructor or the setter and must be set before OK is pressed.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rey.material.app.Dialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogPrinterInputIp {
    Context context;
    Dialog dialog;
    Button btnOk, btnCancle;
    EditText edt;
    MViewTitle mViewTitle;
    private OnReceiveInputIpListener onReceiveInputIpListener;

    public DialogPrinterInputIp(Context context, OnReceiveInputIpListener onReceiveInputIpListener) {
        this.context = context;
        this.onReceiveInputIpListener = onReceiveInputIpListener;
    }

    /**
     * Leaves the listener null, so setOnReceiveInputIpListener must be called before OK is
     * pressed.
     */
    public DialogPrinterInputIp(Context context) {
        this.context = context;
    }

    public interface OnReceiveInputIpListener {
        /**
         * Used both by show() for an IP and by showInputShareName for a share name.
         */
        void onReceiveInputIp(String ip);
        /**
         * Used only by showEditIpAndPort.
         */
        void onReceiveInputIpAndPort(String ip, String port);
    }

    /**
     * Used by the IP-and-port dialog; the other two dialogs call dialog.dismiss() directly.
     */
    private void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Returns true only for exactly four dot-separated parts that each parse as an int from 0 to
     * 255. Fewer parts throw on the missing index and return false. A fifth part makes numParts 5
     * and returns false. Whitespace-only input passes the empty check but fails afterwards,
     * because trim leaves one empty part that does not parse.
     */
    private boolean validateInputIp() {
        if (edt.getText().toString().equals("")) {
            return false;
        } else {
            String[] parts = edt.getText().toString().trim().split("\\.");
            int numParts = 0;
            try {
                int p1 = Integer.parseInt(parts[0]);
                int p2 = Integer.parseInt(parts[1]);
                int p3 = Integer.parseInt(parts[2]);
                int p4 = Integer.parseInt(parts[3]);
                if (p1 < 0 || p1 > 255 || p2 < 0 || p2 > 255 || p3 < 0 || p3 > 255 || p4 < 0 || p4 > 255) {
                    return false;
                }
                numParts = parts.length;
            } catch (Exception e) {
                return false;
            }
            return numParts > 4 ? false : true;

        }

    }

    public void setOnReceiveInputIpListener(OnReceiveInputIpListener onReceiveInputIpListener) {
        this.onReceiveInputIpListener = onReceiveInputIpListener;
    }

    public void show(String ip) {
        dialog = new Dialog(context);
        // Only this variant sets the dialog as cancelable explicitly.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_input_ip);

        btnOk = (Button) dialog.findViewById(R.id.btnOkInputIp);
        btnCancle = (Button) dialog.findViewById(R.id.btnCancleInputIp);
        mViewTitle = (MViewTitle) dialog.findViewById(R.id.mvt_dialog_input_ip);
        edt = (EditText) dialog.findViewById(R.id.edtInputIp);
        edt.setText(GetDataToCommunicate.convertObjectToString(ip));
        // Places the cursor after the prefilled text so typing appends to it.
        edt.setSelection(edt.getText().toString().length());
        mViewTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation trims the text, and the listener receives it trimmed.
                if (validateInputIp()) {
                    onReceiveInputIpListener.onReceiveInputIp(edt.getText().toString().trim());
                    dialog.dismiss();
                }

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showEditIpAndPort(String ip, String port) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_input_ip_and_port);
        btnOk = (Button) dialog.findViewById(R.id.btnOkInputIp);
        btnCancle = (Button) dialog.findViewById(R.id.btnCancleInputIp);
        edt = (EditText) dialog.findViewById(R.id.edtInputIp);
        mViewTitle = (MViewTitle) dialog.findViewById(R.id.mvt_dialog_input_ip_and_port);
        // Declared final so the OK listener below can read it. The port is neither validated nor
        // trimmed before it is passed on.
        final EditText edtport = (EditText) dialog.findViewById(R.id.edtInputPort);
        edt.setText(GetDataToCommunicate.convertObjectToString(ip));
        edtport.setText(GetDataToCommunicate.convertObjectToString(port));
        edt.setSelection(edt.getText().toString().length());
        mViewTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the IP is checked. A valid IP with any port text, including empty, is
                // accepted.
                if (validateInputIp()) {
                    onReceiveInputIpListener.onReceiveInputIpAndPort(edt.getText().toString().trim(), edtport.getText().toString());
                    dismiss();
                }

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.show();
    }

    public void showInputShareName(String shareName){
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_input_sharename);
        btnOk = (Button) dialog.findViewById(R.id.btnOkInputIp);
        btnCancle = (Button) dialog.findViewById(R.id.btnCancleInputIp);
        edt = (EditText) dialog.findViewById(R.id.edtInputIp);
        mViewTitle = (MViewTitle) dialog.findViewById(R.id.mvt_dialog_input_sharename);
        edt.setText(GetDataToCommunicate.convertObjectToString(shareName));
        edt.setSelection(edt.getText().toString().length());
        mViewTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // No validation or trimming here, so empty or space-padded text reaches the
                    // listener as typed.
                    onReceiveInputIpListener.onReceiveInputIp(edt.getText().toString());
                    dialog.dismiss();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
