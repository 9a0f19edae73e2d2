/*
 * Supplies printer entries to a spinner-style list. The closed view shows only the printer name,
 * using the plain row layout. Dropdown rows use a second layout and colour the name purple when
 * the item reports itself selected, black otherwise. Each call inflates a fresh row and ignores
 * convertView. The selected flag is read at render time, so a redraw reflects its current value.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PrinterModelNew;

public class PrinterAdapter extends ArrayAdapter<PrinterModelNew> {

   private LayoutInflater layoutInflater;
   private Context mContext;
   /**
    * Same list object handed to the ArrayAdapter superclass, which reads it directly, so changes
    * to it are what getItem sees.
    */
   private List<PrinterModelNew> listPrinters;

   public PrinterAdapter(@NonNull Context context, int resource,
                         @NonNull List<PrinterModelNew> objects) {
      super(context, resource, objects);
      layoutInflater = LayoutInflater.from(context);
      listPrinters = objects;
      mContext = context;
   }

   @Override
   public View getDropDownView(int position, @Nullable View convertView,
                               @NonNull ViewGroup parent) {
      // getItem reads the backing list at this position, so the item's selected flag is whatever
      // it holds when the dropdown redraws.
      PrinterModelNew item = getItem(position);
      View view = layoutInflater.inflate(R.layout.item_printer_adapter, parent, false);
      TextView tv = view.findViewById(R.id.tv_item_printer_adapter_name);
      tv.setText(item.getNamePrinter());
      // A selected entry is drawn purple to mark the current choice; all others stay black.
      if (item.isSelected()) {
         tv.setTextColor(mContext.getResources().getColor(R.color.color_purple));
      } else {
         tv.setTextColor(mContext.getResources().getColor(R.color.color_black));
      }
      return view;
   }

   @NonNull
   @Override
   public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      PrinterModelNew item = getItem(position);
      View view = layoutInflater.inflate(R.layout.item_printer_adapter_normal, parent, false);
      TextView tv = view.findViewById(R.id.tv_item_printer_adapter_name);
      tv.setText(item.getNamePrinter());
      return view;
   }

   /**
    * Wraps only the row view passed to RecyclerView.ViewHolder; it adds no fields and no binding
    * logic.
    */
   public class PrinterViewHolder extends RecyclerView.ViewHolder {

      public PrinterViewHolder(@NonNull View view) {
         super(view);
      }
   }
}
