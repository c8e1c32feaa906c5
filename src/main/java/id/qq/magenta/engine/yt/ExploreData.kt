package id.qq.magenta.engine.yt

// ─── Data types ───────────────────────────────────────────────────────────────

data class ExploreData(val moods: List<ExploreMood>, val artists: List<YtArtist>)
