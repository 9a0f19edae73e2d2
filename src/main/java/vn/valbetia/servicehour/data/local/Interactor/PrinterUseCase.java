/*
 * Stores and reads configured printers through a caller-supplied ORMLite Dao. Lookups by type or
 * connection type order by timeModified descending, so the most recently modified printer comes
 * first, and getPrinterByType keeps only that one. getAll instead orders by type ascending, and
 * writes return ORMLite's affected-row count.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.PrinterModel;

public class PrinterUseCase extends AUseCase {
    public PrinterUseCase() {
    }

    public static int create(Dao<PrinterModel, Long> printerModelDao, PrinterModel printerModel) throws SQLException {
        return printerModelDao.create(printerModel);
    }

    /**
     * Calls Dao.delete on the collection directly rather than the inherited deleteAllLoop,
     * returning the number of rows ORMLite removed.
     */
    public static int delete(Dao<PrinterModel, Long> printerModelDao, List<PrinterModel> printerModel) throws SQLException {
        return printerModelDao.delete(printerModel);
    }

    public static List<PrinterModel> getAll(Dao<PrinterModel, Long> printerModelDao) throws SQLException {
        return printerModelDao.queryBuilder().orderByRaw("type ASC").query();
    }

    public static List<PrinterModel> getPrintersByType(Dao<PrinterModel, Long> printerModelDao, String typePrinter) throws SQLException {
        return printerModelDao.queryBuilder().orderByRaw("timeModified DESC").where().eq("type", typePrinter).query();
    }

    /**
     * Ordering by timeModified DESC before queryForFirst means that of two printers of one type
     * modified at 100 and 200, the row with 200 is returned; null when the type has no printer.
     */
    public static PrinterModel getPrinterByType(Dao<PrinterModel, Long> printerModelDao, String typePrinter) throws SQLException {
        return printerModelDao.queryBuilder().orderByRaw("timeModified DESC").where().eq("type", typePrinter).queryForFirst();
    }

    public static List<PrinterModel> getPrintersByMac(Dao<PrinterModel, Long> printerModelDao, String typeConnect) throws SQLException {
        // queryForEq matches the mac column exactly and applies no ordering, unlike the type
        // lookups.
        return printerModelDao.queryForEq("mac", typeConnect);
    }

    public static List<PrinterModel> getPrintersByTypeConnect(Dao<PrinterModel, Long> printerModelDao, String typeConnect) throws SQLException {
        return printerModelDao.queryBuilder().orderByRaw("timeModified DESC").where().eq("type_connect", typeConnect).query();
    }

    public static int update(Dao<PrinterModel, Long> printerModelDao, PrinterModel printerModel) throws SQLException {
        return printerModelDao.update(printerModel);
    }

}
