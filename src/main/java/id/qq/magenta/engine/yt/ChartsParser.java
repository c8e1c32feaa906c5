/*
 * Declares ChartsParser as a stateless singleton reached through INSTANCE; helpers such as
 * runsText and walkTwoRowItems take it as their receiver.
 */
package id.qq.magenta.engine.yt;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ChartsParser {
    public static final int $stable = 0;
    public static final ChartsParser INSTANCE = new ChartsParser();

    private ChartsParser() {
    }
}
