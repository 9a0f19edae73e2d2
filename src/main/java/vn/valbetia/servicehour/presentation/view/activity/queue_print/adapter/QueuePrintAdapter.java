/*
 * Renders the presenter's flat row list in a RecyclerView with two view types, header rows and
 * task rows. Checkbox changes are written back into each ItemPrintQueueModel, so the presenter
 * reads the selection from the same list. Checking a header also sets every task row below it, up
 * to the next header. Each holder owns one OnCheckedChange, switched off while a row is bound so
 * that restoring the checkbox state does not write back, then switched on with the row's position.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;

public class QueuePrintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemPrintQueueModel> mValues;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_ITEM = 0;
    private static int TYPE_GROUP = 1;
    /**
     * Label arrays loaded once from resources: printer names indexed by a task's getTypePrintTask,
     * printer-type titles indexed by a header's typePrinterGroup, and bill kinds indexed by
     * getKindOfBillPrint. Each array needs an entry for every index the data uses.
     */
    String[] listNamePrinter ;
    String[] listNameTypePrinter ;
    String[] kindOfBillPrint ;
    Context mContext ;

    public QueuePrintAdapter(List<ItemPrintQueueModel> items, Context context) {
        mValues = items;
        listNamePrinter = context.getResources().getStringArray(R.array.type_print);
        listNameTypePrinter = context.getResources().getStringArray(R.array.type_name_printers);
        kindOfBillPrint = context.getResources().getStringArray(R.array.kind_of_bill_print);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (mValues.get(position).isItemGroup()) {
            return TYPE_GROUP;
        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item2, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_queue_printer_group, parent, false);
            return new ViewHolderGroup(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {

        if (getItemViewType(position) == TYPE_ITEM) {
            final ViewHolder holder = (ViewHolder) holders;
            holder.mItem = mValues.get(position).getPrintTaskModel();
            // Shows the row's 1-based position within its printer type's queue.
            holder.mIdView.setText( "" + mValues.get(position).getOrderSort());

            holder.mContentView.setText(holder.mItem.getAliasOrderName());
            holder.mContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bill for this task row, using the position captured at bind time.
                    mValues.get(position).navigateToBillDetail(mContext);
                }
            });
            // Two lines: the bill kind label, then the print time, built from getTimestampPrint
            // read as milliseconds since the epoch.
            String timePrint = kindOfBillPrint[holder.mItem.getKindOfBillPrint()] + "\n"+ StringDateFormat.formatDateTimeBySetting(new Date(holder.mItem.getTimestampPrint()));
            holder.mTimePrint.setText(timePrint);
            // Switching the gate off before setChecked keeps the recycled holder from writing this
            // row's stored state back, possibly to the previous row's position. It is switched on
            // again after the new listener is set.
            holder.onCheckedChange.setActive(false);
            holder.onCheckedChange.setPosition(position);
            holder.mSelected.setChecked(mValues.get(position).isSelected());
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row toggles the checkbox, which fires the
                    // checked-change listener just as a direct tap would.
                    holder.mSelected.performClick();
                }
            });
            // Returning true consumes the press, so on release the row click does not fire
            // and the checkbox is left as it was.
            holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CustomToast.customToast(mContext, listNamePrinter[holder.mItem.getTypePrintTask()], 1);
                    return true;
                }
            });
            holder.onCheckedChange.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(int position, boolean isChecked) {
                    mValues.get(position).setSelected(isChecked);
                }
            });
            holder.onCheckedChange.setActive(true);

        } else {
            final ViewHolderGroup holder = (ViewHolderGroup) holders;
            holder.mTitle.setText("" + listNameTypePrinter[mValues.get(position).getTypePrinterGroup()]);
            holder.onCheckedChange.setActive(false);
            holder.onCheckedChange.setPosition(position);
            holder.mSelected.setChecked(mValues.get(position).isSelected());
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mSelected.performClick();
                }
            });
            holder.onCheckedChange.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(int position, boolean isChecked) {
                    mValues.get(position).setSelected(isChecked);
                    //update list
                    int count = 0;
                    // Cascades to the rows after the header until the next header or the end. For
                    // rows [G0, T1, T2, G3, T4], checking G0 selects T1 and T2, stops at G3 and
                    // refreshes positions 1 to 2 so their checkboxes rebind from the new flags.
                    for (int i = position + 1; i < mValues.size(); i++) {
                        if (!mValues.get(i).isItemGroup()) {
                           mValues.get(i).setSelected(isChecked);
                            count++;
                        } else {
                            break;
                        }

                    }
                    // A header with no task rows after it, such as one at the end of the list,
                    // needs no refresh.
                    if (count > 0) {
                        notifyItemRangeChanged(position+1, count);
                    }
                }
            });
            holder.onCheckedChange.setActive(true);
        }


    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView mIdView;
        public TextView mContentView;
        public TextView mTimePrint;
        public CheckBox mSelected;
        public OnCheckedChange onCheckedChange;
        public PrintTaskModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.idTypePrint);
            mContentView = (TextView) view.findViewById(R.id.contentPrinter);
            mTimePrint = (TextView) view.findViewById(R.id.timePrint);
            mSelected = (CheckBox) view.findViewById(R.id.cbSelected);
            // One gate per holder, reused on every bind; only its position, listener and active
            // flag change.
            onCheckedChange = new OnCheckedChange();
            mSelected.setOnCheckedChangeListener(onCheckedChange);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    public class ViewHolderGroup extends RecyclerView.ViewHolder {

        public View mView;
        public TextView mTitle;
        public CheckBox mSelected;
        public OnCheckedChange onCheckedChange;

        public ViewHolderGroup(View view) {
            super(view);
            mView = view;
            mTitle = (TextView) view.findViewById(R.id.tv_category_name);
            mSelected = (CheckBox) view.findViewById(R.id.cb_print_all);
            onCheckedChange = new OnCheckedChange();
            mSelected.setOnCheckedChangeListener(onCheckedChange);
        }
    }

    /**
     * Wraps the checkbox listener with an on/off flag and the bound row's position, forwarding
     * changes to the current OnCheckedChangeListener only while active.
     */
    class OnCheckedChange implements CompoundButton.OnCheckedChangeListener {
        /**
         * Starts off, so checkbox changes before the first bind are ignored.
         */
        boolean isActive = false;
        int position;
        OnCheckedChangeListener onCheckedChangeListener;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isActive) {
                onCheckedChangeListener.onCheckedChanged(position, isChecked);
            }
        }

        public void setActive(boolean active) {
            this.isActive = active;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
            this.onCheckedChangeListener = onCheckedChangeListener;
        }


    }

    interface OnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    /**
     * Replaces the list reference rather than copying it, and redraws every row.
     */
    public void setList(List<ItemPrintQueueModel> mData) {
        this.mValues = mData;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list whose selection flags the checkboxes update.
     */
    public List<ItemPrintQueueModel> getList() {
        return mValues;
    }

}
