/*
 * Shows a small dialog for entering a combo group name and a number. The dialog is blank for a new
 * group and prefilled when editing one. Typed names are remembered: on OK the name is added to a
 * suggestion list, and that list is stored as one comma-joined string in private shared
 * preferences and offered back through the name field's autocomplete. Results go to the caller
 * through the onClickComplete listener. That listener must be set with setOnClickComplete before
 * the user presses OK or delete, since neither handler checks it for null.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

 public class DialogAddGroup {

    AutoCompleteTextView autoCPProduct;
    EditText edtNumberProduct;
    TextView btnOk;
    TextView btnCancel;
    TextView btnDelete;

    Dialog mDialog;
    Context mContext;

    List<String> listSuggestion;
    SharedPreferences sharedPreferences;

    onClickComplete onClickComplete;
    private final String TEMP_STRING_SUGGEST = "temp_string_suggest";

    /**
     * position is only handed back in onDeleteClick so the caller can tell which group to remove;
     * nameProduct and numberProduct are read only when isUpdate is true.
     */
    public DialogAddGroup(Context context, boolean isUpdate, final String nameProduct, final int numberProduct , final int position) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_input_combo_group);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
          sharedPreferences = context.getSharedPreferences("shared_temp_data", Context.MODE_PRIVATE);
          listSuggestion = new ArrayList<>();
          // Suggestions are loaded after sharedPreferences is assigned above, because
          // getSuggestion reads from it.
          listSuggestion = getSuggestion();
        autoCPProduct = mDialog.findViewById(R.id.txt_input);
        btnDelete = mDialog.findViewById(R.id.btn_delete);
        edtNumberProduct = mDialog.findViewById(R.id.txt_number_product);
        btnOk = mDialog.findViewById(R.id.btn_ok);
        btnCancel = mDialog.findViewById(R.id.btn_cancel);
        // Only in update mode is the delete button made visible; otherwise it keeps the visibility
        // set in the layout.
        if (isUpdate){
            autoCPProduct.setText(nameProduct);
            edtNumberProduct.setText(numberProduct+"");
            btnDelete.setVisibility(View.VISIBLE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss the dialog, so closing it after a confirmed entry is left to
                // the listener or the cancel button.
                int number = GetDataToCommunicate.parseStringToInt(edtNumberProduct.getText().toString());
                onClickComplete.onClick(autoCPProduct.getText().toString(), number);
                // remember the entered group name for later suggestions
                addNewSuggestion(listSuggestion, autoCPProduct.getText().toString());
                saveSuggestion();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickComplete.onDeleteClick(position);
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.select_dialog_item, listSuggestion);
        // With a threshold of 2 the dropdown opens only once at least two characters are typed.
        autoCPProduct.setThreshold(2);
        autoCPProduct.setAdapter(adapter);
    }

    public void setOnClickComplete(DialogAddGroup.onClickComplete onClickComplete) {
        this.onClickComplete = onClickComplete;
    }

    public void setInputTypeEditText(){
        autoCPProduct.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface onClickComplete {
        void onClick(String s , int number);
        void onDeleteClick(int posision);
    }

    public void saveSuggestion() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TEMP_STRING_SUGGEST, convertArrayToString(listSuggestion));
        // commit writes the preferences synchronously, so the list is stored before the click
        // handler returns.
        editor.commit();
    }

    /**
     * Each item is followed by a comma, including the last: ["Drinks", "Cake"] becomes
     * "Drinks,Cake,". split in getSuggestion drops the trailing empty piece, so the same two names
     * come back. A name that itself contains a comma is read back as separate suggestions.
     */
    public String convertArrayToString(List<String> arrayString) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arrayString.size(); i++) {
            builder.append(arrayString.get(i));
            builder.append(",");
        }
        return builder.toString();
    }

    /**
     * Comparison is exact and case-sensitive, so "Tea" and "tea" are both kept, while entering
     * "Tea" again leaves the list unchanged.
     */
    public void addNewSuggestion(List<String> arrayList, String item) {
        boolean isExistItem = false;
        for (String s : arrayList) {
            if (s.equals(item)) {
                isExistItem = true;
                break;
            }
        }
        if (isExistItem) return;
        else
            arrayList.add(item);
    }

    public List<String> getSuggestion() {
        String string = sharedPreferences.getString(TEMP_STRING_SUGGEST, "");
        // Arrays.asList returns a fixed-size list, so it is copied into a LinkedList to let
        // addNewSuggestion append to it.
        List<String> stringList = new LinkedList<String>(Arrays.asList(string.split(",")));
        return stringList;
    }

}
