/*
 * An ORMLite entity for the "category" table that holds names, a parent link, flags, five memo
 * slots, menu ordering and timestamps. It also holds a foreign collection of ProductModel rows.
 * isChild decides from cateParentId whether the category sits under a parent. The selection flag
 * is kept in memory only.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "category")
public class CategoryModel {

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String name;

    /**
     * Indexed for lookups by parent; a null, empty or "0" value counts as top-level in isChild.
     */
    @DatabaseField(index = true)
    private String cateParentId;

    @DatabaseField
    private String engName;

    @DatabaseField
    private String extra;

    @DatabaseField
    private int menu_flag;

    @DatabaseField
    private int manage_flag;

    @DatabaseField
    private String memo_1;

    @DatabaseField
    private String memo_2;

    @DatabaseField
    private String memo_3;

    @DatabaseField
    private String memo_4;

    @DatabaseField
    private String memo_5;

    /**
     * ORMLite fills this from the ProductModel rows whose foreign field points at this category,
     * rather than storing it as a column of its own.
     */
    @ForeignCollectionField
    private ForeignCollection<ProductModel> products;

    /**
     * Set to the current time whenever an instance is constructed, and a database read then
     * overwrites it; timeModified, by contrast, is kept as a String.
     */
    @DatabaseField
    private Date timeCreated = new Date();

    @DatabaseField
    private String timeModified;

    @DatabaseField
    private int orderIndexMenus;

    @DatabaseField
    private String name_sort_menus;

    /**
     * Defaults to an empty string rather than null.
     */
    @DatabaseField
    private String catagoryServerId = "";

    /**
     * Not annotated, so selection is not persisted.
     */
    private boolean isSelected;

    /**
     * Starts name as "" so it is non-null, while the one-argument constructor stores whatever it
     * is given, including null.
     */
    public CategoryModel() {
        name = "";
    }

    public CategoryModel(String _name) {
        this.name = _name;
    }

    public String getCatagoryServerId() {
        return catagoryServerId;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public String getEngName() {
        return engName;
    }

    public String getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public int getManage_flag() {
        return manage_flag;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public String getMemo_5() {
        return memo_5;
    }

    public int getMenu_flag() {
        return menu_flag;
    }

    public String getName() {
        return name;
    }

    public String getName_sort_menus() {
        return name_sort_menus;
    }

    public int getOrderIndexMenus() {
        return orderIndexMenus;
    }

    public ForeignCollection<ProductModel> getProducts() {
        return products;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public String getTimeModified() {
        return timeModified;
    }

    /**
     * For example, "12" gives true, while null, "" or "0" gives false; any other non-empty string
     * also counts as a child.
     */
    public boolean isChild() {
        return cateParentId != null && !cateParentId.equals("") && !cateParentId.equals("0");
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCatagoryServerId(String catagoryServerId) {
        this.catagoryServerId = catagoryServerId;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setManage_flag(int manage_flag) {
        this.manage_flag = manage_flag;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }

    public void setMemo_3(String memo_3) {
        this.memo_3 = memo_3;
    }

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setMemo_5(String memo_5) {
        this.memo_5 = memo_5;
    }

    public void setMenu_flag(int menu_flag) {
        this.menu_flag = menu_flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_sort_menus(String name_sort_menus) {
        this.name_sort_menus = name_sort_menus;
    }

    public void setOrderIndexMenus(int orderIndexMenus) {
        this.orderIndexMenus = orderIndexMenus;
    }

    public void setProducts(ForeignCollection<ProductModel> products) {
        this.products = products;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }
}
