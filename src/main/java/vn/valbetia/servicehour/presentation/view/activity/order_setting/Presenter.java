/*
 * Declares the five spinner adapters that the order settings screen obtains, each a list of
 * display strings ready to bind.
 */
package vn.valbetia.servicehour.presentation.view.activity.order_setting;

import android.widget.ArrayAdapter;

public interface Presenter {
    ArrayAdapter<String> getDevicesScanBarcodeAdapter();

    ArrayAdapter<String> getFormatButtonSaveNPrintAdapter();

    ArrayAdapter<String> getOrderTableRoomTimeAdapter();

    ArrayAdapter<String> getOrderUserCustomerAdapter();

    ArrayAdapter<String> getGenerateQrCodeAdapter();
}
