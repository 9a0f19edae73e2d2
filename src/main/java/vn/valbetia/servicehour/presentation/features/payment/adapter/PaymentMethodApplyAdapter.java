/*
 * Lists the parts of a split payment, one row per method with its amount, and forwards row taps to
 * a listener. Row 0 has no remove button and the other rows show one. Rows whose e-wallet part is
 * already paid show a check mark in that button's place. The amount text and divider turn purple
 * for selected models, and also for position 0 on the first bind only, through the first flag.
 * Click handlers are set again on every bind and capture the position the row had at that bind.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PaymentMethodApplyAdapter extends RecyclerView.Adapter<PaymentMethodApplyAdapter.PaymentMethodApplyViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<CardModel> listMethodApplys;
    private DecimalFormat priceFormat;
    private OnItemClickedListener onItemClickedListener;
    /**
     * Stays true until position 0 has been bound once. After that, row 0 is highlighted only when
     * its selected flag is set.
     */
    Boolean first = true;

    public PaymentMethodApplyAdapter(DecimalFormat priceFormat, Context mContext, List<CardModel> listMethodApplys) {
        this.priceFormat = priceFormat;
        this.mContext = mContext;
        this.listMethodApplys = listMethodApplys;
        this.layoutInflater = LayoutInflater.from(mContext);
        // The amount format is taken from the stored currency setting and used for every row's
        // amount.
        this.priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));


    }

    @Override
    public int getItemCount() {
        return listMethodApplys.size();
    }

    /**
     * Returns the list the adapter holds, so changes the caller makes to it show up on the next
     * bind.
     */
    public List<CardModel> getListMethodApplys() {
        return listMethodApplys;
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setDataChange(List<CardModel> payMethods) {
        this.listMethodApplys = payMethods;
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodApplyViewHolder holder, int position) {
        CardModel model = listMethodApplys.get(position);

        // Both branches set the colors, so a recycled row does not keep the previous row's
        // highlight.
        if (model.getSelected()) {
            holder.tvValue.setTextColor(mContext.getResources().getColor(R.color.color_purle_button));
            holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_purle_button));
        } else {
            holder.tvValue.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_black));
        }

        // Forces the highlight on row 0 the first time it is bound, even if its model is not
        // selected. Because first is then cleared, any later bind of row 0 follows the selected
        // flag only.
        if(first && position ==0 ){
            holder.tvValue.setTextColor(mContext.getResources().getColor(R.color.color_purle_button));
            holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_purle_button));
            first = false;
        }

        setViewIcon(holder, model);

        holder.tvNameType.setText(model.getName());

        // Row 0 cannot be removed, so its button is hidden. Other rows show the button and also
        // get a white change-method background.
        if (position == 0) {
            holder.ibtRemove.setVisibility(View.GONE);
        } else {
            holder.ibtRemove.setVisibility(View.VISIBLE);
            holder.lnlChangePayMethod.setBackgroundColor(Color.WHITE);
        }

        /**
         * check if user pays by e-wallet to show check-mark icon
         */
        if (model.getSplitPaymentChildModel().getEwalletTransactionPaidFlg() == 1) {
            holder.ibtRemove.setImageResource(R.drawable.ic_check_circle);
            holder.ibtRemove.setVisibility(View.VISIBLE);
            holder.lnlChangePayMethod.setBackgroundColor(Color.WHITE);
        } else {
            holder.ibtRemove.setImageResource(R.drawable.ic_minus_orange);
        }
        // The amount shown is the split part's pay value, not a value on the card model itself.
        holder.tvValue.setText(priceFormat.format(model.getSplitPaymentChildModel().getPay()));

        // These listeners are replaced on every bind and capture position. The index reported is
        // therefore the one the row had when it was last bound.
        holder.lnlChangePayMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListener.onPayEWalletMethod(position);
            }
        });

        holder.ibtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onButtonRemoveClick(position);
                }
            }
        });
        holder.lnlChangeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onForcusChangeValue(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public PaymentMethodApplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_payment_apply, parent, false);
        return new PaymentMethodApplyViewHolder(view);
    }


    public interface OnItemClickedListener {
        void onForcusChangeValue(int position);

        void onButtonRemoveClick(int position);

        void onPayEWalletMethod(int position);
    }

    public class PaymentMethodApplyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_payment_apply_icon)
        ImageView ivIcon;

        @BindView(R.id.ibt_item_payment_apply_remove)
        ImageButton ibtRemove;

        @BindView(R.id.tv_item_payment_name_type)
        TextView tvNameType;

        @BindView(R.id.tv_payment_fragment_cash)
        TextView tvValue;

        @BindView(R.id.lnl_item_payment_apply_change_method)
        LinearLayout lnlChangePayMethod;

        @BindView(R.id.lnl_item_payment_apply_change_value)
        LinearLayout lnlChangeValue;

        @BindView(R.id.line_item_payment_apply)
        View line;

        public PaymentMethodApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Uses only the orange or gray icon variants, never the white selected ones. Types not listed
     * here leave the holder's icon unchanged.
     */
    private void setViewIcon(PaymentMethodApplyViewHolder holder, CardModel model) {
        switch (model.getType()) {
            case CardModel.CASH_TYPE:
                holder.ivIcon.setImageResource(R.drawable.ic_cash_orange_new);
                break;
            case CardModel.BANK_TRANSFER_TYPE:
            case CardModel.E_WALLET_TYPE:
                holder.ivIcon.setImageResource(R.drawable.ic_credit_gray);
                break;
            case CardModel.VOUCHER_TYPE:
                holder.ivIcon.setImageResource(R.drawable.ic_voucher_gray);
                break;
            case CardModel.ADD_METHOD:
                holder.ivIcon.setImageResource(R.drawable.ic_add_purple_new);
                break;
            case CardModel.POINT_TYPE:
                holder.ivIcon.setImageResource(R.drawable.ic_point_gray_24);
                break;
            case CardModel.DEBT_TYPE:
                holder.ivIcon.setImageResource(R.drawable.ic_assignment_gray);
                break;
        }
    }
}
