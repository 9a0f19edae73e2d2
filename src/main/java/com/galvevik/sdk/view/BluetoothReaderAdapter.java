/*
 * Shows a list of BluetoothReaderPair entries in a RecyclerView, one row per pair with its name
 * and address on alternating row backgrounds. A tap on a row's connect button is passed to the
 * ItemListeners with the row position and the pair. The adapter keeps the caller's list object and
 * changes it in place through clear and swapData, so the caller's list reflects every swap.
 */
package com.galvevik.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.model.BluetoothReaderPair;
import com.galvevik.sdk.core.mposinterface.ItemListeners;
import com.galvevik.sdk.databinding.ItemBluetoothBinding;

import java.util.ArrayList;

public class BluetoothReaderAdapter extends RecyclerView.Adapter<BluetoothReaderAdapter.DeviceHolder> {
    ArrayList<BluetoothReaderPair> arrayList;
    ItemListeners<BluetoothReaderPair> itemListeners;
    Context context;

    public BluetoothReaderAdapter(Context context, ArrayList<BluetoothReaderPair> arrayList, ItemListeners<BluetoothReaderPair> itemListeners) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemListeners = itemListeners;
    }

    public void clear() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, but clear, swapData and binding call methods on the list
        // directly, so those need a non-null list.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * The list is cleared before copying, so passing the very list the adapter holds leaves it
     * empty.
     */
    public void swapData(ArrayList<BluetoothReaderPair> bluetoothReaderPairs) {
        arrayList.clear();
        arrayList.addAll(bluetoothReaderPairs);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        BluetoothReaderPair pair = arrayList.get(position);
        holder.binding.tvNameBluetooth.setText(pair.name);
        holder.binding.tvAddrBluetooth.setText(pair.addr);
        // Odd positions (1, 3, ...) get the odd selector and even positions (0, 2, ...) get the
        // even one, which gives striped rows.
        if (position % 2 != 0) {
            holder.binding.layoutListItemParent.setBackgroundResource(R.drawable.listitem_odd_selector);
        } else {
            holder.binding.layoutListItemParent.setBackgroundResource(R.drawable.listitem_even_selector);
        }
        // The listener captures the position and pair at bind time, and these are the values
        // handed to onClick.
        holder.binding.btnConnect.setOnClickListener(v -> {
            itemListeners.onClick(position, pair);
        });
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches row views itself.
        return new DeviceHolder(ItemBluetoothBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class DeviceHolder extends RecyclerView.ViewHolder {
        ItemBluetoothBinding binding;

        DeviceHolder(@NonNull ItemBluetoothBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
