package com.github.welvorix.ui.ms;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.ms.MessageAdapter;
import com.github.welvorix.bean.ms.ChatMessageBean;
import com.github.welvorix.bean.ms.MessageType;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.service.OkHttpWebSocketService;
import com.github.welvorix.ui.ms.media.ImagePreviewActivity;
import com.github.welvorix.ui.ms.media.VideoPlayActivity;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线客服聊天
 * The history comes from webket/customer-service/messages (then marked read), new messages travel over
 * the chat WebSocket of OkHttpWebSocketService (only when the login gave an "onlineServer"). Pictures and
 * videos are uploaded to /api/yqt/media and sent as their address.
 */
public class ChatActivity extends BaseActivity22 implements OkHttpWebSocketService.ChatEventListener {

    private static final int PICK_IMAGE = 1, PICK_VIDEO = 2, TAKE_PHOTO = 3, TAKE_VIDEO = 4;

    @BindView(R.id.message_list)
    ListView messageListView;
    @BindView(R.id.message_edit)
    EditText messageEditText;
    @BindView(R.id.connection_status)
    TextView connectionStatus;
    @BindView(R.id.btn_edit)
    ImageButton btn_edit;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.ll_editorBox)
    LinearLayout ll_editorBox;

    private final List<ChatMessageBean> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private OkHttpWebSocketService chatService;
    private boolean bound;
    private File captureFile;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            chatService = ((OkHttpWebSocketService.LocalBinder) service).getService();
            chatService.setEventListener(ChatActivity.this);
            chatService.connect(userId(), SPUtils.getStringFromSP("role"));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chatService = null;
            onDisconnected();
        }
    };

    @Override
    protected int Layout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new MessageAdapter(this, messages);
        messageListView.setAdapter(adapter);
        messageListView.setEmptyView(findViewById(R.id.tv_empty));
        adapter.setMediaCallBack(new MessageAdapter.MediaCallBack() {
            @Override
            public void showImage(int position) {
                ImagePreviewActivity.start(ChatActivity.this, messages.get(position).getContent());
            }

            @Override
            public void playVideo(String url) {
                Intent intent = new Intent(ChatActivity.this, VideoPlayActivity.class);
                intent.putExtra("video_url", url);
                startActivity(intent);
            }
        });
        ll_editorBox.setVisibility(View.GONE);
    }

    @Override
    protected void startCoding() {
        loadHistory();
        if (TextUtils.isEmpty(SPUtils.getStringFromSP("socket_onlineServer"))) {
            connectionStatus.setText("客服暂未开通在线服务");
            connectionStatus.setTextColor(Color.GRAY);
        } else {
            connectionStatus.setText("连接中...");
            bound = bindService(new Intent(this, OkHttpWebSocketService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    private String userId() {
        String user = SPUtils.getStringFromSP("socket_user");
        return TextUtils.isEmpty(user) ? SPUtils.getStringFromSP("userid") : user;
    }

    /** The conversation so far, oldest first, then marks it read. */
    private void loadHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId());
        NetUtil22.getInstance().getInfoHavaToken(Constant22.BASE_HistoryMessage, String.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject body = new JSONObject((String) data);
                    JSONArray rows = body.optJSONArray("data");
                    if (body.optInt("code") != 200 || rows == null) {
                        ToastUtils.showToast(body.optString("message"));
                        return;
                    }
                    List<ChatMessageBean> history = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++) {
                        history.add(toMessage(rows.getJSONObject(i)));
                    }
                    messages.addAll(0, history);
                    adapter.notifyDataSetChanged();
                    messageListView.setSelection(messages.size() - 1);
                    if (!history.isEmpty()) {
                        NetUtil22.getInstance().postInfoHava1(Constant22.BASE_MarkerMessage, String.class, map, "", new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("聊天记录读取失败");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /** A stored message, in the fields of the WebSocket frames. */
    private static ChatMessageBean toMessage(JSONObject row) {
        MessageType type;
        try {
            type = MessageType.valueOf(row.optString("type"));
        } catch (IllegalArgumentException e) {
            type = MessageType.TEXT;
        }
        ChatMessageBean bean = new ChatMessageBean(row.optString("userId"), row.optString("senderId"), row.optString("senderRole"),
                type, row.optString("content"));
        bean.setCreatedAt(row.optString("createdAt"));
        bean.setHeadPortrait(row.optString("portrait"));
        bean.setSendPhone(row.optString("sendPhone"));
        return bean;
    }

    @OnClick({R.id.message_edit, R.id.btn_edit, R.id.btn_send, R.id.gather_back, R.id.btn_sendImage, R.id.btn_sendVideo,
            R.id.image_emote, R.id.btn_camera, R.id.btn_video})
    public void onRecoveryClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.message_edit:
                ll_editorBox.setVisibility(View.GONE);
                break;
            case R.id.btn_edit://更多: 图片、视频、拍照、录像
                hideKeyboard();
                ll_editorBox.setVisibility(ll_editorBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.image_emote://表情: 用输入法的表情
                ll_editorBox.setVisibility(View.GONE);
                messageEditText.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(messageEditText, 0);
                break;
            case R.id.btn_send:
                String text = messageEditText.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (send(MessageType.TEXT, text)) {
                    messageEditText.setText("");
                }
                break;
            case R.id.btn_sendImage:
                pick("image/*", PICK_IMAGE);
                break;
            case R.id.btn_sendVideo:
                pick("video/*", PICK_VIDEO);
                break;
            case R.id.btn_camera:
                capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", TAKE_PHOTO);
                break;
            case R.id.btn_video:
                capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", TAKE_VIDEO);
                break;
        }
    }

    private boolean send(MessageType type, String content) {
        if (chatService == null || !chatService.isConnected()) {
            ToastUtils.showToast("聊天未连接，消息未发送");
            return false;
        }
        chatService.sendMessage(type, content);
        return true;
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    private void capture(String action, String suffix, int requestCode) {
        captureFile = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + suffix);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils.showToast("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        ll_editorBox.setVisibility(View.GONE);
        if ((requestCode == PICK_IMAGE || requestCode == PICK_VIDEO) && data != null && data.getData() != null) {
            File file = copy(data.getData());
            if (file != null) {
                upload(file, requestCode == PICK_IMAGE ? MessageType.IMAGE : MessageType.VIDEO);
            }
        } else if ((requestCode == TAKE_PHOTO || requestCode == TAKE_VIDEO) && captureFile != null && captureFile.length() > 0) {
            upload(captureFile, requestCode == TAKE_PHOTO ? MessageType.IMAGE : MessageType.VIDEO);
        }
    }

    /** The picked content as a file of the cache folder, named as the picker names it. */
    private File copy(Uri uri) {
        String name = "chat_" + System.currentTimeMillis();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
            // no name column: keep the generated name
        }
        File file = new File(getCacheDir(), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            ToastUtils.showToast("文件读取失败");
            return null;
        }
    }

    /** Uploads the picture/video, then sends its address as a message. */
    private void upload(File file, MessageType type) {
        if (chatService == null || !chatService.isConnected()) {
            ToastUtils.showToast("聊天未连接，消息未发送");
            return;
        }
        ToastUtils.showToast("正在上传...");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId());
        NetUtil22.getInstance().postInfoFileHave(Constant22.UPLOAD_MEDIA, String.class, file, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject body = new JSONObject((String) data);
                    if (body.optInt("code") == 200 && !TextUtils.isEmpty(body.optString("data"))) {
                        send(type, body.optString("data"));
                    } else {
                        ToastUtils.showToast(body.optString("message", "上传失败"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("上传失败");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast("上传失败:" + msg);
            }
        });
    }

    @Override
    public void onConnected() {
        connectionStatus.setText("已连接");
        connectionStatus.setTextColor(Color.rgb(26, 170, 41));
    }

    @Override
    public void onDisconnected() {
        connectionStatus.setText("未连接");
        connectionStatus.setTextColor(Color.RED);
    }

    @Override
    public void onMessageReceived(ChatMessageBean message) {
        if (message.getCreatedAt() == null) {
            message.setCreatedAt(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        messages.add(message);
        adapter.notifyDataSetChanged();
        messageListView.setSelection(messages.size() - 1);
    }

    @Override
    public void onError(String error) {
        connectionStatus.setText("连接失败");
        connectionStatus.setTextColor(Color.RED);
    }

    @Override
    public void ToastShow(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    protected void onDestroy() {
        if (chatService != null) {
            chatService.setEventListener(null);
        }
        if (bound) {
            unbindService(connection);
        }
        super.onDestroy();
    }
}
