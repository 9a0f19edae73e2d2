/*
 * Presenter for a customer search screen: it checks the typed keyword, then either searches
 * customers on the server or, with no network, in the local database, and shows the matches
 * through the shared listCustomers and adapter. Online results are converted field by field from
 * server models into CustomerModel objects on a background thread; the view is updated on the main
 * thread. quickAddCustomer registers a new customer on the server from just the keyword, stores it
 * locally under the server's id, then reads it back and hands it to the view. Each Rx subscription
 * goes into the caller's CompositeDisposable, so the caller decides when pending work is
 * cancelled.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.ServerCustomerModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultCustomerServer;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewCustomer;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * The caller must assign listCustomers and adapter before a search returns rows, because this
 * class never creates them and both search paths write into them.
 */
public class SearchCustomerPresenter implements SearchCustomerContracts.Presenter {
    /**
     * Owned by the caller; every subscription made here is added to it, so disposing it drops
     * pending results and view callbacks.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * createCustomer casts this to Activity, so it must be an Activity when that method is used.
     */
    private Context mContext;
    private SearchCustomerContracts.SearchCustomerView mView;
    private Activity activity;
    /**
     * Holds the server id of the last customer made by quickAddCustomer.
     */
    private String idCustomerNew = "";
    /**
     * Filled in place by searchCustomer: it is cleared and refilled rather than replaced, so the
     * same list object is kept across searches.
     */
    public List<CustomerModel> listCustomers;
    public ResultSearchCustomerAdapter adapter;
    /**
     * True after an online search or a connected checkSearchMode call, false after an offline one.
     */
    public boolean isOnlineSearch = true;

