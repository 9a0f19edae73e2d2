/*
 * Shows a selectable list of currencies, one row per entry of the symbol array, with the name and
 * flag icon at the same index. Which row is ticked depends on the mode: in settings mode the tick
 * follows the index saved in shared preferences, while in add or edit mode it follows
 * currencySymbol, set by setCurrencysymbol or by the last tap. The itemChanged list records which
 * rows are ticked. A tap clears each ticked row, redraws it and reports its position to the
 * listener, then marks the tapped row. Binding reads both type and currencySymbol, so changes to
 * either show only in rows bound afterwards.
 */
package vn.valbetia.servicehour.presentation.view.adapter.wallets;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.MyApp;

public class CurrencyUnitAdapter extends RecyclerView.Adapter<CurrencyUnitAdapter.CurrencyUnitViewHolder> {

    private String[] mLstCurrencyName;
    private String[] mLstCurrencyCode;
    /**
     * The three mode values are compared against type in onBind and in the click handler; any
     * other value leaves ticks unchanged on bind and makes a tap only mark the row.
     */
    public static int ADD_TYPE = 0;
    public static int EDIT_TYPE = 1;
    public static int SETTING_TYPE = 2;
    private int type = SETTING_TYPE;
    /**
     * In add and edit modes a row is ticked when its code equals this value exactly
     * (case-sensitive), while settings mode compares ignoring case.
     */
    private String currencySymbol = "đ";
    /**
     * Fixed at construction from the symbol array length; the name array and the flag array are
     * indexed by the same position, so each needs at least this many entries.
     */
    private int itemCount = 0;
    private TypedArray imgs;
    private OnItemCurrencyListener mListener;
    /**
     * One flag per row, all false at first; onBind and the click handler keep it true only for
     * ticked rows, so a tap knows which rows to clear.
     */
    List<Boolean> itemChanged = new ArrayList<>();

    public CurrencyUnitAdapter(OnItemCurrencyListener mListener) {
        this.mLstCurrencyCode = MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol);
        this.mLstCurrencyName = MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_name);
        imgs = MyApp.getAppContext().getResources().obtainTypedArray(R.array.list_flag_icon);
        this.mListener = mListener;
        itemCount = mLstCurrencyCode.length;
        for (int i = 0; i < itemCount; i++)
            itemChanged.add(false);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class CurrencyUnitViewHolder extends RecyclerView.ViewHolder {

        ImageView imgCountry, imgChecked;
        TextView tvCurrencyName, tvCode;
        /**
         * Each holder reads the saved index when it is created, and reads it again whenever it
         * binds a row in settings mode.
         */
        int indexCurrencyUnit = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);

        public void onBind(int position) {
            tvCode.setText(mLstCurrencyCode[position]);
            tvCurrencyName.setText(mLstCurrencyName[position]);
            imgCountry.setImageResource(imgs.getResourceId(position, -1));
            if (type == SETTING_TYPE) {
                // Read again on each settings-mode bind, so a row rebound after a tap shows the
                // index the tap just saved.
                indexCurrencyUnit = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);
                if (mLstCurrencyCode[indexCurrencyUnit].equalsIgnoreCase(tvCode.getText().toString())) {
                    imgChecked.setVisibility(View.VISIBLE);
                    itemChanged.set(position, true);
                } else {
                    imgChecked.setVisibility(View.GONE);
                    itemChanged.set(position, false);
                }
            } else if (type == EDIT_TYPE || type == ADD_TYPE) {
                if (currencySymbol.equals(mLstCurrencyCode[position])) {
                    imgChecked.setVisibility(View.VISIBLE);
                    itemChanged.set(position, true);
                } else {
                    itemChanged.set(position, false);
                    imgChecked.setVisibility(View.GONE);
                }
            }
        }

        public CurrencyUnitViewHolder(View itemView) {
            super(itemView);
            imgCountry = (ImageView) itemView.findViewById(R.id.img_currency_country);
            tvCode = (TextView) itemView.findViewById(R.id.tv_currency_unit_code);
            tvCurrencyName = (TextView) itemView.findViewById(R.id.tv_currency_unit_name);
            imgChecked = (ImageView) itemView.findViewById(R.id.img_checked_currency_unit);
            itemView.setOnClickListener(v -> {
                imgChecked.setVisibility(View.VISIBLE);
                // The tapped code also becomes currencySymbol, so a later rebind in add or edit
                // mode keeps this row ticked.
                indexCurrencyUnit = getAdapterPosition();
                currencySymbol = mLstCurrencyCode[indexCurrencyUnit];
                if (type == SETTING_TYPE) {
                    // Each flagged row is cleared and queued for rebind. The rebind runs after
                    // this handler returns, when the new index is already saved, so the old row
                    // loses its tick. If the tapped row was already flagged it is cleared here and
                    // marked again below.
                    for (int i = 0; i < itemChanged.size(); i++) {
                        if (itemChanged.get(i)){
                            itemChanged.set(i, false);
                            notifyItemChanged(i);
                            mListener.setImgCheckViewOldPosition(i);
                        }
                    }
                    // Saves the position, not the symbol, under the same key that onBind reads.
                    SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", getAdapterPosition());
                    mListener.OnClickCurrency();
                } else if (type == ADD_TYPE || type == EDIT_TYPE) {
                    for (int i = 0; i < itemChanged.size(); i++) {
                        if (itemChanged.get(i)){
                            itemChanged.set(i, false);
                            notifyItemChanged(i);
                            mListener.setImgCheckViewOldPosition(i);
                        }
                    }
                    // Add and edit modes save nothing; the chosen name and code go only to the
                    // listener.
                    mListener.OnClickItemNew(mLstCurrencyName[getAdapterPosition()], mLstCurrencyCode[getAdapterPosition()]);
                }
                // Runs last, so in settings, add and edit modes the tapped row is the only one
                // left flagged.
                CurrencyUnitAdapter.this.itemChanged.set(getAdapterPosition(), true);
            });

        }
    }

    @Override
    public CurrencyUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.currency_unit_list_item,
                        parent, false);
        return new CurrencyUnitViewHolder(view);
    }


    public void setCurrencysymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void onBindViewHolder(CurrencyUnitViewHolder holder, int position) {
        holder.onBind(position);
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface OnItemCurrencyListener {
        void OnClickCurrency();

        void OnClickItemNew(String currencyName, String currencySymbol);

        void setImgCheckViewOldPosition(int position);

    }
}
