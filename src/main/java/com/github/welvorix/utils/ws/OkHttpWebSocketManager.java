package com.github.welvorix.utils.ws;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat connection: one OkHttp WebSocket shared by the whole app. Its events reach the listener on
 * the main thread.
 */
public class OkHttpWebSocketManager {

    public interface WebSocketEventListener {
        void onConnected();

        void onMessageReceived(String text);

        void onDisconnected();

        void onError(String error);

        void ToastShow(String message);
    }

    private static OkHttpWebSocketManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketEventListener listener;
    private volatile WebSocket webSocket;
    private volatile boolean connected;

    public static synchronized OkHttpWebSocketManager getInstance() {
        if (instance == null) {
            instance = new OkHttpWebSocketManager();
        }
        return instance;
    }

    public void setEventListener(WebSocketEventListener listener) {
        this.listener = listener;
    }

    /** Drops any earlier connection before a new one is made. */
    public void initData() {
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
        connected = false;
    }

    public void connect(String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            post(() -> listener.onError(e.getMessage()));
            return;
        }
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                connected = true;
                post(() -> listener.onConnected());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                post(() -> listener.onMessageReceived(text));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                connected = false;
                post(() -> listener.onDisconnected());
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (socket != webSocket) {
                    return;
                }
                connected = false;
                post(() -> {
                    listener.onError(String.valueOf(t.getMessage()));
                    listener.ToastShow("聊天服务连接失败");
                });
            }
        });
    }

    /** Sends a text frame; returns false (and says so) when there is no open connection. */
    public boolean sendMessage(String text) {
        if (webSocket == null || !connected) {
            post(() -> listener.ToastShow("聊天未连接，消息未发送"));
            return false;
        }
        return webSocket.send(text);
    }

    public boolean isConnected() {
        return connected;
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }
}
