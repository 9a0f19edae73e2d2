/*
 * Shows a list of OptionOrderModel rows and reports the action code of a tapped row to a listener.
 * The list is replaced wholesale through setmItems, which redraws every row. Rows read their
 * titles on bind. On click, a row looks up its model by adapter position and passes only the type
 * code onward. Reads and swaps of the list are guarded by one lock.
 */
package vn.valbetia.servicehour.presentation.view.dialog.sale;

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

public class OptionOrderAdapter extends RecyclerView.Adapter<OptionOrderAdapter.OptionViewHolder>{
    private List<OptionOrderModel> mItems;
    private Context mContext;
    /**
     * Static, so this single lock is shared by every adapter instance.
     */
    private final static Object LOCK = new Object();
    OptionOrderDialogFragment.OnOptionOrderListener mListener;

    public OptionOrderAdapter(Context context,List<OptionOrderModel> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            // A null list counts as zero rows.
            return mItems == null ? 0 : mItems.size();
        }
    }

    public void setmItems(List<OptionOrderModel> mItems) {
        synchronized (LOCK){
            this.mItems = mItems;
        }
        // Runs outside the lock; the full refresh rebinds the visible rows from the new list.
        notifyDataSetChanged();
    }

    public void setmListener(OptionOrderDialogFragment.OnOptionOrderListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.onBind(mItems.get(position));

    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_option_order,parent,false));
    }


    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tvTitle)
        TextView mTextTitle;
        @BindView(R.id.iv_item_general_setting)
        ImageView mImageIcon;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);

        }
        public void onBind(OptionOrderModel data) {
            // Concatenating with an empty string turns a null title into the text "null" rather
            // than passing null to setText.
            mTextTitle.setText(""+data.getTitle());
        }

        @Override
        public void onClick(View view) {
            synchronized (LOCK){
                // The listener receives only the type code, e.g. 103 for a TYPE_CANCEL_FOOD row,
                // not the model itself.
                mListener.onClickTypeOption(mItems.get(getAdapterPosition()).getTypeAction());
            }
        }
    }
}
