/*
 * Static ORMLite helpers for discount rows: create, update and single delete call the given Dao
 * directly, a list delete goes through AUseCase, and reads return every row or one discount by its
 * id. Any SQLException from the database goes straight to the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.DiscountModel;

public class DiscountUseCase extends AUseCase {

    public static int create(Dao<DiscountModel, Long> dao, DiscountModel model)throws SQLException {
        return dao.create(model);
    }

    public static int delete(Dao<DiscountModel, Long> dao, DiscountModel model)throws SQLException {
        return dao.delete(model);
    }

    public static List<DiscountModel> getAll(Dao<DiscountModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    /**
     * Looks up by the discount_id column, not the Dao's Long key, and returns the first match or
     * null.
     */
    public static DiscountModel getDiscount(Dao<DiscountModel, Long> dao, String discountId) throws SQLException {
        return dao.queryBuilder().where().eq("discount_id", discountId).queryForFirst();
    }

    public static int update(Dao<DiscountModel, Long> dao, DiscountModel model) throws SQLException {
        return dao.update(model);
    }

    /**
     * Bulk delete is handed to the shared deleteAllLoop helper in AUseCase.
     */
    public static int delete(Dao<DiscountModel, Long> dao, List<DiscountModel> models) throws SQLException {
        return AUseCase.deleteAllLoop(dao,models);
    }
}
