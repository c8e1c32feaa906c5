/*
 * Rebuilds a DeezerSnapshot from the JSON text produced by DeezerSnapshotToJsonKt, using the same
 * short keys. deezerSnapshotFromJson parses the top-level object and hands each of the four arrays
 * to a per-type list builder: "albums" and "editorial" both use the album builder, and "hits" uses
 * the playlist builder. Missing fields default to 0 or "" through optLong, optInt and optString. A
 * missing array becomes an empty list, so only text that is not a valid JSON object yields null.
 */
package id.qq.magenta.engine.deezer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeezerSnapshotFromJsonKt {
    /**
     * Builds one DeezerAlbum per JSON object in the array and skips elements that are not objects,
     * so the result can be shorter than the array. Keys are "cover" and "coverBig" for the two
     * image URLs, "tracks" for the track count and "pos" for the position.
     */
    private static final List<DeezerAlbum> albumListFromJson(JSONArray array) {
        ArrayList<DeezerAlbum> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                long id = object.optLong("id");
                String title = object.optString("title");
                Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                String artist = object.optString("artist");
                Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
                String cover = object.optString("cover");
                Intrinsics.checkNotNullExpressionValue(cover, "optString(...)");
                String coverBig = object.optString("coverBig");
                Intrinsics.checkNotNullExpressionValue(coverBig, "optString(...)");
                list.add(new DeezerAlbum(id, title, artist, cover, coverBig, object.optInt("tracks"), object.optInt("pos")));
            }
        }
        return list;
    }

    /**
     * Same pattern as the album builder, for artists: it reads "name", "pic", "picBig" and "pos"
     * and skips elements that are not objects.
     */
    private static final List<DeezerArtist> artistListFromJson(JSONArray array) {
        ArrayList<DeezerArtist> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                long id = object.optLong("id");
                String name = object.optString("name");
                Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                String pic = object.optString("pic");
                Intrinsics.checkNotNullExpressionValue(pic, "optString(...)");
                String picBig = object.optString("picBig");
                Intrinsics.checkNotNullExpressionValue(picBig, "optString(...)");
                list.add(new DeezerArtist(id, name, pic, picBig, object.optInt("pos")));
            }
        }
        return list;
    }

    /**
     * For example, "{}" gives a snapshot with four empty lists, while "[]" or broken text throws
     * inside and returns null.
     */
    public static final DeezerSnapshot deezerSnapshotFromJson(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            JSONObject object = new JSONObject(text);
            JSONArray albumsArray = object.optJSONArray("albums");
            // The builders never return null, so EmptyList is used only when the key is absent or
            // its value is not an array.
            List albums = (albumsArray == null || (albums = albumListFromJson(albumsArray)) == null) ? CollectionsKt.emptyList() : albums;
            JSONArray artistsArray = object.optJSONArray("artists");
            List artists = (artistsArray == null || (artists = artistListFromJson(artistsArray)) == null) ? CollectionsKt.emptyList() : artists;
            JSONArray editorialArray = object.optJSONArray("editorial");
            // Editorial entries are albums too, stored in the same shape as "albums".
            List editorial = (editorialArray == null || (editorial = albumListFromJson(editorialArray)) == null) ? CollectionsKt.emptyList() : editorial;
            JSONArray hitsArray = object.optJSONArray("hits");
            List hits = (hitsArray == null || (hits = playlistListFromJson(hitsArray)) == null) ? CollectionsKt.emptyList() : hits;
            return new DeezerSnapshot(albums, artists, editorial, hits);
        } catch (Exception e) {
            // load passes this null straight back to its caller as "no snapshot".
            return null;
        }
    }

    /**
     * Playlist builder that reads "owner" and "ownerId" plus the "title", "tracks", "cover" and
     * "coverBig" keys; elements that are not objects are skipped.
     */
    private static final List<DeezerPlaylist> playlistListFromJson(JSONArray array) {
        ArrayList<DeezerPlaylist> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                long id = object.optLong("id");
                String title = object.optString("title");
                Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                String owner = object.optString("owner");
                Intrinsics.checkNotNullExpressionValue(owner, "optString(...)");
                long ownerId = object.optLong("ownerId");
                int tracks = object.optInt("tracks");
                String cover = object.optString("cover");
                Intrinsics.checkNotNullExpressionValue(cover, "optString(...)");
                String coverBig = object.optString("coverBig");
                Intrinsics.checkNotNullExpressionValue(coverBig, "optString(...)");
                list.add(new DeezerPlaylist(id, title, owner, ownerId, tracks, cover, coverBig));
            }
        }
        return list;
    }
}
