/*
 * Adds the country-charts block to a lazy list as four separate items: a title, a horizontal row
 * of country chips, a spacer and a chart area. The engine holds the shared state. Tapping a chip
 * writes engine.deezerCountryCode, and the chart item reads engine.countryTracks under that same
 * code. When the chart list is empty, the item shows either an error row or a loading row.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerClient
import id.qq.magenta.engine.refreshExploreDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.SectionSongListCard
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * Country charts. Country carousel on top, that country's charts below.
 */
fun LazyListScope.discoverCountryChartsSection(engine: PlaybackEngine) {
    item(content = DiscoverCountryChartsSectionLambdas.header)
    item {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Chips are keyed by country code, so LazyRow needs each code in COUNTRY_CHARTS to be
            // unique.
            items(DeezerClient.COUNTRY_CHARTS, key = { it.code }) { country ->
                val selected = engine.deezerCountryCode == country.code
                // The selected chip is bold in magentaInk, and the others are normal weight in
                // magentaGrey. The click has a null indication, so it shows no ripple.
                Text(country.label,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (selected) magentaInk else magentaGrey,
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(magentaCard)
                        .clickable(remember { MutableInteractionSource() }, null) { engine.deezerCountryCode = country.code }
                        .padding(horizontal = 18.dp, vertical = 10.dp))
            }
        }
    }
    item { Spacer(Modifier.height(8.dp)) }
    item {
        // A code with no map entry becomes an empty list, which falls through to the error or
        // loading branch.
        val rows = engine.countryTracks[engine.deezerCountryCode].orEmpty()
        // Branch order matters: cached rows always win over a set error flag. The error row shows
        // only when there are no rows for this country.
        when {
            rows.isNotEmpty() -> SectionSongListCard(rows, engine)
            // Retry passes the same engine to refreshExploreDeezer.
            engine.deezerError -> ChartsErrorRow { engine.refreshExploreDeezer() }
            else               -> ChartsLoadingRow()
        }
    }
}
