/*
 * Fetches a shop's vouchers asynchronously through Retrofit. On a successful response, it replaces
 * the locally stored vouchers with the server's list before handing the response to the listener.
 * Each server voucher is copied field by field into a new VoucherDB row and inserted through
 * WorkWithDb. HTTP errors report the response message and transport failures report an empty
 * string; in both cases the stored vouchers are left as they were.
 */
package vn.valbetia.servicehour.data.repository.voucher;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.voucher.DataVoucher;
import vn.valbetia.servicehour.data.remote.model.voucher.VoucherDataServer;

public class ReposityVoucher implements DataSourceVoucher {

    /**
     * Returns a new object on every call rather than a cached one. The class has no fields, so
     * separate instances behave identically.
     */
    public static ReposityVoucher getInstance() {
        return new ReposityVoucher();
    }

    @Override
    public void getAllVoucher(Map<String, String> data, OnVoucherListener listener) {
        // enqueue returns immediately. The callbacks, including all the database writes below, run
        // later on Retrofit's callback executor.
        ApiUtils.getAllDataVoucher().getListVoucherByShop(data).enqueue(new Callback<VoucherDataServer>() {
            @Override
            public void onResponse(Call<VoucherDataServer> call, Response<VoucherDataServer> response) {
                if (response.isSuccessful()) {
                    VoucherDataServer voucherDataServer = response.body();
                    // A successful response with no body skips the database step entirely but
                    // still reaches onGetSuccess with null.
                    if (voucherDataServer != null) {
                        // Existing rows are deleted before the inserts. For example, a response
                        // listing 3 vouchers over 5 stored ones leaves only those 3, and an empty
                        // list clears the table.
                        List<VoucherDB> currentList = WorkWithDb.getInstance().getAllVoucherDb();
                        if (currentList != null && currentList.size() > 0) {
                            WorkWithDb.getInstance().deleteAllVoucherDb(currentList);
                        }
                        for (DataVoucher dataVoucher : voucherDataServer.getData()) {
                            // Every DataVoucher field is copied one to one with no conversion, so
                            // a field added to the server model is not stored locally unless a
                            // setter call is added here.
                            VoucherDB voucherDB = new VoucherDB();
                            voucherDB.setId(dataVoucher.getId());
                            voucherDB.setShopId(dataVoucher.getShopId());
                            voucherDB.setCode(dataVoucher.getCode());
                            voucherDB.setName(dataVoucher.getName());
                            voucherDB.setTotalVoucher(dataVoucher.getTotalVoucher());
                            voucherDB.setPublisherType(dataVoucher.getPublisherType());
                            voucherDB.setPublisherSubtype(dataVoucher.getPublisherSubtype());
                            voucherDB.setExpiredType(dataVoucher.getExpiredType());
                            voucherDB.setExpiredDateFrom(dataVoucher.getExpiredDateFrom());
                            voucherDB.setExpiredDateTo(dataVoucher.getExpiredDateTo());
                            voucherDB.setExpiredSubType(dataVoucher.getExpiredSubType());
                            voucherDB.setExpiredValue(dataVoucher.getExpiredValue());
                            voucherDB.setIsWeekdays(dataVoucher.getIsWeekdays());
                            voucherDB.setWeekdays(dataVoucher.getWeekdays());
                            voucherDB.setIsTime(dataVoucher.getIsTime());
                            voucherDB.setStartTime(dataVoucher.getStartTime());
                            voucherDB.setToTime(dataVoucher.getToTime());
                            voucherDB.setApplyBranch(dataVoucher.getApplyBranch());
                            voucherDB.setTargetType(dataVoucher.getTargetType());
                            voucherDB.setTargetDetailtype(dataVoucher.getTargetDetailtype());
                            voucherDB.setVoucherSample(dataVoucher.getVoucherSample());
                            voucherDB.setVoucherLength(dataVoucher.getVoucherLength());
                            voucherDB.setVoucherPrefix(dataVoucher.getVoucherPrefix());
                            voucherDB.setVoucherSuffix(dataVoucher.getVoucherSuffix());
                            voucherDB.setVoucherType(dataVoucher.getVoucherType());
                            voucherDB.setVoucherSubtype(dataVoucher.getVoucherSubtype());
                            voucherDB.setVoucherSubtype2(dataVoucher.getVoucherSubtype2());
                            voucherDB.setVoucherSubtype2Option(dataVoucher.getVoucherSubtype2Option());
                            voucherDB.setVoucherValue(dataVoucher.getVoucherValue());
                            voucherDB.setVoucherImage(dataVoucher.getVoucherImage());
                            voucherDB.setVoucherConditionFlag(dataVoucher.getVoucherConditionFlag());
                            voucherDB.setVoucherConditionDetail(dataVoucher.getVoucherConditionDetail());
                            voucherDB.setVoucherExtraCondition(dataVoucher.getVoucherExtraCondition());
                            voucherDB.setNote(dataVoucher.getNote());
                            voucherDB.setIsPublished(dataVoucher.getIsPublished());
                            voucherDB.setCreatedAt(dataVoucher.getCreatedAt());
                            voucherDB.setUpdatedAt(dataVoucher.getUpdatedAt());
                            voucherDB.setInvalid(dataVoucher.getInvalid());
                            voucherDB.setTotalVoucherUsed(dataVoucher.getTotalVoucherUsed());
                            voucherDB.setPublishedDate(dataVoucher.getPublishedDate());
                            voucherDB.setIsVoucherList(dataVoucher.getIsVoucherList());
                            // Inserts one row per voucher, after the old rows have already been
                            // removed.
                            WorkWithDb.getInstance().insert(voucherDB);
                        }
                    }
                    // Called after the copy loop, so when a body was present the database already
                    // holds the new vouchers by the time the listener runs.
                    listener.onGetSuccess(voucherDataServer);
                } else {
                    // For a non-2xx status, passes on the HTTP reason phrase and leaves the stored
                    // vouchers untouched.
                    listener.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<VoucherDataServer> call, Throwable t) {
                // Transport or conversion failures discard the Throwable and report an empty
                // message, so callers cannot tell the cause from the text.
                listener.onFailed("");
            }
        });
    }
}
