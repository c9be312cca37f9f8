package com.github.welvorix.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.call_records.CallRecordFragment;
import com.github.welvorix.ui.my.MyZxingActivity;
import com.github.welvorix.ui.thread.Thread_Fragment;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Jobs 19 to 21: MainActivity posts its background notice, a spreadsheet shared into it from WeChat or a file
 * manager goes to the server, as a number file (btn1) or as the user's workbook (btn2), a chat message that
 * arrives while the home tab is shown reloads its figures, and a QR code scanned from home (扫一扫) comes back
 * to it and its text is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private File shared;

    @Before
    public void wechatSentASpreadsheet() throws Exception {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/WeiXin");
        assertTrue(folder.mkdirs());
        shared = new File(folder, "客户名单.xls");
        WritableWorkbook book = Workbook.createWorkbook(shared);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        String[][] rows = {{"姓名", "电话"}, {"陈一", "13911110001"}, {"陈二", "13911110002"}};
        for (int i = 0; i < rows.length; i++) {
            sheet.addCell(new Label(0, i, rows[i][0]));
            sheet.addCell(new Label(1, i, rows[i][1]));
        }
        book.write();
        book.close();
    }

    private Dialog openShared() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(shared));
        Robolectric.buildActivity(MainActivity.class, view).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void postsTheBackgroundNotice() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("云企通", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("应用正在后台运行中", shadowOf(shown.get(0)).getContentText().toString());
        assertEquals("channel_id", shown.get(0).getChannelId());
    }

    private void call() {
        JsonObject c = new JsonObject();
        c.addProperty("userId", "10003");
        c.addProperty("callDate", System.currentTimeMillis());
        c.addProperty("callDuration", 30);
        session.server.store.insert("callRecords", c);
    }

    @Test
    public void aChatMessageReloadsTheHomeTab() throws Exception {
        okhttp3.WebSocket desk = session.serviceDesk(new LinkedBlockingQueue<>());
        call();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = main.findViewById(R.id.call_total);
        CrmSession.await(() -> total.getText().toString().equals("1") && MainActivity.chatService.isConnected());

        call();
        desk.send("{\"type\":\"TEXT\",\"userId\":\"10003\",\"content\":\"您的号码文件已处理\"}");
        CrmSession.await(() -> total.getText().toString().equals("2"));
    }

    @Test
    public void sharedSpreadsheetIsImportedAsANumberFile() throws Exception {
        openShared().findViewById(R.id.btn1).performClick();
        Dialog wx = ShadowDialog.getLatestDialog();
        assertEquals("检测到微信发送的文件", ((TextView) wx.findViewById(R.id.file_wx_text)).getText().toString());
        assertEquals("客户名单.xls", ((TextView) wx.findViewById(R.id.file_wxname)).getText().toString());
        wx.findViewById(R.id.btn_true).performClick();
        CrmSession.await(() -> "文件发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject file = session.server.store.first("numberFiles", f -> f.get("userId").getAsString().equals("10003"));
        assertEquals("客户名单", file.get("name").getAsString());
        assertEquals(2, session.server.store.find("numbers", n -> n.get("userId").getAsString().equals("10003")).size());
        assertTrue(SPUtils.getStringFromSP("wx_file_json").contains(file.get("id").getAsString()));
    }

    @Test
    public void withoutTheStoragePermissionTheNumberFileChoiceLeavesNoDialogOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openShared().findViewById(R.id.btn1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharedSpreadsheetIsKeptAsTheUsersWorkbook() throws Exception {
        openShared().findViewById(R.id.btn2).performClick();
        CrmSession.await(() -> !session.server.store.find("workbooks", w -> true).isEmpty());
        JsonObject book = session.server.store.find("workbooks", w -> true).get(0);
        assertEquals("10003", book.get("userId").getAsString());
        assertEquals("客户名单.xls", book.get("name").getAsString());
        assertEquals(shared.length(), session.server.store.file(book.get("path").getAsString()).length());
    }

    @Test
    public void thePublicPoolEventPutsTheLeadsTabInTheFrame() {
        SPUtils.putString2SP("issocket", "true");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post("公海数据");
        shadowOf(controller.get().getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.frag) instanceof Thread_Fragment);
        controller.destroy();
    }

    @Test
    public void aRecreatedMainScreenStillSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        main.findViewById(R.id.radio2).performClick();
        shadowOf(main.getMainLooper()).idle();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.frag && !tab.isHidden()) tabs.add(tab);
        }
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0) instanceof CallRecordFragment);
    }

    @Test
    public void aQrCodeScannedFromHomeIsShown() throws Exception {
        // the capture screen's camera frame: a QR code drawn here
        BitMatrix code = new QRCodeWriter().encode("https://crm.example/card/10003", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage frame = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) frame.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File image = new File(shared.getParentFile(), "frame.png");
        ImageIO.write(frame, "png", image);
        System.setProperty("zxing.camera.image", image.getPath());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.img_scan).performClick();
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
            MyZxingActivity capture = Robolectric.buildActivity(MyZxingActivity.class, scan.intent).setup().get();
            assertTrue(capture.isFinishing());
            shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            assertEquals("https://crm.example/card/10003", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("zxing.camera.image");
        }
    }
}
