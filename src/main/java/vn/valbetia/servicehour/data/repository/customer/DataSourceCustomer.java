/*
 * Contract for adding one customer and reloading all customers, each reporting through success
 * with a message or a failure without details.
 */
package vn.valbetia.servicehour.data.repository.customer;

import vn.valbetia.servicehour.data.local.model.CustomerModel;

public interface DataSourceCustomer {

    void quickAdd(CustomerModel customer, OnCustomerListener customerListener);

    void refreshCustomers(OnCustomerListener customerListener);

    interface OnCustomerListener {

        void success(String message);

        void failure();
    }

}
