/*
 * Shows one editable price field per price policy row and writes what the user types straight into
 * the row objects of the ProductPricePolicyArrayModel it was given. That is the same object the
 * dialog serializes when confirmed. Each view holder owns one PriceTextListener, added once; every
 * bind points it at the new position and mutes it while the field text is set from the model. An
 * empty field stores -1, meaning no price.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.product;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.price_policy.ProductPricePolicyArrayModel;
import vn.valbetia.servicehour.data.local.model.price_policy.ProductPricePolicyModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ProductPricePolicyAdapter extends RecyclerView.Adapter<ProductPricePolicyAdapter.PricePolicyViewHolder> {
    private Context mContext;
    /**
     * The dialog's own array model object; getmModels returns this reference, so the dialog sees
     * every edit made through the listeners.
     */
    private ProductPricePolicyArrayModel mModels;

    public ProductPricePolicyAdapter(Context mContext, ProductPricePolicyArrayModel mModels) {
        this.mContext = mContext;
        this.mModels = mModels;
    }

    public ProductPricePolicyArrayModel getmModels() {
        return mModels;
    }

    @Override
    public PricePolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_price_policy, parent, false);
        return new PricePolicyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PricePolicyViewHolder holder, int position) {
        // The position is passed so the recycled holder's listener writes into the row now shown,
        // not the one it showed before.
        holder.onBind(mModels.getList().get(position), position);
    }

    @Override
    public int getItemCount() {
        return mModels.getList().size();
    }

    public class PricePolicyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inputLayout)
        TextInputLayout inputLayout;
        @BindView(R.id.edtPricePolicy)
        EditText edtPricePolicy;
        /**
         * Created and attached once per holder in the constructor, so recycling never stacks
         * several listeners on the same field.
         */
        PriceTextListener priceTextListener;

        public PricePolicyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            priceTextListener = new PriceTextListener();
            edtPricePolicy.addTextChangedListener(priceTextListener);
        }

        public void onBind(ProductPricePolicyModel model, int position) {
            // Muted so the setText calls below, which fire onTextChanged, do not write the
            // displayed value back into the model.
            priceTextListener.setActive(false);
            priceTextListener.setPosition(position);
            inputLayout.setHint(model.getName());
            // A stored -1 shows as an empty field, matching how onTextChanged stores an empty
            // field.
            if (model.getPrice() != -1)
                edtPricePolicy.setText(model.getPrice() + "");
            else
                edtPricePolicy.setText("");
            // From here on, only user typing changes the model row at this position.
            priceTextListener.setActive(true);
        }
    }

    public class PriceTextListener implements TextWatcher {
        /**
         * The adapter position from this holder's latest bind; it selects the list entry that
         * typing updates.
         */
        int position;
        boolean isActive;

        public PriceTextListener() {
            position = 0;
            isActive = false;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                // For example, typing "5" and then deleting it stores the parsed 5 first, then -1
                // once the field is empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    mModels.getList().get(position).setPrice(GetDataToCommunicate.parseStringToDouble(s.toString()));
                } else {
                    mModels.getList().get(position).setPrice(-1);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
