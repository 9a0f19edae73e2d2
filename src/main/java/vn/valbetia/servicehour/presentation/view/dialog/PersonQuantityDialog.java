/*
 * Pops up a titleless dialog listing the integers it was given in a grid through
 * PersonQuantityAdapter.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.adapter.PersonQuantityAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.GridLayoutManagerStaggered;

public class PersonQuantityDialog {
    private Context context;
    private ArrayList<Integer> intResources;
    private PersonQuantityAdapter adapter;
    private Dialog dialog;

    /**
     * The list is kept and passed as is to the adapter when show() runs.
     */
    public PersonQuantityDialog(Context context, ArrayList<Integer> intResources) {
        this.context = context;
        this.intResources = intResources;
    }

    /**
     * Each call builds a new Dialog and adapter and stores them in the fields; the text field and
     * Done button are looked up but get no listeners here.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_person_quantity);

        EditText edt = (EditText) dialog.findViewById(R.id.edt_custom_dialog_person_quantity);
        Button btnDone = (Button) dialog.findViewById(R.id.btn_custom_dialog_person_quantity_done);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv_custom_dialog_person_quantity);

        rv.setLayoutManager(new GridLayoutManagerStaggered(3));
        adapter = new PersonQuantityAdapter(context, intResources);
        rv.setAdapter(adapter);

        dialog.show();
    }
}
