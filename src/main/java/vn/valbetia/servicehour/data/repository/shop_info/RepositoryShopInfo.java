/*
 * Fetches a shop's settings from the server, stores them in the local shop table and in preference
 * keys, and uploads local data files together with report images. Each network method builds its
 * request through a helper object, reads back a Retrofit Call and runs it with the blocking
 * execute(). Callers therefore wait for the reply and get the outcome through the listener passed
 * in, on their own thread. getShopInfo only checks the reply, while getShopInfo2 also turns the
 * server block into a ShopModel row and many preference values before it reports success. The two
 * upload methods send the same multipart form and differ only in which database file goes under
 * the "database" part.
 */
package vn.valbetia.servicehour.data.repository.shop_info;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.get_server.ShopServerInfoModel;
import vn.valbetia.servicehour.data.remote.model.shop.ShopServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.server_interface.SendFile;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.ReportModel;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Repository behind DataSourceShopInfo, with a lazily created shared instance and no fields of its
 * own besides that instance.
 */
public class RepositoryShopInfo implements DataSourceShopInfo {

    /**
     * Holder for the instance handed out by getInstance; it stays null until the first call.
     */
    private static RepositoryShopInfo repositoryShopInfo;

    /**
     * Public, so instances can also be built directly next to the shared one; the class keeps no
     * per-instance state, so any instance behaves the same.
     */
    public RepositoryShopInfo() {
    }

