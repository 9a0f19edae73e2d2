/*
 * Fills a RecyclerView with one image per string in the given list, treating each string as a
 * local file path. Each row is inflated from a layout holding a single ImageView. Picasso loads
 * that file, scaled to 350 by 350 pixels, into the row's image.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import vn.valbetia.servicehour.R;

public class ReportSettingAdapter extends RecyclerView.Adapter<ReportSettingAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Stored as passed, not copied, so changes the caller makes to this list change what the
     * adapter reports and binds.
     */
    private List<String> mList;


    private void loadImage(ImageView img, String absolutePath) {
        File imgFile = new File(absolutePath);
        // The fixed 350 by 350 resize shrinks or stretches each image to that size whatever its
        // original size.
        Picasso.get().load(imgFile).resize(350,350).into(img);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPhoto = (ImageView) itemView.findViewById(R.id.image_item_report_setting);
        }
    }
    public ReportSettingAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String url = mList.get(position);
        //Loading image from file path into imageView
        loadImage(holder.mPhoto, url);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image_report_set,parent,false);
        return new MyViewHolder(itemView);
    }

}
