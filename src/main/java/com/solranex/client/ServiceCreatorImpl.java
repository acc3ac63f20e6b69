package com.solranex.client;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solranex.DirectoryApp;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the {@link ApiService} for the app's current base url. Every request carries the app's
 * token in the {@value #TOKEN_HEADER} header; callbacks run on the main thread.
 */
public class ServiceCreatorImpl {

    /**
     * Header that carries {@link DirectoryApp#getToken()}.
     */
    public static final String TOKEN_HEADER = "X-Api-Token";

    /**
     * Format of every date the API sends.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new ModuleTypeAdapterFactory())
            .setDateFormat(DATE_FORMAT)
            .create();

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    String token = DirectoryApp.getInstance().getToken();
                    Request request = chain.request();
                    if (token != null) {
                        request = request.newBuilder().header(TOKEN_HEADER, token).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    /**
     * @return a service on the base url the app holds now
     */
    public ApiService getService() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(DirectoryApp.getInstance().getBaseUrl())
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
