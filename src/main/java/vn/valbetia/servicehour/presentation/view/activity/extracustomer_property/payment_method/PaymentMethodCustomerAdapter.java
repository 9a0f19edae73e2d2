/*
 * Shows one radio button per wallet and tracks which wallet is selected. The constructor picks the
 * first wallet whose id equals the given id, ignoring case. Each bind checks only the row whose
 * wallet id matches the current selection. Tapping a row makes its wallet the selection and
 * reports that wallet to the listener set through setOnPaymentMethodCustomerListener.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.payment_method;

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
import vn.valbetia.servicehour.data.local.model.CardModel;

public class PaymentMethodCustomerAdapter extends RecyclerView.Adapter<PaymentMethodCustomerAdapter.PaymentMethodViewHolder>{

    private Context mContext;
    private List<CardModel> mModels;

    OnPaymentMethodCustomerListener onPaymentMethodCustomerListener;

    /**
     * Null when no wallet matched the id given to the constructor. In that case no row is checked
     * until a tap sets it.
     */
    private CardModel cardModelSelected;

    public PaymentMethodCustomerAdapter(Context mContext, List<CardModel> mModels, String cardId) {
        this.mContext = mContext;
        this.mModels = mModels;
        for (CardModel card : mModels) {
            // Example: with wallets "A1" and "b2" and cardId "B2", the second wallet is selected.
            // The loop stops at the first match.
            if (card.getWallet_id().equalsIgnoreCase(cardId)){
                cardModelSelected = card;
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public void setOnPaymentMethodCustomerListener(OnPaymentMethodCustomerListener onPaymentMethodCustomerListener) {
        this.onPaymentMethodCustomerListener = onPaymentMethodCustomerListener;
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentMethodViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_payment_method_for_customer, parent, false));
    }

    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.radPaymentMethod)
        RadioButton radPaymentMethod;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(final int position) {
            final CardModel model = mModels.get(position);
            radPaymentMethod.setText(model.getName());
            // A new click listener is set on each bind, so a recycled button always reports the
            // row it now shows.
            radPaymentMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    cardModelSelected = mModels.get(position);

                    // The listener must be set before the first tap, because it is called with the
                    // newly stored selection.
                    onPaymentMethodCustomerListener.onClickItemPaymentMethod(cardModelSelected);
                }
            });

            // The checked state is set in every branch, because a recycled button could still be
            // checked from the row it showed before.
            if (cardModelSelected != null){

                if (cardModelSelected.getWallet_id().equalsIgnoreCase(model.getWallet_id())){
                    radPaymentMethod.setChecked(true);
                } else {
                    radPaymentMethod.setChecked(false);
                }
            } else {
                radPaymentMethod.setChecked(false);
            }
        }
    }

    public interface OnPaymentMethodCustomerListener{

        void onClickItemPaymentMethod(CardModel mCreditsCardLocal);
    }

}
