/*
 * Inventory item with three roles: an ORMLite row in the inventory table (the fields marked
 * @DatabaseField), a Parcelable that can be passed between Android components, and a carrier of
 * working figures such as import and export values, quantity, stock-take and check state that have
 * no column and so are lost on save and reload. The Parcel round trip pairs writeToParcel with the
 * protected Parcel constructor, which must read the same fields in the same order, and CREATOR is
 * how Android reaches that constructor. The no-arg constructor stamps creation and modification
 * times, and the getters and setters do no validation.
 */
package vn.valbetia.servicehour.data.local.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "inventory")
public class InventoryModel implements Parcelable {
    private double importValue;
    /**
     * Android uses this static to rebuild instances from a Parcel; createFromParcel hands off to
     * the protected constructor and newArray allocates an empty typed array for bulk reads.
     */
    public static final Creator<InventoryModel> CREATOR = new Creator<InventoryModel>() {
        @Override
        public InventoryModel createFromParcel(Parcel in) {
            return new InventoryModel(in);
        }

        @Override
        public InventoryModel[] newArray(int size) {
            return new InventoryModel[size];
        }
    };
    //id in local
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Kept apart from the generated id: ORMLite assigns id on insert, while inventory_id changes
     * only through setInventory_id.
     */
    @DatabaseField
    private long inventory_id;

    @DatabaseField
    private String account_id;

    @DatabaseField
    private String account_name;
    @DatabaseField
    private String code;
    @DatabaseField
    private String name;
    @DatabaseField
    private String type;
    @DatabaseField
    private String minimum_stockalert;
    @DatabaseField
    private String primary_unit;
    @DatabaseField
    private String display_unit;
    /**
     * This int column has no getter or setter and is never parcelled; getDisplay_to_primary_unit
     * and setDisplay_to_primary_unit work on display_to_primary_unit_real instead, so this column
     * keeps 0 unless ORMLite fills it from a stored row.
     */
    @DatabaseField
    private int display_to_primary_unit;
    /**
     * Boxed Double, so getDisplay_to_primary_unit can return null, and unboxing that result into a
     * double throws NullPointerException.
     */
    @DatabaseField
    private Double display_to_primary_unit_real;
    @DatabaseField
    private String shop_id;
    @DatabaseField
    private String supplier_name;
    @DatabaseField
    private int supplier_id;
    @DatabaseField
    private String stock_catename;
    @DatabaseField
    private long stock_cateid;
    @DatabaseField
    private double price;
    /**
     * A stored double column, separate from the long balance field below, which exists only in
     * memory.
     */
    @DatabaseField
    private double total_balance;
    @DatabaseField
    private String note;
    @DatabaseField
    private int invalid;
    @DatabaseField
    private String regdate;
    @DatabaseField
    private String lastupdate;
    @DatabaseField
    private String printdate;

    @DatabaseField
    private long local_id;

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



    private boolean isEmpty;
    private boolean isChecked;
    private double quantity;
    private double pre_stocktake;

    private double exportValue;

    //số dư cuối kỳ
    private long balance;
    private double stock_after;
    private double stock_take;
    private double first_balance;


    /**
     * Unlike the in-memory figures above, avgPrice is a stored column, and it is also parcelled
     * near the end, after the two flags.
     */
    @DatabaseField
    private double avgPrice;

    /**
     * Stored with the row and set to the current time by the no-arg constructor; no other setter
     * here refreshes timeModified, so code that edits an item must call setTimeModified itself.
     */
    @DatabaseField
    private Date timeCreated;
    @DatabaseField
    private Date timeModified;

    /**
     * ORMLite needs a no-arg constructor to build objects for queried rows and then sets fields
     * from the stored columns, so these new Date() values remain only on items created in code.
     */
    public InventoryModel() {
        this.timeCreated = new Date();
        this.timeModified = new Date();
    }


    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public long getBalance() {
        return balance;
    }

    public String getCode() {
        return code;
    }

