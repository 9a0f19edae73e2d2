/*
 * Shows customers in a RecyclerView, one row per CustomerModel with its name and phone, and passes
 * a tapped row's customer to an optional listener. onCreateViewHolder inflates the row layout, and
 * ViewHolder binds its TextViews through ButterKnife. onBindViewHolder then fills those views from
 * the list entry at the given position. The constructor keeps the caller's list reference, so
 * later changes to that list show up only once the adapter is notified.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;

public class CustomerTransactionAdapter extends RecyclerView.Adapter<CustomerTransactionAdapter.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    List<CustomerModel> listCustomerModel;
    OnCustomerClickListener listener;

    public CustomerTransactionAdapter(Context context, List<CustomerModel> listCustomerModel) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listCustomerModel = listCustomerModel;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and the get() calls in
        // onBindViewHolder are never made on a null list.
        return listCustomerModel == null ? 0 : listCustomerModel.size();
    }

    public void setListener(OnCustomerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvCustomerName.setText(listCustomerModel.get(position).getName());
        holder.tvCustomnerPhone.setText(listCustomerModel.get(position).getNumberPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so it can be set or replaced after
                // rows are bound; with no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onClick(listCustomerModel.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_customer_transaction, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_transaction_name)
        TextView tvCustomerName;

        @BindView(R.id.tv_item_customer_transaction_phone)
        TextView tvCustomnerPhone;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields; they stay package-visible so the binding class can
            // assign them directly.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCustomerClickListener {
        void onClick(CustomerModel model);
    }
}
