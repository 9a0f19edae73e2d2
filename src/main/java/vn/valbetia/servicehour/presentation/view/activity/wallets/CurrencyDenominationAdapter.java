/*
 * Shows suggested cash denominations as selectable rows, where one positive amount at a time can
 * be highlighted. A negative denomination marks a special row labelled "+ add" that is never
 * highlighted. Display settings are read from shared preferences once, in the constructor:
 * shortenPrice chooses shortened amounts through shortenFormatByK or the full currency pattern. A
 * tap on a positive amount moves selectedPosition and redraws all rows before the listener is
 * told. Every tap, including the add row, reaches the listener when one is set.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class CurrencyDenominationAdapter
        extends RecyclerView.Adapter<CurrencyDenominationAdapter.ViewHolder>{

    private static final String TAG = CurrencyDenominationAdapter.class.getSimpleName();
    /**
     * mạng ds menh gia tien
     */
    private List<CurrencyDenominationModel> currencyDenominationModelList;
    /**
     * -1 means no row is highlighted; otherwise it is an adapter position.
     */
    private int selectedPosition;
    /**
     * kiểm tra có nên rút ngắn dữ liệu không
     */
    private boolean shortenPrice = true;
    DatabaseHelper databaseHelper = null;
    private Context context;
    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;

    private OnItemClickListener listener;

    public CurrencyDenominationAdapter(Context context, List<CurrencyDenominationModel>  currencyDenominationModelList) {
        this.context = context;
        this.selectedPosition = -1;
        this.shortenPrice = SharedPreferenceManage.getInstance()
                .getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true);
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currencyDenominationModelList = currencyDenominationModelList;
        this.priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage
                .getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
    }

    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public int getItemCount() {
        if (currencyDenominationModelList != null) {
            return currencyDenominationModelList.size();
        }
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean getShortenPrice() {
        return shortenPrice;
    }

    public void setCurrencyDenominationModelList(List<CurrencyDenominationModel>  currencyDenominationModelList) {
        this.currencyDenominationModelList = currencyDenominationModelList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not redraw, so the caller has to notify the adapter for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CurrencyDenominationModel currencyDenominationModel = currencyDenominationModelList.get(position);
        // Negative amounts act as the "+ add" entry and never show a number.
        if (currencyDenominationModel.getDenomination() < 0){
            holder.tvDenomination.setText("+ "+ context.getResources().getString(R.string.add));
            Drawable drawable = context.getResources().getDrawable(R.drawable.background_item);
            holder.tvDenomination.setBackgroundDrawable(drawable);
            holder.tvDenomination.setTextColor(Color.BLACK);
        }else {
            // Each branch resets both background and text colour, so a recycled row never keeps
            // the highlight of its previous position.
            if (selectedPosition == position) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.background_item_selected);
                holder.tvDenomination.setBackgroundDrawable(drawable);
                holder.tvDenomination.setTextColor(Color.parseColor("#ffffff"));
            }else{
                Drawable drawable = context.getResources().getDrawable(R.drawable.background_item);
                holder.tvDenomination.setBackgroundDrawable(drawable);
                holder.tvDenomination.setTextColor(Color.BLACK);
            }
            // When RoundNumber.roundNumber reports true, the amount is rounded to a whole number
            // first, e.g. 4999.7 becomes 5000.0.
            double product = currencyDenominationModel.getDenomination();
            if (RoundNumber.roundNumber(product)){
                product = Math.round(product);
            }
            holder.tvDenomination.setText(priceFormat.format(product));
            // The shortened text from shortenFormatByK replaces the full-format text set just
            // above.
            if (shortenPrice) {
                holder.tvDenomination.setText(GetDataToCommunicate.shortenFormatByK(product));
            }else{
                holder.tvDenomination.setText(priceFormat.format(product));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap changes neither the selection nor anything else.
                if (listener != null) {
                    // Only amounts above zero can be selected; a zero row is drawn as an amount
                    // but tapping it leaves the highlight where it was.
                    if (currencyDenominationModel.getDenomination() > 0){
                        selectedPosition = position;
                        // Rebinds every row so that the old highlight is cleared and the new one
                        // is drawn.
                        notifyDataSetChanged();
                    }
                    // Called for every tap, including the add row and zero amounts, so the
                    // listener must check the denomination itself.
                    listener.onSuggestCashItemClicked(position, currencyDenominationModel);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = layoutInflater.inflate(R.layout.item_currency_denomination, parent, false);
        return new CurrencyDenominationAdapter.ViewHolder(view);

    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_denomination)
        TextView tvDenomination;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onSuggestCashItemClicked(int position, CurrencyDenominationModel currencyDenominationModel);
    }
}
