/*
 * Shows a row of feature entries in a RecyclerView, drawing each one as a colored icon or as a
 * colored text button depending on its feature type. The adapter keeps the list given at
 * construction or through setItemFeatures, which also redraws every row. A tap is reported by
 * passing the tapped entry's feature type to the single listener set with setListener. indexOf
 * lets callers find an entry's position by that same type. Rows are inflated from one layout, and
 * ButterKnife binds that layout's views into ViewHolder fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.ItemFeature;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.PopupFuncAdapter;

public class ListFeatueToolbarAdapter extends RecyclerView.Adapter<ListFeatueToolbarAdapter.ViewHolder> {
    /**
     * Held by reference; getItemFeatures hands back this same list, so edits made through it
     * appear only after a notify call.
     */
    private ArrayList<ItemFeature> itemFeatures;
    private LayoutInflater layoutInflater;
    /**
     * Optional; while it is null, taps on icons and buttons are ignored.
     */
    private PopupFuncAdapter.OnPopupItemClickListener listener;

    public ListFeatueToolbarAdapter(Context context, ArrayList<ItemFeature> itemFeatures) {
        this.itemFeatures = itemFeatures;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return itemFeatures.size();
    }

    public ArrayList<ItemFeature> getItemFeatures() {
        return itemFeatures;
    }

    /**
     * Linear scan that returns the first position whose feature type equals searchTypeFeature, or
     * -1 when none matches. For example, types [3, 0, 10] searched for 10 give 2.
     */
    public int indexOf(int searchTypeFeature) {
        for (int i = 0, size = itemFeatures.size(); i < size; i++) {
            if (itemFeatures.get(i).getTypeFeature() == searchTypeFeature) {
                return i;
            }
        }

        //ko thay vi tri nay.
        return -1;
    }

    /**
     * Swaps the list reference and rebinds every row, with no per-item change animations.
     */
    public void setItemFeatures(ArrayList<ItemFeature> itemFeatures) {
        this.itemFeatures = itemFeatures;
        notifyDataSetChanged();
    }

    public void setListener(PopupFuncAdapter.OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemFeature itemFeature = itemFeatures.get(position);

        // cac loai 0, 10, 7 hien thi dang icon, con lai hien thi dang nut
        if (itemFeature.getTypeFeature() == ItemFeature.SYNC ||
                itemFeature.getTypeFeature() == ItemFeature.SEARCH ||
                itemFeature.getTypeFeature() == ItemFeature.PRINT_TEMPORARY
        ) {

            // Icon style: getUrlIcon is used as a drawable resource id, and the feature color
            // fills the image background.
            holder.img.setImageResource(itemFeature.getUrlIcon());
            holder.img.setBackgroundColor(itemFeature.getColorHexa());
            // The listener field is read at click time, so a listener set after binding still
            // receives the tap.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(itemFeature.getTypeFeature());
                    }
                }
            });

            // Both visibilities are set in each branch because a recycled holder may still show
            // the other style from an earlier binding.
            holder.img.setVisibility(View.VISIBLE);
            holder.btnMenu.setVisibility(View.GONE);
        } else {

            holder.img.setVisibility(View.GONE);
            holder.btnMenu.setVisibility(View.VISIBLE);

            // Button style: the feature text labels the button, and the same color fills its
            // background.
            holder.btnMenu.setText(itemFeature.getFeature());
            holder.btnMenu.setBackgroundColor(itemFeature.getColorHexa());
            holder.btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(itemFeature.getTypeFeature());
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are applied.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_feature, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ln_item_feature)
        LinearLayout lnItem;
        @BindView(R.id.img_item_list_menu_button)
        ImageView img;
        @BindView(R.id.btn_item_list_menu_button)
        Button btnMenu;

        public ViewHolder(View view) {
            super(view);
            // Binding runs once per holder; the generated binding fills lnItem, img and btnMenu,
            // and fails if any of those ids is missing from item_feature.
            ButterKnife.bind(this, view);
        }
    }
}
