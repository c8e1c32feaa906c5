/*
 * Stands for musiccharty.com: the weekly "Top trending artists" page, / for the world and /{country code}
 * for a country chart of the Catalog. Artists appear in chart order (world: by fans), each as a rank badge
 * and a name badge; an unknown country is a 404.
 */
package stubs

object MusicChartyStub {
    fun handle(r: Request): Reply {
        val slug = r.path.trim('/')
        val artists = if (slug.isEmpty()) Catalog.artists.sortedByDescending { it.fans }
            else Catalog.countryChart(slug)?.tracks?.map { it.artist }?.distinct()
            ?: return htmlReply("<html><body><h1>Page not found</h1></body></html>", 404)
        val badges = artists.mapIndexed { i, a ->
            "<div class=\"flex items-center gap-3\"><div data-flux-badge=\"data-flux-badge\" class=\"badge rank\">#${i + 1}</div>\n" +
                "<div data-flux-badge=\"data-flux-badge\" class=\"badge name\">\n  ${htmlEscape(a.name)}\n</div></div>"
        }
        return htmlReply("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Music Charty</title></head><body>" +
            "<section><h2>Top trending artists</h2>\n${badges.joinToString("\n")}\n</section></body></html>")
    }
}
