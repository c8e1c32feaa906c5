/*
 * Provides set operators that return new LinkedHashSets and leave the receiver unchanged: removing
 * one element, adding an iterable, or adding a single element. Each checks its non-null
 * parameters, sizes the result with _CREATION.mapCapacity, and copies the receiver first, so its
 * iteration order is kept and new items are appended.
 */
package kotlin.collections;

import _COROUTINE._CREATION;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.io.CloseableKt;
import kotlin.text.RegexKt;

public abstract class SetsKt extends CloseableKt {
    public static LinkedHashSet minus(Set set, Object element) {
        RegexKt.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(_CREATION.mapCapacity(set.size()));
        boolean removed = false;
        for (Object item : set) {
            boolean keep = true;
            // Only the first item equal to element is dropped; once removed is set, later items
            // skip the comparison.
            if (!removed && RegexKt.areEqual(item, element)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                linkedHashSet.add(item);
            }
        }
        return linkedHashSet;
    }

    public static LinkedHashSet plus(Set set, Iterable iterable) {
        int size;
        RegexKt.checkNotNullParameter(set, "<this>");
        RegexKt.checkNotNullParameter(iterable, "elements");
        Integer num = null;
        if (iterable instanceof Collection) {
            num = Integer.valueOf(((Collection) iterable).size());
        }
        // For a Collection the combined size is known exactly; otherwise it guesses twice the
        // receiver's size, e.g. 10 items give a target of 20.
        if (num != null) {
            size = set.size() + num.intValue();
        } else {
            size = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(_CREATION.mapCapacity(size));
        linkedHashSet.addAll((Collection) set);
        // Items already in the receiver or repeated in the iterable are kept only once by the set.
        CollectionsKt__ReversedViewsKt.addAll(iterable, linkedHashSet);
        return linkedHashSet;
    }

    public static LinkedHashSet plus(Set set, Object element) {
        RegexKt.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(_CREATION.mapCapacity(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        // If element is already present, the result holds the same items as the receiver.
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
