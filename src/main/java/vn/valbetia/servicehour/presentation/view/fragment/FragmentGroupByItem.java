/*
 * Shows order items grouped into one section per product in a RecyclerView, and turns item checks
 * into status changes. Each load runs a database query on an AsyncTask and groups the rows by
 * product server id into a product list plus a map of items per product. The result is handed to
 * the UI thread, through the handler or a runOnUiThread block, which creates the section adapter
 * when none exists and otherwise swaps its items. The last filter type, status and status list are
 * stored so onResume and notifyData can repeat the same query. Check callbacks from the adapter
 * raise each item's version, save it, send its order and then start ChangeStatusService, telling
 * the host activity when it implements the listener interface.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.adapter.GroupByItemWithSectionAdapter;
import vn.valbetia.servicehour.service.ChangeStatusService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class FragmentGroupByItem extends BaseFragment implements
        GroupByItemWithSectionAdapter.OnGroupByItemClickListener {
    /**
     * Filled by ButterKnife in onCreateView; FragmentGroupByTable's binding looks up a view with
     * the same layout id for its own list.
     */
    @BindView(R.id.rv_fragment_group_by_table)
    RecyclerView rvGroup;
    /**
     * Static so that stopProgress can be called without an instance. It holds the view from the
     * last onCreateView until that view is destroyed.
     */
    static ProgressView mProgressView;

    /**
     * Stays null until the first load reaches the UI thread; later "update" loads and refresh
     * reuse it through setItems, and onItemFilter passes the filter type to it only when it
     * already exists.
     */
    private GroupByItemWithSectionAdapter adapter;
    /**
     * Stays null unless the host activity implements the interface, so every call through it is
     * null-checked.
     */
    private OnGroupByItemCheckListener onGroupByItemCheckListener;
    /**
     * Maps each product server id to its order items; the filter loads replace the whole map on
     * the UI thread instead of editing it in place.
     */
    private Map<String, List<OrderItemModel>> params = new HashMap<>();
    /**
     * One entry per product section, in the order the products first appear in the query result;
     * each entry's id is a key of params.
     */
    private List<ProductModel> products = new ArrayList<>();
    /**
     * Set in onPostExecute just before the "service" message is sent, so the handler starts the
     * service with the intent of the latest single-item check.
     */
    private Intent intent;

    /**
     * Last filter passed to onItemFilter, reused by onResume and notifyData. Type 0 loads every
     * item, 1 filters by the single status, 2 by the statuses in listStatus; any other type only
     * updates the adapter's type and loads nothing.
     */
    private int type = 0, status = 0;
    private ArrayList<Integer> listStatus = new ArrayList<>();

    public interface OnGroupByItemCheckListener {
        void onGroupAllItemCheckListener();
        void onGroupItemCheckListener();
    }

    public static FragmentGroupByItem newInstance() {
        return new FragmentGroupByItem();
    }

    /**
     * Does nothing when no fragment view is alive.
     */
    public static void stopProgress(){
        if (mProgressView != null)
            mProgressView.stop();
    }
    /**
     * Posts msg to the handler so the adapter work runs on the handler's looper; an empty string
     * is not posted.
     */
    private void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    private void loadData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                List<OrderItemModel> models = WorkWithDb.getInstance().getOrderByProductSorted();
                products = new ArrayList<>();
                params = new HashMap<>();
                String product_id = "";
                for (OrderItemModel temp : models) {
                    if (params.containsKey(temp.getProductServerId())) {
                        List<OrderItemModel> list = params.get(temp.getProductServerId());
                        list.add(temp);
                        params.put(temp.getProductServerId(), list);
                    } else {
                        List<OrderItemModel> list = new ArrayList<>();
                        list.add(temp);
                        params.put(temp.getProductServerId(), list);
                    }
                    if (!product_id.equals(temp.getProductServerId())) {
                        ProductModel model = new ProductModel();
                        model.setProductServerId(temp.getProductServerId());
                        model.setName(temp.getProductName());
                        products.add(model);
                        product_id = temp.getProductServerId();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                threadMsg("new");
            }
        }.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_by_table, container, false);
        ButterKnife.bind(this, view);
        mProgressView = view.findViewById(R.id.pv_fragment_group_by);
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only when it still points to this fragment's own spinner, so
        // a spinner from a newer view of another instance is left in place.
        if (getView() != null && mProgressView == getView().findViewById(R.id.pv_fragment_group_by))
            mProgressView = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener null, and the check
        // callbacks then skip notifying it.
        if (context instanceof OnGroupByItemCheckListener) {
            onGroupByItemCheckListener = (OnGroupByItemCheckListener) context;
        }
    }

    /**
     * Stores the filter and reloads the grouped list in the background. The result is swapped in
     * on the UI thread and shown through an "update" message. For example, type 2 with listStatus
     * [1, 3] queries items whose status is 1 or 3.
     */
    public void onItemFilter(final int type, final int status, ArrayList<Integer> listStatus) {
        this.type = type;
        this.status = status;
        this.listStatus = listStatus;

        if (adapter != null) {
            adapter.setType(type);
        }

        switch (type) {
            case 0:
                new AsyncTask<Void, Void, Void>() {
                    // Task-local copies, so the fragment's fields change only in onPostExecute on
                    // the UI thread and never while the adapter may be reading them.
                    List<ProductModel> products;
                    Map<String, List<OrderItemModel>> params;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        List<OrderItemModel> models = WorkWithDb.getInstance().getOrderByProductSorted();
                        products = new ArrayList<>();
                        params = new HashMap<>();
                        // Grouping expects rows sorted by product: a new section is added each
                        // time the id differs from the previous row. Ids A, A, B give products [A,
                        // B] and params {A: two items, B: one item}; a product split into two
                        // separate runs would get two sections.
                        String product_id = "";
                        for (OrderItemModel temp : models) {
                            if (params.containsKey(temp.getProductServerId())) {
                                List<OrderItemModel> list = params.get(temp.getProductServerId());
                                list.add(temp);
                                params.put(temp.getProductServerId(), list);
                            } else {
                                List<OrderItemModel> list = new ArrayList<>();
                                list.add(temp);
                                params.put(temp.getProductServerId(), list);
                            }
                            if (!product_id.equals(temp.getProductServerId())) {
                                ProductModel model = new ProductModel();
                                model.setProductServerId(temp.getProductServerId());
                                model.setName(temp.getProductName());
                                products.add(model);
                                product_id = temp.getProductServerId();
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // onPostExecute runs on the main thread, so the adapter never sees a
                        // half-built swap.
                        FragmentGroupByItem.this.products = products;
                        FragmentGroupByItem.this.params = params;
                        threadMsg("update");
                    }
                }.execute();
                break;
            case 1:
                // The try covers execute(), which calls onPreExecute on the calling thread; a null
                // mProgressView there throws inside this try, and no load starts.
                try {
                    new AsyncTask<Void, Void, Void>() {
                        List<ProductModel> products;
                        Map<String, List<OrderItemModel>> params;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mProgressView.start();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Same grouping as type 0, but the query is limited to the stored
                            // status.
                            List<OrderItemModel> models = WorkWithDb.getInstance().getOrderByProductSorted(status);
                            products = new ArrayList<>();
                            params = new HashMap<>();
                            String product_id = "";
                            for (OrderItemModel temp : models) {
                                if (params.containsKey(temp.getProductServerId())) {
                                    List<OrderItemModel> list = params.get(temp.getProductServerId());
                                    list.add(temp);
                                    params.put(temp.getProductServerId(), list);
                                } else {
                                    List<OrderItemModel> list = new ArrayList<>();
                                    list.add(temp);
                                    params.put(temp.getProductServerId(), list);
                                }
                                if (!product_id.equals(temp.getProductServerId())) {
                                    ProductModel model = new ProductModel();
                                    model.setProductServerId(temp.getProductServerId());
                                    model.setName(temp.getProductName());
                                    products.add(model);
                                    product_id = temp.getProductServerId();
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            FragmentGroupByItem.this.products = products;
                            FragmentGroupByItem.this.params = params;
                            threadMsg("update");
                        }
                    }.execute();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                new AsyncTask<Void, Void, Void>() {
                    List<ProductModel> products;
                    Map<String, List<OrderItemModel>> params;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        if (mProgressView != null)
                            mProgressView.start();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        List<OrderItemModel> models = new ArrayList<>();
                        // The query takes one to six statuses; a list of any other size leaves
                        // models empty, so every section is cleared.
                        switch (listStatus.size()) {
                            case 1:
                                models = WorkWithDb.getInstance().getOrderItemByProductSorted(listStatus.get(0));
                                break;
                            case 2:
                                models = WorkWithDb.getInstance().getOrderItemByProductSorted(listStatus.get(0), listStatus.get(1));
                                break;
                            case 3:
                                models = WorkWithDb.getInstance().getOrderItemByProductSorted(listStatus.get(0), listStatus.get(1), listStatus.get(2));
                                break;
                            case 4:
                                models = WorkWithDb.getInstance().getOrderItemByProductSorted(listStatus.get(0), listStatus.get(1), listStatus.get(2), listStatus.get(3));
                                break;
                            case 5:
                                models = WorkWithDb.getInstance().getOrderItemByProductSorted(listStatus.get(0), listStatus.get(1), listStatus.get(2), listStatus.get(3), listStatus.get(4));
                                break;
                            case 6:
                                models = WorkWithDb.getInstance().getOrderItemByProductSorted(listStatus.get(0), listStatus.get(1), listStatus.get(2), listStatus.get(3), listStatus.get(4), listStatus.get(5));
                                break;
                        }
                        products = new ArrayList<>();
                        params = new HashMap<>();
                        String product_id = "";
                        for (OrderItemModel temp : models) {
                            if (params.containsKey(temp.getProductServerId())) {
                                List<OrderItemModel> list = params.get(temp.getProductServerId());
                                list.add(temp);
                                params.put(temp.getProductServerId(), list);
                            } else {
                                List<OrderItemModel> list = new ArrayList<>();
                                list.add(temp);
                                params.put(temp.getProductServerId(), list);
                            }
                            if (!product_id.equals(temp.getProductServerId())) {
                                ProductModel model = new ProductModel();
                                model.setProductServerId(temp.getProductServerId());
                                model.setName(temp.getProductName());
                                products.add(model);
                                product_id = temp.getProductServerId();
                            }
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        FragmentGroupByItem.this.products = products;
                        FragmentGroupByItem.this.params = params;
                        threadMsg("update");
                    }
                }.execute();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the last filter so changes made while the fragment was paused are shown; on the
        // first resume this is type 0 with every item.
        onItemFilter(type, status, listStatus);
    }

    /**
     * Holds comma-joined product ids seen by refresh. It is kept across calls; sections are not
     * picked from it.
     */
    String productId = "";
    /**
     * Reloads all items with no filter, builds the adapter data in locals, and applies it from
     * doInBackground through runOnUiThread rather than in onPostExecute. It does not change
     * products or params.
     */
    public void refresh(){
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mProgressView.start();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    List<OrderItemModel> models = WorkWithDb.getInstance().getOrderByProductSorted();
                    List<ProductModel> m_products = new ArrayList<>();
                    Map<String,List<OrderItemModel>> m_params = new HashMap<>();

                    for (OrderItemModel temp : models) {
                        if (m_params.containsKey(temp.getProductServerId())) {
                            List<OrderItemModel> list = m_params.get(temp.getProductServerId());
                            list.add(temp);
                            m_params.put(temp.getProductServerId(), list);
                        } else {
                            List<OrderItemModel> list = new ArrayList<>();
                            list.add(temp);
                            m_params.put(temp.getProductServerId(), list);
                        }
                        // A product gets its section when its first item is added, so this path
                        // needs no sorting: ids A, B, A give products [A, B], with two items under
                        // A.
                        if (m_params.get(temp.getProductServerId()).size() == 1) {
                            ProductModel model = new ProductModel();
                            model.setProductServerId(temp.getProductServerId());
                            model.setName(temp.getProductName());
                            m_products.add(model);
                        }
                        productId = productId +temp.getProductServerId()+",";
                    }
                    // getActivity() is null once the fragment is detached; the loaded data is then
                    // dropped with a warning, and the spinner keeps running.
                    if (getActivity() != null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressView != null)
                                    mProgressView.stop();

                                if (adapter != null) {
                                    adapter.setItems(m_products,m_params);
                                } else {
                                    adapter = new GroupByItemWithSectionAdapter(getActivity(), m_products,m_params);
                                    adapter.setOnGroupByItemClickListener(FragmentGroupByItem.this);
                                    rvGroup.setAdapter(adapter);
                                }
                            }
                        });
                    }else {
                        Log.w("getActivity()"," getActivity() in FragmentGroupByItem is null");
                    }
                    return null;
                }
            }.execute();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /***********
     * Handler
     **********/

    private final Handler handler = new Handler() {

        // Runs on the looper of the thread that created the fragment. "new" always builds a fresh
        // adapter, "update" stops the spinner and reuses any existing adapter, and "service"
        // starts the pending intent. A NullPointerException, such as from a missing activity, is
        // logged and the message is dropped.
        public void handleMessage(Message msg) {
            String message = null;
            Bundle b = msg.getData();
            message = b.getString("message");
            if (message != null) {
                try {
                    if (message.equals("new")) {
                        adapter = new GroupByItemWithSectionAdapter(getActivity(), products,params);
                        adapter.setOnGroupByItemClickListener(FragmentGroupByItem.this);
                        rvGroup.setAdapter(adapter);
                    }


                    if (message.equals("update")) {
                        if (mProgressView != null) {
                            mProgressView.stop();
                        }
                        if (adapter != null) {
                            adapter.setItems(products,params);
                        } else {
                            try {
                                adapter = new GroupByItemWithSectionAdapter(getActivity(), products,params);
                                adapter.setOnGroupByItemClickListener(FragmentGroupByItem.this);
                                rvGroup.setAdapter(adapter);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (message.equals("service")) {
                        // Uses the intent stored by the single-item check's onPostExecute just
                        // before it sent this message.
                        getActivity().startService(intent);
                        if (onGroupByItemCheckListener != null)
                            onGroupByItemCheckListener.onGroupItemCheckListener();
                    }
                } catch (NullPointerException n) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + n);
                }
            }
        }
    };
    /**
     * Reloads with the last stored filter, the same way onResume does.
     */
    public void notifyData(){
        onItemFilter(type, status, listStatus);
    }

    /**
     * Handles one item's checkbox. Checked sets status 2 and unchecked sets status 1 on both
     * status fields, and the version code goes up by one. The item is then saved and its order
     * sent, both on the background thread, and the service starts afterwards.
     */
    @Override
    public void onCheckItemGroupItemCheckListener(final boolean isChecked, final OrderModel model, final OrderItemModel itemModel, String table, int position, int section) {
        // A final local that is given to the field only in onPostExecute, after all extras have
        // been put.
        final Intent intent = new Intent(getActivity(), ChangeStatusService.class);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                intent.putExtra("vn.valbetia.servicehour.order.item.id.server", model.getTableId());
                intent.putExtra("type", 1);
                intent.putExtra("refresh", 1);
                int version = itemModel.getVersionCode();
                version++;
                itemModel.setVersionCode(version);
                if (isChecked) {
                    itemModel.setStatus(2);
                    itemModel.setFood_extra_status("2");
                    intent.putExtra("status", 2);
                }
                else if (!isChecked) {
                    itemModel.setStatus(1);
                    itemModel.setFood_extra_status("1");
                    intent.putExtra("status", 1);
                }
                WorkWithDb.getInstance().updateModified(itemModel);
                GetDataToCommunicate.sendOrderToServer(model);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                FragmentGroupByItem.this.intent = intent;
                // The service starts only after the save and send have finished, by way of the
                // handler.
                threadMsg("service");

            }
        }.execute();
    }

    /**
     * Applies one check to every item of a product section. Each item's version goes up by one and
     * its status becomes 2 or 1, then it is saved and its order sent. After the loop, a single
     * type 2 intent starts the service.
     */
    @Override
    public void onCheckAllGroupItemListener(final String product_id, final List<OrderItemModel> listModel, final boolean isChecked, int position) {
        new AsyncTask<Void, Void, Void>() {
            // Both are created when the task is built, on the calling thread, so getActivity()
            // must be non-null here. onPostExecute then uses only the application context.
            Intent intent = new Intent(getActivity(), ChangeStatusService.class);
            Context appContext = getActivity().getApplicationContext();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Ends as the table id of the last item whose order was processed, or 0 when
                // listModel is empty or every item failed.
                long order_item_sever_id = 0;
                for (OrderItemModel item : listModel) {
                    // A NullPointerException for one item is printed, and the loop goes on with
                    // the next item.
                    try {
                        int version = item.getVersionCode();
                        version++;
                        item.setVersionCode(version);
                        if (isChecked) {
                            item.setStatus(2);
                        }
                        else if (!isChecked) {
                            item.setStatus(1);
                        }
                        WorkWithDb.getInstance().updateModified(item);
                        OrderModel orderModel = item.getOrder();
                        GetDataToCommunicate.sendOrderToServer(orderModel);

                        order_item_sever_id = orderModel.getTableId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // The product id goes into shared preferences; the intent itself carries only the
                // table id.
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.product.id.server", product_id);
                intent.putExtra("vn.valbetia.servicehour.order.item.id.server", order_item_sever_id);
                intent.putExtra("type", 2);
                intent.putExtra("refresh", 1);
                if (isChecked) {
                    intent.putExtra("status", 2);
                }
                else if (!isChecked) {
                    intent.putExtra("status", 1);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                appContext.startService(intent);
                if (onGroupByItemCheckListener != null)
                    onGroupByItemCheckListener.onGroupAllItemCheckListener();
            }
        }.execute();
    }
}
