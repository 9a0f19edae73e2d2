/*
 * Wraps a list of extra customer property entries in one object. The list starts empty, so getList
 * returns a non-null list unless setList(null) is called.
 */
package vn.valbetia.servicehour.data.local.model.extracustomer_property;

import java.util.ArrayList;
import java.util.List;

public class ExtraCustomerPropertyArrayModel {
    List<ExtraCustomerPropertyJsonModel> list = new ArrayList<>();

    public List<ExtraCustomerPropertyJsonModel> getList() {
        return list;
    }

    public void setList(List<ExtraCustomerPropertyJsonModel> list) {
        this.list = list;
    }
}
