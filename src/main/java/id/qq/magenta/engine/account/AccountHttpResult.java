/*
 * Immutable holder of an HTTP status code and response body; these two values match the inputs of
 * accountErrorMessage.
 */
package id.qq.magenta.engine.account;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 1)
public final class AccountHttpResult {
    /**
     * Compose runtime stability metadata that this code never reads.
     */
    public static final int $stable = 0;
    private final String body;
    private final int code;

    public AccountHttpResult(int code, String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.code = code;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getCode() {
        return this.code;
    }
}
