/*
 * Turns a DeezerSnapshot into one JSON object with the arrays "albums", "artists", "editorial" and
 * "hits", each element written by a per-type helper with short keys. The key names must stay in
 * step with DeezerSnapshotFromJsonKt, which reads exactly these keys back. Renaming a key here but
 * not there makes that field load silently as 0 or "".
 */
package id.qq.magenta.engine.deezer;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeezerSnapshotToJsonKt {
    /**
     * "cover" holds getCoverUrl, "coverBig" getCoverBigUrl, "tracks" the track count and "pos" the
     * position; editorial items use this same helper.
     */
    private static final JSONObject albumToJson(DeezerAlbum album) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", album.getId());
        object.put("title", album.getTitle());
        object.put("artist", album.getArtist());
        object.put("cover", album.getCoverUrl());
        object.put("coverBig", album.getCoverBigUrl());
        object.put("tracks", album.getTrackCount());
        object.put("pos", album.getPosition());
        return object;
    }

    /**
     * Artist picture URLs go under "pic" and "picBig", the keys artistListFromJson reads.
     */
    private static final JSONObject artistToJson(DeezerArtist artist) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", artist.getId());
        object.put("name", artist.getName());
        object.put("pic", artist.getPictureUrl());
        object.put("picBig", artist.getPictureBigUrl());
        object.put("pos", artist.getPosition());
        return object;
    }

    /**
     * "owner" holds the owner name and "ownerId" the numeric id, which playlistListFromJson reads
     * back separately.
     */
    private static final JSONObject playlistToJson(DeezerPlaylist playlist) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", playlist.getId());
        object.put("title", playlist.getTitle());
        object.put("owner", playlist.getOwner());
        object.put("ownerId", playlist.getOwnerId());
        object.put("tracks", playlist.getTrackCount());
        object.put("cover", playlist.getCoverUrl());
        object.put("coverBig", playlist.getCoverBigUrl());
        return object;
    }

    // Returns an empty string if serialization fails.
    public static final String toJsonString(DeezerSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "<this>");
        try {
            // Elements are appended in list order, so each list's order survives a round trip
            // through deezerSnapshotFromJson.
            JSONObject object = new JSONObject();
            JSONArray albums = new JSONArray();
            Iterator albumIterator = snapshot.getAlbums().iterator();
            while (albumIterator.hasNext()) {
                // Each cast expects the list to hold only its declared element type; any other
                // element throws and makes the whole method return "".
                albums.put(albumToJson((DeezerAlbum) albumIterator.next()));
            }
            JSONArray artists = new JSONArray();
            Iterator artistIterator = snapshot.getArtists().iterator();
            while (artistIterator.hasNext()) {
                artists.put(artistToJson((DeezerArtist) artistIterator.next()));
            }
            JSONArray editorial = new JSONArray();
            Iterator editorialIterator = snapshot.getEditorial().iterator();
            while (editorialIterator.hasNext()) {
                editorial.put(albumToJson((DeezerAlbum) editorialIterator.next()));
            }
            JSONArray hits = new JSONArray();
            Iterator hitIterator = snapshot.getHits().iterator();
            while (hitIterator.hasNext()) {
                hits.put(playlistToJson((DeezerPlaylist) hitIterator.next()));
            }
            object.put("albums", albums);
            object.put("artists", artists);
            object.put("editorial", editorial);
            object.put("hits", hits);
            String string = object.toString();
            Intrinsics.checkNotNull(string);
            return string;
        } catch (Exception e) {
            // The empty string is the failure signal that save checks before writing.
            return "";
        }
    }
}
