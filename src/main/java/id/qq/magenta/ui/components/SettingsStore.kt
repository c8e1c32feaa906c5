/*
 * Keeps the user's audio, chart, download, playback, equalizer and cache settings in private
 * SharedPreferences and mirrors each one in a Compose state holder. Every holder is read from the
 * preferences once, at construction, with a default used when the key is absent. Each public
 * property reads its holder, and its internal setter writes only that holder, not the preferences.
 * The equalizer extension functions in this package write the preferences themselves after setting
 * the properties, and they share the companion's key and preset constants with this class.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.mutableStateOf

/**
 * SharedPreferences-backed settings store. Holds the user-tunable settings: audio and download
 * quality, chart country and language filter, equalizer, playback and the cache-cleared flag.
 *
 * Settings are stored as string-keyed primitives and exposed as Compose-observable state so
 * the screen recomposes when a value changes.
 */
class SettingsStore(context: Context) {

    /**
     * This is internal so the extension functions in other files can read and edit it. It is
     * declared first because initializers run top to bottom, and the loadBands call below reads
     * it.
     */
    internal val prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    // ── Audio quality ─────────────────────────────────────────────────────
    private val _audioQuality = mutableStateOf(prefs.getString(KEY_AUDIO_QUALITY, QUALITY_NORMAL) ?: QUALITY_NORMAL)
    /**
     * Reading through the state holder lets composables that read this property recompose when it
     * is reassigned.
     */
    var audioQuality: String
        get() = _audioQuality.value
        internal set(v) { _audioQuality.value = v }

    // ── Download quality ──────────────────────────────────────────────────
    private val _downloadQuality = mutableStateOf(prefs.getString(KEY_DOWNLOAD_QUALITY, QUALITY_NORMAL) ?: QUALITY_NORMAL)
    var downloadQuality: String
        get() = _downloadQuality.value
        internal set(v) { _downloadQuality.value = v }

    // ── Country / region ──────────────────────────────────────────────────
    private val _chartCountry = mutableStateOf(prefs.getString(KEY_CHART_COUNTRY, COUNTRY_GLOBAL) ?: COUNTRY_GLOBAL)
    var chartCountry: String
        get() = _chartCountry.value
        internal set(v) { _chartCountry.value = v }

    // ── Chart language filter ─────────────────────────────────────────────
    private val _chartLangFilter = mutableStateOf(prefs.getString(KEY_CHART_LANG_FILTER, LANG_ALL) ?: LANG_ALL)
    var chartLangFilter: String
        get() = _chartLangFilter.value
        internal set(v) { _chartLangFilter.value = v }

    // ── Download settings ─────────────────────────────────────────────────
    private val _wifiOnly = mutableStateOf(prefs.getBoolean(KEY_WIFI_ONLY, false))
    var wifiOnly: Boolean
        get() = _wifiOnly.value
        internal set(v) { _wifiOnly.value = v }

    // ── Playback settings ─────────────────────────────────────────────────
    private val _autoplay = mutableStateOf(prefs.getBoolean(KEY_AUTOPLAY, true))
    var autoplay: Boolean
        get() = _autoplay.value
        internal set(v) { _autoplay.value = v }

    /**
     * A stored value outside 0 to 10 is clamped on load, so 15 becomes 10 and -3 becomes 0.
     */
    private val _crossfadeSeconds = mutableStateOf(prefs.getInt(KEY_CROSSFADE_SECONDS, 0).coerceIn(0, 10))
    var crossfadeSeconds: Int
        get() = _crossfadeSeconds.value
        internal set(v) { _crossfadeSeconds.value = v }

    private val _volumeNormalization = mutableStateOf(prefs.getBoolean(KEY_VOLUME_NORM, true))
    var volumeNormalization: Boolean
        get() = _volumeNormalization.value
        internal set(v) { _volumeNormalization.value = v }

    // ── Equalizer ─────────────────────────────────────────────────────────
    private val _eqPreset = mutableStateOf(prefs.getString(KEY_EQ_PRESET, EQ_PRESET_FLAT) ?: EQ_PRESET_FLAT)
    var eqPreset: String
        get() = _eqPreset.value
        internal set(v) { _eqPreset.value = v }

