/*
 * Dialog that lets the user fill in a value for each extra customer property stored locally, and
 * returns the filled ones as a JSON array string. showDialog stores the earlier JSON and then
 * shows the dialog. onCreateDialog then inflates the layout, builds one row per database property
 * merged with that JSON, and wires the buttons. On confirm, each row with a non-empty value
 * becomes an id/value object, and Gson turns the list into the string passed to the listener set
 * by setOnEditPropertyListener. The add icon opens the property activity instead.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyArrayModel;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyJsonModel;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer.ExtraPropertyActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class EditPropertyDialog extends DialogFragment {

    public static final String TAG = EditPropertyDialog.class.getName();

    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.rvExtraProperty)
    RecyclerView rvExtraProperty;
    @BindView(R.id.btnDismiss)
    Button btnDismiss;
    @BindView(R.id.btnAllow)
    Button btnAllow;

    private EditPropertyAdapter mAdapter;
    OnEditPropertyListener onEditPropertyListener;
    /**
     * Holds the input JSON from showDialog until setupUI reads it. On confirm it is replaced by
     * the output JSON.
     */
    private String mExtraPropertyJson;

    public static EditPropertyDialog newInstance(){
        return new EditPropertyDialog();
    }

    private void setupEvent() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(ExtraPropertyActivity.getCallingIntent(getActivity()));
            }
        });
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<ExtraCustomerPropertyJsonModel> mList = new ArrayList<>();

                // Reads the adapter's list, which the row watchers have kept equal to what was
                // typed.
                for (EditPropertyModel model : mAdapter.getmModels()) {
                    // Empty or null values are left out, so clearing a field drops that property
                    // from the result. If no field is filled, the list stays empty and serializes
                    // as an empty array.
                    if (!TextUtils.isEmpty(model.getValue())){

                        ExtraCustomerPropertyJsonModel jsonModel = new ExtraCustomerPropertyJsonModel();
                        jsonModel.setExtra_propertyid(GetDataToCommunicate.parseStringToLong(model.getIdSv()));
                        jsonModel.setExtra_val(model.getValue());

                        mList.add(jsonModel);

                    }
                }
                // Example: with two rows where only the row with id "5" holds "abc", the array has
                // one object, with id 5 and value "abc".
                mExtraPropertyJson = new Gson().toJson(mList);

                onEditPropertyListener.onClickOkExtraProperty(mExtraPropertyJson);
                dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupUI() {

        List<ExtraCustomerPropertyModel> mListSv = WorkWithDb.getInstance().getAllExtraProperty();
        List<EditPropertyModel> mList = new ArrayList<>();


        ExtraCustomerPropertyArrayModel extraCustomerPropertyArrayModel = null;

        // The saved values are parsed only from a non-empty string that contains both brackets.
        // Otherwise no saved values are applied to the rows.
        if (!TextUtils.isEmpty(mExtraPropertyJson) && (mExtraPropertyJson.contains("[") && mExtraPropertyJson.contains("]"))){
            // The array is wrapped as the value of a key named list, so Gson can map it onto the
            // wrapper model whose entries are read below through getList.
            String json = "{" + "list:" + mExtraPropertyJson + "}";

            extraCustomerPropertyArrayModel = new Gson().fromJson(json, ExtraCustomerPropertyArrayModel.class);
        }

        for (ExtraCustomerPropertyModel model : mListSv) {

            EditPropertyModel modell = new EditPropertyModel();

            modell.setIdSv(model.getIdSv());
            modell.setExtraName(model.getExtraName());

            // When saved values were parsed, each row starts as an empty string and then takes the
            // value of a matching entry. When none were parsed, setValue is never called for the
            // row.
            if (extraCustomerPropertyArrayModel != null && extraCustomerPropertyArrayModel.getList() != null){
                modell.setValue("");
                for (ExtraCustomerPropertyJsonModel jsonModel : extraCustomerPropertyArrayModel.getList()) {

                    // Ids are compared as text, ignoring case: id "12" matches a saved entry whose
                    // extra_propertyid is 12. The loop never stops early, so with duplicate ids
                    // the last matching entry wins.
                    if (model.getIdSv().equalsIgnoreCase("" + jsonModel.getExtra_propertyid())){
                        modell.setValue(jsonModel.getExtra_val());
                    }
                }
            }

            mList.add(modell);

        }

        mAdapter = new EditPropertyAdapter(getActivity(), mList);
        rvExtraProperty.setHasFixedSize(true);
        rvExtraProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvExtraProperty.setAdapter(mAdapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so fields such as
        // mExtraPropertyJson survive them.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_property_customer, null, true);

        // Binding must come before setupUI and setupEvent, because both use the bound views.
        ButterKnife.bind(EditPropertyDialog.this, view);

        builder.setView(view);

        setupUI();

        setupEvent();

        return builder.create();
    }

    public void setOnEditPropertyListener(OnEditPropertyListener onEditPropertyListener) {
        this.onEditPropertyListener = onEditPropertyListener;
    }

    public void showDialog(FragmentManager fragmentManager, String extraPropertyJson) {

        // Must be set before show, because onCreateDialog reads it and runs only after the
        // fragment is shown.
        mExtraPropertyJson = extraPropertyJson;

        show(fragmentManager, TAG);

    }

    public interface OnEditPropertyListener{

        void onClickOkExtraProperty(String extra_value);
    }

}
