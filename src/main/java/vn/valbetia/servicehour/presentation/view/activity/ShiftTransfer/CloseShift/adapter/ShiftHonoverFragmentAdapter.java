/*
 * Shows one flat list in which header entries (ShiftHeaderModel) and body entries (ShiftBodyModel)
 * are mixed together. getItemViewType returns HEADER for header models and BODY for anything else,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the entry back
 * according to the holder's class. Header rows show a name and a total. Body rows show sale,
 * income and expense amounts and hide the block of any amount that equals zero. All amounts use a
 * single DecimalFormat fetched when the adapter is built.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.ShiftBodyModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.ShiftHeaderModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ShiftHonoverFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type codes. Any entry that is not a ShiftHeaderModel is treated as BODY,
     * so every other entry must be a ShiftBodyModel or the cast in onBindViewHolder fails.
     */
    private final int HEADER = 0, BODY = 1;
    private Context mContext;
    /**
     * Typed as Object because header and body entries are interleaved in one list, for example a
     * header followed by its body entry.
     */
    private List<Object> mList;
    private DecimalFormat decimalFormat;


    public ShiftHonoverFragmentAdapter(Context context, List<Object> list) {
        mContext = context;
        mList = list;
        // The format is fetched once here and reused for every row.
        decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen from the entry's class, not its position, so headers can appear
        // anywhere in the list.
        if (mList.get(position) instanceof ShiftHeaderModel) {
            return HEADER;
        }
        return BODY;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // The branch follows the holder's class, which was picked from the same entry's type, so
        // the cast on the entry below matches.
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
            ShiftHeaderModel shiftHeaderModel = (ShiftHeaderModel) mList.get(pos);
            viewHolderHeader.tvHeadName.setText(shiftHeaderModel.getName());
            viewHolderHeader.tvTotalAmount.setText(decimalFormat.format(shiftHeaderModel.getAmount()));
        } else {
            ViewHolderBody viewHolderBody = (ViewHolderBody) holder;
            ShiftBodyModel shiftBodyModel = (ShiftBodyModel) mList.get(pos);
            // Rows are recycled, so visibility is reset for non-zero amounts
            if (shiftBodyModel.getSaleAmount() == 0) {
                viewHolderBody.rlSale.setVisibility(View.GONE);
            } else {
                viewHolderBody.rlSale.setVisibility(View.VISIBLE);
            }
            // For example, sale 150000, expense 0 and income 20000 leave the sale and income
            // blocks visible and hide the expense block.
            if (shiftBodyModel.getExpenseAmount() == 0) {
                viewHolderBody.rlExpense.setVisibility(View.GONE);
            } else {
                viewHolderBody.rlExpense.setVisibility(View.VISIBLE);
            }
            if (shiftBodyModel.getIncomeAmount() == 0) {
                viewHolderBody.rlIcome.setVisibility(View.GONE);
            } else {
                viewHolderBody.rlIcome.setVisibility(View.VISIBLE);
            }
            // The text is set even inside a hidden block, so showing that block later needs no
            // extra binding.
            viewHolderBody.tvSaleAmount.setText(decimalFormat.format(shiftBodyModel.getSaleAmount()));
            viewHolderBody.tvIncomeAmount.setText(decimalFormat.format(shiftBodyModel.getIncomeAmount()));
            viewHolderBody.tvExpenseAmount.setText(decimalFormat.format(shiftBodyModel.getExpenseAmount()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Any viewType other than HEADER gets a body row.
        if (viewType == HEADER) {
            return new ViewHolderHeader(LayoutInflater.from(mContext).inflate(R.layout.item_shift_close_shift_header, viewGroup, false));
        }
        return new ViewHolderBody(LayoutInflater.from(mContext).inflate(R.layout.item_shift_close_shift_body, viewGroup, false));

    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wallet_name)
        TextView tvHeadName;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class ViewHolderBody extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sale_amount)
        TextView tvSaleAmount;
        @BindView(R.id.tv_income_amount)
        TextView tvIncomeAmount;
        @BindView(R.id.tv_expense_amount)
        TextView tvExpenseAmount;
        @BindView(R.id.rl_sale)
        RelativeLayout rlSale;
        @BindView(R.id.rl_income)
        RelativeLayout rlIcome;
        @BindView(R.id.rl_expense)
        RelativeLayout rlExpense;

        public ViewHolderBody(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
