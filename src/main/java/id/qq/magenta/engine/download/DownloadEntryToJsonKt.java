/*
 * Serializes a DownloadEntry into a compact JSON object string under the same seven keys that
 * fromJson reads, so the two functions round-trip an entry.
 */
package id.qq.magenta.engine.download;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadEntryToJsonKt {
    public static final String toJson(DownloadEntry downloadEntry) {
        Intrinsics.checkNotNullParameter(downloadEntry, "<this>");
        try {
            JSONObject j = new JSONObject();
            j.put("videoId", downloadEntry.getVideoId());
            j.put("title", downloadEntry.getTitle());
            j.put("artist", downloadEntry.getArtist());
            j.put("uri", downloadEntry.getUri());
            // bytes is stored as a JSON number, which fromJson reads back with optLong.
            j.put("bytes", downloadEntry.getBytes());
            j.put("quality", downloadEntry.getQuality());
            j.put("durationText", downloadEntry.getDurationText());
            String string = j.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return string;
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, so it is rethrown unchecked to
            // keep toJson free of a throws clause; the throw statement also tells the compiler the
            // method does not fall through.
            throw DownloadEntryToJsonKt.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
