/*
 * Contract for creating, deleting, updating and listing order statuses. The single-item operations
 * report through GetDataListener, which carries a SettingStatusModel. The list operation uses
 * GetAllDataListener without a payload because its results are written to the local store instead.
 */
package vn.valbetia.servicehour.data.repository.setting_status;

import vn.valbetia.servicehour.data.local.model.SettingStatusModel;

public interface DataSourceOrderStatus {

    interface GetDataListener{
        void onSuccess(SettingStatusModel settingStatusModel);
        void onFailure();
    }

    interface GetAllDataListener{
        void onSuccess();
        void onFailure();
    }

    void createNewOrderStatus(SettingStatusModel settingStatusModel, GetDataListener callback);
    void deleteOrderStatus(SettingStatusModel settingStatusModel, GetDataListener callback);
    void getAllOrderStatus(GetAllDataListener callback);
    void updateOrderStatus(SettingStatusModel settingStatusModel, GetDataListener callback);

}
