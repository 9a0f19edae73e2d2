/*
 * Holds one menu category that Gson converts to and from JSON, with getters and setters that only
 * pass values through. Each field is tied to a snake_case key by @SerializedName. Gson reads and
 * writes the fields directly by reflection, so the key strings set the wire format and renaming an
 * accessor changes nothing. The two sort fields at the end carry no @Expose, so they behave
 * differently when the Gson instance filters on that annotation.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryServerModel {

    @Expose
    @SerializedName("parent_id")
    private Integer parentId;
    @Expose
    @SerializedName("menu_desc")
    private String menuDesc;
    @Expose
    @SerializedName("is_default")
    private Integer isDefault;
    @Expose
    @SerializedName("last_update")
    private String lastUpdate;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Typed Object, like lang below, so any JSON shape fits. Gson fills it with a map, list,
     * string, number, boolean or null, and callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("menu_small_thumbnail")
    private Object menuSmallThumbnail;
    @Expose
    @SerializedName("lang")
    private Object lang;
    @Expose
    @SerializedName("menu_name")
    private String menuName;
    @Expose
    @SerializedName("menu_id")
    private String menuId;

    @SerializedName("nameSortMenus")
    private String name_sort_menus;
    @SerializedName("orderIndexMenus")
    private int order_index_menus;

    public String getName_sort_menus() {
        return name_sort_menus;
    }

    public void setName_sort_menus(String name_sort_menus) {
        this.name_sort_menus = name_sort_menus;
    }

    public int getOrder_index_menus() {
        return order_index_menus;
    }

    public void setOrder_index_menus(int order_index_menus) {
        this.order_index_menus = order_index_menus;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getMenuSmallThumbnail() {
        return menuSmallThumbnail;
    }

    public void setMenuSmallThumbnail(Object menuSmallThumbnail) {
        this.menuSmallThumbnail = menuSmallThumbnail;
    }

    public Object getLang() {
        return lang;
    }

    public void setLang(Object lang) {
        this.lang = lang;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

}