    public SearchCustomerPresenter(Context mContext, Activity activity, SearchCustomerContracts.SearchCustomerView mView, CompositeDisposable compositeDisposable) {
        this.mContext = mContext;
        this.mView = mView;
        this.activity = activity;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Returns true when the local database returns at least one customer for this name, and false
     * for an empty list; quickAddCustomer uses it to refuse a duplicate name before any network
     * call.
     */
    private Boolean checkNameCustomer(String name) {
        List<CustomerModel> list = WorkWithDb.getInstance().getCustomerByName(name);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void checkSearchMode() {
        // Only records which mode applies; searchCustomer checks connectivity again itself, so the
        // two can differ if the network changes in between.
        if (CheckingInternet.checkingInternet(mContext)) {
            isOnlineSearch = true;
        } else {
            isOnlineSearch = false;
        }
    }

    @Override
    public void createCustomer(String input) {
        // Opens the full create form with the typed text passed as "input" and "flag" set to 0;
        // the result returns to the activity's onActivityResult under request code 101.
        Intent iCus = new Intent(mContext, CreateNewCustomer.class);
        iCus.putExtra("flag", 0);
        iCus.putExtra("input", input);
        ((Activity) mContext).startActivityForResult(iCus, 101);
        // The dialog is closed right after the form starts, whatever the form later returns.
        mView.cancelDialog();
    }

    @Override
    public void quickAddCustomer(String keyword) {
        // An empty or null keyword shows an error on the search box and nothing else runs: no
        // progress, no network call.
        if (TextUtils.isEmpty(keyword)) {
            mView.setError(mContext.getResources().getString(R.string.please_enter_key_to_search));
            return;
        }
        // close keyboard
        mView.hideKeyboard();

        // hide all view result
        mView.hideAllViewContent();

        // check name duplicated
        if (!checkNameCustomer(keyword)) {
            // Reached only when no local customer has this name; otherwise the final else shows
            // the name-exists toast and the progress indicator is never started.
            mView.setNormalSeachBox();

            // if online
            if (CheckingInternet.checkingInternet(mContext)) {
                // new customerModel
                CustomerModel customerModel = new CustomerModel();

                // check input is not phone number
                if (!GetDataToCommunicate.isPhoneNumber(keyword))
                    customerModel.setName(keyword);
                else {
                    // A keyword that looks like a phone number is stored as both phone and name,
                    // so "0901234567" gives name "0901234567" and tel "0901234567"; any other text
                    // gives a name only.
                    customerModel.setNumberPhone(keyword);
                    customerModel.setName(keyword);
                }

                // init for retrofit request
                Map<String, String> mapCreateCustomer = new HashMap<>();
                // The request carries every field the server form has; fields this quick add
                // cannot know are sent as empty strings, and customerflg "1" with supplierflg "0"
                // marks the record as a customer, not a supplier.
                mapCreateCustomer.put("name", GetDataToCommunicate.convertObjectToString(customerModel.getName()));
                mapCreateCustomer.put("tel", GetDataToCommunicate.convertObjectToString(customerModel.getNumberPhone()));
                mapCreateCustomer.put("address", GetDataToCommunicate.convertObjectToString(customerModel.getAddress()));
                mapCreateCustomer.put("email", GetDataToCommunicate.convertObjectToString(customerModel.getEmail()));
                mapCreateCustomer.put("extra_info1", GetDataToCommunicate.convertObjectToString(customerModel.getExtraInfo1()));
                mapCreateCustomer.put("extra_info2", GetDataToCommunicate.convertObjectToString(customerModel.getExtraInfo2()));
                mapCreateCustomer.put("customer_code", "");
                mapCreateCustomer.put("priceplan", "");
                mapCreateCustomer.put("customerflg", "1");
                mapCreateCustomer.put("supplierflg", "0");
                mapCreateCustomer.put("token", GetDataToCommunicate.returnToken(mContext));
                mapCreateCustomer.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
                mapCreateCustomer.put("birthday", "");
                mapCreateCustomer.put("fee_ship", "");
                mapCreateCustomer.put("price_policy_id", "");
                mapCreateCustomer.put("customer_sex", "");
                mapCreateCustomer.put("paymentmethod", "");
                mapCreateCustomer.put("extra_properties", "");

                // The progress indicator started here is stopped only by the error handler or by
                // the completion handler below.
                mView.startProgress();

                // rx java
                Observable<ResultCustomerServer> resultCustomerServerObservable = Observable.create(emitter -> {
                    try {
                        // Wraps Retrofit's callback call in an Observable: a successful HTTP
                        // response with a body whose status is exactly "success" emits once and
                        // completes; any other status, a null status, an empty body, an HTTP error
                        // or a transport failure ends as onError.
                        ApiUtils.getCustomerService().onAddListener(mapCreateCustomer).enqueue(new Callback<ResultCustomerServer>() {
                            @Override
                            public void onResponse(Call<ResultCustomerServer> call, Response<ResultCustomerServer> response) {
                                if(response.isSuccessful() && response.body() != null) {
                                    ResultCustomerServer resultCustomerServer = response.body();
                                    if(resultCustomerServer.getStatus() != null && resultCustomerServer.getStatus().equals("success")) {
                                        emitter.onNext(resultCustomerServer);
                                        emitter.onComplete();
                                    }else emitter.onError(new Exception(""));
                                }else emitter.onError(new Exception(""));
                            }

                            @Override
                            public void onFailure(Call<ResultCustomerServer> call, Throwable t) {
                                emitter.onError(new Exception());
                            }
                        });
                    }catch (Exception e) {
                        // Catches exceptions thrown while building or enqueuing the call, so they
                        // reach the same error handler as a failed response.
                        emitter.onError(e);
                    }
                });

                // One-slot array so the lambdas below can write and read the created id; a plain
                // local String could not be reassigned inside them.
                final String[] createdCustomerId = new String[1];
                compositeDisposable.add(resultCustomerServerObservable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .flatMap(resultCustomerServer -> {
                            // The local record is built from the same map that was sent to the
                            // server, so the stored fields match what the server got rather than
                            // the customerModel above.
                            CustomerModel newCustomer = new CustomerModel();
                            newCustomer.setName(GetDataToCommunicate.convertObjectToString(mapCreateCustomer.get("name")));
                            newCustomer.setBirthday(mapCreateCustomer.get("birthday"));
                            newCustomer.setNumberPhone(mapCreateCustomer.get("tel"));
                            newCustomer.setAddress(mapCreateCustomer.get("address"));
                            newCustomer.setEmail(mapCreateCustomer.get("email"));
                            newCustomer.setExtraInfo1(mapCreateCustomer.get("extra_info1"));
                            newCustomer.setExtraInfo2(mapCreateCustomer.get("extra_info2"));
                            newCustomer.setCode(mapCreateCustomer.get("customer_code"));
                            // The priceplan sent was "", which this conversion reads as zero, so a
                            // quick-added customer gets price 0.
                            newCustomer.setPrice(GetDataToCommunicate.parseStringToIntDefaultZero(mapCreateCustomer.get("priceplan")));
                            newCustomer.setFlag_customer(GetDataToCommunicate.parseStringToInt(mapCreateCustomer.get("customerflg")));
                            newCustomer.setSupplier_customer(GetDataToCommunicate.parseStringToInt(mapCreateCustomer.get("supplierflg")));

                            // server id of the created customer
                            newCustomer.setCustomerId(GetDataToCommunicate.convertObjectToString(resultCustomerServer.getData()));
                            newCustomer.setFeeShip(0.0);
                            newCustomer.setPricePolicyId("");
                            newCustomer.setCustomerOrderCount(0);
                            newCustomer.setSex(0);
                            newCustomer.setExtraProperties("");
                            newCustomer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero("0"));

                            // The server id is carried from the background insert step to the
                            // main-thread callback below in a holder local to this call, so a
                            // second quick add started before this one finishes cannot overwrite it.
                            idCustomerNew = createdCustomerId[0] = newCustomer.getCustomerId();

                            // The local insert runs inside flatMap so it happens only after the
                            // server accepted the customer; its Boolean result drives the success
                            // or error branch below.
                            return Observable.just(WorkWithDb.getInstance().insert(newCustomer));
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // True means the local insert succeeded; false means the server has
                            // the customer but the local store does not, which is reported as a
                            // register error.
                            if(integer) {
                                mView.showToastSuccess( mContext.getResources().getString(R.string.message_success_add_customer));
                                // return the created customer to the view
                                if (!TextUtils.isEmpty(createdCustomerId[0])) {
                                    // Reads the stored record back by server id off the main
                                    // thread, so the view gets the database's copy including any
                                    // values the store fills in.
                                    Observable<CustomerModel> customerModelObservable = Observable.create(emitter -> {
                                        CustomerModel customerReturn = WorkWithDb.getInstance()
                                                .getCustomerBySvId(createdCustomerId[0]);
                                        emitter.onNext(customerReturn);
                                        emitter.onComplete();
                                    });
                                    // A null lookup is filtered out, so in that case the view is
                                    // not called and no error is shown.
                                    compositeDisposable.add(customerModelObservable
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                            .filter(createdCustomer -> createdCustomer != null)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(createdCustomer -> mView.returnCustomerSelectAfterCreate(createdCustomer),
                                                    throwable -> mView.showToastError( mContext.getResources().getString(R.string.occur_error))));
                                }
                            } else {
                                mView.showToastError(mContext.getResources().getString(R.string.message_error_register_customer_on_server));
                            }
                        },
                        throwable -> {
                            mView.showToastError( mContext.getResources().getString(R.string.message_error_register_customer_on_server));
                            mView.stopProgress();
                        },
                                ()->{
                            // Runs after the insert result has been delivered; the read-back above
                            // is a separate subscription and may finish after progress has
                            // stopped.
                            mView.stopProgress();
                                }));
            }else mView.showToastError(mContext.getResources().getString(R.string.dialog_no_connect_network));
        }else mView.showToastError( mContext.getResources().getString(R.string.customer_name_exist));
    }

    @Override
    public void scanCustomer() {
        // ZXing's integrator is built on the activity, so the scan result comes back through that
        // activity's onActivityResult.
        IntentIntegrator intent = new IntentIntegrator(activity);

        intent.setOrientationLocked(false);
        // Accepts every barcode format ZXing supports, and unlocking orientation lets the scanner
        // follow device rotation.
        intent.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);

        intent.setPrompt(mContext.getResources().getString(R.string.scanning_barcode));
        intent.initiateScan();
        // As in createCustomer, the dialog closes as soon as the scanner is launched.
        mView.cancelDialog();
    }

