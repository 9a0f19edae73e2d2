/*
 * Declares the shop-info contract: fetching shop data from a parameter map, copying a server shop
 * model onto a local one, and uploading local report data. The fetch and the upload answer through
 * their listeners, while the conversion returns nothing and so must fill its second argument.
 */
package vn.valbetia.servicehour.data.repository.shop_info;

import java.util.Map;

import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.shop.ShopServerModel;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.ReportModel;

public interface DataSourceShopInfo {
    interface OnGetShopInfo {
        void onSuccess(ResultShopInfor result);

        void onFail();
    }

    interface OnUploadLocalData {
        void onUploadSuccess();
        void onFailed(String code);
    }


    void getShopInfo(Map<String, String> map, OnGetShopInfo onGetShopInfo);

    void convertShopServer2ShopModel(ShopServerModel server, ShopModel room);

    void uploadLocalData(ReportModel reportModel, OnUploadLocalData onUploadLocalData);
}
