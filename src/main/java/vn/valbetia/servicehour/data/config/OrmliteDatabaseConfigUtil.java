/*
 * Generates the ORMLite table configuration file for the app's persisted model classes and runs as
 * a standalone Java program through main rather than inside the app. main resolves the output path
 * against the working directory, removes any previous file, and hands the file and the class array
 * to the inherited writeConfigFile. That call writes a table configuration for the listed classes.
 * The generated file lands in the app's raw resources and reflects the models as they were at
 * generation time, so it has to be regenerated whenever a listed model's persisted fields change.
 */
package vn.valbetia.servicehour.data.config;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.AccountModel;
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

public class OrmliteDatabaseConfigUtil extends OrmLiteConfigUtil {
    /**
     * Every class persisted through the generated configuration must appear here, because a model
     * left out gets no entry in the file. Adding a new model means adding its class to this array
     * and rerunning main.
     */
    public final static Class<?>[] classes = new Class[]{
            AccountModel.class,
            CategoryModel.class,
            ExtraModel.class,
            OrderItemExtraModel.class,
            OrderItemModel.class,
            OrderModel.class,
            ProductModel.class,
            ShopModel.class,
            TableModel.class,
            RoomModel.class,
            StaffModel.class,
            PermissionModel.class,
            WorkShiftModel.class,
            CustomerModel.class,
            PrinterModel.class,
            DiscountModel.class,
            SurchargeModel.class,
            UnitModel.class,
            CardModel.class,
            TransactionModel.class,
            TransactionCategoryModel.class,
            InventoryModel.class,
            InventoryTransactionModel.class,
            InventoryTransactionMasterModel.class,
            RoleModel.class,
            DetailPermissionModel.class,
            RepeatCategoryModel.class,
            RepeatTransactionModel.class,
            CheckDuplicatRequestModel.class,
            PriceGroupMasterModel.class,
            PriceGroupDetailModel.class,
            StaffWorkTimeModel.class,
            ShiftTransferModel.class,
            PromotionModel.class,
            PromotionDetailModel.class,
            NotificationModel.class,
            PricePolicyModel.class,
            ExtraCustomerPropertyModel.class,
            AccountChainStoreModel.class,
            PrintTemplateModel.class,
            SettingStatusModel.class,
            AssetAmountLog.class,
            ShiftAssetModel.class,
            VoucherDB.class,
            CardRank.class};

    /**
     * IOException and SQLException from writing the configuration propagate out of main, so a
     * failed write stops the program with the exception instead of being swallowed.
     */
    public static void main(String[] args) throws IOException, SQLException {
        // user.dir is the directory the JVM was started in, so main must be launched from the
        // project root that contains the app module. Launched from <root>, the target becomes
        // <root>/app/src/main/res/raw/ormlite_config.txt; launched from anywhere else, it points
        // outside the project.
        String base = System.getProperty("user.dir");
        String path = "/app/src/main/res/raw/ormlite_config.txt";
        File f = new File(base + path);
        // Removing an existing file first means the new configuration starts from an empty file
        // instead of relying on how writeConfigFile treats an existing one.
        if (f.exists()) {
            f.delete();
            f = new File(base + path);
        }
        // writeConfigFile comes from OrmLiteConfigUtil and reads each class's ORMLite annotations
        // to produce its table entry.
        writeConfigFile(f,classes);
    }
}
