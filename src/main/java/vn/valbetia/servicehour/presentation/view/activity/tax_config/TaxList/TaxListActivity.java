/*
 * Lists the shop's taxes and lets the user add, edit, delete or refresh them. It acts as the view
 * for TaxListPresenter and as the listener for TaxListAdapter. A row tap opens EditTaxActivity
 * with that tax, the add menu opens it with an empty TaxModel, and the remove icon asks for
 * confirmation before the presenter deletes. Each onResume asks the presenter to reload from local
 * storage, so returning from the edit screen shows the saved change. The refresh menu fetches from
 * the server first.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.EditTax.EditTaxActivity;
import vn.valbetia.servicehour.task.AttentionDialog;

public class TaxListActivity extends BaseActivity implements TaxListAdapter.OnTaxListListener, TaxListContact.View {
    TaxListAdapter mAdapter;
    TaxListPresenter mPresenter;
    /**
     * Serves only as the adapter's initial empty list; onGetTax hands the adapter a different
     * list, so this field is not kept in step afterwards.
     */
    List<TaxModel> arr = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvListTax)
    RecyclerView rvListTax;
    @BindView(R.id.progessView)
    ProgressView progessView;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TaxListActivity.class);
    }

    @Override
    public void onClickDetail(TaxModel model) {
        startActivity(EditTaxActivity.getCallingIntent(this, model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_list);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.title_setup_tax);

        // The presenter calls setPresenter(this) in its constructor, before mPresenter is
        // assigned, so setPresenter is left empty and the reference kept here is the one used.
        mPresenter = new TaxListPresenter(this, this);
        mAdapter = new TaxListAdapter(this, arr);
        mAdapter.setmListener(this);
        rvListTax.setLayoutManager(new LinearLayoutManager(this));
        rvListTax.setHasFixedSize(true);
        rvListTax.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh_add, menu);
        return true;
    }

    @Override
    public void onFailed(String code) {
        new AttentionDialog(this, getSupportFragmentManager()).show(getResources().getString(R.string.dialog_error), code);
    }

    @Override
    public void onGetTax(ListTaxModel data) {
        // The presenter substitutes an empty ListTaxModel for a null read, so data is non-null
        // here; the adapter redraws all rows.
        mAdapter.setmListTax(data.getTaxModelList());
    }

    @Override
    public void onLoaded() {
        progessView.stop();
    }

    @Override
    public void onLoading() {
        progessView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_action) {
            // A fresh TaxModel is passed, and EditTaxActivity treats it as new while its id is
            // empty.
            startActivity(EditTaxActivity.getCallingIntent(this, new TaxModel()));
        } else if (R.id.refresh == item.getItemId()) {
            // The server fetch ends by reloading local data whether it succeeds or fails.
            mPresenter.getTaxServer();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemove(TaxModel model) {
        // Picks the light dialog style when the current theme index is 0 and the dark one
        // otherwise.
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // The positive button is labelled "no", so it only dismisses the dialog through
                // the default behaviour.
                super.onPositiveActionClicked(fragment);
            }

            // The negative button is labelled "yes" and confirms the deletion
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // model is the item captured when the icon was tapped; the presenter matches it by
                // id, not by position.
                mPresenter.deleteTax(model);
                super.onNegativeActionClicked(fragment);
            }
        };

        builder.message(getResources().getString(R.string.message_question_delete_tax))
                .title(getResources().getString(R.string.title_delete_tax))
                .positiveAction(getResources().getString(R.string.no))
                .negativeAction(getResources().getString(R.string.yes));

        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, after onCreate, so the initial list is loaded here.
        mPresenter.start();
    }

    @Override
    public void setPresenter(TaxListContact.Presenter presenter) {
    }
}
