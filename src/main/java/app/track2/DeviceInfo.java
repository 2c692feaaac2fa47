package app.track2;

import android.content.Context;

import app.device.NetworkUtils;

// The network state; see app.device.NetworkUtils.
class DeviceInfo {

    static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}
