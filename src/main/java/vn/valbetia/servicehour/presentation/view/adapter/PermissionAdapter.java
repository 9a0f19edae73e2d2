/*
 * Shows a list of permission labels as check boxes and records each box's state in a Boolean list
 * at the same index. The state list starts all false. It is restored onto the box on every bind so
 * a reused holder shows the right state, and it is updated on every click. Callers read the
 * choices through getIsCheckedList.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    private final String TAG = PermissionAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Built once from listData's size, so indices match only while listData keeps its length; for
     * example, three labels give [false, false, false].
     */
    private List<Boolean> isCheckedList;
    private List<String> listData;
    private int size;

    public PermissionAdapter(Context context, List<String> listData) {
        this.context = context;
        this.listData = listData;
        this.inflater = LayoutInflater.from(context);
        size = listData.size();
        isCheckedList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            isCheckedList.add(false);
        }
    }

    public List<Boolean> getIsCheckedList() {
        // Returns the live list, not a copy, so it also reflects clicks made after the call.
        return isCheckedList;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        // Re-applies the stored state on each bind, because holders are reused across rows.
        holder.checkBox.setChecked(isCheckedList.get(position));
        // A null label shows as empty text.
        holder.checkBox.setText(listData.get(position) != null ? listData.get(position) : "");
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckedList.set(position, holder.checkBox.isChecked());
            }
        });
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PermissionViewHolder(inflater.inflate(R.layout.item_permission, parent, false));
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox_item_permission)
        CheckBox checkBox;
        @BindView(R.id.v_item_permission_line)
        View vLine;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
