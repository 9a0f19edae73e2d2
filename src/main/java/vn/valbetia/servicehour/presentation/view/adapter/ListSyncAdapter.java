/*
 * Lists the strings of an array as rows, one label per entry, with an icon view kept on each row.
 * The row count and each row's text come straight from the array given to the constructor. The
 * adapter does not copy the array and never notifies, so later changes to the array show only when
 * the caller refreshes the list.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

public class ListSyncAdapter extends RecyclerView.Adapter<ListSyncAdapter.ListSyncHolder> {
    private Context mContext;
    private String[] listSync;
    private Animation an;

    public ListSyncAdapter(Context context, String[] listItem) {
        this.mContext = context;
        this.listSync = listItem;
        // Loaded once per adapter from the rotate animation resource and kept for its lifetime.
        an = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
    }

    @Override
    public ListSyncHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // A fresh inflater is obtained from the context on each call. attachToRoot is false
        // because RecyclerView adds the row itself.
        return new ListSyncHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sync_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ListSyncHolder holder, final int position) {
        holder.tvSync.setText(listSync[position].toString());
    }

    @Override
    public int getItemCount() {
        return listSync.length;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter. The icon field
     * is public, while the label is package-visible.
     */
    public class ListSyncHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_sync)
        TextView tvSync;
        @BindView(R.id.iv_item_sync)
        public ImageView ivSync;

        public ListSyncHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
