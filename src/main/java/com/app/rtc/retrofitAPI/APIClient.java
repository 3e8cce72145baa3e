package com.app.rtc.retrofitAPI;

import android.os.Handler;
import android.os.Looper;

import com.app.rtc.interfac.API_Interface;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API_Interface. The server's base URL is read from the "rtc.server" system
 * property on each call, so the start command and the tests point the app at the server stand-in;
 * the cached client is rebuilt when that setting changes.
 */
public class APIClient {

    private static final String BASE_URL_PROPERTY = "rtc.server";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Callbacks are posted to the main looper, as on a device; Retrofit only does that by itself
     * when it recognises the Android VM.
     */
    public static synchronized API_Interface getService() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(API_Interface.class);
    }
}
