/*
 * Shows an image to customers on a secondary display. After the layout is set, the views are
 * bound, and then the stored media path and a full-screen flag from shared preferences decide
 * which views are visible and which image goes where. A blank path, or one containing "Default
 * Image", shows the bundled default drawable. Any other path is loaded from disk with Picasso. In
 * full-screen mode only the large image view shows; otherwise a smaller image sits beside the shop
 * name and a welcome line.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.print.sunmi_printer.BasePresentation;

public class ImageDisplay extends BasePresentation {

    @BindView(R.id.iv_image_display_image)
    ImageView ivImageDisplay;

    @BindView(R.id.tv_image_display_name_shop)
    TextView tvNameShop;

    @BindView(R.id.tv_image_display_wellcome)
    TextView tvWelCome;

    @BindView(R.id.iv_image_display_full_image)
    ImageView ivFullImage;

    /**
     * The outer context is kept so the welcome string can be resolved after the layout is built.
     */
    Context context;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public ImageDisplay(Context outerContext, Display display) {
        super(outerContext, display);
        this.context = outerContext;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.image_display);
        // Binding has to follow setContentView, because the generated binder looks up the views in
        // the window's decor view.
        ButterKnife.bind(this);
        String linkMedia = SharedPreferenceManage.getInstance().getString("LINK_MEDIA");
        if (linkMedia.contains("Default Image") || TextUtils.isEmpty(linkMedia)) {
            boolean isFullSecondScreenDisplay = SharedPreferenceManage.
                    getInstance().getBoolean("Key_Full_Image_Dual_Screen", false);
            if (isFullSecondScreenDisplay) {
                ivImageDisplay.setVisibility(View.GONE);
                tvWelCome.setVisibility(View.GONE);
                tvNameShop.setVisibility(View.GONE);
                ivFullImage.setImageResource(R.drawable.image_dual_screen_default);

            } else {
                ivImageDisplay.setVisibility(View.VISIBLE);
                tvWelCome.setVisibility(View.VISIBLE);
                tvNameShop.setVisibility(View.VISIBLE);
                ivImageDisplay.setImageResource(R.drawable.image_dual_screen_default);
            }
        } else {
            // These sizes come from system resources, not from the Display passed to the
            // constructor.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int scrrenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

            boolean isFullSecondScreenDisplay = SharedPreferenceManage.getInstance().getBoolean("Key_Full_Image_Dual_Screen", false);
            if (isFullSecondScreenDisplay) {
                ivImageDisplay.setVisibility(View.GONE);
                tvWelCome.setVisibility(View.GONE);
                tvNameShop.setVisibility(View.GONE);
                try {
                    // The whole file is decoded only to compare its width and height. A null
                    // result makes getWidth throw, and the catch then falls back to the boxed
                    // load.
                    Bitmap bitmap = BitmapFactory.decodeFile(linkMedia);
                    // A landscape image that is taller than the screen is fitted inside the screen
                    // box. Otherwise it is scaled to screen width with height 0, which Picasso
                    // treats as keeping the aspect ratio; for example, 1600x900 on a 1920x1080
                    // screen becomes 1920x1080.
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        if (bitmap.getHeight() > scrrenHeight) {
                            Picasso.get().load("file://" + linkMedia).resize(screenWidth, scrrenHeight).centerInside()
                                    .into(ivFullImage);
                        } else Picasso.get().load("file://" + linkMedia).resize(screenWidth, 0)
                                .into(ivFullImage);

                    } else {
                        // A portrait or square image that is wider than the screen gets the boxed
                        // fit. Otherwise it is scaled to full screen height, keeping its aspect
                        // ratio.
                        if (bitmap.getWidth() > screenWidth) {
                            Picasso.get().load("file://" + linkMedia).resize(screenWidth, scrrenHeight).centerInside()
                                    .into(ivFullImage);
                        } else Picasso.get().load("file://" + linkMedia).resize(0, scrrenHeight)
                                .into(ivFullImage);
                    }
                } catch (Exception E) {
                    //if loan ảnh lỗi
                    Picasso.get().load("file://" + linkMedia).resize(screenWidth, scrrenHeight).centerInside()
                            .into(ivFullImage);
                }
            } else {
                ivImageDisplay.setVisibility(View.VISIBLE);
                tvWelCome.setVisibility(View.VISIBLE);
                tvNameShop.setVisibility(View.VISIBLE);
                // In split mode the image is bounded to half the screen width, so the text views
                // keep their room.
                Picasso.get().load("file://" + linkMedia).resize(screenWidth / 2, scrrenHeight).centerInside()
                        .into(ivImageDisplay);
            }
        }
        String nameShop = SharedPreferenceManage.getInstance().getString("SHOP_NAME");
        // An empty stored name falls back to a fixed label.
        if (!TextUtils.isEmpty(nameShop)) {
            tvNameShop.setText(nameShop);
        } else {
            tvNameShop.setText("Posapp");
        }
        tvWelCome.setText(context.getResources().getString(R.string.text_image_display_welcome));
    }

    /**
     * Selection changes have no effect on this presentation.
     */
    @Override
    public void onSelect(boolean isSelect) {
    }

}
