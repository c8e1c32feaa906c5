/*
 * Holds one private helper that always throws ClassCastException, whatever entry it receives.
 */
package id.qq.magenta

private fun castWeakValueEntry(entry: Any?) {
    throw ClassCastException()
}
