/*
 * Gathers the program's shared literals in one class: string identifiers, record field names,
 * integer and string codes, date and number patterns, printer widths, and a few mutable static
 * values that act as process-wide state. Most members are compile-time constants, which javac
 * copies into every class that reads them. Reading those never initializes this class, and
 * changing one needs every reader recompiled. The status labels, the boxed Long durations, the
 * null Date and the non-final fields are different: touching any of them runs the class
 * initializer. That initializer fetches a string array through MyApp's application context, so the
 * first touch must come after that context exists.
 */
package vn.valbetia.servicehour.data.config;

import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

/**
 * Applies to the whole class, so a member with no reader in the current build raises no unused
 * warning; the annotation changes neither behaviour nor what gets compiled.
 */
@SuppressWarnings("unused")
public class Constants {
	/**
	 * Identifiers without a dotted prefix, like this one, are compared by their full text just as
	 * the long ones are, so a short value must still differ from every other identifier it is used
	 * beside.
	 */
	public final static String SHARED_TEMP_DATA = "shared_temp_data";
	/**
	 * The dotted prefixes change from group to group; a prefix is plain text with no meaning to
	 * Java, so stored or exchanged values only keep matching while each string stays exactly as
	 * written, even where the text disagrees with the field's name.
	 */
	public final static String MAIN_SHOP_TOKEN = "vn.mobitouch.posapp.MAIN_SHOP_TOKEN";
	public final static String LOGIN_SHOP_ID_TEMP = "vn.mobitouch.login.LOGIN_SHOP_ID_TEMP";
	public final static String LOGIN_SHOP_ID = "vn.mobitouch.login.shop_id";
	public final static String LOGIN_SHOP_NAME = "vn.mobitouch.login.shop_name";
	public final static String PUSH_ID_TEMP = "vn.mobitouch.PUSH_ID_TEMP";
	public final static String IS_LOGIN_CHAIN_STORE = "vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE";
	/**
	 * The three currency identifiers share everything up to the last segment, and
	 * MODIFY_CURRENCY's text is a leading part of the other two; match them with equals, because a
	 * startsWith test on MODIFY_CURRENCY also accepts the _LOCALE and _SYMBOL values.
	 */
	public final static String MODIFY_CURRENCY = "vn.valbetia.servicehour.currency.MODIFY_CURRENCY";
	public final static String MODIFY_CURRENCY_LOCALE = "vn.valbetia.servicehour.currency.MODIFY_CURRENCY_LOCALE";
	public final static String MODIFY_CURRENCY_SYMBOL = "vn.valbetia.servicehour.currency.MODIFY_CURRENCY_SYMBOL";
	public final static String LAN_PORT = "vn.valbetia.servicehour.lan_port";
	/**
	 * AMOUNT_COLUMN on the next line is a leading part of this value, which adds ".values", so
	 * only a whole-string comparison keeps the two apart.
	 */
	public final static String AMOUNT_COLUMN_VALUES = "vn.valbetia.servicehour.amount.column.values";
	public final static String AMOUNT_COLUMN = "vn.valbetia.servicehour.amount.column";
	public final static String SHOW_SAVE_PRINT_NUM = "vn.valbetia.servicehour.show.save.print.num";
	public final static String PAYMENT_BEFORE = "vn.valbetia.servicehour.show.PAYMENT_BEFORE";
	public final static String COUNT_CONFIG = "vn.valbetia.servicehour.count.config";
	public final static String CONFIRM_DEBT = "vn.valbetia.servicehour.show.CONFIRM_DEBT";
	public final static String BILL_PRINT_THANK = "vn.valbetia.servicehour.BILL_PRINT_THANK";
	public final static String BILL_PRINT_PHONE = "vn.valbetia.servicehour.BILL_PRINT_PHONE";
	public final static String BILL_PRINT_CANCEL = "vn.valbetia.servicehour.BILL_PRINT_CANCEL";
	public final static String BILL_PRINT_TIME_AMOUNT = "vn.valbetia.servicehour.BILL_PRINT_TIME_AMOUNT";
	/**
	 * Its text ends in "INOUTTIME" without the underscore the field name has, so the value cannot
	 * be rebuilt from the field name; always go through the constant.
	 */
	public final static String BILL_PRINT_INOUT_TIME = "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME";
	public final static String BILL_PRINT_ADDRESS = "vn.valbetia.servicehour.BILL_PRINT_ADDRESS";
	public final static String BILL_PRINT_SPLIT = "vn.valbetia.servicehour.BILL_PRINT_SPLIT";
	public final static String ALLOW_ORDER_BY_CODE = "vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE";
	public final static String SHOW_BRAND_POSAPP = "vn.valbetia.servicehour.show.brand.posapp";
	public final static String ON_OFF_VIBRATOR_NUM = "vn.valbetia.servicehour.show.on.off.vibrator";
	/**
	 * TIMER_RUN_SERVICE further down holds the text of this value minus ".flag", and
	 * TIMER_EXPIRE_SERVICE extends that same shorter text, so a prefix test on TIMER_RUN_SERVICE
	 * would treat all three as one.
	 */
	public final static String TIMER_RUN_FLAG = "vn.valbetia.servicehour.timer.service.flag";
	public final static String LOGIN_FLAG = "vn.mobitouch.login.LOGIN_FLAG";
	public final static String TASK_TABLE = "vn.valbetia.servicehour.task.table";
	public final static String GET_TIME_UPDATE = "vn.valbetia.servicehour.task.get.time.update";
	public final static String CLICK_TABLE_STATUS = "vn.mtouch.table.click.status";
	/**
	 * CLICKED_ROOM_ID and CLICKED_ROOM_NAME hold their own field names as text, with no dotted
	 * prefix, so renaming either field in an IDE leaves the old text in place and name and value
	 * then disagree.
	 */
	public final static String CLICKED_ROOM_ID = "CLICKED_ROOM_ID";
	public final static String CLICKED_ROOM_NAME = "CLICKED_ROOM_NAME";
	public final static String EXPIRE_CONTACT = "vn.valbetia.servicehour.expire.contact";
	public final static String ID_DETAIL_CONFIG_MENU = "vn.valbetia.servicehour.id.detail.config.menu";
	public final static String ID_ADD_EXTRA_MENU = "vn.valbetia.servicehour.id.add.extra.menu";
	public final static String TITLE_DETAIL_CONFIG_MENU = "vn.valbetia.servicehour.title.detail.config.menu";
	public final static String TITLE_ADD_EXTRA_MENU = "vn.valbetia.servicehour.id.title.extra.menu";
	public final static String CONFIG_APP = "vn.valbetia.servicehour.config.app";
	public final static String CONFIG_SHOP_POSITION = "vn.valbetia.servicehour.view.config.shop.position";
	/**
	 * SUCCESS and TOKEN_INVALID are lower-case words and the error codes below are numeric
	 * strings; all are Strings, so compare them with equals: "100" never equals the int 100, and
	 * == on a string built at runtime can be false even when the text matches.
	 */
	public final static String SUCCESS = "success";
	public final static String TOKEN_INVALID = "invalid_token";
	/**
	 * The error codes run "100" to "104" here and continue at "105" with ERROR_MESSAGE_FAIL
	 * further down; a new code should take the next free number, since two failures sharing a code
	 * cannot be told apart.
	 */
	public final static String ERROR_CONNECT = "100";
	public final static String ERROR_SERVER = "101";
	public final static String ERROR_API = "102";
	public final static String ERROR_PARSING = "103";
	public final static String ERROR_NULL_OBJECT = "104";
	public final static String REGISTER_PUSH_FLAG = "vn.valbetia.servicehour.REGISTER_PUSH_FLAG";
	public final static String IS_FIRSTTIME_LAUNCH = "vn.mobitouch.posapp.welcome.IS_FIRSTTIME_LAUNCH";
	public final static String CREATE_TABLE_FAST_AUTO_OR_INPUT = "vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT";
	public final static String CREATE_TABLE_DELIVER_AUTO_OR_INPUT = "vn.valbetia.servicehour.inventory.CREATE_TABLE_DELIVER_AUTO_OR_INPUT";
	public final static String TYPE_INVENTORY = "vn.valbetia.servicehour.inventory.TYPE_INVENTORY";
	/**
	 * The text ends "INVETORY_ID", spelled differently from the field name; reach it through the
	 * constant rather than retyping it from the name.
	 */
	public final static String INVENTORY_ID = "vn.valbetia.servicehour.inventory.INVETORY_ID";
	public final static int INVENTORY_CAST = 1;
	public final static String CHECK_NET_WORK_FILLTER = "check_net_work";
	/**
	 * These record field names are lower-case snake case with the shortened "flg" ending; the
	 * exact spelling is what matters, so a lookup under a spelled-out "flag" would not match.
	 */
	public final static String ORDER_FIELD_EWALLET_TYPE = "ewallet_type";
	public final static String ORDER_FIELD_EWALLET_TRANSACTION_LOCAL_ID = "ewallet_transaction_local_id";
	public final static String ORDER_FIELD_EWALLET_RESPONSE = "ewallet_response";
	public final static String ORDER_FIELD_EWALLET_TRANSACTION_FLAG = "ewallet_transaction_flg";
	public final static String ORDER_FIELD_EWALLET_TRANSACTION_PAID_FLAG = "ewallet_transaction_paid_flg";
	/**
	 * FIELD_WALLET_TYPE is just "type"; its text carries no wallet context, so on its own it is
	 * indistinguishable from any other field called type.
	 */
	public final static String FIELD_WALLET_TYPE = "type";
	public final static String FIELD_EWALLET_INFO = "e_wallet_info";
	public final static String FIELD_EWALLET_TYPE = "e_wallet_type";
	/**
	 * EWALLET_DEFAULT is 0, which is also the value Java gives an int field or array slot that was
	 * never set, so "default" and "never assigned" read the same.
	 */
	public final static int EWALLET_DEFAULT = 0;
	/**
	 * ORDER_STATUS, ORDER_ID, ORDER_ACTION and ORDER_ARRAY_INDEX each extend ORDER_SHARE_PRE's
	 * text with one more segment, and that text in turn extends KEY_SHARED's; a prefix match on
	 * either shorter value sweeps in all the longer ones.
	 */
	public final static String ORDER_STATUS = "vn.mobitouch.login.order.status";
	public final static String SYNC_FLAGS = "vn.mobitouch.sync.flag";
	public final static String ORDER_ID = "vn.mobitouch.login.order.id";
	public final static String ORDER_SIZE = "vn.mobitouch.ordersize";
	public final static String ORDER_ACTION = "vn.mobitouch.login.order.action";
	public final static String ORDER_ARRAY_INDEX = "vn.mobitouch.login.order.index";
	/**
	 * The three filter-flag identifiers differ only in "offline", nothing, or "combobox" before
	 * ".filter.flags"; ORDER_COMBOBX_FILTER_FLAGS says COMBOBX in its name but "combobox" in its
	 * value.
	 */
	public final static String ORDER_OFFLINE_FILTER_FLAGS = "vn.valbetia.servicehour.order.offline.filter.flags";
	public final static String ORDER_FILTER_FLAGS = "vn.valbetia.servicehour.order.filter.flags";
	public final static String ORDER_COMBOBX_FILTER_FLAGS = "vn.valbetia.servicehour.order.combobox.filter.flags";
	public final static String IS_PAID_GET_ALL = "vn.valbetia.servicehour.refresh.get.paid";
	public final static String SELECTED_CATEGORY_ID = "vn.valbetia.servicehour.SELECTED_CATEGORY_ID";

