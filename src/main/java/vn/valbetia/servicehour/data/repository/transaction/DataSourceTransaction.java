/*
 * Declares the transaction repository contract: syncing and fetching transactions, storing,
 * listing and deleting pre-saved repeat transactions, loading transaction categories, and
 * converting server transaction data into local models. Results come back through nested listener
 * interfaces grouped by feature. Every leaf listener except OnWalletListener extends a shared
 * failure callback that carries a message.
 */
package vn.valbetia.servicehour.data.repository.transaction;

import android.content.Context;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;

public interface DataSourceTransaction {
    /**
     * This is a separate type from the interface of the same name in DataSourceTax, so an
     * implementation must use the one nested here.
     */
    interface OnIssueWhenApiResponse {
        void onFailed(String mess);
    }


    /**
     * Declares no methods of its own and only groups the callbacks for fetching and writing
     * transactions.
     */
    interface OnTransactionListener {
        interface OnGetTransaction extends OnIssueWhenApiResponse {
            void onGetSuccess(ShopTransactionServerModel actionServerModel);
        }

        interface OnWriteSuccess extends OnIssueWhenApiResponse {
            void onSuccess();
        }
    }

    interface OnRepeatTransactionListener {
        interface OnAddPreSaveTransaction extends OnIssueWhenApiResponse {
            /**
             * The new repeat transaction's identifier is delivered as a String.
             */
            void addSuccess(String idRepeatTransaction);
        }

        interface OnDeletePreSaveTransaction extends OnIssueWhenApiResponse {

            void onDeleteSuccess();
        }

        interface OnGetTransactionCategory extends OnIssueWhenApiResponse {
            void onGetSuccess();
        }

        interface OnGetPreSaveTransaction extends OnIssueWhenApiResponse {
            void onGetSuccess(List<RepeatTransactionModel> transactionModels);
        }

    }

    /**
     * Unlike the other listeners, its failure callback carries no message and does not go through
     * OnIssueWhenApiResponse.
     */
    public interface OnWalletListener {
        void onGetSuccess(List<CardModel> cardModelList);

        void onGetFail();
    }

    void syncTransactionOnServer(TransactionModel transactionDate, OnTransactionListener.OnWriteSuccess onWriteSuccess);

    /**
     * These three fetches take identical arguments and report through the same OnGetTransaction
     * callback.
     */
    void getTransactionV6(final boolean checked, Map<String, String> logtoPost, OnTransactionListener.OnGetTransaction onGetTransaction);

    void getTransaction(final boolean checked, Map<String, String> logtoPost, OnTransactionListener.OnGetTransaction onGetTransaction);

    void getInPriceTransaction(final boolean checked, Map<String, String> logtoPost, OnTransactionListener.OnGetTransaction onGetTransaction);

    void addPreSaveTransaction(Context context, RepeatTransactionModel transactionModel, OnRepeatTransactionListener.OnAddPreSaveTransaction onAddPreSaveTransaction);

    void getPreSaveTransaction(Context context, OnRepeatTransactionListener.OnGetPreSaveTransaction onGetPreSaveTransaction);

    void deletePreSaveTransaction(Context context, List<RepeatTransactionModel> listDelete, OnRepeatTransactionListener.OnDeletePreSaveTransaction onDelete);

    /**
     * This is the only method here that returns a value as well as taking a callback; the boolean
     * is separate from the onGetSuccess and onFailed calls.
     */
    boolean getAllTransactionCategory(OnRepeatTransactionListener.OnGetTransactionCategory onGetTransactionCategory);

    void convertTransactionServerToLocal(TransactionModel model, DataTransactionServerModel dateModel);
}
