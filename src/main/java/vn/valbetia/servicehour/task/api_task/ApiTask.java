/*
 * Runs one of nineteen server sync jobs on an AsyncTask worker thread, chosen by an integer tag,
 * and reports success or failure for that tag to an ApiCallback. The caller sets the tag and
 * callback, then executes the task, and doInBackground dispatches to one job method. Jobs 1, 2, 4,
 * 5 and 7 call Retrofit synchronously and rewrite local tables through WorkWithDb. The other jobs
 * either hand off to repository singletons or enqueue a Retrofit call, and report later from a
 * listener. Every outcome goes through sendSuccess or sendFailed into sendMessage and then to the
 * Handler, which calls the callback only when the task was built with isSendResult true.
 */
package vn.valbetia.servicehour.task.api_task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.PermissionModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.remote.model.card_rank.CardRankServer;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.ServerCustomerModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultStaff;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTimeWorkStaff;
import vn.valbetia.servicehour.data.remote.model.get_server.StaffServerModel;
import vn.valbetia.servicehour.data.remote.model.login.WalletServerModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginListChainModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginStatusModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.data.remote.model.role.ResponseSyncRole;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseAllShift;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;
import vn.valbetia.servicehour.data.remote.model.voucher.VoucherDataServer;
import vn.valbetia.servicehour.data.repository.card_rank.DataSourceCardRank;
import vn.valbetia.servicehour.data.repository.card_rank.ReposityCardRank;
import vn.valbetia.servicehour.data.repository.extracustomer_property.DataSourceExtraProperty;
import vn.valbetia.servicehour.data.repository.extracustomer_property.RepositoryExtraProperty;
import vn.valbetia.servicehour.data.repository.price_group.DataSourcePriceGroup;
import vn.valbetia.servicehour.data.repository.price_group.RepositoryPriceGroup;
import vn.valbetia.servicehour.data.repository.price_policy.DataSourcePricePolicy;
import vn.valbetia.servicehour.data.repository.price_policy.RepositoryPricePolicy;
import vn.valbetia.servicehour.data.repository.print_template.DataSourcePrintTemplate;
import vn.valbetia.servicehour.data.repository.print_template.RepositoryPrintTemplate;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.data.repository.setting_status.DataSourceOrderStatus;
import vn.valbetia.servicehour.data.repository.setting_status.RepositoryOrderStatus;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.data.repository.voucher.DataSourceVoucher;
import vn.valbetia.servicehour.data.repository.voucher.ReposityVoucher;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.presentation.server_interface.GetUnit;
import vn.valbetia.servicehour.presentation.server_interface.LoginInterface;
import vn.valbetia.servicehour.presentation.server_interface.RegisterServer;
import vn.valbetia.servicehour.presentation.server_interface.RegisterTimeWorkServer;
import vn.valbetia.servicehour.presentation.server_interface.role.RoleService;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Each instance runs a single job, because an AsyncTask can be executed only once; syncing several
 * tags needs one task per tag. The Void result is unused, and all output travels as Handler
 * messages.
 */
public class ApiTask extends AsyncTask<Void, Void, Void> {
    /**
     * Bundle key for the outcome: sendSuccess writes 1 and sendFailed writes 0.
     */
    public static final String MESSAGE_TYPE_EVENT = "MESSAGE_TYPE_EVENT";
    /**
     * Bundle key for the job tag, always equal to the tagTask value that was dispatched, so one
     * callback shared by several tasks can tell their results apart.
     */
    public static final String MESSAGE_TAG_EVENT = "MESSAGE_TAG_EVENT";

    /**
     * Used to read the current token and shop id, the login preferences file and string-array
     * resources, and held for the task's whole life.
     */
    Context mContext;
    ApiCallback mApiCallback;
    /**
     * Defaults to 0, so the price group job runs if setTagTask is never called before execute.
     */
    int tagTask;
    /**
     * Stays false with the one-argument constructor; outcomes are still posted, but the Handler
     * drops them.
     */
    boolean mIsSendResult = false;
    /**
     * Created in a field initializer during construction, so it is bound to the Looper of the
     * thread that builds the task, which must have one, such as the main thread. Every result is
     * delivered on that thread, whether it was sent from the worker thread, a Retrofit callback or
     * a repository listener.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Messages without the type key are ignored.
            if (message.getData().containsKey(MESSAGE_TYPE_EVENT)) {
                int events = message.getData().getInt(MESSAGE_TYPE_EVENT);
                int tag = message.getData().getInt(MESSAGE_TAG_EVENT);
                switch (events) {
                    // Type 1 means success; any other value, including the 0 sent by sendFailed,
                    // falls to failure.
                    case 1:
                        // When mIsSendResult is true, mApiCallback must be set through
                        // setmApiCallback before the first result arrives, because it is called
                        // without a null check.
                        if (mIsSendResult) {
                            mApiCallback.onSuccess(tag);
                        }
                        break;
                    default:
                        if (mIsSendResult) {
                            mApiCallback.onFailed(tag);
                        }
                        break;

                }
            }
            // Returning false lets the Handler fall through to its own handleMessage, which this
            // instance does not override, so nothing more happens.
            return false;
        }
    });


    /**
     * A task built this way runs its job but never reports the outcome.
     */
    public ApiTask(Context context) {
        mContext = context;
    }

