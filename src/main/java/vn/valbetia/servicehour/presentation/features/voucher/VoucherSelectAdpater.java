/*
 * Lists Voucher objects with the publisher name and a price formatted by a stored currency
 * pattern, and lets the user drop an entry with the down button. The list passed in is kept by
 * reference, so a removal here also changes the caller's list. VoucherListToSlectAdapter hands
 * this adapter the list held by a search entry. The up button and the amount are hidden, so
 * removal is the only action on a row.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class VoucherSelectAdpater extends RecyclerView.Adapter<VoucherSelectAdpater.VoucherSelectViewHolder> {
    private List<Voucher> listVoucherSelect;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Built once in the constructor from the pattern stored under the format-currency preference
     * key, with "#,###đ" passed as the default. A setting changed later is seen only by adapters
     * created after the change.
     */
    private DecimalFormat priceFormat;

    public VoucherSelectAdpater(Context mContext, List<Voucher> listSelect) {
        this.mContext = mContext;
        this.listVoucherSelect = listSelect;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().
                getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
    }

    @Override
    public int getItemCount() {
        return listVoucherSelect.size();
    }

    @NonNull
    @Override
    public VoucherSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_voucher_select, parent, false);
        return new VoucherSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoucherSelectViewHolder holder, final int position) {
        final Voucher voucherDetail = listVoucherSelect.get(position);
        if (voucherDetail.getVoucherPublisherName() != null) {
            holder.tvName.setText(voucherDetail.getVoucherPublisherName());
        }
        if (voucherDetail.getPrice() != null) {
            holder.tvPrice.setText(priceFormat.format(voucherDetail.getPrice()));
        }
        // Set on each bind so that every row, recycled or new, shows neither the up button nor the
        // amount.
        holder.ibtUp.setVisibility(View.GONE);
        holder.tvAmount.setVisibility(View.GONE);

        holder.ibtDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions shift after a removal, so use the holder's current one
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for instance during a
                // pending removal, so the tap is ignored.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Example with three vouchers where the middle row is tapped. currentPosition is
                // 1, so the element at index 1 is removed. notifyItemRemoved(1) moves the last row
                // up to position 1 without rebinding it, so its listener must read the live
                // position rather than the bound one.
                listVoucherSelect.remove(currentPosition);
                notifyItemRemoved(currentPosition);
            }
        });
    }

    public class VoucherSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ibt_item_voucher_select_up)
        ImageButton ibtUp;

        @BindView(R.id.ibt_item_voucher_select_down)
        ImageButton ibtDown;

        @BindView(R.id.tv_item_voucher_select_name)
        TextView tvName;

        @BindView(R.id.tv_item_voucher_select_price)
        TextView tvPrice;

        @BindView(R.id.tv_item_voucher_select_amount)
        TextView tvAmount;

        public VoucherSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
