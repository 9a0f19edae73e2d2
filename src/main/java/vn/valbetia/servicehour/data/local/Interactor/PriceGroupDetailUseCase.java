/*
 * Static ORMLite helpers for price group detail rows: single and list writes, a full read, and
 * lookups by price group master id or by id, each returning a list sorted by detail_id ascending.
 * The hoursflg column is compared as text, either with a caller string, with a boolean converted
 * through ConvertIntegerToBoolean, or against the fixed value "2" to leave those rows out.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;

public class PriceGroupDetailUseCase extends AUseCase{


    public static int create(Dao<PriceGroupDetailModel,Long> dao, PriceGroupDetailModel details) throws SQLException {
        return dao.create(details);
    }
    public static int update(Dao<PriceGroupDetailModel,Long> dao, PriceGroupDetailModel details)throws SQLException{
        return dao.update(details);
    }
    public static int delete(Dao<PriceGroupDetailModel,Long> dao, PriceGroupDetailModel details)throws SQLException{
        return dao.delete(details);
    }
    public static int deleteAll(Dao<PriceGroupDetailModel,Long> dao, List<PriceGroupDetailModel> details)throws SQLException{
        return deleteAllLoop(dao,details);
    }
    public static List<PriceGroupDetailModel> getAll(Dao<PriceGroupDetailModel,Long> dao) throws SQLException{

        return dao.queryForAll();
    }
    public static List<PriceGroupDetailModel> getListByMasterId(Dao<PriceGroupDetailModel,Long> dao,String pricegroup_masterid) throws SQLException{
        QueryBuilder<PriceGroupDetailModel,Long> query = dao.queryBuilder();
        query.orderByRaw("detail_id ASC");
        Where<PriceGroupDetailModel, Long> where = query.where();
        where.eq("pricegroup_masterid", pricegroup_masterid);
        return query.query();
    }
    public static List<PriceGroupDetailModel> getListByMasterIdAndHoursFlag(Dao<PriceGroupDetailModel,Long> dao,String pricegroup_masterid,String hoursFlag) throws SQLException{
        QueryBuilder<PriceGroupDetailModel,Long> query = dao.queryBuilder();
        query.orderByRaw("detail_id ASC");
        // The caller's hoursFlag string is matched as given against hoursflg, joined to the master
        // id test by AND.
        Where<PriceGroupDetailModel, Long> where = query.where();
        where.eq("pricegroup_masterid", pricegroup_masterid);
        where.and();
        where.eq("hoursflg",hoursFlag);

        return query.query();
    }
    public static List<PriceGroupDetailModel> getListByMasterId(Dao<PriceGroupDetailModel,Long> dao,String pricegroup_masterid,boolean hoursflg) throws SQLException{
        QueryBuilder<PriceGroupDetailModel,Long> query = dao.queryBuilder();
        query.orderByRaw("detail_id ASC");
        // The boolean becomes a string through ConvertIntegerToBoolean.convert and concatenation
        // with an empty string, so a row matches only if its hoursflg holds that exact text.
        Where<PriceGroupDetailModel, Long> where = query.where();
        where.eq("pricegroup_masterid", pricegroup_masterid);
        where.and();
        where.eq("hoursflg", ConvertIntegerToBoolean.convert(hoursflg)+"");
        return query.query();
    }
    public static List<PriceGroupDetailModel> getListById(Dao<PriceGroupDetailModel,Long> dao,String id) throws SQLException{
        QueryBuilder<PriceGroupDetailModel,Long> query = dao.queryBuilder();
        query.orderByRaw("detail_id ASC");
        // Matches the id column and returns a list, which is empty when no row has that id.
        Where<PriceGroupDetailModel, Long> where = query.where();
        where.eq("id", id);
        return query.query();
    }
    public static List<PriceGroupDetailModel> getPriceGroupDetailByMasterIdExcludeLevelTime(Dao<PriceGroupDetailModel,Long> dao,String pricegroup_masterid) throws SQLException{
        QueryBuilder<PriceGroupDetailModel,Long> query = dao.queryBuilder();
        query.orderByRaw("detail_id ASC");
        // ne emits hoursflg <> '2', so rows with any other flag remain, while rows whose hoursflg
        // is NULL are dropped as well, because that comparison is never true for NULL.
        Where<PriceGroupDetailModel, Long> where = query.where();
        where.eq("pricegroup_masterid", pricegroup_masterid);
        where.and();
        where.ne("hoursflg", "2");
        return query.query();
    }

}
