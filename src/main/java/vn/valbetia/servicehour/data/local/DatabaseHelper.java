/*
 * Provides the app's local SQLite database through ORMLite: the helper opens or creates the
 * database file, builds every table on first creation, and hands out one cached DAO per model
 * class. On a first install onCreate builds each model table with TableUtils, plus one table
 * written in raw SQL. On a version bump onUpgrade changes no tables and only stores a flag in
 * shared preferences. cleanTable and cloneTable rebuild a single table from its model class, and
 * cloneTable puts the rows back in afterwards. Each getXxxDao method fills its field on the first
 * call and returns that same object later.
 */
package vn.valbetia.servicehour.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.ActionModel;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CheckDuplicatRequestModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.data.local.model.OrderItemExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PermissionModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.PrintTemplateModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.card_rank.CardRank;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.permission.DetailPermissionModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftAssetModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.login.WalletModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Not read anywhere in this class; cleanTable logs with a literal tag.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * The name of the SQLite file on the device. Changing it makes the helper open a new, empty
     * file and run onCreate again, while the old file stays on disk.
     */
    private static final String DATABASE_NAME = "bringmeadmin.db";
    /**
     * Android calls onUpgrade when an installed database has a lower version than this value. Here
     * that only sets a flag, so raising the value alone migrates no columns.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Each DAO field below starts as null and is filled by its getter on first use. Because getDao
     * infers its type from the assignment, the Long id type is not checked at compile time against
     * the model's id column.
     */
    private Dao<AccountModel, Long> accountDao;
    private Dao<CategoryModel, Long> categoryDao;
    private Dao<PrintTemplateModel, Long> printTemplateDao;
    private Dao<OrderItemModel, Long> orderItemDao;
    private Dao<OrderModel, Long> orderDao;
    private Dao<OrderItemExtraModel, Long> orderItemExtraDao;
    private Dao<ProductModel, Long> productDao;
    private Dao<TableModel, Long> tableDao;
    private Dao<ExtraModel, Long> extraDao;
    private Dao<PriceGroupDetailModel, Long> priceGroupDetailModelDao;
    private Dao<PriceGroupMasterModel, Long> priceGroupMasterModelDao;
    private Dao<RoomModel, Long> RoomDao;
    private Dao<ShopModel, Long> shopDao;
    private Dao<PermissionModel, Long> permissionDao;
    private Dao<StaffModel, Long> Staffdao;
    private Dao<WorkShiftModel, Long> WorkShift;
    private Dao<CustomerModel, Long> customerDao;
    private Dao<PrinterModel, Long> printerDao;
    private Dao<DiscountModel, Long> discountDao;
    private Dao<SurchargeModel, Long> surchargeDao;
    private Dao<UnitModel, Long> unitDao;
    private Dao<CardModel, Long> cardDao;
    private Dao<TransactionModel, Long> transactionDao;
    private Dao<TransactionCategoryModel, Long> transCategory;
    private Dao<InventoryModel, Long> inventoryDao;
    private Dao<InventoryTransactionModel, Long> inventoryTransactionDao;
    private Dao<InventoryTransactionMasterModel, Long> inventoryTransactionMasterDao;
    private Dao<RoleModel, Long> roleDao;
    private Dao<DetailPermissionModel, Long> detailPermissionDao;
    private Dao<StaffWorkTimeModel, Long> staffWorkTimeDao;
    private Dao<RepeatCategoryModel, Long> repeatCategoryDao;
    private Dao<RepeatTransactionModel, Long> repeatTransactionDao;
    private Dao<ShiftTransferModel, Long> shiftTransferDao;
    private Dao<PromotionModel, Long> promotionDao;
    private Dao<PromotionDetailModel, Long> promotionDetailDao;
    private Dao<NotificationModel, Long> NotificationDao;
    private Dao<PricePolicyModel, Long> pricePolicyDao;
    private Dao<ExtraCustomerPropertyModel, Long> extraCustomerPropertyDao;
    private Dao<CheckDuplicatRequestModel, Long> checkDuplicatRequestModelDao;
    private Dao<AccountChainStoreModel, Long> accountChainStoreDao;
    private Dao<SettingStatusModel, Long> settingStatusDBDao;
    private Dao<WalletModel, Long> walletDao;
    private Dao<AssetAmountLog, Long> assetAmountLogDao;
    private Dao<ActionModel, Long> actionDao;
    private Dao<ShiftAssetModel, Long> shiftAssetDao;
    private Dao<VoucherDB, Long> voucherDbDao;
    private Dao<CardRank, Long> cardRankDao;

    /**
     * The null argument selects the default cursor factory. R.raw.ormlite_config is ORMLite's
     * pre-generated table config resource, so table and field setup can be read from it instead of
     * being worked out from annotations at runtime.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AccountModel.class);
            TableUtils.createTable(connectionSource, CategoryModel.class);
            TableUtils.createTable(connectionSource, OrderItemModel.class);
            TableUtils.createTable(connectionSource, OrderModel.class);
            TableUtils.createTable(connectionSource, ProductModel.class);
            TableUtils.createTable(connectionSource, TableModel.class);
            TableUtils.createTable(connectionSource, ExtraModel.class);
            TableUtils.createTable(connectionSource, ShopModel.class);
            TableUtils.createTable(connectionSource, OrderItemExtraModel.class);
            TableUtils.createTable(connectionSource, RoomModel.class);
            TableUtils.createTable(connectionSource, StaffModel.class);
            TableUtils.createTable(connectionSource, PermissionModel.class);
            TableUtils.createTable(connectionSource, WorkShiftModel.class);
            TableUtils.createTable(connectionSource, CustomerModel.class);
            TableUtils.createTable(connectionSource, PrinterModel.class);
            TableUtils.createTable(connectionSource, DiscountModel.class);
            TableUtils.createTable(connectionSource, SurchargeModel.class);
            TableUtils.createTable(connectionSource, UnitModel.class);
            TableUtils.createTable(connectionSource, CardModel.class);
            TableUtils.createTable(connectionSource, TransactionModel.class);
            TableUtils.createTable(connectionSource, TransactionCategoryModel.class);
            TableUtils.createTable(connectionSource, InventoryModel.class);
            TableUtils.createTable(connectionSource, InventoryTransactionModel.class);
            TableUtils.createTable(connectionSource, InventoryTransactionMasterModel.class);
            TableUtils.createTable(connectionSource, RoleModel.class);
            TableUtils.createTable(connectionSource, DetailPermissionModel.class);
            TableUtils.createTable(connectionSource, RepeatCategoryModel.class);
            TableUtils.createTable(connectionSource, RepeatTransactionModel.class);
            TableUtils.createTable(connectionSource, PriceGroupMasterModel.class);
            TableUtils.createTable(connectionSource, PriceGroupDetailModel.class);
            TableUtils.createTable(connectionSource, StaffWorkTimeModel.class);
            TableUtils.createTable(connectionSource, ShiftTransferModel.class);
            TableUtils.createTable(connectionSource, PromotionModel.class);
            TableUtils.createTable(connectionSource, PromotionDetailModel.class);
            TableUtils.createTable(connectionSource, NotificationModel.class);
            TableUtils.createTable(connectionSource, PricePolicyModel.class);
            TableUtils.createTable(connectionSource, ExtraCustomerPropertyModel.class);
            TableUtils.createTable(connectionSource, AccountChainStoreModel.class);
            TableUtils.createTable(connectionSource, PrintTemplateModel.class);
            TableUtils.createTable(connectionSource, SettingStatusModel.class);
            TableUtils.createTable(connectionSource, AssetAmountLog.class);
            TableUtils.createTable(connectionSource, ShiftAssetModel.class);
            TableUtils.createTable(connectionSource, VoucherDB.class);
            TableUtils.createTable(connectionSource, CardRank.class);
            TableUtils.createTable(connectionSource, ActionModel.class);
            // duplicate_request is built by hand rather than from a model class. The UNIQUE
            // constraint rejects a second row with the same action, local_id and regdate:
            // inserting ("A", "1", t) twice fails on the second insert, while ("A", "2", t) is
            // accepted. The id column numbers rows automatically.
            database.execSQL("CREATE TABLE duplicate_request (id INTEGER PRIMARY KEY AUTOINCREMENT, action VARCHAR, local_id VARCHAR, regdate DATETIME, UNIQUE  (action,local_id,regdate))");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Android only calls onUpgrade when the stored version is lower than DATABASE_VERSION, so
        // this check passes on every call that reaches it.
        if (oldVersion < newVersion) {
            try {
                // Stores "refresh_database" = true as the only record that an upgrade happened.
                // Any exception from the preference manager is printed and ignored, so the upgrade
                // still completes without the flag.
                SharedPreferenceManage.getInstance().putBoolean("refresh_database", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Leaves the table empty and rebuilt from the model class's current fields, whether or not it
     * existed before. Errors from the first step are printed and swallowed. Errors from the drop
     * are suppressed by ignoreErrors. Only a failure in createTable reaches the caller as a
     * SQLException.
     */
    public <T> void cleanTable(Class<T> clazz) throws SQLException {
        try {
            // Deletes every row first; if the table does not exist, the exception lands in the
            // catch and the method carries on.
            TableUtils.clearTable(connectionSource, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With ignoreErrors set to true, dropping a missing table raises nothing. Without the
        // drop, the following createTable would fail on an existing table.
        TableUtils.dropTable(connectionSource, clazz, true);
        // Creates the table again from the class's current column definition, so new fields in the
        // model become columns here.
        TableUtils.createTable(connectionSource, clazz);
        // Logged at error level even though it reports success; the class name shows which table
        // was rebuilt.
        AppLog.error("DatabaseHelper", " cleanTable Success " + clazz.getName());
    }

    /**
     * Keeps a table's data while its schema is rebuilt from the model class. It reads all rows,
     * calls cleanTable, then inserts the rows back one by one. Example: with three rows stored,
     * three objects are read, the table is dropped and recreated, and three create calls restore
     * them. Rows exist only in memory between the drop and the inserts.
     */
    public <T> void cloneTable(Class<T> clazz) throws SQLException {
        // A raw Dao is used so one method works for any class; the compiler does not check the
        // element types.
        Dao dao = getDao(clazz);
        // Starts as an empty list, so if the query fails the method continues as if the table had
        // no rows.
        List<T> listData = new ArrayList<>();
        try {
            // This read must happen before cleanTable drops the table, or the data would be gone.
            // If the stored columns no longer match the class, the exception is printed and
            // listData stays empty.
            listData = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the read failed, so in that case the old rows are discarded.
        cleanTable(clazz);
        if (!CollectionUtils.isEmpty(listData)) {
            // No transaction wraps this loop. If one create throws, the rows inserted before it
            // remain, the rest are lost, and the SQLException goes to the caller.
            for (T item : listData) {
                dao.create(item);
            }

        } else {
            // Reached both when the table was empty and when the read failed. Only for
            // DetailPermissionModel are default rows seeded again; other classes are left empty.
            if (clazz.getName().equals(DetailPermissionModel.class.getName())) {
                // Seeds the rebuilt permission-detail table using the application-wide context,
                // since no Context is passed to this method.
                DetailPermissionUseCase.initializeData(MyApp.getAppContext());
            }
        }
    }

    /**
     * Same pattern for every getter below: the first call asks ORMLite's getDao for the DAO and
     * stores it, and later calls return the stored object. A SQLException from building the DAO
     * reaches the caller, and the field stays null so the next call tries again.
     */
    public Dao<AccountModel, Long> getAccountDao() throws SQLException {
        if (accountDao == null) {
            accountDao = getDao(AccountModel.class);
        }
        return accountDao;
    }

    public Dao<CategoryModel, Long> getCategoryDao() throws SQLException {
        if (categoryDao == null) {
            categoryDao = getDao(CategoryModel.class);
        }
        return categoryDao;
    }

    public Dao<OrderItemModel, Long> getOrderItemDao() throws SQLException {
        if (orderItemDao == null) {
            orderItemDao = getDao(OrderItemModel.class);
        }
        return orderItemDao;
    }

    public Dao<PrinterModel, Long> getPrinterDao() throws SQLException {
        if (printerDao == null) {
            printerDao = getDao(PrinterModel.class);
        }
        return printerDao;
    }

    /**
     * Order rows are reached through this DAO; the related order item and order item extra tables
     * each have their own getter.
     */
    public Dao<OrderModel, Long> getOrderDao() throws SQLException {
        if (orderDao == null) {
            orderDao = getDao(OrderModel.class);
        }
        return orderDao;
    }

    public Dao<OrderItemExtraModel, Long> getOrderItemExtraDao() throws SQLException {
        if (orderItemExtraDao == null) {
            orderItemExtraDao = getDao(OrderItemExtraModel.class);
        }
        return orderItemExtraDao;
    }

    public Dao<ProductModel, Long> getProductDao() throws SQLException {
        if (productDao == null) {
            productDao = getDao(ProductModel.class);
        }
        return productDao;
    }

    public Dao<TableModel, Long> getTableDao() throws SQLException {
        if (tableDao == null) {
            tableDao = getDao(TableModel.class);
        }
        return tableDao;
    }

    public Dao<ExtraModel, Long> getExtraDao() throws SQLException {
        if (extraDao == null) {
            extraDao = getDao(ExtraModel.class);
        }
        return extraDao;
    }

    /**
     * Detail and master price groups are separate tables, and each has its own getter and field.
     */
    public Dao<PriceGroupDetailModel, Long> getPriceGroupDetailDao() throws SQLException {
        if (priceGroupDetailModelDao == null) {
            priceGroupDetailModelDao = getDao(PriceGroupDetailModel.class);
        }
        return priceGroupDetailModelDao;
    }

    public Dao<PriceGroupMasterModel, Long> getPriceGroupMasterDao() throws SQLException {
        if (priceGroupMasterModelDao == null) {
            priceGroupMasterModelDao = getDao(PriceGroupMasterModel.class);
        }
        return priceGroupMasterModelDao;
    }

    /**
     * The field name starts with a capital letter, unlike most others; this getter is its only
     * reader here.
     */
    public Dao<RoomModel, Long> getRoomDao() throws SQLException {
        if (RoomDao == null) {
            RoomDao = getDao(RoomModel.class);
        }
        return RoomDao;
    }

    public Dao<ShopModel, Long> getShopDao() throws SQLException {
        if (shopDao == null) {
            shopDao = getDao(ShopModel.class);
        }
        return shopDao;
    }

    public Dao<PermissionModel, Long> getPermissionDao() throws SQLException {
        if (permissionDao == null) {
            permissionDao = getDao(PermissionModel.class);
        }
        return permissionDao;
    }

    /**
     * Backed by the field Staffdao; any renaming must keep the null check and the assignment
     * pointing at the same field.
     */
    public Dao<StaffModel, Long> getStaffDao() throws SQLException {
        if (Staffdao == null) {
            Staffdao = getDao(StaffModel.class);
        }
        return Staffdao;
    }

    /**
     * The backing field is called WorkShift and holds a DAO, not a shift object.
     */
    public Dao<WorkShiftModel, Long> getWorkShiftDao() throws SQLException {
        if (WorkShift == null) {
            WorkShift = getDao(WorkShiftModel.class);
        }
        return WorkShift;
    }

    public Dao<CustomerModel, Long> getCustomerDao() throws SQLException {
        if (customerDao == null) {
            customerDao = getDao(CustomerModel.class);
        }
        return customerDao;
    }

    public Dao<DiscountModel, Long> getDiscountDao() throws SQLException {
        if (discountDao == null) {
            discountDao = getDao(DiscountModel.class);
        }
        return discountDao;
    }

    public Dao<SurchargeModel, Long> getSurchargeDao() throws SQLException {
        if (surchargeDao == null) {
            surchargeDao = getDao(SurchargeModel.class);
        }
        return surchargeDao;
    }

    public Dao<UnitModel, Long> getUnitDao() throws SQLException {
        if (unitDao == null) {
            unitDao = getDao(UnitModel.class);
        }
        return unitDao;
    }

    public Dao<CardModel, Long> getCardDao() throws SQLException {
        if (cardDao == null) {
            cardDao = getDao(CardModel.class);
        }
        return cardDao;
    }

    public Dao<TransactionModel, Long> getTransactionDao() throws SQLException {
        if (transactionDao == null) {
            transactionDao = getDao(TransactionModel.class);
        }
        return transactionDao;
    }

    /**
     * Unlike the other getters, the name has no Dao suffix; it still returns the cached DAO for
     * TransactionCategoryModel.
     */
    public Dao<TransactionCategoryModel, Long> getTransCategory() throws SQLException {
        if (transCategory == null) {
            transCategory = getDao(TransactionCategoryModel.class);
        }
        return transCategory;
    }


    public Dao<InventoryModel, Long> getInventoryDao() throws SQLException {
        if (inventoryDao == null) {
            inventoryDao = getDao(InventoryModel.class);
        }
        return inventoryDao;
    }

    /**
     * Inventory transactions and their master records use separate DAOs, each created on its own
     * first call.
     */
    public Dao<InventoryTransactionModel, Long> getInventoryTransactionDao() throws SQLException {
        if (inventoryTransactionDao == null) {
            inventoryTransactionDao = getDao(InventoryTransactionModel.class);
        }
        return inventoryTransactionDao;
    }

    public Dao<InventoryTransactionMasterModel, Long> getInventoryTransactionMasterDao() throws SQLException {
        if (inventoryTransactionMasterDao == null) {
            inventoryTransactionMasterDao = getDao(InventoryTransactionMasterModel.class);
        }
        return inventoryTransactionMasterDao;
    }

    public Dao<RoleModel, Long> getRoleDao() throws SQLException {
        if (roleDao == null) {
            roleDao = getDao(RoleModel.class);
        }
        return roleDao;
    }

    /**
     * Returns the DAO for the table that cloneTable seeds again through DetailPermissionUseCase
     * when it comes out empty.
     */
    public Dao<DetailPermissionModel, Long> getDetailPermissionDao() throws SQLException {
        if (detailPermissionDao == null) {
            detailPermissionDao = getDao(DetailPermissionModel.class);
        }
        return detailPermissionDao;
    }

    public Dao<StaffWorkTimeModel, Long> getStaffWorkTimeDao() throws SQLException {
        if (staffWorkTimeDao == null) {
            staffWorkTimeDao = getDao(StaffWorkTimeModel.class);
        }
        return staffWorkTimeDao;
    }

    public Dao<RepeatCategoryModel, Long> getRepeatCategoryDao() throws SQLException {
        if (repeatCategoryDao == null) {
            repeatCategoryDao = getDao(RepeatCategoryModel.class);
        }
        return repeatCategoryDao;
    }

    public Dao<RepeatTransactionModel, Long> getRepeatTransactionDao() throws SQLException {
        if (repeatTransactionDao == null) {
            repeatTransactionDao = getDao(RepeatTransactionModel.class);
        }
        return repeatTransactionDao;
    }

    public Dao<ShiftTransferModel, Long> getShiftTransferDao() throws SQLException {
        if (shiftTransferDao == null) {
            shiftTransferDao = getDao(ShiftTransferModel.class);
        }
        return shiftTransferDao;
    }

    public Dao<PromotionModel, Long> getPromotionDao() throws SQLException {
        if (promotionDao == null) {
            promotionDao = getDao(PromotionModel.class);
        }
        return promotionDao;
    }

    /**
     * The name says Table, but the method returns the cached DAO for NotificationModel, stored in
     * the capitalised NotificationDao field.
     */
    public Dao<NotificationModel, Long> getTableNotificationDao() throws SQLException {
        if (NotificationDao == null) {
            NotificationDao = getDao(NotificationModel.class);
        }
        return NotificationDao;
    }


    public Dao<PromotionDetailModel, Long> getPromotionDetailDao() throws SQLException {
        if (promotionDetailDao == null) {
            promotionDetailDao = getDao(PromotionDetailModel.class);
        }
        return promotionDetailDao;
    }

    /**
     * Returns the DAO for PricePolicyModel despite the getTable name; the object is built once and
     * reused like the others.
     */
    public Dao<PricePolicyModel, Long> getTablePricePolicy() throws SQLException {
        if (pricePolicyDao == null) {
            pricePolicyDao = getDao(PricePolicyModel.class);
        }
        return pricePolicyDao;
    }

    /**
     * Returns the cached DAO for ExtraCustomerPropertyModel, whose table onCreate builds from the
     * model class.
     */
    public Dao<ExtraCustomerPropertyModel, Long> getTableExtraCustomerProperty() throws SQLException {
        if (extraCustomerPropertyDao == null) {
            extraCustomerPropertyDao = getDao(ExtraCustomerPropertyModel.class);
        }
        return extraCustomerPropertyDao;
    }

    /**
     * Builds the DAO for CheckDuplicatRequestModel. onCreate makes no table from this class, only
     * the raw SQL duplicate_request table.
     */
    public Dao<CheckDuplicatRequestModel, Long> getTableDuplicatRequestDao() throws SQLException {
        if (checkDuplicatRequestModelDao == null) {
            checkDuplicatRequestModelDao = getDao(CheckDuplicatRequestModel.class);
        }
        return checkDuplicatRequestModelDao;
    }


    public Dao<AccountChainStoreModel, Long> getAccountChainStoreDao() throws SQLException {
        if (accountChainStoreDao == null) {
            accountChainStoreDao = getDao(AccountChainStoreModel.class);
        }
        return accountChainStoreDao;
    }


    public Dao<PrintTemplateModel, Long> getPrintTemplateDao() throws SQLException {
        if (printTemplateDao == null) {
            printTemplateDao = getDao(PrintTemplateModel.class);
        }
        return printTemplateDao;
    }


    /**
     * Returns the SettingStatusModel DAO kept in settingStatusDBDao, created on the first call.
     */
    public Dao<SettingStatusModel, Long> getTableSettingStatusDao() throws SQLException {
        if (settingStatusDBDao == null) {
            settingStatusDBDao = getDao(SettingStatusModel.class);
        }
        return settingStatusDBDao;
    }


    /**
     * WalletModel comes from the remote login package, not the local model package; its DAO is
     * still cached here in the same way.
     */
    public Dao<WalletModel, Long> getWalletDao() throws SQLException {
        if (walletDao == null) {
            walletDao = getDao(WalletModel.class);
        }
        return walletDao;
    }

    /**
     * Returns the AssetAmountLog DAO; the table is created in onCreate next to the other
     * transaction data.
     */
    public Dao<AssetAmountLog, Long> getAssetAmountLogDao() throws SQLException {
        if (assetAmountLogDao == null) {
            assetAmountLogDao = getDao(AssetAmountLog.class);
        }
        return assetAmountLogDao;
    }

    public Dao<ActionModel, Long> getActionDao() throws SQLException {
        if (actionDao == null) {
            actionDao = getDao(ActionModel.class);
        }
        return actionDao;
    }

    public Dao<ShiftAssetModel, Long> getShiftAssetDao() throws SQLException {
        if (shiftAssetDao == null) {
            shiftAssetDao = getDao(ShiftAssetModel.class);
        }
        return shiftAssetDao;
    }

    /**
     * VoucherDB is keyed by Long like the other models here; the DAO is stored in voucherDbDao
     * after the first call.
     */
    public Dao<VoucherDB, Long> getVoucherDbDao() throws SQLException {
        if (voucherDbDao == null) {
            voucherDbDao = getDao(VoucherDB.class);
        }
        return voucherDbDao;
    }

    /**
     * This is the last cached getter; a new model needs its own field, getter and createTable call
     * in onCreate to work the same way.
     */
    public Dao<CardRank, Long> getCardRankDao() throws SQLException {
        if (cardRankDao == null) {
            cardRankDao = getDao(CardRank.class);
        }
        return cardRankDao;
    }
}
