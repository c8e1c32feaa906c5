/*
 * Checks that ThumbnailResolver, given a Deezer song, finds its YouTube Music video through
 * TrackFinder and loads the cover as a bitmap. A second resolver given the song id with empty
 * fields still gets the thumbnail url. A song that the search cannot match gets no bitmap.
 */
package id.qq.magenta.engine.image

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import id.qq.magenta.engine.yt.TrackFinder
import id.qq.magenta.engine.yt.YtClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServers

@RunWith(AndroidJUnit4::class)
class ThumbnailTest {
    @Test
    fun aSongCoverIsFoundBySearchAndLoaded() = runBlocking {
        StubServers.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resolver = ThumbnailResolver(context, TrackFinder(YtClient(context)))
        val bitmap = bitmapForSong(resolver, Song("dz:2101", "Neon Seoul", "Kai", "3:08", 0))!!
        // A 480 by 360 bitmap.
        assertEquals(480 to 360, bitmap.width to bitmap.height)
        // The found video id is remembered for a later resolver; a song that no search finds has no cover.
        assertEquals(ytThumbnailUrl("mgTrack2101"), urlForSong(ThumbnailResolver(context, TrackFinder(YtClient(context))), Song("dz:2101", "", "", "", 0)))
        assertNull(bitmapForSong(resolver, Song("dz:1", "Blinding Lights", "The Weeknd", "3:20", 0)))
    }
}
