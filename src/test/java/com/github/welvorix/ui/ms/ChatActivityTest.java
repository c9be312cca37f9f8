package com.github.welvorix.ui.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 96: the customer-service chat shows the stored conversation and marks the service's messages read. */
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
    public void showsTheStoredConversationAndMarksItRead() throws Exception {
        session.loginAs("10003");
        message("10003", "normal", "号码导入失败怎么办");
        JsonObject answer = message("90001", "service", "请上传xls格式的表格");

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertEquals("客服暂未开通在线服务", screen.connectionStatus.getText().toString());
        ListAdapter list = screen.messageListView.getAdapter();
        CrmSession.await(() -> list.getCount() == 2);
        assertNotEquals(list.getItemViewType(0), list.getItemViewType(1));   // sent and received rows
        assertTrue(CrmSession.texts(list.getView(0, null, screen.messageListView)).contains("号码导入失败怎么办"));
        assertTrue(CrmSession.texts(list.getView(1, null, screen.messageListView)).contains("请上传xls格式的表格"));
        CrmSession.await(() -> answer.has("read"));

        // no chat socket here: a typed message stays in the box
        screen.messageEditText.setText("好的");
        screen.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("聊天未连接，消息未发送", ShadowToast.getTextOfLatestToast());
        assertEquals("好的", screen.messageEditText.getText().toString());
    }
}
