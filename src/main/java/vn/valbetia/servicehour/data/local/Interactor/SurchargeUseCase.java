/*
 * Static ORMLite helpers for SurchargeModel rows, which can be looked up by the surcharge_id
 * column or picked as the newest flagged row; the caller supplies the DAO on every call.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.SurchargeModel;

public class SurchargeUseCase extends AUseCase{

    public static int create(Dao<SurchargeModel, Long> dao, SurchargeModel wPrinter) throws SQLException {
        return dao.create(wPrinter);
    }

    public  static List<SurchargeModel> getAll(Dao<SurchargeModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }
    public  static SurchargeModel getSurcharge(Dao<SurchargeModel, Long> dao, String id) throws SQLException {
        // Returns null when no row carries this surcharge_id.
        return dao.queryBuilder().where().eq("surcharge_id", id).queryForFirst();
    }
    public  static SurchargeModel getSurchargeActive(Dao<SurchargeModel, Long> dao) throws SQLException {
        // Among rows whose flags column equals 1, picks the one with the latest timeCreated;
        // returns null if none match.
        return dao.queryBuilder().orderByRaw("timeCreated DESC").where().eq("flags", 1).queryForFirst();
    }


    public static int update(Dao<SurchargeModel, Long> dao, SurchargeModel wPrinter) throws SQLException {
        return dao.update(wPrinter);
    }


    public static int delete(Dao<SurchargeModel, Long> dao, SurchargeModel surcharge) throws SQLException {
        return dao.delete(surcharge);
    }

    public static int delete(Dao<SurchargeModel, Long> dao, List<SurchargeModel> surcharges) throws SQLException {
        // Delegates to the inherited deleteAllLoop helper and returns its result.
        return deleteAllLoop(dao, surcharges);
    }

}
