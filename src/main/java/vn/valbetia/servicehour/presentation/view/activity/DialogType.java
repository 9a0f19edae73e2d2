/*
 * Shows an alert dialog with three radio choices, keeps the checked choice as an integer code (0,
 * 1 or 2), and hands that code to the host activity when ok is pressed. The host activity becomes
 * the listener in onAttach, so it must implement DialogTypeListener. onCreateDialog inflates the
 * layout, looks up the views, and wires the close icon, the radio group and the two buttons.
 * Cancel and the close icon dismiss without reporting anything.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;

import vn.valbetia.servicehour.R;

public class DialogType extends AppCompatDialogFragment {
    private static final String TAG = "DialogType";
    @BindView(R.id.rbtn_create_new_product_drink_phache)
    RadioButton rbtn_create_new_product_drink_phache;
    @BindView(R.id.rbtn_create_new_product_drink_donghcai)
    RadioButton rbtn_create_new_product_drink_donghcai;
    @BindView(R.id.rbtn_create_new_product_food)
    RadioButton rbtn_create_new_product_food;
    @BindView(R.id.rbtn_group_create_new_product)
    RadioGroup rbtn_group_create_new_product;
    @BindView(R.id.imv_close_dialog_type)
    ImageView imv_close_dialog_type;
    @BindView(R.id.tv_dialog_type)
    TextView tv_dialog_type;
    /**
     * Code of the checked choice: 0 for the phache button, 1 for donghcai and 2 for food. It
     * starts at 0, so pressing ok without touching the group reports 0.
     */
    int sendData = 0;
    private DialogTypeListener dialogTypeListener;

    @Override
    public void onAttach(Context context) {
        // Casting the context means a host that does not implement DialogTypeListener fails here
        // with ClassCastException, before any dialog is built.
        dialogTypeListener = (DialogTypeListener) context;
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, as the AlertDialog builder supplies the container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_type, null);
        builder.setView(view)
                .setTitle("")
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-checks the button that matches sendData before reporting; any value
                        // other than 0 or 1 maps to the food button.
                        if (sendData == 0)
                            rbtn_create_new_product_drink_phache.setChecked(true);
                        else if (sendData == 1)
                            rbtn_create_new_product_drink_donghcai.setChecked(true);
                        else
                            rbtn_create_new_product_food.setChecked(true);
                        // Reports the code to the host; the dialog then closes, as positive
                        // buttons do.
                        dialogTypeListener.sendData(sendData);
                    }

                });

        // These lookups fill the fields from the inflated view. The listeners below and the ok
        // handler use these fields, so the lookups must run before they are wired.
        rbtn_create_new_product_drink_phache = (RadioButton) view.findViewById(R.id.rbtn_create_new_product_drink_phache);
        rbtn_create_new_product_drink_donghcai = (RadioButton) view.findViewById(R.id.rbtn_create_new_product_drink_donghcai);
        rbtn_create_new_product_food = (RadioButton) view.findViewById(R.id.rbtn_create_new_product_food);
        imv_close_dialog_type = (ImageView) view.findViewById(R.id.imv_close_dialog_type);
        rbtn_group_create_new_product = (RadioGroup) view.findViewById(R.id.rbtn_group_create_new_product);
        tv_dialog_type = (TextView) view.findViewById(R.id.tv_dialog_type);
        imv_close_dialog_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // Each change in the group updates sendData. For example, tapping food sets 2, so a later
        // ok reports 2. Ids other than the three buttons leave sendData unchanged.
        rbtn_group_create_new_product.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_create_new_product_drink_donghcai:
                        sendData = 1;
                        break;
                    case R.id.rbtn_create_new_product_drink_phache:
                        sendData = 0;
                        break;
                    case R.id.rbtn_create_new_product_food:
                        sendData = 2;
                        break;
                }
            }
        });


        return builder.create();
    }

    public void setDialogTypeListener(DialogTypeListener dialogTypeListener) {
    }

    public interface DialogTypeListener {
        void sendData(int type);
    }
}