	public final static String ORDER_NAME_USER_CUSTOMER = "vn.mtouch.order.name_user_customer_flag";
	public static final String INCOME_REPORT_FLAG = "vn.mobitouch.posapp.INCOME_REPORT_FLAG";
	public static final String EXPENSIVE_REPORT_FLAG = "vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG";
	public static final String DASHBOARD_MENU = "vn.mobitouch.posapp.dashboard.DASHBOARD_MENU";
	public static final String DASHBOARD_NAVIGATION_MENU = "vn.mobitouch.posapp.dashboard.DASHBOARD_NAVIGATION_MENU";
	/**
	 * Report and transaction filters each have one type identifier and one per option, income and
	 * expense; the two sets differ only in the "Report" or "Transaction" segment, so mixing up a
	 * constant reads the other set's value without any error.
	 */
	public static final String REPORT_CATEGORY_FILTER_TYPE = "vn.mobitouch.posapp.Report.REPORT_CATEGORY_FILTER_TYPE";
	public static final String REPORT_CATEGORY_OPTION_INCOME = "vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_INCOME";
	public static final String REPORT_CATEGORY_OPTION_EXPENSE = "vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_EXPENSE";
	public static final String TRANSACTION_CATEGORY_FILTER_TYPE = "vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_FILTER_TYPE";
	public static final String TRANSACTION_CATEGORY_OPTION_INCOME = "vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_OPTION_INCOME";
	public static final String TRANSACTION_CATEGORY_OPTION_EXPENSE = "vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_OPTION_EXPENSE";
	public static final String TRANSACTION_FILTER_IS_GROUP = "vn.mobitouch.posapp.Transaction.TRANSACTION_FILTER_IS_GROUP";
	public static final String TRANSACTION_SINGLE_DATE = "vn.mobitouch.posapp.Transaction.TRANSACTION_SINGLE_DATE";
	/**
	 * ORDER_ITEM_ID_SV on the next line is this value plus ".server"; the local and server
	 * identifiers share a leading part and must be compared whole.
	 */
	public final static String ORDER_ITEM_ID = "vn.valbetia.servicehour.order.item.id";
	public final static String ORDER_ITEM_ID_SV = "vn.valbetia.servicehour.order.item.id.server";
	public final static String ORDER_FILTER_ID_SV = "vn.valbetia.servicehour.order.filter.id.server";
	public final static String ORDER_ITEM_FILTER_ID_SV = "vn.valbetia.servicehour.order.item.filter.id.server";
	public final static String TABLE_ID_SV = "vn.valbetia.servicehour.order.item.id.server";
	/**
	 * This text is a leading part of CLICK_TABLE_STATUS's value, which appends ".click.status", so
	 * a startsWith test on it also accepts that identifier.
	 */
	public final static String TABLE_SHARE_PREF = "vn.mtouch.table";
	public final static String PRODUCT_ID_SV = "vn.valbetia.servicehour.product.id.server";
	/**
	 * Notification types are declared out of numeric order: SYSTEM is 1, INTRODUCE 2, PROMOTION 3
	 * and WAREHOUSE_ALERT 4, so the four codes cover 1 to 4 and none is 0.
	 */
	public final static int INTRODUCE_NOTIFICATION = 2;
	public final static int SYSTEM_NOTIFICATION = 1;
	public final static int PROMOTION_NOTIFICATION = 3;
	public final static int WAREHOUSE_ALERT_NOTIFICATION = 4;
	/**
	 * EXPENSE_STATUS is 2 and INCOME_STATUS 1; with no 0 in the pair, an int that was never set
	 * matches neither.
	 */
	public final static int EXPENSE_STATUS = 2;
	public final static int INCOME_STATUS = 1;
	public final static String FRAGMENT_ORDER_LIST_TABLE = "vn.valbetia.servicehour.orderActivity.fragmentOrderListTable";
	public final static String ORDER_TOTAL = "vn.mtouch.order.total.price";
	public final static String ORDER_TABLE_ROOM_TIME = "vn.mtouch.order.table_room_time_flag";
	public final static String ORDER_SHOW_IN_LIST_VIEW = "vn.valbetia.servicehour.order.ORDER_SHOW_IN_LIST_VIEW";
	/**
	 * The value spells "oder" where the name says ORDER, so it can only be found reliably through
	 * the constant.
	 */
	public final static String ORDER_GROUP_TABLE_CHECK_CHANGE = "vn.mtouch.oder.group.table.check.change";
	public final static String ORDER_SHOW_RETURN_DATE_WHEN_SAVE_ORDER = "vn.valbetia.servicehour.order.ORDER_SHOW_RETURN_DATE_WHEN_SAVE_ORDER";
	public final static String LIMIT_DATE_ORDERS = "vn.valbetia.servicehour.limit.date";
	public final static String ORDER_SHARE_PRE = "vn.mobitouch.login.order";
	public final static String FLAG_RELOAD_CURRENT_CATEGORY = "vn.valbetia.servicehour.reload.current_food";
	/**
	 * The identifiers down to ITEMS_CHANGE_FRAME share one "bar.kitchen." path, with ".item." for
	 * item settings and ".order." for order settings; ORDERS_SHOW_LIMIT's text is a leading part
	 * of ORDERS_SHOW_LIMIT_LANDSCAPE_ROW's.
	 */
	public final static String SHOW_LIST_FOOD_BY_PAYMENTED = "vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED";
	public final static String ITEMS_SHOW_LIMIT = "vn.valbetia.servicehour.bar.kitchen.item.show.limit";
	public final static String ORDERS_SHOW_LIMIT = "vn.valbetia.servicehour.bar.kitchen.order.show.limit";
	public final static String ORDERS_SHOW_LIMIT_LANDSCAPE_COLUMN = "vn.valbetia.servicehour.bar.kitchen.item.show.limit";
	public final static String ORDERS_SHOW_LIMIT_LANDSCAPE_ROW = "vn.valbetia.servicehour.bar.kitchen.order.show.limit.landscape.row";
	public final static String ITEMS_SHOW_OFFSET = "vn.valbetia.servicehour.bar.kitchen.item.show.offset";
	public final static String ITEMS_QUERY_LIMIT = "vn.valbetia.servicehour.bar.kitchen.item.query.limit";
	public final static String ITEMS_SHOW_TIMER = "vn.valbetia.servicehour.bar.kitchen.item.show.timer";
	public final static String ITEMS_CHANGE_FRAME = "vn.valbetia.servicehour.bar.kitchen.item.change.frame";
	/**
	 * The BAR_KITCHEN_* identifiers do not all share a path: some end right after the common
	 * prefix, others insert ".order." or ".config." first, so the field prefix says nothing about
	 * the shape of the value.
	 */
	public final static String BAR_KITCHEN_LAST_VISIT_TAB = "vn.valbetia.servicehour.BAR_KITCHEN_LAST_VISIT_TAB";
	public final static String BAR_KITCHEN_BOLD_FIRST_3_CHARACTERS = "vn.valbetia.servicehour.BAR_KITCHEN_BOLD_FIRST_3_CHARACTERS";
	public final static String BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING = "vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING";
	public final static String BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE = "vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE";
	/**
	 * This value is BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY's text on the next line plus
	 * "_MIN", so the pair must be matched whole.
	 */
	public final static String BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY_MIN = "vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY_MIN";
	public final static String BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY = "vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY";
	public final static String BAR_KITCHEN_SHOW_ORDER_QUANTITY_ON_THE_RIGHT = "vn.valbetia.servicehour.order.BAR_KITCHEN_SHOW_ORDER_QUANTITY_ON_THE_RIGHT";
	public final static String BAR_KITCHEN_GROUP_BY_ORDER = "vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER";
	public final static String BAR_KITCHEN_FILTER_MODIFIED = "vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED";
	public final static String BAR_KITCHEN_FILTER_TIME = "vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_TIME";
	public final static String BAR_KITCHEN_TABLE_ORDER_TEXT_COLOR = "vn.valbetia.servicehour.order.BAR_KITCHEN_TABLE_ORDER_TEXT_COLOR";
	public final static String BAR_KITCHEN_PRODUCT_TEXT_COLOR = "vn.valbetia.servicehour.order.BAR_KITCHEN_PRODUCT_TEXT_COLOR";
	public final static String BAR_KITCHEN_QUICK_SERVICE_TEXT_COLOR = "vn.valbetia.servicehour.order.BAR_KITCHEN_QUICK_SERVICE_TEXT_COLOR";
	public final static String BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER = "vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER";
	/**
	 * The *_FEILD names keep that spelling, but their values are plain snake-case field names such
	 * as "return_date" and "order_tax"; the values, not the names, are what must match.
	 */
	public final static String RETURN_DATE_ORDER_FEILD = "return_date";
	public final static String TAX_JSON_FEILD = "order_tax";
	public final static String TABLE_STATUS_ORDER_FEILD = "table_status";
	public final static String MULTIPAYMETHOD_ORDER_FEILD = "multipaymethod";
	public final static String TIME_MODIFIER_ORDER_ITEM_FEILD = "order_item_update_local_date";
	public final static String EXTRA_ORDER_SERVER_ID = "Posapp_Extra_Order_Server_Id";
	/**
	 * SET_FONT_SIZE on the next line is this text plus ".set", so a startsWith test on FONT_SIZE
	 * accepts both.
	 */
	public final static String FONT_SIZE = "vn.valbetia.servicehour.font.size";
	public final static String SET_FONT_SIZE = "vn.valbetia.servicehour.font.size.set";
	/**
	 * LOGOUT_FLAG and REFRESH_FLAG sit under the same ".logout." path despite the second name;
	 * only their last segment keeps them apart.
	 */
	public final static String LOGOUT_FLAG = "vn.mtouch.logout.LOGOUT_FLAG";
	public final static String REFRESH_FLAG = "vn.mtouch.logout.REFRESH_FLAG";
	/**
	 * REFRESH_DATABASE and TEST are bare lower-case words; TEST's "test" is a leading part of
	 * TEST_SEND_NOTIFICATION's "test.send", so a startsWith check on TEST also accepts that one.
	 */
	public final static String REFRESH_DATABASE = "refresh_database";
	public final static String TEST = "test";
	/**
	 * FLAG_RELOAD_ORDER, FLAG_FINISH and FLAG_SURCHARGE sit under ".order.flag.", while
	 * FLAG_UPDATE has no ".order" segment; group these by value, not by name.
	 */
	public final static String FLAG_RELOAD_ORDER = "vn.mtouch.order.flag.reload.order";
	public final static String FLAG_UPDATE = "vn.mtouch.flagupdate";
	public final static String FLAG_FINISH = "vn.mtouch.order.flag.finish";
	public final static String FLAG_SURCHARGE = "vn.mtouch.order.flag.surcharge";


