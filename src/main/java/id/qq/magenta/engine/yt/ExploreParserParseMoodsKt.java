/*
 * Builds the list of mood buttons from a shelf's contents array, in document order. An entry is
 * kept only if it holds a musicNavigationButtonRenderer with non-empty button text and a click
 * command whose browse endpoint has both a non-empty browseId and non-empty params. Anything else
 * is skipped without error. A missing contents array gives an empty list, never null.
 */
package id.qq.magenta.engine.yt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExploreParserParseMoodsKt {
    public static final List<ExploreMood> parseMoods(ExploreParser parser, JSONObject shelf) {
        JSONObject button;
        JSONObject renderer;
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(shelf, "shelf");
        ArrayList<ExploreMood> moods = new ArrayList<>();
        // Holds the browseId+params keys already added, so each destination appears once, under
        // the label of its first occurrence.
        HashSet<String> seen = new HashSet<>();
        JSONArray contents = shelf.optJSONArray("contents");
        if (contents == null) {
            return moods;
        }
        int length = contents.length();
        for (int i = 0; i < length; i++) {
            JSONObject content = contents.optJSONObject(i);
            if (content == null || (renderer = content.optJSONObject("musicNavigationButtonRenderer")) == null) {
                button = null;
            } else {
                button = renderer;
            }
            if (button != null) {
                String label = ExploreParserRunsTextKt.runsText(parser, button.optJSONObject("buttonText"));
                if (label == null) {
                    label = "";
                }
                // runsText may return null for a missing buttonText; that case and an empty label
                // both skip the button.
                if (label.length() != 0) {
                    JSONObject browseEndpoint = null;
                    JSONObject clickCommand = button.optJSONObject("clickCommand");
                    if (clickCommand != null) {
                        browseEndpoint = clickCommand.optJSONObject("browseEndpoint");
                    }
                    if (browseEndpoint != null) {
                        String browseId = browseEndpoint.optString("browseId", "");
                        String params = browseEndpoint.optString("params", "");
                        Intrinsics.checkNotNull(browseId);
                        if (browseId.length() != 0) {
                            Intrinsics.checkNotNull(params);
                            if (params.length() != 0) {
                                // The key joins the two strings with no separator, so browseId
                                // "ab" with params "c" gives the key "abc".
                                String key = browseId + params;
                                if (seen.add(key)) {
                                    moods.add(new ExploreMood(label, browseId, params));
                                }
                            }
                        }
                    }
                }
            }
        }
        return moods;
    }
}
