/*
 * Lists VoucherDB entries the user can pick from, tracking how many of each are chosen and showing
 * each entry's type label and value. Plain entries count up and down with the row buttons. The up
 * step is checked against an optional minimum bill, compared with the totalPrice given at
 * construction. Search entries instead show a nested VoucherSelectAdpater over the entry's own
 * voucher list. Their up button opens DialogFragmentEnterVoucher, and each voucher it reports is
 * appended to that list before the row is rebound. All changes are written into the caller's list
 * objects, so the caller reads the selection back from them.
 */
package vn.valbetia.servicehour.presentation.features.voucher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;
import vn.valbetia.servicehour.presentation.features.voucher.VoucherSelectAdpater;
import vn.valbetia.servicehour.presentation.view.fragment.DialogFragmentEnterVoucher;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class VoucherListToSlectAdapter extends RecyclerView.Adapter<VoucherListToSlectAdapter.VoucherListSelectViewHolder> {
    /**
     * The caller's list, changed in place: amountSelect counts and the search entries' voucher
     * lists are updated on its elements.
     */
    private List<VoucherDB> listVoucherSelect;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Built once from the stored currency pattern, with "#,###đ" as the default passed in. It is
     * used only for values whose subtype is not 0.
     */
    private DecimalFormat priceFormat;
    /**
     * Bill total fixed at construction. It is the bound for condition checks and is passed on to
     * the search dialog.
     */
    private double totalPrice;

    public VoucherListToSlectAdapter(Context mContext, List<VoucherDB> listSelect, double totalPrice) {
        this.mContext = mContext;
        this.listVoucherSelect = listSelect;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().
                getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        this.totalPrice = totalPrice;
    }

    @Override
    public int getItemCount() {
        return listVoucherSelect.size();
    }

    @NonNull
    @Override
    public VoucherListSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_voucher_list_select, parent, false);
        return new VoucherListSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoucherListSelectViewHolder holder, final int position) {
        final VoucherDB voucherDetail = listVoucherSelect.get(position);
        if (voucherDetail.getName() != null) {
            holder.tvName.setText(voucherDetail.getName());
        }

        // The count is written on every bind so that a recycled row shows the current entry's
        // amount.
        holder.tvAmount.setText(voucherDetail.getAmountSelect() + "");

        // Maps the voucherType code to a label. An unlisted code skips every case and leaves
        // tvType's text unchanged.
        switch (voucherDetail.getVoucherType()) {
            case 0:
                // getText keeps any styling in the string resource, while the other cases use
                // getString, which returns plain text.
                holder.tvType.setText(mContext.getResources().getText(R.string.give_food));
                break;

            case 1:
                holder.tvType.setText(mContext.getResources().getString(R.string.discount_for_bill));
                break;

            case 2:
                holder.tvType.setText(mContext.getResources().getString(R.string.discount_for_item));
                break;

            case 3:
                holder.tvType.setText(mContext.getResources().getString(R.string.increase_price_for_bill));
                break;

            case 4:
                holder.tvType.setText(mContext.getResources().getString(R.string.increase_price_for_items));
                break;

            case 5:
                holder.tvType.setText(mContext.getResources().getString(R.string.discount_price_of_bill_for_customer));
                break;

            // If is type cash
            case 7:
                holder.tvType.setText(mContext.getResources().getString(R.string.cash));
                break;

            // If is type service package
            case 6:
                holder.tvType.setText(mContext.getResources().getString(R.string.service_package));
                break;
            default:
                break;
        }

        // If voucher is String Search
        if (voucherDetail.getIsVoucherList() == 1) {
            holder.tvName.setText(holder.tvName.getText().toString() + " (Search)");
            holder.ibtDown.setVisibility(View.INVISIBLE);
            holder.tvAmount.setVisibility(View.INVISIBLE);
            holder.tvValue.setVisibility(View.INVISIBLE);
            // Only the nested list is shown; the up button stays visible for search entries and
            // opens the search dialog.
            holder.rvListVoucherApply.setVisibility(View.VISIBLE);
            // The nested adapter shares this entry's list, so removals made there edit the entry
            // directly. With no vouchers found, the nested list is cleared.
            if (voucherDetail.getListVoucherData().size() > 0) {
                VoucherSelectAdpater voucherApplyAdapter = new VoucherSelectAdpater(mContext, voucherDetail.getListVoucherData());
                // Each holder owns a LinearLayoutManager made in its constructor, because a layout
                // manager can be attached to only one RecyclerView.
                holder.rvListVoucherApply.setLayoutManager(holder.linearLayoutManager);
                holder.rvListVoucherApply.setAdapter(voucherApplyAdapter);
            } else {
                holder.rvListVoucherApply.setAdapter(null);
            }
        } else {
            holder.ibtDown.setVisibility(View.VISIBLE);
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvValue.setVisibility(View.VISIBLE);
            // GONE removes the nested list's space in plain rows. The search branch uses
            // INVISIBLE, so the hidden views there still keep their space.
            holder.rvListVoucherApply.setVisibility(View.GONE);
        }

        // Value voucher
        if (voucherDetail.getVoucherSubtype() == 0) {
            holder.tvValue.setText(voucherDetail.getVoucherValue() + "%");
        } else {
            holder.tvValue.setText(priceFormat.format(voucherDetail.getVoucherValue()));
        }

        // The listener captures the entry and the position from this bind, and both are used when
        // it fires.
        holder.ibtUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voucherDetail.getIsVoucherList() == 1) {// Nếu là mã dạng chuỗi
                    DialogFragmentEnterVoucher dialogFragment = DialogFragmentEnterVoucher.newInstance();
                    // The dialog gets the bill total and the entry's list. onSearchHadFound
                    // appends the found voucher and rebinds the row, which builds a fresh nested
                    // adapter over the longer list.
                    dialogFragment.setData(totalPrice, voucherDetail.getListVoucherData());
                    dialogFragment.setDialogEventListener(new DialogFragmentEnterVoucher.DialogFragmentEnterVoucherListener() {
                        @Override
                        public void onSearchHadFound(Voucher data) {
                            listVoucherSelect.get(position).getListVoucherData().add(data);
                            notifyItemChanged(position);
                        }
                    });
                    // mContext must be a FragmentActivity here, or the cast throws
                    // ClassCastException.
                    dialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
                } else {
                    // Kiểm tra điều kiện nếu có
                    if (!TextUtils.isEmpty(voucherDetail.getVoucherConditionDetail())) {
                        // The condition text must parse as a double. Example with condition
                        // "100000": a totalPrice of 120000 raises the count from 2 to 3, while a
                        // totalPrice of 80000 shows the toast and the count stays 2.
                        if (totalPrice >= Double.parseDouble(voucherDetail.getVoucherConditionDetail())) {
                            listVoucherSelect.get(position).setAmountSelect(voucherDetail.getAmountSelect() + 1);
                            notifyItemChanged(position);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.voucher_condition_alert), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no condition, the count rises on every tap, with no upper limit.
                        listVoucherSelect.get(position).setAmountSelect(voucherDetail.getAmountSelect() + 1);
                        notifyItemChanged(position);
                    }
                }
            }
        });

        holder.ibtDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at zero: with amountSelect 1, a tap gives 0, and further taps change
                // nothing.
                if (voucherDetail.getAmountSelect() != 0) {
                    listVoucherSelect.get(position).setAmountSelect(voucherDetail.getAmountSelect() - 1);
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * The row holder binds seven views through ButterKnife and adds its own layout manager for the
     * nested list.
     */
    public class VoucherListSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ibt_item_voucher_select_up)
        ImageButton ibtUp;

        @BindView(R.id.ibt_item_voucher_select_down)
        ImageButton ibtDown;

        @BindView(R.id.tv_item_voucher_select_name)
        TextView tvName;

        @BindView(R.id.tv_item_voucher_select_price)
        TextView tvType;

        @BindView(R.id.tv_item_voucher_list_select_value)
        TextView tvValue;

        @BindView(R.id.tv_item_voucher_select_amount)
        TextView tvAmount;

        @BindView(R.id.rv_item_voucher_list_select_list_voucher)
        RecyclerView rvListVoucherApply;

        /**
         * Created once for each holder and reused on every search-entry bind of that holder.
         */
        private LinearLayoutManager linearLayoutManager;

        public VoucherListSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Vertical orientation, not reversed, so nested vouchers stack top to bottom in list
            // order.
            linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
        }
    }
}
