/*
 * Feeds paper size choices to a spinner-style list, showing each choice's name in a compact closed
 * view and in a drop-down row. The drop-down row shows the entry whose selected flag is set in
 * purple and every other entry in black, so the flags in the backing models decide which row looks
 * current. Both methods inflate a new row on each call and read items through getItem, which reads
 * the list passed to the constructor.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PaperSizeModel;

public class PaperSizeAdapter extends ArrayAdapter<PaperSizeModel> {
    private LayoutInflater layoutInflater;
    private List<PaperSizeModel> listPrinters;
    private Context mContext;
    public PaperSizeAdapter(@NonNull Context context, int resource, @NonNull List<PaperSizeModel> objects) {
        super(context, resource, objects);
        this.layoutInflater = LayoutInflater.from(context);
        this.listPrinters = objects;
        this.mContext = context;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PaperSizeModel printerModel  = getItem(position);
        View view = layoutInflater.inflate(R.layout.item_printer_adapter, parent, false);
        TextView tvName = view.findViewById(R.id.tv_item_printer_adapter_name);
        tvName.setText(printerModel.getNamePaperSize());
        // The flag is read from the model on every call, so updating the flags and calling
        // notifyDataSetChanged changes which row is highlighted.
        if (printerModel.isSelected()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_purple));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
        return view;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PaperSizeModel printerModel = getItem(position);
        View view = layoutInflater.inflate(R.layout.item_printer_adapter_normal, parent, false);
        TextView tvName = view.findViewById(R.id.tv_item_printer_adapter_name);
        tvName.setText(printerModel.getNamePaperSize());
        return view;
    }


}
