/*
 * Resolves a song's lyric lines from the id-keyed map held by MockData.
 */
package id.qq.magenta.data;

import java.util.List;

public final class MockDataLyricsForKt {
    
    /**
     * Lyrics for a song — returns the per-track lines when we have them, otherwise a generic set.
     */
    public static final java.util.List<java.lang.String> lyricsFor(id.qq.magenta.data.MockData mockData,
            id.qq.magenta.data.Song song) {
        // The lookup uses the id and not the title, so n1 (Blue Hour) gets the generic lines even
        // though t1 has its own.
        List<String> lines = mockData.getLyricsById$main().get(song.getId());
        return lines == null ? mockData.getGenericLyrics$main() : lines;
    }
}
