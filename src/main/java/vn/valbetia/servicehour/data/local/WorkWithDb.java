/*
 * Gives the app one shared entry point to its local ORMLite tables: orders and order items,
 * products and categories, customers, staff, shifts, vouchers, inventory, printers, templates and
 * many smaller lookup tables. Most methods fetch one Dao from the static DatabaseHelper, pass it
 * to a static use-case class from the Interactor package, and return the result. Each SQLException
 * becomes a printed stack trace plus a fallback value, which is null, 0, false, an empty list or a
 * blank model depending on the method. A few methods run raw SQL through a Dao themselves and map
 * the String[] rows by column position or name. These cover user permission, a customer's order
 * history, kitchen print ordering and the cook-done check. The helper is bound when the first
 * instance is built, so callers should go through getInstance before any query.
 */
package vn.valbetia.servicehour.data.local;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.OrmliteDatabaseConfigUtil;
import vn.valbetia.servicehour.data.local.Interactor.AccountChainStoreUseCase;
import vn.valbetia.servicehour.data.local.Interactor.AccountUseCase;
import vn.valbetia.servicehour.data.local.Interactor.AssetAmountLogUseCase;
import vn.valbetia.servicehour.data.local.Interactor.CardRankUseCase;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.CustomerUseCase;
import vn.valbetia.servicehour.data.local.Interactor.DiscountUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ExtraCustomerPropertyUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ExtraUseCase;
import vn.valbetia.servicehour.data.local.Interactor.InventoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.NotificationUseCase;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PermissionUserCase;
import vn.valbetia.servicehour.data.local.Interactor.PriceGroupDetailUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PriceGroupMasterUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PricePolicyUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PrintTemplateUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PrinterUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PromotionUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RepeatCategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RepeatTransactionUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RoleUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.SettingStatusUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShiftAssetUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShiftTransferUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShopUseCase;
import vn.valbetia.servicehour.data.local.Interactor.StaffUseCase;
import vn.valbetia.servicehour.data.local.Interactor.StaffWorkTimeUseCase;
import vn.valbetia.servicehour.data.local.Interactor.SurchargeUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TransactionCategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TransactionUseCase;
import vn.valbetia.servicehour.data.local.Interactor.UnitUseCase;
import vn.valbetia.servicehour.data.local.Interactor.VoucherUseCase;
import vn.valbetia.servicehour.data.local.Interactor.WalletUseCase;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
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
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftAssetModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

/**
 * Every query and write reaches the database through this class's static helper. On error, most
 * methods here give back a value that looks like an ordinary empty result. Callers usually cannot
 * tell a failed query from one that matched nothing, so a new caller that needs that difference
 * has to check the log or call the use case directly.
 */
public class WorkWithDb {
    /**
     * Tag for Android log calls. The failed-shop-delete handler further down logs under its own
     * literal tag "SQL" instead of this one.
     */
    private static final String TAG = "WorkWithDb";
    /**
     * Context read from MyApp when the instance is built and passed only to OpenHelperManager.
     * Later methods that need resources or preferences call MyApp.getAppContext() again instead of
     * reading this field.
     */
    private Context mContext;
    /**
     * Lazily created shared instance that getInstance returns. It stays null until the first
     * getInstance call.
     */
    private static WorkWithDb workWithDb;
    /**
     * Helper that supplies every Dao in this class. It is static but assigned in the constructor,
     * so it is null until an instance has been built. Building a second instance with new
     * reassigns it to whatever OpenHelperManager returns for the same class.
     */
    private static DatabaseHelper databaseHelper;
    /**
     * Scratch result shared by every call to getSurcharge(id, flag). It starts as a blank
     * SurchargeModel, so if the very first lookup throws, callers get that blank object rather
     * than null.
     */
    static SurchargeModel surcharge = new SurchargeModel();

    /**
     * Runs once through getInstance in normal use. It asks ORMLite's OpenHelperManager for the
     * DatabaseHelper tied to the app context. ORMLite counts each getHelper call, so each
     * construction adds one more use of the helper.
     */
    public WorkWithDb() {
        mContext = MyApp.getAppContext();
        // This assignment is what makes every Dao getter below usable. Any method called before it
        // would fail on the null helper.
        databaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
    }

    /**
     * First call builds the instance and so binds the static helper. Each later call returns that
     * same object, so all callers share one helper and one surcharge scratch field.
     */
    public static WorkWithDb getInstance() {
        if (workWithDb == null) {
            workWithDb = new WorkWithDb();
        }
        return workWithDb;
    }

