/*
 * Downloads EMV reader configuration or firmware over HTTP and reports the outcome through one of
 * three callback interfaces, chosen by which constructor was used. In the two-file config flow,
 * startUpgradeEmvConfig starts both file downloads. Each download deletes any old copy in the app
 * files directory first. Each completion bumps a success or error counter and calls
 * checkFinishDownload, which reports once the two counters add up to totalFileDownload. The
 * single-request flow fetches one text asset and hands back its body with its quoting stripped.
 * downloadFw saves a firmware file and returns its local path, and every log line goes to
 * whichever callback is set.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import com.galvevik.gardazo.HexUtil2;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class DownloadConfigReader {
    private static final String TAG = "UpdateConfigReader";
    private Context context;
    private String urlApp;
    private String urlCapk;
    /**
     * Hex text of the downloaded app file, set by handlerDownloadFile and handed to
     * onSuccessDownloadConfig with the CAPK text.
     */
    private String emvConfigApp;
    private String emvConfigCapk;
    /**
     * Reset by startUpgradeEmvConfig; checkFinishDownload compares their sum with
     * totalFileDownload to decide when to report.
     */
    private int downloadSuccess = 0;
    private int downloadError = 0;
    /**
     * Number of results the config flow waits for: one for the app file and one for the CAPK file.
     */
    private int totalFileDownload = 2;

    public static final int RQ_PERMISSION_STORAGE = 13;
    private int counterRequestPermission = 0;
    /**
     * Type codes carried from downloadFileEmvConfig to handlerDownloadFile to choose which field
     * stores the content.
     */
    private final int TYPE_FILE_APP = 1;
    private final int TYPE_FILE_CAPK = 2;
    /**
     * Only the callback matching the constructor used is set and the others stay null;
     * processDownloadConfig and appendLog test for null to pick the flow.
     */
    ItfProcessDownloadConfig callbackPr02;
    ItfProcessDownloadConfigSp01 callbackSp01;
    ItfProcessDownloadFw callbackFw;
    private String urlFw;

    /**
     * Constructor for the two-file config flow; processDownloadConfig then runs
     * startUpgradeEmvConfig.
     */
    public DownloadConfigReader(@NonNull Context context, @NonNull String urlApp, @NonNull String urlCapk, @NonNull ItfProcessDownloadConfig callback) {
        this.context = context;
        this.urlApp = urlApp;
        this.urlCapk = urlCapk;
        this.callbackPr02 = callback;
    }

    /**
     * Constructor for the single-request config flow; no URL is kept because fetchEmvConfigSp01
     * requests a fixed address.
     */
    public DownloadConfigReader(@NonNull Context context, @NonNull ItfProcessDownloadConfigSp01 callback) {
        this.context = context;
        this.callbackSp01 = callback;
    }

    /**
     * Constructor for the firmware flow; downloadFw must be called afterwards to start it.
     */
    public DownloadConfigReader(@NonNull Context context, @NonNull String urlFw, @NonNull ItfProcessDownloadFw callback) {
        this.context = context;
        this.callbackFw = callback;
        this.urlFw = urlFw;
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    private String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    private void startUpgradeEmvConfig() {
        appendLog("startUpgradeEmvConfig");
        // Both URLs are required; if either is empty, only a log line naming the missing one is
        // written, and no loading state or result callback is sent.
        if (TextUtils.isEmpty(this.urlApp) || TextUtils.isEmpty(this.urlCapk)) {
            appendLog("not found url:" +
                    (!TextUtils.isEmpty(this.urlApp) ? " " : "EmvApp ") +
                    (!TextUtils.isEmpty(this.urlCapk) ? "" : "Capk"));
            return;
        }
        // Counters restart from zero so a repeat call is counted afresh; both requests are issued
        // back to back without waiting, and their results arrive later through the handlers.
        downloadError = 0;
        downloadSuccess = 0;
        this.callbackPr02.showLoading(true, getString(R.string.updating_config_reader_downloading));
        downloadFileEmvConfig(urlApp, TYPE_FILE_APP);
        downloadFileEmvConfig(urlCapk, TYPE_FILE_CAPK);
    }


    /**
     * Removes one leading and one trailing double quote, then turns escaped quotes into plain
     * ones; for example the body "ab\"c", outer quotes included, becomes ab"c.
     */
    private String validateContentEmvConfig(String content) {
        if (content.startsWith("\"")) {
            content = content.substring(1);
        }
        if (content.endsWith("\"")) {
            content = content.substring(0, content.length() - 1);
        }
        if (content.contains("\\\"")) {
            content = content.replace("\\\"", "\"");
        }
        return content;
    }

    /**
     * Starts the EMV config download for the PR02 or SP01 callback, whichever was supplied.
     */
    public void processDownloadConfig() {
        if (callbackPr02 != null)
            startUpgradeEmvConfig();
        else if (callbackSp01 != null) {
            fetchEmvConfigSp01();
        }
    }

    /**
     * Single GET of a fixed asset. The body is decoded, cleaned by validateContentEmvConfig and
     * passed to onSuccessDownloadConfigSp01; loading is hidden before either result callback.
     */
    private void fetchEmvConfigSp01() {
        if (callbackSp01 != null) {
            callbackSp01.showLoading(true);
        }
        appendLog("fetchEmvConfigSp01");
        MposRestClient.getInstance(context).get(
                "https://config.example/api/assets/json_emv_profile_tlv.txt",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        hideLoading();
                        appendLog(" load success");
                        // Decoded with the platform default charset.
                        final String strContent = new String(bytes);
                        if (callbackSp01 != null)
                            callbackSp01.onSuccessDownloadConfigSp01(validateContentEmvConfig(strContent));
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        Utils.LOGD(TAG, "onFailure: " + throwable.getMessage());
                        appendLog("fetchEmvConfigSp01 onFailure--" + throwable.getMessage());
                        hideLoading();
                        if (callbackSp01 != null)
                            callbackSp01.onErrorDownloadConfig(getString(R.string.msg_error_load_data_no_param));
                    }

                    private void hideLoading() {
                        if (callbackSp01 != null) {
                            callbackSp01.showLoading(false);
                        }
                    }
                });
    }

    /**
     * A log goes to the first non-null callback in the order config, single-request, firmware;
     * with none set the message is dropped.
     */
    private void appendLog(String log) {
        if (callbackPr02 != null) {
            callbackPr02.appendLog(log);
        } else if (callbackSp01 != null) {
            callbackSp01.appendLog(log);
        } else if (callbackFw != null) {
            callbackFw.appendLog(log);
        }
    }

    /**
     * Clears a previous file at the target path before a download writes there; the existence
     * check and delete result are only logged, and a failed delete does not stop the download.
     */
    private void deleteFileExit(String file) {
        File f = new File(file);
        if (f.exists()) {
            Utils.LOGD(TAG, "deleteFileExit: length=" + f.length());
            boolean delete = f.delete();
            Utils.LOGD(TAG, "deleteFileExit: result=" + delete);
            appendLog("deleteFileExit: result=" + delete);
        } else {
            Utils.LOGD(TAG, "deleteFileExit: not exist");
            appendLog("deleteFileExit: not exist");
        }
    }

    //<editor-fold desc="download file                      FW">
    public void downloadFw() {
        // The local name is guessed from the URL alone, with no content disposition or MIME type
        // passed, and the file goes in the app files directory.
        String fileName = URLUtil.guessFileName(urlFw, null, null);
        File file = new File(context.getFilesDir(), fileName);
        final String pathFile = file.getPath();
        Utils.LOGD(TAG, "downloadFw: url=" + urlFw + " file=" + pathFile + " ->" + context.getFilesDir());
        deleteFileExit(pathFile);
        appendLog("url=" + urlFw + " file=" + pathFile);
        MposRestClient.getInstance().get(urlFw, new FileAsyncHttpResponseHandler(file) {

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                Utils.LOGD(TAG, "onSuccess() called with: i = [" + i + "], headers = [" + headers + "], file = [" + file + "]");
                Utils.LOGD(TAG, "downloadFw: success----" + file);
                appendLog("downloadFw: success");
                // Reports the path computed before the request, not the handler's file argument.
                callbackFw.onSuccessDownloadFw(pathFile);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                Utils.LOGD(TAG, "onFailure() called with: i = [" + i + "], headers = [" + headers + "], throwable = [" + throwable + "], file = [" + file + "]");
                // Logging the throwable message is wrapped so that a failure while logging still
                // reaches onErrorDownloadFw.
                try {
                    appendLog("error: " + (throwable != null ? throwable.getMessage() : ""));

                } catch (Exception e) {
                    e.printStackTrace();
                    appendLog("downloadFw: error");
                }

                Utils.LOGD(TAG, "downloadFw: error----" + pathFile);
                // The message is formatted with an empty argument, so the callback gets no
                // throwable detail.
                callbackFw.onErrorDownloadFw(getString(R.string.error_download_fw, ""));
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="download file                      FILE EMV CONFIG">
    private void downloadFileEmvConfig(String url, int typeFile) {
        appendLog("start download type=" + typeFile);
        // The app and CAPK URLs must guess different file names, since each download deletes and
        // then writes the path built here.
        String fileName = URLUtil.guessFileName(url, null, null);
        File file = new File(context.getFilesDir(), fileName);
        final String pathFile = file.getPath();
        Utils.LOGD(TAG, "downloadFileEmvConfig: url=" + url + " file=" + pathFile);
        deleteFileExit(pathFile);
        appendLog("url=" + url + " file=" + pathFile);
        MposRestClient.getInstance().get(url, new FileAsyncHttpResponseHandler(file) {

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                Utils.LOGD(TAG, "downloadFileEmvConfig: success----" + file);
                // Arrival of the file is not yet success: handlerDownloadFile may still count it
                // as an error if its content comes back empty.
                handlerDownloadFile(file, typeFile);
                checkFinishDownload();
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                Utils.LOGD(TAG, "downloadFileEmvConfig onFailure() called with: i = [" + i + "], headers = [" + Arrays.toString(headers) + "], throwable = [" + throwable + "], file = [" + file + "]");
                // A failure counts toward the finish total just like a success, so
                // checkFinishDownload still reports once both files are done.
                downloadError++;
                String msgError = (throwable != null ? throwable.getMessage() : "") +
                        " --value: " + i +
                        " header=" + (headers != null ? Arrays.toString(headers) : "");
                appendLog("error: " + msgError);
                Utils.LOGD(TAG, "downloadFileEmvConfig: error: " + msgError);
                checkFinishDownload();
            }
        });
    }

    /**
     * Reports only when both results are in. With totalFileDownload 2, one success and one error
     * give 1 + 1 = 2, so loading is hidden and onErrorDownloadConfig fires. Two successes pass
     * both hex strings to onSuccessDownloadConfig instead.
     */
    private void checkFinishDownload() {
        Utils.LOGD(TAG, "checkFinishDownload: downloadSuccess=" + downloadSuccess + " downloadError=" + downloadError);
        if (downloadSuccess + downloadError == totalFileDownload) {
            callbackPr02.showLoading(false, null);
            if (downloadError > 0) {
                callbackPr02.onErrorDownloadConfig(ItfProcessDownloadConfig.ERROR, getString(R.string.error_download_emv_config));

            } else callbackPr02.onSuccessDownloadConfig(emvConfigApp, emvConfigCapk);
        }
    }

    private void handlerDownloadFile(File file, int typeFile) {
        // The file bytes are turned into hex text; an empty result counts as an error rather than
        // a success.
        String content = HexUtil2.toHexString(readLineFile(file));
        if (TextUtils.isEmpty(content)) {
            downloadError++;
            appendLog("download error type=" + typeFile);
        } else {
            appendLog("download success type=" + typeFile);
            downloadSuccess++;
            // Any other type code is counted as a success but stores nothing.
            switch (typeFile) {
                case TYPE_FILE_APP:
                    emvConfigApp = content;
                    break;
                case TYPE_FILE_CAPK:
                    emvConfigCapk = content;
                    break;
            }
        }
    }

    private byte[] readLine(String path) {
        InputStream is = null;
        ByteBuffer byteBuffer = ByteBuffer.allocate(0);
        try {
            File file = new File(path);
            Utils.LOGD(TAG, "readLine: -1- " + file.exists() + " length=" + file.length());
            if (file.exists() && file.length() == 0) {
                Thread.sleep(1000);
            }
            Utils.LOGD(TAG, "readLine: -2- " + file.exists() + " length=" + file.length());
            is = new FileInputStream(file);
            byteBuffer = ByteBuffer.allocate(is.available());
            int content;
            while ((content = is.read()) != -1)
                byteBuffer.put((byte) content);
        } catch (Exception ex) {
            appendLog("read file error: " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return byteBuffer.array();
    }
    //</editor-fold>

    private byte[] readLineFile(File file) {
        InputStream is = null;
        ByteBuffer byteBuffer = ByteBuffer.allocate(0);
        try {
            is = new FileInputStream(file);
            byteBuffer = ByteBuffer.allocate(is.available());
            int content;
            while ((content = is.read()) != -1)
                byteBuffer.put((byte) content);
        } catch (Exception ex) {
            appendLog("read file error: " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return byteBuffer.array();
    }

    /**
     * Shared logging hook that each of the three callback interfaces extends.
     */
    public interface ItfProcessDownload {
        void appendLog(String log);
    }

    //<editor-fold desc=" download file PR02">
    public interface ItfProcessDownloadConfig extends ItfProcessDownload {
        /**
         * Type code that checkFinishDownload passes to onErrorDownloadConfig.
         */
        int ERROR = 0;

        /**
         * Called with true and a progress message when the downloads start, and with false and
         * null once both have finished.
         */
        void showLoading(boolean isLoading, String msgError);

        /**
         * Receives the hex text of the app file and of the CAPK file.
         */
        void onSuccessDownloadConfig(String emvConfigApp, String emvConfigCapk);

        void onErrorDownloadConfig(int type, String msgError);
    }

    // Download file Sp01
    public interface ItfProcessDownloadConfigSp01 extends ItfProcessDownload {
        /**
         * Called with true before the request and with false before either result callback.
         */
        void showLoading(boolean isLoading);

        /**
         * Receives the response body after validateContentEmvConfig has stripped its quoting.
         */
        void onSuccessDownloadConfigSp01(String content);

        void onErrorDownloadConfig(String msgError);
    }

    // Download file Fw
    public interface ItfProcessDownloadFw extends ItfProcessDownload {
        void showLoading(boolean isLoading);

        /**
         * Receives the full local file path, not only a name.
         */
        void onSuccessDownloadFw(String nameFile);

        void onErrorDownloadFw(String msgError);
    }
    //</editor-fold>
}
