/*
 * Shows a list of customers as RecyclerView rows. onCreateViewHolder inflates one row, and the
 * holder's constructor binds its views through Butter Knife. onBindViewHolder fills the name,
 * contact, points and debt sections of a row. Text matching mSearchTag is highlighted in the
 * accent colour, and each optional section is shown or hidden. A row click hands its customer to
 * the listener, if one is set.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.utils.StringHelper;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ResultSearchCustomerAdapter extends RecyclerView.Adapter<ResultSearchCustomerAdapter.SearchCustomerViewHolder> {

    /**
     * Held by reference, not copied, so a caller that changes it must notify the adapter itself.
     */
    private List<CustomerModel> listCustomer;
    private Context mContext;
    private OnResultSearchCustomerAdapter mListener;
    /**
     * Setting it does not notify, so rows already on screen keep the old highlight until they are
     * rebound.
     */
    private String mSearchTag = "";
    private LayoutInflater layoutInflater;

    public ResultSearchCustomerAdapter(Context context, List<CustomerModel> listCustomer) {
        this.mContext = context;
        this.listCustomer = listCustomer;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return listCustomer.size();
    }

    public void setListenr(OnResultSearchCustomerAdapter listener) {
        this.mListener = listener;
    }

    public void setmSearchTag(String searchTag) {
        this.mSearchTag = searchTag;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCustomerViewHolder holder, int position) {
        // Final so the click lambda below captures this row's customer.
        final CustomerModel customer = listCustomer.get(position);
        String name = customer.getName();
        // With name "Anna" and code "C01" the row shows "Anna - C01"; an empty code leaves just
        // "Anna".
        if (!TextUtils.isEmpty(customer.getCode())) name = name + " - " + customer.getCode();
        holder.tvName.setText(StringHelper.highlightLCS(name, mSearchTag, mContext.getResources().getColor(R.color.colorAccent)));

        // The block is hidden only when phone and email are both empty and points are exactly 0.
        // Negative points keep it visible while the points text below is hidden.
        if (TextUtils.isEmpty(customer.getNumberPhone()) &&
                TextUtils.isEmpty(customer.getEmail()) && customer.getTotal_point() == 0)
            holder.lnExtraInfo.setVisibility(View.GONE);
        else {
            holder.tvPhoneNumber.setText(StringHelper.highlightLCS(customer.getNumberPhone(), mSearchTag, mContext.getResources().getColor(R.color.colorAccent)));
            holder.tvEmail.setText(StringHelper.highlightLCS(customer.getEmail(), mSearchTag, mContext.getResources().getColor(R.color.colorAccent)));
            holder.lnExtraInfo.setVisibility(View.VISIBLE);
        }
        // The divider appears only when both phone and email are present.
        if (TextUtils.isEmpty(customer.getNumberPhone()) || TextUtils.isEmpty(customer.getEmail())) {
            holder.viewLineSplit.setVisibility(View.GONE);
        } else {
            holder.viewLineSplit.setVisibility(View.VISIBLE);
        }
        // With 5 points the text is the customer_point string, a space, then 5.
        if (customer.getTotal_point() > 0) {
            holder.tvPointCustomer.setVisibility(View.VISIBLE);
            String pointCustomer = mContext.getResources().getString(R.string.customer_point) + " " + customer.getTotal_point();
            holder.tvPointCustomer.setText(pointCustomer);
        } else {
            holder.tvPointCustomer.setVisibility(View.GONE);
        }

        // Every branch sets visibility in both directions because recycled holders keep the state
        // of their previous row. The amount is shown without sign: a debt of -150 shows the
        // formatted 150 with text_item_suggestion_title_debt, and +150 shows it with title_debt.
        if (customer.getDebt() != 0) {
            holder.lnlAreaDebt.setVisibility(View.VISIBLE);
            holder.tvDebt.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(Math.abs(customer.getDebt())));
            if (customer.getDebt() < 0) {
                holder.tvTitleDebt.setText(R.string.text_item_suggestion_title_debt);
            } else {
                holder.tvTitleDebt.setText(R.string.title_debt);
            }
        } else {
            holder.lnlAreaDebt.setVisibility(View.GONE);
        }

        // mListener is read at click time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(customer);
            }
        });
    }

    @NonNull
    @Override
    public SearchCustomerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View customer = layoutInflater.inflate(R.layout.item_result_search_customer_adapter, viewGroup, false);
        return new SearchCustomerViewHolder(customer);
    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    class SearchCustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCustomerName)
        TextView tvName;
        @BindView(R.id.tvEmail)
        TextView tvEmail;
        @BindView(R.id.tvPhoneNumber)
        TextView tvPhoneNumber;
        @BindView(R.id.viewLineSplit)
        View viewLineSplit;
        @BindView(R.id.lnl_item_suggestion_area_debt)
        LinearLayout lnlAreaDebt;
        @BindView(R.id.item_suggestion_debt)
        TextView tvDebt;
        @BindView(R.id.tv_title_debt)
        TextView tvTitleDebt;
        @BindView(R.id.ln_extra_info)
        LinearLayout lnExtraInfo;
        @BindView(R.id.tvPointCustomer)
        TextView tvPointCustomer;

        public SearchCustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the customer of the row that was clicked.
     */
    public interface OnResultSearchCustomerAdapter {
        void onItemClick(CustomerModel customerModel);
    }
}
