/*
 * Splash screen that decides where the app goes at launch, using the login values stored in shared
 * preferences. With no login it opens the language screen or the login screen, and with no shop id
 * it opens login. Otherwise it opens the dashboard, except on a fresh or chain-store login with
 * internet: then it starts the local service and waits. The success and failure receivers,
 * registered only between onStart and onStop, end that wait, and a two-minute timer ends it too. A
 * daily 6:00 alarm is also scheduled once, guarded by a preference flag.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.victor.loading.rotate.RotateLoading;

import app.locale.util.LocaleManager;

import java.util.Calendar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.receiver.PeriodicTransactionReceiver;
import vn.valbetia.servicehour.service.RunBackgroundService;
import vn.valbetia.servicehour.service.TaskLocalService;
import vn.valbetia.servicehour.task.ChainStore;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.LoginUtils;
import vn.valbetia.servicehour.task.Logout;
import vn.valbetia.servicehour.task.ServiceRunning;

public class SplashActivity extends BaseActivity {

	@BindView(R.id.tv_shimmer_splash)
	ShimmerTextView tvLoading;

	@BindView(R.id.rotate_loading_splash)
	RotateLoading loading;
	@BindView(R.id.rl_splash_refresh)
	RelativeLayout rlContainer;
	private Shimmer shimmer;
	CountDownTimer mCountDown;
	/**
	 * Read from the launch intent; with LoginActivity.isLoginOn it decides whether setdata starts
	 * the local service and the two-minute wait.
	 */
	private Boolean isChainStoreLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		isChainStoreLogin = getIntent().getBooleanExtra(LoginUtils.IS_CHAIN_STORE_LOGIN, false);
		setLanguageApp();
		//init animation loading
		shimmer = new Shimmer();
		shimmer.start(tvLoading);
		loading.start();
		rlContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting failedCount lets the next failure broadcast count as the first again,
				// so it may again take the dashboard path.
				failedCount = 0;
				if (tvLoading != null) {
					tvLoading.setText(getResources().getString(R.string.dialog_process_creating_data));
				}
				Intent intent = new Intent(SplashActivity.this, TaskLocalService.class);
				ServiceRunning.startServiceMainOrBackgroundThread(SplashActivity.this, intent);
			}
		});

		// Closes the progress dialog held statically by LoginUtils, which a login screen may have
		// left showing.
		if (LoginUtils.progressDialog != null) {
			LoginUtils.progressDialog.cancelDialog();
		}
		setdata();
	}

	/**
	 * Handles the success broadcast: stops the spinner, starts the background service with its
	 * task list, then replaces this screen with the dashboard.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (loading != null) {
				loading.stop();
			}
			Intent backgroundService = new Intent(SplashActivity.this, RunBackgroundService.class);
			// ids of the tasks run by the background service
			backgroundService.putExtra("KEY_LIST_TASK", new int[]{0, 1, 11, 12, 15, 16, 17, 5});
			ServiceRunning.startServiceMainOrBackgroundThread(SplashActivity.this, backgroundService);
			startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
			finish();
		}
	};

	/**
	 * failedCount counts failures since the last retry tap, while counter counts failures that
	 * took the dashboard path and is never reset by the tap.
	 */
	int failedCount = 0;
	int counter = 0;
	private BroadcastReceiver receiverFailed = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				failedCount++;
				if (rlContainer != null) {
					rlContainer.setVisibility(View.VISIBLE);
				}
				if (tvLoading != null) {
					tvLoading.setText(getResources().getString(R.string.button_text_try_again));
				}

				String failedMessage = intent.getExtras().getString("vn.valbetia.servicehour.splash.SPLASH_FAILED_MESSAGE");
				// Checked before the message, so once counter has reached 2 any later failure logs
				// out, whatever the message is.
				if (counter == 2) {
					new Logout(SplashActivity.this).logOut();
					return;
				}
				if (failedMessage != null) {
					// Only the first failure since the last tap navigates. For example, on a first
					// failure with a message, counter goes 0 to 1, a toast shows and the dashboard
					// opens, and a second failure only shows the retry text.
					if (failedCount == 1) {
						counter++;
						CustomToast.customToast(getResources().getString(R.string.error_when_initialize_data), SplashActivity.this);
						startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
						finish();
					}
				}
			} catch (Exception e) {
				// Also catches a broadcast with no extras, because getExtras() then returns null
				// and the getString call throws.
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop so broadcasts are handled only while visible,
		// and each unregister matches a register.
		registerAppReceiver(receiver, new IntentFilter("vn.valbetia.servicehour.splash.SPLASH_SERVICE_SUCCESS"));
		registerAppReceiver(receiverFailed, new IntentFilter("vn.valbetia.servicehour.splash.SPLASH_SERVICE_FAILED"));

	}

	private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
		// Android 13 and later require an export flag for runtime receivers, and
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, filter);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.unregisterReceiver(receiver);
		this.unregisterReceiver(receiverFailed);
		// Stops a running timer so its onFinish cannot open the dashboard after this activity has
		// stopped.
		if (mCountDown != null) {
			mCountDown.cancel();
		}
	}

	public void setLanguageApp() {
		// A stored language code wins, and an empty one falls back to the account's code. Locale
		// errors are ignored, so the app keeps its current language.
		String languageCode = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
		if (languageCode.equalsIgnoreCase("")) {
			languageCode = GetDataToCommunicate.getLanguageCodeByAccount(SplashActivity.this);
		}
		if (languageCode != null && !languageCode.equalsIgnoreCase("")) {
			try {
				LocaleManager.getInstance().setLocale(SplashActivity.this, languageCode);
			} catch (Exception e) {

			}
		}
	}

	public void setdata() {
		ServiceRunning.checkAutoSyncService(SplashActivity.this);

		SharedPreferences sharedpreferences = getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
		String loginId = sharedpreferences.getString("vn.mobitouch.login.id", null);
		String token = sharedpreferences.getString("vn.mobitouch.login.token", null);
		String userShopId = sharedpreferences.getString("vn.mobitouch.login.shop_id", null);
		// Not login
		if ((loginId == null && token == null) || (loginId.equalsIgnoreCase("") && token
				.equalsIgnoreCase(""))) {
			// True means a language was chosen before, so login opens directly. Otherwise the
			// language screen opens with a type extra naming this caller.
			boolean isFirstShowingLanguage = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.setting.chooseLanguage");
			if (isFirstShowingLanguage) {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				finish();
			} else {
				Intent backgroundService = new Intent(SplashActivity.this, ChooseLanguageActivity.class);
				backgroundService.putExtra("type", "SplashActivity");
				startActivity(backgroundService);
				finish();
			}
			return;
		}
		//login
		if (userShopId != null && !userShopId.equalsIgnoreCase("")) {

			// When offline, goes straight to the dashboard, skipping the shop refresh and the
			// local service.
			if (!CheckingInternet.checkingInternet(this)) {
				startActivity(new Intent(this, DashboardActivity.class));
				finish();
			} else {
				ChainStore.updateListShop(userShopId, token);
				if (LoginActivity.isLoginOn || isChainStoreLogin) {
					// Cleared at once so later launches skip the service wait unless a new login
					// sets it again.
					LoginActivity.isLoginOn = false;
					Intent backgroundService = new Intent(this, TaskLocalService.class);
					ServiceRunning.startServiceMainOrBackgroundThread(this, backgroundService);
					// 2 * 60000 = 120000 ms, two minutes with unused one-second ticks. If no
					// broadcast has finished this screen by then, the service is stopped and the
					// dashboard opens.
					mCountDown = new CountDownTimer(2 * 60000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						@Override
						public void onFinish() {
							stopService(backgroundService);
							startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
							finish();
						}
					}.start();
				} else {
					startActivity(new Intent(this, DashboardActivity.class));
					finish();
				}
			}
			// Runs online or offline, after navigation has started. The flag is set first so the
			// alarm is scheduled only once while preferences keep it.
			if (!SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.ALARM_PERIODIC_TRANSACTION_RUN_FLAG", false)) {
				SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.ALARM_PERIODIC_TRANSACTION_RUN_FLAG", true);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// Only the hour and minute change, and seconds keep their current value. At 07:30
				// the time 06:00 has passed, so it moves to 06:00 tomorrow; at 05:00 it stays
				// today.
				calendar.set(Calendar.HOUR_OF_DAY, 6);
				calendar.set(Calendar.MINUTE, 0);

				Intent intent = new Intent(this, PeriodicTransactionReceiver.class);
				intent.setAction("vn.valbetia.servicehour.ACTION_PERIODIC");
				// FLAG_CANCEL_CURRENT replaces any existing pending intent with the same action
				// and request code 0.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

				if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
					calendar.add(Calendar.DAY_OF_YEAR, 1);
				}
				AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
				// Clears any alarm tied to the same intent before it is set again. RTC does not
				// wake the device, so a missed fire comes at the next wake, then repeats daily.
				am.cancel(pendingIntent);
				am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
						AlarmManager.INTERVAL_DAY, pendingIntent);
			}
		} else {// no shop id
			// A login without a shop id is treated like no login and returns to the login screen.
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			finish();
		}
	}
}