	/**
	 * PREFIX_ORDER_CODE's text is a leading part of PREFIX_ORDER_CODE_LOCAL's;
	 * DATE_CURRENT_ORDER_COUNTING_LOCAL, by contrast, is just its own field name with no prefix.
	 */
	public final static String GEN_ORDER_CODE_BY_LOCAL = "vn.mobitouch.format.GEN_ORDER_CODE_BY_LOCAL";
	public final static String PREFIX_ORDER_CODE = "vn.mobitouch.format.PREFIX_ORDER_CODE";
	public final static String PREFIX_ORDER_CODE_LOCAL = "vn.mobitouch.format.PREFIX_ORDER_CODE_LOCAL";
	public final static String COUNT_ORDER_CODE_LOCAL = "vn.mobitouch.format.COUNT_ORDER_CODE_LOCAL";
	public final static String DATE_CURRENT_ORDER_COUNTING_LOCAL = "DATE_CURRENT_ORDER_COUNTING_LOCAL";
	/**
	 * DATE_RESETING_ORDER_COUNTING and FIELD_TYPE_GENERATE_ORDER_CODE hold
	 * "expire_date_order_code" and "expire_order_code"; neither text matches its field name, so
	 * they are easy to swap and should only be reached through the constants.
	 */
	public final static String DATE_RESETING_ORDER_COUNTING = "expire_date_order_code";
	public final static String FIELD_TYPE_GENERATE_ORDER_CODE = "expire_order_code";
	public final static String FIELD_SHIFT_LOCAL_ID = "shift_local_id";
	public final static String NEW_REPORT_DATEFROM = "vn.valbetia.servicehour.newreport.datefrom";
	public final static String NEW_REPORT_DATETO = "vn.valbetia.servicehour.newreport.dateto";
	public final static String NEW_REPORT_TYPE = "vn.valbetia.servicehour.newreport.type";
	/**
	 * AUTO_SYNC_FLAG's text is a leading part of AUTO_SYNC_FLAG_LOGOUT's, which appends "_logout"
	 * with an underscore rather than a dot; NUMBER_OF_FAILED_AUTO_SYNC, SYNC_UPDATE_ORDER_STATUS
	 * and SYNC_COMPLETE_TRANSACTION extend the shorter ".auto.sync" part.
	 */
	public final static String AUTO_SYNC_FLAG = "vn.mtouch.auto.sync.flag";
	public final static String NUMBER_OF_FAILED_AUTO_SYNC = "vn.mtouch.auto.sync.NUMBER_OF_FAILED_AUTO_SYNC";
	public final static String AUTO_SYNC_FLAG_LOGOUT = "vn.mtouch.auto.sync.flag_logout";
	public final static String SYNC_AUTO_ORDER_ID = "vn.mtouch.sync.auto.order.id";
	/**
	 * SYNC_DISCOUNT_ORDER_ITEM_ID's text says "disount", and SYNC_ORDER_ROOT_ID_1's ends in
	 * "trans.id" with nothing matching its "_1"; both must be reached through the constants, never
	 * retyped.
	 */
	public final static String SYNC_DISCOUNT_ORDER_ITEM_ID = "vn.mtouch.sync.disount.order.item.id";
	public final static String SYNC_ORDER_ROOT_ID = "vn.mtouch.sync.merge.order.root.id";
	public final static String SYNC_ORDER_ROOT_ID_1 = "vn.mtouch.sync.merge.order.trans.id";
	public final static String SYNC_UPDATE_ORDER_STATUS = "vn.mtouch.auto.sync.update_order_status";
	/**
	 * AREADY_ASYNC and FLAG_SYNC_ORDER are both 1 and FLAG_STOP_SYNC_ORDER is 2; a bare int keeps
	 * no record of which constant produced it, so a stored 1 reads as either.
	 */
	public final static int AREADY_ASYNC = 1;
	public final static int FLAG_SYNC_ORDER = 1;
	public final static int FLAG_STOP_SYNC_ORDER = 2;
	/**
	 * ZERO_VALUE_INT is the int 0, while ZERO_VALUE further down is the String "0"; they are not
	 * interchangeable, and "0".equals(0) is false because the boxed Integer is not a String.
	 */
	public final static int ZERO_VALUE_INT = 0;
	/**
	 * Declared long, so an int multiplied by it is widened to long and the product cannot overflow
	 * int range; with a value of 1 the product equals the other operand.
	 */
	public final static long MAX_ORDERS_AUTOSYNC_IN_3S = 1;
	/**
	 * SHOW_TABLE_NAME is 1 and SHOW_ORDER_CODE 2, so 0 or any other int selects neither choice
	 * when tested against these two.
	 */
	public final static int SHOW_TABLE_NAME = 1;
	public final static int SHOW_ORDER_CODE = 2;
	/**
	 * SYMPOL1 is "-" and SYMBOL2 further down is "_"; neither is a regular-expression
	 * metacharacter outside a bracket class, so String.split with either splits literally:
	 * "A-12".split(SYMPOL1) gives "A" and "12".
	 */
	public final static String SYMPOL1 = "-";
	/**
	 * Blank final, like the other STATUS_* labels without an initializer; the compiler demands
	 * exactly one assignment, which the static block makes from array index 3.
	 */
	public final static String STATUS_THREE;

	/**
	 * GROUND_STATUS_TABLE_GENERAL is 0, the value of an unset int, followed by ORDER at 1 and BOOK
	 * at 2.
	 */
	public final static int GROUND_STATUS_TABLE_GENERAL = 0;
	public final static int GROUND_STATUS_TABLE_ORDER = 1;
	public final static int GROUND_STATUS_TABLE_BOOK = 2;
	/**
	 * A #RRGGBB string: red 0xf2 (242), green 0x6b (107), blue 0x6b (107); with no alpha byte,
	 * parsers of this form treat it as fully opaque.
	 */
	public final static String COLOR_DEFAULT_ORDER_STATUS = "#f26b6b";
	/**
	 * A literal marker with a space and capital letters; compare it whole and case-sensitively,
	 * since "default image" does not equal it.
	 */
	public static final String DEFAULT_IMAGE = "Default Image";
	public final static String SHOW_SYSTEM_LOG = "vn.valbetia.servicehour.system.SHOW_SYSTEM_LOG";
	public final static String SHOW_TIME = "vn.valbetia.servicehour.switch.show.time";
	public final static String SETTING_TIME_MINUTE = "vn.valbetia.servicehour.setting.time.minute";
	public final static String SWITCH_CONNECT = "vn.valbetia.servicehour.switch.connect";
	public final static String SWITCH_MERGE = "vn.valbetia.servicehour.switch.merge";
	public final static String SWITCH_OWE = "vn.valbetia.servicehour.switch.owe";
	/**
	 * SWITCH_DRAWER's text is a leading part of SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS's, while
	 * OPEN_CASH_DRAWER_WHEN_CLOSE_SHIFT uses a separate ".open.cash.drawer." path whose text says
	 * "colose".
	 */
	public final static String SWITCH_DRAWER = "vn.valbetia.servicehour.switch.drawer";
	public final static String SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS = "vn.valbetia.servicehour.switch.SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS";
	public final static String OPEN_CASH_DRAWER_WHEN_CLOSE_SHIFT = "vn.valbetia.servicehour.open.cash.drawer.when.colose.shift";

	/**
	 * The print switches sit under ".switch.print." except SWITCH_PREVIEW_BEFORE_PRINT_BILL, which
	 * sits directly under ".switch.".
	 */
	public final static String SWITCH_PREVIEW_BEFORE_PRINT_BILL = "vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL";
	public final static String SWITCH_PRINT_ALARM_BILL = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_ALARM_BILL";
	/**
	 * Four of these switches have named defaults near the end of the class: per-product kitchen
	 * printing and preview-before-print default to false, the amount column on temporary bills and
	 * the price on bar/kitchen bills default to true.
	 */
	public final static String SWITCH_PRINT_KITCHEN_PER_PRODUCT = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_PER_PRODUCT";
	public final static String SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL";
	public final static String SWITCH_PRINT_PRICE_BARKITCHEN_BILL = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL";
	/**
	 * The text ends "SWITCH_PRINT_NUMBER_ORDER_PRODUCT", not the field's own name, so searching
	 * for the value by the field name will not find it.
	 */
	public final static String SWITCH_PRINT_TOTAL_PRODUCT = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT";
	/**
	 * The _QUICK variant on the next line is this text plus "_QUICK", so the two must be compared
	 * whole.
	 */
	public final static String SWITCH_PRINT_KITCHEN_WHEN_PAYMENT = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT";
	public final static String SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK";
	public final static String SWITCH_PRINT_FAST_PAYMENT_KITCHEN = "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_FAST_PAYMENT_KITCHEN";
	public final static String SWITCH_PRINT_ALARM = "vn.valbetia.servicehour.switch.print.alarm";
	public final static String SWITCH_PRINT_PAYMENT = "vn.valbetia.servicehour.switch.print.payment";
	public final static String SWITCH_CANCEL = "vn.valbetia.servicehour.switch.cancel";
	public final static String SWITCH_SHOW_LOGS = "vn.valbetia.servicehour.switch.show.log";
	/**
	 * The six table-status switches differ only in their last word: check, clean, cleaning, dirty,
	 * empty, reserve; "clean" is a leading part of "cleaning", so only whole-value comparison
	 * separates those two.
	 */
	public final static String SWITCH_STATUS_CHECK = "vn.valbetia.servicehour.switch.status.check";
	public final static String SWITCH_STATUS_CLEAN = "vn.valbetia.servicehour.switch.status.clean";
	public final static String SWITCH_STATUS_CLEANING = "vn.valbetia.servicehour.switch.status.cleaning";
	public final static String SWITCH_STATUS_DIRTY = "vn.valbetia.servicehour.switch.status.dirty";
	public final static String SWITCH_STATUS_EMPTY = "vn.valbetia.servicehour.switch.status.empty";
	public final static String SWITCH_STATUS_RESERVE = "vn.valbetia.servicehour.switch.status.reserve";
	public final static String KILL_METHOD_SERVICE = "vn.mtouch.service.kill";
	public final static String KILL_METHOD_SERVICE_REFRESH = "vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH";
	public final static String SERVICE_UPDATE = "vn.mtouch.service.update";
	/**
	 * SERVICE_GET_INFO_FLAG on the next line is this text plus ".flag".
	 */
	public final static String SERVICE_GET_INFO = "vn.mobitouch.service.getinfo";
	public final static String SERVICE_GET_INFO_FLAG = "vn.mobitouch.service.getinfo.flag";
	// Status labels, read from resources in the static block below
	public final static String STATUS_ZERO;
	public final static String STATUS_ONE;
	public final static String STATUS_TWO;
	public final static String STATUS_FOUR;
	public final static String STATUS_FIVE;
	/**
	 * Assigned here rather than in the static block, so the resource array has no slot for it:
	 * index 6 of the array goes to STATUS_SEVEN, and every later label reads the index one below
	 * its number.
	 */
	public final static String STATUS_SIX = "";
	public final static String STATUS_SEVEN;
	public final static String STATUS_EIGHT;
	public final static String STATUS_NINE;
	/**
	 * Like STATUS_SIX, assigned at its declaration; the static block stops at index 8 for
	 * STATUS_NINE, so items past the ninth in the array are never read.
	 */
	public final static String STATUS_TEN = "";
	/**
	 * Every LOGIN_* identifier extends KEY_SHARED's text with one more segment; most last segments
	 * are lower case, but LOGIN_COUNTER, LOGIN_FLAG and LOGIN_SHOP_ID_TEMP end in their upper-case
	 * field names.
	 */
	public final static String LOGIN_FULL_NAME = "vn.mobitouch.login.fullname";
	public final static String LOGIN_USER = "vn.mobitouch.login.username";
	public final static String LOGIN_COUNTER = "vn.mobitouch.login.LOGIN_COUNTER";
	public final static String LOGIN_TOKEN = "vn.mobitouch.login.token";
	public final static String LOGIN_PASS = "vn.mobitouch.login.password";
	public final static String LOGIN_ACCOUNT_ROLE = "vn.mobitouch.login.account.role";
	public final static String LOGIN_PHONE = "vn.mobitouch.login.phone";
	public final static String LOGIN_EMAIL = "vn.mobitouch.login.email";
	public final static String LOGIN_ADDRESS = "vn.mobitouch.login.address";
	public final static String LOGIN_ID = "vn.mobitouch.login.id";
	public final static String FIRST_LOGIN_ACCOUNT = "first_login_account";
	public final static String PUSH_ID = "vn.mobitouch.pushid";
	/**
	 * FORMAT_CURRENCY is only an identifier; the pattern itself, FORMAT_CURRENCY_DEFAULT, is
	 * declared a few lines down.
	 */
	public final static String FORMAT_CURRENCY = "vn.mobitouch.setting.formatcurrency";
	public final static String FORMAT_TIME_NAME = "vn.mobitouch.format.time";
	public final static String IS_SHOW_ACTIVITY_CHOOSE_LANGUAGE = "vn.mobitouch.setting.chooseLanguage";
	public final static String LANGUAGE_CODE = "vn.mobitouch.setting.LANGUAGE_CODE";
	public final static String CURRENCY_UNIT_SELECTED = "vn.mobitouch.setting.chooseCurrencyUnit";
	public final static String FIRST_DAY_OF_WEEK = "vn.mobitouch.setting.FIRST_DAY_OF_WEEK";
	public final static String FIRST_TIME_OF_DAY = "vn.mobitouch.setting.FIRST_TIME_OF_DAY";
	/**
	 * A DecimalFormat pattern with grouping and no fraction part: 1234567 formats as "1,234,567"
	 * under a locale that groups with commas, and 1234.5 comes out as "1,234" because the default
	 * rounding is half-even; the separator comes from the locale's symbols.
	 */
	public final static String FORMAT_CURRENCY_DEFAULT = "#,###";
	/**
	 * 0, the same as an unset int, so a saved 0 and a value that was never set look alike.
	 */
	public final static int DEFAULT_VALUE_FIRST_DAY_OF_WEEK = 0;
	/**
	 * Matches HOUR_FORMAT's "HH:mm:ss" layout and lies one second after midnight, so it parses
	 * with that pattern; HH is the 0 to 23 hour field.
	 */
	public final static String DEFAULT_VALUE_FIRST_TIME_OF_DAY = "00:00:01";
	/**
	 * In these SimpleDateFormat patterns MM is the month and mm the minutes; the display pattern
	 * orders day-month-year while DEFAULT_VALUE_FORMAT_DATE orders year-month-day, so text made by
	 * one will not parse correctly with the other.
	 */
	public final static String DEFAULT_VALUE_FORMAT_DATE_DISPLAY = "dd-MM-yyyy";
	public final static String DEFAULT_VALUE_FORMAT_DATE = "yyyy-MM-dd";
	/**
	 * The server pattern is the plain date pattern plus " HH:mm:ss"; text made with the _WITH_HOUR
	 * pattern lacks seconds and throws ParseException under the server pattern, while
	 * DateFormat.parse(String) with the minute pattern stops before the seconds and ignores them.
	 */
	public final static String DEFAULT_VALUE_FORMAT_DATE_TIME_SERVER_STANDARD = "yyyy-MM-dd HH:mm:ss";
	public final static String DEFAULT_VALUE_FORMAT_DATE_TIME_WITH_HOUR = "yyyy-MM-dd HH:mm";
	public final static String IS_SHOW_SCREEN_INPUT_PASSCODE = "vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE";
	public final static String ID_UPDATE_ORDER_INFO = "vn.valbetia.servicehour.update.order.info.id";
	public final static String MAP_UPDATE_ORDER_INFO = "vn.valbetia.servicehour.update.order.info.map";
	public final static String PASSWORD = "vn.mobitouch.setting.PASSWORD";
	public final static String FLAG_REFRESH = "vn.valbetia.servicehour.view.config.discount.flag.refresh";
	/**
	 * DISCOUNT_START_DATE and DISCOUNT_END_DATE sit under ".view.config.discount." beside
	 * FLAG_REFRESH, so FLAG_REFRESH, despite its general name, belongs to that group by value.
	 */
	public final static String DISCOUNT_START_DATE = "vn.valbetia.servicehour.view.config.discount.start.date";
	public final static String DISCOUNT_END_DATE = "vn.valbetia.servicehour.view.config.discount.end.date";
	/**
	 * SHOP_EXPIRE and DATE_SHOP_EXPRICE differ in text as well as in case: "shop.expire" against
	 * "shopExpriceDate".
	 */
	public final static String SHOP_EXPIRE = "vn.valbetia.servicehour.shop.expire";
	public final static String DATE_SHOP_EXPRICE = "vn.valbetia.servicehour.shopExpriceDate";
	public final static String OTHER_SERVICE_TYPE = "vn.valbetia.servicehour.service.OTHER_SERVICE_TYPE";
	public final static String INVENTORY_SERVICE_TYPE = "vn.valbetia.servicehour.INVENTORY_SERVICE_TYPE";
	public final static String INVENTORY_SERVICE_LOCAL_ID = "vn.valbetia.servicehour.INVENTORY_SERVICE_LOCAL_ID";
	public static final String REFRESH_SERVICE_DAYS_GET = "vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_DAYS_GET";
	public static final String REFRESH_SERVICE_FROM_TIME_GET = "vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_FROM_TIME_GET";
	public static final String REFRESH_SERVICE_UPDATE_DIALOG_VALUE = "vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_UPDATE_DIALOG_VALUE";
	public static final String REFRESH_SERVICE_TYPE = "vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_TYPE";
	public static final String DISCOUNT_ID = "vn.valbetia.servicehour.view.config.discount.id.pass";
	public static final String SURCHARGE_ID = "vn.valbetia.servicehour.view.config.discount.id.pass";
	/**
	 * INVENTORY_TEMP_FOOD_NAME and _FOOD_UNIT differ only in their last word, as do the
	 * SELECTION_SEND_DATA_FOOD_* pair below; SELECTION_SEND_DATA's text is a leading part of each
	 * of its suffixed variants.
	 */
	public static final String INVENTORY_SELECTION_SEND_TITLE = "vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE";
	public static final String INVENTORY_TEMP_FOOD_NAME = "vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME";
	public static final String INVENTORY_TEMP_FOOD_UNIT = "vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT";

