/*
 * Static helpers read and write repeat-category rows through an ORMLite Dao that the caller
 * supplies. The class keeps no state of its own, and each call runs one query or statement. Every
 * method lets SQLException propagate to the caller, and deleteAll hands its list to the shared
 * deleteAllLoop helper.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;

public class RepeatCategoryUseCase extends AUseCase {
    public static List<RepeatCategoryModel> getAll(Dao<RepeatCategoryModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    public static int insert(Dao<RepeatCategoryModel, Long> dao, RepeatCategoryModel repeatCategoryModel) throws SQLException{
        return dao.create(repeatCategoryModel);
    }

    /**
     * queryForId looks up the Dao's Long id and yields null when no row has it.
     */
    public static RepeatCategoryModel getById(Dao<RepeatCategoryModel, Long> dao, long id) throws SQLException{
        return dao.queryForId(id);
    }

    public static int delete(Dao<RepeatCategoryModel, Long> dao, RepeatCategoryModel repeatCategoryModel) throws SQLException {
        return dao.delete(repeatCategoryModel);
    }

    /**
     * The repeat value must equal the column exactly; a value no row holds gives an empty list.
     */
    public static List<RepeatCategoryModel> getByRepeatType(Dao<RepeatCategoryModel, Long> dao, int repeat) throws SQLException{
        return dao.queryBuilder().where().eq("repeat", repeat).query();
    }

    /**
     * The long id is turned into text before comparing, so 42 is matched as "42" against local_id;
     * queryForFirst gives null when nothing matches.
     */
    public static RepeatCategoryModel getByLocalId(Dao<RepeatCategoryModel, Long> dao, long id) throws SQLException {
        return dao.queryBuilder().where().eq("local_id", ""+id).queryForFirst();
    }

    public static int update(Dao<RepeatCategoryModel, Long> dao, RepeatCategoryModel repeatCategoryModel) throws SQLException {
        return dao.update(repeatCategoryModel);
    }

    public static int deleteAll(Dao<RepeatCategoryModel, Long> dao, List<RepeatCategoryModel> repeatCategories) throws SQLException {
        return deleteAllLoop(dao, repeatCategories);
    }
}
