/*
 * Lets the user pick what the second screen shows and stores each choice in SharedPreferenceManage
 * under keys such as Dual_Screen_Type (1 photo, 2 video, 3 reflection) and LINK_MEDIA. onCreate
 * binds the views, builds a ManagerDualScreen, restores the controls from the stored values in
 * setValue and only then attaches the listeners in setEvent, so the restore does not write
 * preferences back. A picked file comes back through the system chooser to onActivityResult, where
 * getPath turns it into a file path and saveData stores it. The run button hands off to
 * ManagerDualScreen.show, which reads the same keys, so the values must be stored before it is
 * pressed.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

/**
 * Màn hình cài đặt chia sẽ dành cho màn hình thứ 2
 */
public class DualScreenSettings extends BaseActivity {
    public static String TAG = "DualScreenSettings";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_dual_screen_display_control)
    Switch swControl;
    @BindView(R.id.lnl_dual_screen_settings_area_type)
    LinearLayout lnlAreaType;
    @BindView(R.id.rd_dual_screen_settings_photo)
    RadioButton rdoPhoto;
    @BindView(R.id.rd_dual_screen_settings_video)
    RadioButton rdoVideo;
    @BindView(R.id.rd_dual_screen_settings_reflection)
    RadioButton rdoReflection;
    @BindView(R.id.lnl_dual_screen_settings_area_link)
    LinearLayout lnlAreaLink;
    @BindView(R.id.tv_dual_screen_settings_link)
    TextView tvLink;
    @BindView(R.id.btn_dual_screen_settings_slect)
    Button btnSelect;
    @BindView(R.id.imv_dual_screen_settings_image_preview)
    ImageView imvImagePreview;
    @BindView(R.id.rdo_dual_screen_display_group)
    RadioGroup rdoGroupType;
    @BindView(R.id.tv_dual_screen_settings_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_dual_screen_settings_guide)
    TextView tvGuide;
    @BindView(R.id.btn_play_video_test)
    Button btnRunScreen;
    @BindView(R.id.sw_dual_screen_display_show_bill)
    Switch swShowBill;
    @BindView(R.id.sw_dual_screen_display_full_image)
    Switch swFullImage;
    @BindView(R.id.lnl_area_select_photo)
    LinearLayout lnlAreaSelectPV;
    /**
     * Request code for the photo chooser; onActivityResult compares against it, so it must differ
     * from requestSelectVideo.
     */
    private int requestSelectPhoto = 1;

    private int requestSelectVideo = 2;
    /**
     * Created once in onCreate and reused by each press of the run button.
     */
    ManagerDualScreen dualScreenManager;

    /***
     * Method lấy intent khởi tạo Activity
     */
    public static Intent getCallingIntent(Context context) {
        // Builds an explicit intent for this activity; the caller starts it.
        Intent calling = new Intent(context, DualScreenSettings.class);
        return calling;
    }

    /**
     * Method lấy đường dẩn của tệp tin
     */
    public String getPath(Uri contentUri) {
        String res = null;
        // Only the MediaStore DATA column is requested; it holds a file-system path for the picked
        // content.
        String[] proj = {MediaStore.Images.Media.DATA};
        // query may return null, which leaves res null.
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing column gives -1 and an empty result makes moveToFirst false; both
                // leave res null, which onActivityResult treats as a failed pick.
                if (column_index >= 0 && cursor.moveToFirst()) {
                    res = cursor.getString(column_index);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the row throws.
                cursor.close();
            }
        } else {
            res = null;
        }
        return res;
    }

    /***
     * Method hiện thị toolbar
     */
    public void initToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar just above makes getSupportActionBar non-null here; the up arrow it
        // enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(
                R.string.text_title_dual_screen_display_settings));
    }

    /***
     * Method bắt sự kiện khi mở màn hình chọn ảnh hoặc video thành công
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is changed or stored.
        if (data == null) {
            return;
        }

        // Both checks below run for every result; the request code decides which branch applies.
        if (requestCode == requestSelectPhoto && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String path = getPath(selectedImage);

            // An empty path keeps the previously stored link and only shows a toast.
            if (!TextUtils.isEmpty(path)) {
                tvLink.setText(path);
                try {
                    // The preview is loaded from the Uri, not the path; if that fails only the
                    // stack trace is printed and the path is still saved below.
                    Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    imvImagePreview.setImageBitmap(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // saveData reads rdoPhoto, so with the photo button checked this stores type 1
                // together with the path.
                saveData(path);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.text_dual_screen_display_select_fail), Toast.LENGTH_LONG).show();
            }
        }
        /**
         * check requestSelectVideo == requestCode : mở màn hình chọn video thành công
         */
        if (requestSelectVideo == requestCode && resultCode == RESULT_OK) {
            // Same path lookup as for photos, but no bitmap is decoded; a fixed drawable serves as
            // the preview.
            Uri selectedImage = data.getData();
            String path = getPath(selectedImage);
            if (!TextUtils.isEmpty(path)) {
                tvLink.setText(path);
                saveData(path);
                imvImagePreview.setVisibility(View.VISIBLE);
                imvImagePreview.setImageResource(R.drawable.image_video_selected2);
                btnRunScreen.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.text_dual_screen_display_select_fail), Toast.LENGTH_LONG).show();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_screen_settings);
        // Must come before initToolbar, setValue and setEvent, which all use the bound view
        // fields.
        ButterKnife.bind(this);
        initToolbar();
        // The manager keeps only the application context; the activity is passed separately to
        // show when presenting.
        dualScreenManager = new ManagerDualScreen(getApplicationContext());
        // setValue runs before setEvent, so the setChecked calls it makes fire no listeners and do
        // not rewrite the stored values.
        setValue();
        setEvent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Method lưu dữ liệu
     */
    public void saveData(String link) {
        // The type follows the radio button, not the request code: photo checked gives 1, anything
        // else gives 2, and the link is stored as given.
        if (rdoPhoto.isChecked()) {
            SharedPreferenceManage.getInstance().putInt("Dual_Screen_Type", 1);
        } else {
            SharedPreferenceManage.getInstance().putInt("Dual_Screen_Type", 2);
        }
        SharedPreferenceManage.getInstance().putString("LINK_MEDIA", link);
        // Any saved link makes the run button available.
        btnRunScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Method set sự kiện cho các switch, nhóm chọn kiểu hiển thị,
     * nút chọn tệp và nút chạy màn hình thứ 2
     */
    public void setEvent() {
        swControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceManage.getInstance().putBoolean("Dual_Screen_Control", true);
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("Dual_Screen_Control", false);
                }
            }
        });
        swShowBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceManage.getInstance().putBoolean("Key_Show_Bill_On_Second_Screen", isChecked);
            }
        });
        rdoGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case rewrites the stored type at once, so switching radio buttons changes
                // what the run button shows even before a file is picked.
                switch (checkedId) {
                    case R.id.rd_dual_screen_settings_photo:
                        tvTitleType.setVisibility(View.VISIBLE);
                        lnlAreaSelectPV.setVisibility(View.VISIBLE);
                        tvTitleType.setText(getString(R.string.text_dual_screen_settings_select_photo));
                        imvImagePreview.setVisibility(View.VISIBLE);
                        // Choosing photo resets to the bundled image: the marker text Default
                        // Image is stored as the link and setValue maps it back to a drawable.
                        tvLink.setText("Default Image");
                        SharedPreferenceManage.getInstance().putInt("Dual_Screen_Type", 1);
                        SharedPreferenceManage.getInstance().putString("LINK_MEDIA", "Default Image");
                        imvImagePreview.setImageResource(R.drawable.image_dual_screen_default);
                        btnRunScreen.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rd_dual_screen_settings_video:
                        tvTitleType.setVisibility(View.VISIBLE);
                        lnlAreaSelectPV.setVisibility(View.VISIBLE);
                        tvTitleType.setText(getString(R.string.text_dual_screen_settings_select_video));
                        imvImagePreview.setVisibility(View.GONE);
                        tvLink.setText("");
                        // The type is written as 2 here with an empty link until a video is picked.
                        SharedPreferenceManage.getInstance().putInt("Dual_Screen_Type", 2);
                        SharedPreferenceManage.getInstance().putString("LINK_MEDIA", "");
                        btnRunScreen.setVisibility(View.GONE);
                        break;
                    // Reflection writes only the type, leaving LINK_MEDIA as it was, and hides the
                    // file area and the run button; ManagerDualScreen.show does nothing for type
                    // 3.
                    case R.id.rd_dual_screen_settings_reflection:
                        tvTitleType.setVisibility(View.GONE);
                        imvImagePreview.setVisibility(View.GONE);
                        lnlAreaSelectPV.setVisibility(View.GONE);
                        btnRunScreen.setVisibility(View.GONE);
                        SharedPreferenceManage.getInstance().putInt("Dual_Screen_Type", 3);
                        break;
                }
            }
        });
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any selection other than photo opens the video chooser under requestSelectVideo.
                if (rdoPhoto.isChecked()) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser result comes back in onActivityResult under this request code.
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.text_dual_screen_settings_select_photo)), requestSelectPhoto);
                } else {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.text_dual_screen_settings_select_video)), requestSelectVideo);
                }
            }
        });
        btnRunScreen.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // show reads Dual_Screen_Type and LINK_MEDIA at the moment of the click, so it
                // uses whatever this screen last stored.
                dualScreenManager.show(DualScreenSettings.this);
            }
        });
        swFullImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceManage.getInstance().putBoolean("Key_Full_Image_Dual_Screen", isChecked);
            }
        });
    }

    /**
     * Method set giá trị cho các trường nhập liệu, hiện tượng chọn ảnh hoặc video đã chọn
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setValue() {
        // Both preference reads default to false when the key was never written.
        if (SharedPreferenceManage.getInstance().getBoolean("Key_Show_Bill_On_Second_Screen", false)) {
            swShowBill.setChecked(true);
        } else {
            swShowBill.setChecked(false);
        }
        swFullImage.setChecked(SharedPreferenceManage.getInstance().getBoolean("Key_Full_Image_Dual_Screen", false));
        if (SharedPreferenceManage.getInstance().getBoolean("Dual_Screen_Control", false) == false) {
            swControl.setChecked(false);
        } else {
            swControl.setChecked(true);
        }
        // The type area is always shown; the branches below only choose the file area, preview and
        // run button.
        lnlAreaType.setVisibility(View.VISIBLE);
        // Type 1 photo, 2 video, 3 reflection; any other value falls to the last branch, which
        // writes photo defaults back.
        String link = SharedPreferenceManage.getInstance().getString("LINK_MEDIA");
        int type = SharedPreferenceManage.getInstance().getInt("Dual_Screen_Type");
        if (type == 1) {
            rdoPhoto.setChecked(true);
            tvLink.setText(link);
            tvTitleType.setText(getString(R.string.text_dual_screen_settings_select_photo));
            // The marker Default Image stands for the bundled drawable; any other link is decoded
            // as a file path, and a failed decode leaves the preview empty.
            if (link.contains("Default Image")) {
                imvImagePreview.setImageResource(R.drawable.image_dual_screen_default);
            } else {
                Bitmap myBitmap = BitmapFactory.decodeFile(link);
                imvImagePreview.setImageBitmap(myBitmap);
            }
            imvImagePreview.setVisibility(View.VISIBLE);
            btnRunScreen.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvTitleType.setText(getString(R.string.text_dual_screen_settings_select_video));
            rdoVideo.setChecked(true);
            tvLink.setText(link);
            // An empty link means video was chosen but no file picked yet, as the radio handler
            // stores it; the run button is still shown.
            if (!TextUtils.isEmpty(link)) {
                imvImagePreview.setImageResource(R.drawable.image_video_selected2);
                imvImagePreview.setVisibility(View.VISIBLE);
            } else {
                imvImagePreview.setVisibility(View.GONE);
            }
            btnRunScreen.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tvTitleType.setVisibility(View.GONE);
            imvImagePreview.setVisibility(View.GONE);
            lnlAreaSelectPV.setVisibility(View.GONE);
            btnRunScreen.setVisibility(View.GONE);
            rdoReflection.setChecked(true);
        } else {
            // For an unknown type, stores type 1 with the Default Image marker so later reads and
            // ManagerDualScreen.show find a photo setup.
            tvTitleType.setText(getString(R.string.text_dual_screen_settings_select_photo));
            SharedPreferenceManage.getInstance().putInt("Dual_Screen_Type", 1);
            SharedPreferenceManage.getInstance().putString("LINK_MEDIA", "Default Image");
            rdoPhoto.setChecked(true);
            tvLink.setText("Default Image");
            imvImagePreview.setImageResource(R.drawable.image_default_adv);
            imvImagePreview.setVisibility(View.VISIBLE);
            btnRunScreen.setVisibility(View.VISIBLE);
        }
    }
}
