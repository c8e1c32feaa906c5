/*
 * Rebuilds ChartsData from the snapshot JSON written by toSnapshotJson. Songs, artists and
 * releases are read from their arrays in order, skipping rows that are not objects or that have no
 * id. The songs array is required, while artists and releases may be absent. Any parse failure
 * makes the whole result null instead of a partial snapshot.
 */
package id.qq.magenta.engine.yt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartsDataFromSnapshotJsonKt {
    public static final ChartsData chartsDataFromSnapshotJson(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            JSONObject obj = new JSONObject(text);
            ArrayList<ChartSong> songs = new ArrayList<>();
            JSONArray songsArr = obj.optJSONArray("songs");
            // Text without a songs array is not accepted as a snapshot at all, whereas missing
            // artists or releases only give empty lists.
            if (songsArr == null) {
                return null;
            }
            int length = songsArr.length();
            for (int i = 0; i < length; i++) {
                // Rows that are not JSON objects, such as numbers or nulls, come back as null and
                // are skipped.
                JSONObject row = songsArr.optJSONObject(i);
                if (row != null) {
                    String videoId = row.optString("videoId", "");
                    Intrinsics.checkNotNull(videoId);
                    // Rows with a missing or empty videoId are dropped.
                    if (videoId.length() != 0) {
                        String durationText = row.optString("durationText", "");
                        String title = row.optString("title", "");
                        Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                        String artist = row.optString("artist", "");
                        Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
                        Intrinsics.checkNotNull(durationText);
                        // toSnapshotJson stores only durationText, so the numeric duration passed
                        // to YtTrack is recomputed here by parseDurationText.
                        int dur = ParseDurationTextKt.parseDurationText(durationText);
                        YtTrack track = new YtTrack(videoId, title, artist, dur, durationText);
                        // A missing rank defaults to the position among the songs kept so far: the
                        // third kept song gets rank 3, even if skipped rows came before it.
                        int rank = row.optInt("rank", songs.size() + 1);
                        // A missing trend defaults to 0.
                        int trend = row.optInt("trend", 0);
                        // The last ChartSong field is not part of the snapshot and always comes
                        // back as an empty list.
                        songs.add(new ChartSong(track, rank, trend, CollectionsKt.emptyList()));
                    }
                }
            }
            ArrayList<YtArtist> artists = new ArrayList<>();
            JSONArray artistsArr = obj.optJSONArray("artists");
            if (artistsArr != null) {
                int length2 = artistsArr.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    JSONObject row2 = artistsArr.optJSONObject(i2);
                    if (row2 != null) {
                        String browseId = row2.optString("browseId", "");
                        Intrinsics.checkNotNull(browseId);
                        // Artists with an empty browseId are skipped in the same way as songs
                        // without a videoId.
                        if (browseId.length() != 0) {
                            String name = row2.optString("name", "");
                            Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                            artists.add(new YtArtist(browseId, name));
                        }
                    }
                }
            }
            ArrayList<YtAlbum> releases = new ArrayList<>();
            JSONArray releasesArr = obj.optJSONArray("releases");
            if (releasesArr != null) {
                int length3 = releasesArr.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    JSONObject row3 = releasesArr.optJSONObject(i3);
                    if (row3 != null) {
                        String browseId2 = row3.optString("browseId", "");
                        Intrinsics.checkNotNull(browseId2);
                        if (browseId2.length() != 0) {
                            String title2 = row3.optString("title", "");
                            Intrinsics.checkNotNullExpressionValue(title2, "optString(...)");
                            String artist2 = row3.optString("artist", "");
                            Intrinsics.checkNotNullExpressionValue(artist2, "optString(...)");
                            // A release without a type defaults to "Album".
                            String type = row3.optString("type", "Album");
                            Intrinsics.checkNotNullExpressionValue(type, "optString(...)");
                            String thumb = row3.optString("thumbnailUrl", "");
                            Intrinsics.checkNotNull(thumb);
                            String str = null;
                            // An empty thumbnailUrl becomes null, matching toSnapshotJson, which
                            // leaves the key out when the thumbnail is null.
                            if (thumb.length() > 0) {
                                str = thumb;
                            }
                            releases.add(new YtAlbum(browseId2, title2, artist2, type, str));
                        }
                    }
                }
            }
            // A snapshot without a timestamp gives fetchedAt 0.
            long fetchedAt = obj.optLong("fetchedAt", 0L);
            return new ChartsData(songs, artists, releases, fetchedAt);
        } catch (Exception e) {
            return null;
        }
    }
}
