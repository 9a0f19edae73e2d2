/*
 * Shows a list of dashboard menu entries, each with a title, an icon on a coloured background and
 * a checkbox that writes its state straight into the entry's visible flag. onCreateViewHolder
 * inflates one row layout, and ParentViewHolder binds its views by annotation. onBindViewHolder
 * passes the entry at that position to ParentViewHolder.onBind. onBind first returns a recycled
 * row to its enabled state. Then, for certain menu ids, it asks AskForPermission for string codes
 * and greys out and unchecks the row when none of the listed codes is granted. The list is held by
 * reference, so changed visible flags are seen by whoever passed it in.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.DashboardMenuItemModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;

public class DashboardMenuSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Entries are changed in place by the checkbox listener; the list size is the item count.
     */
    private ArrayList<DashboardMenuItemModel> allMenu;

    public DashboardMenuSelectAdapter(Context context, ArrayList<DashboardMenuItemModel> allMenu) {
        this.context = context;
        this.allMenu = allMenu;
    }

    @Override
    public int getItemCount() {
        return allMenu.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ParentViewHolder) holder).onBind(allMenu.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_select_menu, parent, false);
        return new ParentViewHolder(view);
    }

    /**
     * An inner, non-static class, so it can use the adapter's context for resources.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_dashboard_item_parent)
        RelativeLayout rlDashboardParent;
        /**
         * Tên menu trong dashboard
         */
        @BindView(R.id.tv_dashboard_menu_name)
        TextView tvMenuName;
        /**
         * Check box
         */
        @BindView(R.id.acb_dashboard_menu)
        CheckBox acbDashboardMenu;
        /**
         * Icon của menu
         */
        @BindView(R.id.iv_dashboard_menu_icon)
        ImageView ivDashboardMenu;
        /**
         * Background của icon
         */
        @BindView(R.id.ll_dashboard_menu_icon_background)
        LinearLayout llDashboardMenuIconBg;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class; onBind needs them
            // set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener is removed before unchecking, so the model's visible flag keeps its value
         * while the row only shows unchecked. The row click is removed too, so the row cannot
         * toggle it.
         */
        private void disableCheckbox() {
            tvMenuName.setTextColor(context.getResources().getColor(R.color.gray));
            rlDashboardParent.setOnClickListener(null);
            acbDashboardMenu.setOnCheckedChangeListener(null);
            acbDashboardMenu.setChecked(false);
            acbDashboardMenu.setEnabled(false);
        }

        public void onBind(final DashboardMenuItemModel model) {
            // Text colour, row click and enabled state are restored on every bind because a
            // recycled holder may have been disabled for another entry.
            tvMenuName.setTextColor(context.getResources().getColor(R.color.black_color));
            tvMenuName.setText(context.getResources().getString(model.getIdTitle()));
            rlDashboardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes a tap anywhere on the row through the checkbox, so its change
                    // listener updates the model.
                    acbDashboardMenu.performClick();
                }
            });
            ivDashboardMenu.setImageResource(model.getIconId());
            llDashboardMenuIconBg.setBackgroundColor(context.getResources().getColor(model.getColorId()));
            acbDashboardMenu.setEnabled(true);
            // Clearing the old listener first keeps setChecked below from writing this state into
            // the entry previously bound to this holder.
            acbDashboardMenu.setOnCheckedChangeListener(null);
            if (model.isVisible()) {
                acbDashboardMenu.setChecked(true);
            } else {
                acbDashboardMenu.setChecked(false);
            }
            acbDashboardMenu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        model.setVisible(true);
                        // Setting the same state again does not call the listener a second time,
                        // because CompoundButton only notifies on an actual change.
                        buttonView.setChecked(true);
                    } else {
                        model.setVisible(false);
                        buttonView.setChecked(false);
                    }
                }
            });

            // Each branch disables the row only when every listed code is denied. For example,
            // KITCHEN stays enabled if either "11" or "12" is granted. Ids that match no branch
            // are always left enabled.
            if (model.getId() == DashboardFragment.DashboardMenu.SALE.getMenuId()) {
                if (!AskForPermission.ask(context, "2")) {
                    disableCheckbox();
                }
            } else if (model.getId() == DashboardFragment.DashboardMenu.KITCHEN.getMenuId()) {
                if (!AskForPermission.ask(context, "11") && !AskForPermission.ask(context, "12")) {
                    disableCheckbox();
                }
            } else if (model.getId() == DashboardFragment.DashboardMenu.QUICK_SERVICE.getMenuId()) {
                if (!AskForPermission.ask(context, "14")) {
                    disableCheckbox();
                }
            } else if (model.getId() == DashboardFragment.DashboardMenu.REPORT.getMenuId()) {
                // && stops at the first granted code, so later codes are not asked for.
                if (!AskForPermission.ask(context, "42") && !AskForPermission.ask(context, "43")
                        && !AskForPermission.ask(context, "44") && !AskForPermission.ask(context, "45")
                        && !AskForPermission.ask(context, "46") && !AskForPermission.ask(context, "47")) {
                    disableCheckbox();
                }
            } else if (model.getId() == DashboardFragment.DashboardMenu.STOCK.getMenuId()) {
                if (!AskForPermission.ask(context, "32") && !AskForPermission.ask(context, "33")
                        && !AskForPermission.ask(context, "34")) {
                    disableCheckbox();
                }
            } else if (model.getId() == DashboardFragment.DashboardMenu.RECEIPT_AND_PAYMENT.getMenuId()) {
                if (!AskForPermission.ask(context, "22") && !AskForPermission.ask(context, "23")
                        && !AskForPermission.ask(context, "24")) {
                    disableCheckbox();
                }
            }
        }

        /**
         * Hides a row by setting it GONE and also shrinking its layout size to 0 by 0, so it takes
         * no space in the list. Showing restores wrap-content height and full width. The cast
         * requires the row's layout params to be RecyclerView.LayoutParams.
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
            // Setting the params again triggers a new layout so the size change takes effect.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
