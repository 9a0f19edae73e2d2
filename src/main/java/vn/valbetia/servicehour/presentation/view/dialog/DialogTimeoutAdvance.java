/*
 * Shows an editable form for a PrinterAdvanceConfig: the pause between printed bills, image or
 * text printing, and the Unicode and large-text flags. The constructor inflates the layout and
 * copies the config's int flags into the boolean fields and the widgets, treating 1 as on. After
 * show() wires the listeners, those booleans follow the widgets. The complete button then writes
 * them back into the same config object as 1 or 0 and hands that object to the registered
 * callback. The Unicode and large-text rows are shown only while text printing is selected.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;

public class DialogTimeoutAdvance {
    private Dialog mDialog;
    /**
     * The caller's config instance; it is changed in place on complete, not copied.
     */
    PrinterAdvanceConfig mConfig;
    Context context;
    EditText edtTimeSleep;
    RadioButton rdoPrintImage,rdoPrintText;
    RadioGroup rdgTypePrint;
    Button btnComplete;
    ImageView imgDismiss;
    LinearLayout lnlAreaUnicode,lnlAreaSetPrintText,lnlAreaPrintLarge;
    Switch swPrintUnicode;
    MCheckBox chkPrintTextLarge;
    /**
     * Working copies of the three flags: seeded from the config in the constructor, changed by the
     * listeners, and read only when complete is pressed.
     */
    boolean isPrintBitmap = false, isPrintUnicode=false,isPrintTextLarge=false;
    /**
     * When this is null, complete only dismisses the dialog and leaves the config untouched.
     */
    OnDialogTimeOutAdvance onConfigAdvance;

    public void setOnConfigAdvance(OnDialogTimeOutAdvance onConfigAdvance) {
        this.onConfigAdvance = onConfigAdvance;
    }

    public DialogTimeoutAdvance(Context context, PrinterAdvanceConfig printerAdvanceConfig, int printMode) {
        this.mConfig = printerAdvanceConfig;
        this.context = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_dialog_time_out_advance);
        mDialog.setCancelable(true);

        //set control
        edtTimeSleep = (EditText) mDialog.findViewById(R.id.edt_time_to_sleep_dialog_time_out);
        btnComplete = (Button) mDialog.findViewById(R.id.btn_complete_dialog_time_out);
        imgDismiss = (ImageView) mDialog.findViewById(R.id.img_dismiss_dialog_time_out);
        rdgTypePrint = (RadioGroup) mDialog.findViewById(R.id.rdg_print_type);
        rdoPrintImage = (RadioButton) mDialog.findViewById(R.id.rd_print_image);
        rdoPrintText = (RadioButton) mDialog.findViewById(R.id.rd_print_text);
        lnlAreaUnicode = (LinearLayout) mDialog.findViewById(R.id.lnl_area_print_unicode);
        swPrintUnicode = (Switch) mDialog.findViewById(R.id.sw_print_unicode);
        lnlAreaSetPrintText = (LinearLayout) mDialog.findViewById(R.id.lnl_area_set_print_text);
        lnlAreaPrintLarge = (LinearLayout) mDialog.findViewById(R.id.lnl_layout_dialog_time_out_advance_area_text_large);
        chkPrintTextLarge = (MCheckBox) mDialog.findViewById(R.id.chk_layout_dialog_time_out_advance_print_text_large);

        // In mode 5 all three rows start visible. The bitmap check below resets the Unicode and
        // large-text rows, so only the set-print-text row keeps this setting.
        if(printMode == 5){
            lnlAreaSetPrintText.setVisibility(View.VISIBLE);
            lnlAreaUnicode.setVisibility(View.VISIBLE);
            lnlAreaPrintLarge.setVisibility(View.VISIBLE);
        }

        //get data
        edtTimeSleep.setText(""+ GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(printerAdvanceConfig.getTimeSleepPerBillPrint()));
        // Only the value 1 selects image printing; 0 or any other value selects text.
        this.isPrintBitmap = printerAdvanceConfig.getIsPrintBitmap()==1;
        // The group listener is not attached until show(), so checking a button here triggers
        // nothing; the row visibility is therefore set by hand just below.
        if(isPrintBitmap){
            rdoPrintImage.setChecked(true);
        }else{
            rdoPrintText.setChecked(true);
        }

        if(!isPrintBitmap){
            lnlAreaUnicode.setVisibility(View.VISIBLE);
            lnlAreaPrintLarge.setVisibility(View.VISIBLE);
        }else{
            lnlAreaUnicode.setVisibility(View.GONE);
            lnlAreaPrintLarge.setVisibility(View.GONE);
        }

        this.isPrintUnicode = printerAdvanceConfig.getIsPrintUnicode()==1;
        swPrintUnicode.setChecked(this.isPrintUnicode);

        this.isPrintTextLarge = printerAdvanceConfig.getIsPrintTextLarge()==1;
        chkPrintTextLarge.setChecked(this.isPrintTextLarge);


    }
    /**
     * Runs from show(), after the constructor has placed the initial widget states, so those
     * presets never reach these listeners.
     */
    private void setEvent() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        rdgTypePrint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the image button's state instead of the checked id passed in. Any choice
                // other than image counts as text.
                if(rdoPrintImage.isChecked()){
                    isPrintBitmap=true;
                    lnlAreaUnicode.setVisibility(View.GONE);
                    lnlAreaPrintLarge.setVisibility(View.GONE);
                }else{
                    isPrintBitmap=false;
                    lnlAreaUnicode.setVisibility(View.VISIBLE);
                    lnlAreaPrintLarge.setVisibility(View.VISIBLE);
                }
            }
        });

        chkPrintTextLarge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isPrintTextLarge = isChecked;
            }
        });

        swPrintUnicode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isPrintUnicode = b;
            }
        });

        // Only this handler copies the working flags back into mConfig. Dismissing through the
        // image view drops every edit.
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onConfigAdvance!=null){
                    // The typed text goes through the shared parser; whatever it returns for empty
                    // or invalid text is stored as is.
                    mConfig.setTimeSleepPerBillPrint(GetDataToCommunicate.parseStringToDouble(edtTimeSleep.getText().toString()));
                    mConfig.setIsPrintBitmap(isPrintBitmap?1:0);
                    mConfig.setIsPrintUnicode(isPrintUnicode?1:0);
                    mConfig.setIsPrintTextLarge(isPrintTextLarge?1:0);
                    onConfigAdvance.setAdvanceConfig(mConfig);
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Listeners must be wired before the dialog becomes visible. This is the only place setEvent()
     * is called.
     */
    public void show() {
        setEvent();
        mDialog.show();
    }

    /**
     * Receives the same PrinterAdvanceConfig instance that was passed to the constructor, now
     * holding the edited values.
     */
    public interface OnDialogTimeOutAdvance{
        void setAdvanceConfig(PrinterAdvanceConfig printerAdvanceConfig);
    }
}
