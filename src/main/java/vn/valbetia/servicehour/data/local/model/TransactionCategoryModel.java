/*
 * Maps a transaction category to the ORMLite table "transaction_category", with a parent id, a
 * level and five memo columns. The display name is resolved at read time: getName looks up the
 * server id in two parallel string-array resources and returns the bundled name when it finds a
 * match, otherwise the stored name. Persistence is unaffected, because ORMLite reads and writes
 * the name field directly, not through getName.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

@DatabaseTable(tableName = "transaction_category")
public class TransactionCategoryModel {
    public static final int CATEGORY_RECHARGE_PAID_ID = 27;
    /**
     * The database assigns this key on create.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * With index = true, ORMLite creates an index on local_id, server_id and sub_type when it
     * creates the table, which speeds lookups by those columns.
     */
    @DatabaseField(index = true)
    private long local_id;
    @DatabaseField(index = true)
    private long server_id;
    @DatabaseField
    private String name;
    @DatabaseField
    private int type;
    @DatabaseField(index = true)
    private int sub_type;
    @DatabaseField
    private long parent_id;
    @DatabaseField
    private int level;
    @DatabaseField
    private String regdate;
    @DatabaseField
    private int serverFlags;
    @DatabaseField
    private int shop_id;
    @DatabaseField
    private int invalid;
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

    public TransactionCategoryModel() {
    }

    /**
     * Sets id, local_id and server_id directly; shop_id, invalid and the memo columns keep their
     * defaults of 0 and null.
     */
    public TransactionCategoryModel(long id, long local_id, long server_id, String name, int type, int sub_type, long parent_id, int level, String regdate, int serverFlags) {
        this.id = id;
        this.local_id = local_id;
        this.server_id = server_id;
        this.name = name;
        this.type = type;
        this.sub_type = sub_type;
        this.parent_id = parent_id;
        this.level = level;
        this.regdate = regdate;
        this.serverFlags = serverFlags;
    }

    /**
     * Leaves id and local_id at 0, so the database assigns id on create; the memo columns stay
     * null.
     */
    public TransactionCategoryModel(long server_id, String name, int type, int sub_type, long parent_id, int level, String regdate, int serverFlags, int shop_id, int invalid) {
        this.server_id = server_id;
        this.name = name;
        this.type = type;
        this.sub_type = sub_type;
        this.parent_id = parent_id;
        this.level = level;
        this.regdate = regdate;
        this.serverFlags = serverFlags;
        this.shop_id = shop_id;
        this.invalid = invalid;
    }

    public long getId() {
        return id;
    }

    public int getInvalid() {
        return invalid;
    }

    public int getLevel() {
        return level;
    }

    public long getLocal_id() {
        return local_id;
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

    /**
     * Does not return the stored field: it delegates to getNameCategoryByLocale, so a value passed
     * to setName is hidden whenever server_id matches a bundled entry.
     */
    public String getName() {
        return getNameCategoryByLocale();
    }

    /**
     * Each call loads both arrays through MyApp.getActivity() and searches them linearly, so it
     * needs that activity to be available at call time. The arrays are read in parallel: if
     * server_id is 12 and "12" sits at index 3 of category_server_id_default, the result is
     * element 3 of category_name_default. The name array must therefore reach that index, or the
     * lookup throws an out-of-bounds error.
     */
    public String getNameCategoryByLocale() {
        String[] arrayServerIdDefault = MyApp.getActivity().getResources().getStringArray(R.array.category_server_id_default);
        String[] arrayNameDefault = MyApp.getActivity().getResources().getStringArray(R.array.category_name_default);
        // server_id is compared as its plain decimal string, so an entry in the id array matches
        // only if it is written exactly that way, with no padding or spaces.
        int index = Arrays.asList(arrayServerIdDefault).indexOf(String.valueOf(server_id));
        // indexOf returns -1 when nothing matches, and the call then falls back to the stored
        // name, which may be null.
        if (index >= 0)
            return arrayNameDefault[index];
        return name;
    }

    public long getParent_id() {
        return parent_id;
    }

    public String getRegdate() {
        return regdate;
    }

    public int getServerFlags() {
        return serverFlags;
    }

    public long getServer_id() {
        return server_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getSub_type() {
        return sub_type;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setServerFlags(int serverFlags) {
        this.serverFlags = serverFlags;
    }

    public void setServer_id(long server_id) {
        this.server_id = server_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
