package vn.valbetia.servicehour.presentation.model.items;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.StaffModel;

/**
 * One choice of a pick list: an id and the name shown.
 */
public class ItemModel1 extends ItemModel {

    private final String id;
    private final String name;

    public ItemModel1(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * One item a staff member: the server id, and the full name or else the user name.
     */
    public static List<ItemModel1> getItemsFromStaff(List<StaffModel> staffs) {
        List<ItemModel1> items = new ArrayList<>();
        if (staffs != null) {
            for (StaffModel staff : staffs) {
                String name = staff.getFullname() == null || staff.getFullname().isEmpty() ? staff.getUsername() : staff.getFullname();
                items.add(new ItemModel1(staff.getStaffServerId(), name));
            }
        }
        return items;
    }
}
