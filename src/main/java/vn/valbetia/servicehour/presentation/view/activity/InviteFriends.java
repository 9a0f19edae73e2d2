/*
 * Invitation screen. On create it asks for the contacts permission if not already granted, binds
 * views, fills the email field from the login preferences and wires the share button. The share
 * button opens a bottom sheet with four options: SMS or email through DialogFragmentShareAction, a
 * direct send to one app picked by its package name when installed, or the system chooser with
 * plain text. actionCheck validates the email field, showing a dialog when it is empty and a toast
 * when the format check fails.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentShareAction;

public class InviteFriends extends BaseActivity {

    /**
     * Request code passed with the contacts permission request.
     */
    static int REQUEST_READ_CONTACTS = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_invitefriends_email)
    EditText edtEmail;
    @BindView(R.id.btn_share_invitefriend)
    Button btnShare;

    Boolean checkResult = false;

    public static Intent getCallingIntent(Context context){
        return new Intent(context, InviteFriends.class);
    }

    /**
     * Returns false after showing feedback to the user. For example, "  " trims to empty and shows
     * the dialog, while "abc" fails the format check and shows the toast.
     */
    public Boolean actionCheck(){
        String email = edtEmail.getText().toString().trim();
        if(email.length()<1){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.text_title_dialog_check_empty))
                    .setMessage(getString(R.string.text_content_dialog_check_empty));
            builder.setPositiveButton(getString(R.string.ok), null);
            builder.show();
            return false;
        }else if(!checkValidEmail(email)){
            Toast.makeText(getApplicationContext(), getString(R.string.text_content_alert_check_valid_email), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds and shows a fresh bottom sheet on each call.
     */
    public void actionShare(){
        BottomSheetDialog dialogBottomSheetShare = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_select_share_type, null);
        dialogBottomSheetShare.setContentView(view);

        LinearLayout btnSmsShare = view.findViewById(R.id.btn_invitefriends_share_messages);
        btnSmsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog goes on the back stack, and the sheet is dismissed only for the
                // SMS and email options.
                DialogFragmentShareAction newFragment = DialogFragmentShareAction.newInstance(DialogFragmentShareAction.TYPE_PHONE);
                newFragment.show(getSupportFragmentManager().beginTransaction()
                        .addToBackStack("DialogFragmentShareAction"), newFragment.getTag());
                dialogBottomSheetShare.dismiss();
            }
        });

        LinearLayout btnMailShare = view.findViewById(R.id.btn_invitefriends_email);
        btnMailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragmentShareAction newFragment = DialogFragmentShareAction.newInstance(DialogFragmentShareAction.TYPE_EMAIL);
                newFragment.show(getSupportFragmentManager().beginTransaction()
                        .addToBackStack("DialogFragmentShareAction"), newFragment.getTag());
                dialogBottomSheetShare.dismiss();
            }
        });

        LinearLayout btnShareWithFB = view.findViewById(R.id.btn_share_with_facebook);
        btnShareWithFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PackageManager pm = getPackageManager();
                boolean app_installed;
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry. That null is treated as not installed.
                Intent intent = pm.getLaunchIntentForPackage("com.facebook.katana");
                if (intent != null) {
                    app_installed = true;
                } else {
                    app_installed = false;
                }

                if(app_installed){
                    //Start sharing content
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // setPackage sends the ACTION_SEND with its fixed title and text straight to
                    // that one app, with no chooser.
                    sendIntent.setPackage("com.facebook.katana");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "Tiêu đề");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Nội dung");
                    startActivity(sendIntent);

                }else{
                    Toast.makeText(getApplicationContext(), getString(R.string.facebook_app_has_not_been_installed), Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout btnOtherApp = view.findViewById(R.id.btn_invitefriends_other_app);
        btnOtherApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser lists every app that accepts plain-text ACTION_SEND, with a fixed
                // subject and body.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Chia sẻ khuyến mãi");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Nội dung cần chia sẻ");
                startActivity(Intent.createChooser(sharingIntent, "Chọn ứng dụng muốn chia sẻ"));
            }
        });
        dialogBottomSheetShare.show();
    }

    public boolean checkValidEmail(String email){

        return email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
    }


    public void intitToolBar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.text_title_invite_friend));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The annotation is needed because Activity.requestPermissions is called directly, and that
     * method exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // Requested before ButterKnife.bind runs. Nothing is asked when the permission is already
        // granted.
        requirePermision();
        ButterKnife.bind(this);
        intitToolBar();
        setValueDefault();
        setEvent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home: onBackPressed(); return true;
        }
        return true;
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requirePermision(){
        // When Android says a rationale should be shown, an explanation dialog comes first, and
        // the request is made once the dialog is dismissed in any way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.require_permission_read_contact));
                builder.setPositiveButton(getString(R.string.ok), null);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                                REQUEST_READ_CONTACTS);
                    }
                });
                builder.show();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_READ_CONTACTS);
            }
        }
    }

    /**
     * The share button opens the bottom sheet of share options.
     */
    public void setEvent(){
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionShare();
            }
        });
    }

    /**
     * Prefills the field with the email from the login preferences.
     */
    public void setValueDefault(){
        String email = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email");
        edtEmail.setText(email);
    }



}
