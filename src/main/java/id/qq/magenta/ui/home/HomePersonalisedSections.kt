/*
 * Adds up to four lazy-list items for each personalised section, in list order. When the section
 * has related artists, it adds a header and a horizontal row of circular artist cards. When it has
 * songs, it adds a header and a song list card. Tapping an artist card asks the engine to load
 * that artist and then opens its detail page.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.home.PersonalisedSection
import id.qq.magenta.engine.loadDeezerArtist
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.components.SectionSongListCard
import id.qq.magenta.ui.navigation.DetailPage

/** Per-artist rows: a "Similar to" artist shelf and a "Songs like" song list. */
fun LazyListScope.homePersonalisedSections(
    sections: List<PersonalisedSection>,
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit,
) {
    // A section whose artist and song lists are both empty adds no items; item keys are built from
    // artistName, so each section needs a distinct name to keep keys unique.
    sections.forEach { section ->
        if (section.relatedArtists.isNotEmpty()) {
            item(key = "personalised-artists-${section.artistName}") {
                SectionHeader("Similar to ${section.artistName}")
            }
            item(key = "personalised-artists-row-${section.artistName}") {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Masking with 0x7fffffff clears the sign bit, so the fallback seed is always
                    // 0 to 5; for example, a hashCode of -7 becomes 2147483641, which gives seed
                    // 1.
                    items(section.relatedArtists, key = { it.id }) { artist ->
                        DeezerCoverCard(
                            engine = engine,
                            title = artist.name,
                            subtitle = "",
                            coverUrl = artist.pictureUrl,
                            seed = (artist.name.hashCode() and 0x7fffffff) % 6,
                            round = true,
                            onClick = {
                                engine.loadDeezerArtist(artist)
                                onDetail(
                                    DetailPage.DeezerArtist(
                                        artist.id, artist.name, artist.pictureUrl, artist.pictureBigUrl,
                                    )
                                )
                            },
                        )
                    }
                }
            }
        }

        // This check is independent of the artist one, so a section with only songs shows only the
        // "Songs like" header and list.
        if (section.songs.isNotEmpty()) {
            item(key = "personalised-songs-${section.artistName}") {
                SectionHeader("Songs like ${section.artistName}")
            }
            item(key = "personalised-songs-list-${section.artistName}") {
                SectionSongListCard(section.songs, engine)
            }
        }
    }
}
