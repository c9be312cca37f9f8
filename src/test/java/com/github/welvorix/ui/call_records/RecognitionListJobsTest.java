package com.github.welvorix.ui.call_records;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Number recognition, against the replacement server: the numbers on a photo taken from tab 通话 are read
 * and imported, and numbers added to the recognition list are listed once each with their call state and
 * dialled from their row.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionListJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void recognisedNumbersAreListedAndDialled() throws Exception {
        session.loginAs("10003");
        // CallRecordFragment's import of the recognised numbers (recognition_ima_btn)
        Map<String, Object> map = new HashMap<>();
        map.put("phones", new ArrayList<>(Arrays.asList("13912345678", "13700000000", "13912345678")));
        map.put("userId", "10003");
        boolean[] added = new boolean[1];
        NetUtil22.getInstance().postInfoHava("/api/customer/addRecognitionPhone", JsonObject.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                added[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> added[0]);

        // as RecognitionCallBack opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallRecord_Recognition_Activity.class)
                .putStringArrayListExtra("phone_list", new ArrayList<>(Arrays.asList("13912345678", "13700000000")));
        CallRecord_Recognition_Activity screen = Robolectric.buildActivity(CallRecord_Recognition_Activity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recognition_result_recyc);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        laidOut(list);
        View row = list.getChildAt(0);
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.item_phone_text)).getText().toString());
        assertEquals("not dialled yet", "", ((TextView) row.findViewById(R.id.item_phone_status)).getText().toString());

        row.findViewById(R.id.item_phone_ima).performClick();
        Intent[] dial = new Intent[1];
        await(() -> (dial[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, dial[0].getAction());
        assertEquals("tel:13912345678", dial[0].getDataString());
        assertEquals("13912345678", session.server.store.first("callRecords", c -> true).get("phoneNumber").getAsString());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded and compressed for real before it goes up
    public void numbersOnAPhotoAreRecognisedAndImported() throws Exception {
        session.loginAs("10003");
        // a recognition member (the membership's end in ms), as a paid login leaves it
        SPUtils.putString2SP("text_vip", String.valueOf(System.currentTimeMillis() + 86_400_000L));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        CallRecordFragment tab = new CallRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // the camera icon → "拍照识别": the camera is asked for a photo into the app's folder
        tab.getView().findViewById(R.id.recognition).performClick();
        ShadowLooper.idleMainLooper();
        popup().getContentView().findViewById(R.id.hand_recognition).performClick();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the photo: two numbers in large clear digits
        BufferedImage photo = new BufferedImage(900, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 400);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString("13912345678", 60, 140);
        g.drawString("13700000000", 60, 300);
        g.dispose();
        ImageIO.write(photo, "png", new File(Constant22.photo_path, output.getLastPathSegment()));
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);

        TextView found = popup().getContentView().findViewById(R.id.recognition_ima_preview_text);
        await(() -> found.getText().toString().equals("共识别出2个电话号码"));
        popup().getContentView().findViewById(R.id.recognition_ima_btn).performClick();
        await(() -> popup().getContentView().findViewById(R.id.pop_utils_recognition_count) != null);
        View summary = popup().getContentView();
        assertEquals("已识别2个电话号码", ((TextView) summary.findViewById(R.id.pop_utils_recognition_count)).getText().toString());
        ListView numbers = summary.findViewById(R.id.pop_utils_recognition_list);
        assertEquals("13912345678", numbers.getAdapter().getItem(0));
        assertEquals("13700000000", numbers.getAdapter().getItem(1));
        assertEquals(2, session.server.store.find("recognitionPhones", x -> true).size());
    }
}
