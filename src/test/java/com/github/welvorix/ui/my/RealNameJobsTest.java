package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Real-name verification: the form keeps the name and ID number and hands on to face verification, an outside
 * service that is not in this build; its popup says so, and no result ever comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    @Test
    public void theFormHandsOnToFaceVerificationWhichNeverPasses() {
        ActivityController<RealNameAuthenticationActivity> screen = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup();
        RealNameAuthenticationActivity auth = screen.get();
        ((TextView) auth.findViewById(R.id.tv_name)).setText("张三");
        ((TextView) auth.findViewById(R.id.tv_identityCard)).setText("110101199001011234");
        auth.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("张三", SPUtils.getStringFromSP("username"));
        assertEquals("110101199001011234", SPUtils.getStringFromSP("useridNo"));
        PopupWindow face = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(face.isShowing());
        assertTrue(CrmSession.texts(face.getContentView()).contains("人脸验证服务未接入"));

        // back from the (absent) verification: the popup closes, no result, the form's values stay
        screen.pause().resume();
        assertFalse(face.isShowing());
        assertNull(RealNameAuthenticationActivity.FaceVerifyResult);
        assertEquals("张三", SPUtils.getStringFromSP("username"));
        assertFalse(auth.isFinishing());
    }
}
