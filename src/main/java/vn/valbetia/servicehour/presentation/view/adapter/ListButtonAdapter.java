/*
 * Shows a set of colored buttons, one per entry of stringResource, each with the background color
 * at the same index of intResource. When more is true, the item at position 1 is drawn as a note
 * icon instead of text. Taps report only the position to the listener. Both setAdapter overloads
 * swap the lists under LOCK, and getItemCount reads them under the same lock.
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

public class ListButtonAdapter extends RecyclerView.Adapter<ListButtonAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> stringResource;
    /**
     * Colors parallel to stringResource. The list needs at least as many entries, because each
     * bound position reads both lists.
     */
    private ArrayList<Integer> intResource;
    private OnButtonItemClickListener onButtonItemClickListener;
    /**
     * Static, so one lock is shared by every instance of this adapter.
     */
    private static final Object LOCK = new Object();
    /**
     * mType is stored by setType and returned by getType; binding never reads it.
     */
    public final static int TYPE_PRODUCT = 1, TYPE_SERVICE = 2, TYPE_UNKNOWN = 0;
    private int mType = TYPE_UNKNOWN;
    /**
     * When true, position 1 shows the note image instead of its label.
     */
    boolean more = false;

    public ListButtonAdapter(Context context, ArrayList<String> stringResource, ArrayList<Integer> intResource) {
        this.context = context;
        this.stringResource = stringResource;
        this.intResource = intResource;
        layoutInflater = LayoutInflater.from(context);
    }

    public ListButtonAdapter(Context context, ArrayList<String> stringResource, ArrayList<Integer> intResource, boolean more) {
        this.context = context;
        this.stringResource = stringResource;
        this.intResource = intResource;
        layoutInflater = LayoutInflater.from(context);
        this.more = more;
    }

    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            // A null label list counts as zero items, so no row is bound.
            return stringResource == null ? 0 : stringResource.size();
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * This overload leaves more unchanged.
     */
    public void setAdapter(ArrayList<String> stringResource, ArrayList<Integer> intResource) {
        synchronized (LOCK) {
            this.stringResource = stringResource;
            this.intResource = intResource;
        }
        // Called after the lock is released; it makes the RecyclerView rebind every row from the
        // new lists.
        notifyDataSetChanged();
    }

    public void setAdapter(ArrayList<String> stringResource, ArrayList<Integer> intResource, boolean more) {
        synchronized (LOCK) {
            this.stringResource = stringResource;
            this.intResource = intResource;
            this.more = more;
        }
        notifyDataSetChanged();
    }

    public interface OnButtonItemClickListener {
        void onButtonClickListener(int position);
    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // With more true and labels A, B and C, position 1 shows the note icon on B's color and
        // B's text is not shown. Positions 0 and 2 show A and C as text.
        if (position == 1 && more) {
            holder.imgItem.setVisibility(View.VISIBLE);
            holder.btnItem.setVisibility(View.GONE);

            holder.imgItem.setImageResource(R.drawable.ic_note);
            holder.imgItem.setBackgroundColor(intResource.get(position));

            // Only the visible child gets a listener, so in each mode the tap target is the view
            // that is shown.
            holder.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonItemClickListener != null) {
                        onButtonItemClickListener.onButtonClickListener(position);
                    }
                }
            });

        } else {
            // Both visibilities are set on every bind, so a recycled row that showed the icon
            // shows text again.
            holder.imgItem.setVisibility(View.GONE);
            holder.btnItem.setVisibility(View.VISIBLE);

            holder.btnItem.setText(stringResource.get(position));
            holder.btnItem.setBackgroundColor(intResource.get(position));

            holder.btnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonItemClickListener != null) {
                        onButtonItemClickListener.onButtonClickListener(position);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as ListButtonItemAdapter; each row holds both a text view and an image
        // view.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_list_button_more, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_item_list_button_more)
        TextView btnItem;
        @BindView(R.id.btn_item_list_image_more)
        ImageView imgItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills btnItem and imgItem from the row; onBindViewHolder uses both.
            ButterKnife.bind(this, itemView);
        }
    }
}
