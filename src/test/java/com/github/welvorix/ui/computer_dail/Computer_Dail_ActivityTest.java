package com.github.welvorix.ui.computer_dail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * PC dialing without AXB: the screen asks the server for the PC client's address, connects to it on port
 * 8078 and registers; a dial command of the PC client ("3&test", the link check) is answered over the link.
 * The "PC client" is a ServerSocket on 127.0.0.1, the address the server hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class Computer_Dail_ActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;
    private ServerSocket pc;

    @Before
    public void signIn() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        JsonObject staff = server.store.get("users", "10003");
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(staff, "device-1"));
        SPUtils.putString2SP("user", "13800000003");
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putInt2SP("card", 1);
        // the PC client's registration, as the server keeps it: this machine
        JsonObject address = new JsonObject();
        address.addProperty("id", "13800000003");
        address.addProperty("address", "127.0.0.1");
        server.store.insert("pcDial", address);
        pc = new ServerSocket(8078, 1, InetAddress.getByName("127.0.0.1"));
        pc.setSoTimeout(20);
    }

    @After
    public void stop() throws Exception {
        pc.close();
        server.stop();
    }

    @Test
    public void connectsToThePcClientAndAnswersItsDialCommand() throws Exception {
        ActivityController<Computer_Dail_Activity> screen = Robolectric.buildActivity(Computer_Dail_Activity.class).setup();
        Socket link = null;
        long end = System.currentTimeMillis() + 30_000;
        while (link == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                link = pc.accept();
            } catch (SocketTimeoutException e) {
                // not yet
            }
        }
        assertTrue("the screen did not connect", link != null);
        link.setSoTimeout(20);
        assertTrue(read(link.getInputStream(), "").startsWith("13800000003_app&null&1&"));

        OutputStream out = link.getOutputStream();
        out.write("3&test".getBytes(StandardCharsets.UTF_8));
        out.flush();
        assertEquals("13800000003_app&null&3&1", read(link.getInputStream(), "13800000003_app&null&3&1"));
        TextView state = screen.get().findViewById(R.id.client_type);
        assertEquals("已连接", state.getText().toString());
        screen.pause().stop().destroy();
        link.close();
    }

    /** What the screen sends within 10 s, read until it is `expected` (or, with "", anything). */
    private static String read(InputStream in, String expected) throws Exception {
        StringBuilder got = new StringBuilder();
        byte[] buffer = new byte[1024];
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && (got.length() == 0 || got.length() < expected.length())) {
            ShadowLooper.idleMainLooper();
            try {
                int n = in.read(buffer);
                if (n < 0) break;
                got.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                // nothing yet
            }
        }
        return got.toString();
    }
}
