/*
 * Static helpers query and change repeat-transaction rows through a caller-supplied ORMLite Dao
 * and keep no state of their own. Rows are split by serverId: a value of 0 selects the local-only
 * list, and any other value selects the server list. Further lookups go by frequent type, by local
 * id or by the parent category's local id. SQLException always reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;

public class RepeatTransactionUseCase extends AUseCase {
    public static List<RepeatTransactionModel> getAll(Dao<RepeatTransactionModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    /**
     * Rows whose serverId is null appear in neither this list nor getListRepeatTransactionServer,
     * because SQL comparisons with null are never true.
     */
    public static List<RepeatTransactionModel> getAllRepeatTransactionLocal(Dao<RepeatTransactionModel, Long> dao) throws SQLException {
        return dao.queryBuilder().where().eq("serverId", 0L).query();
    }

    public static List<RepeatTransactionModel> getListRepeatTransactionServer(Dao<RepeatTransactionModel, Long> dao) throws SQLException {
        return dao.queryBuilder().where().ne("serverId", 0).query();
    }

    /**
     * frequentType is matched exactly against frequent_type; a value no row holds gives an empty
     * list.
     */
    public static List<RepeatTransactionModel> getListByRepeat(Dao<RepeatTransactionModel, Long> dao, int frequentType )throws SQLException{
        return dao.queryBuilder().where().eq("frequent_type", frequentType).query();
    }

    public static int insert(Dao<RepeatTransactionModel, Long> dao, RepeatTransactionModel repeatTransactionModel) throws SQLException{
        return dao.create(repeatTransactionModel);
    }

    public static RepeatTransactionModel getById(Dao<RepeatTransactionModel, Long> dao, long id) throws SQLException {
        return dao.queryForId(id);
    }

    public static RepeatTransactionModel getByLocalId(Dao<RepeatTransactionModel, Long> dao, long id) throws SQLException {
        // local_id is compared as text, so id 7 is sent as "7"; the first match is returned, or
        // null if there is none.
        return dao.queryBuilder().where().eq("local_id", ""+id).queryForFirst();
    }

    public static List<RepeatTransactionModel> getListByCategoryLocalId(Dao<RepeatTransactionModel, Long> dao, long id) throws SQLException {
        // Unlike getByLocalId, this passes the category id as a number rather than as text.
        return dao.queryBuilder().where().eq("repeat_category_local_id", id).query();
    }

    public static int delete(Dao<RepeatTransactionModel, Long> dao, RepeatTransactionModel repeatTransactionModel) throws SQLException {
        return dao.delete(repeatTransactionModel);
    }

    public static int update(Dao<RepeatTransactionModel, Long> dao, RepeatTransactionModel repeatTransactionModel) throws SQLException {
        return dao.update(repeatTransactionModel);
    }

    public static int deleteAll(Dao<RepeatTransactionModel, Long> dao, List<RepeatTransactionModel> repeatTransactions) throws SQLException {
        return deleteAllLoop(dao, repeatTransactions);
    }

}
