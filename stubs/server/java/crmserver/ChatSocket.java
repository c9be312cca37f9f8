/*
 * The customer-service chat's WebSocket endpoint (part of the backend stand-in, see CrmServer), on Java-WebSocket,
 * started and stopped with the server on its own port (the HTTP port + 1, a free one when that is 0). Login
 * answers its address as onlineServer; a client connects as <onlineServer>?token=<token>, and a connection
 * without a valid token is closed. The service desk is a client logged in as an "admin" user (the one role the
 * history routes let read any user's chat). A frame is one message in the app's fields {type, userId, senderId,
 * senderRole, content, portrait, sendPhone}: a user's goes into the user's own conversation, a desk's into the
 * one its userId names. Each is stored in chatMessages (the history of webket/customer-service/messages) with
 * its createdAt and relayed to the conversation's user and the desks, the sending connection aside.
 */
package crmserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChatSocket extends WebSocketServer {

    private static final String DESK = "admin";
    private final Store store;
    private final CountDownLatch bound = new CountDownLatch(1);
    private volatile Exception failure;

    ChatSocket(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Starts listening; returns once the port is bound. */
    ChatSocket listen() throws IOException {
        start();
        try {
            if (bound.await(10, TimeUnit.SECONDS) && failure == null) return this;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new IOException("chat socket not started", failure);
    }

    @Override
    public void onStart() {
        bound.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Matcher m = Pattern.compile("[?&]token=([^&]*)").matcher(handshake.getResourceDescriptor());
        JsonObject user;
        synchronized (store) {
            user = store.userByToken(m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : "");
        }
        if (user == null) {
            conn.close(CloseFrame.POLICY_VALIDATION, "登录已失效，请重新登录");
        } else {
            conn.setAttachment(user);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject user = conn.getAttachment(), row = new JsonObject();
        if (user == null) return;
        boolean desk = DESK.equals(Accounts.str(user, "role"));
        try {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            row.addProperty("type", Accounts.str(m, "type"));
            row.addProperty("userId", desk ? Accounts.str(m, "userId") : Accounts.str(user, "id"));
            row.addProperty("content", Accounts.str(m, "content"));
            row.addProperty("portrait", Accounts.str(m, "portrait"));
        } catch (RuntimeException e) {
            return;   // not a message
        }
        row.addProperty("senderId", Accounts.str(user, "id"));
        row.addProperty("senderRole", Accounts.str(user, "role"));
        row.addProperty("sendPhone", Accounts.str(user, "account"));
        String userId = Accounts.str(row, "userId");
        synchronized (store) {
            if (store.get("users", userId) == null) return;
            store.insert("chatMessages", row);
        }
        List<WebSocket> to = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            JsonObject u = c.getAttachment();
            if (c != conn && u != null && (userId.equals(Accounts.str(u, "id")) || DESK.equals(Accounts.str(u, "role")))) to.add(c);
        }
        broadcast(row.toString(), to);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {   // the server's own socket: binding failed
            failure = e;
            bound.countDown();
        }
    }
}
