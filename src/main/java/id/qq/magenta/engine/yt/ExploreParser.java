/*
 * Declares ExploreParser as a stateless singleton reached through INSTANCE, holding no fields of
 * its own.
 */
package id.qq.magenta.engine.yt;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ExploreParser {
    public static final int $stable = 0;
    public static final ExploreParser INSTANCE = new ExploreParser();

    private ExploreParser() {
    }
}
