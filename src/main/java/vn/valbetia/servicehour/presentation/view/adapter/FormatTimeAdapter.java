/*
 * Lists date/time format choices and shows a check icon on the one whose code matches the saved
 * preference. getView reuses rows through a tagged holder, sets the format name, and reads the
 * saved code with "dd-MM-yyyy" as the default. It compares that code to the row's code ignoring
 * case. The preference is read on every getView, so redrawing the list after it changes moves the
 * check mark.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.FormatTimeModel;

public class FormatTimeAdapter  extends ArrayAdapter<FormatTimeModel> {
    Activity mContext;
    ArrayList<FormatTimeModel> mLstFormatTime ;

    public FormatTimeAdapter(@NonNull Activity context, @NonNull ArrayList<FormatTimeModel> objects) {
        // Resource id 0 is passed because getView inflates its own layout. The same list goes to
        // the superclass, so getItem and getCount see the same data.
        super(context, 0, objects);
        this.mContext = context;
        this.mLstFormatTime = objects;
    }

    @Override
    public int getCount() {
        return mLstFormatTime.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        mViewHolder viewHolder;
        // A new row is inflated and its two child views cached in the tag only when nothing can be
        // recycled; a recycled row reuses the cached views without lookups.
        if(convertView == null)
        {
            viewHolder = new mViewHolder();
            LayoutInflater inflater = mContext.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_format_time,null);
            viewHolder.txtFormatTime = (TextView) convertView.findViewById(R.id.item_format_time_name);
            viewHolder.imgIconCheck = (ImageView) convertView.findViewById(R.id.item_format_time_icon_check);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (mViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        viewHolder.txtFormatTime.setText(""+ mLstFormatTime.get(position).getFormatTimeName());

        String formatTimeLocal = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time","dd-MM-yyyy");
        // The row's format code must be non-null, because equalsIgnoreCase is called on it. Case
        // is ignored, so "DD-MM-YYYY" matches "dd-MM-yyyy".
        if (mLstFormatTime.get(position).getFormatTimeCode().equalsIgnoreCase(formatTimeLocal)) {
            viewHolder.imgIconCheck.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the icon.
            viewHolder.imgIconCheck.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Nullable
    @Override
    public FormatTimeModel getItem(int position) {
        // Delegates to ArrayAdapter, which indexes the same list given to the constructor.
        return super.getItem(position);
    }

    /**
     * Cache of a row's two child views, stored in the row's tag so recycled rows skip
     * findViewById.
     */
    class mViewHolder{
        TextView txtFormatTime;
        ImageView imgIconCheck;
    }
}
