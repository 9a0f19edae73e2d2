/*
 * Shows a list of work shifts as rows of names and reports a tapped shift to one optional
 * listener. The caller passes the list to the constructor and may set the listener at any time.
 * Each click reads the listener field when it fires, so a listener set after binding still
 * receives taps. Rows are inflated from item_work_shift, and their name view is attached through
 * ButterKnife in the ViewHolder constructor.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;

public class WorkShiftAdapter extends RecyclerView.Adapter<WorkShiftAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference as passed in. It must be non-null because getItemCount reads its size with
     * no check.
     */
    private List<WorkShiftModel>shifts;
    private LayoutInflater layoutInflater;
    private OnItemShiftClickListener onItemShiftClickListener;

    public WorkShiftAdapter(Context context, List<WorkShiftModel> shifts) {
        this.context = context;
        this.shifts = shifts;
        // Created once from the constructor's context and reused for every row inflation.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return shifts.size();
    }

    public void setOnItemShiftClickListener(OnItemShiftClickListener onItemShiftClickListener) {
        this.onItemShiftClickListener = onItemShiftClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture the shift bound to this
        // row.
        final WorkShiftModel shift = shifts.get(position);
        holder.tvShift.setText(shift.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing, so the adapter works before
                // setOnItemShiftClickListener is called.
                if (onItemShiftClickListener!=null){
                    onItemShiftClickListener.onItemClickedListener(shift);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent only supplies
        // layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_work_shift,parent,false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_work_shift_name)
        TextView tvShift;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvShift through the matching binding class, so the field is set before
            // onBindViewHolder uses it.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemShiftClickListener{
        void onItemClickedListener(WorkShiftModel shift);
    }
}
