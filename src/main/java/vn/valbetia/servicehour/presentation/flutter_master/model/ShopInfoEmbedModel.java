/*
 * Gathers the logged-in shop and user session from shared preferences and the local database into
 * one object, whose fields form a JSON payload through their SerializedName keys. The constructor
 * does all the work when the object is built. It reads the preference keys, looks up the user's
 * role id and the shop record, wraps every stored role in a RoleEmbedModel, and parses a stored
 * chain list. Field initializers run before the constructor body, so token and the empty jsonRoles
 * list are set first.
 */
package vn.valbetia.servicehour.presentation.flutter_master.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginListChainModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

//thong tin shop nhung luu vao db va prefs
public class ShopInfoEmbedModel {

    /**
     * Has no SerializedName, so Gson writes it under the field name jsonRoles; the constructor
     * adds one entry per role returned by getAllRole.
     */
    List<RoleEmbedModel> jsonRoles = new ArrayList<>();

    @SerializedName("token")
    String token = GetDataToCommunicate.returnToken();

    //shop_id
    @SerializedName("shopId")
    String shopId;

    //shop_name
    @SerializedName("shopName")
    String shopName;

    //user_id or id
    @SerializedName("userId")
    String userId;

    @SerializedName("userName")
    String userName;

    //fullName
    @SerializedName("fullName")
    String fullName;

    @SerializedName("showInPriceExportTransflg")
    String showInPriceExportTransflg;

    @SerializedName("userRoleId")
    String userRoleId;

    @SerializedName("shopType")
    String shopType;

    //lang
    @SerializedName("lang")
    String lang;

    @SerializedName("format_currency")
    String formatCurrency;

    @SerializedName("packageName")
    String packageName;

    @SerializedName("dateExpired")
    String dateExpired;

    List<LoginListChainModel> jsonChain;

    public ShopInfoEmbedModel(Context context) {

        shopId = GetDataToCommunicate.returnShopId(context);
        shopName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_name");
        userId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
        userName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username");
        fullName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
        // The integer preference is kept as its decimal text, so it is serialized as a string.
        showInPriceExportTransflg = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG").toString();
        // The role id is looked up by the stored username read from the login preferences.
        userRoleId = WorkWithDb.getInstance().getCurrentUserRoleId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        // 1 is passed as the fallback value for the shop type, and the result is stored as text.
        shopType = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.SHOP_TYPE", 1).toString();
        lang = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
        // The pattern "#,###.##" is passed as the default currency format.
        formatCurrency = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###.##");
        packageName = "vn.valbetia.servicehour";

        // This local shopId shadows the field. It is read with the getter that can return null and
        // is used only to look up the shop record.
        String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        ShopModel shopModel = WorkWithDb.getInstance().getShop(shopId);
        // With no matching shop record, the expiry date falls back to the current time given by
        // returnNow.
        if (shopModel != null) {
            dateExpired = shopModel.getShop_expire_date();
        } else {
            dateExpired = GetDataToCommunicate.returnNow();
        }

        List<RoleModel> roleModels = WorkWithDb.getInstance().getAllRole();
        for (int i = 0; i < roleModels.size(); i++) {
            jsonRoles.add(new RoleEmbedModel(roleModels.get(i)));
        }
        // Has no SerializedName, so Gson writes it under the field name jsonChain. It holds the
        // chain list saved as JSON under the shared_data_embed_chain_list key.
        String jsonChainListEmbed = SharedPreferenceManage.getInstance().getString("shared_data_embed_chain_list");
        // The anonymous TypeToken subclass keeps the List<LoginListChainModel> element type at
        // runtime, so the parser builds chain models and not generic maps.
        jsonChain = GsonUtils.getParser().fromJson(jsonChainListEmbed, new TypeToken<List<LoginListChainModel>>() {
        }.getType());
    }
}
