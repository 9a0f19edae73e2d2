/*
 * Maps one row of the inventory_transaction table through ORMLite. It holds an inventory item id
 * and name, a transaction_masterid value, quantity, price, unit and stocktake figures, account,
 * code, memo and note text, and both text and Date timestamps. Each accessor reads or writes the
 * field of the same name, with no conversion or validation. The total field is not annotated, so
 * it exists only in memory and is never derived here from quantity and price.
 */
package vn.valbetia.servicehour.data.local.model.inventory;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * As with the master model, each annotated field name is also the column name in this table.
 */
@DatabaseTable(tableName = "inventory_transaction")
public class InventoryTransactionModel {
/**
 * ORMLite assigns this key when the object is created through a DAO; no accessor exposes it.
 */
@DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private long inventory_transaction_id;
    /**
     * A plain long column with no ORMLite foreign-key setting, so any match to a master row
     * depends on callers storing the right number.
     */
    @DatabaseField
    private long transaction_masterid;
    @DatabaseField
    private long local_id;
    @DatabaseField
    private long inventory_id;
    @DatabaseField
    private int type;
    @DatabaseField
    private int sub_type;
    /**
     * Held as a String here, whereas the master model keeps account_id as an int; copying between
     * them needs an explicit conversion such as Integer.parseInt, which throws on non-numeric
     * text.
     */
    @DatabaseField
    private String account_id;
    /**
     * Registration, print and update dates are text columns; only timeCreated and timeModified use
     * Date.
     */
    @DatabaseField
    private String regdate;
    @DatabaseField
    private String account_name;
    @DatabaseField
    private String printdate;
    @DatabaseField
    private String code;
    @DatabaseField
    private String note;
    @DatabaseField
    private int invalid;
    @DatabaseField
    private int flags;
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
    private String update;
    @DatabaseField
    private String inventory_name;
    @DatabaseField
    private int status;
    @DatabaseField
    private String shop_id;
    @DatabaseField
    private String unit_name;
    @DatabaseField
    private String update_local;
    @DatabaseField
    private int version_code;
    @DatabaseField
    private String regdate_local;
    /**
     * Quantity and price are primitive doubles and start at 0.0 on a new object, so an unset value
     * is stored as 0.0 rather than NULL.
     */
    @DatabaseField
    private double quantity;
    @DatabaseField
    private double price;

    /**
     * The column keeps the spelling stocktake_quanity, so queries and any rename must use it
     * exactly as written.
     */
    @DatabaseField
    private double stocktake_quanity;
    @DatabaseField
    private double primary_unit_convert;
    @DatabaseField
    private String primary_unit;
    @DatabaseField
    private double pre_stocktake;
    /**
     * Not annotated, so it is never written to or read from the table; after a query it is 0.0
     * until setTotal is called.
     */
    private double total;

    @DatabaseField
    private Date timeCreated;
    @DatabaseField
    private Date timeModified;

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows; both timestamp
     * fields start out null here.
     */
    public InventoryTransactionModel(){
        this.timeCreated = this.timeCreated;
        this.timeModified = this.timeModified;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getCode() {
        return code;
    }

    public int getFlags() {
        return flags;
    }

    public int getInvalid() {
        return invalid;
    }

    public long getInventory_id() {
        return inventory_id;
    }

    public String getInventory_name() {
        return inventory_name;
    }

    public long getInventory_transaction_id() {
        return inventory_transaction_id;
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

    public String getNote() {
        return note;
    }

    public double getPre_stocktake() {
        return pre_stocktake;
    }

    public double getPrice() {
        return price;
    }

    public String getPrimary_unit() {
        return primary_unit;
    }

    public double getPrimary_unit_convert() {
        return primary_unit_convert;
    }

    public String getPrintdate() {
        return printdate;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getRegdate_local() {
        return regdate_local;
    }

    public String getShop_id() {
        return shop_id;
    }

    public int getStatus() {
        return status;
    }

    public double getStocktake_quanity() {
        return stocktake_quanity;
    }

    public int getSub_type() {
        return sub_type;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    /**
     * Returns only the in-memory value last given to setTotal.
     */
    public double getTotal() {
        return total;
    }

    public long getTransaction_masterid() {
        return transaction_masterid;
    }

    public int getType() {
        return type;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdate_local() {
        return update_local;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setInventory_id(long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public void setInventory_name(String inventory_name) {
        this.inventory_name = inventory_name;
    }

    public void setInventory_transaction_id(long inventory_transaction_id) {
        this.inventory_transaction_id = inventory_transaction_id;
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setPre_stocktake(double pre_stocktake) {
        this.pre_stocktake = pre_stocktake;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrimary_unit(String primary_unit) {
        this.primary_unit = primary_unit;
    }

    public void setPrimary_unit_convert(double primary_unit_convert) {
        this.primary_unit_convert = primary_unit_convert;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    /**
     * No unit conversion happens here; primary_unit_convert is stored beside the quantity and is
     * not applied to it.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRegdate_local(String regdate_local) {
        this.regdate_local = regdate_local;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the value as given, with no check against pre_stocktake or quantity.
     */
    public void setStocktake_quanity(double stocktake_quanity) {
        this.stocktake_quanity = stocktake_quanity;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTransaction_masterid(long transaction_masterid) {
        this.transaction_masterid = transaction_masterid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUpdate_local(String update_local) {
        this.update_local = update_local;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
