/*
 * Wraps a modal dialog that shows either a loading layout or a progress layout with a bar, a count
 * label and a cancel button. The constructor builds the dialog at once, so setMaxSeebar,
 * setProcessing and showLayoutProgress work before show is called. The caller pushes progress
 * values in, and the label mirrors them. Cancel presses go to the OnCancelTask callback, and
 * OnLoading runs just before each show.
 */
package vn.valbetia.servicehour.task;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import vn.valbetia.servicehour.R;

public class CustomProgressDialog {

    Activity context;
    Dialog dialog;

    SeekBar seekBar;
    TextView txtSeeBar;


    LinearLayout llLoading;
    LinearLayout llProcess;

    String title;

    OnCancelTask onCancelTask;

    OnLoading onLoading;

    public CustomProgressDialog(Activity context, String title) {
        this.context = context;
        this.title = title;
        createCustomDialog();
    }

    private void call() throws Exception {
        String Url = "";
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(Url);
        HttpResponse httpResponse = httpClient.execute(httpGet);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            String serverResponse = EntityUtils.toString(httpResponse.getEntity());
            Log.i("Server response", serverResponse);

        } else {
            Log.i("Server response", "Failed to get server response");
        }
    }

    private void createCustomDialog() {
        // This guard keeps a second call from replacing a dialog that is already built; show
        // relies on it to rebuild only when none exists.
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        // Neither the back key nor outside touches close it; only dissmiss does. The cancel button
        // itself merely notifies onCancelTask.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_1);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtTitleProcess = (TextView) dialog.findViewById(R.id.txt_title_process);

        llLoading = (LinearLayout) dialog.findViewById(R.id.layout_loading);
        llProcess = (LinearLayout) dialog.findViewById(R.id.layout_process);

        seekBar = (SeekBar) dialog.findViewById(R.id.seekbar_progress);
        // Block user dragging; progress is driven only by setProcessing
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        txtSeeBar = (TextView) dialog.findViewById(R.id.txt_seekbar_progress);

        // Concatenating with an empty string turns a null title into the text null rather than
        // failing.
        txtTitle.setText(title + "");
        txtTitleProcess.setText(title + "");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelTask != null)
                    onCancelTask.onCancel();
            }
        });
    }

    /**
     * Hides the dialog without discarding it, so a later show reuses the same views and callbacks.
     */
    public void dissmiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Also resets the label to zero out of the new maximum, for example 0/25.
     */
    public void setMaxSeebar(int maxSeebar) {
        seekBar.setMax(maxSeebar);
        txtSeeBar.setText("0/" + maxSeebar);
    }

    public void setOnCancelTask(OnCancelTask onCancelTask) {
        this.onCancelTask = onCancelTask;
    }

    public void setOnLoading(OnLoading onLoading) {
        this.onLoading = onLoading;
    }

    /**
     * The label shows the raw value against the bar's maximum, so 3 with a maximum of 10 reads
     * 3/10. The bar itself stays between 0 and the maximum.
     */
    public void setProcessing(int process) {
        seekBar.setProgress(process);
        txtSeeBar.setText(process + "/" + seekBar.getMax());
    }

    public void show() {
        if (dialog == null) createCustomDialog();
        if (onLoading != null) onLoading.onloading();
        dialog.show();
    }

    /**
     * Toggles the two layouts so that exactly one is visible: true shows the progress layout and
     * false the loading layout.
     */
    public void showLayoutProgress(boolean showProcess) {
        if (showProcess) {
            llProcess.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
        } else {
            llProcess.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCancelTask {
        void onCancel();
    }

    public interface OnLoading {
        void onloading();
    }
}
