/*
 * Callback receiving the transaction whose list item was tapped.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;

public interface OnTransactionAdapterItemClickListener {
    void onItemClick(TransactionModel model);
}
