/*
 * Converts Deezer artists and tracks to and from flat JSON objects so personalised home rows can
 * be stored and read back. Writers put every getter value under a fixed key. Readers use the opt
 * methods of org.json, so a missing field becomes 0 or an empty string instead of throwing. A
 * reader returns null for any entry without a positive id or a non-empty name or title, so callers
 * decoding arrays must skip null results. The key names in each writer and its reader must be kept
 * identical or stored data silently loses fields.
 */
package id.qq.magenta.engine.home;

import id.qq.magenta.engine.deezer.DeezerArtist;
import id.qq.magenta.engine.deezer.DeezerTrack;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for storing personalised home artists and tracks.
 */
public final class PersonalisedHomeJsonKt {
    /**
     * Writes id, name, pictureUrl and pictureBigUrl, the same four keys personalisedArtistFromJson
     * reads back.
     */
    public static final JSONObject personalisedArtistToJson(DeezerArtist artist) throws JSONException {
        Intrinsics.checkNotNullParameter(artist, "artist");
        JSONObject json = new JSONObject().put("id", artist.getId()).put("name", artist.getName()).put("pictureUrl", artist.getPictureUrl()).put("pictureBigUrl", artist.getPictureBigUrl());
        Intrinsics.checkNotNullExpressionValue(json, "put(...)");
        return json;
    }

    /**
     * Returns null instead of throwing for unusable input. For example, {"id":0,"name":"X"} and
     * {"id":5,"name":""} both give null, while {"id":5,"name":"X"} gives an artist with empty
     * picture URLs.
     */
    public static final DeezerArtist personalisedArtistFromJson(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // A missing or non-numeric id falls back to 0, which the next check rejects.
        long id = obj.optLong("id", 0L);
        String name = obj.optString("name");
        if (id <= 0L) return null;
        Intrinsics.checkNotNull(name);
        if (name.length() == 0) return null;
        String pictureUrl = obj.optString("pictureUrl");
        Intrinsics.checkNotNullExpressionValue(pictureUrl, "optString(...)");
        String pictureBigUrl = obj.optString("pictureBigUrl");
        Intrinsics.checkNotNullExpressionValue(pictureBigUrl, "optString(...)");
        // Only the four stored fields come from JSON; the remaining constructor arguments are
        // fixed values.
        return new DeezerArtist(id, name, pictureUrl, pictureBigUrl, 0);
    }

    /**
     * Writes eleven track fields under keys that personalisedTrackFromJson reads with the same
     * names.
     */
    public static final JSONObject personalisedTrackToJson(DeezerTrack track) throws JSONException {
        Intrinsics.checkNotNullParameter(track, "track");
        JSONObject json = new JSONObject().put("id", track.getId()).put("title", track.getTitle()).put("artist", track.getArtist()).put("artistId", track.getArtistId()).put("album", track.getAlbum()).put("albumId", track.getAlbumId()).put("durationSec", track.getDurationSec()).put("rank", track.getRank()).put("coverUrl", track.getCoverUrl()).put("coverBigUrl", track.getCoverBigUrl()).put("previewUrl", track.getPreviewUrl());
        Intrinsics.checkNotNullExpressionValue(json, "put(...)");
        return json;
    }

    /**
     * Same acceptance rule as the artist reader: a positive id and a non-empty title are required.
     * Every other field is optional, with numbers defaulting to 0 and strings to an empty string.
     * For example, {"id":7,"title":"T"} yields a track with artistId 0, durationSec 0 and blank
     * URLs.
     */
    public static final DeezerTrack personalisedTrackFromJson(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        long id = obj.optLong("id", 0L);
        String title = obj.optString("title");
        if (id <= 0L) return null;
        Intrinsics.checkNotNull(title);
        if (title.length() == 0) return null;
        String artist = obj.optString("artist");
        Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
        long artistId = obj.optLong("artistId", 0L);
        String album = obj.optString("album");
        Intrinsics.checkNotNullExpressionValue(album, "optString(...)");
        long albumId = obj.optLong("albumId", 0L);
        int durationSec = obj.optInt("durationSec", 0);
        long rank = obj.optLong("rank", 0L);
        String coverUrl = obj.optString("coverUrl");
        Intrinsics.checkNotNullExpressionValue(coverUrl, "optString(...)");
        String coverBigUrl = obj.optString("coverBigUrl");
        Intrinsics.checkNotNullExpressionValue(coverBigUrl, "optString(...)");
        String previewUrl = obj.optString("previewUrl");
        Intrinsics.checkNotNullExpressionValue(previewUrl, "optString(...)");
        // Only the eleven stored fields come from JSON; the last constructor arguments are fixed
        // values.
        return new DeezerTrack(id, title, artist, artistId, album, albumId, durationSec, rank, coverUrl, coverBigUrl, previewUrl, 0);
    }

    /**
     * Keeps list order, one JSON object per artist. An empty list gives an empty array.
     */
    public static final JSONArray personalisedArtistsToJsonArray(List<DeezerArtist> artists) throws JSONException {
        Intrinsics.checkNotNullParameter(artists, "artists");
        JSONArray array = new JSONArray();
        Iterator<DeezerArtist> it = artists.iterator();
        while (it.hasNext()) {
            array.put(personalisedArtistToJson(it.next()));
        }
        return array;
    }

    /**
     * Keeps list order, one JSON object per track. An empty list gives an empty array.
     */
    public static final JSONArray personalisedTracksToJsonArray(List<DeezerTrack> tracks) throws JSONException {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        JSONArray array = new JSONArray();
        Iterator<DeezerTrack> it = tracks.iterator();
        while (it.hasNext()) {
            array.put(personalisedTrackToJson(it.next()));
        }
        return array;
    }
}
