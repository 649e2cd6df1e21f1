/*
 * Builds the single JiaojiApi instance lazily, on the first call, from the base_url string
 * resource, with Gson conversion and RxJava Observable support. The method is synchronized, so
 * concurrent first calls still create only one instance. Callbacks of enqueued calls are posted to
 * the main looper through one shared Handler.
 */
package com.app.jiaoji.net;

import android.os.Handler;
import android.os.Looper;

import com.app.jiaoji.App;
import com.app.jiaoji.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JRequest {
    private static JiaojiApi jiaojiApi;

    public static synchronized JiaojiApi getJiaojiApi() {
        // The first call needs App.onCreate to have run, because the base URL is read through
        // App.getContext(); later calls return the cached instance.
        if (jiaojiApi == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            jiaojiApi = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    // Callbacks touch views, so they run on the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(JiaojiApi.class);
        }
        return jiaojiApi;
    }
}
