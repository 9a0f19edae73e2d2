/*
 * Wraps one ListTaxModel in a Serializable holder. The list starts non-null, and serializing the
 * holder serializes that ListTaxModel too, so it must itself be serializable.
 */
package vn.valbetia.servicehour.data.local.model;

import java.io.Serializable;

import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;

public class ModelPaymentTransfer implements Serializable {

    ListTaxModel listTaxModel = new ListTaxModel();

    public ModelPaymentTransfer() {
        this.listTaxModel = new ListTaxModel();
    }

    public ListTaxModel getListTaxModel() {
        return listTaxModel;
    }

    public void setListTaxModel(ListTaxModel listTaxModel) {
        this.listTaxModel = listTaxModel;
    }
}
