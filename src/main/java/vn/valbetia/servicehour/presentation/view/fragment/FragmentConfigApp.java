/*
 * Settings screen that loads stored preferences into switches, a spinner and labels, then writes
 * each user change straight back, through either the fragment's own preferences editor or the
 * SharedPreferenceManage singleton. onCreateView binds the views and fills every control from
 * storage before attaching its listener, so restoring saved state does not fire a write.
 * Destructive actions go through confirmation dialogs: the local order cleanup and the database
 * reset run on AsyncTask background threads and post their results back through the UI handler,
 * while the server-side deletion is gated by the login password and handed to
 * ConfigAppPresenterImpl. The sort, language, first-day and first-time settings open separate
 * dialogs or screens and refresh their labels when those close.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.history_app.HistoryAppActivity;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.ChooseLanguageActivity;
import vn.valbetia.servicehour.presentation.view.activity.setting.config.ConfigAppPresenter;
import vn.valbetia.servicehour.presentation.view.activity.setting.config.ConfigAppPresenterImpl;
import vn.valbetia.servicehour.presentation.view.activity.setting.config.ConfigAppView;
import vn.valbetia.servicehour.presentation.view.dialog.DialogInputTextTitle;
import vn.valbetia.servicehour.presentation.view.dialog.SetFirstDayOfWeekDialog;
import vn.valbetia.servicehour.presentation.view.dialog.setting.SortFoodDiaglog;
import vn.valbetia.servicehour.presentation.view.dialog.setting.SortMenuDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConfigTextConvert;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.Logout;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.convert.EncryptString;
import vn.valbetia.servicehour.task.print.sunmi_printer.DualScreenSettings;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

/**
 * Every control is bound by ButterKnife in onCreateView, so the view fields below are null until
 * that call and must not be used earlier.
 */
public class FragmentConfigApp extends BaseFragment {

    @BindView(R.id.sw_fragment_config_app_show_save_print)
    Switch swSavePrint;

    /**
     * Shown only on the device model matched in actionDualScreenSettings and hidden everywhere
     * else.
     */
    @BindView(R.id.cv_fragment_config_dualscreen)
    CardView cvDualScreenSettings;

    @BindView(R.id.sw_fragment_config_app_show_icon_promotion)
    Switch swShowIconPromotion;

    @BindView(R.id.sw_fragment_config_app_on_off_vibrator)
    Switch mSwichVibrator;
    /**
     * Column-count spinner; the choice is stored both as a list position and as the number it
     * displays.
     */
    @BindView(R.id.spinner_label)
    Spinner spnAmount;
    @BindView(R.id.config_app_clear_data)
    LinearLayout lnClearAllData;
    @BindView(R.id.config_app_clear_order)
    LinearLayout lnClearAllOrder;
    @BindView(R.id.tv_fragment_config_app_payment)
    TextView tvConfigPayment;
    @BindView(R.id.tv_fragment_config_app_ready)
    TextView tvConfigReady;
    @BindView(R.id.tv_fragment_config_app_cancel)
    TextView tvConfigCancel;
    @BindView(R.id.tv_fragment_config_app_merge)
    TextView tvConfigMerge;
    @BindView(R.id.tv_fragment_config_app_owe)
    TextView tvConfigOwe;
    @BindView(R.id.cv_order_ready)
    CardView cvReady;
    @BindView(R.id.cv_order_payment)
    CardView cvPayment;
    /**
     * Arrow icon on the collapsible status card; it points up while the payment and ready cards
     * are shown and down while they are hidden.
     */
    @BindView(R.id.iv_fragment_config_app_enable_disable)
    ImageView ivExpand;

    /**
     * Tapping this card toggles the payment and ready cards through btnCount and setView.
     */
    @BindView(R.id.cv_enable_or_disable)
    CardView cvStatus;
    @BindView(R.id.sw_fragment_config_app_show_logs)
    SwitchCompat switchLogs;
    @BindView(R.id.sw_fragment_config_app_connect)
    Switch mSwitchConnect;
    @BindView(R.id.sw_fragment_config_app_order_was_payment)
    Switch mSwitchPayment;
    @BindView(R.id.sw_fragment_config_app_hide_order_cancel)
    Switch mSwitchCancel;
    @BindView(R.id.sw_fragment_config_app_hide_order_owe)
    Switch mSwitchOwe;
    @BindView(R.id.sw_fragment_config_app_hide_order_merge)
    Switch mSwitchMerge;
    @BindView(R.id.sw_fragment_config_app_hide_order_ready)
    Switch mSwitchHideOrderReady;
    @BindView(R.id.sw_fragment_config_app_setup_font_size)
    Switch mSwitchFontSize;
    @BindView(R.id.sortCategory)
    TextView tvSortCategory;
    @BindView(R.id.sortFood)
    TextView tvSortFood;

