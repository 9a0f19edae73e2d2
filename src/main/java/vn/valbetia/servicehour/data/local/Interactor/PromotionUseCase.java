/*
 * Reads and writes promotions and their detail rows through two caller-supplied ORMLite Daos, one
 * for PromotionModel and one for PromotionDetailModel; create is overloaded, so the Dao type
 * chooses the table. Promotions are found by serverId, optionally only when isApply is 1, and
 * details are found either by the owning promotion's server id or by product. Bulk deletes go
 * through the inherited deleteAllLoop, and nothing is held between calls.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;

public class PromotionUseCase extends AUseCase {
    public static int create(Dao<PromotionModel, Long> pricePolicyMaster, PromotionModel model) throws SQLException {
        return pricePolicyMaster.create(model);
    }

    public static int deleteAllPromotion(Dao<PromotionModel, Long> promotionModelLongDao, List<PromotionModel> list) throws SQLException {
        return deleteAllLoop(promotionModelLongDao, list);
    }

    public static int deleteAllPromotionDetail(Dao<PromotionDetailModel, Long> promotionDetailModelLongDao, List<PromotionDetailModel> list) throws SQLException {
        return deleteAllLoop(promotionDetailModelLongDao, list);
    }

    public static List<PromotionModel> getAllPromotion(Dao<PromotionModel, Long> promotionModelLongDao) throws SQLException {
        // Ordered by promotionType ascending, so promotions of the same type are listed together.
        return promotionModelLongDao.queryBuilder().orderByRaw("promotionType ASC").query();
    }

    public static List<PromotionDetailModel> getAllPromotionDetail(Dao<PromotionDetailModel, Long> promotionModelLongDao) throws SQLException {
        return promotionModelLongDao.queryForAll();
    }


    public static List<PromotionModel> getAllPromotionDonateProduct(Dao<PromotionModel, Long> promotionModelLongDao) throws SQLException {
        // promotionSubType2 = 1 keeps only that subtype, in the same promotionType order as
        // getAllPromotion.
        return promotionModelLongDao.queryBuilder().orderByRaw("promotionType ASC").
                where().eq("promotionSubType2",1).query();
    }

    public static PromotionModel getPromotionById(Dao<PromotionModel, Long> promotionModelLongDao, String id) throws SQLException {
        // Returns the promotion only when isApply is 1: a row with this serverId but isApply 0
        // gives null here, while getPromotionByIdWithoutApplyFlag would return it.
        return promotionModelLongDao.queryBuilder().orderByRaw("serverId ASC").
                where().eq("serverId",id).and().eq("isApply",1).queryForFirst();
    }
    public static PromotionModel getPromotionByIdWithoutApplyFlag(Dao<PromotionModel, Long> promotionModelLongDao, String id) throws SQLException {
        return promotionModelLongDao.queryBuilder().orderByRaw("serverId ASC").
                where().eq("serverId",id).queryForFirst();
    }

    public static PromotionDetailModel getPromotionDetailByProductId(Dao<PromotionDetailModel, Long> promotionDetailModelLongDao, String productId) throws SQLException {
        // Several detail rows can name the same foodId; ordering by serverId descending makes
        // queryForFirst return the one with the highest serverId, compared by the column's stored
        // type.
        return promotionDetailModelLongDao.queryBuilder().orderByRaw("serverId DESC").
                where().eq("foodId",productId).
                queryForFirst();
    }

    public static List<PromotionDetailModel> getPromotionDetailByPromotionSvId(Dao<PromotionDetailModel, Long> promotionDetailModelLongDao, String promotionSvId) throws SQLException {
        // Detail rows are tied to a promotion through the romotionId column, matched against its
        // server id, and come back ordered by discountType.
        return promotionDetailModelLongDao.queryBuilder().orderByRaw("discountType ASC").
                where().eq("romotionId",promotionSvId).query();
    }


    public static int update(Dao<PromotionModel, Long> promotionModelLongDao, PromotionModel parModel) throws SQLException {
        return promotionModelLongDao.update(parModel);
    }

    public static int create(Dao<PromotionDetailModel, Long> promotionDetailModelLongDao, PromotionDetailModel detailModel) throws SQLException {
        return promotionDetailModelLongDao.create(detailModel);
    }
}
