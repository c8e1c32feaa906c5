package id.qq.magenta.ui.components

/**
 * Splits the stored string, drops blank entries and applies cleanRecentSearches. If that changed
 * the count, it rewrites storage so the next read matches.
 */
fun RecentSearchStore.load(): List<String> {
    val raw = prefs.getString(RecentSearchStore.KEY_RECENT_SEARCHES, null) ?: return emptyList()
    val cleaned = raw.split(RecentSearchStore.SEPARATOR).filter { it.isNotBlank() }.cleanRecentSearches()
    if (cleaned.size != raw.split(RecentSearchStore.SEPARATOR).filter { it.isNotBlank() }.size) {
        prefs.edit()
            .putString(RecentSearchStore.KEY_RECENT_SEARCHES, cleaned.joinToString(RecentSearchStore.SEPARATOR))
            .apply()
    }
    return cleaned
}
