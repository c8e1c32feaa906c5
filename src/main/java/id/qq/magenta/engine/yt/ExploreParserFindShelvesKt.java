/*
 * Collects every titled carousel shelf found anywhere in a JSON tree into a fresh map keyed by
 * shelf title, handing the recursive search to walkShelves.
 */
package id.qq.magenta.engine.yt;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ExploreParserFindShelvesKt {
    public static final Map<String, JSONObject> findShelves(ExploreParser parser, JSONObject root) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(root, "root");
        HashMap<String, JSONObject> shelves = new HashMap<>();
        ExploreParserWalkShelvesKt.walkShelves(parser, root, shelves);
        return shelves;
    }
}
