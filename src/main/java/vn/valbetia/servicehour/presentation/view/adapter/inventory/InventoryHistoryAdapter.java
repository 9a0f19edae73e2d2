/*
 * Feeds a RecyclerView with a mixed list of plain objects: date headers, inventory transaction
 * rows, and a loading row for anything else. getItemViewType picks a type from the class of the
 * element at a position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then fills the holder by checking which holder class it received and casting the element at the
 * same position. The list is held by reference and swapped through setObjects, and clicks on
 * transaction rows go to the listener set through setListener.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.CustomDate;
import vn.valbetia.servicehour.task.it.ItemClickListener;

public class InventoryHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = InventoryHistoryAdapter.class.getSimpleName();
    private Context context;
    /**
     * Shared with whoever passed it in, not copied, so changes made elsewhere show up only after a
     * notify call such as the one in setObjects.
     */
    private List<Object> objects;
    private ItemClickListener listener;

    /**
     * Only equality matters for these codes, since onCreateViewHolder sends every value other than
     * header and item to the loading layout.
     */
    private static final int TYPE_HEADER = 0x00;
    private static final int TYPE_ITEM = 0x01;
    private static final int TYPE_PROGRESS = 0x04;

    public InventoryHistoryAdapter(Context context, List<Object> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView asks for no view type or binding while
        // objects is null.
        if (objects == null)
            return 0;
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither class, including a null element, becomes a loading row.
        if (objects.get(position) instanceof GetInventoryTransactionMasterModel) {
            return TYPE_ITEM;
        }else if (objects.get(position) instanceof CustomDate) {
            return TYPE_HEADER;
        }else {
            return TYPE_PROGRESS;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder's class, which onCreateViewHolder chose from
        // getItemViewType, so each cast below matches the element at that position.
        if (holder instanceof SectionTransactionHolder) {
            final SectionTransactionHolder viewHolder = (SectionTransactionHolder) holder;
            final CustomDate date = (CustomDate) objects.get(position);
            viewHolder.tvDateOfMonth.setText(date.getDayOfMonth());
            viewHolder.tvDateOfWeek.setText(date.getDayOfWeek());
            viewHolder.tvMonthYear.setText(date.getMonthAndYear());
            // Header rows in this list never show a total.
            viewHolder.tvTotal.setVisibility(View.GONE);
        }else if (holder instanceof SubTransactionHolder) {
            final SubTransactionHolder subTransactionHolder = (SubTransactionHolder) holder;
            // Any exception while filling the row, such as a null type, is printed and swallowed,
            // leaving the row with whatever was set before the failure.
            try {
                final GetInventoryTransactionMasterModel master = (GetInventoryTransactionMasterModel) objects.get(position);
                if (master != null) {
                    subTransactionHolder.tvCategory.setText(master.getTitle());
                    subTransactionHolder.tvNote.setText(context.getResources().getString(R.string.title_inventory_bill) + master.getCode());
                    // The time column has two lines: the creation value passed through
                    // convertFormatDate with "HH:mm:ss" and "yyyy-MM-dd", then formatTime of the
                    // same value.
                    subTransactionHolder.tvTotal.setText(GetDataToCommunicate.convertFormatDate(master.getDateCreated(), "HH:mm:ss", "yyyy-MM-dd") + "\n" + GetDataToCommunicate.formatTime(master.getDateCreated()));
                    // Type "1" turns the text blue and shows the import icon, and "2" turns it red
                    // and shows the export icon. Any other value changes neither, so the row keeps
                    // whatever color and icon its recycled view already had.
                    if (master.getType().equals(String.valueOf(1))) {
                        subTransactionHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
                        Picasso.get().load(R.drawable.ic_import).into(subTransactionHolder.ivIconCategory);
                    }else if (master.getType().equals(String.valueOf(2))) {
                        subTransactionHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.red_color));
                        Picasso.get().load(R.drawable.ic_export).into(subTransactionHolder.ivIconCategory);
                    }
                    // listener is read when the click happens, so a listener set after binding
                    // still receives clicks on rows already shown.
                    subTransactionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemMasterClickListener(master);
                            }
                        }
                    });
                    subTransactionHolder.ivLocal.setVisibility(View.GONE);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            final BlueProgressHolder blueProgressHolder = (BlueProgressHolder) holder;
            blueProgressHolder.pbLoading.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each layout is inflated against parent without being attached to it, which RecyclerView
        // requires.
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new SectionTransactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_transaction_pager_section, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new SubTransactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_transaction_pager_sub, parent, false));
                break;
            default:
                viewHolder = new BlueProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * ButterKnife.bind fills the four header fields from the row view.
     */
    class SectionTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofmonth) TextView tvDateOfMonth;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofweek) TextView tvDateOfWeek;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_monthyear) TextView tvMonthYear;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_total) TextView tvTotal;
        public SectionTransactionHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the five views of a transaction row; binding always hides ivLocal.
     */
    class SubTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_icon) ImageView ivIconCategory;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_category) TextView tvCategory;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_note) TextView tvNote;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_total) TextView tvTotal;
        @BindView(R.id.iv_item_fragment_transaction_pager_sub_local) ImageView ivLocal;
        public SubTransactionHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class BlueProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading) ProgressBar pbLoading;
        public BlueProgressHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the adapter through
     * getItemCount.
     */
    public void setObjects(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }
}
