/*
 * Recursively walks a parsed JSON tree and passes each object held under a
 * musicResponsiveListItemRenderer key to the callback, in key and index order.
 */
package id.qq.magenta.engine.yt;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchParserWalkRowsKt {
    public static final void walkRows(SearchParser searchParser, Object node, Function1 onRow) {
        Intrinsics.checkNotNullParameter(searchParser, "<this>");
        Intrinsics.checkNotNullParameter(onRow, "onRow");
        if (node instanceof JSONObject object) {
            JSONObject row = object.optJSONObject("musicResponsiveListItemRenderer");
            if (row != null) {
                onRow.invoke(row);
            }
            // Recursion continues into every key after a match, including the row itself, so rows
            // nested inside a row are also reported. Recursion depth grows with the JSON nesting
            // depth.
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                walkRows(searchParser, object.opt(keys.next()), onRow);
            }
            return;
        }
        if (node instanceof JSONArray array) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                walkRows(searchParser, array.opt(i), onRow);
            }
        }
    }
}
