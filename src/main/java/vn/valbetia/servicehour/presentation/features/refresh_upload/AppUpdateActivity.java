/*
 * Shows the installed version name, then deletes local orders and finishes once that work
 * completes. On creation it runs one RxJava pass over the local database on a new thread. Orders
 * whose server flag is not 1 lose their items and then the order itself. Only when that stream
 * completes are the login flag and the version code written and the screen closed. The
 * CompositeDisposable made in setControls holds that subscription, so setControls must run before
 * actionTest, and onDestroy disposes it.
 */
package vn.valbetia.servicehour.presentation.features.refresh_upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class AppUpdateActivity extends BaseActivity {
    @BindView(R.id.tv_version_app)
    TextView tvVersionApp;
    /**
     * Holds the database pass, so its callbacks stop being delivered once the screen is destroyed.
     */
    private CompositeDisposable compositeDisposable;

    // Removes every order not yet confirmed by the server, then stores the current app version and closes
    private void actionTest(){
        // Wraps the synchronous read so it runs on the newThread scheduler chosen below, and a
        // thrown exception is passed on as onError instead of escaping the lambda.
        Observable<List<OrderModel>> observable = Observable.create(emitter -> {
            try {
                emitter.onNext(WorkWithDb.getInstance().getAllOrder());
                emitter.onComplete();
            }catch (Exception err){
                emitter.onError(err);
            }
        });
        compositeDisposable.add(observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
        .flatMap(orderModels -> Observable.fromIterable(orderModels))
        .filter(orderModel -> orderModel.getServerFlags() != 1)
        .flatMap(orderModel -> {
            // Items are deleted before their order, and a null or empty item list skips the delete
            // call.
            List<OrderItemModel> listOrderItem = WorkWithDb.getInstance().getAllOrderItem(orderModel);
            if(listOrderItem != null && listOrderItem.size() > 0){
                WorkWithDb.getInstance().deleteAllOrderItem(listOrderItem);
            }
            // The delete result is wrapped only so flatMap has an Observable to return, and the
            // subscriber ignores each value.
            return Observable.just(Boolean.valueOf(WorkWithDb.getInstance().deleteOrderHaveResult(orderModel)));
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {

        }, err -> {

        }, () -> {
            // Runs after every filtered order has been handled, or at once when there are no
            // orders or none pass the filter.
            SharedPreferenceManage.getInstance().putBoolean("first_login_account", false);
            int currentVersion = AppUtils.getVesionApp(AppUpdateActivity.this);
            // A version code of 0 is not stored, so any previously saved value stays in place.
            if(currentVersion != 0){
                SharedPreferenceManage.getInstance().putInt("Key_Current_Vesion_App", currentVersion);
            }
            finish();
        }));
    }

    /**
     * The returned Intent carries no extras, because the screen needs no input.
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, AppUpdateActivity.class);
    }

    private void setControls() {
        compositeDisposable = new CompositeDisposable();
    }

    private void setViews() {
        String currentVersion = AppUtils.getVesionAppName(AppUpdateActivity.this);
        tvVersionApp.setText(getResources().getString(R.string.version_app) + " " + currentVersion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        // Binding must come before setViews writes to tvVersionApp, and setControls must come
        // before actionTest adds to the disposable.
        ButterKnife.bind(this);
        setControls();
        setViews();
        actionTest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If compositeDisposable were still null here, dispose would throw, and the catch logs
        // that instead of letting it propagate.
        try {
            compositeDisposable.dispose();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