    /**
     * Pass true to have outcomes forwarded to the callback.
     */
    public ApiTask(Context context, boolean isSendResult) {
        mContext = context;
        mIsSendResult = isSendResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Values outside 0 to 18 run nothing and post no message, so a caller waiting for a
        // callback never hears back. Jobs 1, 2, 4, 5 and 7 block this worker thread on Retrofit
        // execute() and report before doInBackground returns. The others return at once and report
        // later from a listener or a Retrofit callback.
        switch (tagTask) {
            case 0:
                runPriceGroup();
                break;
            case 1:
                runUnit();
                break;
            case 2:
                runStaff();
                break;
            case 3:
                runCategoryTransaction();
                break;
            case 4:
                runShift();
                break;
            case 5:
                runCustomer();
                break;
            case 6:
                runShop();
                break;
            case 7:
                runRole();
                break;
            case 8:
                runTableArea();
                break;
            case 9:
                runFood();
                break;
            case 10:
                runTimeWorkStaff();
                break;
            case 11:
                runShiftTransfer();
                break;
            case 12:
                runPromotion();
                break;
            case 13:
                runPricePolicy();
                break;
            case 14:
                runExtraPropertyCustomer();
                break;
            case 15:
                getPrintTemplate();
                break;
            case 16:
                getOrderStatus();
                break;
            case 17:
                getVoucher();
                break;
            case 18:
                getCartRank();
                break;
        }
        // Nothing is returned, because results are reported through messages rather than
        // onPostExecute.
        return null;
    }

    /**
     * Sends the token and the shop id from the login preferences. The CardRankServer payload is
     * not read here, and only the outcome is reported under tag 18.
     */
    private void getCartRank() {
        Map<String, String> data = new HashMap<>();
        // Reads the token with the application-wide context rather than mContext.
        data.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        String mainAccountId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        data.put("shop_id", mainAccountId);
        ReposityCardRank.getInstance().getAllCardRank(data, new DataSourceCardRank.OnGetDataCardRankListener() {
            @Override
            public void onGetSuccess(CardRankServer cardRankServer) {
                sendSuccess(18);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(18);
            }
        });
    }

    /**
     * Uses the same request shape as the card rank job; the voucher payload is ignored and only
     * the outcome is reported under tag 17.
     */
    private void getVoucher() {
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        String mainAccountId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        data.put("shop_id", mainAccountId);
        ReposityVoucher.getInstance().getAllVoucher(data, new DataSourceVoucher.OnVoucherListener() {
            @Override
            public void onGetSuccess(VoucherDataServer voucherDataServer) {
                sendSuccess(17);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(17);
            }
        });
    }

    /**
     * The repository builds its own request. Its success or failure maps directly to tag 16.
     */
    private void getOrderStatus() {
        RepositoryOrderStatus.getInstance().getAllOrderStatus(new DataSourceOrderStatus.GetAllDataListener() {
            @Override
            public void onSuccess() {
                sendSuccess(16);
            }

            @Override
            public void onFailure() {
                sendFailed(16);
            }
        });
    }

    /**
     * The print template repository needs no arguments, and its outcome is reported under tag 15.
     */
    private void getPrintTemplate() {
        RepositoryPrintTemplate.getInstance().getPrintTemplate(new DataSourcePrintTemplate.OnGetPrintTemplate() {
            @Override
            public void onFailed(String error) {
                sendFailed(15);
            }

            @Override
            public void onGetSuccess() {
                sendSuccess(15);
            }

        });
    }


    /**
     * The onGetFailed and onFailed listener methods both report failure, so the callback cannot
     * tell the two apart. The returned list is ignored and the outcome goes out under tag 13.
     */
    private void runPricePolicy() {
        RepositoryPricePolicy.getInstance().getAll(new DataSourcePricePolicy.OnPricePolicyListener.OnGetAllPricePolicy() {
            @Override
            public void onGetSuccess(List<PricePolicyModel> listPricePolicy) {
                sendSuccess(13);
            }

            @Override
            public void onGetFailed(String error) {
                sendFailed(13);
            }

            @Override
            public void onFailed(String error) {
                sendFailed(13);
            }
        });
    }

    /**
     * Follows the same pattern as the price policy job: both failure paths report failure under
     * tag 14, and the returned list is ignored.
     */
    private void runExtraPropertyCustomer() {
        RepositoryExtraProperty.getInstance().getAll(new DataSourceExtraProperty.OnExtraPropertyListener.OnGetAll() {
            @Override
            public void onGetSuccess(List<ExtraCustomerPropertyModel> listExtraProperty) {
                sendSuccess(14);
            }

            @Override
            public void onGetFailed(String error) {
                sendFailed(14);
            }

            @Override
            public void onFailed(String error) {
                sendFailed(14);
            }
        });
    }

