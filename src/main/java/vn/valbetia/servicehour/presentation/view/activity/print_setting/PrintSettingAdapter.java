/*
 * Shows one row per printer setting in a RecyclerView. The list is swapped as a whole through
 * setItems, and getItems gives upload its data. Binding a row turns the stored codes into labels:
 * the paper size number becomes a fixed or custom size text, name and type become indexes into two
 * string-array resources, and status picks one of two icons.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PrintSettingAdapter extends RecyclerView.Adapter<PrintSettingAdapter.MyViewHolder> {

    /**
     * Being static, one lock is shared by every instance of this adapter; it guards the list
     * reference in getItemCount, getItems and setItems.
     */
    private static final Object LOCK = new Object();
    private List<PrintSetting> mList;
    private Context mContext;
    /**
     * Labels indexed by the numeric type string; entry 0 is also used when type is empty.
     */
    private String[] mListPrintConnect;
    /**
     * Device names indexed by the numeric name string.
     */
    private String[] mListDeviceName;

    public PrintSettingAdapter(Context mContext, List<PrintSetting> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mListPrintConnect = mContext.getResources().getStringArray(R.array.type_name_printers);
        mListDeviceName = mContext.getResources().getStringArray(R.array.list_device_printer_name);
    }

    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            return CollectionUtils.isEmpty(mList) ? 0 : mList.size();
        }
    }

    /**
     * Returns the live list, not a copy, so a later setItems clears what the caller holds.
     */
    public List<PrintSetting> getItems() {
        synchronized (LOCK) {
            return mList;
        }
    }

    public void setItems(List<PrintSetting> list) {
        synchronized (LOCK) {
            // The old list is cleared before it is replaced; if it is the same list as the one
            // passed in, the new list ends up empty.
            if (!CollectionUtils.isEmpty(mList)) {
                mList.clear();
            }
            mList = list;
        }
        // Called outside the lock; it must run on the UI thread, which the activity ensures by
        // posting.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PrintSetting temp = mList.get(position);
        int key = GetDataToCommunicate.parseStringToIntDefaultZero(temp.getPaperSize());
        // Only 72, 63 and 48 have fixed labels. For example, a stored "50" gives key 50 and the
        // text "50mm " followed by the custome string.
        if (key == 72) {
            holder.tvPager.setText(mContext.getResources().getString(R.string.paper_size_80));
        } else if (key == 63) {
            holder.tvPager.setText(mContext.getResources().getString(R.string.paper_size_80_bixolon));
        } else if (key == 48) {
            holder.tvPager.setText(mContext.getResources().getString(R.string.paper_size_57));
        } else {
            holder.tvPager.setText(key+"mm "+mContext.getResources().getString(R.string.custome));
        }
        holder.tvIp.setText(temp.getMac());
        try {
            // A name that is not a number, or is outside the array, throws; the catch then shows
            // the raw name instead.
            holder.tvType.setText(mListDeviceName[Integer.parseInt(temp.getName())]);
        } catch (Exception e) {
            holder.tvType.setText(temp.getName());
        }
        if (temp.getType().isEmpty()) {
            holder.tvName.setText(mListPrintConnect[0]);
        } else {
            int nameOutput = GetDataToCommunicate.parseStringToIntDefaultZero(temp.getType());
            // An out-of-range index, for example 7 when the array has fewer entries, shows "Unknow
            // type 7".
            if (nameOutput < mListPrintConnect.length && nameOutput >= 0)
                holder.tvName.setText(mListPrintConnect[nameOutput] + " ");
            else
                holder.tvName.setText("Unknow type " + nameOutput);
        }


        // Only status 1 gets the "on" icon; every other value gets the plain printer icon.
        if (mList.get(position).getStatus() == 1)
            Picasso.get().load(R.drawable.ic_printer_on).centerInside().fit().into(holder.imgPrintStatus);
        else {
            Picasso.get().load(R.drawable.ic_print_48pt_3x).centerInside().fit().into(holder.imgPrintStatus);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_printer_setting, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_printer_name)
        TextView tvName;
        @BindView(R.id.tv_printer_connect)
        TextView tvType;
        @BindView(R.id.tv_printer_ip)
        TextView tvIp;
        @BindView(R.id.tv_printer_pager_size)
        TextView tvPager;
        @BindView(R.id.img_print_setting)
        ImageView imgPrintStatus;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view, so each holder keeps direct
            // references and skips repeated lookups.
            ButterKnife.bind(this, view);
        }
    }

}
