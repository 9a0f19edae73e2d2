/*
 * Static data-access helpers for card rank rows. Each method takes the Dao to use and passes
 * create, update, delete, load-all or load-by-id straight to it, returning the Dao's row count or
 * the loaded objects.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.card_rank.CardRank;

public class CardRankUseCase extends AUseCase {

    public static int createCardRank(Dao<CardRank, Long> cardRankRuntimeExceptionDao, CardRank cardRank)
            throws SQLException {
        return cardRankRuntimeExceptionDao.create(cardRank);
    }

    public static int updateCardRank(Dao<CardRank, Long> cardRankRuntimeExceptionDao, CardRank cardRank)
            throws SQLException {
        return cardRankRuntimeExceptionDao.update(cardRank);
    }

    public static int deleteCardRank(Dao<CardRank, Long> cardRankRuntimeExceptionDao, CardRank cardRank)
            throws SQLException {
        return cardRankRuntimeExceptionDao.delete(cardRank);
    }

    public static List<CardRank> getAllCardRank(Dao<CardRank, Long> cardRankRuntimeExceptionDao)
            throws SQLException {
        return cardRankRuntimeExceptionDao.queryForAll();
    }

    /**
     * Looks the row up by primary key; queryForId returns null when no row has that id.
     */
    public static CardRank getCardRankById(Dao<CardRank, Long> cardRankRuntimeExceptionDao, long id)
            throws SQLException {
        return cardRankRuntimeExceptionDao.queryForId(id);
    }
}
