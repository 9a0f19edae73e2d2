/*
 * Callbacks through which AddVoucherActivityPresenter drives the voucher screen: loading state,
 * lookup results, scanner and list-mode switches, upload progress and the final JSON result. In
 * resultProcessVoucherCode, position is a list index, -1 for a new voucher, or -2 for an unusable
 * one.
 */
package vn.valbetia.servicehour.presentation.features.voucher.presenter;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;

public interface AddVoucherActivityView {
    void showMessage(String msg);

    void showLoading();

    void stopLoading();

    void onEnterEmptyCode();

    void onSearchNotFound();

    void onSearchHadFound(Voucher voucher);

    void setScanDevice(Boolean enable);

    void changeStateButtonScanDevice(Boolean enable);

    void resultProcessVoucherCode(int position, Voucher voucher);

    void onActionDone(String result);

    void onUploadStart();

    void onUploadDatabaseComplete();

    void onUploadFail();

    void useSeachToSelectVoucher();

    void useListToSelectVoucher(List<VoucherDB> listVouchersFromDb);
}
