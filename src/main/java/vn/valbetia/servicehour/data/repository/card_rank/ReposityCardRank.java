/*
 * Fetches card ranks from the server asynchronously and, when the response is successful with a
 * body, deletes the locally stored ranks and inserts one local record per fetched item before
 * notifying the listener. Null numeric fields from the server are stored as zero, and text fields
 * pass through a string conversion helper. Network errors, HTTP errors and empty bodies leave the
 * local table untouched and report the fixed message "error".
 */
package vn.valbetia.servicehour.data.repository.card_rank;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.card_rank.CardRank;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.card_rank.CardRankServer;
import vn.valbetia.servicehour.data.remote.model.card_rank.DataCardRank;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ReposityCardRank implements DataSourceCardRank {

    /**
     * Returns a new instance on every call; the class holds no fields, so any instance behaves the
     * same.
     */
    public static ReposityCardRank getInstance () {
        return new ReposityCardRank();
    }
    @Override
    public void getAllCardRank(Map<String, String> param, OnGetDataCardRankListener listener) {
        ApiUtils.getCardRankService().getListPointRankCard(param).enqueue(new Callback<CardRankServer>() {
            @Override
            public void onResponse(Call<CardRankServer> call, Response<CardRankServer> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Stored ranks are deleted before the new ones are inserted, so ranks no
                    // longer returned by the server do not remain; the delete is skipped when the
                    // query returns null or an empty list.
                    List<CardRank> cardRank = WorkWithDb.getInstance().getAllCardRank();
                    if (cardRank != null && cardRank.size() > 0) {
                        WorkWithDb.getInstance().deletAllCardRank(cardRank);
                    }
                    for (DataCardRank data : response.body().getData()) {
                        CardRank rank = new CardRank();
                        // Every numeric field follows the same rule: a null value is stored as 0,
                        // otherwise it is narrowed with intValue; only discountValue keeps its
                        // fraction as a double, so 7.5 stays 7.5.
                        rank.setId(data.getId() != null ? data.getId().intValue() : 0L);
                        rank.setShopId(GetDataToCommunicate.convertObjectToString(data.getShopId()));
                        rank.setCardName(GetDataToCommunicate.convertObjectToString(data.getCardName()));
                        rank.setExpireValue(data.getExpireValue() != null ? data.getExpireValue().intValue() : 0);
                        rank.setExpireType(data.getExpireType() != null ? data.getExpireType().intValue() : 0);
                        rank.setMemo(GetDataToCommunicate.convertObjectToString(data.getMemo()));
                        rank.setOrderTotal(data.getOrderTotal() != null ? data.getOrderTotal().intValue() : 0);
                        rank.setOrderMinValue(data.getOrderMinValue() != null ? data.getOrderMinValue().intValue() : 0);
                        rank.setDiscountValue(data.getDiscountValue() != null ? data.getDiscountValue().doubleValue() : 0.0);
                        rank.setDiscountType(data.getDiscountType() != null ? data.getDiscountType().intValue() : 0);
                        rank.setAvailableFlg(data.getAvailableFlg() != null ? data.getAvailableFlg().intValue() : 0);
                        rank.setCreatedAt(GetDataToCommunicate.convertObjectToString(data.getCreatedAt()));
                        rank.setUpdatedAt(GetDataToCommunicate.convertObjectToString(data.getUpdatedAt()));
                        rank.setInvalid(data.getInvalid() != null ? data.getInvalid() : 0);
                        WorkWithDb.getInstance().insert(rank);
                    }
                    // The listener receives the raw server body, not the local entities that were
                    // just inserted.
                    listener.onGetSuccess(response.body());
                } else {
                    // A non-2xx status and an empty body report the same message as a transport
                    // failure, so callers cannot tell these cases apart.
                    listener.onFailed("error");
                }
            }

            @Override
            public void onFailure(Call<CardRankServer> call, Throwable t) {
                listener.onFailed("error");
            }
        });
    }
}
