/*
 * Builds the spinner adapters for the order settings screen from string resources, read through
 * the Context given at construction. Every method creates a new ArrayAdapter over a fixed string
 * array, using row_spn for the closed row and row_spn_dropdown for the open list. Callers
 * therefore get independent adapters whose positions follow the array order. Five methods
 * implement Presenter, and the last two can only be reached through this concrete class.
 */
package vn.valbetia.servicehour.presentation.view.activity.order_setting;

import android.content.Context;
import android.widget.ArrayAdapter;

import vn.valbetia.servicehour.R;

public class OrderSettingPresenter implements Presenter {

    /**
     * Used for every resource lookup and as the context of each returned adapter, so it must stay
     * usable for as long as those adapters are shown.
     */
    Context mContext;
    public OrderSettingPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public ArrayAdapter<String> getDevicesScanBarcodeAdapter() {
        // Position 0 is the camera option and position 1 the other scanner option, so a caller
        // that stores the selected index depends on this order.
        String[] listType = {mContext.getResources().getString(R.string.title_scan_barcode_by_camera),mContext.getResources().getString(R.string.title_scan_barcode_by_winson)};
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }

    @Override
    public ArrayAdapter<String> getGenerateQrCodeAdapter() {
        String[] listType = mContext.getResources().getStringArray(R.array.generate_qrcode_by_data);
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }

    @Override
    public ArrayAdapter<String> getFormatButtonSaveNPrintAdapter() {
        // Three choices in this order: kitchen print, temporary print, and both at position 2.
        String[] listType = {mContext.getResources().getString(R.string.menu_print_kitchen),mContext.getResources().getString(R.string.print_temporary),mContext.getResources().getString(R.string.both)};
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }

    @Override
    public ArrayAdapter<String> getOrderTableRoomTimeAdapter() {
        String[] listType = {mContext.getResources().getString(R.string.create_time),mContext.getResources().getString(R.string.update_time)};
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }

    @Override
    public ArrayAdapter<String> getOrderUserCustomerAdapter() {
        String[] listType = {mContext.getResources().getString(R.string.title_employee_name),mContext.getResources().getString(R.string.customer_name),mContext.getResources().getString(R.string.title_sum_money1)};
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }

    /**
     * Not declared in Presenter, so callers need an OrderSettingPresenter reference to reach it.
     */
    public ArrayAdapter<String> getTypeGenerateQrCodeAdapter() {
        String[] listType = mContext.getResources().getStringArray(R.array.generate_type_qrcode);
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }

    public ArrayAdapter<String> getGenerateTypeAdapter() {
        // Day, month and year sit at positions 0, 1 and 2.
        String[] listType = {mContext.getResources().getString(R.string.day1),mContext.getResources().getString(R.string.month_1),mContext.getResources().getString(R.string.year_1)};
        ArrayAdapter<String> mArr = new ArrayAdapter<String>(mContext, R.layout.row_spn, listType);
        mArr.setDropDownViewResource(R.layout.row_spn_dropdown);
        return mArr;
    }
}
