/*
 * Lets the user pick which screen the kitchen view filters by: all, bar, or kitchen 1 to 5. The
 * choice is stored as an int from 0 to 6 under one preference key. show() rebuilds the dialog each
 * time and checks the button for the stored value before attaching the listener. Because of that,
 * the preselection is not saved again and does not notify anyone. A real selection saves the
 * value, calls the optional listener and closes the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class DialogViewKitchen {
    Context context;
    private Dialog dialog;
    private RadioGroup group;
    private RadioButton rBtnBar,rBtnKitchen1,rBtnKitchen2,rBtnKitchen3,rBtnKitchen4,rBtnKitchen5,rBtnAll;
    private OnDialogViewKitchenClickListener onDialogViewKitchenClickListener;
    /**
     * The filter code being saved: 0 for all, 1 for bar, and 2 to 6 for kitchens 1 to 5. Example:
     * picking kitchen 3 stores 4.
     */
    private int KEY;

    public void dismiss() {
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public void setOnDialogViewKitchenClickListener(OnDialogViewKitchenClickListener mOnDialogViewKitchenClickListener)
    {
        onDialogViewKitchenClickListener = mOnDialogViewKitchenClickListener;
    }

    public interface OnDialogViewKitchenClickListener {
        void onDialogViewKitchenClickListener();
    }

    public DialogViewKitchen(Context mContext) {
        context = mContext;

    }

    public void show()
    {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_view_kitchen);
        group = (RadioGroup) dialog.findViewById(R.id.rGroup_dialog_view_kitchen);
        rBtnAll = (RadioButton) dialog.findViewById(R.id.rd_screen_all);
        rBtnBar = (RadioButton) dialog.findViewById(R.id.rd_screen_bar);
        rBtnKitchen1 = (RadioButton) dialog.findViewById(R.id.rd_screen_kitchen_1);
        rBtnKitchen2 = (RadioButton) dialog.findViewById(R.id.rd_screen_kitchen_2);
        rBtnKitchen3 = (RadioButton) dialog.findViewById(R.id.rd_screen_kitchen_3);
        rBtnKitchen4 = (RadioButton) dialog.findViewById(R.id.rd_screen_kitchen_4);
        rBtnKitchen5 = (RadioButton) dialog.findViewById(R.id.rd_screen_kitchen_5);

        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id outside these seven leaves KEY at its previous value, and that
                // value is still saved below.
                switch (i) {
                    case R.id.rd_screen_all:
                        KEY = 0;
                        break;
                    case R.id.rd_screen_bar:
                        KEY = 1;
                        break;
                    case R.id.rd_screen_kitchen_1:
                        KEY = 2;
                        break;
                    case R.id.rd_screen_kitchen_2:
                        KEY = 3;
                        break;
                    case R.id.rd_screen_kitchen_3:
                        KEY = 4;
                        break;
                    case R.id.rd_screen_kitchen_4:
                        KEY = 5;
                        break;
                    case R.id.rd_screen_kitchen_5:
                        KEY = 6;
                        break;
                }
                // Saved before the listener runs, so a listener that reads the preference sees the
                // new value.
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_TIME", KEY);

                if(onDialogViewKitchenClickListener != null)
                {
                    onDialogViewKitchenClickListener.onDialogViewKitchenClickListener();
                }
                // Any selection closes the dialog, so one tap both picks and confirms.
                dismiss();
            }
        };


        // A stored value outside 0 to 6 matches no case, and the dialog opens with no button
        // checked.
        switch (SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_TIME"))
        {
            case 0:
                rBtnAll.setChecked(true);
                break;
            case 1:
                rBtnBar.setChecked(true);
                break;
            case 2:
                rBtnKitchen1.setChecked(true);
                break;
            case 3:
                rBtnKitchen2.setChecked(true);
                break;
            case 4:
                rBtnKitchen3.setChecked(true);
                break;
            case 5:
                rBtnKitchen4.setChecked(true);
                break;
            case 6:
                rBtnKitchen5.setChecked(true);
                break;
        }

        // Attached only after preselection, so restoring the saved choice does not trigger a save,
        // a callback or a dismiss.
        group.setOnCheckedChangeListener(checkedChangeListener);
        dialog.show();
    }

}
