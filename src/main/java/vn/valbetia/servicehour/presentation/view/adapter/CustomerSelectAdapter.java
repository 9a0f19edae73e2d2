/*
 * Reuses the customer list adapter and adds a highlight for one selected row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CustomerModel;

public class CustomerSelectAdapter extends CustomerAdapter {
    public CustomerSelectAdapter(Context context, List<CustomerModel> customerModels) {
        super(context, customerModels);
    }

    public CustomerSelectAdapter(Context context, List<CustomerModel> customerModels, int type, String name) {
        super(context, customerModels, type, name);
    }

    public CustomerSelectAdapter(Context context, List<CustomerModel> listCustomer, int flag) {
        super(context, listCustomer, flag);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // selected_position comes from CustomerAdapter. The matching row gets an orange background
        // and every other row is reset to white, which is needed because recycled holders keep the
        // last color set.
        if (selected_position == position) {
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#ff9f03"));
        } else {
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
