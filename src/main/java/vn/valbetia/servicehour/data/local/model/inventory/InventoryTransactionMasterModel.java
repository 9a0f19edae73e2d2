/*
 * Maps one row of the inventory_transaction_master table through ORMLite field annotations. It
 * holds type and source codes, linked ids and names, money amounts with tax and discount figures,
 * memo and note text, and timestamps. Objects are filled either by ORMLite from query rows or by
 * callers through the setters. Almost every accessor reads or writes the field of the same name,
 * with three exceptions: the tran_remain and tran_total pairs use the boxed *_real columns, and
 * the inventory_transaction_master_id pair uses the string id field. The title field is not
 * annotated and lives only in memory.
 */
package vn.valbetia.servicehour.data.local.model.inventory;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * ORMLite binds the class to this table and names each annotated column after its Java field, so
 * renaming a field also renames the column and needs a matching schema change. ORMLite needs a
 * no-argument constructor to build objects from rows, and the implicit default constructor
 * supplies it.
 */
@DatabaseTable(tableName = "inventory_transaction_master")
public class InventoryTransactionMasterModel {

    /**
     * ORMLite fills this key in when the object is created through a DAO; it has no accessor here,
     * so other code cannot read or set it through this class.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * An ordinary column, separate from the generated key above; nothing in this class copies one
     * into the other.
     */
    @DatabaseField
    private long local_id;
    @DatabaseField
    private long who_id;
    @DatabaseField
    private int type;
    @DatabaseField
    private int source_type;
    @DatabaseField
    private int sub_type;
    @DatabaseField
    private int type_tran;
    @DatabaseField
    private int source_type_tran;
    @DatabaseField
    private int sub_type_tran;
    @DatabaseField
    private int version_code;
    @DatabaseField
    private long source_id_tran;
    @DatabaseField
    private long source_id;
    /**
     * Stored as float, which keeps only about seven significant digits, while the price and total
     * amounts are double; used in double arithmetic, a value set as 0.1f reads as about
     * 0.10000000149.
     */
    @DatabaseField
    private float discount_percent;
    /**
     * The column name keeps the camelCase spelling paidTotal, unlike the snake_case names around
     * it.
     */
    @DatabaseField
    private double paidTotal;
    @DatabaseField
    private float tax_percent;
    /**
     * Whole-number column; the tran_remain accessors below read and write tran_remain_real
     * instead, so on a new object this stays 0 unless ORMLite loads a stored value.
     */
    @DatabaseField
    private long tran_remain ;
    /**
     * Boxed Double so the column can hold NULL; a freshly constructed object has null here until
     * setTran_remain runs.
     */
    @DatabaseField
    private Double tran_remain_real ;
    @DatabaseField
    private long tran_total;
    /**
     * Boxed like tran_remain_real and backs getTran_total and setTran_total; those methods never
     * touch the long tran_total column above.
     */
    @DatabaseField
    private Double tran_total_real;
    @DatabaseField
    private double tax_price;
    @DatabaseField
    private double discount_price;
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
    @DatabaseField
    private long discount_id;
    @DatabaseField
    private String code;
    @DatabaseField
    private String shop_id;
    @DatabaseField
    private double total;
    @DatabaseField
    private double tax;
    @DatabaseField
    private double shipping;
    @DatabaseField
    private String note;
    @DatabaseField
    private String note_tran;
    /**
     * Some timestamps here are plain strings (last_update, dateCreated, date_tran) while others
     * are Date, so any parsing or formatting between the two forms happens outside this class.
     */
    @DatabaseField
    private String last_update;
    @DatabaseField
    private String discount_reason;
    @DatabaseField
    private int status;
    @DatabaseField
    private int expensesflg ;

    @DatabaseField
    private int invalid;
    @DatabaseField
    private int flags;
    @DatabaseField
    private String dateCreated;
    @DatabaseField
    private String cancel_reason;
    @DatabaseField
    private int tran_source_type;
    /**
     * Numeric column that getInventory_transaction_master_id and
     * setInventory_transaction_master_id do not use; both of them go to the string column below.
     */
    @DatabaseField
    private long inventory_transaction_master_id;

    @DatabaseField
    private int account_id;
    @DatabaseField
    private String account_name;
    /**
     * String form of the master id, reached through two accessor pairs that share this one field,
     * so a write through either pair is seen by both getters.
     */
    @DatabaseField
    private String str_inventory_transaction_master_id;
    @DatabaseField
    private int asset_id;
    @DatabaseField
    private String asset_name;
    @DatabaseField
    private String date_tran;
    @DatabaseField
    private int supplier_id;
    @DatabaseField
    private String supplier_name;
    @DatabaseField
    private String who_name;
    /**
     * Date fields are stored with ORMLite's default Date persister, unlike the string timestamps
     * above.
     */
    @DatabaseField
    private Date timeCreated;

    @DatabaseField
    private Date timeModified;
    @DatabaseField
    private Date master_local_regdate;
    /**
     * Has no annotation, so ORMLite neither stores nor loads it; after a query it is null until
     * setTitle is called.
     */
    private String title;
    @DatabaseField
    private int group_id;