    @Override
    public void searchCustomer(String keyword) {
        // Same empty-keyword guard as quickAddCustomer: only the error is shown and no search mode
        // is chosen.
        if (TextUtils.isEmpty(keyword)) {
            mView.setError(mContext.getString(R.string.please_enter_key_to_search));
            return;
        }

        mView.setNormalSeachBox();
        mView.hideKeyboard();
        mView.hideAllViewContent();

        // Connectivity is tested at each search, so isOnlineSearch always reflects the mode of the
        // latest search.
        if (CheckingInternet.checkingInternet(mContext)) {
            // if online search customer on server
            isOnlineSearch = true;

            // init for retrofit request
            Map<String, String> requestMap = new HashMap<>();
            // The server search is scoped by the stored token and shop id plus the raw keyword.
            requestMap.put("token", GetDataToCommunicate.returnToken(mContext));
            requestMap.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
            requestMap.put("keyword", keyword);

            mView.startProgress();

            // rx java
            Observable<ResultServerCustomer> serverCustomerObservable = Observable.create(emitter -> {
                try {
                    CustomerData customerData = new CustomerData();
                    // runGetList prepares the call and execute() runs it synchronously, which is
                    // allowed here because this block runs on the thread chosen by subscribeOn,
                    // not the main thread.
                    customerData.runGetList(requestMap);
                    Response<ResultServerCustomer> response = customerData
                            .getServerCustomerCallback()
                            .execute();
                    // if return success response server
                    if(response.isSuccessful() && response.body() != null) {
                        ResultServerCustomer resultServerCustomer = response.body();
                        // Only a status of exactly "success" yields data; any other status,
                        // including null, becomes an error toast.
                        if(resultServerCustomer.getStatus() != null && resultServerCustomer.getStatus().equals("success")) {
                            emitter.onNext(resultServerCustomer);
                            emitter.onComplete();
                        } else emitter.onError(new Exception());
                    } else emitter.onError(new Exception());
                }catch (Exception e) {
                    emitter.onError(e);
                }
                // After onComplete or onError has already ended the stream, this extra onComplete
                // is ignored by the emitter.
                emitter.onComplete();
            });

            compositeDisposable.add(serverCustomerObservable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .filter(resultServerCustomer -> resultServerCustomer != null)
                    .flatMap(resultServerCustomer -> {
                        // A fresh list per response, so the shared listCustomers is touched only
                        // on the main thread in subscribe.
                        List<CustomerModel> listCustomers = new ArrayList<>();

                        // A success response with no data array becomes an empty list, which the
                        // view shows as not found.
                        if(resultServerCustomer.getData() == null)
                            return Observable.just(listCustomers);

                        for (ServerCustomerModel serverCustomerModel : resultServerCustomer.getData()) {
                            CustomerModel customerModel = new CustomerModel();

                            // Each server row is copied into a CustomerModel; string fields pass
                            // through convertObjectToString and numeric strings through the parse
                            // helpers.
                            customerModel.setCustomerId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getId()));
                            customerModel.setFeeShip(GetDataToCommunicate.parseStringToDouble(serverCustomerModel.getFeeShip()));

                            customerModel.setNumberPhone(serverCustomerModel.getTel());
                            customerModel.setName(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getName()));
                            customerModel.setBirthday(serverCustomerModel.getBirthday());
                            customerModel.setAddress(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getAddress()));
                            customerModel.setEmail(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getEmail()));
                            customerModel.setExtraInfo1(serverCustomerModel.getExtraInfo1());
                            customerModel.setExtraInfo2(serverCustomerModel.getExtraInfo2());
                            customerModel.setCode(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getCode()));
                            // A non-numeric value such as "" is read as zero.
                            customerModel.setPrice((serverCustomerModel.getPriceplan() == null) ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getPriceplan()));
                            // A null flag is taken as 0; otherwise the string is parsed with zero
                            // as fallback, e.g. "1" gives 1 and "" gives 0.
                            customerModel.setFlag_customer((serverCustomerModel.getCustomerflg() == null) ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getCustomerflg()));
                            customerModel.setSupplier_customer(serverCustomerModel.getSupplierflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getSupplierflg()));

                            customerModel.setPricePolicyId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getPricePolicyId()));
                            customerModel.setSex(GetDataToCommunicate.parseStringToInt(serverCustomerModel.getCustomerSex()));
                            customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getPaymentMethod()));
                            customerModel.setExtraProperties(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getExtraProperties()));
                            customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getCustomerOrderCount()));
                            customerModel.setAutoDebtFlg(GetDataToCommunicate.convertObjectToInt(serverCustomerModel.getAutoDebtFlg()));
                            // Point and amount totals are narrowed with intValue or doubleValue,
                            // and a missing total becomes 0.
                            customerModel.setTotal_point(serverCustomerModel.getTotalPoint() != null ? serverCustomerModel.getTotalPoint().intValue() : 0);
                            customerModel.setTotal_earn_point(serverCustomerModel.getTotalEarnPoint() != null ? serverCustomerModel.getTotalEarnPoint().intValue() : 0);
                            customerModel.setTotal_remain_amount(serverCustomerModel.getTotalRemainAmount() != null ? serverCustomerModel.getTotalRemainAmount().intValue() : 0);
                            customerModel.setTotal_buy_amount_fix(serverCustomerModel.getTotalBuyAmount() != null ? serverCustomerModel.getTotalBuyAmount().doubleValue() : 0);
                            customerModel.setTotal_remain_amount(serverCustomerModel.getTotalRemainAmount() != null ? serverCustomerModel.getTotalRemainAmount() : 0);
                            customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getMemberCardType()));
                            customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getRankCardStartDate()));
                            customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getRankCardExpireDate()));
                            customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getCustomerGroupId()));
                            listCustomers.add(customerModel);
                        }
                        return Observable.just(listCustomers);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listCustomers2 -> {
                                // On a non-empty result the shared list is replaced entry by
                                // entry, the keyword is passed to the adapter and the adapter is
                                // told to redraw before the result view is shown.
                                if (listCustomers2.size() > 0) {
                                    // if have return result
                                    this.listCustomers.clear();
                                    this.listCustomers.addAll(listCustomers2);
                                    adapter.setmSearchTag(keyword);
                                    adapter.notifyDataSetChanged();
                                    mView.showViewResult();
                                }
                                else mView.showViewNotifyNotFound();
                            },
                            throwable -> {
                                // Covers request failures, non-success statuses and conversion
                                // exceptions; the completion handler does not run after an error,
                                // hence the stopProgress here.
                                mView.showToastError(mContext.getResources().getString(R.string.occur_error));
                                mView.stopProgress();
                            },
                            () -> mView.stopProgress()));
        }else {
            // if local search customer
            isOnlineSearch = false;

            mView.startProgress();

            Observable<List<CustomerModel>> customerModelObservable = Observable.create(emitter -> {
                try {
                    // The local query gets the keyword and "flag_customer"; its result goes to the
                    // view unchanged, with no conversion step.
                    List<CustomerModel> customers = WorkWithDb.getInstance().searchCustomerLimit(keyword, "flag_customer");
                    emitter.onNext(customers);
                    emitter.onComplete();
                } catch (Exception e) {
                    // A database exception ends the stream with onError, so the error toast is
                    // shown and progress stopped by the handler below.
                    emitter.onError(e);
                }
                emitter.onComplete();
            });

            compositeDisposable.add(customerModelObservable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .filter(customerModels -> customerModels != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listCustomers3 -> {
                                // Same update as the online branch, except the result view is
                                // shown before the list and adapter are refreshed; both happen in
                                // one main-thread callback.
                                if (listCustomers3.size() > 0) {
                                    mView.showViewResult();
                                    listCustomers.clear();
                                    listCustomers.addAll(listCustomers3);
                                    adapter.setmSearchTag(keyword);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty local result shows the not-found view and leaves
                                    // the previous list contents in place.
                                    mView.showViewNotifyNotFound();
                                }
                            },
                            throwable -> {
                                mView.showToastError( mContext.getString(R.string.occur_error));
                                mView.stopProgress();
                            },
                            () -> {
                                // Completion stops progress; a null list filtered out above still
                                // completes and reaches this handler.
                                mView.stopProgress();
                            }));
        }
    }
}
