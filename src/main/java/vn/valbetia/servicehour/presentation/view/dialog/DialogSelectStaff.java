/*
 * Dialog listing every staff member from the local database by full name, so the user can pick
 * one. The title reads either order staff or cashier depending on isNewOrder, and the current
 * waiter and cashier names are shown alongside. Tapping a row runs a permission check. If it
 * passes, the name and server id of the staff member at that position go to the listener and the
 * dialog closes. Otherwise an attention dialog reports the missing permission and the list stays
 * open.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;

public class DialogSelectStaff {
    private boolean mIsNewOrder;
    private Dialog mDialog;
    private Context mContext;
    private ListView mLv;
    private List<StaffModel> mListStaff;
    private TextView mTxtOrder;
    private String mWaiterName;
    private TextView mTxtCashier;
    private String mCashierName;
    private TextView mTxtTitle;

    private ArrayAdapter<String> mAdapter;

    private OnSelectStaffListener mOnSelectStaffListener;

    /**
     * The two names are shown only as text in the dialog; they do not affect the list or the
     * selection.
     */
    public DialogSelectStaff(Context context, boolean isNewOrder, String currentStaffName, String cashierName) {
        this.mContext = context;
        this.mIsNewOrder = isNewOrder;
        mWaiterName = currentStaffName;
        mCashierName = cashierName;
    }

    private void dismiss() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    private void setupListView() {
        mListStaff = WorkWithDb.getInstance().getAllStaff();
        List<String> strStaffName = new ArrayList<>();
        // Names are added in the same order as mListStaff, so a ListView position is also an index
        // into mListStaff.
        for (StaffModel staffModel : mListStaff) {
            strStaffName.add(staffModel.getFullname());
        }
        // This ArrayAdapter constructor expects the row layout to be a TextView, into which each
        // name is written.
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_select_employee, strStaffName);
        mLv.setAdapter(mAdapter);
    }

    private void setupUI() {
        // isNewOrder changes only the title; the list and the selection behave the same either
        // way.
        if (mIsNewOrder) {
            mTxtTitle.setText(mContext.getResources().getString(R.string.title_select_order_staff));
        } else {
            mTxtTitle.setText(mContext.getResources().getString(R.string.title_select_cashier));
        }
        mTxtOrder.setText(mWaiterName);
        mTxtCashier.setText(mCashierName);
    }

    public void setOnSelectStaffListener(OnSelectStaffListener onSelectStaffListener) {
        mOnSelectStaffListener = onSelectStaffListener;
    }

    public void show() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_select_staff);

        mLv = mDialog.findViewById(R.id.lv_dialog_select_staff);
        mTxtOrder = mDialog.findViewById(R.id.dialog_txt_order_staff);
        mTxtCashier = mDialog.findViewById(R.id.dialog_txt_order_cashier);
        mTxtTitle = mDialog.findViewById(R.id.dialog_txt_title);

        // Both helpers need the views found just above, and the click handler relies on mListStaff
        // loaded here.
        setupListView();
        setupUI();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check runs on every tap. The listener is called directly, so it must be set
                // before show().
                if (AskForPermission.ask(mContext, "60")) {
                    mOnSelectStaffListener.onSelectStaffListener(mListStaff.get(position).getFullname(), mListStaff.get(position).getStaffServerId());
                    dismiss();
                } else {
                    // Casts the context to BaseActivity to reach its fragment manager and strings,
                    // so a denied tap needs the dialog to have been built with a BaseActivity.
                    AttentionDialog.show(((BaseActivity) mContext).getSupportFragmentManager(),
                            ((BaseActivity) mContext).getString(R.string.report),
                            ((BaseActivity) mContext).getString(R.string.no_permission));
                }
            }
        });

        mDialog.show();
    }

    /**
     * Receives the picked staff member's full name and staff server id.
     */
    public interface OnSelectStaffListener {
        void onSelectStaffListener(String staffName, String staffServerId);
    }
}
