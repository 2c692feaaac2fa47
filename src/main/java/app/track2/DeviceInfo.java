package app.track2;

import android.content.Context;

import app.device.NetworkUtils;

// The network state under the name the tracker calls it by; see app.device.NetworkUtils.
class DeviceInfo {

    static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}
