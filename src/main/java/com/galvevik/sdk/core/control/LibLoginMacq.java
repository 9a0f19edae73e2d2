/*
 * Logs in to the multi-acquirer backend in two chained HTTP steps. initAuthenMA sends the init
 * request, and its 201 response body is decrypted into a session id that is set as the
 * X-Secret-Session-Id header. Only then does loginMultiAcquirer post the encrypted account and
 * PIN. A 200 reply is decrypted into a LoginRes, whose token is set as a Bearer Authorization
 * header before onSuccessLoginMacq runs. Any failure or unexpected status at either step goes to
 * onFailLoginMacq with the raw body.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.modelma.DataBaseObj;
import com.galvevik.sdk.core.modelma.LoginRes;
import com.galvevik.sdk.core.modelma.LoginSend;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.Arrays;

public class LibLoginMacq {
  private static final String TAG = "LibLoginMacq";
  private Context context;
  private String serialNumber;
  private String mAcc;
  private String mPin;
  private ItfHandlerResultLoginMacq callback;

  public LibLoginMacq(@NonNull Context context, String mAcc, String mPin, String serialNumber, @NonNull ItfHandlerResultLoginMacq callback) {
    this.context = context;
    this.mAcc = mAcc;
    this.mPin = mPin;
    this.serialNumber = serialNumber;
    this.callback = callback;
  }

  /**
   * Progress messages are sent to the caller through appendLogMacq, and only when a callback is
   * present.
   */
  private void appendLog(String s) {
    if (callback != null) {
      callback.appendLogMacq(s);
    }
  }


  /**
   * Serialises LoginSend to JSON, encrypts it, and wraps the ciphertext in DataBaseObj as the JSON
   * body. If encryption or entity creation throws, mRequest stays null and the post still goes
   * out.
   */
  private void loginMultiAcquirer(String mAcc, String mPass) {
    StringEntity mRequest = null;
    try {
      //region ---------> encrypt for data --------------
      LoginSend dataClear = new LoginSend(mAcc, mPass);
      Utils.LOGD(TAG, "DataClear: acc=" + mAcc);
      String encData = CryptoInterface.getInstance().encryptData(MyGson.getGson().toJson(dataClear));
      DataBaseObj dataBaseObj = new DataBaseObj(encData);
      mRequest = new StringEntity(MyGson.getGson().toJson(dataBaseObj));
      //endregion -----end for data ------------------

    } catch (Exception e) {
      // encrypt failed
      e.printStackTrace();
    }

    // region----------- post for server  --------------------
    MposRestClient.getInstance(context).post(context, "https://ma.payment-host.example/api/users/login",
        mRequest, "application/json; charset=utf-8", new MyTextHttpResponseHandler() {
          @Override
          public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
            Utils.LOGD(TAG, "Login onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
            appendLog("login fail: " + statusCode);
            showFailMultiAcquirer(statusCode, rawJsonData);
          }

          // Only 200 counts as a login. Any other status that reaches onSuccessApi is passed to
          // onFailLoginMacq.
          @Override
          public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
            Utils.LOGD(TAG, "Login onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
            if (statusCode == 200) {
              String result = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
              Utils.LOGD(TAG, "onSuccess login");
              LoginRes loginResponse = MyGson.parseJson(result, LoginRes.class);
              String token = loginResponse.getToken();
              // The Authorization header is set on the client before the callback fires, so
              // requests the callback starts already carry it.
              MposRestClient.getInstance(context).addHeader("Authorization", "Bearer " + token);
              appendLog("login success");
              if (callback != null) {
                callback.onSuccessLoginMacq(loginResponse);
              }
            } else {
              showFailMultiAcquirer(statusCode, rawJsonResponse);
            }
          }
        });
    //endregion --------- end post for server ------------------

  }


  /**
   * Both steps report failures here with the HTTP status and raw body, so the caller cannot tell
   * the init step from the login step.
   */
  private void showFailMultiAcquirer(int statusCode, String rawJsonData) {
    if (callback != null) {
      callback.onFailLoginMacq(statusCode, rawJsonData);
    }
  }

  private TextHttpResponseHandler responseHandler;

  /**
   * The handler is created once and then reused on later calls. Each call starts the chain again
   * from the init step.
   */
  public void initAuthenMA() {
    if (responseHandler == null) {
      initResponseHandler();
    }
    ApiMultiAcquirerInterface.getInstance().initAuthen(responseHandler);
  }

  void initResponseHandler() {
    responseHandler = new TextHttpResponseHandler() {
      @Override
      public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        Utils.LOGD(TAG, "onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
        appendLog("init fail: " + statusCode);
        showFailMultiAcquirer(statusCode, rawJsonData);
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
        Utils.LOGD(TAG, "onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
        appendLog("init success: " + statusCode);
        // Only 201 is accepted from the init step. Its decrypted body becomes the session header,
        // and the login request is sent only after that header is in place.
        if (statusCode == 201) {
          String iv = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
          MposRestClient.getInstance(context).addHeader("X-Secret-Session-Id", iv);
          appendLog("session id received");
          loginMultiAcquirer(mAcc, mPin);

        } else {
          showFailMultiAcquirer(statusCode, rawJsonResponse);
        }
      }
    };
  }

  /**
   * Implemented by the caller to receive progress text and the final login outcome.
   */
  public interface ItfHandlerResultLoginMacq {
    void appendLogMacq(String s);

    void onSuccessLoginMacq(LoginRes loginResponse);

    void onFailLoginMacq(int statusCode, String rawJsonData);
  }


}
