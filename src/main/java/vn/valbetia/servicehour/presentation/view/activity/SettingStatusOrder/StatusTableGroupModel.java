/*
 * Holds a group of order statuses together with an integer id and a display name.
 */
package vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.SettingStatusModel;

public class StatusTableGroupModel {
    private int idGroup;
    private List<SettingStatusModel> listStatus;
    private String nameGroup;

    /**
     * Starts with an empty list and id 0, and leaves the name null.
     */
    public StatusTableGroupModel() {
        this.listStatus = new ArrayList();
        this.idGroup = 0;
    }

    /**
     * Leaves listStatus null, so getListStatus returns null until setListStatus is called.
     */
    public StatusTableGroupModel(int idGroup, String nameGroup) {
        this.idGroup = idGroup;
        this.nameGroup = nameGroup;
    }

    public int getIdGroup() {
        return this.idGroup;
    }

    /**
     * Returns the list it holds rather than a copy, so changes the caller makes also change this
     * group.
     */
    public List<SettingStatusModel> getListStatus() {
        return this.listStatus;
    }

    public String getNameGroup() {
        return this.nameGroup;
    }

    public void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public void setListStatus(List<SettingStatusModel> listStatus) {
        this.listStatus = listStatus;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }
}