    @BindView(R.id.cv_reset_database)
    CardView cvResetDatabase;

    @BindView(R.id.change_language)
    CardView cvChangeLanguage;
    @BindView(R.id.curr_language)
    TextView txtLanguageUse;

    @BindView(R.id.change_format_time)
    CardView cvFormatTime;
    @BindView(R.id.curr_format_time)
    TextView txtFormatTime;

    @BindView(R.id.set_first_time_of_day)
    CardView cvSetFirstTimeOfDay;
    @BindView(R.id.curr_first_time_of_day)
    TextView txtFirstTimeOfDay;
    @BindView(R.id.curr_first_day_of_week)
    TextView txtFirstDayOfWeek;

    /**
     * Entry for local deletion; onCreateView removes it from the layout when permission code "57"
     * is not granted.
     */
    @BindView(R.id.cv_11)
    CardView cvDeleteDataLocal;
    /**
     * Entry for server deletion; onCreateView removes it from the layout when permission code "56"
     * is not granted.
     */
    @BindView(R.id.cv_12)
    CardView cvDeleteDataServer;

    /**
     * Last font size code picked in the font dialog. It stays a field so the OK button can save
     * it, and it keeps its value between dialog openings: pressing OK without touching the radio
     * group saves whatever was picked last, or 0 the first time.
     */
    private int font_size = 0;
    /**
     * Click counter for the status card; an odd value means the next tap expands the cards and an
     * even value means it collapses them. It starts at 1 because the cards start hidden.
     */
    int btnCount = 1;

    /**
     * Editor for the private config preferences, created once in onCreateView and shared by every
     * listener; each change is saved at once with commit().
     */
    private SharedPreferences.Editor editor;
    /**
     * Progress dialog shared by the reset and clear-all actions; clearAllOrders and the reset
     * callbacks show and cancel this same instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Private preferences file holding this screen's switches, column count, first day and the
     * time format read in onResume.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Rebuilt on every successful password check in confirmClearAllOrder, so it always holds the
     * most recent request.
     */
    private ConfigAppPresenter configAppPresenter;

