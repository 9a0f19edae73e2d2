/*
 * RecyclerView adapter that shows each UsbDevice as a row with a composed name line and its
 * device, vendor and product IDs, and reports taps by list position. It keeps the caller's list by
 * reference, so SelectUsbDeviceDialog fills that list and calls notifyDataSetChanged instead of
 * passing new data. The position given to the listener indexes that same list.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class DeviceUsbAdapter extends RecyclerView.Adapter<DeviceUsbAdapter.DeviceUsbViewHolder> {

    /**
     * Shared with the owner; getItemCount reads its current size each time.
     */
    private List<UsbDevice> listDevices;
    private Context mContext;
    private LayoutInflater layoutInflater;

    private DeviceUsbAdapterListener mListener;

    public DeviceUsbAdapter(Context mContext, List<UsbDevice> listDevices) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.listDevices = listDevices;

    }

    @Override
    public int getItemCount() {
        return listDevices.size();
    }

    public void setListener(DeviceUsbAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceUsbViewHolder holder, int position) {
        UsbDevice usbDevice = listDevices.get(position);

        //region main name
        String name = mContext.getResources().getString(R.string.device_name) + " ";

        // Product and manufacturer names exist only from API 21, so older devices show the unknown
        // label. A null product name also falls back to unknown, while a null manufacturer just
        // leaves out the " - " part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (usbDevice.getProductName() != null)
                name += usbDevice.getProductName();
            else
                name += mContext.getResources().getString(R.string.unknown);

            if (usbDevice.getManufacturerName() != null)
                name += " - " + usbDevice.getManufacturerName();
        } else {
            name += mContext.getResources().getString(R.string.unknown);
        }
        // Example: product "X", manufacturer "Y" and device name "Z" give the device_name text
        // followed by " X - Y( Z )".
        if (usbDevice.getDeviceName() != null)
            name += "( " + usbDevice.getDeviceName() + " )";
        //endregion

        holder.tvNameDevice.setText(name);
        // Each ID is an int appended in decimal after its label and ": ".
        holder.tvDeviceId.setText(mContext.getResources().getString(R.string.device_id) + ": " + usbDevice.getDeviceId());
        holder.tvVendor.setText(mContext.getResources().getString(R.string.vendor_id) + ": " + usbDevice.getVendorId());
        holder.tvProductId.setText(mContext.getResources().getString(R.string.product_id) + ": " + usbDevice.getProductId());

        // The listener receives the position captured when the row was bound; with no listener
        // set, the tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) mListener.onItemClick(position);
        });
    }

    @NonNull
    @Override
    public DeviceUsbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_device_usb_adapter, parent, false);

        return new DeviceUsbViewHolder(view);
    }

    public class DeviceUsbViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lnl_item_device_usb_background)
        LinearLayout lnlBackground;
        @BindView(R.id.tv_item_device_usb_name_device)
        TextView tvNameDevice;
        @BindView(R.id.tv_item_device_usb_device_id)
        TextView tvDeviceId;
        @BindView(R.id.tv_item_device_usb_vendor_id)
        TextView tvVendor;
        @BindView(R.id.tv_item_device_usb_product_id)
        TextView tvProductId;

        public DeviceUsbViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface DeviceUsbAdapterListener {
        void onItemClick(int position);
    }
}
