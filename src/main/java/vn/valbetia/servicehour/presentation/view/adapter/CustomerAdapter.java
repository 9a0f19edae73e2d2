/*
 * Lists customers with a name, a phone number, an icon, an optional points line and a remove
 * button. The four constructors store one option each: a flag that hides the remove button, a
 * choice between two icons, a type value, or a scroll listener that triggers load-more. Tapping a
 * row writes a selection flag to shared preferences, reports the customer, and redraws both the
 * previously selected row and the newly selected one.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CustomerModel;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private List<CustomerModel> customers;
    private Context context;
    private OnCustomerItemClickListener onCustomerItemClickListener;
    /**
     * -1 means nothing has been tapped yet. It is updated only inside the row click handler.
     */
    protected int selected_position = -1;
    /**
     * When this is 1, the remove button is hidden, unless the customer's own flag is 1, which
     * shows it again.
     */
    protected int flag = 0;
    /**
     * Invoked from the scroll listener of the fourth constructor on every scroll callback, not
     * only near the end of the list.
     */
    OnLoadMoreListener onLoadMoreListener;
    /**
     * 0, the default, selects the customer icon. Any other value selects the home icon.
     */
    int setImageResource;
    protected int type = 0;

    public CustomerAdapter(@NonNull Context context, @NonNull List<CustomerModel> customers) {
        this.context = context;
        this.customers = customers;
        this.layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // customers must be non-null. A null list set through setAdapter would make this throw.
        return customers.size();
    }

    public CustomerAdapter(@NonNull Context context, @NonNull List<CustomerModel> customers, int flag) {
        this.context = context;
        this.customers = customers;
        this.layoutInflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    public CustomerAdapter(@NonNull Context context, @NonNull List<CustomerModel> customers, final RecyclerView recyclerView, int setImageResource) {
        this.context = context;
        this.customers = customers;
        this.layoutInflater = LayoutInflater.from(context);
        this.setImageResource = setImageResource;
        // Every onScrolled callback on this RecyclerView calls onLoadMore when a listener is set,
        // whatever the values of dx and dy.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public CustomerAdapter(@NonNull Context context, @NonNull List<CustomerModel> customers, int type, String name) {
        this.context = context;
        this.customers = customers;
        this.layoutInflater = LayoutInflater.from(context);
        this.type = type;

    }

    /**
     * Swaps in the new list and redraws every row. selected_position keeps its old index.
     */
    public void setAdapter(@NonNull List<CustomerModel> customers) {
        this.customers = customers;

        notifyDataSetChanged();
    }


    public void setOnCustomerItemClickListener(OnCustomerItemClickListener onCustomerItemClickListener) {
        this.onCustomerItemClickListener = onCustomerItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_customer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position is captured at bind time, so the click handler records the index the row had
        // when it was last bound.
        final CustomerModel customer = customers.get(position);
        holder.tvName.setText(customer.getName());
        holder.tvPhone.setText(customer.getNumberPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomerItemClickListener != null) {
                    // The selection flag is written before the callback, so the listener can
                    // already read it.
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.customer.selected", true);
                    onCustomerItemClickListener.onClickListener(customer);

                    // Both the previous and the new row are redrawn. For example, with row 2
                    // selected, a tap on row 5 rebinds row 2, then stores 5, then rebinds row 5.
                    notifyItemChanged(selected_position);
                    selected_position = position;
                    notifyItemChanged(selected_position);
                }
            }
        });
        if (setImageResource == 0) {
            holder.imv_item_customer_row.setImageResource(R.drawable.ic_customer_new_24);
        } else {
            holder.imv_item_customer_row.setImageResource(R.drawable.ic_home_gray_24px);
        }
        // When flag is not 1 and the customer's flag is not 1, this method leaves the remove
        // button's visibility as it was.
        if (flag == 1) {
            holder.ivRemove.setVisibility(View.GONE);
        }

        if (customer.getFlag_customer() == 1) {
            holder.ivRemove.setVisibility(View.VISIBLE);

            // Points appear only when the customer's flag is 1 and the stored Key_Customer_Point
            // setting equals 1.
            if (SharedPreferenceManage.getInstance().getInt("Key_Customer_Point", 0) == 1) {
                holder.tvPoint.setVisibility(View.VISIBLE);
                holder.tvPoint.setText(context.getString(R.string.customer_point) + " " + customer.getTotal_point());
            } else {
                holder.tvPoint.setVisibility(View.GONE);
            }
        } else {
            holder.tvPoint.setVisibility(View.GONE);
        }
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is reported only when a listener is set. The list itself is not changed
                // here.
                if (onCustomerItemClickListener != null) {
                    onCustomerItemClickListener.onCustomerRemoveClickListener(customer);
                }
            }
        });

    }


    /**
     * Called when scrolling happens on the RecyclerView passed to the fourth constructor.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Row tap and remove-tap callbacks. Each receives the customer bound to that row.
     */
    public interface OnCustomerItemClickListener {

        void onClickListener(CustomerModel customerModel);

        void onCustomerRemoveClickListener(CustomerModel customerModel);
    }

    public class setImageView {

    }

    /**
     * The fields are package-visible so the binding class can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_row_name)
        TextView tvName;
        @BindView(R.id.tv_item_customer_row_phone)
        TextView tvPhone;
        @BindView(R.id.iv_remove_customer_row)
        ImageView ivRemove;
        @BindView(R.id.lv_item)
        RelativeLayout relativeLayout;
        @BindView(R.id.imv_item_customer_row)
        ImageView imv_item_customer_row;
        @BindView(R.id.tv_item_customer_row_point)
        TextView tvPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the six fields from itemView and fails at construction if the row layout lacks
            // any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
