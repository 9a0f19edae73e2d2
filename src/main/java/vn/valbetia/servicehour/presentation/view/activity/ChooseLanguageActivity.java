/*
 * Lets the user pick an app language and applies it, in a way that depends on which screen opened
 * it. The "type" intent extra picks the mode. When opened from the splash or welcome screen, a
 * Continue button saves the choice locally and restarts the app. Otherwise a toolbar menu item
 * confirms the choice: it saves locally for the login caller and goes through the server in the
 * default case. List taps only change langCode and the localized captions through changeLanguage,
 * and nothing is saved until a button or menu item is pressed.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.local.model.LanguageModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.ChangeLanguageService;
import vn.valbetia.servicehour.presentation.view.adapter.LanguageAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.CustomerLoading;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ChooseLanguageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_complete)
    Button btnComplete;
    LanguageAdapter mAdapter;
    ArrayList<LanguageModel> mList;
    /**
     * Set once in onCreate from the type extra; changeLanguage reads them to decide whether the
     * Continue caption must follow the selected language.
     */
    boolean isSplashActivityCall = false, isWelcomeActivityCall = false;
    /**
     * Pending selection: it starts as the account's language, changes on each list tap, and is the
     * value every save path stores.
     */
    String langCode;
    String type_call_activity;
    /**
     * First menu item, kept so changeLanguage can retitle it; it stays null when no menu has been
     * inflated.
     */
    MenuItem item;

    @BindView(R.id.listview_language)
    ListView mListViewLanguage;

    @BindView(R.id.rotate_loading_general)
    RotateLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_language));
        // Falls back to an empty string when there are no extras or no type entry, so the
        // equalsIgnoreCase checks below never see null.
        type_call_activity = getIntent().getExtras() != null ? getIntent().getExtras().getString("type","") : "";
        // Splash and welcome callers get a visible Continue button and no back arrow. Any other
        // caller gets a back arrow that just closes the screen, and the button is hidden.
        if (type_call_activity.equalsIgnoreCase("SplashActivity")) {
            isSplashActivityCall = true;
            btnComplete.setVisibility(View.VISIBLE);
        } else if (type_call_activity.equalsIgnoreCase("WelcomeActivity")){
            isWelcomeActivityCall = true;
            btnComplete.setVisibility(View.VISIBLE);
        }else {
            isSplashActivityCall = false;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btnComplete.setVisibility(View.GONE);
        }
        // Both branches store the code, mark that a language was chosen, and restart through
        // setLocale. For other callers the button is hidden, so neither branch runs.
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //change language to choosed
                if (type_call_activity.equalsIgnoreCase("SplashActivity")) {
                    //called from splash activity
                    SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE", langCode);
                    SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.chooseLanguage", true);
                    setLocale(langCode);
                }
                //change language to choosed
                if (type_call_activity.equalsIgnoreCase("WelcomeActivity")) {
                    //called from welcome activity
                    SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE", langCode);
                    SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.chooseLanguage", true);
                    setLocale(langCode);
                }
            }
        });
        mList = new ArrayList<>();
        // Starting from the account's language lets changeLanguage label the screen before any
        // tap.
        langCode = GetDataToCommunicate.getLanguageCodeByAccount(this);
        String[] listLanguageName = getResources().getStringArray(R.array.list_language_name);
        String[] listLanguageCode = getResources().getStringArray(R.array.list_language_code);
        // The icons are read as a TypedArray to get drawables, which is recycled once the loop is
        // done. The loop runs over the names and reads the code and icon at the same index, so
        // those arrays must be at least as long.
        TypedArray listLanguageIcon = getResources().obtainTypedArray(R.array.list_language_icon);
        for (int i = 0; i < listLanguageName.length; i++) {
            LanguageModel languageModel = new LanguageModel();
            languageModel.setLanguage_name(listLanguageName[i]);
            languageModel.setLanguage_code(listLanguageCode[i]);
            languageModel.setIcon(listLanguageIcon.getDrawable(i));
            mList.add(languageModel);
        }
        listLanguageIcon.recycle();
        // Called before the list is shown so the toolbar title already matches langCode on first
        // display.
        changeLanguage();
        mAdapter = new LanguageAdapter(this, R.layout.item_language, mList);
        mListViewLanguage.setAdapter(mAdapter);
        mListViewLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap changes only the pending code and captions. The adapter's clicked position
                // drives the highlight, and notifyDataSetChanged redraws the rows to show it.
                langCode = mAdapter.getItem(position).getLanguage_code();
                mAdapter.setClicked(position);
                mAdapter.notifyDataSetChanged();
                changeLanguage();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm menu is inflated only for callers other than splash and welcome, which use
        // the Continue button instead; returning true shows whatever menu exists.
        if (!type_call_activity.equalsIgnoreCase("SplashActivity") &&
                !type_call_activity.equalsIgnoreCase("WelcomeActivity")) {
            MenuInflater menuInflater = new MenuInflater(this);
            menuInflater.inflate(R.menu.menu_choose_inventory, menu);
            item = menu.getItem(0);
        }
        return true;
    }

    /**
     * Finds langCode's index in the code array and takes the captions at that index from three
     * parallel arrays. For example, if langCode matches the second code, the done, continue and
     * title strings all come from index 1. When no code matches, nothing changes, and each caption
     * array must be at least as long as the code array.
     */
    private void changeLanguage() {
        String[] listLanguageCode = getResources().getStringArray(R.array.list_language_code);
        String[] listChooseBtnDone = getResources().getStringArray(R.array.list_choose_language_done);
        String[] listChooseBtnContinue = getResources().getStringArray(R.array.list_choose_language_continue);
        String[] listChooseTitle = getResources().getStringArray(R.array.list_choose_language_select);
        for (int i = 0; i < listLanguageCode.length; i++) {
            if (langCode.equalsIgnoreCase(listLanguageCode[i])) {
                // item is null until onCreateOptionsMenu inflates the menu, and it is never set
                // for splash and welcome callers.
                if (item != null) {
                    item.setTitle(listChooseBtnDone[i]);
                }
                // The Continue caption is updated only in the modes where the button is shown.
                if (isSplashActivityCall || isWelcomeActivityCall) {
                    btnComplete.setText(listChooseBtnContinue[i]);
                }
                toolbar.setTitle(listChooseTitle[i]);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.finish_menu_choose_inventory) {
            // Login and welcome callers store the code and restart without contacting the server.
            if (type_call_activity.equalsIgnoreCase("loginactivity") ||
                    type_call_activity.equalsIgnoreCase("WelcomeActivity")) {
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE",langCode);
                setLocale(langCode);
            } else if (type_call_activity.equalsIgnoreCase("SplashActivity")) {
                // Splash callers also record that a language was chosen, but here only the locale
                // is applied, without the relaunch that setLocale adds.
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE", langCode);
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.chooseLanguage", true);
                GetDataToCommunicate.changeLocaleLanguage2(langCode, this);
            } else {
                //call API
                final CustomerLoading customerLoading = new CustomerLoading(this);
                customerLoading.show();
                final String token = GetDataToCommunicate.returnToken(this);
                //push api
                final ChangeLanguageService service = new ChangeLanguageService();
                service.sync(token, langCode);
                // The request is queued with enqueue, so the reply arrives later in onResponse or
                // onFailure, after the loading dialog has been shown.
                service.getCallback().enqueue(new Callback<ChangeLanguageModel>() {
                    @Override
                    public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {
                        customerLoading.dissmiss();
                        ChangeLanguageModel model = response.body();
                        // A null body or an unsuccessful HTTP response goes to the retry dialog. A
                        // parsed body whose status is not success only shows a toast and leaves
                        // the settings unchanged.
                        if (model != null && response.isSuccessful()) {
                            // Concatenating with an empty string turns a null status into the text
                            // "null", which then fails the success test instead of throwing.
                            String status = model.getStatus() + "";
                            if (status.equalsIgnoreCase("success")) {
                                // The logged-in account is looked up by the username stored in
                                // preferences. Its language code is updated in the local database
                                // before the preference is written and the app restarts.
                                AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
                                accountModel.setLanguage_code(langCode);
                                WorkWithDb.getInstance().update(accountModel);
                                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE", langCode);
                                setLocale(langCode);
                            } else {
                                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.message_change_language_error), MyApp.getAppContext());
                            }
                        } else {
                            onFailed(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {
                        onFailed(t.getMessage());
                    }

                    // Shared by HTTP errors and network failures: it hides the loader and shows a
                    // dialog that cannot be cancelled by back or an outside tap, offering Skip or
                    // Resend.
                    private void onFailed(String message) {
                        customerLoading.dissmiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseLanguageActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(getResources().getString(R.string.error));
                        builder.setMessage(getResources().getString(R.string.message_error_call_api));
                        // Skip applies the language locally anyway, as if the server had accepted
                        // it.
                        builder.setNegativeButton(getResources().getString(R.string.button_text_skip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE", langCode);
                                setLocale(langCode);
                            }
                        });
                        // Resend calls sync again with the same token and the current langCode.
                        builder.setPositiveButton(getResources().getString(R.string.resend), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                service.sync(token, langCode);
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the locale, then starts the app's launch activity with NEW_TASK and CLEAR_TASK, so
     * the existing task's activities are dropped and the UI is rebuilt in the new language.
     */
    public void setLocale(String lang) {
        GetDataToCommunicate.changeLocaleLanguage2(lang, this);
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
