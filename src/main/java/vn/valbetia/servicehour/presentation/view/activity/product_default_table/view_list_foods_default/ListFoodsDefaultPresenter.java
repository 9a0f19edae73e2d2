/*
 * Loads every room from the local database together with its default products and passes them to
 * the view as one flat list. It can also pull areas and tables from the server and save a room's
 * new default selection. Each operation runs its work on a new thread and posts view calls through
 * the UI handler from AndroidUtilities. The operations share only mView and mContext. Every path
 * that shows progress with onProcessing later reaches onDone, either through handleError or on
 * success.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultOfTableModel;
import vn.valbetia.servicehour.task.CheckingInternet;

public class ListFoodsDefaultPresenter implements ListFoodsDefaultContract.Presenter {
    /**
     * mView receives every result and state change. mContext is used only to read string
     * resources.
     */
    ListFoodsDefaultContract.View mView;
    Context mContext;

    public ListFoodsDefaultPresenter(Context context, ListFoodsDefaultContract.View view) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public boolean checkInternet() {
        // When there is no connection, the error is reported here, so callers only need to return
        // on false.
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            return true;
        } else {
            handleError(mContext.getResources().getString(R.string.message_error_connect_to_server));
            return false;
        }
    }

    /**
     * Reads the rooms and resolves each room's stored selection into products on a worker thread,
     * then hands the finished list to the view in a single posted call.
     */
    @Override
    public void getItemToShow() {
        mView.onProcessing();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Mixes RoomModel and ProductModel entries, with each room followed by its
                    // resolved products. For example, room A with two known products and room B
                    // with none give [A, p1, p2, B].
                    List<Object> itemsShow = new ArrayList<>();
                    List<RoomModel> areas = WorkWithDb.getInstance().getAllRoom();
                    List<ProductDefaultOfTableModel> foods = new ArrayList<>();
                    for (RoomModel area : areas) {
                        itemsShow.add(area);
                        try {
                            // A malformed selection string throws and is caught here. A null
                            // result from fromJson, such as for null input, is turned into an
                            // empty list in finally. Either way, only that room's products are
                            // lost, and the loop goes on to the next room.
                            foods = GsonUtils.getParser().fromJson(area.getProductsSelected(), new TypeToken<List<ProductDefaultOfTableModel>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            foods = null;
                        } finally {
                            if (foods == null) {
                                foods = new ArrayList<>();
                            }
                        }
                        if (foods.size() > 0) {
                            List<ProductModel> productOfTable = new ArrayList<>();
                            for (ProductDefaultOfTableModel defaultFood : foods) {
                                // Ids that have no local product are skipped. The loaded
                                // ProductModel gets the default quantity, so the list shows the
                                // room's default amount.
                                ProductModel productModel = WorkWithDb.getInstance().getProduct(defaultFood.getProductServerId());
                                if (productModel != null) {
                                    productModel.setQuantity(defaultFood.getQuantity());
                                    productOfTable.add(productModel);
                                }
                            }
                            itemsShow.addAll(productOfTable);
                        }
                    }
                    // View methods are posted through the UI handler rather than called from the
                    // worker thread.
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mView.showItems(itemsShow);
                            mView.onDone();
                        }
                    });
                } catch (Exception e) {
                    // Any other exception, such as one from the database reads, drops the whole
                    // list. Only the error is shown, and "" + e.getMessage() turns a null message
                    // into the text "null".
                    e.printStackTrace();
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            handleError("" + e.getMessage());
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void handleError(String msg) {
        // The "" prefix turns a null message into "null". Calling onDone after onError also closes
        // the progress dialog.
        mView.onError("" + msg);
        mView.onDone();
    }

    @Override
    public void refresh() {
        // Only works online. When offline, the error is shown and nothing is fetched.
        if (!checkInternet()) {
            return;
        }
        mView.onProcessing();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Tables are fetched only after areas succeed. A failure at either step stops the
                // chain and is reported. On success, the list is rebuilt from the local database
                // by getItemToShow, which shows progress again.
                RepositoryTable.getInstance().getAllArea(new DataSourceTable.OnGetAll() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                handleError(msg);
                            }
                        });
                    }

                    @Override
                    public void onGetSuccess() {
                        RepositoryTable.getInstance().getAllTable(new DataSourceTable.OnGetAll() {
                            @Override
                            public void onFailed(String msg) {
                                AndroidUtilities.getsUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleError(msg);
                                    }
                                });
                            }

                            @Override
                            public void onGetSuccess() {
                                AndroidUtilities.getsUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getItemToShow();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void start() {
        // Called from the activity's onStart. It reads only local data, so it needs no
        // connectivity check.
        getItemToShow();
    }

    @Override
    public void updateProductSelectedOfTable(String productsSelected, RoomModel room) {
        if (!checkInternet()) {
            return;
        }
        mView.onProcessing();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends a new RoomModel that carries only the server id, the name and the new
                // selection JSON. Any other RoomModel fields keep their defaults in the object
                // passed to updateArea.
                RoomModel area = new RoomModel();
                area.setRoomServerId(room.getRoomServerId());
                area.setName(room.getName());
                area.setProductsSelected(productsSelected);
                RepositoryTable.getInstance().updateArea(area, new DataSourceTable.OnUpdate() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                handleError(msg);
                            }
                        });
                    }

                    @Override
                    public void onUpdateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the current progress dialog before getItemToShow opens it
                                // again for the reload.
                                mView.onDone();
                                getItemToShow();
                            }
                        });
                    }
                });
            }
        });
        thread.start();
    }
}
