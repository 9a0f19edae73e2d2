/*
 * Popup for picking a price group. It lists the shop's price group masters from the local
 * database, shows the chosen name in a text field, and reports the chosen id through the callback
 * when the button is pressed. show(roomId) builds the dialog, finds its views and seeds
 * mPriceGroupId with the given id. It then calls setData(), which fills the list, and setEvent(),
 * which needs the adapter setData() creates. The pending choice lives only in mPriceGroupId until
 * the button is pressed.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.presentation.view.adapter.PriceItemRoomNameAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogSelectPriceGroup {
    Context mContext;
    Dialog mDialog;
    EditText mEdt;
    Button mBtn;
    ImageView mImg;
    RecyclerView mRv;
    PriceItemRoomNameAdapter mAdapter;
    String mPriceGroupId;
    List<PriceGroupMasterModel> mListPriceGroup;

    /**
     * Set it before the button can be pressed, since the click calls it directly.
     */
    OnDialogSelectPriceGroupListener callback;

    public DialogSelectPriceGroup(Context context) {
        mContext = context;
    }

    public interface OnDialogSelectPriceGroupListener {
        void onSelectPriceGroup(String id);
    }

    public void setCallback(OnDialogSelectPriceGroupListener callback) {
        this.callback = callback;
    }

    private void setData() {
        // Replaces the empty list made in show(); item clicks index this list, which is the one
        // the adapter shows.
        mListPriceGroup = WorkWithDb.getInstance().getAllPriceGroupMasterWithShopID(GetDataToCommunicate.returnShopId(mContext));
        mAdapter = new PriceItemRoomNameAdapter(mListPriceGroup, mContext);
        mAdapter.setView(1);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        // Prefills the field with the name of the group whose id was passed in. When no group
        // matches, the field keeps its layout text.
        PriceGroupMasterModel model = WorkWithDb.getInstance().getPriceGroupMasterID(mPriceGroupId);
        if (model != null) {
            mEdt.setText(model.getName());
        }

    }

    private void setEvent() {
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdt.setText("");
                // After clearing, pressing the button reports "0" as the id.
                mPriceGroupId = "0";
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports whatever id is current, so with no interaction the caller gets back the
                // id it passed to show().
                callback.onSelectPriceGroup(mPriceGroupId);
                mDialog.dismiss();
            }
        });

        mAdapter.setListener(new PriceItemRoomNameAdapter.OnRoleItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mEdt.setText(mListPriceGroup.get(pos).getName());
                mPriceGroupId = mListPriceGroup.get(pos).getMaster_id();
            }

            @Override
            public void onDeleteClick(int pos) {}
        });

    }

    public void show(String roomId) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popup_request);
        // An outside tap closes the popup without calling the callback.
        mDialog.setCanceledOnTouchOutside(true);

        mEdt = mDialog.findViewById(R.id.popup_roomname);
        mBtn = mDialog.findViewById(R.id.btn_create);
        mRv = mDialog.findViewById(R.id.popup_listpricegroupmaster);
        mImg = mDialog.findViewById(R.id.imgclear);

        mListPriceGroup = new ArrayList<>();

        mPriceGroupId = roomId;

        setData();
        setEvent();

        mDialog.show();
    }
}