    /**
     * Only the server fetch outcome is reported, under tag 12.
     */
    private void runPromotion() {
        RepositoryPromotion.getInstance().getAllPromotionFromServer(new DataSourcePromotion.OnPromotionListener.OnGetPromotionFromServer() {
            @Override
            public void onGetFromServerSuccess() {
                sendSuccess(12);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(12);
            }
        });
    }

    /**
     * Passes true to the repository and ignores the returned list; the outcome is reported under
     * tag 11.
     */
    private void runShiftTransfer() {
        RepositoryShiftTransferLocal.getInstance().getRecentlyShiftLocal(true, new DataSourceShiftTransferLocal.OnGetAllLocalListener() {
            @Override
            public void onGetAllLocalSuccess(List<ShiftTransferModel> allShiftTransferLocal) {
                sendSuccess(11);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(11);
            }
        });
    }

    /**
     * Loads in two steps under one tag: areas first, then tables only if the areas load. A success
     * under tag 8 means both loaded, and a failure means either step failed.
     */
    private void runTableArea() {
        RepositoryTable.getInstance().getAllArea(new DataSourceTable.OnGetAll() {
            @Override
            public void onGetSuccess() {
                getTableFormServer();
            }

            @Override
            public void onFailed(String result) {
                sendFailed(8);
            }
        });
    }

    /**
     * Second step of the table job, reached only from a successful area load.
     */
    private void getTableFormServer() {
        RepositoryTable.getInstance().getAllTable(new DataSourceTable.OnGetAll() {
            @Override
            public void onGetSuccess() {
                sendSuccess(8);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(8);
            }
        });
    }

