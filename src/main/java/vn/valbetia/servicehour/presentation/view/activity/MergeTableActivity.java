/*
 * Hosts the table-merge screen: it reads the order's server id and local id from the intent into
 * static fields and shows a MergeTableFragment for that order. When a room is picked through the
 * RoomDefaultFragment callback, a new fragment for that room replaces the current one. setTitle,
 * startProgress and stopProgress let other code drive a progress dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.view.fragment.MergeTableFragment;
import vn.valbetia.servicehour.presentation.view.fragment.RoomDefaultFragment;
import vn.valbetia.servicehour.task.ProgressDialog;

public class MergeTableActivity extends BaseActivity  implements RoomDefaultFragment.OnRoomClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public ProgressView mProgressView;
    private ProgressDialog progressDialog;
    /**
     * Static, so the order ids of the last opened merge screen stay readable from other classes
     * until the next onCreate replaces them.
     */
    public static long orderId;
    public static String orderLocalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merge_table);
        ButterKnife.bind(this);
        mProgressView = (ProgressView) findViewById(R.id.pv_activity_merge_progress_pv_circular_inout);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getLong("orderId");
        orderLocalId = bundle.getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        setupFragments(savedInstanceState);
        progressDialog = new ProgressDialog(this, getResources().getString(R.string.dialog_process_connection_network));

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A null room uses id 0L, the same id as the first fragment shown.
     */
    @Override
    public void onRoomClicked(RoomModel model) {
        if (model != null) {
            replaceFragment(R.id.fragment_merge_table, MergeTableFragment.newInstance(model.getId(), orderId, orderLocalId));
        } else {
            replaceFragment(R.id.fragment_merge_table, MergeTableFragment.newInstance(0L, orderId, orderLocalId));
        }
    }

    /**
     * Adds the first fragment only on a fresh start; after recreation the fragment manager
     * restores the existing fragment, and adding it again would stack a second copy.
     */
    protected void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_merge_table, MergeTableFragment.newInstance(0L, orderId, orderLocalId));
        }
    }

    /**
     * Overloads the activity's setTitle by parameter type: a String argument goes to the progress
     * dialog, not to the action bar.
     */
    public void setTitle(String titleAction) {
        progressDialog.setTitle(titleAction);
    }

    public void startProgress() {
        progressDialog.showDialogWithButton();
    }

    /**
     * A NullPointerException from cancelling the dialog is logged and not rethrown.
     */
    public void stopProgress() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException e) {
            Log.e("ERROR", "NullPointerException in MergeTableActivity when cancel progress dialog");
        }
    }

}
