/*
 * Contract for fetching card ranks with request parameters, with the outcome delivered to a
 * listener as either the server payload or a failure message.
 */
package vn.valbetia.servicehour.data.repository.card_rank;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.card_rank.CardRankServer;

public interface DataSourceCardRank {

    void getAllCardRank(Map<String, String> param, OnGetDataCardRankListener onGetDataCardRankListener);

    interface OnGetDataCardRankListener {

        void onGetSuccess(CardRankServer cardRankServer);

        void onFailed(String message);
    }
}
