package id.qq.magenta.ui.components

/**
 * Joins searches with SEPARATOR and saves asynchronously through apply().
 */
fun RecentSearchStore.persist() {
    prefs.edit().putString(RecentSearchStore.KEY_RECENT_SEARCHES, searches.joinToString(RecentSearchStore.SEPARATOR)).apply()
}
