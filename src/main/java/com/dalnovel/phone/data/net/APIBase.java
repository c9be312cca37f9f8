/*
 * Base class for the network repositories. It builds Retrofit service proxies against the
 * configured server address, with RxJava call adapters and a Gson converter that uses a custom
 * date format. It also offers a blocking call helper and a JSON parsing helper.
 */
package com.dalnovel.phone.data.net;

import android.util.Log;

import com.github.welvorix.utils.GsonFactory;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.config.Config;

import java.io.IOException;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tech.linjiang.pandora.Pandora;

public abstract class APIBase {

    public <T> T getService(Class<T> serviceClass) {
        // Every call creates a new OkHttpClient that runs the Pandora interceptor and then
        // RequestInterceptor, so services share no client between calls.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(Pandora.get().getInterceptor())
                .addInterceptor(new RequestInterceptor())
                .build();
        return getService(serviceClass,okHttpClient);
    }

    public <T> T getService(Class<T> serviceClass,OkHttpClient okHttpClient){
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // A slash is appended to the configured server address to form the base URL.
        return retrofitBuilder.baseUrl(Config.getServerAddress() + "/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getCustomWhitDateFormat()))
                .build().create(serviceClass);

    }

    public <T extends ResultDTO, K extends Call<T>> T call(K k) {
        ResultDTO responseData = null;
        try {
            // Runs synchronously on the calling thread. On an IOException the stack trace is
            // printed and null is returned, so callers must handle a null result.
            responseData = k.execute().body();
            Log.d("APIBase", "responseData: " + GsonFactory.getCustomWhitDateFormat().toJson(responseData));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (T) responseData;
    }


    public <T> T getParam(String json, Class<T> clazz) {
        // Uses the default Gson, not the custom date-format instance used for responses.
        return GsonFactory.getDefault().fromJson(json, clazz);
    }

}
