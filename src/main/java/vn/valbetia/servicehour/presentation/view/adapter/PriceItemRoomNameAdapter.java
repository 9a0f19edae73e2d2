/*
 * Shows price group masters in a RecyclerView, one row per list entry with its name, a currency
 * amount and a minute count. Clicks on the row and on its delete icon are passed to an optional
 * OnRoleItemClickListener as the bound position, and isView can switch the delete icon off. Holder
 * views are bound by ButterKnife when each holder is created.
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

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PriceItemRoomNameAdapter extends RecyclerView.Adapter<PriceItemRoomNameAdapter.pricegroupViewHolder> {

    private final String TAG = PriceItemRoomNameAdapter.class.getSimpleName();

    private List<PriceGroupMasterModel> listData;
    private OnRoleItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Value 1 hides the delete icon on every row bound afterwards; any other value shows it.
     */
    int isView = 0;

    public PriceItemRoomNameAdapter(List<PriceGroupMasterModel> listData, Context context) {
        this.listData = listData;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference without notifying the RecyclerView, so the caller must trigger
     * a refresh for rows to change.
     */
    public void changeData(List<PriceGroupMasterModel> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setListener(OnRoleItemClickListener listener) {
        this.listener = listener;
    }

    public void setView(int isView) {
        this.isView = isView;
    }

    @Override
    public void onBindViewHolder(pricegroupViewHolder holder, final int position) {
        if (isView == 1) {
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        // A null name is shown as empty text.
        holder.tvName.setText(listData.get(position).getName() != null ? listData.get(position).getName() : "");
        // getMinuteround holds a number as text; it is parsed to a double and then
        // currency-formatted, and a null value leaves the price empty.
        holder.tv_item_price_room_name_price.setText(listData.get(position).getMinuteround() != null ? GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(listData.get(position).getMinuteround())) : "");
        // String.valueOf never returns null, so this always shows getMinuteRound2 followed by a
        // space and the localized minutes word, e.g. 30 gives "30 " plus that word.
        holder.tv_item_price_room_name_hour.setText(String.valueOf(listData.get(position).getMinuteRound2()) != null ? String.valueOf(listData.get(position).getMinuteRound2()) + " " + context.getResources().getString(R.string.minutes) : "");

        // The position captured at bind time is reported; without a listener the click does
        // nothing.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public pricegroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new pricegroupViewHolder(inflater.inflate(R.layout.item_price_room_name, parent, false));
    }

    public interface OnRoleItemClickListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }

    /**
     * Fields are filled by the generated PriceItemRoomNameAdapter$pricegroupViewHolder_ViewBinding
     * when the constructor calls ButterKnife.bind.
     */
    public class pricegroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_pricegroup_name)
        TextView tvName;
        @BindView(R.id.iv_item_pricegroup_delete)
        ImageView ivDelete;
        @BindView(R.id.v_item_role_line)
        View vLine;
        @BindView(R.id.tv_item_price_room_name_hour)
        TextView tv_item_price_room_name_hour;
        @BindView(R.id.tv_item_price_room_name_price)
        TextView tv_item_price_room_name_price;

        public pricegroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
