package com.github.welvorix.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.main.MainActivity;
import com.github.welvorix.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 111: without a recognition membership the dial tab's recognition button offers the free trial; the
 * server grants none (the licence stays in force), so the user is told it is gone and stays without one.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void freeTrialOfferIsRefusedAndNothingIsGranted() throws Exception {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio2).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.recognition).performClick();
        View offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        offer.findViewById(R.id.btn_getvip).performClick();
        CrmSession.await(() -> "会员已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", SPUtils.getStringFromSP("text_vip"));
    }
}
