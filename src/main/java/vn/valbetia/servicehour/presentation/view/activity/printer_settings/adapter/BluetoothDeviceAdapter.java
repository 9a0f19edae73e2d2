/*
 * RecyclerView adapter that shows Bluetooth devices by name and address and highlights one
 * selected row in purple. A row tap reports the device to the listener and then moves the
 * highlight. The list is held by reference, so the owner must notify the adapter after changing
 * it.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.BluetoothDeviceViewHolder> {
    List<BluetoothDevice> listDevices;
    Context mContext;
    LayoutInflater layoutInflater;

    private BluetoothDeviceAdapterListener mListener;

    /**
     * Index of the highlighted row; -1 means no row is selected.
     */
    int positionSelect = -1;

    public BluetoothDeviceAdapter(Context mContext, List<BluetoothDevice> listDevices) {
        this.mContext = mContext;
        this.listDevices = listDevices;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return listDevices.size();
    }

    public void setBluetoothDeviceAdapterListener(BluetoothDeviceAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Refreshes the old row so it rebinds in black, then the new row so it rebinds in purple.
     * Example: with row 2 selected, selecting 5 notifies row 2, stores 5, then notifies row 5.
     * Passing the current index notifies that row twice.
     */
    public void setPositionSelect(int positionSelect) {
        if (this.positionSelect != -1)
            notifyItemChanged(this.positionSelect);

        this.positionSelect = positionSelect;

        notifyItemChanged(positionSelect);
    }

    @Override
    public void onBindViewHolder(@NonNull BluetoothDeviceViewHolder holder, int position) {
        BluetoothDevice mItem = listDevices.get(position);

        holder.tvNameDevice.setText(mItem.getName());
        holder.tvAdress.setText(mItem.getAddress());

        if(position == positionSelect)
            holder.tvNameDevice.setTextColor(mContext.getResources().getColor(R.color.color_purple));
        else
            holder.tvNameDevice.setTextColor(Color.BLACK);

        // The position is captured at bind time. The highlight moves only when a listener is set,
        // so without one a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onItemClickListener(mItem);
                    setPositionSelect(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public BluetoothDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bluetooth_device_adapter, parent, false);

        return new BluetoothDeviceViewHolder(view);
    }

    public class BluetoothDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_bluetooth_device_adapter_name_device)
        TextView tvNameDevice;
        @BindView(R.id.tv_item_bluetooth_device_adapter_adress)
        TextView tvAdress;

        public BluetoothDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BluetoothDeviceAdapterListener {
        void onItemClickListener(BluetoothDevice bluetoothDevice);
    }
}
