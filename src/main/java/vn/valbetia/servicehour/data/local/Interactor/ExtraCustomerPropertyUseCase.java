/*
 * Static ORMLite helpers for extra customer property rows: create, update and single delete call
 * the given Dao directly, a list delete goes through AUseCase, and reads return every row or one
 * row by its server id. Any SQLException from the database goes straight to the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;

public class ExtraCustomerPropertyUseCase extends AUseCase {

    public static int create(Dao<ExtraCustomerPropertyModel, Long> dao, ExtraCustomerPropertyModel model) throws SQLException {
        return dao.create(model);
    }

    public static int delete(Dao<ExtraCustomerPropertyModel, Long> dao, ExtraCustomerPropertyModel model) throws SQLException {
        return dao.delete(model);
    }

    /**
     * Bulk delete is handed to the shared deleteAllLoop helper in AUseCase.
     */
    public static int deleteAllExtraProperty(Dao<ExtraCustomerPropertyModel, Long> dao, List<ExtraCustomerPropertyModel> extras)throws SQLException {
        return AUseCase.deleteAllLoop(dao,extras);
    }

    public static List<ExtraCustomerPropertyModel> getAllExtraProperty(Dao<ExtraCustomerPropertyModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    /**
     * Matches the idSv column, not the local Long key, and returns the first match or null when no
     * row has that id.
     */
    public static ExtraCustomerPropertyModel getByServerId(Dao<ExtraCustomerPropertyModel, Long> dao,String serverId) throws SQLException {
        return dao.queryBuilder().where().eq("idSv", serverId).queryForFirst();
    }

    public static int update(Dao<ExtraCustomerPropertyModel, Long> dao, ExtraCustomerPropertyModel model) throws SQLException {
        return dao.update(model);
    }
}
