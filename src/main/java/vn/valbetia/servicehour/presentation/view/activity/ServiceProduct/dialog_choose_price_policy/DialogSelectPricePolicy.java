/*
 * Shows a dialog that lists the current shop's price groups, read from the local database through
 * WorkWithDb, and passes the one the user taps to a listener the caller supplies, then closes. A
 * caller creates it with newInstance, sets the listener, then calls showDialog with the id of the
 * group to pre-select. onCreateDialog binds the views, wires the add button and builds the adapter
 * with that id. The add button opens AddPriceRoomActivity for a result, and an OK result reloads
 * the list. Taps from GroupPricePolicyAdapter arrive in onClickItemPaymentMethod, which forwards
 * the chosen model and dismisses the dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.dialog_choose_price_policy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.presentation.view.activity.AddPriceRoomActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogSelectPricePolicy extends DialogFragment
        implements GroupPricePolicyAdapter.OnPaymentMethodCustomerListener {

    /**
     * Fragment tag that showDialog passes to show, built from the class name.
     */
    public static final String TAG = DialogSelectPricePolicy.class.getName();

    /**
     * Request code for the add screen, used in setEvent and onActivityResult.
     */
    public static final int ADD_GROUP_PRICE_REQUEST = 100;

    @BindView(R.id.rvPaymentMethod)
    RecyclerView rvPaymentMethod;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    GroupPricePolicyAdapter mAdapter;
    /**
     * Master id of the group to show as checked; showDialog sets it before show, so it is in place
     * when onCreateDialog passes it to the adapter.
     */
    String mPaymentMethodId = "";

    /**
     * Must be set through setOnChoosePaymentMethodListener before any row is tapped, because
     * onClickItemPaymentMethod calls it without checking for null.
     */
    OnChoosePaymentMethodListener onChoosePaymentMethodListener;

    public static DialogSelectPricePolicy newInstance() {
        return new DialogSelectPricePolicy();
    }

    /**
     * Must run after ButterKnife.bind, since imgAdd is only assigned by binding; the fragment
     * itself starts the activity, so the result comes back to this fragment's onActivityResult.
     */
    private void setEvent() {
        this.imgAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogSelectPricePolicy.this.startActivityForResult(AddPriceRoomActivity.getCallingIntent(DialogSelectPricePolicy.this.getActivity()), ADD_GROUP_PRICE_REQUEST);
            }
        });
    }

    /**
     * Queries the database again for the current shop's groups and replaces the adapter's list, so
     * mAdapter must already exist; this holds only once setUI has built it.
     */
    private void loadData() {
        this.mAdapter.setItems(WorkWithDb.getInstance().getAllPriceGroupMasterWithShopID(GetDataToCommunicate.returnShopId(getActivity())));
    }

    private void setUI() {
        // The adapter starts with the shop's price groups, so the chosen id can be found among
        // them. loadData sets the items again at the end of this method.
        this.mAdapter = new GroupPricePolicyAdapter(getActivity(), new ArrayList(WorkWithDb.getInstance().getAllPriceGroupMasterWithShopID(GetDataToCommunicate.returnShopId(getActivity()))), this.mPaymentMethodId);
        this.mAdapter.setOnPaymentMethodCustomerListener(this);
        this.rvPaymentMethod.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(getActivity()));
        this.rvPaymentMethod.setHasFixedSize(true);
        // A separate androidx LinearLayoutManager is built only to read its default orientation,
        // which is vertical, for the divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.rvPaymentMethod.getContext(), new androidx.recyclerview.widget.LinearLayoutManager(getActivity()).getOrientation());
        this.rvPaymentMethod.addItemDecoration(dividerItemDecoration);
        this.rvPaymentMethod.setAdapter(this.mAdapter);
        loadData();
    }

    /**
     * Storing the id before show matters because onCreateDialog, which reads it, runs later.
     */
    public void showDialog(FragmentManager fragmentManager, String paymentMetholdId) {
        this.mPaymentMethodId = paymentMetholdId;
        show(fragmentManager, TAG);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen leaves the list as it is.
        if (requestCode == ADD_GROUP_PRICE_REQUEST && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * Called by the adapter when a radio button is tapped; hands the group to the listener first,
     * then closes the dialog.
     */
    public void onClickItemPaymentMethod(PriceGroupMasterModel paymentMethodModel) {
        this.onChoosePaymentMethodListener.onChoosePayemntMethod(paymentMethodModel);
        dismiss();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, and with it mPaymentMethodId and the listener, across
        // configuration changes.
        setRetainInstance(true);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_group_price_policy, null, true);
        ButterKnife.bind(this, view);
        builder.setView(view);
        // Order matters: binding fills imgAdd and rvPaymentMethod, which setEvent and setUI then
        // use.
        setEvent();
        setUI();
        return builder.create();
    }

    public void setOnChoosePaymentMethodListener(OnChoosePaymentMethodListener onChoosePaymentMethodListener) {
        this.onChoosePaymentMethodListener = onChoosePaymentMethodListener;
    }

    public interface OnChoosePaymentMethodListener {
        void onChoosePayemntMethod(PriceGroupMasterModel paymentMethodModel);
    }
}
