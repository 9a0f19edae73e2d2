/*
 * Lists price policies and lets the user add, rename, delete and refresh them through
 * PricePolicyPresenter, which reports back through the View callbacks onLoading, onLoaded,
 * onCRUDSuccess and onFailed. onResume starts the spinner and asks the presenter to start, so the
 * list reloads every time the screen comes to the front. A single UpdatePricePolicyDialog serves
 * both add and edit; each action installs its own listener just before showing it. Delete first
 * asks for confirmation, and only accepting it calls the presenter.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;

public class PricePolicyActivity extends BaseActivity implements PricePolicyContact.View, PricePolicyAdapter.OnPricePolicyListener {
    /**
     * Confirmation dialog created once in onCreate and reused for every delete.
     */
    AlertDialogShiftTransferFragment alertDialogShiftTransferFragment;
    private PricePolicyAdapter mAdapter;

    /**
     * Shared by add and edit. Whichever action runs last decides which listener handles the
     * entered name.
     */
    UpdatePricePolicyDialog mDialogUpdate;
    /**
     * Empty until the first onLoaded, which replaces both this reference and the adapter's list.
     */
    private List<PricePolicyModel> mModels;

    private PricePolicyPresenter mPresenter;
    @BindView(R.id.progressView)
    ProgressView mProgressView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvPricePolicy)
    RecyclerView rvPricePolicy;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PricePolicyActivity.class);
    }

    /**
     * Every presenter result ends the spinner first, then shows its own message.
     */
    public void onCRUDSuccess(String message) {
        onCloseLoading();
        CustomToast.customToast(message, this);
    }

    public void onCloseLoading() {
        mProgressView.stop();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_policy);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_prie_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PricePolicyActivity.this.finish();
            }
        });
        // The presenter receives this activity both as the context and as the view it reports to.
        mPresenter = new PricePolicyPresenter(this, this);
        mModels = new ArrayList<>();
        mAdapter = new PricePolicyAdapter(this, mModels, this);
        rvPricePolicy.setLayoutManager(new LinearLayoutManager(this));
        rvPricePolicy.setHasFixedSize(true);
        rvPricePolicy.setAdapter(mAdapter);
        mDialogUpdate = new UpdatePricePolicyDialog();
        alertDialogShiftTransferFragment = new AlertDialogShiftTransferFragment();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_price_policy, menu);
        return true;
    }

    public void onFailed(String message) {
        onCloseLoading();
        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_error), message);
    }

    /**
     * The name is set on the same object the adapter holds, so the row shows the new name on its
     * next bind, even before the presenter replies.
     */
    public void onItemEditClick(final PricePolicyModel model) {
        mDialogUpdate.setmListener(new UpdatePricePolicyDialog.OnUpdatePricePolicyListener() {
            public void onUpdateName(String name) {
                model.setName(name);
                mPresenter.update(model);
            }
        });
        mDialogUpdate.showDialog(getSupportFragmentManager(), getResources().getString(R.string.action_update), model.getName());
    }

    public void onItemRemoveClick(final PricePolicyModel model) {
        alertDialogShiftTransferFragment.setmIdMessage(R.string.message_question_delete);
        alertDialogShiftTransferFragment.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            // Cancelling the delete does nothing; the model is left untouched.
            public void onCancel() {
            }

            public void onAccept() {
                mPresenter.delete(model);
            }
        });
        alertDialogShiftTransferFragment.show(getSupportFragmentManager(), "fragmentShiftDialog");
    }

    public void onLoaded(List<PricePolicyModel> models) {
        onCloseLoading();
        mModels = models;
        mAdapter.setmModels(models);
    }

    public void onLoading() {
        mProgressView.start();
    }

    /**
     * Adding starts the dialog with an empty name and inserts a new model. The refresh toast
     * appears at once, without waiting for the presenter's reply.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_action:
                mDialogUpdate.setmListener(new UpdatePricePolicyDialog.OnUpdatePricePolicyListener() {
                    public void onUpdateName(String name) {
                        PricePolicyModel model = new PricePolicyModel();
                        model.setName(name);
                        mPresenter.insert(model);
                    }
                });
                mDialogUpdate.showDialog(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer), "");
                break;
            case R.id.refresh:
                mPresenter.refresh();
                Toast.makeText(this, getResources().getString(R.string.message_success_update_info_shop), Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResume() {
        super.onResume();
        onLoading();
        mPresenter.start();
    }

    /**
     * Left empty; the presenter is instead created directly in onCreate.
     */
    public void setPresenter(PricePolicyContact.Presenter presenter) {
    }
}
