/*
 * Selects locally stored print templates through ORMLite, using a PrintTemplateModel as a filter
 * object: each query reads chosen getters such as device, receiptType, deviceType, paperSize and
 * langcode from it and joins them with AND as equality conditions. Many lookups also pin printFlag
 * to 1 and one of defaultFlag or defaultSystemFlag, which splits templates into shop defaults
 * (defaultFlag 1), system defaults (defaultSystemFlag 1) and device-specific ones (defaultFlag 0,
 * narrowed by deviceType and paperSize). Single-row variants use queryForFirst and return null on
 * no match, and list variants return every match. The Dao is passed in on each call and no state
 * is held.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.PrintTemplateModel;

public class PrintTemplateUseCase extends AUseCase {
    public PrintTemplateUseCase() {
    }

    public static int create(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.create(printTemplateModel);
    }


    /**
     * Takes a list and removes those rows through the inherited deleteAllLoop, returning the count
     * that helper reports.
     */
    public static int delete(Dao<PrintTemplateModel, Long> printTemplateModelDao, List<PrintTemplateModel> printTemplateModel) throws SQLException {
        return deleteAllLoop(printTemplateModelDao, printTemplateModel);
    }

    public static List<PrintTemplateModel> getAll(Dao<PrintTemplateModel, Long> printTemplateModelDao) throws SQLException {
        return printTemplateModelDao.queryForAll();
    }

    /**
     * Shop default for a device and receipt type, meaning printFlag 1 and defaultFlag 1. Only
     * device and receiptType are read from the filter model, so its other fields have no effect
     * here; returns null if no template qualifies.
     */
    public static PrintTemplateModel getPrintDefaultTemplateShop(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("printFlag", 1).
                and().eq("defaultFlag", 1).
                queryForFirst();
    }
    /**
     * Same conditions as getPrintDefaultTemplateShop plus langcode, so a caller can try the
     * language-specific shop default first and fall back to the plain one when this returns null.
     */
    public static PrintTemplateModel getPrintDefaultTemplateShopByLanguage(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("printFlag", 1).
                and().eq("defaultFlag", 1).
                and().eq("langcode", printTemplateModel.getLangcode()).
                queryForFirst();
    }
    /**
     * System default: matches only receiptType and defaultSystemFlag 1 and ignores device and
     * printFlag, so it can find a template even where no row exists for this device.
     */
    public static PrintTemplateModel getPrintDefaultTemplateSystem(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("defaultSystemFlag", 1).
                queryForFirst();
    }
    /**
     * Language-specific form of getPrintDefaultTemplateSystem; only a row matching receiptType,
     * langcode and defaultSystemFlag 1 together qualifies.
     */
    public static PrintTemplateModel getPrintDefaultTemplateSystemByLanguage(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("defaultSystemFlag", 1).
                and().eq("langcode", printTemplateModel.getLangcode()).
                queryForFirst();
    }

    /**
     * Returns every shop-default row for the device and receiptType; because langcode is not
     * filtered, one row per language can come back, and the list is empty when none match.
     */
    public static List<PrintTemplateModel> getPrintMultiLanguageTemplate(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("printFlag", 1).
                and().eq("defaultFlag", 1).query();
    }

    /**
     * List form of getPrintMultiTemplate: device-specific templates with defaultFlag 0, narrowed
     * by deviceType and paperSize.
     */
    public static List<PrintTemplateModel> getPrintMultiLanguageTemplateByDevice(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("deviceType", printTemplateModel.getDeviceType()).
                and().eq("paperSize", printTemplateModel.getPaperSize()).
                and().eq("printFlag", 1).
                and().eq("defaultFlag", 0).
                query();
    }

    /**
     * Keeps device in the filter while selecting defaultSystemFlag 1 rows, unlike
     * getPrintDefaultTemplateSystem, which does not look at device.
     */
    public static List<PrintTemplateModel> getPrintMultiLanguageTemplateBySystem(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("printFlag", 1).
                and().eq("defaultSystemFlag", 1).query();
    }

    /**
     * First device-specific template with defaultFlag 0; returns null when the model's deviceType
     * and paperSize match no printable row.
     */
    public static PrintTemplateModel getPrintMultiTemplate(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("deviceType", printTemplateModel.getDeviceType()).
                and().eq("paperSize", printTemplateModel.getPaperSize()).
                and().eq("printFlag", 1).
                and().eq("defaultFlag", 0).
                queryForFirst();
    }
    /**
     * Adds langcode to the conditions of getPrintMultiTemplate, so a null result here can be
     * followed by the language-free lookup.
     */
    public static PrintTemplateModel getPrintMultiTemplateByLanguage(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("deviceType", printTemplateModel.getDeviceType()).
                and().eq("paperSize", printTemplateModel.getPaperSize()).
                and().eq("printFlag", 1).
                and().eq("defaultFlag", 0).
                and().eq("langcode", printTemplateModel.getLangcode()).
                queryForFirst();
    }

    /**
     * Unlike the other lookups, printFlag is taken from the model, so the caller decides which
     * printFlag value is searched.
     */
    public static PrintTemplateModel getPrintTemplate(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                and().eq("printFlag", printTemplateModel.getPrintFlag()).
                queryForFirst();
    }

    /**
     * Broadest lookup: device and receiptType only, with no flag conditions and no ordering, so
     * whichever matching row the database returns first is used.
     */
    public static PrintTemplateModel getPrintTemplateDefault(Dao<PrintTemplateModel, Long> printTemplateModelDao, PrintTemplateModel printTemplateModel) throws SQLException {
        return printTemplateModelDao.queryBuilder().where().eq("device", printTemplateModel.getDevice()).
                and().eq("receiptType", printTemplateModel.getReceiptType()).
                queryForFirst();
    }



}
