/*
 * Builds Retrofit 2 Calls for login and device registration on the login service, and stores them
 * for the caller to fetch and send. Each run overload builds a request map, one from username and
 * password and the other from a token, then wraps the map together with the key in a
 * RequestRSALoginModel. Each overload chooses its endpoint by whether a language code is saved in
 * shared preferences. executeRegister fills a separate field, so a login Call and a registration
 * Call can be held at the same time.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginStatusModel;
import vn.valbetia.servicehour.data.remote.model.login_2.RequestRSALoginModel;

public class LoginInterface {
    /**
     * Package-private, so classes in this package can read it directly as well as through the
     * getter; both run overloads overwrite it.
     */
    Call<LoginStatusModel> callbackLogin;
    Call<ResultNoDataModel> callbackNodata;


    /**
     * The registration Call goes into callbackNodata, so a later login does not replace it.
     */
    public void executeRegister(Map<String, String> param) {
        callbackNodata = ApiUtils.getLoginService().onRegisterDevice(param);
    }

    public Call<LoginStatusModel> getCallbackLogin() {
        return callbackLogin;
    }

    public Call<ResultNoDataModel> getCallbackNodata() {
        return callbackNodata;
    }

    // login username and password
    public void run(String username,
                    String pass,
                    String key,
                    String deviceType,
                    String deviceId,
                    String buildVersion,
                    String deviceName,
                    String deviceVersion

                    ) {
        // An empty string here means no language is saved. getString must return non-null, since
        // equalsIgnoreCase is called on its result.
        String languageCode = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
        // With a language code, the map gets a ninth entry, langcode, and goes to the
        // language-aware endpoint. Otherwise the same eight entries go to the plain endpoint.
        if (!languageCode.equalsIgnoreCase("")){
            Map<String, Object> param = new HashMap<>();
            param.put("user", username);
            param.put("pass", pass);
            param.put("deviceType", deviceType);
            param.put("deviceId", deviceId);
            param.put("build_version", buildVersion);
            param.put("device_name", deviceName);
            param.put("os_version", deviceVersion);
            // app_type is the string 0 in both branches of this overload and the other one.
            param.put("app_type", "0");
            param.put("langcode", languageCode);
            // The resulting Call is only stored here; the caller sends it through
            // getCallbackLogin.
            callbackLogin = ApiUtils.getLoginService().getLoginReportWithLanguageCode(new RequestRSALoginModel(param, key));
        }else {
            Map<String, Object> param = new HashMap<>();
            param.put("user", username);
            param.put("pass", pass);
            param.put("deviceType", deviceType);
            param.put("deviceId", deviceId);
            param.put("build_version", buildVersion);
            param.put("device_name", deviceName);
            param.put("os_version", deviceVersion);
            param.put("app_type", "0");
            callbackLogin = ApiUtils.getLoginService().getLoginReport(new RequestRSALoginModel(param, key));
        }
    }

    /**
     * Token login: the same fields as the password login, with token in place of user and pass,
     * giving seven entries, or eight with langcode.
     */
    public void run(String token,
                    String key,
                    String deviceType,
                    String deviceId,
                    String buildVersion,
                    String deviceName,
                    String deviceVersion
    ) {
        String languageCode = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
        // The same language-code switch as the password login, but choosing between the ChainStore
        // variants of the two login calls.
        if (!languageCode.equalsIgnoreCase("")){
            Map<String, Object> param = new HashMap<>();
            param.put("token", token);
            param.put("deviceType", deviceType);
            param.put("deviceId", deviceId);
            param.put("build_version", buildVersion);
            param.put("device_name", deviceName);
            param.put("os_version", deviceVersion);
            param.put("app_type", "0");
            param.put("langcode", languageCode);
            callbackLogin = ApiUtils.getLoginService().getLoginReportWithLanguageCodeChainStore(new RequestRSALoginModel(param, key));
        }else {
            Map<String, Object> param = new HashMap<>();
            param.put("token", token);
            param.put("deviceType", deviceType);
            param.put("deviceId", deviceId);
            param.put("build_version", buildVersion);
            param.put("device_name", deviceName);
            param.put("os_version", deviceVersion);
            param.put("app_type", "0");
            callbackLogin = ApiUtils.getLoginService().getLoginReportChainStore(new RequestRSALoginModel(param, key));
        }
    }

}
