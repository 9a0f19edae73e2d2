/*
 * Holds the list of repeat transactions to print. PrintRepeatTransactionActivity writes it to JSON
 * for its intent and reads it back with Gson, so the field needs no other setup.
 */
package vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;

public class PrintRepeatListModel {
    List<RepeatTransactionModel> listRepeatTransaction = new ArrayList<>();

    public List<RepeatTransactionModel> getListRepeatTransaction() {
        return listRepeatTransaction;
    }

    public void setListRepeatTransaction(List<RepeatTransactionModel> listRepeatTransaction) {
        this.listRepeatTransaction = listRepeatTransaction;
    }
}
