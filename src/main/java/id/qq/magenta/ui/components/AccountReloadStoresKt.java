/*
 * Reloads every per-account store from its persisted preferences by calling each store's load
 * function and passing the result to that store's setter. reloadAccountStores goes through the
 * stores in a fixed order: library collections, listening history, last played, character, theme,
 * profile, settings, then downloads. The reloaded theme flag is also copied into the global
 * MagentaThemeState, so UI outside the stores picks up the account's theme. Settings go through
 * the private reloadSettingsStore, which uses each setting's current in-memory value as the
 * default when a key is absent.
 */
package id.qq.magenta.ui.components;

import android.content.SharedPreferences;

import id.qq.magenta.engine.account.AccountStores;
import id.qq.magenta.ui.theme.MagentaThemeState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class AccountReloadStoresKt {
    public static final void reloadAccountStores(AccountStores accountStores) {
        Intrinsics.checkNotNullParameter(accountStores, "stores");
        accountStores.getLikedSongsStore().setLikedSongs$main(LikedSongsStoreLoadKt.load(accountStores.getLikedSongsStore()));
        accountStores.getPlaylistStore().setUserPlaylists$main(PlaylistStoreLoadKt.load(accountStores.getPlaylistStore()));
        // Playlists and their songs are read by separate load functions and set independently, so
        // each list reflects only its own stored data.
        accountStores.getPlaylistStore().setPlaylistSongs$main(PlaylistStoreLoadSongsKt.loadSongs(accountStores.getPlaylistStore()));
        accountStores.getSavedPlaylistsStore().setSavedPlaylists$main(SavedPlaylistsStoreLoadKt.load(accountStores.getSavedPlaylistsStore()));
        SavedAlbumsStore savedAlbumsStore = accountStores.getSavedAlbumsStore();
        // The saved albums store is filled by three separate loads, for its ids, its EP ids and
        // its dz-style album entries, each written through its own setter.
        savedAlbumsStore.setSavedIds$main(SavedAlbumsStoreLoadKt.load(savedAlbumsStore));
        savedAlbumsStore.setSavedEpIds$main(SavedAlbumsStoreLoadEpsKt.loadEps(savedAlbumsStore));
        savedAlbumsStore.setSavedDeezerAlbums$main(SavedAlbumsStoreLoadDeezerKt.loadDeezerAlbums(savedAlbumsStore));
        FollowedArtistsStore followedArtistsStore = accountStores.getFollowedArtistsStore();
        followedArtistsStore.setFollowedIds$main(FollowedArtistsStoreLoadKt.load(followedArtistsStore));
        followedArtistsStore.setFollowedDeezerArtists$main(FollowedArtistsStoreLoadDeezerKt.loadDeezerArtists(followedArtistsStore));
        ListeningHistoryStore listeningHistoryStore = accountStores.getListeningHistoryStore();
        listeningHistoryStore.setEvents$main(ListeningHistoryStoreLoadKt.load(listeningHistoryStore));
        // This stays after setEvents, so the listen total is reloaded only once the new events are
        // in place.
        ListeningHistoryStoreListenTotalKt.reloadListenTotal(accountStores.getListeningHistoryStore());
        LastPlayedStore lastPlayedStore = accountStores.getLastPlayedStore();
        lastPlayedStore.setLastPlayed$main(LastPlayedStoreLoadKt.load(lastPlayedStore));
        CharacterStore characterStore = accountStores.getCharacterStore();
        characterStore.setCharacter$main(CharacterStoreLoadKt.load(characterStore));
        ThemeStore themeStore = accountStores.getThemeStore();
        themeStore.setDark$main(ThemeStoreLoadKt.load(themeStore));
        // This reads isDark back from the store that was just set, so the global theme state and
        // the store agree.
        MagentaThemeState.INSTANCE.setDark(accountStores.getThemeStore().isDark());
        ProfileStore profileStore = accountStores.getProfileStore();
        SharedPreferences prefs = profileStore.getPrefs$main();
        String userName = profileStore.getUserName();
        // If the key is absent the store's current userName is the default. The null check covers
        // a null default, and checkNotNull then throws if the name is still null. The handle below
        // follows the same pattern.
        String name = prefs.getString("profile_name", userName);
        if (name == null) {
            name = accountStores.getProfileStore().getUserName();
        }
        Intrinsics.checkNotNull(name);
        String userHandle = profileStore.getUserHandle();
        String handle = prefs.getString("profile_handle", userHandle);
        if (handle == null) {
            handle = accountStores.getProfileStore().getUserHandle();
        }
        Intrinsics.checkNotNull(handle);
        // Name and handle are written back through save rather than through plain setters.
        profileStore.save(name, handle);
        // A missing key gives null here, which clears any photo path still held from before the
        // reload.
        profileStore.setPhotoPath$main(prefs.getString("profile_photo_path", null));
        // Bumping the version forces the profile photo to be reloaded
        profileStore.setPhotoVersion$main(profileStore.getPhotoVersion() + 1);
        reloadSettingsStore(accountStores.getSettingsStore());
        DownloadStore downloadStore = accountStores.getDownloadStore();
        downloadStore.setRecords$main(DownloadStoreLoadKt.load(downloadStore));
    }

    /**
     * Each setting is read with its current in-memory value as the default, so a key missing from
     * the preferences leaves that setting unchanged. String settings also fall back to the current
     * value if the read returns null.
     */
    private static final void reloadSettingsStore(SettingsStore settingsStore) {
        SharedPreferences prefs = settingsStore.getPrefs$main();
        String audioQuality = prefs.getString("audio_quality", settingsStore.getAudioQuality());
        if (audioQuality == null) {
            audioQuality = settingsStore.getAudioQuality();
        }
        settingsStore.setAudioQuality$main(audioQuality);
        String downloadQuality = prefs.getString("download_quality", settingsStore.getDownloadQuality());
        if (downloadQuality == null) {
            downloadQuality = settingsStore.getDownloadQuality();
        }
        settingsStore.setDownloadQuality$main(downloadQuality);
        String chartCountry = prefs.getString("chart_country", settingsStore.getChartCountry());
        if (chartCountry == null) {
            chartCountry = settingsStore.getChartCountry();
        }
        settingsStore.setChartCountry$main(chartCountry);
        String chartLangFilter = prefs.getString("chart_lang_filter", settingsStore.getChartLangFilter());
        if (chartLangFilter == null) {
            chartLangFilter = settingsStore.getChartLangFilter();
        }
        settingsStore.setChartLangFilter$main(chartLangFilter);
        settingsStore.setWifiOnly$main(prefs.getBoolean("wifi_only", settingsStore.getWifiOnly()));
        settingsStore.setAutoplay$main(prefs.getBoolean("autoplay", settingsStore.getAutoplay()));
        // The crossfade length is clamped to 0..10 seconds. For example, a stored 15 becomes 10
        // and a stored -3 becomes 0.
        settingsStore.setCrossfadeSeconds$main(RangesKt.coerceIn(prefs.getInt("crossfade_seconds", settingsStore.getCrossfadeSeconds()), 0, 10));
        settingsStore.setVolumeNormalization$main(prefs.getBoolean("volume_norm", settingsStore.getVolumeNormalization()));
        String eqPreset = prefs.getString("eq_preset", settingsStore.getEqPreset());
        if (eqPreset == null) {
            eqPreset = settingsStore.getEqPreset();
        }
        settingsStore.setEqPreset$main(eqPreset);
        // Bands are loaded last, after the EQ preset has already been set on the store.
        settingsStore.setEqBands$main(SettingsStoreLoadBandsKt.loadBands(settingsStore));
    }
}
