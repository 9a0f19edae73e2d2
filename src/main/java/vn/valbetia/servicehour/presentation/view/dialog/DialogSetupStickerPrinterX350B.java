/*
 * Builds a plain dialog where the user sets the X and Y sticker print offsets and toggles which
 * fields go on a sticker, then saves these to shared preferences when the user confirms. The
 * constructor does all the setup. It inflates the layout, loads each stored flag into both a
 * boolean field and its switch, and then attaches listeners that keep the fields in step with the
 * switches. Saving reads those fields and the two text boxes, then notifies the caller. Callers
 * create the object and call show(), and dismiss() closes it.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.CustomToast;

public class DialogSetupStickerPrinterX350B {

    Dialog mDialog;
    TextView txtTitle;
    EditText edtX;
    EditText edtY;
    Button btnComplete;
    Context mContext;
    ImageView imgDismiss;
    Switch swPrintTableName;
    Switch swPrintPrice;
    Switch swPrintBitmap;
    Switch swPrintShopName;
    Switch swPrintTime;
    Switch swOrderCode;
    Switch swPhoneNumber;
    /**
     * The constructor replaces these initial values with the stored preference values, so the
     * defaults that matter are the fallbacks passed to getBoolean there.
     */
    boolean isPrintTable = false;
    boolean isPrintPrice = true;
    boolean isPrintBitmap = false;
    boolean isPrintShopName = false;
    boolean isPrintTime = false;
    boolean isOrderCode = false;
    boolean isPrintPhoneNumber = false;

    /**
     * Notified once every setting has been put, just before the dialog closes. It is called
     * without a null check, so pass a non-null listener.
     */
    OnSaveStickerSetupListener onSaveStickerSetupListener;

    public interface OnSaveStickerSetupListener {
        void onSaveStickerSetup();
    }

    public DialogSetupStickerPrinterX350B(Context context, String title, OnSaveStickerSetupListener onSaveStickerSetupListener) {
        this.mContext = context;
        this.onSaveStickerSetupListener = onSaveStickerSetupListener;
        mDialog = new Dialog(context);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_setup_sticker_printer_x350b);
        // The window is sized to its content rather than filling the screen.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The always-hidden mode set at the end of the constructor replaces this mode.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        txtTitle = mDialog.findViewById(R.id.txt_title);
        edtX = mDialog.findViewById(R.id.edt_X);
        edtY = mDialog.findViewById(R.id.edt_Y);
        btnComplete = mDialog.findViewById(R.id.btn_complete);
        imgDismiss = mDialog.findViewById(R.id.img_dismiss);
        swPrintTableName = mDialog.findViewById(R.id.sw_print_table_name);
        swPrintPrice = mDialog.findViewById(R.id.sw_print_price);
        swPrintBitmap = mDialog.findViewById(R.id.sw_print_bitmap);
        swPrintShopName = mDialog.findViewById(R.id.sw_print_shop_name);
        swPrintTime = mDialog.findViewById(R.id.sw_print_time);
        swOrderCode = mDialog.findViewById(R.id.sw_order_code);
        swPhoneNumber = mDialog.findViewById(R.id.sw_phone_number);

        // Each flag is read with the fallback given here. For the bitmap and shop-name flags the
        // fallback is true, while the field initializers above are false.
        isPrintTable = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TABLE_NAME", false);
        isPrintPrice = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_PRICE", true);
        isPrintBitmap = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_BITMAP", true);
        isPrintShopName = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_SHOP_NAME", true);
        isPrintTime = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TIME", false);
        isOrderCode = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_ORDER_CODE", false);
        isPrintPhoneNumber = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_SHOP_PHONE_NUMBER", false);
        // The switches are set before any listener is attached, so loading the stored state does
        // not fire the handlers below. In particular, it does not reset the offset boxes.
        swPrintTableName.setChecked(isPrintTable);
        swPrintPrice.setChecked(isPrintPrice);
        swPrintBitmap.setChecked(isPrintBitmap);
        swPrintShopName.setChecked(isPrintShopName);
        swPrintTime.setChecked(isPrintTime);
        swOrderCode.setChecked(isOrderCode);
        swPhoneNumber.setChecked(isPrintPhoneNumber);

        // Each listener only mirrors its switch into the matching field. Nothing is saved until
        // the complete button is pressed.
        swPrintTableName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintTable = isChecked;
            }
        });

        swPrintPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintPrice = isChecked;
            }
        });

        swPrintShopName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintShopName = isChecked;
            }
        });

        swPrintTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintTime = isChecked;
            }
        });

        swOrderCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOrderCode = isChecked;
            }
        });

        swPhoneNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintPhoneNumber = isChecked;
            }
        });

        // Toggling bitmap printing also overwrites both offsets with that mode's defaults and
        // discards whatever the user typed. Turning it on gives X 6 and Y 8, and turning it off
        // gives X 10 and Y 10.
        swPrintBitmap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrintBitmap = isChecked;
                if (isChecked) {
                    edtX.setText("6");
                    edtY.setText("8");
                } else {
                    edtX.setText("10");
                    edtY.setText("10");
                }
            }
        });
        txtTitle.setText(title);
        // Both modes load the offsets from the same two keys, and only the fallback changes. With
        // bitmap on and nothing stored, X shows 6 and Y shows 8, while with it off both show 10.
        // If reading throws, the same defaults are written into the boxes directly.
        if (isPrintBitmap) {
            try {
                edtX.setText("" + SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", 6));
                edtY.setText("" + SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", 8));
            } catch (Exception e) {
                edtX.setText("6");
                edtY.setText("8");
            }
        } else {
            try {
                edtX.setText("" + SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", 10));
                edtY.setText("" + SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", 10));
            } catch (Exception e) {
                edtX.setText("10");
                edtY.setText("10");
            }
        }

        // Closing with the dismiss icon keeps nothing, because neither the switch changes nor the
        // typed offsets are written.
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty X is flagged first, and Y is only checked once X has text, so at most
                // one box shows an error per press.
                if (TextUtils.isEmpty(edtX.getText().toString())) {
                    edtX.setError(mContext.getResources().getString(R.string.error_input_name));
                } else if (TextUtils.isEmpty(edtY.getText().toString())) {
                    edtY.setError(mContext.getResources().getString(R.string.error_input_name));
                } else {
                    {
                        // Integer.parseInt throws on text such as 6.5 or a single space, which
                        // passes the emptiness check. The catch then shows the failure toast and
                        // leaves the dialog open. X is parsed and put before Y is parsed, so with
                        // a valid X and an invalid Y the X put has already been made.
                        try {
                            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", Integer.parseInt(edtX.getText().toString()));
                            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", Integer.parseInt(edtY.getText().toString()));
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TABLE_NAME", isPrintTable);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_PRICE", isPrintPrice);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_BITMAP", isPrintBitmap);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_SHOP_NAME", isPrintShopName);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TIME", isPrintTime);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_ORDER_CODE", isOrderCode);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.PRINT_SHOP_PHONE_NUMBER", isPrintPhoneNumber);
                            CustomToast.customToast(mContext, mContext.getResources().getString(R.string.label_sticker_printer_x350b_save), Toast.LENGTH_LONG);
                            // The caller is notified only after every value has been put and the
                            // success toast shown, and the dialog closes last.
                            onSaveStickerSetupListener.onSaveStickerSetup();
                            dismiss();
                        } catch (Exception e) {
                            CustomToast.customToast(mContext, mContext.getResources().getString(R.string.label_sticker_printer_x350b_save_failed), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });
        // Replaces the visible mode set earlier, so the keyboard stays hidden when the dialog
        // opens.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Both methods act on the single Dialog built in the constructor, so a dismissed instance
     * keeps its views and listeners for the next show().
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    public void show() {
        mDialog.show();
    }

}
