/*
 * Lets the user pick one price policy from the list held in WorkWithDb. The entry whose server id
 * matches the id passed to showDialog starts out checked. Picking an item forwards it to the
 * listener, if one is set, and closes the dialog. The add icon instead opens the price policy
 * screen and closes the dialog. The list is read when the dialog is built, so changes made on that
 * screen show up only the next time the dialog is created.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.customer;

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
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.PricePolicyActivity;

public class ChoosePricePolicyDialog extends DialogFragment {
    public static final String TAG = ChoosePriceProductDialog.class.getName();

    @BindView(R.id.imgAdd) ImageView imgAdd;
    @BindView(R.id.rvPricePolicy) RecyclerView rvPricePolicy;

    private List<PricePolicyModel> mModelPricePolicy;
    private CustomerPricePolicyAdapter mAdapterPricePolicy;

    ChoosePricePolicyListener mListener;
    private String pricePolicyId = "";

    public static ChoosePricePolicyDialog newInstance() {
        ChoosePricePolicyDialog frag = new ChoosePricePolicyDialog();
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listener and pricePolicyId fields across activity
        // recreation, since neither is stored in arguments or saved state.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.fragment_dialog_choose_price_policy, null, true);
        ButterKnife.bind(this, view);

        // setupUI runs after binding because it configures rvPricePolicy; the view is attached to
        // the builder only afterwards.
        setupUI();

        setEvent();

        builder.setView(view);

        return builder.create();
    }

    private void setEvent() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the price policy screen from the host activity and then dismisses this
                // dialog, so no selection is reported on this path.
                getActivity().startActivity(PricePolicyActivity.getCallingIntent(getActivity()));
                dismiss();
            }
        });
    }

    private void setupUI() {
        mModelPricePolicy = WorkWithDb.getInstance().getAllPricePolicy();

        mAdapterPricePolicy = new CustomerPricePolicyAdapter(
                getActivity(),
                mModelPricePolicy,
                new CustomerPricePolicyAdapter.OnPricePolicyListener() {
                    @Override
                    public void onItemSelected(PricePolicyModel model) {
                        if (mListener != null) {
                            mListener.onSelectedPricePolicy(model);
                        }
                        dismiss();
                    }
                },
                pricePolicyId);

        rvPricePolicy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPricePolicy.setHasFixedSize(true);
        rvPricePolicy.setAdapter(mAdapterPricePolicy);
    }

    public void resetSelectedListPricePolicy() {
        // Does nothing until the dialog has been built, because the adapter is only created in
        // setupUI.
        if (mAdapterPricePolicy != null) {
            mAdapterPricePolicy.resetSelected();
        }
    }

    public interface ChoosePricePolicyListener {
        void onSelectedPricePolicy(PricePolicyModel model);
    }

    public void setChoosePricePolicyListener(ChoosePricePolicyListener mListener) {
        this.mListener = mListener;
    }

    public void showDialog(FragmentManager fragmentManager, String pricePolicyId) {
        this.pricePolicyId = pricePolicyId;
        show(fragmentManager, TAG);
    }
}
