/*
 * Extends StaffModel with a string id and two public lists, one of StaffModel records and one of
 * RoleModel entries, so that one object carries a group of staff together with roles.
 */
package vn.valbetia.servicehour.data.local.model;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.permission.RoleModel;

public class StaffModelGroup extends StaffModel {
    public String id;
    public List<StaffModel> staffModelList;
    public List<RoleModel> roleModelList;

    /**
     * Leaves id and both lists null, so callers must check them before iterating.
     */
    public StaffModelGroup() {
    }
    public String getId() {
        return id;
    }

    public List<StaffModel> getStaffModelList() {
        return staffModelList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStaffModelList(List<StaffModel> staffModelList) {
        this.staffModelList = staffModelList;
    }

    /**
     * Keeps the given list itself, so later changes to it show through getStaffModelList;
     * roleModelList stays null.
     */
    public StaffModelGroup(String id, List<StaffModel> staffModelList) {
        super();
        this.id = id;
        this.staffModelList = staffModelList;
    }

}
