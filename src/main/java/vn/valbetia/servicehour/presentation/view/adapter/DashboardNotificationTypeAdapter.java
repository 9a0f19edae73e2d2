/*
 * Spinner adapter that lists notification types by title. The closed spinner shows the chosen
 * title in white on a transparent background. Drop-down rows use the color_while background and
 * left-aligned text, and the row whose type equals DashboardActivity.notificationType is drawn in
 * the accent colour. getCount and both views read listNotificationType, which setObjects replaces
 * before notifying the spinner.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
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
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;

public class DashboardNotificationTypeAdapter extends ArrayAdapter<NotificationModel> implements SpinnerAdapter {
    private List<NotificationModel> listNotificationType;
    private Context context;
    private int layoutId;
    /**
     * Holds the type of the row most recently drawn; each view call overwrites it and reads it
     * only within that call.
     */
    private int type = 0;

    public DashboardNotificationTypeAdapter(Context context, @LayoutRes int layoutId, List<NotificationModel> listNotificationType) {
        super(context, R.layout.item_shop_type, listNotificationType);
        this.context = context;
        this.listNotificationType = listNotificationType;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NotificationModel notificationTypeDto = listNotificationType.get(position);
        // The type is read before the view is prepared so the colour choice below can compare it.
        type = notificationTypeDto.getTypeOfNotification();

        // A recycled row is reused; a new one is inflated only when none is given.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_shop_type, parent, false);
        }
        TextView tvType = convertView.findViewById(R.id.tv_shop_type);
        tvType.setText(listNotificationType.get(position).getTitle());
        tvType.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.color_while));
        // Gravity, background and colour are set on every call because a reused row keeps whatever
        // the last position set.
        tvType.setGravity(Gravity.LEFT);

        // Compares with the static DashboardActivity.notificationType, so only the row matching
        // the current selection is highlighted, and none if no type matches.
        if (type == DashboardActivity.notificationType)
            tvType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.colorAccent));
        else
            tvType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.black_color));

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NotificationModel notificationTypeDto = listNotificationType.get(position);
        type = notificationTypeDto.getTypeOfNotification();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_shop_type, parent, false);
        }
        TextView tvType = convertView.findViewById(R.id.tv_shop_type);
        // The closed view always uses white text, whatever the selection.
        tvType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.white));
        tvType.setText(listNotificationType.get(position).getTitle());
        tvType.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));

        return convertView;
    }

    @Override
    public int getCount() {
        return listNotificationType.size();
    }

    /**
     * Swaps the list that getCount and the views read, then asks the spinner to redraw.
     */
    public void setObjects(ArrayList<NotificationModel> listNotificationType) {
        this.listNotificationType = listNotificationType;
        notifyDataSetChanged();
    }
}
