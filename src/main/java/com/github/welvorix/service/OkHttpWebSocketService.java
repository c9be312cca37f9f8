/*
 * Bound Android service that runs chat over the shared OkHttpWebSocketManager instance. onCreate
 * registers an adapter on the manager that passes connection events on to a single
 * ChatEventListener and sends incoming text through JSON parsing first. A client binds through
 * LocalBinder, calls setEventListener and then connect with a user id and role. Those values are
 * stored and written into every outgoing JSON message and into the local copy of it. sendMessage
 * sends over the socket and also hands the sent message to the listener's onMessageReceived, so
 * the sender's own message appears straight away.
 */
package com.github.welvorix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.github.welvorix.bean.ms.ChatMessageBean;
import com.github.welvorix.bean.ms.MessageType;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ws.OkHttpWebSocketManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天服务类
 * 负责管理 WebSocket 连接和消息处理
 */
public class OkHttpWebSocketService extends Service {
    private static final String TAG = "bitcat";
    
    private OkHttpWebSocketManager webSocketManager;
    /**
     * At most one listener at a time. While it is null, every event from the manager is dropped
     * without notice, apart from the log line in onError.
     */
    private ChatEventListener eventListener;
    /**
     * Created once per service instance. Each onBind returns this same binder.
     */
    private final IBinder binder = new LocalBinder();
    
    // 当前用户信息
    private String currentUserId;
    private String currentRole;

    /**
     * Hands out the service object itself, so only clients in the same process can use the
     * binding.
     */
    public class LocalBinder extends android.os.Binder {
        public OkHttpWebSocketService getService() {
            return OkHttpWebSocketService.this;
        }
    }

    /**
     * 聊天事件监听器接口
     */
    public interface ChatEventListener {
        void onConnected(); // 连接建立
        void onDisconnected(); // 连接断开
        void onMessageReceived(ChatMessageBean message); // 收到消息
        void onError(String error); // 错误
        void ToastShow(String message); // 显示Toast消息
    }

    @Override
    public void onCreate() {
        super.onCreate();
        webSocketManager = OkHttpWebSocketManager.getInstance();
        // Adapter between the manager's callbacks and the current eventListener. It reads the
        // field on every event, so a listener set after onCreate still gets later events.
        webSocketManager.setEventListener(new OkHttpWebSocketManager.WebSocketEventListener() {
            @Override
            public void onConnected() {
                if (eventListener != null) {
                    eventListener.onConnected();
                }
            }

            @Override
            public void onMessageReceived(String text) {
                // No listener check here, because handleIncomingMessage checks before it notifies.
                handleIncomingMessage(text);
            }

            @Override
            public void onDisconnected() {
                if (eventListener != null) {
                    eventListener.onDisconnected();
                }
            }

            @Override
            public void onError(String error) {
                // Errors are logged even when no listener is registered.
                Log.i(TAG,"连接出错，"+error);
                if (eventListener != null) {
                    eventListener.onError(error);
                }

            }

            @Override
            public void ToastShow(String message) {
                if (eventListener != null) {
                    eventListener.ToastShow(message);
                }
            }
        });
    }

    /**
     * 连接聊天服务器
     *
     * @param userId 用户ID
     * @param role   用户角色
     */
    public void connect(String userId, String role) {

        // When already connected, the stored user id and role stay as they were. onConnected is
        // replayed so that a listener attached after the connection still learns its state.
        if (isConnected()){
            Log.i(TAG,"已连接，无需再次连接");
            if (eventListener != null) {
                eventListener.onConnected();
            }
            return;
        }
        webSocketManager.initData();
        Log.i(TAG,"连接中");
        // Stored before the socket opens, so messages sent once it connects use these values.
        this.currentUserId = userId;
        this.currentRole = role;
        // The URL is the stored server address with the stored token appended as a query
        // parameter. For example, address S and token T give S?token=T.
        String serverUrl = SPUtils.getStringFromSP("socket_onlineServer")+"?token="+ SPUtils.getStringFromSP("token");
        Log.i(TAG,SPUtils.getStringFromSP("socket_onlineServer"));
        webSocketManager.connect(serverUrl);

    }

    /**
     * 发送消息
     *
     * @param content 消息内容
     */
    public void sendMessage(MessageType messageType, String content) {
        String messageJson = buildMessageJson(messageType,content);
        webSocketManager.sendMessage(messageJson);
        // The local copy uses the current user as both owner and sender, with the stored role. It
        // goes to the listener right after the text is passed to the manager, without waiting for
        // any reply from the server.
        ChatMessageBean chatMessageBean=new ChatMessageBean(currentUserId,currentUserId,currentRole,messageType,content);
        chatMessageBean.setSendPhone(SPUtils.getStringFromSP("user"));
        if (eventListener != null) {
            eventListener.onMessageReceived(chatMessageBean);
        }
    }

    /**
     * 构建消息JSON字符串
     *
     * @param content 消息内容
     * @return JSON字符串
     */
    private String buildMessageJson(MessageType messageType,String content) {
        try {
            JSONObject json = new JSONObject();
            // userId and senderId both hold the current user. The role is sent in the JSON only on
            // outgoing messages.
            json.put("type", messageType);
            json.put("userId", currentUserId);
            json.put("senderId", currentUserId);
            json.put("senderRole", currentRole);
            json.put("content", content);
            json.put("portrait", SPUtils.getStringFromSP("userima").isEmpty()?null:SPUtils.getStringFromSP("userima").replace("http://",""));
            json.put("sendPhone", SPUtils.getStringFromSP("user"));
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Serialization errors return "{}", and sendMessage still sends that string.
            return "{}";
        }
    }

    /**
     * valueOf is case-sensitive. Any name that doesn't match a constant exactly, such as "text",
     * falls back to TEXT.
     */
    private MessageType convertToMessageType(String type) {
        try {
            return MessageType.valueOf(type);
        } catch (IllegalArgumentException e) {
            return MessageType.TEXT;
        }
    }

    /**
     * 处理收到的消息
     *
     * @param json 消息JSON字符串
     */
    private void handleIncomingMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.i(TAG,"incoming message:"+json);
            // 解析消息对象
            MessageType messageType = convertToMessageType(jsonObject.getString("type"));
            String senderId = jsonObject.getString("senderId");
            String userId = jsonObject.getString("userId");
            String content = jsonObject.getString("content");
            String sentAt = jsonObject.getString("createdAt");
            String portrait = jsonObject.getString("portrait");
            String sendPhone = jsonObject.getString("sendPhone");

            // 创建消息对象
            ChatMessageBean chatMessageBean = new ChatMessageBean(currentUserId, senderId, "", messageType, content);
            chatMessageBean.setCreatedAt(sentAt);
            chatMessageBean.setUserId(userId);
            chatMessageBean.setHeadPortrait(portrait);
            chatMessageBean.setSendPhone(sendPhone);
            // 通知监听器
            if (eventListener != null) {
                eventListener.onMessageReceived(chatMessageBean);
            }
        } catch (JSONException e) {
            // Parse failures are only logged. They don't call the listener's onError.
            Log.e(TAG, "Error parsing message: " + e.getMessage());
        }
    }


    /**
     * 检查是否已连接
     *
     * @return 是否已连接
     */
    public boolean isConnected() {
        return webSocketManager.isConnected();
    }

    /**
     * 设置事件监听器
     *
     * @param listener 事件监听器
     */
    public void setEventListener(ChatEventListener listener) {
        // Replacing the listener drops the earlier one. Passing null turns off every callback.
        this.eventListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
