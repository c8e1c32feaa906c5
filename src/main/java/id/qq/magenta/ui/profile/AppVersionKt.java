/*
 * Holds the app's version string as a compile-time constant.
 */
package id.qq.magenta.ui.profile;

public final class AppVersionKt {
    public static final String APP_VERSION = "1.3.45";
}
