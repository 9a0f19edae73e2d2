/*
 * Table list adapter for the tutorials. It binds rows as CreateTableAdapter does, and while
 * freshly created holders are being bound, it finishes the current order or payment tutorial on
 * the row whose table server id equals TutorialPayment.currentIdOrder. Clicking a row records that
 * id for later bind passes. complete() finishes the hosting activity once a tutorial is done.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialPayment;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;

public class TutorialCreateTableAdapter extends CreateTableAdapter implements TutorialInterface.CompleteTutorial {
    /**
     * Adapter-wide flag. onCreateViewHolder sets it true and any row click sets it false, so
     * rebinding that follows a click skips the completion checks until new holders are created.
     */
    private boolean isShowNew = false;
    private Activity activity;
    public TutorialCreateTableAdapter(Activity activity, List<TableModel> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public void complete() {
        activity.finish();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (isShowNew) {
            if (TutorialPayment.getCurrentStep() == TutorialPayment.STEP_TUTORIAL.TABLE_PAIED) {
                if (tables.get(position).getTableServerId().equals(TutorialPayment.currentIdOrder)) {
                    TutorialPayment.completeTutorial(activity, holder.itemView, this);
                }
            } else if (TutorialOrder.getCurrentStep() == TutorialOrder.STEP_TUTORIAL.SHOW_TABLE) {
                // The order tutorial finishes only on the matching row, and only if
                // TutorialOrder.saveSuccess is set, which the order screen sets when a save button
                // is pressed.
                if (tables.get(position).getTableServerId().equals(TutorialPayment.currentIdOrder) && TutorialOrder.saveSuccess) {
                    TutorialOrder.completeTutorial(activity, holder.itemView, this);
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    isShowNew = false;
                    // The listener is notified first, with the table, the order count and the row
                    // view; currentIdOrder is updated after it returns.
                    listener.onTableItemClicked(tables.get(position), orders.size(), holder.itemView);
                    TutorialPayment.currentIdOrder = tables.get(position).getTableServerId();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        isShowNew = true;
        return super.onCreateViewHolder(parent, i);
    }
}
