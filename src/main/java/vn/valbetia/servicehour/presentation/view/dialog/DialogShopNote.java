/*
 * Shows a dialog with a name box and a price box, built from the add-extra layout and titled with
 * either the note string or a given title. Each show call builds a fresh Dialog and stores it in a
 * field, so dismiss() closes the most recent one. The first overload validates the name, turns the
 * price text into a Double and passes the values to the registered listener, choosing the add or
 * update callback by type. The second overload validates the name and then closes without calling
 * the listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogShopNote {
    private Context context;
  /**
   * This listener is optional. When it is null, confirming still closes the dialog but reports
   * nothing.
   */
  private OnDialogExtraClickListener onDialogExtraClickListener;
  private Dialog dialog;


  private EditText edtName;
  private Button btnAllow;
  private Button btnCancel;
  private TextView tvTitle;
  private EditText edtPrice;


  /**
   * Only stores the context, and no view exists until a show overload runs.
   */
  public DialogShopNote(Context context) {
    this.context = context;
  }

  /**
   * Does nothing before the first show call, because no Dialog exists yet.
   */
  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public interface OnDialogExtraClickListener {
    void onUpdateDialogExtraClickListener(String nameMenuOption,String optionId,Double price);
    void onDialogExtraClickListener(String nameMenuOption, Double price);
  }


  public interface OnDialogCategoryClickListener {
    void onAddCategoryClickListener();
  }

  /**
   * The field is read when the confirm button is pressed, so setting it after show() still takes
   * effect.
   */
  public void setOnDialogExtraClickListener(OnDialogExtraClickListener onDialogExtraClickListener) {
    this.onDialogExtraClickListener = onDialogExtraClickListener;
  }


  /**
   * Type 0 reports a new entry through onDialogExtraClickListener. Type 1 reports an update
   * through onUpdateDialogExtraClickListener and passes extra_id through. Any other type calls
   * neither callback but still closes the dialog. A null price leaves the price box empty.
   */
  public void show(String name, int type, String extra_id,Double price) {
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_add_extra);
    tvTitle = dialog.findViewById(R.id.tv_dialog_add_extra);
    edtName = dialog.findViewById(R.id.edt_dialog_add_extra);
    btnAllow = dialog.findViewById(R.id.btn_dialog_extra_allow);
    btnCancel = dialog.findViewById(R.id.btn_dialog_extra_cancel);
    edtPrice = dialog.findViewById(R.id.edt_dialog_price);


    tvTitle.setText(context.getResources().getString(R.string.title_note));
    edtName.setText(name);
    edtPrice.setText(price != null ? price + "" : "");

    btnAllow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (edtName.getText().toString().equals("")) {
          edtName.setError(context.getResources().getString(R.string.error_input_option));
        } else {
          try {
            String price;
            // A blank price means zero, so an empty box gives the price text 0 and then the value
            // 0.0. Text such as 12.5 becomes 12.5. Text that Double.parseDouble rejects throws
            // NumberFormatException, which is caught below, so the dialog stays open and no
            // callback runs.
            if (edtPrice.getText() != null && !edtPrice.getText().toString().equals("")) {
              price = edtPrice.getText().toString();
            } else {
              price = "0";
            }
            switch (type) {
              case 0:
                if (onDialogExtraClickListener != null) {
                  onDialogExtraClickListener.onDialogExtraClickListener(edtName.getText().toString(), Double.parseDouble(price));
                }
                break;
              case 1:
                if (onDialogExtraClickListener != null) {
                  onDialogExtraClickListener.onUpdateDialogExtraClickListener(edtName.getText().toString(), extra_id, Double.parseDouble(price));
                }
                break;
            }

              if (dialog != null) {
                  dialog.dismiss();
              }
          } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
          }
        }
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          if (dialog != null) {
              dialog.dismiss();
          }
      }
    });
    dialog.show();
  }

  /**
   * Unlike the first overload, this one takes its title as a parameter. The branches for both
   * types only test the listener, so confirming with a non-empty name just closes the dialog, and
   * type and extraId have no further effect.
   */
  public void show(String title, String name,int type,long extraId,Double price) {
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_add_extra);
    tvTitle = dialog.findViewById(R.id.tv_dialog_add_extra);
    edtName = dialog.findViewById(R.id.edt_dialog_add_extra);
    btnAllow = dialog.findViewById(R.id.btn_dialog_extra_allow);
    btnCancel = dialog.findViewById(R.id.btn_dialog_extra_cancel);
    edtPrice = dialog.findViewById(R.id.edt_dialog_price);

    tvTitle.setText(title);
    edtName.setText(name);
    edtPrice.setText(price+"");

    btnAllow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (edtName.getText().toString().equals("")) {
          edtName.setError(context.getResources().getString(R.string.error_input_group_name));
        } else {
          try {

            switch (type) {
              case 0:
                if (onDialogExtraClickListener != null) {
                }
                break;
              case 1:
                if (onDialogExtraClickListener != null) {
                }
                break;
            }


            if (dialog != null) {
              dialog.dismiss();
            }
          } catch (NullPointerException e) {
            e.printStackTrace();
          }
        }
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null) {
          dialog.dismiss();
        }
      }
    });
    dialog.show();
  }
}
