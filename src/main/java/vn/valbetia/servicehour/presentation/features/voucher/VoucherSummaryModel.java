/*
 * Holds a flattened voucher summary, built from either a remote Voucher or a locally stored
 * VoucherDB. Gson writes its fields under the snake_case names in the annotations. The two
 * constructors map their different sources onto the same five fields, and the setters can then
 * overwrite any of them.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;

public class VoucherSummaryModel {

    @SerializedName("voucher_id")
    @Expose
    long voucherId;

    @SerializedName("voucher_code")
    @Expose
    String voucherCode;

    @SerializedName("voucher_price")
    @Expose
    double voucherPrice;

    @SerializedName("voucher_publisher_id")
    @Expose
    long voucherPublisherId;

    @SerializedName("voucher_publisher_name")
    @Expose
    String voucherPublisherName;

    public VoucherSummaryModel(Voucher voucher) {
        // The boxed ids are unboxed through intValue, so a null publisher id or id from the remote
        // voucher throws NullPointerException.
        this.voucherPublisherId = voucher.getVoucherPublisherId().intValue();
        this.voucherPublisherName = voucher.getVoucherPublisherName();
        this.voucherId = voucher.getId().intValue();
        this.voucherCode = voucher.getCode();
        this.voucherPrice = voucher.getPrice();
    }

    /**
     * For a local record, the record's own id becomes the publisher id, its name becomes the
     * publisher name, and its voucher value becomes the price.
     */
    public VoucherSummaryModel(VoucherDB voucher) {
        this.voucherPublisherId = voucher.getId().intValue();
        this.voucherPublisherName = voucher.getName();
        // voucherId is set to 0 for every summary built from a local record.
        this.voucherId = 0;
        this.voucherCode = voucher.getCode();
        this.voucherPrice = voucher.getVoucherValue();
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public long getVoucherPublisherId() {
        return voucherPublisherId;
    }

    public String getVoucherPublisherName() {
        return voucherPublisherName;
    }

    /**
     * The setters overwrite single fields with no checks, so a summary can be adjusted after
     * either constructor.
     */
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public void setVoucherPublisherId(long voucherPublisherId) {
        this.voucherPublisherId = voucherPublisherId;
    }

    public void setVoucherPublisherName(String voucherPublisherName) {
        this.voucherPublisherName = voucherPublisherName;
    }
}
