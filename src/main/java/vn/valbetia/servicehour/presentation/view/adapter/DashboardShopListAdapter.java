/*
 * Spinner adapter that lists chain-store shops by name. Drop-down rows are left-aligned on the
 * color_while background, and the row whose shop id equals DashboardActivity.currentShopId is
 * drawn in the accent colour. The closed view shows the name in white on a transparent background.
 * After layout, in portrait, it centres the text when the name wraps to more than one line.
 * getItem, getCount and both views read listShopTypeId, which setObjects replaces.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;

public class DashboardShopListAdapter extends ArrayAdapter<AccountChainStoreModel> implements SpinnerAdapter {
    private List<AccountChainStoreModel> listShopTypeId;
    private Context context;
    private int layoutId;
    /**
     * Holds the shop id of the row most recently drawn; each view call overwrites it before
     * comparing.
     */
    private String id = "";

    public DashboardShopListAdapter(Context context, @LayoutRes int layoutId, List<AccountChainStoreModel> listShopTypeId) {
        super(context, R.layout.item_shop_type, listShopTypeId);
        this.context = context;
        this.listShopTypeId = listShopTypeId;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AccountChainStoreModel shopTypeDto = listShopTypeId.get(position);
        id = shopTypeDto.getShopId();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_shop_type, parent, false);
        }
        TextView tvShopType = convertView.findViewById(R.id.tv_shop_type);
        tvShopType.setText(listShopTypeId.get(position).getShopName());
        tvShopType.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.color_while));
        tvShopType.setGravity(Gravity.LEFT);

        // String.equals compares ids by content, so a different String object with the same text
        // still matches.
        if (id.equals(DashboardActivity.currentShopId))
            tvShopType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.colorAccent));
        else
            tvShopType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.black_color));

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AccountChainStoreModel shopTypeDto = listShopTypeId.get(position);
        id = shopTypeDto.getShopId();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_shop_type, parent, false);
        }
        // Final so the posted Runnable below can reach it.
        final TextView tvShopType = convertView.findViewById(R.id.tv_shop_type);
        tvShopType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.white));
        tvShopType.setText(listShopTypeId.get(position).getShopName());
        tvShopType.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
        // Deferred with post because getLineCount returns 0 until the text has been laid out.
        tvShopType.post(new Runnable() {
            @Override
            public void run() {
                int count = tvShopType.getLineCount();
                // Only portrait is checked. getView never resets gravity, so a reused view keeps
                // the gravity it last had.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (count > 1) {
                        tvShopType.setGravity(Gravity.CENTER);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces the list that getItem, getCount and the views read, then asks the spinner to
     * redraw.
     */
    public void setObjects(ArrayList<AccountChainStoreModel> listShopTypeId) {
        this.listShopTypeId = listShopTypeId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listShopTypeId.size();
    }

    @Nullable
    @Override
    public AccountChainStoreModel getItem(int position) {
        return listShopTypeId.get(position);
    }
}
