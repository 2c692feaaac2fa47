/*
 * Static helpers that read Android connectivity state and the device's addresses. They report
 * whether the active network is Wi-Fi, whether any network is connected, the first non-loopback
 * interface address that passes isIpv4Address, and the Wi-Fi address built from the integer
 * WifiManager reports. The methods share no state; getLocalIpAddress relies on isIpv4Address to
 * choose among candidate addresses.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    // 判断WiFi是否连接
    public static boolean isWifiConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null test below
        // makes that case report false instead of throwing.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(z.a.a(new byte[]{}, ""));
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    // 获得本机IP
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en;
            // Interfaces and their addresses are walked in the order the platform lists them, and
            // the first match wins. With several active interfaces the result therefore depends on
            // that order; null is returned when nothing matches or enumeration throws.
            for (en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (isIpv4Address(inetAddress.getHostAddress())) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // 获得WiFi的ip地址
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(z.a.a(new byte[]{}, ""));

        String strIP = null;
        // When Wi-Fi is disabled strIP stays null and null is returned.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            // The integer holds the first octet in its lowest byte, and each shift and mask takes
            // out one octet. For example, 0x0100A8C0 yields 192, 168, 0 and 1 in that order,
            // joined by the separator string.
            strIP = (ip & 0xFF) + z.a.a(new byte[]{}, "") + ((ip >> 8) & 0xFF)
                    + z.a.a(new byte[]{}, "") + ((ip >> 16) & 0xFF)
                    + z.a.a(new byte[]{}, "") + (ip >> 24 & 0xFF);
        }
        return strIP;
    }

    // 判断ip地址是ipv4还是ipv6
    public static boolean isIpv4Address(String address) {
        // The address is rejected if it contains the first string or lacks the second. Otherwise
        // it is split and accepted only when exactly four parts result.
        if (address.contains(z.a.a(new byte[]{}, "")) ||
                !address.contains(z.a.a(new byte[]{}, ""))
        ) {
            return false;
        }

        String[] array = address.split(z.a.a(new byte[]{}, ""));
        return array.length == 4;
    }

    /**
     * 获取当前网络是否连接.
     *
     * @return 当前网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(z.a.a(new byte[]{}, ""));
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Both isAvailable and isConnected must hold; a null info, meaning no active network,
        // gives false.
        if (null != info && info.isAvailable()) {
            return info.isConnected();
        }
        return false;
    }
}