    /**
     * Fetches shop info under tag 6, using the no-argument returnToken rather than the context
     * variant the other jobs use. Only on success does it go on to start the chain-store and
     * wallet refresh in loginProcess.
     */
    private void runShop() {
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken());
        String mainAccountId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        data.put("shop_id", mainAccountId);
        RepositoryShopInfo.getInstance().getShopInfo2(data, new DataSourceShopInfo.OnGetShopInfo() {
            @Override
            public void onSuccess(ResultShopInfor resultGetShopInfo) {
                // loginProcess only enqueues requests and returns at once, so the success below is
                // sent before login finishes.
                loginProcess();
                sendSuccess(6);

                // Stores the shop name under SHOP_NAME; the response data is read without a null
                // check.
                SharedPreferenceManage.getInstance().putString("SHOP_NAME", resultGetShopInfo.getData().getShopName());
                // Any non-null, non-zero cancel reason value stores true, and null or 0 stores
                // false. For example, 2 gives true and 0 gives false.
                if (resultGetShopInfo.getData().getRequestCancelReason() != null && resultGetShopInfo.getData().getRequestCancelReason() != 0) {
                    SharedPreferenceManage.getInstance().putBoolean("Key_Request_Cancel_Reason", true);
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("Key_Request_Cancel_Reason", false);
                }
            }

            @Override
            public void onFail() {
                // On failure loginProcess is not started, and the shop name and cancel reason flag
                // keep their previous values.
                sendFailed(6);
            }
        });
    }


    /**
     * Chains two asynchronous logins. The first uses the main shop token to fetch the chain list
     * and rewrite chain accounts and shop rows. The second starts only inside the first one's
     * usable response, uses the current token and rewrites wallet cards. Neither login reports
     * anything to ApiCallback.
     */
    private void loginProcess() {

        // run prepares the login call with the given arguments, and getCallbackLogin returns it
        // for enqueuing.
        LoginInterface loginInterface = new LoginInterface();
        //request list chain
        loginInterface.run(GetDataToCommunicate.returnMainShopToken(mContext), "", "", "", GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());
        loginInterface.getCallbackLogin().enqueue(new Callback<LoginStatusModel>() {
            @Override
            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                // A null body or a status of "error" skips both the chain update and the second
                // login, so nothing is stored.
                if (response.body() != null && !response.body().getStatus().equals("error")) {
                    List<AccountChainStoreModel> listChainModels = new ArrayList<>();
                    List<LoginListChainModel> chainList = response.body().getData().getListChain();
                    // Stays empty unless the chain holds more than one entry and one of them is
                    // flagged "1", in which case every ShopModel row below gets that id.
                    String mainShopId = "";
                    if (chainList != null) {
                        // Stores the raw chain list as JSON, exactly as received.
                        SharedPreferenceManage.getInstance().putString("shared_data_embed_chain_list", GsonUtils.getParser().toJson(chainList));

                        // build the chain store accounts
                        for (LoginListChainModel s : chainList) {
                            AccountChainStoreModel accountChainStoreModel = new AccountChainStoreModel();
                            accountChainStoreModel.setShopName(s.getShopName());
                            accountChainStoreModel.setShopId(s.getShopId());
                            accountChainStoreModel.setAccountId(s.getAccountId());
                            accountChainStoreModel.setToken(s.getToken());
                            accountChainStoreModel.setMainShopLag(s.getMainshopflg());
                            listChainModels.add(accountChainStoreModel);
                        }


                        // More than one entry marks the login as a chain store and replaces the
                        // stored chain accounts. A single entry only clears them.
                        if (listChainModels.size() > 1) {
                            SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", true);
                            // Writes straight to the login preferences file through a
                            // SharedPreferences editor, storing the current shop id as the chain's
                            // current shop.
                            SharedPreferences.Editor chainEditor = mContext.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit();
                            chainEditor.putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", GetDataToCommunicate.returnShopId(mContext));
                            chainEditor.commit();

                            // Deletes all chain accounts before inserting, so the table reflects
                            // only the latest list.
                            WorkWithDb.getInstance().deleteAllAccountChainStore();
                            for (AccountChainStoreModel information : listChainModels) {
                                // save into database with every account include main shop
                                WorkWithDb.getInstance().insert(information);
                                //save main shop token
                                if (information.getMainShopLag().equalsIgnoreCase("1")) {
                                    // The same editor is reused after its first commit, and each
                                    // commit writes synchronously. If several entries are flagged
                                    // "1", the last one's token and shop id win.
                                    chainEditor.putString("vn.mobitouch.posapp.MAIN_SHOP_TOKEN", information.getToken());
                                    chainEditor.commit();
                                    mainShopId = information.getShopId();
                                }
                            }
                        } else {
                            WorkWithDb.getInstance().deleteAllAccountChainStore();
                        }
                        //Save into database with every account include main shop
                        for (LoginListChainModel model :
                                chainList) {
                            ShopModel shopModel = new ShopModel();
                            shopModel.setName(model.getShopName() == null ? "" : model.getShopName());
                            shopModel.setToken(model.getToken() == null ? "" : model.getToken());
                            shopModel.setShopId(model.getShopId() == null ? "" : model.getShopId());
                            shopModel.setServer_id("");
                            shopModel.setMainShop(Integer.parseInt(model.getMainshopflg()));
                            shopModel.setAccountId(model.getAccountId());
                            shopModel.setShopMainId(mainShopId);
                            WorkWithDb.getInstance().create(shopModel);
                        }
                    }

                    // The try covers only building and enqueuing the second call. Exceptions
                    // thrown later inside its callback are not caught here.
                    try {
                        LoginInterface loginInterface1 = new LoginInterface();
                        // Uses the current token from the login preferences, not the main shop
                        // token used in the first login.
                        loginInterface1.run(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token"), "", "", "", GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());
                        loginInterface1.getCallbackLogin().enqueue(new Callback<LoginStatusModel>() {
                            @Override
                            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                                if (response.body() != null && !response.body().getStatus().equals("error")) {
                                    // Cards are cleared only after a usable response, so a failed
                                    // second login keeps the old wallets.
                                    WorkWithDb.getInstance().clearData(CardModel.class);
                                    // A null wallet list leaves the card table empty after the
                                    // clear above.
                                    if (response.body().getData().getWallet() != null)
                                        for (WalletServerModel serverModel : response.body().getData().getWallet()) {
                                            CardModel cardModel = new CardModel();
                                            cardModel.setName(serverModel.getName());
                                            // A null currency denomination is stored as an empty
                                            // string.
                                            cardModel.setCurrency_denomination(serverModel.getCurrency_denomination() == null ? "" : serverModel.getCurrency_denomination());
                                            // A wallet type that is null or not numeric is stored
                                            // as 0.
                                            cardModel.setType(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.getType()));
                                            // Ties the card to the server wallet id and, below, to
                                            // the shop id from the response rather than from
                                            // preferences.
                                            cardModel.setWallet_id(serverModel.getId());
                                            cardModel.setShop_id(response.body().getData().getShopId());
                                            // A null default flag gives 0; otherwise the flag
                                            // string is parsed as an int.
                                            cardModel.setDefaultflg(serverModel.getDefaultFlg() == null ? 0 : Integer.parseInt(serverModel.getDefaultFlg()));
                                            // A missing asset currency falls back to the first
                                            // entry of the currency_unit_symbol array.
                                            cardModel.setAsset_currency(serverModel.getAsseCurrency() == null ? MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol)[0] : serverModel.getAsseCurrency());
                                            cardModel.setEWallet(GetDataToCommunicate.parseStringToIntDefaultZero(serverModel.geteWalletType()));
                                            // Stores the e-wallet info object converted to a
                                            // string.
                                            cardModel.seteWalletInfo(GetDataToCommunicate.convertObjectToString(serverModel.geteWalletInfo()));
                                            WorkWithDb.getInstance().insert(cardModel);
                                            // The default wallet sets the app currency. Its
                                            // currency's position in currency_unit_symbol is
                                            // stored as the chosen unit, and a currency not in the
                                            // array gives -1, which is stored as 0. For example, a
                                            // match at the third entry stores 2. With several
                                            // default wallets, the last one wins.
                                            if (serverModel.getDefaultFlg() != null && serverModel.getDefaultFlg().equals("1")) {
                                                int currencyUnitIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.currency_unit_symbol)).indexOf(serverModel.getAsseCurrency() == null ? "" : serverModel.getAsseCurrency());
                                                SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", currencyUnitIndex < 0 ? 0 : currencyUnitIndex);
                                                GetDataToCommunicate.replaceCurrencySymbolFormat(serverModel.getAsseCurrency());
                                            }
                                        }
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginStatusModel> call, Throwable t) {
                                // A failed second login is only logged; the cards keep their
                                // previous rows.
                                t.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginStatusModel> call, Throwable t) {
            }
        });

    }

    /**
     * Fetches customers synchronously under tag 5, using the token and shop id resolved from
     * mContext.
     */
    private void runCustomer() {
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(mContext));
        data.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        CustomerData customerData = new CustomerData();
        customerData.runGetList(data);
        Call<ResultServerCustomer> resultServerCustomerCall = customerData.getServerCustomerCallback();
        try {
            // Blocks the worker thread until the server answers or the call throws.
            Response<ResultServerCustomer> response = resultServerCustomerCall.execute();
            // Any non-2xx response reports failure before the table is touched.
            if (!response.isSuccessful()) {
                sendFailed(5);
            } else {
                ResultServerCustomer resultServerCustomer = response.body();
                // A status other than "success" reports failure with the table untouched. A null
                // body throws here, and the catch below turns that into a failure.
                if (resultServerCustomer.getStatus().equals("success")) {
                    // The table is cleared before the loop, so an exception partway through leaves
                    // only the rows inserted before it.
                    WorkWithDb.getInstance().clearData(CustomerModel.class);
                    for (int i = 0; i < resultServerCustomer.getData().size(); i++) {
                        ServerCustomerModel serverCustomerModel = resultServerCustomer.getData().get(i);
                        // When a row already exists for this server id, the server copy is not
                        // inserted and the existing row is kept as it is.
                        CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(serverCustomerModel.getId());
                        if (customer == null) {
                            CustomerModel customerModel = new CustomerModel();
                            customerModel.setCustomerId(serverCustomerModel.getId());
                            String fee_ship = serverCustomerModel.getFeeShip();
                            // Converts the fee string with parseStringToDouble before storing it.
                            customerModel.setFeeShip(GetDataToCommunicate.parseStringToDouble(fee_ship));
                            customerModel.setNumberPhone(serverCustomerModel.getTel());
                            customerModel.setName(serverCustomerModel.getName());
                            customerModel.setBirthday(serverCustomerModel.getBirthday());
                            customerModel.setAddress(serverCustomerModel.getAddress());
                            customerModel.setEmail(serverCustomerModel.getEmail());
                            customerModel.setExtraInfo1(serverCustomerModel.getExtraInfo1());
                            customerModel.setExtraInfo2(serverCustomerModel.getExtraInfo2());
                            customerModel.setCode(serverCustomerModel.getCode());
                            // Price plan, customer flag and supplier flag that are null or not
                            // numeric store 0.
                            customerModel.setPrice(serverCustomerModel.getPriceplan() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getPriceplan()));
                            customerModel.setFlag_customer(serverCustomerModel.getCustomerflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getCustomerflg()));
                            customerModel.setSupplier_customer(serverCustomerModel.getSupplierflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getSupplierflg()));
                            // Object-typed server fields such as the price policy id are stored
                            // through convertObjectToString.
                            customerModel.setPricePolicyId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getPricePolicyId()));
                            // Sex uses parseStringToInt, not the default-zero variant used for the
                            // neighbouring fields.
                            customerModel.setSex(GetDataToCommunicate.parseStringToInt(serverCustomerModel.getCustomerSex()));
                            customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getPaymentMethod()));
                            customerModel.setExtraProperties(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getExtraProperties()));
                            customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getCustomerOrderCount()));
                            // The auto-debt flag object is converted to an int.
                            customerModel.setAutoDebtFlg(GetDataToCommunicate.convertObjectToInt(serverCustomerModel.getAutoDebtFlg()));
                            // Null point and amount totals are stored as 0.
                            customerModel.setTotal_point(serverCustomerModel.getTotalPoint() != null ? serverCustomerModel.getTotalPoint() : 0);
                            customerModel.setTotal_earn_point(serverCustomerModel.getTotalEarnPoint() != null ? serverCustomerModel.getTotalEarnPoint() : 0);
                            customerModel.setTotal_buy_amount_fix(serverCustomerModel.getTotalBuyAmount() != null ? serverCustomerModel.getTotalBuyAmount() : 0);
                            customerModel.setTotal_remain_amount(serverCustomerModel.getTotalRemainAmount() != null ? serverCustomerModel.getTotalRemainAmount() : 0);
                            customerModel.setTotal_remain_amount(serverCustomerModel.getTotalRemainAmount() != null ? serverCustomerModel.getTotalRemainAmount() : 0);
                            // Membership card type and rank dates are stored as strings converted
                            // from server objects.
                            customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getMemberCardType()));
                            customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getRankCardStartDate()));
                            customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getRankCardExpireDate()));
                            customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getCustomerGroupId()));
                            WorkWithDb.getInstance().insert(customerModel);
                        }
                    }
                    // Success is reported only after every customer in the response has been
                    // processed.
                    sendSuccess(5);
                } else {
                    sendFailed(5);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null body, a parse error or a database error, reports
            // failure under tag 5.
            e.printStackTrace();
            sendFailed(5);
        }
    }

    /**
     * Public, unlike most jobs. It fetches staff synchronously under tag 2 and rewrites the staff
     * and permission rows.
     */
    public void runStaff() {
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(mContext));
        data.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        RegisterServer registerServer = new RegisterServer();
        registerServer.runGetStaffs(data);
        Call<ResultStaff> staffCall = registerServer.getCallbackGetStaff();
        try {
            Response<ResultStaff> response = staffCall.execute();
            if (!response.isSuccessful()) {
                sendFailed(2);
            } else {
                ResultStaff listStaff = response.body();
                // A null body reports failure without touching the table.
                if (listStaff != null) {
                    if (listStaff.getStatus().equals("success")) {
                        // Staff rows are cleared before the loop, so an exception partway through
                        // leaves only the rows inserted before it.
                        WorkWithDb.getInstance().clearData(StaffModel.class);
                        for (int i = 0; i < listStaff.getData().size(); i++) {
                            StaffServerModel serverModel = listStaff.getData().get(i);
                            StaffModel staffModel = new StaffModel();
                            PermissionModel permissionModel = new PermissionModel();
                            staffModel.setFullname(serverModel.getFullName());
                            staffModel.setUsername(serverModel.getUserName());
                            staffModel.setPhone(serverModel.getPhone());
                            staffModel.setAddress(serverModel.getAddress());
                            staffModel.setEmail(serverModel.getEmail());
                            staffModel.setStaffServerId(serverModel.getId());
                            staffModel.setToken(serverModel.getToken());
                            // A null role and a null order password are stored as empty strings.
                            staffModel.setPermission(serverModel.getRole_shop() == null ? "" : serverModel.getRole_shop());
                            staffModel.setOrderpass(serverModel.getOrderpass() == null ? "" : serverModel.getOrderpass());
                            staffModel.setTimeWork(serverModel.getTimework());


                            // Reads the logged-in username from the login preferences on every
                            // pass. When a staff entry matches it and a local account exists, the
                            // account's role id is replaced with that staff member's role, which
                            // keeps the signed-in user's role in step with the server.
                            String userNameCurrent = MyApp.getInstance().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).getString("vn.mobitouch.login.username", "");
                            AccountModel account = WorkWithDb.getInstance().getAccountByUserName(userNameCurrent);
                            if (userNameCurrent.equals(staffModel.getUsername()) && account != null) {
                                account.setRole_id(staffModel.getPermission());
                                WorkWithDb.getInstance().update(account);
                            }

                            // Builds one permission row per staff member, keyed by the server
                            // staff id. A null permission object throws, which the catch reports
                            // as failure.
                            permissionModel.setStaffId(serverModel.getId());
                            permissionModel.setSell(serverModel.getPermission().getSell());
                            permissionModel.setFood(serverModel.getPermission().getFood());
                            permissionModel.setReport(serverModel.getPermission().getReport());
                            permissionModel.setSetting(serverModel.getPermission().getSetting());
                            permissionModel.setTable(serverModel.getPermission().getTable());

                            // Inserts the staff row and its permission row in the same pass.
                            WorkWithDb.getInstance().insert(staffModel);
                            WorkWithDb.getInstance().insert(permissionModel);
                        }
                        sendSuccess(2);
                    } else {
                        sendFailed(2);
                    }
                } else {
                    sendFailed(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null permission object or a database error, reports
            // failure under tag 2.
            sendFailed(2);
        }
    }

    /**
     * Fetches work shifts synchronously under tag 4.
     */
    private void runShift() {
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(mContext));
        data.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        ShiftService shiftService = new ShiftService();
        shiftService.getAllShift(data);
        Call<ResponseAllShift> responseAllShiftCall = shiftService.getCallbackGetAllShift();
        try {
            Response<ResponseAllShift> response = responseAllShiftCall.execute();
            if (!response.isSuccessful()) {
                sendFailed(4);
            } else {
                ResponseAllShift responseAllShift = response.body();
                // A null body throws here and is reported as failure by the catch.
                if (responseAllShift.getStatus().equals("success")) {
                    List<ShiftServerModel> data1 = responseAllShift.getData();
                    // Null data reports success and keeps the old shifts. An empty list clears the
                    // table and inserts nothing.
                    if (data1 != null) {
                        WorkWithDb.getInstance().clearData(WorkShiftModel.class);
                        for (ShiftServerModel model :
                                data1) {
                            WorkShiftModel shiftModel = new WorkShiftModel();
                            shiftModel.setName(model.getName() == null ? "" : model.getName());
                            shiftModel.setShopServerId(model.getShop_id() == null ? "" : model.getShop_id());
                            shiftModel.setWorkShiftId(model.getId() == null ? "" : model.getId());
                            // Both timestamps are set to the sync time, because the server fields
                            // are not mapped onto them.
                            shiftModel.setTimeModified(new Date());
                            shiftModel.setTimeCreated(new Date());
                            shiftModel.setFromTime(model.getFrom_time() == null ? "" : model.getFrom_time());
                            shiftModel.setToTime(model.getTo_time() == null ? "" : model.getTo_time());
                            // A missing deletion flag is stored as "0", and other missing strings
                            // as empty strings.
                            shiftModel.setDelflg(model.getDelflg() == null ? "0" : model.getDelflg());
                            // Shifts are written with createShift, not with the generic insert
                            // used for the other models.
                            WorkWithDb.getInstance().createShift(shiftModel);
                        }
                    }
                    sendSuccess(4);
                } else {
                    sendFailed(4);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFailed(4);
        }
    }

    /**
     * Public. Products are loaded by the repository, and only the server outcome is reported,
     * under tag 9.
     */
    public void runFood() {
        RepositoryProduct.getInstance().getAll(new DataSourceProduct.OnProductListener.OnGetAllProduct() {
            @Override
            public void onGetFromServerSuccess() {
                sendSuccess(9);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(9);
            }
        });
    }

    /**
     * The repository loads transaction categories, and the outcome is reported under tag 3.
     */
    private void runCategoryTransaction() {
        RepositoryTransaction.getInstance().getAllTransactionCategory(new DataSourceTransaction.OnRepeatTransactionListener.OnGetTransactionCategory() {
            @Override
            public void onGetSuccess() {
                sendSuccess(3);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(3);
            }
        });
    }

    /**
     * The repository loads price groups, and the outcome is reported under tag 0.
     */
    private void runPriceGroup() {
        RepositoryPriceGroup.getInstance().getAllPriceGroup(new DataSourcePriceGroup.OnGetAll() {
            @Override
            public void onGetSuccess() {
                sendSuccess(0);
            }

            @Override
            public void onFailed(String result) {
                sendFailed(0);
            }
        });
    }

    /**
     * Fetches units synchronously under tag 1. Only the token is sent, with no shop id.
     */
    private void runUnit() {
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(mContext));
        GetUnit getUnit = new GetUnit();
        getUnit.run(data);
        Call<ResultGetUnit> resultGetUnitCall = getUnit.getCallbackUnit();
        try {
            Response<ResultGetUnit> response = resultGetUnitCall.execute();
            if (!response.isSuccessful()) {
                sendFailed(1);
            } else {
                ResultGetUnit resultGetUnit = response.body();
                // A null body reports failure without touching the table.
                if (resultGetUnit != null) {
                    if (resultGetUnit.getStatus().equals("success")) {
                        WorkWithDb.getInstance().clearData(UnitModel.class);
                        for (int i = 0; i < resultGetUnit.getData().size(); i++) {

                            UnitModel unitModel = new UnitModel();
                            unitModel.setName(resultGetUnit.getData().get(i).getName());
                            // The server id is parsed to an int. A non-numeric id throws, and the
                            // catch reports failure after the table has already been cleared.
                            unitModel.setUnitId(Integer.parseInt(resultGetUnit.getData().get(i).getId()));
                            WorkWithDb.getInstance().insert(unitModel);
                        }
                        sendSuccess(1);
                    } else {
                        sendFailed(1);
                    }
                } else {
                    sendFailed(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFailed(1);
        }
    }

    /**
     * Public. It enqueues the request and returns at once; the outcome arrives in the Retrofit
     * callback and is posted to the Handler under tag 10.
     */
    public void runTimeWorkStaff() {
        // Logs at error level each time this job starts.
        Log.e("TIME_WORK_RUN:", "ApiTask");
        Map<String, String> data = new HashMap<>();
        data.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        data.put("token", GetDataToCommunicate.returnToken(mContext));
        RegisterTimeWorkServer registerServer = new RegisterTimeWorkServer();
        registerServer.runGetTimeWork(data);
        Call<ResultTimeWorkStaff> staffCall = registerServer.getTimeWorkCallBack();
        staffCall.enqueue(new Callback<ResultTimeWorkStaff>() {
            @Override
            public void onResponse(Call<ResultTimeWorkStaff> call, Response<ResultTimeWorkStaff> response) {
                // Retrofit returns a null body for non-2xx responses as well as for empty ones, so
                // both report failure.
                ResultTimeWorkStaff listStaffWorkTime = response.body();
                if (listStaffWorkTime == null) {
                    sendFailed(10);
                    return;
                } else {
                    if (listStaffWorkTime.getStatus().equals("success")) {
                        // Null data reports success and keeps the old rows; otherwise the table is
                        // cleared and refilled.
                        if (listStaffWorkTime.getData() != null) {
                            WorkWithDb.getInstance().clearData(StaffWorkTimeModel.class);
                            for (StaffWorkTimeModel.StaffWorkTimeServerModel model :
                                    listStaffWorkTime.getData()) {
                                StaffWorkTimeModel mModel = new StaffWorkTimeModel();
                                mModel.setIdSv(model.getIdSv());
                                mModel.setName(model.getName());
                                mModel.setTimeStart(model.getTimeStart());
                                mModel.setTimeEnd(model.getTimeEnd());
                                mModel.setWeekday(model.getWeekday());
                                WorkWithDb.getInstance().insert(mModel);
                            }
                            sendSuccess(10);
                        } else {
                            sendSuccess(10);
                        }
                    } else {
                        // A status other than "success" reports failure and leaves the table
                        // unchanged.
                        sendFailed(10);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTimeWorkStaff> call, Throwable t) {
                // A network or conversion failure is logged and reported as failure.
                t.printStackTrace();
                sendFailed(10);
            }
        });
    }

    /**
     * Fetches roles synchronously under tag 7.
     */
    private void runRole() {
        RoleService roleService = new RoleService();
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(mContext));
        data.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        roleService.sync(data);
        Call<ResponseSyncRole> responseSyncRoleCall = roleService.getSyncCallback();
        try {
            Response<ResponseSyncRole> response = responseSyncRoleCall.execute();
            if (!response.isSuccessful()) {
                sendFailed(7);
            } else {
                ResponseSyncRole responseSyncRole = response.body();
                // A null body throws here and is reported as failure by the catch.
                if (responseSyncRole.getStatus().equals("success")) {
                    // A null or empty list still reports success and keeps the existing roles.
                    // Only a non-empty list replaces them.
                    if (responseSyncRole.getData() != null && responseSyncRole.getData().size() > 0) {
                        List<ResponseNewRoleItem> data1 = responseSyncRole.getData();
                        WorkWithDb.getInstance().clearData(RoleModel.class);
                        for (ResponseNewRoleItem item :
                                data1) {
                            RoleModel roleModel = new RoleModel();
                            // Every role row gets the current local shop id, not a value from the
                            // server item.
                            roleModel.setShop_id(GetDataToCommunicate.returnShopId(mContext));
                            // A null or empty id gives 0, and any other id is parsed as a long.
                            // For example, "12" gives 12, while a non-numeric id throws and is
                            // reported as failure.
                            roleModel.setRole_id(item.getId() == null || item.getId().equals("") ? 0 : Long.parseLong(item.getId()));
                            roleModel.setName(item.getRoleName() == null ? "" : item.getRoleName());
                            roleModel.setPermission(item.getRolePermission() == null ? "" : item.getRolePermission());
                            roleModel.setNote(item.getNote() == null ? "" : item.getNote());
                            roleModel.setRegdate(item.getRegdate() == null ? "" : item.getRegdate());
                            // The invalid flag follows the same rule as the id, parsed as an int
                            // with empty or null giving 0.
                            roleModel.setInvalid(item.getInvalid() == null || item.getInvalid().equals("") ? 0 : Integer.parseInt(item.getInvalid()));
                            WorkWithDb.getInstance().insert(roleModel);
                        }
                    }
                    sendSuccess(7);
                } else {
                    sendFailed(7);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFailed(7);
        }
    }

    /**
     * Failure is encoded as type 0, which the Handler sends to onFailed.
     */
    private void sendFailed(int event) {
        sendMessage(0, event);
    }

    /**
     * Success is encoded as type 1, the only type the Handler sends to onSuccess.
     */
    private void sendSuccess(int event) {
        sendMessage(1, event);
    }

    /**
     * Packs the type and tag into a Bundle on a pooled Message bound to mHandler. Sending it
     * queues the Message on the Handler's Looper, so the callback never runs directly on the
     * worker or Retrofit thread, and messages from one thread arrive in the order they were sent.
     */
    private void sendMessage(int messageTypeEvent, int tagTaskEvent) {
        Message msg = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TYPE_EVENT, messageTypeEvent);
        bundle.putInt(MESSAGE_TAG_EVENT, tagTaskEvent);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Must be called before execute when the task was built with isSendResult true.
     */
    public void setmApiCallback(ApiCallback mApiCallback) {
        this.mApiCallback = mApiCallback;
    }

    /**
     * Must be called before execute, because doInBackground reads the tag once when it starts.
     */
    public void setTagTask(int tagTask) {
        this.tagTask = tagTask;
    }

    /**
     * The event passed to both methods is the job tag, 0 to 18, that produced the result.
     */
    public interface ApiCallback {
        void onSuccess(int event);

        void onFailed(int event);
    }


}
