/*
 * Maps an account API error response to a user-facing message by reading the "error" field of the
 * JSON body.
 */
package id.qq.magenta.engine.account;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AccountErrorMessageKt {
    public static final String accountErrorMessage(int status, String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        String error = null;
        try {
            error = new JSONObject(body).optString("error", "");
        } catch (Exception unused) {
        }
        // A body that is not JSON leaves error null, and a missing field gives "", so both fall
        // through to the generic text. For example, status 503 with "{}" yields "Server error
        // (503). Try again later." The status is used only in that fallback.
        if (error != null) {
            switch (error) {
                case "not_allowlisted":
                    return "This NPM is not on the allowed list.";
                case "weak_password":
                    return "Password must be 10–12 characters with uppercase, lowercase, a number and a symbol (# . - _ @).";
                case "unauthorized":
                    return "Session expired. Log in again.";
                case "invalid_credentials":
                    return "Wrong NPM or password.";
                case "invalid":
                    return "Check your NPM and password.";
                case "already_registered":
                    return "This NPM is already registered. Log in instead.";
                default:
                    break;
            }
        }
        return "Server error (" + status + "). Try again later.";
    }
}
