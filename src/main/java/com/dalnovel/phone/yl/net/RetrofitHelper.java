package com.dalnovel.phone.yl.net;

import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.dalnovel.phone.data.net.RequestInterceptor;
import com.dalnovel.phone.yl.net.bean.CompanyLevelResponseBean;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit (RxJava2) for the calls of the yl screens, on the main API (Constant22.BASE_S1, or the
 * "server_base_url" setting), with the stored authorization.
 */
public class RetrofitHelper {

    private static ServiceApi serviceApi;
    private static String serviceUrl;

    /** The service for the current server address (built again when the setting changes). */
    public static synchronized ServiceApi getServiceApi() {
        String url = NetUtil22.baseUrl(Constant22.BASE_S1);
        if (serviceApi == null || !url.equals(serviceUrl)) {
            serviceApi = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ServiceApi.class);
            serviceUrl = url;
        }
        return serviceApi;
    }

    public interface ServiceApi {

        /** The protection level and number masking of the user's company ({code, message, data:{level, desensitization}}). */
        @GET(Constant22.BASE_companyConfig)
        Observable<CompanyLevelResponseBean> queryCompanyLevel(@Query("userId") String userId);
    }
}
