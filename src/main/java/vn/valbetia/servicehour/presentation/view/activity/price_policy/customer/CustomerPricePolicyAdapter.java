/*
 * Shows price policies as a single-choice radio list. The constructor finds the starting selection
 * by comparing server ids against the given id, ignoring case. A click replaces the selection,
 * redraws every row so only the new one appears checked, and notifies the listener. Each row's
 * check state is worked out on every bind from pricePolicySelected, not kept in the views.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;

public class CustomerPricePolicyAdapter extends RecyclerView.Adapter<CustomerPricePolicyAdapter.PricePolicyViewHolder> {
    private Context mContext;
    private List<PricePolicyModel> mModels;
    private PricePolicyModel pricePolicySelected = null;
    OnPricePolicyListener mListener;


    public interface OnPricePolicyListener {
        void onItemSelected(PricePolicyModel model);
    }

    public CustomerPricePolicyAdapter(Context context, List<PricePolicyModel> list, OnPricePolicyListener customerListener, String pricePolicyId) {
        mContext = context;
        mModels = list;
        mListener = customerListener;

        // The starting selection is searched in a fresh read from WorkWithDb, not in the list
        // passed in. The loop stops at the first match; if nothing matches, pricePolicySelected
        // stays null and no row is checked.
        List<PricePolicyModel> listPricePolicy = WorkWithDb.getInstance().getAllPricePolicy();
        for (PricePolicyModel model : listPricePolicy) {
            if (model.getIdSv().equalsIgnoreCase(pricePolicyId)) {
                pricePolicySelected = model;
                return;
            }
        }
    }

    @Override
    public PricePolicyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PricePolicyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_customer_price_policy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PricePolicyViewHolder pricePolicyViewHolder, int i) {
        pricePolicyViewHolder.onBind(mModels.get(i), i);
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public PricePolicyModel getPricePolicySelected() {
        return pricePolicySelected;
    }

    public class PricePolicyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rdPricePolicy)
        RadioButton rdPricePolicy;

        public PricePolicyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void onBind(PricePolicyModel model, int position) {
            rdPricePolicy.setText(model.getName());

            // A new click listener is set on every bind because holders are recycled, and it
            // captures the position from this bind.
            rdPricePolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pricePolicySelected = mModels.get(position);
                    notifyDataSetChanged();
                    if (mListener != null)
                        mListener.onItemSelected(mModels.get(position));
                }
            });

            // Every branch sets the check state explicitly, because a recycled holder may still
            // show the check from the row it displayed before.
            if (pricePolicySelected != null) {
                if (model.getIdSv().equalsIgnoreCase(pricePolicySelected.getIdSv()))
                    rdPricePolicy.setChecked(true);
                else
                    rdPricePolicy.setChecked(false);
            } else rdPricePolicy.setChecked(false);

        }
    }

    public void resetSelected() {
        pricePolicySelected = null;
        notifyDataSetChanged();
    }

    public void setItem(List<PricePolicyModel> list) {
        // Replaces the list reference without copying and redraws. The current selection is kept
        // even if it is not in the new list.
        mModels = list;

        notifyDataSetChanged();
    }

    public void setmModels(List<PricePolicyModel> mModels) {
        this.mModels = mModels;

        notifyDataSetChanged();
    }
}
