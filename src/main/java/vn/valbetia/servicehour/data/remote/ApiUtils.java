/*
 * Static factory for Retrofit service proxies, each bound to one server address. Most methods ask
 * RetrofitClient for its shared Retrofit instance with a base URL, so calling with a different
 * address than the previous call rebuilds that shared instance; proxies created earlier keep
 * working against the instance they came from. Two interior-shop methods bypass the shared
 * instance and get a freshly built Retrofit on each call. Several pairs of methods return the same
 * service type from the same address and differ only in name.
 */
package vn.valbetia.servicehour.data.remote;

import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.data.remote.service.BookingService;
import vn.valbetia.servicehour.data.remote.service.CustomerService;
import vn.valbetia.servicehour.data.remote.service.EWalletService;
import vn.valbetia.servicehour.data.remote.service.FoodService;
import vn.valbetia.servicehour.data.remote.service.GlobalAppService;
import vn.valbetia.servicehour.data.remote.service.InteriorShopProductService;
import vn.valbetia.servicehour.data.remote.service.InventoryService;
import vn.valbetia.servicehour.data.remote.service.InventoryTransactionService;
import vn.valbetia.servicehour.data.remote.service.LoginService;
import vn.valbetia.servicehour.data.remote.service.LogoutService;
import vn.valbetia.servicehour.data.remote.service.OrderService;
import vn.valbetia.servicehour.data.remote.service.PointService;
import vn.valbetia.servicehour.data.remote.service.PriceGroupService;
import vn.valbetia.servicehour.data.remote.service.PricePolicyService;
import vn.valbetia.servicehour.data.remote.service.PrintTemplateService;
import vn.valbetia.servicehour.data.remote.service.PrinterCentralService;
import vn.valbetia.servicehour.data.remote.service.ProductService;
import vn.valbetia.servicehour.data.remote.service.PromotionService;
import vn.valbetia.servicehour.data.remote.service.ReportService;
import vn.valbetia.servicehour.data.remote.service.RoleService;
import vn.valbetia.servicehour.data.remote.service.SellService;
import vn.valbetia.servicehour.data.remote.service.ShiftService;
import vn.valbetia.servicehour.data.remote.service.ShiftTransferService;
import vn.valbetia.servicehour.data.remote.service.ShopService;
import vn.valbetia.servicehour.data.remote.service.StaffService;
import vn.valbetia.servicehour.data.remote.service.StageOrderService;
import vn.valbetia.servicehour.data.remote.service.TableLayoutService;
import vn.valbetia.servicehour.data.remote.service.TimeWorkStaffService;
import vn.valbetia.servicehour.data.remote.service.TransactionService;
import vn.valbetia.servicehour.data.remote.service.UnitService;
import vn.valbetia.servicehour.data.remote.service.VNPayService;
import vn.valbetia.servicehour.data.remote.service.VoucherService;
import vn.valbetia.servicehour.data.remote.service.ZaloPayService;
import vn.valbetia.servicehour.data.repository.product.APIInventoryService;

public class ApiUtils {


    /**
     * Retrofit requires a base URL whose path ends in a slash, which is why one is appended here.
     */
    private static final String BASE_URL = ServerConfig.SERVER_URL + "/";
    /**
     * A separate host, used only by getGlobalAppService.
     */
    private static final String BASE_URL_MAIN = ServerConfig.SERVER_MAIN_URL + "/";

