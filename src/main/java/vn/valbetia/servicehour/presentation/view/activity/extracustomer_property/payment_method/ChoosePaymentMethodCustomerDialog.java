/*
 * Dialog listing the locally stored wallets as single-choice rows. The row whose wallet id matches
 * the given id is shown checked. showDialog stores that id and then shows the dialog;
 * onCreateDialog then inflates the layout, binds the views, wires the add icon and fills the list.
 * The dialog registers itself with the adapter, passes a tapped wallet on to the listener set
 * through setOnChoosePaymentMethodListener, and closes. The add icon opens the wallet
 * configuration activity and closes the dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.payment_method;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.view.activity.wallets.WalletConfigActivity;

public class ChoosePaymentMethodCustomerDialog extends DialogFragment implements PaymentMethodCustomerAdapter.OnPaymentMethodCustomerListener {

    public static final String TAG = ChoosePaymentMethodCustomerDialog.class.getName();

    @BindView(R.id.rvPaymentMethod)
    RecyclerView rvPaymentMethod;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    PaymentMethodCustomerAdapter mAdapter;

    OnChoosePaymentMethodListener onChoosePaymentMethodListener;
    /**
     * Id of the wallet to show as checked. setUI reads it once, when it builds the list.
     */
    String mPaymentMethodId = "";

    public static ChoosePaymentMethodCustomerDialog newInstance(){
        return new ChoosePaymentMethodCustomerDialog();
    }

    private void setEvent() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(WalletConfigActivity.getCallingIntent(getActivity()));
                dismiss();
            }
        });
    }

    private void setUI() {
        List<CardModel> mList = WorkWithDb.getInstance().getAllWallets();

        // The adapter works out the checked row from this id once, in its constructor. Changing
        // the field later has no effect on a list already built.
        mAdapter = new PaymentMethodCustomerAdapter(getActivity(), mList, mPaymentMethodId);
        mAdapter.setOnPaymentMethodCustomerListener(this);
        rvPaymentMethod.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPaymentMethod.setHasFixedSize(true);
        rvPaymentMethod.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so mPaymentMethodId and the
        // listener survive them.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_payment_method_customer, null, true);

        // Binding must come before setEvent and setUI, which both use the bound views.
        ButterKnife.bind(ChoosePaymentMethodCustomerDialog.this, view);

        builder.setView(view);

        setEvent();
        setUI();

        return builder.create();
    }

    public void setOnChoosePaymentMethodListener(OnChoosePaymentMethodListener onChoosePaymentMethodListener) {
        this.onChoosePaymentMethodListener = onChoosePaymentMethodListener;
    }

    public void showDialog(FragmentManager fragmentManager, String mPaymentMethodId) {

        this.mPaymentMethodId = mPaymentMethodId;

        // The id must be stored before show, because show leads to onCreateDialog, which builds
        // the list from this id.
        show(fragmentManager, TAG);
    }

    @Override
    public void onClickItemPaymentMethod(CardModel mCreditsCardLocal) {
        // Receives the wallet the adapter has just recorded as selected, passes it on to the
        // caller's listener, then closes the dialog.
        onChoosePaymentMethodListener.onChoosePayemntMethod(mCreditsCardLocal);
        dismiss();
    }

    public interface OnChoosePaymentMethodListener{

        void onChoosePayemntMethod(CardModel mCreditsCardLocal);
    }

}
