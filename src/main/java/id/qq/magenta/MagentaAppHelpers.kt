/*
 * Holds one private helper that always throws ClassCastException, whatever entry it receives.
 */
package id.qq.magenta

import com.google.common.collect.MapMakerInternalMap

private fun castWeakValueEntry(entry: MapMakerInternalMap.WeakValueEntry<*, *, *>) {
    throw ClassCastException()
}
