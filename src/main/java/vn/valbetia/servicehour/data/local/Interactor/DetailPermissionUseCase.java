/*
 * Fills and reads the permission catalogue table through ORMLite. Every public method hands one
 * Query step to withDao, which borrows the shared helper, runs the step on the permission DAO and
 * gives the helper back. initializeData writes the 53 catalogue rows into an empty table. The read
 * methods then select the group headings by group 0 and the permissions of a heading by its code.
 * deleteAll reads every row and passes them on to be removed.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.model.permission.DetailPermissionModel;

/**
 * The catalogue of permissions a role can be given, kept in the detail_permission table. A group
 * row has group 0; each permission under it has the group's permission_id as its group. The ids
 * are the codes of AskForPermission. Each call takes the shared DatabaseHelper for the context
 * and gives it back when done; errors are printed and give null (or 0 rows).
 */
public class DetailPermissionUseCase extends AUseCase {

    /** permission_id, group, English name; groups first, each followed by its permissions. */
    private static final Object[][] CATALOGUE = {
            {1L, 0L, "Sales"},
            {2L, 1L, "Create orders"},
            {3L, 1L, "Discounts and bonuses"},
            {4L, 1L, "Payment"},
            {5L, 1L, "Cancel orders"},
            {6L, 1L, "Cancel paid orders"},
            {8L, 1L, "Show the staff call board"},
            {9L, 1L, "Cancel items"},
            {10L, 1L, "Change item prices"},
            {11L, 1L, "Bar and kitchen"},
            {12L, 1L, "Bar and kitchen settings"},
            {13L, 1L, "Change item quantities of paid orders"},
            {14L, 1L, "Quick payment"},
            {15L, 1L, "Print provisional bills"},
            {16L, 1L, "Show paid orders"},
            {60L, 1L, "Select staff"},
            {61L, 1L, "Change print options"},
            {62L, 1L, "Split, merge and change tables"},
            {63L, 1L, "Reprint to bar and kitchen"},
            {64L, 1L, "Change room prices"},
            {68L, 1L, "Change toppings"},
            {70L, 1L, "Open the cash drawer"},
            {71L, 1L, "Change orders after the bill is printed"},
            {74L, 1L, "Change the time of ordered items"},
            {21L, 0L, "Transactions"},
            {22L, 21L, "Create transactions"},
            {23L, 21L, "Edit transactions"},
            {24L, 21L, "Wallet balances"},
            {65L, 21L, "Transactions of all accounts"},
            {31L, 0L, "Inventory"},
            {32L, 31L, "Stock in"},
            {33L, 31L, "Stock out"},
            {34L, 31L, "Stock check"},
            {41L, 0L, "Reports"},
            {42L, 41L, "Today's activity"},
            {43L, 41L, "Business results"},
            {44L, 41L, "Number of customers"},
            {45L, 41L, "Revenue"},
            {46L, 41L, "Customer activity"},
            {47L, 41L, "Report history"},
            {69L, 41L, "Staff reports"},
            {72L, 41L, "Print bill reports"},
            {51L, 0L, "Settings"},
            {52L, 51L, "Shop settings"},
            {53L, 51L, "Other management"},
            {54L, 51L, "Staff management"},
            {55L, 51L, "Customer management"},
            {56L, 51L, "Delete server data"},
            {57L, 51L, "Delete local data"},
            {58L, 51L, "Permission settings"},
            {59L, 51L, "Supplier management"},
            {66L, 51L, "Order settings"},
            {67L, 51L, "Open and close shifts"},
    };

    /**
     * One database step on the permission DAO; it may throw SQLException because withDao catches
     * and reports it.
     */
    private interface Query<T> {
        T run(Dao<DetailPermissionModel, Long> dao) throws SQLException;
    }

    /**
     * Each getHelper is matched by releaseHelper in finally, so the helper's use count is returned
     * whether the step succeeds, fails with SQLException or throws anything else. Only
     * SQLException is caught, printed and turned into null; other exceptions reach the caller.
     */
    private static <T> T withDao(Context context, Query<T> query) {
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        try {
            return query.run(helper.getDetailPermissionDao());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Writes the catalogue into an empty table. Rows already there are kept, so calling it twice
     * without deleteAll in between adds nothing.
     */
    public static void initializeData(Context context) {
        withDao(context, new Query<Integer>() {
            @Override
            public Integer run(Dao<DetailPermissionModel, Long> dao) throws SQLException {
                // Any existing row, even a single one, skips the whole insert and returns 0, so a
                // partly filled table is left as it is.
                if (dao.countOf() > 0) {
                    return 0;
                }
                List<DetailPermissionModel> rows = new ArrayList<>();
                for (Object[] entry : CATALOGUE) {
                    DetailPermissionModel model = new DetailPermissionModel();
                    // The casts need Long entries: a catalogue row written with an int literal
                    // such as 7 instead of 7L would throw ClassCastException here.
                    model.setPermission_id((Long) entry[0]);
                    model.setGroup((Long) entry[1]);
                    String name = (String) entry[2];
                    model.setName(name);
                    // Every language column gets the same English text from the catalogue.
                    model.setNameEn(name);
                    model.setNameJa(name);
                    model.setNameZh(name);
                    model.setNameZhrCN(name);
                    rows.add(model);
                }
                // All rows go in one create call, which returns the number of rows written (53 for
                // the full catalogue); initializeData drops that count.
                return dao.create(rows);
            }
        });
    }

    public static void deleteAll(Context context) {
        withDao(context, new Query<Integer>() {
            @Override
            public Integer run(Dao<DetailPermissionModel, Long> dao) throws SQLException {
                // Reads every row first and passes the whole list to deleteAllLoop; the result is
                // dropped.
                return deleteAllLoop(dao, dao.queryForAll());
            }
        });
    }

    /** The group rows, in catalogue order. */
    public static List<DetailPermissionModel> getAllGroup(Context context) {
        return withDao(context, new Query<List<DetailPermissionModel>>() {
            @Override
            public List<DetailPermissionModel> run(Dao<DetailPermissionModel, Long> dao) throws SQLException {
                // Group rows are the five with group 0, codes 1, 21, 31, 41 and 51, once
                // initializeData has run.
                return dao.queryBuilder().orderBy("id", true).where().eq("group", 0).query();
            }
        });
    }

    /** The permissions of the group whose permission_id is groupId, in catalogue order. */
    public static List<DetailPermissionModel> getChildsByGroupId(Context context, final String groupId) {
        return withDao(context, new Query<List<DetailPermissionModel>>() {
            @Override
            public List<DetailPermissionModel> run(Dao<DetailPermissionModel, Long> dao) throws SQLException {
                // groupId comes as text and is parsed here. A non-numeric value throws
                // NumberFormatException, which withDao does not catch, though the helper is still
                // released. For "21" the result is the four permissions 22, 23, 24 and 65.
                return dao.queryBuilder().orderBy("id", true).where().eq("group", Long.parseLong(groupId)).query();
            }
        });
    }

    /** The catalogue row of one permission code, or null. */
    public static DetailPermissionModel getPermission(Context context, final long permissionId) {
        return withDao(context, new Query<DetailPermissionModel>() {
            @Override
            public DetailPermissionModel run(Dao<DetailPermissionModel, Long> dao) throws SQLException {
                // Matches the permission code in permission_id, not the row's own id. A code with
                // no row gives null, and so does a SQLException.
                return dao.queryBuilder().where().eq("permission_id", permissionId).queryForFirst();
            }
        });
    }
}
