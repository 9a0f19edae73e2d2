/*
 * Builds and runs a dialog for Bluetooth printing options: keeping the printer connected, printing
 * as a bitmap, printing Unicode text, and a wait time per bill. The constructor inflates the
 * layout, finds the views and wires the listeners. setmConfig must then load a
 * PrinterAdvanceConfig into the controls before Complete is pressed. The two print switches are
 * mirrored in isPrintBitmap and isPrintUnicode, and Complete writes both back into that same
 * config object before passing it to the optional callback. The keep-connected switch does not use
 * the config at all: it is read from and saved to SharedPreferenceManage directly.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;

public class DialogSetupBluetoothAdvance {

    Context mContext;
    Dialog mDialog;
    Button btnComplete;
    ImageView imgDismiss;
    EditText edtTimeSleep;
    TextView txtTitle;
    Switch swKeepConnectBluetoothDevice, swPrintBitmap, swPrintVN;
    LinearLayout lnlAreaSetPrintText, lnlAreaPrintUnicoe;
    /**
     * These mirror the print switches. The switch listeners and setmConfig keep them in step, and
     * Complete turns them into 1 or 0.
     */
    boolean isPrintBitmap = false;
    boolean isPrintUnicode = false;
    PrinterAdvanceConfig mConfig;
    OnDialogSetupBluetoothAdvance onConfigAdvance;

    public interface  OnDialogSetupBluetoothAdvance {
        void setAdvanceConfig(PrinterAdvanceConfig config);
    }

    public void setOnConfigAdvance(OnDialogSetupBluetoothAdvance onConfigAdvance) {
        this.onConfigAdvance = onConfigAdvance;
    }

    public DialogSetupBluetoothAdvance(Context context){
        mContext = context;
        mDialog = new Dialog(mContext);
        mDialog.setCancelable(true);
        // This has to come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_setup_bluetooth_advance);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //anhxa
        txtTitle = (TextView) mDialog.findViewById(R.id.txt_title);
        btnComplete = (Button) mDialog.findViewById(R.id.btn_complete);
        imgDismiss = (ImageView) mDialog.findViewById(R.id.img_dismiss);
        edtTimeSleep = (EditText) mDialog.findViewById(R.id.edtTimeSleepBluetoothAdvance);
        swKeepConnectBluetoothDevice = (Switch) mDialog.findViewById(R.id.sw_keep_connect_bluetooth_device);
        swPrintBitmap =(Switch) mDialog.findViewById(R.id.sw_print_bitmap);
        swPrintVN = (Switch) mDialog.findViewById(R.id.sw_print_unicode);
        lnlAreaPrintUnicoe = (LinearLayout) mDialog.findViewById(R.id.lnl_area_print_unicode);

        txtTitle.setText(mContext.getResources().getString(R.string.bluetooth_setting));
        lnlAreaSetPrintText = (LinearLayout) mDialog.findViewById(R.id.lnl_area_set_print_text);

        // The stored flag is read only once, during construction, so this instance does not see a
        // value saved somewhere else later.
        if(SharedPreferenceManage.getInstance().getBoolean("keep_priner_bluetooth_connecting")) {
            swKeepConnectBluetoothDevice.setChecked(true);
        }else {
            swKeepConnectBluetoothDevice.setChecked(false);
        }

        swPrintBitmap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintBitmap = isChecked;
                // The Unicode option only applies to text printing, so its area is hidden while
                // bitmap printing is on. isPrintUnicode keeps its value while the area is hidden
                // and is still saved on Complete.
                if(!isPrintBitmap) {
                    lnlAreaPrintUnicoe.setVisibility(LinearLayout.VISIBLE);
                }else {
                    lnlAreaPrintUnicoe.setVisibility(LinearLayout.GONE);
                }
            }
        });
        swPrintVN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintUnicode = isChecked;
            }
        });

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing anything, because the switches have only changed the
                // local booleans, so mConfig and the stored keep-connected flag stay as they were.
                dismiss();
            }
        });

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved first, and saved whether or not a callback is registered.
                SharedPreferenceManage.getInstance().putBoolean("keep_priner_bluetooth_connecting", swKeepConnectBluetoothDevice.isChecked());
                // setmConfig must have run before this point, because mConfig is used here without
                // a null check.
                mConfig.setTimeSleepPerBillPrint(GetDataToCommunicate.parseStringToDouble(edtTimeSleep.getText().toString()));
                // The flags are stored as ints; for example, bitmap on and Unicode off gives
                // isPrintBitmap 1 and isPrintUnicode 0.
                mConfig.setIsPrintBitmap(isPrintBitmap? 1: 0);
                mConfig.setIsPrintUnicode(isPrintUnicode? 1: 0);
                // mConfig is the same object that was passed to setmConfig, so the caller's
                // instance has already changed here even when no callback is set.
                if(onConfigAdvance != null) {
                    onConfigAdvance.setAdvanceConfig(mConfig);
                }
                dismiss();
            }
        });

        // This replaces the visible mode set earlier, and the last call wins, so the keyboard
        // stays hidden when the dialog opens.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Call this after construction and before show. It loads the config into the controls and
     * keeps a reference to it for Complete.
     */
    public void setmConfig(PrinterAdvanceConfig mConfig) {
        this.mConfig = mConfig;
        edtTimeSleep.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(mConfig.getTimeSleepPerBillPrint())+"");
        // Any nonzero flag counts as on; for example, a stored 2 becomes true here and is written
        // back as 1 on Complete.
        isPrintBitmap = mConfig.getIsPrintBitmap() == 0? false: true;
        // setChecked calls the listener only when the checked state actually changes, so the
        // visibility block below is still needed for the case where the switch already matches.
        swPrintBitmap.setChecked(isPrintBitmap);


        isPrintUnicode = mConfig.getIsPrintUnicode() == 0? false: true;
        swPrintVN.setChecked(isPrintUnicode);

        if(!isPrintBitmap) {
            lnlAreaPrintUnicoe.setVisibility(LinearLayout.VISIBLE);
        }else {
            lnlAreaPrintUnicoe.setVisibility(LinearLayout.GONE);
        }
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }
}
