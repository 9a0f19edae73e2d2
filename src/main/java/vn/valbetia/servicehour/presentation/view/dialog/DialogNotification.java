/*
 * Shows a dialog that lists new notifications filtered by type (all, shop or system), with a
 * spinner for changing the filter. show() builds the dialog and looks up its views each time it is
 * called. setupUI loads the list for the starting type and selects the matching spinner entry, and
 * setEvents then wires the handlers. Changing the filter refills the shared list in place, tells
 * the registered listener and saves the type in preferences. Closing through the agree button,
 * cancel or any key passes the current list to NotificationTask.checkUnread before dismissing.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.presentation.view.adapter.DashboardNotificationTypeAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.NotificationAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.NotificationTask;

public class DialogNotification {
    private Context context;
    Dialog dialog;
    TextView tvTitle;
    RecyclerView rvListItem;
    Button btnAgree;
    RelativeLayout rlEmpty;
    /**
     * The notifications being shown; the same object given to the adapter is cleared and refilled
     * when the filter changes, and is passed to checkUnread on close.
     */
    List<NotificationModel> list;
    NotificationAdapter notificationAdapter;
    ImageView ivSpinnerIndicator;
    Spinner spnNotificationType;
    Button btnCancel;
    DashboardNotificationTypeAdapter notificationTypeAdapter;
    TextView tvNotificationType;
    /**
     * Receives each type the user picks; setListener must be called before the user changes the
     * filter, because onItemSelected calls it directly.
     */
    OnClickSpinnerNotificationTypeListener mListener;
    /**
     * Filter type codes: 0 is all, 1 is system and 2 is shop; set by the constructor and updated
     * on each selection.
     */
    int notificationType;

    public void setListener(OnClickSpinnerNotificationTypeListener mListener) {
        this.mListener = mListener;
    }

    public DialogNotification(Context context, int notificationType) {
        this.context = context;
        this.notificationType = notificationType;
    }

    /**
     * Builds a new Dialog and looks up fresh views on every call; setupUI has to run before
     * setEvents so the first spinner selection happens while no item listener is set.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dashboard_notification_dialog);
        tvTitle = dialog.findViewById(R.id.tv_title);
        rvListItem = dialog.findViewById(R.id.lvListItem);
        btnAgree = dialog.findViewById(R.id.btn_agree);
        rlEmpty = dialog.findViewById(R.id.rl_empty);
        ivSpinnerIndicator = dialog.findViewById(R.id.iv_spinner_indicator);
        spnNotificationType = dialog.findViewById(R.id.spn_notification_type);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        tvNotificationType = dialog.findViewById(R.id.tv_notification_type);

        setupUI();
        setEvents();
        dialog.show();
    }

    /**
     * Spinner entries in display order all, shop, system, with type codes 0, 2 and 1; an entry's
     * index in this list is its spinner position.
     */
    private ArrayList<NotificationModel> initListNotificationType() {
        ArrayList<NotificationModel> list = new ArrayList<>();

        NotificationModel item0 = new NotificationModel();
        item0.setTitle(context.getResources().getString(R.string.title_all));
        item0.setTypeOfNotification(0);
        list.add(item0);

        NotificationModel item1 = new NotificationModel();
        item1.setTitle(context.getResources().getString(R.string.title_shop));
        item1.setTypeOfNotification(2);
        list.add(item1);

        NotificationModel item2 = new NotificationModel();
        item2.setTitle(context.getResources().getString(R.string.title_system));
        item2.setTypeOfNotification(1);
        list.add(item2);

        return list;
    }

    private void setEvents() {
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shown notifications to checkUnread before closing, as cancel and key
                // presses also do.
                NotificationTask.checkUnread(context, list);
                dialog.dismiss();
            }
        });

        tvNotificationType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and the arrow icon both open the spinner's dropdown.
                spnNotificationType.performClick();
            }
        });

        ivSpinnerIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spnNotificationType.performClick();
            }
        });

        spnNotificationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking position 1 gives the shop entry, type 2, which loads shop
                // notifications; any code other than 0 or 2 falls through to the system list.
                NotificationModel model = (NotificationModel) parent.getAdapter().getItem(position);
                int typeOfNotification = model.getTypeOfNotification();
                if (typeOfNotification == 0) {
                    tvNotificationType.setText(context.getResources().getString(R.string.title_all));
                    // Clearing and adding keeps the list object the adapter was built with, and
                    // notifyDataSetChanged then refreshes the visible rows.
                    list.clear();
                    list.addAll(NotificationTask.getNewNotifications(context));
                    notificationAdapter.notifyDataSetChanged();
                } else if (typeOfNotification == 2) {
                    tvNotificationType.setText(context.getResources().getString(R.string.title_shop));
                    list.clear();
                    list.addAll(NotificationTask.getNewNotificationsFromShop(context));
                    notificationAdapter.notifyDataSetChanged();
                } else {
                    tvNotificationType.setText(context.getResources().getString(R.string.title_system));
                    list.clear();
                    list.addAll(NotificationTask.getNewNotificationsFromSystem(context));
                    notificationAdapter.notifyDataSetChanged();
                }

                // An empty result shows the empty placeholder instead of the list.
                if (notificationAdapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    rvListItem.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    rvListItem.setVisibility(View.VISIBLE);
                }

                // The new type is kept in the field, sent to the listener and saved under the
                // filter preference key.
                notificationType = typeOfNotification;
                mListener.onClickSpinnerNotificationType(notificationType);

                SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.NOTIFICATION_FILTER_TYPE", notificationType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupUI() {
        btnCancel.setVisibility(View.GONE);
        tvTitle.setText(context.getResources().getString(R.string.attention));
        rvListItem.setLayoutManager(new DynamicLinearLayoutManager(context));
        // Codes map as 0 to all, 1 to system and anything else to shop, so an unknown starting
        // type shows shop notifications.
        if (notificationType == 0) {
            tvNotificationType.setText(context.getResources().getString(R.string.title_all));
            list = NotificationTask.getNewNotifications(context);
        } else if (notificationType == 1) {
            tvNotificationType.setText(context.getResources().getString(R.string.title_system));
            list = NotificationTask.getNewNotificationsFromSystem(context);
        } else {
            tvNotificationType.setText(context.getResources().getString(R.string.title_shop));
            list = NotificationTask.getNewNotificationsFromShop(context);
        }
        notificationAdapter = new NotificationAdapter(list, context);
        if (notificationAdapter.getItemCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            rvListItem.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            rvListItem.setVisibility(View.VISIBLE);
        }
        notificationAdapter.setListener(new NotificationAdapter.OnNotificationItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        rvListItem.setAdapter(notificationAdapter);

        notificationTypeAdapter = new DashboardNotificationTypeAdapter(context, R.layout.item_shop_type, initListNotificationType());
        // The item listener is cleared before the adapter and selection are set, and setSelection
        // is called with animate false, so picking the starting entry neither reloads the list nor
        // calls mListener; setEvents attaches the listener afterwards.
        spnNotificationType.setOnItemSelectedListener(null);
        spnNotificationType.setAdapter(notificationTypeAdapter);
        // Rebuilds the same three-entry list on each check and selects the position whose code
        // equals notificationType; if none matches, the spinner keeps its default selection.
        for (int i = 0; i < initListNotificationType().size(); i++) {
            if (initListNotificationType().get(i).getTypeOfNotification() == notificationType) {
                spnNotificationType.setSelection(i, false);
                break;
            }
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                NotificationTask.checkUnread(context, list);
                dialog.dismiss();
            }
        });

        // Returns true for every key event, so any key, back included, is consumed, runs
        // checkUnread and dismisses the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                NotificationTask.checkUnread(context, list);
                dialog.dismiss();
                return true;
            }
        });
    }

    public interface OnClickSpinnerNotificationTypeListener {
        public void onClickSpinnerNotificationType(int type);
    }
}
