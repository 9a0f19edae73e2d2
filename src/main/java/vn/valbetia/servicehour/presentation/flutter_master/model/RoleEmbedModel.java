/*
 * Copies one role record into string fields, so a role can be serialized to JSON under the keys
 * given by the SerializedName annotations.
 */
package vn.valbetia.servicehour.presentation.flutter_master.model;

import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.local.model.permission.RoleModel;

//thong tin role user
public class RoleEmbedModel {

    @SerializedName("id")
    String id;

    @SerializedName("shop_id")
    String shopId;

    @SerializedName("role_name")
    String roleName;

    @SerializedName("role_permission")
    String rolePermission;

    @SerializedName("note")
    String note;

    @SerializedName("regdate")
    String regdate;

    @SerializedName("invalid")
    String invalid;

    /**
     * Package-private, so only classes in this package can build one, such as ShopInfoEmbedModel
     * for each stored role.
     */
    RoleEmbedModel(RoleModel roleModel) {
        // The role id and invalid values become text through string concatenation, so they are
        // written as JSON strings, not numbers.
        id = roleModel.getRole_id() + "";
        shopId = roleModel.getShop_id();
        roleName = roleModel.getName();
        rolePermission = roleModel.getPermission();
        note = roleModel.getNote();
        regdate = roleModel.getRegdate();
        invalid = roleModel.getInvalid() + "";
    }
}
