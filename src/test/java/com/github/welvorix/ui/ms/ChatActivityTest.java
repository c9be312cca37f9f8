package com.github.welvorix.ui.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

/**
 * Job 96: the customer-service chat shows the stored conversation and marks the service's messages read; over the
 * chat WebSocket a typed message reaches the service desk and is stored, and the desk's reply shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public CrmSession session = new CrmSession();

    private JsonObject message(String senderId, String role, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", "10003");
        m.addProperty("senderId", senderId);
        m.addProperty("senderRole", role);
        m.addProperty("type", "TEXT");
        m.addProperty("content", content);
        return session.server.store.insert("chatMessages", m);
    }

    @Test
    public void chatsWithTheServiceDeskAndKeepsTheConversation() throws Exception {
        session.loginAs("10003");
        message("10003", "normal", "号码导入失败怎么办");
        JsonObject answer = message("90001", "admin", "请上传xls格式的表格");
        BlockingQueue<String> desk = new LinkedBlockingQueue<>();
        WebSocket deskSocket = session.serviceDesk(desk);

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ListAdapter list = screen.messageListView.getAdapter();
        CrmSession.await(() -> list.getCount() == 2 && screen.connectionStatus.getText().toString().equals("已连接"));
        assertNotEquals(list.getItemViewType(0), list.getItemViewType(1));   // sent and received rows
        assertTrue(CrmSession.texts(list.getView(0, null, screen.messageListView)).contains("号码导入失败怎么办"));
        assertTrue(CrmSession.texts(list.getView(1, null, screen.messageListView)).contains("请上传xls格式的表格"));
        CrmSession.await(() -> answer.has("read"));

        // typed: the desk gets it in the conversation of 10003, and it is stored
        screen.messageEditText.setText("已经上传了");
        screen.findViewById(R.id.btn_send).performClick();
        String frame = desk.poll(10, TimeUnit.SECONDS);
        assertNotNull("the desk got nothing", frame);
        JsonObject sent = JsonParser.parseString(frame).getAsJsonObject();
        assertEquals("已经上传了", sent.get("content").getAsString());
        assertEquals("10003", sent.get("userId").getAsString());
        assertEquals("10003", sent.get("senderId").getAsString());
        assertNotNull(session.server.store.first("chatMessages", m -> m.get("content").getAsString().equals("已经上传了")
                && m.get("userId").getAsString().equals("10003")));
        assertEquals("", screen.messageEditText.getText().toString());

        // the desk's reply shows as a received row
        deskSocket.send("{\"type\":\"TEXT\",\"userId\":\"10003\",\"content\":\"收到，正在处理\"}");
        CrmSession.await(() -> list.getCount() == 4);
        assertEquals(list.getItemViewType(1), list.getItemViewType(3));
        assertTrue(CrmSession.texts(list.getView(3, null, screen.messageListView)).contains("收到，正在处理"));
    }

    @Test
    public void aConnectionWithoutAValidTokenIsClosedAndSendsNothing() throws Exception {
        session.loginAs("10003");
        session.server.store.delete("sessions", SPUtils.getStringFromSP("token"));

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class).setup().get();
        CrmSession.await(() -> screen.connectionStatus.getText().toString().equals("未连接"));
        screen.messageEditText.setText("好的");
        screen.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("聊天未连接，消息未发送", ShadowToast.getTextOfLatestToast());
        assertEquals("好的", screen.messageEditText.getText().toString());
    }
}
