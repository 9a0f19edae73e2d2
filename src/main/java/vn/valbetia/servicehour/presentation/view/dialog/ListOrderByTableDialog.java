/*
 * Shows a list of orders in a dialog and passes the tapped order's local id, server id and local
 * string id to a listener. The dialog registers itself as the adapter's item-click listener. A tap
 * does not close the dialog, so the caller closes it with cancelDialog().
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.adapter.ListTableChooseOrderAdapter;

public class ListOrderByTableDialog implements ListTableChooseOrderAdapter.OnItemOrderClickListener {
    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private ListTableChooseOrderAdapter adapter;
    private List<OrderModel> orders;
    private ItemOrderDialogClickListener itemOrderDialogClickListener;

    public ListOrderByTableDialog(Context context, List<OrderModel> orders) {
        this.context = context;
        // The list is kept by reference and only given to the adapter in showListOrder(), so
        // changes made before then are shown.
        this.orders = orders;
    }

    public void cancelDialog() {
        // Call this only after showListOrder(), since dialog is null until that method runs.
        dialog.dismiss();
    }

    @Override
    public void onItemClickedListener(OrderModel orderModels) {
        if (itemOrderDialogClickListener != null) {
            itemOrderDialogClickListener.onItemClickListener(orderModels.getId(),orderModels.getOrderServerId(),orderModels.getLocalId());
        }
    }

    public void setItemOrderDialogClickListener(ItemOrderDialogClickListener itemOrderDialogClickListener) {
        this.itemOrderDialogClickListener = itemOrderDialogClickListener;
    }

    public void showListOrder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_order);

        recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_dialog_list_orders);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListTableChooseOrderAdapter(context, orders);

        adapter.setOnItemOrderClickListener(this);
        recyclerView.setAdapter(adapter);

        dialog.show();
    }

    public interface ItemOrderDialogClickListener {
        void onItemClickListener(long orderId, String orderServerId, String localId);
    }
}
