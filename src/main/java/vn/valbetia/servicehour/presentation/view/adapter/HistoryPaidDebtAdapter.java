/*
 * Shows a paid-debt history as one flat list of mixed objects. ReceivableHeaderModel entries
 * become date section headers carrying a total, and DataTransactionServerModel entries become
 * transaction rows. getItemViewType classifies each entry by its runtime class, onCreateViewHolder
 * picks the layout from that type, and onBindViewHolder casts the entry back according to which
 * kind of holder it received. Clicking a transaction row passes its model to the listener set with
 * setListener, and both kinds of row format amounts with one shared currency format.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.group.debts.ReceivableHeaderModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class HistoryPaidDebtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Static, so it is built once when the class loads and shared by every instance; it comes from
    * GetDataToCommunicate.getFormatCurrencyBySetting given this pattern.
    */
   private static DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");

   private LayoutInflater inflater;
   /**
    * Mixed entries in display order; getItemCount treats null as empty, but the other methods
    * assume the list is set.
    */
   private List<Object> listObject;
   private OnHistoryPaidDebtAdapterListener listener;
   private Context context;
   /**
    * View types returned by getItemViewType; an entry of any class other than the two models gets
    * TYPE_GENERAL.
    */
   private static final int TYPE_HEADER = 0;
   private static final int TYPE_ITEM = 1;
   private static final int TYPE_GENERAL = 2;

   public interface OnHistoryPaidDebtAdapterListener {
      void onItemClick(DataTransactionServerModel transactionServerModel);
      void onItemClick(String dateTime);
   }

   public class HistoryPaidDebtHeaderViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofweek)
      TextView tvDateOfWeek;
      @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofmonth)
      TextView tvDateOfMonth;
      @BindView(R.id.tv_item_fragment_transaction_pager_section_monthyear)
      TextView tvMonthYear;
      @BindView(R.id.tv_item_fragment_transaction_pager_section_total)
      TextView tvTotal;

      public HistoryPaidDebtHeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   public class HistoryPaidDebtViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_item_history_paid_debt_icon)
      ImageView ivIcon;
      @BindView(R.id.tv_item_history_paid_debt_label)
      TextView tvLabel;
      @BindView(R.id.tv_item_history_paid_debt_amount)
      TextView tvAmount;
      @BindView(R.id.tv_item_history_paid_debt_whowith)
      TextView tvWhowith;

      public HistoryPaidDebtViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   public HistoryPaidDebtAdapter(Context context, List<Object> listObject) {
      this.context = context;
      inflater = LayoutInflater.from(context);
      this.listObject = listObject;
   }

   @Override
   public int getItemCount() {
      if (listObject == null) return 0;
      else return listObject.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Each entry is classified by its runtime class, e.g. a ReceivableHeaderModel at position 0
      // gives TYPE_HEADER and the header layout.
      if (listObject.get(position) instanceof ReceivableHeaderModel) {
         return TYPE_HEADER;
      } else if (listObject.get(position) instanceof DataTransactionServerModel) {
         return TYPE_ITEM;
      } else {
         return TYPE_GENERAL;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Dispatch is on the holder's class rather than the view type; onCreateViewHolder makes a
      // row holder for every non-header type, so each non-header entry is expected to be a
      // DataTransactionServerModel.
      if (holder instanceof HistoryPaidDebtHeaderViewHolder) {
         HistoryPaidDebtHeaderViewHolder headerViewHolder = (HistoryPaidDebtHeaderViewHolder)holder;
         ReceivableHeaderModel headerModel = (ReceivableHeaderModel)listObject.get(position);
         headerViewHolder.tvDateOfWeek.setText(headerModel.getDayOfWeek());
         headerViewHolder.tvDateOfMonth.setText(headerModel.getDayOfMonth());
         headerViewHolder.tvMonthYear.setText(headerModel.getMonthAndYear());
         headerViewHolder.tvTotal.setText(priceFormat.format(headerModel.getTotal()));
      } else if (holder instanceof HistoryPaidDebtViewHolder) {
         HistoryPaidDebtViewHolder itemViewHolder = (HistoryPaidDebtViewHolder)holder;
         final DataTransactionServerModel paidDebtModel = (DataTransactionServerModel)listObject.get(position);
         // The amount is stored as a string, so it is parsed to a double before the shared
         // currency format is applied.
         itemViewHolder.tvAmount.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(paidDebtModel.getAmount())));
         itemViewHolder.tvLabel.setText(paidDebtModel.getCategoryName());
         // Source types "3" and "2" each set their own icon and amount color; any other value
         // keeps whatever icon and color the recycled view last had.
         if (paidDebtModel.getSoureType().equals("3")) {
            itemViewHolder.ivIcon.setImageResource(R.drawable.ic_chi_64px);
            itemViewHolder.tvAmount.setTextColor(Color.parseColor("#F44336"));
         } if (paidDebtModel.getSoureType().equals("2")) {
            itemViewHolder.ivIcon.setImageResource(R.drawable.ic_thu_64px);
            itemViewHolder.tvAmount.setTextColor(Color.parseColor("#0D47A1"));
         }
         // A null counterpart name shows just the localized "with" label followed by a space.
         itemViewHolder.tvWhowith.setText(context.getResources().getString(R.string.with) + " " + (paidDebtModel.getWhowithName() == null ? "" : paidDebtModel.getWhowithName()));
         // The listener is read when the click happens, so one set after binding still receives
         // clicks.
         itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null) {
                  listener.onItemClick(paidDebtModel);
               }
            }
         });
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Only TYPE_HEADER uses the section layout; TYPE_ITEM and TYPE_GENERAL share the row layout.
      if (viewType == TYPE_HEADER) {
         View view = inflater.inflate(R.layout.item_fragment_transaction_pager_section, parent,false);
         HistoryPaidDebtHeaderViewHolder historyPaidDebtHeaderViewHolder = new
            HistoryPaidDebtHeaderViewHolder(view);
         return historyPaidDebtHeaderViewHolder;
      } else {
         View view = inflater.inflate(R.layout.item_history_paid_debt, parent,false);
         HistoryPaidDebtViewHolder historyPaidDebtViewHolder = new HistoryPaidDebtViewHolder(view);
         return historyPaidDebtViewHolder;
      }
   }

   public void setListener(OnHistoryPaidDebtAdapterListener listener) {
      this.listener = listener;
   }

}
