/*
 * Screen that runs one print job from a JSON payload passed in its intent, then closes. onCreate
 * hands the payload to an AppPrintManager whose listener, for every outcome, posts
 * EVENT_BUS_TASK_PRINT_DONE on the default EventBus and finishes. While the job runs, the first
 * three back presses are swallowed.
 */
package vn.valbetia.servicehour.task.AppPrint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.task.CustomToast;

public class BackgroundPrintActivity extends AppCompatActivity {
    String jsonDataPrint = "";
    /**
     * Number of back presses to swallow. With 3, the toasts count 3, 2, 1 and the fourth press
     * gets the default handling.
     */
    int countBack = 3;
    /**
     * Any exception from finish is ignored, so callbacks can call this without crashing.
     */
    private void finishActivity() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * onCreate reads the payload back from the DATA_PRINT extra; the screen opens without an
     * animation.
     */
    public static Intent getCallingIntent(Context context, String jsonData) {
        Intent intent = new Intent(context,BackgroundPrintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("DATA_PRINT",jsonData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_print_activity);
        jsonDataPrint = getIntent().getStringExtra("DATA_PRINT");

        // A missing or empty payload shows an error toast and closes without posting the done
        // event.
        if (jsonDataPrint == null || jsonDataPrint.isEmpty()) {
            CustomToast.showToastError(this, getResources().getString(R.string.occur_error),
                    Toast.LENGTH_SHORT);
            finishActivity();
            return;
        }

        // The activity serves as both context and current activity, and false makes this a local
        // print rather than one for another device.
        final AppPrintManager appPrint = new AppPrintManager(this, this, false);
        appPrint.setAppPrintResultListener(new AppPrintResult() {
            @Override
            public void onNothingAction() {
                EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
                finishActivity();
            }

            @Override
            public void onPrintSuccess() {
                EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
                finishActivity();
            }

            @Override
            public void onPrintFailure() {
                EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
                finishActivity();
            }
        });
        appPrint.prepareToPrint(jsonDataPrint);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a press counts, so holding back down uses up one press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(countBack > 0) {
                CustomToast.showToastError(this, getResources().getString(R.string.process_print)+" "+countBack, Toast.LENGTH_SHORT);
                countBack --;
                // Because super.onKeyDown is skipped, back-key tracking never starts, and the
                // matching key-up does not close the screen.
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
