package com.github.welvorix.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own IPv4 address, sent to the server as "ip" and "x-forwarded-for".
 */
public class IPTools {

    /**
     * The Wi-Fi address when Wi-Fi is connected, else the first IPv4 address of an interface that
     * is up (mobile data, ethernet). Gives "" when the device has none.
     */
    public String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // 0 means Wi-Fi is on but not connected, so no address has been assigned yet
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                return intToIp(wifiInfo.getIpAddress());
            }
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            Log.e("IPTools", "no network interface: " + e);
        }
        return "";
    }

    /**
     * WifiInfo gives the address as an int with the first byte lowest: 0x0101A8C0 is 192.168.1.1.
     */
    private static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
