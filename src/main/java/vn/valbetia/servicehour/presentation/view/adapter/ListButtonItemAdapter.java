/*
 * Shows one text button per label in stringResource, colored from intResource at the same index,
 * and reports taps by position. The row layout's image view is always hidden, and binding does not
 * consult the more flag.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;

public class ListButtonItemAdapter extends RecyclerView.Adapter<ListButtonItemAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> stringResource;
    /**
     * Colors parallel to stringResource; it must hold at least stringResource.size() entries.
     */
    private ArrayList<Integer> intResource;
    private OnButtonItemClickListener onButtonItemClickListener;
    boolean more = false;

    public ListButtonItemAdapter(Context context, ArrayList<String> stringResource, ArrayList<Integer> intResource) {
        this.context = context;
        this.stringResource = stringResource;
        this.intResource = intResource;
        layoutInflater = LayoutInflater.from(context);
    }

    public ListButtonItemAdapter(Context context, ArrayList<String> stringResource, ArrayList<Integer> intResource, boolean more) {
        this.context = context;
        this.stringResource = stringResource;
        this.intResource = intResource;
        layoutInflater = LayoutInflater.from(context);
        this.more = more;
    }

    @Override
    public int getItemCount() {
        // The item count follows the label list only, which must not be null.
        return stringResource.size();
    }

    /**
     * Replaces both lists by reference and rebinds every row; more keeps its value.
     */
    public void setAdapter(ArrayList<String> stringResource, ArrayList<Integer> intResource) {
        this.stringResource = stringResource;
        this.intResource = intResource;
        notifyDataSetChanged();
    }

    public interface OnButtonItemClickListener {
        void onButtonClickListener(int position);
    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Hides the image on every bind so only the text button shows, including on recycled rows.
        holder.imgItem.setVisibility(View.GONE);
        holder.btnItem.setVisibility(View.VISIBLE);

        holder.btnItem.setVisibility(View.VISIBLE);
        holder.btnItem.setText(stringResource.get(position));
        holder.btnItem.setBackgroundColor(intResource.get(position));

        // The listener sits on itemView and is read when the tap happens. It reports the position
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonItemClickListener != null) {
                    onButtonItemClickListener.onButtonClickListener(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as ListButtonAdapter, whose image view this adapter always
        // hides.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_list_button_more, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_item_list_button_more)
        TextView btnItem;
        @BindView(R.id.btn_item_list_image_more)
        ImageView imgItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills btnItem and imgItem from the row before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
