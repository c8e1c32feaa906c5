/*
 * Renders the settings panel as one scrolling-free column of labelled groups, each wrapped in a
 * card of rows. Every row reads its current value straight from the passed stores, and toggles and
 * steppers write changes back to those stores directly. Rows that need a richer choice only flip a
 * local flag. That flag composes a dialog whose dismiss callback clears it again, so each dialog
 * lives exactly as long as its flag is true. The account section comes first and receives only the
 * account store, while the other stores feed the groups below it.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.BrightnessMedium
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.rounded.Storage
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material.icons.rounded.Wifi
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.R
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.components.chartCountryLabel
import id.qq.magenta.ui.components.chartLangFilterLabel
import id.qq.magenta.ui.components.chooseChartCountry
import id.qq.magenta.ui.components.chooseChartLangFilter
import id.qq.magenta.ui.theme.magentaFixedDark
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import kotlin.math.roundToInt

@Composable
fun SettingsDropdownContent(
    accountStore: AccountStore,
    themeStore: ThemeStore,
    settingsStore: SettingsStore,
    downloadStore: DownloadStore,
) {
    // Each flag is remembered so it survives recomposition, and the flags are independent of one
    // another: a row's onClick sets its flag to true, and only the matching dialog's dismiss
    // lambda sets it back to false.
    val themePickerState = remember { mutableStateOf(false) }
    var showThemePicker by themePickerState
    val storageState = remember { mutableStateOf(false) }
    var showStorage by storageState
    val audioQualityState = remember { mutableStateOf(false) }
    var showAudioQuality by audioQualityState
    val downloadQualityState = remember { mutableStateOf(false) }
    var showDownloadQuality by downloadQualityState
    var showChartCountry by remember { mutableStateOf(false) }
    var showChartLangFilter by remember { mutableStateOf(false) }
    val equalizerState = remember { mutableStateOf(false) }
    var showEqualizer by equalizerState
    val aboutState = remember { mutableStateOf(false) }
    var showAbout by aboutState

    // A dialog is composed only while its flag is true, and the trailing lambda is its dismiss
    // callback, so clearing the flag removes the dialog on the next recomposition; the storage
    // dialog is the only one given two stores, downloadStore and settingsStore.
    if (showThemePicker)     SettingsThemePickerDialog(themeStore) { showThemePicker = false }
    if (showStorage)         SettingsStorageDialog(downloadStore, settingsStore) { showStorage = false }
    if (showAudioQuality)    SettingsAudioQualityDialog(settingsStore) { showAudioQuality = false }
    if (showDownloadQuality) SettingsDownloadQualityDialog(settingsStore) { showDownloadQuality = false }
    if (showChartCountry)    SettingsChartPickerDialog("Chart country", SettingsStore.CHART_COUNTRIES, settingsStore.chartCountry,
        { SettingsStore.chartCountryLabel(it) }, { chooseChartCountry(settingsStore, it) }) { showChartCountry = false }
    if (showChartLangFilter) SettingsChartPickerDialog("Chart language", SettingsStore.CHART_LANG_FILTERS, settingsStore.chartLangFilter,
        { SettingsStore.chartLangFilterLabel(it) }, { chooseChartLangFilter(settingsStore, it) }) { showChartLangFilter = false }
    if (showEqualizer)       SettingsEqualizerDialog(settingsStore) { showEqualizer = false }
    if (showAbout)           SettingsAboutDialog { showAbout = false }

    Column(modifier = Modifier.fillMaxWidth()) {
        AccountSettingsSection(accountStore = accountStore)

        SettingsGroupLabel("Appearance")
        SettingsCard {
            // The subtitle is derived from themeStore.isDark, where true shows "Dark" and false
            // shows "Light"; tapping the row opens the picker dialog instead of toggling the theme
            // inline.
            SettingsRow(
                Icons.Rounded.BrightnessMedium,
                Color(0xFFF7ECC8),
                "Theme",
                if (themeStore.isDark) "Dark" else "Light",
                onClick = ShowThemePickerOnClick(themePickerState),
            )
        }

        SettingsGroupLabel("Audio")
        SettingsCard {
            // The subtitle is the audioQuality value exactly as the store holds it, with no
            // mapping or formatting applied here.
            SettingsRow(
                Icons.Rounded.MusicNote,
                Color(0xFFDCE9F2),
                "Audio quality",
                settingsStore.audioQuality,
                onClick = ShowAudioQualityOnClick(audioQualityState),
            )
            SettingsRow(
                Icons.Rounded.Tune,
                Color(0xFFE8E8EC),
                "Equalizer",
                settingsStore.eqPreset,
                onClick = ShowEqualizerOnClick(equalizerState),
            )
            // This row has no onClick, so the trailing switch is its only control. The switch is
            // controlled: it displays settingsStore.volumeNormalization and writes each new
            // checked value through VolumeNormalizationToggle, which also persists it.
            SettingsRow(
                Icons.Rounded.VolumeUp,
                Color(0xFFF7ECC8),
                "Volume normalization",
                trailing = {
                    Switch(
                        checked = settingsStore.volumeNormalization,
                        onCheckedChange = VolumeNormalizationToggle(settingsStore),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = magentaFixedDark,
                        ),
                    )
                },
            )
        }

        SettingsGroupLabel("Playback")
        SettingsCard {
            // Autoplay follows the same controlled-switch pattern, reading and writing
            // settingsStore.autoplay.
            SettingsRow(
                Icons.Rounded.PlayArrow,
                Color(0xFFDCE9F2),
                "Autoplay",
                trailing = {
                    Switch(
                        checked = settingsStore.autoplay,
                        onCheckedChange = AutoplayToggle(settingsStore),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = magentaFixedDark,
                        ),
                    )
                },
            )
            // Crossfade is laid out inline instead of through SettingsRow, so that a second row
            // holding the stepper buttons and slider can sit under the header; its icon circle and
            // text sizes are set by hand.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(0xFFDCE9F2)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon has a null contentDescription because the "Crossfade" text
                        // beside it already names the row.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_crossfade),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = magentaFixedDark,
                        )
                    }
                    Text(
                        text = "Crossfade",
                        color = magentaInk,
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f).padding(start = 16.dp),
                    )
                    // A value of 0 shows "Off" and any other value shows whole seconds, so 4 is
                    // displayed as "4 s".
                    Text(
                        text = if (settingsStore.crossfadeSeconds == 0) {
                            "Off"
                        } else {
                            "${settingsStore.crossfadeSeconds} s"
                        },
                        color = magentaGrey,
                        fontSize = 14.sp,
                    )
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The minus button is enabled only while the value is above 0. The setter
                    // still clamps the result, so 0 minus 1 would stay at 0 rather than go
                    // negative.
                    CrossfadeStepButton(
                        Icons.Rounded.Remove,
                        "Decrease by 1 second",
                        settingsStore.crossfadeSeconds > 0,
                        DecreaseCrossfadeSeconds(settingsStore),
                    )
                    // A range of 0..10 with steps = 9 gives eleven stops, the nine interior steps
                    // plus both ends, one for each whole second. roundToInt turns a float such as
                    // 3.6 into 4, so the store only ever receives an integer from 0 to 10.
                    Slider(
                        value = settingsStore.crossfadeSeconds.toFloat(),
                        onValueChange = CrossfadeSecondsChanged(settingsStore),
                        valueRange = 0f..10f,
                        steps = 9,
                        modifier = Modifier.weight(1f),
                    )
                    // This mirrors the minus button: it is enabled only below 10, and the setter
                    // caps the incremented value at 10.
                    CrossfadeStepButton(
                        Icons.Rounded.Add,
                        "Increase by 1 second",
                        settingsStore.crossfadeSeconds < 10,
                        IncreaseCrossfadeSeconds(settingsStore),
                    )
                }
            }
        }

        SettingsGroupLabel("Charts")
        SettingsCard {
            // Picking a new country or language makes the engine fetch that selection's charts.
            SettingsRow(
                Icons.Rounded.Public,
                Color(0xFFDCE9F2),
                "Chart country",
                SettingsStore.chartCountryLabel(settingsStore.chartCountry),
                onClick = { showChartCountry = true },
            )
            SettingsRow(
                Icons.Rounded.Language,
                Color(0xFFE8E8EC),
                "Chart language",
                SettingsStore.chartLangFilterLabel(settingsStore.chartLangFilter),
                onClick = { showChartLangFilter = true },
            )
        }

        SettingsGroupLabel("Downloads")
        SettingsCard {
            // The subtitle shows the downloadQuality string as stored, and tapping the row opens
            // the download quality dialog rather than cycling the value in place.
            SettingsRow(
                Icons.Rounded.Download,
                Color(0xFFDCE9F2),
                "Download quality",
                settingsStore.downloadQuality,
                onClick = ShowDownloadQualityOnClick(downloadQualityState),
            )
            // The Wi-Fi-only switch is controlled the same way, showing and writing
            // settingsStore.wifiOnly through WifiOnlyToggle.
            SettingsRow(
                Icons.Rounded.Wifi,
                Color(0xFFE8E8EC),
                "Download on Wi-Fi only",
                trailing = {
                    Switch(
                        checked = settingsStore.wifiOnly,
                        onCheckedChange = WifiOnlyToggle(settingsStore),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = magentaFixedDark,
                        ),
                    )
                },
            )
        }

        SettingsGroupLabel("Storage")
        SettingsCard {
            // The storage row has no subtitle or trailing control; all of its detail lives in the
            // dialog opened by the click.
            SettingsRow(
                Icons.Rounded.Storage,
                Color(0xFFE8E8EC),
                "Storage",
                onClick = ShowStorageOnClick(storageState),
            )
        }

        SettingsGroupLabel("About")
        SettingsCard {
            // The version label is a fixed string literal passed as the subtitle, not a value read
            // at runtime.
            SettingsRow(
                Icons.Rounded.Info,
                Color(0xFFDCE9F2),
                "About",
                "1.3.45",
                onClick = ShowAboutOnClick(aboutState),
            )
        }
    }
}
