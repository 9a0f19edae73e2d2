/*
 * Holds the state of the point-payment screen and works out how many points a customer may spend
 * and what cash they cover. getDataToShow checks the launch values and loads the customer from the
 * local database on an IO thread. getPointSettings then fetches the shop's conversion rules from
 * the server, and countSuggestionPoint fills the screen with a suggested amount. After that,
 * changePointToValue checks each edit against the customer's balance and the amount left to pay.
 * The activity reads and writes the public fields directly.
 */
package vn.valbetia.servicehour.presentation.features.point_customer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.model.point.PointDataInfor;
import vn.valbetia.servicehour.data.remote.model.point.PointInformationServer;
import vn.valbetia.servicehour.data.repository.point_customer.DataSourcePoint;
import vn.valbetia.servicehour.data.repository.point_customer.ReposityPointSetting;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomerPointPresenter implements CustomerPointContract.CustomerPointContractPresenter {
    private Context mContext;
    private FragmentManager mFragmentManager;
    private CustomerPointContract.CustomerPointView mView;
    public CompositeDisposable compositeDisposable;

    //variable
    public String customerId;
    public double amountToPay;
    public double amountHavePaid;
    /**
     * The activity's keyboard listener shares firstInput, pointEnter and bakupPoint: it edits
     * them, and changePointToValue reads pointEnter and falls back to bakupPoint.
     */
    public boolean firstInput = true;
    public int pointEnter = 0;
    public double priceChange = 0;
    public String bakupPoint = "0";
    public DecimalFormat priceFormat;
    public CustomerModel customerSelected;
    public PointDataInfor pointDataInfor;

    public CustomerPointPresenter(Context mContext, FragmentManager mFragmentManager, CustomerPointContract.CustomerPointView mView) {
        this.mContext = mContext;
        this.mFragmentManager = mFragmentManager;
        this.mView = mView;
        this.compositeDisposable = new CompositeDisposable();
        // Number format for every money string, built from a pattern in shared preferences, with a
        // fallback pattern when none is saved.
        this.priceFormat = GetDataToCommunicate.getFormatCurrency(
                SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));
    }

    @Override
    public void getDataToShow() {
        // Both guards finish the screen by casting mContext, so the presenter must be built with
        // an Activity as its context.
        if (TextUtils.isEmpty(customerId)) {
            mView.showToastAlert(mContext.getResources().getString(R.string.error_get_customer));
            ((Activity) mContext).finish();
            return;
        }

        if (amountToPay == 0) {
            mView.showToastAlert(mContext.getResources().getString(R.string.notify_fail_when_synchronized));
            ((Activity) mContext).finish();
            return;
        }

        mView.showLoading();

        // The lookup runs on Schedulers.io(). A missing customer or a thrown exception both reach
        // the error handler below, whose dialog closes the screen.
        Observable<CustomerModel> observable = Observable.create(emitter -> {
            try {
                CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                if (customerModel != null) {
                    emitter.onNext(customerModel);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception());
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        });

        this.compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(customerModel -> {
                    if (customerModel.getTotal_point() <= 0) {
                        throw new Exception();
                    }
                    return true;
                })
                .subscribe(customerModel -> {
                    mView.stopLoading();
                    this.customerSelected = customerModel;
                    // Settings are fetched only after customerSelected is set, because the checks
                    // that follow read the customer's order count and point total.
                    getPointSettings();
                }, t -> {
                    mView.showDialogNotifyError(mContext.getResources().getString(R.string.error_get_customer));
                    mView.stopLoading();
                }));
    }

    private void getPointSettings() {
        mView.showLoading();
        if (CheckingInternet.checkingInternet(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(mContext));
            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

            ReposityPointSetting.getInstance().getPointSetting(map, new DataSourcePoint.OnGetPointListener() {
                @Override
                public void onGetSuccess(PointInformationServer successReturn) {
                    mView.stopLoading();
                    pointDataInfor = successReturn.getData();
                    if (pointDataInfor.getConversionValue() == null || pointDataInfor.getConversionPointCash() == null) {
                        mView.showDialogNotifyError(mContext.getResources().getString(R.string.occur_error));
                    } else {
                        // The current order counts as one more. With payAfterOrderNum 3, a
                        // customer with 2 past orders gives 3 <= 3 and is refused, while 3 past
                        // orders gives 4 and goes on.
                        if (customerSelected.getCustomerOrderCount() + 1 <= pointDataInfor.getPayAfterOrderNum()) {
                            mView.showDialogNotifyError(mContext.getResources().getString(R.string.customer_order_not_enough_pay));
                        } else {
                            countSuggestionPoint();
                        }
                    }
                }

                @Override
                public void onFailed(String txtFailed) {
                    mView.stopLoading();
                    mView.showDialogNotifyError(mContext.getResources().getString(R.string.cannot_get_settings_point));
                }
            });
        } else {
            mView.stopLoading();
            mView.showDialogNotifyError(mContext.getResources().getString(R.string.dialog_no_connect_network));
        }
    }

    private void countSuggestionPoint() {
        mView.showNameCustomer();
        // The amount still owed: 60000 due with 9500 paid leaves 50500.
        double amountNeedPay = amountToPay - amountHavePaid;
        int valueOfPoint = pointDataInfor.getConversionPointValue();
        double priceCash = pointDataInfor.getConversionPointCash();
        // Truncated toward zero: 50500 left at priceCash 1000 gives 50 blocks of valueOfPoint points.
        int pointNeedPay = (int) (amountNeedPay / priceCash) * valueOfPoint;

        // Suggests the smaller of the points needed and the points held. With valueOfPoint 10, the
        // 50 blocks make 500 points, and a customer holding 320 gets 320.
        if (customerSelected.getTotal_point() >= pointNeedPay) {
            pointEnter = pointNeedPay;
        } else {
            pointEnter = customerSelected.getTotal_point();
        }
        // only whole blocks of valueOfPoint points are converted
        double priceConvert = (double) (pointEnter / valueOfPoint) * priceCash;
        this.priceChange = priceConvert;

        mView.changeValuePoint(pointEnter + "");
        mView.changeValueChange(priceFormat.format(priceConvert));

        // The cash value of the whole balance, shown next to the point total, rounded down to
        // whole blocks in the same way.
        double priceCustomer = (double) (customerSelected.getTotal_point() / valueOfPoint) * priceCash;

        mView.showCurrentCustomerPoint(mContext.getResources().getString(R.string.current_cusstomer_point) + " " + customerSelected.getTotal_point() +
                " = " + priceFormat.format(priceCustomer));
        mView.showAmountNeedPay(mContext.getResources().getString(R.string.amount_need_pay) + " " + priceFormat.format(amountNeedPay));
        mView.showInformationPointSetting(valueOfPoint + " " + mContext.getResources().getString(R.string.customer_point)
                + " = " + priceFormat.format(priceCash));
    }

    @Override
    public void changePointToValue() {
        // Needs customerSelected and pointDataInfor from the load chain, and the activity has
        // already put the new number in pointEnter. A refusal restores both the field text and
        // pointEnter from bakupPoint. With a balance of 300, "300" plus "0" gives 3000, which is
        // refused, and the field goes back to "300".
        if (pointEnter > customerSelected.getTotal_point()) {
            mView.changeValuePoint(bakupPoint);
            mView.showToastAlert(mContext.getResources().getString(R.string.larger_than_current_point));
            pointEnter = Integer.parseInt(bakupPoint);
            return;
        }

        double amountNeedPay = amountToPay - amountHavePaid;
        int valueOfPoint = pointDataInfor.getConversionPointValue();
        double priceCash = pointDataInfor.getConversionPointCash();

        double priceConvert = (double) (pointEnter / valueOfPoint) * priceCash;

        // Points worth more than the amount still owed are refused too. With 50500 left at 10
        // points per 1000, entering 510 gives 51000 and rolls back.
        if (priceConvert > amountNeedPay) {
            mView.changeValuePoint(bakupPoint);
            mView.showToastAlert(mContext.getResources().getString(R.string.over_point));
            pointEnter = Integer.parseInt(bakupPoint);
            return;
        }

        // priceChange is updated only when both checks pass, so a refused entry leaves the
        // previous value in place.
        this.priceChange = priceConvert;
        mView.changeValueChange(priceFormat.format(priceConvert));
    }
}
