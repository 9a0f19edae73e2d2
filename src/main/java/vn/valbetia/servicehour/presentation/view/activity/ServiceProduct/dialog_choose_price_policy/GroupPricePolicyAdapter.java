/*
 * Shows price groups as a list of radio buttons with a detail icon on each row, and tracks one
 * selected group by master id. The constructor picks the first selection from the id it is given.
 * Each bind checks a row only when its master id matches the selection, ignoring case. Tapping a
 * radio button records that row as selected and reports it to the listener. Tapping the detail
 * icon dispatches event 1 on EventBus2 with the row's model. setItems swaps the whole list and
 * redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.dialog_choose_price_policy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.event.EventBus2;

public class GroupPricePolicyAdapter extends RecyclerView.Adapter<GroupPricePolicyAdapter.PaymentMethodViewHolder> {
    /**
     * Static, so all adapter instances share it; only setItems takes it, around the swap of the
     * list reference.
     */
    private static final Object LOCK = new Object();

    /**
     * Stays null when no master id matched in the constructor, and then every radio button is
     * shown unchecked.
     */
    private PriceGroupMasterModel cardModelSelected;
    private Context mContext;
    private List<PriceGroupMasterModel> mModels;
    OnPaymentMethodCustomerListener onPaymentMethodCustomerListener;

    public interface OnPaymentMethodCustomerListener {
        void onClickItemPaymentMethod(PriceGroupMasterModel paymentMethodModel);
    }

    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radPaymentMethod)
        RadioButton radPaymentMethod;
        @BindView(R.id.img_detail)
        ImageView imgDetail;

        public PaymentMethodViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The click handlers capture position and read mModels again when clicked, so they use the
         * list that is in place at that moment.
         */
        public void onBind(final int position) {
            final PriceGroupMasterModel paymentMethodModel = GroupPricePolicyAdapter.this.mModels.get(position);
            this.radPaymentMethod.setText(paymentMethodModel.getName());
            this.radPaymentMethod.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The selection is stored before the listener is called; no notify is issued
                    // here, and DialogSelectPricePolicy dismisses the dialog on this callback.
                    GroupPricePolicyAdapter.this.cardModelSelected = GroupPricePolicyAdapter.this.mModels.get(position);
                    GroupPricePolicyAdapter.this.onPaymentMethodCustomerListener.onClickItemPaymentMethod(GroupPricePolicyAdapter.this.cardModelSelected);
                }
            });
            this.imgDetail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EventBus2.getInstance().dispatchEvent(1, new Object[]{GroupPricePolicyAdapter.this.mModels.get(position)});
                }
            });
            // Every branch sets the checked state, so a recycled row never keeps a check left from
            // its previous item.
            if (GroupPricePolicyAdapter.this.cardModelSelected == null) {
                this.radPaymentMethod.setChecked(false);
            } else if (GroupPricePolicyAdapter.this.cardModelSelected.getMaster_id().equalsIgnoreCase(paymentMethodModel.getMaster_id())) {
                this.radPaymentMethod.setChecked(true);
            } else {
                this.radPaymentMethod.setChecked(false);
            }
        }
    }

    /**
     * Example: for ids A, B and C with paymentMethodId "b", B is selected because the match
     * ignores case. The loop returns at the first match, so with duplicate ids the earliest wins.
     * A null id matches nothing, leaving the selection null.
     */
    public GroupPricePolicyAdapter(Context mContext, List<PriceGroupMasterModel> mModels, String paymentMethodId) {
        this.mContext = mContext;
        this.mModels = mModels;
        for (PriceGroupMasterModel paymentMethodModel : this.mModels) {
            if (paymentMethodModel.getMaster_id().equalsIgnoreCase(paymentMethodId)) {
                this.cardModelSelected = paymentMethodModel;
                return;
            }
        }
    }

    public int getItemCount() {
        return this.mModels.size();
    }

    /**
     * Replaces the list reference, not its contents, and keeps the current selection, so a new row
     * with the same master id is still checked.
     */
    public void setItems(List<PriceGroupMasterModel> models) {
        synchronized (LOCK) {
            this.mModels = models;
        }
        notifyDataSetChanged();
    }

    public void setOnPaymentMethodCustomerListener(OnPaymentMethodCustomerListener onPaymentMethodCustomerListener) {
        this.onPaymentMethodCustomerListener = onPaymentMethodCustomerListener;
    }

    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        holder.onBind(position);
    }

    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentMethodViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_group_price_time_service, parent, false));
    }
}
