package com.github.welvorix.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalnovel.phone.data.net.RequestInterceptor;
import com.github.welvorix.mvp.api.ApiService;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The screens' way to the backend. Every request goes to the base address of its slot (plain and _S1:
 * Constant22.BASE_S1, _S4: BASE_S4, _S5: BASE_S5), carries the stored "Authorization" on the app's own
 * hosts (S1, S4), and comes back on the main thread: the body parsed by Gson into the class the caller
 * passed, to onSuccess whatever its "code"; only transport errors reach onError, as "HTTP status message"
 * or the exception's message.
 */
public class NetUtil22 {

    /** The one setting for the server address: when set, slots S1, S4, S5 and Config's address use it. */
    public static final String SERVER_BASE_URL = "server_base_url";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static NetUtil22 instance;

    private final Gson gson = new Gson();
    private final OkHttpClient plainClient = new OkHttpClient();
    private final OkHttpClient authClient = plainClient.newBuilder()
            .addInterceptor(new RequestInterceptor())
            .authenticator(new TokenAuthenticator())
            .build();
    private final Map<String, ApiService> services = new HashMap<>();

    public static synchronized NetUtil22 getInstance() {
        if (instance == null) {
            instance = new NetUtil22();
        }
        return instance;
    }

    /** The setting "server_base_url" when it is set, else the address given (a constant's default). */
    public static String baseUrl(String address) {
        String setting = SPUtils.getStringFromSP(SERVER_BASE_URL);
        return setting == null || setting.trim().isEmpty() ? address : setting.trim();
    }

    public interface NetCallBack {
        <T> void onSuccess(T t);

        void onError(String msg);
    }

    public interface OnSuccessAndFailListener extends NetCallBack {
        /** The parsed answer, as the bean class the request named. */
        default Object responseRS(Object response) {
            return response;
        }
    }

    public boolean getNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The service for a base slot (a Constant22.BASE_S* value). S1, S4 and S5 follow the setting; S1 and S4
     * are the app's own hosts and get the stored authorization and the 401 handling.
     */
    public synchronized ApiService api(String slot) {
        boolean own = slot.equals(Constant22.BASE_S1) || slot.equals(Constant22.BASE_S4);
        String url = own || slot.equals(Constant22.BASE_S5) ? baseUrl(slot) : slot;
        String key = own + url;
        ApiService service = services.get(key);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(own ? authClient : plainClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            services.put(key, service);
        }
        return service;
    }

    /** Runs a request and hands its outcome to the callback on the main thread. */
    public void request(Observable<ResponseBody> call, Class<?> cls, NetCallBack callBack) {
        call.map(body -> parse(body, cls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> callBack.onSuccess(bean), e -> callBack.onError(errorText(e)));
    }

    private Object parse(ResponseBody body, Class<?> cls) throws IOException {
        String json = body.string();
        return cls == String.class ? json : gson.fromJson(json, cls);
    }

    /** "HTTP 401 <the server's message>" for an HTTP error, else the exception's own message. */
    public static String errorText(Throwable e) {
        if (!(e instanceof HttpException)) {
            return String.valueOf(e.getMessage());
        }
        HttpException http = (HttpException) e;
        String message = http.message();
        try {
            JsonObject body = JsonParser.parseString(http.response().errorBody().string()).getAsJsonObject();
            message = body.has("message") ? body.get("message").getAsString() : body.get("msg").getAsString();
        } catch (Exception ignored) {
            // no JSON error body: keep the status line's text
        }
        return "HTTP " + http.code() + " " + message;
    }

    public static RequestBody json(String json) {
        return RequestBody.create(json, JSON);
    }

    /** The file as the multipart part "file", or null (Retrofit leaves a null part out). */
    public static MultipartBody.Part filePart(File file) {
        if (file == null) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
    }

    public void getInfo(String url, Class<?> cls, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).getInfo(url), cls, callBack);
    }

    public void getInfoHava(String url, Class<?> cls, Map params, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).getInfoHava(url, params), cls, callBack);
    }

    public void getInfoHavaToken(String url, Class<?> cls, Map params, String token, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).getInfoToken(url, params, token), cls, callBack);
    }

    public void postInfoHava(String url, Class<?> cls, Map params, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).postInfoHava(url, params), cls, callBack);
    }

    public void postInfoHava1(String url, Class<?> cls, Map params, String token, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).postInfoHava1(url, params, token), cls, callBack);
    }

    /** The same form post, handed to an Rx observer (onNext with the bean) on the main thread. */
    @SuppressWarnings("unchecked")
    public <T> void postInfoHava1(String url, Class<T> cls, Map params, String token, Observer<T> observer) {
        api(Constant22.BASE_S1).postInfoHava1(url, (Map<String, Object>) params, token)
                .map(body -> cls.cast(parse(body, cls)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postInfoHava1_S5(String url, Class<?> cls, Map params, String token, NetCallBack callBack) {
        request(api(Constant22.BASE_S5).postInfoHava1(url, params, token), cls, callBack);
    }

    public void postInfoJson(String url, Class<?> cls, String json, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).postInfoJson(url, json(json)), cls, callBack);
    }

    /** JSON body; the map goes as request headers (x-user-id, app-version, id ...). */
    public void postInfoJsonMapToken_S1(String url, Class<?> cls, String json, Map headers, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).postInfoJsonMapTokenXuserid(url, json(json), headers), cls, callBack);
    }

    public void postInfoJsonMapToken_S4(String url, Class<?> cls, String json, Map headers, NetCallBack callBack) {
        request(api(Constant22.BASE_S4).postInfoJsonMapTokenXuserid(url, json(json), headers), cls, callBack);
    }

    /** Multipart: the file as part "file", the parts (already RequestBody) beside it, the map as headers. */
    public void postInfoParMapHeaderMap(String url, Class<?> cls, File file, Map parts, Map headers, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).postInfoParMapHeaderMap(url, filePart(file), parts, headers), cls, callBack);
    }

    public void postInfoParMapHeaderMap_S4(String url, Class<?> cls, File file, Map parts, Map headers, NetCallBack callBack) {
        request(api(Constant22.BASE_S4).postInfoParMapHeaderMap(url, filePart(file), parts, headers), cls, callBack);
    }

    /** Upload of one file; every caller passes the user id as the fourth argument, sent as ?userId=. */
    public void postInfoFile(String url, Class<?> cls, File file, String userId, NetCallBack callBack) {
        Map<String, Object> query = new HashMap<>();
        query.put("userId", userId);
        request(api(Constant22.BASE_S1).postInfoFileH(url, filePart(file), query, ""), cls, callBack);
    }

    /** Upload of one file with the params as query. */
    public void postInfoFileHave(String url, Class<?> cls, File file, Map params, String token, NetCallBack callBack) {
        request(api(Constant22.BASE_S1).postInfoFileH(url, filePart(file), params, token), cls, callBack);
    }
}
