/*
 * Static ORMLite helpers for extra rows: create and delete call the given Dao directly, and reads
 * find rows by local id, server id or product id, or list all rows sorted. Any SQLException from
 * the database goes straight to the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.ExtraModel;

public class ExtraUseCase extends AUseCase {

    public static int create(Dao<ExtraModel, Long> dao, ExtraModel model) throws SQLException {
        return dao.create(model);
    }

    public static int delete(Dao<ExtraModel, Long> dao, ExtraModel model) throws SQLException {
        return dao.delete(model);
    }

    /**
     * Looks up by the Dao's Long primary key; returns null when no row has that id.
     */
    public static ExtraModel getByExtraId(Dao<ExtraModel, Long> dao, long id) throws SQLException {
        return dao.queryForId(id);
    }

    /**
     * Matches the extraServerId column and keeps only the first hit, or null.
     */
    public static ExtraModel getByExtraSvId(Dao<ExtraModel, Long> dao, String svId) throws SQLException {
        return dao.queryBuilder().where().eq("extraServerId", svId).queryForFirst();
    }

    /**
     * Returns every row whose product_id column equals productId, or an empty list.
     */
    public static List<ExtraModel> getByProductId(Dao<ExtraModel, Long> dao, long productId) throws SQLException {
        return dao.queryForEq("product_id", productId);
    }

    /**
     * Same server-id match as getByExtraSvId but returns all matches, with SELECT DISTINCT so
     * identical rows appear once.
     */
    public static List<ExtraModel> getExtraByServerId(Dao<ExtraModel, Long> dao, String serverId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("extraServerId", serverId).query();
    }

    /**
     * Raw ordering on id descending puts the highest id first.
     */
    public static List<ExtraModel> getExtraSort(Dao<ExtraModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("id DESC").query();
    }

}
