/*
 * Shows a list of menu names in a RecyclerView, one checkbox row for each name. onCreateViewHolder
 * inflates item_quick_access_menu into a ParentViewHolder, and onBindViewHolder passes the name at
 * that position to its onBind. onBind sets the text, makes a tap anywhere on the row toggle the
 * checkbox, and resets the box to unchecked. The checked state is not stored anywhere, so a row
 * that is rebound always shows unchecked. setmModels swaps the list and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class QuickAccessMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Held by reference. getItemCount reads its size directly.
     */
    private List<String> allMenu;

    public QuickAccessMenuAdapter(Context context,List<String> allMenu) {
        this.context = context;
        this.allMenu = allMenu;
    }

    @Override
    public int getItemCount() {
        return allMenu.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ParentViewHolder instances.
        ParentViewHolder viewHolder = (ParentViewHolder) holder;
        viewHolder.onBind(allMenu.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_access_menu,parent,false));
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row rebinds and its
     * checkbox returns to unchecked.
     */
    public void setmModels(List<String> allMenu) {
        this.allMenu = allMenu;
        notifyDataSetChanged();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_quick_access_content)
        RelativeLayout rlDashboardParent;
        @BindView(R.id.tv_quick_access_name)
        TextView tvMenuName;
        @BindView(R.id.acb_quick_access)
        CheckBox acbQuickAccessMenu;
        @BindView(R.id.iv_quick_access_icon)
        ImageView ivQuickAccessMenu;

        public ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void onBind(String name) {
            tvMenuName.setText(name);
            // A tap on the row calls performClick on the checkbox, which toggles it and fires its
            // listener as a direct tap would.
            rlDashboardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acbQuickAccessMenu.performClick();
                }
            });

            // The listener is removed first so that resetting a recycled row does not fire the
            // listener set by its previous bind. Setting true and then false leaves the box
            // unchecked whatever state the view had.
            acbQuickAccessMenu.setOnCheckedChangeListener(null);
            acbQuickAccessMenu.setChecked(true);
            acbQuickAccessMenu.setChecked(false);

            // The listener sets the box to the state it was just given. CompoundButton.setChecked
            // does nothing when the state is unchanged, so this does not loop.
            acbQuickAccessMenu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        buttonView.setChecked(true);
                    } else {
                        buttonView.setChecked(false);
                    }
                }
            });
        }

    }
}
