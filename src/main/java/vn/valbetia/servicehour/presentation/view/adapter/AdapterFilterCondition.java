/*
 * Supplies filter conditions to a list-style view, each row showing the condition text and a check
 * image when the condition is marked checked. getView inflates a row only when no recycled view is
 * given, and it keeps the row's two child views in a holder stored as the view's tag. When a
 * recycled view is given, it reuses that holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.FilterConditionOrder;

public class AdapterFilterCondition extends ArrayAdapter<FilterConditionOrder> {

    private Context context;
    ArrayList<FilterConditionOrder> listConditions;

    public AdapterFilterCondition(@NonNull Context context, int resource, ArrayList<FilterConditionOrder> listConditions) {
        super(context, resource, listConditions);
        this.context = context;
        this.listConditions = listConditions;
    }

    @Override
    public int getCount() {
        return listConditions.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        ViewHolder holder;
        FilterConditionOrder conditionOrder = listConditions.get(position);
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        if (view == null) {
            view = inflater.inflate(R.layout.item_rp_dialog, null);
            holder = new ViewHolder();
            holder.tvCondition = (TextView) view.findViewById(R.id.tvTitle);
            holder.imgCheck = (ImageView) view.findViewById(R.id.imgCheck);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvCondition.setText(conditionOrder.getValue());
        if (conditionOrder.getChecked()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked row keeps no space for the image.
            holder.imgCheck.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView tvCondition;
        ImageView imgCheck;
    }
}
