/*
 * Backs the table search list. It holds the tables now shown, a base list to fall back to, and a
 * map from table local id to the customer order data found for that table. Its filter looks up
 * tables by name and by the first matching customer in the local database, fills the customer map
 * and publishes the merged list. getView then draws each table name with its customer's name and
 * phone and highlights the search text. Filtering runs through Filter, so performFiltering works
 * off the UI thread while publishResults and getView run on it, and they share mTables, mSearchTag
 * and the customer map.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_table_dialog;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.utils.StringHelper;

public class SearchTableAdapter extends ArrayAdapter<TableModel> {

    /**
     * Created lazily by getFilter and reused for every later query.
     */
    CustomerFilter mFilter;
    private final Object mLock = new Object();
    /**
     * The lower-cased text of the last non-empty query, or empty after an empty one; getView
     * highlights it in each row.
     */
    String mSearchTag = "";
    LayoutInflater layoutInflater;
    Context context;
    List<TableModel> mTables;
    /**
     * The base list that an empty query restores; it starts as the very same list object as
     * mTables.
     */
    List<TableModel> mOriginalValues;
    /**
     * Keyed by TableModel id and synchronized because the filter thread writes it while getView
     * reads it. The shown code only adds entries, so entries from earlier searches stay.
     */
    Map<Long, OrderTable> customers;

    public SearchTableAdapter(@NonNull Context context, List<TableModel> list) {
        // Resource 0 and no items go to the superclass, so it holds no data; getCount, getItem and
        // getView read mTables instead.
        super(context, 0);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Copied, so later changes to the caller's list do not reach the adapter.
        mTables = new ArrayList<>(list);
        mOriginalValues = mTables;
        customers = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Shared by every getView call and holds only the holder of the row drawn last.
     */
    ItemSearchHolder holder;

    @Override
    public int getCount() {
        if (mTables == null)
            return 0;
        return mTables.size();
    }

    /**
     * Returns the customer data cached for the table at this position, or null when no search has
     * found a customer for it.
     */
    public OrderTable getCustomerTable(int position) {
        Long tableLocalId = mTables.get(position).getId();
        if (customers.containsKey(tableLocalId)) {
            return customers.get(tableLocalId);
        }
        return null;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CustomerFilter();
        }

        return mFilter;
    }

    @Override
    public long getItemId(int position) {
        // ArrayAdapter returns the position itself as the id.
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row stores its holder in the tag; a recycled row takes it back from there and
        // skips the findViewById calls.
        if (convertView == null) {
            holder = new ItemSearchHolder();
            convertView = layoutInflater.inflate(R.layout.item_suggetion_table, parent, false);
            holder.tvName = convertView.findViewById(R.id.tvCustomerName);
            holder.tvEmail = convertView.findViewById(R.id.tvEmail);
            holder.tvPhoneNumber = convertView.findViewById(R.id.tvPhoneNumber);
            holder.viewLineSplit = convertView.findViewById(R.id.viewLineSplit);
            holder.lnDetail = convertView.findViewById(R.id.ln_detail);
            convertView.setTag(holder);
        } else {
            holder = (ItemSearchHolder) convertView.getTag();
        }
        TableModel model = mTables.get(position);

        holder.tvName.setText(StringHelper.highlightLCS(model.getName(), mSearchTag, context.getResources().getColor(R.color.colorAccent)));

        //setup customer
        if (customers.containsKey(model.getId())) {
            OrderTable cus = customers.get(model.getId());
            // The phone-number view shows the customer name and the email view shows the phone,
            // each highlighted with the accent color.
            holder.tvPhoneNumber.setText(StringHelper.highlightLCS(cus.getCustomerName(), mSearchTag, context.getResources().getColor(R.color.colorAccent)));
            holder.tvEmail.setText(StringHelper.highlightLCS(cus.getCustomerPhone(), mSearchTag, context.getResources().getColor(R.color.colorAccent)));
            holder.lnDetail.setVisibility(View.VISIBLE);
        } else {
            holder.lnDetail.setVisibility(View.GONE);
        }


        // Reads the views' current texts, which the else branch above leaves unchanged, and shows
        // the divider only when both hold text.
        if (TextUtils.isEmpty(holder.tvPhoneNumber.getText()) || TextUtils.isEmpty(holder.tvEmail.getText())) {
            holder.viewLineSplit.setVisibility(View.GONE);
        } else {
            holder.viewLineSplit.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Both fields point at the given list without copying it, so the next empty query copies this
     * list back.
     */
    public void setmOriginalValues(List<TableModel> mOriginalValues) {
        this.mOriginalValues = mOriginalValues;
        this.mTables = mOriginalValues;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public TableModel getItem(int position) {
        return mTables.get(position);
    }

    public class ItemSearchHolder {
        TextView tvName;
        TextView tvEmail;
        TextView tvPhoneNumber;
        View viewLineSplit;
        LinearLayout lnDetail;
    }

    public class CustomerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty query clears the highlight and returns a copy of the original list, the one
            // given to the constructor or setmOriginalValues.
            if (constraint == null || constraint.length() == 0) {
                mSearchTag = "";
                ArrayList<TableModel> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Lower-cased once, so the database searches and the highlight use the same text.
                String prefixString = constraint.toString().toLowerCase();
                mSearchTag = prefixString;
                ArrayList<TableModel> values;

                synchronized (mLock) {
                    values = new ArrayList<>(mTables);
                }

                // Only the first matching customer is used. Its tables are appended after the
                // tables matched by name, skipping tables already present, so a table matching
                // both ways appears once.
                List<CustomerModel> customers = WorkWithDb.getInstance().searchCustomerLimit(prefixString, 1l);
                // Stays empty when no customer matches.
                String valueSearchReceiver = "";
                if (customers != null && customers.size() > 0) {
                    valueSearchReceiver = customers.get(0).getCustomerId();
                }

                List<TableModel> newData = new ArrayList<>();
                List<TableModel> tables = WorkWithDb.getInstance().searchTablesLimit(prefixString);
                List<TableModel> tempTables = WorkWithDb.getInstance().getByCustomerIdLimit(valueSearchReceiver);

                if (tables != null && tables.size() > 0)
                    newData.addAll(tables);
                if (tempTables != null && tempTables.size() > 0) {
                    // HashSet.add returns false for an id already seen. Example: name hits [A(1),
                    // B(2)] and customer tables [B(2), C(3)] give [A, B, C].
                    Set<Long> ids = new HashSet<>();
                    for (TableModel t : newData)
                        ids.add(t.getId());
                    for (TableModel t : tempTables)
                        if (ids.add(t.getId()))
                            newData.add(t);
                }

                for (int i = 0; i < newData.size(); i++) {
                    TableModel tableModel = newData.get(i);
                    // Each table's customer is found by the table's customer id. A table with no
                    // customer record gets no map entry but stays in the list.
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(tableModel.getCustomerId());
                    if (customerModel != null) {
                        OrderTable orderTable = new OrderTable(customerModel.getCustomerId(),
                                customerModel.getName(),
                                customerModel.getNumberPhone(),
                                customerModel.getEmail(),
                                tableModel.getTableServerId(),
                                tableModel.getName());
                        SearchTableAdapter.this.customers.put(tableModel.getId(), orderTable);
                    }
                }

                results.values = newData;
                results.count = newData.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the list on the UI thread; with no hits it signals invalidation instead of a
            // change.
            mTables = (List<TableModel>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
