/*
 * Displays the visible dashboard menu entries as tiles in a RecyclerView and lets the user reorder
 * them by dragging. Items are filtered by isVisible when passed in through the constructor or
 * setDashboardMenuItems, and the filtered list is the single source for counts, binding and moves.
 * A long press on a tile asks the drag listener to start a drag. The item touch helper then calls
 * onItemMove, which reorders the list and reports the whole new order to the position listener.
 * Taps go to the menu click listener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.DashboardMenuItemModel;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperAdapter;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperViewHolder;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.MyViewHolder> implements ItemTouchHelperAdapter {
    public interface OnChangeMenuPositionListener {
        void onChangeMenuPosition(ArrayList<DashboardMenuItemModel> dashboardMenuItems);
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public interface OnMenuClickListener {
        void onMenuClick(DashboardMenuItemModel menu);
    }

    /**
     * Receives the full reordered list after every move; onItemMove calls it directly, so it must
     * be non-null whenever a move can happen.
     */
    private OnChangeMenuPositionListener mChangeMenuPositionListener;
    protected OnStartDragListener mDragStartListener;
    protected OnMenuClickListener mMenuClickListener;
    protected Context context;
    /**
     * Holds only entries whose isVisible was true when they were added; positions in this list are
     * adapter positions.
     */
    protected ArrayList<DashboardMenuItemModel> dashboardMenuItems = new ArrayList<>();
    private int spanCount = 0;

    public DashboardMenuAdapter(Context context, int spanCount, ArrayList<DashboardMenuItemModel> list, OnStartDragListener dragStartListener, OnChangeMenuPositionListener changeMenuPositionListener, OnMenuClickListener menuClickListener) {
        this.context = context;
        this.spanCount = spanCount;
        this.mDragStartListener = dragStartListener;
        for (DashboardMenuItemModel dashboardMenuItemModel : list) {
            if (dashboardMenuItemModel.isVisible()) {
                this.dashboardMenuItems.add(dashboardMenuItemModel);
            }
        }
        this.mChangeMenuPositionListener = changeMenuPositionListener;
        this.mMenuClickListener = menuClickListener;
    }

    @Override
    public int getItemCount() {
        return dashboardMenuItems.size();
    }

    /**
     * Recounts isVisible over the already filtered list, so it matches getItemCount unless a
     * model's visibility changes after it was added.
     */
    public int getVisibleCount() {
        int count = 0;
        for (DashboardMenuItemModel itemModel : dashboardMenuItems) {
            if (itemModel.isVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Moves by removal and then insertion at toPosition: dragging index 0 to 2 in [A, B, C, D]
     * gives [B, C, A, D]. The listener receives this adapter's own list object, not a copy.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        DashboardMenuItemModel itemModel = dashboardMenuItems.get(fromPosition);
        dashboardMenuItems.remove(fromPosition);
        dashboardMenuItems.add(toPosition, itemModel);
        this.notifyItemMoved(fromPosition, toPosition);
        mChangeMenuPositionListener.onChangeMenuPosition(dashboardMenuItems);
    }

    /**
     * Refilters in place rather than replacing the list reference, so anything holding the list
     * from onChangeMenuPosition sees the new contents; notifyDataSetChanged then rebinds every
     * tile.
     */
    public void setDashboardMenuItems(ArrayList<DashboardMenuItemModel> arrayList) {
        dashboardMenuItems.clear();
        for (DashboardMenuItemModel dashboardMenuItemModel : arrayList) {
            if (dashboardMenuItemModel.isVisible()) {
                this.dashboardMenuItems.add(dashboardMenuItemModel);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Title, icon and background color come from resource ids on the model, resolved through
        // the adapter's context.
        final DashboardMenuItemModel dashboardMenuItemModel = dashboardMenuItems.get(position);
        holder.tvDashboardMenuName.setText(context.getResources().getString(dashboardMenuItemModel.getIdTitle()));
        holder.ivDashboardMenuIcon.setImageDrawable(context.getResources().getDrawable(dashboardMenuItemModel.getIconId()));
        holder.llDashboardMenu.setBackgroundColor(context.getResources().getColor(dashboardMenuItemModel.getColorId()));
        // Only the interior shop menu tile shows the sale-area label; if the comparison throws,
        // the label is hidden so the tile still binds.
        try {
            if (dashboardMenuItemModel.getId() == DashboardFragment.DashboardMenu.INTERIOR_SHOP.getMenuId()) {
                holder.lnlAreaSale.setVisibility(View.VISIBLE);
            } else {
                holder.lnlAreaSale.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.lnlAreaSale.setVisibility(View.GONE);
        }

        // A long press hands this holder to the drag listener; returning false leaves the long
        // click unconsumed.
        holder.llDashboardMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDragStartListener.onStartDrag(holder);
                return false;
            }
        });
        // Tapping a tile passes the model it was bound with to the menu click listener.
        holder.llDashboardMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMenuClickListener.onMenuClick(dashboardMenuItemModel);
            }
        });
    }

    /**
     * Picks margins from position and visible count, in dp converted to pixels, for two layouts
     * chosen by returnRotationCode. For example, with rotation code 1, position 1 with two visible
     * tiles gets 32dp on all sides; other combinations leave the params as they were. The method
     * edits and returns the holder's existing layout params object.
     */
    private ViewGroup.MarginLayoutParams marginItem(int position, MyViewHolder holder) {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (GetDataToCommunicate.returnRotationCode(context) == 1) {
            if (position == 1 && getVisibleCount() <= 2) {
                layoutParams.setMargins(GetDataToCommunicate.dpToPixel(32, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()));
            } else if (position == 2 && getVisibleCount() <= 4) {
                layoutParams.setMargins(GetDataToCommunicate.dpToPixel(5, context.getResources()), GetDataToCommunicate.dpToPixel(16, context.getResources()), GetDataToCommunicate.dpToPixel(5, context.getResources()), GetDataToCommunicate.dpToPixel(16, context.getResources()));
            }
        } else {
            if (position == 2 && getVisibleCount() <= 2) {
                layoutParams.setMargins(GetDataToCommunicate.dpToPixel(16, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()), GetDataToCommunicate.dpToPixel(16, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()));
            } else if (position == 3 && getVisibleCount() == 3) {
                layoutParams.setMargins(GetDataToCommunicate.dpToPixel(5, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()), GetDataToCommunicate.dpToPixel(5, context.getResources()), GetDataToCommunicate.dpToPixel(32, context.getResources()));
            } else if (position == 2 && getVisibleCount() == 4) {
                layoutParams.setMargins(GetDataToCommunicate.dpToPixel(16, context.getResources()), GetDataToCommunicate.dpToPixel(5, context.getResources()), GetDataToCommunicate.dpToPixel(16, context.getResources()), GetDataToCommunicate.dpToPixel(5, context.getResources()));
            }

        }
        return layoutParams;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_menu, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Sets the background first and then applies equal padding on all sides, since a new
     * background drawable can replace the view's padding; resource id 0 removes the background.
     */
    public static void setViewBackgroundWithoutResettingPadding(final View v, final int backgroundResId, int padding) {
        v.setBackgroundResource(backgroundResId);
        v.setPadding(padding, padding, padding, padding);
    }

    /**
     * Drag feedback: while a tile is selected for dragging it gets the shadow background with 6
     * pixels of padding, and on release both are removed.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.ll_dashboard_menu_parent)
        public LinearLayout llDashboardMenuParent;
        @BindView(R.id.ll_dashboard_menu)
        public RelativeLayout llDashboardMenu;
        @BindView(R.id.iv_dashboard_menu_icon)
        public ImageView ivDashboardMenuIcon;
        @BindView(R.id.tv_dashboard_menu_name)
        public TextView tvDashboardMenuName;
        @BindView(R.id.lnl_area_label_sale)
        LinearLayout lnlAreaSale;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            DashboardMenuAdapter.setViewBackgroundWithoutResettingPadding(itemView, R.drawable.bg_shadow_5, 6);
        }

        @Override
        public void onItemClear() {
            DashboardMenuAdapter.setViewBackgroundWithoutResettingPadding(itemView, 0, 0);
        }
    }
}
