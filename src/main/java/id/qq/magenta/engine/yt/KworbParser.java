/*
 * A stateless singleton whose only role is to act as the receiver for KworbParser extension
 * functions such as stripTags.
 */
package id.qq.magenta.engine.yt;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class KworbParser {
    public static final int $stable = 0;
    public static final KworbParser INSTANCE = new KworbParser();

    private KworbParser() {
    }
}
