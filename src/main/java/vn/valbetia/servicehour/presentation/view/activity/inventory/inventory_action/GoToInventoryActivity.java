/*
 * Runs a stock-check screen: it loads inventory items through an InventoryPresenter and lists them
 * in a RecyclerView with the adapter the presenter returns in onDone. It lets the user add items
 * picked in ChooseInventoryActivity and submits only the items whose counted stock differs from
 * the balance. The activity is the InventoryView that the presenter calls back. onCreate binds the
 * views, creates the presenter, starts the loading indicator, asks for page 1 and then wires the
 * list and buttons. The shared inventories list grows with each pick and is rebound to the
 * presenter each time. When the presenter delivers a list to onSave, onSave filters it and passes
 * the changed items to execute, and dismiss stops the loading indicator in the success and error
 * callbacks.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.ChooseInventoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.CheckingInventoryAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.convert.RoundDecimal;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;

public class GoToInventoryActivity extends BaseActivity implements InventoryView {

    private final String TAG = GoToInventoryActivity.class.getSimpleName();

    @BindView(R.id.pv_activity_go_to_inventory)
    ProgressView loading;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_activity_checking_inventory_add_containers)
    RelativeLayout addContainer;

    @BindView(R.id.rv_checking_inventory)
    RecyclerView rvInventory;

    @BindView(R.id.btn_checking_inventory_save)
    Button btnSave;

    @BindView(R.id.edt_checking_inventory_code)
    EditText edtCode;

    @BindView(R.id.edt_checking_inventory_note)
    EditText edtNote;

    /**
     * Request code for ChooseInventoryActivity; onActivityResult acts only on results carrying
     * this code.
     */
    private final int REQUEST_ID = 1001;
    private Context context;
    private InventoryPresenter inventoryPresenter;
    /**
     * Shared item list: it starts empty, is appended to by each pick, is passed whole to the
     * presenter and is cleared in onDestroy.
     */
    private List<InventoryModel> inventories = new ArrayList<>();
    CheckingInventoryAdapter mAdapter;

    /**
     * Checks loading for null before stopping it, so a callback that arrives when the indicator is
     * unset does not throw.
     */
    private void dismiss() {
        if (loading != null)
            loading.stop();
    }

    private void setupView() {
        rvInventory.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with its enclosing container instead
        // of on its own.
        rvInventory.setNestedScrollingEnabled(false);
        // Binds the list as it stands at setup, which is empty unless a pick result has already
        // been added.
        inventoryPresenter.bind(inventories);

        addContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent i = new Intent(GoToInventoryActivity.this, ChooseInventoryActivity.class);
                startActivityForResult(i, REQUEST_ID);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before saving; when offline, the save is skipped and
                // only a network attention dialog appears.
                if (CheckingInternet.checkingInternet(GoToInventoryActivity.this))
                {
                    inventoryPresenter.save();
                }else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ID) {
                ArrayList<InventoryModel> inventorys = data.getExtras().getParcelableArrayList("vn.valbetia.servicehour.EXTRA_INVENTORY");
                // Picked items are appended rather than replacing the list, so repeated picks add
                // up, and addAll keeps duplicates if the same item is returned twice.
                inventories.addAll(inventorys);
                if (inventoryPresenter != null)
                    inventoryPresenter.bind(inventories);
            }
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onBackError(String message) {
        // Asks for confirmation before leaving, showing the presenter's message; the activity
        // finishes only when the user confirms.
        AttentionDialog dialog = new AttentionDialog(GoToInventoryActivity.this, getSupportFragmentManager());
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirmClickListener() {
                finish();
            }
        });
        dialog.showConfirm(getResources().getString(R.string.title_quit), message);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left to the presenter, and the activity finishes directly only when no
        // presenter exists.
        if (inventoryPresenter != null) {
            inventoryPresenter.back();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_inventory);
        // The views must be bound before the toolbar and the other fields are used below.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        toolbar.setTitle(getResources().getString(R.string.title_check_inventory));

        context = this;
        // The presenter is created before the toolbar listener, loadData and setupView, all of
        // which use it.
        inventoryPresenter = new InventoryPresenterImpl(context, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inventoryPresenter != null)
                    inventoryPresenter.back();
                else
                    finish();
            }
        });
        // The indicator started here is stopped by dismiss in onSuccess, onFailure or
        // onNetworkFailed.
        loading.start();
        inventoryPresenter.loadData(1);
        setupView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list so that items picked in this session are dropped with the
        // activity.
        if (inventories != null)
            inventories.clear();
    }

    @Override
    public void onDone(CheckingInventoryAdapter adapter) {
        mAdapter = adapter;
        rvInventory.setAdapter(mAdapter);
    }

    @Override
    public void onExit() {
        // Reports a dedicated result code to the calling screen before closing.
        setResult(1010111);
        finish();
    }

    @Override
    public void onFailure(String error) {
        dismiss();
        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_check_inventory), error);
    }

    @Override
    public void onNetworkFailed(String message) {
        dismiss();
        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_check_inventory), message);
    }

    @Override
    public void onSave(List<InventoryModel> list) {
        // A null or empty list does nothing: no request is sent and no message is shown.
        if (list == null || list.size() <= 0)
            return;

        List<InventoryModel> items = new ArrayList<>();
        int countEmpty = 0;// nếu không thay đổi số lượng tồn thì không publish api lên server

        // Collects the items whose stock_after and total_balance values differ after
        // RoundDecimal.round at scale 2, so a difference that disappears in that rounding is not
        // sent.
        for (InventoryModel item: list) {
            if (RoundDecimal.round(item.getStock_after(), 2).doubleValue() != RoundDecimal.round(item.getTotal_balance(), 2).doubleValue())
            {
                items.add(item);
            }
            // Any item that reports isEmpty blocks the whole save, even when other items changed.
            if (item.isEmpty()){
                countEmpty++;
            }
        }

        // Only when no item is empty and at least one changed does the save go ahead; both other
        // cases show the same no-change message.
        if(countEmpty == 0){
            if (items.size() > 0) {
                if (inventoryPresenter != null) {
                    // The loading indicator starts before execute and is stopped by dismiss in
                    // onSaveError or onSuccess.
                    loading.start();
                    // The reference code and note are passed as raw field text and may be empty
                    // strings.
                    inventoryPresenter.execute(items,edtCode.getText().toString(),edtNote.getText().toString());
                }
            } else {
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.save), getResources().getString(R.string.message_checking_item_no_change));
            }
        }else{
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.save), getResources().getString(R.string.message_checking_item_no_change));
        }
    }

    @Override
    public void onSaveError(String message) {
        dismiss();
        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.save), message);
    }

    @Override
    public void onSuccess(List<InventoryModel> list) {
        // The add button and the code and note sections appear only when the presenter returns at
        // least one item.
        if (list != null && list.size() > 0) {
            addContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.ln_checking_inventory_code).setVisibility(View.VISIBLE);
            findViewById(R.id.ln_checking_inventory_note).setVisibility(View.VISIBLE);
        } else {
            addContainer.setVisibility(View.GONE);
            findViewById(R.id.ln_checking_inventory_code).setVisibility(View.GONE);
            findViewById(R.id.ln_checking_inventory_note).setVisibility(View.GONE);
        }
        // The indicator stops after either branch, so an empty result also ends the loading state.
        dismiss();
    }

}
