/*
 * Recursively visits every object and array in a JSON tree, depth first, and records each
 * musicCarouselShelfRenderer in the caller's map under its header title. Titles are read from the
 * basic header renderer through runsText. A shelf whose title cannot be resolved is not recorded,
 * but its children are still searched. Scalar values end the recursion.
 */
package id.qq.magenta.engine.yt;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExploreParserWalkShelvesKt {
    public static final void walkShelves(ExploreParser parser, Object node, Map<String, JSONObject> shelves) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(shelves, "shelves");
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            JSONObject shelf = object.optJSONObject("musicCarouselShelfRenderer");
            if (shelf != null) {
                JSONObject header = shelf.optJSONObject("header");
                JSONObject basicHeader;
                JSONObject titleObject;
                String title;
                // A missing header, basic header, title object or title text all end up as an
                // empty title, which the check below rejects.
                if (header == null
                        || (basicHeader = header.optJSONObject("musicCarouselShelfBasicHeaderRenderer")) == null
                        || (titleObject = basicHeader.optJSONObject("title")) == null
                        || (title = ExploreParserRunsTextKt.runsText(parser, titleObject)) == null) {
                    title = "";
                }
                // The first shelf found under a title wins
                if (title.length() > 0 && !shelves.containsKey(title)) {
                    shelves.put(title, shelf);
                }
            }
            // Every key is searched, including the shelf itself. Which of two shelves with the
            // same title is kept therefore depends on the JSONObject's key iteration order.
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                walkShelves(parser, object.opt(keys.next()), shelves);
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                walkShelves(parser, array.opt(i), shelves);
            }
        }
    }
}
