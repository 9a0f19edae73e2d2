/*
 * Syncs single food items between the server and the local product store and reports each outcome
 * to a FoodSyncCallback. deleteFood works only on local data and runs on the calling thread.
 * insertFood and updateFood start an AsyncTask that sends a GetFoodDetail request with the token,
 * shop id and item id, and its Retrofit callback writes the returned detail through InsertFood.
 * Every path ends in notifyResult with status 1 for success or 2 for failure, which a Handler
 * turns into onSuccess or onFailed with a localized message.
 */
package vn.valbetia.servicehour.service.food;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.food.ResultGetFoodDetail;
import vn.valbetia.servicehour.presentation.server_interface.food.GetFoodDetail;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.delete.DeleteFood;
import vn.valbetia.servicehour.task.insert.InsertFood;

public class FoodSyncWorker implements FoodAction {
    private final String tag = FoodSyncWorker.class.getSimpleName();
    /**
     * Context supplies the token, shop id, database writes and message strings; listener receives
     * every result.
     */
    private Context context;
    private FoodSyncCallback listener;

    public FoodSyncWorker(Context context, FoodSyncCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void deleteFood(String id) {
        // A product missing locally reports failure without touching the server; a found one is
        // passed to DeleteFood and then reported as success.
        ProductModel model = WorkWithDb.getInstance().getProduct(id);
        if (model != null) {
            DeleteFood.deleteFood(context, model);
            notifyResult(1);
        } else {
            notifyResult(2);
        }
    }

    @Override
    public void insertFood(final String id) {
        // The request is built off the main thread; doInBackground returns null, and the outcome
        // comes only through the callback below.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(context));
                map.put("shop_id", GetDataToCommunicate.returnShopId(context));
                map.put("id", id);
                GetFoodDetail getFoodDetail = new GetFoodDetail();
                getFoodDetail.setCallback(new Callback<ResultGetFoodDetail>() {
                    @Override
                    public void success(ResultGetFoodDetail resultGetFoodDetail, Response response) {
                        // A null result or a non-success status reports 2, as does a Retrofit
                        // failure.
                        if (resultGetFoodDetail != null) {
                            if (resultGetFoodDetail.getStatus().equals("success")) {
                                // The product is looked up when the response arrives, so
                                // insertFood updates an item that already exists locally and
                                // inserts it otherwise; both report success.
                                ProductModel model = WorkWithDb.getInstance().getProduct(id);
                                if (model != null) {
                                    InsertFood.update(context, resultGetFoodDetail.getDetailFoodModel(), model);
                                } else {
                                    InsertFood.insert(context, resultGetFoodDetail.getDetailFoodModel());
                                }
                                notifyResult(1);
                            } else {
                                notifyResult(2);
                            }
                        } else {
                            notifyResult(2);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        notifyResult(2);
                    }
                });
                getFoodDetail.execute(map);
                return null;
            }
        };
        task.execute();
    }

    @Override
    public void updateFood(final String id) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(context));
                map.put("shop_id", GetDataToCommunicate.returnShopId(context));
                map.put("id", id);
                GetFoodDetail getFoodDetail = new GetFoodDetail();
                getFoodDetail.setCallback(new Callback<ResultGetFoodDetail>() {
                    @Override
                    public void success(ResultGetFoodDetail resultGetFoodDetail, Response response) {
                        if (resultGetFoodDetail != null) {
                            if (resultGetFoodDetail.getStatus().equals("success")) {
                                ProductModel model = WorkWithDb.getInstance().getProduct(id);
                                if (model != null) {
                                    InsertFood.update(context, resultGetFoodDetail.getDetailFoodModel(), model);
                                    notifyResult(1);
                                } else {
                                    notifyResult(2);
                                }
                            } else {
                                notifyResult(2);
                            }
                        } else {
                            notifyResult(2);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        notifyResult(2);
                    }
                });
                getFoodDetail.execute(map);
                return null;
            }
        };
        task.execute();
    }

    /**
     * Wraps the status in Message.what and hands it to a fresh ResultHandler.
     */
    private void notifyResult(int status) {
        Message message = new Message();
        message.what = status;
        new ResultHandler().dispatch(message);
    }

    /**
     * Used only for its dispatch method. Each notifyResult creates a new instance, so handler is
     * null on entry and the else branch builds it.
     */
    class ResultHandler extends Thread {
        public Handler handler;

        public void dispatch(Message message) {
            if (handler != null) {
                handler.sendMessage(message);
            } else {
                // Handler(Callback) binds to the Looper of the thread that calls dispatch, and the
                // listener runs on that thread.
                handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Example: what 1 gives onSuccess with message_success_update_food; 2, or
                        // any other value, gives onFailed with message_failed_update_food.
                        switch (msg.what) {
                            case 1:
                                listener.onSuccess(context.getResources().getString(R.string.message_success_update_food));
                                break;
                            case 2:
                                listener.onFailed(context.getResources().getString(R.string.message_failed_update_food));
                                break;
                            default:
                                listener.onFailed(context.getResources().getString(R.string.message_failed_update_food));
                                break;
                        }
                        // Returning false lets the Handler also run its own handleMessage after
                        // this callback.
                        return false;
                    }
                });
                handler.sendMessage(message);
            }
        }
    }
}
