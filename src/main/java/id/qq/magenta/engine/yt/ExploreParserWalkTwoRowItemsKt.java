/*
 * Depth-first walk over a JSON tree that passes every musicTwoRowItemRenderer object to onItem in
 * the order it is reached. The callback runs before the holding object's keys are searched, so a
 * renderer nested inside another is reported after its parent.
 */
package id.qq.magenta.engine.yt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExploreParserWalkTwoRowItemsKt {
    public static final void walkTwoRowItems(ExploreParser parser, Object node, Function1<? super JSONObject, Unit> onItem) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(onItem, "onItem");
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            JSONObject item = object.optJSONObject("musicTwoRowItemRenderer");
            if (item != null) {
                onItem.invoke(item);
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                ExploreParserWalkTwoRowItemsKt.walkTwoRowItems(parser, object.opt(keys.next()), onItem);
            }
            // Returning here keeps objects out of the array branch. Strings, numbers and null fail
            // both type checks and are ignored.
            return;
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                ExploreParserWalkTwoRowItemsKt.walkTwoRowItems(parser, array.opt(i), onItem);
            }
        }
    }
}
