/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.Color
import id.qq.magenta.data.Song
import id.qq.magenta.engine.account.AccountStores
import id.qq.magenta.engine.download.DownloadEntry

val Animal.bg: Color get() = Color(bg_0d7_KjU.toULong())
fun CharacterStore.load() = CharacterStoreLoadKt.load(this)
fun CharacterStore.choose(animal: Animal) = CharacterStoreChooseKt.choose(this, animal)
fun ThemeStore.load() = ThemeStoreLoadKt.load(this)
fun choose(themeStore: ThemeStore, dark: Boolean) = ThemeStoreChooseKt.choose(themeStore, dark)
fun OnboardingStore.load() = OnboardingStoreLoadKt.load(this)
fun OnboardingStore.markSeen() = OnboardingStoreMarkSeenKt.markSeen(this)
fun LastPlayedStore.load(): LastPlayed? = LastPlayedStoreLoadKt.load(this)
fun LikedSongsStore.load() = LikedSongsStoreLoadKt.load(this)
fun ListeningHistoryStore.load() = ListeningHistoryStoreLoadKt.load(this)
fun ListeningHistoryStore.seedListenTotal() = ListeningHistoryStoreListenTotalKt.seedListenTotal(this)
fun ListeningHistoryStore.record(event: ListenEvent) = ListeningHistoryStoreRecordKt.record(this, event)
fun List<String>.cleanRecentSearches() = RecentSearchStoreCleanKt.cleanRecentSearches(this)
fun RecentSearchStore.remove(query: String) = RecentSearchStoreRemoveKt.remove(this, query)
fun DownloadStore.load() = DownloadStoreLoadKt.load(this)
fun DownloadStore.addRecord(entry: DownloadEntry) = DownloadStoreAddRecordKt.addRecord(this, entry)
fun DownloadStore.downloadBytes() = DownloadStoreDownloadBytesKt.downloadBytes(this)
fun DownloadStore.downloadedSongs() = DownloadStoreDownloadedSongsKt.downloadedSongs(this)
fun isDownloaded(downloadStore: DownloadStore, song: Song) = DownloadStoreIsDownloadedKt.isDownloaded(downloadStore, song)
fun toggleDownload(downloadStore: DownloadStore, song: Song) = DownloadStoreToggleDownloadKt.toggleDownload(downloadStore, song)
fun PlaylistStore.create(title: String) = PlaylistStoreCreateKt.create(this, title)
fun PlaylistStore.deletePlaylist(id: String) = PlaylistStoreDeleteKt.delete(this, id)
fun PlaylistStore.isInPlaylist(playlistId: String, songId: String) = PlaylistStoreIsInPlaylistKt.isInPlaylist(this, playlistId, songId)
fun PlaylistStore.songsFor(playlistId: String, likedSongs: List<Song>) = PlaylistStoreSongsForKt.songsFor(this, playlistId, likedSongs)
fun PlaylistStore.toggleSong(playlistId: String, songId: String) = PlaylistStoreToggleSongKt.toggleSong(this, playlistId, songId)
fun SavedAlbumsStore.isSaved(albumId: String) = SavedAlbumsStoreIsSavedKt.isSaved(this, albumId)
fun SavedAlbumsStore.isEpSaved(songId: String) = SavedAlbumsStoreIsEpSavedKt.isEpSaved(this, songId)
fun SavedAlbumsStore.isDeezerAlbumSaved(albumId: Long) = SavedAlbumsStoreIsDeezerSavedKt.isDeezerAlbumSaved(this, albumId)
fun SavedAlbumsStore.toggleSave(albumId: String) = SavedAlbumsStoreToggleSaveKt.toggleSave(this, albumId)
fun SavedAlbumsStore.toggleEpSave(songId: String) = SavedAlbumsStoreToggleEpSaveKt.toggleEpSave(this, songId)
fun SavedAlbumsStore.toggleDeezerAlbumSave(album: SavedDeezerAlbum) = SavedAlbumsStoreToggleDeezerSaveKt.toggleDeezerAlbumSave(this, album)
fun SavedAlbumsStore.savedAlbums() = SavedAlbumsStoreSavedAlbumsKt.savedAlbums(this)
fun SavedAlbumsStore.savedEps() = SavedAlbumsStoreSavedEpsKt.savedEps(this)
fun SavedPlaylistsStore.isSaved(playlistId: Long) = SavedPlaylistsStoreIsSavedKt.isSaved(this, playlistId)
fun SavedPlaylistsStore.toggleSave(playlist: SavedDeezerPlaylist) = SavedPlaylistsStoreToggleSaveKt.toggleSave(this, playlist)
fun FollowedArtistsStore.isFollowed(artistId: String) = FollowedArtistsStoreIsFollowedKt.isFollowed(this, artistId)
fun FollowedArtistsStore.toggleFollow(artistId: String) = FollowedArtistsStoreToggleFollowKt.toggleFollow(this, artistId)
fun FollowedArtistsStore.toggleFollowDeezer(artist: FollowedDeezerArtist) = FollowedArtistsStoreToggleFollowDeezerKt.toggleFollowDeezer(this, artist)
fun FollowedArtistsStore.rememberDeezerArtist(artist: FollowedDeezerArtist) = FollowedArtistsStoreRememberDeezerKt.rememberDeezerArtist(this, artist)
fun SettingsStore.chooseAudioQuality(quality: String) = SettingsStoreChooseAudioQualityKt.chooseAudioQuality(this, quality)
fun chooseDownloadQuality(settingsStore: SettingsStore, quality: String) = SettingsStoreChooseDownloadQualityKt.chooseDownloadQuality(settingsStore, quality)
fun chooseAutoplay(settingsStore: SettingsStore, enabled: Boolean) = SettingsStoreChooseAutoplayKt.chooseAutoplay(settingsStore, enabled)
fun chooseVolumeNormalization(settingsStore: SettingsStore, enabled: Boolean) = SettingsStoreChooseVolumeNormalizationKt.chooseVolumeNormalization(settingsStore, enabled)
fun chooseWifiOnly(settingsStore: SettingsStore, enabled: Boolean) = SettingsStoreChooseWifiOnlyKt.chooseWifiOnly(settingsStore, enabled)
fun setCrossfadeSeconds(settingsStore: SettingsStore, seconds: Int) = SettingsStoreSetCrossfadeSecondsKt.setCrossfadeSeconds(settingsStore, seconds)
fun SettingsStore.clearCache() = SettingsStoreClearCacheKt.clearCache(this)
fun ProfileStore.setPhotoPath(path: String?) = ProfileStoreSetPhotoPathKt.setPhotoPath(this, path)
fun saveProfilePhoto(context: Context, uri: Uri) = ProfilePhotoSaveKt.saveProfilePhoto(context, uri)
fun deleteProfilePhoto(context: Context) = ProfilePhotoDeleteKt.deleteProfilePhoto(context)
fun decodeProfilePreview(context: Context, uri: Uri) = ProfilePhotoDecodeKt.decodeProfilePreview(context, uri)
fun loadProfilePhotoBitmap(context: Context) = ProfilePhotoLoadKt.loadProfilePhotoBitmap(context)
fun reloadAccountStores(stores: AccountStores) = AccountReloadStoresKt.reloadAccountStores(stores)
