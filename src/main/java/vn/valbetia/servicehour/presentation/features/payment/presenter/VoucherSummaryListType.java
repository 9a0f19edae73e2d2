/*
 * Gson TypeToken subclass keeping the List<VoucherSummaryModel> type so addVoucher can parse
 * voucher JSON.
 */
package vn.valbetia.servicehour.presentation.features.payment.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import vn.valbetia.servicehour.presentation.features.voucher.VoucherSummaryModel;

class VoucherSummaryListType extends TypeToken<List<VoucherSummaryModel>> {
}
