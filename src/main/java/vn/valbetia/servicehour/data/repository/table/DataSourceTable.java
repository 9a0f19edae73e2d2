/*
 * Declares the area and table operations: loading all areas or all tables, and updating an area's
 * name, products or staff rights or a table's fields. Every call reports through a listener whose
 * failure method comes from OnIssueWhenApiResponse, and the success methods carry no data.
 */
package vn.valbetia.servicehour.data.repository.table;

import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;

public interface DataSourceTable {
    interface OnIssueWhenApiResponse {
        void onFailed(String code);
    }

    interface OnGetAll extends OnIssueWhenApiResponse{
        void onGetSuccess();
    }

    interface OnUpdate extends OnIssueWhenApiResponse{
        void onUpdateSuccess();

    }

    void getAllArea(OnGetAll onGetAll);

    void getAllTable(OnGetAll onGetAll);

    void updateArea(RoomModel room, OnUpdate onUpdate);

    void updateStaffRightsIntoArea(RoomModel room, OnUpdate onUpdate);

    void updateTableNameExcludeNullField(TableModel model, OnUpdate onUpdate);
}