    /**
     * Reads display_to_primary_unit_real, not the int field of the same name, and may return null.
     */
    public Double getDisplay_to_primary_unit() {
        return display_to_primary_unit_real;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public double getExportValue() {
        return exportValue;
    }

    public double getFirst_balance() {
        return first_balance;
    }

    public double getImportValue() {
        return importValue;
    }

    public int getInvalid() {
        return invalid;
    }

    public long getInventory_id() {
        return inventory_id;
    }

    public String getLastupdate() {
        return lastupdate;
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

    public String getMinimum_stockalert() {
        return minimum_stockalert;
    }

    public String getName() {
        return name;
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

    public String getPrintdate() {
        return printdate;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShop_id() {
        return shop_id;
    }

    public double getStock_after() {
        return stock_after;
    }

    public long getStock_cateid() {
        return stock_cateid;
    }

    public String getStock_catename() {
        return stock_catename;
    }

    public double getStock_take() {
        return stock_take;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public double getTotal_balance() {
        return total_balance;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Writes display_to_primary_unit_real; the int column display_to_primary_unit is left
     * untouched.
     */
    public void setDisplay_to_primary_unit(Double display_to_primary_unit) {
        this.display_to_primary_unit_real = display_to_primary_unit;
    }

    public void setDisplay_unit(String display_unit) {
        this.display_unit = display_unit;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setExportValue(double exportValue) {
        this.exportValue = exportValue;
    }

    public void setFirst_balance(double first_balance) {
        this.first_balance = first_balance;
    }

    public void setImportValue(double importValue) {
        this.importValue = importValue;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setInventory_id(long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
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

    public void setMinimum_stockalert(String minimum_stockalert) {
        this.minimum_stockalert = minimum_stockalert;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStock_after(double stock_after) {
        this.stock_after = stock_after;
    }

    public void setStock_cateid(long stock_cateid) {
        this.stock_cateid = stock_cateid;
    }

    public void setStock_catename(String stock_catename) {
        this.stock_catename = stock_catename;
    }

    public void setStock_take(double stock_take) {
        this.stock_take = stock_take;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setTotal_balance(double total_balance) {
        this.total_balance = total_balance;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * The order and types here define the Parcel layout, and the Parcel constructor reads the same
     * sequence, so adding, removing or reordering a field means changing both in step. The int
     * display_to_primary_unit is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The generated id travels too, so an unparcelled copy keeps the row id that ORMLite uses
        // to update or delete.
        dest.writeLong(this.id);
        dest.writeLong(this.inventory_id);
        dest.writeString(this.account_id);
        dest.writeString(this.account_name);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.minimum_stockalert);
        dest.writeString(this.primary_unit);
        dest.writeString(this.display_unit);
        // Written as a value so that a null display_to_primary_unit_real is kept as null.
        // The no-arg constructor leaves it null.
        dest.writeValue(this.display_to_primary_unit_real);
        dest.writeString(this.shop_id);
        dest.writeString(this.supplier_name);
        dest.writeInt(this.supplier_id);
        dest.writeString(this.stock_catename);
        dest.writeLong(this.stock_cateid);
        dest.writeDouble(this.price);
        dest.writeDouble(this.total_balance);
        dest.writeString(this.note);
        dest.writeInt(this.invalid);
        dest.writeString(this.regdate);
        dest.writeString(this.lastupdate);
        dest.writeString(this.printdate);
        dest.writeLong(this.local_id);
        dest.writeString(this.memo_1);
        dest.writeString(this.memo_2);
        dest.writeString(this.memo_3);
        dest.writeString(this.memo_4);
        dest.writeString(this.memo_5);
        dest.writeDouble(this.importValue);
        dest.writeDouble(this.exportValue);
        dest.writeDouble(this.quantity);
        dest.writeDouble(this.pre_stocktake);
        dest.writeLong(this.balance);
        dest.writeDouble(this.stock_after);
        dest.writeDouble(this.stock_take);
        dest.writeDouble(this.first_balance);
        // Each flag is stored as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.avgPrice);
        // writeSerializable accepts a null Date, so an unset time comes back as null instead of
        // failing.
        dest.writeSerializable(this.timeCreated);
        dest.writeSerializable(this.timeModified);
    }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must follow writeToParcel in exactly the same order and types, or every later field is
     * shifted. This constructor does not run the no-arg one; timeCreated, timeModified and avgPrice
     * are restored from the Parcel.
     */
    protected InventoryModel(Parcel in) {
        // The int display_to_primary_unit has no read here, so it is 0 in the rebuilt object.
        this.id = in.readLong();
        this.inventory_id = in.readLong();
        this.account_id = in.readString();
        this.account_name = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.minimum_stockalert = in.readString();
        this.primary_unit = in.readString();
        this.display_unit = in.readString();
        // readValue returns the boxed Double, or null, as written by writeValue; the class loader
        // lets it resolve the type, and the cast fails only if reads have fallen out of step with
        // the writes.
        this.display_to_primary_unit_real = (Double) in.readValue(Double.class.getClassLoader());
        this.shop_id = in.readString();
        this.supplier_name = in.readString();
        this.supplier_id = in.readInt();
        this.stock_catename = in.readString();
        this.stock_cateid = in.readLong();
        this.price = in.readDouble();
        this.total_balance = in.readDouble();
        this.note = in.readString();
        this.invalid = in.readInt();
        this.regdate = in.readString();
        this.lastupdate = in.readString();
        this.printdate = in.readString();
        this.local_id = in.readLong();
        this.memo_1 = in.readString();
        this.memo_2 = in.readString();
        this.memo_3 = in.readString();
        this.memo_4 = in.readString();
        this.memo_5 = in.readString();
        this.importValue = in.readDouble();
        this.exportValue = in.readDouble();
        this.quantity = in.readDouble();
        this.pre_stocktake = in.readDouble();
        this.balance = in.readLong();
        this.stock_after = in.readDouble();
        this.stock_take = in.readDouble();
        this.first_balance = in.readDouble();
        this.isEmpty = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.avgPrice = in.readDouble();
        // Casts back to Date; a null written for an unset time reads back as null.
        this.timeCreated = (Date) in.readSerializable();
        this.timeModified = (Date) in.readSerializable();
    }
}