    /**
     * Private constructor: the class offers only static methods and is not instantiated.
     */
    private ApiUtils() {
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Unlike getBaseUrl, returns the configured address without the appended slash.
     */
    public static String getBaseUrlEndPoint() {
        return ServerConfig.SERVER_URL;
    }


    /**
     * Each call creates a new proxy; because getClient reuses the shared Retrofit only when the
     * address matches, alternating between getBaseUrl() and another address rebuilds the HTTP
     * client on each switch.
     */
    public static StageOrderService getOrderStatusService() {
        return RetrofitClient.getClient(getBaseUrl()).create(StageOrderService.class);
    }

    public static GlobalAppService getGlobalAppService() {
        return RetrofitClient.getClient(BASE_URL_MAIN).create(GlobalAppService.class);
    }


    //Đơn hàng package
    public static OrderService getOrderService() {
        return RetrofitClient.getClient(getBaseUrl()).create(OrderService.class);
    }


    //Util
    public static UnitService getUnitService() {
        return RetrofitClient.getClient(getBaseUrl()).create(UnitService.class);
    }

    public static TableLayoutService getTableLayoutService() {
        return RetrofitClient.getClient(getBaseUrl()).create(TableLayoutService.class);
    }

    public static PricePolicyService getPricePolicyService() {
        return RetrofitClient.getClient(getBaseUrl()).create(PricePolicyService.class);
    }

    public static ShopService getShopService() {
        return RetrofitClient.getClient(getBaseUrl()).create(ShopService.class);
    }

    /**
     * API_V2_URL is passed as given with no slash appended, so if it has a path it must already
     * end in a slash for Retrofit to accept it.
     */
    public static CardRankService getCardRankService() {
        return RetrofitClient.getClient(ServerConfig.API_V2_URL).create(CardRankService.class);
    }

    public static PointService getPointService() {
        return RetrofitClient.getClient(ServerConfig.API_V2_URL).create(PointService.class);
    }

    //Ví điện tử
    public static EWalletService getEWalletService() {
        return RetrofitClient.getClient(getBaseUrl()).create(EWalletService.class);
    }

    //Ngân hàng
    public static VNPayService getVNPayService() {
        return RetrofitClient.getClient(ServerConfig.VNPAY_URL).create(VNPayService.class);
    }

    /**
     * Same VNPayService interface as getVNPayService but bound to a different address; a call only
     * reaches the host of the Retrofit its proxy came from, so the factory must match the endpoint
     * being called.
     */
    public static VNPayService getVNPayServiceCreateQrCode() {
        return RetrofitClient.getClient(ServerConfig.VNPAY_QR_URL).create(VNPayService.class);
    }

    public static ZaloPayService getZaloPayService() {
        return RetrofitClient.getClient(ServerConfig.ZALOPAY_URL).create(ZaloPayService.class);
    }

    //Quản lý nhân viên
    public static StaffService getStaffService() {
        return RetrofitClient.getClient(getBaseUrl()).create(StaffService.class);
    }

    public static RoleService getRoleService() {
        return RetrofitClient.getClient(getBaseUrl()).create(RoleService.class);
    }

    public static TimeWorkStaffService getTimeWorkStaffService() {
        return RetrofitClient.getClient(getBaseUrl()).create(TimeWorkStaffService.class);
    }

    //Cấu hình mẫu in
    public static PrintTemplateService getPrintTemplateService() {
        return RetrofitClient.getClient(getBaseUrl()).create(PrintTemplateService.class);
    }


    //Nhóm giá
    public static PriceGroupService getPriceGroupService() {
        return RetrofitClient.getClient(getBaseUrl()).create(PriceGroupService.class);
    }


    //Kho
    public static InventoryService getInventoryService() {
        return RetrofitClient.getClient(getBaseUrl()).create(InventoryService.class);
    }

    //Khách hàng package
    public static CustomerService getCustomerService() {
        return RetrofitClient.getClient(getBaseUrl()).create(CustomerService.class);
    }

    //Khác
    public static LoginService getLoginService() {
        return RetrofitClient.getClient(getBaseUrl()).create(LoginService.class);
    }


    public static LogoutService getLogoutService() {
        return RetrofitClient.getClient(getBaseUrl()).create(LogoutService.class);
    }

    public static ReportService getReportService() {
        return RetrofitClient.getClient(getBaseUrl()).create(ReportService.class);
    }

    public static ShiftTransferService getShiftTransferService() {
        return RetrofitClient.getClient(getBaseUrl()).create(ShiftTransferService.class);
    }


    //Thực đơn Package
    public static ProductService getProductService() {
        return RetrofitClient.getClient(getBaseUrl()).create(ProductService.class);
    }


    public static TransactionService getTransactionService() {
        return RetrofitClient.getClient(getBaseUrl()).create(TransactionService.class);
    }


    //Thực đơn
    public static FoodService getFoodService() {
        return RetrofitClient.getClient(getBaseUrl()).create(FoodService.class);
    }


    //Ca làm việc
    public static ShiftService getShiftService() {
        return RetrofitClient.getClient(getBaseUrl()).create(ShiftService.class);
    }

    //Khuyến mãi
    public static PromotionService getPromotionService() {
        return RetrofitClient.getClient(getBaseUrl()).create(PromotionService.class);
    }

    /**
     * Same interface as getPromotionService but bound to CRM_URL, so identical method calls go to
     * a different server depending on which factory supplied the proxy.
     */
    public static PromotionService getPromotionNotify() {
        return RetrofitClient.getClient(ServerConfig.CRM_URL).create(PromotionService.class);
    }

    //Đặt bàn
    public static BookingService getBookingService() {
        return RetrofitClient.getClient(getBaseUrl()).create(BookingService.class);
    }

    //Voucher
    public static VoucherService validateVoucher() {
        // validateVoucher and getAllDataVoucher build identical proxies against API_V2_URL and
        // differ only in name.
        return RetrofitClient.getClient(ServerConfig.API_V2_URL).create(VoucherService.class);
    }

    public static VoucherService getAllDataVoucher() {
        return RetrofitClient.getClient(ServerConfig.API_V2_URL).create(VoucherService.class);
    }

    /**
     * Shares API_V2_URL with the voucher, card rank and point services, so switching among these
     * does not rebuild the shared Retrofit.
     */
    public static PrinterCentralService getAllPrinterDevice() {
        return RetrofitClient.getClient(ServerConfig.API_V2_URL).create(PrinterCentralService.class);

    }

    //Cảnh báo tồn
    public static APIInventoryService getInventoryAlertBoard() {
        // The service type comes from the repository package rather than the remote service
        // package, but it is built the same way against the main base URL.
        return RetrofitClient.getClient(getBaseUrl()).create(APIInventoryService.class);
    }

    //Giao dich kho
    public static InventoryTransactionService getInventoryTransactionService() {
        return RetrofitClient.getClient(getBaseUrl()).create(InventoryTransactionService.class);
    }
    /**
     * Identical to getInventoryTransactionService: same interface, same address.
     */
    public static InventoryTransactionService getTransaction() {
        return RetrofitClient.getClient(getBaseUrl()).create(InventoryTransactionService.class);
    }

    /**
     * Uses the shared client; compare getPromotionInteriorShop and getListProducts, which build a
     * separate Retrofit each time.
     */
    public static InteriorShopProductService onGetCategoryInteriorShop() {
        return RetrofitClient.getClient(getBaseUrl()).create(InteriorShopProductService.class);
    }

    public static InteriorShopProductService getPromotionInteriorShop() {
        // getRetrofitBuilder always targets getBaseUrl() and builds a new OkHttp client per call,
        // so these proxies share no connection pool with the shared instance and are unaffected
        // when it is rebuilt.
        return RetrofitClient.getRetrofitBuilder().create(InteriorShopProductService.class);
    }

    public static InteriorShopProductService getListProducts() {
        return RetrofitClient.getRetrofitBuilder().create(InteriorShopProductService.class);
    }

    public static InteriorShopProductService sendOrderDataInteriorShop() {
        return RetrofitClient.getClient(getBaseUrl()).create(InteriorShopProductService.class);
    }


    //Sell
    public static SellService getSellService() {
        // Like most factories here, goes through the shared Retrofit at the main base URL.
        return RetrofitClient.getClient(getBaseUrl()).create(SellService.class);
    }

}
