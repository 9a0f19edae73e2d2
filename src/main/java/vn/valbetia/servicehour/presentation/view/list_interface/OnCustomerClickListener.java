/*
 * Two customer callbacks that take the same argument; implementers decide how they differ.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

import vn.valbetia.servicehour.data.local.model.CustomerModel;

public interface OnCustomerClickListener {
    void onItemClickListener(CustomerModel customer);
    void onItemClick(CustomerModel customer);
}
