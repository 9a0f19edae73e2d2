/*
 * Static data-access helpers for category rows, taking the Dao from the caller. Most list queries
 * share one ordering: the category whose catagoryServerId is '1' comes first, then the rest sort
 * case-insensitively by name_sort_menus, and some queries sort by orderIndexMenus ahead of that.
 * The variants differ in how they filter on menu_flag, manage_flag, server id, parent id or a null
 * server id. A raw update keeps name_sort_menus as an accent-stripped copy of name, which those
 * sorts depend on. getById also swaps the stored title of the server-id-'1' category for a
 * localized string.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.convert.VNCharacterUtils;

public class CategoryUseCase extends AUseCase {

    public static int create(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, CategoryModel row)
            throws SQLException {
        return categoryRuntimeExceptionDao.create(row);
    }

    public static int delete(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, CategoryModel row)
            throws SQLException {
        return categoryRuntimeExceptionDao.delete(row);
    }

    /**
     * The list overload uses the chunked delete with per-row fallback and returns the total number
     * of rows removed.
     */
    public static int delete(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, List<CategoryModel> lstCategory)
            throws SQLException {
        return deleteAllLoop(categoryRuntimeExceptionDao, lstCategory);
    }

    public static int update(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, CategoryModel row)
            throws SQLException {
        return categoryRuntimeExceptionDao.update(row);
    }

    /**
     * Updates every row whose catagoryServerId equals svId, not a single row by primary key.
     * name_sort_menus is refilled from the new name through VNCharacterUtils.removeAccent, so the
     * sort column follows the name. Returns the number of rows changed.
     */
    public static int update(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, String name, String timeMd, String svId)
            throws SQLException {
        String manageQuery = "UPDATE 'category' " +
                "SET name=?, " +
                "name_sort_menus=?, " +
                "timeModified=? " +
                "WHERE catagoryServerId = ?;";
        return categoryRuntimeExceptionDao.updateRaw(manageQuery,
                name, VNCharacterUtils.removeAccent(name), timeMd, svId);
    }

    public static List<CategoryModel> getAll(Dao<CategoryModel, Long> categoryRuntimeExceptionDao)
            throws SQLException {
        // The CASE expression maps server id '1' to 0 and everything else to 1, so that category
        // sorts first. Ties are then broken by the lower-cased, accent-stripped name.
        return categoryRuntimeExceptionDao.queryBuilder().
                orderByRaw("CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus)")
                .query();
    }

    /**
     * Both flags are concatenated into the SQL as ints, and only rows equal to both values are
     * returned.
     */
    public static List<CategoryModel> getAllByFlag(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, int menuFlag, int manageFlag) throws SQLException {
        return categoryRuntimeExceptionDao
                .queryBuilder()
                .orderByRaw("CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus) ASC")
                .where()
                .raw(" menu_flag = " + menuFlag + " AND manage_flag = " + manageFlag)
                .query();
    }

    /**
     * NOT (manage_flag = 1) is not true for NULL, so rows whose manage_flag is NULL are excluded
     * along with those set to 1.
     */
    public static List<CategoryModel> getAllByFlagMenu(Dao<CategoryModel, Long> categoryRuntimeExceptionDao) throws SQLException {
        return categoryRuntimeExceptionDao
                .queryBuilder()
                .orderByRaw("CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus) ASC")
                .where()
                .not()
                .eq("manage_flag", 1)
                .query();
    }

    /**
     * Returns only categories with manage_flag set to 1, which is the complement of
     * getAllByFlagMenu apart from rows where manage_flag is NULL.
     */
    public static List<CategoryModel> getAllByFlagManage(Dao<CategoryModel, Long> categoryRuntimeExceptionDao) throws SQLException {
        return categoryRuntimeExceptionDao
                .queryBuilder()
                .orderByRaw("CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus) ASC")
                .where()
                .eq("manage_flag", 1)
                .query();
    }

    /**
     * Uses the same filter as getAllByFlagMenu, but orderIndexMenus decides the order first, and
     * the default-first and name keys only break ties.
     */
    public static List<CategoryModel> getAllByOrder(Dao<CategoryModel, Long> categoryRuntimeExceptionDao)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().
                orderByRaw("orderIndexMenus ASC, CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus) ASC")
                .where().not().eq("manage_flag", 1)
                .query();
    }

    /**
     * The OR clause keeps the category with server id 1 even when its menu_flag is not 1.
     */
    public static List<CategoryModel> getAllHaveFlagMenus(Dao<CategoryModel, Long> categoryRuntimeExceptionDao)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().
                orderByRaw("orderIndexMenus ASC, CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus) ASC")
                .where().eq("menu_flag", 1).or().eq("catagoryServerId", 1)
                .query();
    }

    /**
     * Same ordering as getAllHaveFlagMenus, but it keeps only menu_flag = 1 rows, so the default
     * category appears only if it is flagged.
     */
    public static List<CategoryModel> getAllHaveFlagMenu(Dao<CategoryModel, Long> categoryRuntimeExceptionDao)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().
                orderByRaw("orderIndexMenus ASC, CASE catagoryServerId WHEN '1' THEN 0 ELSE 1 END, LOWER(name_sort_menus) ASC")
                .where().eq("menu_flag", 1)
                .query();
    }

    /**
     * Looks up by primary key and returns null when absent. Unlike getById, the name is not
     * localized.
     */
    public static CategoryModel getCategory(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, long id)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryForId(id);
    }

    /**
     * The String overload looks up by server id instead of primary key and returns the first match
     * or null.
     */
    public static CategoryModel getCategory(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, String svId)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().where().eq("catagoryServerId", svId).queryForFirst();
    }

    public static CategoryModel getCategoryInfor(Dao<CategoryModel, Long> categoryRuntimeExceptionDao,
                                                 String categoryServerID)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().where().eq("catagoryServerId", categoryServerID).queryForFirst();
    }

    /**
     * Leaves out the server-id-1 category and every row whose manage_flag is 1. Rows with a NULL
     * manage_flag also fail the NOT test.
     */
    public static List<CategoryModel> getCategoryForMeal(Dao<CategoryModel, Long> categoryRuntimeExceptionDao)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().where().not()
                .eq("catagoryServerId", 1).and().not().eq("manage_flag", 1).query();
    }

    public static CategoryModel getCateByServerId(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, String sId)
            throws SQLException {
        return categoryRuntimeExceptionDao
                .queryBuilder()
                .where()
                .eq("catagoryServerId", sId)
                .queryForFirst();
    }

    /**
     * Returns the rows whose catagoryServerId is NULL.
     */
    public static List<CategoryModel> getListNullSvId(Dao<CategoryModel, Long> categoryRuntimeExceptionDao)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().
                where().isNull("catagoryServerId")
                .query();
    }

    /**
     * Unlike getCateByServerId, this returns every row with that server id as a list, which is
     * empty when none match.
     */
    public static List<CategoryModel> getCateBySvId(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, String sId)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryForEq("catagoryServerId", sId);
    }

    /**
     * Returns the primary-key match wrapped in a list, with at most one element.
     */
    public static List<CategoryModel> getListCateById(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, long id)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryForEq("id", id);
    }

    /**
     * Returns child categories for one cateParentId, sorted by orderIndexMenus ascending.
     */
    public static List<CategoryModel> getCategoryByParentId(Dao<CategoryModel, Long> categoryRuntimeExceptionDao, String parentId)
            throws SQLException {
        return categoryRuntimeExceptionDao.queryBuilder().orderBy("orderIndexMenus", true)
                .where().eq("cateParentId", parentId).query();
    }

    /**
     * Loads by primary key. When the row has server id "1" and still holds the hard-coded default
     * name, only the returned object's name is replaced with the title_common resource. Nothing is
     * written back unless the caller updates the row, and a missing row returns null.
     */
    public static CategoryModel getById(Dao<CategoryModel, Long> categoryModelRuntimeExceptionDao, long id) throws SQLException {
        CategoryModel temp = categoryModelRuntimeExceptionDao.queryForId(id);
        if (temp != null) {
            // Show the default category under its localized title
            if (temp.getName() != null
                    && temp.getCatagoryServerId() != null
                    && temp.getName().equals("Phổ biến")
                    && temp.getCatagoryServerId().equals("1")) {
                // This needs MyApp's application context to be available when it is called.
                temp.setName(MyApp.getAppContext().getResources().getString(R.string.title_common));
            }
        }

        return temp;
    }
}