    public static FragmentConfigApp newInstance() {
        return new FragmentConfigApp();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Only called because onViewCreated enables the options menu; it adds the entry that
        // onOptionsItemSelected handles.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_config_app, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_app, container, false);
        ButterKnife.bind(this, view);
        // Created before any listener can need it, because both the reset and clear-all flows call
        // showDialog and cancelDialog on this instance.
        progressDialog = new ProgressDialog(getActivity(), getResources().getString(R.string.dialog_process_delete));
        // Runs right after binding because it only needs the dual-screen card, not the preferences
        // loaded below.
        actionDualScreenSettings();
        sharedPreferences = getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
        txtLanguageUse.setText(GetDataToCommunicate.getLanguageName(getActivity(), GetDataToCommunicate.getLanguageCodeByAccount(getActivity())));
        // The stored first day of week is used as an index into lst_first_day_of_week, with 0
        // selecting the first entry when nothing is saved.
        txtFirstDayOfWeek.setText(getActivity().getResources().getStringArray(R.array.lst_first_day_of_week)[sharedPreferences.getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", 0)]);
        // Shows the raw stored time string, so before any choice the label reads the default
        // "00:00:01".
        txtFirstTimeOfDay.setText(sharedPreferences.getString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01"));

        // The editor must exist before setView and the listeners below, since every switch and the
        // spinner write through it.
        editor = sharedPreferences.edit();
        // Starts with the payment and ready cards collapsed, which matches btnCount starting at 1.
        setView(true);
        setTextView();
        // First-run defaults: while the counter is still 0, the payment and hide-ready flags are
        // written as true. The counter only becomes 1 when the payment or hide-ready switch is
        // toggled, so until then these defaults are rewritten on every creation.
        if (sharedPreferences.getInt("vn.valbetia.servicehour.count.config", 0) == 0) {
            editor.putBoolean("vn.valbetia.servicehour.switch.hide.ready", true);
            editor.putBoolean("vn.valbetia.servicehour.switch.payment", true);
            editor.commit();
        }

        if (!AskForPermission.ask(getActivity().getApplicationContext(), "57")) {
            cvDeleteDataLocal.setVisibility(View.GONE);
        }
        // Kiểm tra quyền được phép xóa dữ liệu khi có internet
        if (!AskForPermission.ask(getActivity().getApplicationContext(), "56")) {
            cvDeleteDataServer.setVisibility(View.GONE);
        }


        // All switches are set from storage here, before their listeners are attached further
        // down, so these setChecked calls do not trigger the commit logic.
        mSwitchPayment.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.payment", true));

        // on/off show log
        switchLogs.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.log", false));

        mSwitchConnect.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.connect", false));
        mSwitchCancel.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.cancel", false));
        mSwitchOwe.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.owe", false));
        mSwitchMerge.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.merge", false));
        mSwitchFontSize.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.font.size", false));
        mSwitchHideOrderReady.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.hide.ready", true));
        swSavePrint.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.save.print.num",
                true));
        swShowIconPromotion.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.icon.promotion",
                false));
        mSwichVibrator.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.on.off.vibrator",
                false));

        // The stored value is the position in the list built below: 0 means "3", 1 means "4", 2
        // means "5".
        // Column choices are the strings "3", "4" and "5" (i + 3).
        String[] list = new String[3];
        for (int i = 0; i < list.length; i++) {
            list[i] = String.valueOf(i + 3);
        }

        // The adapter is built from the three-string list, so the selected position and the
        // displayed number always differ by 3.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.row_spn, list);
        categoryAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        spnAmount.setAdapter(categoryAdapter);
        // Restores the saved position; with no saved value, position 0 shows "3".
        spnAmount.setSelection(sharedPreferences.getInt("vn.valbetia.servicehour.amount.column", 0));
        spnAmount.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
                // Saves the position and also the parsed number, so other readers need not repeat
                // the +3 mapping. For example, choosing the third row stores position 2 and value
                // 5.
                editor.putInt("vn.valbetia.servicehour.amount.column", position);
                editor.putInt("vn.valbetia.servicehour.amount.column.values", Integer.parseInt(parent.getSelectedItem().toString()));
                editor.commit();
            }
        });

        switchLogs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.show.log", isChecked);
            }
        });


        // Parity toggle: with btnCount at 1 the first tap shows the cards and raises the count to
        // 2, the next tap hides them again and raises it to 3, and so on.
        cvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnCount % 2 != 0) {
                    setView(false);
                    ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    btnCount++;
                } else {
                    setView(true);
                    ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    btnCount++;
                }
            }
        });
        // Mirrors the switch into SharedPreferenceManage under the same key used for its initial
        // state.
        swSavePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.save.print.num", true);
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.save.print.num", false);
                }
            }
        });
        swShowIconPromotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.icon.promotion", true);
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.icon.promotion", false);
                }
            }
        });
        mSwichVibrator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.on.off.vibrator", true);
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.on.off.vibrator", false);
                }
            }
        });
        // Toggling payment also sets the first-run counter to 1, which stops onCreateView from
        // rewriting the default flags on later openings.
        mSwitchPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.switch.payment", true);
                    editor.putInt("vn.valbetia.servicehour.count.config", 1);
                    editor.commit();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.switch.payment", false);
                    editor.putInt("vn.valbetia.servicehour.count.config", 1);
                    editor.commit();
                }
                // Refreshes the summary labels so the payment text matches the new switch state.
                setTextView();

            }
        });
        // Cancel, owe and merge are written through the private editor but read back in
        // onCreateView and setTextView through SharedPreferenceManage.
        mSwitchCancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.switch.cancel", true);
                    editor.commit();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.switch.cancel", false);
                    editor.commit();
                }
                setTextView();
            }
        });
        mSwitchOwe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.switch.owe", true);
                    editor.commit();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.switch.owe", false);
                    editor.commit();
                }
                setTextView();
            }
        });
        mSwitchMerge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.switch.merge", true);
                    editor.commit();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.switch.merge", false);
                    editor.commit();
                }
                setTextView();
            }
        });
        // Like the payment switch, this marks first-run setup as done by setting the counter to 1.
        mSwitchHideOrderReady.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.switch.hide.ready", true);
                    editor.putInt("vn.valbetia.servicehour.count.config", 1);
                    editor.commit();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.switch.hide.ready", false);
                    editor.putInt("vn.valbetia.servicehour.count.config", 1);
                    editor.commit();
                }
                setTextView();
            }
        });
        mSwitchConnect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.switch.connect", true);
                    editor.commit();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.switch.connect", false);
                    editor.commit();
                }
            }
        });
        // Turning the switch on saves the flag and opens the size picker; turning it off only
        // clears the flag and leaves the last saved size code in place.
        mSwitchFontSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putBoolean("vn.valbetia.servicehour.font.size", true);
                    editor.commit();
                    showDialog();
                } else {
                    editor.putBoolean("vn.valbetia.servicehour.font.size", false);
                    editor.commit();
                }
            }
        });
        // Local cleanup is checked again with permission code "57" when clicked, even though the
        // card is hidden without it.
        lnClearAllData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AskForPermission.ask(getContext(), "57")) {
                    clearAllOrders();
                } else {
                    AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }

            }
        });
        // Server-side deletion: it needs a network connection first, then permission code "56",
        // and only then asks for the password.
        lnClearAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click toggles the system log flag
                SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.system.SHOW_SYSTEM_LOG", !AppLog.isSystemLogEnabled());

                // The flag is read back right after the write, so MyApp.isShowLog and the toast
                // reflect the stored state. The flip happens on every click, whether or not the
                // deletion goes ahead.
                MyApp.isShowLog = AppLog.isSystemLogEnabled();
                if (MyApp.isShowLog) {
                    CustomToast.customToast("on", getActivity());
                } else {
                    CustomToast.customToast("off", getActivity());
                }

                if (!CheckingInternet.checkingInternet(getContext())) {
                    AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.attention_dialog_title_network));
                } else {
                    if (AskForPermission.ask(getContext(), "56")) {
                        confirmClearAllOrder();
                    } else {
                        AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                    }
                }

            }
        });
        cvResetDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener drives the shared progress dialog: it is shown before the
                // background reset and cancelled once it finishes.
                resetDatabase(getActivity(), getFragmentManager(), new RefreshDatabaseListener() {
                    @Override
                    public void onLoaded() {
                        progressDialog.cancelDialog();
                    }

                    @Override
                    public void onLoading() {
                        progressDialog.showDialog();
                    }
                });
            }
        });
        // Both sort labels follow the same rule: a stored value of 1, which is also the default,
        // shows "self appointed", and any other value shows "by name".
        int categorySorted = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1);
        boolean isSelfAppointedSortMenu = categorySorted == 1;
        int menuSort = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1);
        boolean isSelfAppointedSortFood = menuSort == 1;
        tvSortCategory.setText(isSelfAppointedSortMenu ? getResources().getString(R.string.self_appointed) : getResources().getString(R.string.by_name));
        tvSortFood.setText(isSelfAppointedSortFood ? getResources().getString(R.string.self_appointed) : getResources().getString(R.string.by_name));
        cvChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChooseLanguageActivity.class);
                intent.putExtra("type", "");
                getActivity().startActivity(intent);
            }
        });
        // The click handler is empty; the format label is refreshed in onResume instead.
        cvFormatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cvSetFirstTimeOfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour, minute;
                // Reads the stored "hour:minute:second" string and uses only its first two parts
                // to set the picker's starting time. The initial label in onCreateView reads the
                // private preferences instead of this singleton.
                String[] splitTime = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01").split(":");
                hour = Integer.parseInt(splitTime[0]);
                minute = Integer.parseInt(splitTime[1]);
                ThemeManager.getInstance().getCurrentTheme();
                // The final true argument makes the picker use a 24-hour clock, so hourOfDay
                // ranges from 0 to 23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Values are joined without zero padding; for example, 9:05 is
                                // shown as "9:5" and stored as "9:5:00". The next split and
                                // Integer.parseInt still read 9 and 5 correctly.
                                txtFirstTimeOfDay.setText(hourOfDay + ":" + minute);
                                SharedPreferenceManage.getInstance().putString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", hourOfDay + ":" + minute + ":00");
                            }
                        },
                        hour, minute, true);
                timePickerDialog.setTitle(getActivity().getResources().getString(R.string.title_set_first_time_of_day));
                timePickerDialog.show();
            }
        });


        return view;
    }

    /**
     * Asks for confirmation, then removes three sets of local orders in the background: online
     * orders older than two days, unpaid online orders newer than two days, and orders whose
     * server flag is 0.
     */
    private void clearAllOrders() {
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // onPreExecute runs on the UI thread, so the progress dialog is shown before the
                // deletion starts.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressDialog.showDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            List<OrderModel> listOnline = WorkWithDb.getInstance().getOrdersOnlineBefore2Days();
                            // Each query result is checked for null before deletion, so an empty
                            // query for one set does not stop the others.
                            if (listOnline != null) {
                                DeleteOrderAdvance.deleteOrdersAndItems(getActivity(), listOnline);
                            }
                            List<OrderModel> listOnlineNotPayment = WorkWithDb.getInstance().getOrdersNotPayOnlineAfter2Days();
                            if (listOnlineNotPayment != null) {
                                DeleteOrderAdvance.deleteOrdersAndItems(getActivity(), listOnlineNotPayment);
                            }
                            List<OrderModel> listOffline = WorkWithDb.getInstance().getOrdersBySvFlag(0);
                            if (listOffline != null) {
                                DeleteOrderAdvance.deleteOrdersAndItems(getActivity(), listOffline);
                            }
                            // doInBackground runs off the UI thread, so the dialog and preference
                            // updates are posted to the UI handler.
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_data),
                                                getResources().getString(R.string.message_success_delete_all_order));
                                        // Clears the stored update time after the deletion, so it
                                        // no longer holds the value from before the cleanup.
                                        SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.task.get.time.update", "");
                                        progressDialog.cancelDialog();
                                    } catch (NullPointerException ex) {
                                        progressDialog.cancelDialog();
                                        Log.e("ERROR", "NullPointerException when clear all: " + ex);
                                    } catch (IllegalStateException ex) {
                                        progressDialog.cancelDialog();
                                        Log.e("ERROR", "IllegalStateException when clear all: " + ex);
                                    }
                                }
                            });
                        } catch (IndexOutOfBoundsException ex) {
                            progressDialog.cancelDialog();
                            Log.e("ERROR", "IndexOutOfBoundsException when clear all data order: " + ex);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void nothing) {
                        super.onPostExecute(nothing);
                    }
                }.execute();

                // Dismisses the confirmation dialog through the parent's positive handler while
                // the task runs on its own.
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        // The labels are swapped against the callbacks: "no" is the positive action and "yes" is
        // the negative action, so the deletion above is tied to onNegativeActionClicked.
        builder.message(getResources().getString(R.string.message_question_delete_order)).title(getResources().getString(R.string.confirm)).positiveAction(getResources().getString(R.string.no)).negativeAction(getResources().getString(R.string.yes));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

    /**
     * Callbacks that bracket a database reset: onLoading runs on the UI thread before the work
     * starts, and onLoaded runs after it ends or fails.
     */
    public interface RefreshDatabaseListener {
        void onLoading();

        void onLoaded();
    }

    /**
     * Static so that it uses only the context, manager and listener it is given, not any fragment
     * fields. After a confirmed reset it logs the user out.
     */
    private static void resetDatabase(Context context, FragmentManager manager, RefreshDatabaseListener listener) {
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        listener.onLoading();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // On success, the UI-thread post always calls onLoaded before logOut,
                            // and the catch below repeats the same pair, so any exception still
                            // ends with the user logged out.
                            WorkWithDb.getInstance().resetDatabase();
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        listener.onLoaded();
                                        (new Logout(context)).logOut();
                                    } catch (Exception ex) {
                                        listener.onLoaded();
                                        Log.e("ERROR", "NullPointerException when clear all: " + ex);
                                        (new Logout(context)).logOut();
                                    }
                                }
                            });
                        } catch (IndexOutOfBoundsException ex) {
                            listener.onLoaded();
                            Log.e("ERROR", "IndexOutOfBoundsException when clear all data order: " + ex);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void nothing) {
                        super.onPostExecute(nothing);
                    }
                }.execute();

                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        // Same swapped labels as clearAllOrders: "yes" is the negative action, which starts the
        // reset.
        builder.message(context.getResources().getString(R.string.message_question_reset_database_local))
                .title(context.getResources().getString(R.string.confirm))
                .positiveAction(context.getResources().getString(R.string.no))
                .negativeAction(context.getResources().getString(R.string.yes));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(manager, null);
    }

    /**
     * Payment and ready use convertToStringWrong with a default of true, while cancel, owe and
     * merge use convertToString with a default of false; the labels follow the two helpers' own
     * wording.
     */
    private void setTextView() {
        // Lấy danh sách row config (trong table trạng thái của order data local)
        tvConfigPayment.setText(ConfigTextConvert.convertToStringWrong(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.payment", true)));
        tvConfigReady.setText(ConfigTextConvert.convertToStringWrong(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.hide.ready", true)));
        tvConfigCancel.setText(ConfigTextConvert.convertToString(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.cancel", false)));
        tvConfigOwe.setText(ConfigTextConvert.convertToString(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.owe", false)));
        tvConfigMerge.setText(ConfigTextConvert.convertToString(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.merge", false)));

    }

    /**
     * Passing true hides both cards and passing false shows them.
     */
    private void setView(boolean isClick) {
        if (isClick) {
            cvPayment.setVisibility(View.GONE);
            cvReady.setVisibility(View.GONE);
        } else {
            cvPayment.setVisibility(View.VISIBLE);
            cvReady.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guards against a progress dialog that was never created before cancelling it.
     */
    private void dismiss(ProgressDialog pro) {
        if (pro != null) {
            pro.cancelDialog();
        }
    }

    /**
     * Builds a spinner adapter from the lst_order_default resource array, using the same row and
     * dropdown layouts as the column spinner.
     */
    private ArrayAdapter<String> orderDefaultAdapter() {
        String[] orderDefaults = MyApp.getAppContext().getResources().getStringArray(R.array.lst_order_default);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.row_spn, orderDefaults);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        return adapter;
    }

    // Hiện dialog để chọn font size cho toàn ứng dụng
    private void showDialog() {
        // A plain Dialog without a title bar; the size is only saved when OK is pressed, so Cancel
        // keeps the previous value.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setup_font_size);
        Button mOk = dialog.findViewById(R.id.btn_dialog_font_size_allow);
        Button mCancel = dialog
                .findViewById(R.id.btn_dialog_font_size_cancel);
        RadioGroup radioGroup = dialog
                .findViewById(R.id.radioGroup_dialog_setup_fontsize);
        final TextView tvPreview = dialog.findViewById(R.id.tv_dialog_setup_font_size_preview);

        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps each radio button to a stored code and previews the size:
                        // smallest=4, small=0, normal=1, large=2, largest=3, and an unknown id
                        // falls back to 0. The codes do not follow the size order, so a reader of
                        // the stored key must use this exact mapping.
                        switch (checkedId) {
                            case R.id.radioButton_font_size_largest:
                                // getDimension returns pixels, and that number is passed as sp
                                // units here, so the preview scales it a second time by the font
                                // scale.
                                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                                        .getDimension(R.dimen.font_size_largest));
                                font_size = 3;
                                break;
                            case R.id.radioButton_font_size_large:
                                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                                        .getDimension(R.dimen.font_size_large));
                                font_size = 2;
                                break;
                            case R.id.radioButton_font_size_normal:
                                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                                        .getDimension(R.dimen.font_size_normal));
                                font_size = 1;
                                break;
                            case R.id.radioButton_font_size_small:
                                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                                        .getDimension(R.dimen.font_size_small));
                                font_size = 0;
                                break;
                            case R.id.radioButton_font_size_smallest:
                                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                                        .getDimension(R.dimen.font_size_smallest));
                                font_size = 4;
                                break;
                            default:
                                font_size = 0;
                                break;
                        }
                    }
                });
        mOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stores the last picked code under the font size key, separate from the on/off
                // flag saved by the switch.
                editor.putInt("vn.valbetia.servicehour.font.size.set", font_size);
                editor.commit();
                dialog.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void actionDualScreenSettings() {
        // Builds a "manufacturer model" string from Build fields and shows the card only when that
        // string is a substring of the fixed device literal.
        String currentDevice = Build.MANUFACTURER + " " + Build.MODEL;
        if ("SUNMI T2".contains(currentDevice)) {

            cvDualScreenSettings.setVisibility(View.VISIBLE);
            cvDualScreenSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent comes from DualScreenSettings, which opens that settings screen.
                    Intent intent = DualScreenSettings.getCallingIntent(getContext());
                    startActivity(intent);
                }
            });
        } else {
            cvDualScreenSettings.setVisibility(View.GONE);
        }
    }

    /**
     * Password-gated server deletion: the typed text is encrypted and compared with the value
     * stored at login, and only a match starts ConfigAppPresenterImpl.
     */
    public void confirmClearAllOrder() {
        final DialogInputTextTitle dialogInputTextTitle = new DialogInputTextTitle(getContext(), getResources().getString(R.string.confirm), getResources().getString(R.string.message_question_delete_all_order));

        dialogInputTextTitle.setOnClickComplete(new DialogInputTextTitle.onClickComplete() {
            @Override
            public void onClick(String pass) {
                String password = getActivity().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).getString("vn.mobitouch.login.password", "");
                String encrypt = EncryptString.encrypt(pass);
                // On a mismatch the input dialog stays open and only a toast is shown, so the user
                // can try again.
                if (encrypt.equals(password)) {
                    final ProgressDialog progress = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_delete));
                    progress.showDialog();
                    configAppPresenter = new ConfigAppPresenterImpl(getActivity(), new ConfigAppView() {
                        @Override
                        public void onFailed(String message) {
                            // On failure the input dialog stays open so the user can retry; on
                            // success it is closed along with the progress dialog.
                            dismiss(progress);
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_data), message);
                        }

                        @Override
                        public void onSuccess(String message) {
                            dismiss(progress);
                            dialogInputTextTitle.dismiss();
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_data), message);
                        }
                    });
                    // The presenter is created on each successful check, so every attempt gets its
                    // own progress dialog and callbacks.
                    configAppPresenter.execute();
                } else {
                    CustomToast.customToast(getActivity().getResources().getString(R.string.error_incorrect_password), getContext());
                }
            }
        });
        dialogInputTextTitle.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The config menu entry opens the history screen; any other item goes to the parent.
        if (id == R.id.mn_menu_fragment_config_app) {
            startActivity(HistoryAppActivity.getCallingIntent(getContext()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so after the format is changed elsewhere and the user returns, the
        // label shows today in the new pattern. With the default "dd-MM-yyyy" it shows a two-digit
        // day, a two-digit month and a four-digit year joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat(sharedPreferences.getString("vn.mobitouch.format.time", "dd-MM-yyyy"));
        txtFormatTime.setText(format.format(Calendar.getInstance().getTime()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.set_first_day_of_week)
    void setFirstDayOfWeek() {
        final SetFirstDayOfWeekDialog dialog = new SetFirstDayOfWeekDialog(getContext());
        dialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read back when the dialog button is pressed and used as an index into
                // lst_first_day_of_week, the same array used for the first label in onCreateView.
                int firstDayOfWeek = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK");
                String firstDayString = getContext().getResources().getStringArray(R.array.lst_first_day_of_week)[firstDayOfWeek];
                txtFirstDayOfWeek.setText(firstDayString);
                dialog.dismis();
            }
        });
    }

    @OnClick(R.id.sortCategory)
    void sortMenu() {
        final SortMenuDialog sortMenuDialog = new SortMenuDialog(getContext());
        sortMenuDialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again after the dialog's button, using the same rule as onCreateView: 1
                // means "self appointed", anything else means "by name".
                int sortMenu = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1);
                boolean isSelfAppointedSortFood = sortMenu == 1;
                tvSortCategory.setText(isSelfAppointedSortFood ? getResources().getString(R.string.self_appointed) : getResources().getString(R.string.by_name));
                sortMenuDialog.dismis();
            }
        });
    }


    @OnClick(R.id.sortFood)
    void sortFood() {
        final SortFoodDiaglog sortFodDiaglog = new SortFoodDiaglog(getContext());
        sortFodDiaglog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same read-back rule as sortMenu, applied to the food sort key.
                int sortFood = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1);
                boolean isSelfAppointedSortFood = sortFood == 1;
                tvSortFood.setText(isSelfAppointedSortFood ? getResources().getString(R.string.self_appointed) : getResources().getString(R.string.by_name));
                sortFodDiaglog.dismis();
            }
        });
    }
}