	public static final String ROTATION_CODE = "vn.valbetia.servicehour.view.rotation.code";
	public static final String EXTRA_MASTER_INVENTORY_TRANSACTION = "vn.valbetia.servicehour.EXTRA_MASTER_INVENTORY_TRANSACTION";
	public static final String EXTRA_DATA_TRANSACTION_SERVER_MODEL = "vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL";
	public static final String EXTRA_INVENTORY = "vn.valbetia.servicehour.EXTRA_INVENTORY";
	public static final String SELECTION_SEND_DATA = "vn.valbetia.servicehour.SELECTION_SEND_DATA";
	public static final String SELECTION_SEND_DATA_FOOD_TYPE = "vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_TYPE";
	public static final String SELECTION_SEND_DATA_FOOD_NAME = "vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_NAME";
	public static final String INVENTORY_SIGNAL_INSERT_SUCCESS = "vn.valbetia.servicehour.INVENTORY_SIGNAL_INSERT_SUCCESS";
	public static final String INVENTORY_SIGNAL_UPDATE_KILLED = "vn.valbetia.servicehour.INVENTORY_SIGNAL_UPDATE_KILLED";
	public static final String INVENTORY_SIGNAL_INSERT_FAILED = "vn.valbetia.servicehour.INVENTORY_SIGNAL_INSERT_FAILED";
	public static final String SELECTION_SEND_DATA_FOOD_UNIT = "vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_UNIT";
	public static final String SELECTION_SEND_DATA_INVENTORY = "vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY";
	public static final String SELECTION_SET_MEAL_INVENTORY = "vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY";

	/**
	 * A literal device name; an equals comparison needs identical case and spacing, and even
	 * equalsIgnoreCase still needs identical spacing.
	 */
	public static final String NAME_DEVICE_T2 = "SUNMI T2";
	/**
	 * Each channel identifier repeats its field name as text, except that this first value spells
	 * NOTIFY where the field name says NOTFITY; always use the constant.
	 */
	public static final String CHANEL_ID_NOTFITY_ANDROID_O = "CHANEL_ID_NOTIFY_ANDROID_O";
	public static final String CHANEL_NAME_NOTFITY_ANDROID_O = "CHANEL_ID_NOTIFY_ANDROID_O";
	public static final String CHANEL_ID_REGISTERPUSH = "CHANEL_ID_REGISTERPUSH";
	public static final String CHANEL_ID_RUNBACKGROUND = "CHANEL_ID_RUNBACKGROUND";
	public static final String CHANEL_ID_TASKLOCAL = "CHANEL_ID_TASKLOCAL";
	public static final String CHANEL_ID_AUTOSYNC = "CHANEL_ID_AUTOSYNC";
	public static final String CHANEL_ID_REFRESHDATA = "CHANEL_ID_REFRESHDATA";
	public static final String CHANEL_ID_EXPIRE = "CHANEL_ID_EXPIRE";
	public static final String CHANEL_ID_PRINTQUEUE = "CHANEL_ID_PRINTQUEUE";
	public static final String CHANEL_ID_PRINTBLUETOOTH = "CHANEL_ID_PRINTBLUETOOTH";
	public static final String CHANEL_ID_PRINT = "CHANEL_ID_PRINT";
	public static final String CHANEL_ID_PERIODICTRANSACTION = "CHANEL_ID_PERIODICTRANSACTION";
	public static final String CHANEL_ID_REFRESHORDER = "CHANEL_ID_REFRESHORDER";
	public static final int SERVICE_ID_AUTOSYNC = 113;
	public static final String PRINT_TYPE_PRINTER = "vn.valbetia.servicehour.print.PRINTER";
	public static final String GETORDER_KEY = "vn.mobitouch.service.getorder";

