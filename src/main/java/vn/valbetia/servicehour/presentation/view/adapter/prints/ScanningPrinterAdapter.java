/*
 * Lists found printers for selection, where each item is either a String network address or a
 * UsbDevice. Each row shows the same printer icon plus a text built from the item. A click returns
 * the item to OnDeviceClickListener: addresses go to onDeviceClickListener and USB devices go to
 * onUsbDeviceConnectListener. Both callbacks also get the adapter's current type.
 */
package vn.valbetia.servicehour.presentation.view.adapter.prints;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import vn.valbetia.servicehour.R;

public class ScanningPrinterAdapter extends RecyclerView.Adapter<ScanningPrinterAdapter.ScanningPrinterViewHolder> {
    private Context context;
    /**
     * Caller-supplied tag passed back with every click; this class never reads it otherwise.
     */
    private int type;
    /**
     * Typed as Object so one list can hold both String addresses and UsbDevice entries;
     * onBindViewHolder picks the branch by instanceof.
     */
    private List<Object> objects;
    private OnDeviceClickListener onDeviceClickListener;

    public ScanningPrinterAdapter(Context context, List<Object> objects, int type) {
        this.context = context;
        this.objects = objects;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return objects != null ? objects.size() : 0;
    }

    public void setObjects(List<Object> objects, int type) {
        this.objects = objects;
        this.type = type;
        // Redraws every row, since both the items and the type passed to the click callbacks may
        // have changed.
        notifyDataSetChanged();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener onDeviceClickListener) {
        this.onDeviceClickListener = onDeviceClickListener;
    }

    @NonNull
    @Override
    public ScanningPrinterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScanningPrinterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanning_printer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScanningPrinterViewHolder holder, int position) {
        // Every row gets the same drawable, loaded through Picasso into the holder's image view.
        Picasso.get().load(R.drawable.ic_scanning_printer_64px).into(holder.ivPrinter);
        if (objects.get(position) instanceof String) {
            // Declared final so the click listener captures this row's address.
            final String ip = (String) objects.get(position);
            // The address is shown after a leading slash.
            holder.tvAddress.setText("/" + ip);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored while no listener is set.
                    if (onDeviceClickListener != null) {
                        onDeviceClickListener.onDeviceClickListener(type, ip);
                    }
                }
            });
        } else if (objects.get(position) instanceof UsbDevice) {
            final UsbDevice usbDevice = (UsbDevice) objects.get(position);
            // Fills the three placeholders of title_info_usb with the device name and the product
            // and vendor IDs, which + "" turns into decimal strings.
            holder.tvAddress.setText(context.getResources().getString(R.string.title_info_usb, usbDevice.getDeviceName(), usbDevice.getProductId() + "", usbDevice.getVendorId() + ""));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDeviceClickListener != null) {
                        onDeviceClickListener.onUsbDeviceConnectListener(type, usbDevice);
                    }
                }
            });
        }
    }

    class ScanningPrinterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_scanning_printer)
        ImageView ivPrinter;
        @BindView(R.id.tv_item_scanning_printer_address)
        TextView tvAddress;

        public ScanningPrinterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills ivPrinter and tvAddress from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClickListener(int type, String ip);

        void onUsbDeviceConnectListener(int type, UsbDevice usbDevice);
    }
}
