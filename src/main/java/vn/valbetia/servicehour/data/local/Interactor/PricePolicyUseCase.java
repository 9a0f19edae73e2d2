/*
 * Stateless static wrappers over a caller-supplied ORMLite Dao for PricePolicyModel. Create,
 * update and single delete return the affected row count, bulk delete goes through the inherited
 * deleteAllLoop, and reads fetch either every row or one row by server id.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;

public class PricePolicyUseCase extends AUseCase {
    public static int create(Dao<PricePolicyModel, Long> pricePolicyModelDao, PricePolicyModel model) throws SQLException {
        return pricePolicyModelDao.create(model);
    }

    public static int delete(Dao<PricePolicyModel, Long> pricePolicyModelDao, PricePolicyModel model) throws SQLException {
        return pricePolicyModelDao.delete(model);
    }

    public static int deleteAllPricePolicy(Dao<PricePolicyModel, Long> pricePolicyModelDao, List<PricePolicyModel> model) throws SQLException {
        return deleteAllLoop(pricePolicyModelDao,model);
    }

    public static List<PricePolicyModel> getAllPricePolicy(Dao<PricePolicyModel, Long> pricePolicyModelDao1) throws SQLException {
        return pricePolicyModelDao1.queryForAll();
    }

    /**
     * Looks up by the idSv column, which is compared with a string server id; returns null when
     * nothing matches and the first row when several do.
     */
    public static PricePolicyModel getByServerId(Dao<PricePolicyModel, Long> pricePolicyModelDao1, String serverId) throws SQLException {
        return pricePolicyModelDao1.queryBuilder().where().eq("idSv", serverId).queryForFirst();
    }

    public static int update(Dao<PricePolicyModel, Long> pricePolicyModelDao, PricePolicyModel model) throws SQLException {
        return pricePolicyModelDao.update(model);
    }

}