	public final static String NOTIFICATION_LIST = "vn.mobitouch.notification.listjson";
	public final static String NOTIFICATION_FILTER_TYPE = "vn.mobitouch.posapp.NOTIFICATION_FILTER_TYPE";
	public final static String NOTIFICATION_ISRUNNING = "vn.mobitouch.notification.checkJsonRunning";
	public final static String INDEX_SERVICE_UPDATE = "vn.mtouch.service.index";
	/**
	 * The value spells "priner"; use the constant rather than retyping it from the field name.
	 */
	public final static String SHARED_KEEP_PRINTER_BLUETOOTH_CONNECTING = "keep_priner_bluetooth_connecting";
	/**
	 * PRINT_TYPE_CONNECT holds text ending "PRINT_RETURN_DATA", which matches neither its own name
	 * nor PRINT_TYPE_PRINTER's; PRINT_RETURN_ARRAY's text is a leading part of
	 * PRINT_RETURN_ARRAY_USB's.
	 */
	public final static String PRINT_TYPE_CONNECT = "vn.valbetia.servicehour.print.PRINT_RETURN_DATA";
	public static final String PRINT_WEBTEMPLATE_SYSTEM_FLAG = "PRINT_WEBTEMPLATE_SYSTEM_FLAG";
	public static final String SHOW_HIDE_PRODUCT_PRICE = "vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE";
	public static final String SHOW_HIDE_PRODUCT_PRICE_SHORTEN = "vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN";
	public static final String SHOW_HIDE_PRODUCT_PHOTO = "vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO";
	public static final String SHOW_HIDE_AREA_IN_TABLE_NAME = "vn.valbetia.servicehour.show.SHOW_HIDE_AREA_IN_TABLE_NAME";
	public static final String PRINT_CUT_PAPER = "vn.valbetia.servicehour.print.PRINT_CUT_PAPER";
	public static final String PRINT_RETURN_ARRAY = "vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY";
	public static final String PRINT_RETURN_ARRAY_USB = "vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY_USB";
	public static final String PRINT_STICKER_PAPER_SIZE = "vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE";
	public static final String PRINT_STICKER_ONE_TIME_UPDATE_SETTING = "vn.valbetia.servicehour.PRINT_STICKER_ONE_TIME_UPDATE_SETTING";
	public static final String PRINT_STICKER_PRINT_BITMAP = "vn.valbetia.servicehour.PRINT_STICKER_PRINT_BITMAP";
	public static final String PRINT_STICKER_PRINT_SHOP_NAME = "vn.valbetia.servicehour.PRINT_STICKER_PRINT_SHOP_NAME";
	public static final String PRINT_STICKER_PRINT_PRICE = "vn.valbetia.servicehour.PRINT_STICKER_PRINT_PRICE";
	public static final String PRINT_STICKER_PRINT_TABLE_NAME = "vn.valbetia.servicehour.PRINT_STICKER_PRINT_TABLE_NAME";
	public static final String PRINT_STICKER_PRINT_TIME = "vn.valbetia.servicehour.PRINT_STICKER_PRINT_TIME";
	public static final String PRINT_ORDER_CODE = "vn.valbetia.servicehour.PRINT_ORDER_CODE";
	public static final String PRINT_SHOP_PHONE_NUMBER = "vn.valbetia.servicehour.PRINT_SHOP_PHONE_NUMBER";
	/**
	 * PRINT_BITMAP, PRINT_HEIGHT_MEASURE, PRINT_TYPE and PRINT_TITLE share ".print.detail.";
	 * PRINT_TYPE's text is not a leading part of PRINT_TYPE_PRINTER's, which sits directly under
	 * ".print.".
	 */
	public static final String PRINT_BITMAP = "vn.valbetia.servicehour.print.detail.bitmap";
	public static final String PRINT_HEIGHT_MEASURE = "vn.valbetia.servicehour.print.detail.height";
	public static final String PRINT_TYPE = "vn.valbetia.servicehour.print.detail.type";
	public static final String PRINT_TITLE = "vn.valbetia.servicehour.print.detail.title";
	public static final String TIMER_RUN_SERVICE = "vn.valbetia.servicehour.timer.service";
	public static final String TIMER_EXPIRE_SERVICE = "vn.valbetia.servicehour.timer.service.TIMER_EXPIRE_SERVICE";
	/**
	 * The two SERVICE_ identifiers and the ALARM_ one end in their field names; the RUN_FLAG pair
	 * differs only in that first word.
	 */
	public static final String SERVICE_PERIODIC_TRANSACTION_RUN_FLAG = "vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_RUN_FLAG";
	public static final String ALARM_PERIODIC_TRANSACTION_RUN_FLAG = "vn.valbetia.servicehour.ALARM_PERIODIC_TRANSACTION_RUN_FLAG";
	public static final String SERVICE_PERIODIC_TRANSACTION_LAST_RUN = "vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_LAST_RUN";
	public static final String KILL_TASK_GET_CATEGORY_TRANSACTION = "vn.valbetia.servicehour.KILL_TASK_GET_CATEGORY_TRANSACTION";
	public static final String EXTRA_TRANSACTION_ID = "extra_transaction_id";
	/**
	 * Snake-case record field names; FIELD_SELECT_SHIFT_WHEN_ORDER's value spells "shilft", and
	 * FIELD_SHOW_BARCODE_IN_BILL's value says "qr_code" rather than barcode, so go by the value.
	 */
	public static final String FIELD_IS_SELECT_TABLE_BEFORE_ORDER = "select_table_before_order";
	public static final String FIELD_ROUND_MONEY_TYPE = "round_money";
	public static final String FIELD_SHOW_BARCODE_IN_BILL = "show_qr_code_in_bill";
	public static final String FIELD_SETTING_DELIVER_BUTTON = "deliver_button_flag";
	public static final String FIELD_SETTING_STOP_RENTAL_SERVICE = "setting_stop_rental_service";
	public static final String FIELD_SELECT_SHIFT_WHEN_ORDER = "select_shilft_when_order";
	public static final String FIELD_QUICK_PAYMENT_ORDER_SCREEN = "is_quick_payment_in_order_screen";
	public static final String FIELD_ROOM_PRODUCTS_SELECTED = "area_products_selected";
	/**
	 * FIELD_PRODUCT_TAX is "food_tax", a leading part of "food_tax_price" and "food_tax_percent"
	 * below; item-level field names start with "food_" or have no prefix, while the order totals
	 * above start with "total_".
	 */
	public static final String FIELD_PRODUCT_TAX = "food_tax";
	public static final String FIELD_ORDER_TOTAL_TAX_PRICE_ITEMS = "total_tax_price_items";
	public static final String FIELD_ORDER_TOTAL_DISCOUNT_PRICE_ITEMS = "total_discount_price_items";
	public static final String FIELD_ORDER_TOTAL_SURCHARGE_PRICE_ITEMS = "total_surcharge_price_items";
	public static final String FIELD_ORDER_ITEM_TAX_PRICE = "food_tax_price";
	public static final String FIELD_ORDER_ITEM_DISCOUNT_PRICE = "discount_price_val";
	public static final String FIELD_ORDER_ITEM_DISCOUNT_PERCENT = "discount_price_percent";
	/**
	 * The _BEFORE_TAX value on the next line is this value plus "_before_tax".
	 */
	public static final String FIELD_ORDER_ITEM_TOTAL_PRICE = "order_item_total_price";
	public static final String FIELD_ORDER_ITEM_TOTAL_PRICE_BEFORE_TAX = "order_item_total_price_before_tax";
	public static final String FIELD_ORDER_ITEM_SURCHARGE_PRICE = "food_surcharge_price";
	public static final String FIELD_ORDER_ITEM_SURCHARGE_PERCENT = "food_surcharge_percent";
	public static final String FIELD_ORDER_ITEM_SURCHARGE_REASON = "food_surcharge_reason";
	public static final String FIELD_ORDER_ITEM_TAX_PERCENT = "food_tax_percent";
	public static final String FIELD_ORDER_ITEM_INVENTORY_CREATED_FLAG = "inventory_created_flg";
	/**
	 * SHARED_ORDER_STAGE_ID_SUBTRACT_INVENTORY below holds this same text, so the value alone
	 * cannot show which constant produced it.
	 */
	public static final String FIELD_ORDER_STAGE_ID_SUBTRACT_INVENTORY = "order_stage_id_subtract_inventory";
	/**
	 * SHARED_* values are bare snake case or their own field names; SHARED_SETTING_DELIVER_BUTTON
	 * is FIELD_SETTING_DELIVER_BUTTON's "deliver_button_flag" with "shared_" in front, so the two
	 * never equal each other.
	 */
	public static final String SHARED_TYPE_GENERATE_ORDERCODE = "type_generate_order_code";
	public static final String SHARED_ORDER_STAGE_ID_SUBTRACT_INVENTORY = "order_stage_id_subtract_inventory";
	/**
	 * "round_money_setting" starts with FIELD_ROUND_MONEY_TYPE's "round_money", so a startsWith
	 * test on the shorter value also accepts this one.
	 */
	public static final String SHARED_ROUND_MONEY = "round_money_setting";
	public static final String SHARED_SELECT_SHIFT_WHEN_ORDER_OR_EXPENSE_INCOME = "select_shift_when_order_or_expense_income";
	public static final String SHARED_SETTING_DELIVER_BUTTON = "shared_deliver_button_flag";
	public static final String SHARED_SHOW_TAKE_AWAY_TEXT = "shared_show_take_away_text";
	public static final String SHARED_SHOW_PRICE_AND_NUMBER_OF_CUSTOMER_IN_ANDROID = "show_price_and_number_of_customer_in_android";
	public static final String SHARED_SELECT_PRICE_POLICY_BY_USER = "SHARED_SELECT_PRICE_POLICY_BY_USER";
	/**
	 * This value is a leading part of FIELD_INPRICE_EXPORT_TRAN_REPORT_FLG's, which adds "_flg";
	 * SHOW_INPRICE_EXPORT_TRANS_FLAG and its TEMP_ variant are dotted identifiers spelled with
	 * "TRANS".
	 */
	public static final String SHARED_INPRICE_EXPORT_TRAN_REPORT = "inprice_export_tran_report";
	public static final String SHARED_DATA_EMBED_CHAIN_LIST = "shared_data_embed_chain_list";
	public static final String SHARED_DATA_EMBED_ROLE_LIST = "shared_data_embed_role_list";
	public static final String SHARED_LAST_DISCOUNT_PERCENT = "SHARED_LAST_DISCOUNT_PERCENT";
	public static final String SHARED_LAST_DISCOUNT_PRICE = "SHARED_LAST_DISCOUNT_PRICE";
	public static final String FIELD_INPRICE_EXPORT_TRAN_REPORT_FLG = "inprice_export_tran_report_flg";
	public static final String SHOW_INPRICE_EXPORT_TRANS_FLAG = "vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG";
	public static final String TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG = "vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG";

	public final static String FIELD_KITCHEN_SETTING_QUICK_ADD_PRODUCT = "kitchen_setting_quick_add_product";
	public final static String FIELD_CATEGORY_PARENT_ID = "category_parent_local_id";
	public final static String FIELD_ORDER_ITEM_ORDER_LOCAL_ID = "order_item_order_local_id";
	public final static String FIELD_PRICE_GROUP_DETAIL_DISTANCE_TIME = "distance_time";
	public final static String FIELD_PRICE_GROUP_MASTER_MINUTE_ROUND_2 = "minute_round_2";
	public static final String FIELD_PREVIEW_BEFORE_PRINT_BILL = "is_preview_print_bill";
	public static final String FIELD_PRINT_CANCEL_PRODUCT_FLG_ = "is_print_cancel_product_flg";
	public static final String FIELD_PRINT_DEVIDED_PRODUCT_FLG = "is_print_divided_product_flg";
	/**
	 * The value reads "int_quick" where the name says IN_QUICK; use the constant.
	 */
	public static final String SHARED_PRINTER_SETTING_IN_QUICK_ADD_FOOD = "shared_printer_setting_int_quick_add_food";
	public static final String SHARED_HINT_NOTE = "SHARED_HINT_NOTE";
	/**
	 * The two orientation identifiers share ".order.orientation." and differ by an extra "live."
	 * segment in the second, so neither is a leading part of the other.
	 */
	public static final String ORDER_ORIENTATION_FLAG = "vn.mtouch.order.orientation.flag";
	public static final String ORDER_ORIENTATION_LIVE_FLAG = "vn.mtouch.order.orientation.live.flag";
	public static final String DEVICE_DEFAULT_SCAN_BARCODE = "vn.valbetia.servicehour.DEVICE_DEFAULT_SCAN_BARCODE";
	public static final String IMIN_D3 = "rockchip D3";
	public static final String IMIN_D4 = "rockchip D1";

	/**
	 * Order status codes are 4, 5, 7 and 10, not a contiguous run, so a range test such as status
	 * >= 4 && status <= 7 also admits 6; compare against each constant instead.
	 */
	public static final int ORDER_STATUS_PAYMENT = 4;
	public static final int ORDER_STATUS_CANCEL = 5;
	public static final int ORDER_STATUS_OWE = 7;
	public static final int ORDER_STATUS_SPLIT = 10;
	/**
	 * Order types run 1 to 5 with no 0; the USER_ variants at 4 and 5 follow HERE, TAKE_AWAY and
	 * DELIVER at 1 to 3.
	 */
	public static final int ORDER_TYPE_HERE = 1;
	public static final int ORDER_TYPE_TAKE_AWAY = 2;
	public static final int ORDER_TYPE_DELIVER = 3;
	public static final int ORDER_TYPE_USER_HERE = 4;
	public static final int ORDER_TYPE_USER_DELIVER = 5;
	/**
	 * Two boxed Long millisecond constants near the end of the class,
	 * TIME_REFRESH_ALL_ORDER_MINIMUM_VALUE and TIME_REFRESH_BARKITCHEN_DEFAULT_VALUE, are named
	 * after these identifiers.
	 */
	public static final String TIME_BEGIN_REFRESH_ALL_ORDER = "vn.mobitouch.posapp.TIME_BEGIN_REFRESH_ALL_ORDER";
	public static final String TIME_REFRESH_BARKITCHEN = "vn.mobitouch.posapp.barkitchen_TIME_REFRESH_BARKITCHEN";
	/**
	 * SIZE_SHOP_NAME_DESIGN_PRINT and FONT_SHOP_NAME_DESIGN_PRINT are the bare words "size" and
	 * "font", so on their own they match any field with those names.
	 */
	public static final String SHOP_NAME_DESIGN_PRINT = "shop_name_design";
	public static final String SIZE_SHOP_NAME_DESIGN_PRINT = "size";
	public static final String FONT_SHOP_NAME_DESIGN_PRINT = "font";
	public static final String SHARED_PRINT_COMBO_DETAIL = "print_combo_detail";
	public static final String SHARED_DEFAULT_CURRENT_PRICE_PRODUCT_DIALOG = "current_price_product_dialog";

