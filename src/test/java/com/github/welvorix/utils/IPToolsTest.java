package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/** The address sent as "ip" / "x-forwarded-for". */
@RunWith(RobolectricTestRunner.class)
public class IPToolsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    @Test
    public void connectedWifiGivesItsAddressInDottedForm() throws Exception {
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        shadowOf(wifiManager).setConnectionInfo(info);

        assertEquals("192.168.1.23", new IPTools().getLocalIpAddress(context));
    }

    @Test
    public void wifiWithoutAddressFallsBackToTheInterfaces() {
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance());

        String ip = new IPTools().getLocalIpAddress(context);
        assertNotEquals("0.0.0.0", ip);
        assertTrue(ip, ip.isEmpty() || ip.matches("\\d{1,3}(\\.\\d{1,3}){3}"));
        assertNotEquals("127.0.0.1", ip);
    }
}
