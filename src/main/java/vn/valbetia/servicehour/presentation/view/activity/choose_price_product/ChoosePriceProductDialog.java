/*
 * Shows a dialog where the user picks which price type applies to products: one of four fixed
 * radio options, or a price policy from the local database listed in a RecyclerView. Each pick is
 * stored through ChoosePriceUtils as a user selection. The listener is told only when the stored
 * type actually changed, and the dialog closes either way. onCreateDialog binds the views first
 * and then runs setUi and setEvent, which both depend on the bound fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.choose_price_product;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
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
import vn.valbetia.servicehour.presentation.view.activity.price_policy.customer.CustomerPricePolicyAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ChoosePriceProductDialog extends DialogFragment {
    private static final String TAG = ChoosePriceProductDialog.class.getName();
    /**
     * Must be set with setmListener before the user picks anything, because every selection
     * handler calls it without a null check.
     */
    OnChoosePriceListener mListener;
    private List<PricePolicyModel> mModelPricePolicy;
    private CustomerPricePolicyAdapter mAdapterPricePolicy;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radPriceDefault)
    RadioButton radPriceDefault;
    @BindView(R.id.radPrice1)
    RadioButton radPrice1;
    @BindView(R.id.radPrice2)
    RadioButton radPrice2;
    @BindView(R.id.radPrice3)
    RadioButton radPrice3;
    @BindView(R.id.rvPricePolicy)
    RecyclerView rvPricePolicy;

    /**
     * Setup sự kiện
     */
    private void setEvent() {

        radPriceDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking the type already in use stores nothing new and returns false, so only
                // dismiss runs; the other three buttons follow the same pattern with their own
                // constants.
                if (ChoosePriceUtils.setTypePriceByUserSelect(ChoosePriceUtils.DEFAULT_PRICE)) {
                    mListener.onChoosePriceSuccess();
                }
                dismiss();
            }
        });
        radPrice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChoosePriceUtils.setTypePriceByUserSelect(ChoosePriceUtils.PRICE_1)) {
                    mListener.onChoosePriceSuccess();
                }
                dismiss();
            }
        });
        radPrice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChoosePriceUtils.setTypePriceByUserSelect(ChoosePriceUtils.PRICE_2)) {
                    mListener.onChoosePriceSuccess();
                }
                dismiss();
            }
        });
        radPrice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChoosePriceUtils.setTypePriceByUserSelect(ChoosePriceUtils.PRICE_3)) {
                    mListener.onChoosePriceSuccess();
                }
                dismiss();
            }
        });
    }

    /**
     * Ui dialog
     */
    private void setUi() {
        int typePrice = ChoosePriceUtils.getTypePrice();
        // Stays empty for the four fixed types; for a policy type such as 7 it becomes "7" and is
        // passed to the policy adapter as its last argument.
        String selectValue = "";
        switch (typePrice) {
            case ChoosePriceUtils.PRICE_3:
                radPrice3.setChecked(true);
                break;
            case ChoosePriceUtils.PRICE_2:
                radPrice2.setChecked(true);
                break;
            case ChoosePriceUtils.PRICE_1:
                radPrice1.setChecked(true);
                break;
            case ChoosePriceUtils.DEFAULT_PRICE:
                radPriceDefault.setChecked(true);
                break;
            default:
                selectValue = typePrice + "";
                break;
        }
        mModelPricePolicy = WorkWithDb.getInstance().getAllPricePolicy();
        mAdapterPricePolicy = new CustomerPricePolicyAdapter(getActivity(), mModelPricePolicy, new CustomerPricePolicyAdapter.OnPricePolicyListener() {
            @Override
            public void onItemSelected(PricePolicyModel pricePolicyModel) {
                // Unchecks the fixed options, since a policy now replaces them as the chosen type.
                radioGroup.clearCheck();
                // The policy's server id string is turned into an int and stored as the type;
                // getTypePrice later resolves a positive stored value back to a policy.
                if (ChoosePriceUtils.setTypePriceByUserSelect(GetDataToCommunicate.parseStringToIntDefaultZero(pricePolicyModel.getIdSv()))) {
                    mListener.onChoosePriceSuccess();
                }
                dismiss();
            }
        }, selectValue);
        rvPricePolicy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPricePolicy.setHasFixedSize(true);
        rvPricePolicy.setAdapter(mAdapterPricePolicy);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Lấy layout
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_price, null, true);
        // setup butterknife
        ButterKnife.bind(this, view);
        // Setup ui và sự kiện
        setUi();
        setEvent();
        // The view is set on the created dialog rather than on the builder, after setUi and
        // setEvent have already run on it.
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setView(view);
        return dialog;
    }

    public void setmListener(OnChoosePriceListener onChoosePriceListener) {
        this.mListener = onChoosePriceListener;
    }

    /**
     * Uses the class name as the fragment tag.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    public interface OnChoosePriceListener {
        void onChoosePriceSuccess();
    }
}
