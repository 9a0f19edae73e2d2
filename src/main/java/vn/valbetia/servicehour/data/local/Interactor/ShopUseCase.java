/*
 * Static helpers read and write shop rows through a caller-supplied ORMLite Dao.
 * getAllByShopMainId lists every shop sharing a shopMainId, and single shops are found by shopId
 * or by server_id. SQLException always reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.ShopModel;

public class ShopUseCase extends AUseCase {
    public static List<ShopModel> getAll(Dao<ShopModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    public static List<ShopModel> getAllByShopMainId(Dao<ShopModel, Long> dao, String shopMainId) throws SQLException {
        // queryForEq compares shopMainId for equality and yields an empty list when no shop has
        // that value.
        return dao.queryForEq("shopMainId", shopMainId);
    }

    public static ShopModel getShopInforByShopId(Dao<ShopModel, Long> dao, String shopId) throws SQLException {
        // Returns the first row with this shopId, or null; distinct() does not merge rows that
        // differ in any column.
        return dao.queryBuilder().distinct().where().eq("shopId", shopId).queryForFirst();
    }

    public static ShopModel getShopInforBySvId(Dao<ShopModel, Long> dao, String serverId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("server_id", serverId).queryForFirst();
    }

    public static int create(Dao<ShopModel, Long> dao, ShopModel shopModel) throws SQLException {
        return dao.create(shopModel);
    }

    public static int update(Dao<ShopModel, Long> dao, ShopModel shopModel) throws SQLException {
        return dao.update(shopModel);
    }

    public static int delete(Dao<ShopModel, Long> dao, List<ShopModel> shopModels) throws SQLException {
        return deleteAllLoop(dao, shopModels);
    }

    public static int delete(Dao<ShopModel, Long> dao, ShopModel shopModel) throws SQLException {
        return dao.delete(shopModel);
    }
}