    /**
     * Missing or malformed saved bands come back as the flat preset's values.
     */
    private val _eqBands = mutableStateOf(loadBands())
    var eqBands: List<Float>
        get() = _eqBands.value
        internal set(v) { _eqBands.value = v }

    // ── Cache status ──────────────────────────────────────────────────────
    private val _cacheCleared = mutableStateOf(prefs.getBoolean(KEY_CACHE_CLEARED, false))
    var cacheCleared: Boolean
        get() = _cacheCleared.value
        internal set(v) { _cacheCleared.value = v }

    companion object {
        const val QUALITY_LOW = "Low"
        const val QUALITY_NORMAL = "Normal"
        const val QUALITY_HIGH = "High"

        /**
         * Loading does not check a stored string against this list, so any saved value is kept as
         * it is.
         */
        val AUDIO_QUALITIES = listOf(QUALITY_LOW, QUALITY_NORMAL, QUALITY_HIGH)

        const val COUNTRY_GLOBAL = "global"
        const val COUNTRY_US = "us"
        const val COUNTRY_GB = "gb"
        const val COUNTRY_ID = "id"
        const val COUNTRY_JP = "jp"
        const val COUNTRY_AE = "ae"

        val CHART_COUNTRIES = listOf(
            COUNTRY_GLOBAL, COUNTRY_US, COUNTRY_GB, COUNTRY_ID, COUNTRY_JP, COUNTRY_AE,
        )

        const val LANG_ALL = "all"
        const val LANG_ENGLISH = "english"
        const val LANG_SPANISH = "spanish"
        const val LANG_ASIAN = "asian"
        const val LANG_OTHER = "other"

        val CHART_LANG_FILTERS = listOf(
            LANG_ALL, LANG_ENGLISH, LANG_SPANISH, LANG_ASIAN, LANG_OTHER,
        )

        /**
         * This must equal the "Flat" key in EQ_PRESETS, because loadBands force-unwraps that
         * lookup.
         */
        const val EQ_PRESET_FLAT = "Flat"
        /**
         * Custom has no entry in EQ_PRESETS. chooseEqPreset handles it separately and keeps the
         * current band values.
         */
        const val EQ_PRESET_CUSTOM = "Custom"

        /**
         * Each list has one gain per EQ_BANDS entry, in the same order. loadBands rejects any
         * saved list whose length differs from EQ_BANDS.
         */
        val EQ_PRESETS: Map<String, List<Float>> = mapOf(
            "Flat" to listOf(0f, 0f, 0f, 0f, 0f),
            "Pop" to listOf(-2f, 3f, 4f, 3f, -1f),
            "Rock" to listOf(4f, 2f, -2f, 3f, 4f),
            "Jazz" to listOf(3f, 2f, 0f, 2f, 3f),
            "Bass Boost" to listOf(8f, 5f, 0f, -2f, -3f),
            "Treble Boost" to listOf(-3f, -2f, 0f, 4f, 8f),
        )

        /**
         * Its size, five, is the band count that both loadBands and setEqBand's index range depend
         * on.
         */
        val EQ_BANDS = listOf("60 Hz", "230 Hz", "910 Hz", "3.6 kHz", "14 kHz")

        /**
         * Renaming any key leaves the old saved value unread, so that setting falls back to its
         * default on the next launch.
         */
        const val KEY_AUDIO_QUALITY = "audio_quality"
        const val KEY_DOWNLOAD_QUALITY = "download_quality"
        const val KEY_CHART_COUNTRY = "chart_country"
        const val KEY_CHART_LANG_FILTER = "chart_lang_filter"
        const val KEY_WIFI_ONLY = "wifi_only"
        const val KEY_AUTOPLAY = "autoplay"
        const val KEY_CROSSFADE_SECONDS = "crossfade_seconds"
        const val KEY_VOLUME_NORM = "volume_norm"
        const val KEY_EQ_PRESET = "eq_preset"
        const val KEY_EQ_BANDS = "eq_bands"
        const val KEY_CACHE_CLEARED = "cache_cleared"
    }
}
