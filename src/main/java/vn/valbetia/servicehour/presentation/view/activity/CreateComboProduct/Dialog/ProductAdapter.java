/*
 * Feeds product search results to a list. The adapter keeps its own mObjects list instead of
 * ArrayAdapter's storage, and its filter replaces that list with the result of a database search
 * for the typed text. Filtering runs off the UI thread and records the lowercased query in
 * mSearchTag; getView then highlights that query in each row's name and regular price.
 * publishResults drops products of food type 5 before the list is redrawn.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.StringHelper;

public class ProductAdapter extends ArrayAdapter<ProductModel> {
    private final Object mLock = new Object();
    List<ProductModel> mObjects;
    LayoutInflater layoutInflater;
    CustomerFilter mFilter;
    Context context;
    String mSearchTag = "";

    public ProductAdapter(@NonNull Context context, List<ProductModel> customers) {
        // Passing 0 as the resource leaves the base class without a layout or items, so getCount,
        // getItem and getView are overridden to use mObjects.
        super(context, 0);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter.
        mObjects = new ArrayList<>(customers);
    }

    @Nullable
    @Override
    public ProductModel getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemSearchHolder holder;
        // Rows are recycled through a holder stored as the view tag, so findViewById runs only
        // when a new row is inflated.
        if (convertView == null) {
            holder = new ItemSearchHolder();
            convertView = layoutInflater.inflate(R.layout.item_one_textview, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.text_name);
            holder.tvPrice = convertView.findViewById(R.id.text_pridce);
            convertView.setTag(holder);
        } else {
            holder = (ItemSearchHolder) convertView.getTag();
        }
        ProductModel customer = mObjects.get(position);
        String name = customer.getName();
        holder.tvName.setText(StringHelper.highlightLCS(name, mSearchTag, context.getResources().getColor(R.color.colorAccent)));
        holder.tvPrice.setText(StringHelper.highlightLCS(customer.getRegularPrice()+"", mSearchTag, context.getResources().getColor(R.color.colorAccent)));

        return convertView;
    }

    @Override
    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    @NonNull
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CustomerFilter();
        }
        return mFilter;
    }

    public void setmOriginalValues(List<ProductModel> mObjects) {
        // The list is stored as given, not copied, and the next filter pass replaces it.
        this.mObjects = mObjects;
        notifyDataSetChanged();
    }

    public class ItemSearchHolder {
        TextView tvName;
        TextView tvPrice;
    }

    public class CustomerFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            String prefixString = prefix.toString().toLowerCase();
            // The lowercased query is saved before the search, so the rows drawn after
            // publishResults highlight what was last searched.
            mSearchTag = prefixString;
            synchronized (mLock) {
                ArrayList<ProductModel> values = new ArrayList<>(mObjects);
            }
            List<ProductModel> list = WorkWithDb.getInstance().searchProductLimit(prefixString);
            // A null result from the search becomes an empty list, so publishResults always gets a
            // list to iterate and results.count is 0.
            if (list == null) {
                list = new ArrayList<>();
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mObjects = (List<ProductModel>) results.values;

            // products of food type 5 are not offered in the search
            for (int i = mObjects.size()-1; i>=0; i--) {
                if(mObjects.get(i).getFoodType() == 5) {
                    mObjects.remove(mObjects.get(i));
                }
            }
            // count is the size before type 5 products were removed, so a search that returned
            // only type 5 products still takes the notifyDataSetChanged branch with an empty list,
            // while a search with no hits invalidates the list.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
