/*
 * Decides whether the logged-in user may perform an action identified by a permission code. The
 * username comes from shared preferences, and the role and comma-separated permission list come
 * from WorkWithDb; role 1 is treated as admin. The order-aware overloads add a second check for
 * four order-changing codes on printed orders, and one of them reports a localized refusal message
 * to a listener.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.permission.DetailPermissionModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class AskForPermission {
    /**
     * Codes are compared as exact strings against the tokens stored for the user, so each value
     * must equal the stored ID text.
     */
    public static final String SELL="1";
    public static final String CREATE_ORDER="2";
    public static final String DISCOUNT_BONUS="3";
    public static final String PAYMENT="4";
    public static final String CANCEL_ORDER="5";
    public static final String CANCEL_PAID_ORDER="6";
    public static final String SHOW_GRAPH_CALL_STAFF="8";
    public static final String CANCEL_FOOD="9";
    public static final String CHANGE_FOOD_PRICE="10";
    public static final String CHANGE_FOOD_QUANITY_PAID_ORDER="13";
    public static final String BAR_KITCHEN="11";
    public static final String SETTINGS_BAR_KITCHEN="12";
    public static final String PERMISSION_FAST_PAYMENT="14";
    public static final String PERMISSION_ALLOW_PRINTING_VOTES_TEMPORARY="15";
    public static final String SHOW_LIST_PAID="16";


    public static final String TRANSACTION="21";
    public static final String CREATE_TRANSACTION="22";
    public static final String EDIT_TRANSACTION="23";
    public static final String BALANCE_WALLET="24";

    public static final String INVENTORY = "31";
    public static final String CRUD_IN_INVENTORY = "32";
    public static final String CRUD_OUT_INVENTORY = "33";
    public static final String CHECK_INVENTORY = "34";

    public static final String REPORT = "41";
    public static final String TODAY_ACTIVITY = "42";
    public static final String BUSSINESS_WORKS = "43";
    public static final String NUMBER_CUSTOMER = "44";
    public static final String REVENUE = "45";
    public static final String CUSTOMER_ACTIVITY = "46";
    public static final String REPORT_HISTORY = "47";

    public static final String SETTING = "51";
    public static final String SHOP_SETTING = "52";
    public static final String OTHER_MANAGEMENT = "53";
    public static final String STAFF_MANAGEMENT="54";
    public static final String CUSTOMER_MANAGEMENT="55";
    public static final String DELETE_SERVER_DATA="56";
    public static final String DELETE_LOCAL_DATA="57";
    public static final String PERMISSION_SETTING="58";
    public static final String SUPPLIER_MANAGEMENT="59";
    public static final String SELECT_STAFF="60";
    public static final String PERMISSION_CHANGE_PRINT_OPTION="61";
    public static final String SPLIT_MERGE_CHANGE_TABLE="62";
    public static final String REPRINT_BAR_KITCHEN="63";
    public static final String MODIFY_ROOM_PRICE="64";
    public static final String SELECT_TRANSACTION_DATA_FROM_ALL_ACCOUNT="65";
    public static final String ORDER_SETTING = "66";
    public static final String OPEN_CLOSE_SHIFT="67";
    public static final String MODIFY_TOPPING="68";
    public static final String ACCESS_STAFF_REPORT="69";
    public static final String OPEN_CASH_DRAWER="70";

    public static final String CHANGE_ORDER_AFTER_PRINT_BILL="71";
    public static final String ALLOW_PRINT_BILL_REPORTS="72";

    public static final String CHANGE_TIME_OF_PRODUCT_ORDERD = "74";

    /**
     * Not a numeric code: only the admin branch of ask can grant it, and every other role gets
     * false.
     */
    public static final String IS_ADMIN="ADMIN";

    /**
     * An admin (role 1) gets true for every code, including a null or empty one, except
     * ALLOW_PRINT_BILL_REPORTS, which admins are refused whatever is stored. Other users need a
     * non-empty saved username and the exact code among the stored tokens. Example: a stored
     * 1,2,21 grants 2 and 21 but not 12. Tokens are not trimmed, so a space before a stored code
     * stops it matching.
     */
    public static boolean ask(Context mContext, String permission){
        boolean result = false;
        SharedPreferences sharedPreferences = MyApp.getInstance().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
        String user = sharedPreferences.getString("vn.mobitouch.login.username", "");

        String userRole = WorkWithDb.getInstance().getCurrentUserRoleId(user);

        // Loại Role là Admin
        if(userRole!=null&&userRole.equals("1")){
            // isEmpty is checked first, so a null permission never reaches compareToIgnoreCase.
            return (TextUtils.isEmpty(permission) || ALLOW_PRINT_BILL_REPORTS.compareToIgnoreCase(permission) != 0);
        }
        if (IS_ADMIN.equals(permission)) {
            return false;
        } else {
            if (!TextUtils.isEmpty(user)) {
                String permisssions;
                permisssions = WorkWithDb.getInstance().getCurrentUserPermission(user);
                if (permisssions != null) {
                    Set<String> arrPermission = new HashSet<>();
                    StringTokenizer strToken = new StringTokenizer( permisssions,",");
                    while ( strToken.hasMoreTokens() ){
                        arrPermission.add(strToken.nextToken());
                    }

                    // A null permission is not found in the set, so the result stays false.
                    if(arrPermission.contains(permission)){
                        result = true;
                    }

                }
            }
        }
        return result;

    }

    /**
     * Grants outerPermission when the user holds it. For the four order-changing codes below, the
     * user also needs CHANGE_ORDER_AFTER_PRINT_BILL, unless the order has not been printed, has
     * status 4, or is null. On refusal, listener is called with a message, so it must not be null
     * then.
     */
    public static boolean ask(String outerPermission, OrderModel orderModel, AskListener listener) {
            // Quyền được báo trong thông báo khi bị từ chối
            String deniedPermission = outerPermission;
            boolean result = false;
            // Step one checks the action's own code. If it fails, the refusal message names
            // outerPermission.
            boolean hasPermission1 = ask(null, outerPermission);
            // Trường hợp đã có quyền cấp trên mới check tiếp
            if(hasPermission1){
                boolean mustHavePermission = false;
                if(CANCEL_FOOD.equalsIgnoreCase(outerPermission) || CHANGE_FOOD_PRICE.equalsIgnoreCase(outerPermission) || CHANGE_FOOD_QUANITY_PAID_ORDER.equalsIgnoreCase(outerPermission) || CANCEL_ORDER.equalsIgnoreCase(outerPermission)){
                    // The print check applies only when the user lacks
                    // CHANGE_ORDER_AFTER_PRINT_BILL. Holding that code lets these four codes pass
                    // on printed orders too.
                    mustHavePermission = !ask(null, AskForPermission.CHANGE_ORDER_AFTER_PRINT_BILL);
                }

                // Example: the user holds CANCEL_FOOD but not code 71, and the order was printed
                // twice with status 1. Access is refused, and the message names code 71 instead of
                // 9.
                if(mustHavePermission && orderModel != null
                        && orderModel.getTimesPrinted() > 0 && orderModel.getStatus() != 4){
                    deniedPermission = CHANGE_ORDER_AFTER_PRINT_BILL;
                }else{
                    result = true;
                }
            }

            if(!result){
                // Looks up the refused code's description so it can be added in parentheses.
                // Without a match, the message is only the base no_permission text.
                DetailPermissionModel permissionModel = DetailPermissionUseCase.getPermission(MyApp.getAppContext(),
                        GetDataToCommunicate.parseStringToLong(deniedPermission));

                String message = MyApp.getAppContext().getResources().getString(R.string.no_permission);
                if(permissionModel != null){
                    String permissionDescription = permissionModel.getNameByLocale();
                    message = MyApp.getAppContext().getResources().getString(R.string.no_permission) + " (" + permissionDescription + ")";
                }

                listener.onDontHavePermission(message);
            }
            return result;


    }

    /**
     * Applies the same two-step rule as the listener overload but silently: a refusal shows only
     * as false. A null order passes the print check.
     */
    public static boolean ask(String outerPermission, OrderModel orderModel) {
        boolean hasPermission1 = ask(null, outerPermission);
        // Trường hợp đã có quyền cấp trên mới check tiếp
        if(hasPermission1){
            boolean mustHavePermission = false;
            if(CANCEL_FOOD.equalsIgnoreCase(outerPermission) || CHANGE_FOOD_PRICE.equalsIgnoreCase(outerPermission) || CHANGE_FOOD_QUANITY_PAID_ORDER.equalsIgnoreCase(outerPermission) || CANCEL_ORDER.equalsIgnoreCase(outerPermission)){
                mustHavePermission = !ask(null, AskForPermission.CHANGE_ORDER_AFTER_PRINT_BILL);
            }

            if(mustHavePermission && orderModel != null){
                if(orderModel.getTimesPrinted() > 0 && orderModel.getStatus() != 4){
                    return false;
                }else{
                    return true;
                }
            }else{
                return true;
            }

        }


        // Reached only when the user lacks outerPermission, so this is always false.
        return hasPermission1;
    }

    /**
     * Receives the localized refusal text built by the listener overload of ask.
     */
    public interface AskListener{
        public void onDontHavePermission(String message);
    }
}
