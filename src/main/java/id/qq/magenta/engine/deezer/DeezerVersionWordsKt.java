/*
 * Classifies a single token as a packaging word: either one of the fixed words in
 * DEEZER_PACKAGING_WORDS, or a four-digit year.
 */
package id.qq.magenta.engine.deezer;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class DeezerVersionWordsKt {
    /**
     * All entries are lowercase and contains is case-sensitive, so "Remaster" does not match but
     * "remaster" does.
     */
    private static final Set<String> DEEZER_PACKAGING_WORDS = SetsKt.setOf(new String[]{"remaster", "remastered", "remastering", "explicit", "single", "clean", "official", "audio", "video", "lyric", "lyrics", "music", "visualizer", "hq", "hd", "4k", "mix", "deluxe", "anniversary", "edition", "reissue"});

    public static final boolean isPackagingWord(String token) {
        Integer intOrNull;
        Intrinsics.checkNotNullParameter(token, "token");
        if (token.length() == 0) {
            return false;
        }
        if (DEEZER_PACKAGING_WORDS.contains(token)) {
            return true;
        }
        // Otherwise only a four-digit year in [1900, 2100) counts as packaging.
        if (token.length() != 4) {
            return false;
        }
        // Any non-digit rejects the token, so for example "19a9" returns false here before any
        // number parsing.
        for (int i = 0; i < token.length(); i++) {
            if (!Character.isDigit(token.charAt(i))) {
                return false;
            }
        }
        // For example, "1987" parses to 1987 and returns true, "2150" returns false, and "0123"
        // parses to 123 and is rejected by the range check.
        intOrNull = StringsKt.toIntOrNull(token);
        if (intOrNull != null) {
            int year = intOrNull.intValue();
            return 1900 <= year && year < 2100;
        }
        return false;
    }

    public static final Set<String> getDEEZER_PACKAGING_WORDS() {
        return DEEZER_PACKAGING_WORDS;
    }
}
