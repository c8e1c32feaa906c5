/*
 * Reports an update only when the published version code is strictly greater than the installed
 * one, so equal codes give false.
 */
package id.qq.magenta.engine.update;

public final class UpdateIsNewerKt {
    public static final boolean isUpdateAvailable(int latestVersionCode, int installedVersionCode) {
        return latestVersionCode > installedVersionCode;
    }
}
