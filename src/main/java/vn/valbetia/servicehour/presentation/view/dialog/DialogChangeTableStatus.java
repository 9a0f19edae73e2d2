/*
 * Offers one card per table status and reports the tapped one as an integer code. show() builds
 * the dialog and setData() hides each card whose shared-preference switch is false. setEvent()
 * then routes all six cards to onClick, which turns the card into a code, passes it to the
 * listener and closes the dialog. The listener has to be set before any card is tapped, because
 * onClick calls it without a check.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class DialogChangeTableStatus implements View.OnClickListener {

    private Context mContext;

    private Dialog mDialog;

    private CardView mCvEmpty;
    private CardView mCvCleaning;
    private CardView mCvClean;
    private CardView mCvCheck;
    private CardView mCvReserve;
    private CardView mCvDirty;

    private OnChangeTableStatusListener onChangeTableStatusListener;

    /**
     * The code sent to the listener, starting at 0: 0 empty, 1 dirty, 2 cleaning, 3 clean, 4
     * check, 5 reserve.
     */
    private int status = 0;

    public DialogChangeTableStatus(Context context) {
        this.mContext = context;
    }

    /**
     * Every switch defaults to true, so with no stored switches all six cards are shown; only a
     * switch stored as false hides its card.
     */
    private void setData() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.empty", true)) {
            mCvEmpty.setVisibility(View.VISIBLE);
        } else {
            mCvEmpty.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.dirty", true)) {
            mCvDirty.setVisibility(View.VISIBLE);
        } else {
            mCvDirty.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.cleaning", true)) {
            mCvCleaning.setVisibility(View.VISIBLE);
        } else {
            mCvCleaning.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.clean", true)) {
            mCvClean.setVisibility(View.VISIBLE);
        } else {
            mCvClean.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.check", true)) {
            mCvCheck.setVisibility(View.VISIBLE);
        } else {
            mCvCheck.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.reserve", true)) {
            mCvReserve.setVisibility(View.VISIBLE);
        } else {
            mCvReserve.setVisibility(View.GONE);
        }
    }

    private void setEvent() {
        mCvEmpty.setOnClickListener(this);
        mCvCleaning.setOnClickListener(this);
        mCvClean.setOnClickListener(this);
        mCvCheck.setOnClickListener(this);
        mCvReserve.setOnClickListener(this);
        mCvDirty.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Maps each card id to its status number. Keep these numbers in step with whatever the
        // listener does with them.
        switch (view.getId()) {
            case R.id.cv_dialog_change_table_status_dirty:
                status = 1;
                break;
            case R.id.cv_dialog_change_table_status_empty:
                status = 0;
                break;
            case R.id.cv_dialog_change_table_status_cleaning:
                status = 2;
                break;
            case R.id.cv_dialog_change_table_status_clean:
                status = 3;
                break;
            case R.id.cv_dialog_change_table_status_check:
                status = 4;
                break;
            case R.id.cv_dialog_change_table_status_reserve:
                status = 5;
                break;
        }
        onChangeTableStatusListener.onChangeTableStatusListener(status);
        // Closing right after the listener returns means one dialog reports exactly one status.
        mDialog.dismiss();
    }

    public void setOnChangeTableStatusListener(OnChangeTableStatusListener onChangeTableStatusListener) {
        this.onChangeTableStatusListener = onChangeTableStatusListener;
    }

    /**
     * Builds a new dialog on each call. The cards must be looked up before setData() and
     * setEvent(), because both use them.
     */
    public void show() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_change_table_status);

        mCvEmpty = (CardView) mDialog.findViewById(R.id.cv_dialog_change_table_status_empty);
        mCvCleaning = (CardView) mDialog.findViewById(R.id.cv_dialog_change_table_status_cleaning);
        mCvClean = (CardView) mDialog.findViewById(R.id.cv_dialog_change_table_status_clean);
        mCvDirty = (CardView) mDialog.findViewById(R.id.cv_dialog_change_table_status_dirty);
        mCvCheck = (CardView) mDialog.findViewById(R.id.cv_dialog_change_table_status_check);
        mCvReserve = (CardView) mDialog.findViewById(R.id.cv_dialog_change_table_status_reserve);

        setData();
        setEvent();

        mDialog.show();
    }

    public interface OnChangeTableStatusListener {
        void onChangeTableStatusListener(int status);
    }
}
