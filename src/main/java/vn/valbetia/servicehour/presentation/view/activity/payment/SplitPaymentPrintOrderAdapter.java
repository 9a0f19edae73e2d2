/*
 * Shows each split-payment portion of an order as a printed row with the wallet name, the amount
 * in the shop's currency pattern and, when present, the customer name. The list comes from the
 * constructor or from setSplitPaymentChildModelList, which redraws every row. onBindViewHolder
 * hands each model to its holder's onBind, which formats with the adapter's shared priceFormat.
 * The pay-money and return-money lines are hidden on every bind.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SplitPaymentPrintOrderAdapter
        extends RecyclerView.Adapter<SplitPaymentPrintOrderAdapter.SplitPaymentItemViewHolder> {

    private List<SplitPaymentChildModel> splitPaymentChildModelList;
    private Context context;
    private DecimalFormat priceFormat;
    public SplitPaymentPrintOrderAdapter(Context mContext, List<SplitPaymentChildModel> mList) {
        this.context = mContext;
        this.splitPaymentChildModelList = mList;
        // The pattern is read from shared preferences, falling back to the built-in pattern when
        // none is stored. It is read once, so a later settings change only shows in a newly built
        // adapter.
        priceFormat = GetDataToCommunicate.getFormatCurrency(
                SharedPreferenceManage.getInstance()
                        .getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the recycler shows no rows instead of reading from null.
        return splitPaymentChildModelList == null ? 0 : splitPaymentChildModelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so a holder is only
        // reused for the same position.
        return position;
    }

    @Override
    public SplitPaymentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SplitPaymentItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_split_bill_print, parent, false));
    }

    public void setSplitPaymentChildModelList(List<SplitPaymentChildModel> splitPaymentChildModelList) {
        this.splitPaymentChildModelList = splitPaymentChildModelList;
        // Replaces the list reference outright and rebinds all rows, with no per-item change
        // notices.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SplitPaymentItemViewHolder holder, final int position) {
        // The list is read without a null check; a null list never reaches here because
        // getItemCount reports zero rows for it.
        SplitPaymentChildModel model = splitPaymentChildModelList.get(position);
        holder.onBind(model, position);
    }

    /**
     * Non-static inner class, so onBind can use the enclosing adapter's priceFormat.
     */
    public class SplitPaymentItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wallet)
        TextView tvWallet;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.ln_pay_money)
        LinearLayout lnPayMoney;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.ln_return_money)
        LinearLayout lnReturnMoney;
        @BindView(R.id.tv_return_money)
        TextView tvReturnMoney;
        @BindView(R.id.ln_customer)
        LinearLayout lnCustomer;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;


        public SplitPaymentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(SplitPaymentChildModel model, int position) {
            tvAmount.setText(priceFormat.format(model.getPay()));
            tvWallet.setText(model.getAsset_name());

            // Both lines are hidden on every bind, so a recycled row never keeps them visible.
            lnPayMoney.setVisibility(View.GONE);
            lnReturnMoney.setVisibility(View.GONE);

            // A null or empty customer name hides the customer line. Both branches set visibility
            // because the row may be recycled from one that showed it.
            if (!TextUtils.isEmpty(model.getCustomer_name())) {
                lnCustomer.setVisibility(View.VISIBLE);
                tvCustomer.setText(model.getCustomer_name());
            } else {
                lnCustomer.setVisibility(View.GONE);
            }
        }
    }
}
