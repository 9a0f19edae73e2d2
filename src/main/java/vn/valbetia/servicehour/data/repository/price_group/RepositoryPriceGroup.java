/*
 * Downloads every price group with its detail rows from the server and replaces the local copies
 * in the database. The request carries the stored token and shop id and runs synchronously on the
 * calling thread, and the listener is called on that same thread. On a success status both local
 * tables are emptied, then each master row is inserted followed by its detail rows. Any HTTP
 * error, non-success status or exception ends in onFailed with a message.
 */
package vn.valbetia.servicehour.data.repository.price_group;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupDataModel;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupListResultModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.price_group.PriceGroupListService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public final class RepositoryPriceGroup implements DataSourcePriceGroup {

    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance publish a
     * fully constructed instance to other threads.
     */
    private static volatile RepositoryPriceGroup sInstance = null;

    private RepositoryPriceGroup() {
    }

    public static RepositoryPriceGroup getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (sInstance == null) {
            synchronized (RepositoryPriceGroup.class) {
                if (sInstance == null) {
                    sInstance = new RepositoryPriceGroup();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getAllPriceGroup(OnGetAll onGetAll) {
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        PriceGroupListService priceGroupListService = new PriceGroupListService();
        // The service prepares the call from these params; execute below sends it synchronously
        // and blocks until a reply or an IO error arrives, which Android rejects on the main
        // thread.
        priceGroupListService.run(params);
        Call<PriceGroupListResultModel> priceGroupListResultModelCallback = priceGroupListService.getCallback();
        try {
            Response<PriceGroupListResultModel> responsePriceGroup = priceGroupListResultModelCallback.execute();
            PriceGroupListResultModel priceGroupListResultModel = responsePriceGroup.body();
            if (responsePriceGroup.isSuccessful() && priceGroupListResultModel != null) {
                // A null status would throw a NullPointerException here, which the catch block
                // turns into onFailed.
                if (priceGroupListResultModel.getStatus().equalsIgnoreCase("success")) {
                    // Both tables are cleared before inserting, so the database holds only the
                    // server's latest list; if an exception stops the loop, the rows inserted so
                    // far stay and onFailed is called.
                    WorkWithDb.getInstance().clearData(PriceGroupMasterModel.class);
                    WorkWithDb.getInstance().clearData(PriceGroupDetailModel.class);
                    /**
                     * add data to database;
                     */
                    for (int i = 0; i < priceGroupListResultModel.getData().size(); i++) {
                        PriceGroupMasterModel priceGroupMasterModel = new PriceGroupMasterModel();
                        // The server id arrives as a string; it becomes the numeric row id here
                        // and is also kept as text in master_id. A non-numeric id throws
                        // NumberFormatException, which is caught below.
                        priceGroupMasterModel.setId(Long.parseLong(priceGroupListResultModel.getData().get(i).getId()));
                        priceGroupMasterModel.setMaster_id(priceGroupListResultModel.getData().get(i).getId());
                        priceGroupMasterModel.setName(priceGroupListResultModel.getData().get(i).getName());
                        priceGroupMasterModel.setInvalid(priceGroupListResultModel.getData().get(i).getInvalid());
                        priceGroupMasterModel.setLocal_id(priceGroupListResultModel.getData().get(i).getLocal_id());
                        priceGroupMasterModel.setShop_id(priceGroupListResultModel.getData().get(i).getShop_id());
                        priceGroupMasterModel.setLastupdate(priceGroupListResultModel.getData().get(i).getLastupdate());
                        priceGroupMasterModel.setRegdate(priceGroupListResultModel.getData().get(i).getRegdate());
                        priceGroupMasterModel.setMinuteround(priceGroupListResultModel.getData().get(i).getMinuteround());
                        // MinuteRound2 is converted from string to int by the shared helper, while
                        // minuteround is copied as is.
                        priceGroupMasterModel.setMinuteRound2(GetDataToCommunicate.parseStringToIntDefaultZero(priceGroupListResultModel.getData().get(i).getMinuteRound2()));
                        WorkWithDb.getInstance().insert(priceGroupMasterModel);
                        // Details are nested in each master and each is inserted right after its
                        // master, so a master row is always stored before its details.
                        for (int j = 0; j < priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().size(); j++) {
                            PriceGroupDetailModel priceGroupDetailModel = new PriceGroupDetailModel();
                            // Same id handling as the master: parsed to long for the row id and
                            // kept as text in detail_id.
                            priceGroupDetailModel.setId(Long.parseLong(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getId()));
                            priceGroupDetailModel.setPricegroup_masterid(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getPricegroup_masterid());
                            priceGroupDetailModel.setDetail_id(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getId());
                            priceGroupDetailModel.setLocal_id(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getLocal_id());
                            priceGroupDetailModel.setShop_id(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getShop_id());
                            priceGroupDetailModel.setAccount_id(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getAccount_id());
                            priceGroupDetailModel.setAccount_name(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getAccount_name());
                            priceGroupDetailModel.setDayofweek(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getDayofweek());
                            priceGroupDetailModel.setHoursflg(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getHoursflg());
                            priceGroupDetailModel.setHourfrom(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getHourfrom());
                            priceGroupDetailModel.setHourto(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getHourto());
                            priceGroupDetailModel.setCalculatortype(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getCalculatortype());
                            priceGroupDetailModel.setPrice(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getPrice());
                            priceGroupDetailModel.setLastupdate(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getLastupdate());
                            priceGroupDetailModel.setInvalid(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getInvalid());
                            priceGroupDetailModel.setRegdate(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getRegdate());
                            priceGroupDetailModel.setTimeCountDayPrice(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getTimeCountDayPrice());
                            // Distance time is converted from string to long by the shared helper
                            // before storing.
                            priceGroupDetailModel.setDistanceTime(GetDataToCommunicate.parseStringToLong(priceGroupListResultModel.getData().get(i).getShopPriceGroupDetail().get(j).getDistanceTime()));
                            WorkWithDb.getInstance().insert(priceGroupDetailModel);
                        }
                    }
                    // Reached only after every master and detail row has been inserted.
                    onGetAll.onGetSuccess();
                } else {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null.
                    onGetAll.onFailed(priceGroupListResultModel.getMessage() + "");
                }
            } else {
                // Covers an HTTP failure or an empty body, reporting the status code and reason,
                // e.g. "500 Internal Server Error", or "200 OK" when the body is missing.
                onGetAll.onFailed(responsePriceGroup.code() + " " + responsePriceGroup.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onGetAll.onFailed(e.getMessage() + "");
        }
    }
}
