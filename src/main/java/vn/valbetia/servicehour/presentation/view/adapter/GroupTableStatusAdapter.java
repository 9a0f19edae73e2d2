/*
 * Shows a list of status groups, each row giving the group name, the number of statuses in it and
 * a nested vertical list of those statuses. onBindViewHolder builds a fresh SettingStatusAdapter
 * for each non-empty group. It forwards that adapter's delete and item clicks, tagged with the
 * group position, to the single listener set through setGroupTableStatusAdapterListener, and the
 * add button reports the group position alone. Every callback checks for a listener first, so
 * clicks made before one is set are dropped. The list passed to the constructor is kept by
 * reference, so later changes to it appear only after the adapter is notified.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder.SettingStatusAdapter;
import vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder.StatusTableGroupModel;

public class GroupTableStatusAdapter extends RecyclerView.Adapter<GroupTableStatusAdapter.GroupTableStatusViewHolder> {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder with no null check, so it
     * must not be null.
     */
    private List<StatusTableGroupModel> mGroupStatusLists;

    public GroupTableStatusAdapter(Context mContext, List<StatusTableGroupModel> mGroupStatusLists) {
        this.mContext = mContext;
        this.mGroupStatusLists = mGroupStatusLists;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mGroupStatusLists.size();
    }

    /**
     * Row callbacks: parentPosition is the group's position in this adapter and childPosition the
     * status's position inside that group's nested list.
     */
    public interface GroupTableStatusAdapterListener{
        void onItemChildClick(int parentPosition,int childPosition);
        void onDeleteChildClick(int parentPosition,int childPosition);
        void onAddClick(int position);
    }

    private GroupTableStatusAdapterListener mListener;

    public void setGroupTableStatusAdapterListener(GroupTableStatusAdapterListener listener){
        this.mListener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupTableStatusViewHolder viewHolder, final int position) {
        final StatusTableGroupModel model = mGroupStatusLists.get(position);
        // An empty or null name shows as an empty string, which also clears any text left from the
        // row the recycled holder showed before.
        if (!TextUtils.isEmpty(model.getNameGroup()))
            viewHolder.tvNameTitle.setText(model.getNameGroup());
        else
            viewHolder.tvNameTitle.setText("");
        // For a non-empty group the count shown is the size of its status list, e.g. three
        // statuses show "3"; getListStatus must not return null here.
        if (model.getListStatus().size() > 0) {
            viewHolder.tvAmount.setText(model.getListStatus().size() + "");
            viewHolder.rvListStatus.setVisibility(View.VISIBLE);
            // A new nested adapter is made on every bind, so the nested list shows this group's
            // statuses rather than those of the group the holder displayed before.
            viewHolder.settingAdapter=new SettingStatusAdapter(mContext,model.getListStatus());
            viewHolder.settingAdapter.setOnStatusListener(new SettingStatusAdapter.OnStatusListener() {
                @Override
                public void deleteStatus(int childPosition) {
                   if(mListener!=null){
                       mListener.onDeleteChildClick(position,childPosition);
                   }
                }

                @Override
                public void onItemClick(int childPosition) {
                    if(mListener!=null){
                        mListener.onItemChildClick(position,childPosition);
                    }
                }
            });
            viewHolder.rvListStatus.setAdapter(viewHolder.settingAdapter);
        } else {
            // An empty group shows 0 and hides the nested list; any nested adapter from an earlier
            // bind stays attached but is not visible.
            viewHolder.tvAmount.setText("0");
            viewHolder.rvListStatus.setVisibility(View.GONE);
        }


        // The click listener is replaced on every bind so the add button reports the position of
        // the group the recycled row now shows.
        viewHolder.ibtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(mListener!=null){
                  mListener.onAddClick(position);
              }
            }
        });





    }

    @NonNull
    @Override
    public GroupTableStatusViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_group_table_status_adapter, viewGroup, false);
        return new GroupTableStatusViewHolder(view);
    }

    /**
     * Non-static inner class, so its constructor can reach the adapter's mContext to build the
     * layout manager.
     */
    class GroupTableStatusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_group_table_status_adapter_name_title)
        TextView tvNameTitle;
        @BindView(R.id.ibt_item_group_table_status_adapter_add)
        ImageButton ibtAdd;
        @BindView(R.id.rv_item_group_table_status_adapter_list_status)
        RecyclerView rvListStatus;
        @BindView(R.id.tv_item_group_table_status_adapter_amout)
        TextView tvAmount;
        SettingStatusAdapter settingAdapter;
        LinearLayoutManager linearLayoutManager;


        public GroupTableStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The vertical layout manager is set once, when the holder is created;
            // onBindViewHolder only swaps the nested adapter.
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvListStatus.setLayoutManager(linearLayoutManager);
        }
    }
}