	/**
	 * This text is a leading part of every LOGIN_* and ORDER_* identifier that sits under
	 * ".login", so prefix matching on it captures all of them.
	 */
	public final static String KEY_SHARED = "vn.mobitouch.login";
	public final static String SHARED_BASE_URL = "SHARED_BASE_URL";


	// QUICK Fast add table
	public static final int QUICK_INSERT_TABLE_MANUALLY = 1;
	/**
	 * QUICK_INSERT_TABLE_MANUALLY above is 1, so the three quick-add choices run 1 to 3 and an
	 * unset int, 0, selects none of them.
	 */
	public static final int QUICK_AUTO_INCREMENT_TABLE_NUMBER = 2;
	public static final int QUICK_USING_EXIST_TABLE = 3;


	//Print bill screen
	public static final String TEMPLATE_PRINT_BILL = "template_bill";
	/**
	 * The header values are "header_" plus a number from 1 to 5, so "header_" + 3 equals
	 * TEMPLATE_PRINT_HEADER_3, while "header_" + 6 gives text none of these constants hold.
	 */
	public static final String TEMPLATE_PRINT_TEMP = "template_temp";
	public static final String TEMPLATE_PRINT_HEADER_1 = "header_1";
	public static final String TEMPLATE_PRINT_HEADER_2 = "header_2";
	public static final String TEMPLATE_PRINT_HEADER_3 = "header_3";
	public static final String TEMPLATE_PRINT_HEADER_4 = "header_4";
	public static final String TEMPLATE_PRINT_HEADER_5 = "header_5";
	public static final String TEMPLATE_PRINT_TITLE = "title";
	public static final String HAS_CHANGE_PRINT = "has_change";
	public static final String API_CHANGE_COLOR_WHEN_PRINT_TEMP = "change_color_when_print_temp";
	public static final String TAX_SHOP = "vn.valbetia.servicehour.TAX_SHOP";
	public static final int PREPARE_TIME_PRINT = 1000;
	public static final String SHOP_NAME = "SHOP_NAME";

	/**
	 * The three INTERIOR_SHOP_CUSTOMER_* values differ only in their last word: name, address,
	 * phone.
	 */
	public static final String INTERIOR_SHOP_CUSTOMER_NAME = "interior_shop_customer_name";
	public static final String INTERIOR_SHOP_CUSTOMER_ADDRESS = "interior_shop_customer_address";
	public static final String INTERIOR_SHOP_CUSTOMER_PHONE = "interior_shop_customer_phone";

	public static final String TEST_SEND_NOTIFICATION = "test.send";
	/**
	 * Written in the dotted ".action.ACTION_" form of an Android intent action; any sender and any
	 * IntentFilter must use this exact text to match.
	 */
	public static final String ACTION_RECEIVE_NOTIFICATION = "vn.mobitouch.posapp.action.ACTION_RECEIVE_NOTIFICATION";

	public final static String HAS_UPDATE_FROM_STORE = "vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE";
	public final static String URL_DOWNLOAD_POSAPP = "vn.mobitouch.posapp.software.URL_DOWNLOAD_POSAPP";


	/**
	 * These EXTRA_* identifiers end in their own field names, so each stays distinct while the
	 * names do; EXTRA_ROTATION_CODE is different text from ROTATION_CODE, which sits under
	 * ".view.rotation.".
	 */
	public static final String EXTRA_ORDER_LOCAL_ID = "vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID";
	public static final String EXTRA_ORDER_ID = "vn.valbetia.servicehour.order.EXTRA_ORDER_ID";
	public static final String EXTRA_STAFF_NAME = "vn.valbetia.servicehour.order.EXTRA_STAFF_NAME";
	public static final String EXTRA_ROTATION_CODE = "vn.valbetia.servicehour.order.EXTRA_ROTATION_CODE";
	public static final String EXTRA_STAFF_ID = "vn.valbetia.servicehour.order.EXTRA_STAFF_ID";
	/**
	 * FLAG_RELOAD_FOOD ends ".reload.food", while FLAG_RELOAD_CURRENT_CATEGORY ends
	 * ".reload.current_food" despite its name, so the two differ only in that last segment.
	 */
	public static final String FLAG_RELOAD_FOOD = "vn.valbetia.servicehour.reload.food";
	/**
	 * Socket roles run 0 to 3 with NORMAL at 0, the value of an unset int; CLIENT_PRINT at 3 is a
	 * separate role from the plain CLIENT at 2.
	 */
	public static final int SOCKET_ROLE_NORMAL = 0;
	public static final int SOCKET_ROLE_SERVER = 1;
	public static final int SOCKET_ROLE_CLIENT = 2;
	public static final int SOCKET_ROLE_CLIENT_PRINT = 3;

	/**
	 * The KEY_* identifiers from here on are Title_Case words without a dotted prefix;
	 * KEY_CONTROL_DUAL_SCREEN_SETTINS holds "Dual_Screen_Control", so go by the value.
	 */
	public static final String KEY_CONTROL_DUAL_SCREEN_SETTINS = "Dual_Screen_Control";
	public static final String KEY_DUAL_SCREEN_TYPE = "Dual_Screen_Type";
	public static final String KEY_CONTROL_COUNT_AT_COUNTER = "Key_Control_Count_At_Counter";
	public static final String KEY_CONTROL_PRINT_KITCHEN_AT_DELIVER = "Key_Control_Print_Kitchen_At_Deliver";
	public static final String KEY_CONTROL_PRINT_DELIVER = "Key_Control_Print_Deliver";
	public static final String KEY_GET_STATE_ORDER_ID_LOCAL = "Key_Get_State_Order_Id_Local";
	public static final String KEY_TIME_SOCKET_UPLOAD = "Key_Time_Socket_Upload";
	public static final String KEY_SHOW_CUSTOMER_USED = "Key_Show_Customer_Used";
	public static final String KEY_REQUEST_CANCEL_REASON = "Key_Request_Cancel_Reason";
	public static final String KEY_SHOW_TIME_OF_PRODUCT_SERVICE = "Key_Show_Time_Of_Product_Service";


	public final static String STOP_RENTAL_SERVICE_WHEN_PRINT_TEMP_BILL = "vn.valbetia.servicehour.inventory.STOP_RENTAL_SERVICE_WHEN_PRINT_TEMP_BILL";


	public final static String CUSTOMER_NAME = "vn.valbetia.servicehour.customer.name";
	public final static String CUSTOMER_ID = "vn.valbetia.servicehour.customer.id";
	public final static String CUSTOMER_OWE_SHOP_ID = "vn.valbetia.servicehour.customer.shop.id";
	public final static String CUSTOMER_SELECTED = "vn.valbetia.servicehour.customer.selected";
	public final static String STAFF_SELECTED = "vn.valbetia.servicehour.staff.selected";
	public final static String HIGH_LIGHT_SELECTED = "vn.valbetia.servicehour.high.light.selected";
	/**
	 * The customer identifiers carry ".change.activity." while the staff ones carry only
	 * ".change."; the staff flag's field name is spelled FLAGE.
	 */
	public final static String CUSTOMER_CHANGE_ACTIVITY_FLAG = "vn.valbetia.servicehour.customer.change.activity.flag";
	public final static String CUSTOMER_CHANGE_ACTIVITY_ID = "vn.valbetia.servicehour.customer.change.activity.id";
	public final static String STAFF_CHANGE_ACTIVITY_FLAGE = "vn.valbetia.servicehour.staff.change.flag";
	public final static String STAFF_CHANGE_ACTIVITY_ID = "vn.valbetia.servicehour.staff.change.id";
	public final static String PERMISSION_ROOM = "vn.valbetia.servicehour.permission.room";
	public final static String SYNC_COMPLETE_TRANSACTION = "vn.mtouch.auto.sync.transaction";
	public final static String SYNC_TABLE_NAME = "vn.mobitouch.sync.change.table.name";
	public final static String INITIALIZE_PERMISSION = "vn.valbetia.servicehour.permission.init";
	public static final String SPLASH_FAILED_MESSAGE = "vn.valbetia.servicehour.splash.SPLASH_FAILED_MESSAGE";
	public static final String IS_RUN_INITI = "vn.valbetia.servicehour.runiniti.flags";
	public static final String SHOP_MODEL = "vn.valbetia.servicehour.SHOP_MODEL";
	/**
	 * SHOP_TYPE, the NUMBER_PAPER_* identifiers and SORT_FOOD and SORT_MENU all sit under
	 * ".config."; NUMBER_PAPER_PRINTER's text is not a leading part of
	 * NUMBER_PAPER_PRINT_KITCHEN's, since "PRINTER" and "PRINT_" part ways at the sixth letter.
	 */
	public static final String SHOP_TYPE = "vn.valbetia.servicehour.config.SHOP_TYPE";
	public static final String NUMBER_PAPER_PRINTER = "vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER";
	public static final String NUMBER_PAPER_PRINT_KITCHEN = "vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN";
	public static final String NUMBER_PAPER_PRINT_BILL_PAYMENT_BEFORE = "vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_BILL_PAYMENT_BEFORE";
	public static final String SORT_FOOD = "vn.valbetia.servicehour.config.sort_food";
	public static final String SORT_MENU = "vn.valbetia.servicehour.config.sort_menu";
	/**
	 * Tutorial steps run 0 to 6 in declaration order, ending with TUTORIAL_SHOW_MORE_TUTORIAL at
	 * 6; the numbers are set by hand, so a step added in between needs its own free value.
	 */
	public static final int TUTORIAL_ROOMTABLE = 0;
	public static final int TUTORIAL_ORDER = 1;
	public static final int TUTORIAL_PAYMENT = 2;
	public static final int TUTORIAL_ADD_NEW_DISH = 3;
	public static final int TUTORIAL_INVENTORY = 4;
	public static final int TUTORIAL_CONFIG_PRINTER = 5;
	public static final int TUTORIAL_SHOW_MORE_TUTORIAL = 6;
	public static final String HAS_SHOW_TUTORIAL_INTRODUCE = "vn.valbetia.servicehour.order.HAS_SHOW_TUTORIAL_INTRODUCE";
	public static final int VALUE_DEFAULT_SORT_FOOD_AND_CATE = 1;
	/**
	 * Portrait defaults to 2 columns and landscape to 5, while both LAUNDRY defaults are 1; each
	 * orientation's identifier and default are declared together.
	 */
	public static final String ORDER_NUMBER_COLUMN_PORTRAIT = "vn.valbetia.servicehour.order.ORDER_NUMBER_COLUMN_PORTRAIT";
	public static final int DEFAULT_ORDER_NUMBER_COLUMN_PORTRAIT = 2;
	public static final String ORDER_NUMBER_COLUMN_LANDSCAPE = "vn.valbetia.servicehour.order.ORDER_NUMBER_COLUMN_LANDSCAPE";
	public static final int DEFAULT_ORDER_NUMBER_COLUMN_LANDSCAPE = 5;
	public static final int DEFAULT_ORDER_NUMBER_COLUMN_LANDSCAPE_LAUNDRY = 1;
	public static final int DEFAULT_ORDER_NUMBER_COLUMN_PORTRAIT_LAUNDRY = 1;
	public static final String TRANSACTION_WALLET_ID = "TransactionWalletId";
	public static final String WALLET_EDIT_ID = "vn.valbetia.servicehour.WALLET_EDIT_ID";
	public static final String WALLET_EDIT_NAME = "vn.valbetia.servicehour.WALLET_EDIT_NAME";
	public static final String WALLET_EDIT_TOTAL = "vn.valbetia.servicehour.WALLET_EDIT_TOTAL";
	public static final int REQUEST_PERMISSION_WRITE_READ = 8;
	public static final String MOBILE_CONNECTION = "vn.valbetia.servicehour.connection.mobile";
	public static final String SHARED_CURRENT_SHIFT = "shared_current_shift_open";
	/**
	 * ACTION_SET_STATUS_3 is 1; the digit in the name is not the value.
	 */
	public static final int ACTION_SET_STATUS_3 = 1;
	/**
	 * The value's text spells "TEMPPLATE"; the three format choices that follow are 0 for kitchen,
	 * 1 for temporary and 2 for both together.
	 */
	public static final String FORMAT_PRINT_OF_SAVE_AND_PRINT = "vn.mobitouch.posapp.TEMPPLATE_PRINT_OF_SAVE_AND_PRINT";
	public static final int FORMAT_PRINT_KITCHEN_OF_SAVE_AND_PRINT_VALUE = 0;
	public static final int FORMAT_PRINT_TEMPORARY_OF_SAVE_AND_PRINT_VALUE = 1;
	public static final int FORMAT_PRINT_KITCHEN_AND_PRINT_TEMPORARY = 2;
	/**
	 * PAPER_SIZE_80 is 72 and PAPER_SIZE_57 is 48, so the number in each name is not its value;
	 * the third paper-size variant is 63.
	 */
	public static final int  PAPER_SIZE_80 = 72;
	public static final int  PAPER_SIZE_57 = 48;
	public static final int  PAPER_SIZE_80_BIXOLON = 63;
	/**
	 * MAX_CHAR_80 is 48 and MAX_CHAR_57 is 36; 48 is also PAPER_SIZE_57's value, but the two
	 * belong to different groups and are not interchangeable.
	 */
	public static final int  MAX_CHAR_80 = 48;
	public static final int  MAX_CHAR_57 = 36;
	/**
	 * WIDTH_FOR_72 is 576, exactly 8 × 72, and WIDTH_FOR_72_BIXOLON is 504, 8 × 63; WIDTH_FOR_48
	 * is 432, which is 9 × 48, so no single factor turns every paper size into its width.
	 */
	public static final int  WIDTH_FOR_72 = 576;
	public static final int  WIDTH_FOR_72_BIXOLON = 504;
	public static final int  WIDTH_FOR_48 = 432;
	public static final String CURRENT_SHOP_ID_CHAIN_STORE = "vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE";

