/*
 * Static helpers that run ORMLite operations on PriceGroupMasterModel rows through a Dao the
 * caller passes in, so the class keeps no state and the caller owns the Dao and its connection.
 * Writes return ORMLite's affected-row count, and reads return either a list or a single row.
 * Every method passes SQLException up to the caller unchanged.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;

public class PriceGroupMasterUseCase extends AUseCase {
    public static int create(Dao<PriceGroupMasterModel, Long> pricePolicyModelDao1, PriceGroupMasterModel model) throws SQLException {
        return pricePolicyModelDao1.create(model);
    }

    public static int delete(Dao<PriceGroupMasterModel, Long> pricePolicyModelDao1, PriceGroupMasterModel model) throws SQLException {
        return pricePolicyModelDao1.delete(model);
    }
    /**
     * Bulk delete goes through deleteAllLoop inherited from AUseCase instead of Dao.delete on the
     * collection, so the returned count is whatever that helper reports.
     */
    public static int deleteAll(Dao<PriceGroupMasterModel, Long> pricePolicyModelDao1,List<PriceGroupMasterModel> model) throws SQLException {
        return deleteAllLoop(pricePolicyModelDao1,model);
    }

    public static List<PriceGroupMasterModel> getAll(Dao<PriceGroupMasterModel, Long> priceCPolicyModelaoAccess) throws SQLException {
        return priceCPolicyModelaoAccess.queryForAll();
    }

    /**
     * Matches the shop_id column by equality; a shop with no rows gives an empty list, not null.
     */
    public static List<PriceGroupMasterModel> getAllwithShopID(Dao<PriceGroupMasterModel, Long> priceCPolicyModelaoAccess, String shopid) throws SQLException {
        return priceCPolicyModelaoAccess.queryBuilder().where().eq("shop_id",shopid).query();
    }

    /**
     * queryForFirst yields null when no row has this master_id and only one row when several do,
     * so callers must check for null.
     */
    public static PriceGroupMasterModel getwithID(Dao<PriceGroupMasterModel, Long> priceCPolicyModelaoAccess, String masterid) throws SQLException {
        return priceCPolicyModelaoAccess.queryBuilder().where().eq("master_id",masterid).queryForFirst();
    }

    public static int update(Dao<PriceGroupMasterModel, Long> pricePolicyModelDao1, PriceGroupMasterModel model) throws SQLException {
        return pricePolicyModelDao1.update(model);
    }

}
