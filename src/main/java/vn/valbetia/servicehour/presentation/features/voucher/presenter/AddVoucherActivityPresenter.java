/*
 * Turns the user's voucher choices into a JSON list of summaries for the screen, and drives the
 * code lookup, the scanner toggle and the voucher catalogue refresh. The instance methods return
 * nothing and report every outcome through AddVoucherActivityView callbacks. Network work goes
 * through repository singletons with listener callbacks. Before the lookup request, showLoading is
 * called, and each listener branch calls stopLoading before it reports. The scanner and
 * list-selection flags are stored in shared preferences under fixed keys that
 * VoucherSettingsActivity reads with the same defaults.
 */
package vn.valbetia.servicehour.presentation.features.voucher.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.voucher.VoucherDataServer;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;
import vn.valbetia.servicehour.data.repository.voucher.DataSourceVoucher;
import vn.valbetia.servicehour.data.repository.voucher.ReposityVoucher;
import vn.valbetia.servicehour.data.repository.voucher_detail.DataSourceVoucherDetail;
import vn.valbetia.servicehour.data.repository.voucher_detail.ReposityVoucherDetail;
import vn.valbetia.servicehour.presentation.features.voucher.VoucherSummaryModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class AddVoucherActivityPresenter {
    /**
     * Used for the connectivity check, the token lookup and string resources, and held for the
     * presenter's lifetime.
     */
    private Context mContext;
    private AddVoucherActivityView addVoucherActivityView;

    public AddVoucherActivityPresenter(Context context, AddVoucherActivityView addVoucherActivityView) {
        this.mContext = context;
        this.addVoucherActivityView = addVoucherActivityView;
    }

    /**
     * Flattens database rows into summary models. A row with attached voucher entries gives one
     * summary per entry, and any other row becomes one summary itself. Example: rows with 2
     * entries and 0 entries give 3 summaries. An empty input list serializes as an empty JSON
     * array.
     */
    public static String parseVoucherDbToJson(List<VoucherDB> listVouchersFromDb) {
        List<VoucherSummaryModel> voucherSummaryModels = new ArrayList<>();
        for (VoucherDB _voucherDB : listVouchersFromDb) {
            if (_voucherDB.getListVoucherData().size() > 0){
                for(Voucher v: _voucherDB.getListVoucherData()){
                    voucherSummaryModels.add(new VoucherSummaryModel(v));
                }
            }
            else{
                VoucherSummaryModel voucherSummaryModel = new VoucherSummaryModel(_voucherDB);
                voucherSummaryModels.add(voucherSummaryModel);
            }
        }
        return (GsonUtils.getParser().toJson(voucherSummaryModels));
    }

    /**
     * Returns an empty list instead of null when Gson yields null or parsing throws. Exceptions
     * are printed and swallowed, so a caller cannot tell malformed JSON from an empty list.
     */
    public static List<Voucher> parseVoucherJsonToList(String voucher) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Voucher objects rather than maps.
            List<Voucher> vouchers = GsonUtils.getParser().fromJson(voucher, new TypeToken<List<Voucher>>() {
            }.getType());
            if (vouchers == null) {
                vouchers = new ArrayList<>();
            }
            return vouchers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Builds one summary per voucher, in input order, with no expansion of nested entries or
     * quantities.
     */
    public static String parseVoucherToJson(List<Voucher> voucher) {
        List<VoucherSummaryModel> voucherSummaryModels = new ArrayList<>();
        for (Voucher _voucher : voucher) {
            VoucherSummaryModel voucherSummaryModel = new VoucherSummaryModel(_voucher);
            voucherSummaryModels.add(voucherSummaryModel);
        }
        return (GsonUtils.getParser().toJson(voucherSummaryModels));
    }

    /**
     * Empty input is rejected locally. Otherwise the code is checked on the server with the
     * session token and the stored shop id.
     */
    public void onEnterCompleteCode(String code) {
        if (TextUtils.isEmpty(code)) {
            addVoucherActivityView.onEnterEmptyCode();
        } else {
            if (CheckingInternet.checkingInternet(mContext)) {
                addVoucherActivityView.showLoading();

                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(mContext));
                map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                map.put("code",
                        code);
                // A success carrying a null voucher is handled like a failure, and the onFailed
                // message is not shown to the user.
                ReposityVoucherDetail.getInstance().checkValidateVoucher(
                        map,
                        new DataSourceVoucherDetail.OnVoucherDetailListener() {
                            @Override
                            public void onFailed(String msgError) {
                                addVoucherActivityView.stopLoading();
                                addVoucherActivityView.onSearchNotFound();
                            }

                            @Override
                            public void onGetSuccess(Voucher voucher) {
                                if (voucher != null) {
                                    addVoucherActivityView.stopLoading();
                                    addVoucherActivityView.onSearchHadFound(voucher);
                                } else {
                                    addVoucherActivityView.stopLoading();
                                    addVoucherActivityView.onSearchNotFound();
                                }
                            }
                        }
                );
            } else {
                // With no connection, no request is sent and showLoading was never called, so no
                // stopLoading is needed.
                addVoucherActivityView.showMessage(mContext.getResources().getString(R.string.title_not_connected));
            }
        }
    }

    /**
     * Flips the scanner flag, which defaults to false, and tells the view the new value, so two
     * calls restore the original state.
     */
    public void processChangeStateButtonScanDevice() {
        Boolean state = SharedPreferenceManage.getInstance().getBoolean("Key_Turn_On_Scan_Device_To_Search_Voucher", false);
        if (state) {
            SharedPreferenceManage.getInstance().putBoolean("Key_Turn_On_Scan_Device_To_Search_Voucher", false);
            addVoucherActivityView.changeStateButtonScanDevice(false);
        } else {
            SharedPreferenceManage.getInstance().putBoolean("Key_Turn_On_Scan_Device_To_Search_Voucher", true);
            addVoucherActivityView.changeStateButtonScanDevice(true);
        }
    }

    /**
     * Builds the final selection. A row with nested entries is kept once, while a plain row is
     * added getAmountSelect() times, so an amount of 0 drops it. Percentage rows are first
     * converted to an absolute amount; for example, value 10 with priceTotal 250 becomes 25. The
     * caller's VoucherDB objects are modified in place.
     */
    public void processFinalWithList(List<VoucherDB> listVouchersFromDb, double priceTotal) {
        List<VoucherDB> result = new ArrayList<>();
        for (VoucherDB _voucherDB : listVouchersFromDb) {
            if (_voucherDB.getListVoucherData().size() > 0)
            {
                result.add((_voucherDB));
            }
            else {
                // subtype 0: value is a percentage of the total
                if (_voucherDB.getVoucherSubtype().intValue() == 0) {

                    _voucherDB.setVoucherValue(_voucherDB.getVoucherValue() * priceTotal / 100);
                }
                // The same object reference is added repeatedly, so every copy carries the
                // converted value.
                for (int i = 0; i < _voucherDB.getAmountSelect(); i++) {
                    result.add(_voucherDB);
                }
            }
        }
        String string = parseVoucherDbToJson(result);
        addVoucherActivityView.onActionDone(string);
    }

    /**
     * In search mode, the chosen vouchers go straight to JSON with no quantity expansion and no
     * percentage conversion.
     */
    public void processFinalWithSearch(List<Voucher> listVouchersFromDb) {
        String string = parseVoucherToJson(listVouchersFromDb);
        addVoucherActivityView.onActionDone(string);
    }

    /**
     * Reports through resultProcessVoucherCode with three kinds of position. An index of 0 or more
     * means an existing entry has the same code, compared without case. -1 means the voucher is
     * not in the list yet, and -2 means the status is not "valid". A non-empty condition is parsed
     * as the minimum priceTotal. Example: with condition "100", a priceTotal of 80 shows only the
     * alert, while 120 proceeds.
     */
    public void processVoucherCode(Voucher voucher, List<Voucher> listVouchersFromDb, double priceTotal) {
        if (voucher.getStatus().compareToIgnoreCase("valid") == 0) {
            // voucher can su dung
            if (TextUtils.isEmpty(voucher.getVoucherConditionDetail())) {
                // khong can kiem tra dieu kien
                if (voucher.getVoucherSubtype().intValue() == 0) {
                    // Subtype 0 holds a percentage, so the price is replaced by its absolute
                    // amount before matching; for example, 10 with priceTotal 300 becomes 30.
                    voucher.setPrice(voucher.getPrice() * priceTotal / 100);
                }
                // Only the first match is reported, and the early return skips the -1 call that
                // follows.
                for (int i = 0; i < listVouchersFromDb.size(); i++) {
                    if (listVouchersFromDb.get(i).getCode().compareToIgnoreCase(voucher.getCode()) == 0) {
                        addVoucherActivityView.resultProcessVoucherCode(i, voucher);
                        return;
                    }
                }
                addVoucherActivityView.resultProcessVoucherCode(-1, voucher);
            } else if (priceTotal >= Double.parseDouble(voucher.getVoucherConditionDetail())) {
                //đủ điều kiện => xử lý dựa theo giá trị priceTotal
                if (voucher.getVoucherSubtype().intValue() == 0) {
                    // Converts the percentage the same way as the unconditional branch, so the two
                    // branches differ only in the minimum-total check.
                    voucher.setPrice(voucher.getPrice() * priceTotal / 100);
                }
                for (int i = 0; i < listVouchersFromDb.size(); i++) {
                    if (listVouchersFromDb.get(i).getCode().compareToIgnoreCase(voucher.getCode()) == 0) {
                        addVoucherActivityView.resultProcessVoucherCode(i, voucher);
                        return;
                    }
                }
                addVoucherActivityView.resultProcessVoucherCode(-1, voucher);
            } else {
                addVoucherActivityView.showMessage(mContext.getResources().getString(R.string.voucher_condition_alert));
            }
        } else {
            // khong the su dung
            addVoucherActivityView.resultProcessVoucherCode(-2, voucher);
        }
    }

    /**
     * Pushes the stored scanner flag to the view without changing it, defaulting to false when it
     * was never set.
     */
    public void setStateScanDevice() {
        Boolean state = SharedPreferenceManage.getInstance().getBoolean("Key_Turn_On_Scan_Device_To_Search_Voucher", false);
        addVoucherActivityView.setScanDevice(state);
    }

    /**
     * Requests the full voucher list from the server with the token and shop id. The presenter
     * does not read the returned data, so success only signals completion to the view.
     */
    public void uploadVoucherDatabase() {
        addVoucherActivityView.onUploadStart();

        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(mContext));
        map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        ReposityVoucher.getInstance().getAllVoucher(
                map,
                new DataSourceVoucher.OnVoucherListener() {
                    @Override
                    public void onFailed(String msgError) {
                        addVoucherActivityView.onUploadFail();
                    }

                    @Override
                    public void onGetSuccess(VoucherDataServer voucherDataServer) {
                        addVoucherActivityView.onUploadDatabaseComplete();
                    }
                });
    }

    /**
     * The preference defaults to true. In list mode, non-expired vouchers are loaded straight from
     * the local database and handed to the view; otherwise the view switches to code search.
     */
    public void useListToSelectVoucher() {
        Boolean state = SharedPreferenceManage.getInstance().getBoolean(
                "Key_Select_Voucher_In_List", true
        );
        if (state) {
            List<VoucherDB> listVouchersFromDb = WorkWithDb.getInstance().getAllVoucherDbExcludeExpired();
            addVoucherActivityView.useListToSelectVoucher(listVouchersFromDb);
        } else {
            addVoucherActivityView.useSeachToSelectVoucher();
        }
    }
}
