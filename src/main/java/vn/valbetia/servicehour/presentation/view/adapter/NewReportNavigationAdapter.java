/*
 * Shows a row of navigation entries, each an icon and a label read by position from two parallel
 * lists, and tracks which entry is selected. A click passes the position to the registered
 * onItemNaviClick listener, stores it in selected and rebinds every row, so onBindViewHolder moves
 * the highlight. The selectedItemAfterClick flag is fixed at construction and decides whether any
 * highlight or bottom line is shown at all.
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

public class NewReportNavigationAdapter extends RecyclerView.Adapter<NewReportNavigationAdapter.ViewHolder> {

    private List<String> datas = new ArrayList<>();
    private List<Integer> intImage = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    public onItemNaviClick itemClickNavigation;
    /**
     * Position of the highlighted row; it starts at the first entry and changes only when a row is
     * clicked.
     */
    int selected = 0;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvName;
        FrameLayout frmBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.imgItemNewReportNavigation);
            tvName = (TextView) itemView.findViewById(R.id.tvItemNewReportNavition);
            frmBottomLine = (FrameLayout) itemView.findViewById(R.id.frmBottomLine);

        }

    }

    /**
     * intImage needs an entry for every index of datas, because binding reads both lists with the
     * same position.
     */
    public NewReportNavigationAdapter(Context context, List<String> datas, List<Integer> intImage, boolean selectedItemAfterClick) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datas = datas;
        this.intImage = intImage;
        this.selectedItemAfterClick = selectedItemAfterClick;
    }

    @Override
    public NewReportNavigationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_newreport_navigation, parent, false);
        NewReportNavigationAdapter.ViewHolder viewHolder = new NewReportNavigationAdapter.ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnitemClickNavigation(onItemNaviClick itemClickNavigation) {
        this.itemClickNavigation = itemClickNavigation;
    }

    private boolean selectedItemAfterClick;

    @Override
    public void onBindViewHolder(NewReportNavigationAdapter.ViewHolder holder, final int position) {
        holder.img.setImageResource(intImage.get(position));
        holder.tvName.setText(datas.get(position));


        if (position == selected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // When the flag is off, this overrides the choice above, so every row stays white whatever
        // selected holds.
        if (!selectedItemAfterClick) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Only positions 3 and 5 get the bottom line, and only when the flag is on; every other
        // row hides it with GONE.
        if ((position == 5 ||position == 3) && selectedItemAfterClick) {
            holder.frmBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.frmBottomLine.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the selection still moves when no listener is set.
                if (itemClickNavigation != null) {
                    itemClickNavigation.onItemNavigationClick(position);
                }
                selected = position;
                // Rebinding every row is what clears the old highlight and paints the new one.
                notifyDataSetChanged();
            }
        });
    }

    public interface onItemNaviClick {
        void onItemNavigationClick(int position);
    }

}
