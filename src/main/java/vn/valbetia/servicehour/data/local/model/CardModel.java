/*
 * An ORMLite entity for the "wallet" table that describes one payment method, with constants for
 * the payment type and the e-wallet provider. The selection flag, amount and split-payment child
 * carry no @DatabaseField, so they live only in memory. changeWallet overwrites this wallet's
 * fields from another wallet and forwards the change to the split-payment child. copyWallet builds
 * a new instance with the same fields and a split-payment copy made by copySplitPaymentFromWallet.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;

@DatabaseTable(tableName = "wallet")
public class CardModel {
    /**
     * These values 0 to 7 are meant for the type field.
     */
    public static final int CASH_TYPE = 0;
    public static final int BANK_TRANSFER_TYPE = 1;
    public static final int E_WALLET_TYPE = 2;
    public static final int SCAN_CARD = 3;
    public static final int VOUCHER_TYPE = 4;
    public static final int DEBT_TYPE = 5;
    public static final int ADD_METHOD = 6;
    public static final int POINT_TYPE = 7;
    /**
     * These values 0 to 6 are meant for the eWallet field, and they overlap numerically with the
     * type constants even though the two sets describe different fields.
     */
    public static final int EWALLET_EMPTY = 0;
    public static final int EWALLET_MOMO = 1;
    public static final int EWALLET_VNPAY = 2;
    public static final int EWALLET_STATIC_QRCODE = 3;
    public static final int EWALLET_VISA_MASTERCARD_VIMO_MPOS = 4;
    public static final int EWALLET_VISA_MASTERCARD_VNPAY_MPOS = 5;
    public static final int EWALLET_ZALOPAY = 6;

    /**
     * The id is generated by the database on insert, so a new instance holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private int defaultflg;

    @DatabaseField
    private int type;

    @DatabaseField
    private String name;

    /**
     * Defaults to EWALLET_EMPTY (0) until set.
     */
    @DatabaseField
    private int eWallet = EWALLET_EMPTY;

    /**
     * Not annotated, so selection state is never persisted.
     */
    private Boolean isSelected = false;

    @DatabaseField
    private String shop_id;

    @DatabaseField
    private String asset_currency;

    @DatabaseField
    private String currency_denomination;

    @DatabaseField
    private String wallet_id;

    @DatabaseField
    private String eWalletInfo;

    private double amount;

    SplitPaymentChildModel splitPaymentChildModel;

    /**
     * Leaves wallet_id and currency_denomination null and amount at 0, whereas the no-arg
     * constructor sets "0", "" and -1. Neither constructor creates splitPaymentChildModel.
     */
    public CardModel(String _name, int _defaultflg, int _type) {
        super();
        this.name = _name;
        this.defaultflg = _defaultflg;
        this.type = _type;
    }

    /**
     * The no-arg constructor sets amount to -1 as its starting value.
     */
    public CardModel() {
        super();
        this.name = "";
        this.wallet_id = "0";
        this.currency_denomination = "";
        this.amount = -1;
    }

    /**
     * Copies every listed field except id and isSelected, then calls changeWallet on this object's
     * split-payment child, which has to be set beforehand because no constructor creates one.
     */
    public void changeWallet(CardModel wallet) {
        this.name = wallet.getName();
        this.wallet_id = wallet.getWallet_id();
        this.shop_id = wallet.getShop_id();
        this.defaultflg = wallet.getDefaultflg();
        this.asset_currency = wallet.getAsset_currency();
        this.currency_denomination = wallet.getCurrency_denomination();
        this.eWallet = wallet.getEWallet();
        this.eWalletInfo = wallet.geteWalletInfo();
        this.type = wallet.getType();
        this.amount = wallet.getAmount();
        splitPaymentChildModel.changeWallet(wallet);
    }

    /**
     * The copy keeps id 0 and isSelected false; getSplitPaymentChildModel() has to be non-null
     * here, since it is dereferenced to make the copy.
     */
    public CardModel copyWallet() {
        CardModel wallet = new CardModel();
        wallet.name = this.getName();
        wallet.wallet_id = this.getWallet_id();
        wallet.shop_id = this.getShop_id();
        wallet.defaultflg = this.getDefaultflg();
        wallet.asset_currency = this.getAsset_currency();
        wallet.currency_denomination = this.getCurrency_denomination();
        wallet.eWallet = this.getEWallet();
        wallet.eWalletInfo = this.geteWalletInfo();
        wallet.type = this.getType();
        wallet.amount = this.getAmount();
        wallet.splitPaymentChildModel = this.getSplitPaymentChildModel().copySplitPaymentFromWallet();
        return wallet;
    }

    public double getAmount() {
        return amount;
    }

    public String getAsset_currency() {
        return asset_currency;
    }

    public String getCurrency_denomination() {
        return currency_denomination;
    }

    public int getDefaultflg() {
        return defaultflg;
    }

    public int getEWallet() {
        return eWallet;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getShop_id() {
        return shop_id;
    }

    public SplitPaymentChildModel getSplitPaymentChildModel() {
        return splitPaymentChildModel;
    }

    public int getType() {
        return type;
    }

    public String getWallet_id() {
        return wallet_id;
    }

    public String geteWalletInfo() {
        return eWalletInfo;
    }

    /**
     * A static accessor that returns the constant EWALLET_MOMO, which is 1.
     */
    public static int getEwalletMomo() {
        return EWALLET_MOMO;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_currency(String asset_currency) {
        this.asset_currency = asset_currency;
    }

    public void setCurrency_denomination(String currency_denomination) {
        this.currency_denomination = currency_denomination;
    }

    public void setDefaultflg(int defaultflg) {
        this.defaultflg = defaultflg;
    }

    public void setEWallet(int eWallet) {
        this.eWallet = eWallet;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSplitPaymentChildModel(SplitPaymentChildModel splitPaymentChildModel) {
        this.splitPaymentChildModel = splitPaymentChildModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public void seteWalletInfo(String eWalletInfo) {
        this.eWalletInfo = eWalletInfo;
    }
}
