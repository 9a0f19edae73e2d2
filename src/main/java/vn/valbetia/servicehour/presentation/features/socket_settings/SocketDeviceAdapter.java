/*
 * Shows one RecyclerView row per SocketDevice, with the address from its socket as the row text.
 * The adapter keeps the list it was given, not a copy, so the item count and the rows follow that
 * list's contents whenever the RecyclerView next asks for them.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.content.Context;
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
import vn.valbetia.servicehour.service.socket.SocketDevice;

public class SocketDeviceAdapter extends RecyclerView.Adapter<SocketDeviceAdapter.SocketDeviceViewHolder> {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<SocketDevice> listDevice;

    public SocketDeviceAdapter(Context context, List<SocketDevice> listDevices) {
        this.mContext = context;
        this.listDevice = listDevices;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return listDevice.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SocketDeviceViewHolder holder, int position) {
        SocketDevice device = listDevice.get(position);
        // String concatenation turns the returned address object, or null, into text.
        holder.tvNameDevice.setText(device.getSocket().getInetAddress() + "");

    }

    @NonNull
    @Override
    public SocketDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View contentView;
        contentView = layoutInflater.inflate(R.layout.item_socket_device_view, parent, false);
        SocketDeviceViewHolder holder = new SocketDeviceViewHolder(contentView);
        return holder;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter;
     * ButterKnife.bind fills tvNameDevice once for each inflated row.
     */
    class SocketDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_socket_device_view_name_device)
        TextView tvNameDevice;


        public SocketDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
