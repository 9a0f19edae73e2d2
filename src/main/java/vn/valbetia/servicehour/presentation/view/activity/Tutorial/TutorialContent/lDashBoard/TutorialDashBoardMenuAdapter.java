/*
 * Dashboard menu adapter for the tutorial. It binds each tile the way the base adapter does, with
 * title, icon, background colour, long-press drag and tap, and also starts a tutorial showcase on
 * the SETTING, SALE or STOCK tile when a running tutorial is at the matching step. The showcase
 * calls receive the activity given through setActivity, so that must be set before tiles are
 * bound. The steps are checked in a fixed order on every bind.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.lDashBoard;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import vn.valbetia.servicehour.data.local.model.DashboardMenuItemModel;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialConfigPrinter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateRoomTable;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialPayment;
import vn.valbetia.servicehour.presentation.view.adapter.DashboardMenuAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;

public class TutorialDashBoardMenuAdapter extends DashboardMenuAdapter {
    /**
     * Host activity passed to the showcase calls. It stays null until setActivity is called.
     */
    private Activity activity;

    public TutorialDashBoardMenuAdapter(Context context, int spanCount, ArrayList<DashboardMenuItemModel> dashboardMenuItems, OnStartDragListener onStartDragListener, OnChangeMenuPositionListener onChangeMenuPositionListener, OnMenuClickListener onMenuClickListener) {
        super(context, spanCount, dashboardMenuItems, onStartDragListener, onChangeMenuPositionListener, onMenuClickListener);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The title, icon and colour all come from resource ids stored in the item, resolved
        // through the adapter's context.
        final DashboardMenuItemModel item = dashboardMenuItems.get(position);
        holder.tvDashboardMenuName.setText(context.getResources().getString(item.getIdTitle()));
        holder.ivDashboardMenuIcon.setImageDrawable(context.getResources().getDrawable(item.getIconId()));
        holder.llDashboardMenu.setBackgroundColor(context.getResources().getColor(item.getColorId()));
        holder.llDashboardMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Starts a drag of this tile through the drag listener. Returning false leaves the
                // long-click unconsumed.
                mDragStartListener.onStartDrag(holder);
                return false;
            }
        });
        holder.llDashboardMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap hands the bound item itself to the listener, which decides what to do
                // from its id.
                mMenuClickListener.onMenuClick(item);
            }
        });

        // show the tutorial showcase on the menu item matching the current tutorial step
        if (item.getId() == DashboardFragment.DashboardMenu.SETTING.getMenuId()) {
            // This is an else-if chain, so only the first tutorial at its SETTING step is shown.
            // For example, if both the room-table and new-dish tutorials are at SETTING, only the
            // room-table showcase appears.
            if (TutorialCreateRoomTable.getCurrentStep() == TutorialCreateRoomTable.STEP_TUTORIAL.SETTING) {
                TutorialCreateRoomTable.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu});
            } else if (TutorialCreateNewDish.getCurrentStep() == TutorialCreateNewDish.STEP_TUTORIAL.SETTING) {
                TutorialCreateNewDish.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu}, null, -1);
            } else if (TutorialConfigPrinter.getCurrentStep() == TutorialConfigPrinter.STEP_TUTORIAL.SETTING) {
                TutorialConfigPrinter.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu});
            } else if (TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.SETTING) {
                TutorialInventory.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu}, null);
            }
        } else if (item.getId() == DashboardFragment.DashboardMenu.SALE.getMenuId()) {
            // Order is checked before payment. If both are at their SELLING step, only the order
            // showcase is shown.
            if (TutorialOrder.getCurrentStep() == TutorialOrder.STEP_TUTORIAL.SELLING) {
                TutorialOrder.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu}, null, -1);
            } else if (TutorialPayment.getCurrentStep() == TutorialPayment.STEP_TUTORIAL.SELLING) {
                TutorialPayment.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu});
            }
        } else if (item.getId() == DashboardFragment.DashboardMenu.STOCK.getMenuId()) {
            // The inventory tutorial has two entry points: its SETTING step on the setting tile
            // and its STOCK step here.
            if (TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.STOCK) {
                TutorialInventory.presentShowcaseSequence(activity, new View[]{holder.llDashboardMenu}, null);
            }
        }
    }
}
