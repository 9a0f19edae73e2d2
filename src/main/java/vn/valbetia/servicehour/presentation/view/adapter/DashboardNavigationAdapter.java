/*
 * Shows a navigation list of icon-and-text rows built from three parallel lists read by position:
 * titles, drawable ids and visibility flags. A tap reports the position to the listener, stores it
 * in selected and rebinds every row, so only the tapped row gets the grey background. When
 * selectedItemAfterClick is false, every row stays white and no bottom line is shown.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;

public class DashboardNavigationAdapter extends RecyclerView.Adapter<DashboardNavigationAdapter.ViewHolder> {
    /**
     * The item count comes from datas, so intImage and visible need at least as many entries, or
     * binding a position throws IndexOutOfBoundsException.
     */
    private List<String> datas = new ArrayList<>();
    private List<Integer> intImage = new ArrayList<>();
    private List<Boolean> visible = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * May stay null; a tap then still moves the selection.
     */
    public onItemNaviClick itemClickNavigation;

    // allows clicks events to be caught
    public interface onItemNaviClick {
        void onItemNavigationClick(int position);
    }

    /**
     * Starts at 0, so the first row is highlighted before any tap when selection is shown.
     */
    int selected = 0;

    private boolean selectedItemAfterClick;

    public DashboardNavigationAdapter(Context context, List<String> datas, List<Integer> intImage, List<Boolean> visible, boolean selectedItemAfterClick) {
        this.context = context;
        this.visible = visible;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datas = datas;
        this.intImage = intImage;
        this.selectedItemAfterClick = selectedItemAfterClick;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnitemClickNavigation(onItemNaviClick onitemClickNavigation) {
        this.itemClickNavigation = onitemClickNavigation;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (visible.get(position)) {
            holder.setVisibility(true);
        } else {
            holder.setVisibility(false);
        }
        holder.img.setImageResource(intImage.get(position));
        holder.tvName.setText(datas.get(position));
        if (position == selected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Overrides the highlight above, so no row is marked when selection is turned off.
        if (!selectedItemAfterClick) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The bottom line appears only under the rows at positions 3 and 5, and only when
        // selection is shown.
        if ((position == 5 || position == 3) && selectedItemAfterClick) {
            holder.frmBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.frmBottomLine.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickNavigation != null) {
                    itemClickNavigation.onItemNavigationClick(position);
                }
                // The position captured at bind time is stored; each full rebind creates new
                // listeners with current positions.
                selected = position;
                // A full refresh is used so the previously highlighted row is repainted white as
                // well.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_newreport_navigation, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvName;
        FrameLayout frmBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imgItemNewReportNavigation);
            tvName = itemView.findViewById(R.id.tvItemNewReportNavition);
            frmBottomLine = itemView.findViewById(R.id.frmBottomLine);
        }

        /**
         * Hides a row by setting it GONE and zeroing its width and height, so it leaves no gap;
         * showing restores wrap-content height and full width before the params are applied again.
         */
        public void setVisibility(boolean visibility) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }
}
