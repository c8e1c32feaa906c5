/*
 * Reports whether the active network, found through the app context's ConnectivityManager, has
 * transport type 1. A missing service, no active network, no capabilities or any exception all
 * give false.
 */
package id.qq.magenta.engine.download;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class SongSaverIsWifiKt {
    public static final boolean isWifi(SongSaver songSaver) {
        Object systemService;
        Intrinsics.checkNotNullParameter(songSaver, "<this>");
        try {
            systemService = songSaver.getAppContext$main().getSystemService("connectivity");
            // A service of any other type is treated as absent, which the null check below turns
            // into false.
            if (!(systemService instanceof ConnectivityManager)) {
                systemService = null;
            }
            ConnectivityManager cm = (ConnectivityManager) systemService;
            if (cm == null) {
                return false;
            }
            // With no active network, for example while offline, there is nothing to inspect, so
            // the answer is false.
            Network net = cm.getActiveNetwork();
            if (net == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(net);
            if (caps == null) {
                return false;
            }
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
