/*
 * Shows central print devices in a RecyclerView, one row per entry with its name and address, and
 * reports a tapped row's raw address to a registered listener. The adapter keeps the list object
 * it was given, so the owner can change that list and call notifyDataSetChanged to refresh the
 * rows. Each row's holder binds its text views by id when it is created.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import vn.valbetia.servicehour.data.remote.model.central_print.DeviceDataServer;

public class DeviceWindowsAdapter extends RecyclerView.Adapter<DeviceWindowsAdapter.DeviceWindowViewHolder> {
    /**
     * Shared with the caller rather than copied; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<DeviceDataServer> listDevice;
    private LayoutInflater layoutInflater;
    private Context mContext;


    public DeviceWindowsAdapter(Context mContext, List<DeviceDataServer> listDevice) {
        this.mContext = mContext;
        this.listDevice = listDevice;
        layoutInflater = LayoutInflater.from(mContext);
    }

    private DeviceWindowsAdapterListener mListener;

    @Override
    public int getItemCount() {
        return listDevice.size();
    }

    public void setListener(DeviceWindowsAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceWindowViewHolder holder, int position) {
        DeviceDataServer deviceDataServer = listDevice.get(position);
        if (deviceDataServer != null) {
            // A null or empty name or address is shown as empty text, so a reused row does not
            // keep the previous device's values.
            if (!TextUtils.isEmpty(deviceDataServer.getName())) {
                holder.tvNameDevice.setText(deviceDataServer.getName());
            } else {
                holder.tvNameDevice.setText("");
            }
            if (!TextUtils.isEmpty(deviceDataServer.getDevice())) {
                holder.tvAdressDevice.setText(deviceDataServer.getDevice());
            } else {
                holder.tvAdressDevice.setText("");
            }
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onSelect(deviceDataServer.getDevice());
                }
            });
        }
    }

    @Override
    @NonNull
    public DeviceWindowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_device_windows_adpater, parent, false);
        return new DeviceWindowViewHolder(view);
    }

    class DeviceWindowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_windows_adapter_name_device)
        TextView tvNameDevice;
        @BindView(R.id.tv_layout_device_windows_adapter_adress_device)
        TextView tvAdressDevice;

        public DeviceWindowViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DeviceWindowsAdapterListener {
        void onSelect(String addressDevice);
    }
}
