/*
 * Derives a mix's five songs from its seed through rotated, so mixes with different seeds start at
 * different offsets.
 */
package id.qq.magenta.data;

public final class MockDataSongsForMixKt {
    
    /** Songs that make up a mix. Seeded so they differ between mixes but stay stable otherwise. */
    public static final java.util.List<id.qq.magenta.data.Song> songsForMix(
            id.qq.magenta.data.MockData mockData, id.qq.magenta.data.Mix mix) {
        return MockDataRotatedKt.rotated(mockData, mix.getSeed(), 5);
    }
}
