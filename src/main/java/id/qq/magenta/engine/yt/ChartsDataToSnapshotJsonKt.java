/*
 * Serialises ChartsData into the snapshot JSON that chartsDataFromSnapshotJson reads back:
 * fetchedAt plus songs, artists and releases arrays, each written in list order.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChartsDataToSnapshotJsonKt {
    /**
     * Any exception thrown here is caught by ChartsStoreSaveKt.save, which then leaves the stored
     * snapshot unchanged.
     */
    public static final String toSnapshotJson(ChartsData chartsData) throws JSONException {
        Intrinsics.checkNotNullParameter(chartsData, "<this>");
        JSONObject root = new JSONObject();
        root.put("fetchedAt", chartsData.getFetchedAt());
        JSONArray songsArray = new JSONArray();
        for (ChartSong entry : chartsData.getSongs()) {
            JSONObject row = new JSONObject();
            row.put("videoId", entry.getTrack().getVideoId());
            row.put("title", entry.getTrack().getTitle());
            row.put("artist", entry.getTrack().getArtist());
            // Only the duration text is written, and the reader recomputes the numeric duration
            // from it; the last ChartSong field is not saved at all.
            row.put("durationText", entry.getTrack().getDurationText());
            // rank and trend are written as stored, so a reload keeps them instead of falling back
            // to the song's position and 0.
            row.put("rank", entry.getRank());
            row.put("trend", entry.getTrend());
            songsArray.put(row);
        }
        root.put("songs", songsArray);
        JSONArray artistsArray = new JSONArray();
        for (YtArtist artist : chartsData.getArtists()) {
            JSONObject row2 = new JSONObject();
            row2.put("browseId", artist.getBrowseId());
            row2.put("name", artist.getName());
            artistsArray.put(row2);
        }
        root.put("artists", artistsArray);
        JSONArray releasesArray = new JSONArray();
        for (YtAlbum album : chartsData.getReleases()) {
            JSONObject row3 = new JSONObject();
            row3.put("browseId", album.getBrowseId());
            row3.put("title", album.getTitle());
            row3.put("artist", album.getArtist());
            row3.put("type", album.getType());
            String thumb = album.getThumbnailUrl();
            // A null thumbnail leaves the key out entirely, and the reader maps a missing or empty
            // value back to null.
            if (thumb != null) {
                row3.put("thumbnailUrl", thumb);
            }
            releasesArray.put(row3);
        }
        root.put("releases", releasesArray);
        String string = root.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
