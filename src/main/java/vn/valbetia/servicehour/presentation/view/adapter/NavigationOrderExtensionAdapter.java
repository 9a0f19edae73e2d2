/*
 * Shows a list of strings as rows, each with an icon and a label, in a RecyclerView. Every row is
 * inflated from one layout using the inflater created in the constructor, and its views are bound
 * to the holder by id. Binding fills only the label, from the string at that position; the icon
 * stays as the layout defines it.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class NavigationOrderExtensionAdapter extends RecyclerView.Adapter<NavigationOrderExtensionAdapter.ViewHolder>{

    private Context context;
    private List<String> stringList;
    private LayoutInflater layoutInflater;

    public NavigationOrderExtensionAdapter(Context context, List<String> stringList){
        this.context = context;
        this.stringList = stringList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called with it.
        return stringList != null ? stringList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationOrderExtensionAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(stringList.get(position).toString());
    }

    @NonNull
    @Override
    public NavigationOrderExtensionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent; RecyclerView adds the row itself.
        return new NavigationOrderExtensionAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_order_navigation_extension, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_item_order_navigation_extension)
        ImageView ivIcon;
        @BindView(R.id.tv_item_order_navigation_extension)
        TextView tvName;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
