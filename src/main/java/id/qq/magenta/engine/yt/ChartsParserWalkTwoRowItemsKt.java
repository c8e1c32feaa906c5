/*
 * Performs a depth-first search of a parsed JSON tree, calling onItem with the value of every
 * musicTwoRowItemRenderer key in the order the walk reaches them.
 */
package id.qq.magenta.engine.yt;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartsParserWalkTwoRowItemsKt {
    /*
     * Recursively visits every "musicTwoRowItemRenderer" object in the tree.
     */
    public static final void walkTwoRowItems(ChartsParser parser, Object node, Function1 onItem) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(onItem, "onItem");
        if (node instanceof JSONObject) {
            JSONObject obj = (JSONObject) node;
            JSONObject item = obj.optJSONObject("musicTwoRowItemRenderer");
            if (item != null) {
                // The callback runs before the object's own keys are walked, so the walk still
                // descends into the renderer and reports any renderer nested inside it.
                onItem.invoke(item);
            }
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                walkTwoRowItems(parser, obj.opt(keys.next()), onItem);
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                walkTwoRowItems(parser, array.opt(i), onItem);
            }
        }
    }
}
