/*
 * Runs the login screen: it takes a username and password from the form, or from the launching
 * intent's extras. It passes them, with the device's ANDROID_ID stored in the static deviceId, to
 * a new PushManager and starts it with StartPushNotification. Several fields are static so other
 * classes can reach the current screen and its progress dialog: context, view, dialogProgress,
 * deviceId, isLoginOn and isLoggedIn. onCreate must have run before showProgress, or those fields
 * are still null. Other controls open the language, registration and password screens, or an
 * external chat app.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.romainpiel.shimmer.ShimmerTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.gcm.PushManager;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.utils.AskPermissionUtils;
import vn.valbetia.servicehour.presentation.view.adapter.WorkShiftAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.LoginUtils;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.convert.LanguageResources;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;

/**
 * Also listens for work-shift picks: the chosen shift is saved to the app config preferences and
 * the dialog field, if set, is dismissed.
 */
public class LoginActivity extends BaseActivity implements WorkShiftAdapter.OnItemShiftClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Name of the private preferences file that onCreate opens into sharedPreferences and editor.
     */
    public static final String KEY_SHARED = "vn.mobitouch.login";

    public static String KEY_LOGIN = "vn.mobitouch.boolean";

    /**
     * Set to true by onCreate; nothing in this class sets it back to false.
     */
    public static boolean isLoginOn = false;

    /**
     * Cleared at the very start of onCreate, before the superclass runs, so every new login screen
     * starts as logged out.
     */
    public static boolean isLoggedIn = false;

    Button btnDangNhap;

    ShimmerTextView btnForgetPassword;

    protected Button btnCreateNew;

    private SharedPreferences sharedPreferences, mServiceShare;

    private String username, password;

    private ConnectionDetector cd;

    private Dialog dialog;

    // flag for Internet connection status
    private boolean isInternetPresent = false;

    private SharedPreferences.Editor editor;

    /**
     * ANDROID_ID from Settings.Secure, read again before each login attempt and before opening
     * shop registration; it is static, so other classes can read it.
     */
    public static String deviceId;

    @BindView(R.id.linear_customer_service)
    RelativeLayout rlCallService;

    private static ProgressDialog dialogProgressCheck;

    /*
     * Progress dialog shown while logging in
     * */
    public static ProgressDialog dialogProgress;

    /**
     * Editor on the service info preferences file; it is static and replaced by each onCreate.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * Point at the most recently created login screen and its root view; each new instance
     * overwrites them.
     */
    public static Context context;
    public static View view;
    private static FragmentManager fragmentManager;
    EditText edtPassword;
    EditText edtUsername;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ic_whatsapp)
    ImageView ivWhatsapp;

    /**
     * Builds an explicit intent with no extras, so onCreate shows the form instead of logging in
     * automatically.
     */
    public static Intent getCallingIntent(Context context) {
        AppLog.info(TAG, "getCallingIntent");
        Intent callingIntent = new Intent(context, LoginActivity.class);
        return callingIntent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        isLoggedIn = false;

        AppLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        isLoginOn = true;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A version code of 0 is not written, so the stored value keeps its previous contents.
        int vesionCode = AppUtils.getVesionApp(this);
        if (vesionCode != 0) {
            SharedPreferenceManage.getInstance().putInt("Key_Current_Vesion_App", vesionCode);
        }
        RefreshAllOrder.init();
        TextView chooseLanguage = (TextView) findViewById(R.id.choose_language);
        chooseLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ChooseLanguageActivity.class);
                intent.putExtra("type", "loginactivity");
                startActivity(intent);
            }
        });

        // Shows the name of the language whose code is stored for the account.
        chooseLanguage.setText(GetDataToCommunicate.getLanguageName(LoginActivity.this, GetDataToCommunicate.getLanguageCodeByAccount(LoginActivity.this)));
        // Resets the shop-expired flag each time the login screen is created.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", false);
        btnDangNhap = (Button) findViewById(R.id.btn_login_dangnhap);
        btnCreateNew = (Button) findViewById(R.id.btn_login_create_new_shop);
        btnForgetPassword = (ShimmerTextView) findViewById(R.id.btn_forgetpassword);
        edtPassword = (EditText) findViewById(R.id.edt_login_password);
        edtUsername = (EditText) findViewById(R.id.edt_login_username);

        sharedPreferences = getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mServiceShare = getApplicationContext().getSharedPreferences("vn.mobitouch.service.getinfo", Context.MODE_PRIVATE);
        mEditor = mServiceShare.edit();

        cd = new ConnectionDetector(getApplicationContext());

        // Created before the extras check below, because the auto-login path calls showProgress,
        // which would otherwise meet a null dialog.
        dialogProgress = new ProgressDialog(this, getResources().getString(R.string.dialog_process_login));

        context = this;
        view = getWindow().getDecorView().getRootView();
        fragmentManager = getSupportFragmentManager();

        // The chat icon is visible only when LanguageResources.getType() returns 0.
        if (LanguageResources.getType() == 0) {
            ivWhatsapp.setVisibility(View.VISIBLE);
        } else {
            ivWhatsapp.setVisibility(View.GONE);
        }

        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
            }
        });

        // The keyboard's Done key hides the keyboard and logs in if a username was typed;
        // otherwise it moves focus to the username field. Returning true consumes every editor
        // action, not only Done.
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
                    if (edtUsername.getText().length() > 0) {
                        actionLogin();
                    } else {
                        edtUsername.requestFocus();
                    }
                }

                return true;
            }
        });

        btnDangNhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the foreground-service permission, then calls actionLogin as soon as
                // that call returns.
                new AskPermissionUtils().askForegroundServicePermission(LoginActivity.this);
                actionLogin();
            }
        });

        btnCreateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                startActivity(new Intent(LoginActivity.this, RegisterShopActivity.class));
            }
        });

        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });

        rlCallService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Auto-login: if the launching intent carries both USER_NAME and PASSWORD, and neither is
        // empty, the login starts with them at once. If either is missing or empty, the form is
        // left for manual entry.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            username = extras.getString("USER_NAME");
            password = extras.getString("PASSWORD");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {

                showProgress();

                deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                // get Internet status
                isInternetPresent = cd.isConnectingToInternet();

                // Clears the stored shop expiry date before the login starts, as actionLogin also
                // does.
                SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.shopExpriceDate", "");

                // Uses the same "0" first argument and false flag as actionLogin, so both paths
                // start the login the same way.
                new PushManager("0", username, password, getBaseContext(), this, getSupportFragmentManager(), false).StartPushNotification();

            }
        }

        AskPermissionUtils askPermissionUtils = new AskPermissionUtils();
        // The storage permission is requested on every creation, after any auto-login has been
        // started.
        askPermissionUtils.askWriteExternalStoragePermission(LoginActivity.this);
    }

    /**
     * Static, so other classes can show the dialog. Exceptions are logged, not thrown, so a call
     * before onCreate has set dialogProgress only logs an error.
     */
    public static void showProgress() {
        try {
            dialogProgress.showDialog();
        } catch (NullPointerException e) {
            Log.e("ERROR", "NullPointerException in show progress" + e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chat with the fixed number in the app whose package is whatpId. If that package is
     * absent, it shows a toast and opens the package's store page. If the chat screen cannot be
     * resolved, nothing happens.
     */
    private void openWhatsApp() {
        String whatpId = "com.whatsapp";
        String numberPhone = "15550100000";

        // Check if whatsapp is installed or not
        if (whatsappInstalledOrNot(whatpId)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(whatpId, "com.whatsapp.Conversation"));
            // The jid extra is the number with separators stripped, followed by the app's user
            // domain suffix.
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators(numberPhone) + "@s.whatsapp.net");
            // check that the conversation screen can be opened
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The market URI opens the store page for the package; if startActivity fails, for
            // example because no store app exists, the error is caught and printed.
            Uri uri = Uri.parse("market://details?id=" + whatpId);
            Intent unknownAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            CustomToast.customToast(this, MyApp.getAppContext().getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT);
            try {
                startActivity(unknownAppIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when getPackageInfo finds the package and false on NameNotFoundException; the
     * argument is a package name.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Validates the form and starts a login. The progress dialog is shown first and is cancelled
     * here only when validation fails; on success it is left showing. Only the username is
     * trimmed: "  a  " and " b " are sent as "a" and " b". The username is checked first, so when
     * both fields are empty only the account error is shown.
     */
    public void actionLogin() {
        // Cleared on every attempt, including one that then fails validation.
        SharedPreferenceManage.getInstance().putBoolean("first_login_account", false);
        showProgress();
        if (edtUsername.getText().toString() != null && !edtUsername.getText().toString().equals("")) {
            if (edtPassword.getText().toString() != null && !edtPassword.getText().toString().equals("")) {
                // Get the device id
                deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                String inputUsername = edtUsername.getText().toString().trim();
                String inputPassword = edtPassword.getText().toString();
                // get Internet status
                isInternetPresent = cd.isConnectingToInternet();
                SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.shopExpriceDate", "");
                new PushManager("0", inputUsername, inputPassword, getBaseContext(), this, getSupportFragmentManager(), false).StartPushNotification();
            } else {
                CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.error_input_pass), Toast.LENGTH_SHORT);
                LoginUtils.cancelProgress(dialogProgress);
            }

        } else {
            CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.error_input_account), Toast.LENGTH_SHORT);
            LoginUtils.cancelProgress(dialogProgress);
        }
    }

    /**
     * Opens a chat with the page id from resources through the fb-messenger user URI. If no
     * installed app handles that URI, it shows an attention dialog asking the user to install one.
     */
    @OnClick(R.id.ic_messsager_face)
    public void onClickMessager() {

        String idFacePage = MyApp.getAppContext().getResources().getString(R.string.id_messenger_facebook);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("fb-messenger://user/" + idFacePage));
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AttentionDialog.show(getSupportFragmentManager(), MyApp.getAppContext().getResources().getString(R.string.attention), MyApp.getAppContext().getResources().getString(R.string.please_install_messenger));
        }
    }

    /**
     * Stores the picked shift's id and name with commit, which writes synchronously, and then
     * dismisses the dialog.
     */
    @Override
    public void onItemClickedListener(WorkShiftModel value) {
        SharedPreferences shiftIdPreference = getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shiftIdPreference.edit();
        editor.putString("vn.mtouch.login.shift.id", value.getWorkShiftId());
        editor.putString("vn.mtouch.login.shift.name", value.getName());
        editor.commit();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
