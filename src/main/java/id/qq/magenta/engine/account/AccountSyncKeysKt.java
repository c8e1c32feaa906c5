/*
 * Declares which preference keys belong to each account sync group and which groups take part in
 * merging. ACCOUNT_SYNC_KEYS drives both encodeAccountBlob and applyAccountBlob, so a key added
 * here travels in both directions with its type letter.
 */
package id.qq.magenta.engine.account;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public final class AccountSyncKeysKt {
    // Sync group -> preference keys with their type ('s' string, 'b' boolean, 'i' int, 'l' long)
    private static final Map<String, List<Pair<String, Character>>> ACCOUNT_SYNC_KEYS = MapsKt.mapOf(new Pair[]{new Pair<>("liked", CollectionsKt.listOf(new Pair<>("liked_songs_v1", 's'))), new Pair<>("playlists", CollectionsKt.listOf(new Pair[]{new Pair<>("user_playlists", 's'), new Pair<>("user_playlist_songs", 's'), new Pair<>("user_playlist_counter", 'i'), new Pair<>("saved_playlists", 's')})), new Pair<>("saved_albums", CollectionsKt.listOf(new Pair[]{new Pair<>("saved_albums", 's'), new Pair<>("saved_deezer_albums", 's'), new Pair<>("saved_eps", 's')})), new Pair<>("followed", CollectionsKt.listOf(new Pair[]{new Pair<>("followed_artists", 's'), new Pair<>("followed_artists_deezer", 's')})), new Pair<>("history", CollectionsKt.listOf(new Pair[]{new Pair<>("listening_history_v1", 's'), new Pair<>("last_played_v1", 's')})), new Pair<>("profile", CollectionsKt.listOf(new Pair[]{new Pair<>("profile_name", 's'), new Pair<>("profile_handle", 's'), new Pair<>("character", 's')})), new Pair<>("settings", CollectionsKt.listOf(new Pair[]{new Pair<>("audio_quality", 's'), new Pair<>("download_quality", 's'), new Pair<>("autoplay", 'b'), new Pair<>("crossfade_seconds", 'i'), new Pair<>("volume_norm", 'b'), new Pair<>("eq_preset", 's'), new Pair<>("eq_bands", 's'), new Pair<>("wifi_only", 'b'), new Pair<>("chart_country", 's'), new Pair<>("chart_lang_filter", 's'), new Pair<>("theme_dark", 'b')})), new Pair<>("downloads", CollectionsKt.listOf(new Pair<>("downloaded_songs_v2", 's'))), new Pair<>("listen_total", CollectionsKt.listOf(new Pair<>("listen_total_seconds", 'l')))});
    /**
     * The merge groups leave out profile, settings, downloads and listen_total. Within them, every
     * key except user_playlist_counter is a string, which mergeAccountBlobs joins through
     * mergePrefUnion; that int key keeps the local value.
     */
    private static final Set<String> ACCOUNT_MERGE_KEYS = SetsKt.setOf(new String[]{"liked", "playlists", "saved_albums", "followed", "history"});

    /**
     * Returns the one shared map. An unknown group name yields null, which the blob code treats as
     * an empty list.
     */
    public static final Map<String, List<Pair<String, Character>>> getACCOUNT_SYNC_KEYS() {
        return ACCOUNT_SYNC_KEYS;
    }

    public static final Set<String> getACCOUNT_MERGE_KEYS() {
        return ACCOUNT_MERGE_KEYS;
    }
}
