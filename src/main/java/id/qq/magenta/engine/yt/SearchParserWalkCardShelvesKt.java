/*
 * Recursively walks a parsed JSON tree, depth first, and passes each object held under a
 * musicCardShelfRenderer key to the callback, in key and index order.
 */
package id.qq.magenta.engine.yt;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchParserWalkCardShelvesKt {
    public static final void walkCardShelves(SearchParser searchParser, Object node, Function1 onCard) {
        Intrinsics.checkNotNullParameter(searchParser, "<this>");
        Intrinsics.checkNotNullParameter(onCard, "onCard");
        if (node instanceof JSONObject object) {
            JSONObject cardShelf = object.optJSONObject("musicCardShelfRenderer");
            if (cardShelf != null) {
                onCard.invoke(cardShelf);
            }
            // A matching object's own children are still walked, so a shelf nested inside another
            // shelf is also reported, parent first. Values that are neither objects nor arrays end
            // the recursion.
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                walkCardShelves(searchParser, object.opt(keys.next()), onCard);
            }
            return;
        }
        if (node instanceof JSONArray array) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                walkCardShelves(searchParser, array.opt(i), onCard);
            }
        }
    }
}
