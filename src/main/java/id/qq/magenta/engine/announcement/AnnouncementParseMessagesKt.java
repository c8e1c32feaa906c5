/*
 * Turns a JSON document into announcement messages, keeping their list order and silently dropping
 * entries that fail validation. The document must be an object with a messages array. A missing
 * array or any parsing exception yields null, while an array with no valid entries yields an empty
 * list, so callers can tell a bad feed from an empty one.
 */
package id.qq.magenta.engine.announcement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnnouncementParseMessagesKt {
    public static final List<AnnouncementMessage> parseAnnouncementMessages(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            JSONObject root = new JSONObject(json);
            JSONArray array = root.optJSONArray("messages");
            // A root with no messages key, or with a non-array value under it, counts as a bad
            // document and gives null.
            if (array == null) {
                return null;
            }
            List result = new ArrayList();
            int length = array.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = array.optJSONObject(index);
                // Elements that are not objects are skipped. The id, title and body must each be a
                // non-blank string, so a numeric id or a title made only of spaces drops the item.
                if (item != null) {
                    Object idOpt = item.opt("id");
                    if (idOpt instanceof String) {
                        String id = (String) idOpt;
                        if (!StringsKt.isBlank(id)) {
                            Object titleOpt = item.opt("title");
                            if (titleOpt instanceof String) {
                                String title = (String) titleOpt;
                                if (!StringsKt.isBlank(title)) {
                                    Object bodyOpt = item.opt("body");
                                    if (bodyOpt instanceof String) {
                                        String body = (String) bodyOpt;
                                        if (!StringsKt.isBlank(body)) {
                                            Object showUntilOpt = item.opt("showUntil");
                                            String showUntil = null;
                                            // An absent showUntil gives a message that never
                                            // expires. A JSON null arrives as a non-string marker
                                            // object, so it drops the item, and so does a
                                            // malformed date string.
                                            if (showUntilOpt == null) {
                                                showUntil = null;
                                            } else {
                                                if (!(showUntilOpt instanceof String)) {
                                                    continue;
                                                }
                                                String showUntilStr = (String) showUntilOpt;
                                                if (!AnnouncementIsValidDateKt.isValidAnnouncementDate(showUntilStr)) {
                                                    continue;
                                                }
                                                showUntil = showUntilStr;
                                            }
                                            // Example:
                                            // {"messages":[{"id":"a","title":"T","body":"B"}]}
                                            // yields one message whose showUntil is null.
                                            result.add(new AnnouncementMessage(id, title, body, showUntil));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Exception ignored) {
            return null;
        }
    }
}
