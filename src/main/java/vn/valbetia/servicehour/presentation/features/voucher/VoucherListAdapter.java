/*
 * Shows VoucherDB entries as header rows, one row per list element, with the entry's name and its
 * total count. The adapter keeps the caller's list by reference, so the row count and bound data
 * follow changes the caller makes, once RecyclerView is notified. onCreateViewHolder inflates a
 * row, whose holder binds its child views through ButterKnife; onBindViewHolder then writes the
 * two texts. A click listener can be stored through the setter and the nested interface.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;

public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null.
     */
    private List<VoucherDB> listVouchers;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickedListener onItemClickedListener;

    @Override
    public int getItemCount() {
        return listVouchers.size();
    }

    public VoucherListAdapter(Context mContext, List<VoucherDB> listVouchers) {
        this.mContext = mContext;
        this.listVouchers = listVouchers;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }

    @NonNull
    @Override
    public VoucherListAdapter.VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = layoutInflater.inflate(R.layout.item_header_voucher, parent, false);
        return new VoucherListAdapter.VoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoucherViewHolder holder, final int position) {
        VoucherDB voucherDB = listVouchers.get(position);

        // An empty name or a null total clears the view's text.
        if (!TextUtils.isEmpty(voucherDB.getName())) {
            holder.tvNameProgram.setText(voucherDB.getName());
        } else {
            holder.tvNameProgram.setText("");
        }
        if (voucherDB.getTotalVoucher() != null) {
            // The concatenation turns the total into its decimal text; for example, 12 becomes
            // "12".
            holder.tvNumVoucher.setText(voucherDB.getTotalVoucher() + "");
        } else {
            holder.tvNumVoucher.setText("");
        }
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface OnItemClickedListener {
        void onItemClick(int position);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The fields are
     * package-visible so the binding class in this package can assign them.
     */
    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_header_voucher_name)
        TextView tvNameProgram;

        @BindView(R.id.tv_item_header_voucher_number_voucher)
        TextView tvNumVoucher;

        @BindView(R.id.iv_item_header_voucher_icon_show_list)
        ImageView ivIconShowList;

        @BindView(R.id.rv_item_header_voucher_list_voucher)
        RecyclerView rvListVoucher;

        public VoucherViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. They stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
