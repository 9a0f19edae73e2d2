/*
 * Turns locally stored shop records into uniform id/name lists for the Flutter side, chosen by a
 * type string. A lazily created single instance sends the type to one of five loaders. Each loader
 * reads all rows of one kind from WorkWithDb and maps every row to an ItemModel3 of its server id
 * and display name, in the order the database call returns them.
 */
package vn.valbetia.servicehour.presentation.flutter_master;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.flutter_master.model.ItemModel3;

public class ShopDataEmbedUtils {
    static final String DATA_SHIFT = "shift";
    static final String DATA_TABLE = "table";
    static final String DATA_AREA = "area";
    static final String DATA_STAFF = "staff";
    static final String DATA_ASSET = "asset";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShopDataEmbedUtils shopDataEmbedUtils;

    public static ShopDataEmbedUtils getInstance() {
        if (shopDataEmbedUtils == null)
            shopDataEmbedUtils = new ShopDataEmbedUtils();
        return shopDataEmbedUtils;
    }

    // get data by type
    public List<ItemModel3> getShopDataByType(String shopDataParam) {
        // An unknown type yields an empty list rather than an error, while a null type throws
        // NullPointerException from the string switch.
        switch (shopDataParam) {
            case DATA_SHIFT:
                return getShiftData();
            // Type "asset" is served from wallet records.
            case DATA_ASSET:
                return getAssetData();
            // Type "area" is served from room records.
            case DATA_AREA:
                return getAreaData();
            case DATA_TABLE:
                return getTableData();
            case DATA_STAFF:
                return getStaffData();
            default:
                return new ArrayList<>();
        }
    }

    private List<ItemModel3> getShiftData() {
        // Each shift becomes one item, e.g. a shift with id 3 named Morning gives ItemModel3(3,
        // "Morning").
        List<WorkShiftModel> listShift = WorkWithDb.getInstance().getAllShifts();
        List<ItemModel3> listItems = new ArrayList<>();
        for (WorkShiftModel it : listShift) {
            listItems.add(new ItemModel3(it.getWorkShiftId(), it.getName()));
        }
        return listItems;
    }

    private List<ItemModel3> getAreaData() {
        List<RoomModel> listRooms = WorkWithDb.getInstance().getAllRoom();
        List<ItemModel3> listItems = new ArrayList<>();
        for (RoomModel room : listRooms) {
            // Rooms are keyed by their server id, not a local id.
            listItems.add(new ItemModel3(room.getRoomServerId(), room.getName()));
        }
        return listItems;
    }

    private List<ItemModel3> getTableData() {
        List<TableModel> listTables = WorkWithDb.getInstance().getAllTable();
        List<ItemModel3> listItems = new ArrayList<>();
        for (TableModel it : listTables) {
            listItems.add(new ItemModel3(it.getTableServerId(), it.getName()));
        }
        return listItems;
    }

    private List<ItemModel3> getAssetData() {
        List<CardModel> listAssets = WorkWithDb.getInstance().getAllWallets();
        List<ItemModel3> listItems = new ArrayList<>();
        for (CardModel it : listAssets) {
            listItems.add(new ItemModel3(it.getWallet_id(), it.getName()));
        }
        return listItems;
    }

    private List<ItemModel3> getStaffData() {
        List<StaffModel> listStaffs = WorkWithDb.getInstance().getAllStaff();
        List<ItemModel3> listItems = new ArrayList<>();
        for (StaffModel it : listStaffs) {
            // Staff items use the full name as their label.
            listItems.add(new ItemModel3(it.getStaffServerId(), it.getFullname()));
        }
        return listItems;
    }
}
