package vn.valbetia.servicehour.task.print.sunmi_printer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;

import androidx.annotation.RequiresApi;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player.ScreenManager;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.ImageDisplay;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.VideoDisplay;

/**
 * Class quản lý 2 màn hình
 */
public class ManagerDualScreen {
    /**
     * At most one image and one video presentation are referenced. Each call to show replaces the
     * reference.
     */
    private VideoDisplay videoDisplay = null;
    private ImageDisplay imageDisplay = null;
    private ScreenManager screenManager;
    private Display display;
    Context context;

    public ManagerDualScreen(Context context) {
        screenManager = ScreenManager.getInstance();
        this.context = context;
        // The presentation display code needs API 17. On older devices display stays null and show
        // builds nothing.
        if (Build.VERSION.SDK_INT >= 17) {
            initScreen();
        }
    }

    /**
     * Method khởi tạo 2 màn hình
     */
    @RequiresApi(api = 17)
    private void initScreen() {
        screenManager.init(context);
        // The display stored here may be null. show checks it before creating a presentation.
        setDisplay(screenManager.getPresentationDisplays());
    }

    /**
     * Method đóng nội dung đang hiển thị trên màn hình thứ 2
     */
    public void dismiss() {
        // Chooses by the type stored now, not the type used when shown. Types 2 and 3 go to the
        // video presentation and every other value to the image one.
        int type = SharedPreferenceManage.getInstance().getInt("Dual_Screen_Type");
        if (type != 2 && type != 3) {
            if (imageDisplay != null) {
                if (Build.VERSION.SDK_INT >= 17) {
                    imageDisplay.dismiss();
                }
            }
        } else {
            if (videoDisplay != null) {
                if (Build.VERSION.SDK_INT >= 17) {
                    videoDisplay.dismiss();
                }
            }
        }
    }

    /**
     * Getter: Thiết bị màn hình thứ 2
     */
    public Display getDisplay() {
        return display;
    }

    /**
     * Method ẩn thành phần hiển thị
     */
    public void hide() {
        // Same choice as dismiss: types 2 and 3 hide the video presentation and any other value
        // the image one.
        int type = SharedPreferenceManage.getInstance().getInt("Dual_Screen_Type");
        if (type != 2 && type != 3) {
            if (imageDisplay != null) {
                if (Build.VERSION.SDK_INT >= 17) {
                    imageDisplay.hide();
                }
            }
        } else {
            if (videoDisplay != null) {
                if (Build.VERSION.SDK_INT >= 17) {
                    videoDisplay.hide();
                }
            }
        }
    }

    /**
     * Setter: Thiết bị màn hình thứ 2
     */
    public void setDisplay(Display display) {
        this.display = display;
    }

    @RequiresApi(api = 17)
    public void show(Activity activity) {
        int type = SharedPreferenceManage.getInstance().getInt("Dual_Screen_Type");
        if (type == 1) {
            // Without a display no new presentation is built, but one created by an earlier call
            // is shown again.
            if (getDisplay() != null) {
                if (imageDisplay != null) {
                    imageDisplay.dismiss();
                }
                imageDisplay = new ImageDisplay(activity, getDisplay());
            }
            if (imageDisplay != null) {
                imageDisplay.show();
            }
        } else if (type == 2) {
            if (getDisplay() != null) {
                // The video path is read from LINK_MEDIA at call time.
                if (videoDisplay != null) {
                    videoDisplay.dismiss();
                }
                videoDisplay = new VideoDisplay(activity, getDisplay(), SharedPreferenceManage.getInstance().getString("LINK_MEDIA"));
            }


            if (videoDisplay != null) {
                videoDisplay.show();
            }
        } else if (type == 3) {
            // Chế độ phản chiếu: không tạo presentation riêng
        } else {
            // Unknown types fall back to the image presentation, matching the photo default in
            // DualScreenSettings.setValue.
            if (getDisplay() != null) {
                if (imageDisplay != null) {
                    imageDisplay.dismiss();
                }
                imageDisplay = new ImageDisplay(activity, getDisplay());
            }
            if (imageDisplay != null) {
                imageDisplay.show();
            }
        }
    }

}
