package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The permission screen MainActivity opens while a runtime permission is missing: each row tells
 * granted from not granted, a row opens the app's page of the system settings, and coming back
 * from there shows the grant made there.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void aPermissionGrantedInTheSystemSettingsShowsOnReturn() {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity screen = controller.get();
        TextView call = screen.findViewById(R.id.call_status);
        assertEquals("未授权", call.getText().toString());

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_call).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // the user allows calls there and comes back
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        controller.restart().start().resume();
        assertEquals("已授权", call.getText().toString());
    }
}
