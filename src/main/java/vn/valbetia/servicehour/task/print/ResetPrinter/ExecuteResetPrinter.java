/*
 * Sends a printer reset request through ResetPrinter while a progress dialog is shown, then tells
 * the listener on success or offers a retry dialog on failure. Both execute overloads store the ip
 * and script in fields. The three-argument overload also stores the sleep time and posts its work
 * to the UI handler. The retry dialog reads those stored fields and always calls the
 * three-argument overload, so a retry after the two-argument overload uses whatever mSleepTime was
 * last stored, which starts at 0.
 */
package vn.valbetia.servicehour.task.print.ResetPrinter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.server_interface.ResetPrinter;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ExecuteResetPrinter {
    /**
     * Called only on success. A failed request never reaches the listener; it opens the retry
     * dialog instead.
     */
    private OnResultReset onResultReset;
    Context mContext;
    /**
     * Both stay null until the first execute call. The retry action does nothing while either is
     * null.
     */
    private String mIp = null;
    private String mScript = null;
    /**
     * Set only by the three-argument execute. The two-argument overload leaves it unchanged.
     */
    private int mSleepTime = 0;

    public interface OnResultReset {
        void onResetSuccess();
    }

    public ExecuteResetPrinter(Context context, OnResultReset onResultReset1) {
        this.mContext = context;
        this.onResultReset = onResultReset1;
    }

    /**
     * Picks the light dialog style when the current theme is 0 and the other style otherwise.
     * Cancel only dismisses, so the listener is never called after a failure that the user gives
     * up on.
     */
    private void openAgainDialog() {
        Dialog.Builder builder = new SimpleDialog.Builder(ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            public void onPositiveActionClicked(DialogFragment dialogFragment) {
                super.onPositiveActionClicked(dialogFragment);
                if (ExecuteResetPrinter.this.mIp != null && ExecuteResetPrinter.this.mScript != null) {
                    ExecuteResetPrinter.this.execute(ExecuteResetPrinter.this.mIp, ExecuteResetPrinter.this.mScript, ExecuteResetPrinter.this.mSleepTime);
                }
            }

            public void onNegativeActionClicked(DialogFragment dialogFragment) {
                super.onNegativeActionClicked(dialogFragment);
                dialogFragment.dismiss();
            }
        };
        builder.title(this.mContext.getResources().getString(R.string.message_failed_reset_printer)).positiveAction(this.mContext.getResources().getString(R.string.record)).negativeAction(this.mContext.getResources().getString(R.string.action_cancel));
        // The context must be an AppCompatActivity, because its support fragment manager hosts the
        // dialog.
        DialogFragment.newInstance(builder).show(((AppCompatActivity) this.mContext).getSupportFragmentManager(), null);
    }

    /**
     * Runs on the calling thread. With a null context nothing is shown and neither the listener
     * nor the retry dialog is ever reached.
     */
    public void execute(String ip, String script) {
        if (this.mContext != null) {
            final ProgressDialog progressDialog;
            this.mIp = ip;
            this.mScript = script;
            progressDialog = new ProgressDialog(this.mContext, this.mContext.getString(R.string.message_dialog));
            progressDialog.showDialog();
            // Disabling the dialog button keeps the user from closing the progress dialog while
            // the request is still running.
            progressDialog.disableButton();
            new ResetPrinter().run(ip, script, new Callback<Response>() {
                // Success is reported at once, with no wait after the reset.
                public void success(Response response, Response response2) {
                    progressDialog.cancelDialog();
                    ExecuteResetPrinter.this.onResultReset.onResetSuccess();
                }

                public void failure(RetrofitError error) {
                    progressDialog.cancelDialog();
                    ExecuteResetPrinter.this.openAgainDialog();
                }
            });
        }
    }

    /**
     * Posting to the UI handler lets callers on any thread use this overload, since the dialogs
     * are created inside the posted Runnable.
     */
    public void execute(String ip, String script, int sleepTime) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            public void run() {
                if (ExecuteResetPrinter.this.mContext != null) {
                    ExecuteResetPrinter.this.mIp = ip;
                    ExecuteResetPrinter.this.mScript = script;
                    ExecuteResetPrinter.this.mSleepTime = sleepTime;
                    final ProgressDialog progressDialog = new ProgressDialog(ExecuteResetPrinter.this.mContext, ExecuteResetPrinter.this.mContext.getString(R.string.message_dialog));
                    progressDialog.showDialog();
                    progressDialog.disableButton();
                    new ResetPrinter().run(ip, script, new Callback<Response>() {
                        public void success(Response response, Response response2) {
                            // Waits sleepTime on the UI handler before closing the progress
                            // dialog and reporting success. For example, 7000 means a delay
                            // of 7000 ms. Zero or negative values skip the wait.
                            Runnable done = new Runnable() {
                                public void run() {
                                    progressDialog.cancelDialog();
                                    ExecuteResetPrinter.this.onResultReset.onResetSuccess();
                                }
                            };
                            if (sleepTime > 0) {
                                AndroidUtilities.getsUIHandler().postDelayed(done, (long) sleepTime);
                            } else {
                                done.run();
                            }
                        }

                        // Same failure path as the two-argument overload: close progress, then
                        // offer a retry with the stored values.
                        public void failure(RetrofitError error) {
                            progressDialog.cancelDialog();
                            ExecuteResetPrinter.this.openAgainDialog();
                        }
                    });
                }
            }
        });
    }
}