    /**
     * Saves an existing order. Returns true only when the use case reports exactly one changed
     * row. Any Exception, including runtime ones thrown by the preference code, is caught and
     * yields false.
     */
    public boolean update(OrderModel orderModel) {
        try {
            // Orders whose server flag is 1 bump a counter stored under the key "test.send" before
            // the write. For example, a stored 4 becomes 5. The bump happens even if the update
            // that follows fails or matches no row.
            if (orderModel.getServerFlags() == 1) {
                long currentCount = SharedPreferenceManage.getInstance().getLong("test.send");
                currentCount++;
                SharedPreferenceManage.getInstance().add("test.send", currentCount);
            }
            // Comparing with 1 means both zero rows (no stored order with this id) and any larger
            // count give false.
            return OrderUseCase.update(databaseHelper.getOrderDao(), orderModel) == 1;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Lookup that narrows by id, shop server id and type together. A SQL error gives null, so
     * callers must null-check the result.
     */
    public InventoryModel getInventory(long id, String shopServerId, int type) {
        try {
            return InventoryUseCase.getInventory(databaseHelper.getInventoryDao(), id, shopServerId, type);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads all items of one order, sorted by creation time. The numeric id, local id and server
     * id are all passed to the use case. A null order gives an empty list without touching the
     * database, while a SQL error gives null, so callers face two different "nothing" values.
     */
    public List<OrderItemModel> getAllOrderItem(OrderModel orderModel) {
        try {
            List<OrderItemModel> tempOrderItem = new ArrayList<>();
            if (orderModel != null) {
                tempOrderItem = OrderUseCase.getAllOrderItemSortByTimeCreate(databaseHelper.getOrderItemDao(), orderModel.getId(), orderModel.getLocalId(), orderModel.getOrderServerId());
            }
            return tempOrderItem;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every order item in the table, across all orders. An error leaves the initial empty list in
     * place.
     */
    public List<OrderItemModel> getAllOrderItem() {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getAllOrderItem(databaseHelper.getOrderItemDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Orders filtered by one status id. An error returns the empty list created up front.
     */
    public List<OrderModel> getOrderByStatusId(int statusId) {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrderListByStatusId(databaseHelper.getOrderDao(), statusId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Returns the row count reported by the use case, or 0 when the delete throws.
     */
    public int deleteCategory(TransactionCategoryModel transactionCategoryModel) {
        try {
            return TransactionCategoryUseCase.delete(databaseHelper.getTransCategory(), transactionCategoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes every item of the given order. It first loads them through the singleton's
     * getAllOrderItem, which gives an empty list for a null order and null on a query error.
     */
    public void deleteAllOrderItem(OrderModel orderId) {
        try {
            List<OrderItemModel> orderItems = WorkWithDb.getInstance().getAllOrderItem(orderId);
            // This guard covers both the null and the empty result, so the delete runs only when
            // there is at least one item to remove.
            if (orderItems != null && orderItems.size() > 0) {
                OrderUseCase.delete(databaseHelper.getOrderItemDao(), orderItems);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the order-based overload, the list is not checked. It goes to the use case exactly as
     * given.
     */
    public void deleteAllOrderItem(List<OrderItemModel> orderItems) {
        try {
            OrderUseCase.delete(databaseHelper.getOrderItemDao(), orderItems);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates a restore of the status settings to the use case. Failures are only printed.
     */
    public void resetStatusDefault() {
        try {
            SettingStatusUseCase.resetDefault(databaseHelper.getTableSettingStatusDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Account lookup by user name. It gives null both when the use case finds nothing and when the
     * query throws.
     */
    public AccountModel getAccountByUserName(String userName) {
        try {
            return AccountUseCase.getAccountByUserName(databaseHelper.getAccountDao(), userName);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Same input as getAccountByUserName, but routed to the use case's parent-account lookup. It
     * also gives null on error.
     */
    public AccountModel getAccountByUserNameParent(String userName) {
        try {
            return AccountUseCase.getAccountByUserNameParent(databaseHelper.getAccountDao(), userName);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }


    /**
     * Creates a transaction category and returns the use-case count, 0 on failure.
     */
    public int insert(TransactionCategoryModel transactionCategoryModel) {
        try {
            return TransactionCategoryUseCase.insert(databaseHelper.getTransCategory(), transactionCategoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the count from the use-case update, 0 on failure, so 0 can mean either no matching
     * row or an error.
     */
    public int update(TransactionCategoryModel transactionCategoryModel) {
        try {
            return TransactionCategoryUseCase.update(databaseHelper.getTransCategory(), transactionCategoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Bulk delete of the given categories. It returns the use-case count, or 0 if the delete
     * throws.
     */
    public int deleteAllCategories(List<TransactionCategoryModel> transactionCategoryModels) {
        try {
            return TransactionCategoryUseCase.delete(databaseHelper.getTransCategory(), transactionCategoryModels);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns null on error, unlike getCategoriesByType, which falls back to an empty list.
     */
    public List<TransactionCategoryModel> getAllCategories() {
        try {
            return TransactionCategoryUseCase.getAll(databaseHelper.getTransCategory());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<TransactionCategoryModel> getCategoriesByType(int type) {
        try {
            // The int type is turned into text by concatenation, so 3 is passed as "3". The
            // current shop id from GetDataToCommunicate is added as a second filter, so the result
            // is limited to that shop.
            return TransactionCategoryUseCase.getByType(databaseHelper.getTransCategory(), "" + type, GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<TransactionCategoryModel> getCategoriesByParentId(int categoryId) {
        try {
            // The parent id is also passed as text, so 12 becomes "12". A failure gives null.
            return TransactionCategoryUseCase.getByParent(databaseHelper.getTransCategory(), "" + categoryId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a category by its server id and gives null when the query throws.
     */
    public TransactionCategoryModel getBySvId(String serverId) {
        try {
            return TransactionCategoryUseCase.getByServerId(databaseHelper.getTransCategory(), serverId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Despite the method name, this returns the whole TransactionCategoryModel found by local id,
     * not only its name. It gives null on error.
     */
    public TransactionCategoryModel getCategoryName(long id) {
        try {
            return TransactionCategoryUseCase.getCategoryName(databaseHelper.getTransCategory(), id);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }


    /**
     * CARD ACTION
     */
    public void insert(CardModel cardModel) {
        // The use-case result is discarded. A failed insert is only printed, so callers learn
        // nothing about the outcome.
        try {
            WalletUseCase.insert(databaseHelper.getCardDao(), cardModel);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wallet rows limited to one cashier id. An error returns the empty list set up first.
     */
    public List<CardModel> getAllWallets(String cashierId) {
        List<CardModel> ewallet = new ArrayList<>();
        try {
            ewallet = WalletUseCase.getAll(databaseHelper.getCardDao(), cashierId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ewallet;
    }

    /**
     * The same table without the cashier filter. It falls back to an empty list on error.
     */
    public List<CardModel> getAllWallets() {
        List<CardModel> ewallet = new ArrayList<>();
        try {
            ewallet = WalletUseCase.getAllWallets(databaseHelper.getCardDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ewallet;
    }

    /**
     * The updated row count is dropped. Errors are only printed.
     */
    public void update(CardModel walletModel) {
        try {
            WalletUseCase.update(databaseHelper.getCardDao(), walletModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the use case's deleted count, 0 when the delete throws.
     */
    public int delete(CardModel walletModel) {
        try {
            return WalletUseCase.delete(databaseHelper.getCardDao(), walletModel);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Cards whose flag equals the given int. An error returns the empty list created before the
     * query.
     */
    public List<CardModel> getByFlag(int flag) {
        List<CardModel> cardModels = new ArrayList<>();
        try {
            cardModels = WalletUseCase.getByFlag(databaseHelper.getCardDao(), flag);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return cardModels;
    }

    /**
     * Returns the wallet the use case marks as default. It gives null if none is found or the
     * query throws.
     */
    public CardModel getDefaultWallet() {
        try {
            return WalletUseCase.getDefaultWallet(databaseHelper.getCardDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wallet lookup by id string. It gives null on error.
     */
    public CardModel getWalletById(String walletId) {
        try {
            return WalletUseCase.getWalletById(databaseHelper.getCardDao(), walletId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Updates a stored asset amount log row. Failures are only printed.
     */
    public void update(AssetAmountLog assetAmountLog) {
        try {
            AssetAmountLogUseCase.update(databaseHelper.getAssetAmountLogDao(), assetAmountLog);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Returns the use-case create count, 0 on failure.
     */
    public int insert(AssetAmountLog assetAmountLog) {
        try {
            return AssetAmountLogUseCase.create(databaseHelper.getAssetAmountLogDao(), assetAmountLog);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }


    /**
     * Starts from a blank AssetAmountLog, so a SQL error hands back that empty object rather than
     * null. On success the result is whatever the use case returns for this date string, which may
     * itself be null.
     */
    public AssetAmountLog getAssetAmountLogByDate(String date) {
        AssetAmountLog assetAmountLog = new AssetAmountLog();
        try {
            assetAmountLog = AssetAmountLogUseCase.getAssetAmountByDate(databaseHelper.getAssetAmountLogDao(), date);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return assetAmountLog;
    }

    /**
     * Deletes one log row through the use case. The result is discarded.
     */
    public void delete(AssetAmountLog assetAmountLog) {
        try {
            AssetAmountLogUseCase.delete(databaseHelper.getAssetAmountLogDao(), assetAmountLog);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * The date string goes to the use case unchanged, and every row it selects for that value is
     * deleted. Errors are only printed.
     */
    public void deleteAsseetAmountByDate(String date) {
        try {
            AssetAmountLogUseCase.deleteByDate(databaseHelper.getAssetAmountLogDao(), date);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }


    /**
     * Saves changes to one voucher. Failures are only printed.
     */
    public void update(VoucherDB voucherDB) {
        try {
            VoucherUseCase.updateVoucherDB(databaseHelper.getVoucherDbDao(), voucherDB);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a new voucher. The use-case result is discarded.
     */
    public void insert(VoucherDB voucherDB) {
        try {
            VoucherUseCase.createVoucherDB(databaseHelper.getVoucherDbDao(), voucherDB);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the use-case delete count, or 0 after an error.
     */
    public int delete(VoucherDB voucherDB) {
        try {
            return VoucherUseCase.deleteVoucherDB(databaseHelper.getVoucherDbDao(), voucherDB);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Every stored voucher, with an empty list on error.
     */
    public List<VoucherDB> getAllVoucherDb() {
        try {
            return VoucherUseCase.getAllVoucherDb(databaseHelper.getVoucherDbDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns only the vouchers whose validity window contains the current moment. Each voucher's
     * start is widened to the first second of its from-day, and its end to the last second of its
     * to-day. The list from the use case is filtered in place and then returned.
     */
    public List<VoucherDB> getAllVoucherDbExcludeExpired() {
        try {
            List<VoucherDB> vouchers = VoucherUseCase.getAllVoucherDb(databaseHelper.getVoucherDbDao());
            // Now is read once, so every voucher in this pass is compared with the same instant.
            Calendar currentDate = Calendar.getInstance();
            // A null list counts as zero entries. The loop is then skipped and that null list
            // itself is returned.
            int totalVoucher = vouchers != null ? vouchers.size() : 0;
            // The loop walks from the last index down because remove(i) shifts later elements
            // left. Going backward, the indices still to visit are unaffected. A forward walk
            // would skip the element right after each removal.
            for (int i = totalVoucher - 1; i >= 0; i--) {
                // The stored from-date text is parsed, then its clock is set to 00:00:01, so the
                // window opens one second after midnight on that day.
                Calendar fromDate = StringDateFormat.convertToCalendarStandardFormatDate(vouchers.get(i).getExpiredDateFrom());
                fromDate.set(Calendar.HOUR_OF_DAY, 0);
                fromDate.set(Calendar.MINUTE, 0);
                fromDate.set(Calendar.SECOND, 1);
                // The to-date is set to 23:59:59, so the whole last day counts as valid. For a
                // voucher from day D1 to day D3, a check at noon on D2 keeps it and a check at
                // 08:00 on D4 removes it.
                Calendar toDate = StringDateFormat.convertToCalendarStandardFormatDate(vouchers.get(i).getExpiredDateTo());
                toDate.set(Calendar.HOUR_OF_DAY, 23);
                toDate.set(Calendar.MINUTE, 59);
                toDate.set(Calendar.SECOND, 59);
                // Strict comparisons keep a voucher when now equals either bound exactly. It is
                // dropped only when now is before the start or after the end.
                if (currentDate.getTimeInMillis() < fromDate.getTimeInMillis() || currentDate.getTimeInMillis() > toDate.getTimeInMillis()) {
                    vouchers.remove(i);
                }
            }
            return vouchers;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Starts from a blank VoucherDB, so an error yields an empty object and not null. A successful
     * lookup returns whatever the use case finds for the id.
     */
    public VoucherDB getVoucherDbById(long voucherId) {
        VoucherDB voucherDB = new VoucherDB();
        try {
            voucherDB = VoucherUseCase.getVoucherDbById(databaseHelper.getVoucherDbDao(), voucherId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return voucherDB;
    }

    /**
     * Deletes the vouchers one call at a time. An SQLException ends the loop, so the vouchers
     * before it stay deleted and the rest remain.
     */
    public void deleteAllVoucherDb(List<VoucherDB> vouchers) {
        try {
            for (int i = 0; i < vouchers.size(); i++) {
                VoucherUseCase.deleteVoucherDB(databaseHelper.getVoucherDbDao(), vouchers.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * All product categories. An error leaves the empty list created first.
     */
    public List<CategoryModel> getAllCategory() {
        List<CategoryModel> categoryModels = new ArrayList<>();
        try {
            categoryModels = CategoryUseCase.getAll(databaseHelper.getCategoryDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return categoryModels;
    }

    /**
     * Categories filtered by the menu flag. Null on error.
     */
    public List<CategoryModel> getAllByFlagMenu() {
        try {
            return CategoryUseCase.getAllByFlagMenu(databaseHelper.getCategoryDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Categories filtered by the manage flag. Null on error.
     */
    public List<CategoryModel> getAllByFlagManage() {
        try {
            return CategoryUseCase.getAllByFlagManage(databaseHelper.getCategoryDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Null on error. The plural variant below adds a renaming step for the first entry.
     */
    public List<CategoryModel> getAllHaveFlagMenu() {
        try {
            return CategoryUseCase.getAllHaveFlagMenu(databaseHelper.getCategoryDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the categories that carry a menu flag and may rename the first one for display.
     */
    public List<CategoryModel> getAllHaveFlagMenus() {
        try {
            List<CategoryModel> list = CategoryUseCase.getAllHaveFlagMenus(databaseHelper.getCategoryDao());
            // Only the first entry is examined, and only when its stored name equals the fixed
            // built-in text and its server id is "1". The size check runs first, so an empty list
            // never reaches get(0).
            if (list != null && list.size() > 0 && list != null && list.get(0).getName().equals("Phổ biến") && list.get(0).getCatagoryServerId().equals("1")) {
                String name = list.get(0).getName();
                if (name.equals("Phổ biến")) {
                    // The name is replaced with the app's R.string.title_common resource. This
                    // changes only the in-memory object and writes nothing back to the table.
                    name = MyApp.getAppContext().getResources().getString(R.string.title_common);
                }
                list.get(0).setName(name);
            }
            return list;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Stores a new category. Failures are only printed.
     */
    public void create(CategoryModel categoryModel) {
        try {
            CategoryUseCase.create(databaseHelper.getCategoryDao(), categoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the use-case delete count, or 0 when the delete throws.
     */
    public int delete(CategoryModel categoryModel) {
        try {
            return CategoryUseCase.delete(databaseHelper.getCategoryDao(), categoryModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Saves a whole category object. Failures are only printed.
     */
    public void update(CategoryModel categoryModel) {
        try {
            CategoryUseCase.update(databaseHelper.getCategoryDao(), categoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets one column, named by field, to the given text on the category with this id. True means
     * only that no SQLException occurred, not that a row matched.
     */
    public boolean updateCategory(String categoryId, String field, String value) {
        try {
            CategoryUseCase.update(databaseHelper.getCategoryDao(), categoryId, field, value);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lookup by local id, with null on error.
     */
    public CategoryModel getCategoryById(long id) {
        try {
            return CategoryUseCase.getById(databaseHelper.getCategoryDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Children of a parent given by id text. An error gives an empty list.
     */
    public List<CategoryModel> getCategoryByParentId(String parentId) {
        try {
            return CategoryUseCase.getCategoryByParentId(databaseHelper.getCategoryDao(), parentId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * Transaction found by master id, or null when the query throws.
     */
    public TransactionModel getTransactionByMasterId(String masterId) {
        try {
            return TransactionUseCase.getTransactionByMasterId(databaseHelper.getTransactionDao(), masterId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Count reported by the use case for this master id. An error also gives 0, so it cannot be
     * told apart from no rows.
     */
    public long getCountTransactionById(String masterId) {
        try {
            return TransactionUseCase.getTransactionCount(databaseHelper.getTransactionDao(), masterId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * A failed query reports false, which is the same answer as "no transaction has this source
     * id".
     */
    public boolean checkExistTransactionBySourceIdd(String sourceId) {
        try {
            return TransactionUseCase.checkExistBySourceIdd(databaseHelper.getTransactionDao(), sourceId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the use-case insert count, 0 on failure.
     */
    public int insert(TransactionModel transactionModel) {
        try {
            return TransactionUseCase.insert(databaseHelper.getTransactionDao(), transactionModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the use-case update count, 0 on failure.
     */
    public int update(TransactionModel transactionModel) {
        try {
            return TransactionUseCase.update(databaseHelper.getTransactionDao(), transactionModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Lookup by the transaction's local id. Null on error.
     */
    public TransactionModel getTransactionByLocalId(String transactionLocalId) {
        try {
            return TransactionUseCase.getTransactionByLocalId(databaseHelper.getTransactionDao(), transactionLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns rows deleted for one transaction, or 0 after an error.
     */
    public int deleteTransaction(TransactionModel transactionModel) {
        try {
            return TransactionUseCase.delete(databaseHelper.getTransactionDao(), transactionModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Bulk delete whose count is returned. 0 after an error.
     */
    public int deleteTransactions(List<TransactionModel> transactionModels) {
        try {
            return TransactionUseCase.deleteAll(databaseHelper.getTransactionDao(), transactionModels);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Transaction matched by both an order server id and a category server id. Null on error.
     */
    public TransactionModel getTransactionWithOrderAndCategory(String orderServerId, String categoryServerId) {
        try {
            return TransactionUseCase.getTransactionWithOrderAndCategory(databaseHelper.getTransactionDao(), orderServerId, categoryServerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Transactions of one shift local id, with an empty list on error.
     */
    public List<TransactionModel> getTransactionByShiftLocalId(String shiftLocalId) {
        try {
            return TransactionUseCase.getTransByShiftLocalId(databaseHelper.getTransactionDao(), shiftLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Falls back to an empty list, unlike getTransactionsNotSync below, which returns null on
     * error.
     */
    public List<TransactionModel> getSyncTransaction() {
        try {
            return TransactionUseCase.getSyncTransaction(databaseHelper.getTransactionDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Null on error. deleteAllTransactions passes this result straight on, so a failure here
     * reaches the bulk delete as null.
     */
    public List<TransactionModel> getTransactionsNotSync() {
        try {
            return TransactionUseCase.getAllTransactionNotSync(databaseHelper.getTransactionDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * True only when the create reports exactly one new row.
     */
    public boolean insert(OrderModel orderModel) {
        try {
            return OrderUseCase.create(databaseHelper.getOrderDao(), orderModel) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The delete count is dropped here. deleteOrderHaveResult performs the same delete and reports
     * whether one row went.
     */
    public void delete(OrderModel orderModel) {
        try {
            OrderUseCase.delete(databaseHelper.getOrderDao(), orderModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reassigns the cashier of a stored order. It resolves the order with getOrderByIdOrLocalId,
     * so the local id is tried before the numeric id. When neither matches, nothing is written.
     */
    public void updateCashierForOrder(long orderId, String orderLocalId, String staffId, String staffName) {
        try {
            OrderModel orderModel = getOrderByIdOrLocalId(orderId, orderLocalId);
            if (orderModel != null) {
                // Both the cashier id and the display name are set, so the two stay consistent on
                // the saved row.
                orderModel.setCashier_id(staffId);
                orderModel.setCashier(staffName);
                OrderUseCase.update(databaseHelper.getOrderDao(), orderModel);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders from the use case's getOrders query, which is separate from getAllOrder below. An
     * empty list on error.
     */
    public List<OrderModel> getOrders() {
        List<OrderModel> orders = new ArrayList<>();
        try {
            orders = OrderUseCase.getOrders(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Every order row as the use case's getAll returns it. An empty list on error.
     */
    public List<OrderModel> getAllOrder() {
        List<OrderModel> orders = new ArrayList<>();
        try {
            orders = OrderUseCase.getAll(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Orders whose server flag equals svFlag. An empty list on error.
     */
    public List<OrderModel> getOrdersBySvFlag(int svFlag) {
        List<OrderModel> orders = new ArrayList<>();
        try {
            orders = OrderUseCase.getOrdersBySvFlag(databaseHelper.getOrderDao(), svFlag);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * True when at least one item row changed. This is looser than the order update above, which
     * needs exactly one.
     */
    public boolean update(OrderItemModel orderItem) {
        boolean result = false;
        try {
            if (OrderUseCase.update(databaseHelper.getOrderItemDao(), orderItem) > 0) {
                result = true;
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return result;
    }

    /**
     * Bulk staff delete. Returns the count, or 0 on error.
     */
    public int deleteStaffs(List<StaffModel> staffModels) {
        try {
            return StaffUseCase.delete(databaseHelper.getStaffDao(), staffModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int updateStaff(StaffModel staffModel) {
        try {
            return StaffUseCase.update(databaseHelper.getStaffDao(), staffModel);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Null on error. Callers that loop over the result must null-check.
     */
    public List<StaffModel> getAllStaff() {
        try {
            return StaffUseCase.getAllStaff(databaseHelper.getStaffDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the create count, or 0 after an error.
     */
    public int insert(StaffModel staffModel) {
        try {
            return StaffUseCase.create(databaseHelper.getStaffDao(), staffModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * True only when exactly one staff row was removed.
     */
    public boolean deleteStaff(StaffModel staffModel) {
        try {
            return StaffUseCase.delete(databaseHelper.getStaffDao(), staffModel) == 1;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return false;
    }

    /**
     * Staff found by token, or null on error.
     */
    public StaffModel getStaffByToken(String token) {
        try {
            return StaffUseCase.getStaffByToken(databaseHelper.getStaffDao(), token);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Staff found by login name, or null on error.
     */
    public StaffModel getStaffByUsername(String username) {
        try {
            return StaffUseCase.getStaffByUsername(databaseHelper.getStaffDao(), username);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the three order keys directly instead of an OrderModel. Gives null on error.
     */
    public List<OrderItemModel> getAllOrderItem(long orderId, String orderLocalId, String orderServerId) {
        try {
            return OrderUseCase.getAllOrderItemSortByTimeCreate(databaseHelper.getOrderItemDao(), orderId, orderLocalId, orderServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Orders selected by the use case's sync-post query. An empty list on error.
     */
    public List<OrderModel> getSyncPostOrder() {
        List<OrderModel> orders = new ArrayList<>();
        try {
            orders = OrderUseCase.getSyncPostOrder(databaseHelper.getOrderDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return orders;
    }

    /**
     * Offline orders with the given status. An empty list on error.
     */
    public List<OrderModel> getOrderOfflineStatementByStatus(int status) {
        List<OrderModel> orders = new ArrayList<>();
        try {
            orders = OrderUseCase.getOrderOfflineStatementByStatus(databaseHelper.getOrderDao(), status);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return orders;
    }

    /**
     * Single order by server id, with null when the query throws.
     */
    public OrderModel getOrderBySvId(String orderServerId) {
        try {
            return OrderUseCase.getOrderInforBySvId(databaseHelper.getOrderDao(), orderServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Single order by numeric id, with null when the query throws.
     */
    public OrderModel getOrder(long orderId) {
        try {
            return OrderUseCase.getOrderInforByID(databaseHelper.getOrderDao(), orderId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single order by local id, with null when the query throws.
     */
    public OrderModel getOrderByLocalId(String orderLocalId) {
        try {
            return OrderUseCase.getOrderByLocalId(databaseHelper.getOrderDao(), orderLocalId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * The local id is tried first, and the numeric id is used only when that lookup finds nothing.
     * For example, an order local id that matches no row plus id 42 returns order 42. Both lookups
     * share one try, so an error in either gives null.
     */
    public OrderModel getOrderByIdOrLocalId(long orderId, String orderLocalId) {
        try {
            OrderModel orderModel = OrderUseCase.getOrderByLocalId(databaseHelper.getOrderDao(), orderLocalId);
            if (orderModel == null) {
                orderModel = OrderUseCase.getOrderInforByID(databaseHelper.getOrderDao(), orderId);
            }
            return orderModel;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * A server id wins when one is given. TextUtils.isEmpty treats null and the empty string alike
     * as "not given".
     */
    public OrderModel getOrderByOrderServerIdOrLocalId(String orderServerId, String orderLocalId) {
        try {
            OrderModel orderModel;
            if (!TextUtils.isEmpty(orderServerId)) {
                orderModel = OrderUseCase.getOrderInforBySvId(databaseHelper.getOrderDao(), orderServerId);
                // If the server id matches no stored order, the local id is tried next, so orders
                // saved before getting a server id can still be found.
                if (orderModel == null) {
                    orderModel = OrderUseCase.getOrderByLocalId(databaseHelper.getOrderDao(), orderLocalId);
                }
            } else {
                // With no server id, only the local id is consulted.
                orderModel = OrderUseCase.getOrderByLocalId(databaseHelper.getOrderDao(), orderLocalId);
            }
            return orderModel;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Starts from a blank item, so an error returns that empty object. A miss returns whatever the
     * use case returns.
     */
    public OrderItemModel getItemByItemLocalId(String itemLocalId) {
        OrderItemModel orderItem = new OrderItemModel();
        try {
            orderItem = OrderUseCase.getItemByItemLocalId(databaseHelper.getOrderItemDao(), itemLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItem;
    }

    /**
     * Items of one order, matched by numeric id and local id. An empty list on error.
     */
    public List<OrderItemModel> getItemsById(long orderId, String orderLocalId) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getItemsById(databaseHelper.getOrderItemDao(), orderId, orderLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Every order item for one product id. An empty list on error.
     */
    public List<OrderItemModel> getItemsByProductId(String productId) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getItemsByProductId(databaseHelper.getOrderItemDao(), productId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Reads the id, local id and server id from the order, so the order must not be null. An error
     * gives an empty list.
     */
    public List<OrderItemModel> getItemsUpdate(OrderModel orderModel) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getItemsUpdate(databaseHelper.getOrderItemDao(), orderModel.getId(), orderModel.getLocalId(), orderModel.getOrderServerId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Bulk delete of work-time rows. Returns the count, 0 on error.
     */
    public int deleteMultiStaffWorkTime(List<StaffWorkTimeModel> staffWorkTimeModelList) {
        try {
            return StaffWorkTimeUseCase.delete(databaseHelper.getStaffWorkTimeDao(), staffWorkTimeModelList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count for one work shift, 0 on error.
     */
    public int updateShift(WorkShiftModel workShiftModel) {
        try {
            return ShiftUseCase.update(databaseHelper.getWorkShiftDao(), workShiftModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the create count for one work shift, 0 on error.
     */
    public int createShift(WorkShiftModel workShiftModel) {
        try {
            return ShiftUseCase.create(databaseHelper.getWorkShiftDao(), workShiftModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Every shift row, deleted or not. deleteAllShift uses it to decide what to remove.
     */
    public List<WorkShiftModel> getAllShifts() {
        List<WorkShiftModel> workShiftModels = new ArrayList<>();
        try {
            workShiftModels = ShiftUseCase.getAll(databaseHelper.getWorkShiftDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return workShiftModels;
    }

    /**
     * Same source as getAllShifts, minus those the use case treats as deleted.
     */
    public List<WorkShiftModel> getAllShiftsExceptDeleted() {
        List<WorkShiftModel> workShiftModels = new ArrayList<>();
        try {
            workShiftModels = ShiftUseCase.getAllExceptDeleted(databaseHelper.getWorkShiftDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return workShiftModels;
    }

    /**
     * Shift by server id, or null on error.
     */
    public WorkShiftModel getShiftById(String shiftServerId) {
        try {
            return ShiftUseCase.getShiftBySvId(databaseHelper.getWorkShiftDao(), shiftServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads every shift through getAllShifts, which yields an empty list on error, and deletes
     * that list. Returns the use-case count.
     */
    public int deleteAllShift() {
        try {
            return ShiftUseCase.delete(databaseHelper.getWorkShiftDao(), getAllShifts());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Passes a scanned code to the customer use case. Null when the query throws.
     */
    public CustomerModel getCustomerByCode(String qrCode) {
        try {
            return CustomerUseCase.scanCustomerCode(databaseHelper.getCustomerDao(), qrCode);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Barcode search that never returns null. Empty input, no match and a failed query all give an
     * empty list.
     */
    public List<ProductModel> searchBarcode(String barcode, String shopLocalId) {
        // Null and empty barcodes both return here without querying.
        if (TextUtils.isEmpty(barcode)) {
            return new ArrayList<>();
        }
        List<ProductModel> products = new ArrayList<>();
        try {
            // With no shop local id, the search covers the product table without a shop filter.
            // Otherwise it is limited to that shop.
            if (TextUtils.isEmpty(shopLocalId)) {
                products = ProductUseCase.searchProductBarcode(databaseHelper.getProductDao(), barcode);
            } else {
                products = ProductUseCase.searchBarcode(databaseHelper.getProductDao(), barcode, shopLocalId);
            }
            // Normalises a null result into a fresh empty list, so the caller can iterate without
            // a null check.
            if (products == null || products.size() == 0) {
                return new ArrayList<>();
            }
        } catch (SQLException throwables) {
            // A failed query also gives an empty list.
            products = new ArrayList<>();
            throwables.printStackTrace();
        }
        return products;
    }

    /**
     * Same shape as searchBarcode but never filters by shop.
     */
    public List<ProductModel> searchProductBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return new ArrayList<>();
        }
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.searchProductBarcode(databaseHelper.getProductDao(), barcode);
            if (products == null || products.size() == 0) {
                return new ArrayList<>();
            }
        } catch (SQLException throwables) {
            products = new ArrayList<>();
            throwables.printStackTrace();
        }
        return products;
    }

    /**
     * Searches by keyword, either across all products or within one category.
     */
    public List<ProductModel> searchProductOrCode(String keyword, long categoryLocalId) {
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();

        }
        List<ProductModel> products = new ArrayList<>();
        try {
            // A category local id of 0 means "all categories". Any other value limits the search
            // to that category.
            if (categoryLocalId == 0) {
                products = ProductUseCase.searchProductOrCode(databaseHelper.getProductDao(), keyword);
            } else {
                products = ProductUseCase.searchProductOrCodeByCategory(databaseHelper.getProductDao(), keyword, categoryLocalId);
            }
            if (products == null || products.size() == 0) {
                return new ArrayList<>();
            }
        } catch (SQLException throwables) {
            products = new ArrayList<>();
            throwables.printStackTrace();
        }
        return products;
    }

    /**
     * No empty-keyword guard here. The keyword goes to the use case as given, and an error leaves
     * the initial empty list.
     */
    public List<ProductModel> searchProductLimit(String keyword) {
        List<ProductModel> productModels = new ArrayList<>();
        try {
            productModels = ProductUseCase.searchProductLimit(databaseHelper.getProductDao(), keyword);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return productModels;
    }

    /**
     * An error replaces the result with an empty list and prints nothing, unlike most methods in
     * this class.
     */
    public List<TableModel> searchTablesLimit(String keyword) {
        List<TableModel> tables = new ArrayList<>();
        try {
            tables = TableUseCase.searchTablesLimit(databaseHelper.getTableDao(), keyword);
        } catch (SQLException throwables) {
            tables = new ArrayList<>();
        }
        return tables;
    }

    /**
     * Starts from a blank CategoryModel, so an error returns an empty category instead of null.
     */
    public CategoryModel getCategory(long localId) {
        CategoryModel categoryModel = new CategoryModel();
        try {
            categoryModel = CategoryUseCase.getCategory(databaseHelper.getCategoryDao(), localId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return categoryModel;
    }

    /**
     * Categories for the meal view. Null on error.
     */
    public List<CategoryModel> getCategoryForMeal() {
        try {
            return CategoryUseCase.getCategoryForMeal(databaseHelper.getCategoryDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Overload keyed by server id text. The blank-model fallback is the same as the long
     * overload's.
     */
    public CategoryModel getCategory(String serverId) {
        CategoryModel categoryModel = new CategoryModel();
        try {
            categoryModel = CategoryUseCase.getCategory(databaseHelper.getCategoryDao(), serverId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return categoryModel;
    }

    /**
     * Takes the first product whose server id matches. A blank ProductModel is returned on error.
     */
    public ProductModel getProductByServerId(String productServerId) {
        ProductModel productModel = new ProductModel();
        try {
            productModel = ProductUseCase.getFirstProductByProductId(databaseHelper.getProductDao(), productServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return productModel;
    }

    /**
     * Product by local id, with a blank model on error.
     */
    public ProductModel getProduct(long localId) {
        ProductModel productModel = new ProductModel();
        try {
            productModel = ProductUseCase.getProductByProductId(databaseHelper.getProductDao(), localId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return productModel;
    }

    /**
     * One of several category-based product queries that differ only in the use-case method
     * called. Each falls back to an empty list.
     */
    public List<ProductModel> getProductByCategoryId(long categoryLocalId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getByCategoryId(databaseHelper.getProductDao(), categoryLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * The use case's getAllByCategoryId variant. An error gives an empty list.
     */
    public List<ProductModel> getAllByCategoryId(long categoryLocalId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getAllByCategoryId(databaseHelper.getProductDao(), categoryLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * The same filter as getAllByCategoryId, using the use case's sorted query.
     */
    public List<ProductModel> getAllByCategoryIdSorted(long categoryLocalId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getAllByCategoryIdSorted(databaseHelper.getProductDao(), categoryLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * The use case's getAllProductByCategory query. An empty list on error.
     */
    public List<ProductModel> getAllProductByCategory(long categoryLocalId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getAllProductByCategory(databaseHelper.getProductDao(), categoryLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Null on error, unlike the neighbouring product lists, which fall back to empty lists.
     */
    public List<ProductModel> getProductForMeals(long categoryLocalId) {
        try {
            return ProductUseCase.getProductForMeals(databaseHelper.getProductDao(), categoryLocalId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * The flag is passed as text, so the caller chooses the exact stored value to match.
     */
    public List<ProductModel> getProductByFlagFavorite(String flagFavorite) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getProductByFlagFavorite(databaseHelper.getProductDao(), flagFavorite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Sorted counterpart of getProductByFlagFavorite. An empty list on error.
     */
    public List<ProductModel> getProductByFlagFavoriteSorted(String flagFavorite) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getProductByFlagFavoriteSorted(databaseHelper.getProductDao(), flagFavorite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * The use case's getAll... form of the favourite query. An empty list on error.
     */
    public List<ProductModel> getAllProductByFlagFavorite(String flagFavorite) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getAllProductByFlagFavorite(databaseHelper.getProductDao(), flagFavorite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Sorted counterpart of getAllProductByFlagFavorite.
     */
    public List<ProductModel> getAllProductByFlagFavoriteSorted(String flagFavorite) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getAllProductByFlagFavoriteSorted(databaseHelper.getProductDao(), flagFavorite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Products whose category is named by server id instead of local id.
     */
    public List<ProductModel> getByCategoryServerId(String categoryServerId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getByCategoryServerId(databaseHelper.getProductDao(), categoryServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Sorted counterpart of getByCategoryServerId.
     */
    public List<ProductModel> getByCategoryServerIdSorted(String categoryServerId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getByCategoryServerIdSorted(databaseHelper.getProductDao(), categoryServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }


    /**
     * Time-service products with the given favourite flag. An empty list on error.
     */
    public List<ProductModel> getTimeServiceByFlagFavorite(String flagFavorite) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getTimeServiceByFlagFavorite(databaseHelper.getProductDao(), flagFavorite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Despite the ServerId in its name, this takes a long category id and passes it on unchanged.
     */
    public List<ProductModel> getTimeServiceByCategoryServerId(long categoryId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getTimeServiceByCategoryServerId(databaseHelper.getProductDao(), categoryId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Every product row, with an empty list on error.
     */
    public List<ProductModel> getAllProduct() {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getAll(databaseHelper.getProductDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return products;
    }

    /**
     * Stores a new product. The result is discarded and failures are only printed.
     */
    public void insert(ProductModel productModel) {
        try {
            ProductUseCase.create(databaseHelper.getProductDao(), productModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a product. Failures are only printed.
     */
    public void update(ProductModel productModel) {
        try {
            ProductUseCase.update(databaseHelper.getProductDao(), productModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one product per call. An exception stops the loop, so earlier products stay deleted
     * and the rest remain.
     */
    public void deleteAllProduct(List<ProductModel> products) {
        try {
            for (int i = 0; i < products.size(); i++) {
                ProductUseCase.delete(databaseHelper.getProductDao(), products.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Products the use case marks as having toppings. Null on error.
     */
    public List<ProductModel> getAllProductHasTopping() {
        try {
            return ProductUseCase.getProductHasTopping(databaseHelper.getProductDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Products linked to the given parent local id. An empty list on error.
     */
    public List<ProductModel> getProductParentChild(String parentLocalId) {
        List<ProductModel> products = new ArrayList<>();
        try {
            products = ProductUseCase.getProductParentChild(databaseHelper.getProductDao(), parentLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return products;
    }

    /**
     * Each laundry query in this group has a partner ending in OnlyDeliver that calls the use
     * case's matching deliver-only query. All of them fall back to an empty list.
     */
    public List<OrderModel> getActiveOrderByTimeForLaundry() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getActiveOrderByTime(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Deliver-only partner of getActiveOrderByTimeForLaundry.
     */
    public List<OrderModel> getActiveOrderByTimeForLaundryOnlyDeliver() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getActiveOrderByTimeAndOnlyDeliver(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return orderModels;
    }

    /**
     * Orders not yet synced, from the use case's time-based query.
     */
    public List<OrderModel> getOrderNotSyncByTimeForLaundry() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrderNotSyncByTime(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Deliver-only partner of getOrderNotSyncByTimeForLaundry.
     */
    public List<OrderModel> getOrderNotSyncByTimeForLaundryAndOnlyDeliver() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrderNotSyncByTimeAndOnlyDeliver(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Paid or owed orders, from the use case's time-based query.
     */
    public List<OrderModel> getOrderPaidOrOweByTimeForLaundry() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrderPaidOrOweByTime(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Deliver-only partner of getOrderPaidOrOweByTimeForLaundry.
     */
    public List<OrderModel> getOrderPaidOrOweByTimeForLaundryAndOnlyDeliver() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrderPaidOrOweByTimeAndOnlyDeliver(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Orders from the use case's deliver query. An empty list on error.
     */
    public List<OrderModel> getDeliverOrder() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getDeliverOrder(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Orders selected by the use case's default status query. An empty list on error.
     */
    public List<OrderModel> getDefaultOrderListStatus() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getDefaultOrderListStatus(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Orders the use case counts as serving. An empty list on error.
     */
    public List<OrderModel> getServingOrders() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getServingOrders(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * The two-day boundaries for this and the next method come from the use-case queries, not from
     * this class. Both give an empty list on error.
     */
    public List<OrderModel> getOrdersNotPayOnlineAfter2Days() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrdersNotPayOnlineAfter2Days(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    public List<OrderModel> getOrdersOnlineBefore2Days() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getOrdersOnlineBefore2Days(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Online orders the use case reports as paid. An empty list on error.
     */
    public List<OrderModel> getPaidOrdersOnline() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getPaidOrdersOnline(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Passes a keyword to the use case's quick-table order query. An empty list on error.
     */
    public List<OrderModel> getListOrder_ByTask_CreateTableFast(String keyword) {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getListOrder_ByTask_CreateTableFast(databaseHelper.getOrderDao(), keyword);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Returns a fresh empty list when the query throws.
     */
    public List<OrderModel> getOrderPaidAndOweByShiftLocalId(String shiftLocalId) {
        try {
            return OrderUseCase.getOrderPaidAndOweByShiftLocalId(databaseHelper.getOrderDao(), shiftLocalId);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Every order for one shift local id. An empty list on error.
     */
    public List<OrderModel> getAllOrderByShiftLocalId(String shiftLocalId) {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getAllOrderByShiftId(databaseHelper.getOrderDao(), shiftLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return orderModels;
    }

    /**
     * Active table orders from the use case's Grab query. An empty list on error.
     */
    public List<OrderModel> getTableActiveOfGrab() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getTableActiveOfGrab(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }

    /**
     * Items of one parent order, matched by numeric id and server id, whose name matches
     * categoryName.
     */
    public List<OrderItemModel> searchOrderItemByName(long parentId, String parentServerId, String categoryName) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.searchOrderItemByName(databaseHelper.getOrderItemDao(), parentId, parentServerId, categoryName);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * The use case's second argument is filled with an empty string. The numeric id, local id and
     * server id come from the caller in that order.
     */
    public List<OrderItemModel> getOrderItemByOrderId(long parentId, String parentLocalId, String parentServerId) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByOrderId(databaseHelper.getOrderItemDao(), parentId, "", parentLocalId, parentServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Single item by numeric id, or null on error.
     */
    public OrderItemModel getOrderItemById(long orderItemId) {
        try {
            return OrderUseCase.getOrderItemByItemId(databaseHelper.getOrderItemDao(), orderItemId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    public List<OrderModel> getTableActive() {
        List<OrderModel> orderModels = new ArrayList<>();
        try {
            orderModels = OrderUseCase.getTableActive(databaseHelper.getOrderDao());
            orderModels.addAll(OrderUseCase.getTableAutoGen(databaseHelper.getOrderDao()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderModels;
    }


    /**
     * Extras for one product id. An empty list on error.
     */
    public List<ProductModel> getProductExtra(String productId) {
        List<ProductModel> productExtra = new ArrayList<>();
        try {
            productExtra = ProductUseCase.getProductExtra(databaseHelper.getProductDao(), productId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return productExtra;
    }

    /**
     * Two-key inventory lookup, numeric id plus server id. Null on error.
     */
    public InventoryModel getInventory(long id, String serverId) {
        try {
            return InventoryUseCase.getInventory(databaseHelper.getInventoryDao(), id, serverId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when exactly one customer row is created.
     */
    public boolean insert(CustomerModel customerModel) {
        try {
            return CustomerUseCase.create(databaseHelper.getCustomerDao(), customerModel) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes a customer. The count is dropped and failures are only printed.
     */
    public void delete(CustomerModel customerModel) {
        try {
            CustomerUseCase.delete(databaseHelper.getCustomerDao(), customerModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * True only when exactly one customer row changed.
     */
    public boolean update(CustomerModel customerModel) {
        try {
            return CustomerUseCase.update(databaseHelper.getCustomerDao(), customerModel) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every customer row. Null on error.
     */
    public List<CustomerModel> getAllCustomer() {
        try {
            return CustomerUseCase.getAll(databaseHelper.getCustomerDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Customers the use case selects by its customer flag. Null on error.
     */
    public List<CustomerModel> getAllCustomerByFlagCustomer() {
        try {
            return CustomerUseCase.getAllByFlagCustomer(databaseHelper.getCustomerDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Customers the use case selects by its supplier flag. Null on error.
     */
    public List<CustomerModel> getAllCustomerByFlagSupplier() {
        try {
            return CustomerUseCase.getAllByFlagSupplier(databaseHelper.getCustomerDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unbounded keyword search. An empty list on error.
     */
    public List<CustomerModel> searchCustomer(String keyword) {
        List<CustomerModel> customerModels = new ArrayList<>();
        try {
            customerModels = CustomerUseCase.searchCustomer(databaseHelper.getCustomerDao(), keyword);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return customerModels;
    }

    /**
     * Limited search narrowed to one shop server id.
     */
    public List<CustomerModel> searchCustomerLimit(String keyword, String shopSvId) {
        List<CustomerModel> customerModels = new ArrayList<>();
        try {
            customerModels = CustomerUseCase.searchCustomerLimit(databaseHelper.getCustomerDao(), keyword, shopSvId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return customerModels;
    }

    /**
     * Overload that pages the limited search by offset instead of filtering by shop.
     */
    public List<CustomerModel> searchCustomerLimit(String keyword, long offset) {
        List<CustomerModel> customerModels = new ArrayList<>();
        try {
            customerModels = CustomerUseCase.searchCustomerLimit(databaseHelper.getCustomerDao(), keyword, offset);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return customerModels;
    }

    /**
     * Customer by server id, or null on error.
     */
    public CustomerModel getCustomerBySvId(String customerId) {
        try {
            return CustomerUseCase.getCustomerBySvId(databaseHelper.getCustomerDao(), customerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;

    }

    /**
     * Deletes one discount. Failures are only printed.
     */
    public void delete(DiscountModel discountModel) {
        try {
            DiscountUseCase.delete(databaseHelper.getDiscountDao(), discountModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Every discount, or null on error.
     */
    public List<DiscountModel> getAllDiscount() {
        try {
            return DiscountUseCase.getAll(databaseHelper.getDiscountDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Discount by id text, or null on error.
     */
    public DiscountModel getDiscount(String discountId) {
        try {
            return DiscountUseCase.getDiscount(databaseHelper.getDiscountDao(), discountId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Works as an upsert keyed on the item's local id. A new local id is created, and an existing
     * one overwrites the stored row.
     */
    public boolean insert(OrderItemModel orderItem) {
        try {
            // The duplicate check goes through DeleteOrderAdvance by local id before any write.
            OrderItemModel orderItemModelDupplicated = DeleteOrderAdvance.getOrderItemWhenInsertDupplicate(orderItem.getLocalId());
            if (orderItemModelDupplicated == null) {
                OrderUseCase.create(databaseHelper.getOrderItemDao(), orderItem);
            } else {
                // The parent order and primary key are copied from the stored row onto the
                // incoming item. The update then targets that row and keeps its link to the same
                // order, even if the caller built the item without them.
                orderItem.setOrder(orderItemModelDupplicated.getOrder());
                orderItem.setId(orderItemModelDupplicated.getId());
                OrderUseCase.update(databaseHelper.getOrderItemDao(), orderItem);
            }
            // True after either branch. The use-case counts are not checked, so false means only
            // that an SQLException occurred.
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Deletes by the item's numeric id alone. The use case gets no other field of the model.
     */
    public void delete(OrderItemModel orderItemModel) {
        try {
            OrderUseCase.delete(databaseHelper.getOrderItemDao(), orderItemModel.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All printers, or null on error.
     */
    public List<PrinterModel> getAllListPrinter() {
        try {
            return PrinterUseCase.getAll(databaseHelper.getPrinterDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Printers whose function matches the given text. Null on error.
     */
    public List<PrinterModel> getListPrinter(String function) {
        try {
            return PrinterUseCase.getPrintersByType(databaseHelper.getPrinterDao(), function);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Printers by connection type. Null on error.
     */
    public List<PrinterModel> getListPrinterByTypeConnect(String typeConnect) {
        try {
            return PrinterUseCase.getPrintersByTypeConnect(databaseHelper.getPrinterDao(), typeConnect);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts from a blank PromotionModel, so a failed query returns an empty promotion, not null.
     */
    public PromotionModel getPromotionById(String promotionServerId) {
        PromotionModel promotionModel = new PromotionModel();
        try {
            promotionModel = PromotionUseCase.getPromotionById(databaseHelper.getPromotionDao(), promotionServerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return promotionModel;
    }

    /**
     * Same fallback as getPromotionById, using the use case's lookup that skips the apply-flag
     * filter.
     */
    public PromotionModel getPromotionByIdWithoutApplyFlag(String promotionServerId) {
        PromotionModel promotionModel = new PromotionModel();
        try {
            promotionModel = PromotionUseCase.getPromotionByIdWithoutApplyFlag(databaseHelper.getPromotionDao(), promotionServerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return promotionModel;
    }

    /**
     * Price group master by id, null on error.
     */
    public PriceGroupMasterModel getPriceGroupMasterID(String ID) {
        try {
            return PriceGroupMasterUseCase.getwithID(databaseHelper.getPriceGroupMasterDao(), ID);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }

    /**
     * All masters for one shop id. Null on error.
     */
    public List<PriceGroupMasterModel> getAllPriceGroupMasterWithShopID(String ID) {
        try {
            return PriceGroupMasterUseCase.getAllwithShopID(databaseHelper.getPriceGroupMasterDao(), ID);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }

    /**
     * Every master row. Null on error.
     */
    public List<PriceGroupMasterModel> getAllPriceGroupMaster() {
        try {
            return PriceGroupMasterUseCase.getAll(databaseHelper.getPriceGroupMasterDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }

    /**
     * Every detail row. Null on error.
     */
    public List<PriceGroupDetailModel> getAllPriceGroupDetail() {
        try {
            return PriceGroupDetailUseCase.getAll(databaseHelper.getPriceGroupDetailDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }

    /**
     * Details of one master server id. An empty list on error.
     */
    public List<PriceGroupDetailModel> getPriceGroupDetailByMasterId(String parentServerId) {
        List<PriceGroupDetailModel> priceGroupDetailModels = new ArrayList<>();
        try {
            priceGroupDetailModels = PriceGroupDetailUseCase.getListByMasterId(databaseHelper.getPriceGroupDetailDao(), parentServerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return priceGroupDetailModels;
    }

    /**
     * Narrows the master's details by an hours flag passed as text.
     */
    public List<PriceGroupDetailModel> getPriceGroupDetailByMasterIdAndHoursFlag(String parentServerId, String hoursFlag) {
        List<PriceGroupDetailModel> priceGroupDetailModels = new ArrayList<>();
        try {
            priceGroupDetailModels = PriceGroupDetailUseCase.getListByMasterIdAndHoursFlag(databaseHelper.getPriceGroupDetailDao(), parentServerId, hoursFlag);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return priceGroupDetailModels;
    }

    /**
     * Details of the master without the level-time rows the use case excludes.
     */
    public List<PriceGroupDetailModel> getPriceGroupDetailByMasterIdExcludeLevelTime(String parentServerId) {
        List<PriceGroupDetailModel> priceGroupDetailModels = new ArrayList<>();
        try {
            priceGroupDetailModels = PriceGroupDetailUseCase.getPriceGroupDetailByMasterIdExcludeLevelTime(databaseHelper.getPriceGroupDetailDao(), parentServerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return priceGroupDetailModels;
    }

    /**
     * Blank PromotionDetailModel on error. The use case's result otherwise, which may be null.
     */
    public PromotionDetailModel getPromotionDetailByProductId(String productId) {
        PromotionDetailModel promotionDetailModel = new PromotionDetailModel();
        try {
            promotionDetailModel = PromotionUseCase.getPromotionDetailByProductId(databaseHelper.getPromotionDetailDao(), productId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return promotionDetailModel;
    }


    /**
     * All rooms, or null on error.
     */
    public List<RoomModel> getAllRoom() {
        try {
            return RoomUseCase.getAll(databaseHelper.getRoomDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Room by server id, or null on error.
     */
    public RoomModel getRoom(String id) {
        try {
            return RoomUseCase.getRoomBySvId(databaseHelper.getRoomDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Stores a new room. Failures are only printed.
     */
    public void insert(RoomModel roomModel) {
        try {
            RoomUseCase.create(databaseHelper.getRoomDao(), roomModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Saves a room. Failures are only printed.
     */
    public void update(RoomModel roomModel) {
        try {
            RoomUseCase.update(databaseHelper.getRoomDao(), roomModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk room delete. The count is dropped.
     */
    public void deleteRooms(List<RoomModel> roomModels) {
        try {
            RoomUseCase.delete(databaseHelper.getRoomDao(), roomModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

    }


    /**
     * Tables of one room local id. An empty list on error.
     */
    public List<TableModel> getByRoomId(long roomId) {
        List<TableModel> tableModels = new ArrayList<>();
        try {
            tableModels = TableUseCase.getByRoomId(databaseHelper.getTableDao(), roomId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return tableModels;
    }

    /**
     * The use case's limited table query for one customer id.
     */
    public List<TableModel> getByCustomerIdLimit(String customerId) {
        List<TableModel> tableModels = new ArrayList<>();
        try {
            tableModels = TableUseCase.getByCustomerIdLimit(databaseHelper.getTableDao(), customerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return tableModels;
    }

    /**
     * Starts at null, so a failure and a miss both give null.
     */
    public TableModel getTableByTableServerId(String tableServerId) {
        TableModel tableModel = null;
        try {
            tableModel = TableUseCase.getTableBySvId(databaseHelper.getTableDao(), tableServerId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return tableModel;
    }

    /**
     * Stores a new table. Failures are only printed.
     */
    public void insert(TableModel tableModel) {
        try {
            TableUseCase.create(databaseHelper.getTableDao(), tableModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a table. Failures are only printed.
     */
    public void update(TableModel tableModel) {
        try {
            TableUseCase.update(databaseHelper.getTableDao(), tableModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk delete of the given tables.
     */
    public void deleteTable(List<TableModel> tableModels) {
        try {
            TableUseCase.delete(databaseHelper.getTableDao(), tableModels);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a new printer. Failures are only printed.
     */
    public void insert(PrinterModel printerModel) {
        try {
            PrinterUseCase.create(databaseHelper.getPrinterDao(), printerModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Saves a printer. Failures are only printed.
     */
    public void update(PrinterModel printerModel) {
        try {
            PrinterUseCase.update(databaseHelper.getPrinterDao(), printerModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }


    /**
     * Stores a new shop. Failures are only printed.
     */
    public void create(ShopModel shopModel) {
        try {
            ShopUseCase.create(databaseHelper.getShopDao(), shopModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed shop delete is written with Log.e under the tag "SQL", using the exception's text
     * instead of a stack trace.
     */
    public void delete(ShopModel shopModel) {
        try {
            ShopUseCase.delete(databaseHelper.getShopDao(), shopModel);
        } catch (SQLException e) {
            Log.e("SQL", "Task delete shop==> FAILED" + e);
        }
    }

    /**
     * Saves a shop. Failures are only printed.
     */
    public void update(ShopModel shopModel) {
        try {
            ShopUseCase.update(databaseHelper.getShopDao(), shopModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Shop details by server id. Null on error.
     */
    public ShopModel getShop(String shopId) {
        try {
            return ShopUseCase.getShopInforBySvId(databaseHelper.getShopDao(), shopId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shops under one main shop server id. An empty list on error.
     */
    public List<ShopModel> getShopsByMainShopId(String mainShopIdServer) {
        List<ShopModel> shopModels = new ArrayList<>();
        try {
            shopModels = ShopUseCase.getAllByShopMainId(databaseHelper.getShopDao(), mainShopIdServer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shopModels;
    }

    /**
     * Stores a new discount. Failures are only printed.
     */
    public void insert(DiscountModel discountModel) {
        try {
            DiscountUseCase.create(databaseHelper.getDiscountDao(), discountModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Saves a discount. Failures are only printed.
     */
    public void update(DiscountModel discountModel) {
        try {
            DiscountUseCase.update(databaseHelper.getDiscountDao(), discountModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Stores a new surcharge. Failures are only printed.
     */
    public void insert(SurchargeModel surchargeModel) {
        try {
            SurchargeUseCase.create(databaseHelper.getSurchargeDao(), surchargeModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Saves a surcharge. Failures are only printed.
     */
    public void update(SurchargeModel surchargeModel) {
        try {
            SurchargeUseCase.update(databaseHelper.getSurchargeDao(), surchargeModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Deletes one surcharge. Failures are only printed.
     */
    public void delete(SurchargeModel surchargeModel) {
        try {
            SurchargeUseCase.delete(databaseHelper.getSurchargeDao(), surchargeModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Bulk surcharge delete. The count is dropped.
     */
    public void deleteAllSurcharge(List<SurchargeModel> surchargeModels) {
        try {
            SurchargeUseCase.delete(databaseHelper.getSurchargeDao(), surchargeModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Every surcharge, or null on error.
     */
    public List<SurchargeModel> getAllSurcharge() {
        try {
            return SurchargeUseCase.getAll(databaseHelper.getSurchargeDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Surcharge by id text, or null on error.
     */
    public SurchargeModel getSurcharge(String surchargeId) {
        try {
            return SurchargeUseCase.getSurcharge(databaseHelper.getSurchargeDao(), surchargeId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * A blank SurchargeModel is returned if the active-surcharge query throws.
     */
    public SurchargeModel getSurchargeActive() {
        SurchargeModel surchargeModel = new SurchargeModel();
        try {
            surchargeModel = SurchargeUseCase.getSurchargeActive(databaseHelper.getSurchargeDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return surchargeModel;
    }

    // The lookup runs on the calling thread, one call at a time, so this returns the surcharge for this id.
    public synchronized SurchargeModel getSurcharge(final String id, int flag) {
        // A Thread object is created only to hold the Runnable. Calling run on it directly does
        // not start the thread, so the body has finished before the return below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes the static field shared by every caller. If this lookup throws, the
                    // field keeps the object from the previous call, and that earlier surcharge is
                    // what gets returned.
                    surcharge = SurchargeUseCase.getSurcharge(databaseHelper.getSurchargeDao(), id);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).run();
        return surcharge;
    }

    /**
     * Returns the create count for a permission row, 0 on error.
     */
    public int insert(PermissionModel permissionModel) {
        try {
            return PermissionUserCase.create(databaseHelper.getPermissionDao(), permissionModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;

    }

    /**
     * Looks up the permission of the staff id stored in GetDataToCommunicate. Both SQLException
     * and any other Exception leave the blank PermissionModel created first.
     */
    public PermissionModel getPermission() {
        PermissionModel permissionModel = new PermissionModel();
        try {
            permissionModel = PermissionUserCase.getPermissionByStaffId(databaseHelper.getPermissionDao(), GetDataToCommunicate.returnStaffId(MyApp.getAppContext()));
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionModel;

    }

    /**
     * All roles, or null on error.
     */
    public List<RoleModel> getAllRole() {
        try {
            return RoleUseCase.getAll(databaseHelper.getRoleDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Forwards to getAllRole with no filtering, so it returns the full list, or null on error.
     */
    public List<RoleModel> getRoleExceptCurrent() {
        return getAllRole();
    }

    /**
     * Returns the role insert count, 0 on error.
     */
    public int insert(RoleModel roleModel) {
        try {
            return RoleUseCase.insert(databaseHelper.getRoleDao(), roleModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the role update count, 0 on error.
     */
    public int update(RoleModel roleModel) {
        try {
            return RoleUseCase.update(databaseHelper.getRoleDao(), roleModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the count for one role delete, 0 on error.
     */
    public int delete(RoleModel roleModel) {
        try {
            return RoleUseCase.delete(databaseHelper.getRoleDao(), roleModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Bulk role delete. Returns the count, 0 on error.
     */
    public int deleteRole(List<RoleModel> roleModels) {
        try {
            return RoleUseCase.delete(databaseHelper.getRoleDao(), roleModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the permission text of the role linked to this user's account. It gives null when no
     * account or role matches, and also on error.
     */
    public String getCurrentUserPermission(String username) {
        try {
            String permission = null;
            // Joins account to role on role_id. The username is bound through the ? placeholder
            // rather than written into the SQL text.
            GenericRawResults<String[]> genericRawResults = databaseHelper.getStaffDao().queryRaw("SELECT r.permission\n" +
                    "FROM account a, role r\n" +
                    "where a.username = ? AND a.role_id = r.role_id", username);
            if (genericRawResults != null) {

                // Each row overwrites the previous value, so if several rows match, the last one
                // returned wins. Column 0 holds r.permission.
                for (String[] result : genericRawResults) {
                    permission = result[0];
                }
            }
            return permission;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the role id stored on the account, after first repairing it from the staff table
     * when it is missing. Gives "" when no account exists and on error.
     */
    public String getCurrentUserRoleId(String username) {
        try {
            AccountModel account = databaseHelper.getAccountDao().queryBuilder().where().eq("username", username).queryForFirst();
            // Repair runs when role_id is null or equals the username itself. The staff row's
            // permission value is then copied into role_id and saved, so the next call skips this
            // branch.
            if (account != null && (account.getRole_id() == null || account.getRole_id().equals(username))) {
                StaffModel staff = StaffUseCase.getStaffByUsername(databaseHelper.getStaffDao(), username);
                account.setRole_id(staff.getPermission());
                AccountUseCase.update(databaseHelper.getAccountDao(), account);
            }
            // The account is read again so the value returned is what the table holds after any
            // repair, not the in-memory copy.
            account = databaseHelper.getAccountDao().queryBuilder().where().eq("username", username).queryForFirst();
            if (account != null) {
                return account.getRole_id();
            } else {
                return "";
            }

        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return "";
    }


    public String getRoleName(String roleId) {
        try {
            // Role id "1" maps straight to the R.string.account_store_boss text without a query.
            // Other ids go to the role table.
            if (roleId.equals("1")) {
                return MyApp.getAppContext().getResources().getString(R.string.account_store_boss);
            } else {
                return RoleUseCase.findRoleName(databaseHelper.getRoleDao(), roleId);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Staff by server id, or null on error.
     */
    public StaffModel getStaffBySvId(String staffSvId) {
        try {
            return StaffUseCase.getStaffByStaffId(databaseHelper.getStaffDao(), staffSvId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * All units, or an empty list on error.
     */
    public List<UnitModel> getAllUnit() {
        List<UnitModel> unitModels = new ArrayList<>();
        try {
            unitModels = UnitUseCase.getAll(databaseHelper.getUnitDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return unitModels;
    }

    /**
     * Blank UnitModel when the query throws.
     */
    public UnitModel getUnit(int unitIdLocal) {
        UnitModel unitModel = new UnitModel();
        try {
            unitModel = UnitUseCase.getUnit(databaseHelper.getUnitDao(), unitIdLocal);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return unitModel;
    }

    /**
     * Stores a new unit. Failures are only printed.
     */
    public void insert(UnitModel unit) {
        try {
            UnitUseCase.create(databaseHelper.getUnitDao(), unit);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a unit. Failures are only printed.
     */
    public void update(UnitModel unit) {
        try {
            UnitUseCase.update(databaseHelper.getUnitDao(), unit);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk delete of the given units.
     */
    public void deleteAllUnit(List<UnitModel> unitModels) {
        try {
            UnitUseCase.delete(databaseHelper.getUnitDao(), unitModels);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Null both when no item has this local id and when the query throws.
     */
    public OrderItemModel getOrderItemByLocalId(String orderItemLocalId) {
        OrderItemModel orderItemModel;
        try {
            orderItemModel = OrderUseCase.getOrderItemModelByLocalId(databaseHelper.getOrderItemDao(), orderItemLocalId);
            if (orderItemModel != null) {
                return orderItemModel;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stores an inventory row. Failures are only printed.
     */
    public void insert(InventoryModel inventory) {
        try {
            InventoryUseCase.insert(databaseHelper.getInventoryDao(), inventory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves an inventory row. Failures are only printed.
     */
    public void update(InventoryModel inventory) {
        try {
            InventoryUseCase.update(databaseHelper.getInventoryDao(), inventory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inventory by local id, or null on error.
     */
    public InventoryModel getInventory(long id) {
        try {
            return InventoryUseCase.getInventory(databaseHelper.getInventoryDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * The exception is ignored completely, with nothing printed or logged, so a failed delete
     * leaves no trace.
     */
    public void delete(InventoryModel inventory) {
        try {
            InventoryUseCase.delete(databaseHelper.getInventoryDao(), inventory);
        } catch (SQLException ignored) {
        }
    }

    /**
     * Bulk inventory delete with the same silent handling as the single delete.
     */
    public void deleteAll(List<InventoryModel> inventories) {
        try {
            InventoryUseCase.delete(databaseHelper.getInventoryDao(), inventories);
        } catch (SQLException ignored) {
        }
    }

    /**
     * Every inventory row, or null on error.
     */
    public List<InventoryModel> getAllInventory() {
        try {
            return InventoryUseCase.getAllInventory(databaseHelper.getInventoryDao());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands ORMLite's GenericRawResults straight to the caller. The caller owns it, has to iterate
     * or close it to release the cursor, and must null-check it, since an error gives null.
     */
    public GenericRawResults<String[]> getInventoriesByType(String inventoryName, int inventoryType, String shopId) {
        try {
            return InventoryUseCase.getInventories(databaseHelper.getInventoryDao(), inventoryName, inventoryType, shopId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inventory transaction by local id, or null on error.
     */
    public InventoryTransactionModel getInventoryTransactionByLocalId(long id) {
        try {
            return InventoryUseCase.getInventoryTransactionByLocalId(databaseHelper.getInventoryTransactionDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Transactions belonging to one master id. Null on error.
     */
    public List<InventoryTransactionModel> getInventoryTransactionByMaster(long inventoryTransactionMasterId) {
        try {
            return InventoryUseCase.getInventoryTransactionByMaster(databaseHelper.getInventoryTransactionDao(), inventoryTransactionMasterId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls the use case's getInventoryTransaction with a master id. Null on error.
     */
    public List<InventoryTransactionModel> getInventoryTransaction(long masterID) {
        try {
            return InventoryUseCase.getInventoryTransaction(databaseHelper.getInventoryTransactionDao(), masterID);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every inventory transaction, or null on error.
     */
    public List<InventoryTransactionModel> getAllInventoryTransaction() {
        try {
            return InventoryUseCase.getAllInventoryTransaction(databaseHelper.getInventoryTransactionDao());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores an inventory transaction. Failures are only printed.
     */
    public void insert(InventoryTransactionModel inventoryTransaction) {
        try {
            InventoryUseCase.insert(databaseHelper.getInventoryTransactionDao(), inventoryTransaction);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves an inventory transaction. Failures are only printed.
     */
    public void update(InventoryTransactionModel inventoryTransaction) {
        try {
            InventoryUseCase.update(databaseHelper.getInventoryTransactionDao(), inventoryTransaction);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes an inventory transaction. Failures are only printed.
     */
    public void delete(InventoryTransactionModel inventoryTransaction) {
        try {
            InventoryUseCase.delete(databaseHelper.getInventoryTransactionDao(), inventoryTransaction);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * getAll and getAllMaster below read the same master table through different use-case queries.
     * Both return null on error.
     */
    public List<InventoryTransactionMasterModel> getAll() {
        try {
            return InventoryUseCase.getAll(databaseHelper.getInventoryTransactionMasterDao());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<InventoryTransactionMasterModel> getAllMaster() {
        try {
            return InventoryUseCase.getAllMaster(databaseHelper.getInventoryTransactionMasterDao());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The no-argument master lookup chosen by the use case. Null on error.
     */
    public InventoryTransactionMasterModel getMaster() {
        try {
            return InventoryUseCase.getMaster(databaseHelper.getInventoryTransactionMasterDao());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Master by local id, or null on error.
     */
    public InventoryTransactionMasterModel getMaster(long id) {
        try {
            return InventoryUseCase.getMaster(databaseHelper.getInventoryTransactionMasterDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public InventoryTransactionMasterModel getMaster(long id, int type) {
        try {
            return InventoryUseCase.getMaster(databaseHelper.getInventoryTransactionMasterDao(), id, 0);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores a transaction master. Failures are only printed.
     */
    public void insert(InventoryTransactionMasterModel inventoryTransactionMaster) {
        try {
            InventoryUseCase.insert(databaseHelper.getInventoryTransactionMasterDao(), inventoryTransactionMaster);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a transaction master. Failures are only printed.
     */
    public void update(InventoryTransactionMasterModel inventoryTransactionMaster) {
        try {
            InventoryUseCase.update(databaseHelper.getInventoryTransactionMasterDao(), inventoryTransactionMaster);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes a transaction master. Failures are only printed.
     */
    public void delete(InventoryTransactionMasterModel inventoryTransactionMaster) {
        try {
            InventoryUseCase.delete(databaseHelper.getInventoryTransactionMasterDao(), inventoryTransactionMaster);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Bulk delete of transaction masters.
     */
    public void deleteAllMaster(List<InventoryTransactionMasterModel> items) {
        try {
            InventoryUseCase.deleteAllMaster(databaseHelper.getInventoryTransactionMasterDao(), items);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk delete of inventory transactions.
     */
    public void deleteInventoryTransaction(List<InventoryTransactionModel> items) {
        try {
            InventoryUseCase.deleteInventoryTransaction(databaseHelper.getInventoryTransactionDao(), items);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Master looked up by local id together with an order server id. Null on error.
     */
    public InventoryTransactionMasterModel getMaster(long id, String orderServerId) {
        try {
            return InventoryUseCase.getMaster(databaseHelper.getInventoryTransactionMasterDao(), id, orderServerId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the create count for a shift transfer, 0 on error.
     */
    public int createShiftTransfer(ShiftTransferModel shiftTransferModel) {
        try {
            return ShiftTransferUseCase.create(databaseHelper.getShiftTransferDao(), shiftTransferModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int updateShiftTransfer(ShiftTransferModel shiftTransferModel) {
        try {
            return ShiftTransferUseCase.update(databaseHelper.getShiftTransferDao(), shiftTransferModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * Shift transfer by local id, or null on error.
     */
    public ShiftTransferModel getShiftTransferByLocalId(String shiftTransferLocalId) {
        try {
            return ShiftTransferUseCase.getShiftTransferByLocalId(databaseHelper.getShiftTransferDao(), shiftTransferLocalId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Every transfer row. deleteAllShiftTransfer relies on it, and its empty list on error turns
     * that delete into a no-op.
     */
    public List<ShiftTransferModel> getAllShiftTransfers() {
        List<ShiftTransferModel> shiftTransferModels = new ArrayList<>();
        try {
            shiftTransferModels = ShiftTransferUseCase.getAll(databaseHelper.getShiftTransferDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shiftTransferModels;
    }

    /**
     * Transfers of one shift local id.
     */
    public List<ShiftTransferModel> getAllShiftTransfers(String shiftLocalId) {
        List<ShiftTransferModel> shiftTransferModels = new ArrayList<>();
        try {
            shiftTransferModels = ShiftTransferUseCase.getShiftTransfer(databaseHelper.getShiftTransferDao(), shiftLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shiftTransferModels;
    }

    /**
     * Adds a shop local id filter to the shift filter.
     */
    public List<ShiftTransferModel> getAllShiftTransfers(String shiftLocalId, String shopLocalId) {
        List<ShiftTransferModel> shiftTransferModels = new ArrayList<>();
        try {
            shiftTransferModels = ShiftTransferUseCase.getShiftTransfer(databaseHelper.getShiftTransferDao(), shiftLocalId, shopLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shiftTransferModels;
    }

    /**
     * Transfers whose server flag equals the argument. deleteAllShiftTransferSynced passes 2.
     */
    public List<ShiftTransferModel> getAllShiftTransfersByServerFlags(int serverFlag) {
        List<ShiftTransferModel> shiftTransferModels = new ArrayList<>();
        try {
            shiftTransferModels = ShiftTransferUseCase.getAllByServerFlag(databaseHelper.getShiftTransferDao(), serverFlag);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shiftTransferModels;
    }

    /**
     * Transfers the use case reports as needing to be closed. An empty list on error.
     */
    public List<ShiftTransferModel> getAllShiftTransferNeedClose() {
        List<ShiftTransferModel> shiftTransferModels = new ArrayList<>();
        try {
            shiftTransferModels = ShiftTransferUseCase.getAllShiftTransferNeedClose(databaseHelper.getShiftTransferDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shiftTransferModels;
    }

    /**
     * Three overloads follow, narrowing the open-transfer lookup from none, to tablet id, to
     * tablet id plus account id. Each gives null on error.
     */
    public ShiftTransferModel getShiftTransferNeedOpen() {
        try {
            return ShiftTransferUseCase.getShiftTransferNeedOpen(databaseHelper.getShiftTransferDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ShiftTransferModel getShiftTransferNeedOpen(String tabletId) {
        try {
            return ShiftTransferUseCase.getShiftTransferNeedOpen(databaseHelper.getShiftTransferDao(), tabletId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ShiftTransferModel getShiftTransferNeedOpen(String tabletId, String accountId) {
        try {
            return ShiftTransferUseCase.getShiftTransferNeedOpen(databaseHelper.getShiftTransferDao(), tabletId, accountId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Transfers from the use case's sync query. An empty list on error.
     */
    public List<ShiftTransferModel> getSyncShiftTransfer() {
        List<ShiftTransferModel> shiftTransferModels = new ArrayList<>();
        try {
            shiftTransferModels = ShiftTransferUseCase.getSyncShiftTransfer(databaseHelper.getShiftTransferDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shiftTransferModels;
    }

    /**
     * Returns the count for one transfer delete, 0 on error.
     */
    public int deleteShiftTransfer(ShiftTransferModel shiftTransferModel) {
        try {
            return ShiftTransferUseCase.delete(databaseHelper.getShiftTransferDao(), shiftTransferModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Loads every transfer, then deletes that list in one use-case call and returns its count.
     */
    public int deleteAllShiftTransfer() {
        try {
            return ShiftTransferUseCase.delete(databaseHelper.getShiftTransferDao(), getAllShiftTransfers());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes only the transfers with server flag 2, found through
     * getAllShiftTransfersByServerFlags.
     */
    public int deleteAllShiftTransferSynced() {
        try {
            return ShiftTransferUseCase.delete(databaseHelper.getShiftTransferDao(),
                    getAllShiftTransfersByServerFlags(2)
            );
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores a shift asset row. Failures are only printed.
     */
    public void insert(ShiftAssetModel shiftAssetModel) {
        try {
            ShiftAssetUseCase.create(databaseHelper.getShiftAssetDao(), shiftAssetModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Bulk delete of shift assets.
     */
    public void deleteShiftAssets(List<ShiftAssetModel> shiftAssetModels) {
        try {
            ShiftAssetUseCase.delete(databaseHelper.getShiftAssetDao(), shiftAssetModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Assets of one shift local id. An empty list on error.
     */
    public List<ShiftAssetModel> getShiftAssetByShiftLocalId(String shiftLocalId) {
        try {
            return ShiftAssetUseCase.getShiftByLocalId(databaseHelper.getShiftAssetDao(), shiftLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Bulk delete of wallet rows. Failures are only printed.
     */
    public void deleteAllWallets(List<CardModel> wallets) {
        try {
            WalletUseCase.delete(databaseHelper.getCardDao(), wallets);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * All price policies, or an empty list on error.
     */
    public List<PricePolicyModel> getAllPricePolicy() {
        List<PricePolicyModel> pricePolicyModels = new ArrayList<>();
        try {
            pricePolicyModels = PricePolicyUseCase.getAllPricePolicy(databaseHelper.getTablePricePolicy());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pricePolicyModels;
    }

    /**
     * Price policy by server id, or null on error.
     */
    public PricePolicyModel getPricePolicyByServerId(String serverId) {
        try {
            return PricePolicyUseCase.getByServerId(databaseHelper.getTablePricePolicy(), serverId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The Dao is fetched once and used both to read every policy and to delete exactly that set.
     * Returns the use-case count, 0 on error.
     */
    public int deleteAllPricePolicy() {
        try {
            Dao<PricePolicyModel, Long> pricePolicyDao = databaseHelper.getTablePricePolicy();
            return PricePolicyUseCase.deleteAllPricePolicy(pricePolicyDao, PricePolicyUseCase.getAllPricePolicy(pricePolicyDao));

        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the create count for a price policy, 0 on error.
     */
    public int insert(PricePolicyModel pricePolicyModel) {
        try {
            Dao<PricePolicyModel, Long> pricePolicyDao = databaseHelper.getTablePricePolicy();
            return PricePolicyUseCase.create(pricePolicyDao, pricePolicyModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(PricePolicyModel pricePolicyModel) {
        try {
            Dao<PricePolicyModel, Long> pricePolicyDao = databaseHelper.getTablePricePolicy();
            return PricePolicyUseCase.update(pricePolicyDao, pricePolicyModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(PricePolicyModel pricePolicyModel) {
        try {
            Dao<PricePolicyModel, Long> pricePolicyDao = databaseHelper.getTablePricePolicy();
            return PricePolicyUseCase.delete(pricePolicyDao, pricePolicyModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Each print-template lookup in this group passes a template model to the matching use-case
     * query, which picks its own fields from it. Each returns null on error.
     */
    public PrintTemplateModel getPrintTemplateDefault(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintTemplateDefault(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Language variant of the system default template lookup.
     */
    public PrintTemplateModel getPrintDefaultTemplateSystemByLanguage(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintDefaultTemplateSystemByLanguage(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Shop-level default template. Null on error.
     */
    public PrintTemplateModel getPrintDefaultTemplateShop(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintDefaultTemplateShop(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Language variant of the shop default template lookup.
     */
    public PrintTemplateModel getPrintDefaultTemplateShopByLanguage(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintDefaultTemplateShopByLanguage(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * System-level default template. Null on error.
     */
    public PrintTemplateModel getPrintDefaultTemplateSystem(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintDefaultTemplateSystem(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The use case's multi-template query. Null on error.
     */
    public PrintTemplateModel getPrintMultiTemplate(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintMultiTemplate(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Language variant of getPrintMultiTemplate.
     */
    public PrintTemplateModel getPrintMultiTemplateByLanguage(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintMultiTemplateByLanguage(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * List form of the multi-template query. Null on error.
     */
    public List<PrintTemplateModel> getPrintMultiLanguageTemplate(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintMultiLanguageTemplate(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Narrowed by device through the use case. Null on error.
     */
    public List<PrintTemplateModel> getPrintMultiLanguageTemplateByDevice(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintMultiLanguageTemplateByDevice(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Narrowed to system templates through the use case. Null on error.
     */
    public List<PrintTemplateModel> getPrintMultiLanguageTemplateBySystem(PrintTemplateModel printTemplateModel) {
        try {
            return PrintTemplateUseCase.getPrintMultiLanguageTemplateBySystem(databaseHelper.getPrintTemplateDao(), printTemplateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All setting status rows, or an empty list on error.
     */
    public List<SettingStatusModel> getAllSettingStatus() {
        List<SettingStatusModel> settingStatusModels = new ArrayList<>();
        try {
            settingStatusModels = SettingStatusUseCase.getAll(databaseHelper.getTableSettingStatusDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return settingStatusModels;
    }

    /**
     * Setting status by id, or null on error.
     */
    public SettingStatusModel getSettingStatus(long id) {
        try {
            return SettingStatusUseCase.getSettingStatus(databaseHelper.getTableSettingStatusDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The row the use case marks as default within the group. Null on error.
     */
    public SettingStatusModel getSettingStatusDefaultByGroupId(int groupId) {
        try {
            return SettingStatusUseCase.getSettingStatusDefaultByGroupId(databaseHelper.getTableSettingStatusDao(), groupId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads every status row through one Dao and deletes that same set. Returns the count, 0 on
     * error.
     */
    public int deleteAllStatusSetting() {
        try {
            Dao<SettingStatusModel, Long> settingStatusDao = databaseHelper.getTableSettingStatusDao();
            return SettingStatusUseCase.delete(settingStatusDao, SettingStatusUseCase.getAll(settingStatusDao));

        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the create count for a status row, 0 on error.
     */
    public int insert(SettingStatusModel settingStatusModel) {
        try {
            Dao<SettingStatusModel, Long> settingStatusDao = databaseHelper.getTableSettingStatusDao();
            return SettingStatusUseCase.create(settingStatusDao, settingStatusModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Saves a status row. Failures are only printed.
     */
    public void update(SettingStatusModel settingStatusModel) {
        try {
            SettingStatusUseCase.update(databaseHelper.getTableSettingStatusDao(), settingStatusModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a status row. Failures are only printed.
     */
    public void delete(SettingStatusModel settingStatusModel) {
        try {
            SettingStatusUseCase.delete(databaseHelper.getTableSettingStatusDao(), settingStatusModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-then-delete pattern, applied to every print template row.
     */
    public int deleteAllPrintTemplate() {
        try {
            Dao<PrintTemplateModel, Long> printTemplateModelLongDao = databaseHelper.getPrintTemplateDao();
            return PrintTemplateUseCase.delete(printTemplateModelLongDao, PrintTemplateUseCase.getAll(printTemplateModelLongDao));

        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the create count for a template, 0 on error.
     */
    public int insert(PrintTemplateModel printTemplateModel) {
        try {
            Dao<PrintTemplateModel, Long> printTemplateModelLongDao = databaseHelper.getPrintTemplateDao();
            return PrintTemplateUseCase.create(printTemplateModelLongDao, printTemplateModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Bulk delete of the given printers.
     */
    public void deleteAllPrinters(List<PrinterModel> printerModels) {
        try {
            PrinterUseCase.delete(databaseHelper.getPrinterDao(), printerModels);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * All chain-store account rows, or an empty list on error.
     */
    public List<AccountChainStoreModel> getAllAccountChainStore() {
        List<AccountChainStoreModel> accountChainStoreModels = new ArrayList<>();
        try {
            accountChainStoreModels = AccountChainStoreUseCase.getAll(databaseHelper.getAccountChainStoreDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return accountChainStoreModels;
    }

    /**
     * Reads every chain-store account row and deletes that set through the same Dao. Returns the
     * count, 0 on error.
     */
    public int deleteAllAccountChainStore() {
        try {
            Dao<AccountChainStoreModel, Long> accountChainStoreDao = databaseHelper.getAccountChainStoreDao();
            return AccountChainStoreUseCase.deleteAll(accountChainStoreDao, AccountChainStoreUseCase.getAll(accountChainStoreDao));

        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the create count, 0 on error.
     */
    public int insert(AccountChainStoreModel accountChainStoreModel) {
        try {
            Dao<AccountChainStoreModel, Long> accountChainStoreDao = databaseHelper.getAccountChainStoreDao();
            return AccountChainStoreUseCase.create(accountChainStoreDao, accountChainStoreModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(AccountChainStoreModel accountChainStoreModel) {
        try {
            Dao<AccountChainStoreModel, Long> accountChainStoreDao = databaseHelper.getAccountChainStoreDao();
            return AccountChainStoreUseCase.update(accountChainStoreDao, accountChainStoreModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(AccountChainStoreModel accountChainStoreModel) {
        try {
            Dao<AccountChainStoreModel, Long> accountChainStoreDao = databaseHelper.getAccountChainStoreDao();
            return AccountChainStoreUseCase.delete(accountChainStoreDao, accountChainStoreModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Chain-store account for one shop id, or null on error.
     */
    public AccountChainStoreModel getAccountChainStoreByShopId(String shopId) {
        try {
            return AccountChainStoreUseCase.getByShopId(databaseHelper.getAccountChainStoreDao(), shopId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All extra customer properties, or an empty list on error.
     */
    public List<ExtraCustomerPropertyModel> getAllExtraProperty() {
        List<ExtraCustomerPropertyModel> extraCustomerPropertyModels = new ArrayList<>();
        try {
            extraCustomerPropertyModels = ExtraCustomerPropertyUseCase.getAllExtraProperty(databaseHelper.getTableExtraCustomerProperty());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return extraCustomerPropertyModels;
    }

    /**
     * Read-then-delete of every extra customer property. Returns the count, 0 on error.
     */
    public int deleteAllExtraCustomerProperty() {
        try {
            Dao<ExtraCustomerPropertyModel, Long> extraCustomerPropertyModelLongDao = databaseHelper.getTableExtraCustomerProperty();
            return ExtraCustomerPropertyUseCase.deleteAllExtraProperty(extraCustomerPropertyModelLongDao, ExtraCustomerPropertyUseCase.getAllExtraProperty(extraCustomerPropertyModelLongDao));

        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the create count, 0 on error.
     */
    public int insert(ExtraCustomerPropertyModel extraCustomerPropertyModel) {
        try {
            Dao<ExtraCustomerPropertyModel, Long> extraCustomerPropertyModelLongDao = databaseHelper.getTableExtraCustomerProperty();
            return ExtraCustomerPropertyUseCase.create(extraCustomerPropertyModelLongDao, extraCustomerPropertyModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(ExtraCustomerPropertyModel extraCustomerPropertyModel) {
        try {
            Dao<ExtraCustomerPropertyModel, Long> extraCustomerPropertyModelLongDao = databaseHelper.getTableExtraCustomerProperty();
            return ExtraCustomerPropertyUseCase.update(extraCustomerPropertyModelLongDao, extraCustomerPropertyModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(ExtraCustomerPropertyModel extraCustomerPropertyModel) {
        try {
            Dao<ExtraCustomerPropertyModel, Long> extraCustomerPropertyModelLongDao = databaseHelper.getTableExtraCustomerProperty();
            return ExtraCustomerPropertyUseCase.delete(extraCustomerPropertyModelLongDao, extraCustomerPropertyModel);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public void deleteAllTransactions() {
        // Deletes only the set getTransactionsNotSync returns, not every transaction row. If that
        // lookup fails, its null result is what reaches deleteTransactions.
        deleteTransactions(getTransactionsNotSync());
    }

    /**
     * Bulk delete of the given discounts.
     */
    public void deleteAllDiscount(List<DiscountModel> discounts) {
        try {
            DiscountUseCase.delete(databaseHelper.getDiscountDao(), discounts);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every transaction row, or null on error.
     */
    public List<TransactionModel> getTransactions() {
        try {
            return TransactionUseCase.getAll(databaseHelper.getTransactionDao());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;

    }


    /**
     * Runs DatabaseHelper.cloneTable for each model class listed in
     * OrmliteDatabaseConfigUtil.classes, in array order.
     */
    public void resetDatabase() {
        List<Class<?>> classes = new ArrayList<>(Arrays.asList(OrmliteDatabaseConfigUtil.classes));
        for (int i = 0; i < classes.size(); i++) {
            try {
                // A failure on one class is printed and the loop goes on, so the other tables are
                // still processed.
                databaseHelper.cloneTable(classes.get(i));
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
    }


    /**
     * 0 on error, the same value as "nothing waiting to be posted".
     */
    public long countSyncPostOrder() {
        try {
            return OrderUseCase.countSyncPostOrder(databaseHelper.getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores an account row. Failures are only printed.
     */
    public void create(AccountModel accountModel) {
        try {
            AccountUseCase.create(databaseHelper.getAccountDao(), accountModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves an account row. Failures are only printed.
     */
    public void update(AccountModel accountModel) {
        try {
            AccountUseCase.update(databaseHelper.getAccountDao(), accountModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk account delete.
     */
    public void deleteAllAccount(List<AccountModel> accountModels) {
        try {
            AccountUseCase.delete(databaseHelper.getAccountDao(), accountModels);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All accounts, or an empty list on error.
     */
    public List<AccountModel> getAllAccount() {
        List<AccountModel> accountModels = new ArrayList<>();
        try {
            accountModels = AccountUseCase.getAllAccount(databaseHelper.getAccountDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return accountModels;
    }

    /**
     * The first account row the use case returns. A blank AccountModel on error.
     */
    public AccountModel getAccountID() {
        AccountModel accountModel = new AccountModel();
        try {
            accountModel = AccountUseCase.getFirstAccount(databaseHelper.getAccountDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return accountModel;
    }

    /**
     * Unlike getAccountByUserName near the top, this lookup returns a blank AccountModel instead
     * of null when the query throws.
     */
    public AccountModel getAccountByUsername(String userId) {
        AccountModel accountModel = new AccountModel();
        try {
            accountModel = AccountUseCase.getAccountByUsername(databaseHelper.getAccountDao(), userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return accountModel;
    }


    /**
     * Builds one summary per order of a customer, newest first. It gives null both when the
     * customer has no orders and on error, never an empty list.
     */
    public List<CustomerReturnModel> getOrderByCustomerId(String customerServerID) {
        List<CustomerReturnModel> list = new ArrayList<>();
        try {
            // Inner-joins order with order_item on order.id, so orders without items are left out.
            // Grouping by order_id makes count(order_id) the number of item rows per order. The
            // customer id is bound through the placeholder.
            GenericRawResults<String[]> rawResults = databaseHelper.getOrderDao().queryRaw("select `order`.`orderServerId`, `order`.`timeModified`\n" +
                    ", `tableName`, `total`, `paid_mount`, `order`.`workShiftName`\n" +
                    ", `order`.`status`, `order`.`workShiftId`, count(order_id) as sumfood\n" +
                    "from `order`, `order_item`\n" +
                    "where `order`.id = `order_item`.`order_id` and customer_id = ?\n" +
                    "group by `order_item`.`order_id`\n" +
                    "order by `order`.`timeModified` desc", customerServerID);
            Gson gson = new Gson();

            // Row cells are read by position, in the exact order of the SELECT list: 0 order
            // server id, 1 time modified, and on through 8 the item count. Adding or moving a
            // selected column means shifting these indices.
            for (String[] resultArray : rawResults) {
                CustomerReturnModel returnModel = new CustomerReturnModel();
                returnModel.setOrderId(resultArray[0]);
                String dateTime = resultArray[1];
                // timeModified is parsed as yyyy-MM-dd HH:mm:ss and split in two. A stored value
                // ending in 14:05:09 yields time "14:05:09", and the date keeps only the day part.
                returnModel.setDate(GetDataToCommunicate.convertFormatDate(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                returnModel.setTime(GetDataToCommunicate.convertFormatDate(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                returnModel.setTableName(resultArray[2]);
                returnModel.setTotal(resultArray[3]);
                returnModel.setPaidTotal(resultArray[4]);
                returnModel.setShift(resultArray[5]);
                returnModel.setStatus(resultArray[6]);
                returnModel.setShiftId(resultArray[7]);
                returnModel.setSumfood(resultArray[8]);
                list.add(returnModel);
            }
            int size = list.size();
            // An empty result is turned into null here, so callers must null-check rather than
            // test for an empty list.
            if (size == 0) {
                return null;
            }
            return list;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All repeat categories, or null on error.
     */
    public List<RepeatCategoryModel> getAllRepeatCategory() {
        try {
            return RepeatCategoryUseCase.getAll(databaseHelper.getRepeatCategoryDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeat category by local id, or null on error.
     */
    public RepeatCategoryModel getRepeatCategoryByLocalId(long categoryLocalId) {
        try {
            return RepeatCategoryUseCase.getByLocalId(databaseHelper.getRepeatCategoryDao(), categoryLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Categories with the given repeat type. Null on error.
     */
    public List<RepeatCategoryModel> getRepeatCategoryByRepeat(int repeat) {
        try {
            return RepeatCategoryUseCase.getByRepeatType(databaseHelper.getRepeatCategoryDao(), repeat);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeat transaction by local id, or null on error.
     */
    public RepeatTransactionModel getRepeatTransactionByLocalId(long transactionLocalId) {
        try {
            return RepeatTransactionUseCase.getByLocalId(databaseHelper.getRepeatTransactionDao(), transactionLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeat transactions of one category local id. Null on error.
     */
    public List<RepeatTransactionModel> getListRepeatTransactionByCategoryLocalId(long categoryLocalId) {
        try {
            return RepeatTransactionUseCase.getListByCategoryLocalId(databaseHelper.getRepeatTransactionDao(), categoryLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeat transactions with the given repeat value. Null on error.
     */
    public List<RepeatTransactionModel> getListRepeatTransactionByRepeat(int repeat) {
        try {
            return RepeatTransactionUseCase.getListByRepeat(databaseHelper.getRepeatTransactionDao(), repeat);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty list on error, unlike the neighbouring repeat queries, which return null.
     */
    public List<RepeatTransactionModel> getListRepeatTransactionServer() {
        try {
            return RepeatTransactionUseCase.getListRepeatTransactionServer(databaseHelper.getRepeatTransactionDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Repeat transactions from the use case's local query. Null on error.
     */
    public List<RepeatTransactionModel> getAllRepeatTransactionLocal() {
        try {
            return RepeatTransactionUseCase.getAllRepeatTransactionLocal(databaseHelper.getRepeatTransactionDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Bulk delete of repeat transactions. Returns the count, 0 on error.
     */
    public int deleteAllRepeatTransaction(List<RepeatTransactionModel> repeatTransactions) {
        try {
            return RepeatTransactionUseCase.deleteAll(databaseHelper.getRepeatTransactionDao(), repeatTransactions);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Generic wrapper that passes any model class to DatabaseHelper.cleanTable and prints a
     * failure.
     */
    public <T> void clearData(Class<T> dataClass) {
        try {
            databaseHelper.cleanTable(dataClass);
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        }
    }


    /**
     * Returns the insert count for a repeat category, 0 on error.
     */
    public int insert(RepeatCategoryModel repeatCategoryModel) {
        try {
            return RepeatCategoryUseCase.insert(databaseHelper.getRepeatCategoryDao(), repeatCategoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(RepeatCategoryModel repeatCategoryModel) {
        try {
            return RepeatCategoryUseCase.update(databaseHelper.getRepeatCategoryDao(), repeatCategoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(RepeatCategoryModel repeatCategoryModel) {
        try {
            return RepeatCategoryUseCase.delete(databaseHelper.getRepeatCategoryDao(), repeatCategoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the insert count for a repeat transaction, 0 on error.
     */
    public int insert(RepeatTransactionModel repeatTransaction) {
        try {
            return RepeatTransactionUseCase.insert(databaseHelper.getRepeatTransactionDao(), repeatTransaction);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(RepeatTransactionModel repeatTransaction) {
        try {
            return RepeatTransactionUseCase.update(databaseHelper.getRepeatTransactionDao(), repeatTransaction);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(RepeatTransactionModel repeatTransaction) {
        try {
            return RepeatTransactionUseCase.delete(databaseHelper.getRepeatTransactionDao(), repeatTransaction);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The product the use case's getNewProduct query returns. A blank ProductModel on error.
     */
    public ProductModel getNewProduct() {
        ProductModel productModels = new ProductModel();
        try {
            productModels = ProductUseCase.getNewProduct(databaseHelper.getProductDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return productModels;
    }

    /**
     * Same use-case call as getProductByServerId. Only the method name differs.
     */
    public ProductModel getProduct(String productId) {
        ProductModel productModels = new ProductModel();
        try {
            productModels = ProductUseCase.getFirstProductByProductId(databaseHelper.getProductDao(), productId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return productModels;
    }

    /**
     * Returns the product delete count, 0 on error.
     */
    public int delete(ProductModel productModel) {
        try {
            return ProductUseCase.delete(databaseHelper.getProductDao(), productModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True only when exactly one order row was deleted.
     */
    public boolean deleteOrderHaveResult(OrderModel orderModel) {
        try {
            if (OrderUseCase.delete(databaseHelper.getOrderDao(), orderModel) == 1) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bulk order delete. The count is dropped.
     */
    public void delete(List<OrderModel> orderModels) {
        try {
            OrderUseCase.deleteAll(databaseHelper.getOrderDao(), orderModels);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status is passed as text here. The next method passes an int and adds the local id.
     */
    public List<OrderItemModel> getOrderItems(long orderId, String orderItemStatus) {
        try {
            return OrderUseCase.getOrderItemByStatus(databaseHelper.getOrderItemDao(), orderId, orderItemStatus);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Items of one order matched by numeric id, local id and an int status. Null on error.
     */
    public List<OrderItemModel> getOrderItemsByMasterId(long orderId, int orderItemStatus, String orderLocalId) {
        try {
            return OrderUseCase.getOrderItemByStatus(databaseHelper.getOrderItemDao(), orderId, orderItemStatus, orderLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the order's items in the order chosen by a stored preference, for kitchen printing.
     * Gives null on error.
     */
    public List<OrderItemModel> getOrderItemsToPrintKitchen(long orderId, String orderLocalId) {
        try {
            List<OrderItemModel> result = new ArrayList<>();

            // The preference defaults to 1 when it was never saved, so ascending creation time is
            // the default order.
            int bar_kitchen_filter_modified = SharedPreferenceManage.getInstance().getInt(
                    "vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", 1
            );
            switch (bar_kitchen_filter_modified) {
                // Value 0 lists the newest items first. Value 1, on the next line, lists the
                // oldest first.
                case 0 -> result = OrderUseCase.getOrderItemByStatusAndTimeCreateDesc(databaseHelper.getOrderItemDao(), orderId, orderLocalId);
                case 1 -> result = OrderUseCase.getOrderItemByStatusAndTimeCreateAsc(databaseHelper.getOrderItemDao(), orderId, orderLocalId);
                case 2 -> {
                    // Value 2 joins items to products on productServerId and sorts by the
                    // product's orderIndexFood, then nameSortFood, then newest item first. This
                    // branch filters by the numeric order id only, so orderLocalId plays no part.
                    // Because the join is inner, items whose product row is missing are dropped.
                    String script = "SELECT `ord`.* " +
                            "FROM `order_item` ord " +
                            "JOIN `product` prod " +
                            "ON `ord`.`productServerId` = `prod`.`productServerId` " +
                            " WHERE `ord`.`order_id` = " + orderId +"  ORDER BY `prod`.orderIndexFood , `prod`.nameSortFood, `ord`.`timeCreated` desc";


                    GenericRawResults<String[]> rawResults = databaseHelper.getOrderItemDao().queryRaw(script);
                    // Column names are read once and passed with every row, so TransferOrderItem
                    // can find each field by name.
                    String[] columns = null;
                    if (rawResults != null) {
                        columns = rawResults.getColumnNames();
                    }
                    for (String[] resultColumn : rawResults) {
                        OrderItemModel orderItemModel =
                                TransferOrderItem.getOrderItemBarKitchenByRawData(resultColumn, columns, false);
                        result.add(orderItemModel);
                    }
                }

                // Any other preference value falls back to the use case's status-based query keyed
                // by id and local id.
                default -> result = OrderUseCase.getOrderItemByStatus(
                        databaseHelper.getOrderItemDao(),
                        orderId,
                        orderLocalId
                );
            }
            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike getAllOrderItem(OrderModel), this passes only the local id and server id, not the
     * numeric id. Null order gives an empty list, and an error gives null.
     */
    public List<OrderItemModel> getAllOrderItems(OrderModel orderModel) {
        try {
            List<OrderItemModel> tempOrderItem = new ArrayList<>();
            if (orderModel != null) {
                tempOrderItem = OrderUseCase.getAllOrderItemSortByTimeCreate(databaseHelper.getOrderItemDao(), orderModel.getLocalId(), orderModel.getOrderServerId());
            }
            return tempOrderItem;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null order still runs the query, with id 0 and empty local and server ids.
     */
    public List<OrderItemModel> getAllOrderItemByIdOrOrderServerId(OrderModel orderId) {
        long tempOrderId = 0;
        String tempOrderLocalId = "";
        String tempOrderServerId = "";
        try {

            if (orderId != null) {
                tempOrderServerId = orderId.getOrderServerId();
                tempOrderId = orderId.getId();
                tempOrderLocalId = orderId.getLocalId();
            }
            return OrderUseCase.getAllOrderItemSortByTimeCreate(databaseHelper.getOrderItemDao(), tempOrderId, tempOrderLocalId, tempOrderServerId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Three-key item query using the use case's getAllOrderItemById. An empty list on error.
     */
    public List<OrderItemModel> getAllOrderItemById(long orderId, String orderLocalId, String orderServerId) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {

            orderItemModels = OrderUseCase.getAllOrderItemById(databaseHelper.getOrderItemDao(), orderId, orderLocalId, orderServerId);
        } catch (SQLException e) {
            e.printStackTrace();

        }
        return orderItemModels;
    }

    /**
     * The order argument must not be null, because its three ids are read before the call. An
     * empty list on error.
     */
    public List<OrderItemModel> getOrderItemByOrderIdWithStatus4(OrderModel orderModel) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByOrderIdWithStatus4(
                    databaseHelper.getOrderItemDao(),
                    orderModel.getId(),
                    orderModel.getLocalId(),
                    orderModel.getOrderServerId()
            );
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Despite the shorter name, this calls the use case's Status3 query with the order's three
     * ids.
     */
    public List<OrderItemModel> getOrderItemByOrderIdWithStatus(OrderModel orderModel) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByOrderIdWithStatus3(
                    databaseHelper.getOrderItemDao(),
                    orderModel.getId(),
                    orderModel.getLocalId(),
                    orderModel.getOrderServerId()
            );
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Same pattern with explicit ids, calling the use case's Status2 query.
     */
    public List<OrderItemModel> getOrderItemByOrderIdWithStatus2(long orderId, String orderLocalId, String orderServerId) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByOrderIdWithStatus2(
                    databaseHelper.getOrderItemDao(),
                    orderId,
                    orderLocalId,
                    orderServerId
            );
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * Reads the three ids from the order. Null on error.
     */
    public List<OrderItemModel> getOrderItemNot5810(OrderModel orderModel) {
        try {
            return OrderUseCase.getOrderItemNot5810(
                    databaseHelper.getOrderItemDao(),
                    orderModel.getId(),
                    orderModel.getLocalId(),
                    orderModel.getOrderServerId()
            );
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Children of one parent item local id within the given order. An empty list on error.
     */
    public List<OrderItemModel> getOrderItemByParentId(String parentLocalId, OrderModel orderModel) {
        try {
            return OrderUseCase.getOrderItemByParentId(
                    databaseHelper.getOrderItemDao(),
                    parentLocalId,
                    orderModel.getId(),
                    orderModel.getLocalId(),
                    orderModel.getOrderServerId()
            );
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Stamps the item with the current time before saving. The stamp stays on the caller's object
     * even if the update fails. True when at least one row changed.
     */
    public boolean updateModified(OrderItemModel orderItemModel) {
        orderItemModel.setTimeModified(new Date());
        try {
            if (OrderUseCase.update(databaseHelper.getOrderItemDao(), orderItemModel) > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Excludes the logged-in user, whose name comes from GetDataToCommunicate, along with the
     * owner, as the use-case name states. Null on error.
     */
    public List<StaffModel> getAllStaffExceptCurrent() {
        List<StaffModel> staffModels = null;
        try {
            staffModels = StaffUseCase.getAllStaffExceptCurrentAndOwner(
                    databaseHelper.getStaffDao(),
                    GetDataToCommunicate.returnUsername(MyApp.getAppContext())
            );
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return staffModels;
    }

    /**
     * Returns the create count for a work-time row, 0 on error.
     */
    public int insert(StaffWorkTimeModel staffWorkTime) {
        try {
            return StaffWorkTimeUseCase.create(databaseHelper.getStaffWorkTimeDao(), staffWorkTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(StaffWorkTimeModel staffWorkTime) {
        try {
            return StaffWorkTimeUseCase.update(databaseHelper.getStaffWorkTimeDao(), staffWorkTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(StaffWorkTimeModel staffWorkTime) {
        try {
            return StaffWorkTimeUseCase.delete(databaseHelper.getStaffWorkTimeDao(), staffWorkTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * All work-time rows, or an empty list on error.
     */
    public List<StaffWorkTimeModel> getAllStaffWorkTime() {
        List<StaffWorkTimeModel> staffWorkTimeModels = new ArrayList<>();
        try {
            staffWorkTimeModels = StaffWorkTimeUseCase.getAllStaffWorkTime(databaseHelper.getStaffWorkTimeDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return staffWorkTimeModels;
    }

    /**
     * Work-time row by staff server id, or null on error.
     */
    public StaffWorkTimeModel getStaffWorkTimeByIdSever(String staffSvId) {
        try {
            return StaffWorkTimeUseCase.getStaffWorkTimeByIdSever(databaseHelper.getStaffWorkTimeDao(), staffSvId);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;

    }

    /**
     * Returns the create count for a promotion, 0 on error.
     */
    public int insert(PromotionModel promotionModel) {
        try {
            return PromotionUseCase.create(databaseHelper.getPromotionDao(), promotionModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(PromotionModel promotionModel) {
        try {
            return PromotionUseCase.update(databaseHelper.getPromotionDao(), promotionModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same use-case create method, here given the promotion detail Dao.
     */
    public int insert(PromotionDetailModel promotionDetailModel) {
        try {
            return PromotionUseCase.create(databaseHelper.getPromotionDetailDao(), promotionDetailModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads every promotion and deletes that set through the same Dao. Returns the count, 0 on
     * error.
     */
    public int deleteAllPromotion() {
        try {
            Dao<PromotionModel, Long> promotionModelLongDao = databaseHelper.getPromotionDao();
            return PromotionUseCase.deleteAllPromotion(promotionModelLongDao, PromotionUseCase.getAllPromotion(promotionModelLongDao));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same read-then-delete pattern for promotion details.
     */
    public int deleteAllPromotionDetail() {
        try {
            Dao<PromotionDetailModel, Long> promotionDetailModelDao = databaseHelper.getPromotionDetailDao();
            return PromotionUseCase.deleteAllPromotionDetail(promotionDetailModelDao, PromotionUseCase.getAllPromotionDetail(promotionDetailModelDao));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * All promotions, or an empty list on error.
     */
    public List<PromotionModel> getAllPromotion() {
        List<PromotionModel> result = new ArrayList<>();
        try {
            result = PromotionUseCase.getAllPromotion(databaseHelper.getPromotionDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Promotions from the use case's donate-product query.
     */
    public List<PromotionModel> getAllPromotionDonateProduct() {
        List<PromotionModel> result = new ArrayList<>();
        try {
            result = PromotionUseCase.getAllPromotionDonateProduct(databaseHelper.getPromotionDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Details of one promotion server id. An empty list on error.
     */
    public List<PromotionDetailModel> getPromotionDetailByPromotionSvId(String promotionSvId) {
        List<PromotionDetailModel> promotionDetailModelList = new ArrayList<>();
        try {
            promotionDetailModelList = PromotionUseCase.getPromotionDetailByPromotionSvId(databaseHelper.getPromotionDetailDao(), promotionSvId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return promotionDetailModelList;
    }


    /**
     * Returns the create count for a notification, 0 on error.
     */
    public int insert(NotificationModel notificationModel) {
        try {
            return NotificationUseCase.create(databaseHelper.getTableNotificationDao(), notificationModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the update count, 0 on error.
     */
    public int update(NotificationModel notificationModel) {
        try {
            return NotificationUseCase.update(databaseHelper.getTableNotificationDao(), notificationModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the delete count, 0 on error.
     */
    public int delete(NotificationModel notificationModel) {
        try {
            return NotificationUseCase.delete(databaseHelper.getTableNotificationDao(), notificationModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * All tables, or an empty list on error.
     */
    public List<TableModel> getAllTable() {
        List<TableModel> tables = new ArrayList<>();
        try {
            tables = TableUseCase.getAll(databaseHelper.getTableDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tables;
    }

    /**
     * Bulk delete of price group details.
     */
    public void deleteAllGroupDetail(List<PriceGroupDetailModel> priceGroupDetailModels) {
        try {
            PriceGroupDetailUseCase.deleteAll(databaseHelper.getPriceGroupDetailDao(), priceGroupDetailModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Bulk delete of price group masters.
     */
    public void deleteAllGroupMaster(List<PriceGroupMasterModel> priceGroupMasterModels) {
        try {
            PriceGroupMasterUseCase.deleteAll(databaseHelper.getPriceGroupMasterDao(), priceGroupMasterModels);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Stores a price group master. Failures are only printed.
     */
    public void insert(PriceGroupMasterModel priceGroupMasterModel) {
        try {
            PriceGroupMasterUseCase.create(databaseHelper.getPriceGroupMasterDao(), priceGroupMasterModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Stores a price group detail. Failures are only printed.
     */
    public void insert(PriceGroupDetailModel priceGroupDetailModel) {
        try {
            PriceGroupDetailUseCase.create(databaseHelper.getPriceGroupDetailDao(), priceGroupDetailModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }


    /**
     * Saves a price group master. Failures are only printed.
     */
    public void update(PriceGroupMasterModel priceGroupMasterModel) {
        try {
            PriceGroupMasterUseCase.update(databaseHelper.getPriceGroupMasterDao(), priceGroupMasterModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Deletes a price group master. Failures are only printed.
     */
    public void delete(PriceGroupMasterModel priceGroupMasterModel) {
        try {
            PriceGroupMasterUseCase.delete(databaseHelper.getPriceGroupMasterDao(), priceGroupMasterModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Deletes a price group detail. Failures are only printed.
     */
    public void delete(PriceGroupDetailModel priceGroupDetailModel) {
        try {
            PriceGroupDetailUseCase.delete(databaseHelper.getPriceGroupDetailDao(), priceGroupDetailModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Saves a price group detail. Failures are only printed.
     */
    public void update(PriceGroupDetailModel priceGroupDetailModel) {
        try {
            PriceGroupDetailUseCase.update(databaseHelper.getPriceGroupDetailDao(), priceGroupDetailModel);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Transactions between two date strings for one shop. An empty or null branch selects the
     * overload without a branch filter. An error gives an empty list.
     */
    public List<TransactionModel> getTransactionBetweenDay(String startDate, String endDate, String shop_id, String branch) {

        try {
            if (TextUtils.isEmpty(branch)) {
                return TransactionUseCase.getTransInSection(databaseHelper.getTransactionDao(), startDate, endDate, shop_id);
            } else {
                return TransactionUseCase.getTransInSection(databaseHelper.getTransactionDao(), startDate, endDate, shop_id, branch);
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Paged form of the same query, starting at startIndex. The page size is set by the use case.
     */
    public List<TransactionModel> getTransactionBetweenDayLimit(String startDate, String endDate, String shop_id, int startIndex, String branch) {
        try {
            if (TextUtils.isEmpty(branch)) {
                return TransactionUseCase.getTransInSectionLimit(databaseHelper.getTransactionDao(), startDate, endDate, shop_id, startIndex);
            } else {
                return TransactionUseCase.getTransInSectionLimit(databaseHelper.getTransactionDao(), startDate, endDate, shop_id, startIndex, branch);
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Takes the shop id first, unlike getTransactionBetweenDay, which takes it third. Null on
     * error.
     */
    public List<TransactionModel> getTransBetweenDate(String shopId, String startDate, String endDate) {
        try {
            return TransactionUseCase.getTransBetweenDate(databaseHelper.getTransactionDao(), shopId, startDate, endDate);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return null;
    }

    /**
     * Customers matched by name. An empty list on error.
     */
    public List<CustomerModel> getCustomerByName(String keyword) {
        List<CustomerModel> customerModels = new ArrayList<>();
        try {
            customerModels = CustomerUseCase.getCustomerByName(databaseHelper.getCustomerDao(), keyword);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return customerModels;
    }

    /**
     * Passes two separate keywords to the use case's name-and-phone query.
     */
    public List<CustomerModel> getCustomerByNameAndPhone(String keyword, String keyword2) {
        List<CustomerModel> customerModels = new ArrayList<>();
        try {
            customerModels = CustomerUseCase.getCustomerByNameAndPhone(databaseHelper.getCustomerDao(), keyword, keyword2);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return customerModels;
    }

    /**
     * All notifications, or an empty list on error.
     */
    public List<NotificationModel> getAllNotification() {
        List<NotificationModel> notifications = new ArrayList<>();
        try {
            notifications = NotificationUseCase.getAll(databaseHelper.getTableNotificationDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return notifications;
    }

    /**
     * 0 on error, the same value as "nothing unread".
     */
    public int getNumberOfNotificationUnread() {
        int notificationUnread = 0;
        try {
            notificationUnread = NotificationUseCase.getNumberOfNotificationUnread(databaseHelper.getTableNotificationDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return notificationUnread;

    }

    /**
     * A page of notifications from start with at most limit entries, as the use case applies them.
     */
    public List<NotificationModel> getByOffsetNotification(long start, long limit) {
        List<NotificationModel> notifications = new ArrayList<>();
        try {
            notifications = NotificationUseCase.getByOffset(databaseHelper.getTableNotificationDao(), start, limit);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return notifications;
    }

    /**
     * Shop-only page, with the shop id passed as an int.
     */
    public List<NotificationModel> getByOffsetNotificationFromShopOnly(long start, long limit, int shopId) {
        List<NotificationModel> notifications = new ArrayList<>();
        try {
            notifications = NotificationUseCase.getByOffsetFromShop(databaseHelper.getTableNotificationDao(), start, limit, shopId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return notifications;
    }

    /**
     * System-only page, with the same int shop id argument.
     */
    public List<NotificationModel> getByOffsetNotificationFromSystemOnly(long start, long limit, int shopId) {
        List<NotificationModel> notifications = new ArrayList<>();
        try {
            notifications = NotificationUseCase.getByOffsetFromSystem(databaseHelper.getTableNotificationDao(), start, limit, shopId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return notifications;
    }

    /**
     * Bulk notification delete. Returns the count, 0 on error.
     */
    public int deleteNotification(List<NotificationModel> notifications) {
        try {
            return NotificationUseCase.delete(databaseHelper.getTableNotificationDao(), notifications);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The lookup uses only printerType. Null on error.
     */
    public PrinterModel getPrinterByType(Context context, String printerType) {
        try {
            return PrinterUseCase.getPrinterByType(databaseHelper.getPrinterDao(), printerType);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Category by server id. A blank CategoryModel on error.
     */
    public CategoryModel getCateByServerId(String cateSvId) {
        CategoryModel categoryModel = new CategoryModel();
        try {
            categoryModel = CategoryUseCase.getCateByServerId(databaseHelper.getCategoryDao(), cateSvId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return categoryModel;
    }

    /**
     * True means no SQLException, not that a row was actually removed.
     */
    public boolean deleteExtra(ExtraModel extraModel) {
        try {
            ExtraUseCase.delete(databaseHelper.getExtraDao(), extraModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All card ranks, or an empty list on error.
     */
    public List<CardRank> getAllCardRank() {
        try {
            return CardRankUseCase.getAllCardRank(databaseHelper.getCardRankDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Card rank by id. A blank CardRank on error.
     */
    public CardRank getCardRankById(long id) {
        CardRank cardRank = new CardRank();
        try {
            cardRank = CardRankUseCase.getCardRankById(databaseHelper.getCardRankDao(), id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cardRank;
    }

    /**
     * Stores a card rank. Failures are only printed.
     */
    public void insert(CardRank cardRank) {
        try {
            CardRankUseCase.createCardRank(databaseHelper.getCardRankDao(), cardRank);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a card rank. Failures are only printed.
     */
    public void update(CardRank cardRank) {
        try {
            CardRankUseCase.updateCardRank(databaseHelper.getCardRankDao(), cardRank);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the delete count for one card rank, 0 on error.
     */
    public int delete(CardRank cardRank) {
        try {
            return CardRankUseCase.deleteCardRank(databaseHelper.getCardRankDao(), cardRank);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes the ranks one at a time. An exception ends the loop, so earlier ranks stay deleted
     * and later ones remain.
     */
    public void deletAllCardRank(List<CardRank> cardRanks) {
        try {
            for (int i = 0; i < cardRanks.size(); i++) {
                CardRankUseCase.deleteCardRank(databaseHelper.getCardRankDao(), cardRanks.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The overloads in this group pass zero to six int values unchanged to the matching use-case
     * sort query. Each falls back to an empty list.
     */
    public List<OrderItemModel> getOrderByProductSorted() {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderByProductSorted(databaseHelper.getOrderItemDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    public List<OrderItemModel> getOrderByProductSorted(int value) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderByProductSorted(databaseHelper.getOrderItemDao(), value);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    /**
     * The getOrderItemByProductSorted overloads (one to six ints) call a different use-case method
     * from getOrderByProductSorted above.
     */
    public List<OrderItemModel> getOrderItemByProductSorted(int value) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByProductSorted(databaseHelper.getOrderItemDao(), value);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    public List<OrderItemModel> getOrderItemByProductSorted(int value1, int value2) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByProductSorted(databaseHelper.getOrderItemDao(), value1, value2);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    public List<OrderItemModel> getOrderItemByProductSorted(int value1, int value2, int value3) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByProductSorted(databaseHelper.getOrderItemDao(), value1, value2, value3);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    public List<OrderItemModel> getOrderItemByProductSorted(int value1, int value2, int value3, int value4) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByProductSorted(databaseHelper.getOrderItemDao(), value1, value2, value3, value4);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    public List<OrderItemModel> getOrderItemByProductSorted(int value1, int value2, int value3, int value4, int value5) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByProductSorted(databaseHelper.getOrderItemDao(), value1, value2, value3, value4, value5);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    public List<OrderItemModel> getOrderItemByProductSorted(int value1, int value2, int value3, int value4, int value5, int value6) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        try {
            orderItemModels = OrderUseCase.getOrderItemByProductSorted(databaseHelper.getOrderItemDao(), value1, value2, value3, value4, value5, value6);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderItemModels;
    }

    // True when no kitchen item of the order is still waiting to be cooked.
    public boolean isOrderCookDone(long orderId, boolean checkFoodExtraStatus) {
        // The query selects items of this order whose product has any of the six kitchen flags set
        // to 1 and whose status is not 9. When checkFoodExtraStatus is true, food_extra_status
        // must also differ from '9'. The order id is a long written directly into the SQL text.
        try {
            String script = "SELECT `order_item`.`id` FROM `order_item` JOIN `product` prod ON `order_item`.`productServerId` = `prod`.`productServerId` WHERE (`order_item`.`order_id` = "
                    + orderId
                    + ") AND (`prod`.`kitchen_1` = 1 OR `prod`.`kitchen_2` = 1 OR `prod`.`kitchen_3` = 1 OR `prod`.`kitchen_4` = 1 OR `prod`.`kitchen_5` = 1 OR `prod`.`kitchen_6` = 1 ) AND"
                    + (checkFoodExtraStatus ? " (`order_item`.`food_extra_status` != '9' AND `order_item`.`status` != 9)"
                    : " (`order_item`.`status` != 9)");
            // Runs the assembled text as a raw query on the order item Dao.
            GenericRawResults<String[]> rawResults = databaseHelper.getOrderItemDao().queryRaw(script);
            // Any row found means the order is not done. For example, an order with two kitchen
            // items both at status 9 plus one item whose product has no kitchen flag matches no
            // rows, so the result is true. A query error gives false.
            return rawResults == null || rawResults.getResults().size() <= 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
