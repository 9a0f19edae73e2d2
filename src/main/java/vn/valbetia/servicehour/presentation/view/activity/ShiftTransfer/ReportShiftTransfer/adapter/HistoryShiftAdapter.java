/*
 * Shows shift transfer records in a RecyclerView, one row per ShiftTransferModel. The constructor
 * reads all wallets and shifts from WorkWithDb once and keeps id-to-name maps plus the currency
 * format, so each row bind needs only map lookups. onCreateViewHolder inflates a row, the holder
 * binds its views through ButterKnife, and onBind fills them from the model at that position.
 * Tapping a row opens PrintShiftTransferActivity for that record, and setModels swaps the whole
 * list and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer.PrintShiftTransferActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class HistoryShiftAdapter extends RecyclerView.Adapter<HistoryShiftAdapter.ViewHolderShift> {
    Context mContext;
    List<ShiftTransferModel> models;
    DecimalFormat format;
    /**
     * Wallet id to wallet name; if two wallets share an id, the one read last wins.
     */
    HashMap<String, String> mapsWallets = new HashMap<>();
    /**
     * Shift id to shift name, filled the same way as the wallet map.
     */
    HashMap<String, String> mapsShifts = new HashMap<>();
    public HistoryShiftAdapter(Context mContext, List<ShiftTransferModel> models) {
        this.mContext = mContext;
        this.models = models;
        // Both database reads run on the calling thread while the adapter is built; later changes
        // to wallets or shifts are not seen by this adapter.
        List<CardModel> wallets = WorkWithDb.getInstance().getAllWallets();
        List<WorkShiftModel> workShiftModels = WorkWithDb.getInstance().getAllShifts();
        for (CardModel cardModel : wallets) {
            mapsWallets.put(cardModel.getWallet_id(), cardModel.getName());
        }
        for (WorkShiftModel workShiftModel : workShiftModels) {
            mapsShifts.put(workShiftModel.getWorkShiftId(), workShiftModel.getName());
        }
        // One format instance is reused for every money value shown in the rows.
        format = GetDataToCommunicate.getFormatCurrencyBySetting();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        return models == null ? 0 : models.size();
    }
    /**
     * Keeps the caller's list by reference and refreshes all rows, with no per-item change events.
     */
    public void setModels(List<ShiftTransferModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolderShift holder, int position) {
        holder.onBind(position);
    }

    @Override
    public ViewHolderShift onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_shift_transfer,parent,false);
        return new ViewHolderShift(view);
    }

    /**
     * Inner, non-static class so it can read the adapter's models, maps, format and context
     * directly.
     */
    public class ViewHolderShift extends  RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tvShiftName)
        TextView tvShiftName;
        @BindView(R.id.tvWalletName)
        TextView tvWalletName;
        @BindView(R.id.tvSaleInShift)
        TextView tvSaleInShift;


        @BindView(R.id.tvAmountTransfer)
        TextView tvAmountTransfer;

        @BindView(R.id.tvTimeOpen)
        TextView tvTimeOpen;

        @BindView(R.id.tv_receive_from)
        TextView tvReceiveFrom;

        @BindView(R.id.tv_status_shift)
        TextView tvStatusShift;

        @BindView(R.id.viewContentShiftClosed)
        View viewContentShiftClosed;

        @BindView(R.id.tv_time_close)
        TextView tvCloseShiftTime;

        @BindView(R.id.tv_difference_money)
        TextView tvDifferenceMoney;

        @BindView(R.id.tb_difference_money)
        TableRow tbDifference;

        @BindView(R.id.im_sync_shift)
        ImageView imSyncShift;
        public ViewHolderShift(View itemView) {
            super(itemView);
            // Fills the annotated fields through HistoryShiftAdapter$ViewHolderShift_ViewBinding;
            // fields are usable only after this call.
            ButterKnife.bind(this,itemView);
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }
        public void onBind(int position){
            // Reads from the adapter's current list, so after setModels a rebind shows the new
            // record.
            ShiftTransferModel model = models.get(position);

            // The ids are turned into strings to match the map keys. If an id has no entry,
            // the view is cleared.
            String nameShift = mapsShifts.get(""+model.getShiftid());
            String nameAsset = mapsWallets.get(""+model.getAssetid());
            tvShiftName.setText(nameShift != null ? nameShift : "");
            tvWalletName.setText(nameAsset != null ? "("+nameAsset+")" : "");

            // Turns the stored "yyyy-MM-dd HH:mm:ss" time into day/month and hours:minutes,
            // dropping the year and seconds.
            String startTime = GetDataToCommunicate.convertFormatDate(model.getOpen_local_regdate(),"yyyy-MM-dd HH:mm:ss","dd/MM HH:mm");
            tvTimeOpen.setText(startTime);

            // A null or empty close time means the shift is still open; the close time is cleared
            // because a reused holder may still show a previous row's value.
            if(TextUtils.isEmpty(model.getClose_local_regdate())) {
                tvStatusShift.setText(mContext.getResources().getString(R.string.table_activating));
                tvCloseShiftTime.setText("");
            }else {
                tvStatusShift.setText(mContext.getResources().getString(R.string.close2));
                String endTime = GetDataToCommunicate.convertFormatDate(model.getClose_local_regdate(),"yyyy-MM-dd HH:mm:ss","dd/MM HH:mm");
                tvCloseShiftTime.setText(endTime);
            }
            // Set visible on every bind, so the block shows for open shifts as well as closed
            // ones.
            viewContentShiftClosed.setVisibility(View.VISIBLE);

            tvSaleInShift.setText(format.format(model.getSale_amout()));
            tvAmountTransfer.setText(format.format(model.getTranfer_amount()));
            // difference = pre - after + sale; for example pre 100, sale 50 and after 140 give 10.
            double differenceAmount = model.getPre_amount()-model.getAfter_amount() +  model.getSale_amout();
            // The row is shown only when the difference is nonzero and an after amount exists; an
            // after amount of 0 hides it even if the difference is nonzero.
            if ((differenceAmount!=0) && (model.getAfter_amount() != 0)){
                tbDifference.setVisibility(View.VISIBLE);
                tvDifferenceMoney.setText(""+format.format(differenceAmount));
            }else{
                // Hidden explicitly so a recycled holder does not keep the row from an earlier
                // record.
                tbDifference.setVisibility(View.GONE);
            }
            // Only a server flag of exactly 1 shows the sync icon; every other value hides it.
            if (model.getServerFlags()==1){
                imSyncShift.setVisibility(View.VISIBLE);
            }else {
                imSyncShift.setVisibility(View.GONE);
            }
            tvReceiveFrom.setText(model.getOpenAccountName());
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the item is being removed or the list is being
            // laid out again, and such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The tapped record itself is handed to the print screen through its calling intent.
            mContext.startActivity(PrintShiftTransferActivity.getCallingIntent(mContext, models.get(position)));
        }
    }
}
