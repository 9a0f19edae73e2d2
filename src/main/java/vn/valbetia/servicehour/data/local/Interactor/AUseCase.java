/*
 * Base class for the table use cases. It holds the shared batched delete, which removes a list of
 * rows through an ORMLite Dao that the caller supplies. It deletes in fixed-size chunks and falls
 * back to deleting rows one at a time when a batch throws.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;

public abstract class AUseCase {
    /**
     * Largest number of items passed to one Dao.delete(Collection) call.
     */
    private static final int MAXIMUM_ITEMS_DELETE_BY_SQL = 300;

    /**
     * Returns the sum of the row counts the Dao reports. With 650 items, the loop deletes 0-300
     * and 300-600, and the final call deletes the last 50. With exactly 300 items the loop never
     * runs and one call deletes all of them, so the final chunk always holds 1 to 300 items.
     */
    protected static <T> int deleteAllLoop(Dao<T, Long> dao, List<T> lstItems) throws SQLException {
        if (CollectionUtils.isEmpty(lstItems)) {
            return 0;
        }
        try {
            int dm = lstItems.size();
            int start = 0;
            int intReturn = 0;
            while (start + MAXIMUM_ITEMS_DELETE_BY_SQL < dm) {
                List<T> objectList = lstItems.subList(start, start + MAXIMUM_ITEMS_DELETE_BY_SQL);
                int del = dao.delete(objectList);
                intReturn += del;
                AppLog.error("deleteAllLoop", String.format(" sub delete %s", objectList.size()));
                start += MAXIMUM_ITEMS_DELETE_BY_SQL;
            }
            // The strict "<" in the loop leaves this last chunk non-empty, so it is deleted here
            // rather than inside the loop.
            List<T> objectList = lstItems.subList(start, dm);
            int del = dao.delete(objectList);
            intReturn += del;
            AppLog.error("deleteAllLoop", String.format(" final delete %s", objectList.size()));
            return intReturn;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Batch delete failed: fall back to deleting items one by one
            int intReturn = 0;
            for (T item : lstItems) {
                int del = dao.delete(item);
                intReturn += del;
            }
            AppLog.error("deleteAllLoop", ex.getMessage() + " " + intReturn);
            return intReturn;
        }
    }
}