    /**
     * Holds "Only_Use_Scan_Device" without the "Key_" start most neighbours have;
     * KEY_ORDER_SCREEN_SHOW_DEFAUL's value drops it too.
     */
    public static final String KEY_ONLY_USE_SCAN_DEVICE = "Only_Use_Scan_Device";
	public static final String KEY_HIDE_QUICK_ADD_PRODUCT = "Key_Hide_Quick_Add_Product";
	public static final String KEY_HIDE_QUICK_ADD_TABLE = "Key_Hide_Quick_Add_Table";
	public static final String KEY_SELECT_VOUCHER_IN_LIST = "Key_Select_Voucher_In_List";
	public static final String KEY_SHOW_BILL_ON_SECOND_SCREEN = "Key_Show_Bill_On_Second_Screen";
	public static final String KEY_FULL_IMAGE_DUAL_SCREEN = "Key_Full_Image_Dual_Screen";
	public static final String KEY_SHOW_ORDER_OF_GRAB = "Key_Show_Order_Of_Grab";
	public static final String KEY_ORDER_SCREEN_SHOW_DEFAUL = "Order_Screen_Show_Defaul";
	/**
	 * Screen content types run 1 to 3, photo, video and reflection, with no 0.
	 */
	public static final int TYPE_PHOTO_SCREEN = 1;
    public static final int TYPE_VIDEO_SCREEN = 2;
    public static final int TYPE_REFLECTION = 3;
    public static final String TYPE_DUAL_SCREEN_VIEW_PRODUCT = "Type_Dual_Screen_View_Product";
    public static final String KEY_LINK_MEDIA = "LINK_MEDIA";
	public static final String KEY_TURN_OFF_NOTIFICATION_ORDER = "Key_Turn_Off_Notification_Order";
	public static final String KEY_TURN_ON_SCAN_DEVICE_TO_SEARCH_VOUCHER = "Key_Turn_On_Scan_Device_To_Search_Voucher";
	/**
	 * These boolean defaults are compile-time constants copied into each reader, so changing one
	 * needs every reader recompiled before the new default takes effect.
	 */
	public static final boolean DEFAULT_VALUE_SWITCH_PRINT_KITCHEN_PER_PRODUCT = false;
	public static final boolean DEFAULT_VALUE_PRINT_COLUMN_AMOUNT_TEMP_BILL = true;
	public static final boolean DEFAULT_VALUE_PRINT_PRICE_BARKITCHEN_BILL = true;
	public static final boolean DEFAULT_VALUE_SWITCH_PREVIEW_BEFORE_PRINT_BILL = false;
	public static final boolean DEFAULT_VALUE_ALARM_PRINT_BILL = false;
	public static final boolean DEFAULT_VALUE_ALARM_PRINT_KITCHEN = false;
	/**
	 * TYPE_PAYMENT is only an identifier; its choices are the upper-case words "REGULAR" and
	 * "QUICK", and String.equals is case-sensitive, so "quick" matches neither.
	 */
	public static final String TYPE_PAYMENT = "vn.valbetia.servicehour.switch.print.TYPE_PAYMENT";
	public static final String QUICK_PAYMENT_ORDER_SCREEN = "vn.valbetia.servicehour.order.QUICK_PAYMENT_ORDER_SCREEN";
	public static final String TYPE_PAYMENT_REGULAR = "REGULAR";
	public static final String TYPE_PAYMENT_QUICK = "QUICK";
	public static final String TYPE_PRICE_PRODUCT = "vn.mobitouch.sell.TYPE_PRICE_PRODUCT";
	public static final String WRITE_OWE = "vn.valbetia.servicehour.sell.WRITE_OWE";
	/**
	 * 24-hour pattern; "23:59:59" is the last time of day it formats, and "HH" never shows an
	 * AM/PM marker.
	 */
	public static final String HOUR_FORMAT = "HH:mm:ss";
	public static final String WORK_SHIFT_ID = "vn.mtouch.login.shift.id";
	public static final String WORK_SHIFT_NAME = "vn.mtouch.login.shift.name";
	public static final String WORK_SHIFT_FLAG = "vn.mtouch.login.shift.flag";
	public static final String QUICK_PAY_FLAG_FINISH = "vn.valbetia.servicehour.quick.pay.flag.finish";
	/**
	 * The last segment of this value is "show_qr_code_in_bill", exactly
	 * FIELD_SHOW_BARCODE_IN_BILL's whole value.
	 */
	public static final String SHOW_QRCODE_IN_BILL = "vn.valbetia.servicehour.bill.show_qr_code_in_bill";
	public static final String DATA_DEQUEUE_PRINT_TASK = "vn.valbetia.servicehour.DATA_DEQUEUE_PRINT_TASK";
	public static final String TYPE_GENERATE_QRCODE_IN_BILL = "vn.valbetia.servicehour.bill.TYPE_GENERATE_QRCODE_IN_BILL";
	public static final String DATA_GENERATE_QRCODE_IN_BILL = "vn.valbetia.servicehour.bill.data_generate_qrcode";
	public static final String ACTION_WHEN_PRINTED = "action_when_printed";
	/**
	 * REPORT_TYPE's text begins with PACKAGE_NAME_POSAPP_REPORT's on the next line, so a
	 * startsWith test on that shorter value also accepts REPORT_TYPE.
	 */
	public static final String REPORT_TYPE = "vn.valbetia.servicehour.report.type";
	public static final String PACKAGE_NAME_POSAPP_REPORT = "vn.valbetia.servicehour.report";
	/**
	 * The revenue and customer report settings share ".newreport.setting." with REPORT_KEY_ORDERS;
	 * time_report, string_time_report, from_time and to_time appear in both groups, and
	 * "time_report" is also the tail of "string_time_report", so match whole values.
	 */
	public static final String REPORT_KEY_ORDERS = "vn.valbetia.servicehour.newreport.setting.REPORT_KEY_ORDERS";
	public static final String RP_SETTING_REVENUE_TIME_REPORT = "vn.valbetia.servicehour.newreport.setting.revenue.time_report";
	public static final String RP_SETTING_REVENUE_STRING_TIME_REPORT = "vn.valbetia.servicehour.newreport.setting.revenue.string_time_report";
	public static final String RP_SETTING_REVENUE_FROM_TIME = "vn.valbetia.servicehour.newreport.setting.revenue.from_time";
	public static final String RP_SETTING_REVENUE_TO_TIME = "vn.valbetia.servicehour.newreport.setting.revenue.to_time";
	public static final String RP_SETTING_REVENUE_SORT_BY = "vn.valbetia.servicehour.newreport.setting.revenue.sort_by";
	public static final String RP_SETTING_REVENUE_TYPE_TIME = "vn.valbetia.servicehour.newreport.setting.revenue.type_time";
	public static final String RP_SETTING_REVENUE_TYPE_REPORT = "vn.valbetia.servicehour.newreport.setting.revenue.type_report";
	public static final String RP_SETTING_REVENUE_STAFF_ID = "vn.valbetia.servicehour.newreport.setting.revenue.staff_id";
	public static final String RP_SETTING_CUSTOMER_TIME_REPORT = "vn.valbetia.servicehour.newreport.setting.customer.time_report";
	public static final String RP_SETTING_CUSTOMER_STRING_TIME_REPORT = "vn.valbetia.servicehour.newreport.setting.customer.string_time_report";
	public static final String RP_SETTING_CUSTOMER_FROM_TIME = "vn.valbetia.servicehour.newreport.setting.customer.from_time";
	public static final String RP_SETTING_CUSTOMER_TO_TIME = "vn.valbetia.servicehour.newreport.setting.customer.to_time";
	public static final String RP_SETTING_CUSTOMER_GROUP_BY = "vn.valbetia.servicehour.newreport.setting.customer.group_by";
	/**
	 * KEY_LANGUAGE_BILL_SAVE on the next line is this text plus "_SAVE".
	 */
	public static final String KEY_LANGUAGE_BILL = "KEY_LANGUAGE_BILL";
	public static final String KEY_LANGUAGE_BILL_SAVE = "KEY_LANGUAGE_BILL_SAVE";

	public static final String CUSTOMER_PHONE_ORDER_FEILD = "customer_phone_number";
	public static final String SHOW_SAVE_ORDER_BUTTON = "vn.valbetia.servicehour.show.SAVE_BUTTON";
	public static final String SHOW_SAVE_AND_PRINT_ORDER_BUTTON = "vn.valbetia.servicehour.show.SAVE_PRINT_BUTTON";


	/**
	 * A Vietnamese literal kept in code rather than in resources, so it stays the same whatever
	 * language the app runs in; an equals match against it needs the exact characters, diacritics
	 * included.
	 */
	public final static String CATEGORY_NAME_COMMON_FROM_SERVER = "Phổ biến";
	/**
	 * 24, with no unit carried by the int itself.
	 */
	public final static int TEXT_SIZE_SHOP_NAME_DEFAULT = 24;

	public final static String SYMBOL2 = "_";

	public final static String POSITION_STAFF_GROUP_INCOME = "position_group_staff_income";
	public final static String POSITION_STAFF_GROUP_OTHER_INCOME = "position_group_other_staff_income";
	public final static String DETAIL_REPORT_SEND_TYPE = "vn.valbetia.servicehour.DETAIL_REPORT_SEND_TYPE";


	// ----------- ERROR_MESSAGE FAIL ----------------
	public final static String ERROR_MESSAGE_FAIL = "105";
	public final static String KEY_DATA_TAG_NOTE = "Key_Data_Tag_Note";
	public final static String SHOW_SELECT_PERSON_NUM = "vn.valbetia.servicehour.show.person.num";

