/*
 * Shows a form for one tax's name, value and auto-apply flag and saves it into the shop's tax
 * list. The caller passes the tax as JSON through getCallingIntent. onCreate decodes it, decides
 * from its id whether it is new or existing, fills the form, then wires the save button. On save
 * the whole list is read as JSON from shared preferences under the TAX_SHOP key and changed in
 * memory, and the full list is handed to RepositoryTax.update as JSON. The screen closes only when
 * that update reports success.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.EditTax;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.data.repository.tax.DataSourceTax;
import vn.valbetia.servicehour.data.repository.tax.RepositoryTax;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class EditTaxActivity extends BaseActivity {
    /**
     * Intent key whose value is the tax serialized to JSON by Gson; onCreate reads it back with
     * the same key.
     */
    private static final String EXTRA_TAX = "EXTRA_TAX";
    TaxModel taxModel;
    /**
     * Starts true and is cleared in onCreate only when the incoming tax has a non-empty id; it
     * chooses add versus replace in the save handler.
     */
    boolean isCreateNew = true;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_shop_config_tax_1)
    EditText edtName;
    @BindView(R.id.edt_shop_config_value_tax_1)
    EditText edtValue;
    @BindView(R.id.cbx_fragment_shop_info_tax_flag)
    CheckBox cbAutoApply;
    @BindView(R.id.btn_shop_config_save_tax)
    MButtonPurple btnSave;
    @BindView(R.id.progessView)
    ProgressView progessView;

    /**
     * Serializing the model means the activity works on its own decoded object, so edits made here
     * never touch the caller's instance.
     */
    public static Intent getCallingIntent(Context context, TaxModel model) {
        Intent intent = new Intent(context, EditTaxActivity.class);
        intent.putExtra(EXTRA_TAX, new Gson().toJson(model));
        return intent;
    }

    private void setupEvent() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is stopped only on failure; on success the activity finishes
                // instead.
                progessView.start();
                taxModel.setName(edtName.getText().toString());
                taxModel.setValue(GetDataToCommunicate.parseStringToDouble(edtValue.getText().toString()));
                // The flag is stored as an int: checked gives 1 and unchecked gives 0, which
                // matches the == 1 test in setupUI.
                taxModel.setAutoApply(cbAutoApply.isChecked() ? 1 : 0);

                // The list is read fresh on every click rather than cached, so anything saved to
                // the same key since the screen opened is kept.
                ListTaxModel listTaxModel = new Gson().fromJson(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.TAX_SHOP"), ListTaxModel.class);

                // Gson returns null for a null or empty string, and starting from an empty list
                // lets the first tax be added.
                if (listTaxModel == null) listTaxModel = new ListTaxModel();

                if (isCreateNew) {
                    // New taxes get a locally generated id here, so a later edit can find them by
                    // id.
                    taxModel.setId(TaskRandomIdUnique.getStringTransactionLocalId());
                    listTaxModel.getTaxModelList().add(taxModel);
                } else {
                    // Copies the edited fields onto every stored entry whose id matches ignoring
                    // case. There is no break, so duplicate ids are all updated, and with no match
                    // the list is sent unchanged.
                    for (TaxModel model : listTaxModel.getTaxModelList()) {
                        if (model.getId().equalsIgnoreCase(taxModel.getId())) {
                            model.setAutoApply(taxModel.getAutoApply());
                            model.setName(taxModel.getName());
                            model.setValue(taxModel.getValue());
                        }
                    }
                }

                // The full list, not just this tax, goes to the repository, and its callbacks
                // decide whether the screen closes.
                RepositoryTax.getInstance().update((new Gson().toJson(listTaxModel)), new DataSourceTax.OnTaxListener() {
                    @Override
                    public void onProcessSuccess() {
                        CustomToast.customToast(EditTaxActivity.this, "success", Toast.LENGTH_SHORT);
                        finish();
                    }

                    @Override
                    public void onFailed(String code) {
                        progessView.stop();
                        new AttentionDialog(EditTaxActivity.this, getSupportFragmentManager()).show(getResources().getString(R.string.dialog_error), code);
                    }
                });
            }
        });
    }

    private void setupUI() {
        edtName.setText("" + taxModel.getName());
        // Uses the same decimal formatter as the list rows, so the value reads the same in both
        // places.
        edtValue.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(taxModel.getValue()) + "");
        cbAutoApply.setChecked(taxModel.getAutoApply() == 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tax);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.tax);

        taxModel = new Gson().fromJson(getIntent().getStringExtra(EXTRA_TAX), TaxModel.class);
        // A tax that already has an id is edited in place instead of being added
        if (taxModel != null && !TextUtils.isEmpty(taxModel.getId())) isCreateNew = false;
        // setupUI must follow the decode because it reads taxModel; setupEvent only installs the
        // listener.
        setupUI();
        setupEvent();
    }
}
