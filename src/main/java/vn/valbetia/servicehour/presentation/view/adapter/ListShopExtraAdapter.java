/*
 * Shows a list of extras as rows, each with a name and a remove icon, and reports taps on the row
 * or the icon to one optional listener. The adapter keeps the caller's list reference as given and
 * reads it by position when binding and again when a click happens. It never calls a notify method
 * itself, so the caller must notify after changing the list. Holder creation inflates one row
 * layout, and binding sets the text and installs both click handlers.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ExtraObject;

public class ListShopExtraAdapter extends RecyclerView.Adapter<ListShopExtraAdapter.ShopExtraViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private static int TYPE_GROUP = 1;
    private static int TYPE_ITEM = 2;
    private ArrayList<ExtraObject> extraObjects;
    private OnShopExtraClickListener onShopExtraClickListener;

    public ListShopExtraAdapter(Context context, ArrayList<ExtraObject> extraObjects) {
        this.context = context;
        this.extraObjects = extraObjects;
        // The inflater is fetched once here and reused by every onCreateViewHolder call.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because its size is read here for
        // every layout pass.
        return extraObjects.size();
    }

    /**
     * May be left unset or set to null; taps are then ignored.
     */
    public void setOnShopExtraClickListener(OnShopExtraClickListener onShopExtraClickListener) {
        this.onShopExtraClickListener = onShopExtraClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopExtraViewHolder holder, int position) {
        holder.tvTitle.setText(extraObjects.get(position).getName());
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind argument, so
                // a row that has shifted since binding still reports the right element.
                // NO_POSITION, for a row being removed or not yet laid out, drops the tap.
                int currentPosition = holder.getAdapterPosition();
                if (onShopExtraClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    // Passes the list element at this row's current adapter position.
                    onShopExtraClickListener.onShopExtraRemoveListener(extraObjects.get(currentPosition));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                // Uses the same position guard as the remove icon, but sends the element to the
                // click callback instead.
                if (onShopExtraClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onShopExtraClickListener.onShopExtraClickListener(extraObjects.get(currentPosition));
                }
            }
        });
    }


    @NonNull
    @Override
    public ShopExtraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new ShopExtraViewHolder(layoutInflater.inflate(R.layout.item_list_advance, parent, false));

    }

    /**
     * Its two fields are set by the bind call in the constructor and stay set for the holder's
     * lifetime.
     */
    static class ShopExtraViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_advance_title)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item_advance)
        ImageView ivRemove;

        public ShopExtraViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the list element itself, not its position.
     */
    public interface OnShopExtraClickListener {
        void onShopExtraClickListener(ExtraObject extraObject);
        void onShopExtraRemoveListener(ExtraObject extraObject);
    }
}