	/**
	 * 0 is never a valid Android resource ID, so it can stand for "no resource"; an int field that
	 * was never set reads the same.
	 */
	public static final int NO_RESOURCE = 0;
	/**
	 * Message codes run 0 to 8 with no gaps; MESSAGE_SERVER_START shares 0 with NO_RESOURCE above,
	 * so compare a message code only against other MESSAGE_* values.
	 */
	public static final int MESSAGE_SERVER_START = 0;
	public static final int MESSAGE_SERVER_ERROR = 1;
	public static final int MESSAGE_FROM_CLIENT = 2;
	public static final int MESSAGE_NEW_CLIENT_CONNECTED = 3;
	public static final int MESSAGE_CLIENT_START = 4;
	public static final int MESSAGE_CLIENT_CONNECT_SERVER = 5;
	public static final int MESSAGE_CLIENT_CONNECT_ERROR = 6;
	public static final int MESSAGE_CLIENT_RECEIVE_MESSAGE = 7;
	public static final int MESSAGE_CLIENT_DO_NOT_INTERNET = 8;

	/**
	 * A float literal; it widens when mixed into double arithmetic, and 0f == -0f is true under ==
	 * although Float.equals tells the two apart.
	 */
	public static final float COMBO_ITEM_DEFAULT_PRICE = 0f;

	/**
	 * A Vietnamese literal held in code, not in resources, so it does not follow the app's
	 * language setting.
	 */
	public static final String MESSAGE_EXISTS_SHOP_WHEN_SIGN_UP = "Tên đăng nhập đã được sử dụng.";

	public static final String SWITCH_PAYMENT = "vn.valbetia.servicehour.switch.payment";

	public static final String CALL_API = "CALL_API";
	public static final String CRASHLYTICS_KEY = "Crashlytics_Key";
	public static final String SWITCH_HIDE_READY = "vn.valbetia.servicehour.switch.hide.ready";

	/**
	 * Options run 0 to 2, and OPTION_DILIVER_AND_TAKE_AWAY at 2 stands for the other two together
	 * as a separate value, not a bit mask: 0 | 1 is 1, not 2.
	 */
	public static final int OPTION_TAKE_AWAY = 0;
	public static final int OPTION_DELIVER = 1;
	public static final int OPTION_DILIVER_AND_TAKE_AWAY = 2;

	/**
	 * These four camelCase field names are final and inlined, unlike the longer block of wallet
	 * field names further down.
	 */
	public static final String MOMO_USERNAME = "userName";
	public static final String MOMO_CUSTOMER_NUMBER = "customerNumber";
	public static final String MOMO_PARTNER_REF_ID = "partnerRefId";
	public static final String MOMO_PARTNER_TRANS_ID = "partnerTransId";

	public static final String SHOW_ICON_PROMOTION = "vn.valbetia.servicehour.show.icon.promotion";

	public static final int MAXIMUM_VALUE_VERSION_CODE_OF_ORDER_VALID = 50;

	/**
	 * The value spells "Vesion"; use the constant.
	 */
	public final static String KEY_CURRENT_VERSION_APP = "Key_Current_Vesion_App";
	public final static String COUNT_DAY_GROUP_PRICE_ITEM_FEILD = "time_count_day_price";
	public final static String GROUP_PRICE_PRODUCT_FEILD = "food_tablegroup_price_id";

	/**
	 * DATE_VERSION_UPDATE on the next line is this text plus "_date".
	 */
	public final static String VERSION_UPDATE = "vn.valbetia.servicehour.versionupdate";
	public final static String DATE_VERSION_UPDATE = "vn.valbetia.servicehour.versionupdate_date";
	/**
	 * FORCED_UPDATE_VALUE and ONE_VALUE both hold "1" and ZERO_VALUE holds "0"; as Strings they
	 * equal only that exact text, never an int, and " 1" with a leading space matches none.
	 */
	public final static String FORCED_UPDATE_VALUE = "1";
    public static final String ZERO_VALUE = "0";
    public static final String ONE_VALUE = "1";

    public static final String KEY_CUSTOMER_POINT = "Key_Customer_Point";

    public static final String KEY_GET_SPLIT_KITCHEN_TYPE = "Key_Get_Split_Kitchen_Type";

    /**
     * These are identifiers only; no address or port value is held here, and LAN_PORT earlier is a
     * separate identifier.
     */
    public static final String KEY_IP_SERVER = "Key_Ip_Server";
    public static final String KEY_PORT_SERVER = "Key_Port_Server";
    public static final String KEY_OTHER_TAX_CALCULATIONS = "Key_Other_Tax_Calculations";
	/**
	 * A font path is built as start + name + end: "fonts/" + "bold" + ".ttf" gives
	 * "fonts/bold.ttf"; pass the name without its extension, or ".ttf" appears twice.
	 */
	public static final String PATH_GET_FONT_START = "fonts/";
	public static final String PATH_GET_FONT_END = ".ttf";

    public static final String KEY_SAVE_PREFIX_AT_THE_COUNTER = "Key_Save_Prefix_At_Counter";
    public static final String KEY_SAVE_COUNT_NUMBER_AT_THE_COUNTER = "Key_Save_Count_Number_At_The_Counter";

    /**
     * Inventory transaction types start at 1 for import and rise through export, the two cancels,
     * and return, to export-for-order at 6.
     */
    public static final int INVENTORY_TRANSACTION_TYPE_IMPORT = 1;
    public static final int INVENTORY_TRANSACTION_TYPE_EXPORT = 2;
    public static final int INVENTORY_TRANSACTION_TYPE_CANCEL_IMPORT = 3;
    public static final int INVENTORY_TRANSACTION_TYPE_CANCEL_EXPORT = 4;
    public static final int INVENTORY_TRANSACTION_TYPE_RETURN = 5;
    public static final int INVENTORY_TRANSACTION_TYPE_EXPORT_ORDER = 6;
    public static final int INVENTORY_TRANSACTION_TYPE_CHECK = 6;

    public static final String INVENTORY_TRANSACTION_CANCEL_ORDER = "vn.valbetia.servicehour.config.INVENTORY_TRANSACTION_CANCEL_ORDER";

    /**
     * 20, a sub-type value kept apart from the 1-based type list above.
     */
    public static final int INVENTORY_TRANSACTION_SUB_TYPE_CHECK = 20;

    public static final String SETUP_STICKER_PRINTER_X350B_X = "vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X";
    public static final String SETUP_STICKER_PRINTER_X350B_Y = "vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y";

    /**
     * Declared out of numeric order: GENERATE_BY_ORDER_CODE is 0, the value of an unset int, while
     * customer ID is 1 and phone number 2.
     */
    public static final int GENERATE_BY_CUSTOMER_ID = 1;
    public static final int GENERATE_BY_PHONE_NUMBER = 2;
    public static final int GENERATE_BY_ORDER_CODE = 0;

    public static final String KEY_SHOW_NAME_COMBO_WITH_NAME_GROUP = "Key_Show_Name_Combo_With_Name_Group";

    /**
     * Not final, so it is not a compile-time constant and is not inlined: every reader sees the
     * field's current value, an assignment anywhere changes the identifier all later readers use,
     * and it returns to this initializer when the process restarts.
     */
    public static String KEY_CURRENT_ROLE_SOCKET = "Current_Role_Socket";
    public static final String KEY_STATE_SELECT_ALL_DIALOG_PRINT_KITCHEN = "Key_State_Select_All_Dialog_Print_Kitchen";

    public static final String KEY_PRINT_BILL_HAVE_COMBO_ITEM = "Key_Print_Bill_Have_Combo_Item";



    /**
     * Read through MyApp's application context during class initialization; Java runs static field
     * initializers and static blocks in textual order, so this array is ready before the block
     * below indexes it, and moving it after the block would be an illegal forward reference.
     */
    private static final String[] lstStatus = MyApp.getAppContext().getResources().getStringArray(R.array.lst_status_constants);
    static {
        // Each blank-final label is assigned exactly once here, from indices 0 to 8; an array
        // shorter than nine items throws ArrayIndexOutOfBoundsException, surfacing as
        // ExceptionInInitializerError, and every later touch of the class in that process then
        // fails with NoClassDefFoundError.
        STATUS_ZERO = lstStatus[0];
        STATUS_ONE = lstStatus[1];
        STATUS_TWO = lstStatus[2];
        STATUS_THREE = lstStatus[3];
        STATUS_FOUR = lstStatus[4];
        STATUS_FIVE = lstStatus[5];
        // Index 6 feeds STATUS_SEVEN, not STATUS_SIX, which is set at its declaration; from here
        // on each label reads the index one below its number, so STATUS_NINE reads index 8.
        STATUS_SEVEN = lstStatus[6];
        STATUS_EIGHT = lstStatus[7];
        STATUS_NINE = lstStatus[8];
    }

    /**
     * Non-final like KEY_CURRENT_ROLE_SOCKET, so readers get its current value rather than this
     * initializer, and reading it triggers class initialization.
     */
    public static String REPORT_KEY_STAFF = "vn.mobitouch.posapp.report.TYPE_REPORT_BY_STAFF";
    /**
     * 5*60 is computed as the int 300, then widened for the multiply by 1000L, giving 300000
     * milliseconds, five minutes; the result is boxed into a Long, so compare with equals or
     * longValue(), since == between two Long objects holding 300000 can be false outside the
     * small-value cache.
     */
    public static final Long TIME_REFRESH_BARKITCHEN_DEFAULT_VALUE = 5*60*1000L;
    /**
     * 5*1000L is 5000 milliseconds, five seconds; the same boxed-Long comparison rule applies.
     */
    public static final Long TIME_REFRESH_ALL_ORDER_MINIMUM_VALUE = 5*1000L;
    /**
     * A mutable process-wide flag starting false; it is a plain static field with no volatile or
     * lock, so a write on one thread needs other synchronization before another thread is sure to
     * see it.
     */
    public static boolean NO_PUSH_EXE_FLAG = false;

    /**
     * A final Date fixed to null, so readers always get null and must check for it before calling
     * any method on it; because it is final, a real default cannot be assigned at runtime.
     */
    public static final Date DEFAULT_VALUE_ITEM_TIME_MODIFIER = null;

    //--------------------------------Momo wallet constants----------------------------------------
    public static String MOMO_PARTNER_CODE = "partnerCode";
    /**
     * Unlike the four final wallet field names earlier, this block is non-final, so each value is
     * read from its field at runtime instead of being inlined, any assignment changes it for every
     * later reader, and reading one triggers class initialization.
     */
    public static String MOMO_ACCESS_KEY = "accessKey";
    public static String MOMO_REQUEST_ID = "requestId";
    public static String MOMO_AMOUNT = "amount";
    public static String MOMO_ORDER_ID = "orderId";
    public static String MOMO_ORDER_INFO = "orderInfo";
    public static String MOMO_RETURN_URL = "returnUrl";
    public static String MOMO_NOTIFY_URL = "notifyUrl";
    public static String MOMO_REQUEST_TYPE = "requestType";
    public static String MOMO_EXTRA_DATA = "extraData";
    public static String MOMO_BANK_CODE = "bankCode";
    public static String MOMO_TRANS_ID = "transId";
    public static String MOMO_MESSAGE = "message";
    public static String MOMO_LOCAL_MESSAGE = "localMessage";
    public static String MOMO_PAY_URL = "payUrl";
    public static String MOMO_DEEP_LINK = "deeplink";
    public static String MOMO_QR_CODE = "qrCode";
    public static String MOMO_ERROR_CODE = "errorCode";
    public static String MOMO_PAY_TYPE= "payType";
    public static String MOMO_ORDER_TYPE = "orderType";
    public static String MOMO_DATE = "responseTime";

    /**
     * A mutable process-wide value held only in memory; it returns to this initializer on every
     * process restart and follows the same cross-thread rule as NO_PUSH_EXE_FLAG.
     */
    public static String orderCodeLocalState = "";
}