    public int getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public String getCode() {
        return code;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDate_tran() {
        return date_tran;
    }

    public long getDiscount_id() {
        return discount_id;
    }

    public float getDiscount_percent() {
        return discount_percent;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public String getDiscount_reason() {
        return discount_reason;
    }

    public int getExpensesflg() {
        return expensesflg;
    }

    public int getFlags() {
        return flags;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getInvalid() {
        return invalid;
    }

    public String getInventory_transaction_master_id() {
        return str_inventory_transaction_master_id;
    }

    public String getLast_update() {
        return last_update;
    }

    public long getLocal_id() {
        return local_id;
    }

    public Date getMaster_local_regdate() {
        return master_local_regdate;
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

    public String getNote() {
        return note;
    }

    public String getNote_tran() {
        return note_tran;
    }

    public double getPaidTotal() {
        return paidTotal;
    }

    public double getShipping() {
        return shipping;
    }

    public String getShop_id() {
        return shop_id;
    }

    public long getSource_id() {
        return source_id;
    }

    public long getSource_id_tran() {
        return source_id_tran;
    }

    public int getSource_type() {
        return source_type;
    }

    public int getSource_type_tran() {
        return source_type_tran;
    }

    public int getStatus() {
        return status;
    }

    public String getStr_inventory_transaction_master_id() {
        return str_inventory_transaction_master_id;
    }

    public int getSub_type() {
        return sub_type;
    }

    public int getSub_type_tran() {
        return sub_type_tran;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public double getTax() {
        return tax;
    }

    public float getTax_percent() {
        return tax_percent;
    }

    public double getTax_price() {
        return tax_price;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public String getTitle() {
        return title;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Unboxes tran_remain_real. If that field is null, as on a new object or a row whose column is
     * NULL, this throws NullPointerException, so setTran_remain or a load of a non-null value must
     * come first.
     */
    public double getTran_remain() {
        return tran_remain_real;
    }

    public int getTran_source_type() {
        return tran_source_type;
    }

    /**
     * Uses the same unboxing as getTran_remain: a null tran_total_real makes this throw
     * NullPointerException instead of returning 0.
     */
    public double getTran_total() {
        return tran_total_real;
    }

    public int getType() {
        return type;
    }

    public int getType_tran() {
        return type_tran;
    }

    public int getVersion_code() {
        return version_code;
    }

    public long getWho_id() {
        return who_id;
    }

    public String getWho_name() {
        return who_name;
    }

    /**
     * Setters only assign the in-memory field, with no validation or conversion; changes reach the
     * table once the object is passed to a DAO create or update.
     */
    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDate_tran(String date_tran) {
        this.date_tran = date_tran;
    }

    public void setDiscount_id(long discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount_percent(float discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_reason(String discount_reason) {
        this.discount_reason = discount_reason;
    }

    public void setExpensesflg(int expensesflg) {
        this.expensesflg = expensesflg;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    /**
     * Writes the same string field as setStr_inventory_transaction_master_id, not the long column
     * that shares its name.
     */
    public void setInventory_transaction_master_id(String str_inventory_transaction_master_id) {
        this.str_inventory_transaction_master_id = str_inventory_transaction_master_id;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public void setMaster_local_regdate(Date master_local_regdate) {
        this.master_local_regdate = master_local_regdate;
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setNote_tran(String note_tran) {
        this.note_tran = note_tran;
    }

    public void setPaidTotal(double paidTotal) {
        this.paidTotal = paidTotal;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public void setSource_id_tran(long source_id_tran) {
        this.source_id_tran = source_id_tran;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSource_type_tran(int source_type_tran) {
        this.source_type_tran = source_type_tran;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStr_inventory_transaction_master_id(String str_inventory_transaction_master_id) {
        this.str_inventory_transaction_master_id = str_inventory_transaction_master_id;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setSub_type_tran(int sub_type_tran) {
        this.sub_type_tran = sub_type_tran;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTax_percent(float tax_percent) {
        this.tax_percent = tax_percent;
    }

    public void setTax_price(double tax_price) {
        this.tax_price = tax_price;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    /**
     * Changes memory only; the value is lost once the object is reloaded from the table.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Autoboxes into tran_remain_real, so getTran_remain can no longer throw after this call; for
     * example, 12.5 set here reads back as 12.5.
     */
    public void setTran_remain(double tran_remain) {
        this.tran_remain_real = tran_remain;
    }

    public void setTran_source_type(int tran_source_type) {
        this.tran_source_type = tran_source_type;
    }

    /**
     * Autoboxes into tran_total_real and leaves the long tran_total column at whatever value it
     * already held.
     */
    public void setTran_total(double tran_total) {
        this.tran_total_real = tran_total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_tran(int type_tran) {
        this.type_tran = type_tran;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setWho_id(long who_id) {
        this.who_id = who_id;
    }

    public void setWho_name(String who_name) {
        this.who_name = who_name;
    }
}