    /**
     * Gives true whatever id is passed, so getShopInfo2 always goes on to query the database for
     * the id.
     */
    private boolean checkShopExist(String idShoServer) {
        ShopModel shopModel = new ShopModel();
        return true;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * without any locking.
     */
    public static RepositoryShopInfo getInstance() {
        if (repositoryShopInfo == null) {
            repositoryShopInfo = new RepositoryShopInfo();
        }
        return repositoryShopInfo;
    }


    @Override
    public void getShopInfo(Map<String, String> params, OnGetShopInfo onGetShopInfo) {
        GetShopInformation getShopInformation = new GetShopInformation();
        // The Call is read from the helper only after run has been given the params.
        getShopInformation.run(params);
        Call<ResultShopInfor> callbackShopInfo = getShopInformation.getCallbackShopInfo();
        try {
            // Blocks until the server answers or the request throws; a network error goes to the
            // catch below and becomes onFail.
            Response<ResultShopInfor> response = callbackShopInfo.execute();
            if (!response.isSuccessful()) {
                onGetShopInfo.onFail();
            } else {
                // A successful HTTP reply can still have no body, which is handled as a failure.
                ResultShopInfor resultShopInfor = response.body();
                if (resultShopInfor != null) {
                    String status = resultShopInfor.getStatus();
                    // The match is case-sensitive, so "Success" fails here even though the upload
                    // methods accept it. A null status throws inside equals and reaches the catch,
                    // giving onFail.
                    if (status.equals("success")) {
                        onGetShopInfo.onSuccess(resultShopInfor);
                    } else {
                        onGetShopInfo.onFail();
                    }
                } else {
                    onGetShopInfo.onFail();
                }
            }
        }catch (Exception e) {
            onGetShopInfo.onFail();
        }
    }

    /**
     * Same request and checks as getShopInfo, but on success it first copies the server settings
     * into the shop table and preferences, and only then calls onSuccess. Any exception partway
     * through, from a null field or a failed number parse, ends in onFail. Values written before
     * the failing line stay stored.
     */
    public void getShopInfo2(Map<String, String> params, OnGetShopInfo onGetShopInfo) {
        GetShopInformation getShopInformation = new GetShopInformation();
        getShopInformation.run(params);
        Call<ResultShopInfor> callbackShopInfo = getShopInformation.getCallbackShopInfo();
        try {
            Response<ResultShopInfor> response = callbackShopInfo.execute();
            if (!response.isSuccessful()) {
                onGetShopInfo.onFail();
            } else {
                ResultShopInfor resultShopInfor = response.body();
                if (resultShopInfor != null) {
                    String status = resultShopInfor.getStatus();
                    if (status.equals("success")) {

                        // If getData() is null, this first access throws, and onFail is reported
                        // before anything is written.
                        if (resultShopInfor.getData().getListTagNote() != null){
                            SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note",resultShopInfor.getData().getListTagNote());
                        }else {
                            SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note","");
                        }

                        // Only a present value equal to 1 turns this on; null, 0 or 2 store false.
                        SharedPreferenceManage.getInstance().putBoolean("Key_Other_Tax_Calculations",(resultShopInfor.getData().getAnotherCountTax()!= null && resultShopInfor.getData().getAnotherCountTax() == 1)?true:false);
                        // A missing point setting is stored as 0.
                        SharedPreferenceManage.getInstance().putInt("Key_Customer_Point", (resultShopInfor.getData().getPointSettingFlg()!= null)?resultShopInfor.getData().getPointSettingFlg():0);



                        SharedPreferenceManage.getInstance().putBoolean("Key_Hide_Quick_Add_Table", resultShopInfor.getData().getHideQuickAddTable() == 1 ? true : false);
                        SharedPreferenceManage.getInstance().putBoolean("Key_Hide_Quick_Add_Product", resultShopInfor.getData().getHideQuickAddProduct() == 1 ? true : false);
                        // Any row already stored under this server id is looked up here, and is
                        // deleted just before a fresh row is created further down. This keeps one
                        // row per id. If no row is found, a blank model is filled instead.
                        ShopModel shopModel;
                        ShopModel existingShop = null;
                        String idShopServer = resultShopInfor.getData().getShopId();
                        shopModel = new ShopModel();
                        if (checkShopExist(idShopServer)) {
                            shopModel = WorkWithDb.getInstance().getShop(idShopServer);
                            if (shopModel != null) {
                                existingShop = shopModel;
                            } else {
                                shopModel = new ShopModel();
                            }
                        }

                        ShopServerInfoModel shopServerInfoModel  = resultShopInfor.getData();
                        // A missing default order screen value is stored as 0.
                        SharedPreferenceManage.getInstance().putInt("vn.mtouch.order.orientation.flag",
                                shopServerInfoModel.getOrderSceenDefault() != null ? shopServerInfoModel.getOrderSceenDefault() : 0
                        );

                        // When a stored row was found, shopModel is that row. Fields not set in
                        // the lines below keep the values read from the database and are carried
                        // into the re-created row.
                        shopModel.setServer_id(idShopServer);
                        shopModel.setShopId(idShopServer);
                        shopModel.setShopType(GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getShop_type()));
                        // A null name becomes "" both in the row and in the SHOP_NAME preference
                        // two lines down.
                        shopModel.setName(shopServerInfoModel.getShopName() == null ? "" : shopServerInfoModel.getShopName());
                        SharedPreferenceManage.getInstance().putString("SHOP_NAME", shopServerInfoModel.getShopName() == null ? "" : shopServerInfoModel.getShopName());
                        shopModel.setShop_expire_date(shopServerInfoModel.getShopExpireDate() == null ? "" : shopServerInfoModel.getShopExpireDate());
                        shopModel.setShop_address(shopServerInfoModel.getShopAddress() == null ? "" : shopServerInfoModel.getShopAddress());
                        shopModel.setShop_description(shopServerInfoModel.getShopDescription() == null ? "" : shopServerInfoModel.getShopDescription());
                        shopModel.setShop_city(shopServerInfoModel.getShopCity() == null ? "" : shopServerInfoModel.getShopCity());
                        shopModel.setShop_district(shopServerInfoModel.getShopDistrict() == null ? "" : shopServerInfoModel.getShopDistrict());
                        shopModel.setShop_latitude(shopServerInfoModel.getShopLatitude() == null ? "" : shopServerInfoModel.getShopLatitude());
                        shopModel.setShop_longitude(shopServerInfoModel.getShopLongitude() == null ? "" : shopServerInfoModel.getShopLongitude());
                        shopModel.setShop_tel(shopServerInfoModel.getShopTel() == null ? "" : shopServerInfoModel.getShopTel());
                        shopModel.setShop_thumbnail(shopServerInfoModel.getShopThumbnail() == null ? "" : shopServerInfoModel.getShopThumbnail());
                        shopModel.setShop_openHour(shopServerInfoModel.getShopOpenHour() == null ? "" : shopServerInfoModel.getShopOpenHour());
                        // Null or "" gives 0, and "3" gives 3. Any other non-numeric text makes
                        // Integer.valueOf throw, which ends in onFail.
                        shopModel.setIs_print_note(shopServerInfoModel.getIs_print_note() == null || shopServerInfoModel.getIs_print_note().equals("") ? 0 : Integer.valueOf(shopServerInfoModel.getIs_print_note()));
                        // Null gives 0 and "10" gives 10.0f. An empty string is not guarded here
                        // and makes parseFloat throw.
                        shopModel.setShop_vat(shopServerInfoModel.getShopVAT() == null ? 0 : Float.parseFloat(shopServerInfoModel.getShopVAT()));
                        shopModel.setExtra(shopServerInfoModel.getExtra() == null ? "" : shopServerInfoModel.getExtra());
                        // Without a server value the business day starts at "00:00:01".
                        shopModel.setBusiness_start_hour(shopServerInfoModel.getBusinessStartHour() == null ? "00:00:01" : shopServerInfoModel.getBusinessStartHour());
                        shopModel.setDate_of_week_start(shopServerInfoModel.getDateOfWeekStart());
                        // Without a server value dates are shown with the pattern "yyyy-MM-dd".
                        shopModel.setShow_date_format(shopServerInfoModel.getShowDateFormat() == null ? "yyyy-MM-dd" : shopServerInfoModel.getShowDateFormat());
                        // The flag is parsed as a float and truncated, so "1.0" gives 1 and "1.9"
                        // also gives 1. Null gives 0.
                        shopModel.setFlag_vat(shopServerInfoModel.getShop_tax_flg() == null ? 0 : (int) Float.parseFloat(shopServerInfoModel.getShop_tax_flg()));
                        // The table type is kept as text here, with "0" when missing. The
                        // preference at CREATE_TABLE_FAST_AUTO_OR_INPUT below stores it parsed to
                        // an int.
                        shopModel.setTable_type(shopServerInfoModel.getTable_type() == null ? "0" :shopServerInfoModel.getTable_type());
                        // Concatenating with "" turns the value into text; a null reference would
                        // become the string "null".
                        shopModel.setTemplate_print(shopServerInfoModel.getTemplate_print()+"");
                        if (existingShop != null) {
                            WorkWithDb.getInstance().delete(existingShop);
                        }
                        WorkWithDb.getInstance().create(shopModel);

                        // A missing logo image is passed on as "".
                        GetDataToCommunicate.saveLogoShop(shopServerInfoModel.getShopLogoImage() == null ? "" : shopServerInfoModel.getShopLogoImage());

                        // Only the exact text "1" turns this on, so "01" or "true" store false. A
                        // null value throws in equals and ends in onFail.
                        SharedPreferenceManage.getInstance().putBoolean("select_shift_when_order_or_expense_income", shopServerInfoModel.getSelectShiftWhenOrder().equals("1"));

                        // Shop type and week start are read back from shopModel, so the
                        // preferences hold the same values as the row just created.
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.SHOP_TYPE", shopModel.getShopType());
                        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", shopModel.getDate_of_week_start());
                        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", shopServerInfoModel.getShow_inprice_export_trans_flag());
                        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", shopServerInfoModel.getShow_inprice_export_trans_flag());
                        // Paper size "80" is stored as 80, and null or "" as 0. Other non-numeric
                        // text throws in Integer.valueOf.
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER",
                                (shopServerInfoModel.getSize_paper() != null && !shopServerInfoModel.getSize_paper().equals("")) ? Integer.valueOf(shopServerInfoModel.getSize_paper()) : 0
                        );
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN",
                                (shopServerInfoModel.getSize_paper_kitchen() != null && !shopServerInfoModel.getSize_paper_kitchen().equals("")) ? Integer.valueOf(shopServerInfoModel.getSize_paper_kitchen()) : 0
                        );

                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT",
                                GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getTable_type())
                        );
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_DELIVER_AUTO_OR_INPUT",
                                GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getTableDeliverType())
                        );
                        SharedPreferenceManage.getInstance().putInt("type_generate_order_code",
                                GetDataToCommunicate.parseStringToInt(GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getTypeGenerateOrderCode()))
                        );
                        SharedPreferenceManage.getInstance().putString("expire_date_order_code",
                                GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getDateResetingOrderCounting())
                        );
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.TAX_SHOP",
                                GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getTaxNew())
                        );
                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.format.PREFIX_ORDER_CODE",
                                GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getPrefixOrderCode())
                        );
                        // The raw expiry text is kept, or "" when it is missing.
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.timer.service.TIMER_EXPIRE_SERVICE", (shopServerInfoModel.getShopExpireDate() != null && !shopServerInfoModel.getShopExpireDate().equals("")) ? shopServerInfoModel.getShopExpireDate() : "");
                        // Calendar.compareTo is positive when the current time is later than the
                        // parsed expiry, and only then is the shop flagged as expired.
                        if (Calendar.getInstance().compareTo(StringDateFormat.convertToCalendarStandardFormatDate(shopServerInfoModel.getShopExpireDate())) > 0){
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire",true);
                        }else {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire",false);
                        }
                        // The three-argument put forms used for the BILL_PRINT_* entries take an
                        // extra leading name, "vn.valbetia.servicehour.SHOP_MODEL", before the
                        // key.
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS", shopServerInfoModel.getIsShowAddressBill() != null && !shopServerInfoModel.getIsShowAddressBill().equals("") ? shopServerInfoModel.getIsShowAddressBill() : "");
                        // Read back from shopModel so the "yyyy-MM-dd" and "00:00:01" fallbacks
                        // set above also reach these preferences.
                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.format.time", shopModel.getShow_date_format());
                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", shopModel.getBusiness_start_hour());
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE", shopServerInfoModel.getIsShowPhoneBill() != null && !shopServerInfoModel.getIsShowPhoneBill().equals("") ? shopServerInfoModel.getIsShowPhoneBill() : "");
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK", shopServerInfoModel.getIsShowThankBill() != null && !shopServerInfoModel.getIsShowThankBill().equals("") ? shopServerInfoModel.getIsShowThankBill() : "");
                        // The contact text is stored as the server sent it, with no null-to-empty
                        // fallback.
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.expire.contact", resultShopInfor.getData().getContact());
                        SharedPreferenceManage.getInstance().putString("round_money_setting",
                                GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getRoundMoney())
                        );

                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.format.PREFIX_ORDER_CODE", shopServerInfoModel.getPrefixOrderCode());

                        SharedPreferenceManage.getInstance().putString("shared_printer_setting_int_quick_add_food",
                                GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getKitChenSettingQuickAddProduct())
                        );
                        SharedPreferenceManage.getInstance().putString("SHARED_HINT_NOTE",
                                GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getHintNotes())
                        );

                        // The order stage id is stored as a long parsed from the server text.
                        SharedPreferenceManage.getInstance().putLong("order_stage_id_subtract_inventory", GetDataToCommunicate.parseStringToLong(shopServerInfoModel.getOrderStageIdSubtractInventory()));

                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME",
                                GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getIsPrintInOutTime()))
                        );
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_CANCEL",
                                GetDataToCommunicate.convertObjectToBoolean(
                                        shopServerInfoModel.getShowCancelProduct()
                                )
                        );

                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_SPLIT",
                                GetDataToCommunicate.convertObjectToBoolean(
                                        shopServerInfoModel.getShowSplitProduct()
                                )
                        );

                        // Null or "" stores false; otherwise the text is parsed and converted, so
                        // "1" gives true through ConvertIntegerToBoolean.
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.payment", (shopServerInfoModel.getIs_print_payment() != null && !shopServerInfoModel.getIs_print_payment().equals("")) ? ConvertIntegerToBoolean.convert(GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getIs_print_payment())) : false);
                        // Unlike the payment-print flag above, a missing or empty value here
                        // stores true.
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.brand.posapp", (shopServerInfoModel.getIs_show_brand_posapp() != null && shopServerInfoModel.getIs_show_brand_posapp().compareTo("") != 0) ? ConvertIntegerToBoolean.convert(GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getIs_show_brand_posapp())) : true);
                        // Stored true only when the parse yields 1; 1 is also passed as the
                        // parse's second argument.
                        SharedPreferenceManage.getInstance().putBoolean("shared_show_take_away_text",
                                GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getShowTakeAwayTextFlg(),1) == 1
                        );

                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",
                                GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getIsPrintColumnAmountTempBill()) != 0
                        );
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL",
                                GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getIsPrintPriceBarkitchenBill()) != 0
                        );
                        // These two flags parse with Integer.valueOf directly, so non-numeric text
                        // throws and ends in onFail. Null or "" store false.
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT", (shopServerInfoModel.getIs_print_kitchen_payment() != null && !shopServerInfoModel.getIs_print_kitchen_payment().equals("")) ? ConvertIntegerToBoolean.convert(Integer.valueOf(shopServerInfoModel.getIs_print_kitchen_payment())) : false);
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK", (shopServerInfoModel.getIs_print_kitchen_payment_quick() != null && !shopServerInfoModel.getIs_print_kitchen_payment_quick().equals("")) ? ConvertIntegerToBoolean.convert(Integer.valueOf(shopServerInfoModel.getIs_print_kitchen_payment_quick())) : false);
                        // A null value stores 0 without calling the parser.
                        SharedPreferenceManage.getInstance().putInt("Key_Get_Split_Kitchen_Type",
                                shopServerInfoModel.getIs_print_kitchen_per_product() != null
                                ? GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getIs_print_kitchen_per_product())
                                : 0
                        );
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT",
                                GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getIsPrintTotalProduct()))
                        );
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL",
                                GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getIsPreviewPrintBill()))
                        );
                        // Only a value that parses to exactly 1 stores true; 2 stores false, for
                        // this flag and the one below alike.
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG",
                                GetDataToCommunicate.parseStringToInt(resultShopInfor.getData().getIncome_reportflg()) == 1
                        );
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG",
                                GetDataToCommunicate.parseStringToInt(resultShopInfor.getData().getExpensive_reportflg()) == 1
                        );
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.order.QUICK_PAYMENT_ORDER_SCREEN",
                                GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getIsQuickPaymentInOrderScreen()))
                        );
                        SharedPreferenceManage.getInstance().putBoolean("inprice_export_tran_report",
                                GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToInt(shopServerInfoModel.getInPriceExportTranReportFlg()))
                        );

                        // Any converted text other than "0" counts as on, here and for the next
                        // flag.
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.inventory.STOP_RENTAL_SERVICE_WHEN_PRINT_TEMP_BILL",
                                !GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getSettingStopRentalService()).equals("0")
                        );

                        SharedPreferenceManage.getInstance().putBoolean("show_price_and_number_of_customer_in_android",
                                !GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getChangeColorWhenPrintTemp()).equals("0")
                        );

                        SharedPreferenceManage.getInstance().putInt(
                                "PRINT_WEBTEMPLATE_SYSTEM_FLAG",
                                GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getWebprintFlg())
                        );
                        SharedPreferenceManage.getInstance().putInt(
                                "shared_deliver_button_flag",
                                shopServerInfoModel.getDeliverButtonFlag()
                        );
                        // Only the exact text "1" enables printing combo details; a null value
                        // throws in equals.
                        SharedPreferenceManage.getInstance().putBoolean("print_combo_detail",
                                shopServerInfoModel.getIsPrintComboDetail().equals("1")
                        );
                        // The barcode setting is expected as two parts joined by "_". For example
                        // "1_2" stores the show flag from "1" and the value 2.
                        String qrCodeSetting = GetDataToCommunicate.convertObjectToString(shopServerInfoModel.getShow_barcode_in_bill());
                        String[] splitPath = qrCodeSetting.split("_");
                        // Any other shape, such as "1" or "1_2_3", writes neither preference, so
                        // whatever was stored before stays in place.
                        if (splitPath.length == 2){
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.bill.show_qr_code_in_bill",
                                    GetDataToCommunicate.convertTextToBoolean(splitPath[0])
                            );
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.bill.data_generate_qrcode",
                                    GetDataToCommunicate.parseStringToInt(splitPath[1])
                            );
                        }

                        // Shop type 8 forces the list-view order screen on. Other types leave that
                        // preference as it was rather than clearing it.
                        if (GetDataToCommunicate.parseStringToIntDefaultZero(shopServerInfoModel.getShop_type()) == 8){
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.order.ORDER_SHOW_IN_LIST_VIEW",true);
                        }

                        // Reached only after the row and every preference above are written, so
                        // the listener can read them straight away.
                        onGetShopInfo.onSuccess(resultShopInfor);
                    } else {
                        onGetShopInfo.onFail();
                    }
                } else {
                    onGetShopInfo.onFail();
                }
            }
        }catch (Exception e){
            onGetShopInfo.onFail();
        }
    }

    @Override
    public void uploadLocalData(ReportModel reportModel,OnUploadLocalData onUploadLocalData) {
        // The package name builds paths inside the app's private data directory for the files
        // attached below.
        String packageName = MyApp.getActivity().getPackageName();
        String PATH = "/data/data/" + packageName + "/databases/bringmeadmin.db";
        File file = new File(PATH);
        // OkHttp reads the file only when the request body is written. A missing file therefore
        // shows up as an exception inside the try below, not here.
        RequestBody requestModel = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("database", file.getName(), requestModel);

        SendFile sendFile = new SendFile();
        // One slot for each path in the report results; an empty list gives an empty array and no
        // image parts.
        MultipartBody.Part[] multipartBodyList = new MultipartBody.Part[reportModel.getmResults().size()];
        int length = reportModel.getmResults().size();
        for (int i = 0; i < length; i++) {
            File imgFile = new File(reportModel.getmResults().get(i));
            RequestBody imgRequest = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            // Each image goes under an indexed part name, img_report[0], img_report[1] and so on,
            // with the file's own name as its filename.
            MultipartBody.Part imgMultiPart = MultipartBody.Part.createFormData("img_report[" + i + "]", imgFile.getName(), imgRequest);
            multipartBodyList[i] = imgMultiPart;
        }

        // The app's settings XML file is attached as the "db_config" part next to the database
        // file.
        String PATH2 = "/data/data/" + packageName + "/shared_prefs/vn.valbetia.servicehour.config.app.xml";
        File file2 = new File(PATH2);
        RequestBody requestModel2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("db_config", file2.getName(), requestModel2);


        // run takes its parts by position, so the order of these arguments must match its
        // parameter list. Otherwise a value would be sent under another field.
        sendFile.run(
                body,
                RequestBody.create(MediaType.parse("text/plain"),
                        GetDataToCommunicate.returnToken(MyApp.getAppContext())),
                RequestBody.create(MediaType.parse(
                        "text/plain"),
                        GetDataToCommunicate.returnShopId(MyApp.getAppContext())),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getmAccount_name()),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getmAccount_id()),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getmPhone()),
                RequestBody.create(MediaType.parse("text/plain")
                        , reportModel.getReasonType()),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getReasonName()),
                multipartBodyList,
                body2,
                RequestBody.create(MediaType.parse("text/plain")
                        , reportModel.getContactType()),
                RequestBody.create(MediaType.parse("text/plain")
                        , reportModel.getContactContent())
        );

        try {
            Call<ResultNoDataModel> call = sendFile.getCallback();
            // Blocks the calling thread until the upload finishes or fails.
            Response<ResultNoDataModel> response = call.execute();
            ResultNoDataModel resultModel = response.body();
            // An HTTP error or a missing body reports the status code and reason phrase, for
            // example "404 Not Found".
            if (!response.isSuccessful() || resultModel == null) {
                onUploadLocalData.onFailed(response.code() + " " + response.message());
                return;
            }

            // The status is matched without regard to case, so "SUCCESS" also counts. A null
            // status throws and is reported from the catch below.
            if (resultModel.getStatus().equalsIgnoreCase("success")) {
                onUploadLocalData.onUploadSuccess();
            } else {
                // Appending "" turns a null server message into the text "null" rather than
                // passing null on.
                onUploadLocalData.onFailed(resultModel.getMessage() + "");
            }
        } catch (Exception e) {
            // The exception text is reported the same way, so a throw with no message arrives as
            // "null".
            e.printStackTrace();
            onUploadLocalData.onFailed(e.getMessage() + "");
        }
    }

    /**
     * Builds and sends the same multipart form as uploadLocalData, with the same part names and
     * reply handling. Only the file sent under the "database" part is different.
     */
    public void uploadLocalDataLog(ReportModel reportModel,OnUploadLocalData onUploadLocalData) {
        String packageName = MyApp.getActivity().getPackageName();
        // A different database file from uploadLocalData is sent under the same "database" part
        // name.
        String PATH = "/data/data/" + packageName + "/databases/com.hypertrack.common.device_logs.db";
        File file = new File(PATH);
        RequestBody requestModel = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("database", file.getName(), requestModel);

        SendFile sendFile = new SendFile();
        MultipartBody.Part[] multipartBodyList = new MultipartBody.Part[reportModel.getmResults().size()];
        int length = reportModel.getmResults().size();
        for (int i = 0; i < length; i++) {
            File imgFile = new File(reportModel.getmResults().get(i));
            RequestBody imgRequest = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            MultipartBody.Part imgMultiPart = MultipartBody.Part.createFormData("img_report[" + i + "]", imgFile.getName(), imgRequest);
            multipartBodyList[i] = imgMultiPart;
        }

        String PATH2 = "/data/data/" + packageName + "/shared_prefs/vn.valbetia.servicehour.config.app.xml";
        File file2 = new File(PATH2);
        RequestBody requestModel2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("db_config", file2.getName(), requestModel2);


        // Same positional argument order as in uploadLocalData, so both uploads fill the same
        // server fields.
        sendFile.run(
                body,
                RequestBody.create(MediaType.parse("text/plain"),
                        GetDataToCommunicate.returnToken(MyApp.getAppContext())),
                RequestBody.create(MediaType.parse(
                        "text/plain"),
                        GetDataToCommunicate.returnShopId(MyApp.getAppContext())),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getmAccount_name()),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getmAccount_id()),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getmPhone()),
                RequestBody.create(MediaType.parse("text/plain")
                        , reportModel.getReasonType()),
                RequestBody.create(MediaType.parse("text/plain"),
                        reportModel.getReasonName()),
                multipartBodyList,
                body2,
                RequestBody.create(MediaType.parse("text/plain")
                        , reportModel.getContactType()),
                RequestBody.create(MediaType.parse("text/plain")
                        , reportModel.getContactContent())
        );

        try {
            Call<ResultNoDataModel> call = sendFile.getCallback();
            Response<ResultNoDataModel> response = call.execute();
            ResultNoDataModel resultModel = response.body();
            // Failure and success are reported to the same listener methods, with the same
            // messages, as in uploadLocalData.
            if (!response.isSuccessful() || resultModel == null) {
                onUploadLocalData.onFailed(response.code() + " " + response.message());
                return;
            }

            if (resultModel.getStatus().equalsIgnoreCase("success")) {
                onUploadLocalData.onUploadSuccess();
            } else {
                onUploadLocalData.onFailed(resultModel.getMessage() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onUploadLocalData.onFailed(e.getMessage() + "");
        }
    }

    @Override
    public void convertShopServer2ShopModel(ShopServerModel shopServerModel, ShopModel shopModel) {

    }
}
