/*
 * Bundles twelve store objects so they can be passed around as one value. Each store is given once
 * to the constructor, kept in a final field and returned unchanged by its getter. The class holds
 * no other state and does no work of its own.
 */
package id.qq.magenta.engine.account;

import androidx.compose.runtime.internal.StabilityInferred;

import id.qq.magenta.ui.components.CharacterStore;
import id.qq.magenta.ui.components.DownloadStore;
import id.qq.magenta.ui.components.FollowedArtistsStore;
import id.qq.magenta.ui.components.LastPlayedStore;
import id.qq.magenta.ui.components.LikedSongsStore;
import id.qq.magenta.ui.components.ListeningHistoryStore;
import id.qq.magenta.ui.components.PlaylistStore;
import id.qq.magenta.ui.components.ProfileStore;
import id.qq.magenta.ui.components.SavedAlbumsStore;
import id.qq.magenta.ui.components.SavedPlaylistsStore;
import id.qq.magenta.ui.components.SettingsStore;
import id.qq.magenta.ui.components.ThemeStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * StabilityInferred and $stable are Compose runtime stability metadata that this code never reads.
 */
@StabilityInferred(parameters = 0)
public final class AccountStores {
    public static final int $stable = 8;
    private final CharacterStore characterStore;
    private final DownloadStore downloadStore;
    private final FollowedArtistsStore followedArtistsStore;
    private final LastPlayedStore lastPlayedStore;
    private final LikedSongsStore likedSongsStore;
    private final ListeningHistoryStore listeningHistoryStore;
    private final PlaylistStore playlistStore;
    private final ProfileStore profileStore;
    private final SavedAlbumsStore savedAlbumsStore;
    private final SavedPlaylistsStore savedPlaylistsStore;
    private final SettingsStore settingsStore;
    private final ThemeStore themeStore;

    /**
     * The parameter order differs from the field order: liked songs, playlist, saved playlists,
     * saved albums, followed artists, listening history, last played, profile, character, theme,
     * settings, download. All twelve parameter types are distinct, so passing stores in the wrong
     * order fails to compile instead of silently swapping them.
     */
    public AccountStores(LikedSongsStore likedSongsStore, PlaylistStore playlistStore, SavedPlaylistsStore savedPlaylistsStore, SavedAlbumsStore savedAlbumsStore, FollowedArtistsStore followedArtistsStore, ListeningHistoryStore listeningHistoryStore, LastPlayedStore lastPlayedStore, ProfileStore profileStore, CharacterStore characterStore, ThemeStore themeStore, SettingsStore settingsStore, DownloadStore downloadStore) {
        Intrinsics.checkNotNullParameter(likedSongsStore, "likedSongsStore");
        Intrinsics.checkNotNullParameter(playlistStore, "playlistStore");
        Intrinsics.checkNotNullParameter(savedPlaylistsStore, "savedPlaylistsStore");
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "savedAlbumsStore");
        Intrinsics.checkNotNullParameter(followedArtistsStore, "followedArtistsStore");
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "listeningHistoryStore");
        Intrinsics.checkNotNullParameter(lastPlayedStore, "lastPlayedStore");
        Intrinsics.checkNotNullParameter(profileStore, "profileStore");
        Intrinsics.checkNotNullParameter(characterStore, "characterStore");
        Intrinsics.checkNotNullParameter(themeStore, "themeStore");
        Intrinsics.checkNotNullParameter(settingsStore, "settingsStore");
        Intrinsics.checkNotNullParameter(downloadStore, "downloadStore");
        // Every field is final and assigned only here, so each getter returns the same instance
        // for the whole life of this object.
        this.likedSongsStore = likedSongsStore;
        this.playlistStore = playlistStore;
        this.savedPlaylistsStore = savedPlaylistsStore;
        this.savedAlbumsStore = savedAlbumsStore;
        this.followedArtistsStore = followedArtistsStore;
        this.listeningHistoryStore = listeningHistoryStore;
        this.lastPlayedStore = lastPlayedStore;
        this.profileStore = profileStore;
        this.characterStore = characterStore;
        this.themeStore = themeStore;
        this.settingsStore = settingsStore;
        this.downloadStore = downloadStore;
    }

    /**
     * The getters run in alphabetical order, not constructor order. Each returns its field
     * directly, with no copy, check or fallback.
     */
    public final CharacterStore getCharacterStore() {
        return this.characterStore;
    }

    public final DownloadStore getDownloadStore() {
        return this.downloadStore;
    }

    public final FollowedArtistsStore getFollowedArtistsStore() {
        return this.followedArtistsStore;
    }

    public final LastPlayedStore getLastPlayedStore() {
        return this.lastPlayedStore;
    }

    public final LikedSongsStore getLikedSongsStore() {
        return this.likedSongsStore;
    }

    public final ListeningHistoryStore getListeningHistoryStore() {
        return this.listeningHistoryStore;
    }

    public final PlaylistStore getPlaylistStore() {
        return this.playlistStore;
    }

    public final ProfileStore getProfileStore() {
        return this.profileStore;
    }

    public final SavedAlbumsStore getSavedAlbumsStore() {
        return this.savedAlbumsStore;
    }

    public final SavedPlaylistsStore getSavedPlaylistsStore() {
        return this.savedPlaylistsStore;
    }

    public final SettingsStore getSettingsStore() {
        return this.settingsStore;
    }

    public final ThemeStore getThemeStore() {
        return this.themeStore;
    }
}
