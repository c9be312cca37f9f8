// Stand-in for the Qiniu SDK's UploadManager: sends the file as a multipart POST (token, key, file) to the address in the
// system property qiniu.upload.url (default http://127.0.0.1:8080/upload) and reports the answer on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    public static final String UPLOAD_URL_PROPERTY = "qiniu.upload.url";
    public static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1:8080/upload";

    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty(UPLOAD_URL_PROPERTY, DEFAULT_UPLOAD_URL))
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResponseInfo info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
                main.post(() -> handler.complete(key, info, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JSONObject json = null;
                String error = response.isSuccessful() ? null : text;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    if (error == null) {
                        error = "answer is not JSON: " + e.getMessage();
                    }
                }
                ResponseInfo info = new ResponseInfo(response.code(), error);
                JSONObject answer = json;
                main.post(() -> handler.complete(key, info, answer));
            }
        });
    }
}
