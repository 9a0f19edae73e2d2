/*
 * Supplies customer suggestions to an ArrayAdapter-backed list that can be filtered by typed text.
 * Typing runs CustomerFilter: non-empty text queries the database through
 * WorkWithDb.searchCustomerLimit, using a column chosen by typeSearch, and empty text restores
 * mOriginalValues. publishResults swaps mObjects, which getCount, getItem and getView all read.
 * The filter also stores the lowered search text in mSearchTag, so getView highlights matches in
 * the name, phone and email. ArrayAdapter's own storage stays empty, so the count and item
 * overrides are what feed the list.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.utils.StringHelper;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SearchCustomerAdapter extends ArrayAdapter<CustomerModel> {
    Context context;
    /**
     * Rows currently displayed; replaced by publishResults and setmOriginalValues.
     */
    List<CustomerModel> mObjects;
    /**
     * List restored on an empty constraint; starts as the same instance as mObjects.
     */
    List<CustomerModel> mOriginalValues;
    String mSearchTag = "";
    CustomerFilter mFilter;
    /**
     * One shared field, reassigned on every getView call to the holder of the view being filled.
     */
    ItemSearchHolder holder;
    /**
     * Selects the search column in the filter: 2 uses supplier_customer, 3 an empty name, and any
     * other value flag_customer.
     */
    int typeSearch = 1;
    /**
     * Guards the copies the filter takes of the shared lists.
     */
    private final Object mLock = new Object();
    int limit = 10;
    LayoutInflater layoutInflater;

    public SearchCustomerAdapter(@NonNull Context context, List<CustomerModel> objects, int typeSearch) {
        // No layout resource and no list are given to the superclass, so its built-in item storage
        // remains empty.
        super(context, 0);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Copied so later changes to the caller's list do not alter the displayed rows.
        this.mObjects = new ArrayList<>(objects);
        this.mOriginalValues = this.mObjects;
        this.typeSearch = typeSearch;
    }

    @Override
    public int getCount() {
        // Returns 0 instead of throwing when the list is null, for example after
        // setmOriginalValues(null).
        return null == mObjects ? 0 : mObjects.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created lazily once and reused for every filter call.
        if (null == mFilter) mFilter = new CustomerFilter();

        return mFilter;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public @NonNull
    View getView(final int position, final @Nullable View convertView, @NonNull ViewGroup parent) {
        View itemView = convertView;
        // Views are inflated only when no recycled view is passed in. The holder is kept in the
        // view's tag so a reused view skips the findViewById lookups.
        if (null == itemView) {
            holder = new ItemSearchHolder();
            itemView = layoutInflater.inflate(R.layout.item_suggetion, parent, false);

            holder.tvName = itemView.findViewById(R.id.tvCustomerName);
            holder.tvEmail = itemView.findViewById(R.id.tvEmail);
            holder.tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            holder.viewLineSplit = itemView.findViewById(R.id.viewLineSplit);
            holder.lnlAreaDebt = itemView.findViewById(R.id.lnl_item_suggestion_area_debt);
            holder.tvDebt = itemView.findViewById(R.id.item_suggestion_debt);
            holder.tvTitleDebt = itemView.findViewById(R.id.tv_title_debt);
            holder.lnExtraInfo = itemView.findViewById(R.id.ln_extra_info);

            itemView.setTag(holder);
        } else {
            holder = (ItemSearchHolder) itemView.getTag();
        }
        CustomerModel customer = this.mObjects.get(position);
        String name = customer.getName();
        // Name and code are joined with " - " only when a code exists.
        if (!TextUtils.isEmpty(customer.getCode())) name = name + " - " + customer.getCode();
        holder.tvName.setText(StringHelper.highlightLCS(name, mSearchTag, context.getResources().getColor(R.color.colorAccent)));
        // Hidden only when phone and email are empty and points are exactly 0.
        if (TextUtils.isEmpty(customer.getNumberPhone()) &&
                TextUtils.isEmpty(customer.getEmail()) && customer.getTotal_point() == 0)
            holder.lnExtraInfo.setVisibility(View.GONE);
        else {
            holder.tvPhoneNumber.setText(StringHelper.highlightLCS(customer.getNumberPhone(), mSearchTag, context.getResources().getColor(R.color.colorAccent)));
            holder.tvEmail.setText(StringHelper.highlightLCS(customer.getEmail(), mSearchTag, context.getResources().getColor(R.color.colorAccent)));
            holder.lnExtraInfo.setVisibility(View.VISIBLE);
        }

        // The divider appears only when both phone and email are present.
        if (TextUtils.isEmpty(customer.getNumberPhone()) || TextUtils.isEmpty(customer.getEmail())) {
            holder.viewLineSplit.setVisibility(View.GONE);
        } else {
            holder.viewLineSplit.setVisibility(View.VISIBLE);
        }

        // The absolute value is shown, and the sign picks the title: negative uses
        // text_item_suggestion_title_debt, positive uses title_debt. Zero hides the debt area.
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

        return itemView;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Both fields point at the caller's list without copying, and notifyDataSetChanged redraws the
     * rows from it.
     */
    public void setmOriginalValues(List<CustomerModel> listData) {
        this.mOriginalValues = listData;
        this.mObjects = listData;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CustomerModel getItem(int position) {
        // Reads mObjects, not ArrayAdapter's storage, so positions match the current filter
        // result.
        return mObjects.get(position);
    }

    public class CustomerFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A non-empty constraint queries the database. An empty one republishes a copy of
            // the original list held in mOriginalValues.
            if (constraint != null && constraint.length() != 0) {
                // Lower-cased before both the query and the highlight tag, so "ANN" searches and
                // highlights as "ann".
                String searchTerm = constraint.toString().toLowerCase();
                mSearchTag = searchTerm;
                List<CustomerModel> listSearch;
                synchronized (mLock) {
                    listSearch = new ArrayList<>(mObjects);
                }
                String nameColumn = "flag_customer";
                if (typeSearch == 2){
                    nameColumn = "supplier_customer";
                }
                else if (typeSearch == 3){
                    nameColumn = "";
                }
                // The query returns the matches; a null result is replaced by an empty list so the
                // count is 0 rather than a crash.
                List<CustomerModel> listSuggestionTemp = WorkWithDb.getInstance().searchCustomerLimit(searchTerm, nameColumn);
                if (listSuggestionTemp == null) listSuggestionTemp = new ArrayList<>();
                filterResults.values = listSuggestionTemp;
                filterResults.count = listSuggestionTemp.size();
            } else {
                mSearchTag = "";
                List<CustomerModel> listDefault;
                // The copy is taken under mLock so the published result never shares a list
                // instance with mOriginalValues.
                synchronized (mLock) {
                    listDefault = new ArrayList<>(mOriginalValues);
                }
                filterResults.values = listDefault;
                filterResults.count = listDefault.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results are never null from performFiltering. A count of 0 invalidates the list
            // instead of just refreshing it.
            mObjects = (List<CustomerModel>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Caches a row's views in the view's tag so recycled rows skip lookups.
     */
    public class ItemSearchHolder {
        TextView tvName;
        TextView tvEmail;
        TextView tvPhoneNumber;
        View viewLineSplit;
        LinearLayout lnlAreaDebt;
        TextView tvDebt;
        TextView tvTitleDebt;
        LinearLayout lnExtraInfo;
    }
}
