/*
 * Callback telling a debt screen which customer to filter by.
 */
package vn.valbetia.servicehour.presentation.view.fragment.debts;

import vn.valbetia.servicehour.data.local.model.CustomerModel;

public interface OnListenerDebt {

    void onSearchByCustomer(CustomerModel customer);

}
