/*
 * Builds the Retrofit instances used for remote calls, with 60-second connect, read and write
 * timeouts, retry on connection failure, Gson conversion and RxJava 2 call adapters. getClient
 * keeps one shared instance in a static field and rebuilds it whenever a different base URL is
 * requested, so only the most recent address is cached. getRetrofitBuilder instead returns a new,
 * uncached instance fixed to the main base URL.
 */
package vn.valbetia.servicehour.data.remote;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;

public class RetrofitClient {

    private static final int CONNECT_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;
    private static final int WRITE_TIME_OUT = 60;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    private static final int DEFAULT_VALUE_TIMEOUT = 60;


    /**
     * Holds the last built instance; it is replaced, not added to, on each address change, so
     * callers alternating between two URLs pay a full rebuild on every switch.
     */
    private static Retrofit retrofit = null;

    /**
     * Returns the shared Retrofit instance, rebuilding it when the base URL changes.
     */
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            initRetrofit(baseUrl);
        } else {
            // Reuse requires the requested string to match, ignoring case, the URL as Retrofit
            // prints it; for example ApiUtils.getBaseUrl() ends in a slash like the stored form,
            // so repeated calls with it reuse the instance.
            if (!baseUrl.equalsIgnoreCase(retrofit.baseUrl().toString())) {
                initRetrofit(baseUrl);
            }
        }
        return retrofit;
    }

    public static Retrofit getRetrofitBuilder() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TIME_UNIT)
                .writeTimeout(WRITE_TIME_OUT, TIME_UNIT)
                .connectTimeout(CONNECT_TIME_OUT, TIME_UNIT)
                .retryOnConnectionFailure(true)
                .build();

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUtils.getBaseUrl())
                .build();
    }

    private static void initRetrofit(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when either switch is on; otherwise the
        // interceptor stays in the chain but logs nothing.
        if (MyApp.isShowLog || AppLog.isLogAllEnabled) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        OkHttpClient.Builder okHttpClient2 = new OkHttpClient.Builder();
        okHttpClient2.readTimeout(READ_TIME_OUT, TIME_UNIT);
        okHttpClient2.writeTimeout(WRITE_TIME_OUT, TIME_UNIT);
        okHttpClient2.connectTimeout(CONNECT_TIME_OUT, TIME_UNIT);
        // Added as an application interceptor, so it sees each call once rather than each network
        // attempt or retry.
        okHttpClient2.interceptors().add(logging);
        okHttpClient2.retryOnConnectionFailure(true);
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient2.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
