/*
 * Lists currency denominations in a RecyclerView, one formatted amount per row, and reports taps
 * to an OnItemClickListener. The amount format comes from the "formatcurrency" preference, read
 * once when the adapter is built, with "#,###đ" as the default pattern. Rows are rebuilt whenever
 * setCurrencyDenominationModelList replaces the list. The view holder gets its TextView through
 * the generated ButterKnife binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.content.Context;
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

public class CreateCurrencyDenominationAdapter
        extends RecyclerView.Adapter<CreateCurrencyDenominationAdapter.ViewHolder>{

    private static final String TAG = CreateCurrencyDenominationAdapter.class.getSimpleName();
    /**
     * mạng ds menh gia tien
     */
    private List<CurrencyDenominationModel> currencyDenominationModelList;
    /**
     * Created on first call to getDatabaseHelper and reused after that.
     */
    DatabaseHelper databaseHelper = null;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Fixed at construction, so a later change to the format preference shows only in a new
     * adapter.
     */
    private DecimalFormat priceFormat;

    private OnItemClickListener listener;

    public CreateCurrencyDenominationAdapter(Context context, List<CurrencyDenominationModel>  currencyDenominationModelList) {
        this.context = context;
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
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        if (currencyDenominationModelList != null) {
            return currencyDenominationModelList.size();
        }
        return 0;
    }


    public void setCurrencyDenominationModelList(List<CurrencyDenominationModel>  currencyDenominationModelList) {
        this.currencyDenominationModelList = currencyDenominationModelList;
        // Redraws every row, so click handlers capture positions from the new list.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CurrencyDenominationModel currencyDenominationModel = currencyDenominationModelList.get(position);

        // When RoundNumber.roundNumber reports true, the amount is replaced by its nearest whole
        // number before formatting; for example, 12.6 would become 13.0.
        double product = currencyDenominationModel.getDenomination();
        if (RoundNumber.roundNumber(product)){
            product = Math.round(product);
        }
        holder.tvDenomination.setText(priceFormat.format(product));

        // The position is captured at bind time and stays correct because every list change goes
        // through notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener has been called.
                if (listener != null) {
                    listener.onSuggestCashItemClicked(position, currencyDenominationModel,v);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.item_create_currency_denomination, parent, false);
        return new CreateCurrencyDenominationAdapter.ViewHolder(view);

    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_denomination)
        TextView tvDenomination;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row position, its model and the tapped view.
     */
    public interface OnItemClickListener {
        void onSuggestCashItemClicked(int position, CurrencyDenominationModel currencyDenominationModel, View view);
    }
}
