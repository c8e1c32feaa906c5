/*
 * Keeps the account, theme, settings and download stores and draws the settings dropdown content
 * with them as one entry of a lazy list.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore

class ProfilePopupSettingsItem(
    private val accountStore: AccountStore,
    private val themeStore: ThemeStore,
    private val settingsStore: SettingsStore,
    private val downloadStore: DownloadStore,
) {
    /**
     * Composes SettingsDropdownContent with the four stores captured at construction, so every
     * recomposition uses the same store instances.
     */
    @Composable operator fun invoke(item: LazyItemScope) {
        SettingsDropdownContent(
            accountStore = accountStore,
            themeStore = themeStore,
            settingsStore = settingsStore,
            downloadStore = downloadStore,
        )
    }
}
