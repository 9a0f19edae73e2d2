/*
 * Static helpers that run customer queries against an ORMLite Dao, so callers pass in the Dao and
 * get back row counts, single rows or lists. Lookups by name, phone, code or email are built as
 * SQL LIKE clauses; the search methods wrap the key in % so it can match anywhere in the field.
 * Flag filters compare a column to 1, and the list methods cap results at 10 or 50 rows per call.
 * Any SQLException from the database goes straight to the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CustomerModel;

public class CustomerUseCase extends AUseCase {

    public static int create(Dao<CustomerModel, Long> dao, CustomerModel model) throws SQLException {
        return dao.create(model);
    }

    public static int delete(Dao<CustomerModel, Long> dao, CustomerModel model) throws SQLException {
        return dao.delete(model);
    }

    public static List<CustomerModel> getAll(Dao<CustomerModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    public static List<CustomerModel> getAllByFlagCustomer(Dao<CustomerModel, Long> dao) throws SQLException {
        return dao.queryBuilder().where().eq("flag_customer", 1).query();
    }

    public static List<CustomerModel> getAllByFlagSupplier(Dao<CustomerModel, Long> dao) throws SQLException {
        return dao.queryBuilder().where().eq("supplier_customer", 1).query();
    }

    /**
     * Prefix match: "An" becomes the pattern "An%" and counts names starting with "An". Any % or _
     * typed by the caller also acts as a wildcard.
     */
    public static long getCountCustomerLikeName(Dao<CustomerModel, Long> dao, String customerName) throws SQLException {
        return dao.queryBuilder().where().like("name", customerName + "%").countOf();
    }

    /**
     * With no % added, LIKE behaves like an exact (pattern) match on the whole name, so this can
     * return several rows with the same name.
     */
    public static List<CustomerModel> getCustomerByName(Dao<CustomerModel, Long> dao, String customerName) throws SQLException {

        return dao.queryBuilder().where().like("name", customerName).query();
    }

    public static List<CustomerModel> getCustomerByNameAndPhone(Dao<CustomerModel, Long> dao, String customerName, String phoneNumber) throws SQLException {
        return dao.queryBuilder().where().like("name", customerName).and().like("numberPhone", phoneNumber).query();
    }

    /**
     * Returns the first row whose customerId equals the given id, or null when none matches.
     */
    public static CustomerModel getCustomerBySvId(Dao<CustomerModel, Long> dao, String customerId) throws SQLException {
        return dao.queryBuilder().where().eq("customerId", customerId).queryForFirst();
    }

    /**
     * Matches the whole code without wildcards and keeps only the first hit, or null, for a
     * scanned code.
     */
    public static CustomerModel scanCustomerCode(Dao<CustomerModel, Long> dao, String customerCode) throws SQLException {
        return dao.queryBuilder().where().like("code", customerCode).queryForFirst();
    }

    /**
     * Name, phone and email match anywhere in the field, but code must match the whole key.
     */
    public static List<CustomerModel> searchCustomer(Dao<CustomerModel, Long> dao, String keysearch) throws SQLException {
        return dao.queryBuilder().where().like("name", "%" + keysearch + "%").or().like("numberPhone", "%" + keysearch + "%").or().like("code", keysearch).or().like("email", "%" + keysearch + "%").query();
    }

    public static List<CustomerModel> searchCustomerLimit(Dao<CustomerModel, Long> dao, String keysearch, String flagCustomer) throws SQLException {
        // Each where.like call adds a clause, and where.or(...) then joins those four into one OR
        // group that the flag test below can be ANDed onto.
        Where<CustomerModel, Long> where = dao.queryBuilder().where();
        where.or(
                where.like("name", "%" + keysearch + "%"),
                where.like("numberPhone", "%" + keysearch + "%"),
                where.like("code", "%" + keysearch + "%"),
                where.like("email", "%" + keysearch + "%")
        );
        // A second builder is used just to carry the limit; the conditions built above are
        // attached to it with setWhere.
        QueryBuilder<CustomerModel, Long> queryBuilderModel = dao.queryBuilder();
        queryBuilderModel.limit(10L);
        // flagCustomer is used as a column name that must equal 1; an empty string skips that
        // filter, so all four-field matches are returned, up to 10.
        if (!flagCustomer.isEmpty()) {
            queryBuilderModel.setWhere(where.and().eq(flagCustomer, 1));
        } else
            queryBuilderModel.setWhere(where);
        return queryBuilderModel.query();
    }

    public static List<CustomerModel> searchFlagCustomer(Dao<CustomerModel, Long> dao, String keysearch) throws SQLException {
        // ORMLite joins these left to right, giving (name OR phone) AND flag_customer = 1, so only
        // customers are returned.
        return dao.queryBuilder().where().like("name", "%" + keysearch + "%").or().like("numberPhone", "%" + keysearch + "%").and().eq("flag_customer", 1).query();
    }

    public static List<CustomerModel> searchFlagSupplier(Dao<CustomerModel, Long> dao, String keysearch) throws SQLException {
        // Same grouping as searchFlagCustomer, but filtered on supplier_customer = 1.
        return dao.queryBuilder().where().like("name", "%" + keysearch + "%").or().like("numberPhone", "%" + keysearch + "%").and().eq("supplier_customer", 1).query();
    }

    public static int update(Dao<CustomerModel, Long> dao, CustomerModel model) throws SQLException {
        return dao.update(model);
    }

    /**
     * Bulk delete is handed to the shared deleteAllLoop helper in AUseCase.
     */
    public static int delete(Dao<CustomerModel, Long> dao,List<CustomerModel> models) throws SQLException {
        return AUseCase.deleteAllLoop(dao,models);
    }

    /**
     * Pages of 50 flagged customers: offset 0 gives rows 1–50, offset 50 gives rows 51–100.
     */
    public static List<CustomerModel> getAllByFlagCustomer(Dao<CustomerModel, Long> dao, long offset) throws SQLException {
        return  dao.queryBuilder().offset(offset).limit(50L).where().eq("flag_customer", 1).query();
    }

    public static List<CustomerModel> getAllByFlagSupplier(Dao<CustomerModel, Long> dao, long offset) throws SQLException {
        return dao.queryBuilder().offset(offset).limit(50L).where().eq("supplier_customer", 1).query();
    }

    /**
     * Like the flag version with an empty flag: all four fields match anywhere, at most 10 rows.
     */
    public static List<CustomerModel> searchCustomerLimit(Dao<CustomerModel, Long> dao, String keysearch) throws SQLException {
        return dao.queryBuilder().limit(10L)
                .where().like("name", "%" + keysearch + "%")
                .or().like("numberPhone", "%" + keysearch + "%")
                .or().like("code", "%" + keysearch + "%")
                .or().like("email", "%" + keysearch + "%").query();
    }

    /**
     * Same search, with the caller choosing the row cap.
     */
    public static List<CustomerModel> searchCustomerLimit(Dao<CustomerModel, Long> dao, String keysearch, long limit) throws SQLException {
        return dao.queryBuilder().limit(limit)
                .where().like("name", "%" + keysearch + "%")
                .or().like("numberPhone", "%" + keysearch + "%")
                .or().like("code", "%" + keysearch + "%")
                .or().like("email", "%" + keysearch + "%").query();
    }
}
