/*
 * Adds a Radio block to a lazy list: a header item, then one item that shows the engine's radios
 * as a horizontal card row, a retry row on error, or a loading row otherwise. Tapping a card first
 * loads that radio in the engine, then opens its detail page.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerRadio
import id.qq.magenta.engine.refreshExploreDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.navigation.DetailPage

fun LazyListScope.discoverRadioSection(
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit,
) {
    item(content = DiscoverRadioSectionLambdas.header)
    item {
        val radios = engine.deezerRadios
        // A non-empty list wins even when the error flag is set, and an empty list with no error
        // counts as still loading.
        if (radios.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Keys must be unique ids, since Compose rejects duplicate keys in a lazy row.
                items(radios, key = { it.id }) { radio ->
                    // Stable per-title offset in 0..5
                    val seed = (radio.title.hashCode() and 0x7fffffff) % 6
                    DeezerCoverCard(
                        engine = engine,
                        title = radio.title,
                        subtitle = "Radio",
                        coverUrl = radio.coverUrl,
                        seed = seed,
                        onClick = {
                            engine.loadDeezerRadio(radio)
                            onDetail(
                                DetailPage.DeezerRadio(
                                    radio.id, radio.title, radio.coverUrl, radio.coverBigUrl,
                                ),
                            )
                        },
                    )
                }
            }
        } else if (engine.deezerError) {
            ChartsErrorRow { engine.refreshExploreDeezer() }
        } else {
            ChartsLoadingRow()
        }
    }
}
