/*
 * Shows the extra customer properties in a list and lets the user add, rename, delete and refresh
 * them, as the view side of an MVP pair with ExtraPropertyPresenter. Each onResume turns on the
 * progress indicator and asks the presenter to load the list again. The presenter answers through
 * onLoaded, onFailed or onCRUDSuccess, and each of these stops the indicator. Row taps come from
 * ExtraPropertyAdapter through OnExtraPropertyListener and open either a shared name dialog or a
 * delete confirmation, and those dialogs hand the model back to the presenter.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.UpdatePricePolicyDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;

public class ExtraPropertyActivity extends BaseActivity implements ExtraPropertyContact.View, ExtraPropertyAdapter.OnExtraPropertyListener {
    @BindView(R.id.progressView)
    ProgressView mProgressView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvExtraProperty)
    RecyclerView rvExtraProperty;

    private ExtraPropertyPresenter mPresenter;
    private ExtraPropertyAdapter mAdapter;
    /**
     * Starts as an empty list for the adapter. onLoaded replaces it with the list the presenter
     * delivers, so after each load this field and the adapter hold the same instance.
     */
    private List<ExtraCustomerPropertyModel> mModels;

    /**
     * Created once in onCreate and used for both adding and editing. Each use sets a new listener
     * before showing the dialog, so its callback matches the action that opened it.
     */
    UpdateExtraPropertyDialog mDialogUpdate;
    AlertDialogShiftTransferFragment alertDialogShiftTransferFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ExtraPropertyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_property);
        // Must run after setContentView so the bound views exist. Until it runs, the three view
        // fields are null.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_customer_property);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The presenter calls setPresenter on this view from its own constructor. This activity
        // ignores that call and keeps the reference assigned here.
        mPresenter = new ExtraPropertyPresenter(this, this);
        mModels = new ArrayList<>();
        mAdapter = new ExtraPropertyAdapter(this, mModels, this);
        rvExtraProperty.setLayoutManager(new LinearLayoutManager(this));
        rvExtraProperty.setHasFixedSize(true);
        rvExtraProperty.setAdapter(mAdapter);

        mDialogUpdate = new UpdateExtraPropertyDialog();
        alertDialogShiftTransferFragment = new AlertDialogShiftTransferFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, not only the first time, so the
        // list is reloaded on every return.
        onLoading();
        mPresenter.start();
    }

    @Override
    public void onLoading() {
        mProgressView.start();
    }

    @Override
    public void onFailed(String s) {
        onCloseLoading();
        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_error), s);
    }

    @Override
    public void onLoaded(List<ExtraCustomerPropertyModel> extraCustomerPropertyModels) {
        onCloseLoading();
        // Points the activity's field at the same list the adapter is given next.
        mModels = extraCustomerPropertyModels;
        mAdapter.setmModels(mModels);
    }

    @Override
    public void onCRUDSuccess(String s) {
        onCloseLoading();
        CustomToast.customToast(s, this);
    }

    @Override
    public void onCloseLoading() {
        mProgressView.stop();
    }

    @Override
    public void setPresenter(ExtraPropertyContact.Presenter presenter) {

    }

    @Override
    public void onItemEditClick(final ExtraCustomerPropertyModel model) {
        // The listener type comes from UpdatePricePolicyDialog, which UpdateExtraPropertyDialog
        // extends. The model is the list item itself, so its name is changed in place before the
        // presenter sends it.
        mDialogUpdate.setmListener(new UpdatePricePolicyDialog.OnUpdatePricePolicyListener() {
            @Override
            public void onUpdateName(String name) {
                model.setExtraName(name);
                mPresenter.update(model);
            }
        });
        // The current name is passed so the input starts filled with it.
        mDialogUpdate.showDialog(getSupportFragmentManager(), getResources().getString(R.string.action_update), model.getExtraName());
    }

    @Override
    public void onItemRemoveClick(final ExtraCustomerPropertyModel model) {
        // One confirmation fragment serves every removal, so its message and listener are set
        // again before each show.
        alertDialogShiftTransferFragment.setmIdMessage(R.string.message_question_delete);
        alertDialogShiftTransferFragment.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                // Only accept leads to a delete, and cancel does nothing.
                mPresenter.delete(model);
            }

            @Override
            public void onCancel() {

            }
        });
        alertDialogShiftTransferFragment.show(getSupportFragmentManager(), "fragmentShiftDialog");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_price_policy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.add_action:
                // Add reuses the edit dialog, but with a fresh model and an empty starting name,
                // and it calls insert instead of update.
                mDialogUpdate.setmListener(new UpdatePricePolicyDialog.OnUpdatePricePolicyListener() {
                    @Override
                    public void onUpdateName(String name) {
                        ExtraCustomerPropertyModel model = new ExtraCustomerPropertyModel();
                        model.setExtraName(name);
                        mPresenter.insert(model);
                    }
                });
                mDialogUpdate.showDialog(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer), "");

                break;
            case R.id.refresh:
                // Refresh goes through the presenter's repository path, while onResume uses start.
                mPresenter.refresh();
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }
}
