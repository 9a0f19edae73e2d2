/*
 * Queries and updates the local product catalogue through a caller-supplied ORMLite Dao, keeping
 * no state between calls. Many listing methods come in pairs: the plain form orders by
 * LOWER(nameSortFood) for case-insensitive name order, and the Sorted form orders by
 * orderIndexFood first and then by that name. Filters combine category (local category_id or
 * categoryServerId), flagFavorite, parent_id 0 to keep only top-level rows, and foodType or
 * memo_1. Search methods build LIKE patterns, most of them wrapping the keyword in % wildcards,
 * and writes go through Dao update, raw UPDATE statements keyed by productServerId, or the
 * inherited deleteAllLoop.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.ProductModel;

public class ProductUseCase extends AUseCase {
    public ProductUseCase() {
    }

    public static int create(Dao<ProductModel, Long> productModelDao, ProductModel productModel) throws SQLException {
        return productModelDao.create(productModel);
    }

    public static int delete(Dao<ProductModel, Long> productModelDao, ProductModel productModel) throws SQLException {
        return productModelDao.delete(productModel);
    }

    public static List<ProductModel> getAll(Dao<ProductModel, Long> productModelDao) throws SQLException {
        // Orders by orderIndexFood and then by the name column with orderBy, which applies no
        // lowercasing, unlike the LOWER(nameSortFood) orderings elsewhere.
        return productModelDao.queryBuilder().orderBy("orderIndexFood", true).orderBy("name", true).query();
    }

    public static List<ProductModel> getAllByCategoryId(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        // LOWER makes the ordering ignore case, so 'apple' sorts before 'Banana' instead of
        // capitalised names coming first.
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().eq("category_id", category).query();
    }

    public static List<ProductModel> getAllByCategoryIdSorted(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        // Products that share an orderIndexFood, for example two at index 0, fall back to
        // case-insensitive nameSortFood order between themselves.
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().eq("category_id", category).query();
    }

    public static List<ProductModel> getAllProductByCategory(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        // Builds the same query as getAllByCategoryId.
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().eq("category_id", category).query();
    }

    public static List<ProductModel> getAllProductByCategorySorted(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().eq("category_id", category).query();
    }

    public static List<ProductModel> getAllProductByFlagFavorite(Dao<ProductModel, Long> productModelDao, String flagFavorite) throws SQLException {
        // not().eq inverts the match: rows whose flagFavorite equals the argument are left out and
        // the rest returned; under SQL NULL rules a row with NULL flagFavorite is left out as
        // well.
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().not().eq("flagFavorite", flagFavorite).query();
    }

    public static List<ProductModel> getAllProductByFlagFavoriteSorted(Dao<ProductModel, Long> productModelDao, String flagFavorite) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().not().eq("flagFavorite", flagFavorite).query();
    }

    public static List<ProductModel> getAllSortByName(Dao<ProductModel, Long> productModelDao) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").query();
    }

    public static List<ProductModel> getByCategoryId(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        // parent_id 0 keeps only top-level products and drops rows that hang under a parent, such
        // as those getProductExtra returns.
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().eq("category_id", category).and().eq("parent_id", 0).query();
    }

    public static List<ProductModel> getByCategoryIdSorted(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().eq("category_id", category).and().eq("parent_id", 0).query();
    }

    public static List<ProductModel> getByCategoryServerId(Dao<ProductModel, Long> productModelDao, String category) throws SQLException {
        // Same as getByCategoryId but matches the category by its server id string instead of the
        // local category_id.
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().eq("categoryServerId", category).and().eq("parent_id", 0).query();
    }

    public static List<ProductModel> getByCategoryServerIdSorted(Dao<ProductModel, Long> productModelDao, String category) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().eq("categoryServerId", category).and().eq("parent_id", 0).query();
    }

    public static List<ProductModel> getByCategorySvId(Dao<ProductModel, Long> productModelDao, String category) throws SQLException {
        // Unlike getByCategoryServerIdSorted, child rows are kept because no parent_id condition
        // is applied.
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().eq("categoryServerId", category).query();
    }

    /**
     * get first product has productServerId same productServerId.
     *
     * @param productModelDao
     * @param productServerId productServerId
     * @return ProductModel
     * @throws SQLException
     */
    public static ProductModel getFirstProductByProductId(Dao<ProductModel, Long> productModelDao, String productServerId) throws SQLException {
        // distinct() asks for unique rows; queryForFirst then returns one match for this
        // productServerId, or null if there is none.
        return productModelDao.queryBuilder().distinct().where().eq("productServerId", productServerId).queryForFirst();
    }

    public static ProductModel getNewProduct(Dao<ProductModel, Long> productModelDao) throws SQLException {
        // Newest product by timeCreated: of rows created at 10 and 20, the row with 20 is
        // returned; null on an empty table.
        return productModelDao.queryBuilder().orderByRaw("timeCreated DESC").queryForFirst();
    }

    public static List<ProductModel> getProductByFlagFavorite(Dao<ProductModel, Long> productModelDao, String flagFavorite) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().not().eq("flagFavorite", flagFavorite).and().eq("parent_id", 0).query();
    }

    public static List<ProductModel> getProductByFlagFavoriteSorted(Dao<ProductModel, Long> productModelDao, String flagFavorite) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("orderIndexFood ASC,LOWER(nameSortFood) ASC").where().not().eq("flagFavorite", flagFavorite).and().eq("parent_id", 0).query();
    }

    public static List<ProductModel> getProductById(Dao<ProductModel, Long> productModelDao, long productId) throws SQLException {
        // queryForEq on id returns a list of zero or one element, while getProductByProductId uses
        // queryForId and returns the row itself or null.
        return productModelDao.queryForEq("id", productId);
    }

    public static ProductModel getProductByProductId(Dao<ProductModel, Long> productModelDao, long productId) throws SQLException {
        return productModelDao.queryForId(productId);
    }

    public static List<ProductModel> getProductByServerId(Dao<ProductModel, Long> productModelDao, String productId) throws SQLException {
        return productModelDao.queryBuilder().distinct().where().eq("productServerId", productId).query();
    }

    public static List<ProductModel> getProductExtra(Dao<ProductModel, Long> productModelDao, String userName) throws SQLException {
        // Rows whose parent_id equals the given value, i.e. the children attached to that product.
        return productModelDao.queryBuilder().where().eq("parent_id", userName).query();
    }

    public static List<ProductModel> getProductForMeals(Dao<ProductModel, Long> productModelDao, long category) throws SQLException {
        // Top-level products with child_count 0, with categoryServerId compared against a numeric
        // value.
        return productModelDao.queryBuilder().where().eq("categoryServerId", category).and().eq("parent_id", 0).and().eq("child_count", 0).query();
    }

    public static List<ProductModel> getProductHasTopping(Dao<ProductModel, Long> productModelDao) throws SQLException {
        // Any row whose extra column is not NULL qualifies.
        return productModelDao.queryBuilder().where().isNotNull("extra").query();
    }

    public static List<ProductModel> getProductParentChild(Dao<ProductModel, Long> productModelDao, String productId) throws SQLException {
        // Returns the product with this server id together with its children in one query, joined
        // by OR.
        return productModelDao.queryBuilder().where().eq("parent_id", productId).or().eq("productServerId", productId).query();
    }

    public static List<ProductModel> getTimeServiceByCategoryServerId(Dao<ProductModel, Long> productModelDao, long categoryServerId) throws SQLException {
        // Adds foodType = 4 to the top-level category filter of getByCategoryServerId, keeping the
        // same case-insensitive name order.
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().eq("categoryServerId", categoryServerId).and().eq("parent_id", 0).and().eq("foodType", 4).query();
    }

    public static List<ProductModel> getTimeServiceByFlagFavorite(Dao<ProductModel, Long> productModelDao, String flagFavorite) throws SQLException {
        return productModelDao.queryBuilder().orderByRaw("LOWER(nameSortFood) ASC").where().not().eq("flagFavorite", flagFavorite).and().eq("parent_id", 0).and().eq("foodType", 4).query();
    }

    public static List<ProductModel> searchBarcode(Dao<ProductModel, Long> productModelDao, String barCode, String productCode) throws SQLException {
        // LIKE without added wildcards matches barCode as given, and ne drops the row whose
        // productServerId equals productCode, so that product itself never appears among the
        // results.
        return productModelDao.queryBuilder().where().like("barCode", barCode).and().ne("productServerId", productCode).query();
    }

    public static List<ProductModel> searchProduct(Dao<ProductModel, Long> productModelDao, String keyWord) throws SQLException {
        // The keyword is wrapped as %keyword%, so it matches anywhere in name; a % or _ inside the
        // keyword also acts as a wildcard.
        return productModelDao.queryBuilder().where().like("name", "%" + keyWord + "%").query();
    }
    public static List<ProductModel> searchProductBarcode(Dao<ProductModel, Long> productModelDao, String code) throws SQLException {
        // No wildcards are added, so the code has to match productCode or barCode as a whole
        // unless the caller puts % or _ in it.
        return productModelDao.queryBuilder().where().like("productCode", code).or().
                like("barCode", code).query();
    }




    public static List<ProductModel> searchProductLimit(Dao<ProductModel, Long> productModelDao, String keyWord) throws SQLException {
        // Same five-column OR search as searchProductOrCode, but limit caps the result at ten
        // rows, with no ordering deciding which ten.
        return productModelDao.queryBuilder().
                limit(10L).where().
                like("name", "%" + keyWord + "%").or().
                like("productCode", "%" + keyWord + "%").or().
                like("barCode", "%" + keyWord + "%").or().
                like("nameSortFood", "%" + keyWord + "%").or().
                like("extra_name", "%" + keyWord + "%").
                query();
    }

    public static List<ProductModel> searchProductOrCode(Dao<ProductModel, Long> productModelDao, String keyWord) throws SQLException {
        // A row qualifies when the keyword occurs anywhere in at least one of name, productCode,
        // barCode, nameSortFood or extra_name.
        return productModelDao.queryBuilder().where().
                like("name", "%" + keyWord + "%").or().
                like("productCode", "%" + keyWord + "%").or().
                like("barCode", "%" + keyWord + "%").or().
                like("nameSortFood", "%" + keyWord + "%").or().
                like("extra_name", "%" + keyWord + "%").
                query();
    }
    public static List<ProductModel> searchProductOrCodeByCategory(Dao<ProductModel, Long> productModelDao, String keyWord, long category) throws SQLException {
        // Same five-column keyword match as searchProductOrCode, with categoryServerId added
        // through and() against the numeric category.
        return productModelDao.queryBuilder().where().
                like("name", "%" + keyWord + "%").or().
                like("productCode", "%" + keyWord + "%").or().
                like("barCode", "%" + keyWord + "%").or().
                like("nameSortFood", "%" + keyWord + "%").or().
                like("extra_name", "%" + keyWord + "%").
                and().eq("categoryServerId",category).
                query();
    }

    /**
     * update foodEntity on db
     *
     * @param productModelDao Dao ProductModel
     * @param productModel    ProductModel
     * @return row was updated
     * @throws SQLException SQLException
     */
    public static int update(Dao<ProductModel, Long> productModelDao, ProductModel productModel) throws SQLException {
        return productModelDao.update(productModel);
    }

    public static int updateName(Dao<ProductModel, Long> productModelDao, String name, String productId) throws SQLException {
        // Renames every row sharing this productServerId with both values bound as ? parameters;
        // returns the number of rows changed, 0 when none match.
        return productModelDao.updateRaw("UPDATE 'product' SET name = ? WHERE productServerId = ?;", name, productId);
    }

    public static int updatePrice(Dao<ProductModel, Long> productModelDao, float price, String productId) throws SQLException {
        // The float is concatenated into the SQL text while productId is bound, so a price of 12.5
        // produces SET regularPrice = 12.5; returns the number of rows changed.
        return productModelDao.updateRaw("UPDATE 'product' SET regularPrice = " + price + " WHERE productServerId = ?;", productId);
    }

    public static int delete(Dao<ProductModel, Long> productModelDao, List<ProductModel> productModel) throws SQLException {
        // Bulk removal through the inherited deleteAllLoop.
        return deleteAllLoop(productModelDao, productModel);
    }
    public static List<ProductModel> getProductForMeals(Dao<ProductModel, Long> productModelDao, long category, int foodType) throws SQLException {
        // Overload of getProductForMeals that filters memo_1 by foodType instead of requiring
        // child_count 0.
        return productModelDao.queryBuilder().where().eq("categoryServerId", category).and().eq("parent_id", 0).and().eq("memo_1", foodType).query();
    }

}
