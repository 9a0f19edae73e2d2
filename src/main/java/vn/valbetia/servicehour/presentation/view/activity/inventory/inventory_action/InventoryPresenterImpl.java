package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send.ServerResultInventoryTransaction;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.CheckingInventoryAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Stock check: holds the items being counted, and sends the counted stock (stock_after) against
 * the recorded stock (total_balance) to the server as an inventory transaction of type 6 (the
 * type the stock-check history lists). On success the local stock takes the counted values.
 */
public class InventoryPresenterImpl implements InventoryPresenter {
    public static final int TYPE_CHECKING = 6;

    private final Context context;
    private final InventoryView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CheckingInventoryAdapter adapter;
    private List<InventoryModel> items = new ArrayList<>();

    public InventoryPresenterImpl(Context context, InventoryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The shop's stock items: with none there is nothing to count, so the view hides its add
     * button.
     */
    @Override
    public void loadData(int page) {
        view.onSuccess(WorkWithDb.getInstance().getAllInventory());
    }

    @Override
    public void bind(List<InventoryModel> items) {
        this.items = items;
        if (adapter == null) {
            adapter = new CheckingInventoryAdapter(context, items);
        } else {
            adapter.setInventories(items);
        }
        view.onDone(adapter);
    }

    @Override
    public void save() {
        view.onSave(adapter != null ? adapter.getInventories() : items);
    }

    /**
     * Leaving with items still on the list asks for confirmation first.
     */
    @Override
    public void back() {
        if (items != null && items.size() > 0) {
            view.onBackError(context.getString(R.string.message_checking_quit));
        } else {
            view.onBack();
        }
    }

    @Override
    public void execute(List<InventoryModel> items) {
        execute(items, "", "");
    }

    @Override
    public void execute(final List<InventoryModel> items, String nameRefCode, String note) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(context));
        map.put("shop_id", GetDataToCommunicate.returnShopId(context));
        map.put("type_inv", String.valueOf(TYPE_CHECKING));
        map.put("transaction_type", String.valueOf(TYPE_CHECKING));
        map.put("code", nameRefCode == null ? "" : nameRefCode);
        map.put("note", note == null ? "" : note);
        map.put("master_local_regdate", now);
        for (int i = 0; i < items.size(); i++) {
            InventoryModel item = items.get(i);
            map.put("items[" + i + "][local_id]", String.valueOf(new Date().getTime() + i));
            map.put("items[" + i + "][inventory_id]", String.valueOf(item.getInventory_id()));
            map.put("items[" + i + "][inventory_name]", GetDataToCommunicate.convertObjectToString(item.getName()));
            map.put("items[" + i + "][code]", GetDataToCommunicate.convertObjectToString(item.getCode()));
            map.put("items[" + i + "][shop_id]", GetDataToCommunicate.returnShopId(context));
            map.put("items[" + i + "][type]", String.valueOf(TYPE_CHECKING));
            map.put("items[" + i + "][stock_before]", String.valueOf(item.getTotal_balance()));
            map.put("items[" + i + "][stock_after]", String.valueOf(item.getStock_after()));
            map.put("items[" + i + "][quantity]", String.valueOf(item.getStock_after() - item.getTotal_balance()));
            map.put("items[" + i + "][primary_unit]", GetDataToCommunicate.convertObjectToString(item.getPrimary_unit()));
            map.put("items[" + i + "][regdate_local]", now);
        }
        OnTransactionInventory transactionInventory = new OnTransactionInventory();
        transactionInventory.executeCommand(map);
        transactionInventory.getCallback().enqueue(new Callback<ServerResultInventoryTransaction>() {
            @Override
            public void onResponse(Call<ServerResultInventoryTransaction> call, Response<ServerResultInventoryTransaction> response) {
                if (response.body() != null && "success".equals(response.body().getStatus())) {
                    for (InventoryModel item : items) {
                        item.setTotal_balance(item.getStock_after());
                        WorkWithDb.getInstance().update(item);
                    }
                    handler.post(view::onExit);
                } else {
                    handler.post(() -> view.onSaveError(context.getString(R.string.occur_error)));
                }
            }

            @Override
            public void onFailure(Call<ServerResultInventoryTransaction> call, Throwable t) {
                handler.post(() -> view.onNetworkFailed(context.getString(R.string.attention_dialog_title_network)));
            }
        });
    }
}
