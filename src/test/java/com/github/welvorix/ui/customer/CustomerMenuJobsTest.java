package com.github.welvorix.ui.customer;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static com.github.welvorix.CrmSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Jobs of the dial list's menu (Customer_List_Axb_Fragment): a spreadsheet picked with the system
 * file chooser is imported as a new number file, the list is exported to a spreadsheet, numbers are
 * claimed from the company's high-seas pool and selected numbers returned to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerMenuJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private FragmentActivity host;
    private Customer_List_Axb_Fragment page;

    @Before
    public void openNotCalledPage() {
        session.loginAs("10003");
        SPUtils.putString2SP("axb", "true");
        page = new Customer_List_Axb_Fragment();
        Bundle args = new Bundle();
        args.putString("status", "0");
        page.setArguments(args);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
    }

    @Test
    public void aSpreadsheetPickedFromTheFileChooserIsImported() throws Exception {
        File sheet = new File(Environment.getExternalStorageDirectory(), "Download/客户名单.xls");
        sheet.getParentFile().mkdirs();
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(sheet)) {
            org.apache.poi.ss.usermodel.Sheet s = book.createSheet();
            String[][] rows = {{"手机", "客户"}, {"13912345678", "李四"}, {"13987654321", "王五"}, {"13912345678", "李四"}};
            for (int i = 0; i < rows.length; i++) {
                s.createRow(i).createCell(0).setCellValue(rows[i][0]);
                s.getRow(i).createCell(1).setCellValue(rows[i][1]);
            }
            book.write(out);
        }
        // the media store knows the picked file's path (the chooser hands back its content Uri)
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreFile(sheet));
        show();

        page.getView().findViewById(R.id.mennu_ima).performClick();
        popup().getContentView().findViewById(R.id.file_import).performClick();
        PopupWindow files = popup();
        files.getContentView().findViewById(R.id.ll_file).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());

        page.onActivityResult(13, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/file/7")));
        RecyclerView list = files.getContentView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(sheet.getParent(), SPUtils.getStringFromSP("import_path"));
        row(list, 0).performClick();

        await(() -> popup().getContentView().findViewById(R.id.text_success) != null);
        String counts = texts(popup().getContentView());
        assertTrue(counts, counts.contains("2 条") && counts.contains("1 条"));
        String fileId = SPUtils.getStringFromSP("normalFileId");
        assertEquals("客户名单", session.server.store.get("numberFiles", fileId).get("name").getAsString());
        assertEquals(2, session.server.store.find("numbers", n -> n.get("normalFileId").getAsString().equals(fileId)).size());
    }

    @Test
    public void theListIsExportedToASpreadsheet() throws Exception {
        file("展会名单", "13912345678", "13987654321");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        show();

        page.getView().findViewById(R.id.derive_date).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("导出文件的目录是"));
        File exported = new File(ShadowToast.getTextOfLatestToast().substring("导出文件的目录是".length()));
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(exported))) {
            org.apache.poi.ss.usermodel.Sheet s = book.getSheetAt(0);
            assertEquals("手机", s.getRow(0).getCell(4).getStringCellValue());
            assertEquals(3, s.getPhysicalNumberOfRows());
            assertEquals("13912345678", s.getRow(1).getCell(4).getStringCellValue());
        }
    }

    @Test
    public void numbersAreClaimedFromTheHighSeasPool() throws Exception {
        String pool = pool("公海名单", "13911110001", "13911110002", "13911110003");
        show();

        page.getView().findViewById(R.id.mennu_ima).performClick();
        popup().getContentView().findViewById(R.id.ll_HighSeas_Import).performClick();
        RecyclerView files = popup().getContentView().findViewById(R.id.recyc_sync_file);
        await(() -> files.getAdapter() != null);
        assertTrue(texts(row(files, 0)), texts(row(files, 0)).contains("公海名单"));
        row(files, 0).findViewById(R.id.get_btn).performClick();
        await(() -> files.getAdapter() instanceof com.github.welvorix.adapter.Sync_Customer_File_Adapter);
        row(files, 0).findViewById(R.id.get_btn).performClick();

        // the amount popup: 2 of the 3 numbers left
        View amount = popup().getContentView();
        ((android.widget.EditText) amount.findViewById(R.id.getnum)).setText("2");
        amount.findViewById(R.id.getbtn).performClick();
        await(() -> "领取成功2条".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject claimed = session.server.store.first("numberFiles", f -> f.get("name").getAsString().equals("公海名单"));
        assertEquals("10003", claimed.get("userId").getAsString());
        assertEquals(2, numbers(claimed.get("id").getAsString()).size());
        assertEquals(1, session.server.store.find("highSeasNumbers", p -> p.get("highSeasId").getAsString().equals(pool)).size());
    }

    @Test
    public void selectedNumbersAreReturnedToThePool() throws Exception {
        String pool = pool("公海名单");
        String file = file("展会名单", "13912345678", "13987654321");
        show();
        RecyclerView list = host.findViewById(R.id.recyc);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // long press, "recycle": the rows get check boxes; tick the second and confirm
        row(list, 0).performLongClick();
        popup().getContentView().findViewById(R.id.recovery_Number).performClick();
        row(list, 1).findViewById(R.id.check_Show).performClick();
        ShadowLooper.idleMainLooper();
        page.getView().findViewById(R.id.recovery_True).performClick();
        RecyclerView pools = popup().getContentView().findViewById(R.id.recyc_receive_file);
        await(() -> pools.getAdapter() != null && pools.getAdapter().getItemCount() == 1);
        row(pools, 0).performClick();

        await(() -> "回收成功1条".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> left = numbers(file);
        assertEquals(1, left.size());
        assertEquals("13912345678", left.get(0).get("phoneNumber").getAsString());
        List<JsonObject> pooled = session.server.store.find("highSeasNumbers", p -> p.get("highSeasId").getAsString().equals(pool));
        assertEquals("13987654321", pooled.get(0).get("phoneNumber").getAsString());
    }

    @Test
    public void returningWithNoRowTickedAsksForOne() throws Exception {
        pool("公海名单");
        String file = file("展会名单", "13912345678");
        show();
        RecyclerView list = host.findViewById(R.id.recyc);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).performLongClick();
        popup().getContentView().findViewById(R.id.recovery_Number).performClick();
        page.getView().findViewById(R.id.recovery_True).performClick();
        RecyclerView pools = popup().getContentView().findViewById(R.id.recyc_receive_file);
        await(() -> pools.getAdapter() != null && pools.getAdapter().getItemCount() == 1);
        row(pools, 0).performClick();
        assertEquals("请选择数据", ShadowToast.getTextOfLatestToast());
        assertEquals(1, numbers(file).size());
    }

    private String pool(String name, String... phones) {
        JsonObject pool = new JsonObject();
        pool.addProperty("companyId", "20001");
        pool.addProperty("fileName", name);
        session.server.store.insert("highSeas", pool);
        for (String phone : phones) {
            JsonObject p = new JsonObject();
            p.addProperty("highSeasId", pool.get("id").getAsString());
            p.addProperty("phoneNumber", phone);
            session.server.store.insert("highSeasNumbers", p);
        }
        return pool.get("id").getAsString();
    }

    private String file(String name, String... phones) {
        JsonObject file = new JsonObject();
        file.addProperty("userId", "10003");
        file.addProperty("name", name);
        session.server.store.insert("numberFiles", file);
        for (String phone : phones) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", "10003");
            n.addProperty("normalFileId", file.get("id").getAsString());
            n.addProperty("phoneNumber", phone);
            n.addProperty("callStatus", "未拨打");
            session.server.store.insert("numbers", n);
        }
        SPUtils.putString2SP("normalFileId", file.get("id").getAsString());
        return file.get("id").getAsString();
    }

    private List<JsonObject> numbers(String fileId) {
        return session.server.store.find("numbers", n -> n.get("normalFileId").getAsString().equals(fileId));
    }

    private void show() {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(RecyclerView list, int position) {
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The device's media store as the file chooser's answer is read: one file's path. */
    public static class MediaStoreFile extends ContentProvider {
        private final File file;

        MediaStoreFile(File file) {
            this.file = file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{file.getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
