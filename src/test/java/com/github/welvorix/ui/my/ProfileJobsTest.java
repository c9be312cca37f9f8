package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.provider.MediaStore;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job 113: the profile screen shows company and department and uploads an avatar picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public CrmSession session = new CrmSession();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The gallery's answer to a picked picture: its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    @Test
    public void showsCompanyAndDepartmentAndUploadsThePickedAvatar() throws Exception {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserImaActivity screen = Robolectric.buildActivity(UserImaActivity.class).setup().get();
        assertEquals("13800000003", screen.tvUser.getText().toString());
        CrmSession.await(() -> screen.tvDepartment.length() > 0);
        assertEquals(" 示例贸易有限公司   销售一部", screen.tvDepartment.getText().toString());

        screen.llUserIma.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.get_photo_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = tmp.newFile("me.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.path = photo.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/1")));
        CrmSession.await(() -> SPUtils.getStringFromSP("userima").contains("/files/"));
        String stored = session.server.store.get("users", "10003").get("avatar").getAsString();
        assertTrue(stored, SPUtils.getStringFromSP("userima").endsWith(stored));
        assertEquals(photo.length(), session.server.store.file(stored).length());
    }

    @Test
    public void aPickedPictureWithoutAFilePathIsRefusedWithAMessage() {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserImaActivity screen = Robolectric.buildActivity(UserImaActivity.class).setup().get();
        screen.llUserIma.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.get_photo_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        // the gallery answers without a file path, as recent ones often do
        Gallery.path = null;
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/1")));
        assertEquals("无法读取该图片,请重新选择!", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getStringFromSP("userima").contains("/files/"));
    }
}
