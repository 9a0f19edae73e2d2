/*
 * Static queries and writes for shift-transfer rows through a caller-supplied ORMLite Dao. Most
 * lookups sort by localId descending, so the newest local row comes first; getSyncShiftTransfer
 * instead takes the oldest row with serverFlags 1. The close_local_regdate column splits rows: the
 * queries named for closing pick rows where it is empty, and those for closed or to-open rows pick
 * rows where it is not empty. Lookups also go by tablet asset id, opening account, local id or
 * server id. SQLException always reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;

/**
 * Use case for shift transfer table
 */
public class ShiftTransferUseCase extends AUseCase {
    public static List<ShiftTransferModel> getAll(Dao<ShiftTransferModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("localId DESC").query();
    }

    public static List<ShiftTransferModel> getAllByServerFlag(Dao<ShiftTransferModel, Long> dao, int serverFlag) throws SQLException {
        return dao.queryBuilder().orderByRaw("localId DESC").where().eq("serverFlags", serverFlag).query();
    }

    public static List<ShiftTransferModel> getAllShiftTransferNeedClose(Dao<ShiftTransferModel, Long> dao) throws SQLException {
        // Rows with a null close_local_regdate match neither this query nor
        // getAllShiftTransferWasClosed, because SQL comparisons against null are never true.
        return dao.queryBuilder().orderByRaw("localId DESC").where().eq("close_local_regdate", "").query();
    }

    public static List<ShiftTransferModel> getAllShiftTransferWasClosed(Dao<ShiftTransferModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("localId DESC").where().ne("close_local_regdate", "").query();
    }

    public static List<ShiftTransferModel> getSyncShiftTransfer(Dao<ShiftTransferModel, Long> dao) throws SQLException {
        // limit(1) with ascending localId returns a list of at most one element: the
        // lowest-localId row with serverFlags 1, or an empty list.
        return dao.queryBuilder().limit(1L).orderByRaw("localId ASC").where().eq("serverFlags", 1).query();
    }

    /**
     * tabletId is matched against the assetid column and accountId against openAccountid; both
     * must match.
     */
    public static List<ShiftTransferModel> getShiftTransfer(Dao<ShiftTransferModel, Long> dao, String tabletId, String accountId) throws SQLException {
        return dao.queryBuilder().orderByRaw("localId DESC").where().eq("assetid", tabletId).and().eq("openAccountid", accountId).query();
    }

    public static List<ShiftTransferModel> getShiftTransfer(Dao<ShiftTransferModel, Long> dao, String accountId) throws SQLException {
        return dao.queryBuilder().orderByRaw("localId DESC").where().eq("openAccountid", accountId).query();
    }

    public static List<ShiftTransferModel> getListShiftTransferByLocalId(Dao<ShiftTransferModel, Long> dao, String shiftTransferLocalId) throws SQLException {
        return dao.queryBuilder().where().eq("shiftTransferLocalId", shiftTransferLocalId).query();
    }

    public static List<ShiftTransferModel> getListShiftTransferBySvId(Dao<ShiftTransferModel, Long> dao, String shiftTransferSvId) throws SQLException {
        return dao.queryBuilder().where().eq("svId", shiftTransferSvId).query();
    }

    /**
     * Single-row form of getListShiftTransferByLocalId that returns the first match, or null.
     */
    public static ShiftTransferModel getShiftTransferByLocalId(Dao<ShiftTransferModel, Long> dao, String shiftTransferLocalId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("shiftTransferLocalId", shiftTransferLocalId).queryForFirst();
    }

    public static ShiftTransferModel getShiftTransferBySvId(Dao<ShiftTransferModel, Long> dao, String shiftTransferSvId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("svId", shiftTransferSvId).queryForFirst();
    }

    public static ShiftTransferModel getShiftTransferNeedOpen(Dao<ShiftTransferModel, Long> dao) throws SQLException {
        // not().eq("") selects a non-empty close_local_regdate, the same rows as the ne filter in
        // getAllShiftTransferWasClosed. Descending localId makes the result the newest such row,
        // or null.
        return dao.queryBuilder().orderByRaw("localId DESC").where().not().eq("close_local_regdate", "").queryForFirst();
    }

    public static ShiftTransferModel getShiftTransferNeedOpen(Dao<ShiftTransferModel, Long> dao, String tabletId) throws SQLException {
        // Same as the one-argument form, further narrowed to rows whose assetid equals tabletId.
        return dao.queryBuilder().orderByRaw("localId DESC").where().not().eq("close_local_regdate", "").and().eq("assetid", tabletId).queryForFirst();
    }

    public static ShiftTransferModel getShiftTransferNeedOpen(Dao<ShiftTransferModel, Long> dao, String tabletId, String accountId) throws SQLException {
        // Adds the condition that openAccountid equals accountId on top of the tablet filter.
        return dao.queryBuilder().orderByRaw("localId DESC").where().not().eq("close_local_regdate", "").and().eq("assetid", tabletId).and().eq("openAccountid", accountId).queryForFirst();
    }

    public static ShiftTransferModel getShiftTransferNeedClose(Dao<ShiftTransferModel, Long> dao) throws SQLException {
        // Returns the newest row by localId whose close_local_regdate is empty, or null; it is the
        // single-row form of getAllShiftTransferNeedClose.
        return dao.queryBuilder().orderByRaw("localId DESC").where().eq("close_local_regdate", "").queryForFirst();
    }

    public static int create(Dao<ShiftTransferModel, Long> dao, ShiftTransferModel shiftTransferModel) throws SQLException {
        return dao.create(shiftTransferModel);
    }

    public static int update(Dao<ShiftTransferModel, Long> dao, ShiftTransferModel shiftTransferModel) throws SQLException {
        return dao.update(shiftTransferModel);
    }

    public static int delete(Dao<ShiftTransferModel, Long> dao, List<ShiftTransferModel> shiftTransferModels) throws SQLException {
        return deleteAllLoop(dao, shiftTransferModels);
    }

    public static int delete(Dao<ShiftTransferModel, Long> dao, ShiftTransferModel shiftTransferModel) throws SQLException {
        return dao.delete(shiftTransferModel);
    }
}
